/*
 * ButterKnife binding for PcgVideoCallReceiveView. It fills the avatar, description and price
 * fields from source and routes debounced taps on ll_accept and ll_reject to onAcceptBtnClicked
 * and onRejectBtnClicked. unbind clears the three fields and both listeners, and it can run only
 * once.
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

public class PcgVideoCallReceiveView_ViewBinding implements Unbinder {
    private PcgVideoCallReceiveView target;

    /**
     * The accept and reject views are held only here, since neither is stored on the target.
     */
    private View viewAccept;

    private View viewReject;

    @UiThread
    public PcgVideoCallReceiveView_ViewBinding(final PcgVideoCallReceiveView target, View source) {
        this.target = target;

        View view;
        // Cast to CircleImageView; a view of any other type makes binding throw.
        target.mCircleAvatar = Utils.findRequiredViewAsType(source, R.id.circle_avatar, "field 'mCircleAvatar'", CircleImageView.class);
        target.mDes = Utils.findRequiredViewAsType(source, 2131364072, "field 'mDes'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_accept, "method 'onAcceptBtnClicked'");
        viewAccept = view;
        // Debounced, so a fast double tap on accept calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcceptBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_reject, "method 'onRejectBtnClicked'");
        viewReject = view;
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
        // Taking target into a local lets this.target be nulled first, which makes any later
        // unbind throw.
        PcgVideoCallReceiveView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCircleAvatar = null;
        target.mDes = null;
        target.mPrice = null;

        viewAccept.setOnClickListener(null);
        viewAccept = null;
        viewReject.setOnClickListener(null);
        viewReject = null;
    }
}
