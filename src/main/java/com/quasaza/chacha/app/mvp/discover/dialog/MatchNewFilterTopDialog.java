/*
 * Shows a top-anchored match filter dialog with gender choices and their gem fees, a region
 * preference, match tags, and auto-accept and talent switches. Gem store, invite friends, region
 * select and tag select pages slide in over the main content, tracked in currentPage, and slide
 * back out through onBackClicked. refreshContent redraws every control from the shared
 * OnlineOption, the app config, the talent info and the VIP flag. initData, setListener,
 * setMainView and setPresenter must all be called before the dialog is shown, because the
 * lifecycle methods and refreshContent read those fields without null checks. The presenter is
 * paused while the view exists and resumed when it is destroyed.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.MatchTag;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.VideoTalentInfo;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.mvp.discover.view.MatchTagSelectedView;
import com.quasaza.chacha.app.mvp.invitefriend.InviteFriendsView;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.mvp.regionselected.RegionSelectView;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.store.ui.GemStoreView;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.matchfilter.FilterPage;
import com.quasaza.chacha.app.widget.matchfilter.PageContainer;
import com.quasaza.chacha.app.widget.menu.MenuUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the PageContainer for every sub-page, so a page's back action lands in onBackClicked. It
 * also listens to the tag page, whose updates arrive in onTagsUpdated.
 */
public class MatchNewFilterTopDialog extends BaseDialog implements MatchTagSelectedView.OnMatchTagUpdateListener, PageContainer {
    /**
     * Package-visible and static so that RegionFlagCallback can log through the same logger.
     */
    static final Logger logger = LoggerFactory.getLogger(MatchNewFilterTopDialog.class);

    @BindView(R.id.view_match_filter_root)
    ViewGroup mRootView;

    @BindView(R.id.tv_male_fee)
    TextView mTvMaleFee;
    @BindView(R.id.tv_female_fee)
    TextView mTvFemaleFee;
    @BindView(R.id.tv_female_full_fee)
    TextView mTvFemaleFullFee;
    @BindView(R.id.tv_male_full_fee)
    TextView mTvMaleFullFee;
    @BindView(R.id.tv_lgbtq_full_fee)
    TextView mTvLgbtqFullFee;
    @BindView(R.id.tv_lgbtq_fee)
    TextView mTvLgbtqFee;
    @BindView(R.id.tv_both_fee)
    TextView mTvBothFee;
    @BindView(R.id.tv_location)
    TextView mTvLocation;

    @BindView(R.id.container_boy)
    View mBoyContent;
    @BindView(R.id.tv_boy)
    TextView mBoyText;
    @BindView(R.id.container_girl)
    View mGirlContent;
    @BindView(R.id.tv_girls)
    TextView mGirlText;
    @BindView(R.id.container_lgbtq)
    View mLgbtqContent;
    @BindView(R.id.tv_lgbtq)
    TextView mLgbtqText;
    @BindView(R.id.container_both)
    View mBothContent;
    @BindView(R.id.tv_both)
    TextView mBothText;
    @BindView(R.id.layout_complete_survey)
    View mCompleteSurveyView;
    @BindView(R.id.tv_gems)
    TextView mGemsTextView;
    @BindView(R.id.ll_scroll_content)
    LinearLayout mLlScrollContent;
    @BindView(R.id.sv_scroll_wrapper)
    ScrollView mSvScrollWrapper;
    @BindView(R.id.content_view)
    FrameLayout mContentTable;
    @BindView(R.id.match_filter_content)
    View mMatchFilterContent;
    @BindView(R.id.tv_no_match)
    CustomTextView mNoMatchDes;
    @BindView(R.id.iv_no_match)
    View mNoMatchTitleIcon;
    @BindView(R.id.iv_no_match_from_region)
    View mNoMatchRegionIcon;
    @BindView(R.id.iv_region_flag)
    ImageView mIvRegionSelectedFlag;
    @BindView(R.id.iv_region_flag_view)
    LinearLayout mIvRegionSelectedFlagView;
    @BindView(R.id.tv_limit_match_tip)
    TextView mLimitMatchTip;
    @BindView(R.id.ll_area_select)
    RegionSelectView mRegionSelectPage;
    @BindView(R.id.rl_tags_item_view)
    RelativeLayout mTagsItemView;
    @BindView(R.id.iv_tags)
    ImageView mTagsIcon;
    @BindView(R.id.switch_auto_accept)
    SwitchButton mAcceptSwitch;
    @BindView(R.id.container_auto_accept)
    View mAcceptContent;
    @BindView(R.id.tv_talent_title)
    TextView mTalentTitle;
    @BindView(R.id.switch_talent)
    SwitchButton mTalentSwitch;
    @BindView(R.id.container_talent)
    View mTalentContent;
    @BindView(R.id.talent_anim_view)
    LottieAnimationView mTalentAnim;
    @BindView(R.id.switch_local)
    SwitchButton mLocalSwitch;
    @BindView(R.id.container_local)
    View mLocalContent;
    @BindView(R.id.tag_select_page)
    MatchTagSelectedView mTagSelectPage;
    @BindView(R.id.tv_tag_tip)
    TextView mTagTip;
    @BindView(R.id.match_filter_container)
    View mPrimeContent;
    @BindView(R.id.tv_prime_des)
    CustomTextView mPrimeDes;

