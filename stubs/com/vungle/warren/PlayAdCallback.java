// Stand-in for the Vungle ads SDK (com.vungle.warren, not served): ad play events.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {
    default void creativeId(String creativeId) {
    }

    default void onAdStart(String placementId) {
    }

    default void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
    }

    default void onAdEnd(String placementId) {
    }

    default void onAdClick(String placementId) {
    }

    default void onAdRewarded(String placementId) {
    }

    default void onAdLeftApplication(String placementId) {
    }

    default void onAdViewed(String placementId) {
    }

    void onError(String placementId, VungleException exception);
}
