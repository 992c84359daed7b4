// Stand-in for the TopOn ads SDK (com.anythink): auto-loaded rewarded videos. No ad network is reachable: every
// placement's load fails, none is ever ready, and a show reports a play failure.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ATRewardVideoAutoAd {
    private ATRewardVideoAutoAd() {
    }

    public static void init(Context context, String[] placementIds, final ATRewardVideoAutoLoadListener listener) {
        if (listener == null || placementIds == null) {
            return;
        }
        for (final String id : placementIds) {
            main(() -> listener.onRewardVideoAutoLoadFail(id, new AdError("4001", "No fill for " + id)));
        }
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    public static List<ATAdInfo> checkValidAdCaches(String placementId) {
        return Collections.emptyList();
    }

    public static void setLocalExtra(String placementId, Map<String, Object> extra) {
    }

    public static void show(Activity activity, String placementId, ATShowConfig config,
                            final ATRewardVideoAutoEventListener listener, ATAdRevenueListener revenueListener) {
        if (listener != null) {
            main(() -> listener.onRewardedVideoAdPlayFailed(new AdError("4001", "No ad ready for " + placementId), null));
        }
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
