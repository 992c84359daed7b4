/*
 * A pull-to-refresh footer for the SmartRefreshLayout library that shows a fixed layout and
 * ignores drag progress. The constructor inflates view_common_refresh into the frame, and getView
 * hands the frame itself to the refresh layout. Every state, move, release and animation callback
 * is empty, so the footer never changes its appearance. The methods that return values return
 * false or 0, which turns off horizontal drag, the no-more-data handling and automatic opening.
 */
package com.apkfuns.publicroomlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.publicroomlibrary.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class CommonRefreshFooter extends FrameLayout implements RefreshFooter {

    /**
     * Only the (Context, AttributeSet) constructor exists, which is the one called when the view
     * is inflated from XML.
     */
    public CommonRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // This frame is passed as the parent, so the inflated layout is attached directly as its
        // child.
        View.inflate(context, R.layout.view_common_refresh, this);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the footer in a fixed position drawn in front of the content, instead
        // of moving it with the drag.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean setNoMoreData(boolean success) {
        // Returning false reports that the no-more-data state was not applied by this footer.
        return false;
    }

    @Override
    public void onMoving(boolean success, float percent, int offset, int height, int baction) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The return value is the delay in milliseconds before the layout finishes closing, so 0
        // closes it with no wait.
        return 0;
    }

    @Override
    public boolean autoOpen(int velocityPx, float boostFactor, boolean consume) {
        // Returning false stops the layout from opening this footer automatically.
        return false;
    }
}
