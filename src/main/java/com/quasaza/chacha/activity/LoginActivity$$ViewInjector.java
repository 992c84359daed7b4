/*
 * Binds the login screen's views into the fields of a LoginActivity: inject looks up each view by
 * resource id in the source and casts it to the field's type, and reset sets the same four fields
 * back to null.
 */
package com.quasaza.chacha.activity;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.androidpagecontrol.PageControl;
import com.quasaza.chacha.R;

public class LoginActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.quasaza.chacha.activity.LoginActivity target, Object source) {
        // Each lookup is required, so a missing view fails here, and the quoted text names the
        // field in that error.
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.pageControl = (PageControl) finder.findRequiredView(source, R.id.page_control, "field 'pageControl'");
        target.contenBg = (RelativeLayout) finder.findRequiredView(source, R.id.content_bg, "field 'contenBg'");
        target.messageText = (TextView) finder.findRequiredView(source, R.id.text_login_message, "field 'messageText'");
    }

    /**
     * Clears exactly the fields that inject sets, so the activity holds no view references
     * afterwards.
     */
    public static void reset(com.quasaza.chacha.activity.LoginActivity target) {
        target.viewPager = null;
        target.pageControl = null;
        target.contenBg = null;
        target.messageText = null;
    }
}
