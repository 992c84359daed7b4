package com.quasaza.chacha.app.mvp.sendGift;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftTabView;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import java.util.List;

/**
 * Gift picker dialog. A gift or parcel tap, or the recharge tap, is passed to the Listener and
 * then the dialog dismisses itself.
 */
public class SendGiftDialog extends BaseDialog {
    @BindView(R.id.tab_view)
    GiftTabView mGiftTabView;
    @BindView(R.id.tv_gems)
    TextView mTvGems;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;

    private Listener listener;
    // true between onViewCreated and onDestroyView
    private boolean attached;
    private int savedTabIndex;

    private GiftDataHelper.GiftInfoObserver giftInfoObserver = new GiftDataHelper.GiftInfoObserver() {
        @Override
        public void onGiftInfoChanged(List<List<GiftInfo>> giftInfoLists, List<List<GiftInfo>> bundleInfoLists) {
            // The observer can still fire after the view is torn down, so updates are dropped
            // unless the view is attached and bound.
            if(!attached || null == mGiftTabView)
                return;
            mGiftTabView.setGiftData(giftInfoLists, bundleInfoLists);
        }

        @Override
        public void onGiftInfoCleared() {

        }
    };

    private void setupGiftTabs() {
        // The config may arrive after onDestroyView, so both callbacks check attached first. On
        // error only the plain tab set is shown. savedTabIndex restores the tab read at the last
        // teardown, or 0 if the tab view was unbound then.
        AppInformationHelper.getInstance().getAppConfig(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation object) {
                if (!attached || mGiftTabView == null) {
                    return;
                }
                mGiftTabView.setShowTabSets(object.isEnableGiftPackage());
                mGiftTabView.setSelectTab(savedTabIndex);
            }

            @Override
            public void onError(String err) {
                if (!attached || mGiftTabView == null) {
                    return;
                }
                mGiftTabView.setShowTabSets(false);
            }
        });

        mGiftTabView.setOnItemClickListener(this::onGiftItemClicked);

        // Added on every onViewCreated and removed in onDestroyView; keep the two paired or
        // updates will pile up.
        GiftDataHelper.getInstance().addGiftListObserver(giftInfoObserver);

        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onUserFetched(OldUser user) {
                // updateGems ignores the value once mTvGems has been cleared.
                updateGems(user.getMoney());
            }
        });
        mGiftTabView.setListRedDotVisible(GiftDataHelper.getInstance().getListRedDotCount() > 0);
        mGiftTabView.setSetsRedDotVisible(GiftDataHelper.getInstance().getSetsRedDotCount() > 0);
    }

    /**
     * Repeat taps are dropped. With no listener the tap does nothing and the dialog stays open.
     * Data of any other type still dismisses, but with no callback.
     */
    private void onGiftItemClicked(View view, int pos, GiftInfo giftInfo) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if(listener != null) {
            if (giftInfo.getData() instanceof AppConfigInformation.Gift) {
                AppConfigInformation.Gift gift = (AppConfigInformation.Gift) giftInfo.getData();
                listener.onGiftSelected(gift);
            } else if (giftInfo.getData() instanceof GiftParcel) {
                GiftParcel giftParcel = (GiftParcel) giftInfo.getData();
                listener.onParcelSelected(giftParcel);
            }
            dismiss();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return 2131558557;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if(dialog.getWindow() != null) {
            // No background dimming behind the dialog.
            dialog.getWindow().setDimAmount(0);
            // window animation style resource
            dialog.getWindow().getAttributes().windowAnimations = 2132017416;
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Observers are removed and attached is cleared first, so late callbacks see the view as
        // gone.
        GiftDataHelper.getInstance().setOnGiftRedDotChangeLisener(null);
        GiftDataHelper.getInstance().removeGiftInfoObserver(giftInfoObserver);
        attached = false;
        if (mGiftTabView != null) {
            mGiftTabView.release();
            // The position is read after release() and is kept across view recreation.
            savedTabIndex = mGiftTabView.getCurrentPosition();
        } else {
            savedTabIndex = 0;
        }
        GiftDataHelper.getInstance().saveRedDotListIds();
        GiftDataHelper.getInstance().saveRedDotSetsIds();
        super.onDestroyView();
    }

    /**
     * Reports onCloseClicked, even for the recharge tap, and dismisses even with no listener.
     */
    @OnClick(R.id.tv_recharge)
    public void onViewClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (null != listener) {
            listener.onCloseClicked();
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before setupGiftTabs, so a callback that runs at once is not dropped.
        attached = true;
        setCancelOnTouchOutside(false);
        setFullWidth(true);
        setupGiftTabs();
    }

    public void updateGems(int money) {
        if(null == mTvGems) return;
        mTvGems.setText(String.valueOf(money));
    }

    public interface Listener {
        void onCloseClicked();
        void onGiftSelected(AppConfigInformation.Gift gift);
        void onParcelSelected(GiftParcel giftParcel);
    }
}
