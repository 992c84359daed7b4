/*
 * Confirmation dialog that blocks one user: subclasses send the actual request through doBlock,
 * and this class handles the buttons, click analytics and closing. Callers set the uid, source,
 * user, live room id and listener before showing it. Confirm logs a click, runs doBlock, reports
 * the outcome to the listener and, if the dialog is still visible, closes it 1.5 seconds later.
 * Cancel logs a click and closes at once. The confirmed flag is set only on success and decides
 * whether the listener hears onDismiss.
 */
package com.quasaza.chacha.app.modules.block;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.AbstractUser;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseBlockDialog extends NewStyleBaseConfirmDialog {

    private long uid;
    private String source;
    private String roomId;
    private String liveRoomId;
    private boolean confirmed;
    private Listener blockListener;

    private AbstractUser user;
    private Handler handler;

    /**
     * Runs on the handler after the delay; onDismiss fires only after a successful block, so a
     * failed block closes with no call beyond onBlockResult(false).
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // 屏蔽成功后，在dismiss之前通知监听者
            if (confirmed && blockListener != null) {
                blockListener.onDismiss();
            }
            dismiss();
        }
    };

    /**
     * onBlockResult fires before the delayed close and onDismiss just before it; onDestroyView
     * fires when the view is torn down.
     */
    public interface Listener {
        void onDismiss();

        void onBlockResult(boolean success, String source);

        void onDestroyView();
    }

    /**
     * No-op Listener, so callers can override only the methods they need.
     */
    public static class SimpleListener implements Listener {

        @Override
        public void onDismiss() {

        }

        @Override
        public void onBlockResult(boolean success, String source) {

        }

        @Override
        public void onDestroyView() {

        }
    }

    /**
     * The source parameter is remapped for analytics only: "video_room" becomes "rvc_block", while
     * other values such as "public_room" pass unchanged, and the field is not altered.
     * live_room_id is added only when it is non-empty, and the with_* fields only when a user is
     * set.
     */
    private void trackBlockClick(String action, String source, AbstractUser user) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        if ("video_room".equals(source)) {
            source = "rvc_block";
        } else if ("voice_room".equals(source)) {
            source = "voice_block";
        } else if ("profile".equals(source)) {
            source = "card_block";
        }
        if (!TextUtils.isEmpty(liveRoomId)) {
            params.put("live_room_id", liveRoomId);
        }
        params.put("source", source);
        if (user != null) {
            params.put("with_uid", String.valueOf(user.getUid()));
            params.put("with_country", user.getCountry());
            params.put("with_blocked_time", String.valueOf(TimeUtil.getCurrentTime()));
            params.put("with_age", String.valueOf(user.getAge()));
            params.put("with_gender", user.getGender());
            params.put("with_ban_state", String.valueOf(user.getBanStatus()));
            params.put("with_app_id", String.valueOf(user.getAppId()));
            params.put("with_version", user.getAppVersion());
        }
        StatisticUtils.create("BLOCK_BUTTON_CLICK")
                .addParams(params)
                .track();
    }

    /**
     * Calling onSuccess or onError on the callback triggers the result report and the delayed
     * close; if neither is called, the dialog stays open until it is cancelled.
     */
    protected abstract void doBlock(long userId, String source, String roomId, ResultCallback callback);

    @Override
    public void performConfirm() {
        trackBlockClick("confirm", source, user);
        doBlock(uid, source, roomId, new ResultCallback() {
            @Override
            public void onError(String errorMessage) {
                if (blockListener != null) {
                    blockListener.onBlockResult(false, source);
                }
                scheduleDismiss();
            }

            @Override
            public void onSuccess() {
                if (blockListener != null) {
                    blockListener.onBlockResult(true, source);
                }
                // Set before scheduling, so the pending dismissRunnable will also call onDismiss.
                confirmed = true;
                scheduleDismiss();
            }
        });
    }

    public void onCancel() {
        trackBlockClick("cancel", source, user);
        dismissInternal();
    }

    public void scheduleDismiss() {
        // Skips the delay when the dialog is not showing, for example when the result arrives
        // after it was closed.
        if (!isVisible()) {
            return;
        }
        handler.postDelayed(dismissRunnable, 1500);
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setBlockListener(Listener listener) {
        this.blockListener = listener;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    /**
     * video_room：视频房间页
     * voice_room：语音房间页
     * public_room：公开的卡片列表
     * profile：点进查看卡片
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setUser(AbstractUser user) {
        this.user = user;
    }

    @Override
    public void onDestroyView() {
        // Removes a pending close first, so the runnable cannot call dismiss or onDismiss once the
        // view is gone.
        handler.removeCallbacks(dismissRunnable);
        super.onDestroyView();
        if (blockListener != null) {
            blockListener.onDestroyView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler and flag are renewed on each view creation, so a reshown dialog starts
        // unconfirmed.
        handler = new Handler();
        confirmed = false;
        titleView.setText(R.string.block_dialog_title);
        cancelButton.setText(R.string.button_cancel);
        confirmButton.setText(R.string.block_dialog_button_confirm);
        messageView.setText(R.string.block_dialog_message);
        // A tap outside cannot close it past the cancel tracking.
        setCanceledOnTouchOutside(false);
        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View view) {
        onCancel();
    }

    private void onConfirmClicked(View view) {
        performConfirm();
    }
}
