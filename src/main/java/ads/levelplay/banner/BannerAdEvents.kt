/*
 * Extension functions on a nullable banner listener, each with an empty body, so a call on a null
 * or non-null receiver has no effect and returns Unit.
 */
package ads.levelplay.banner

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

fun LevelPlayBannerAdViewListener?.onAdLoaded(adInfo: LevelPlayAdInfo) {}

fun LevelPlayBannerAdViewListener?.onAdDisplayed(adInfo: LevelPlayAdInfo) {}

/**
 * Takes adInfo before error, the reverse of the interstitial show-failed order.
 */
fun LevelPlayBannerAdViewListener?.onAdDisplayFailed(
    adInfo: LevelPlayAdInfo,
    error: LevelPlayAdError,
) {
}

fun LevelPlayBannerAdViewListener?.onAdClicked(adInfo: LevelPlayAdInfo) {}

fun LevelPlayBannerAdViewListener?.onAdExpanded(adInfo: LevelPlayAdInfo) {}

fun LevelPlayBannerAdViewListener?.onAdCollapsed(adInfo: LevelPlayAdInfo) {}
