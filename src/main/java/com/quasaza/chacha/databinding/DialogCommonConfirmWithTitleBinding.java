package com.quasaza.chacha.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares nothing beyond implementing ViewBinding; no views are bound here.
 */
public final class DialogCommonConfirmWithTitleBinding implements ViewBinding {
}
