package com.quasaza.chacha.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding type for this layout, usable wherever ViewBinding is expected.
 */
public final class TodayLikeLimitTopBarBinding implements ViewBinding {

}
