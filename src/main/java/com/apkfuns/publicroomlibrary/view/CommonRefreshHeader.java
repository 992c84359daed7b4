/*
 * A pull-to-refresh header for the SmartRefreshLayout library that shows the same static
 * view_common_refresh layout as the matching footer. It inflates that layout into itself and gives
 * itself to the layout as its view. It leaves every drag, state and animation callback empty, and
 * it reports no horizontal drag, no automatic open and no delay when the refresh finishes.
 */
package com.apkfuns.publicroomlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.apkfuns.publicroomlibrary.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class CommonRefreshHeader extends FrameLayout implements RefreshHeader {
    /**
     * The only constructor takes an AttributeSet, so the header is meant to be declared in XML.
     */
    public CommonRefreshHeader(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated straight into this frame, so the frame is the inflated root's
        // parent.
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
        // FixedFront keeps the header fixed and drawn over the content while the user pulls.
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
        // Returning 0 means no extra wait, in milliseconds, before the header closes after a
        // refresh.
        return 0;
    }

    @Override
    public boolean autoOpen(int velocityPx, float boostFactor, boolean consume) {
        // Returning false means the refresh layout never opens this header on its own.
        return false;
    }
}
