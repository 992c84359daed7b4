/*
 * Wires StageSixUserView's fields to the views under a source view by id, and routes report-button
 * clicks to onReportUser. The constructor looks up each view and throws if one is missing or of
 * the wrong type. unbind undoes this exactly once: it nulls every field and detaches the click
 * listener, and a second call throws IllegalStateException.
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

public class StageSixUserView_ViewBinding implements Unbinder {
    private StageSixUserView target;

    /**
     * Holds the report button separately so that unbind can still reach it after target.mReportBtn
     * has been nulled.
     */
    private View reportBtnView;

    @UiThread
    public StageSixUserView_ViewBinding(final StageSixUserView target, View source) {
        this.target = target;

        View view;
        // If the id is absent from source, this description string is used in the error message.
        view = Utils.findRequiredView(source, R.id.iv_report, "field 'mReportBtn' and method 'onReportUser'");
        target.mReportBtn = Utils.castView(view, R.id.iv_report, "field 'mReportBtn'", ImageView.class);
        reportBtnView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; onReportUser
        // then applies DoubleClickUtil as a second check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReportUser();
            }
        });
        target.mMatchUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'mMatchUserAvatar'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
        target.mUserAge = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'mUserAge'", TextView.class);
        target.mUserGender = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'mUserGender'", ImageView.class);
        target.mUserFlag = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mUserFlag'", ImageView.class);
        target.mUserCountry = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'mUserCountry'", TextView.class);
        target.ivAvatarFrame = Utils.findRequiredViewAsType(source, R.id.iv_avatar_frame, "field 'ivAvatarFrame'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StageSixUserView target = this.target;
        // Clearing target first makes unbind one-shot: a repeated call finds null and throws
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReportBtn = null;
        target.mMatchUserAvatar = null;
        target.mUserName = null;
        target.mUserAge = null;
        target.mUserGender = null;
        target.mUserFlag = null;
        target.mUserCountry = null;
        target.ivAvatarFrame = null;

        // Removing the listener drops the anonymous class's captured reference, so the button no
        // longer holds the unbound StageSixUserView.
        reportBtnView.setOnClickListener(null);
        reportBtnView = null;
    }
}
