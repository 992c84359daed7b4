/*
 * Loads subscription details and status through HiPlusHelper, pushes them to the store view, and
 * starts purchases through PurchaseHelper. Nothing is loaded until setAutoRenew has been called
 * once, because refresh returns while autoRenew is null. After that, onStart and every change of
 * the setting trigger a refresh. A refresh fetches subscription info, then status, and every
 * outcome ends in updateView, which first checks that the view still exists. A successful purchase
 * fetches and shows the status directly, then runs a full refresh.
 */
package com.quasaza.chacha.app.mvp.hiplus;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HiPlusStorePresenter implements HiPlusStoreContract.Presenter {

    private Logger logger = LoggerFactory.getLogger(getClass());

    private HiPlusSubsInfo subsInfo;

    private HiPlusStatusInfo statusInfo;

    /**
     * Null means the view has not yet reported the setting; refresh and onStart rely on this to
     * hold back loading until it has.
     */
    private Boolean autoRenew;

    private OldUser currentUser;

    private HiPlusStoreContract.View view;

    public HiPlusStorePresenter(HiPlusStoreContract.View view) {
        this.view = view;
    }

    private void updateView() {
        if (isViewGone()) {
            return;
        }

        view.setLoading(false);

        // With only subsInfo known, the descriptions still appear, but the subscription details
        // also need statusInfo. For example, a good subs fetch followed by a failed status fetch
        // on the first refresh shows descriptions only.
        if (subsInfo != null) {
            view.showDescriptions(subsInfo.getDescriptions());

            if (statusInfo != null) {
                view.showSubsInfo(subsInfo, statusInfo, autoRenew != null ? autoRenew : false);
            }
        }
    }

    @Override
    public void setAutoRenew(boolean autoRenew) {
        // Comparing the boxed value with equals skips the refresh when the same setting is
        // reported again; the first call, with null stored, always refreshes.
        if (this.autoRenew == null || !this.autoRenew.equals(autoRenew)) {
            this.autoRenew = autoRenew;
            refresh();
        }
    }

    public boolean isViewGone() {
        return view == null || ActivityUtil.isDestroyed((Activity) view);
    }

    @Override
    public void purchase(String origin, @Nullable PrimeProduct product) {
        // The PayInfo is built before the Activity check, so a view that is not an Activity simply
        // returns without starting a purchase.
        PayInfo info = new PayInfo(product, origin, 3);
        if (!(view instanceof Activity)) {
            return;
        }
        PurchaseHelper.getInstance().buyWithExtras(((Activity) view), info, 0L, AppConstant.PayScene.store.name(), new ResultCallback() {
            @Override
            public void onSuccess() {
                // The freshly fetched status goes straight to showStatusInfo and is not stored in
                // statusInfo; the refresh that follows stores its own copy.
                HiPlusHelper.getInstance().fetchVipStatus(new BaseGetObjectCallback.SimpleCallback<HiPlusStatusInfo>() {
                    @Override
                    public void onFetched(HiPlusStatusInfo object) {
                        if(isViewGone()){
                            return;
                        }
                        view.showStatusInfo(object);
                    }
                });
                refresh();
            }

            @Override
            public void onError(String errorMessage) {
                if(isViewGone()){
                    return;
                }
                // Loading is turned off here because a purchase failure never reaches updateView.
                view.setLoading(false);
                view.showPurchaseError();
            }
        });
    }

    @Override
    public void onCreate() {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
    }

    @Override
    public void onStart() {
        EventBus.getDefault().isRegistered(this);
        if (autoRenew != null) {
            refresh();
        }
    }

    /**
     * Drops the view, so isViewGone stops the callbacks still pending.
     */
    @Override
    public void onDestroy() {
        view = null;
        currentUser = null;
    }

    @Override
    public void onStop() {
        EventBus.getDefault().isRegistered(this);
    }

    @Override
    public void refresh() {
        if (autoRenew == null || isViewGone()) {
            return;
        }
        // Whether the loading indicator shows depends on HiPlusHelper.isRefreshed(), not on
        // whether this presenter already holds data.
        view.setLoading(HiPlusHelper.getInstance().isRefreshed());
        HiPlusHelper.getInstance().fetchVipSubsInfo(new BaseGetObjectCallback<HiPlusSubsInfo>() {
            @Override
            public void onFetched(HiPlusSubsInfo subsInfo) {
                // Stored before the status fetch, so a later status error still lets updateView
                // show the descriptions from this result.
                HiPlusStorePresenter.this.subsInfo = subsInfo;
                HiPlusHelper.getInstance().fetchVipStatus(new BaseGetObjectCallback<HiPlusStatusInfo>() {
                    @Override
                    public void onFetched(HiPlusStatusInfo object) {
                        HiPlusStorePresenter.this.statusInfo = object;
                        updateView();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        updateView();
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                // After a failed subs fetch, updateView still runs: it clears loading and shows
                // whatever subsInfo and statusInfo an earlier refresh left.
                updateView();
            }
        });
    }

}
