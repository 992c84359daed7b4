/*
 * Drives the subscription screen by chaining fetches from VCPHelper. refresh loads the
 * subscription info, then the status info, then the configs, and only that last step calls
 * renderView, so the view is drawn once per refresh with whichever data arrived. Loading waits
 * until setRenewState gives a first value; after that, onStart and any change of that value
 * reload. Purchases and renewal cancellation go through SubscribeVCPHelper and end by fetching
 * again. Callbacks check isFinished because onDestroy drops the view and activity while requests
 * may still be pending.
 */
package com.quasaza.chacha.app.mvp.hollaplus;

import android.app.Activity;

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

public class HollaPlusPresenter implements HollaPlusContract.Presenter {
    private BasePaymentActivity activity;
    private HollaPlusContract.View view;
    private VCPConfigs configs;
    /**
     * Boxed so that null means no renew state has been given yet; refresh does nothing until it is
     * set.
     */
    private Boolean renewState;
    private VCPSubsInfo subsInfo;
    private VCPStatusInfo statusInfo;

    public HollaPlusPresenter(BasePaymentActivity activity, HollaPlusContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Returns null, which makes purchase stop, until both the subscription and status infos have
     * loaded, though neither goes into the PayInfo.
     */
    private PayInfo buildPayInfo(String source, PrimeProduct primeProduct, int fromWhere) {
        if (subsInfo == null || statusInfo == null || primeProduct == null) return null;
        PayInfo payInfo = new PayInfo(primeProduct, source, fromWhere);
        return payInfo;
    }

    private void fetchConfigs() {
        VCPHelper.getInstance().getVCPConfigs(new BaseGetObjectCallback<VCPConfigs>() {
            @Override
            public void onFetched(VCPConfigs configs) {
                HollaPlusPresenter.this.configs = configs;
                renderView();
            }

            @Override
            public void onError(String errorMsg) {
                renderView();
            }
        });

    }

    /**
     * Runs at the end of every fetch chain, on success or failure. Descriptions need only
     * subsInfo, but the subscription panel also needs statusInfo, and a null renewState is drawn
     * as false.
     */
    private void renderView() {
        if (isFinished()) return;
        view.setRefreshing(false);
        if (subsInfo != null) {
            if (statusInfo != null) {
                view.showSubscriptionInfo(subsInfo, statusInfo, renewState == null ? false : renewState.booleanValue(), configs);
            }
            view.showDescriptions(subsInfo.getVcpDescriptions());
        }
    }

    @Override
    public boolean isTrialEligible() {
        // Before configs arrive, or once the screen is gone, this and isRenewable answer false;
        // otherwise a status of 0 means true.
        return configs != null && !isFinished() && configs.getSVipRenewStatus() == 0;
    }

    @Override
    public boolean isRenewable() {
        return configs != null && !isFinished() && configs.getVcpRenewStatus() == 0;
    }

    @Override
    public void toggleRenewal(int fromWhere) {
        if (isFinished()) return;
        // The VCP renewal is targeted only for fromWhere 0 when configs show its status as 0;
        // every other case targets the SVip renewal and passes 8 instead of 3 to the cancel call.
        boolean vcp = (fromWhere == 0)
                && (configs != null) && (configs.getVcpRenewStatus() == 0);
        SubscribeVCPHelper.getInstance().cancelThirdVcpSubscription(new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean showTips) {
                if (vcp) {
                    // The local configs are marked with status 1 and saved, then fetched again so
                    // the view redraws.
                    configs.setVcpRenewStatus(1);
                } else {
                    configs.setSVipRenewStatus(1);
                }
                VCPHelper.getInstance().setVCPConfigs(configs, new BaseGetObjectCallback.SimpleCallback<>());
                fetchConfigs();
                if(showTips) {
                    ToastUtils.showToast(2132019117);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(2132018976);
            }
        }, vcp ? 3 : 8);
    }

    @Override
    public VCPStatusInfo getStatusInfo() {
        return statusInfo;
    }

    @Override
    public void purchase(String source, PrimeProduct primeProduct, int fromWhere) {
        PayInfo payInfo = buildPayInfo(source, primeProduct, fromWhere);
        // The purchase flow is started on the view itself, so a view that is not an Activity makes
        // this call do nothing.
        if (payInfo == null || !(view instanceof Activity)) return;
        SubscribeVCPHelper.getInstance().purchaseVcp((Activity) view, payInfo, true, new SubscribeVCPHelper.VcpCallback() {
            @Override
            public void onFailed(String errorMsg) {
                if (isFinished()) return;
                view.setRefreshing(false);
                view.showPurchaseFailed();
            }

            @Override
            public void onSuccess() {
                // The status is fetched on its own so the view can report it with the fromWhere
                // that started the purchase, while refresh reloads the rest.
                VCPHelper.getInstance().getVCPStatusInfo(new BaseGetObjectCallback.SimpleCallback<VCPStatusInfo>() {
                    @Override
                    public void onFetched(VCPStatusInfo result) {
                        if (isFinished()) return;
                        view.showStatusInfo(result, fromWhere);
                    }
                });
                refresh();
            }
        });
    }

    @Override
    public VCPSubsInfo getSubsInfo() {
        return subsInfo;
    }

    /**
     * True once onDestroy has cleared the view or the activity is no longer usable.
     */
    public boolean isFinished() {
        return view == null || ActivityUtil.isActivityUnavailable(activity);
    }

    @Override
    public void setRenewState(boolean renewState) {
        // Passing the current value again does nothing; the first value, or a change, is stored
        // and triggers a refresh.
        if (this.renewState == null || !this.renewState.equals(renewState)) {
            this.renewState = renewState;
            refresh();
        }
    }

    /**
     * Nothing is loaded here: the first refresh waits for setRenewState.
     */
    @Override
    public void onCreate() {
        // The renew state decides what refresh shows, so loading starts in setRenewState.
    }

    /**
     * The presenter registers nothing, so the loaded infos are kept for the next onStart.
     */
    @Override
    public void onStop() {
        // Nothing to release before onDestroy.
    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
    }

    @Override
    public void onStart() {
        if (renewState != null) refresh();
    }

    @Override
    public void refresh() {
        if (renewState == null || isFinished()) return;
        // The refreshing indicator follows VCPHelper.isRefreshed rather than always turning on;
        // renderView turns it off when the chain ends.
        view.setRefreshing(VCPHelper.getInstance().isRefreshed());
        VCPHelper.getInstance().getVCPSubsInfo(new BaseGetObjectCallback<VCPSubsInfo>() {
            @Override
            public void onFetched(VCPSubsInfo subsInfo) {
                HollaPlusPresenter.this.subsInfo = subsInfo;
                // Status is requested only after subscription info arrives, and each failure skips
                // to fetchConfigs, so every branch ends in renderView.
                VCPHelper.getInstance().getVCPStatusInfo(new BaseGetObjectCallback<VCPStatusInfo>() {
                    @Override
                    public void onFetched(VCPStatusInfo statusInfo) {
                        HollaPlusPresenter.this.statusInfo = statusInfo;
                        fetchConfigs();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        fetchConfigs();
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                fetchConfigs();
            }
        });
    }
}
