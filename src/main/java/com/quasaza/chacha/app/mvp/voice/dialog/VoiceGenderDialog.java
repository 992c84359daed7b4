/*
 * Lets the user choose who to be matched with in voice chat: both, male, female or LGBTQ. init
 * copies the caller's option, and onViewCreated fills the Prime text, then refreshFees sets the
 * fee labels and reapplies the highlight through selectGender. The "both" row skips the balance
 * check, while the other three rows go through selectGenderIfAffordable. Tapping the container
 * dismisses the dialog and passes the option and the user to the Listener. The Prime button and
 * the rebuy button send the user elsewhere.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 语音聊天类型选择弹框
 */
public class VoiceGenderDialog extends BaseDialog {
    private static final Logger LOGGER = LoggerFactory.getLogger(VoiceGenderDialog.class);

    @BindView(R.id.both_content)
    View mBothContent;
    @BindView(R.id.both_text)
    TextView mBothText;
    @BindView(R.id.girl_text)
    TextView mGirlText;
    @BindView(R.id.boy_text)
    TextView mBoyText;
    @BindView(R.id.lgbtq_text)
    TextView mLgbtqText;
    @BindView(R.id.lgbtq_content)
    View mLgbtqContent;
    @BindView(R.id.boy_content)
    View mBoyContent;
    @BindView(R.id.girl_content)
    View mGirlContent;
    @BindView(R.id.tv_male_fee)
    TextView mTvMaleFee;
    @BindView(R.id.tv_female_fee)
    TextView mTvFemaleFee;
    @BindView(R.id.tv_lgbtq_fee)
    TextView mTvLgbtqFee;
    @BindView(R.id.tv_both_fee)
    TextView mTvBothFee;
    @BindView(R.id.tv_female_full_fee)
    TextView mTvFemaleFullFee;
    @BindView(R.id.tv_male_full_fee)
    TextView mTvMaleFullFee;
    @BindView(R.id.tv_lgbtq_full_fee)
    TextView mTvLgbtqFullFee;
    @BindView(R.id.prime_des)
    CustomTextView mPrimeDes;
    @BindView(R.id.prime_content)
    View mPrimeContent;

    @BindView(R.id.rebuy_btn)
    View mRebuyBtn;

    /**
     * This is a private copy built in init. selectGender writes the chosen gender into it, and
     * onClickContainer passes it to the listener.
     */
    private VoiceOption voiceOption;
    private OldUser user;
    private Listener listener;
    private AppConfigInformation appConfig;
    private boolean isVip;
    private VoiceContract.MainView mainView;

    private boolean canRebuy;

    /**
     * 初始化dialog
     *
     * @param user       用户
     * @param voiceOption 保留的可选项
     */
    public void init(OldUser user, VoiceOption voiceOption, AppConfigInformation appConfig, boolean canRebuy) {
        this.user = user;
        this.isVip = user.getIsVip();
        this.canRebuy = canRebuy;
        // A new VoiceOption takes the gender and languages, so a gender picked here does not
        // change the caller's object. The caller only sees the choice when onContinue delivers it.
        this.voiceOption = new VoiceOption();
        this.voiceOption.setGender(voiceOption.getGender());
        this.voiceOption.setLanguages(voiceOption.getLanguages());

        this.appConfig = appConfig;

    }

    public void setUser(OldUser user) {
        this.user = user;
    }

    @Override
    protected boolean isStateSavedSafe() {
        return mainView.isAttached();
    }

