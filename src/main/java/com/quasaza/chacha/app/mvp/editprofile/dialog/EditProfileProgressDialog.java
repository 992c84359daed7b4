/*
 * Shows the user's profile completion as a disabled progress bar with a percentage label that is
 * shifted along the bar by the progress value. All sizes come from the screen width in
 * onViewCreated, so setUser must be called before the view is created. Close dismisses and
 * notifies the Listener, confirm only dismisses, and a touch listener removes the confirm text's
 * bottom padding while the button is held.
 */
package com.quasaza.chacha.app.mvp.editprofile.dialog;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

/**
 * 编辑资料进度弹框
 */
public class EditProfileProgressDialog extends BaseDialog {
    @BindView(R.id.title)
    View mTitle;
    @BindView(R.id.tv_confirm_des)
    public TextView mConfirmText;
    @BindView(R.id.user_detail_progress)
    ProgressBar mProfileProgress;
    @BindView(R.id.user_detail_progress_text)
    TextView mProfileProgressText;
    @BindView(R.id.user_detail_complete)
    View mConfirmBtn;

    private Listener listener;
    private OldUser user;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUser(OldUser user) {
        this.user = user;
    }

    /**
     * Dismisses first, then calls onClose only if a listener was set; onConfirmClick below
     * dismisses without any callback.
     */
    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }

    @OnClick(R.id.user_detail_complete)
    public void onConfirmClick() {
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Header width is the screen width less 40dp on each side, and its height keeps an 840:180
        // ratio; a 1080px screen at density 3 gives 1080 - 240 = 840 wide and 180 high.
        int width = WindowUtil.getScreenWidth() - 2 * DensityUtil.dpToPx(40.0f);
        int height = width * 180 / 840;
        MarginUtil.setSize(mTitle, width, height);

        mProfileProgress.setEnabled(false);
        mProfileProgress.setPadding(0, 0, 0, 0);
        // Falls back to 0 percent when setUser was not called.
        int progress = 0;
        if (user != null) {
            progress = user.getProfileProgress();
        }
        mProfileProgress.setProgress(progress);
        mProfileProgressText.setText(progress + "%");
        // Start offset of the label is the track length (screen less 2 × (40dp + 24dp)) scaled by
        // progress, minus 26dp; at density 3 and 50 percent this is 696 × 0.5 - 78 = 270px, and at
        // 0 percent it goes negative (-78px).
        int top = (int) ((WindowUtil.getScreenWidth() - ((DensityUtil.dpToPx(40.0F) + DensityUtil.dpToPx(24.0F)) * 2)) * progress / 100.0f - DensityUtil.dpToPx(26.0F));

        // In right-to-left layouts the offset becomes the end margin, so the label moves in from
        // the right edge.
        if (DeviceUtil.isRtl()) {
            MarginUtil.setMargins(mProfileProgressText, 0, 0, top, 0);
        } else {
            MarginUtil.setMargins(mProfileProgressText, top, 0, 0, 0);
        }

        updateConfirmPadding(false);
        mConfirmBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        updateConfirmPadding(true);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        updateConfirmPadding(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener still fires.
                return false;
            }
        });
    }

    private void updateConfirmPadding(boolean isClick) {
        if (mConfirmBtn == null) {
            return;
        }
        int bottom = isClick ? 0 : DensityUtil.dpToPx(6.0F);
        mConfirmText.setPadding(0, 0, 0, bottom);
    }

    @Override
    protected int getLayoutId() {
        return 2131558548;
    }

    public interface Listener {
        void onClose();
    }
}
