package com.apkfuns.publicroomlibrary.view;

import android.os.Handler;
import android.view.View;

import com.apkfuns.commomlibrary.util.ResourceUtil;
import com.apkfuns.publicroomlibrary.PublicRoomConfig;
import com.apkfuns.publicroomlibrary.R;
import com.apkfuns.publicroomlibrary.data.RoomUser;
import com.apkfuns.publicroomlibrary.databinding.ViewVideoCallNewBinding;
import com.apkfuns.publicroomlibrary.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 接收视频弹框
 */
@NBSInstrumented
public class VideoCallReceiveView implements BaseDiscoverView {

    public interface Listener {
        void onAccept(RoomUser roomUser, String roomId, String roomKey);

        void onReject(RoomUser roomUser, String roomId, String roomKey);
    }

    private View rootView;
    private final ViewVideoCallNewBinding binding;
    private Listener listener;
    private RoomUser roomUser;
    private Handler handler;
    private String roomId;
    private String roomKey;
    private long timeoutMillis = 0;

    /**
     * The Handler binds to the constructing thread's Looper, so the timeout runs on that thread.
     */
    public VideoCallReceiveView(View rootView, int topMargin) {
        DensityUtil.INSTANCE.setMargins(rootView, 0, topMargin, 0, 0);
        this.rootView = rootView;
        binding = ViewVideoCallNewBinding.bind(rootView);
        handler = new Handler();
        binding.firstIcon.setOnClickListener(this::onAcceptClicked);
        binding.secondIcon.setOnClickListener(this::onRejectClicked);
    }

    private void onAcceptClicked(View v) {
        accept();
    }

    private void onRejectClicked(View v) {
        reject();
    }

    /**
     * removeCallbacks drops every pending timeout, including ones posted by repeated show() calls.
     */
    public void hide() {
        rootView.setVisibility(View.GONE);
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * accept and reject only notify the listener. The view stays visible and the timeout keeps
     * running until hide() is called.
     */
    public void accept() {
        if (listener != null) {
            listener.onAccept(roomUser, roomId, roomKey);
        }
    }

    public void reject() {
        if (listener != null) {
            listener.onReject(roomUser, roomId, roomKey);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Call this before show(), because show() reads timeoutMillis. roomUser must be non-null since
     * its name and avatar are read here.
     */
    public void bind(RoomUser roomUser, String roomId, String roomKey, long timeoutMillis) {
        this.roomUser = roomUser;
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.timeoutMillis = timeoutMillis;
        binding.label.setText(ResourceUtil.instance.formatString(R.string.w,
                roomUser.getUserName()));
        Glide.with(PublicRoomConfig.INSTANCE.getApplication())
                .load(this.roomUser.getAvatar())
                .apply(avatarOptions)
                .into(binding.avatar);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        // A timeout of 0 posts the rejection for the next loop pass, so the call is rejected
        // almost at once.
        handler.postDelayed(timeoutTask, timeoutMillis);
    }

    /**
     * Field initializers run before the constructor body, so these options exist before bind()
     * uses them.
     */
    private RequestOptions avatarOptions = new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.c);

    // Rejects the call once the timeout passes without an answer
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // The rejection uses the values from the latest bind(). With no listener, nothing
            // happens.
            if (listener != null) {
                listener.onReject(VideoCallReceiveView.this.roomUser, roomId, roomKey);
            }
        }
    };
}