    private OldUser user;
    /**
     * Package-visible so RegionFlagCallback can write region names and flags into it. The same
     * object is handed back to the listener in onFilterClosed.
     */
    OnlineOption option;
    /**
     * Decides whether the prime banner shows and which fee is shown as the normal price.
     */
    private boolean isVip;
    private AppConfigInformation appConfig;
    private DiscoverContract.MainView mainView;
    private DiscoverContract.Presenter presenter;
    /**
     * noMatch, limitMatch and talentDisabled only drive what refreshContent shows: the no-match
     * hints, the limit tip, and forcing the talent switch off. onDestroyView resets all three to
     * false.
     */
    private boolean noMatch;
    private boolean limitMatch;
    private boolean talentDisabled;
    private VideoTalentInfo talentInfo;
    private Listener listener;
    private GemStoreView gemStoreView;
    private InviteFriendsView inviteFriendsView;
    /**
     * Null while the main filter content is showing, and the active sub-page otherwise. The back
     * button and onBackClicked branch on this field.
     */
    private FilterPage currentPage;
    /**
     * The placeholder uses the same drawable that loadTagIcon shows when there are no tags, so the
     * icon looks the same while a tag image loads.
     */
    private RequestOptions glideOptions = new RequestOptions().dontAnimate().centerCrop().placeholder(2131231518);
    // Cuts the scroll wrapper at the middle of the last visible item that fits, so the list shows it can scroll
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        // The content height at the last cut. A later pass with the same content height skips the
        // cut and lets the draw go ahead, which keeps the listener from cutting on every frame.
        private int lastContentHeight;

