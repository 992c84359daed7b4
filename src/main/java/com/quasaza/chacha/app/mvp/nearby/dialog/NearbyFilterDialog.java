/*
 * Lets the user edit a nearby filter, gender and an age range, on a private copy of a
 * NearbyOption, and passes that copy to a Listener when the dialog is dismissed. Callers must set
 * the view, presenter and listener and call initOptions before the view is created, because
 * canShowDialog, onViewCreated and onDestroyView use them. onViewCreated pauses the presenter,
 * sets up the age seek bar from the user's age and checks a gender button. onDestroyView resumes
 * the presenter. The two listener fields write each user change straight into the copy.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.NearbyOption;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.swipecard.filter.RangeSeekBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyFilterDialog extends BaseDialog {
    @BindView(R.id.tv_show_me)
    TextView mTvShowMe;

    @BindView(R.id.rg_gender)
    RadioGroup mRgGender;

    @BindView(R.id.rb_guys)
    RadioButton mRbGuys;

    @BindView(R.id.rb_girls)
    RadioButton mRbGirls;

    @BindView(R.id.rb_both)
    RadioButton mRbBoth;

    @BindView(R.id.tv_age)
    TextView mTvAge;

    @BindView(R.id.tv_age_range)
    TextView mTvAgeRange;

    @BindView(R.id.rsb_age)
    RangeSeekBar mRsbAge;

    private NearbyOption option;
    private OldUser user;

    private Listener listener;

    private NearbyContract.Presenter presenter;

    private NearbyContract.View view;

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Bounds of the age seek bar. setupAgeRange overwrites both: 13..24 for users under 18, and
     * 18..50 otherwise.
     */
    private int minAgeLimit;

    private int maxAgeLimit = 50;

    /**
     * Keeps the label and the copy in step with the seek bar. A top value of exactly 50 means an
     * open upper end: it is shown as "min-55+" and stored as maxAge 99. For example, dragging to
     * 25..50 shows "25-55+" and stores 25 and 99. Other values are truncated to int and stored as
     * shown.
     */
    private RangeSeekBar.OnRangeChangedListener rangeChangedListener = new RangeSeekBar.OnRangeChangedListener() {
        @Override
        public void onRangeChanged(RangeSeekBar view, float min, float max) {
            if (max == 50) {
                mTvAgeRange.setText(((int)min) + "-55+");
                option.setMinAge((int) min);
                option.setMaxAge(99);
            } else {
                mTvAgeRange.setText(((int)min) + "-" + ((int)max));
                option.setMinAge((int) min);
                option.setMaxAge((int) max);
            }
        }
    };

    /**
     * Maps the checked button to the gender code "M", "F", or the empty string for both. Any other
     * id leaves the gender unchanged. Every change goes to Tracker.d first.
     */
    private RadioGroup.OnCheckedChangeListener genderChangedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            Tracker.d(radioGroup, i);
            if (radioGroup == mRgGender) {
                switch (i) {
                    case R.id.rb_guys:
                        option.setGender("M");
                        break;
                    case R.id.rb_girls:
                        option.setGender("F");
                        break;
                    case R.id.rb_both:
                        option.setGender("");
                        break;
                    default:
                }
            }
        }
    };

    @Override
    protected boolean canShowDialog() {
        // setView must have been called first, because the view is dereferenced here without a
        // null check.
        return view.isViewActive();
    }

    public void setView(NearbyContract.View view) {
        this.view = view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPresenter(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Copies only gender, min age and max age into a fresh NearbyOption, so the caller's object is
     * not modified and edits reach the caller only through onDismiss. user may be null; the age
     * setup then assumes 18.
     */
    public void initOptions(NearbyOption option, OldUser user) {
        this.option = new NearbyOption();
        this.user = user;
        this.option.setGender(option.getGender());
        this.option.setMaxAge(option.getMaxAge());
        this.option.setMinAge(option.getMinAge());
    }

    /**
     * Chooses the seek bar limits from the user's age. It starts from the stored range if that
     * range is valid for the limits, otherwise from an age-based default, and then clamps the
     * start into the limits. For example, age 16 with no valid stored range gives limits 13..24,
     * default 12..17, clamped to 13..17, label "13-17". Age 30 with a stored 20..99 gives 20..50,
     * label "20-55+".
     */
    private void setupAgeRange(int originAge) {
        if (originAge < 18){
            minAgeLimit = 13;
            maxAgeLimit = 24;
        } else {
            minAgeLimit = 18;
            maxAgeLimit = 50;
        }
        int storeOldLocalValue = originAge;
        int storePrimaryValue;
        int storeDeputyValue;
        if (this.option != null && isValidAgeRange(this.option.getMinAge(), this.option.getMaxAge(), minAgeLimit, maxAgeLimit)) {
            storePrimaryValue = this.option.getMinAge();
            storeDeputyValue = this.option.getMaxAge();
        } else {
            if (storeOldLocalValue < 18) {
                storePrimaryValue = 12;
                storeDeputyValue = 17;
            } else if (storeOldLocalValue < 29) {
                storePrimaryValue = 18;
                storeDeputyValue = 28;
            } else if (storeOldLocalValue < 39) {
                storePrimaryValue = 18;
                storeDeputyValue = 38;
            } else {
                storePrimaryValue = 18;
                storeDeputyValue = 50;
            }
        }
        storePrimaryValue = Math.max(minAgeLimit, storePrimaryValue);
        storeDeputyValue = Math.min(maxAgeLimit, storeDeputyValue);
        logger.debug("limit:{} - {};value:{} - {}", minAgeLimit, maxAgeLimit, storePrimaryValue, storeDeputyValue);
        mRsbAge.setRules(minAgeLimit, maxAgeLimit, 2.0f, 1);
        mRsbAge.setValue(storePrimaryValue, storeDeputyValue);
        // A top value of 50 is labelled as open-ended, the same as in the seek bar callback. This
        // method does not write the clamped values back into option.
        if (storeDeputyValue == 50) {
            mTvAgeRange.setText(storePrimaryValue + "-55+");
        } else {
            mTvAgeRange.setText(storePrimaryValue + "-" + storeDeputyValue);
        }
    }

    /**
     * Accepts a range only when both ends are non-null, max is greater than min, and the range
     * overlaps the limits (max above minAgeLimit and min below maxAgeLimit). For example, 30..30
     * fails because it has zero width, 10..18 fails against limits 18..50, and 20..99 passes.
     */
    private boolean isValidAgeRange(Integer minAge, Integer maxAge, int minAgeLimit, int maxAgeLimit) {
        return (maxAge == null) || (minAge == null) || (maxAge - minAge <= 0) || (maxAge <= minAgeLimit) || (minAge >= maxAgeLimit) ? false : true;
    }

    @Override
    protected int getLayoutId() {
        return 2131558580;
    }

    /**
     * Full-screen window with a transparent background, no dim and no title bar.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content set here is an empty RelativeLayout sized to fill its parent.
        RelativeLayout container = new RelativeLayout(getActivity());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setDimAmount(0.0f);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = 2132017421;
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resumes the presenter that onViewCreated paused.
        presenter.resume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hands back the copy even if the user changed nothing. With no listener set, the edits
        // are dropped.
        if (listener != null) {
            listener.onOptionChanged(option);
        }
    }

    /**
     * The generated binding attaches this method to clicks on root_view.
     */
    @OnClick(R.id.root_view)
    public void onRootClick(View view) {
        dismissDialog();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter stays paused for as long as this dialog's view exists.
        presenter.pause();
        mRsbAge.setOnRangeChangedListener(rangeChangedListener);

        // Without a user, the age is taken as 18, which gives limits 18..50.
        setupAgeRange(user != null ? user.getAge() : 18);

        //设置性别
        switch (option.getGender()) {
            // These cases match the codes written by genderChangedListener. Both the empty string
            // and any unknown value check Both. The gender must be non-null here, because a switch
            // on a null String throws NullPointerException.
            case "M":
                mRbGuys.setChecked(true);
                break;
            case "F":
                mRbGirls.setChecked(true);
                break;
            case "":
                mRbBoth.setChecked(true);
                break;
            default:
                mRbBoth.setChecked(true);
        }

        // Attached only after the initial check, so that setting the starting button does not
        // reach Tracker.d or the option.
        mRgGender.setOnCheckedChangeListener(genderChangedListener);
    }

    /**
     * Receives the edited copy of the option from onDismiss.
     */
    public interface Listener {
        void onOptionChanged(NearbyOption option);
    }
}
