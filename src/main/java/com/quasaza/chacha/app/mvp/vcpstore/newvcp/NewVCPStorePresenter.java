/*
 * Loads the store data through VCPHelper in a fixed chain (subscription info, then status info,
 * then configs) and renders once at the end. It also starts purchases and cancellation through
 * SubscribeVCPHelper. Nothing loads until setUserVisible has given a visibility; after that,
 * refresh, onStart and subscription events all rerun the chain. The three fetched objects are
 * cached in fields and reused by buildPayInfo and canSubscribe. onDestroy clears the activity and
 * view, and every asynchronous callback that touches the view checks isViewInvalid first.
 */
package com.quasaza.chacha.app.mvp.vcpstore.newvcp;

import android.app.Activity;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.modules.billing.SubscribeVCPHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ToastUtils;

public class NewVCPStorePresenter implements NewVCPStoreContract.Presenter {

    private BasePaymentActivity activity;

    private NewVCPStoreContract.View view;

    private VCPSubsInfo subsInfo;

    private VCPStatusInfo statusInfo;

    private VCPConfigs configs;

    /**
     * Boxed so that null means no visibility has been reported yet; refresh and onStart do nothing
     * while it is null.
     */
    private Boolean userVisible;

    public NewVCPStorePresenter(BasePaymentActivity activity, NewVCPStoreContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Returns null, which makes both pay methods do nothing, until both infos have loaded or when
     * no product is given.
     */
    private PayInfo buildPayInfo(String source, PrimeProduct product, int payType) {
        if (subsInfo == null || statusInfo == null || product == null) {
            return null;
        }

        return new PayInfo(product, source, payType);
    }

    /**
     * Last link of the refresh chain; it renders whether configs arrive or not, and on error the
     * previously cached configs stay in place.
     */
    private void fetchConfigs() {
        VCPHelper.getInstance().getVCPConfigs(new BaseGetObjectCallback<VCPConfigs>() {
            @Override
            public void onFetched(VCPConfigs configs) {
                NewVCPStorePresenter.this.configs = configs;
                renderView();
            }

            @Override
            public void onError(String busMessage) {
                renderView();
            }
        });
    }

    /**
     * Turns loading off, then shows descriptions once subsInfo is loaded and the subscription
     * section only when statusInfo is loaded too; a null userVisible is passed as false.
     */
    private void renderView() {
        if (isViewInvalid()) {
            return;
        }

        view.setLoading(false);

        if (subsInfo != null) {

            view.showDescriptions(subsInfo.getDescriptions());

            if (statusInfo != null) {
                view.showSubscriptionInfo(subsInfo, statusInfo, userVisible != null && userVisible, configs);
            }
        }
    }

    /**
     * False while configs have not loaded or once the view is gone.
     */
    @Override
    public boolean canSubscribe() {
        // renew status 0: the subscription is still renewing
        return configs != null && !isViewInvalid() && configs.getVcpRenewStatus() == 0;
    }

    /**
     * Purchases with the view cast to an Activity. On success it re-fetches status to report the
     * purchase and reloads the store; on failure it hides the loading and reports the failure.
     */
    @Override
    public void payFromView(String source, PrimeProduct product, int paymentType) {
        PayInfo payInfo = buildPayInfo(source, product, paymentType);
        if (payInfo == null) {
            return;
        }

        if (view instanceof Activity) {
            SubscribeVCPHelper.getInstance().purchaseVcp((Activity) view, payInfo, true, new SubscribeVCPHelper.VcpCallback() {
                @Override
                public void onFailed(String message) {
                    if (isViewInvalid()) {
                        return;
                    }
                    view.setLoading(false);
                    view.showPurchaseFailed();
                }

                @Override
                public void onSuccess() {
                    VCPHelper.getInstance().getVCPStatusInfo(new BaseGetObjectCallback.SimpleCallback<VCPStatusInfo>() {
                        @Override
                        public void onFetched(VCPStatusInfo statusInfo) {
                            if (isViewInvalid()) {
                                return;
                            }
                            view.showPurchaseSuccess(statusInfo);
                        }
                    });

                    // refresh is called without waiting for the status callback above.
                    refresh();
                }
            });
        }
    }

    /**
     * Cancels through SubscribeVCPHelper with the argument 3. On success it marks the cached
     * configs as cancelled, stores them through VCPHelper and refetches configs so the view
     * re-renders, with an extra toast when the result says the cancellation is still pending.
     */
    @Override
    public void unsubscribe() {
        if (isViewInvalid()) {
            return;
        }

        SubscribeVCPHelper.getInstance().cancelThirdVcpSubscription(new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean waitProcess) {
                // renew status 1: the subscription has been cancelled
                configs.setVcpRenewStatus(1);
                VCPHelper.getInstance().setVCPConfigs(configs, new BaseGetObjectCallback.SimpleCallback<>());
                fetchConfigs();
                if (waitProcess) {
                    ToastUtils.showToast(R.string.unsub_in_process);
                }
            }

            @Override
            public void onError(String busMessage) {
                ToastUtils.showToast(R.string.error_unsub);
            }

        }, 3);
    }

    /**
     * True after onDestroy nulls the view, or once ActivityUtil reports the activity unavailable.
     */
    public boolean isViewInvalid() {
        return view == null || ActivityUtil.isActivityUnavailable(activity);
    }

    @Override
    public void setUserVisible(boolean userVisible) {
        // Refreshes only when the value changes, and the first call always does because the field
        // starts null. Example: true, true, false triggers two refreshes.
        if (this.userVisible == null || !this.userVisible.equals(userVisible)) {
            this.userVisible = userVisible;
            refresh();
        }
    }

    /**
     * Nothing is loaded here: the first refresh waits for setUserVisible.
     */
    @Override
    public void onCreate() {
        // The first refresh needs the visibility reported through setUserVisible.
    }

    /**
     * The presenter holds no subscriptions, so stopping leaves the cached infos for onStart.
     */
    @Override
    public void onStop() {
        // Nothing is registered, so there is nothing to release until onDestroy.
    }

    @Override
    public void onDestroy() {
        // Dropping both references makes isViewInvalid true, so pending callbacks stop touching
        // the activity.
        activity = null;
        view = null;
    }

    @Override
    public void onStart() {
        // Skips the load until setUserVisible has supplied a visibility.
        if (userVisible != null) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        // Before a visibility is known, or after the view is gone, nothing is fetched.
        if (userVisible == null || isViewInvalid()) {
            return;
        }

        // The loading dialog is shown only when VCPHelper.isRefreshed() is true; renderView turns
        // it off again.
        view.setLoading(VCPHelper.getInstance().isRefreshed());
        // An error at the first or second fetch skips straight to fetchConfigs, so renderView
        // still runs with whatever infos are cached.
        VCPHelper.getInstance().getVCPSubsInfo(new BaseGetObjectCallback<VCPSubsInfo>() {
            @Override
            public void onFetched(VCPSubsInfo subsInfo) {
                NewVCPStorePresenter.this.subsInfo = subsInfo;
                VCPHelper.getInstance().getVCPStatusInfo(new BaseGetObjectCallback<VCPStatusInfo>() {
                    @Override
                    public void onFetched(VCPStatusInfo statusInfo) {
                        NewVCPStorePresenter.this.statusInfo = statusInfo;
                        fetchConfigs();
                    }

                    @Override
                    public void onError(String busMessage) {
                        fetchConfigs();
                    }
                });
            }

            @Override
            public void onError(String busMessage) {
                fetchConfigs();
            }
        });
    }

    /**
     * Same flow as payFromView, but it passes the stored activity to purchaseVcp; the instanceof
     * check on the view still decides whether anything happens.
     */
    @Override
    public void payFromActivity(String source, PrimeProduct product, int paymentType) {
        PayInfo payInfo = buildPayInfo(source, product, paymentType);
        if (payInfo == null) {
            return;
        }

        if (view instanceof Activity) {
            SubscribeVCPHelper.getInstance().purchaseVcp(activity, payInfo, true, new SubscribeVCPHelper.VcpCallback() {
                @Override
                public void onFailed(String message) {
                    if (isViewInvalid()) {
                        return;
                    }
                    view.setLoading(false);
                    view.showPurchaseFailed();
                }

                @Override
                public void onSuccess() {
                    VCPHelper.getInstance().getVCPStatusInfo(new BaseGetObjectCallback.SimpleCallback<VCPStatusInfo>() {
                        @Override
                        public void onFetched(VCPStatusInfo statusInfo) {
                            if (isViewInvalid()) {
                                return;
                            }
                            view.showPurchaseSuccess(statusInfo);
                        }
                    });

                    refresh();
                }
            });
        }
    }
}
