// Stand-in for the Vungle ads SDK (com.vungle.warren, not served): ad load outcome.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
