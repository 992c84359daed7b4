package com.apkfuns.publicroomlibrary.view;

import android.os.Handler;
import android.view.View;

import com.apkfuns.commomlibrary.util.ResourceUtil;
import com.apkfuns.publicroomlibrary.PublicRoomConfig;
import com.apkfuns.publicroomlibrary.R;
import com.apkfuns.publicroomlibrary.data.RoomUser;
import com.apkfuns.publicroomlibrary.databinding.ViewPcGirlVideoCallBinding;
import com.apkfuns.publicroomlibrary.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

/**
 * Incoming video call bar. If a delay is given to bind, the call is rejected automatically once
 * that delay passes after show.
 */
public class PcgVideoCallReceiveView implements BaseDiscoverView {

    private View rootView;
    private Handler handler;
    private RequestOptions avatarOptions = new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.ic_default_avatar);
    private Listener listener;

    private RoomUser roomUser;
    private String callId;
    private String roomId;
    private long talentUserId;
    /**
     * Auto-reject is off when the delay is 0 or negative.
     */
    private long autoRejectDelay = 0;
    private final ViewPcGirlVideoCallBinding binding;

    public PcgVideoCallReceiveView(View rootView, int topOffset) {
        DensityUtil.INSTANCE.setMargins(rootView, DensityUtil.INSTANCE.dp2px(6.0F), DensityUtil.INSTANCE.dp2px(6.0F) + topOffset,
                DensityUtil.INSTANCE.dp2px(6.0F), DensityUtil.INSTANCE.dp2px(6.0F));
        this.rootView = rootView;
        binding = ViewPcGirlVideoCallBinding.bind(rootView);
        handler = new Handler();
        binding.firstIcon.setOnClickListener(this::onAcceptClick);
        binding.secondIcon.setOnClickListener(this::onRejectClick);
    }

    private void onAcceptClick(View view) {
        accept();
    }

    private void onRejectClick(View view) {
        reject();
    }

    private void reportResult(String result) {
        HashMap<String, String> params = new HashMap<>();
        params.put("talent_uid", String.valueOf(talentUserId));
        params.put("from", "bar");
        params.put("result", result);
        params.put("talent_app", roomUser.getAppName());
        params.put("talent_app_version", roomUser.getAppVersion());
        params.put("discount", String.valueOf(PublicRoomConfig.INSTANCE.getImEngine().getDiscount()));
        if (PublicRoomConfig.INSTANCE.getImEngine().getCouponId() > 0L) {
            params.put("coupon_id", String.valueOf(PublicRoomConfig.INSTANCE.getImEngine().getCouponId()));
        }
        // room_id is taken from bind and may be null, which HashMap accepts.
        params.put("room_id", roomId);
        PublicRoomConfig.INSTANCE.getImEngine().reportEvent("VIDEO_CHAT_RECEIVED_CLICK", params);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
        // Only the auto-reject task is removed, so hiding before the delay cancels the
        // auto-reject.
        handler.removeCallbacks(autoRejectTask);
    }

    /**
     * accept neither hides the bar nor cancels auto-reject. Callers hide the bar themselves.
     */
    public void accept() {
        if (listener != null) {
            listener.onAccept(roomUser, callId, roomId);
        }
        if (roomUser != null) {
            reportResult("accept");
        }
    }

    public void reject() {
        if (listener != null) {
            listener.onReject(roomUser, callId, roomId);
        }
        if (roomUser != null) {
            reportResult("reject");
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * roomUser must be non-null, because its name, fee and avatar are read right away.
     */
    public void bind(RoomUser roomUser, String callId, String roomId, long autoRejectDelay) {
        this.roomUser = roomUser;
        this.callId = callId;
        this.roomId = roomId;
        // The delay is in milliseconds, as postDelayed expects.
        this.autoRejectDelay = autoRejectDelay;
        binding.firstLabel.setText(ResourceUtil.INSTANCE.formatString(R.string.video_call_invite_title, roomUser.getUserName()));
        binding.secondLabel.setText(ResourceUtil.INSTANCE.formatString(R.string.private_call_fee, PublicRoomConfig.INSTANCE.getImEngine().getUsingFee(this.roomUser.getPrivateCallFee())));
        talentUserId = this.roomUser.getUserId();
        Glide.with(PublicRoomConfig.INSTANCE.getApplication()).load(this.roomUser.getAvatar()).apply(avatarOptions).into(binding.avatar);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        // Each show posts another task. hide removes all queued copies of it.
        if (autoRejectDelay > 0) {
            handler.postDelayed(autoRejectTask, autoRejectDelay);
        }
    }

    /**
     * Takes the same path as reject but is reported as auto_reject. It does not hide the bar.
     */
    private Runnable autoRejectTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onReject(roomUser, callId, roomId);
            }
            if (roomUser != null) {
                reportResult("auto_reject");
            }
        }
    };

    public interface Listener {
        void onAccept(RoomUser roomUser, String callId, String roomId);

        void onReject(RoomUser roomUser, String callId, String roomId);
    }
}
