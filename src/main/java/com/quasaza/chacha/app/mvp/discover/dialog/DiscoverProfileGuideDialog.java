/*
 * Shows a guide dialog with a title banner sized to the screen width and a confirm button that
 * changes look while pressed. onViewCreated sizes the banner, sets the released look, and installs
 * a touch listener that swaps between the pressed and released looks. When reportShow is set, it
 * also logs a show event. Confirm dismisses and then calls the Listener; close only dismisses.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class DiscoverProfileGuideDialog extends BaseDialog {

    /**
     * Subclasses may clear this before the view is created. mGuideAnim then stays hidden even when
     * the button is released.
     */
    protected boolean guideAnimEnabled = true;
    /**
     * Decides whether onViewCreated logs the "REFINE_PROFILE_POPUP" event.
     */
    protected boolean reportShow = true;

    @BindView(R.id.mTitle)
    View mTitle;
    @BindView(R.id.mConfirmBtn)
    View mConfirmBtn;
    @BindView(R.id.mGuideAnim)
    View mGuideAnim;
    @BindView(R.id.mConfirmText)
    public TextView mConfirmText;
    @BindView(R.id.mGuideDes)
    public TextView mGuideDes;

    private Listener listener;

    private void updateConfirmButton(boolean btnIsTouching) {
        // Guards calls made before the views are bound.
        if (mConfirmBtn == null) {
            return;
        }
        // When pressed, the label loses its 6dp bottom padding and the background drawable
        // changes, so the label appears to sink into the button.
        int bottomPaddingPx = btnIsTouching ? 0 : DensityUtil.dpToPx(6);
        mConfirmBtn.setBackgroundResource(btnIsTouching ? 2131231921 : 2131231062);
        // mGuideAnim is visible only while the button is released and guideAnimEnabled is true.
        mGuideAnim.setVisibility(!btnIsTouching && guideAnimEnabled ? View.VISIBLE : View.GONE);
        mConfirmText.setPadding(0, 0, 0, bottomPaddingPx);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return 2131558544;
    }
    @OnClick
    public void onCloseClick() {
        dismiss();
    }
    @OnClick
    public void onConfirmClick() {
        // A click that DoubleClickUtil reports as repeated returns early, so neither dismiss nor
        // onConfirm runs for it.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner width is the screen width minus 40dp on each side.
        int width = WindowUtil.getScreenWidth() - 2 * DensityUtil.dpToPx(40);

        int ratio = 840;
        // Keeps an 840:270 proportion with integer division. A width of 840px gives 270px, and
        // 1000px gives 321px.
        int height = width * 270 / ratio;
        MarginUtil.setSize(mTitle, width, height);
        updateConfirmButton(false);
        mConfirmBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        updateConfirmButton(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        updateConfirmButton(false);
                        break;
                    default:
                        break;
                }
                // Returning false passes the event on, so the click listener still fires and
                // onConfirmClick runs.
                return false;
            }
        });
        if (reportShow) {
            StatisticUtils.event("REFINE_PROFILE_POPUP").log();
        }
    }

    public interface Listener {
        void onConfirm();
    }
}
