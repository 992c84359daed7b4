/*
 * Drives the VCP store screen by loading three pieces of data in sequence and pushing them to the
 * view. refresh fetches subscription info, then status info, then configs, and each step moves on
 * to the next even on error. The chain ends in updateView, which stops the spinner and draws
 * whatever has loaded. Nothing loads until setAutoRenew first sets autoRenewFlag; after that,
 * onStart also refreshes. subsInfo, statusInfo and vcpConfigs are shared between the async
 * callbacks and the purchase and eligibility checks, and view calls are guarded by isViewGone. Bus
 * events arrive only between onStart and onStop.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.event.ReclaimVcpRebateSuccessEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.billing.SubscribeVCPHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VCPStorePresenter implements VCPStoreContract.Presenter {
    private Logger logger = LoggerFactory.getLogger(getClass());

    private VCPStoreContract.View view;

    private VCPConfigs vcpConfigs;
    private OldUser currentUser;

    private VCPSubsInfo subsInfo;

    private VCPStatusInfo statusInfo;

    /**
     * Boxed so that null means auto-renew was never set; refresh does nothing while it is null.
     */
    private Boolean autoRenewFlag;

    public VCPStorePresenter(VCPStoreContract.View view) {
        this.view = view;
    }

    /**
     * Returns null, so purchase does nothing, until both subscription and status info have loaded,
     * or when no product is given. Otherwise it pairs the product with the channel.
     */
    private PayInfo buildPayInfo(String channel, PrimeProduct product) {
        if (subsInfo == null || statusInfo == null) {
            return null;
        }

        if (product == null) {
            return null;
        }

        new StringBuilder().append(product.getPeriod());
        if (product.isWeeklyProduct()) {
        } else {
            int period = product.getPeriod();
        }

        return new PayInfo(product, channel);
    }

    /**
     * Last step of every load path. On error the previous vcpConfigs is kept, and the view is
     * still updated so the spinner stops.
     */
    private void fetchConfigs() {
        VCPHelper.getInstance().getVCPConfigs(new BaseGetObjectCallback<VCPConfigs>() {
            @Override
            public void onFetched(VCPConfigs configs) {
                vcpConfigs = configs;
                updateView();
            }

            @Override
            public void onError(String errorCode) {
                updateView();
            }
        });
    }

    /**
     * Draws only what has loaded: descriptions need subsInfo, and full content needs statusInfo as
     * well. Auto-renew is passed as false while the flag is unset.
     */
    private void updateView() {
        if (isViewGone()) {
            return;
        }

        view.setRefreshing(false);
        if (subsInfo != null) {
            view.showDescriptions(subsInfo.getDescriptions());
            if (statusInfo != null) {
                view.showContent(subsInfo, statusInfo, autoRenewFlag != null && autoRenewFlag, vcpConfigs);
            }
        }
    }

    @Override
    public boolean isEligible() {
        // Eligible only when configs have loaded, the view is usable and the renew status is 0. A
        // successful reclaimRebate sets it to 1, which turns this false.
        return vcpConfigs != null && !isViewGone() && vcpConfigs.getVcpRenewStatus() == 0;
    }

    @Override
    public void reclaimRebate() {
        if (isViewGone()) {
            return;
        }

        // On a true result the local configs are marked and saved with the save result ignored,
        // then configs are refetched either way. On error only a toast is shown and nothing
        // reloads.
        SubscribeVCPHelper.getInstance().cancelThirdVcpSubscription(new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean success) {
                if (success) {
                    vcpConfigs.setVcpRenewStatus(1);
                    VCPHelper.getInstance().setVCPConfigs(vcpConfigs, new BaseGetObjectCallback.SimpleCallback<>());
                    ToastUtils.showToast(R.string.msg_subscription_cancelled);
                }
                fetchConfigs();
            }

            @Override
            public void onError(String errorCode) {
                ToastUtils.showToast(R.string.msg_canceled_failed);
            }
        }, 3);
    }

    @Override
    public void purchase(String channel, @Nullable PrimeProduct product) {
        PayInfo payInfo = buildPayInfo(channel, product);
        if (payInfo == null) {
            return;
        }
        // Purchase runs only when the view is an Activity, because the billing helper is handed
        // the view as one.
        if (view instanceof Activity) {
            SubscribeVCPHelper.getInstance().purchaseVcp((Activity) view, payInfo, true,new SubscribeVCPHelper.VcpCallback() {
                @Override
                public void onSuccess() {
                    // The fresh status is shown at once, while refresh below reloads everything
                    // and redraws the full content.
                    VCPHelper.getInstance().getVCPStatusInfo(new BaseGetObjectCallback.SimpleCallback<VCPStatusInfo>() {
                        @Override
                        public void onFetched(VCPStatusInfo statusInfo) {
                            if (isViewGone()) {
                                return;
                            }

                            view.showStatusInfo(statusInfo);
                        }
                    });
                    refresh();
                }

                @Override
                public void onFailed(String failedCode) {
                    if (isViewGone()) {
                        return;
                    }

                    // Clears any spinner left by a refresh before reporting the failure.
                    view.setRefreshing(false);
                    view.showPurchaseFailed();
                }
            });
        }
    }


    /**
     * A null view or an unavailable Activity both count as gone. Callbacks that arrive after the
     * screen closes use this check to skip view calls.
     */
    public boolean isViewGone() {
        return view == null || ActivityUtil.isActivityUnavailable((Activity) this.view);
    }

    @Override
    public void setAutoRenew(boolean enable) {
        // Repeating the current value is a no-op; for example, setAutoRenew(true) twice reloads
        // only once. The first call always reloads because the flag starts null.
        if (autoRenewFlag != null && autoRenewFlag.equals(enable)) {
            return;
        }
        autoRenewFlag = enable;
        refresh();
    }

    @Override
    public void onCreate() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Delivered on the main thread. A user in the event replaces currentUser and triggers a
     * configs refetch. The reclaimed message is shown even when the event carries no user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReclaimVcpRebateSuccessEvent(ReclaimVcpRebateSuccessEvent event) {
        if (event == null) {
            return;
        }

        if (event.getUser() != null) {
            currentUser = event.getUser();
            fetchConfigs();
        }

        if (isViewGone()) {
            return;
        }
        view.showRebateReclaimed();
    }

    @Override
    public void onStart() {
        // The isRegistered checks keep repeated onStart or onStop calls from registering twice or
        // unregistering when not registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (autoRenewFlag != null) {
            refresh();
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void refresh() {
        if (autoRenewFlag == null) {
            return;
        }
        if (isViewGone()) {
            return;
        }

        // The spinner's starting state comes from the helper's isRefreshed flag; updateView turns
        // it off at the end of the chain.
        view.setRefreshing(VCPHelper.getInstance().isRefreshed());
        VCPHelper.getInstance().getVCPSubsInfo(new BaseGetObjectCallback<VCPSubsInfo>() {
            @Override
            public void onFetched(VCPSubsInfo subsInfo) {
                // Stored before the status fetch, so a status error still leaves the new subsInfo
                // for updateView, with statusInfo kept from the previous load.
                VCPStorePresenter.this.subsInfo = subsInfo;
                VCPHelper.getInstance().getVCPStatusInfo(new BaseGetObjectCallback<VCPStatusInfo>() {
                    @Override
                    public void onFetched(VCPStatusInfo statusInfo) {
                        VCPStorePresenter.this.statusInfo = statusInfo;
                        fetchConfigs();
                    }

                    @Override
                    public void onError(String errorCode) {
                        fetchConfigs();
                    }
                });

            }

            @Override
            public void onError(String errorCode) {
                // Configs are fetched even without subscription info, so that updateView runs and
                // the spinner is cleared.
                fetchConfigs();
            }
        });
    }
}
