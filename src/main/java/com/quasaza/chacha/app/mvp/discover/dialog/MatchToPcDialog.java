/*
 * Shows a confirmation dialog for a one-to-one private call: both users' avatars, the matched
 * user's call fee and, when a call coupon exists, the struck-through fee beside the discounted
 * one. setUsers (and setListener) must be called before the view is created, because onViewCreated
 * reads user and matchUser once and leaves the layout's default content if either is null. A
 * confirm tap compares the user's balance with the discounted fee and then either reports a
 * shortfall or locks the dialog into its spinner state and hands the match to the listener. A
 * close tap dismisses the dialog and then notifies the listener. MatchToPcDialog_ViewBinding
 * assigns the view fields below and wires the close and start_view clicks to onClose and
 * onConfirm.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.progressbar.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @Description:一对一窗口
 */
public class MatchToPcDialog extends BaseDialog {
    @BindView(R.id.avatar)
    CircleImageView meAvatar;

    @BindView(R.id.avatar_img)
    CircleImageView otherAvatar;

    @BindView(R.id.free_chance)
    TextView mDiscountText;

    @BindView(R.id.fee)
    TextView mFeeText;

    /**
     * mConfirmText and mConfirmProgress are swapped as a pair: at any time exactly one of the
     * start label and the spinner is visible.
     */
    @BindView(R.id.start)
    View mConfirmText;

    @BindView(R.id.progressbar)
    CircleProgressBar mConfirmProgress;


    private Listener listener;
    private OldUser user;
    /**
     * matchUser supplies the private call fee that is both displayed and checked against the
     * balance.
     */
    private OldMatchUser matchUser;
    /**
     * Set just before listener.onConfirm is called, and cleared only in onViewCreated. While it is true,
     * later confirm taps are ignored and the spinner stays up.
     */
    private boolean confirming;

    public MatchToPcDialog() {
    }

    /**
     * Changing the users after onViewCreated has run does not refresh the views that are already
     * shown.
     */
    public void setUsers(OldMatchUser matchUser, OldUser user) {
        this.matchUser = matchUser;
        this.user = user;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces only the current user and leaves matchUser as it was, so onConfirm still needs a
     * matchUser from setUsers.
     */
    public void setUser(OldUser user) {
        this.user = user;
    }

    @Override
    protected int getThemeRes() {
        return R.style.ChachaDefaultDialogStyle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_match_to_pc;
    }

    @OnClick(R.id.close)
    public void onClose() {
        // A tap that DoubleClickUtil reports as a double click is ignored, so listener.onClose is not
        // reported twice.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // The dialog is dismissed before the listener hears of it. listener.onClose fires only when a
        // match user is set.
        dismiss();
        if (listener != null && matchUser != null) {
            listener.onClose(matchUser);
        }
    }

    @OnClick(R.id.start_view)
    public void onConfirm() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (user == null || matchUser == null || confirming) {
            return;
        }

        // The check is strict. With a discounted fee of 30, a balance of 30 goes ahead while a
        // balance of 29 triggers onBalanceShort.
        if (user.getMoney() < CallCouponHelper.getInstance().applyDiscount(matchUser.getPrivateCallFee())) { // not enough balance
            if (listener != null && matchUser != null) {
                listener.onBalanceShort();
            }
            // Returning here leaves confirming false and the start label showing, so the user can
            // tap again after topping up.
            return;
        }
        // The spinner is shown and the flag is set before the listener runs, so a tap arriving
        // during listener.onConfirm returns early.
        mConfirmProgress.setVisibility(View.VISIBLE);
        mConfirmText.setVisibility(View.GONE);
        confirming = true;
        if (listener != null) {
            listener.onConfirm(matchUser);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resetting the flag and the views here means every newly created view starts with the
        // start label rather than the spinner.
        confirming = false;
        mConfirmProgress.setVisibility(View.GONE);
        mConfirmText.setVisibility(View.VISIBLE);
        if (user == null || matchUser == null) {
            return;
        }
        ImageUtils.getInstance().loadImage(meAvatar, user.getMiniAvatar());
        ImageUtils.getInstance().loadImage(otherAvatar, matchUser.getMiniAvatar());
        mFeeText.setText(ResourceUtil.getString(R.string.private_call_fee, matchUser.getPrivateCallFee()));
        // With a coupon, the full fee is greyed and struck through, and its -10dp bottom margin
        // pulls the discounted fee line up beneath it. The discounted fee uses the same string
        // format as the full fee.
        if (CallCouponHelper.getInstance().hasCoupon()) {
            MarginUtil.setMargins(mFeeText, 0, DensityUtil.dpToPx(2.0f), 0, DensityUtil.dpToPx(-10.0f));
            mFeeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mFeeText.setTextColor(ResourceUtil.getColor(R.color.black60));
            mDiscountText.setText(ResourceUtil.getString(R.string.private_call_fee, CallCouponHelper.getInstance().applyDiscount(matchUser.getPrivateCallFee())));
            mDiscountText.setVisibility(View.VISIBLE);
        } else {
            // The else branch undoes every coupon change (margins, paint flags, colour), so the
            // fee view never keeps the struck-through look. setFlags(0) clears the anti-alias flag
            // as well.
            MarginUtil.setMargins(mFeeText, 0, 0, 0, 0);
            mFeeText.getPaint().setFlags(0);
            mFeeText.setTextColor(ResourceUtil.getColor(R.color.white100));

            mDiscountText.setVisibility(View.GONE);
        }
    }

    /**
     * onClose arrives after the dialog is dismissed. onConfirm and onBalanceShort arrive while it
     * is still showing, with the spinner up only for onConfirm.
     */
    public interface Listener {
        void onClose(OldMatchUser user);

        void onConfirm(OldMatchUser user);

        void onBalanceShort();
    }
}
