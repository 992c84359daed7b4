/*
 * Shows a dismissable bar for one match id and hides it again on a tap, on the close button, or
 * when a delay read from remote config runs out. showBar records the id and schedules hideRunnable
 * on the view's Handler. Every hide path goes through hideBar, which clears all pending Handler
 * work and sets the view GONE. A Listener hears about taps and closes, and after destroy the root
 * view is null, so showBar and hideBar do nothing.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.util.DoubleClickUtil;

public class AdMatchBarView implements BaseDiscoverView {
    private Handler handler;
    private Listener listener;
    private String matchId;

    private View rootView;

    // Hides the bar automatically once the remote-configured duration has passed
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                // The timer passes true as the second onClose argument, while the close button
                // passes false, so the listener can tell a timeout from a user close.
                listener.onClose(matchId, true);
            }
            hideBar();
        }
    };

    public interface Listener {
        void onMatchClick(String matchId);
        void onClose(String matchId, boolean cancel);
    }

    public AdMatchBarView(final View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        handler = new Handler();
    }

    public void hideBar() {
        if (rootView == null) {
            return;
        }
        if (handler != null) {
            // removeCallbacksAndMessages(null) drops everything queued on this Handler, including
            // a pending hideRunnable, so the timer cannot close an already hidden bar again.
            handler.removeCallbacksAndMessages(null);
        }
        rootView.setVisibility(View.GONE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        hideBar();
        // With the root view nulled after hiding, later showBar and hideBar calls return at once.
        rootView = null;
    }

    public void showBar(String matchId) {
        if (rootView == null) {
            return;
        }

        this.matchId = matchId;
        // Removing the earlier hideRunnable first means a repeated showBar restarts the countdown
        // instead of stacking two timers.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, FirebaseRemoteConfigHelper.getInstance().getAdMatchBarShowDuration());
        rootView.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void onCloseClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // The close callback and the hide both happen only when a listener is set.
        if (listener != null) {
            listener.onClose(matchId, false);
            hideBar();
        }
    }

    @OnClick
    public void onRootClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // A null or empty match id blocks the click, so a tap before any showBar does nothing.
        if (listener != null && !TextUtils.isEmpty(matchId)) {
            listener.onMatchClick(matchId);
            hideBar();
        }
    }
}
