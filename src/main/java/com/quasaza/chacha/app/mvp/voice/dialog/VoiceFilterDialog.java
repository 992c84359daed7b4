/*
 * Lets the user edit a match filter held in voiceOption (gender and languages) and shows the gem
 * fee for each gender choice, with the regular fee struck through for VIP users. Sub-pages for
 * language choice, the gem store and friend invites are FilterPage views slid into mContentTable
 * in place of mMatchFilterContent; currentPage records which one is open. Closing a page copies
 * its data into voiceOption through bindData, then refreshFilterUi redraws the main content. While
 * the view exists the presenter is paused and flagged as showing a dialog, and onDestroyView
 * undoes both and releases the lazily built pages. Picking "both" is applied here, while the other
 * gender taps are handed to the Listener.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.invitefriend.InviteFriendsView;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.store.ui.GemStoreView;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.view.VoiceLanguageView;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.matchfilter.FilterPage;
import com.quasaza.chacha.app.widget.matchfilter.PageContainer;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each sub-page gets this dialog through setContainer, and onBackClicked is the override that
 * closes whichever page is open.
 */
public class VoiceFilterDialog extends BaseDialog implements PageContainer {
    private static final Logger logger = LoggerFactory.getLogger(VoiceFilterDialog.class);

    @BindView(R.id.option_language)
    public TextView mOptionLanguage;
    @BindView(R.id.rootContainer)
    ViewGroup mRootView;
    @BindView(R.id.match_filter_content)
    View mMatchFilterContent;
    @BindView(R.id.content_table)
    FrameLayout mContentTable;
    @BindView(R.id.gems_num_text)
    TextView mGemsTextView;
    @BindView(R.id.tv_fee_male)
    TextView mTvMaleFee;
    @BindView(R.id.tv_fee_female)
    TextView mTvFemaleFee;
    @BindView(R.id.tv_fee_lgbt)
    TextView mTvLgbtqFee;
    @BindView(R.id.tv_fee_both)
    TextView mTvBothFee;
    @BindView(R.id.tv_fee_female_full)
    TextView mTvFemaleFullFee;
    @BindView(R.id.tv_fee_male_full)
    TextView mTvMaleFullFee;
    @BindView(R.id.tv_fee_lgbt_full)
    TextView mTvLgbtqFullFee;
    @BindView(R.id.both_text)
    TextView mBothText;
    @BindView(R.id.girl_text)
    TextView mGirlText;
    @BindView(R.id.boy_text)
    TextView mBoyText;
    @BindView(R.id.lgbtq_text)
    TextView mLgbtqText;
    @BindView(R.id.both_content)
    View mBothContent;
    @BindView(R.id.lgbtq_content)
    View mLgbtqContent;
    @BindView(R.id.boy_content)
    View mBoyContent;
    @BindView(R.id.girl_content)
    View mGirlContent;
    @BindView(R.id.device)
    View mVoiceLanguageDevice;
    @BindView(R.id.prime_des)
    CustomTextView mPrimeDes;
    @BindView(R.id.prime_content)
    View mPrimeContent;
    @BindView(R.id.limit_match_tip)
    TextView mLimitMatchTip;
    @BindView(R.id.no_match_des)
    CustomTextView mNoMatchDes;
    @BindView(R.id.device_no_match)
    View mNoMatchTitle;
    @BindView(R.id.voice_language_page)
    VoiceLanguageView mVoiceLanguagePage;

    /**
     * The filter being edited. Sub-pages write into it through bindData, and onClickContainer
     * passes it to Listener.onPreferenceChanged.
     */
    private VoiceOption voiceOption;
    private Listener listener;
    private OldUser user;
    private AppConfigInformation appConfig;
    /**
     * noMatchVisible and limitMatched only decide whether refreshFilterUi shows their tips;
     * onDestroyView resets both to false.
     */
    private boolean noMatchVisible;
    /**
     * Chooses between the VIP fee and the regular fee, and gates whether the chosen language label
     * is shown.
     */
    private boolean isVip;
    private boolean limitMatched;
    private VoiceContract.MainView mainView;
    private VoiceContract.Presenter presenter;
    /**
     * Null while the main filter content is showing; otherwise the sub-page that is slid in and
     * that back or a root tap will close.
     */
    private FilterPage currentPage;
    private GemStoreView gemStoreView;
    private InviteFriendsView inviteFriendsView;

