// Stand-in for the TopOn ads SDK (com.anythink): auto-loaded interstitials; none is ever cached here.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import java.util.Collections;
import java.util.List;

public final class ATInterstitialAutoAd {
    private ATInterstitialAutoAd() {
    }

    public static List<ATAdInfo> checkValidAdCaches(String placementId) {
        return Collections.emptyList();
    }
}
