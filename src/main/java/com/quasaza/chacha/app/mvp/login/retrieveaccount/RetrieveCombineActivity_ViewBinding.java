/*
 * Connects RetrieveCombineActivity's four view fields and two click handlers to views in its
 * inflated layout, and clears them again on unbind. ButterKnife.bind(this) in the activity reaches
 * this class by its name, so the constructor runs once per bind. findRequiredView throws with the
 * field named in the message when an id is missing from the layout. The two clickable views are
 * kept in fields so unbind can detach their listeners.
 */
package com.quasaza.chacha.app.mvp.login.retrieveaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RetrieveCombineActivity_ViewBinding implements Unbinder {
    private RetrieveCombineActivity target;

    /**
     * Kept only so unbind can remove the back arrow's listener; the same goes for viewNextBtn.
     */
    private View viewBackLeft;

    private View viewNextBtn;

    @UiThread
    public RetrieveCombineActivity_ViewBinding(final RetrieveCombineActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_left, "field 'mIvBackLeft' and method 'onBackBtnClicked'");
        target.mIvBackLeft = Utils.castView(view, R.id.iv_back_left, "field 'mIvBackLeft'", ImageView.class);
        viewBackLeft = view;
        // ButterKnife's debouncing listener filters rapid repeats before doClick runs. The enter
        // and exit calls bracket the handler for the tracing agent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onBackBtnClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
        target.mRvCombineAccounts = Utils.findRequiredViewAsType(source, R.id.rv_combine_accounts, "field 'mRvCombineAccounts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_next_btn, "field 'mTvNextBtn' and method 'onSubmitClicked'");
        target.mTvNextBtn = Utils.castView(view, R.id.tv_next_btn, "field 'mTvNextBtn'", TextView.class);
        viewNextBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onSubmitClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RetrieveCombineActivity target = this.target;
        // A second unbind throws, because the first call nulls target just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBackLeft = null;
        target.mTvPageTitle = null;
        target.mRvCombineAccounts = null;
        target.mTvNextBtn = null;

        // Clearing the listeners drops the views' references to the captured activity.
        viewBackLeft.setOnClickListener(null);
        viewBackLeft = null;
        viewNextBtn.setOnClickListener(null);
        viewNextBtn = null;
    }
}
