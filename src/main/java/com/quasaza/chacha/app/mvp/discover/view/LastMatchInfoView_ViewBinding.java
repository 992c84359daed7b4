/*
 * Wires LastMatchInfoView to its layout. The constructor finds each required view by id, casts it
 * to the field's type, assigns the target's fields and attaches debounced click listeners that
 * call the target's handlers. Every handler call sits between click enter and exit instrumentation
 * hooks. The clickable views are also kept here, so unbind can detach their listeners after
 * clearing the target's fields; unbind may run only once.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

public class LastMatchInfoView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind finds null and throws.
     */
    private LastMatchInfoView target;

    /**
     * Held only so that unbind can remove the listener from this view.
     */
    private View likeRequestView;

    private View closeView;

    private View reportView;

    private View nudityView;

    private View abuseView;

    private View otherView;

    @UiThread
    public LastMatchInfoView_ViewBinding(LastMatchInfoView target, View source) {
        this.target = target;

        // Reused for each view that has a click handler.
        View view;
        target.mAvatar = Utils.findRequiredViewAsType(source, 2131362389, "field 'mAvatar'", CircleImageView.class);
        target.mDes = Utils.findRequiredViewAsType(source, 2131363651, "field 'mDes'", TextView.class);
        // The like animation view is both a field and the like click target; the description names
        // both, so a missing view error says what needed it.
        view = Utils.findRequiredView(source, 2131362785, "field 'mLikeLottie' and method 'onLikeRequestClick'");
        target.mLikeLottie = Utils.castView(view, 2131362785, "field 'mLikeLottie'", LottieAnimationView.class);
        likeRequestView = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, ahead of the
        // target's own double-click checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit hooks bracket the handler call; the exit hook is skipped if
                // the handler throws.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onLikeRequestClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mReportOption = Utils.findRequiredView(source, 2131362650, "field 'mReportOption'");
        target.mReportLine = Utils.findRequiredView(source, 2131364008, "field 'mReportLine'");
        view = Utils.findRequiredView(source, 2131362390, "field 'mLastMatchClose' and method 'onCloseClick'");
        target.mLastMatchClose = view;
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onCloseClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, 2131362391, "field 'mLastMatchReport' and method 'onReportClick'");
        target.mLastMatchReport = view;
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onReportClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mLastMatchLike = Utils.findRequiredView(source, 2131362180, "field 'mLastMatchLike'");
        // The three report choices have click handlers but no fields on the target.
        view = Utils.findRequiredView(source, 2131363653, "method 'onNudityClick'");
        nudityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onNudityClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, 2131363652, "method 'onAbuseClick'");
        abuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onAbuseClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, 2131363654, "method 'onOtherClick'");
        otherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onOtherClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so that the target's fields can still be cleared after this.target is
        // nulled.
        LastMatchInfoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAvatar = null;
        target.mDes = null;
        target.mLikeLottie = null;
        target.mReportOption = null;
        target.mReportLine = null;
        target.mLastMatchClose = null;
        target.mLastMatchReport = null;
        target.mLastMatchLike = null;

        // Listeners are removed so that these views no longer reach the target through the
        // callbacks.
        likeRequestView.setOnClickListener(null);
        likeRequestView = null;

        closeView.setOnClickListener(null);
        closeView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        nudityView.setOnClickListener(null);
        nudityView = null;
        abuseView.setOnClickListener(null);
        abuseView = null;
        otherView.setOnClickListener(null);
        otherView = null;
    }
}