    @Override
    protected int getLayoutRes() {
        return 2131558588;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
        // Before the view exists, refreshFees returns at once and onViewCreated refreshes later,
        // so this can be called at any point.
        refreshFees();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.both_content})
    public void onChooseBoyAndGirlBtnClicked(View view) {
        // The combined option has no balance check, so tapping it always selects it.
        selectGender("");
    }

    @OnClick({R.id.lgbtq_content})
    public void onChooseLgbtqBtnClicked(View view) {
        selectGenderIfAffordable("L");
    }

    @OnClick({R.id.boy_content})
    public void onChooseBoyBtnClicked(View view) {
        selectGenderIfAffordable("M");
    }

    @OnClick(R.id.girl_content)
    public void onChooseGirlBtnClicked(View view) {
        selectGenderIfAffordable("F");
    }

    @OnClick(R.id.container)
    public void onClickContainer(View view) {
        // The dialog is dismissed before the listener is notified. The listener gets the current
        // voiceOption even if no row was tapped, because that option starts as a copy of what init
        // received.
        dismissInternal();
        if (listener != null) {
            listener.onContinue(voiceOption, user);
        }
    }

    /**
     * 判断金额是否足够
     *
     * @param gender 性别
     */
    private void selectGenderIfAffordable(String gender) {
        // Without a user or a config, nothing is selected and no callback fires.
        if (user == null || appConfig == null)
            return;

        // The fee checked here follows the user's own VIP flag, not the isVip field that setVip
        // changes. For example, take a VIP fee of 20, a regular fee of 50 and a balance of 30. A
        // VIP user gets the selection, but a non-VIP user triggers onInsufficientBalance and the
        // highlight stays as it was.
        int paymentGems = user.getIsVip() ? appConfig.getMatchFilterFee_VIP() : appConfig.getMatchFilterFee();
        if (user.getMoney() < paymentGems) {
            if (listener != null)
                listener.onInsufficientBalance();
            return;
        }
        selectGender(gender);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setDimAmount(0.72f);
        dialog.getWindow().getAttributes().windowAnimations = 2132017420;
        return dialog;
    }

    @OnClick(R.id.prime_content)
    public void onPrimeClicked(View view) {
        if (DoubleClickUtil.isDoubleClick())
            return;

        ActivityUtil.startPrimeActivity(getActivity(), "preferences_video");
    }

    @OnClick(R.id.rebuy_btn)
    public void onRebuyClicked(View view) {
        if (DoubleClickUtil.isDoubleClick())
            return;

        if (listener != null) {
            listener.onRebuy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LOGGER.debug("onViewCreated :{}", voiceOption);
        // The Prime description is formatted with the VIP fee. Then the [prime] and [gem]
        // placeholders in it are replaced with icons sized in dp.
        mPrimeDes.setText(ResourceUtil.getFormattedString(2131952176, appConfig.getMatchFilterFee_VIP()));
        SpannableUtil.replaceTextWithIcon(mPrimeDes, "[prime]", 2131231578,
                DensityUtil.dpToPx(51.0f), DensityUtil.dpToPx(20.0f));
        SpannableUtil.replaceTextWithIcon(mPrimeDes, "[gem]", 2131231351,
                DensityUtil.dpToPx(16.0f), DensityUtil.dpToPx(16.0f));
        setCanceledOnTouchOutside(true);

        refreshFees();
        // The rebuy button shows only when the user is not female and canRebuy was true in init.
        mRebuyBtn.setVisibility(user.isFemale() || !canRebuy ? View.GONE : View.VISIBLE);
    }

    private void refreshFees() {
        // Returns until the bound views exist, which covers calls from setVip before onViewCreated
        // and after the views are unbound.
        if (getView() == null || mTvMaleFee == null) return;
        mPrimeContent.setVisibility(isVip ? View.GONE : View.VISIBLE);
        // This price is shown on the male, female and LGBTQ rows: the VIP fee when isVip is set,
        // otherwise the regular fee.
        String gems = String.valueOf(isVip ? appConfig.getMatchFilterFee_VIP() : appConfig.getMatchFilterFee());
        mTvMaleFee.setText(gems);
        mTvFemaleFee.setText(gems);
        mTvLgbtqFee.setText(gems);

        // For VIP users the regular fee is shown struck through as the full price. For other users
        // these labels are emptied.
        String fullFee = isVip ? String.valueOf(appConfig.getMatchFilterFee()) : "";
        mTvFemaleFullFee.setPaintFlags(mTvFemaleFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvMaleFullFee.setPaintFlags(mTvFemaleFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvLgbtqFullFee.setPaintFlags(mTvFemaleFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mTvFemaleFullFee.setText(fullFee);
        mTvMaleFullFee.setText(fullFee);
        mTvLgbtqFullFee.setText(fullFee);

        selectGender(voiceOption.getGender());
    }

    /**
     * Marks one option row as selected or not. A highlighted row colours its name and fee labels
     * with the same colour, and an unselected row uses a separate colour for each.
     */
    private void updateGenderOption(View container, TextView nameLable, TextView vipFeeLable, boolean highlight) {
        container.setSelected(highlight);
        nameLable.setTextColor(highlight ? ResourceUtil.getColor(2131100141) : ResourceUtil.getColor(2131099861));
        vipFeeLable.setTextColor(ResourceUtil.getColor(highlight ? 2131100141 : 2131099910));
    }

    /**
     * 设置成选择的性别
     *
     * @param gender 所选性别
     */
    private void selectGender(String gender) {
        voiceOption.setGender(gender);
        // For L, M, F or the empty string, exactly one of the four rows is highlighted. Any other
        // value is stored but leaves every row as it was, and a null gender throws on the switch.
        switch (gender) {
            case "L":
                updateGenderOption(mBoyContent, mBoyText, mTvMaleFee, false);
                updateGenderOption(mGirlContent, mGirlText, mTvFemaleFee, false);
                updateGenderOption(mBothContent, mBothText, mTvBothFee, false);
                updateGenderOption(mLgbtqContent, mLgbtqText, mTvLgbtqFee, true);
                break;
            case "M":
                updateGenderOption(mBoyContent, mBoyText, mTvMaleFee, true);
                updateGenderOption(mGirlContent, mGirlText, mTvFemaleFee, false);
                updateGenderOption(mBothContent, mBothText, mTvBothFee, false);
                updateGenderOption(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
                break;
            case "F":
                updateGenderOption(mBoyContent, mBoyText, mTvMaleFee, false);
                updateGenderOption(mGirlContent, mGirlText, mTvFemaleFee, true);
                updateGenderOption(mBothContent, mBothText, mTvBothFee, false);
                updateGenderOption(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
                break;
            case "":
                updateGenderOption(mBoyContent, mBoyText, mTvMaleFee, false);
                updateGenderOption(mGirlContent, mGirlText, mTvFemaleFee, false);
                updateGenderOption(mBothContent, mBothText, mTvBothFee, true);
                updateGenderOption(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
                break;
        }
    }

    public void setMainView(VoiceContract.MainView mainView) {
        this.mainView = mainView;
    }

    /**
     * Callbacks to the host: onContinue when the dialog is closed through the container, onRebuy
     * from the rebuy button, and onInsufficientBalance when a paid choice costs more than the
     * user's balance.
     */
    public interface Listener {
        /**
         * 选择结果回调
         *
         * @param voiceOption 选择的聊天结果
         */
        void onContinue(VoiceOption voiceOption, OldUser oldUser);


        void onRebuy();

        void onInsufficientBalance();
    }
}
