/*
 * Runs a two-step guide overlay. show reveals it, with the swipe description visible only when the
 * config enables the swap tab. Tapping the text guide swaps to the recent-view panel and schedules
 * an automatic hide 3000 ms later, and close taps cancel that pending hide and hide at once. The
 * Handler and CloseRunnable are created once and shared, so the same runnable can be removed
 * before it is posted again.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;

public class TextMatchMoveGuideView implements BaseDiscoverView {
    @BindView(R.id.layout_move_recent_view)
    View mRecentView;
    @BindView(R.id.layout_move_text_view)
    View mTextMoveView;
    @BindView(R.id.tv_swipe_guide_desc)
    View mSwipeReplace;

    private View rootView;

    private Handler handler;
    private CloseRunnable closeRunnable;

    public TextMatchMoveGuideView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        // new Handler() with no Looper attaches to the calling thread's looper, so the constructor
        // must run on a thread that has one, such as the main thread.
        handler = new Handler();
        closeRunnable = new CloseRunnable();
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
    }

    public void show(AppConfigInformation configInformation) {
        if (rootView == null) {
            return;
        }
        mSwipeReplace.setVisibility(configInformation != null && configInformation.isEnableSwapTab() ? View.VISIBLE : View.GONE);
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
    }

    @OnClick
    public void onCloseClick() {
        handler.removeCallbacks(closeRunnable);
        hide();
    }

    @OnClick
    public void onTextGuideClick() {
        mTextMoveView.setVisibility(View.GONE);
        mRecentView.setVisibility(View.VISIBLE);
        // Removing the runnable first keeps only one close pending, so repeated taps restart the
        // 3000 ms timer instead of stacking hides.
        handler.removeCallbacks(closeRunnable);
        handler.postDelayed(closeRunnable, 3000);
    }

    private class CloseRunnable implements Runnable {
        @Override
        public void run() {
            hide();
        }
    }
}
