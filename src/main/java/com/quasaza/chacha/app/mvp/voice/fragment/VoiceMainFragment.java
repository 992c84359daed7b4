/*
 * Drives the voice-match screen as the presenter's main view. The presenter calls the
 * VoiceContract.MainView methods here, and each call switches views, dialogs, sounds and timers to
 * one stage of a match. The stages run from a prepare state (radar and start prompt) to a matching
 * state (looping ring, pulsing line, loading fragment). Next comes a received-match state, where a
 * CountDownTimer fills mAcceptProgress to 0.75 and then asks the presenter to turn the camera on.
 * Last is a voice or video chat state. setPresenter must run before onCreate, because it builds
 * the dialog, view and fragment helpers and the Handler that later lifecycle calls use. A
 * KeyboardHeightProvider, rebuilt whenever the host activity changes, reports keyboard heights
 * that show or hide the chat input during a call.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.camera.nomal.CameraView;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.MatchScore;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.data.RebuyMatchGem;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.event.VipUnbanEvent;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.backpack.ui.BackpackActivity;
import com.quasaza.chacha.app.modules.report.BaseReportDialog;
import com.quasaza.chacha.app.modules.report.Item;
import com.quasaza.chacha.app.modules.report.VideoMatchReportDialog;
import com.quasaza.chacha.app.modules.report.VoiceMatchReportDialog;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverRebuyDialog;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.mvp.discover.view.MatchUserProfileView;
import com.quasaza.chacha.app.mvp.limittimestore.DiscoverLimitProductWrapper;
import com.quasaza.chacha.app.mvp.limittimestore.IDiscoverLimitProduct;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceBannedWarningDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceForceUpdateDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceGenderDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceLanguageDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceNoticeConfirmDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceRecommendUpdateDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceServerBusyDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceUnlockPreferenceDialog;
import com.quasaza.chacha.app.mvp.voice.helper.VoiceDialogHelper;
import com.quasaza.chacha.app.mvp.voice.helper.VoiceFragmentHelper;
import com.quasaza.chacha.app.mvp.voice.helper.VoiceViewHelper;
import com.quasaza.chacha.app.mvp.voice.listener.VoicePermissionListener;
import com.quasaza.chacha.app.mvp.voice.min.FloatVoiceHelper;
import com.quasaza.chacha.app.mvp.voice.min.MinVoiceView;
import com.quasaza.chacha.app.mvp.voice.view.VoiceBannedView;
import com.quasaza.chacha.app.mvp.voice.view.VoiceStageOneOptionView;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.AgoraVideoViewUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.KeyboardHeightObserver;
import com.quasaza.chacha.app.util.KeyboardHeightProvider;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.business.ReddotUtils;
import com.quasaza.chacha.app.util.imageloader.glide.BlurTransformation;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.voicematch.CircleBarVisualizer;
import com.quasaza.chacha.app.widget.voicematch.VoiceMatchingProgress;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The NBS instrumentation annotation pairs with the NBSTraceEngine and NBSFragmentSession calls in
 * onCreate, onCreateView, onStart, onResume and onPause, which mark the begin and end of each
 * traced callback.
 */
@NBSInstrumented
public class VoiceMainFragment extends AbstractVoiceContentFragment implements VoiceContract.MainView {
    private static final Logger LOGGER = LoggerFactory.getLogger(VoiceMainFragment.class);

    /**
     * These are keys into soundIds, not SoundPool sample ids. loadSounds maps key 1 to the ring
     * sound and key 2 to the note sound, and playSound loops without end only for key 1.
     */
    private static final Integer loopSoundId = 1;
    private static final Integer oneShotSoundId = 2;
    private View rootView;
    /**
     * Mirrors the chat box focus as set in onInputFocusChanged. keyboardObserver reads it with a
     * negative height to decide whether keyboardClosing is set.
     */
    private boolean inputFocused;
    private VoiceContract.Presenter presenter;
    private VoiceContract.WrapperView wrapperView;
    private BaseAgoraActivity agoraActivity;
    /**
     * Stays at -1 until the first back press outside a match. Because current time minus -1 is
     * always far above 2000, that first press always takes the toast branch.
     */
    private long firstBackTime = -1L;
    private Handler handler;
    private boolean avatarLoaded;
    private VoiceDialogHelper dialogHelper;
    private VoiceFragmentHelper fragmentHelper;
    private VoiceViewHelper viewHelper;
    private boolean rebuyAvailable;
    private boolean visible;
    private boolean mainShown;
    private VoiceFragment voiceFragment;
    private View tipView;
    /**
     * Stream id returned by SoundPool.play. A value of 0 means no stream is playing, which is why
     * stopSound puts it back to 0 after stopping.
     */
    private int soundStreamId;
    /**
     * Set when a negative height arrives while the chat box is unfocused. The next report of
     * exactly 0 is then ignored, so the closing layout is not applied a second time.
     */
    private boolean keyboardClosing;
    /**
     * Set by startMatchWhenReady while the page is not visible. dismissDialog consumes it by
     * starting the match and clearing it.
     */
    private boolean pendingDialog;
    /**
     * Set by onSaveInstanceState and cleared in onResume; isAttached reports it.
     */
    private boolean stateSaved;

    /**
     * Registered on the Agora activity in onViewCreated and again in onViewDidAppear, and removed
     * in onDestroy.
     */
    private VoicePermissionListener permissionListener;
    /**
     * Starts true and is flipped by onCameraStart and onCameraStop. onCreateView reads it to call
     * either presenter.release or presenter.onCameraStopped, so a view rebuilt while the camera is
     * stopped keeps the presenter in step.
     */
    private boolean cameraActive = true;
    /**
     * Created lazily in showUserState, and only once camera permission is granted. It is inserted
     * at index 0 of mLocalPreView.
     */
    private CameraView cameraView;
    private MinVoiceView minVoiceView;
    /**
     * Clickable only while setMatchVisible(true) shows the start prompt. onCreateView and the
     * no-network branch of showPosition set it to false.
     */
    @BindView(R.id.full_layout_hit)
    View fullLayoutHit;
    @BindView(R.id.noNetworkTipView)
    View noNetworkTipView;

    // Restarts the phone icon animation each time it ends
    private Animation.AnimationListener phoneIconAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mPhoneIconView.startAnimation(phoneIconAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    @BindView(R.id.fragment_background)
    View mFragmentBackground;
    @BindView(R.id.voice_bg_avatar_view)
    ImageView mBgAvatarView;
    @BindView(R.id.voice_match_user_avatar_wrapper)
    View mMatchUserAvatarWrapper;
    /**
     * Progress runs from 0 to 1 across one match. It goes 0 to 0.75 during the accept wait in
     * showVipMatch, 0.75 to 0.95 in showMatchEnded's 3000 ms timer, and from wherever it stands up
     * to 1 in the 300 ms fills of showMatchStart and onVideoChatStart.
     */
    @BindView(R.id.voice_matching_progress)
    VoiceMatchingProgress mAcceptProgress;
    @BindView(R.id.voice_radar_view)
    View mRadarView;
    @BindView(R.id.receive_match_wrapper)
    ViewGroup mReceiveMatchWrapper;
    @BindView(R.id.voice_match_exit_view)
    View mMatchExitView;
    @BindView(R.id.voice_minimum_eye_tv)
    View mMinModeBtn;
    @BindView(R.id.local_pre_view)
    FrameLayout mLocalPreView;
    @BindView(R.id.top_icons_table)
    RelativeLayout mTopIconsTable;
    @BindView(R.id.match_user_country_content)
    View mMatchUserCountryContent;
    @BindView(R.id.room_score_count_text)
    TextView mUserMoney;
    @BindView(R.id.voice_switch_camera_view)
    View mSwitchCameraView;
    @BindView(R.id.match_user_name)
    TextView mMatchUserName;
    @BindView(R.id.rl_discover_remote_view)
    FrameLayout mRemoteView;
    @BindView(R.id.voice_match_connecting)
    View mConnecting;
    @BindView(R.id.voice_match_waiting)
    View mWaiting;
    @BindView(R.id.voice_match_next_btn)
    TextView mNextBtn;
    @BindView(R.id.match_user_avatar)
    CircleImageView mMatchUserAvatar;
    @BindView(R.id.voice_match_user_lgbtq)
    View mMatchUserLgbtq;
    @BindView(R.id.voice_matching_wrapper)
    LinearLayout mMatchingWrapper;
    @BindView(R.id.edit_chat_message)
    EditText mEditChatMessage;
    @BindView(R.id.voice_message_send_button)
    ImageButton mBtnChatMessage;
    @BindView(R.id.voice_input_layout)
    LinearLayout mInputLayout;
    @BindView(R.id.voice_input_temp)
    View mInputTempView;
    @BindView(R.id.voice_radar_line)
    View mCircleLineView;
    @BindView(R.id.voice_note_img)
    LottieAnimationView mMusicNote1;
    @BindView(R.id.voice_note_img2)
    LottieAnimationView mMusicNote2;
    @BindView(R.id.voice_phone_img)
    ImageView mPhoneIconView;
    @BindView(R.id.voice_prime_btn)
    View mPrimeBtn;
    @BindView(R.id.voice_video_icon)
    View mVoiceVideoIcon;
    @BindView(R.id.voice_video_tips)
    View mVoiceVideoTips;
    @BindView(R.id.voice_video_accept)
    View mVoiceVideoAccept;
    @BindView(R.id.voice_video_skip)
    View mVoiceVideoSkip;
    @BindView(R.id.voice_go_start)
    View mStartMiddleToast;
    @BindView(R.id.voice_match_user_info)
    View mMatchUserInfo;
    @BindView(R.id.match_user_country_flag)
    ImageView mMatchUserCountryFlag;
    @BindView(R.id.match_user_country_des)
    TextView mMatchUserCountryDes;
    @BindView(R.id.match_user_age)
    TextView mMatchUserAge;
    @BindView(R.id.cl_score_bar_container)
    LinearLayout optionsLayout;
    @BindView(R.id.voice_touchable_view)
    LinearLayout mTouchableView;
    @BindView(R.id.voice_receive_user_view)
    LinearLayout mReceiveUserView;
    @BindView(R.id.vm_layout_tips_fragment_container)
    View mTipsFragmentContainer;
    @BindView(R.id.voice_audio_visualizer)
    CircleBarVisualizer mVoiceVisualizer;
    @BindView(R.id.voice_backpack_notify_dot)
    View mBackpackDot;

    /**
     * Updated by limitProductListener. showStoreScreen uses it to choose the limited-time product
     * over the common store.
     */
    private boolean limitBuyEnabled;
    private boolean keyboardTouchEnabled = false;

    /**
     * Used for the matched user's small avatar. The image is centre-cropped and not animated, and
     * the default register icon stands in until it loads.
     */
    private RequestOptions avatarOptions = new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.login_ic_register_default);
    /**
     * Used for the blurred full-screen background of the matched user's avatar in
     * changeToVoiceChatState.
     */
    private RequestOptions blurOptions = ((RequestOptions) new RequestOptions().centerCrop().dontAnimate()).transform(new BlurTransformation(5, 1));

    /**
     * showUserState reads this for the user's own state to pick the full-screen layout over the
     * small 90x160 dp box.
     */
    private boolean localPreviewFullScreen;