    @Override
    protected int getLayoutRes() {
        return 2131558587;
    }

    @Override
    protected boolean isStateSavedSafe() {
        // Reads mainView directly, so mainView has to be non-null whenever the base dialog runs
        // this check.
        return mainView.isAttached();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dims the activity behind the dialog to 72 percent.
        dialog.getWindow().setDimAmount(0.72F);
        dialog.getWindow().getAttributes().windowAnimations = 2132017416;
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pauses the presenter before the view is inflated; onDestroyView resumes it and clears
        // the showing flag, so the two always run as a pair.
        presenter.pause();
        presenter.setDialogShowing(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        logger.debug("onViewCreated :{}", voiceOption);
        // Fills the text with the VIP fee first, because the two icon swaps that follow replace
        // the [prime] and [gem] placeholders in that text.
        mPrimeDes.setText(ResourceUtil.getFormatString(2131952322, appConfig.getMatchFilterFee_VIP()));
        SpannableUtil.replaceTextWithIcon(mPrimeDes, "[prime]", 2131231536, DensityUtil.dpToPx(51.0F), DensityUtil.dpToPx(20.0F));
        SpannableUtil.replaceTextWithIcon(mPrimeDes, "[gem]", 2131231296, DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F));

        mLimitMatchTip.setText(ResourceUtil.getString(2131952204));
        SpannableUtil.replaceTextWithIcon(mLimitMatchTip, "[prime]", 2131231534, DensityUtil.dpToPx(41.0F), DensityUtil.dpToPx(16.0F));

        mNoMatchDes.setText(ResourceUtil.getString(2131951875));
        SpannableUtil.replaceTextWithIcon(mNoMatchDes, "[img]", 2131231715, DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F));

        // Pushes the content down by a quarter of the screen height; for a 2000 px screen that is
        // 500 px, and the cast drops any fraction.
        mRootView.setPadding(0, (int) (WindowUtil.getScreenHeight() * 0.25), 0, 0);

        setCanceledOnTouchOutside(true);

