/*
 * Shows a notice whose tip container is placed next to a screen point passed in through
 * setLocation. The background is not dimmed, and a tap outside the dialog closes it. The point
 * must be set before the view is created, because onViewCreated reads it only once.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class FriendlyScoreNoticeDialog extends BaseDialog {
    @BindView(2131362200)
    FrameLayout flScoreTip;
    /**
     * Expected to hold an {x, y} pair. If it is null or has any other length, the tip is left
     * where the layout puts it.
     */
    private int[] location;

    @Override
    protected int getLayoutId() {
        return 2131558558;
    }

    /**
     * Centers the tip on location x and then shifts it 20dp to the right, and places its top 26dp
     * below location y. For example, with x=500, a tip width of 200 and 20dp equal to 60px, the
     * left margin is 500 - 100 + 60 = 460. The new parameters are RelativeLayout ones, so the
     * tip's parent must be a RelativeLayout.
     */
    private void positionTip(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = location[0] - flScoreTip.getWidth()/2 + DensityUtil.dpToPx(20.0F);
        layoutParams.topMargin = location[1] + DensityUtil.dpToPx(26.0F);
        flScoreTip.setLayoutParams(layoutParams);
        // The tip becomes visible only after it has been placed, so it is never shown at its
        // default position first.
        flScoreTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDimAmount(0f);
        setCanceledOnTouchOutside(true);
        if (location != null && location.length == 2){
            // Posted so it runs after layout, when getWidth returns the measured width instead of
            // 0.
            flScoreTip.post(this::positionTip);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
    }

    public void setLocation(int[] location) {
        this.location = location;
    }
}
