/*
 * Runs one video call screen through three phases: outgoing call, incoming call and connected
 * chat. The starting phase comes from the call_state intent extra and is shown by toggling three
 * layouts. onCreate injects the views, registers with EventBus, takes the shared RtcEngine from
 * CCApplication, registers itself as its channel listener, builds the camera preview and then sets
 * up the phase. Engine callbacks, the EventBus hangup event, button clicks and two java.util.Timer
 * threads all lead to refresh, which leaves the channel, stops media and finishes. Shared flags
 * (callEnded, remoteJoined, friendLeft, callEndCode) decide which call log entry and which toast
 * each exit path produces.
 */
package com.quasaza.chacha.activity;

import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.constant.AppConstants;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.FriendUsersBean;
import com.quasaza.chacha.data.bean.UserBean;
import com.quasaza.chacha.data.event.FriendHangupEvent;
import com.quasaza.chacha.data.net.NetApi;
import com.quasaza.chacha.fragments.DiscoverFragment;
import com.quasaza.chacha.listener.CallEventListener;
import com.quasaza.chacha.utils.CallLogSender;
import com.quasaza.chacha.utils.DurationFormatter;
import com.quasaza.chacha.utils.EventTracker;
import com.quasaza.chacha.utils.LogUtil;
import com.quasaza.chacha.utils.PrefsUtil;
import com.quasaza.chacha.utils.ResponseChecker;
import com.quasaza.chacha.views.CameraControl;
import com.quasaza.chacha.views.CameraView;
import com.quasaza.chacha.views.CameraViewGL;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.extvideo.AgoraVideoSource;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.ViEAndroidGLES20;
import io.agora.rtc.video.VideoCanvas;