        @Override
        public boolean onPreDraw() {
            // Acts only when the list is taller than its wrapper, meaning it actually scrolls.
            if (mSvScrollWrapper != null && mLlScrollContent != null
                    && mSvScrollWrapper.getHeight() < mLlScrollContent.getHeight()
                    && mLlScrollContent.getHeight() != lastContentHeight) {
                // The wrapper is first reset to wrap content and this draw is
                // cancelled, so the next pass measures it at its natural height and not at an
                // earlier cut height.
                if (mSvScrollWrapper.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mSvScrollWrapper.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mSvScrollWrapper.setLayoutParams(mSvScrollWrapper.getLayoutParams());
                    return false;
                }
                // Records the height before cutting, so the redraw that the cut triggers passes
                // straight through.
                lastContentHeight = mLlScrollContent.getHeight();
                int childCount = mLlScrollContent.getChildCount();
                // Walks from the bottom up and stops at the first visible, measured child whose
                // midpoint lies inside the wrapper. Example: wrapper 500 px and three 200 px
                // children at tops 0, 200 and 400 give midpoints 500, 300 and 100. The last is
                // skipped because 500 is not below 500, so the wrapper becomes 300 px tall.
                for (int position = childCount - 1; position >= 0; position--) {
                    View child = mLlScrollContent.getChildAt(position);
                    if (child.getVisibility() != View.VISIBLE || child.getHeight() == 0) {
                        continue;
                    }

                    int item_middle = child.getTop() + child.getHeight() / 2;
                    if (item_middle >= mSvScrollWrapper.getHeight()) {
                        continue;
                    }
                    ViewGroup.LayoutParams layoutParams = mSvScrollWrapper.getLayoutParams();
                    layoutParams.height = item_middle;
                    mSvScrollWrapper.setLayoutParams(layoutParams);
                    logger.error("onPreDraw(): contentHeight = {},wrapperHeight = {}，item_middle = {}",
                            mLlScrollContent.getHeight(),
                            mSvScrollWrapper.getHeight(),
                            item_middle);
                    // Cancels this draw so the new height is laid out before anything is drawn.
                    return false;
                }
            }
            return true;
        }
    };

    @Override
    protected int getLayoutId() {
        return 2131558550;
    }

    @Override
    protected boolean isHostActive() {
        // Needs setMainView to have been called first.
        return mainView.isActive();
    }

    @Override
    public void onTagsUpdated() {
        // Shows the tags row before refreshing, because loadTagIcon only sets the icon while that
        // row is visible.
        mTagsItemView.setVisibility(View.VISIBLE);
        refreshContent();
    }

    @Override
    protected void onBackPressed() {
        // With a sub-page open, back returns to the main content; only a second back dismisses the
        // dialog.
        if (currentPage != null) {
            onBackClicked();
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.container_prime)
    public void onPrimeClicked(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        String source = "preferences_voice";
        ActivityUtil.openPrimeActivity(getLifecycleActivity(), source);

        afterAction();
    }

    @OnClick(R.id.container_title)
    public void onClickContainer(View view) {
        if (currentPage != null) {
            // Rebinds the open page and restores the main content before dismissing. listener is
            // used without a null check here, so it must have been set.
            currentPage.bindData(option);
            currentPage.setVisibility(View.GONE);
            mMatchFilterContent.setVisibility(View.VISIBLE);
        }
        dismiss();
        listener.onFilterClosed(option, user);
    }

    @OnClick(R.id.container_boy)
    public void onChooseBoyBtnClicked(View view) {
        listener.onChooseBoy();
        afterAction();
    }

    @OnClick(R.id.container_girl)
    public void onChooseGirlBtnClicked(View view) {
        listener.onChooseGirl();
        afterAction();
    }

    @OnClick(R.id.container_lgbtq)
    public void onChooseLgbtqBtnClicked(View view) {
        listener.onChooseLgbtq();
        afterAction();
    }

    @OnClick(R.id.container_both)
    public void onChooseBoyAndGirlBtnClicked(View view) {
        // Unlike the other gender buttons, this one writes the option directly. The empty gender
        // falls through to the "both" tab in refreshContent, because only "M", "F" and "L" select
        // another tab.
        selectGender(2);
        option.setGender("");
        afterAction();
    }

    @OnClick(R.id.container_buy_btn)
    public void onBuyBtnClicked(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // An empty gender makes openGemStore use the preference_video source and channel instead
        // of gender_video.
        openGemStore("");
        afterAction();
    }

    @OnClick(R.id.container_region)
    public void onRegionPreferenceClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        openRegionSelect();
        afterAction();
    }

    @OnClick(R.id.container_tags_item)
    public void onTagsItemClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        openTagSelect();
        afterAction();
    }

    @OnCheckedChanged({R.id.switch_auto_accept})
    public void onSwitchAcceptChecked(boolean isChecked) {
        // Analytics are logged only when a listener is set, so a toggle without a listener records
        // nothing.
        if (listener != null) {
            listener.onAcceptChanged(isChecked);
            String result = isChecked ? "turn_on" : "turn_off";
            String source = "preference";
            AnalyticsUtil.getInstance().logEvent("AUTO_ACCEPT", "result", result, "source", source);
            DwhAnalyticUtil.getInstance().logEvent("AUTO_ACCEPT", "result", result, "source", source);
        }
    }

    @OnCheckedChanged(R.id.switch_local)
    public void onSwitchLocalChecked(boolean isChecked) {
        // Writes "local" or "world" into the option and shows that word in the location text.
        updateLocation(isChecked);
    }

    @OnCheckedChanged(R.id.switch_talent)
    public void onSwitchTalentChecked(boolean isChecked) {
        // Without talent info the toggle is ignored entirely, and the listener is not told.
        if (talentInfo == null) {
            return;
        }
        if (listener != null) {
            listener.onTalentChanged(isChecked);
        }
        if (isChecked) {
            // Turning talent on clears the first-show flag, so the hint animation never returns.
            SharedPrefUtils.getInstance().putBoolean("IS_FIRST_SHOW_TALENT_BASE_GROUP_ANIM", false);
            mTalentAnim.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.container_add_friend_btn})
    public void onAddFriendClick() {
        openInviteFriends();
        String eventName = "FREE_GEMS_ENTER";
        String entrance = "entrance";
        String source = "discovery_gender_option";
        AnalyticsUtil.getInstance().logEvent(eventName, entrance, source);
        DwhAnalyticUtil.getInstance().logEvent(eventName, entrance, source);

        afterAction();
    }

    @OnClick(R.id.tv_talent_tips)
    public void onTalentTipsClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (talentInfo != null) {
            MenuUtil.showTipsPopup(getContext(), mTalentContent, talentInfo.getSwitchTips());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        logger.debug("onViewCreated :{}", option);
        // Each [prime], [gem] or [img] marker in the loaded strings is replaced by an inline image
        // at the given dp size.
        mPrimeDes.setText(ResourceUtil.getString(2131952322, appConfig.getMatchFilterFee_VIP()));
        SpannableUtil.replaceWithImage(mPrimeDes, "[prime]", 2131231536, DensityUtil.dpToPx(51), DensityUtil.dpToPx(20));
        SpannableUtil.replaceWithImage(mPrimeDes, "[gem]", 2131231296, DensityUtil.dpToPx(16), DensityUtil.dpToPx(16));

        mLimitMatchTip.setText(ResourceUtil.getString(2131952203));
        SpannableUtil.replaceWithImage(mLimitMatchTip, "[prime]", 2131231534, DensityUtil.dpToPx(41), DensityUtil.dpToPx(16));

        mNoMatchDes.setText(ResourceUtil.getString(2131951875));
        SpannableUtil.replaceWithImage(mNoMatchDes, "[img]", 2131231715, DensityUtil.dpToPx(16), DensityUtil.dpToPx(16));

        // Pushes the content down by a quarter of the screen height; for a 2000 px screen that is
        // 500 px. fixContentHeight sets this padding back to zero when a sub-page opens.
        mRootView.setPadding(0, (int) (0.25 * WindowUtil.getScreenHeight()), 0, 0);
        setTouchOutsideCancelable(true);
        refreshContent();
        updateSurveyView();

        mTagSelectPage.setListener(this);
        // Registered after the first refresh so the first cut measures filled content.
        // onDestroyView removes it again.
        mRootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onBackClicked() {
        if (currentPage != null) {
            // Pushes the shared option back into the page before leaving it. The tag tip is hidden
            // only when leaving the tag page.
            currentPage.bindData(option);

            if (currentPage instanceof MatchTagSelectedView) {
                mTagTip.setVisibility(View.GONE);
            }
        }
        refreshContent();
        // hideFilterPage reads currentPage, so currentPage is cleared only after it runs.
        hideFilterPage();
        currentPage = null;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setDimAmount(0.72f);
        dialog.getWindow().getAttributes().windowAnimations = 2132017416;
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with presenter.resume in onDestroyView, so the presenter stays paused for exactly
        // as long as this view exists.
        presenter.pause();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Resets the one-shot flags so the next time the dialog opens it starts without no-match,
        // limit or talent-disabled states.
        noMatch = false;
        talentDisabled = false;
        limitMatch = false;
        presenter.resume();
        // Marks the talent animation as already shown once the dialog has been open.
        SharedPrefUtils.getInstance().putBoolean("IS_FIRST_SHOW_TALENT_BASE_GROUP_ANIM", false);

        // Sub-pages are released here and recreated lazily by openGemStore and openInviteFriends
        // on the next open.
        if (gemStoreView != null) {
            gemStoreView.release();
            gemStoreView = null;
        }

        if (inviteFriendsView != null) {
            inviteFriendsView.destroyView();
            inviteFriendsView = null;
        }

        if (preDrawListener != null && mRootView != null) {
            mRootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }

        super.onDestroyView();
    }

    private void updateSurveyView() {
        // Only male users who registered recently and have not seen the guide get the survey. The
        // guide flag is set true right after the check whatever the outcome, so it can show on the
        // first open at most.
        boolean isShowCompleteSurvey = user.isMale() && user.isNewRegistration() &&
                !SharedPrefUtils.getInstance().getBoolean("HAS_SHOWN_GUY_FIRST_GUIDE", false);
        mCompleteSurveyView.setVisibility(isShowCompleteSurvey ? View.VISIBLE : View.GONE);
        SharedPrefUtils.getInstance().putBoolean("HAS_SHOWN_GUY_FIRST_GUIDE", true);
    }

    private void showTagTip() {
        // The tag tip appears and animates only the first time the tag page opens; after that it
        // stays hidden.
        boolean isFirst = SharedPrefUtils.getInstance().getBoolean("IS_FIRST_SHOW_MATCH_TAG_DAILOG_TIP", true);
        if (isFirst) {
            mTagTip.setVisibility(View.VISIBLE);
            DiscoverAnimationHelper.getInstance().startTipAnimation(mTagTip);
            SharedPrefUtils.getInstance().putBoolean("IS_FIRST_SHOW_MATCH_TAG_DAILOG_TIP", false);
        } else {
            mTagTip.setVisibility(View.GONE);
        }
    }

    private void afterAction(){
    }

    private boolean isNotReady() {
        // The open methods return without doing anything while this is true, so no page is built
        // for a dialog that is hidden or has no view.
        return !isDialogShowing() || getContext() == null || getView() == null;
    }

    private void fixContentHeight(){
        // Pins the content frame at its current pixel height and drops the top padding, so the
        // frame keeps its size whatever the height of the sub-page added into it.
        ViewGroup.LayoutParams oldLayoutParams = mContentTable.getLayoutParams();
        int fixedHeight = mContentTable.getHeight();
        oldLayoutParams.height = fixedHeight;
        mContentTable.setLayoutParams(oldLayoutParams);
        mRootView.setPadding(0,0,0,0);
    }

    private void showFilterPage(){
        // Runs before the null check, so the frame is pinned even when no page is set.
        fixContentHeight();
        if(currentPage == null){
            return;
        }
        // The transition must begin before the visibility changes so that both changes are
        // animated. The page is added to the frame only on its first use.
        TransitionManager.beginDelayedTransition(mContentTable, createSlideTransition(currentPage, mMatchFilterContent));
        if(currentPage.getParent() == null){
            mContentTable.addView(currentPage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        currentPage.setVisibility(View.VISIBLE);
        mMatchFilterContent.setVisibility(View.GONE);
    }

    private void refreshContent(){
        if (getView() == null || mTvMaleFee == null) {
            return;
        }
        mPrimeContent.setVisibility(isVip ? View.GONE : View.VISIBLE);

        // A VIP sees the VIP fee as the price and the regular fee struck through next to it. For
        // example, with a fee of 10 and a VIP fee of 5, a VIP sees "5" and a struck "10"; a
        // non-VIP sees "10" with empty struck text.
        String normalFee = String.valueOf(isVip ? appConfig.getMatchFilterFee_VIP() : appConfig.getMatchFilterFee());
        String vipFee = "";
        mTvMaleFee.setText(normalFee);
        mTvFemaleFee.setText(normalFee);
        mTvLgbtqFee.setText(normalFee);

        if (isVip) {
            vipFee = String.valueOf(appConfig.getMatchFilterFee());
        }
        mTvFemaleFullFee.setPaintFlags(mTvFemaleFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvMaleFullFee.setPaintFlags(mTvFemaleFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvLgbtqFullFee.setPaintFlags(mTvFemaleFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvFemaleFullFee.setText(vipFee);
        mTvMaleFullFee.setText(vipFee);
        mTvLgbtqFullFee.setText(vipFee);

        // "M", "F" and "L" map to tabs 0, 1 and 3; a null, empty or other value maps to "both".
        String gender = option.getGender();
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

        if (noMatch) {
            mNoMatchDes.setVisibility(View.VISIBLE);
            mNoMatchTitleIcon.setVisibility(View.VISIBLE);
            mNoMatchRegionIcon.setVisibility(View.VISIBLE);

        } else {
            mNoMatchDes.setVisibility(View.GONE);
            mNoMatchTitleIcon.setVisibility(View.GONE);
            mNoMatchRegionIcon.setVisibility(View.GONE);
        }

        if (limitMatch) {
            mLimitMatchTip.setVisibility(View.VISIBLE);
        } else {
            mLimitMatchTip.setVisibility(View.GONE);
        }

        logger.debug("region select code:{}, flag:{}", option.getRegionList(), option.getRegionFlagList());
        // The local option shows a single fixed icon. Otherwise up to three flags are shown when
        // both the region and flag lists are non-empty, with five flags giving three images; if
        // either list is empty, a default icon is shown.
        if (option.isLocalOption()) {
            mIvRegionSelectedFlag.setVisibility(View.VISIBLE);
            mIvRegionSelectedFlagView.setVisibility(View.GONE);
            mIvRegionSelectedFlag.setImageResource(2131231443);
        } else {
            if (option.getRegionList() != null && option.getRegionList().size() > 0 && option.getRegionFlagList() != null && option.getRegionFlagList().size() > 0) {
                // at most three flags are shown
                int count = 3;
                if (option.getRegionFlagList().size() <= 3) {
                    count = option.getRegionFlagList().size();
                }
                // Clears the flags added by the previous refresh so that flags are not duplicated.
                mIvRegionSelectedFlagView.removeAllViews();
                for (int index = 0; index < count; index++) {
                    ImageView iv = new ImageView(this.getLifecycleActivity());
                    iv.setImageResource(option.getRegionFlagList().get(index));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(16), DensityUtil.dpToPx(16));
                    params.gravity = Gravity.CENTER;
                    params.leftMargin = DensityUtil.dpToPx(4);
                    mIvRegionSelectedFlagView.addView(iv, index, params);
                }
                mIvRegionSelectedFlagView.setVisibility(View.VISIBLE);
                mIvRegionSelectedFlag.setVisibility(View.GONE);
            } else {
                mIvRegionSelectedFlag.setVisibility(View.VISIBLE);
                mIvRegionSelectedFlagView.setVisibility(View.GONE);
                mIvRegionSelectedFlag.setImageResource(2131231542);
            }
        }

        // Setting the switch without an event keeps a refresh from firing onSwitchAcceptChecked
        // and logging analytics.
        mAcceptSwitch.setCheckedNoEvent(appConfig.isAutoAccept());
        mAcceptContent.setVisibility(appConfig.isShowAutoAccept() ? View.VISIBLE : View.GONE);

        // talentInfo must be non-null here, unlike in onSwitchTalentChecked, which guards against
        // null.
        mTalentTitle.setText(talentInfo.getSwitchTitle());
        boolean enableTalent = talentInfo.isEnableMatch();
        logger.debug("show talent :{}", talentInfo);
        // Unlike the accept switch, this goes through the checked-change callback when the state
        // changes, so a refresh can reach listener.onTalentChanged.
        mTalentSwitch.setChecked(enableTalent);
        if (talentDisabled) {
            mTalentSwitch.setChecked(false);
        }
        mTalentContent.setVisibility(talentInfo.isShowSwitch() ? View.VISIBLE : View.GONE);

        loadTagIcon(mTagSelectPage.getMatchedTags(option));

        // The hint animation shows in three cases: first-time base-group users whose talent is
        // off; talent off with no match; or talent disabled while enabled for a user outside the
        // base group.
        boolean showTalentAnim = SharedPrefUtils.getInstance().getBoolean("IS_FIRST_SHOW_TALENT_BASE_GROUP_ANIM", true) && talentInfo.isTalentBaseGroup();
        boolean enableShowAnim = (showTalentAnim && !enableTalent) || (!enableTalent && noMatch) || (talentDisabled && enableTalent && !talentInfo.isTalentBaseGroup());
        mTalentAnim.setVisibility(enableShowAnim ? View.VISIBLE : View.GONE);

    }

    private void setGenderTab(View layout, TextView titleTv, TextView priceTv, boolean selected) {
        layout.setSelected(selected);
        // Title and price share the same selected colour but use different unselected colours.
        titleTv.setTextColor(ResourceUtil.getColor(selected ? 2131100187 : 2131099872));
        priceTv.setTextColor(ResourceUtil.getColor(selected ? 2131100187 : 2131099922));
    }

    // 0: boys, 1: girls, 3: LGBTQ, anything else: both
    private void selectGender(int genderType) {
        if (genderType == 0) {
            setGenderTab(mBoyContent, mBoyText, mTvMaleFee, true);
            setGenderTab(mGirlContent, mGirlText, mTvFemaleFee, false);
            setGenderTab(mBothContent, mBothText, mTvBothFee, false);
            setGenderTab(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
        } else if (genderType == 1) {
            setGenderTab(mBoyContent, mBoyText, mTvMaleFee, false);
            setGenderTab(mGirlContent, mGirlText, mTvFemaleFee, true);
            setGenderTab(mBothContent, mBothText, mTvBothFee, false);
            setGenderTab(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
        } else if (genderType != 3) {
            setGenderTab(mBoyContent, mBoyText, mTvMaleFee, false);
            setGenderTab(mGirlContent, mGirlText, mTvFemaleFee, false);
            setGenderTab(mBothContent, mBothText, mTvBothFee, true);
            setGenderTab(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
        } else {
            setGenderTab(mBoyContent, mBoyText, mTvMaleFee, false);
            setGenderTab(mGirlContent, mGirlText, mTvFemaleFee, false);
            setGenderTab(mBothContent, mBothText, mTvBothFee, false);
            setGenderTab(mLgbtqContent, mLgbtqText, mTvLgbtqFee, true);
        }
    }

    private void loadTagIcon(List<MatchTag> tags) {
        // Nothing changes if tags is null or the row is hidden. Glide is given the application
        // context, so the load is not bound to the dialog's lifecycle.
        if (tags != null && mTagsItemView.getVisibility() == View.VISIBLE) {
            mTagsIcon.setVisibility(View.VISIBLE);

            // With no tags the icon falls back to the placeholder drawable; a single tag shows its
            // own icon.
            if (tags.size() == 0) {
                mTagsIcon.setImageResource(2131231518);
            } else if (tags.size() == 1) {
                Glide.with(CCApplication.getInstance())
                        .load(tags.get(0).getIcon())
                        .apply(glideOptions)
                        .into(mTagsIcon);
            } else {

                // prefer a tag of type 3, else the first one
                MatchTag showMatchTag = tags.get(0);
                for (MatchTag matchTag : tags) {
                    if (3 == matchTag.getType()) {
                        showMatchTag = matchTag;
                        break;
                    }
                }

                Glide.with(CCApplication.getInstance())
                        .load(showMatchTag.getIcon())
                        .apply(glideOptions)
                        .into(mTagsIcon);
            }
        }
    }

    private void openGemStore(String gender) {
        if (isNotReady()) {
            return;
        }
        // Users in the new free group are sent to the one-time limited store instead, and the
        // dialog closes, as long as that product is still available.
        if (user.getGroupNewFreePc() && OneLifeLimitProductHelper.getInstance().isProductAvailable()) {
            this.dismiss();
            String source = TextUtils.isEmpty(gender) ? AppConstant.EnterSource.preference_video : AppConstant.EnterSource.gender_video;
            ActivityUtil.openLimitProductStore(getLifecycleActivity(), source);
            return;
        }

        // Created once and reused on later opens until onDestroyView releases it.
        if (gemStoreView == null) {
            gemStoreView = new GemStoreView(getContext(), (BasePaymentActivity) getLifecycleActivity(), StoreTip.common);
            gemStoreView.setContainer(this);
        }
        gemStoreView.setGenderToBuy(gender);
        gemStoreView.setStoreChannel(TextUtils.isEmpty(gender) ? AppConstant.EnterSource.preference_video : AppConstant.EnterSource.gender_video);
        currentPage = gemStoreView;
        showFilterPage();
    }

    private void openInviteFriends() {
        if (isNotReady()) {
            return;
        }
        if (inviteFriendsView == null) {
            inviteFriendsView = new InviteFriendsView(getContext(), getLifecycleActivity());
            inviteFriendsView.setContainer(this);
        }
        currentPage = inviteFriendsView;
        showFilterPage();
    }

    private void hideFilterPage(){
        if(currentPage == null){
            return;
        }
        // Reuses the same slide set; reversing the visibility changes reverses the direction, so
        // the page slides out to the end and the main content slides back in from the start.
        TransitionManager.beginDelayedTransition(mContentTable, createSlideTransition(currentPage, mMatchFilterContent));
        if(currentPage.getParent() == null){
            mContentTable.addView(currentPage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        currentPage.setVisibility(View.GONE);
        mMatchFilterContent.setVisibility(View.VISIBLE);
    }

    @NonNull
    private TransitionSet createSlideTransition(View target, View matchView) {
        TransitionSet transitionSet = new TransitionSet();
        // The main content slides out toward the start while the page slides in from the end, both
        // at the same time with linear timing.
        Transition slideLeft = new Slide(Gravity.START);
        slideLeft.addTarget(matchView);
        slideLeft.setInterpolator(new LinearInterpolator());
        Transition slideFromRight = new Slide(Gravity.END);
        slideFromRight.addTarget(target);
        slideFromRight.setInterpolator(new LinearInterpolator());
        transitionSet.addTransition(slideFromRight).addTransition(slideLeft).setOrdering(TransitionSet.ORDERING_TOGETHER);
        return transitionSet;
    }

    private void updateLocation(boolean isLocal) {
        if (isLocal) {
            option.setLocation("local");
        } else {
            option.setLocation("world");
        }
        mTvLocation.setText(option.getLocation());
    }

    public void openRegionSelect() {
        if (isNotReady()) {
            return;
        }
        // The region page is part of the layout rather than created here. It is set up again on
        // every open, so it reflects the current option.
        mRegionSelectPage.setContainer(this);
        mRegionSelectPage.setup(option, user, this);
        currentPage = mRegionSelectPage;
        showFilterPage();
    }

    public void openTagSelect() {
        if (isNotReady()) {
            return;
        }
        mTagSelectPage.setContainer(this);
        mTagSelectPage.bind(option, user, this);
        currentPage = mTagSelectPage;
        showFilterPage();

        // Runs after the page is shown, so the tip is animated on the visible tag page.
        showTagTip();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMainView(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The option is held as given, so the selections made here reach onFilterClosed in that
     * object.
     */
    public void initData(OldUser user, OnlineOption option, AppConfigInformation appConfig, VideoTalentInfo talentInfo) {
        this.user = user;
        this.option = option;
        this.appConfig = appConfig;
        this.talentInfo = talentInfo;
    }

    /**
     * Boy, girl and LGBTQ choices are left to the host, while "both" is set here. onFilterClosed
     * receives the same option object the dialog edited.
     */
    public interface Listener {
        void onChooseBoy();

        void onChooseGirl();

        void onChooseLgbtq();

        void onFilterClosed(OnlineOption option, OldUser user);

        void onAcceptChanged(boolean isChecked);

        void onTalentChanged(boolean isChecked);
    }
}
