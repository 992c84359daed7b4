package com.quasaza.chacha.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no fields or methods; it only carries the ViewBinding type.
 */
public final class DialogNearbyFilterBinding implements ViewBinding {
}
