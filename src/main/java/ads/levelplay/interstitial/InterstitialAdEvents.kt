/*
 * Extension functions on a nullable interstitial listener whose empty bodies make each call a
 * no-op, even when the receiver is null.
 */
package ads.levelplay.interstitial

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

fun LevelPlayInterstitialAdListener?.onAdReady(adInfo: LevelPlayAdInfo) {}

fun LevelPlayInterstitialAdListener?.onAdOpened(adInfo: LevelPlayAdInfo) {}

/**
 * Takes the error first, then adInfo.
 */
fun LevelPlayInterstitialAdListener?.onAdShowFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {}

fun LevelPlayInterstitialAdListener?.onAdClicked(adInfo: LevelPlayAdInfo) {}
