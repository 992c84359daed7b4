/*
 * Binds the match filter dialog to its layout: the constructor finds views by id, stores most of
 * them into the dialog's fields, and routes clicks and switch changes to the dialog's handler
 * methods. Clicks pass through debouncing listeners, while the three switches use checked-change
 * listeners that call Tracker.c with the button and state before the handler. Each view given a
 * listener is also kept in a field here, so unbind can null the dialog's fields, detach every
 * listener and drop those references; unbind works only once.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.view.MatchTagSelectedView;
import com.quasaza.chacha.app.mvp.regionselected.RegionSelectView;
import com.quasaza.chacha.app.view.CustomTextView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * One instance serves one dialog for one bind and unbind cycle, since unbind nulls target and
 * every kept view.
 */
public class MatchNewFilterTopDialog_ViewBinding implements Unbinder {
    private MatchNewFilterTopDialog target;

    /**
     * Views carrying listeners are kept here as well as, for most of them, in the dialog, because
     * unbind clears the dialog's fields before detaching listeners.
     */
    private View viewBothContent;

    private View viewLgbtqContent;

    private View viewBoyContent;

    private View viewGirlContent;

    private View viewLocalSwitch;

    private View viewAcceptSwitch;

    private View viewTalentSwitch;

    private View viewTalentTitle;

    private View viewRoot;

    private View viewPrimeContent;

    private View viewTagsItem;

    private View viewAddFriend;

    private View viewRegionPreference;

    private View viewBuyBtn;

    private View viewTalentTips;

