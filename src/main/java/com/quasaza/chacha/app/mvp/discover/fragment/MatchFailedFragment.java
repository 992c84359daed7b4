/*
 * Shows the match-failed screen. onCreateView inflates and binds the layout and creates a Handler.
 * onViewCreated then schedules the failed background to appear with an entry animation 150 ms
 * later. onSubHidden and onDestroyView both cancel that pending task, and the order matters
 * because onViewCreated posts through the Handler made in onCreateView.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;

public class MatchFailedFragment extends AbstractDiscoverSubFragment {
    @BindView(R.id.match_failed_text)
    TextView mMatchFailedText;

    @BindView(R.id.failed_background)
    View mFailedBackground;

    private Handler mHandler;
    /**
     * Runs after the delay; the null check skips the work if the background view is gone.
     */
    private Runnable mShowBackgroundRunnable = new Runnable() {
        @Override
        public void run() {
            if(null == mFailedBackground) {
                return;
            }
            mFailedBackground.setVisibility(View.VISIBLE);
            DiscoverAnimationHelper.getInstance().playEntryAnimation(mFailedBackground);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_failed, container, false);
        ButterKnife.bind(this, view);

        // Created without a Looper argument, so posts run on the thread that called onCreateView.
        mHandler = new Handler();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super keeps the delayed task from touching the background after the
        // view is torn down.
        mHandler.removeCallbacks(mShowBackgroundRunnable);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mHandler.postDelayed(mShowBackgroundRunnable, 150);
    }

    @Override
    public void onSubHidden() {
        // mHandler is null until onCreateView has run, so a hide before that has nothing to
        // cancel.
        if(null != mHandler) {
            mHandler.removeCallbacks(mShowBackgroundRunnable);
        }
    }
}
