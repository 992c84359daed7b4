/*
 * Shows a blocking notice after the device is banned and lets the user send an appeal or back out.
 * onCreate reads two intent extras: a numeric "union_uid" that picks the message text, and a
 * string "extra" that picks the mode. With an empty "extra", the appeal is sent with the current
 * user's token and uid, and both buttons end in a logout. With a non-empty "extra", that string is
 * the whole appeal payload and the buttons only close this screen. Before any click, onCreate
 * leaves the call channel, exits conversation messaging and stores the "DEVICE_BAN" flag, so the
 * session is already torn down while the notice is up.
 */
package com.quasaza.chacha.app.mvp.banappeal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.DeviceBanAppealRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.databinding.ActDeviceBanNoticeLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class DeviceBanNoticeDialog extends BaseTwoPInviteActivity {
    /**
     * Set once in onCreate from the "extra" intent string and read by both click handlers, so
     * onCreate must run before any click; null and empty both count as the logout mode.
     */
    private String appealExtra;
    private ActDeviceBanNoticeLayoutBinding binding;

    /**
     * Logs out first, then finishes whichever activity the application reports as current and
     * starts login from it with the task cleared; if no current activity is known, only the logout
     * happens.
     */
    private void logoutAndExit() {
        CurrentUserHelper.getInstance().logout();
        Activity lastActivity = CCApplication.getInstance().getCurrentActivity();
        if (lastActivity != null) {
            lastActivity.finish();
            ActivityUtil.startLoginClearTask(lastActivity);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void onCancelClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // A repeated tap returns early, but still closes the instrumentation click bracket opened
        // above so enter and exit calls stay paired.
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        StatisticUtils.create("APPEAL_POPUP_CLICK")
                .addParam("action", "cancel")
                .addParam("type", "device_appeal")
                .track();
        // Cancel follows the same mode split as confirm: the logout mode cannot simply dismiss,
        // because the session was already torn down in onCreate.
        if (TextUtils.isEmpty(appealExtra)) {
            logoutAndExit();
        } else {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onConfirmClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        StatisticUtils.create("APPEAL_POPUP_CLICK")
                .addParam("action", "appeal")
                .addParam("type", "device_appeal")
                .track();

        // Logout mode: the user is fetched asynchronously, so the request is built only inside the
        // callback once a token and uid are available.
        if (TextUtils.isEmpty(appealExtra)) {
            CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser oldUser) {
                    // A missing user or a closed activity drops the appeal entirely, and no logout
                    // follows from this path.
                    if (oldUser == null || ActivityUtil.isActivityUnavailable(DeviceBanNoticeDialog.this)) {
                        return;
                    }

                    DeviceBanAppealRequest request = new DeviceBanAppealRequest();
                    request.setToken(oldUser.getToken());
                    request.setUid(oldUser.getUid());

                    ApiEndpointClient.getApiService()
                            .deviceBanAppeal(request)
                            .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                                @Override
                                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                                    // Retrofit calls onResponse for any HTTP reply, including
                                    // error statuses, so the confirmation toast shows whether or
                                    // not the server accepted the appeal.
                                    logoutAndExit();
                                    ToastUtils.showToast(R.string.IP_B_7_txt);
                                }

                                @Override
                                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                                    // A transport failure still logs out, only without the toast,
                                    // so the user never stays on this screen after confirming.
                                    logoutAndExit();
                                }
                            });
                }
            });
        } else {
            // In extra mode the toast is shown before the request is sent, and the screen closes
            // on either outcome without logging out.
            ToastUtils.showToast(R.string.IP_B_7_txt);

            DeviceBanAppealRequest request = new DeviceBanAppealRequest();
            request.setExtra(appealExtra);
            ApiEndpointClient.getApiService()
                    .deviceBanAppeal(request)
                    .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                        @Override
                        public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                            finish();
                        }

                        @Override
                        public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                            finish();
                        }
                    });
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActDeviceBanNoticeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Defaults to 0 when absent; only a positive value switches to the formatted message,
        // which embeds that number, so 0 or a negative value leaves the generic text.
        long reason = getIntent().getLongExtra("union_uid", 0);
        String reasonMessage = ResourceUtil.getString(R.string.BAN_P_txt_2);
        if (reason > 0) {
            reasonMessage = ResourceUtil.getFormattedString(R.string.BAN_P_txt_5, reason);
        }
        binding.messageText.setText(reasonMessage);
        binding.confirmButton.setText(ResourceUtil.getString(R.string.OK2_txt));

        // The cancel label is chosen from the same extra the click handlers branch on, so label
        // and behaviour always match.
        appealExtra = getIntent().getStringExtra("extra");
        if (TextUtils.isEmpty(appealExtra)) {
            binding.cancelButton.setText(ResourceUtil.getString(R.string.POP_P_txt_3));
        } else {
            binding.cancelButton.setText(ResourceUtil.getString(R.string.OK_txt));
        }

        // Tear-down runs on every creation, even when onCreate runs again for the same notice,
        // which is harmless since the preference write just repeats.
        AgoraEngineWorkerHelper.getInstance().leaveChannel();
        ConversationMessageHelper.getInstance().exit();
        SharedPrefUtils.getInstance().putBoolean("DEVICE_BAN", true);

        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Returns true without calling super, consuming every key including back, so the notice can
     * only be left through its two buttons.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return true;
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