    /**
     * Must run on the UI thread after source is inflated; a missing id or wrong view type makes a
     * lookup throw, leaving the fields assigned before it in place.
     */
    @UiThread
    public MatchNewFilterTopDialog_ViewBinding(final MatchNewFilterTopDialog target, View source) {
        this.target = target;

        View view;
        // The four option labels; their click targets are the content views bound below.
        target.mBothText = Utils.findRequiredViewAsType(source, R.id.both_text, "field 'mBothText'", TextView.class);
        target.mGirlText = Utils.findRequiredViewAsType(source, R.id.girl_text, "field 'mGirlText'", TextView.class);
        target.mBoyText = Utils.findRequiredViewAsType(source, R.id.boy_text, "field 'mBoyText'", TextView.class);
        target.mLgbtqText = Utils.findRequiredViewAsType(source, R.id.lgbtq_text, "field 'mLgbtqText'", TextView.class);
        // The local view variable is reused for every view that gets a listener; each is copied
        // into its own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.both_content, "field 'mBothContent' and method 'onChooseBoyAndGirlBtnClicked'");
        target.mBothContent = view;
        viewBothContent = view;
        // Each option calls its own handler with the clicked view; deciding between options is
        // left to the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onChooseBoyAndGirlBtnClicked(clickedView);
            }
        });
        // The LGBTQ, boy and girl options follow the same pattern, each with its own handler.
        view = Utils.findRequiredView(source, R.id.lgbtq_content, "field 'mLgbtqContent' and method 'onChooseLgbtqBtnClicked'");
        target.mLgbtqContent = view;
        viewLgbtqContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onChooseLgbtqBtnClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.boy_content, "field 'mBoyContent' and method 'onChooseBoyBtnClicked'");
        target.mBoyContent = view;
        viewBoyContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onChooseBoyBtnClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.girl_content, "field 'mGirlContent' and method 'onChooseGirlBtnClicked'");
        target.mGirlContent = view;
        viewGirlContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onChooseGirlBtnClicked(clickedView);
            }
        });
        // Price texts: one for the gems price, a current fee for each option, and a full fee for
        // the female, male and LGBTQ options but none for the both option.
        target.mGemsTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mGemsTextView'", TextView.class);
        target.mTvMaleFee = Utils.findRequiredViewAsType(source, R.id.tv_male_fee, "field 'mTvMaleFee'", TextView.class);
        target.mTvFemaleFee = Utils.findRequiredViewAsType(source, R.id.tv_female_fee, "field 'mTvFemaleFee'", TextView.class);
        target.mTvLgbtqFee = Utils.findRequiredViewAsType(source, R.id.tv_lgbtq_fee, "field 'mTvLgbtqFee'", TextView.class);
        target.mTvBothFee = Utils.findRequiredViewAsType(source, R.id.tv_both_fee, "field 'mTvBothFee'", TextView.class);
        target.mTvFemaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_female_full_fee, "field 'mTvFemaleFullFee'", TextView.class);
        target.mTvMaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_male_full_fee, "field 'mTvMaleFullFee'", TextView.class);
        target.mTvLgbtqFullFee = Utils.findRequiredViewAsType(source, R.id.tv_lgbtq_full_fee, "field 'mTvLgbtqFullFee'", TextView.class);
        // The flag is an ImageView, while the view stored as mIvRegionSelectedFlagView is a
        // LinearLayout.
        target.mIvRegionSelectedFlag = Utils.findRequiredViewAsType(source, R.id.iv_region_selected_flag, "field 'mIvRegionSelectedFlag'", ImageView.class);
        target.mIvRegionSelectedFlagView = Utils.findRequiredViewAsType(source, R.id.iv_region_selected_flag_view, "field 'mIvRegionSelectedFlagView'", LinearLayout.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        // For switches the view is first found as a plain View, castView then checks it is a
        // SwitchButton, and the raw view is cast to CompoundButton to attach the listener, which
        // throws ClassCastException if it isn't one.
        view = Utils.findRequiredView(source, R.id.local_switch, "field 'mLocalSwitch' and method 'onSwitchLocalChecked'");
        target.mLocalSwitch = Utils.castView(view, R.id.local_switch, "field 'mLocalSwitch'", SwitchButton.class);
        viewLocalSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Checked-change listeners fire for programmatic setChecked calls as well as taps, so
            // the dialog's handlers also run whenever the dialog itself changes a switch after
            // binding.
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Tracker.c receives the button and new state before the dialog's handler, the
                // same order in all three switch listeners.
                Tracker.c(button, isChecked);
                target.onSwitchLocalChecked(isChecked);
            }
        });
        // onSwitchAcceptChecked gets only the new state, not the button.
        view = Utils.findRequiredView(source, R.id.accept_switch, "field 'mAcceptSwitch' and method 'onSwitchAcceptChecked'");
        target.mAcceptSwitch = Utils.castView(view, R.id.accept_switch, "field 'mAcceptSwitch'", SwitchButton.class);
        viewAcceptSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                Tracker.c(button, isChecked);
                target.onSwitchAcceptChecked(isChecked);
            }
        });
        // These two containers get no listener here.
        target.mAcceptContent = Utils.findRequiredView(source, R.id.accept_content, "field 'mAcceptContent'");
        target.mTalentContent = Utils.findRequiredView(source, R.id.talent_content, "field 'mTalentContent'");
        view = Utils.findRequiredView(source, R.id.talent_switch, "field 'mTalentSwitch' and method 'onSwitchTalentChecked'");
        target.mTalentSwitch = Utils.castView(view, R.id.talent_switch, "field 'mTalentSwitch'", SwitchButton.class);
        viewTalentSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                Tracker.c(button, isChecked);
                target.onSwitchTalentChecked(isChecked);
            }
        });
        // The talent title and the talent_tips view both call onTalentTipsClick, so a tap on
        // either runs the same handler.
        view = Utils.findRequiredView(source, R.id.talent_title, "field 'mTalentTitle' and method 'onTalentTipsClick'");
        target.mTalentTitle = Utils.castView(view, R.id.talent_title, "field 'mTalentTitle'", TextView.class);
        viewTalentTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTalentTipsClick();
            }
        });
        target.mTalentAnim = Utils.findRequiredViewAsType(source, R.id.iv_talent_anim, "field 'mTalentAnim'", LottieAnimationView.class);
        target.mLocalContent = Utils.findRequiredView(source, R.id.local_content, "field 'mLocalContent'");
        target.mMatchFilterContent = Utils.findRequiredView(source, R.id.match_filter_content, "field 'mMatchFilterContent'");
        target.mContentTable = Utils.findRequiredViewAsType(source, R.id.content_table, "field 'mContentTable'", FrameLayout.class);
        // The root is stored as a ViewGroup, and clicks on it go to onClickContainer with the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.filter_root_view, "field 'mRootView' and method 'onClickContainer'");
        target.mRootView = Utils.castView(view, R.id.filter_root_view, "field 'mRootView'", ViewGroup.class);
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickContainer(clickedView);
            }
        });
        // The survey and prime description views get no listener; only prime_content below does.
        target.mCompleteSurveyView = Utils.findRequiredView(source, R.id.tv_complete_the_survey, "field 'mCompleteSurveyView'");
        target.mPrimeDes = Utils.findRequiredViewAsType(source, R.id.prime_des, "field 'mPrimeDes'", CustomTextView.class);
        // The prime row passes the clicked view to its handler.
        view = Utils.findRequiredView(source, R.id.prime_content, "field 'mPrimeContent' and method 'onPrimeClicked'");
        target.mPrimeContent = view;
        viewPrimeContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPrimeClicked(clickedView);
            }
        });
        // castView checks the tags row is a RelativeLayout after the plain lookup; its handler
        // takes no arguments.
        view = Utils.findRequiredView(source, R.id.tags_item_parent, "field 'mTagsItemView' and method 'onTagsItemClick'");
        target.mTagsItemView = Utils.castView(view, R.id.tags_item_parent, "field 'mTagsItemView'", RelativeLayout.class);
        viewTagsItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTagsItemClick();
            }
        });
        target.mTagsIcon = Utils.findRequiredViewAsType(source, R.id.tags_icon, "field 'mTagsIcon'", ImageView.class);
        target.mTagTip = Utils.findRequiredViewAsType(source, R.id.tv_tag_tip, "field 'mTagTip'", TextView.class);
        // Scroll wrapper and its content layout, then the limit and no-match views; none of these
        // get listeners.
        target.mSvScrollWrapper = Utils.findRequiredViewAsType(source, R.id.sv_scroll_wrapper, "field 'mSvScrollWrapper'", ScrollView.class);
        target.mLlScrollContent = Utils.findRequiredViewAsType(source, R.id.ll_scroll_content, "field 'mLlScrollContent'", LinearLayout.class);
        target.mLimitMatchTip = Utils.findRequiredViewAsType(source, R.id.tv_limit_match_tip, "field 'mLimitMatchTip'", TextView.class);
        target.mNoMatchDes = Utils.findRequiredViewAsType(source, R.id.tv_no_match_des, "field 'mNoMatchDes'", CustomTextView.class);
        target.mNoMatchTitleIcon = Utils.findRequiredView(source, R.id.iv_no_match_title_icon, "field 'mNoMatchTitleIcon'");
        target.mNoMatchRegionIcon = Utils.findRequiredView(source, R.id.iv_no_match_region_icon, "field 'mNoMatchRegionIcon'");
        // The tag and region selection pages are custom views bound by type, so a layout using
        // another class for these ids throws here.
        target.mTagSelectPage = Utils.findRequiredViewAsType(source, R.id.tag_select_page, "field 'mTagSelectPage'", MatchTagSelectedView.class);
        target.mRegionSelectPage = Utils.findRequiredViewAsType(source, R.id.region_select_page, "field 'mRegionSelectPage'", RegionSelectView.class);
        // The next four views get a listener but no field on the dialog; they are held here only
        // so unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.add_friend, "method 'onAddFriendClick'");
        viewAddFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddFriendClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.region_preference, "method 'onRegionPreferenceClick'");
        viewRegionPreference = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRegionPreferenceClick();
            }
        });
        // onBuyBtnClicked receives the clicked view, unlike the add-friend and region preference
        // handlers.
        view = Utils.findRequiredView(source, R.id.buy_btn, "method 'onBuyBtnClicked'");
        viewBuyBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBuyBtnClicked(clickedView);
            }
        });
        // Second view wired to onTalentTipsClick, alongside the talent title.
        view = Utils.findRequiredView(source, R.id.talent_tips, "method 'onTalentTipsClick'");
        viewTalentTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTalentTipsClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchNewFilterTopDialog target = this.target;
        // Reading target into a local first lets the nulling below use it after the field is
        // cleared; a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field the constructor set on the dialog is nulled, switches included, so the
        // dialog must not use these fields after unbinding.
        target.mBothText = null;
        target.mGirlText = null;
        target.mBoyText = null;
        target.mLgbtqText = null;
        target.mBothContent = null;
        target.mLgbtqContent = null;
        target.mBoyContent = null;
        target.mGirlContent = null;
        target.mGemsTextView = null;
        target.mTvMaleFee = null;
        target.mTvFemaleFee = null;
        target.mTvLgbtqFee = null;
        target.mTvBothFee = null;
        target.mTvFemaleFullFee = null;
        target.mTvMaleFullFee = null;
        target.mTvLgbtqFullFee = null;
        target.mIvRegionSelectedFlag = null;
        target.mIvRegionSelectedFlagView = null;
        target.mTvLocation = null;
        target.mLocalSwitch = null;
        target.mAcceptSwitch = null;
        target.mAcceptContent = null;
        target.mTalentContent = null;
        target.mTalentSwitch = null;
        target.mTalentTitle = null;
        target.mTalentAnim = null;
        target.mLocalContent = null;
        target.mMatchFilterContent = null;
        target.mContentTable = null;
        target.mRootView = null;
        target.mCompleteSurveyView = null;
        target.mPrimeDes = null;
        target.mPrimeContent = null;
        target.mTagsItemView = null;
        target.mTagsIcon = null;
        target.mTagTip = null;
        target.mSvScrollWrapper = null;
        target.mLlScrollContent = null;
        target.mLimitMatchTip = null;
        target.mNoMatchDes = null;
        target.mNoMatchTitleIcon = null;
        target.mNoMatchRegionIcon = null;
        target.mTagSelectPage = null;
        target.mRegionSelectPage = null;

        // Each listener is detached before its stored view reference is dropped: click views lose
        // their OnClickListener and the three switches their checked-change listener.
        viewBothContent.setOnClickListener(null);
        viewBothContent = null;
        viewLgbtqContent.setOnClickListener(null);
        viewLgbtqContent = null;
        viewBoyContent.setOnClickListener(null);
        viewBoyContent = null;
        viewGirlContent.setOnClickListener(null);
        viewGirlContent = null;
        ((CompoundButton) viewLocalSwitch).setOnCheckedChangeListener(null);
        // With the listener gone, a later change to the switch reaches neither the dialog nor
        // Tracker.c.
        viewLocalSwitch = null;
        ((CompoundButton) viewAcceptSwitch).setOnCheckedChangeListener(null);
        viewAcceptSwitch = null;
        ((CompoundButton) viewTalentSwitch).setOnCheckedChangeListener(null);
        viewTalentSwitch = null;
        viewTalentTitle.setOnClickListener(null);
        viewTalentTitle = null;
        // The root is cleared through this binding's field because the dialog's mRootView was
        // already nulled above.
        viewRoot.setOnClickListener(null);
        viewRoot = null;
        viewPrimeContent.setOnClickListener(null);
        viewPrimeContent = null;
        viewTagsItem.setOnClickListener(null);
        viewTagsItem = null;
        viewAddFriend.setOnClickListener(null);
        viewAddFriend = null;
        viewRegionPreference.setOnClickListener(null);
        viewRegionPreference = null;
        viewBuyBtn.setOnClickListener(null);
        viewBuyBtn = null;
        // After this last step every reference this binding held is null.
        viewTalentTips.setOnClickListener(null);
        viewTalentTips = null;
    }
}
