package com.quasaza.chacha.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.activity.HistoryActivity;
import com.quasaza.chacha.activity.MainActivity;
import com.quasaza.chacha.activity.StoreActivity;
import com.quasaza.chacha.activity.VideoChatActivity;
import com.quasaza.chacha.callback.CallEventListener;
import com.quasaza.chacha.constant.AppConstants;
import com.quasaza.chacha.data.DatabaseManager;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.DiscoverMessageBean;
import com.quasaza.chacha.data.bean.FilterGenderBean;
import com.quasaza.chacha.data.bean.FriendUsersBean;
import com.quasaza.chacha.data.bean.MatchBean;
import com.quasaza.chacha.data.bean.MatchFilterBean;
import com.quasaza.chacha.data.bean.MatchResultBean;
import com.quasaza.chacha.data.bean.UserBean;
import com.quasaza.chacha.data.event.CallMeEvent;
import com.quasaza.chacha.data.net.NetApi;
import com.quasaza.chacha.utils.AppStoreLauncher;
import com.quasaza.chacha.utils.BlurHelper;
import com.quasaza.chacha.utils.CallLogSender;
import com.quasaza.chacha.utils.CameraHelper;
import com.quasaza.chacha.utils.ChatCacheManager;
import com.quasaza.chacha.utils.CountFormatter;
import com.quasaza.chacha.utils.CustomPopup;
import com.quasaza.chacha.utils.DensityUtil;
import com.quasaza.chacha.utils.EventTracker;
import com.quasaza.chacha.utils.LoadingDialogHelper;
import com.quasaza.chacha.utils.LogUtil;
import com.quasaza.chacha.utils.MatchVideoPlayer;
import com.quasaza.chacha.utils.PermissionHelper;
import com.quasaza.chacha.utils.PermissionUtil;
import com.quasaza.chacha.utils.PrefsUtil;
import com.quasaza.chacha.utils.ResponseChecker;
import com.quasaza.chacha.utils.ScreenUtils;
import com.quasaza.chacha.utils.TipTextHelper;
import com.quasaza.chacha.views.AutoHidenTextView;
import com.quasaza.chacha.views.CameraControl;
import com.quasaza.chacha.views.CameraViewGL;
import com.quasaza.chacha.views.DiscoveryReportDialog;
import com.quasaza.chacha.views.ScrollViewPager;
import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.JsonObject;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import io.agora.extvideo.AgoraVideoSource;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener, CallEventListener, DatabaseReference.CompletionListener {
    private static final String TAG = DiscoverFragment.class.getSimpleName();

    // 1 = idle, 2 = searching for a match, 3 = in a chat
    public static int matchState = 1;

    static {
        try {
            if (CCApplication.initialized) {
                CCApplication.initialized = false;
                System.loadLibrary("apm-filters");
                CCApplication.initialized = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "Couldn't load blur library, disabling blur");
            CCApplication.initialized = false;
        }
    }

    private MainActivity activity;
    private CCApplication app;
    private LayoutInflater inflater;
    private View discoverView;
    private View emptyView;
    private ScrollViewPager viewPager;

    private UserBean user;
    private List<FilterGenderBean> filterGenders = new ArrayList<FilterGenderBean>();
    private RtcEngine rtcEngine;
    private NetApi api;
    private Timer pollTimer;
    private Timer overtimeTimer;
    private boolean searching;
    private SurfaceView cameraView, remoteSurface;
    private MatchBean match;
    private DatabaseReference matchRef;
    private ValueEventListener matchListener;
    private AlertDialog callMeDialog;
    private AlertDialog overtimeDialog;
    private AlertDialog searchExitDialog;
    private AlertDialog exitDialog;
    private long remoteProfileDelayMs = 5000L;
    public FrameLayout miniCameraContainer;
    private boolean matchConnected;
    private boolean remoteVideoDecoded;

    @InjectView(R.id.accept_match_dialog_btn) protected Button acceptMatchButton;
    @InjectView(R.id.accept_match_dialog) protected LinearLayout acceptMatchDialog;
    @InjectView(R.id.accept_match_dialog_emoji) protected TextView acceptMatchEmoji;
    @InjectView(R.id.accept_match_dialog_text) protected TextView acceptMatchText;
    @InjectView(R.id.blur_remove_blur_button) public LinearLayout blurButton;
    @InjectView(R.id.blur_overlay) public LinearLayout blurOverlay;
    @InjectView(R.id.blur_text_tip) public TextView blurTipBlur;
    @InjectView(R.id.btn_add_friend) public ImageView mActionAddFriend;
    @InjectView(R.id.btn_beauty) public FloatingActionButton mActionBeauty;
    @InjectView(R.id.chat_button_container) public LinearLayout mActionContainer;
    @InjectView(R.id.btn_action_message) public ImageView mActionMessage;
    @InjectView(R.id.btn_smile) public ImageView mActionSmile;
    @InjectView(R.id.btn_translate) public ImageButton mActionTranslate;
    @InjectView(R.id.balance) public TextView mBalance;
    @InjectView(R.id.ll_balance) public LinearLayout mBalanceLayout;
    @InjectView(R.id.civ_portrait) public ImageView mCirclePortrait;
    @InjectView(R.id.discover_mute) public ImageView mDiscoverMute;
    @InjectView(R.id.ll_filter) public LinearLayout mFilterAera;
    @InjectView(R.id.filter) public TextView mFilterTitleBar;
    @InjectView(R.id.frame_camera) public FrameLayout mFrameContainer;
    @InjectView(R.id.tv_friend_tips) public AutoHidenTextView mFriendTips;
    @InjectView(R.id.rl_function_all_background) public RelativeLayout mFunctionAllParentLayout;
    @InjectView(R.id.loadingCircle) public ProgressBar mLoadingCircle;
    @InjectView(R.id.loadingCircleVideoLoading) public ProgressBar mLoadingCircleVideoLoading;
    @InjectView(R.id.message_count) public TextView mMessageCount;
    @InjectView(R.id.nav_bar) public View mNavBar;
    @InjectView(R.id.main_chat) public RelativeLayout mNavChat;
    @InjectView(R.id.btn_exit) public ImageView mNavExit;
    @InjectView(R.id.main_person) public ImageView mNavPerson;
    @InjectView(R.id.btn_report) public ImageView mNavReport;
    @InjectView(R.id.tv_profile_age) public TextView mProfileAge;
    @InjectView(R.id.tv_profile_gender) public ImageView mProfileGender;
    @InjectView(R.id.tv_profile_name) public TextView mProfileName;
    @InjectView(R.id.tv_profile_nation) public TextView mProfileNation;
    @InjectView(R.id.iv_profile_nation) public ImageView mProfileNationFlag;
    @InjectView(R.id.tv_remote_msg) public AutoHidenTextView mRemoteMsg;
    @InjectView(R.id.rl_profile) public RelativeLayout mRemoteProfile;
    @InjectView(R.id.iv_simle_img) public View mSimleAnimation;
    @InjectView(R.id.swipe_up_container) public RelativeLayout mSwipeUpContainer;
    @InjectView(R.id.swipe_up_text) public ShimmerTextView mSwipeUpText;
    @InjectView(R.id.enable_audio_access) public TextView permissionAudioButton;
    @InjectView(R.id.enable_audio_access_tick) public ImageView permissionAudioButtonTick;
    @InjectView(R.id.permission_buttons) public LinearLayout permissionButtons;
    @InjectView(R.id.permission_demand_access) public LinearLayout permissionMask;
    @InjectView(R.id.enable_video_access) public TextView permissionVideoButton;
    @InjectView(R.id.enable_video_access_tick) public ImageView permissionVideoButtonTick;

    private View initViews() {
        View view = inflater.inflate(R.layout.fragment_discover, null);
        discoverView = inflater.inflate(R.layout.fragment_discover_new, null);
        emptyView = inflater.inflate(R.layout.fragment_discover_empty, null);
        ButterKnife.inject(this, discoverView);
        miniCameraContainer = (FrameLayout)view.findViewById(R.id.frame_mini_camera);
        sendButton = (ImageView) view.findViewById(R.id.sendButton);
        messageInput = (EditText)view.findViewById(R.id.messageEditText);
        inputContainer = (RelativeLayout) view.findViewById(R.id.ll_input_msg_container);
        viewPager = (ScrollViewPager) view.findViewById(R.id.view_pager);
        myMessageView = (AutoHidenTextView) view.findViewById(R.id.tv_my_msg);

        float statusBarH = 0;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarH = activity.statusBarHeight;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,(int)statusBarH, 0, 0);
        mNavBar.setLayoutParams(layoutParams);

        final List<View> views = new ArrayList<>();
        views.add(discoverView);
        views.add(emptyView);
        viewPager.setAdapter(new PagerAdapter(){
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.i(TAG, "" + v);
                if (v == 0) {
                    viewPager.setScrollable(pagerScrollable);
                    if (pendingPageReset) {
                        viewPager.setCurrentItem(0);
                        restartMatch();
                        pendingPageReset = false;
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                if (match != null && i == 1) {
                    pendingPageReset = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if (PrefsUtil.getBoolean(activity, "discover_start_tip", true)) {
            startTipDialog = LoadingDialogHelper.getInstance().createPopup(activity,
                    activity.getLayoutInflater().inflate(R.layout.textview_tips, null));
            startTipDialog.setCancelable(true);
            //设置弹窗位置
            WindowManager.LayoutParams params = startTipDialog.getDialog().getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.y = DensityUtil.dip2px(FacebookSdk.getApplicationContext(), 125.0F);// 将dp转换为px

            startTipDialog.getDialog().getWindow().setAttributes(params);
            startTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    LogUtil.log("info", "-----onDismiss");
                    PrefsUtil.putBoolean(activity, "discover_start_tip", false);
                }
            });
            startTipDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    LogUtil.log("info", "-----onDismiss2");

                    PrefsUtil.putBoolean(activity, "discover_start_tip", false);
                }
            });
        }

        if (PermissionUtil.getDeniedPermissions(activity, CCApplication.mediaPermissions).length > 0) {
            permissionHelper = new PermissionHelper();
            permissionHelper.attach(activity);
            permissionMask.bringToFront();
            permissionButtons.bringToFront();
            permissionButtons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (permissionHelper != null) {
                        permissionHelper.request(activity);
                    }
                }
            });
        }

        return view;
    }

    private boolean ratePending;
    private boolean remoteUserJoined;
    private int genderFilter;
    private TextView gemBalance;
    private TextView buyGemsButton;
    private TextView confirmButton;
    private CustomPopup filterDialog;
    private FirebaseRemoteConfig remoteConfig;
    private String screenshotDelays;
    private int skipSecond;
    private ChildEventListener chatListener;
    private DatabaseReference chatRef;
    private DiscoveryReportDialog reportDialog;
    private boolean pagerScrollable;
    private boolean extVideoPlaying;
    private boolean pendingPageReset;
    private MatchVideoPlayer matchVideoPlayer;
    private void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(remoteConfigSettings);
        remoteConfig.fetch(0).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    int profile = (int)remoteConfig.getLong("remote_video_profile_quality");
                    stage3Timeout = (int)remoteConfig.getLong("match_process_stage3");
                    autoSkipCount = (int)remoteConfig.getLong("match_auto_skip_stage3");
                    autoSkipTextType = (int)remoteConfig.getLong("match_auto_skip_text");
                    stage3Switch = (int)remoteConfig.getLong("match_stage3_switch_android");

                    if (autoSkipTextType == 2) {
                        tipTextRes = R.string.match_tips_stage3_2;
                    } else {
                        tipTextRes = AppConstants.DEFAULT_TIP_TEXT_RES;
                    }

                    screenshotDelays = remoteConfig.getString("remote_screenshot");
                    skipSecond = (int)remoteConfig.getLong("match_skip_second");

                    if (rtcEngine != null) {
                        AppConstants.videoProfile = profile;
                        rtcEngine.setVideoProfile(profile, false);
                    }
                } else {
                    Log.e("remoteconfig", "Could not load remote config");
                }
            }
        });
    }

    private BlurHelper blurHelper;

    private void removeBlur() {
        blurOverlay.setVisibility(View.GONE);

        if (CCApplication.initialized) {
            try {
                disableBlur();
            } catch (Exception e) {
                CCApplication.initialized = false;
            }
        }
    }

    public native void disableBlur();

    public native void enableBlur();

    private void applyBlur() {
        if (CCApplication.initialized) {
            try {
                enableBlur();
            } catch (Exception e) {
                CCApplication.initialized = false;
            }

            if (match != null && match.user != null) {
                try {
                    Formatter formatter = new Formatter().format(getResources().getString(R.string.match_blur_effect_tips), match.user.first_name);
                    blurTipBlur.setText(formatter.toString());
                } catch (Exception e) {
                    Log.e(TAG, "Couldn't format text for blur tips");
                }
            }

            blurOverlay.setVisibility(View.VISIBLE);
            blurButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeBlur();
                }
            });
        }
    }

    private void onRemoteVideoReady() {
        if (CCApplication.initialized && !extVideoPlaying
                && PrefsUtil.getBoolean(activity, "BLUR_ENABLED_PREF", true)) {
            applyBlur();
        }

        mLoadingCircle.setVisibility(View.GONE);
        mLoadingCircleVideoLoading.setVisibility(View.GONE);

        setupMiniCameraClick();
        remoteVideoShown = true;
    }

    // true once the remote video (or its fallback clip) is on screen
    private boolean remoteVideoShown = false;

    private void showSwipeUpHint() {
        mSwipeUpContainer.setAlpha(1);

        mSwipeUpContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (matchState == 3 && mSwipeUpContainer != null) {
                    pagerScrollable = true;
                    viewPager.setScrollable(pagerScrollable);

                    mSwipeUpContainer.setVisibility(View.VISIBLE);
                    final Shimmer shimmer = new Shimmer();
                    shimmer.a(mSwipeUpText);
                    shimmer.a(8).a(800L).b(0L).b(0);

                    mSwipeUpContainer.animate().setDuration(AppConstants.SWIPE_HINT_DURATION_MS)
                            .alpha(0)
                            .setStartDelay(AppConstants.SWIPE_HINT_START_DELAY_MS)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    shimmer.a();
                                    if (mSwipeUpContainer != null) {
                                        mSwipeUpContainer.setVisibility(View.GONE);
                                    }
                                }
                            }).start();
                }
            }
        }, skipSecond == 0 ? (long) AppConstants.DEFAULT_SWIPE_HINT_DELAY_MS : skipSecond * 1000);
    }

    private void initRtcEngine() {
        app = (CCApplication) activity.getApplication();
        rtcEngine = app.getRtcEngine();
        rtcEngine.muteAllRemoteAudioStreams(false);
        rtcEngine.muteLocalAudioStream(false);
        rtcEngine.monitorHeadsetEvent(true);
        videoSource = new AgoraVideoSource();

        api = CCApplication.getNetApi();
        app.setChannelListener(this);
        initCamera();

        loadFilterFromDb();
        applyFilterOptions();
        resetToIdle();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dialog);
        builder.setMessage(activity.getResources().getText(R.string.discover_finding_overtime));
        builder.setNegativeButton(R.string.filter_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(R.string.match_timeout_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                toggleFilterPopup();
            }
        });
        overtimeDialog = builder.create();
    }

    private void initCamera() {

        if (cameraView != null){
            releaseVideo();
            ((CameraControl) cameraView).release();
        }

        cameraHelper = new CameraHelper(activity, videoSource);
        cameraView = cameraHelper.createView();
        rtcEngine.enableVideo();

        cameraHelper.sizeListener = new CameraHelper.SizeListener() {
            @Override
            public void onSizeChanged(int width, int height) {
                updateVideoLayout(width, height);
            }
        };
        cameraHelper.brightnessListener = new CameraHelper.BrightnessListener() {
            @Override
            public void onLevelChanged(float level) {

                if (level > smileThreshold) {
                    if (!smileRunning && smileAnimation == null) {
                        if (smileAnimation == null) {
                            smileRunning = true;
                            smileCancelled = false;
                            startSmileAnimation();
                        }
                    }
                } else {
                    if (smileRunning) {
                        smileRunning = false;
                        if (smileAnimation != null) {
                            smileCancelled = true;
                            smileAnimation.cancel();
                            mSimleAnimation.clearAnimation();
                            cancelSmileAnimation();
                            smileAnimation = null;
                        }
                    }
                }
            }

            @Override
            public boolean isReady() {
                return matchConnected && remoteVideoDecoded;
            }

            @Override
            public boolean canSmile() {
                return remoteUserJoined && matchConnected && remoteVideoDecoded && !smileEnded;
            }


            @Override
            public void onReset() {
                sendMessageType(8);
                dismissTipDialog();
            }
        };
    }

    private boolean smileEnded = false;
    private boolean smileRunning = false;
    private boolean smileCancelled = false;
    private boolean smileSent = false;

    private void releaseVideo() {
        if (rtcEngine != null) {
            rtcEngine.stopPreview();
            rtcEngine.stopAudioRecording();
            rtcEngine.disableVideo();
            rtcEngine.muteLocalAudioStream(true);
            rtcEngine.muteAllRemoteAudioStreams(true);
        }

        if (videoSource != null) {
            videoSource.b();
        }
    }

    @NonNull
    private ChildEventListener createChatListener() {
        return new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                if (dataSnapshot != null && dataSnapshot.getValue() != null) {
                    DiscoverMessageBean messageBean = dataSnapshot.getValue(DiscoverMessageBean.class);
                    LogUtil.log("info", "------DiscoverMessageBean---》" + messageBean.toString());
                    if(messageBean.uid != null && (messageBean.uid.equals(match.user.uid) || messageBean.uid.equals(user.uid))){
                        LogUtil.log("info","------ 自己人" + messageBean.toString());
                        LogUtil.log("firebase_messageBean", dataSnapshot.getRef().toString() + messageBean.toString());
                        if(messageBean.type == 1){
                            if (user.uid.equals(messageBean.uid)) {
                                showChatMessage(messageBean, 1);
                            } else {
                                showChatMessage(messageBean, 2);
                            }
                        }else if(messageBean.type == 2){
                            if (remoteVideoDecoded || extVideoPlaying) {
                                if (user.uid.equals(messageBean.uid)) {
                                    match.user.praise++;
                                } else {
                                    CCApplication.getCurrentUser().praise++;
                                    playSmileHint(false);
                                }
                            }
                        }else if(messageBean.type == 3){
                            if(user.uid.equals(messageBean.uid)){

                            }
                        }
                        else if(messageBean.type == 4){
                            if (messageBean.uid.equals(match.user.uid) && remoteVideoDecoded) {
                                addFriendState = 1;
                                mActionAddFriend.setImageDrawable(getResources().getDrawable(R.mipmap.btn_add_friend_receive_normal));

                                try {
                                    Formatter formatter = new Formatter().format(getResources().getString(R.string.discover_chating_receive_add_friend), match.user.name);
                                    mFriendTips.setText(formatter.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }else if(messageBean.type == 5){
                            ratePending = true;
                            if (match.user.uid.equals(messageBean.uid)) {
                                addFriendState = 3;
                                mActionAddFriend.setImageDrawable(getResources().getDrawable(R.mipmap.btn_add_friend_completed));
                                mActionAddFriend.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mActionAddFriend != null) {
                                            mActionAddFriend.setVisibility(View.GONE);
                                        }
                                    }
                                }, 1000);
                                mFriendTips.setText(getResources().getString(R.string.discover_chating_receive_accept));

                                CallLogSender.getInstance().flush();
                            }
                        }else if(messageBean.type == 7){
                            if(match.user.uid.equals(messageBean.uid)){
                                cameraHelper.takeScreenshot(new CameraHelper.ScreenshotListener() {
                                    @Override
                                    public void onScreenshot(File screenshot) {
                                        reportScreenshot(screenshot);
                                    }
                                });
                                LogUtil.log("info",user.name +"--------->被举报");
                            }
                        }else if(messageBean.type == 8){
                            if(match.user.uid.equals(messageBean.uid)){
                                Log.d(TAG, "Remote user showed face");
                                removeBlur();
                            }
                        }else if(messageBean.type == 9 && match.user.uid.equals(messageBean.uid)){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onMatchSkipped();
                                }
                            });
                        }
                    }else{
                        LogUtil.log("info","------ 他人信息" + messageBean.toString());
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
    }

    @NonNull
    private ValueEventListener createMatchListener() {
        matchListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null && matchState == 2) {
                    match = dataSnapshot.getValue(MatchBean.class);

                    if (activity == null || !activity.isStarted) {
                        return;
                    }

                    if (stage3Switch == 1) {
                        showAcceptPopup();
                    }
                    final Runnable onAccepted = new Runnable() {
                        @Override
                        public void run() {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (acceptTimer != null) {
                                        acceptTimer.cancel();
                                    }

                                    acceptWaitCount = 0;

                                    enterChatState();
                                    EventTracker.getInstance().track(activity, AppConstants.EVENT_MATCH_FOUND,
                                            "gender", getGenderLabel());

                                    final Runnable onJoinTimeout = new Runnable() {
                                        @Override
                                        public void run() {
                                            if (activity != null && mFrameContainer != null) {
                                                EventTracker.getInstance().track(activity, AppConstants.EVENT_JOIN_TIMEOUT);

                                                mFrameContainer.removeAllViews();
                                                remoteVideoShown = false;
                                                restartMatch();
                                                Toast.makeText(activity, getResources().getText(R.string.joinroom_timeout_tips), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    };
                                    showUserProfile(match.user);
                                    showUserProfileAnimated(match.user, true);
                                    if (match.user.friendship_status == 1) {
                                        mActionAddFriend.setVisibility(View.GONE);
                                    }
                                    if (genderFilter != 0) {
                                        EventTracker.getInstance().track(activity, "spend_virtual_currency", "item_name", "match");
                                    }
                                    matchConnected = true;

                                    if (match.ext == null) {
                                        joinChannel(match, onJoinTimeout);
                                    } else {
                                        final Runnable onResetFrame = new Runnable() {
                                            @Override
                                            public void run() {
                                                resetRemoteFrame();
                                            }
                                        };

                                        final Runnable onRemoteReady = new Runnable() {
                                            @Override
                                            public void run() {
                                                extVideoPlaying = true;
                                                onRemoteVideoReady();
                                            }
                                        };

                                        matchVideoPlayer = new MatchVideoPlayer();
                                        extVideoPlaying = false;
                                        matchVideoPlayer.play(mFrameContainer,
                                            miniCameraContainer, match.ext.mp4,
                                            match.ext.smile, match.ext.face,
                                            onRemoteReady,
                                            onJoinTimeout, onResetFrame,
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    removeBlur();
                                                }
                                            },
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (remoteVideoDecoded || extVideoPlaying) {
                                                        playSmileHint(false);
                                                    }
                                                }
                                            });
                                    }
                                }
                            });
                        }
                    };

                    if (stage3Switch == 1) {
                        if (acceptTimer != null) {
                            acceptTimer.cancel();
                        }

                        acceptMatchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideAcceptPopup();
                                onAccepted.run();
                                EventTracker.getInstance().track(getContext(), AppConstants.EVENT_ACCEPT_CLICK);
                            }
                        });

                        acceptTimer = new Timer();
                        acceptTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                acceptWaitCount++;

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideAcceptPopup();
                                        EventTracker.getInstance().track(getContext(), AppConstants.EVENT_ACCEPT_TICK);

                                        if (acceptWaitCount >= autoSkipCount) {
                                            searching = false;
                                            TipTextHelper.show(tip_text_box_text);
                                            showInactiveDialog();

                                            EventTracker.getInstance().track(getContext(), AppConstants.EVENT_AUTO_SKIP);

                                            acceptWaitCount = 0;
                                        } else {
                                            restartMatch();
                                        }
                                    }
                                });
                            }
                        }, stage3Timeout * 1000);

                        cancelMatchProposition.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                acceptWaitCount = 0;

                                hideAcceptPopup();
                                restartMatch();
                                EventTracker.getInstance().track(getContext(), AppConstants.EVENT_CANCEL_PROPOSAL);
                            }
                        });
                    } else {
                        onAccepted.run();
                    }

                    matchRef.removeValue(DiscoverFragment.this);
                    searching = false;
                    overtimeTimer.cancel();
                    pollTimer.cancel();

                    chatRef = CallLogSender.getInstance().getDatabaseRef().child(match.session);
                    chatListener = createChatListener();
                    chatRef.addChildEventListener(chatListener);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        return matchListener;
    }

    private boolean inactiveDialogShown = false;
    private void showInactiveDialog() {
        if (activity != null) {
            inactiveDialogShown = true;
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_inactive, null);
            TextView commitTxt = (TextView)view.findViewById(R.id.commit);
            TextView msg = (TextView)view.findViewById(R.id.alert_autoskip_title);
            msg.setText("\uD83D\uDC40   " + getString(R.string.alert_title_autoskip) + "   \uD83D\uDC40");

            final CustomPopup popup = new CustomPopup(activity);
            popup.setCancelable(false);

            try {
                popup.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }

            WindowManager.LayoutParams layoutParams = popup.getDialog().getWindow().getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth(activity) - 200;
            popup.getDialog().getWindow().setAttributes(layoutParams);
            popup.setContentView(view);

            commitTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inactiveDialogShown = false;
                    EventTracker.getInstance().track(getContext(), AppConstants.EVENT_INACTIVE_CONTINUE);
                    popup.dismiss();
                    searching = true;
                    if (matchState == 1) {
                        startPolling();
                    } else {
                        restartMatch();
                    }
                }
            });
        }
    }

    private int autoSkipCount = AppConstants.DEFAULT_AUTO_SKIP_COUNT;
    private int stage3Switch = 1;
    private int stage3Timeout = AppConstants.DEFAULT_STAGE3_TIMEOUT;
    private int autoSkipTextType = 1;
    private int acceptWaitCount = 0;
    private Timer acceptTimer = null;
    private int tipTextRes = AppConstants.DEFAULT_TIP_TEXT_RES;

    private void showAcceptPopup() {
        String tip = getString(R.string.match_tips_stage3_2);
        try {
            Formatter formatter = new Formatter().format(
                    getResources().getString(tipTextRes),
                    match.user.age, match.user.nation);

            tip = formatter.toString();
        } catch (Exception e) {
            Log.e(TAG, "Couldn't format accept popup text : " + e.getMessage());
        }

        mLoadingCircle.setVisibility(View.GONE);
        tip_text_box.setVisibility(View.GONE);

        acceptMatchText.setText(tip);
        acceptMatchEmoji.setText("\uD83D\uDC66\uD83D\uDC67");
        acceptMatchDialog.setVisibility(View.VISIBLE);
        cancelMatchPropositionContainer.setVisibility(View.VISIBLE);
    }

    private void hideAcceptPopup() {
        if (acceptTimer != null) {
            acceptTimer.cancel();
        }

        acceptMatchDialog.setVisibility(View.GONE);
        cancelMatchPropositionContainer.setVisibility(View.GONE);
    }

    private void bindListeners(){
        mFilterAera.setOnClickListener(this);
        mNavExit.setOnClickListener(this);
        mCirclePortrait.setOnClickListener(this);
        mDiscoverMute.setOnClickListener(this);
        mFriendTips.setOnClickListener(this);
        mActionAddFriend.setOnClickListener(this);
        mNavReport.setOnClickListener(this);
        mActionSmile.setOnClickListener(this);
        mActionMessage.setOnClickListener(this);
        mActionBeauty.setOnClickListener(this);
        mFrameContainer.setOnClickListener(this);
        mActionTranslate.setOnClickListener(this);
        miniCameraContainer.setOnClickListener(this);
        inputContainer.setOnClickListener(this);
        messageInput.setOnClickListener(this);
        mNavPerson.setOnClickListener(this);
        mNavChat.setOnClickListener(this);
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(i2 >= 1){
                    sendButton.setImageResource(R.mipmap.btn_send_normal);
                    sendButton.setClickable(true);
                }else{
                    sendButton.setImageResource(R.mipmap.btn_send_disable);
                    sendButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        sendButton.setOnClickListener(this);
        discoverView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        mFunctionAllParentLayout.setOnClickListener(this);
        buyGemsButton.setOnClickListener(this);
        messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i == KeyEvent.KEYCODE_UNKNOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    sendButton.performClick();
                }
                return true;
            }
        });
    }

    private boolean surfacesSwapped = false;

    private AgoraVideoSource videoSource = null;

    public void resetRemoteFrame() {
        mFrameContainer.removeAllViews();
        extVideoPlaying = false;
        onMatchSkipped();
    }

    public void showSearchExitDialog() {
        if (searchExitDialog == null) {
            if (activity == null) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dialog);
            builder.setMessage(activity.getResources().getText(R.string.discover_chatting_exit));
            builder.setNegativeButton(R.string.discover_chatting_exit_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setPositiveButton(R.string.discover_chatting_exit_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    stopSearch();
                }
            });
            searchExitDialog = builder.create();
        }

        searchExitDialog.show();
    }

    private void sendSmileIfAllowed() {
        if (matchConnected && (remoteVideoDecoded || extVideoPlaying) && !smileSent) {
            smileSent = true;
            EventTracker.getInstance().track(activity, AppConstants.EVENT_SEND_SMILE);
            sendMessageType(2);
            sendSmile(user.token, match.user.uid);
            mActionSmile.setImageResource(R.mipmap.btn_smile_pressed);
        }
    }

    public void refreshFilters() {
        if (mFilterTitleBar != null) {
            loadFilterFromDb();
            applyFilterOptions();
        }
    }

    private void toggleFilterPopup() {
        if (filterOpen) {
            filterDialog.dismiss();
            closeFilter();
        } else {
            filterOpen = true;
            mFilterTitleBar.setText(getString(R.string.filter));
            requestFilterOptions(user.token);
            try {
                filterDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            WindowManager.LayoutParams layoutParams = filterDialog.getDialog().getWindow().getAttributes();
            filterDialog.getDialog().getWindow().setWindowAnimations(R.style.popwin_anim_style);
            layoutParams.y = mFilterAera.getBottom() + (int) activity.statusBarHeight;
            filterDialog.getDialog().getWindow().setGravity(Gravity.TOP);
            filterDialog.getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    private void closeFilter() {
        filterOpen = false;
        saveFilterToDb();
        applyFilterOptions();
        setFilterOptions(user.token, "" + genderFilter);
    }

    public void showLoading() {
        if (mFilterTitleBar != null) {
            mFilterTitleBar.setText(getString(R.string.loading));
        }
    }

    private void updateBalance() {
        if (filterOpen) {
            mFilterTitleBar.setText(getString(R.string.filter));
            mBalanceLayout.setVisibility(View.GONE);
        } else {
            mBalanceLayout.setAlpha(1);
            mBalance.setText("" + money);
            mBalanceLayout.setVisibility(genderFilter != 0 ? View.VISIBLE : View.GONE);
        }
    }

    private boolean fullScreen;
    private int videoWidth, videoHeight;

    private void setFullScreen(boolean fullscreen) {
        fullScreen = fullscreen;
        updateVideoLayout(videoWidth, videoHeight);
    }

    private boolean muted;

    private void updateVideoLayout(final int width, final int height) {
        if (fullScreen) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            cameraView.setLayoutParams(layoutParams);
        } else {
            if (mFrameContainer != null) {
                videoWidth = width;
                videoHeight = height;

                float drawFrameW = mFrameContainer.getWidth();
                float drawFrameH = mFrameContainer.getHeight();

                if (drawFrameW == 0 || width == 0) {
                    mFrameContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            updateVideoLayout(width, height);
                        }
                    });
                    return;
                }

                float scaleFrame = drawFrameH / drawFrameW;
                float scaleVideo = ((float) height) / width;
                if (scaleFrame > scaleVideo && height != 0) {
                    int videoWidth = mFrameContainer.getHeight() * width / height;
                    int margin = (mFrameContainer.getWidth() - videoWidth) / 2;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(margin, 0, margin, 0);
                    cameraView.setLayoutParams(layoutParams);
                } else {
                    int videoHeight = mFrameContainer.getWidth() * height / width;
                    int margin = (mFrameContainer.getHeight() - videoHeight) / 2;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, margin, 0, margin);
                    cameraView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    private void setMuted(boolean mute) {
        muted = mute;
        rtcEngine.muteAllRemoteAudioStreams(mute);
        rtcEngine.muteLocalAudioStream(false);

        PrefsUtil.putBoolean(activity, AppConstants.PREF_MUTED, mute);

        if (mute) {
            mDiscoverMute.setImageResource(R.mipmap.discover_mute_selected);
        } else {
            mDiscoverMute.setImageResource(R.mipmap.discover_mute_normal);
        }
    }

    private int getFlagResId(String nation) {
        int id;
        if (TextUtils.isEmpty(nation)) {
            id = 0;
        } else {
            String resName = nation.toLowerCase().replace(" ", "_").replace("'", "_");
            Log.i(TAG, resName);
            id = getResources().getIdentifier(resName, "mipmap", activity.getPackageName());
        }
        return id;
    }

    private int addFriendState;
    private int money;
    private double lastChatTime;
    private void sendMessageType(int type){
        DiscoverMessageBean discoverMessageBean = new DiscoverMessageBean();
        discoverMessageBean.uid = user.uid;
        discoverMessageBean.body = "";
        discoverMessageBean.time = System.currentTimeMillis();
        discoverMessageBean.type = type;
        chatRef.push().setValue(discoverMessageBean);
    }

    private final int smileGrowDurationMs = 2000;
    private final float smileThreshold = 0.5F;
    @InjectView(R.id.tip_text_box) public LinearLayout tip_text_box;
    @InjectView(R.id.tip_text_box_text) public TextView tip_text_box_text;
    private CameraHelper cameraHelper;

    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogUtil.log(TAG, "onUserJoined:" + uid + ",elapsed:" + elapsed);
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, int elapsed) {
        LogUtil.log(TAG, "onFirstRemoteVideoDecoded:" + uid + ",width:" + width + ",height:" + height + ",elapsed:" + elapsed);
        remoteVideoDecoded = true;
        EventTracker.getInstance().track(activity, AppConstants.EVENT_REMOTE_VIDEO_READY,
                "gender", getGenderLabel());

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.log("info","=======>onFirstRemoteVideoDecoded");
                notifyVideoChatBegin();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                remoteSurface = RtcEngine.CreateRendererView(activity);
                remoteSurface.setLayoutParams(layoutParams);
                mFrameContainer.setBackgroundResource(0);
                blurHelper.remove();
                mFrameContainer.removeAllViews();
                mFrameContainer.addView(remoteSurface);
                extVideoPlaying = false;
                onRemoteVideoReady();
                rtcEngine.enableVideo();
                final VideoCanvas canvas = new VideoCanvas(remoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "Setup remote video 1 with code with canvas " + String.valueOf(canvas));
                        int code = rtcEngine.setupRemoteVideo(canvas);
                        Log.e(TAG, "Done with setup");
                        if (code < 0) {
                            Log.e(TAG, "Error during setup of remote video");
                            resetMatchIfReady();
                        } else if (remoteSurface != null) {
                            remoteSurface.invalidate();
                        }
                    }
                }, 500);
            }
        });
    }

    private void resetMatchIfReady() {
        if (matchState == 3 && matchStarted) {
            restartMatch();
        }
    }


    @Override
    public void onUserMuteVideo(final int uid, final boolean muted) {
        LogUtil.log(TAG, "onUserMuteVideo:" + uid + ",muted:" + muted);
    }


    public void showRemoteView(final int mode) {
        LogUtil.log("info","=======>" + mode);
        if(!smileShowing){
            smileShowing = true;
            remoteUserJoined = true;
            mActionSmile.setVisibility(View.VISIBLE);
            mActionSmile.setImageResource(R.mipmap.btn_smile);
            mActionContainer.setVisibility(View.VISIBLE);

            mFrameContainer.setVisibility(View.VISIBLE);
            mRemoteProfile.setVisibility(View.GONE);
            mCirclePortrait.setVisibility(View.VISIBLE);
            mDiscoverMute.setVisibility(View.VISIBLE);
            smileShowing = false;
        }
    }
    private boolean smileShowing = false;
    public AutoHidenTextView myMessageView;
    @InjectView(R.id.cancel_match_proposition) protected TextView cancelMatchProposition;
    @InjectView((R.id.cancel_match_proposition_container)) protected RelativeLayout cancelMatchPropositionContainer;
    public RelativeLayout inputContainer;
    public EditText messageInput;
    public ImageView sendButton;
    public PermissionHelper permissionHelper;

    public void showChatMessage(DiscoverMessageBean um, int type) {
        if(type == 1){
            myMessageView.setText(um.body);
        }else{
            mRemoteMsg.setText(um.body);
        }
    }


    private Timer connectTimeoutTimer;

    public void joinChannel(final MatchBean bean, final Runnable onTimeout) {
        remoteVideoDecoded = false;
        extVideoPlaying = false;

        if (connectTimeoutTimer != null) {
            connectTimeoutTimer.purge();
            connectTimeoutTimer.cancel();
        }
        connectTimeoutTimer = new Timer();
        connectTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!remoteVideoDecoded && matchState == 3) {
                    activity.runOnUiThread(onTimeout);
                }
                cancel();
            }
        }, AppConstants.MATCH_CONNECT_TIMEOUT_SEC * 1000);

        app.setChannelListener(this);

        rtcEngine.joinChannel(bean.media_key, "" + bean.room_id, "", Integer.parseInt(bean.uid));

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void showUserProfile(UserBean userBean) {
        if (userBean != null) {
            mProfileName.setText("" + userBean.name);
            mProfileAge.setText("" + userBean.age);
            if("M".equals(userBean.gender)){
                mProfileGender.setImageResource(R.mipmap.male);
                mCirclePortrait.setImageResource(R.mipmap.setting_male_avatar);
            }else{
                mProfileGender.setImageResource(R.mipmap.female);
                mCirclePortrait.setImageResource(R.mipmap.setting_female_avatar);
            }
            String urlIcon = userBean.icon;
            if(userBean.icon_mini != null){
                urlIcon = userBean.icon_mini;
            }

            Glide.with(this).load(urlIcon).into(mCirclePortrait);
            if(!TextUtils.isEmpty(userBean.city)){
                mProfileNation.setText(userBean.city + ", " + userBean.nation);
            }else {
                mProfileNation.setText(userBean.nation);
            }
            mProfileNationFlag.setImageResource(getFlagResId(userBean.nation));
            mCirclePortrait.setVisibility(View.VISIBLE);

            hideRemoteProfile();
        }
    }

    public void showUserProfileAnimated(UserBean userBean, boolean animated) {
        if (userBean != null) {
            if (animated) {
                mFunctionAllParentLayout.setAlpha(0);
                mFunctionAllParentLayout.setVisibility(View.VISIBLE);
                mActionAddFriend.setVisibility(View.VISIBLE);
                mFunctionAllParentLayout.animate().setDuration(300).alpha(1).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        showRemoteProfile();
                    }
                });
            } else {
                showRemoteProfile();
            }
        }
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats rtcStats) {
        LogUtil.log(TAG, "onRtcStats:" + rtcStats);
    }
    //过滤器界面上的Views
    private LinearLayout maleFilterLayout, femaleFilterLayout, allFilterLayout;
    private TextView allFilterTextIn, allFilterTextOut, femaleFilterTextIn, femaleFilterTextOut, maleFilterTextIn, maleFilterTextOut;

    public void requestFilterOptions(String token) {
        LogUtil.log(TAG, "requestFilterOptions");
        JsonObject map = new JsonObject();
        map.addProperty("token", token);
        if (api != null) {
            api.matchOptions(map).enqueue(new Callback<BaseBean<MatchFilterBean>>() {
                @Override
                public void onResponse(Call<BaseBean<MatchFilterBean>> call, final Response<BaseBean<MatchFilterBean>> response) {
                    LogUtil.log(TAG, "requestFilterOptions:onResponse:" + String.valueOf(response.body()));
                    if (attached && ResponseChecker.getInstance().check(response.body(), activity) && response.body().data != null &&
                            response.body().data.region != null && response.body().data.region.length > 0) {
                        filterGenders.clear();
                        filterGenders.addAll(Arrays.asList(response.body().data.gender));
                        AppConstants.matchFee = response.body().data.fee;
                        money = response.body().data.money;
                        if (money < AppConstants.matchFee) {
                            selectFilter(1, false);
                        }
                        saveFilterToDb();
                        applyFilterOptions();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean<MatchFilterBean>> call, Throwable t) {
                    LogUtil.log(TAG, "requestFilterOptions:onResponse:" + t);
                }
            });
        }
    }
    private boolean attached;

    public void setFilterOptions(final String token, String gender) {
        LogUtil.log(TAG, "setFilterOptions:gender:" + gender);
        JsonObject map = new JsonObject();
        map.addProperty("token", token);
        map.addProperty("gender", gender);
        map.addProperty("region", 0);
        api.setOptions(map).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, final Response<BaseBean> response) {
                if (response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), activity)) {

                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                LogUtil.log(TAG, "setFilterOptions:onFailure:" + t.getMessage());
            }
        });
    }

    private boolean filterOpen;

    @Override
    public void onError(int err) {
        LogUtil.log(TAG, "onError:" + err);
    }

    /**
     * Smile hint
     */

    public void playSmileHint(final boolean immediate) {
        if (remoteVideoDecoded || extVideoPlaying) {
            mSimleAnimation.setVisibility(View.VISIBLE);
            final Animation anim1 = AnimationUtils.loadAnimation(activity, R.anim.scale_0_to_100);
            final Animation anim2 = AnimationUtils.loadAnimation(activity, R.anim.alpha_out);
            anim1.setDuration(300);
            anim2.setDuration(1000);
            anim1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (remoteVideoDecoded || extVideoPlaying) {
                                mSimleAnimation.startAnimation(anim2);
                            }
                        }
                    }, immediate ? 0 : 1000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            anim2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mSimleAnimation.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mSimleAnimation.startAnimation(anim1);
        }
    }

    public void updatePermissionState(String[] perm) {
        if (perm == null) {
            perm = PermissionUtil.getDeniedPermissions(activity, CCApplication.mediaPermissions);
        }

        boolean video = true, audio = true;

        for (String p : perm) {
            if (Manifest.permission.CAMERA.equals(p)) {
                video = false;
            }
            if (Manifest.permission.RECORD_AUDIO.equals(p)) {
                audio = false;
            }
        }

        if (video) {
            if (videoSource == null) {
                videoSource = new AgoraVideoSource();
                initCamera();
            }

            permissionVideoButton.setTextColor(getResources().getColor(R.color.permission_enabled_grey));
            permissionVideoButtonTick.setVisibility(View.VISIBLE);
        } else {
            permissionVideoButton.setTextColor(getResources().getColor(R.color.primary_yellow));
            permissionVideoButtonTick.setVisibility(View.GONE);
        }

        if (audio) {
            permissionAudioButton.setTextColor(getResources().getColor(R.color.permission_enabled_grey));
            permissionAudioButtonTick.setVisibility(View.VISIBLE);
        } else {
            permissionAudioButton.setTextColor(getResources().getColor(R.color.primary_yellow));
            permissionAudioButtonTick.setVisibility(View.GONE);
        }
    }

    public void resumeVideo() {
        if (cameraView != null) {

            videoSource.a();
            rtcEngine.enableVideo();
            setMuted(muted);
            cameraHelper.start();
        }

        if (matchState == 1 && user != null) {
            requestFilterOptions(user.token);
            resetToIdle();
        }

        if (matchState == 3) {
            rtcEngine.muteLocalVideoStream(false);
            cameraHelper.start();

            if (extVideoPlaying) {
                resetRemoteFrame();
            }
        }
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        LogUtil.log(TAG, "onUserJoined:" + uid + ",reason:" + reason);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onMatchSkipped();
            }
        });
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        LogUtil.log(TAG, "onLeaveChannel:" + stats);
        if (matchState == 3) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    restartMatch();
                }
            });
        }
    }

    public void requestMatch(String token) {
        LogUtil.log(TAG, "requestMatch");
        JsonObject map = new JsonObject();
        map.addProperty("token", token);
        map.addProperty("version", "0.9.2");
        api.matchRequest(map).enqueue(new Callback<BaseBean<MatchResultBean>>() {
            @Override
            public void onResponse(Call<BaseBean<MatchResultBean>> call, final Response<BaseBean<MatchResultBean>> response) {
                if (!attached) {
                    return;
                }

                if (response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), activity)) {
                    EventTracker.getInstance().track(activity, AppConstants.EVENT_MATCH_REQUEST,
                            "gender", getGenderLabel());
                    if (response.body().data != null) {
                        money = response.body().data.money;
                    }
                } else if (response.isSuccessful()) {
                    if (searching) {
                        pollTimer.cancel();
                        overtimeTimer.cancel();
                    }
                    resetToIdle();
                    exitMatch(user.token);
                    // 7: not enough money for the match
                    if (7 == response.body().result) {
                        openStore();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<MatchResultBean>> call, Throwable t) {
                if (searching) {
                    pollTimer.cancel();
                    overtimeTimer.cancel();
                }
                searching = false;
                overtimeTimer.cancel();
                exitMatch(user.token);
                resetToIdle();
                Toast.makeText(activity, getResources().getText(R.string.discover_no_network), Toast.LENGTH_LONG).show();

            }
        });
    }

    private void openStore() {
        EventTracker.getInstance().track(activity, "begin_checkout", "origin", "insufficient_match");
        StoreActivity.destination = "Discovery";
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("whereFrom", -1);
        activity.startActivity(intent);
    }

    public void requestAddFriend(String token, String otherUid) {
        LogUtil.log(TAG, "requestAddFriend:uid" + otherUid);
        JsonObject map = new JsonObject();
        map.addProperty("token", token);
        map.addProperty("uid", otherUid);

        api.addFriend(map).enqueue(new Callback<BaseBean<FriendUsersBean>>() {
            @Override
            public void onResponse(Call<BaseBean<FriendUsersBean>> call, final Response<BaseBean<FriendUsersBean>> response) {
                LogUtil.log(TAG, "requestAddFriend:onResponse:" + String.valueOf(response.body()));
                if (attached && response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), activity)) {
                    FriendUsersBean friendUsersBean = response.body().data;
                    if (friendUsersBean.status == 1) {
                    } else if (friendUsersBean.status == 0) {
                        EventTracker.getInstance().track(activity, AppConstants.EVENT_ADD_FRIEND);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<FriendUsersBean>> call, Throwable t) {
                LogUtil.log(TAG, "requestAddFriend:onResponse:" + t.getMessage());
            }
        });

    }

    public void resetToIdle() {
        if (!attached) return;

        hideAcceptPopup();
        activity.mViewPager.setScrollable(true);

        user = CCApplication.getCurrentUser();
        dismissTipDialog();

        pagerScrollable = false;
        fullScreen = false;

        matchState = 1;
        if (matchVideoPlayer != null) {
            matchVideoPlayer.release();
        }
        mNavExit.setVisibility(View.GONE);
        miniCameraContainer.removeAllViews();
        if(((CameraViewGL) cameraView).camera == null){
            initCamera();
        }
        mFrameContainer.removeAllViews();
        mFrameContainer.addView(cameraView);
        miniCameraContainer.setVisibility(View.INVISIBLE);
        mCirclePortrait.setVisibility(View.GONE);
        mDiscoverMute.setVisibility(View.GONE);
        mRemoteProfile.setVisibility(View.INVISIBLE);
        mRemoteMsg.setVisibility(View.INVISIBLE);
        mFriendTips.setVisibility(View.INVISIBLE);
        myMessageView.setVisibility(View.INVISIBLE);
        mActionAddFriend.setVisibility(View.INVISIBLE);
        mNavReport.setVisibility(View.INVISIBLE);
        mActionContainer.setVisibility(View.GONE);
        mActionBeauty.setVisibility(View.INVISIBLE);
        inputContainer.setVisibility(View.INVISIBLE);
        mLoadingCircle.setVisibility(View.GONE);
        mLoadingCircleVideoLoading.setVisibility(View.GONE);
        tip_text_box.setVisibility(View.GONE);
        TipTextHelper.hide();
        mActionTranslate.setImageDrawable(getResources().getDrawable(R.drawable.discover_translate));
        mActionTranslate.setVisibility(View.VISIBLE);
        mFrameContainer.setVisibility(View.VISIBLE);
        mFrameContainer.setBackgroundResource(0);
        blurHelper.remove();

        mNavPerson.setVisibility(View.VISIBLE);
        mNavChat.setVisibility(View.VISIBLE);
        removeBlur();

        rtcEngine.enableVideo();

        if (PrefsUtil.getBoolean(activity, AppConstants.PREF_RATE_PROMPT_ENABLED, true)) {
            promptRating();
        }
        updateBalance();
    }

    private void promptRating() {
        if (ratePending) {
            AppStoreLauncher.getInstance().launch(activity);
        }
    }

    public void setGenderCheck(int checkedId) {
        LogUtil.log(TAG, "setOnCheckedChangeListener:onCheckedChanged:");
        if (checkedId == 0) {
            genderFilter = 0;
            for (FilterGenderBean sexBean : filterGenders) {
                if (sexBean.value == 0) {
                    sexBean.checked = true;
                } else {
                    sexBean.checked = false;
                }
            }
        } else if (checkedId == 2) {
            genderFilter = 2;
            for (FilterGenderBean sexBean : filterGenders) {
                if (sexBean.value == 2) {
                    sexBean.checked = true;
                } else {
                    sexBean.checked = false;
                }
            }
        } else if (checkedId == 1) {
            genderFilter = 1;
            for (FilterGenderBean sexBean : filterGenders) {
                if (sexBean.value == 1) {
                    sexBean.checked = true;
                } else {
                    sexBean.checked = false;
                }
            }
        }
    }

    public void exitMatch(final String token) {
        LogUtil.log(TAG, "exitMatch");
        matchRef.removeEventListener(matchListener);
        JsonObject map = new JsonObject();
        map.addProperty("token", token);
        map.addProperty("is_cancel", true);
        api.matchRequest(map).enqueue(new Callback<BaseBean<MatchResultBean>>() {
            @Override
            public void onResponse(Call<BaseBean<MatchResultBean>> call, final Response<BaseBean<MatchResultBean>> response) {
                if (ResponseChecker.getInstance().check(response.body(), activity)) {

                }
            }

            @Override
            public void onFailure(Call<BaseBean<MatchResultBean>> call, Throwable t) {
                LogUtil.log(TAG, "exitMatch:onResponse:" + t);
            }
        });
    }

    public void requestAddFriendConfirm(String token, String otherUid) {
        LogUtil.log(TAG, "requestAddFriend:uid" + otherUid);
        JsonObject map = new JsonObject();
        map.addProperty("token", token);
        map.addProperty("uid", otherUid);

        api.addFriendConfirm(map).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, final Response<BaseBean> response) {
                LogUtil.log(TAG, "requestAddFriend:onResponse:" + String.valueOf(response.body()));
                if (ResponseChecker.getInstance().check(response.body(), activity)) {

                    CallLogSender.getInstance().flush();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                LogUtil.log(TAG, "requestAddFriend:onResponse:" + t.getMessage());
            }
        });

    }

    public void enterSearchState() {
        if (!attached) return;

        hideAcceptPopup();
        activity.mViewPager.setScrollable(false);

        user = CCApplication.getCurrentUser();
        pagerScrollable = false;
        viewPager.setScrollable(pagerScrollable);

        cancelProfileAnimation();
        fullScreen = true;
        matchState = 2;

        mNavExit.setVisibility(View.VISIBLE);

        mFrameContainer.setBackground(blurHelper);
        blurHelper.apply();

        mNavReport.setVisibility(View.INVISIBLE);
        miniCameraContainer.setVisibility(View.VISIBLE);
        mCirclePortrait.setVisibility(View.GONE);
        mDiscoverMute.setVisibility(View.GONE);
        mRemoteProfile.setVisibility(View.INVISIBLE);
        mRemoteMsg.setVisibility(View.INVISIBLE);
        mFriendTips.setVisibility(View.INVISIBLE);
        myMessageView.setVisibility(View.INVISIBLE);
        mActionAddFriend.setVisibility(View.INVISIBLE);
        mActionContainer.setVisibility(View.GONE);
        mActionBeauty.setVisibility(View.INVISIBLE);
        inputContainer.setVisibility(View.INVISIBLE);

        mNavPerson.setVisibility(View.GONE);
        mNavChat.setVisibility(View.GONE);
        mFrameContainer.setVisibility(View.VISIBLE);
        mActionTranslate.setVisibility(View.GONE);
        mLoadingCircle.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.circle_loader_color), PorterDuff.Mode.SRC_IN);
        mLoadingCircle.setVisibility(View.VISIBLE);
        mLoadingCircleVideoLoading.setVisibility(View.GONE);
        TipTextHelper.show(tip_text_box_text);
        tip_text_box.setVisibility(View.VISIBLE);
        removeBlur();
        rtcEngine.setVideoProfile(AppConstants.videoProfile, false);
        rtcEngine.enableVideo();

        if (matchVideoPlayer != null) {
            matchVideoPlayer.release();
        }
        mFrameContainer.removeAllViews();
        if(miniCameraContainer.getChildCount() == 0 || miniCameraContainer.getChildAt(0) != cameraView){
            miniCameraContainer.removeAllViews();
            miniCameraContainer.addView(cameraView);
        }
        searching = true;

        matchRef = CallLogSender.getInstance().getDatabaseRef().child(AppConstants.USER_REF_PREFIX + user.uid);

        matchRef.removeValue(this);

        if (reportDialog == null && !inactiveDialogShown) {
            startPolling();
        }

        updateBalance();
    }

    public void sendSmile(String token, String uid) {
        JsonObject map = new JsonObject();
        map.addProperty("token", token);
        map.addProperty("uid", uid);
        api.sendSmile(map).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, final Response<BaseBean> response) {

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });

    }

    public void startPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }

        if (!inactiveDialogShown) {
            pollTimer = new Timer();
            pollTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    if (searching) {
                        requestMatch(user.token);
                    } else {
                        cancel();
                    }
                }
            }, 0, AppConstants.MATCH_POLL_INTERVAL_SEC * 1000);

            if (overtimeTimer != null) {
                overtimeTimer.cancel();
            }

            overtimeTimer = new Timer();
            overtimeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (searching) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showOvertimeDialog();
                            }
                        });
                    }
                    overtimeTimer.cancel();
                }
            }, AppConstants.OVERTIME_INTERVAL_SEC * 1000, AppConstants.OVERTIME_INTERVAL_SEC *1000);
        }
    }

    public void enterChatState() {
        if (!attached) return;
        addToHistory();

        extVideoPlaying = false;

        if (matchVideoPlayer != null) {
            matchVideoPlayer.release();
        }

        videoSource.a();
        mSimleAnimation.setVisibility(View.GONE);
        cancelProfileAnimation();

        mSwipeUpContainer.setVisibility(View.GONE);
        showSwipeUpHint();

        tip_text_box.setVisibility(View.GONE);
        TipTextHelper.hide();
        matchState = 3;
        addFriendState = 0;
        remoteUserJoined = false;
        if (overtimeDialog != null && overtimeDialog.isShowing()) {
            overtimeDialog.dismiss();
        }
        if (searchExitDialog != null && searchExitDialog.isShowing()) {
            searchExitDialog.dismiss();
        }
        matchStarted = false;


        mRemoteMsg.setVisibility(View.INVISIBLE);
        mFriendTips.setVisibility(View.INVISIBLE);
        myMessageView.setVisibility(View.INVISIBLE);
        mActionBeauty.setVisibility(View.INVISIBLE);
        inputContainer.setVisibility(View.INVISIBLE);
        miniCameraContainer.setVisibility(View.VISIBLE);

        mActionTranslate.setVisibility(View.GONE);
        mNavReport.setVisibility(View.VISIBLE);

        mLoadingCircle.setVisibility(View.GONE);
        mLoadingCircleVideoLoading.setVisibility(View.VISIBLE);
        if (PrefsUtil.getBoolean(FacebookSdk.getApplicationContext(), AppConstants.PREF_MUTED, false)) {
            setMuted(true);
        } else {
            setMuted(false);
        }

        matchStarted = true;
        smileSent = false;
        showRemoteView(2);

        if(miniCameraContainer.getChildCount() == 0 || miniCameraContainer.getChildAt(0) != cameraView){
            mFrameContainer.removeAllViews();
            miniCameraContainer.removeAllViews();
            miniCameraContainer.addView(cameraView);
        }
        mActionAddFriend.setImageDrawable(getResources().getDrawable(R.mipmap.btn_add_friend_normal));

    }
    private boolean matchStarted;

    public void showRemoteProfile() {
        mRemoteProfile.setAlpha(0);
        mRemoteProfile.setVisibility(View.VISIBLE);
        mRemoteProfile.animate().setDuration(300).alpha(1).withEndAction(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideRemoteProfile();
                    }
                }, remoteProfileDelayMs);

            }
        });
    }

    public void refreshFilterOptions() {
        if (!filterOpen) {
            toggleFilterPopup();
        }
        requestFilterOptions(CCApplication.getCurrentUser().token);
    }

    public void loadFilterFromDb() {
        filterGenders.clear();
        filterGenders.addAll(DatabaseManager.getInstance().query(FilterGenderBean.class));
    }

    public void saveFilterToDb() {
        DatabaseManager.getInstance().deleteAll(FilterGenderBean.class);
        DatabaseManager.getInstance().insert(filterGenders);
    }

    public void applyFilterOptions() {
        String filterText = activity.getString(R.string.filter_all);
        for (FilterGenderBean sexBean : filterGenders) {
            if (sexBean.checked) {
                if (sexBean.value == 0) {
                    selectFilter(1, false);
                    filterText = activity.getString(R.string.guys) + " & " + getString(R.string.girls);
                } else if (sexBean.value == 2) {
                    selectFilter(2, false);
                    filterText = activity.getString(R.string.girls);
                } else if (sexBean.value == 1) {
                    selectFilter(3, false);
                    filterText = activity.getString(R.string.guys);
                }
            }
        }

        gemBalance.setText("" + money);
        if (filterOpen) {
            mFilterTitleBar.setText(getString(R.string.filter));
        } else {
            mFilterTitleBar.setText(filterText);
        }
        updateBalance();

    }

    public String getGenderLabel() {
        return genderFilter == 1 ? "guys" :
                (genderFilter == 2 ? "girls" : "all");
    }

    public String getStateLabel() {
        return (matchState == 2)
                ? "state2"
                : (matchState == 3)
                    ? (!matchConnected && !extVideoPlaying) ? "state32" : "state31"
                    : "unknown state : (" + String.valueOf(matchState) + ")";
    }

    public void onMatchSkipped() {
        remoteVideoShown = false;
        EventTracker.getInstance().track(activity,
                AppConstants.EVENT_MATCH_SKIPPED, "location", getStateLabel());
        Toast.makeText(activity, activity.getString(R.string.match_chat_skipped, match.user.name), Toast.LENGTH_LONG).show();
        restartMatch();
    }

    public void showOvertimeDialog() {
        if (activity != null && activity.isStarted && !overtimeDialog.isShowing()) {
            overtimeDialog.show();
        }
    }

    private void initFilterViews(View view) {
        buyGemsButton = (TextView) view.findViewById(R.id.tv_buy_gems);
        gemBalance = (TextView) view.findViewById(R.id.tv_balance_gem);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        filterDialog = new CustomPopup(activity);
        filterDialog.setContentView(view);
        filterDialog.setCancelable(true);
        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                closeFilter();
            }
        });

        allFilterLayout = (LinearLayout) view.findViewById(R.id.linear_all);
        femaleFilterLayout = (LinearLayout) view.findViewById(R.id.linear_female);
        maleFilterLayout = (LinearLayout) view.findViewById(R.id.linear_male);

        allFilterTextIn = (TextView) view.findViewById(R.id.linear_all_text_in);
        allFilterTextOut = (TextView) view.findViewById(R.id.linear_all_text_out);
        femaleFilterTextIn = (TextView) view.findViewById(R.id.linear_female_text_in);
        femaleFilterTextOut = (TextView) view.findViewById(R.id.linear_female_text_out);
        maleFilterTextIn = (TextView) view.findViewById(R.id.linear_male_text_in);
        maleFilterTextOut = (TextView) view.findViewById(R.id.linear_male_text_out);
        selectFilter(1, true);

        allFilterTextIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allFilterLayout.performClick();
            }
        });
        allFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFilter(1, true);
            }
        });
        femaleFilterTextIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                femaleFilterLayout.performClick();
            }
        });
        femaleFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFilter(2, true);
            }
        });
        maleFilterTextIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleFilterLayout.performClick();
            }
        });
        maleFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFilter(3, true);
            }
        });

        maleFilterTextOut.setText(AppConstants.matchFee + "/" + getResources().getString(R.string.filter_match_fee));
        femaleFilterTextOut.setText(AppConstants.matchFee + "/" + getResources().getString(R.string.filter_match_fee));
    }

    private void reportScreenshot(File file) {
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), user.token);
        RequestBody uidBody = RequestBody.create(MediaType.parse("multipart/form-data"), match.user.uid);
        RequestBody roomBody = RequestBody.create(MediaType.parse("multipart/form-data"), match.room_id);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        LogUtil.log("info", "--->" + user.uid + "----->" + match.user.uid);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("img", file.getName(), imageBody);
        api.matchReport(tokenBody, uidBody, roomBody, imagePart).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                LogUtil.log(TAG, "report:onResponse:" + String.valueOf(response.body()));
                if (response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), activity)) {

                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                LogUtil.log(TAG, "report:onFailure:" + t.getMessage());
            }
        });
    }

    private void uploadMonitoringScreenshot(File file) {
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), user.token);
        RequestBody uidBody = RequestBody.create(MediaType.parse("multipart/form-data"), match.user.uid);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("img", file.getName(), imageBody);
        api.monitoring(tokenBody, uidBody, imagePart).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Log.i(TAG, "zzzz" + response);
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    // Takes a screenshot after each delay (seconds, comma separated) from remote config
    private void scheduleScreenshots() {
        if (screenshotDelays != null && screenshotDelays.split(",").length != 0) {
            for (String delay : screenshotDelays.split(",")) {
                float seconds = 0.0F;
                try {
                    seconds = Float.parseFloat(delay);
                } catch (NumberFormatException e) {
                }
                if (seconds != 0.0F) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cameraHelper.takeScreenshot(new CameraHelper.ScreenshotListener() {
                                @Override
                                public void onScreenshot(File screenshot) {
                                    uploadMonitoringScreenshot(screenshot);
                                }
                            });
                        }
                    }, (long) (seconds * 1000.0F));
                }
            }
        }
    }

    public void hideRemoteProfile() {
        if (mRemoteProfile != null && mRemoteProfile.getVisibility() == View.VISIBLE) {

            Animation hideAnimaion = AnimationUtils.loadAnimation(activity,
                    R.anim.alpha_out);

            hideAnimaion.setFillAfter(false);

            hideAnimaion.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRemoteProfile.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mRemoteProfile.startAnimation(hideAnimaion);
        }
    }

    public void leaveMatch() {
        hideAcceptPopup();

        remoteVideoDecoded = false;
        extVideoPlaying = false;
        smileEnded = false;
        matchConnected = false;
        if (match != null) {
            notifyVideoChatEnd();
        }
        if (connectTimeoutTimer != null) {
            connectTimeoutTimer.purge();
            connectTimeoutTimer.cancel();
        }

        mRemoteMsg.setSurpulsTime(0);
        myMessageView.setSurpulsTime(0);
        mFriendTips.setSurpulsTime(0);

        mFriendTips.setVisibility(View.GONE);
        rtcEngine.leaveChannel();
        remoteVideoShown = false;

        chatRef.removeEventListener(chatListener);

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setupMiniCameraClick() {
        miniCameraContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!remoteVideoShown) {
                    return;
                }

                if(matchVideoPlayer != null){
                    matchVideoPlayer.pause();
                    if(miniCameraContainer.getChildCount() > 0 && miniCameraContainer.getChildAt(0) == cameraView){
                        matchVideoPlayer.cameraInMini = false;
                    }else{
                        matchVideoPlayer.cameraInMini = true;
                    }
                }

                setFullScreen(surfacesSwapped);
                SurfaceView surfaceView1 = (SurfaceView) mFrameContainer.getChildAt(0);
                SurfaceView surfaceView2 = null;
                for (int i = 0; i < miniCameraContainer.getChildCount(); i++) {
                    if (miniCameraContainer.getChildAt(i) instanceof SurfaceView) {
                        surfaceView2 = (SurfaceView) miniCameraContainer.getChildAt(i);
                    }
                }
                if (surfacesSwapped) {
                    mFrameContainer.setBackgroundResource(0);
                    blurHelper.remove();
                } else {
                    if(!remoteVideoDecoded){
                        mFrameContainer.setBackground(blurHelper);
                        blurHelper.apply();
                    }
                }

                miniCameraContainer.removeAllViews();
                mFrameContainer.removeView(surfaceView1);

                if(surfaceView1 != null) {
                    surfaceView1.setZOrderOnTop(true);
                    surfaceView1.setZOrderMediaOverlay(true);
                }else {
                    Log.e(TAG, "surfaceview1 null !!");
                }
                if(surfaceView2 != null) {
                    surfaceView2.setZOrderOnTop(false);
                    surfaceView2.setZOrderMediaOverlay(false);
                }else {
                    Log.e(TAG, "surfaceview2 null !!");
                }

                if(surfaceView1 != null) {
                    miniCameraContainer.addView(surfaceView1);
                }
                if(surfaceView2 != null) {
                    mFrameContainer.addView(surfaceView2);
                }
                surfacesSwapped = !surfacesSwapped;
            }
        });

    }

    private AnimationSet smileAnimation = null;

    private void startSmileAnimation() {
        mSimleAnimation.setVisibility(View.VISIBLE);

        smileAnimation = new AnimationSet(true);

        AlphaAnimation aa = new AlphaAnimation(0.2f, 1f);
        ScaleAnimation sa = new ScaleAnimation(0.3f, 1f, 0.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        smileAnimation.addAnimation(aa);
        smileAnimation.addAnimation(sa);
        smileAnimation.setDuration(smileGrowDurationMs);
        smileAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                smileAnimation = null;
                if (!smileCancelled) {
                    playSmileExit();
                } else {
                    mSimleAnimation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mSimleAnimation.startAnimation(smileAnimation);
    }

    private void cancelSmileAnimation() {
        AnimationSet animationSet = new AnimationSet(true);

        AlphaAnimation aa = new AlphaAnimation(0.5f, 0f);
        ScaleAnimation sa = new ScaleAnimation(0.5f, 0.3f, 0.5f, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animationSet.addAnimation(aa);

        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSimleAnimation.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationSet.addAnimation(sa);

        animationSet.setDuration(100L);

        mSimleAnimation.startAnimation(animationSet);
    }

    public void cancelProfileAnimation() {
        if (mSimleAnimation != null) {
            if (mSimleAnimation.getAnimation() != null) {
                mSimleAnimation.getAnimation().cancel();
                mSimleAnimation.getAnimation().reset();
            }
        }
    }

    public void playSmileExit() {
        mSimleAnimation.setVisibility(View.VISIBLE);

        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation sa = new ScaleAnimation(1f, 0.2f, 1f, 0.2f);

        TranslateAnimation ta = new TranslateAnimation(0, -DensityUtil.dip2px(activity, 300.0F), 0, -DensityUtil.dip2px(activity, 600.0F));

        AlphaAnimation aa = new AlphaAnimation(1, 0);

        animationSet.addAnimation(ta);
        animationSet.addAnimation(aa);
        animationSet.addAnimation(sa);
        animationSet.setDuration(500L);

        mSimleAnimation.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                smileRunning = false;
                sendSmileIfAllowed();
                smileEnded = true;
                mSimleAnimation.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void restartMatch() {
        smileEnded = false;
        remoteUserJoined = false;
        matchConnected = false;
        dismissTipDialog();
        leaveMatch();
        releaseVideo();
        enterSearchState();
    }

    public void addToHistory() {
        lastChatTime = System.currentTimeMillis();
        JsonObject map = new JsonObject();
        map.addProperty("token", user.token);
        map.addProperty("other_uid", match.user.uid);
        api.addInHistory(map).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, final Response<BaseBean> response) {
                LogUtil.log(TAG, "add in history:onResponse:" + String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    public void notifyVideoChatBegin() {
        if (match != null) {
            scheduleScreenshots();

            int chatCount = PrefsUtil.getInt(activity, AppConstants.PREF_VCHAT_COUNT);
            chatCount++;

            if (chatCount == 30) {
                ratePending = true;
            }
            PrefsUtil.putInt(activity, AppConstants.PREF_VCHAT_COUNT, chatCount);
            lastChatTime = System.currentTimeMillis();
            JsonObject map = new JsonObject();
            map.addProperty("token", user.token);
            map.addProperty("room_id", match.room_id);
            api.vchatBegin(map).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, final Response<BaseBean> response) {
                    LogUtil.log(TAG, "vchatBegin:onResponse:" + String.valueOf(response.body()));
                    if (attached) {
                        if (ResponseChecker.getInstance().check(response.body(), activity)) {
                            LogUtil.log(TAG, "开始视频聊天回调成功!");
                            Map<String, Object> map = (Map<String, Object>) response.body().data;
                            if (map != null && map.get("money") != null) {
                                Double moneyDouble = (Double) map.get("money");
                                money = moneyDouble.intValue();
                                CountFormatter.setFormattedText(mBalance, money);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBalanceLayout.animate().alpha(0.1f).setDuration(300).withEndAction(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mBalanceLayout != null) {
                                                    mBalanceLayout.setVisibility(View.GONE);
                                                }
                                            }
                                        }).start();
                                    }
                                }, 2000);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    LogUtil.log(TAG, "vchatBegin:onResponse:" + t.getMessage());
                }
            });
        }
    }

    public void notifyVideoChatEnd() {
        if (System.currentTimeMillis() - lastChatTime > 180000.0) {
            ratePending = true;
        }
        JsonObject map = new JsonObject();
        map.addProperty("token", user.token);
        map.addProperty("room_id", match.room_id);
        api.vchatEnd(map).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, final Response<BaseBean> response) {
                LogUtil.log(TAG, "vchatEnd:onResponse:" + String.valueOf(response.body()));

                if (ResponseChecker.getInstance().check(response.body(), activity)) {
                    LogUtil.log(TAG, "结束视频聊天回调成功!");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                LogUtil.log(TAG, "vchatEnd:onResponse:" + t.getMessage());
            }
        });
    }

    public void showChatExitDialog() {
        if (exitDialog == null) {
            if (activity == null || !activity.isStarted) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dialog);
            builder.setMessage(activity.getResources().getText(R.string.discover_chatting_exit));
            builder.setNegativeButton(R.string.discover_chatting_exit_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton(R.string.discover_chatting_exit_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    leaveMatch();
                    resetToIdle();
                    matchRef.removeEventListener(matchListener);
                }
            });
            exitDialog = builder.create();
        }
        exitDialog.show();
    }

    public void stopSearch() {
        if (searching) {
            if (pollTimer != null) {
                pollTimer.cancel();
            }
            if (overtimeTimer != null) {
                overtimeTimer.cancel();
            }
        }
        searching = false;
        overtimeTimer.cancel();
        exitMatch(user.token);
        resetToIdle();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attached = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_filter) {
            toggleFilterPopup();
        } else if (view.getId() == R.id.btn_exit) {
            if (matchState == 1) {
                Intent intent = new Intent(activity, HistoryActivity.class);
                startActivity(intent);
            } else if (matchState == 2) {
                showSearchExitDialog();
            } else if (matchState == 3) {
                showChatExitDialog();
            }
        } else if (view.getId() == R.id.btn_translate) {
            String[] perm = PermissionUtil.getDeniedPermissions(activity, CCApplication.mediaPermissions);

            if (matchState == 1 && perm.length == 0) {
                inactiveDialogShown = false;
                enterSearchState();
                matchRef.addValueEventListener(createMatchListener());
            } else if (perm.length > 0 && permissionHelper != null) {
                permissionHelper.request(activity);
            }

        } else if (view.getId() == R.id.frame_mini_camera) {
            if (!remoteVideoShown) {
                return;
            }
        } else if (view.getId() == R.id.btn_smile) {
            if (!smileSent) {
                playSmileHint(true);
            }
            sendSmileIfAllowed();
        } else if (view.getId() == R.id.btn_action_message) {
            inputContainer.setVisibility(View.VISIBLE);
            sendButton.setImageResource(R.mipmap.btn_send_disable);
            sendButton.setClickable(false);
            messageInput.setText("");
            messageInput.setFocusable(true);
            messageInput.setFocusableInTouchMode(true);
            messageInput.requestFocus();
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(
                    messageInput, InputMethodManager.SHOW_IMPLICIT
            );
        } else if (view.getId() == R.id.sendButton) {

            if(messageInput.getText().length() > 0){
                DiscoverMessageBean discoverMessageBean = new DiscoverMessageBean();
                discoverMessageBean.uid = user.uid;
                discoverMessageBean.body = messageInput.getText().toString();
                discoverMessageBean.time = System.currentTimeMillis();
                discoverMessageBean.type = 1;
                EventTracker.getInstance().track(activity, AppConstants.EVENT_SEND_MESSAGE);
                chatRef.push().setValue(discoverMessageBean);

                inputContainer.setVisibility(View.INVISIBLE);
                messageInput.clearFocus();
                ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        messageInput.getWindowToken(), 0
                );
            }
        } else if (view.getId() == discoverView.getId()) {
            inputContainer.setVisibility(View.INVISIBLE);
            messageInput.clearFocus();
            sendButton.setImageResource(R.mipmap.btn_send_disable);
            sendButton.setClickable(false);
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    messageInput.getWindowToken(), 0
            );
        } else if (view.getId() == R.id.tv_confirm) {
            toggleFilterPopup();
        } else if (view.getId() == R.id.btn_add_friend) {
            if (addFriendState == 0) {
                requestAddFriend(user.token, match.user.uid);
                sendMessageType(4);
                addFriendState = 2;
                mActionAddFriend.setImageDrawable(getResources().getDrawable(R.mipmap.btn_add_friend_sent));
                mFriendTips.setText(getResources().getString(R.string.discover_chating_add_friend));
            } else if (addFriendState == 1) {
                requestAddFriendConfirm(user.token, match.user.uid);
                sendMessageType(5);
                addFriendState = 5;
                mActionAddFriend.setImageDrawable(getResources().getDrawable(R.mipmap.btn_add_friend_completed));
                mActionAddFriend.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mActionAddFriend != null) {
                            mActionAddFriend.setVisibility(View.GONE);
                        }
                    }
                }, 1000);
                mFriendTips.setText(getResources().getString(R.string.discover_chating_add_friend_accept));

                ratePending = true;
            } else if (addFriendState == 2) {
                try {
                    Formatter formatter = new Formatter().format(getResources().getString(R.string.discover_chating_readd), match.user.name);
                    mFriendTips.setText(formatter.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (view.getId() == R.id.btn_report) {
            final Runnable onReportDone = new Runnable() {
                @Override
                public void run() {
                    reportDialog = null;
                    if (searching && matchState == 2) {
                        startPolling();
                    } else if ((extVideoPlaying || remoteVideoDecoded) && matchState == 3) {
                        resetMatchIfReady();
                    }
                }
            };
            sendMessageType(7);
            reportDialog = new DiscoveryReportDialog();
            reportDialog.configureWithRoom(
                    Integer.valueOf(match.room_id),
                    Integer.valueOf(match.user.uid),
                    onReportDone,
                    onReportDone,
                    user.token,
                    api,
                    match.user.name);
            reportDialog.show(activity.getFragmentManager(), "report_dialog");

        } else if (view.getId() == R.id.civ_portrait) {
            if(mRemoteProfile.getVisibility() == View.GONE){
                showUserProfileAnimated(match.user, false);
            }else{
                hideRemoteProfile();
            }
        } else if (view.getId() == R.id.discover_mute) {
            if (!muted) {
                setMuted(true);
            } else {
                setMuted(false);
            }
        } else if (view.getId() == R.id.rl_function_all_background) {
            if ((mRemoteProfile.getVisibility() == View.VISIBLE) && (remoteVideoDecoded || extVideoPlaying)) {
                hideRemoteProfile();
            }
            if (inputContainer.getVisibility() == View.VISIBLE) {
                inputContainer.setVisibility(View.INVISIBLE);
                messageInput.clearFocus();
                ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        messageInput.getWindowToken(), 0
                );
            }
        } else if (view.getId() == R.id.tv_buy_gems) {
            EventTracker.getInstance().track(activity, "begin_checkout", "origin", "filter_option_buy");
            StoreActivity.destination = "Discovery";
            startActivity(new Intent(activity, StoreActivity.class));
            toggleFilterPopup();
        } else if (view.getId() == R.id.main_person) {
            activity.mViewPager.setCurrentItem(0);
        } else if (view.getId() == R.id.main_chat) {
            activity.mViewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
        LogUtil.log(TAG, "databaseError:" + databaseError + ",databaseReference:" + databaseReference +",清空房间数据成功");
    }

    // 1 = everyone, 2 = girls only, 3 = guys only
    private void selectFilter(int gender, boolean ifShowStore){
        if(gender == 1){
            setGenderCheck(0);

            allFilterLayout.setSelected(true);
            allFilterTextIn.setTextColor(Color.parseColor("#ff27a0"));
            allFilterTextOut.setTextColor(Color.parseColor("#ffffff"));
            femaleFilterLayout.setSelected(false);
            femaleFilterTextIn.setTextColor(Color.parseColor("#b3000000"));
            femaleFilterTextOut.setTextColor(Color.parseColor("#b3000000"));
            maleFilterLayout.setSelected(false);
            maleFilterTextIn.setTextColor(Color.parseColor("#b3000000"));
            maleFilterTextOut.setTextColor(Color.parseColor("#b3000000"));
        }else if(gender == 2){
            if(money < AppConstants.matchFee && ifShowStore){
                selectFilter(1, ifShowStore);
                EventTracker.getInstance().track(activity, "begin_checkout", "origin", "filter_option_insufficient");
                StoreActivity.destination = "Discovery";
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("whereFrom", -1);
                activity.startActivity(intent);
            }else{
                setGenderCheck(2);

                allFilterLayout.setSelected(false);
                allFilterTextIn.setTextColor(Color.parseColor("#b3000000"));
                allFilterTextOut.setTextColor(Color.parseColor("#b3000000"));
                femaleFilterLayout.setSelected(true);
                femaleFilterTextIn.setTextColor(Color.parseColor("#ff27a0"));
                femaleFilterTextOut.setTextColor(Color.parseColor("#ffffff"));
                maleFilterLayout.setSelected(false);
                maleFilterTextIn.setTextColor(Color.parseColor("#b3000000"));
                maleFilterTextOut.setTextColor(Color.parseColor("#b3000000"));
            }
        }else if(gender == 3){
            if(money < AppConstants.matchFee && ifShowStore){
                selectFilter(1, ifShowStore);
                EventTracker.getInstance().track(activity, "begin_checkout", "origin", "filter_option_insufficient");
                StoreActivity.destination = "Discovery";
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("whereFrom", -1);
                activity.startActivity(intent);
            }else{
                setGenderCheck(1);

                allFilterLayout.setSelected(false);
                allFilterTextIn.setTextColor(Color.parseColor("#b3000000"));
                allFilterTextOut.setTextColor(Color.parseColor("#b3000000"));
                femaleFilterLayout.setSelected(false);
                femaleFilterTextIn.setTextColor(Color.parseColor("#b3000000"));
                femaleFilterTextOut.setTextColor(Color.parseColor("#b3000000"));
                maleFilterLayout.setSelected(true);
                maleFilterTextIn.setTextColor(Color.parseColor("#ff27a0"));
                maleFilterTextOut.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

    private void dismissTipDialog() {
        if (startTipDialog != null) {
            startTipDialog.getDialog().dismiss();
            startTipDialog.dismiss();
            startTipDialog = null;
        }
    }

    private CustomPopup startTipDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this); // to receive call me event while on match
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (MainActivity) getActivity();
        this.inflater = inflater;
        user = CCApplication.getCurrentUser();
        View view = initViews();
        initFilterViews(inflater.inflate(R.layout.header_discover_gender, null));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.log(TAG, "onHiddenChanged:" + hidden);
        if (hidden) {
            if (matchState == 1) {
                releaseVideo();
            }
        } else {
            if (matchState == 1) {
                rtcEngine.startPreview();
            }
        }
    }

    @Override
    public void onPause() {

        if (matchVideoPlayer != null) {
            matchVideoPlayer.pause();
        }

        if (extVideoPlaying && matchVideoPlayer != null) {
            matchVideoPlayer.release();
        }

        super.onPause();
        releaseVideo();

        ((CameraControl) cameraView).pause();

        if (matchState == 2) {
            searching = false;
            stopSearch();
            pollTimer.cancel();
        }

        if (matchState == 3) {
            rtcEngine.muteLocalVideoStream(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissionHelper != null) {
            permissionHelper.resume(activity);
        }
        String[] perm = PermissionUtil.getDeniedPermissions(activity, CCApplication.mediaPermissions);

        if(perm.length > 0){
            permissionMask.setVisibility(View.VISIBLE);
            updatePermissionState(perm);
        }

        if (perm.length == 0) {
            permissionMask.setVisibility(View.GONE);
        }

        if (((perm.length == 0) ||
                (perm.length == 1 && !Manifest.permission.CAMERA.equals(perm[0]))) && perm.length == 0) {
            resumeVideo();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        blurHelper = new BlurHelper();

        money = CCApplication.getCurrentUser().money;

        initRtcEngine();

        bindListeners();

        initRemoteConfig();

        ChatCacheManager.getInstance().unreadListener = new ChatCacheManager.UnreadListener() {
            @Override
            public void onUnreadChanged(final int count) {
                if (mMessageCount != null) {
                    mMessageCount.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mMessageCount != null) {
                                mMessageCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                                if (count > 99) {
                                    mMessageCount.setText("99+");
                                } else {
                                    mMessageCount.setText("" + count);
                                }
                            }
                        }
                    });
                }
            }
        };
        if (mMessageCount != null) {
            if (ChatCacheManager.getInstance().unreadCount > 99) {
                mMessageCount.setText("99+");
            } else {
                mMessageCount.setText("" + ChatCacheManager.getInstance().unreadCount);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (matchState == 1) {
            releaseVideo();
        }
        app.setChannelListener((CallEventListener)null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallme(final CallMeEvent event) {
        if (activity == null || !activity.isStarted) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dialog);
        Formatter formatter = new Formatter();
        try {
            builder.setMessage(formatter.format(
                    getResources().getString(R.string.video_callme_in_working),
                    event.bean.user.name).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.setNegativeButton(R.string.video_callme_decline, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(R.string.video_callme_accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                View view = new View(activity);
                view.setId(R.id.btn_exit);
                DiscoverFragment.this.onClick(view);
                Intent intent = new Intent(activity, VideoChatActivity.class);
                intent.putExtra("call_me_user", event.bean);
                intent.putExtra("call_state", 1);
                startActivity(intent);
            }
        });
        callMeDialog = builder.create();
        callMeDialog.show();
    }

}
