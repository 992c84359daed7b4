/*
 * Shows a full-screen picker of gifts and gift parcels, together with the user's balance and
 * coupon state, and reports the chosen item to a Listener. onViewCreated binds the layout, sets
 * viewReady and calls setupData. setupData registers a GiftDataHelper observer and a coupon
 * observer tied to the view lifecycle, and starts async fetches for the app config and the current
 * user. Async callbacks check viewReady and binding, so results that arrive after the view is gone
 * are dropped. onDestroyView undoes the helper registration, keeps the current tab for the next
 * view and saves the red-dot ids.
 */
package com.quasaza.chacha.app.mvp.sendGift.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftInfo;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel;
import com.quasaza.chacha.app.mvp.sendGift.model.table.GiftCouponModel;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogGiftsChooseBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class SendGiftDialog extends BaseDialog {
    private DialogGiftsChooseBinding binding;
    private Listener listener;
    /**
     * True only between onViewCreated and onDestroyView; the observer, coupon and config callbacks
     * use it to ignore late results.
     */
    private boolean viewReady;
    /**
     * Starts at 0. It holds the tab position saved in onDestroyView and is reapplied only when a
     * later config fetch succeeds.
     */
    private int selectedTab;

    /**
     * onDataReady does nothing here. Only onGiftInfoChanged pushes the gift lists and sets into
     * the view.
     */
    private GiftDataHelper.GiftInfoObserver giftInfoObserver = new GiftDataHelper.GiftInfoObserver() {

        @Override
        public void onDataReady() {
        }

        @Override
        public void onGiftInfoChanged(List<List<GiftInfo>> listGiftInfos, List<List<GiftInfo>> sets) {
            if (viewReady && binding != null) {
                binding.giftsView.setGiftData(listGiftInfos, sets);
            }
        }
    };

    /**
     * Dispatches on the item's runtime type: a Gift goes to onGiftSelected and a GiftParcel to
     * onGiftParcelSelected. Any other type notifies nobody but still dismisses. On a double click,
     * or with no listener, nothing happens and the dialog stays open.
     */
    private void onItemClick(View view, int position, GiftInfo giftInfo) {
        if (DoubleClickUtil.isDoubleClick() || listener == null) {
            return;
        }
        if (giftInfo.getItem() instanceof Gift) {
            Gift gift = (Gift) giftInfo.getItem();
            listener.onGiftSelected(gift);
        } else if (giftInfo.getItem() instanceof GiftParcel) {
            GiftParcel giftParcel = (GiftParcel) giftInfo.getItem();
            listener.onGiftParcelSelected(giftParcel);
        }
        dismiss();
    }

    /**
     * The coupon counts passed in are not read; the gifts view is only asked to refresh its coupon
     * display.
     */
    private void onCouponsChanged(SparseArrayCompat couponsCount) {
        if (!viewReady) {
            return;
        }
        if (this.binding != null) {
            this.binding.giftsView.notifyCouponsChanged();
        }
    }

    private void onBackClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        confirmAndDismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Redeem closes the picker through the double-click guard and does not notify the listener.
     */
    private void onRedeemClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        dismissSafely();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Requires binding, so it runs after bind in onViewCreated. The coupon observer uses
     * getViewLifecycleOwner, so it stops with the view without a manual removal.
     */
    private void setupData() {
        // 全部,标签
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                if (viewReady && binding != null) {
                    // On success the sets tab is shown only if gift packages are enabled, and the
                    // remembered tab is restored.
                    binding.giftsView.setShowTabSets(appConfigInformation.isEnableGiftPackage());
                    binding.giftsView.setSelectTab(selectedTab);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (viewReady && binding != null) {
                    // On error the sets tab is hidden and selectedTab is not reapplied.
                    binding.giftsView.setShowTabSets(false);
                }
            }
        });

        // 礼物选择事件
        binding.giftsView.setOnItemClickListener((view, position, data) -> onItemClick(view, position, data));

        // 礼物数据
        GiftDataHelper.getInstance().addGiftListObserver(giftInfoObserver);

        // 优惠券
        GiftCouponModel.instance.getCoupons().observe(getViewLifecycleOwner(), couponsCount -> onCouponsChanged(couponsCount));

        // 当前余额
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                updateMoney(user.getMoney());
            }
        });

        // 红点逻辑
        binding.giftsView.setListRedDotVisible(GiftDataHelper.getInstance().getListRedDotCount() > 0);
        // Each tab's red dot is visible when its helper count is above zero; the seen ids are
        // saved in onDestroyView.
        binding.giftsView.setSetsRedDotVisible(GiftDataHelper.getInstance().getSetsRedDotCount() > 0);

        binding.slideGroup.setTargetView(binding.contentLayout);
        binding.slideGroup.setmListener(new StoryLikeSlideGroup.SlideListener() {
            @Override
            public void onClose() {
                dismiss();
            }
        });
    }

    /**
     * Dismisses without notifying the listener, unless this is a repeat tap inside the
     * double-click window.
     */
    public void dismissSafely() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        dismiss();
    }

    /**
     * Notifies onCloseClicked before dismissing. A repeat click inside the double-click window does
     * neither.
     */
    public void confirmAndDismiss() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        Listener listener = this.listener;
        if (listener != null) {
            listener.onCloseClicked();
        }
        dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_gifts_choose;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0);
            dialog.getWindow().getAttributes().windowAnimations = R.style.bottom_center_anim;
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Detaches the helper's red-dot listener and this dialog's observer, so the helper no
        // longer calls into the destroyed view.
        GiftDataHelper.getInstance().setOnGiftRedDotChangeLisener(null);
        GiftDataHelper.getInstance().removeGiftInfoObserver(giftInfoObserver);
        // Cleared before the view is released, so callbacks still pending from setupData take no
        // effect.
        viewReady = false;
        if (binding != null) {
            binding.giftsView.release();
            // The current tab is kept so the next view can reopen on it. With no binding it falls
            // back to tab 0.
            selectedTab = binding.giftsView.getCurrentPosition();
        } else {
            selectedTab = 0;
        }
        GiftDataHelper.getInstance().saveRedDotListIds();
        GiftDataHelper.getInstance().saveRedDotSetsIds();

        // Paired with cancelPendingHide in onViewCreated: a pending hide is cancelled while the
        // picker is open and scheduled again when its view goes away.
        SlideClearConditionHelper.getInstance().scheduleDefaultHide();

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DialogGiftsChooseBinding.bind(view);
        binding.getRoot().setPadding(0, 0, 0, getNavBarHeight());

        // Set before setupData, so callbacks that fire during setup are already applied to the
        // view.
        viewReady = true;

        this.setBackPressable(false);
        this.setCanceledOnTouchOutside(true);

        setupData();

        binding.btnBack.setOnClickListener(v -> onBackClick(v));
        binding.btnRedeem.setOnClickListener(v -> onRedeemClick(v));

        SlideClearConditionHelper.getInstance().cancelPendingHide();
    }

    /**
     * Called from the current-user callback. It does nothing until binding is set.
     */
    public void updateMoney(int money) {
        if (binding == null) {
            return;
        }
        binding.tvMoney.setText(String.valueOf(money));
    }

    public interface Listener {
        void onGiftSelected(Gift gift);

        /**
         * 送出礼品包裹
         */
        void onGiftParcelSelected(GiftParcel parcel);

        void onCloseClicked();
    }
}
