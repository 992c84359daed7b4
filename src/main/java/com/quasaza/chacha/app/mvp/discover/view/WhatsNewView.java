/*
 * Represents the what's-new overlay: tapping its root asks the listener, if one is set, to dismiss
 * it, and destroy removes the pending dismiss task from the handler when a handler exists.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;

public class WhatsNewView implements BaseDiscoverView {
    public interface WhatsNewListener{
        void onDismissRequested();
    }

    private WhatsNewListener mListener;
    private Handler mHandler;
    @BindView(R.id.view_whats_new)
    View mWhatsNewRoot;
    @BindView(R.id.iv_body)
    View mBody;
    @BindView(R.id.iv_arm)
    View mArm;
    private Runnable mDismissTask;

    @OnClick(R.id.view_whats_new)
    void onClick(){
        if (mListener != null) {
            mListener.onDismissRequested();
        }
    }

    @Override
    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mDismissTask);
        }
    }

}