import java.io.IOException;
import java.util.Formatter;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class VideoChatActivity extends BaseActivity implements CallEventListener {

    private SurfaceView localPreview;
    private SurfaceView remoteView;
    private RtcEngine rtcEngine;
    private CCApplication ccApplication;
    private FriendUsersBean friendUser;
    private static final String TAG = "VideoChatActivity";
    private UserBean selfUser;
    private NetApi netApi;
    /**
     * Read once in init and consulted only by initCallState. Later phase changes, such as
     * accepting or the first remote frame, go straight through showLayout.
     */
    private int callState;
    @InjectView(R.id.lyt_frame_preview)
    FrameLayout mCallingBg;
    @InjectView(R.id.txt_name)
    TextView mCallingName;
    @InjectView(R.id.txt_state)
    TextView mCallingState;
    @InjectView(R.id.img_call_hangup)
    ImageView mCallingHangup;
    @InjectView(R.id.lyt_calling)
    RelativeLayout mCallingLayout;
    @InjectView(R.id.img_receiving_bg)
    ImageView mReceivingBg;
    @InjectView(R.id.img_callme_portrait)
    CircleImageView mReceivingPortrait;
    @InjectView(R.id.txt_callme_name)
    TextView mReceivingName;
    @InjectView(R.id.txt_tips_state)
    TextView mReceivingState;
    @InjectView(R.id.img_hangup)
    ImageView mReceivingHangup;
    @InjectView(R.id.img_accept)
    ImageView mReceivingAccept;
    @InjectView(R.id.lyt_receiving)
    RelativeLayout mReceivingLayout;
    @InjectView(R.id.lyt_frame)
    FrameLayout mChatingFrame;
    @InjectView(R.id.lyt_frame_mini)
    FrameLayout mChatingFrameMini;
    @InjectView(R.id.img_chating_hangup)
    ImageView mChatingHangup;
    @InjectView(R.id.lyt_chating)
    RelativeLayout mChatingLayout;

    /**
     * Set by the calling and receiving hangup buttons and by the call timeout. It makes
     * onLeaveChannel return before logging or toasting, and lets onDestroy clear the channel
     * listener.
     */
    private boolean callEnded;

    @InjectView(R.id.video_mute)
    public ImageView videoMute;

    private MediaPlayer ringtonePlayer;

    private boolean isCaller = false;
    private Timer callTimeoutTimer;
    /**
     * Set when an outgoing call starts and checked by the call timeout task before it ends the
     * call.
     */
    private boolean awaitingAnswer;
    private Timer durationTimer;
    private AgoraVideoSource videoSource = null;

    private boolean muted = false;

    /**
     * Becomes true in onUserJoined. It decides whether a hangup or timeout sends the no-answer log
     * and whether onLeaveChannel sends the duration log.
     */
    private boolean remoteJoined = false;

    /**
     * Set by onUserOffline before it calls refresh, so the onLeaveChannel that this refresh leads
     * to does not show the friend-left toast a second time.
     */
    private boolean friendLeft = false;

    // 88: 本方挂断
    private int callEndCode;

    /**
     * Guards the frame swap. It is set when the call is accepted or the first remote frame is
     * shown, and cleared by refresh when it empties the frames.
     */
    private boolean remoteReady;
    /**
     * Whole seconds counted by durationTimer since the remote user joined. It is formatted into
     * the duration call log.
     */
    private int callDuration = 0;
    /**
     * Chosen in getNewCameraView from GLES 2.0 support. Nothing resets it, so once true it stays
     * true.
     */
    private boolean useGlView = false;


    @OnClick({R.id.img_call_hangup, R.id.img_hangup,R.id.img_accept,
            R.id.lyt_frame, R.id.img_chating_hangup, R.id.lyt_frame_mini, R.id.video_mute})
    public void onClick(View v) {
        switch (v.getId()) {
            // The caller cancels, before or during the call. Setting callEnded stops
            // onLeaveChannel from logging or toasting, so the no-answer log (8) is sent here, and
            // only when the other side never joined.
            case R.id.img_call_hangup:
                callEndCode = 88;
                callEnded = true;
                rtcEngine.stopPreview();
                finish();
                if(!remoteJoined) {
                    sendCallLog(8);
                }
                ccApplication.setChannelListener(null);
                refresh();
                break;
            // The callee rejects the incoming call. The ringtone is only started when
            // DiscoverFragment.matchState is 0 or 1, so it is stopped under the same condition.
            // The rejected log (7) is always sent. refresh is not called here, so the channel is
            // left only in onDestroy.
            case R.id.img_hangup:
                callEndCode = 88;
                if(DiscoverFragment.matchState == 1 || DiscoverFragment.matchState == 0) {
                    stopRingtone();
                }
                callEnded = true;
                rtcEngine.stopPreview();
                finish();
                sendCallLog(7);
                break;
            // The callee accepts. The screen switches to the chat layout and joins the channel
            // described by friendUser's media_key and room_id, using the current user's uid parsed
            // as an int. The local preview moves from the calling background into the mini frame.
            case R.id.img_accept:
                if(DiscoverFragment.matchState == 1 || DiscoverFragment.matchState == 0) {
                    stopRingtone();
                }
                showLayout(3);
                // A non-numeric uid throws NumberFormatException, which is swallowed. The join is
                // then skipped while the chat layout is still shown.
                try {
                    rtcEngine.joinChannel(friendUser.media_key, friendUser.room_id + "", "", Integer.parseInt(CCApplication.getCurrentUser().uid));
                } catch (NumberFormatException e) {
                }
                rtcEngine.enableVideo();
                rtcEngine.muteAllRemoteAudioStreams(false);
                rtcEngine.muteLocalAudioStream(false);
                videoSource.a();
                mCallingBg.removeAllViews();
                mChatingFrameMini.addView(localPreview);
                // remoteReady only has an effect once bindMiniFrameSwap has installed its
                // listener, which happens in onFirstRemoteVideoDecoded.
                remoteReady = true;
                break;
            case R.id.lyt_frame:
                // Tapping the large frame toggles the chat hangup button. When the button is
                // visible it fades out and is set GONE only at animation end, so the fade is seen.
                // When hidden it is made VISIBLE at animation start, so the fade-in is drawn.
                if (mChatingHangup.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mChatingHangup.setVisibility(View.GONE);
                        }
                    });
                    mChatingHangup.startAnimation(animation);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_in);
                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            mChatingHangup.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }
                    });
                    mChatingHangup.startAnimation(animation);
                }
                break;
            // Hangup during the chat. Code 88 marks a local hangup, so onLeaveChannel and
            // onFriendHangup skip the friend-left toast. callEnded stays false, so onLeaveChannel
            // still sends the duration log.
            case R.id.img_chating_hangup:
                callEndCode = 88;
                refresh();
                break;
            // Left empty because, after the first remote frame, bindMiniFrameSwap replaces this
            // view's listener with the swap handler.
            case R.id.lyt_frame_mini:
                break;
            case R.id.video_mute:
                if(muted)
                    setMuted(false);
                else
                    setMuted(true);
                break;
        }
    }
    /**
     * Mutes or unmutes only the incoming remote audio, never the local microphone. It stores the
     * choice under AppConstants.VIDEO_MUTE and sets the button icon to match.
     */
    private void setMuted(boolean muted){
        this.muted = muted;
        rtcEngine.muteAllRemoteAudioStreams(muted);
        PrefsUtil.putBoolean(getApplicationContext(), AppConstants.VIDEO_MUTE,this.muted);
        if(muted)
            videoMute.setImageResource(R.mipmap.discover_mute_selected);
        else
            videoMute.setImageResource(R.mipmap.discover_mute_normal);
    }
    // 6: 通话时长, 7: 拒绝, 8: 无应答
    private void sendCallLog(int type) {
        // type picks the message and is also passed, as a string, as the log type to
        // CallLogSender. Any other value sends nothing. For example, after 75 seconds, type 6
        // sends the call_duration text followed by DurationFormatter's rendering of 75.
        if(type == 6) {
            CallLogSender.getInstance().send(this, friendUser.user.uid,
                    getString(R.string.call_duration) + " " + DurationFormatter.getInstance().format(callDuration),
                    friendUser.session, type + "", "0");
        } else if (type == 7) {
            CallLogSender.getInstance().send(this, friendUser.user.uid,
                    getString(R.string.call_rejected),
                    friendUser.session, type + "", "0");
        } else if (type == 8) {
            CallLogSender.getInstance().send(this, friendUser.user.uid,
                    getString(R.string.call_no_answer),
                    friendUser.session, type + "", "0");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videochat);
        // Views must be injected before init places the preview and initCallState writes text and
        // attaches views. init also reads the intent values that initCallState depends on.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        init();
        initCallState();
        initData();
    }
    private void init() {
        ccApplication = (CCApplication) getApplication();
        rtcEngine = ccApplication.getRtcEngine();
        rtcEngine.setEnableSpeakerphone(true);
        ccApplication.setChannelListener(this);
        videoSource = new AgoraVideoSource();
        videoSource.a();
        // Defaults to 1 (calling) when the extra is missing. Only the receiving state, 2, starts
        // the ringtone.
        callState = getIntent().getIntExtra("call_state", 1);
        // The ringtone plays only for an incoming call, and only while DiscoverFragment.matchState
        // is 0 or 1. Every stopRingtone call checks the same matchState condition.
        if((DiscoverFragment.matchState == 1 || DiscoverFragment.matchState == 0) && callState == 2) {
            playRingtone();
        }
        selfUser = CCApplication.getCurrentUser();
        netApi = CCApplication.getNetApi();
        // friendUser must be present in the intent: every phase and most exit paths dereference
        // friendUser.user.
        friendUser = (FriendUsersBean) getIntent().getSerializableExtra("call_me_user");
        // Creates the local camera preview and stores it in localPreview. The returned view is not
        // used here.
        getNewCameraView();
    }

    private void initData() {

    }

    // 1: 呼叫中, 2: 被呼叫, 3: 通话中
    private void initCallState() {
        // Outgoing call. The local preview fills the calling background, the server is asked to
        // notify the friend, and a 60-second timeout starts. The channel is joined only when the
        // invite response arrives.
        if (callState == 1) {
            showLayout(1);
            isCaller = true;
            mCallingName.setText(friendUser.user.name);
            mCallingState.setText(getResources().getText(R.string.calling));
            mCallingBg.removeAllViews();
            mCallingBg.addView(localPreview);
            inviteVideoChat(selfUser.token, friendUser.user.uid);
            awaitingAnswer = true;
            startCallTimeout();
            videoSource.a();
        } else if (callState == 2) {
            showLayout(2);
            isCaller = false;
            Glide.with(this).load(friendUser.user.icon).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mReceivingBg);
            Glide.with(this).load(friendUser.user.icon).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mReceivingPortrait);
            mReceivingName.setText(friendUser.user.name);
            mReceivingState.setText(getResources().getText(R.string.invite_me ));
            videoSource.a();
        } else if (callState == 3) {
            showLayout(3);
            try {
                rtcEngine.joinChannel(friendUser.media_key, friendUser.room_id + "", "", Integer.parseInt(CCApplication.getCurrentUser().uid));
            } catch (NumberFormatException e) {
            }
            rtcEngine.enableVideo();
            rtcEngine.muteAllRemoteAudioStreams(false);
            rtcEngine.muteLocalAudioStream(false);
            videoSource.a();
        }
    }

    /**
     * Makes exactly one of the three phase layouts visible. Any index other than 1 to 3 leaves
     * visibility unchanged.
     */
    private void showLayout(int index) {
        switch (index) {
            case 1:
                mCallingLayout.setVisibility(View.VISIBLE);
                mReceivingLayout.setVisibility(View.GONE);
                mChatingLayout.setVisibility(View.GONE);
                break;
            case 2:
                mCallingLayout.setVisibility(View.GONE);
                mReceivingLayout.setVisibility(View.VISIBLE);
                mChatingLayout.setVisibility(View.GONE);
                break;
            case 3:
                mCallingLayout.setVisibility(View.GONE);
                mReceivingLayout.setVisibility(View.GONE);
                mChatingLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * 在呼叫的一方一分钟后要退出活动
     */

    private void startCallTimeout() {
        // Fires once after 1000 * 60 = 60000 ms. The task cancels its own Timer, and Timer.cancel
        // called from inside a running task makes that run the last, so the 1 ms period never
        // produces a second run.
        callTimeoutTimer = new Timer();
        callTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(awaitingAnswer) {
                    // TimerTask runs on the Timer's own thread, so toasting, refresh and finish
                    // are posted to the UI thread. If the caller is still waiting, the call ends
                    // as unanswered.
                    VideoChatActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d(TAG, "呼叫了好长时间,现在退出了");
                            callEnded = true;
                            try {
                                Formatter formatter = new Formatter().format(
                                        VideoChatActivity.this.getResources().getString(R.string.calling_timeout), friendUser.user.name
                                );
                                Toast.makeText(VideoChatActivity.this, formatter.toString(), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            refresh();
                            if(!remoteJoined) {
                                sendCallLog(8);
                            }
                            rtcEngine.stopPreview();
                            finish();
                        }
                    });
                }
                callTimeoutTimer.cancel();
            }
        }, 1000 * 60, 1);
    }

    private void cancelCallTimeout() {
        // The null check covers the receiving and connected phases, where no timeout was started.
        // This is called when the first remote frame arrives and in onDestroy.
        if(callTimeoutTimer != null) {
            callTimeoutTimer.cancel();
        }
    }

    private void startDurationTimer() {
        // Any earlier timer is cancelled so a repeated onUserJoined does not count twice.
        // callDuration is not reset, though, so a second join keeps counting from the earlier
        // value.
        if(durationTimer != null) {
            durationTimer.cancel();
        }
        durationTimer = new Timer();
        // Ticks every 1000 ms after a 1000 ms delay on the Timer thread. A call lasting 90 seconds
        // after the join therefore ends with callDuration at about 90.
        durationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                callDuration++;
            }
        }, 1000, 1000);
    }

    public static class ChannelInfo {
        @SerializedName("a")
        public String channelName;
        @SerializedName("b")
        public String token;
        @SerializedName("c")
        public String uid;
    }

    /**
     * Plays musics/video_tone.mp3 from the app assets, using the descriptor's start offset and
     * length because the asset lives inside the package file. Restarting it in onCompletion loops
     * the tone until stopRingtone releases the player. An IOException only prints the trace,
     * leaving the call silent.
     */
    private void playRingtone() {
        try {
            ringtonePlayer = new MediaPlayer();
            AssetFileDescriptor afd;
            afd = getAssets().openFd("musics/video_tone.mp3");
            ringtonePlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            ringtonePlayer.prepare();
            ringtonePlayer.start();
            ringtonePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    ringtonePlayer.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void stopRingtone() {
        // Nulls the field after release, so reject, accept and onDestroy can each call it without
        // acting on a released player.
        if(ringtonePlayer != null){
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }
    /**
     * Stops the preview and mutes both audio directions without leaving the channel. Both parts
     * are null-checked, so refresh, onPause and getNewCameraView can call it whatever has been set
     * up.
     */
    private void disableRtc() {
        LogUtil.d(TAG, "disableRtc:");
        if(rtcEngine != null) {
            rtcEngine.stopPreview();
            rtcEngine.muteLocalAudioStream(true);
            rtcEngine.muteAllRemoteAudioStreams(true);
        }
        if(videoSource!= null)
            videoSource.b();
    }
    /**
     * Builds a new local preview: CameraViewGL when ViEAndroidGLES20 reports support, CameraView
     * otherwise. Any earlier preview is silenced and released first. Both view types are cast to
     * CameraControl for the camera callbacks.
     */
    private SurfaceView getNewCameraView() {
        if(ViEAndroidGLES20.IsSupported(getApplicationContext()))
            useGlView = true;
        LogUtil.d(TAG, "getNewCameraView:");
        if(localPreview != null) {
            disableRtc();
            ((CameraControl)localPreview).release();
        }
        videoSource.a();
        rtcEngine.enableVideo();
        rtcEngine.muteAllRemoteAudioStreams(false);
        rtcEngine.muteLocalAudioStream(false);

        if(useGlView)
            localPreview = new CameraViewGL(getApplicationContext());
        else
            localPreview = new CameraView(getApplicationContext());

        ((CameraControl)localPreview).setOnCameraReadyListener(new CameraControl.OnCameraReadyListener() {
            @Override
            public void onCameraReady(final Camera camera, final int width, final int height, final int rotation) {
                // Each raw preview frame is handed to videoSource along with the width, height and
                // rotation reported when the camera became ready, plus the current wall-clock time
                // in milliseconds.
                camera.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] bytes, Camera camera1) {
                        videoSource.a(bytes, width, height, 0, 0, 0, 0, rotation, System.currentTimeMillis(), 3);
                    }
                });
            }
        });
        localPreview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Keeping the local SurfaceView on top lets it be drawn above the remote renderer when
        // both are shown. The swap handler flips these flags to change which view is on top.
        localPreview.setZOrderOnTop(true);
        localPreview.setZOrderMediaOverlay(true);
        return localPreview;
    }
    /**
     * 呼叫对方：通知服务器，成功后加入返回的频道
     *
     * @param token 当前用户token
     * @param uid   对方uid
     */

    private void inviteVideoChat(String token, String uid) {
        LogUtil.d(TAG, "inviteVideoChat:" + token + ",uid:" + uid);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", token);
        jsonObject.addProperty("uid", uid);
        rtcEngine.enableVideo();
        rtcEngine.muteAllRemoteAudioStreams(false);
        rtcEngine.muteLocalAudioStream(false);
        videoSource.a();
        // The request is asynchronous. On a successful response that passes ResponseChecker, the
        // invite is tracked and the channel from the reply is joined. A failed request, a rejected
        // body, null data or a non-numeric uid only logs or does nothing, which leaves the caller
        // on the calling screen until the 60-second timeout.
        netApi.vedioChatNotify(jsonObject).enqueue(new retrofit2.Callback<BaseBean<ChannelInfo>>() {
            @Override
            public void onFailure(Call<BaseBean<ChannelInfo>> call, Throwable t) {
                LogUtil.d(TAG, "inviteVideoChat:onFailure:" + t.toString());
            }

            @Override
            public void onResponse(Call<BaseBean<ChannelInfo>> call, Response<BaseBean<ChannelInfo>> response) {
                if (response.isSuccessful()) {
                    if (ResponseChecker.getInstance().check(response.body(), VideoChatActivity.this)) {
                        EventTracker.getInstance().track(VideoChatActivity.this, AppConstants.VIDEO_CALL_INVITED);
                        ChannelInfo info = response.body().data;
                        if (info != null) {
                            try {
                                rtcEngine.joinChannel(info.token, info.channelName + "", "", Integer.parseInt(info.uid));
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                }
                LogUtil.d(TAG, "inviteVideoChat:onResponse:" + response.body());
            }
        });
    }

    /**
     * Common teardown for the exit paths. It empties both chat frames and clears remoteReady so
     * the swap handler stops acting. It then leaves the channel (which later produces
     * onLeaveChannel), silences the engine and finishes.
     */
    public void refresh() {
        LogUtil.d(TAG, "leaveChannel:");
        mChatingFrame.removeAllViews();
        mChatingFrameMini.removeAllViews();
        remoteReady = false;
        rtcEngine.leaveChannel();
        disableRtc();
        finish();
    }

    private boolean viewsSwapped;
    /**
     * Replaces the mini frame's injected click listener with one that swaps the two chat views.
     * Before the first swap the large frame holds the remote renderer and the mini frame the local
     * preview; after it, the reverse. The view moved into the mini frame is raised on top so the
     * small overlay stays visible. The handler relies on each frame holding a view at index 0.
     */
    public void bindMiniFrameSwap(final int uId) {
        mChatingFrameMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(remoteReady) {
                    SurfaceView remote = (SurfaceView) mChatingFrame.getChildAt(0);
                    SurfaceView local = (SurfaceView) mChatingFrameMini.getChildAt(0);
                    mChatingFrame.removeAllViews();
                    mChatingFrameMini.removeAllViews();
                    mCallingBg.removeAllViews();
                    remote.setZOrderOnTop(true);
                    remote.setZOrderMediaOverlay(true);
                    local.setZOrderOnTop(false);
                    local.setZOrderMediaOverlay(false);
                    mChatingFrameMini.addView(remote);
                    mChatingFrame.addView(local);
                    viewsSwapped = !viewsSwapped;
                    // Re-applies the current mute state and icon after every swap.
                    setMuted(muted);
                }
            }
        });
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogUtil.d(TAG, "onUserJoined:" + uid + ",elapsed:" + elapsed);
        remoteJoined = true;
        rtcEngine.enableVideo();
        rtcEngine.muteAllRemoteAudioStreams(false);
        rtcEngine.muteLocalAudioStream(false);
        videoSource.a();
        startDurationTimer();
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, int elapsed) {
        LogUtil.d(TAG, "onFirstRemoteVideoDecoded:" + uid + ",width:" + width + ",height:" + height + ",elapsed:" + elapsed);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Connected. This hides the calling and receiving layouts and stops the 60-second
                // timeout before building the remote renderer.
                showLayout(3);
                EventTracker.getInstance().track(VideoChatActivity.this, AppConstants.VIDEO_CALL_CONNECTED);
                cancelCallTimeout();
                mCallingBg.removeAllViews();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                remoteView = RtcEngine.CreateRendererView(VideoChatActivity.this);
                remoteView.setLayoutParams(layoutParams);
                mChatingFrame.removeAllViews();
                mChatingFrameMini.removeAllViews();
                mCallingBg.removeAllViews();
                mChatingFrame.addView(remoteView);
                mChatingFrameMini.addView(localPreview);
                rtcEngine.enableVideo();
                rtcEngine.muteAllRemoteAudioStreams(false);
                rtcEngine.muteLocalAudioStream(false);
                // A negative return means binding the remote view failed. It is retried once after
                // 500 ms on a Handler created here on the UI thread, and the second result is not
                // checked.
                int error = rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, 1, uid));
                if(error<0){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, 1, uid));
                            remoteView.invalidate();
                        }
                    }, 500);
                }
                // The swap handler is bound and remoteReady set first, so the two clicks below are
                // not ignored.
                bindMiniFrameSwap(uid);
                remoteReady = true;
                // 交换两次，视图回到原位并重新设置层级
                mChatingFrameMini.performClick();
                mChatingFrameMini.performClick();
            }
        });
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        LogUtil.d(TAG, "onUserMuteVideo:" + uid + ",muted:" + muted);
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        LogUtil.d(TAG, "onRtcStats:" + stats);
    }

    @Override
    public void onError(int err) {
        LogUtil.d(TAG, "onError:" + err);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        LogUtil.d(TAG, "onUserJoined:" + uid + ",reason:" + reason);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The other side left. friendLeft is set before refresh so the onLeaveChannel that
                // follows does not show its own friend-left toast; this toast is shown instead.
                friendLeft = true;
                refresh();
                LogUtil.d(TAG, "onUserOffline:对方离开了房间");
                try {
                    Formatter formatter = new Formatter().format(
                            VideoChatActivity.this.getResources().getString(R.string.chating_friend_leave), friendUser.user.name
                    );
                    Toast.makeText(VideoChatActivity.this, formatter.toString(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        LogUtil.d(TAG, "onLeaveChannel:" + stats);
        // Returns early after a calling-side hangup, a rejection or a timeout, since those paths
        // already sent their logs and closed the screen.
        if(callEnded)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any call the friend joined gets the duration log (6), whichever side placed it.
                if(remoteJoined) {
                    if(isCaller)
                        sendCallLog(6);
                    else
                        sendCallLog(6);
                }
                // When neither a local hangup (code 88) nor onUserOffline explains the leave, the
                // user is told the friend left and the screen closes.
                if(callEndCode != 88 && !friendLeft) {
                    LogUtil.d(TAG, "对方离开了房间");
                    LogUtil.d(TAG, "onLeaveChannel:对方离开了房间");
                    try {
                        Formatter formatter = new Formatter().format(
                                VideoChatActivity.this.getResources().getString(R.string.chating_friend_leave), friendUser.user.name
                        );
                        Toast.makeText(VideoChatActivity.this, formatter.toString(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    refresh();
                }
                ccApplication.setChannelListener(null);
            }
        });
    }

    @Override
    protected void onPause() {
        LogUtil.d(TAG, "onPause:");

        // While the screen is hidden, the engine is silenced and the camera view is paused, but
        // the channel is not left.
        disableRtc();
        if(localPreview != null)
            ((CameraControl)localPreview).pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        LogUtil.d(TAG, "onResume:");
        super.onResume();
        // Re-applies the remote-audio mute the user chose instead of always unmuting, and always
        // unmutes the microphone.
        if(localPreview != null) {
            videoSource.a();
            rtcEngine.enableVideo();
            rtcEngine.muteAllRemoteAudioStreams(muted);
            rtcEngine.muteLocalAudioStream(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the channel even on paths that never reach refresh, such as a rejection.
        if(rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        // A joined call still awaits onLeaveChannel for its duration log; that callback releases
        // the listener.
        if(callEnded || !remoteJoined) {
            ccApplication.setChannelListener(null);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops both timers so neither fires against a destroyed activity. The ringtone is stopped
        // under the same matchState condition used to start it.
        cancelCallTimeout();
        if(durationTimer != null) {
            durationTimer.cancel();
        }
        if(DiscoverFragment.matchState == 1 || DiscoverFragment.matchState == 0) {
            stopRingtone();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendHangup(FriendHangupEvent event) {
        // EventBus delivers this on the main thread. Code 88 means this side hung up, so only that
        // case skips the toast before refresh closes the screen.
        if(callEndCode == 88) {
            LogUtil.d(TAG, "我挂断,现在退出了");
        } else {
            LogUtil.d(TAG, "对方挂断,现在退出了");
            try {
                Formatter formatter = new Formatter().format(
                        VideoChatActivity.this.getResources().getString(R.string.calling_timeout), friendUser.user.name
                );
                Toast.makeText(VideoChatActivity.this, formatter.toString(), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        refresh();
        finish();
    }

}
