/*
 * Registers a listener with the shared PurchaseHelper for the whole lifetime of the activity: it
 * is added after super.onCreate and removed before super.onDestroy. Each availability change
 * becomes a call to one of two abstract hooks that every subclass must implement.
 */
package com.quasaza.chacha.app.mvp.common;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.modules.billing.IPurchaseHelper;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BasePaymentActivity extends BaseTwoPInviteActivity {

    private static final Logger logger10 = LoggerFactory.getLogger(BasePaymentActivity.class);

    /**
     * Kept final, so removeStateListener in onDestroy receives the same instance that onCreate
     * added.
     */
    private final IPurchaseHelper.StateListener purchaseStateListener = new IPurchaseHelper.StateListener() {
        @Override
        public void onStateChanged(boolean isAvailable) {
            if (isAvailable) {
                onPurchaseAvailable();
            } else {
                onPurchaseUnavailable();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PurchaseHelper.getInstance().addStateListener(purchaseStateListener);
    }

    @Override
    protected void onDestroy() {
        PurchaseHelper.getInstance().removeStateListener(purchaseStateListener);
        super.onDestroy();
    }

    /**
     * The billing helper the store screens buy through.
     */
    public IPurchaseHelper getPaymentHelper() {
        return PurchaseHelper.getInstance();
    }

    protected abstract void onPurchaseAvailable();

    protected abstract void onPurchaseUnavailable();
}
