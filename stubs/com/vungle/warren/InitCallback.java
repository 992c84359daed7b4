// Stand-in for the Vungle ads SDK (com.vungle.warren, not served): SDK start outcome.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);

    void onAutoCacheAdAvailable(String placementId);
}