        // Runs last, after the views are bound and the static texts are set, to draw fees,
        // selection, balance and languages.
        refreshFilterUi();
    }

    @OnClick
    public void onAddFriendClick() {
        // Same guard as the other store and page buttons: a repeat tap is dropped before any page
        // is opened.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        showInviteFriends();
        afterClick();
    }

    @OnClick
    public void onLanguagePreferenceClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        showLanguagePage();
        afterClick();
    }

    @OnClick
    public void onBuyBtnClicked(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        openGenderPurchase("");
        afterClick();
    }

    @OnClick
    public void onChooseBoyAndGirlBtnClicked(View view) {
        // "Both" is handled here. It highlights index 2 and stores an empty gender, which
        // refreshFilterUi also maps back to index 2 because it is not M, F or L.
        selectGender(2);
        voiceOption.setGender("");

        afterClick();
    }

    @OnClick
    public void onChooseLgbtqBtnClicked(View view) {
        // The listener decides what LGBTQ, boy and girl taps do. The highlight changes only when
        // refreshFilterUi runs again.
        listener.onLgbtqSelected();
        afterClick();
    }

    @OnClick
    public void onChooseBoyBtnClicked(View view) {
        listener.onBoySelected();
        afterClick();
    }

    @OnClick
    public void onChooseGirlBtnClicked(View view) {
        listener.onGirlSelected();
        afterClick();
    }

    @OnClick
    public void onPrimeClicked(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startPrimeActivity(getActivity(), "preferences_voice");
        afterClick();
    }

    @Override
    protected void onBackPressed() {
        // Back closes an open sub-page first, so a second back press is needed to dismiss the
        // dialog.
        if (this.currentPage != null) {
            onBackClicked();
        } else {
            dismissInternal();
        }
    }

    @OnClick
    public void onClickContainer(View view) {
        // Copies the open page's data into voiceOption and restores the main content without a
        // transition, then dismisses and reports the result. The report comes after the copy, so
        // the listener sees the page's edits.
        if (this.currentPage != null) {
            this.currentPage.bindData(voiceOption);
            this.currentPage.setVisibility(View.GONE);
            mMatchFilterContent.setVisibility(View.VISIBLE);
        }
        dismissInternal();
        listener.onPreferenceChanged(voiceOption, user);
    }

    @Override
    public void onDestroyView() {
        // Clears the tip flags so the next showing starts with both tips hidden.
        noMatchVisible = false;
        limitMatched = false;
        presenter.setDialogShowing(false);
        presenter.resume();
        // Both pages are built lazily. Releasing and nulling them here makes the next showing
        // build fresh ones.
        if (gemStoreView != null) {
            gemStoreView.release();
            gemStoreView = null;
        }
        if (inviteFriendsView != null) {
            inviteFriendsView.destroyView();
            inviteFriendsView = null;
        }
        super.onDestroyView();
    }

    private void afterClick() {
    }

    public interface Listener {
        void onBoySelected();

        void onGirlSelected();

        void onLgbtqSelected();

        void onPreferenceChanged(VoiceOption options, OldUser user);
    }

    public void showLanguagePage() {
        // Does nothing once the dialog is hidden or its view is gone. The page is bound to the
        // current options before it is slid in.
        if (isUnavailable()) {
            return;
        }
        mVoiceLanguagePage.bindOptions(voiceOption, user, this);
        mVoiceLanguagePage.setContainer(this);
        currentPage = mVoiceLanguagePage;
        showFilterPage();
    }

    private void refreshFilterUi() {
        // Returns early before the view is created, and after unbinding has set the bound fields
        // to null.
        if (getView() == null || mTvMaleFee == null) {
            return;
        }
        mPrimeContent.setVisibility(isVip ? View.GONE : View.VISIBLE);
        // One fee string is shared by the male, female and LGBTQ labels; for example, a VIP with a
        // VIP fee of 5 sees "5" on all three. mTvBothFee is not set here.
        String fee = String.valueOf(isVip ? appConfig.getMatchFilterFee_VIP() : appConfig.getMatchFilterFee());
        mTvMaleFee.setText(fee);
        mTvFemaleFee.setText(fee);
        mTvLgbtqFee.setText(fee);

        // VIP users see the regular fee struck through next to their discounted fee
        String origin = isVip ? String.valueOf(appConfig.getMatchFilterFee()) : "";
        // Every call ORs in the strike-through flag, which leaves it set if it is already set. For
        // non-VIP users origin is empty, so nothing visible is struck.
        mTvFemaleFullFee.setPaintFlags(mTvFemaleFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvMaleFullFee.setPaintFlags(mTvFemaleFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvLgbtqFullFee.setPaintFlags(mTvFemaleFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvFemaleFullFee.setText(origin);
        mTvMaleFullFee.setText(origin);
        mTvLgbtqFullFee.setText(origin);

        String gender = voiceOption.getGender();
        // Maps the stored gender to a highlight index: M is 0, F is 1, L is 3, and anything else
        // is 2 ("both"). Calling equals on the literal also covers a null gender.
        if ("M".equals(gender)) {
            selectGender(0);
        } else if ("F".equals(gender)) {
            selectGender(1);
        } else if ("L".equals(gender)) {
            selectGender(3);
        } else {
            selectGender(2);
        }

        mGemsTextView.setText(String.valueOf(user.getMoney()));

        if (noMatchVisible) {
            mNoMatchDes.setVisibility(View.VISIBLE);
            mNoMatchTitle.setVisibility(View.VISIBLE);
        } else {
            mNoMatchDes.setVisibility(View.GONE);
            mNoMatchTitle.setVisibility(View.GONE);
        }

        if (limitMatched) {
            mLimitMatchTip.setVisibility(View.VISIBLE);
        } else {
            mLimitMatchTip.setVisibility(View.GONE);
        }

        // A null language list hides both the label and the device view.
        if (voiceOption.getLanguages() != null) {
            List<String> languageNames = new ArrayList<>();
            // each entry is "<resource name>,<language code>"
            String[] langs = CCApplication.getInstance().getResources().getStringArray(2130903041);
            for (int i = 0; i < langs.length; i++) {
                // split[1] is matched against the selected codes and split[0] is looked up as a
                // string resource name. The names follow the array's order, not the order in
                // voiceOption.
                final String[] split = langs[i].split(",");
                if (voiceOption.getLanguages().contains(split[1])) {
                    languageNames.add(ResourceUtil.getStringByName(CCApplication.getInstance(), split[0]));
                }
            }
            // Stores the display names back on voiceOption, so later readers see the resolved
            // names.
            voiceOption.setLanguagesName(languageNames);

            // Non-VIP users, or selections that matched no array entry, see the device view
            // instead of the label.
            if (languageNames.size() <= 0 || !isVip) {
                mVoiceLanguageDevice.setVisibility(View.VISIBLE);
                mOptionLanguage.setVisibility(View.GONE);
            } else {
                String display = languageNames.get(0);
                // The ellipsis depends on how many codes are selected, not how many names
                // resolved. Two selected codes with one match still show that name plus "...".
                if (voiceOption.getLanguages().size() > 1) {
                    display = display + "...";
                }
                mOptionLanguage.setText(display);
                mOptionLanguage.setVisibility(View.VISIBLE);
                mVoiceLanguageDevice.setVisibility(View.GONE);
            }
        } else {
            mOptionLanguage.setVisibility(View.GONE);
            mVoiceLanguageDevice.setVisibility(View.GONE);
        }
    }

    private void updateGenderOption(View content, TextView symbol, TextView fee, boolean selected) {
        // The selected state drives the background. Label and fee share one colour when selected
        // but use different colours when not.
        content.setSelected(selected);
        symbol.setTextColor(selected ? ResourceUtil.getColor(2131100187) : ResourceUtil.getColor(2131099872));
        fee.setTextColor(selected ? ResourceUtil.getColor(2131100187) : ResourceUtil.getColor(2131099922));
    }

    private void selectGender(int genderIndex) {
        // Exactly one of the four options ends up selected: 0 is boy, 1 is girl, 3 is LGBTQ, and
        // any other value is "both".
        if (genderIndex == 0) {
            updateGenderOption(mBoyContent, mBoyText, mTvMaleFee, true);
            updateGenderOption(mGirlContent, mGirlText, mTvFemaleFee, false);
            updateGenderOption(mBothContent, mBothText, mTvBothFee, false);
            updateGenderOption(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
        } else if (genderIndex == 1) {
            updateGenderOption(mBoyContent, mBoyText, mTvMaleFee, false);
            updateGenderOption(mGirlContent, mGirlText, mTvFemaleFee, true);
            updateGenderOption(mBothContent, mBothText, mTvBothFee, false);
            updateGenderOption(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
        } else if (genderIndex == 3) {
            updateGenderOption(mBoyContent, mBoyText, mTvMaleFee, false);
            updateGenderOption(mGirlContent, mGirlText, mTvFemaleFee, false);
            updateGenderOption(mBothContent, mBothText, mTvBothFee, false);
            updateGenderOption(mLgbtqContent, mLgbtqText, mTvLgbtqFee, true);
        } else {
            updateGenderOption(mBoyContent, mBoyText, mTvMaleFee, false);
            updateGenderOption(mGirlContent, mGirlText, mTvFemaleFee, false);
            updateGenderOption(mBothContent, mBothText, mTvBothFee, true);
            updateGenderOption(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
        }
    }

    private void openGenderPurchase(String gender) {
        if (isUnavailable()) {
            return;
        }
        // For users in the new-free group while the one-life offer is showing, the dialog closes
        // and the limited product screen opens instead of the store. The source is
        // preference_video for an empty gender and gender_video otherwise.
        if (user.getGroupNewFreePc() && OneLifeLimitProductHelper.getInstance().isShowOneLife()) {
            dismiss();
            AppConstant.EnterSource source = TextUtils.isEmpty(gender) ? AppConstant.EnterSource.preference_video : AppConstant.EnterSource.gender_video;
            ActivityUtil.startLimitProductActivity(getActivity(), source);
            return;
        }
        if (gemStoreView == null) {
            // Built once per view lifetime. The cast needs the host activity to be a
            // BasePaymentActivity.
            gemStoreView = new GemStoreView(getContext(), (BasePaymentActivity) getActivity(), StoreTip.common);
            gemStoreView.setContainer(this);
        }
        gemStoreView.setGenderToBuy(gender);
        // With the empty gender passed from onBuyBtnClicked, this gives preference_voice; a
        // non-empty gender gives gender_voice.
        AppConstant.EnterSource channel = TextUtils.isEmpty(gender) ? AppConstant.EnterSource.preference_voice : AppConstant.EnterSource.gender_voice;
        gemStoreView.setStoreChannel(channel);
        currentPage = gemStoreView;
        showFilterPage();
    }

    private void showInviteFriends() {
        if (isUnavailable()) {
            return;
        }
        if (inviteFriendsView == null) {
            inviteFriendsView = new InviteFriendsView(getContext(), getActivity());
            inviteFriendsView.setContainer(this);
        }
        // Attaches the page only when it has no parent, so repeated opens do not add it twice.
        if (inviteFriendsView.getParent() == null) {
            mContentTable.addView(inviteFriendsView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        currentPage = inviteFriendsView;
        showFilterPage();
    }

    @Override
    public void onBackClicked() {
        if (currentPage != null) {
            // Copies the page's edits into voiceOption before the redraw, so the main content
            // reflects them.
            currentPage.bindData(voiceOption);
        }
        refreshFilterUi();
        hideFilterPage();
        // Cleared last because hideFilterPage needs currentPage to know which view to slide out.
        currentPage = null;
    }

    private void hideFilterPage() {
        if (currentPage == null) {
            return;
        }
        // The transition starts before the visibility changes so that those changes are animated.
        TransitionManager.beginDelayedTransition(mContentTable, createSlideTransition(currentPage, mMatchFilterContent));
        if (currentPage.getParent() == null) {
            mContentTable.addView(currentPage, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        currentPage.setVisibility(View.GONE);
        mMatchFilterContent.setVisibility(View.VISIBLE);
    }

    @NonNull
    private TransitionSet createSlideTransition(View old, View target) {
        TransitionSet set = new TransitionSet();
        final Transition in = new Slide(Gravity.START);
        in.addTarget(target);
        in.setInterpolator(new LinearInterpolator());

        final Transition out = new Slide(Gravity.END);
        out.addTarget(old);
        out.setInterpolator(new LinearInterpolator());

        set.addTransition(out)
                .addTransition(in)
                .setOrdering(TransitionSet.ORDERING_TOGETHER);
        return set;
    }

    private boolean isUnavailable() {
        // True when the dialog is hidden, detached from a context, or has no view; the page
        // openers then do nothing.
        return !isShowing() || getContext() == null || getView() == null;
    }

    // pins the container to its current height so the slide does not resize it
    private void fixContentHeight() {
        ViewGroup.LayoutParams params = mContentTable.getLayoutParams();
        params.height = mContentTable.getHeight();
        mContentTable.setLayoutParams(params);
    }

    private void showFilterPage() {
        // Runs before the null check, so the height is pinned even when no page is opened.
        fixContentHeight();
        if (currentPage == null) {
            return;
        }
        TransitionManager.beginDelayedTransition(mContentTable, createSlideTransition(currentPage, mMatchFilterContent));
        if (currentPage.getParent() == null) {
            mContentTable.addView(currentPage, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        currentPage.setVisibility(View.VISIBLE);
        mMatchFilterContent.setVisibility(View.GONE);
    }
}
