// Stand-in for Unity LevelPlay mediation (com.unity3d.mediation): interstitial events; the app's ads.levelplay helpers give its other callbacks.
package com.unity3d.mediation.interstitial;

import com.unity3d.mediation.LevelPlayAdError;

public interface LevelPlayInterstitialAdListener {
    void onAdLoadFailed(LevelPlayAdError error);
}
