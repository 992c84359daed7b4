// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the material-style header, a spinner.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.lcodecore.tkrefreshlayout.IHeaderView;

public class ProgressLayout extends FrameLayout implements IHeaderView {
    private final ProgressBar progress;

    public ProgressLayout(Context context) {
        super(context);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progress.setVisibility(INVISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        progress.setVisibility(VISIBLE);
        progress.setAlpha(Math.min(1f, fraction));
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        progress.setVisibility(VISIBLE);
        progress.setAlpha(1f);
    }

    @Override
    public void onFinish() {
        progress.setVisibility(INVISIBLE);
    }

    @Override
    public void reset() {
        progress.setVisibility(INVISIBLE);
    }
}
