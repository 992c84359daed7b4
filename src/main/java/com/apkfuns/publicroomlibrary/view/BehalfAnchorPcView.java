package com.apkfuns.publicroomlibrary.view;

import android.os.Handler;
import android.view.View;

import com.apkfuns.commomlibrary.util.ResourceUtil;
import com.apkfuns.publicroomlibrary.PublicRoomConfig;
import com.apkfuns.publicroomlibrary.R;
import com.apkfuns.publicroomlibrary.data.RoomUser;
import com.apkfuns.publicroomlibrary.databinding.ViewPcGirlVideoCallBinding;
import com.apkfuns.publicroomlibrary.util.DensityUtil;
import com.apkfuns.publicroomlibrary.util.DoubleClickUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

/**
 * Call bar offered on behalf of an anchor. Accepting first checks the user's cash against the call
 * fee, and only then hides the bar and notifies the listener.
 */
public class BehalfAnchorPcView implements BaseDiscoverView {
    private View rootView;
    private Handler handler;
    private RequestOptions avatarOptions = new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.ic_default_avatar);
    private Listener listener;
    private RoomUser roomUser;
    private final ViewPcGirlVideoCallBinding binding;

    public BehalfAnchorPcView(View rootView, int topOffset) {
        // Each margin is 6 dp. The top margin also adds topOffset in raw pixels, so topOffset 40
        // gives a top margin of dp2px(6) + 40.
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

    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        if (handler != null) {
            // A null token removes every pending callback and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void accept() {
        // Repeated taps are dropped. With no listener nobody can receive the outcome, so the cash
        // query is skipped.
        if (DoubleClickUtil.isFastDoubleClick() || listener == null) return;
        // The cash query answers asynchronously. The bar stays visible until the answer arrives.
        PublicRoomConfig.INSTANCE.getImEngine().queryCash(roomUser.getUserId(), it -> {
            int usingFee = PublicRoomConfig.INSTANCE.getImEngine().getUsingFee(roomUser.getPrivateCallFee());
            // Equal cash is enough: cash 60 against a fee of 60 accepts. On a shortfall the bar
            // stays shown and nothing is reported.
            if (it < usingFee) {
                listener.onInsufficientFee(roomUser, it, usingFee);
            } else {
                hide();
                listener.onAccept(roomUser);
                reportResult("accept");
            }
            return null;
        });
    }

    public void reject() {
        // Unlike accept, reject hides the bar and reports even when no listener is set.
        if (DoubleClickUtil.isFastDoubleClick()) return;
        hide();
        if (listener != null) {
            listener.onReject();
        }
        reportResult("reject");
    }

    private void reportResult(String result) {
        // Nothing is reported before bindUser has supplied a user.
        if (roomUser == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("talent_uid", String.valueOf(roomUser.getUserId()));
        params.put("from", "bar");
        params.put("result", result);
        params.put("talent_app", roomUser.getAppName());
        params.put("talent_app_version", roomUser.getAppVersion());
        params.put("discount", String.valueOf(PublicRoomConfig.INSTANCE.getImEngine().getDiscount()));
        // coupon_id is sent only when the coupon id is positive.
        if (PublicRoomConfig.INSTANCE.getImEngine().getCouponId() > 0L) {
            params.put("coupon_id", String.valueOf(PublicRoomConfig.INSTANCE.getImEngine().getCouponId()));
        }
        PublicRoomConfig.INSTANCE.getImEngine().reportEvent("VIDEO_CHAT_RECEIVED_CLICK", params);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void bindUser(RoomUser roomUser) {
        // A null user is ignored, and the previously bound user stays in place.
        if (roomUser == null) return;
        this.roomUser = roomUser;
        binding.firstLabel.setText(ResourceUtil.INSTANCE.formatString(R.string.behalf_anchor_call_title, roomUser.getUserName()));
        binding.secondLabel.setText(ResourceUtil.INSTANCE.formatString(R.string.private_call_fee, PublicRoomConfig.INSTANCE.getImEngine().getUsingFee(this.roomUser.getPrivateCallFee())));
        Glide.with(PublicRoomConfig.INSTANCE.getApplication()).load(this.roomUser.getAvatar()).apply(avatarOptions).into(binding.avatar);
    }

    public void show() {
        // The bar is never shown empty; show does nothing until a user has been bound.
        if (roomUser == null) return;
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public interface Listener {
        void onInsufficientFee(RoomUser roomUser, int currentCash, int usingFee);
        void onReject();
        void onAccept(RoomUser roomUser);
    }
}