    /**
     * Rebuilt by initKeyboardProvider for each host activity. Its observer is keyboardObserver
     * only between showMatchStart/onVideoChatStart and showMatchDetail/resetMatchUi, which set it
     * back to null.
     */
    private KeyboardHeightProvider keyboardProvider;
    /**
     * Loaded from the application context when the field is initialised, so it exists before any
     * view does. It is reused on every start of the matching state.
     */
    private Animation phoneIconAnimation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.anim_phone_icon_float);

    /**
     * Holds up to 4 streams on the music stream. onDestroy releases it, so no sound can play after
     * the fragment is destroyed.
     */
    SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);

    /**
     * Maps the two keys above to the sample ids returned by SoundPool.load. A key is missing if
     * loading its resource threw.
     */
    HashMap<Integer, Integer> soundIds = new HashMap<>();
    /**
     * One timer is shared by the accept wait, the accepted fill and the 300 ms fills.
     * showMatchStart, showMatchEnded and onVideoChatStart cancel the running one before replacing
     * it, and showMatchDetail and onDestroy cancel it as well.
     */
    private CountDownTimer countDownTimer;

    /**
     * Opens the video-match report dialog. resetState posts this 200 ms after hiding the controls,
     * so the first check drops the request if a search has begun or the match passed in is no
     * longer the presenter's current one.
     */
    private void showReportDialog(OldMatch match) {
        if (presenter.isSearching() || match != presenter.getCurrentMatch()) {
            return;
        }
        // The presenter is told whose uid the report concerns before the dialog opens.
        presenter.setRemoteUid(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
        VideoMatchReportDialog dialog = dialogHelper.getVideoMatchReportDialog();
        // Only the item order differs: male users see gender mismatch first, all others see
        // inappropriate first. The same four items appear in both cases.
        if (presenter.getCurrentUser().isMale()) {
            dialog.setItems(Item.report_gender_mismatch_btn, Item.report_inappropriate_btn, Item.report_minors_btn, Item.report_pron_btn);
        } else {
            dialog.setItems(Item.report_inappropriate_btn, Item.report_gender_mismatch_btn, Item.report_minors_btn, Item.report_pron_btn);
        }

        dialog.setMatch(match);
        // onViewReady pauses the presenter and onDestroyView resumes it, so the match is held for
        // exactly as long as the dialog's view exists.
        dialog.setListener(new BaseReportDialog.Listener() {
            @Override
            public void onItemSelected(Item item) {
                presenter.reportMatch(match);
            }

            @Override
            public void onDismissed() {

            }

            @Override
            public void onViewReady() {
                presenter.pause();
            }

            @Override
            public void onReportResult(Item item, boolean blockUser) {
                // The result can arrive after onDestroy has set presenter to null. In that case
                // the report outcome is dropped.
                if (presenter == null) {
                    return;
                }
                presenter.onMatchStateChanged(match, blockUser);
            }

            @Override
            public void onDestroyView() {
                presenter.resume();
                // resetState hid these controls before opening the dialog. They are hidden again
                // here after the dialog's view is gone.
                viewHelper.getNewMatchUserView().setControlsHidden(true);
            }
        });
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * Runs once from onCreate. If the first resource is missing, the exception skips the second
     * put as well, and playSound then finds no entry for either key and plays nothing.
     */
    private void loadSounds() {
        try {
            soundIds.put(loopSoundId, soundPool.load(CCApplication.getInstance(), R.raw.vm_ring_siren_bwg, 1));
            soundIds.put(oneShotSoundId, soundPool.load(CCApplication.getInstance(), R.raw.vm_ring_face_note, 1));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has three outcomes. In a friend call shown by the float helper, it only asks for
     * confirmation. With call permissions, it switches the screen into matching. Without
     * permissions, it does nothing.
     */
    private void startMatch() {
        if (presenter == null) {
            return;
        }

        if (FloatVoiceHelper.getInstance().getVoiceType() == FloatVoiceHelper.Type.FRIEND_CALL) {
            showNoticeConfirmDialog();
        } else if (getAgoraActivity().hasCallPermissions()) {
            getVoiceFragment().setStartButtonVisible(false);
            setMatchVisible(false, presenter.getCurrentUser(), presenter.getConfig());
            viewHelper.getStageOneOptionView().hide();
            viewHelper.getBannedView().hide();
            setCallMode(false, true, true, 0);
            getVoiceFragment().getTabController().setMatching(true, true, 0);
            // Keeps the screen on while matching. showMatchDetail clears this flag when the user
            // leaves.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The 200 ms delayed step re-checks the view, dialogHelper and presenter, because
            // onDestroy nulls the helpers and presenter and the fragment may be gone by then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null || dialogHelper == null || presenter == null) {
                        return;
                    }

                    presenter.setSpeakerOn(true);
                    DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0, 0, mMatchExitView, mMinModeBtn);
                }
            }, 200L);
        }
    }

    /**
     * Stops any playing stream first, so at most one sound plays at a time. The volume follows the
     * music stream: at volume 6 of a maximum of 15, both channels play at 0.4. Loop count -1
     * repeats the ring until stopSound, and 0 plays the note once.
     */
    private void playSound(int soundId) {
        stopSound();
        if (soundIds.get(soundId) == null) {
            return;
        }

        AudioManager audioManager = (AudioManager) CCApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        float volumeRatio = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        soundStreamId = soundPool.play(soundIds.get(soundId), volumeRatio, volumeRatio, 1, soundId == loopSoundId ? -1 : 0, 1f);
    }

    /**
     * Back presses are handled in order. In a call, the exit dialog opens. After a match has
     * ended, the press is swallowed. While matching, the exit dialog opens. Otherwise a double
     * press applies: a press at 10000 ms followed by one at 11500 ms (1500 < 2000) finishes a
     * MainActivity host, while a second press at 12500 ms only shows the toast again and restarts
     * the window.
     */
    public void onBackPressed() {
        if (presenter == null){
            return;
        }

        if (presenter.isInCall()) {
            dialogHelper.getExitMatchDialog().showDialog(getChildFragmentManager());
            return;
        } else if (presenter.isMatchEnded()) {
            return;
        }

        if (presenter.isMatching()) {
            dialogHelper.getExitMatchDialog().showDialog(getChildFragmentManager());
            return;
        }

        LOGGER.debug("onDiscoverBackPressed oneP current:{}, firstBack:{}", System.currentTimeMillis(), firstBackTime);
        if (System.currentTimeMillis() - firstBackTime < 2000) {
            if (getAgoraActivity() != null && getAgoraActivity() instanceof MainActivity) {
                getAgoraActivity().finish();
            }
        } else {
            firstBackTime = System.currentTimeMillis();
            ToastUtils.showShort(ResourceUtil.getString(R.string.press_again_exit_program));
        }
    }

    /**
     * Everything the lifecycle callbacks use is built here, so this must run before onCreate. new
     * Handler() binds to the calling thread's Looper, which is where startMatch's delayed step
     * will run.
     */
    public void setPresenter(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
        fragmentHelper = new VoiceFragmentHelper(presenter, this);
        dialogHelper = new VoiceDialogHelper(this.presenter, this);
        viewHelper = new VoiceViewHelper(this.presenter, this);
        handler = new Handler();
        permissionListener = new VoicePermissionListener(this);
    }

    public void setWrapperView(VoiceContract.WrapperView wrapperView) {
        this.wrapperView = wrapperView;
    }

    public void setVoiceFragment(VoiceFragment voiceFragment) {
        this.voiceFragment = voiceFragment;
    }

    public VoiceFragment getVoiceFragment() {
        return voiceFragment;
    }

    /**
     * The host activity is gone: the keyboard provider stops, keeping its observer for the next
     * attachActivity.
     */
    public void detachActivity() {
        if (keyboardProvider != null) {
            keyboardProvider.close();
        }
    }

    /**
     * The voice tab's main page is the one shown in its pager (onMainShown / onMainHidden from
     * the wrapper) and the tab itself is visible.
     */
    public boolean isShowingPage() {
        return mainShown && visible;
    }

    public void onMainShown() {
        mainShown = true;
    }

    public void onMainHidden() {
        mainShown = false;
    }

    /**
     * The wrapper asks for fresh match data: reloaded only while the page is visible and the call
     * permissions are granted (as when it appears).
     */
    public void refresh() {
        if (visible && getAgoraActivity() != null && getAgoraActivity().hasCallPermissions()) {
            // dismissDialog hides the permission content, asks the presenter to reload, and starts
            // a match that startMatchWhenReady queued while the page was hidden.
            dismissDialog();
        }
    }

    /**
     * Rebuilds the keyboard provider for a new activity. The observer already set on the old
     * provider carries over to the new one.
     */
    public void attachActivity(AppCompatActivity activity) {
        initKeyboardProvider(activity);
    }

    /**
     * Uses the activity given to setAgoraActivity. onViewCreated calls this, so setAgoraActivity
     * must have run before the view is created.
     */
    public void attachActivityFromHost() {
        initKeyboardProvider(getAgoraActivity());
    }

    public void setAgoraActivity(BaseAgoraActivity activity) {
        this.agoraActivity = activity;
    }

    /**
     * Always turns video off. Only when the float helper is in random chat does it also reset the
     * helper and open MainActivity with TARGET set to GO_TO_DISCOVER.
     */
    @Override
    public void refreshTips() {
        presenter.setVideoOn(false);
        if (FloatVoiceHelper.Type.RANDOM_CHAT == FloatVoiceHelper.getInstance().getVoiceType()) {
            FloatVoiceHelper.getInstance().reset();
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("TARGET", "GO_TO_DISCOVER");
            startActivity(intent);
        }
    }

    /**
     * Returns false on empty text, so the editor action is left unconsumed. Otherwise the text
     * goes to the presenter, and the box is emptied and loses focus; the focus loss makes
     * onInputFocusChanged hide the keyboard.
     */
    private boolean sendChatMessage() {
        String textMessage = mEditChatMessage.getText().toString();
        if (TextUtils.isEmpty(textMessage)) {
            return false;
        }

        presenter.onTokenUpdated(textMessage);
        mEditChatMessage.setText("");
        mEditChatMessage.clearFocus();
        return true;
    }

    @OnClick(R.id.voice_message_send_button)
    public void onSendMessageBtnClicked(View view) {
        // The button turns unclickable at once. sendChatMessage's setText("") fires
        // onInputMessageChanged, which keeps it gray and unclickable until new non-blank text is
        // typed.
        view.setClickable(false);
        sendChatMessage();
    }

    @OnTextChanged(R.id.edit_chat_message)
    public void onInputMessageChanged() {
        // The text is trimmed here, so input made only of spaces counts as empty and leaves the
        // send button gray and unclickable.
        String textMessage = mEditChatMessage.getText().toString().trim();
        if (TextUtils.isEmpty(textMessage)) {
            mBtnChatMessage.setBackgroundResource(R.drawable.vm_send_btn_gray);
            mBtnChatMessage.setClickable(false);
        } else {
            mBtnChatMessage.setBackgroundResource(R.drawable.vm_send_btn_aqua_blue);
            mBtnChatMessage.setClickable(true);
        }
    }

    /**
     * When the wrapper has its own host activity, dialogs attach to that activity's manager.
     * Otherwise they attach to this fragment's child manager.
     */
    private FragmentManager getDialogFragmentManager() {
        if (wrapperView.getHostActivity() != null) {
            return wrapperView.getHostActivity().getSupportFragmentManager();
        } else {
            return getChildFragmentManager();
        }
    }

    public void showLoadingBar() {
        LOGGER.debug("showLoadingDialog");
        // The loading dialog is not shown if the activity is already destroyed.
        if (ActivityUtil.isActivityDestroyed(getActivity())) {
            return;
        }
        dialogHelper.getLoadingDialog().show();
    }

    @Override
    public void showUserState(OldUser user, boolean isSelf, boolean isCameraEnabled, boolean isReceiving) {
        // Without camera permission nothing changes, not even the remote view.
        if (!PermissionUtil.hasCameraPermission()) {
            return;
        }

        // The CameraView is created once and added at index 0, so any later children of
        // mLocalPreView draw above it. It is resumed right away.
        if (cameraView == null) {
            cameraView = new CameraView(agoraActivity);
            mLocalPreView.addView(cameraView, 0);
            cameraView.setSource("VoiceMainFragment");
            cameraView.onResume();
        }

        if (isSelf) {
            if (localPreviewFullScreen) {
                showLocalPreviewFullScreen();
            } else {
                showSmallLocalPreview();
            }
        } else {
            // For the other user, the remote view is cleared only when their camera is off and
            // isReceiving is false.
            if (!isCameraEnabled) {
                if (!isReceiving) {
                    hideRemoteView();
                }
            }
        }
    }

    public void showSmallLocalPreview() {
        if (mLocalPreView == null) {
            return;
        }
        // The box is 90x160 dp, pinned to the top end of the parent with an 8 dp top margin and a
        // 4 dp end margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(90), DensityUtil.dpToPx(160));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.topMargin = DensityUtil.dpToPx(8);
        params.setMarginEnd(DensityUtil.dpToPx(4));
        mLocalPreView.setLayoutParams(params);
        mLocalPreView.setVisibility(View.VISIBLE);
        if (cameraView != null) {
            // The camera surface is put on top so it draws over the full-screen remote SurfaceView
            // added by showFullSurfaceView.
            cameraView.setZOrderOnTop(true);
            cameraView.setZOrderMediaOverlay(true);
        }
    }

    public void showLocalPreviewFullScreen() {
        if (mLocalPreView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mLocalPreView.setLayoutParams(params);
        mLocalPreView.setVisibility(View.VISIBLE);
        if (cameraView != null) {
            cameraView.setZOrderOnTop(true);
            cameraView.setZOrderMediaOverlay(true);
        }
    }

    public void hideLocalPreview() {
        if (mLocalPreView == null) {
            return;
        }
        mLocalPreView.setVisibility(View.GONE);
    }

    /**
     * The remote video replaces whatever mRemoteView held. It is placed below media overlays, so
     * the small local preview stays above it.
     */
    private void showFullSurfaceView(SurfaceView surfaceView) {
        if (surfaceView == null || mRemoteView == null) {
            return;
        }
        LOGGER.debug("showFullSurfaceView()");

        mRemoteView.removeAllViews();
        // A View can have only one parent, so the surface is detached from any earlier container
        // before it is added here.
        AgoraVideoViewUtil.removeFromParent(surfaceView);
        mRemoteView.setVisibility(View.VISIBLE);
        mRemoteView.addView(surfaceView, 0);
        surfaceView.setZOrderOnTop(false);
        surfaceView.setZOrderMediaOverlay(false);
    }

    public void hideRemoteSurfaceView() {
        if (mRemoteView == null) {
            return;
        }
        mRemoteView.setVisibility(View.GONE);
    }

    /**
     * Unlike hideRemoteSurfaceView, this also drops the surface and makes the container
     * unclickable.
     */
    private void hideRemoteView() {
        if (mRemoteView == null) {
            return;
        }
        mRemoteView.removeAllViews();
        mRemoteView.setClickable(false);
        mRemoteView.setVisibility(View.GONE);
    }

    private void showSoundLevel(String uno) {
        if (TextUtils.isEmpty(uno)) {
            return;
        }
        LOGGER.debug("soundLevel()");
    }

    private void stopSound() {
        if (soundStreamId != 0) {
            soundPool.stop(soundStreamId);
            soundStreamId = 0;
        }
    }

    /**
     * Resumes the preview, marks the camera active and calls presenter.release. onCreateView makes
     * the same presenter call when it sees cameraActive true.
     */
    public void onCameraStart() {
        LOGGER.debug("camera start:{}", cameraView == null);
        if (cameraView != null) {
            cameraView.onResume();
        }
        cameraActive = true;
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * The counterpart of onCameraStart. onCreateView repeats presenter.onCameraStopped while
     * cameraActive stays false.
     */
    public void onCameraStop() {
        LOGGER.debug("camera stop:{}", cameraView == null);
        if (cameraView != null) {
            cameraView.onPause();
        }
        cameraActive = false;
        if (presenter != null) {
            presenter.onCameraStopped();
        }
    }

    private void setUserMoney(OldUser user) {
        if (user == null || mUserMoney == null) {
            return;
        }
        mUserMoney.setText(String.valueOf(user.getMoney()));
    }

    /**
     * Enters the matching state. The received-match area, the background and the radar go away,
     * and the ring line pulses while the first note and the phone icon animate. After 300 ms the
     * second note, the line drawable and the loading fragment follow. Last, the looping ring
     * starts and the min view shows waiting.
     */
    private void changeToMatchingState(OldUser currentUser, AppConfigInformation appConfigInformation, VoiceOption option) {
        LOGGER.debug("changeToMatchingState()");
        TransitionManager.beginDelayedTransition(mMatchingWrapper, new Fade());
        mReceiveMatchWrapper.setVisibility(View.GONE);
        mBgAvatarView.setVisibility(View.GONE);
        mStartMiddleToast.setVisibility(View.GONE);

        mRadarView.setVisibility(View.GONE);
        DiscoverAnimationHelper.getInstance().pulseView(mCircleLineView);
        mMusicNote1.setVisibility(View.VISIBLE);
        mMusicNote1.playAnimation();
        mPhoneIconView.setVisibility(View.VISIBLE);
        phoneIconAnimation.setAnimationListener(phoneIconAnimationListener);
        mPhoneIconView.startAnimation(phoneIconAnimation);
        mMusicNote2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed step runs only if the fragment is still visible and the presenter is
                // still matching, so a match cancelled within 300 ms leaves the prepare state
                // untouched.
                if (!VoiceMainFragment.this.isVisible() || !presenter.isMatching()) {
                    return;
                }
                mMusicNote2.setProgress(0);
                mMusicNote2.setVisibility(View.VISIBLE);
                ((AnimationDrawable) mCircleLineView.getBackground()).start();
                // The loading fragment is filled and shown only when both the user and the config
                // are present.
                if (currentUser != null && appConfigInformation != null) {
                    VoiceLoadingFragment loadingFragment = fragmentHelper.getLoadingFragment();
                    loadingFragment.initialize(appConfigInformation, currentUser, option.isSpendGemsGender());
                    loadingFragment.showContent();
                }
            }
        }, 300L);
        playSound(loopSoundId);
        getMinView().showWaiting();
    }

    /**
     * The min view comes from the FloatVoiceHelper singleton the first time and is cached after
     * that.
     */
    public MinVoiceView getMinView() {
        if (minVoiceView == null) {
            minVoiceView = FloatVoiceHelper.getInstance().getMinVoiceView();
        }
        return minVoiceView;
    }

    /**
     * Returns to the prepare state. The received-match area slides out, every call and matching
     * view is hidden, the radar comes back, the sound stops and the min view ends its call.
     */
    private void changeToPrepareState() {
        LOGGER.debug("changeToPrepareState()");
        DiscoverAnimationHelper.getInstance().slideOutAndHideViews(0, DensityUtil.dpToPx(20),
                mReceiveMatchWrapper);
        mBgAvatarView.setVisibility(View.GONE);
        mNextBtn.setVisibility(View.GONE);
        hideLocalPreview();
        hideRemoteSurfaceView();
        mConnecting.setVisibility(View.GONE);
        mWaiting.setVisibility(View.GONE);
        mVoiceVideoIcon.setVisibility(View.GONE);
        mVoiceVideoTips.setVisibility(View.GONE);
        mVoiceVideoSkip.setVisibility(View.GONE);
        mVoiceVideoAccept.setVisibility(View.GONE);
        mVoiceVisualizer.setVisibility(View.GONE);
        mCircleLineView.setVisibility(View.GONE);
        mMusicNote1.setVisibility(View.GONE);
        mMusicNote2.setVisibility(View.GONE);
        viewHelper.getMatchUserProfileView().hide();
        // The listener is removed before cancel, so the cancel's end callback cannot start the
        // phone icon float again.
        phoneIconAnimation.setAnimationListener(null);
        phoneIconAnimation.cancel();
        mMatchingWrapper.setVisibility(View.VISIBLE);
        mRadarView.setVisibility(View.VISIBLE);
        stopSound();
        getMinView().finishCall();
    }

    /**
     * Reached from the end of showMatchStart's 300 ms fill. The avatar wrapper grows from 120 dp
     * to 140 dp and its bottom margin from 30 dp to 60 dp, the progress ring gives way to the
     * visualizer, and the blurred background appears only when the avatar URL is non-empty. The
     * first argument is only checked for emptiness and passed to showSoundLevel.
     */
    private void changeToVoiceChatState(String soundLevelUno, String matchUserAvatar) {
        LOGGER.debug("changeToVoiceChatState()");
        if (getAgoraActivity() != null) {
            getAgoraActivity().stopMusic();
        }
        // The loading fragment shown by changeToMatchingState is removed before the chat state
        // appears.
        fragmentHelper.getLoadingFragment().removeFromContainer();
        TransitionManager.beginDelayedTransition(mMatchingWrapper, new ChangeBounds());
        ViewGroup.LayoutParams layoutParams = mMatchUserAvatarWrapper.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(140);
        layoutParams.width = DensityUtil.dpToPx(140);
        mMatchUserAvatarWrapper.setLayoutParams(layoutParams);
        MarginUtil.setMargins(mMatchUserAvatarWrapper, 0, 0, 0, DensityUtil.dpToPx(60));
        if (!TextUtils.isEmpty(matchUserAvatar)) {
            mBgAvatarView.setVisibility(View.VISIBLE);
            Glide.with(CCApplication.getInstance()).load(matchUserAvatar).apply(blurOptions).into(mBgAvatarView);
        }
        mAcceptProgress.setVisibility(View.GONE);
        mVoiceVisualizer.setVisibility(View.VISIBLE);
        mConnecting.setVisibility(View.GONE);
        mWaiting.setVisibility(View.GONE);
        mVoiceVideoIcon.setVisibility(View.GONE);
        mVoiceVideoTips.setVisibility(View.GONE);
        mVoiceVideoSkip.setVisibility(View.GONE);
        mVoiceVideoAccept.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(soundLevelUno)) {
            showSoundLevel(soundLevelUno);
        }
        getMinView().showVideoCall();
    }

    /**
     * Puts the match user views back to their 120 dp, 30 dp-margin defaults and clears the text.
     * Clearing avatarLoaded lets showMatchEnded fill in the name and avatar if showVipMatch did
     * not.
     */
    private void resetMatchUserViews() {
        mBgAvatarView.setImageResource(0);
        mMatchUserAvatar.setImageResource(R.drawable.login_ic_register_default);
        mVoiceVisualizer.reset();
        mVoiceVisualizer.setVisibility(View.GONE);
        mMatchUserCountryContent.setVisibility(View.GONE);
        mMatchUserAge.setText("");
        mMatchUserAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mMatchUserCountryFlag.setImageResource(0);
        mMatchUserCountryDes.setText(" ");
        mMatchUserName.setText("");
        mMatchUserName.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = mMatchUserAvatarWrapper.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(120);
        layoutParams.width = DensityUtil.dpToPx(120);
        mMatchUserAvatarWrapper.setLayoutParams(layoutParams);
        MarginUtil.setMargins(mMatchUserAvatarWrapper, 0, 0, 0, DensityUtil.dpToPx(30));
        avatarLoaded = false;
    }

    /**
     * Returns early when the user or config is missing. Otherwise the matching wrapper and phone
     * icon are always shown. true blinks the start prompt, shows the radar and slides the top
     * icons in, while false hides the prompt and radar and slides the icons out.
     */
    private void setMatchVisible(boolean visible, @Nullable OldUser currentUser, AppConfigInformation appConfigInformation) {
        if (currentUser == null || appConfigInformation == null) {
            return;
        }
        fullLayoutHit.setClickable(visible);
        mMatchingWrapper.setVisibility(View.VISIBLE);
        mPhoneIconView.setVisibility(View.VISIBLE);
        if (visible) {
            mStartMiddleToast.setVisibility(View.VISIBLE);
            mRadarView.setVisibility(View.VISIBLE);
            DiscoverAnimationHelper.startBlinkAnimation(mStartMiddleToast);
        } else {
            mStartMiddleToast.setVisibility(View.GONE);
            mRadarView.setVisibility(View.GONE);
        }
        setUserMoney(currentUser);
        if (visible) {
            DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0, 0, mTopIconsTable);
        } else {
            DiscoverAnimationHelper.getInstance().slideOutAndHideViews(0, 0, mTopIconsTable);
        }
    }

    private void showBanView(AppConfigInformation appConfigInformation, OldUser currentUser) {
        VoiceBannedView banView = viewHelper.getBannedView();
        banView.showBanInfo(appConfigInformation, currentUser);
        banView.show();
    }

    /**
     * For a reconnect, the message goes to the new match user view. Otherwise the min view toasts
     * noticeMsg (or tips when noticeMsg is empty), and the old view shows both.
     */
    @Override
    public void showNotice(String tips, String noticeMsg, boolean isReconnect) {
        LOGGER.debug("onReceiveTextMessage");
        if (isReconnect) {
            viewHelper.getNewMatchUserView().appendReceivedMessage(tips, noticeMsg);
        } else {
            FloatVoiceHelper.getInstance().getMinVoiceView().showToast(TextUtils.isEmpty(noticeMsg) ? tips : noticeMsg);
            viewHelper.getMatchUserView().addReceivedMessage(tips, noticeMsg);
        }
    }

    @Override
    public void showMessage(String message, boolean isCurrentTexting) {
        if (isCurrentTexting) {
            viewHelper.getNewMatchUserView().sendTextMessage(message);
        } else {
            viewHelper.getMatchUserView().sendTextMessage(message);
        }
    }

    /**
     * Works only when the host is a BaseTwoPInviteActivity. The tip view is inflated once and
     * reused for each update, then handed to the top bar with 5000 as its second argument.
     */
    @Override
    public void showRemainingTime(int remainingTime) {
        if (getActivity() == null || !(getActivity() instanceof BaseTwoPInviteActivity)) {
            return;
        }

        String msg = ResourceUtil.getFormatString(R.string.voice_remaining_time, remainingTime);

        if (tipView == null) {
            tipView = getLayoutInflater().inflate(R.layout.view_tip_remaining_time, null, false);
        }
        ((TextView) tipView.findViewById(R.id.voice_tips_tv)).setText(msg);
        ((BaseTwoPInviteActivity) getActivity()).addTopBarView(tipView, 5000);
    }

    /**
     * The provider is always started. A null observer leaves it running with no observer set, as
     * on first attach.
     */
    private void attachKeyboardObserver(KeyboardHeightObserver keyboardHeightObserver) {
        keyboardProvider.start();
        if (keyboardHeightObserver != null) {
            keyboardProvider.setObserver(keyboardHeightObserver);
        }
    }

    /**
     * A positive height means the keyboard is open. The input bar is raised by that many pixels,
     * the received-match area hides, and a touch catcher appears. The catcher's first touch
     * removes itself and drops the box's focusability. It returns false so the touch still reaches
     * the views below. A height of 0 or less restores the closed layout, except a 0 that directly
     * follows a closing negative report.
     */
    private KeyboardHeightObserver keyboardObserver = new KeyboardHeightObserver() {
        @Override
        public void onKeyboardHeightChanged(int height, int orientation) {
            if (mInputLayout != null && viewHelper != null) {
                if (height <= 0) {
                    if (height == 0 && keyboardClosing) {
                        return;
                    }

                    MarginUtil.setBottomMargin(mInputTempView, 0);

                    mInputLayout.setVisibility(View.GONE);

                    mTouchableView.setVisibility(View.GONE);
                    mTouchableView.setFocusableInTouchMode(false);
                    mTouchableView.setOnTouchListener(null);
                    mEditChatMessage.setText("");
                    mEditChatMessage.setFocusableInTouchMode(false);
                    mEditChatMessage.setFocusable(false);

                    mReceiveMatchWrapper.setVisibility(View.VISIBLE);

                    viewHelper.getMatchUserView().updateChatHeight(false, height);
                    viewHelper.getNewMatchUserView().updateKeyboardState(false, height);
                } else {
                    MarginUtil.setBottomMargin(mInputTempView, height);
                    mInputLayout.setVisibility(View.VISIBLE);

                    mTouchableView.setVisibility(View.VISIBLE);
                    mTouchableView.setFocusableInTouchMode(true);
                    mTouchableView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (mTouchableView == null) {
                                return false;
                            }
                            mTouchableView.setVisibility(View.GONE);
                            mTouchableView.setFocusableInTouchMode(false);
                            mTouchableView.setOnTouchListener(null);
                            mEditChatMessage.setFocusableInTouchMode(false);
                            mEditChatMessage.setFocusable(false);
                            return false;
                        }
                    });
                    viewHelper.getMatchUserView().updateChatHeight(true, height);
                    viewHelper.getNewMatchUserView().updateKeyboardState(true, height);

                    mReceiveMatchWrapper.setVisibility(View.GONE);
                }

                // Example: a report of -1 while unfocused sets keyboardClosing, so the following 0
                // is skipped. Any other report clears the flag.
                if (!inputFocused && height < 0) {
                    keyboardClosing = true;
                } else {
                    keyboardClosing = false;
                }
            }
        }
    };

    @Override
    public boolean isRebuyAllowed() {
        // Rebuy offers are allowed only while the page is visible, between onViewDidAppear and
        // onViewDidDisappear.
        return visible;
    }

    private void onConfigFetched(AppConfigInformation appConfigInformation) {

    }

    /**
     * The old provider's observer is taken over, then cleared and closed so it stops reporting.
     * Before onCreateView, rootView is null and the new provider is built but not started;
     * onViewCreated calls this again once the root view exists.
     */
    private void initKeyboardProvider(Activity activity) {
        KeyboardHeightObserver originKeyboardHeightObserver = null;
        if (keyboardProvider != null) {
            originKeyboardHeightObserver = keyboardProvider.getObserver();
            keyboardProvider.setObserver(null);
            keyboardProvider.close();
        }
        keyboardProvider = new KeyboardHeightProvider(activity);

        if (rootView != null) {
            KeyboardHeightObserver finalOriginKeyboardHeightObserver = originKeyboardHeightObserver;
            // The attach is posted to the root view's message queue, so start runs after the
            // current callback returns.
            rootView.post(() -> attachKeyboardObserver(finalOriginKeyboardHeightObserver));
        }
    }

    private void onVoiceOptionUpdated(VoiceOption option, OldUser currentUser) {

    }

    /**
     * Looks only inside this fragment's own inflated layout, so it works only after onCreateView
     * has set rootView.
     */
    @Override
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // presenter must already be set through setPresenter, and the sounds are loaded once per
        // fragment instance.
        presenter.onCreate();
        loadSounds();
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMainFragment", container);
        LOGGER.debug("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_voice_main, container, false);
        // Binding must follow inflation, because every @BindView field and @OnClick handler refers
        // to this layout.
        ButterKnife.bind(this, rootView);

        if (cameraActive) {
            presenter.release();
        } else {
            presenter.onCameraStopped();
        }

        fullLayoutHit.setClickable(false);

        noNetworkTipView.setBackgroundColor(ResourceUtil.getColor(R.color.text_alert));

        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMainFragment");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The teardown runs in a set order. The permission listener and keyboard provider go first,
     * then the presenter is told, then the helpers are released and every collaborator is nulled.
     * Later callbacks such as timers and delayed runs check these nulls. The sound stream is
     * stopped before the pool is released.
     */
    @Override
    public void onDestroy() {
        LOGGER.debug("onDestroy");
        getAgoraActivity().setPermissionListener(null);
        if (keyboardProvider != null) {
            keyboardProvider.close();
        }
        presenter.onDestroy();
        viewHelper.release();
        fragmentHelper.release();
        viewHelper = null;
        fragmentHelper = null;
        dialogHelper = null;
        presenter = null;
        wrapperView = null;
        agoraActivity = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopSound();
        soundPool.release();

        super.onDestroy();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMainFragment", VoiceMainFragment.this);
        super.onStart();
        // When the float helper is in random chat, the presenter's onStart and the EventBus
        // registration are both skipped, so VipUnbanReceive gets no events in that mode.
        if (FloatVoiceHelper.Type.RANDOM_CHAT == FloatVoiceHelper.getInstance().getVoiceType()) {
            NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                    "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMainFragment");
            return;
        }
        presenter.onStart();
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMainFragment");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LOGGER.debug("onViewCreated()");
        super.onViewCreated(view, savedInstanceState);

        // The listener is set here and again in onViewDidAppear, so the page that appears last
        // owns permission results.
        getAgoraActivity().setPermissionListener(permissionListener);

        attachActivityFromHost();
        initLayout();
    }

    /**
     * Marks the page visible. With call permissions it reloads through dismissDialog and then runs
     * any action the activity holds pending. Without them it shows the permission content and asks
     * for permissions.
     */
    public void onViewDidAppear() {
        LOGGER.debug("onViewDidAppear :{}", getAgoraActivity().hasCallPermissions());
        getAgoraActivity().setPermissionListener(permissionListener);

        visible = true;
        if (getAgoraActivity().hasCallPermissions()) {
            dismissDialog();
            if (getAgoraActivity().hasPendingAction()) {
                getAgoraActivity().handlePendingAction();
            }
        } else {
            getVoiceFragment().showPermissionContent();
            getAgoraActivity().requestCallPermissions();
        }
    }

    /**
     * Clearing visible makes startMatchWhenReady queue instead of starting, makes isRebuyAllowed
     * report false, and keeps onPause/onResume from touching the camera.
     */
    public void onViewDidDisappear() {
        LOGGER.debug("onViewDidDisappear");
        visible = false;
        presenter.onMatchStart();
    }

    /**
     * Runs once call permissions are ready. It hides the permission content, calls the presenter's
     * onRelease and onCallEnded, and then starts a match queued by startMatchWhenReady. The flag
     * is cleared only after startMatch returns.
     */
    @Override
    public void dismissDialog() {
        LOGGER.debug("onAgoraPermissionReady");
        getVoiceFragment().hidePermissionContent();

        presenter.onRelease();
        presenter.onCallEnded();
        if (pendingDialog) {
            startMatch();
            pendingDialog = false;
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), VoiceMainFragment.this);
        super.onPause();

        LOGGER.debug("onPause:");
        // While the float window shows, the presenter keeps running and the sound keeps playing.
        // Only the camera and the limit-product listener follow the pause.
        if (!FloatVoiceHelper.getInstance().isFloatShowing()) {
            presenter.onPause();
            stopSound();
        }

        DiscoverLimitProductWrapper.getInstance().removeListener(limitProductListener);

        // The camera preview is paused only if the page is visible, which mirrors the resume in
        // onResume.
        if (cameraView != null && visible) {
            cameraView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LOGGER.debug("onSaveInstanceState");
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        LOGGER.debug("onStop");
        // As in onPause, a showing float window keeps the presenter and sound going through
        // onStop.
        if (!FloatVoiceHelper.getInstance().isFloatShowing()) {
            presenter.onStop();
            stopSound();
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMainFragment");
        super.onResume();

        LOGGER.debug("onResume:");
        // The state is live again, so isAttached stops reporting a saved state for an embedded
        // page.
        VoiceMainFragment.this.stateSaved = false;
        fragmentHelper.resumeAll();
        dialogHelper.refresh();
        presenter.onResume();
        // Pairs with the removal in onPause, so the listener is registered only while resumed.
        DiscoverLimitProductWrapper.getInstance().addListener(limitProductListener);

        if (cameraView != null && visible) {
            cameraView.onResume();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMainFragment");
    }

    /**
     * Returns false whenever the wrapper has its own host activity. Otherwise it returns
     * stateSaved: true between onSaveInstanceState and the next onResume, and false the rest of
     * the time.
     */
    @Override
    public boolean isAttached() {
        if (wrapperView != null && wrapperView.getHostActivity() != null) {
            return false;
        }
        return VoiceMainFragment.this.stateSaved;
    }

    @Override
    public BaseAgoraActivity getAgoraActivity() {
        return agoraActivity;
    }

    @Override
    public void showPosition(int count) {
        LOGGER.debug("onReceiveNetworkChangeMessage :{}", count);
        // A negative count shows the no-network tip flush at the top, makes the full layout
        // unclickable and calls setVideoOn(true). Zero or more only hides the tip.
        if (count < 0) {
            MarginUtil.setMargins(noNetworkTipView, 0, DensityUtil.dpToPx(0), 0, 0);
            noNetworkTipView.setVisibility(View.VISIBLE);
            fullLayoutHit.setClickable(false);
            presenter.setVideoOn(true);
        } else {
            noNetworkTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showScore(OldMatch match, boolean isCurrentMatched, MatchScore matchScore) {
        LOGGER.debug("onCurrentMatchScore :{}", isCurrentMatched);
        // Scores for any match other than the current one are ignored.
        if (isCurrentMatched) {
            viewHelper.getScoreView().showScore(matchScore);
        }
    }

    @Override
    public void setLoading(boolean isMatched) {
        LOGGER.debug("onReceiveAddFriendRequest");
        if (viewHelper == null) {
            return;
        }
        // isMatched picks the new match user view's auto trigger over the old view's like.
        if (isMatched) {
            viewHelper.getNewMatchUserView().autoTrigger();
        } else {
            viewHelper.getMatchUserView().onLikeReceived();
        }
    }

    @OnClick(R.id.voice_backpack_layout)
    public void onBackpackClick(View view) {
        if (DoubleClickUtil.isDoubleClick()){
            return;
        }
        // The dot is hidden only locally. The observer set in initLayout shows it again on the
        // next change of the new-ticket flag.
        BackpackActivity.start(getAgoraActivity(), null);
        StatisticUtils.event("BACKPACK_ENTER")
                .addParam("source","discovery").send();
        mBackpackDot.setVisibility(View.GONE);
    }

    @OnClick(R.id.voice_backpack_daily_task_layout)
    public void onDailyTaskClick(View view) {
        if (DoubleClickUtil.isDoubleClick()){
            return;
        }
        ActivityUtil.startDailyTask(getActivity(), AppConstant.DailyTaskSource.discovery);
    }

    @OnClick(R.id.voice_match_exit_view)
    public void onExitMatchBtnClicked(View view) {
        // Uses the host activity's manager when one exists, unlike onBackPressed, which always
        // uses the child manager.
        dialogHelper.getExitMatchDialog().showDialog(getDialogFragmentManager());
    }

    @OnClick(R.id.voice_match_start_btn)
    public void onStartMatchBtnClicked(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        LOGGER.debug("onStartMatchBtnClicked");
        startMatch();
    }

    @OnClick(R.id.vm_layout_live_drawable_right)
    public void onVipTipClick(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        LOGGER.debug("onVipTipClick()");
        ActivityUtil.startVipStore(getActivity(), "voice_stage_2");
    }

    @OnClick(R.id.voice_minimum_eye_tv)
    public void onMinModeBtnClicked(View view) {
        // Embedded in the main page (no host activity), it starts a random-chat float window if
        // none shows and then minimizes the wrapper. Hosted in its own activity, it finishes that
        // activity instead.
        if (wrapperView.getHostActivity() == null) {
            if (!FloatVoiceHelper.getInstance().isFloatShowing()) {
                FloatVoiceHelper.getInstance().startRandomChat();
            }

            wrapperView.minimize();
        } else {
            wrapperView.getHostActivity().finish();
        }
    }

    @OnEditorAction(R.id.edit_chat_message)
    public boolean onEditImeOptionsClick(TextView view, int actionId, KeyEvent event) {
        // Handles the send action or an Enter key-down. sendChatMessage runs only when one of
        // those matches. It returns true only if text was sent, so an empty box leaves the event
        // to default handling.
        return (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                && sendChatMessage();
    }

    @OnFocusChange(R.id.edit_chat_message)
    public void onInputFocusChanged(EditText view, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) getAgoraActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which the
            // focus-loss branch below does.
            boolean showed = imm.showSoftInput(mEditChatMessage, InputMethodManager.SHOW_FORCED);
            inputFocused = true;
            LOGGER.debug("show keyboard {}", showed);
        } else {
            boolean hidden = imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            inputFocused = false;
            LOGGER.debug("hide keyboard {}", hidden);
        }
    }

    /**
     * Does nothing without a current match. The controls are hidden at once and the report dialog
     * is posted 200 ms later on the main handler; showReportDialog then re-checks that the match
     * is still current.
     */
    @Override
    public void resetState() {
        if (presenter.getCurrentMatch() == null) {
            return;
        }

        OldMatch match = presenter.getCurrentMatch();

        viewHelper.getNewMatchUserView().setControlsHidden(true);

        MainHandlerUtil.postDelayed(() -> showReportDialog(match), 200);
    }

    @Override
    public void showTimeout() {
        dialogHelper.getProgressDialog().showDialog(getChildFragmentManager());
    }

    @Override
    public void showBlocked() {
        if (cameraView != null) {
            cameraView.onPause();
        }
    }

    @Override
    public boolean isMuted() {
        // Checks for a saved state first, because showing a DialogFragment after state is saved
        // throws. In that case false is returned and the presenter is not paused.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return false;
        }
        NewStyleBaseConfirmDialog dialog = new NewStyleBaseConfirmDialog();
        dialog.setCancelable(false);

        dialog.setTexts(0, R.string.frd_cancel_matching, 0, R.string.continue_, R.string.leave_text);
        dialog.setListener(new NewStyleBaseConfirmDialog.ListenerAdapter() {

            // The cancel (left) button reads "continue" and keeps the match; the confirm (right)
            // button reads "leave" and skips it.
            @Override
            public void onCancel() {
                presenter.resume();
                AnalyticsUtil.getInstance().event("VOICE_SP_POPUP", "action", "keep");
                DwhAnalyticUtil.getInstance().event("VOICE_SP_POPUP", "action", "keep");
            }

            @Override
            public boolean onConfirm() {
                presenter.resume();
                presenter.onMatchSkip();
                AnalyticsUtil.getInstance().event("VOICE_SP_POPUP", "action", "skip");
                DwhAnalyticUtil.getInstance().event("VOICE_SP_POPUP", "action", "skip");
                return true;
            }
        });
        dialog.showDialog(fragmentManager);
        // The presenter stays paused until one of the two buttons is pressed. Both buttons resume
        // it, and only the leave button also skips the match.
        presenter.pause();
        return true;
    }

    /**
     * isShowInfoArea picks the new match user view over the old one for the gift effect.
     */
    @Override
    public void showGiftEffect(Gift gift, boolean isCurrent, boolean isShowInfoArea) {
        if (viewHelper == null) {
            return;
        }
        if (isShowInfoArea) {
            viewHelper.getNewMatchUserView().showGiftSuccess(gift);
        } else {
            viewHelper.getMatchUserView().showGiftSuccess(gift);
        }
    }

    /**
     * Shows the root view when the page scrolls in.
     */
    @Override
    public void bindMainView() {
        LOGGER.debug("onScrollIn");
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeFromContainer() {
        LOGGER.debug("onScrollOut");
        // INVISIBLE keeps the layout's size while scrolled out. The voice fragment is told, and
        // the presenter gets onTokenError with "skipped".
        rootView.setVisibility(View.INVISIBLE);
        getVoiceFragment().onScrollOut();
        presenter.onTokenError("skipped");
    }

    @Override
    public void showCountdown(int countDown) {
        // The value serves as a volume level only while the visualizer is visible; outside the
        // chat state it is ignored. Example: 40 goes to both the visualizer and the min view as
        // 40f.
        if (mVoiceVisualizer.getVisibility() == View.VISIBLE) {
            LOGGER.debug("updateSoundLevel: volume = {}", countDown);
            float level = countDown;
            mVoiceVisualizer.updateVolume(level);
            getMinView().setVolume(level);
        }
    }

    @Override
    public void showProgress(int progress) {
    }

    @Override
    public void showRebuyOffer(RebuyMatchGem rebuyMatchGem, AppConfigInformation appConfigInformation, OldUser oldUser) {
        // The rebuy dialog is reused from dialogHelper and filled before it is shown.
        DiscoverRebuyDialog dialog = dialogHelper.getRebuyDialog();
        dialog.setData(rebuyMatchGem, appConfigInformation, oldUser);
        dialog.showDialog(getDialogFragmentManager());
    }

    @Override
    public void pause() {
        stopSound();
    }

    @Override
    public void showBeginCall() {
        LOGGER.debug("onRejectedVoiceCall");
        getVoiceFragment().dismissVoiceCall();
    }

    @Override
    public void showStoreTip(StoreTip storeTip, AppConstant.EnterSource entrance) {
        ActivityUtil.startStore(this, entrance, storeTip, true);
    }

    @Override
    public void hideOverlay() {
        LOGGER.debug("onMatchRequestFailed()");
    }

    @Override
    public void showUserInfo(OldUser currentUser, AppConfigInformation appConfigInformation) {
        LOGGER.debug("onGetMatchDataFailed");
        hideLoadingDialog();
        hideOverlay();
        getVoiceFragment().setStartButtonVisible(true);
        setMatchVisible(true, currentUser, appConfigInformation);
    }

    @Override
    public void onGetMatchDataFinished() {
        LOGGER.debug("onGetMatchDataFinished");
        hideLoadingDialog();
    }

    /**
     * A banned user gets nothing. Otherwise the gender dialog opens only while the voice tab is
     * selected or random chat floats, and rebuyAvailable tells it whether a rebuy exists.
     */
    @Override
    public void showMatchPreview(OldUser currentUser, VoiceOption voiceOption, AppConfigInformation appConfigInformation) {
        if (currentUser.isBanned()) {

        } else if (isPlaying()) {
            VoiceGenderDialog dialog = dialogHelper.getGenderDialog();
            dialog.init(currentUser, voiceOption, appConfigInformation, rebuyAvailable);
            dialog.showDialog(getDialogFragmentManager());
        }
    }

    @Override
    public void showLanguageDialog(OldUser currentUser, VoiceOption voiceOption) {
        VoiceLanguageDialog dialog = dialogHelper.getLanguageDialog();
        dialog.bindUserAndOption(currentUser, voiceOption);
        dialog.showDialog(getDialogFragmentManager());
    }

    @Override
    public void showVersionUpdate(AppVersionInformation.VersionUpdate versionUpdate) {
        LOGGER.debug("onForceUpdate");
        // Here the display info is parsed before showing, while onRecommendUpdate parses after
        // showing.
        VoiceForceUpdateDialog dialog = dialogHelper.getForceUpdateDialog();
        dialog.parseDisplayInfo(versionUpdate.getDisplayInfos());
        dialog.showDialog(getDialogFragmentManager());
    }

    @Override
    public void onRecommendUpdate(AppVersionInformation.VersionUpdate versionUpdate) {
        LOGGER.debug("onRecommendUpdate");
        VoiceRecommendUpdateDialog dialog = dialogHelper.getRecommendUpdateDialog();
        dialog.showDialog(getDialogFragmentManager());
        dialog.parseDisplayInfo(versionUpdate.getDisplayInfos());
    }

    @Override
    public void showMatchVoice(OldMatch match, OldUser currentUser, VoiceOption option) {
        LOGGER.debug("onMatchFailed()");

        // The failed fragment is shown, and showMatchDetail runs with isVip false, so the
        // girls-only tip never appears after a failure.
        fragmentHelper.getMatchFailedFragment().showContent();

        showMatchDetail(match, currentUser, option, false, null);
    }

    /**
     * Does nothing without call permissions. The language and gender dialogs close either way. A
     * banned user gets the ban view and presenter.onSwitchCamera, plus the warning dialog once,
     * only while visible, tracked by the IS_SHOWN_BAN_DIALOG pref. An unbanned user resets that
     * pref, so the next ban warns again.
     */
    @Override
    public void showConfigUser(AppConfigInformation appConfigInformation, OldUser currentUser) {
        LOGGER.debug("onRefreshBanView current user ban type:{}", currentUser.getBannedType());
        if (!getAgoraActivity().hasCallPermissions()) {
            return;
        }
        dialogHelper.getLanguageDialog().dismiss();
        dialogHelper.getGenderDialog().dismiss();
        if (currentUser.isBanned()) {
            showBanView(appConfigInformation, currentUser);
            presenter.onSwitchCamera();
            if (visible &&
                    !SharedPrefUtils.getInstance().getBoolean("IS_SHOWN_BAN_DIALOG", false)) {
                VoiceBannedWarningDialog dialog = dialogHelper.getBannedWarningDialog();
                dialog.setBanDetails(appConfigInformation, currentUser.getBannedType());
                dialog.showDialog(getDialogFragmentManager());
                SharedPrefUtils.getInstance().putBoolean("IS_SHOWN_BAN_DIALOG", true);
            }
        } else {
            viewHelper.getBannedView().hide();
            dialogHelper.getBannedWarningDialog().dismiss();
            SharedPrefUtils.getInstance().putBoolean("IS_SHOWN_BAN_DIALOG", false);
        }
    }

    /**
     * Returns false after onDestroy nulls presenter, so a destroyed page never counts as free.
     */
    public boolean isNotInCall() {
        if (presenter == null) {
            return false;
        }
        return !presenter.isInCall();
    }

    @Override
    public void showMainLoading() {
        // The loading fragment shows its success tip, and the request-limit dialog is closed.
        fragmentHelper.getLoadingFragment().showSuccessTip();
        dialogHelper.getRequestLimitDialog().dismiss();
    }

    @Override
    public void setVideoEnabled(boolean isSuccess) {
        LOGGER.debug("onReceiveLikeMatched");
        if (viewHelper == null) {
            return;
        }
        // isSuccess picks the new match user view's mutual-match mark over the old view's mutual
        // like.
        if (isSuccess) {
            viewHelper.getNewMatchUserView().markMutualMatch();
        } else {
            viewHelper.getMatchUserView().onMutualLike();
        }
    }

    @Override
    public void showMatchInfo(OldMatch match, OldUser currentUser) {
        mVoiceVideoTips.setVisibility(View.GONE);

        MatchUserProfileView profileView = viewHelper.getMatchUserProfileView();
        profileView.bindMatch(match, currentUser);
        profileView.showWithAnimation();
    }

    @Override
    public void showUser(OldUser currentUser) {
        LOGGER.debug("onPayForUnlockSuccess()");
        hideLoadingDialog();
        // The config passed on is null, and that null reaches showBanView and the warning dialog
        // if the user is banned.
        showConfigUser(null, currentUser);
    }

    @Override
    public void showMatchResult(OldMatch match, OldUser currentUser, VoiceOption option, boolean isAutoCall, boolean isVip, AppConfigInformation appConfigInformation) {
        LOGGER.debug("onMatchUserLeave()");
        // The leave state first resets the screen through showMatchDetail, then shows the leave
        // fragment with this match and auto-call flag.
        showMatchDetail(match, currentUser, option, isVip, appConfigInformation);
        VoiceMatchLeaveFragment leaveFragment = fragmentHelper.getMatchLeaveFragment();
        leaveFragment.setMatchInfo(match, isAutoCall);
        leaveFragment.showContent();
    }

    @Override
    public void onRejectedVideoCall() {
        LOGGER.debug("onRejectedVideoCall");
        // Both the normal and the PCG incoming video call prompts are closed.
        getVoiceFragment().dismissVideoCall();
        getVoiceFragment().dismissPcgVideoCall();
    }

    @Override
    public void removeRemote() {
        // Back on the page while no match runs: a remote video left from an earlier call goes.
        hideRemoteSurfaceView();
    }

    @Override
    public void onRemoteCleared() {
    }

    @Override
    public void onVoiceOptionSelected(VoiceOption voiceOption, OldUser currentUser, boolean isSelected) {
    }

    @Override
    public void showConversationHint(CombinedConversationWrapper combinedConversation, String senderUno, String realMatchUno, String msgFrom) {
        // The conversation methods below only forward to the voice fragment's call prompts, or to
        // ActivityUtil to open the voice or video call screen after closing the prompt.
        getVoiceFragment().showVoiceCall(combinedConversation, senderUno, realMatchUno, msgFrom);
    }

    @Override
    public void showConversationFrame(CombinedConversationWrapper combinedConversation, String oppositeMatchUno, String worldKlaxonUno, String msgFrom) {
        LOGGER.debug("onReceivedVideoCall");
        getVoiceFragment().showVideoCall(combinedConversation, oppositeMatchUno, worldKlaxonUno, msgFrom);
    }

    @Override
    public void showConversation(CombinedConversationWrapper combinedConversation, String senderUno, String realMatchUno, String msgFrom, boolean autoAccept) {
        getVoiceFragment().dismissVoiceCall();
        ActivityUtil.startVoiceCall(getActivity(), combinedConversation, senderUno, realMatchUno,
                autoAccept, msgFrom);
    }

    @Override
    public void showConversationEnd(CombinedConversationWrapper combinedConversationWrapper, String senderUno, String realMatchUno, String msgFrom) {
        getVoiceFragment().showPcgVideoCall(combinedConversationWrapper, senderUno, realMatchUno, msgFrom);
    }

    @Override
    public void showConversationLink(CombinedConversationWrapper combinedConversation, String oppositeMatchUno, String worldKlaxonUno, String messageFrom, boolean isAutoAccept) {
        LOGGER.debug("onAcceptedVideoCall auto accept :{}", isAutoAccept);
        getVoiceFragment().dismissVideoCall();
        getVoiceFragment().dismissPcgVideoCall();
        ActivityUtil.startVideoCall(getActivity(), combinedConversation, oppositeMatchUno, worldKlaxonUno,
                isAutoAccept, messageFrom);
    }

    @Override
    public void showVoiceAccept(VoiceOption option, OldUser currentUser) {
        // The server-busy dialog opens only for a user who is not banned and only while isPlaying
        // holds.
        if (currentUser.isBanned()) {

        } else if (isPlaying()) {
            VoiceServerBusyDialog dialog = dialogHelper.getServerBusyDialog();
            dialog.setVoiceOption(option);
            dialog.showDialog(getDialogFragmentManager());
        }
    }

    @Override
    public void showVoiceDecline(OldUser currentUser, VoiceOption option) {
        // Only tells the presenter; the screen is not touched here.
        presenter.onMatchRefreshed();
    }

    @Override
    public void showPartnerCard(OldUser oppositeUser, VoiceOption voiceOption, AppConfigInformation appConfigInformation) {
        hideLoadingDialog();
        // Shows the stage-one option card only while playing with call permissions. The loading
        // dialog is hidden in every case.
        if (isPlaying() && getAgoraActivity().hasCallPermissions()) {
            onVoiceOptionUpdated(voiceOption, oppositeUser);
            VoiceStageOneOptionView optionView = viewHelper.getStageOneOptionView();
            optionView.setUserOption(oppositeUser, voiceOption);
            optionView.show();
            setMatchVisible(true, oppositeUser, appConfigInformation);
        }
    }

    @Override
    public void showPartnerSelect(OldUser currentUser, VoiceOption voiceOption, AppConfigInformation appConfigInformation) {
        VoiceGenderDialog dialog = dialogHelper.getGenderDialog();
        dialog.init(currentUser, voiceOption, appConfigInformation, rebuyAvailable);
        dialog.showDialog(getDialogFragmentManager());
    }

    @Override
    public void showPermissionDialog(OldUser currentUser, VoiceOption voiceOption, AppConfigInformation appConfigInformation) {
        if (!isPlaying()) {
            return;
        }
        dialogHelper.getRequestLimitDialog().showDialog(getDialogFragmentManager());
    }

    @Override
    public void setCameraEnabled(boolean isCameraEnabled) {
        if (viewHelper == null) {
            return;
        }
        // The exit button always appears. The min-mode button and the close control appear only
        // when the camera is disabled.
        mMatchExitView.setVisibility(View.VISIBLE);
        if (!isCameraEnabled) {
            mMinModeBtn.setVisibility(View.VISIBLE);
            viewHelper.getMatchUserView().enableClose();
        }
        getVoiceFragment().setInCallMode(true);
    }

    /**
     * Starts the call. The keyboard observer is attached, and a 300 ms fill runs in 30 ms ticks
     * from the current progress a up to 1. With a = 0.75 and 150 ms left, progress is 1 - 0.5 *
     * 0.25 = 0.875. At the end it switches to the voice chat state.
     */
    @Override
    public void showMatchStart(long currentUserUid, String currentUserMiniAvatar, OldMatch match) {
        LOGGER.debug("attachToMatchUserView ()");

        keyboardProvider.setObserver(keyboardObserver);
        viewHelper.getMatchUserView().show(match, false, presenter.getCurrentUser());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        final float a = mAcceptProgress.getProgress();
        // An empty string is used when the match has no first user wrapper, and
        // changeToVoiceChatState then skips the blurred background.
        final String miniAvatar = match.getMatchRoom().getFirstMatchUserWrapper() != null ?
                match.getMatchRoom().getFirstMatchUserWrapper().getMiniAvatar() : "";
        countDownTimer = new CountDownTimer(300L, 30) {
            @Override
            public void onTick(long millisUntilFinished) {
                // onDestroy nulls wrapperView, so ticks arriving after destruction touch no views.
                if (wrapperView == null) return;
                float progress = 1f - millisUntilFinished / 300.0f * (1 - a);
                mAcceptProgress.setProgress(progress);
                getMinView().setProgress(progress);
            }

            @Override
            public void onFinish() {
                if (wrapperView == null) return;
                mAcceptProgress.setProgress(1);
                changeToVoiceChatState(currentUserMiniAvatar, miniAvatar);
            }
        }.start();
        getMinView().showMatchUser(viewHelper.getMatchUserView());
    }

    /**
     * Marks the match as accepted. For a voice-video match, the small local preview and the
     * waiting label appear; otherwise the min view shows the match. A 3000 ms timer in 100 ms
     * ticks moves progress from 0.75 toward 0.95. With 1500 ms left it is 0.75 + 0.5 * 0.2 = 0.85.
     * The ring sound stops.
     */
    @Override
    public void showMatchEnded(OldMatch match) {
        LOGGER.debug("onMatchAccepted ()");

        OtherUserWrapper firstWrapper = match.getMatchRoom().getFirstMatchUserWrapper();

        Glide.with(CCApplication.getInstance()).load(firstWrapper.getMiniAvatar()).apply(avatarOptions).into(mMatchUserAvatar);

        // showVipMatch sets avatarLoaded when it already filled the name and gender icon.
        // Otherwise they are filled here.
        if (!avatarLoaded) {
            Glide.with(CCApplication.getInstance()).load(firstWrapper.getMiniAvatar()).apply(avatarOptions).into(mMatchUserAvatar);
            mMatchUserName.setText(firstWrapper.getAvailableName() + ",");
            mMatchUserName.setVisibility(View.VISIBLE);
            mMatchUserAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, firstWrapper.getGenderIconSelected(), 0);
        }

        mVoiceVideoSkip.setVisibility(View.GONE);
        mVoiceVideoAccept.setVisibility(View.GONE);

        if (match.isVoiceVideo()) {
            showSmallLocalPreview();
            mWaiting.setVisibility(View.VISIBLE);
        } else {
            getMinView().showMatch(match);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(3000L, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                float progress = 0.75f + (1f - 1f * millisUntilFinished / 3000) * 0.2f;
                mAcceptProgress.setProgress(progress);
                getMinView().setProgress(progress);
            }

            @Override
            public void onFinish() {
                VoiceContract.Presenter currentPresenter = presenter;
            }
        }.start();

        mNextBtn.setVisibility(View.GONE);

        stopSound();
    }

    /**
     * Opens the voice report dialog with two items. Unlike showReportDialog, it neither checks for
     * a search nor sets the remote uid nor hides the controls.
     */
    @Override
    public void showWaiting() {
        if (presenter.getCurrentMatch() == null) {
            return;
        }

        OldMatch match = presenter.getCurrentMatch();

        VoiceMatchReportDialog dialog = dialogHelper.getVoiceMatchReportDialog();
        dialog.setItems(Item.report_inappropriate_btn, Item.report_gender_mismatch_btn);
        dialog.setMatch(match);
        dialog.setListener(new BaseReportDialog.Listener() {
            @Override
            public void onItemSelected(Item item) {
                presenter.reportMatch(match);
            }

            @Override
            public void onDismissed() {

            }

            @Override
            public void onViewReady() {
                presenter.pause();
            }

            @Override
            public void onReportResult(Item item, boolean blockUser) {
                if (presenter == null) {
                    return;
                }
                presenter.onMatchStateChanged(match, blockUser);
            }

            @Override
            public void onDestroyView() {
                presenter.resume();
            }
        });
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void clearMatch() {
        // The waiting label is swapped for the connecting one.
        mWaiting.setVisibility(View.GONE);
        mConnecting.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVoiceVideoTips() {
        mVoiceVideoTips.setVisibility(View.GONE);
    }

    @Override
    public void showEndPage() {
        LOGGER.debug("onClickPayForUnlock()");
        showLoadingBar();
    }

    @Override
    public void onPayForUnlockFinished() {
        LOGGER.debug("onClickPayForUnlock()");
        hideLoadingDialog();
    }

    /**
     * The flag is passed on as the VIP state of the gender dialog, the language dialog and the
     * option view. true also closes the request-limit dialog.
     */
    @Override
    public void setMicEnabled(boolean isMicEnabled) {
        if (isMicEnabled) {
            dialogHelper.getRequestLimitDialog().dismiss();
        }
        dialogHelper.getGenderDialog().setVip(isMicEnabled);
        dialogHelper.getLanguageDialog().setVip(isMicEnabled);
        viewHelper.getStageOneOptionView().setVip(isMicEnabled);
    }

    @Override
    public void showAccept(boolean isMicEnabled, boolean isVip, OldUser currentUser, AppConfigInformation appConfigInformation) {
        LOGGER.debug("onMatchStopped()");
        resetMatchUi(isVip, currentUser, appConfigInformation);
    }

    @Override
    public void onMatchCancelled(boolean showMatch, @Nullable OldUser currentUser, AppConfigInformation appConfigInformation) {
        // Matching is turned off on the tab. The start prompt returns only when showMatch is true.
        getVoiceFragment().getTabController().setMatching(false, false, 0);
        if (showMatch) {
            setMatchVisible(true, currentUser, appConfigInformation);
        }
    }

    @Override
    public void showDialog() {
        dialogHelper.getLanguageDialog().fetchRegionVip();
        viewHelper.getStageOneOptionView().fetchRegionVip();
    }

    /**
     * Tears down the call UI. The input is hidden and emptied, the keyboard observer is detached,
     * the prepare state returns, the timer stops, both match user views reset and keep-screen-on
     * is cleared.
     */
    @Override
    public void showMatchDetail(OldMatch match, OldUser currentUser, VoiceOption option, boolean isVip, AppConfigInformation appConfigInformation) {
        LOGGER.debug("onMeLeave()");
        mInputLayout.setVisibility(View.GONE);
        mEditChatMessage.setText("");
        keyboardProvider.setObserver(null);

        changeToPrepareState();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        viewHelper.getMatchUserView().hide();
        viewHelper.getNewMatchUserView().reset();
        getVoiceFragment().onMatchLeft();
        getVoiceFragment().setInCallMode(false);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mSwitchCameraView.setVisibility(View.GONE);

        // All four conditions are needed for the girls-only tip: VIP, not banned, a female first
        // matched user, and an option that does not spend gems on gender. With isVip false, none
        // of the user, match or option are read.
        if (isVip && !currentUser.isBanned()
                && match.getMatchRoom().getFirstMatchUserWrapper().isFemale()
                && !option.isSpendGemsGender()) {
            fragmentHelper.getLoadingFragment().enableGirlsOnlyTips();
        }
    }

    @Override
    public void showVipDetail(OldUser currentUser, AppConfigInformation appConfigInformation, VoiceOption voiceOption, VIPStatusInfo vipStatusInfo) {
        LOGGER.debug("onMatchStartFinished currentUser={} appConfigInformation={}", currentUser, appConfigInformation);
        showVipPrompt(currentUser, appConfigInformation, voiceOption, vipStatusInfo);
    }

    @Override
    public void showMatchingState(AppConfigInformation appConfigInformation, OldUser currentUser, VoiceOption voiceOption) {
        changeToMatchingState(currentUser, appConfigInformation, voiceOption);
    }

    @Override
    public void onRebuyGemsLoaded(RebuyMatchGem rebuyMatchGem) {
        // Only turns rebuyAvailable on. An empty list leaves the earlier value.
        if (rebuyMatchGem.getGemsList().size() > 0) {
            rebuyAvailable = true;
        }
    }

    /**
     * Enters the received-match state. Matching views give way to the incoming user's card,
     * pending dialogs and loading fragments close, and the one-shot note plays. A wait then runs
     * before the presenter's setCameraOn(true) is called.
     */
    @Override
    public void showVipMatch(OldMatch match, OldUser currentNewUser, VIPStatusInfo vipStatus) {
        LOGGER.debug("onMatchReceived ()");

        getAgoraActivity().stopMusic();

        setCallMode(false, true, false, 0);
        getVoiceFragment().getTabController().setMatching(true, false, 0);

        DiscoverAnimationHelper.getInstance().resetViews(mMatchExitView);

        mMatchingWrapper.setVisibility(View.GONE);

        resetMatchUserViews();

        mReceiveMatchWrapper.setVisibility(View.VISIBLE);
        viewHelper.getStageOneOptionView().hide();
        mMatchUserAvatarWrapper.setVisibility(View.GONE);
        DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0, DensityUtil.dpToPx(20), mMatchUserAvatarWrapper);
        mBgAvatarView.setVisibility(View.GONE);
        mSwitchCameraView.setVisibility(View.GONE);
        viewHelper.getBannedView().hide();
        viewHelper.getScoreView().hide();

        fragmentHelper.getLoadingFragment().removeFromContainer();
        fragmentHelper.pauseAll();
        dialogHelper.getGenderDialog().dismiss();
        dialogHelper.getLanguageDialog().dismiss();

        OtherUserWrapper firstWrapper = match.getMatchRoom().getFirstMatchUserWrapper();
        String lgbtq = firstWrapper.getOldMatchUser().getGenderOption();
        // The LGBTQ mark shows only when the gender option is exactly "L".
        mMatchUserLgbtq.setVisibility("L".equals(lgbtq) ? View.VISIBLE : View.GONE);
        mMatchUserAge.setText("" + firstWrapper.getAge());

        mMatchUserCountryContent.setVisibility(View.VISIBLE);
        mMatchUserCountryFlag.setImageResource(firstWrapper.getCountryFlag());
        mMatchUserCountryDes.setText(" " + firstWrapper.getCountryOrCity(currentNewUser));

        // The avatar, name and gender icon show when remote config enables avatars or the user is
        // VIP. Otherwise only the default icon appears.
        if (FirebaseRemoteConfigHelper.getInstance().isAvatarEnabled() || vipStatus.isVip()) {
            avatarLoaded = true;
            Glide.with(CCApplication.getInstance()).load(firstWrapper.getMiniAvatar()).apply(avatarOptions).into(mMatchUserAvatar);
            mMatchUserName.setText(firstWrapper.getAvailableName() + ",");
            mMatchUserName.setVisibility(View.VISIBLE);
            mMatchUserAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, firstWrapper.getGenderIconSelected(), 0);
        } else {
            mMatchUserAvatar.setImageResource(R.drawable.login_ic_register_default);
        }

        playSound(oneShotSoundId);

        if (match.isVoiceVideo()) {
            mVoiceVideoIcon.setVisibility(View.VISIBLE);
            mVoiceVideoTips.setVisibility(View.VISIBLE);
            // A per-uid count of voice-video tip showings, raised once per match. onVideoChatStart
            // hides the tip once the count reaches 3.
            int showCount = SharedPrefUtils.getInstance().getInt("SHOW_VOICE_VIDEO_TIPS_COUNT_" + currentNewUser.getUid());
            SharedPrefUtils.getInstance().putInt("SHOW_VOICE_VIDEO_TIPS_COUNT_" + currentNewUser.getUid(), showCount + 1);
            mMinModeBtn.setVisibility(View.GONE);
            viewHelper.getNewMatchUserView().setBottomMargin(0);
            mVoiceVideoSkip.setVisibility(View.VISIBLE);
            mVoiceVideoAccept.setVisibility(View.VISIBLE);
        } else {
            mConnecting.setVisibility(View.VISIBLE);
            mNextBtn.setVisibility(View.VISIBLE);
            getMinView().showMatchedUser(match, currentNewUser, vipStatus);
            viewHelper.getMatchUserView().setToolBottomMargin(0);
        }

        mAcceptProgress.setVisibility(View.VISIBLE);
        mAcceptProgress.setProgress(0);

        // An accept timeout of 0 jumps straight to 0.75 and turns the camera on. Otherwise
        // progress fills in 100 ms ticks: with a 10000 ms timeout and 4000 ms left it is 6000 /
        // 10000 * 0.75 = 0.45.
        long acceptTimeout = FirebaseRemoteConfigHelper.getInstance().getAcceptTimeout();
        if (acceptTimeout == 0) {
            mAcceptProgress.setProgress(0.75f);
            presenter.setCameraOn(true);
        } else {
            countDownTimer = new CountDownTimer(acceptTimeout, 100L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    float progress = (float) (acceptTimeout - millisUntilFinished) / acceptTimeout * 0.75f;
                    mAcceptProgress.setProgress(progress);
                    getMinView().setProgress(progress);
                }

                @Override
                public void onFinish() {
                    // After onDestroy the presenter is null, and the finished wait does nothing.
                    if (presenter == null) {
                        return;
                    }
                    mAcceptProgress.setProgress(0.75f);
                    getMinView().setProgress(0.75f);
                    presenter.setCameraOn(true);
                }
            }.start();
        }
    }

    /**
     * Starts video chat. The remote surface fills the screen, the small local preview goes on top,
     * and the voice-only match views are hidden. When the video was not accepted, it stops after
     * the view swap, with no fill and no match card.
     */
    @Override
    public void onVideoChatStart(OldMatch match, SurfaceView surfaceView, OldUser currentUser, boolean isVideoAccepted, AppConfigInformation appConfigInformation) {
        LOGGER.debug("onVideoChatStart mIsTextMode:{}");
        if (wrapperView == null) {
            return;
        }
        keyboardProvider.setObserver(keyboardObserver);
        showFullSurfaceView(surfaceView);
        showSmallLocalPreview();
        mConnecting.setVisibility(View.GONE);
        mWaiting.setVisibility(View.GONE);
        mVoiceVideoIcon.setVisibility(View.GONE);
        mVoiceVideoSkip.setVisibility(View.GONE);
        mVoiceVideoAccept.setVisibility(View.GONE);
        mMatchUserAvatarWrapper.setVisibility(View.GONE);
        mMatchUserInfo.setVisibility(View.GONE);
        mMatchUserCountryContent.setVisibility(View.GONE);
        // After three or more showings for this uid, the voice-video tip is hidden when video
        // starts.
        if (SharedPrefUtils.getInstance().getInt("SHOW_VOICE_VIDEO_TIPS_COUNT_" + currentUser.getUid()) >= 3) {
            mVoiceVideoTips.setVisibility(View.GONE);
        }
        if (!isVideoAccepted) {
            return;
        }
        viewHelper.getNewMatchUserView().showMatch(match, currentUser);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        final float startProgress = mAcceptProgress.getProgress();
        countDownTimer = new CountDownTimer(300L, 30L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (wrapperView == null) return;
                // Same 300 ms fill as in showMatchStart, but it does not update the min view or
                // change state at the end.
                float progress = 1f - millisUntilFinished / 300.0f * (1 - startProgress);
                mAcceptProgress.setProgress(progress);
            }

            @Override
            public void onFinish() {
                if (wrapperView == null) return;
                mAcceptProgress.setProgress(1);
            }
        }.start();
    }

    private void showNoticeConfirmDialog() {
        VoiceNoticeConfirmDialog dialog = dialogHelper.getNoticeConfirmDialog();
        // The notice dialog is reused from dialogHelper. Only the content text and the skip label
        // are set.
        dialog.setTexts(0, R.string.friend_call_tips_content, 0, 0, R.string.vm_skip);
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * The call mode is dropped when the host fragment is not ready; it is neither queued nor
     * retried.
     */
    private void setCallMode(boolean isCalling, boolean isVoiceOnly, boolean isAutoCall, long callingStart) {
        if (getVoiceFragment().getHostFragment().isReady()) {
            getVoiceFragment().getHostFragment().updateCallMode(isCalling, isVoiceOnly, isAutoCall, callingStart);
        }
    }

    private void initLayout() {
        // Margins are measured from 20% of the screen height plus 56 dp. On a 2000 px screen where
        // dpToPx(56) gives 168, paddingTop is 568. The receive view then sits 60 dp higher and the
        // tips container 170 dp lower.
        int paddingTop = (int) (WindowUtil.getScreenHeight() * 0.2 + DensityUtil.dpToPx(56));
        MarginUtil.setMargins(mMatchingWrapper,0, paddingTop,0,0);
        MarginUtil.setMargins(mReceiveUserView,0,paddingTop - DensityUtil.dpToPx(60),0,0);
        MarginUtil.setMargins(mTipsFragmentContainer,0, paddingTop + DensityUtil.dpToPx(170),0,0);

        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onError(String errorCode) {

            }

            @Override
            public void onFetched(AppConfigInformation result) {
                VoiceMainFragment.this.onConfigFetched(result);
            }
        });

        // The observation is bound to the view lifecycle, so it ends with the view. The dot shows
        // for a new ticket or for a pending backpack red dot.
        BackpackDataHelper.instance.getViewModel().getNewTicketFlag().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mBackpackDot.setVisibility(aBoolean || ReddotUtils.hasNewReddot(ReddotUtils.ReddotType.backpack_entre) ?
                        View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Returns to the idle stage with the option card and start button. For VIP, the exit and min
     * buttons slide out; for others, they vanish at once. The local preview's top margin becomes
     * -57 dp, that is -(90 - 33), and the keyboard observer is detached.
     */
    private void resetMatchUi(boolean isVip, OldUser currentUser, AppConfigInformation appConfigInformation) {
        LOGGER.debug("reset: matching = {}", isVip);
        fragmentHelper.getLoadingFragment().reset();
        fragmentHelper.getLoadingFragment().removeFromContainer();
        fragmentHelper.pauseAll();
        if (isVip) {
            DiscoverAnimationHelper.getInstance().slideOutAndHideViews(0, 0, mMatchExitView, mMinModeBtn);
        } else {
            mMatchExitView.setVisibility(View.GONE);
            mMinModeBtn.setVisibility(View.GONE);
        }
        changeToPrepareState();
        setMatchVisible(true, currentUser, appConfigInformation);
        MarginUtil.setMargins(mLocalPreView, 0, DensityUtil.dpToPx(-(90 - 33)), 0, 0);
        viewHelper.getMatchUserView().hide();
        viewHelper.getNewMatchUserView().reset();
        viewHelper.getScoreView().hide();
        viewHelper.getStageOneOptionView().show();
        getVoiceFragment().setInCallMode(false);
        getVoiceFragment().setStartButtonVisible(true);
        setCallMode(true, true, isVip, 400);
        getVoiceFragment().getTabController().setMatching(false, isVip, 0);
        mInputLayout.setVisibility(View.GONE);
        mEditChatMessage.setText("");
        keyboardProvider.setObserver(null);
        mSwitchCameraView.setVisibility(View.GONE);
    }

    public void showStoreScreen() {
        // limitBuyEnabled comes from limitProductListener, so the choice follows the latest value
        // it reported while resumed.
        if (limitBuyEnabled) {
            DiscoverLimitProductWrapper.getInstance().showProduct(getAgoraActivity());
        } else {
            showStoreTip(StoreTip.common, AppConstant.EnterSource.discovery_video);
        }
    }

    /**
     * Starts at once while visible. Otherwise it sets pendingDialog, and dismissDialog starts the
     * match the next time the page appears with permissions.
     */
    public void startMatchWhenReady() {
        if (visible) {
            startMatch();
        } else {
            pendingDialog = true;
        }
    }

    /**
     * Registered in onResume and removed in onPause. It records whether the limited product is
     * enabled and reselects the current product on refresh.
     */
    private IDiscoverLimitProduct.Listener limitProductListener = new IDiscoverLimitProduct.Listener() {
        @Override
        public void onEnabledChanged(boolean isDownededuced) {
            limitBuyEnabled = isDownededuced;
        }

        @Override
        public void onTextChanged(String leftTime) {

        }

        @Override
        public void onRefresh() {
            // The presenter check keeps a refresh arriving after onDestroy from reselecting.
            if (presenter != null) {
                DiscoverLimitProductWrapper.getInstance().selectCurrent();
            }
        }
    };

    private void hideLoadingDialog() {
        LOGGER.debug("hideLoadingDialog");
        dialogHelper.getLoadingDialog().dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOGGER.debug("onActivityResult(): requestCode = {},resultCode={}", requestCode, resultCode);
        // Request code 111 passes whether the result was RESULT_OK to the presenter's
        // onSpeakerChanged. Any other code is ignored here before the default handling.
        switch (requestCode) {
            case 111:
                presenter.onSpeakerChanged(resultCode == Activity.RESULT_OK);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.voice_prime_btn)
    public void onPrimeBtnClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startVipStore(agoraActivity, "stage1_voice");
    }

    @OnClick(R.id.voice_video_skip)
    public void onVideoNextClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Skip and Next send the same peer status, "skipped" with true.
        presenter.onPeerStatus("skipped", true);
    }

    @OnClick(R.id.voice_video_accept)
    public void onVideoAcceptClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Accepting makes the same presenter call that the accept countdown in showVipMatch makes
        // when it runs out.
        presenter.setCameraOn(true);
    }

    @OnClick(R.id.voice_match_next_btn)
    public void onNextClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        presenter.onPeerStatus("skipped", true);
    }

    @OnClick(R.id.voice_store_btn)
    public void onStoreClick(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        showStoreScreen();
    }

    @Override
    public void onGemsNotEnough() {
        LOGGER.debug("onGemsNotEnough");
        // While the float window shows outside the main page, it opens MainActivity at discover
        // and calls itself again after 200 ms. Once the main page is showing, the store opens with
        // the no-match tip.
        if (FloatVoiceHelper.getInstance().isFloatShowing() && !FloatVoiceHelper.getInstance().isInMainPage()) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("TARGET", "GO_TO_DISCOVER");
            startActivity(intent);
            MainHandlerUtil.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VoiceMainFragment.this.onGemsNotEnough();
                }
            }, 200L);
            return;
        }
        showStoreTip(StoreTip.match_no, AppConstant.EnterSource.insufficient);
    }

    @Override
    public void onGetMatchDataRefreshed(OldUser currentUser) {
        LOGGER.debug("onGetMatchDataRefreshed");
        dialogHelper.getGenderDialog().setUser(currentUser);
    }

    @Override
    public boolean isPlaying() {
        // Counts as playing when the voice tab is selected or a random chat floats. Several
        // dialogs open only while this holds.
        return getVoiceFragment().getTabController().isSelected()
                || FloatVoiceHelper.Type.RANDOM_CHAT == FloatVoiceHelper.getInstance().getVoiceType();
    }

    /**
     * Starts matching after a successful start. Leave and failed fragments are removed, the start
     * prompt hides, exit and min buttons show and the matching animation begins. The call mode and
     * tab switch to matching, and the screen is kept on.
     */
    @Override
    public void showVipPrompt(OldUser currentUser, AppConfigInformation appConfigInformation, VoiceOption option, VIPStatusInfo vipStatus) {
        LOGGER.debug("onMatchStartSuccess currentUser={} appConfigInformation={}", currentUser, appConfigInformation);
        fragmentHelper.getMatchLeaveFragment().removeFromContainer();
        fragmentHelper.getMatchFailedFragment().removeFromContainer();
        hideLoadingDialog();

        setMatchVisible(false, currentUser, appConfigInformation);
        mInputLayout.setVisibility(View.GONE);
        mMatchExitView.setVisibility(View.VISIBLE);
        mMinModeBtn.setVisibility(View.VISIBLE);

        changeToMatchingState(currentUser, appConfigInformation, option);

        MarginUtil.setMargins(mLocalPreView, 0, DensityUtil.dpToPx(-(90 - 33)), 0, 0);
        setCallMode(false, true, false, 0);
        getVoiceFragment().getTabController().setMatching(true, false, 0);
        getVoiceFragment().setStartButtonVisible(false);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        onVoiceOptionUpdated(option, currentUser);
    }

    @Override
    public void showEmptyState() {
        // Focusing the box makes onInputFocusChanged force the keyboard open. keyboardObserver
        // then raises the input bar by the keyboard height.
        MarginUtil.setBottomMargin(mInputTempView, 0);
        mEditChatMessage.setFocusable(true);
        mEditChatMessage.setFocusableInTouchMode(true);
        mEditChatMessage.requestFocus();
        mVoiceVideoTips.setVisibility(View.GONE);
    }

    @Override
    public void showVoiceTeaser(VoiceOption voiceOption, OldUser oppositeUser) {
        onVoiceOptionUpdated(voiceOption, oppositeUser);
    }

    @Override
    public void showVoiceRequest(VoiceOption voiceOption, OldUser oppositeUser) {
        onVoiceOptionUpdated(voiceOption, oppositeUser);
    }

    @Override
    public void showVoiceChoice(VoiceOption voiceOption, OldUser currentUser, boolean isReceived) {
        // A new voice choice closes the progress, gender and language dialogs and updates the
        // option view.
        dialogHelper.getProgressDialog().dismiss();
        dialogHelper.getGenderDialog().dismiss();
        dialogHelper.getLanguageDialog().dismiss();
        viewHelper.getStageOneOptionView().setVoiceOption(voiceOption);
        onVoiceOptionUpdated(voiceOption, currentUser);
    }

    @Override
    public void showUserDetail(OldUser currentUser, AppConfigInformation appConfigInformation) {
        LOGGER.debug("onGetMatchDataWithMatchFailed");
        hideLoadingDialog();
        hideOverlay();
        getVoiceFragment().setStartButtonVisible(true);
        setMatchVisible(true, currentUser, appConfigInformation);
    }

    @Override
    public void showConfig(AppConfigInformation appConfigInformation) {
        // The unban fee is used both as the confirm text and as the gem cost.
        VoiceUnlockPreferenceDialog unlockPreferenceDialog = dialogHelper.getUnlockPreferenceDialog();
        unlockPreferenceDialog.setConfirmText(String.valueOf(appConfigInformation.getUnbanFee()));
        unlockPreferenceDialog.setGemsCost(appConfigInformation.getUnbanFee());
        unlockPreferenceDialog.showDialog(getDialogFragmentManager());
    }

    /**
     * Sticky, so an unban posted before registration in onStart is still delivered. Removing it
     * keeps it from replaying on the next registration. The user is then refreshed with a null
     * config.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void VipUnbanReceive(VipUnbanEvent event) {

        if (event == null) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        showConfigUser(null, event.getUser());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
