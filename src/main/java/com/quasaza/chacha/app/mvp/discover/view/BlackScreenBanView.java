/*
 * Holds the black-screen ban panel's root view, a bound description text and an optional countdown
 * timer, and on destroy hides the root, drops it and cancels the timer.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quasaza.chacha.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlackScreenBanView implements BaseDiscoverView {
    private static final Logger LOG = LoggerFactory.getLogger(BlackScreenBanView.class);

    private View mRootView;
    private CountDownTimer mCountDownTimer;
    @BindView(R.id.tv_stub_black_screen_banned_des)
    TextView mBlackScreenBannedTextView;

    public void hideBannedView(){
        // The null check lets hiding run before a root is set or after destroy has cleared it.
        if (mRootView != null)
            mRootView.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        hideBannedView();
        mRootView = null;
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }
}
