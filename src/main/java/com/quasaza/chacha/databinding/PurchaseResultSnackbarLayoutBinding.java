package com.quasaza.chacha.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so no views are reachable by name.
 */
public final class PurchaseResultSnackbarLayoutBinding implements ViewBinding {

}
