/*
 * Binds RetrieveMethodsActivity's four view fields and routes clicks on the back arrow, the
 * Facebook button and the Google button to its three handlers. unbind undoes all of it. It runs
 * from ButterKnife.bind(this) in the activity's onCreate, after setContentView. Every id is
 * required, so a layout that lacks one throws with the field named in the message. The three
 * clickable views are held so their listeners can be removed on unbind.
 */
package com.quasaza.chacha.app.mvp.login.retrieveaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RetrieveMethodsActivity_ViewBinding implements Unbinder {
    private RetrieveMethodsActivity target;

    /**
     * Held only for unbind; the page title has no click handler and so has no matching field.
     */
    private View viewBackBtn;

    private View viewFacebookBtn;

    private View viewGoogleBtn;

    @UiThread
    public RetrieveMethodsActivity_ViewBinding(final RetrieveMethodsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_left, "field 'mBackBtn' and method 'onBackBtnClicked'");
        target.mBackBtn = Utils.castView(view, R.id.iv_back_left, "field 'mBackBtn'", ImageView.class);
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onBackBtnClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mPageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fb_btn, "field 'mFacebookBtn' and method 'onFacebookBtnClicked'");
        target.mFacebookBtn = Utils.castView(view, R.id.fb_btn, "field 'mFacebookBtn'", LinearLayout.class);
        viewFacebookBtn = view;
        // Both login buttons get listeners even when onCreate hides them with GONE; a view that is
        // gone receives no taps, so no handler runs for a hidden method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onFacebookBtnClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.google_btn, "field 'mGoogleBtn' and method 'onGoogleBtnClicked'");
        target.mGoogleBtn = Utils.castView(view, R.id.google_btn, "field 'mGoogleBtn'", LinearLayout.class);
        viewGoogleBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onGoogleBtnClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RetrieveMethodsActivity target = this.target;
        // A repeat unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBackBtn = null;
        target.mPageTitle = null;
        target.mFacebookBtn = null;
        target.mGoogleBtn = null;

        // Each clickable view has its listener detached before the reference is dropped, so the
        // views no longer hold the captured activity.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewFacebookBtn.setOnClickListener(null);
        viewFacebookBtn = null;
        viewGoogleBtn.setOnClickListener(null);
        viewGoogleBtn = null;
    }
}
