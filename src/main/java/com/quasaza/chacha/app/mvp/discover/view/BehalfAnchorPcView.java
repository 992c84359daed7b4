/*
 * Drives an incoming private call bar. bindMatchUser stores the caller and fills in the title,
 * price and avatar, and showView makes the bar visible; showView does nothing until a user is
 * bound. The accept and reject buttons report to a Listener and log the outcome. Accept first
 * fetches the current user and compares that user's balance with the discounted call fee. destroy
 * hides the bar and drops the root, after which hideView and showView return early.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.databinding.ViewPcGirlVideoCallBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;

@NBSInstrumented
public class BehalfAnchorPcView implements BaseDiscoverView {

    private RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.default_avatar);
    private View rootView;
    private final ViewPcGirlVideoCallBinding binding;

    private Handler handler;
    /**
     * When run, hides the bar and records the call result as auto_reject through trackCallResult.
     */
    private Runnable autoRejectRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            hideView();
            trackCallResult("auto_reject");
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };
    private OldMatchUser matchUser;
    private Listener listener;

    public BehalfAnchorPcView(View root, int paddingTop) {
        // Applies 6 dp margins on every side, with the caller's paddingTop added to the top; e.g.
        // paddingTop 40 px at a density where 6 dp is 12 px gives a top margin of 52 px.
        MarginUtil.setMargins(root, DensityUtil.dpToPx(6.0F), paddingTop + DensityUtil.dpToPx(6.0F), DensityUtil.dpToPx(6.0F), DensityUtil.dpToPx(6.0F));
        rootView = root;

        binding = ViewPcGirlVideoCallBinding.bind(rootView);
        handler = new Handler();

        binding.btnAccept.setOnClickListener(this::onAcceptClicked);
        binding.btnReject.setOnClickListener(this::onRejectClicked);
    }

    private void onAcceptClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        accept();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRejectClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        reject();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Does nothing when no user is bound. Sends one VIDEO_CHAT_RECEIVED_CLICK event with the same
     * parameter map to both analytics sinks; coupon_id is added only when the current coupon id is
     * positive, while discount is always included.
     */
    private void trackCallResult(String result) {
        if (matchUser == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("talent_uid", String.valueOf(matchUser.getUid()));
        params.put("from", "bar");
        params.put("result", result);
        params.put("talent_app", matchUser.getAppName());
        params.put("talent_app_version", matchUser.getAppVersion());
        params.put("discount", String.valueOf(CallCouponHelper.getInstance().getCurrentDiscount()));
        if (CallCouponHelper.getInstance().getCouponId() > 0) {
            params.put("coupon_id", String.valueOf(CallCouponHelper.getInstance().getCouponId()));
        }
        AnalyticsUtil.getInstance().logEventWithMap("VIDEO_CHAT_RECEIVED_CLICK", params);
        DwhAnalyticUtil.getInstance().logEventWithMap("VIDEO_CHAT_RECEIVED_CLICK", params);
    }

    @Override
    public void destroy() {
        hideView();
        rootView = null;
        autoRejectRunnable = null;
    }

    public void hideView() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, including
            // the auto-reject runnable if it was posted.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void accept() {
        // Returns before fetching the user, so a repeated tap or an unset listener starts no
        // fetch.
        if (DoubleClickUtil.isDoubleClick() || listener == null) {
            return;
        }
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser currentUser) {
                        // matchUser is read when the fetch completes, so a user bound after the
                        // tap is the one checked and accepted; if none is bound, nothing happens.
                        if (matchUser == null) {
                            return;
                        }
                        int afterDiscount = CallCouponHelper.getInstance().applyDiscount(matchUser.getPrivateCallFee());
                        // Example: if applyDiscount turns the fee into 60 and the user has 50, the
                        // listener gets onInsufficientBalance(user, 50, 60) and the bar stays
                        // visible; with 60 or more, the bar hides, onAccepted fires and accept is
                        // logged.
                        if (currentUser.getMoney() < afterDiscount) {
                            listener.onInsufficientBalance(matchUser, currentUser.getMoney(), afterDiscount);
                        } else {
                            hideView();
                            listener.onAccepted(matchUser);
                            trackCallResult("accept");
                        }
                    }
                }
        );
    }

    public void reject() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Rejecting hides the bar even without a listener, and the reject result is logged
        // whenever a user is bound.
        hideView();

        if (listener != null) {
            listener.onReject();
        }

        trackCallResult("reject");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void bindMatchUser(OldMatchUser matchUser) {
        if (matchUser == null) {
            return;
        }
        this.matchUser = matchUser;
        // Calls setBehalfAnchor(false) on the passed object itself, which is the one stored, so
        // the caller sees the change.
        this.matchUser.setBehalfAnchor(false);

        binding.tvTitle.setText(ResourceUtil.getFormattedString(R.string.chacha_call, matchUser.getAvailableName()));

        // The shown price is the fee after applyDiscount, the same computation accept compares
        // against the balance, but evaluated at bind time.
        binding.tvDes.setText(ResourceUtil.getFormattedString(R.string.discover_behalf_call_des_2, CallCouponHelper.getInstance().applyDiscount(matchUser.getPrivateCallFee())));
        Glide.with(CCApplication.getInstance()).load(matchUser.getMiniAvatar()).apply(requestOptions).into(binding.ivAvatar);
    }

    public void showView() {
        if (matchUser == null || rootView == null) {
            return;
        }

        rootView.setVisibility(View.VISIBLE);
        SlideClearConditionHelper.getInstance().cancelPendingHide();
    }

    public interface Listener {
        void onAccepted(OldMatchUser matchUser);

        void onReject();

        void onInsufficientBalance(OldMatchUser matchUser, int userMoney, int needMoney);
    }
}
