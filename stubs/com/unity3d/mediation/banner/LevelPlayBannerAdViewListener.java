// Stand-in for Unity LevelPlay mediation (com.unity3d.mediation): banner events; the app's ads.levelplay helpers give its other callbacks.
package com.unity3d.mediation.banner;

import com.unity3d.mediation.LevelPlayAdError;

public interface LevelPlayBannerAdViewListener {
    void onAdLoadFailed(LevelPlayAdError error);
}
