/*
 * Binds VideoCallReceiveView's receiver-name text and circular avatar by id, and routes taps on
 * the accept and reject layouts to onAcceptBtnClicked and onRejectBtnClicked. The two buttons are
 * held only here, not on the target, so that unbind can detach their listeners. unbind also nulls
 * the two target fields, and it throws IllegalStateException if called again.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCallReceiveView_ViewBinding implements Unbinder {
    private VideoCallReceiveView target;

    private View acceptBtnView;
    private View rejectBtnView;

    @UiThread
    public VideoCallReceiveView_ViewBinding(final VideoCallReceiveView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // so the layout must contain both views with these types.
        target.mReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'mReceiveName'", TextView.class);
        target.mCircleAvatar = Utils.findRequiredViewAsType(source, R.id.cv_receiver_circle_avatar, "field 'mCircleAvatar'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_accept_btn, "method 'onAcceptBtnClicked'");
        acceptBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcceptBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_reject_btn, "method 'onRejectBtnClicked'");
        rejectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRejectBtnClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCallReceiveView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReceiveName = null;
        target.mCircleAvatar = null;

        // Detaching each listener drops its captured reference to target, which the buttons would
        // otherwise keep reachable.
        acceptBtnView.setOnClickListener(null);
        acceptBtnView = null;
        rejectBtnView.setOnClickListener(null);
        rejectBtnView = null;
    }
}
