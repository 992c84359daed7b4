/*
 * Dialog that shows a call coupon's description, discount and remaining time, and on "use now"
 * opens the first PC-girl conversation in comparator order or falls back to the chat tab. The
 * coupon must be set before the view is created for the fields to fill, since refreshViews runs
 * only from onViewCreated; countdown text can be pushed later through updateCountdown. The
 * unbinder doubles as a lifetime flag: it exists between onViewCreated and onDestroyView, and view
 * updates are skipped outside that window. Dismissal is reported to an optional listener.
 */
package com.quasaza.chacha.app.mvp.callcopoun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AccountCoupon;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.comparator.CombinedConversationWrapperComparator;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CallCouponDialog extends BaseDialog {

    private static final Logger logger = LoggerFactory.getLogger(CallCouponDialog.class);
    private AccountCoupon coupon;

    private Listener listener;

    @BindView(R.id.tv_limit_product_countdown)
    TextView mTvCountdown;
    @BindView(R.id.iv_limit_product_close)
    ImageView mClose;
    @BindView(R.id.tv_des)
    TextView mDesView;
    @BindView(R.id.tv_discount)
    TextView mDiscountView;
    @BindView(R.id.btn_use_now)
    TextView btnUseNow;

    Unbinder unbinder;

    public CallCouponDialog() {
    }

    public interface Listener {
        void onDismissed();
    }

    public void setCoupon(AccountCoupon coupon) {
        logger.debug("initialize(): limitTimeProductInfo = {}", coupon);
        this.coupon = coupon;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogCancelable(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_call_coupon_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        refreshViews();
    }

    /**
     * True before binding, after onDestroyView nulls the unbinder, or while the fragment is being
     * removed.
     */
    private boolean isViewDestroyed() {
        return unbinder == null||isRemoving();
    }

    @SuppressLint("SetTextI18n")
    private void refreshViews() {
        logger.debug("tryRefreshViews():mInfo={},isViewClosed() ={}", coupon, isViewDestroyed());
        if (coupon == null || isViewDestroyed()) {
            return;
        }

        mDesView.setText(coupon.getDesc());
        // A discount of 20 renders as "- 20%".
        mDiscountView.setText("- " + coupon.getDiscount() + "%");
        updateCountdown(TimeUtil.formatDuration(coupon.getDuring(), 3));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder here makes later updateCountdown calls no-ops.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including those from both click handlers.
        super.onDismiss(dialog);
        if (null != listener) {
            listener.onDismissed();
        }
    }

    @OnClick(R.id.iv_limit_product_close)
    public void onMIvLimitProductCloseClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        dismiss();
    }

    @OnClick(R.id.btn_use_now)
    public void onUseNowClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // The activity is captured before dismiss so the asynchronous callback below still has it;
        // each use re-checks isDestroyed because the result may arrive after the activity is gone.
        Activity activity = getActivity();
        dismiss();
        if (activity == null||activity.isDestroyed()) {
            return;
        }

        // Opens the first conversation with a PC girl, otherwise the chat tab
        ConversationHelper.getInstance().getAllConversations(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> obj) {
                if (obj != null) {
                    // Sorting in place with the comparator decides which PC-girl conversation
                    // counts as first.
                    Collections.sort(obj, new CombinedConversationWrapperComparator());
                    for (CombinedConversationWrapper wrapper : obj) {
                        if (wrapper.getRelationUser().isPcGirl()) {
                            if(!activity.isDestroyed()) {
                                ActivityUtil.startConversationActivity(activity, wrapper, false);
                            }
                            // Return after the first match even if the activity is destroyed, so
                            // the chat-tab fallback never runs once a match is found.
                            return;
                        }
                    }
                }
                // Reached with a null list or no PC-girl conversation.
                if(!activity.isDestroyed()) {
                    ActivityUtil.startChatTab(activity, "GO_TO_CHAT");
                }
            }

            @Override
            public void onError(String error) {
                // A fetch error also falls back to the chat tab.
                logger.error(error);
                if(!activity.isDestroyed()) {
                    ActivityUtil.startChatTab(activity, "GO_TO_CHAT");
                }
            }
        });
    }

    public void setListener(Listener l) {
        listener = l;
    }

    /**
     * Fills the countdown line through a formatted string resource; ignored while no view is
     * bound.
     */
    public void updateCountdown(String additionalCountdown) {
        if (isViewDestroyed()) {
            return;
        }
        if(mTvCountdown != null) {
            mTvCountdown.setText(ResourceUtil.getFormattedString(R.string.pc_dicount_popup_des, additionalCountdown));
        }
    }
}
