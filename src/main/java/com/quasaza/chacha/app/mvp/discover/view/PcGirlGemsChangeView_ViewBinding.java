/*
 * Connects PcGirlGemsChangeView's annotated fields to the views found by id under the source view,
 * and routes clicks on the tips background to onBackgroundClick. Every lookup is required, so a
 * layout without one of these ids fails at construction with a message naming the field. unbind
 * reverses the work: it nulls each field and detaches the click listener, and a second call throws
 * IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PcGirlGemsChangeView_ViewBinding implements Unbinder {
    private PcGirlGemsChangeView target;
    /**
     * Kept separately so unbind can still reach the view to detach its listener after the target's
     * field has been nulled.
     */
    private View backgroundView;

    @UiThread
    public PcGirlGemsChangeView_ViewBinding(PcGirlGemsChangeView target, View source) {
        this.target = target;

        target.mMoneyTipsView = Utils.findRequiredView(source, R.id.pc_girl_money_tips_content, "field 'mMoneyTipsView'");
        // The typed lookup also casts to the given class, so an id on a view of the wrong type
        // fails here rather than later.
        target.mPcGirlDay = Utils.findRequiredViewAsType(source, R.id.tv_pc_girl_day, "field 'mPcGirlDay'", TextView.class);
        target.mPcGirlLevel = Utils.findRequiredViewAsType(source, R.id.tv_pc_girl_level, "field 'mPcGirlLevel'", TextView.class);
        target.mNoUserDay = Utils.findRequiredViewAsType(source, R.id.tv_pc_girl_no_user_day, "field 'mNoUserDay'", TextView.class);
        target.mNoUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_pc_girl_no_user_level, "field 'mNoUserLevel'", TextView.class);
        target.mUserContent = Utils.findRequiredView(source, R.id.ll_pc_girl_match_user_content, "field 'mUserContent'");
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_pc_girl_user_avatar, "field 'mUserAvatar'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_pc_girl_user_name, "field 'mUserName'", TextView.class);
        target.mUserAge = Utils.findRequiredViewAsType(source, R.id.tv_pc_girl_user_age, "field 'mUserAge'", TextView.class);
        target.mUserFlag = Utils.findRequiredViewAsType(source, R.id.iv_pc_girl_user_flag, "field 'mUserFlag'", ImageView.class);
        target.mUserCountry = Utils.findRequiredViewAsType(source, R.id.tv_pc_girl_user_country, "field 'mUserCountry'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.view_pc_girl_tips, "field 'mBackgroundView' and method 'onBackgroundClick'");
        target.mBackgroundView = view;
        backgroundView = view;
        // The debouncing listener collapses rapid repeat clicks into one call of
        // onBackgroundClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackgroundClick();
            }
        });
        target.mContainUserContent = Utils.findRequiredView(source, R.id.ll_pc_girl_contain_user_content, "field 'mContainUserContent'");
        target.mNoUserContent = Utils.findRequiredView(source, R.id.ll_pc_girl_no_user_content, "field 'mNoUserContent'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PcGirlGemsChangeView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later unbind sees null and throws instead
        // of running twice.
        this.target = null;

        target.mMoneyTipsView = null;
        target.mPcGirlDay = null;
        target.mPcGirlLevel = null;
        target.mNoUserDay = null;
        target.mNoUserLevel = null;
        target.mUserContent = null;
        target.mUserAvatar = null;
        target.mUserName = null;
        target.mUserAge = null;
        target.mUserFlag = null;
        target.mUserCountry = null;
        target.mBackgroundView = null;
        target.mContainUserContent = null;
        target.mNoUserContent = null;

        // Uses the saved reference, since target.mBackgroundView is already null at this point.
        backgroundView.setOnClickListener(null);
        backgroundView = null;
    }
}
