/*
 * Declares the contract for a billing backend: readiness changes reported through StateListener,
 * product-detail queries by id, one-time and subscription purchases that report a PurchaseResult,
 * a purchase variant taking a timestamp and a combine extra string, and an updateUser hook for the
 * current user.
 */
package com.quasaza.chacha.app.modules.billing;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper;

import java.util.List;

public interface IPurchaseHelper {
    interface StateListener {
        /**
         * Called with the backend's new readiness; listeners are added and removed through the two
         * methods below.
         */
        void onStateChanged(boolean ready);
    }

    void addStateListener(StateListener listener);
    void removeStateListener(StateListener listener);

    /**
     * productIds is varargs, so a call may pass zero or more ids; the manual-fetch flag's effect
     * is left to the implementation.
     */
    void queryProductDetails(boolean manuallyFetchProducts,
                             BaseGetObjectCallback<List<ProductDetailsWrapper>> callback,
                             String... productIds);

    void buyProduct(Activity context,
                    PayInfo info,
                    BaseSetObjectCallback<PurchaseResult> callback);

    void buySubscription(Activity context,
                         PayInfo info,
                         BaseSetObjectCallback<PurchaseResult> callback);

    void buyWithExtras(Activity context,
                       PayInfo info,
                       long currentTime,
                       String combineExtra,
                       ResultCallback callback);

    void updateUser(OldUser user);
}
