/*
 * Binds VoiceFilterDialog's fields to the views in its layout and routes clicks on nine views to
 * its handler methods. The constructor looks up each required view by id and stores it on the
 * target. Where a view also takes clicks, it is kept in a local field so unbind can detach its
 * listener. unbind nulls every bound field on the target, then removes each listener, and may run
 * only once.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.mvp.voice.view.VoiceLanguageView;
import com.quasaza.chacha.app.view.CustomTextView;

public class VoiceFilterDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    private VoiceFilterDialog target;

    private View viewRootContainer;

    private View viewBothContent;

    private View viewLgbtqContent;

    private View viewBoyContent;

    private View viewGirlContent;

    private View viewPrimeContent;

    private View viewAddFriend;

    private View viewLanguagePreference;

    private View viewBuy;

    @UiThread
    public VoiceFilterDialog_ViewBinding(VoiceFilterDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, using the quoted description, when
        // the id is absent or the view has the wrong type.
        target.mOptionLanguage = Utils.findRequiredViewAsType(source, R.id.option_language, "field 'mOptionLanguage'", TextView.class);
        View view;
        // The root container is both a field and a click target. Tapping it runs onClickContainer,
        // which reports the preferences and dismisses the dialog.
        view = Utils.findRequiredView(source, R.id.rootContainer, "field 'mRootView' and method 'onClickContainer'");
        target.mRootView = Utils.castView(view, R.id.rootContainer, "field 'mRootView'", ViewGroup.class);
        viewRootContainer = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across its instances. A
        // click on any bound view briefly drops other clicks until the main thread re-enables
        // them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContainer(v);
            }
        });
        target.mMatchFilterContent = Utils.findRequiredView(source, R.id.match_filter_content, "field 'mMatchFilterContent'");
        target.mContentTable = Utils.findRequiredViewAsType(source, R.id.content_table, "field 'mContentTable'", FrameLayout.class);
        target.mGemsTextView = Utils.findRequiredViewAsType(source, R.id.gems_num_text, "field 'mGemsTextView'", TextView.class);
        target.mTvMaleFee = Utils.findRequiredViewAsType(source, R.id.tv_fee_male, "field 'mTvMaleFee'", TextView.class);
        target.mTvFemaleFee = Utils.findRequiredViewAsType(source, R.id.tv_fee_female, "field 'mTvFemaleFee'", TextView.class);
        target.mTvLgbtqFee = Utils.findRequiredViewAsType(source, R.id.tv_fee_lgbt, "field 'mTvLgbtqFee'", TextView.class);
        target.mTvBothFee = Utils.findRequiredViewAsType(source, R.id.tv_fee_both, "field 'mTvBothFee'", TextView.class);
        target.mTvFemaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_fee_female_full, "field 'mTvFemaleFullFee'", TextView.class);
        target.mTvMaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_fee_male_full, "field 'mTvMaleFullFee'", TextView.class);
        target.mTvLgbtqFullFee = Utils.findRequiredViewAsType(source, R.id.tv_fee_lgbt_full, "field 'mTvLgbtqFullFee'", TextView.class);
        target.mBothText = Utils.findRequiredViewAsType(source, R.id.both_text, "field 'mBothText'", TextView.class);
        target.mGirlText = Utils.findRequiredViewAsType(source, R.id.girl_text, "field 'mGirlText'", TextView.class);
        target.mBoyText = Utils.findRequiredViewAsType(source, R.id.boy_text, "field 'mBoyText'", TextView.class);
        target.mLgbtqText = Utils.findRequiredViewAsType(source, R.id.lgbtq_text, "field 'mLgbtqText'", TextView.class);
        // The four gender options are each stored as a field and given a click handler. "Both" is
        // applied inside the dialog, while the others go to its Listener.
        view = Utils.findRequiredView(source, R.id.both_content, "field 'mBothContent' and method 'onChooseBoyAndGirlBtnClicked'");
        target.mBothContent = view;
        viewBothContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseBoyAndGirlBtnClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lgbtq_content, "field 'mLgbtqContent' and method 'onChooseLgbtqBtnClicked'");
        target.mLgbtqContent = view;
        viewLgbtqContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseLgbtqBtnClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.boy_content, "field 'mBoyContent' and method 'onChooseBoyBtnClicked'");
        target.mBoyContent = view;
        viewBoyContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseBoyBtnClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.girl_content, "field 'mGirlContent' and method 'onChooseGirlBtnClicked'");
        target.mGirlContent = view;
        viewGirlContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseGirlBtnClicked(v);
            }
        });
        // These views are looked up only to be stored; refreshFilterUi toggles their visibility.
        target.mVoiceLanguageDevice = Utils.findRequiredView(source, R.id.device, "field 'mVoiceLanguageDevice'");
        target.mPrimeDes = Utils.findRequiredViewAsType(source, R.id.prime_des, "field 'mPrimeDes'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.prime_content, "field 'mPrimeContent' and method 'onPrimeClicked'");
        target.mPrimeContent = view;
        viewPrimeContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrimeClicked(v);
            }
        });
        target.mLimitMatchTip = Utils.findRequiredViewAsType(source, R.id.limit_match_tip, "field 'mLimitMatchTip'", TextView.class);
        target.mNoMatchDes = Utils.findRequiredViewAsType(source, R.id.no_match_des, "field 'mNoMatchDes'", CustomTextView.class);
        target.mNoMatchTitle = Utils.findRequiredView(source, R.id.device_no_match, "field 'mNoMatchTitle'");
        target.mVoiceLanguagePage = Utils.findRequiredViewAsType(source, R.id.voice_language_page, "field 'mVoiceLanguagePage'", VoiceLanguageView.class);
        // These three views are click targets only. The dialog keeps no field for them, so only
        // the local references here let unbind detach their listeners.
        view = Utils.findRequiredView(source, R.id.add_friend_view, "method 'onAddFriendClick'");
        viewAddFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddFriendClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.device_language_preference, "method 'onLanguagePreferenceClick'");
        viewLanguagePreference = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLanguagePreferenceClick();
            }
        });
        // Tapping the gem store view opens the purchase flow through onBuyBtnClicked.
        view = Utils.findRequiredView(source, R.id.gem_store_view, "method 'onBuyBtnClicked'");
        viewBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuyBtnClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceFilterDialog target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, mTvMaleFee is null, so refreshFilterUi returns early if it runs later.
        target.mOptionLanguage = null;
        target.mRootView = null;
        target.mMatchFilterContent = null;
        target.mContentTable = null;
        target.mGemsTextView = null;
        target.mTvMaleFee = null;
        target.mTvFemaleFee = null;
        target.mTvLgbtqFee = null;
        target.mTvBothFee = null;
        target.mTvFemaleFullFee = null;
        target.mTvMaleFullFee = null;
        target.mTvLgbtqFullFee = null;
        target.mBothText = null;
        target.mGirlText = null;
        target.mBoyText = null;
        target.mLgbtqText = null;
        target.mBothContent = null;
        target.mLgbtqContent = null;
        target.mBoyContent = null;
        target.mGirlContent = null;
        target.mVoiceLanguageDevice = null;
        target.mPrimeDes = null;
        target.mPrimeContent = null;
        target.mLimitMatchTip = null;
        target.mNoMatchDes = null;
        target.mNoMatchTitle = null;
        target.mVoiceLanguagePage = null;

        // Removing the listeners stops the views from calling back into the released dialog.
        viewRootContainer.setOnClickListener(null);
        viewRootContainer = null;
        viewBothContent.setOnClickListener(null);
        viewBothContent = null;
        viewLgbtqContent.setOnClickListener(null);
        viewLgbtqContent = null;
        viewBoyContent.setOnClickListener(null);
        viewBoyContent = null;
        viewGirlContent.setOnClickListener(null);
        viewGirlContent = null;
        viewPrimeContent.setOnClickListener(null);
        viewPrimeContent = null;
        viewAddFriend.setOnClickListener(null);
        viewAddFriend = null;
        viewLanguagePreference.setOnClickListener(null);
        viewLanguagePreference = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
    }
}
