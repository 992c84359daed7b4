/*
 * Runs the screen for a one-to-one voice call that this user answers, from the waiting prompt
 * through the connected call to its end, with a text chat and gifts shown over it. onCreate reads
 * the call details from the intent extras and hands them to a VoiceAnswerPresenter, which then
 * drives the screen through the VoiceAnswerContract.View callbacks: waiting, connecting,
 * connected, cancelled, no answer, finished, or an incoming video call. The connected state
 * attaches a keyboard-height observer that switches the layout between the user card and the chat
 * input and moves the message list. A floating minimised view shares the call timer and volume,
 * and tapping it reopens this screen from whatever activity is on top.
 */
package com.quasaza.chacha.app.mvp.voiceanswer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUserWrapper;
import com.quasaza.chacha.app.event.LogoutEvent;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.discover.view.MatchCreditsChangeView;
import com.quasaza.chacha.app.mvp.voice.view.VideoCallReceiveView;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftDisplayView;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.voice.min.FloatVoiceHelper;
import com.quasaza.chacha.app.mvp.voice.min.MinVoiceView;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.KeyboardHeightObserver;
import com.quasaza.chacha.app.util.KeyboardHeightProvider;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatManager;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatState;
import com.quasaza.chacha.app.view.StopWatchView;
import com.quasaza.chacha.app.widget.roomchat.MessageBean;
import com.quasaza.chacha.app.widget.roomchat.MessagesAdapter;
import com.quasaza.chacha.app.widget.voicematch.CircleBarVisualizer;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class VoiceAnswerActivity extends BaseAgoraActivity implements VoiceAnswerContract.View,
        BaseAgoraActivity.OnAgoraPermissionListener {

    private static final Logger logger = LoggerFactory.getLogger(VoiceAnswerActivity.class);

    @BindView(R.id.avatar)
    CircleImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.age)
    TextView mAge;
    @BindView(R.id.lgbtq)
    ImageView mLgbtq;
    @BindView(R.id.country_flag)
    ImageView mCountryFlag;
    @BindView(R.id.country_des)
    TextView mCountryDes;
    @BindView(R.id.user_info)
    View mUserInfoView;

    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.duration)
    StopWatchView mDuration;
    @BindView(R.id.count_down)
    CircleBarVisualizer mVoiceBar;
    @BindView(R.id.option_layout)
    View mOptionView;
    @BindView(R.id.micro_phone)
    ImageView mMicroPhone;
    @BindView(R.id.loudspeaker)
    ImageView mLoudspeaker;
    @BindView(R.id.switch_min)
    View mSwitchMin;
    @BindView(R.id.tool_view)
    View mToolView;

    @BindView(R.id.input_layout)
    LinearLayout mInputLayout;
    @BindView(R.id.edit_chat_message)
    EditText mEditChatMessage;
    @BindView(R.id.btn_chat_message)
    ImageButton mBtnChatMessage;
    @BindView(R.id.touchable_view)
    LinearLayout mTouchableView;
    @BindView(R.id.chat_messages)
    RecyclerView mChatMessagesView;
    @BindView(R.id.chat_message_height)
    View mChatMessageHeightView;
    @BindView(R.id.right_tool_view)
    View mRightToolView;
    @BindView(R.id.input_temp_view)
    View mInputTempView;

    @BindView(R.id.send_gift_success_view)
    GiftDisplayView mSendGiftSuccessView;

    /**
     * Created only in onCreate's normal path; the chat callbacks add to it, and no null check
     * guards that use.
     */
    private MessagesAdapter messagesAdapter;
    /**
     * Null until onCreate's normal path sets it and again after onDestroy, which is why button
     * handlers and the incoming-call listener check it before use.
     */
    private VoiceAnswerPresenter presenter;
    /**
     * Set by showUserAvatar; it holds the peer shown in the header and in the floating view.
     */
    private RelationUserWrapper relationUser;
    private MatchCreditsChangeView creditsChangeView;
    private VideoCallReceiveView incomingView;

    /**
     * Tracks whether the chat edit has focus, as set by onInputFocusChanged; the keyboard observer
     * reads it to decide keyboardHidden.
     */
    private boolean hasInputFocus;
    /**
     * True only after the observer sees a negative height while the edit has no focus; a following
     * height of 0 is then ignored, because the layout is already collapsed.
     */
    private boolean keyboardHidden;

    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * The incoming video call prompt is inflated from its stub on first use and kept.
     */
    private VideoCallReceiveView getIncomingView() {
        if (incomingView == null) {
            ViewStub stub = findViewById(R.id.pcg_video_call_receive_stub);
            incomingView = new VideoCallReceiveView(stub.inflate());
        }
        return incomingView;
    }

    /**
     * Inflates the credits view from its stub on first call and keeps it, because a ViewStub can
     * be inflated only once.
     */
    private MatchCreditsChangeView getCreditsChangeView() {
        if (creditsChangeView == null) {
            ViewStub viewStub = findViewById(R.id.match_credits_change_view);
            View view = viewStub.inflate();
            creditsChangeView = new MatchCreditsChangeView(view);
            creditsChangeView.init();
        }
        return creditsChangeView;
    }

    /**
     * Sends the edit's text through the presenter, then empties the edit and drops its focus;
     * returns false and does nothing when the text is empty, so the editor action is not consumed.
     */
    private boolean sendChatMessage() {
        String message = mEditChatMessage.getText().toString();
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        presenter.sendMessage(message);
        mEditChatMessage.setText("");
        mEditChatMessage.clearFocus();
        return true;
    }

    /**
     * Reset call status
     */
    private void resetCallStatus() {
        // Puts the screen back to a status-only state: the status line is shown and the call
        // controls, volume bar and minimise button are hidden. Stopping the stopwatch and clearing
        // its listener also stops time updates to the floating view.
        mStatus.setVisibility(View.VISIBLE);
        mOptionView.setVisibility(View.GONE);
        mToolView.setVisibility(View.GONE);
        mVoiceBar.setVisibility(View.GONE);
        mSwitchMin.setVisibility(View.GONE);
        mRightToolView.setVisibility(View.GONE);
        mDuration.stop();
        mDuration.setUpdateListener(null);
    }

    /**
     * Installed in showNetworkError, so it reacts only once the call is connected. A positive
     * height means the keyboard is up: the input row sits that far above the bottom and the user
     * card is hidden. Zero or less collapses the input and shows the card again.
     */
    private KeyboardHeightObserver keyboardHeightObserver = new KeyboardHeightObserver() {

        @Override
        public void onKeyboardHeightChanged(int height, int realKeyboardHeight) {
            if (mInputLayout == null) {
                return;
            }

            // Example: a callback of -1 while the edit has no focus collapses the input and sets
            // keyboardHidden; a following 0 then returns at once. A first 0 with keyboardHidden
            // false runs this branch fully.
            if (height <= 0) {
                // keyboard already handled as hidden, nothing to update
                if (height == 0 && keyboardHidden) {
                    return;
                }
                // Clearing the text and making the edit unfocusable means the chat can only be
                // reopened through startChat, which turns focus back on.
                MarginUtil.setBottomMargin(mInputTempView, 0);

                mInputLayout.setVisibility(View.GONE);
                mTouchableView.setVisibility(View.GONE);
                mTouchableView.setFocusableInTouchMode(false);
                mTouchableView.setOnTouchListener(null);

                mEditChatMessage.setText("");
                mEditChatMessage.setFocusableInTouchMode(false);
                mEditChatMessage.setFocusable(false);

                mUserInfoView.setVisibility(View.VISIBLE);
            } else {
                // The input row is lifted by the keyboard height; for example a height of 700
                // gives a 700 px bottom margin.
                MarginUtil.setBottomMargin(mInputTempView, height);
                mInputLayout.setVisibility(View.VISIBLE);
                mTouchableView.setVisibility(View.VISIBLE);
                mTouchableView.setFocusableInTouchMode(true);
                // The overlay catches the first touch outside the input, hides itself and makes
                // the edit unfocusable. It returns false so the touch still reaches the views
                // below.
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

                mUserInfoView.setVisibility(View.GONE);
            }

            // keyboardHidden becomes true only when the edit has no focus and the height is
            // negative; any height of 0 or more, or focus held, leaves it false.
            if (hasInputFocus || height >= 0) {
                keyboardHidden = false;
            } else {
                keyboardHidden = true;
            }

            updateChatLayoutMargin(height);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing start comes before super.onCreate, and its end mark at the bottom is reached
        // on both paths, including the early finish.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();

        // The screen runs only on a fresh launch that carries extras; a restored instance or one
        // with no extras finishes at once, without binding views or creating the presenter, which
        // leaves those fields null.
        if (savedInstanceState == null && bundle != null) {
            setContentView(R.layout.activity_voice_answer);
            ButterKnife.bind(this);

            // The conversation arrives as a JSON string under "data"; restartInTopActivity relies
            // on this same key to reopen the screen.
            String data = bundle.getString("data");
            CombinedConversationWrapper wrapper = GsonConverter.fromJson(data, CombinedConversationWrapper.class);
            String channelKey = bundle.getString("channel_key");
            String channelName = bundle.getString("channel_name");
            boolean isAccepted = bundle.getBoolean("is_accepted");
            String acceptPath = bundle.getString("ACCEPT_PATH");

            presenter = new VoiceAnswerPresenter();
            presenter.init(wrapper, channelKey, channelName, isAccepted, acceptPath, this, this);
            presenter.onCreate();

            setPermissionListener(this);
            // Subscribes this activity to the event bus so onLogout receives LogoutEvent.
            startCallListening();

            keyboardHeightProvider = new KeyboardHeightProvider(this);
            // Posting to a view defers the provider's start until the layout has been attached to
            // the window.
            mTouchableView.post(new Runnable() {
                @Override
                public void run() {
                    keyboardHeightProvider.start();
                }
            });

            mChatMessagesView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            messagesAdapter = new MessagesAdapter();
            mChatMessagesView.setAdapter(messagesAdapter);

            // The heartbeat is put in the call state for the life of this screen; onDestroy sets
            // it back to IDLE.
            HeartBeatManager.getInstance().setState(HeartBeatState.PC);
        } else {
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        // The order runs down the presenter first, then clears input, the floating view, bus
        // registration and the keyboard provider. Each step tolerates the early-finish case where
        // onCreate set up nothing.
        HeartBeatManager.getInstance().setState(HeartBeatState.IDLE);

        setPermissionListener(null);

        resetInput();
        FloatVoiceHelper.getInstance().reset();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.close();
        }

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // When the call lives only in the floating view, the presenter's start and stop and the
        // call start are skipped. Without microphone permission the call waits for the grant
        // callbacks, which call startCall.
        if (presenter != null && !FloatVoiceHelper.getInstance().isFloatOnly()) {
            presenter.onStart();

            if (!hasCallPermissions()) {
                requestCallPermissions();
            } else {
                startCall();
            }
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        if (presenter != null && !FloatVoiceHelper.getInstance().isFloatOnly()) {
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {

    }


    @OnClick(R.id.gift)
    public void onGiftClick(View view) {
        // A second tap within the double-click window is ignored before the presenter is reached.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        presenter.onGiftClicked();
    }

    @OnClick(R.id.accept_btn)
    public void onAcceptBtnClicked() {
        if (isActionAllowed()) {
            presenter.joinChannel();
        }
    }

    @OnClick(R.id.reject_btn)
    public void onRejectBtnClicked() {
        // Unlike accept and exit, reject has no presenter null check or double-click filter.
        presenter.rejectCall(true);
    }

    @OnClick(R.id.exit_btn)
    public void onExitBtnClicked() {
        if (isActionAllowed()) {
            presenter.stop();
        }
    }

    @OnClick(R.id.micro_phone)
    public void onMicrophoneClicked() {
        // A selected microphone icon means muted, so the presenter receives the opposite of the
        // new selection.
        boolean newSelected = !mMicroPhone.isSelected();
        mMicroPhone.setSelected(newSelected);
        if (presenter != null) {
            presenter.setAudioEnabled(!newSelected);
        }
    }

    @OnClick(R.id.loudspeaker)
    public void onLoudspeakerClicked() {
        // For the loudspeaker, selected means the speaker is on, and the selection passes through
        // unchanged.
        boolean newSelected = !mLoudspeaker.isSelected();
        mLoudspeaker.setSelected(newSelected);
        if (presenter != null) {
            presenter.setSpeakerEnabled(newSelected);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The bundle is emptied after super has filled it, so no view state is kept; onCreate
        // finishes any instance created with a saved state anyway.
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    @Override
    public void startCall() {
        presenter.start();
    }

    @Override
    public boolean canShowCallDialog(CombinedConversationWrapper relationId) {
        return false;
    }

    /**
     * Called when the call was cancelled: controls reset, the cancelled text shown and the chat
     * input emptied.
     */
    @Override
    public void hideInputLayout() {
        logger.debug("onCancelled");
        resetCallStatus();
        mStatus.setText(R.string.matched_status_cancelled);
        resetInput();
    }

    /**
     * Shows the same cancelled text as hideInputLayout but leaves the chat input as it is.
     */
    @Override
    public void onRejected() {
        logger.debug("onRejected");
        resetCallStatus();
        mStatus.setText(R.string.matched_status_cancelled);
    }

    @Override
    public void dismissDialog() {
        logger.debug("onAccepted");
        mOptionView.setVisibility(View.GONE);
        resetInput();
        mStatus.setText(R.string.matched_status_connecting);
    }

    @Override
    public void showLoading() {
        logger.debug("onNeedLogin");
        presenter.close();
        finish();
        ActivityUtil.startLoginActivity(this);
    }

    @Override
    public void showToast(String tips) {
        logger.debug("onFinished");
        resetCallStatus();
        mStatus.setText(tips);
    }

    @Override
    public void showNetworkError() {
        logger.debug("onConnected");

        mStatus.setVisibility(View.GONE);
        mDuration.setUpdateListener(FloatVoiceHelper.getInstance().getMinVoiceView());
        mDuration.start();
        mDuration.setVisibility(View.VISIBLE);
        mMicroPhone.setSelected(false);
        mLoudspeaker.setSelected(true);
        mOptionView.setVisibility(View.GONE);
        mToolView.setVisibility(View.VISIBLE);
        mVoiceBar.setVisibility(View.VISIBLE);
        mSwitchMin.setVisibility(View.VISIBLE);
        mRightToolView.setVisibility(View.VISIBLE);

        keyboardHeightProvider.setObserver(keyboardHeightObserver);
        updateChatLayoutMargin(0);
    }

    @Override
    public void showMessageFrom(CombinedConversationWrapper wrapper, String message) {
        // Messages from the peer use the peer's avatar and pass true to the adapter, where
        // showUserInfo passes false.
        MessageBean messageBean = new MessageBean(wrapper.getRelationUser().getMiniAvatar(), message, null);
        messagesAdapter.addMessageAndScroll(messageBean, mChatMessagesView, true);
    }

    /**
     * Sizes the message list's margins from the keyboard height. Example: height 600 gives a
     * bottom margin of 600 plus the controller height plus 10 dp and a top margin of 60 dp; height
     * 0 or less gives 100 dp at the bottom and the tool view's bottom edge at the top.
     */
    public void updateChatLayoutMargin(int height) {
        boolean keyboardShown = height > 0;
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mChatMessageHeightView.getLayoutParams();

        layoutParams.bottomMargin = keyboardShown ? height + DensityUtil.getDimensionPixelSize(R.dimen.radio_controller_height) + DensityUtil.dp2px(10) : DensityUtil.dp2px(100);
        if (findViewById(R.id.tool_view) != null) {
            layoutParams.topMargin = keyboardShown ? DensityUtil.dp2px(60) : findViewById(R.id.tool_view).getBottom();
        }

        mChatMessageHeightView.setLayoutParams(layoutParams);
    }

    @Override
    public void showDurationTime(int value) {
        // The same volume level drives both the on-screen bar and the floating view.
        logger.debug("updateSoundLevel: volume = {}", value);
        mVoiceBar.updateVolume(value);
        FloatVoiceHelper.getInstance().getMinVoiceView().setVolume(value);
    }

    @Override
    public void closePage() {
        finish();
    }

    /** The presenter reports the call over: the page closes as for onCallClosed. */
    @Override
    public void onCallEnded() {
        onCallClosed();
    }

    /** Empties the chat input and takes the focus (and keyboard) away from it. */
    @Override
    public void resetInput() {
        // Views are null when onCreate finished before binding, which is why this early return is
        // needed.
        if (mEditChatMessage == null) {
            return;
        }
        mEditChatMessage.setText("");
        mEditChatMessage.clearFocus();
    }

    /** Registers for the bus events this screen listens to; unregistered in onDestroy. */
    private void startCallListening() {
        // The check stops a second registration, which the event bus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Buttons act only while the presenter is alive and not on a double click. */
    private boolean isActionAllowed() {
        return presenter != null && !DoubleClickUtil.isDoubleClick();
    }

    @Override
    public void onCallClosed() {
        // Resetting the floating view first keeps it from outliving the closed call.
        FloatVoiceHelper.getInstance().reset();
        resetInput();
        finish();
    }

    @Override
    public void showStoreTip(StoreTip tip, AppConstant.EnterSource enterSource) {
        ActivityUtil.startStoreActivityForPurchase(this, enterSource, tip, true);
    }

    @Override
    public void stopVoiceAnimation() {
        logger.debug("onNoAnswer");
        resetCallStatus();
        mStatus.setText(R.string.matched_status_no_answer);
        resetInput();
    }

    @Override
    public void showUserInfo(OldUser user, String message) {
        MessageBean messageBean = new MessageBean(user.getMiniAvatar(), message, null);
        messagesAdapter.addMessageAndScroll(messageBean, mChatMessagesView, false);
    }

    @Override
    public void showGiftSent(Gift gift, boolean isCurrentUser, OldUser visitUser, CombinedConversationWrapper wrapper) {
        // A gift from the other party, when the visiting user is a female supply account, goes to
        // the credits view with the peer's name; every other gift uses the gift display view.
        if (visitUser.isFemaleSupply() && !isCurrentUser) {
            getCreditsChangeView().showGift(gift, wrapper.getRelationUser().getAvailableName());
        } else if (mSendGiftSuccessView != null) {
            mSendGiftSuccessView.showGift(gift, this);
        }
    }

    @Override
    public void showIncomingChat(CombinedConversationWrapper wrapper, String channelKey, String channelName,
                                 String acceptPath) {
        // The prompt is reused across incoming calls; each call replaces its conversation and
        // listener.
        VideoCallReceiveView receiveView = getIncomingView();
        receiveView.setConversation(wrapper, channelKey, channelName, acceptPath);
        receiveView.setListener(new VideoCallReceiveView.Listener() {
            @Override
            public void onAccept(CombinedConversationWrapper wrapper, String channelKey, String channelName, String acceptPath) {
                // Accepting switches calls: the voice call stops, the video call screen opens with
                // the new channel and this screen finishes.
                if (presenter == null || ActivityUtil.isActivityDestroyed(VoiceAnswerActivity.this)) {
                    return;
                }
                presenter.stop();
                ActivityUtil.startVideoCallActivity(VoiceAnswerActivity.this, wrapper, channelKey, channelName, true, acceptPath);
                finish();
            }

            @Override
            public void onReject(CombinedConversationWrapper wrapper, String content, String acceptPath) {
                if (presenter == null) {
                    return;
                }
                // Rejecting stops listening to that conversation and closes only the incoming
                // prompt; the voice call continues.
                presenter.sendChatMessage(wrapper, content, acceptPath);
                receiveView.hide();
            }
        });
        receiveView.show();
    }


    @Override
    public void showMatchedUser(OldUser myUser, CombinedConversationWrapper wrapper) {
        logger.debug("onWaiting");
        resetCallStatus();
        mStatus.setText(ResourceUtil.getString(R.string.matched_status_waiting, wrapper.getRelationUser().getAvailableName()));
        mOptionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserAvatar(OldUser myUser, CombinedConversationWrapper wrapper) {
        // Nothing is shown unless both users are known.
        if (myUser == null || wrapper == null) {
            return;
        }

        relationUser = wrapper.getRelationUser();
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.pic_home_default_comment_header_avatar)
                .dontAnimate()
                .centerCrop();
        // Loading through the application context keeps the image request from depending on this
        // activity's lifecycle.
        Glide.with(CCApplication.getInstance())
                .load(relationUser.getMiniAvatar())
                .apply(options)
                .into(mAvatar);
        mName.setText(relationUser.getAvailableName() + ",");
        mName.setVisibility(View.VISIBLE);

        // Adding an empty string turns the age into text, so setText does not take the int as a
        // resource id.
        mAge.setText(relationUser.getAge() + "");
        mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, relationUser.getGenderIconSelected(), 0);
        // The LGBTQ icon shows only when the nested user's gender option is exactly "L".
        if (!"L".equals(relationUser.getRelationUser().getGenderOption())) {
            mLgbtq.setVisibility(View.GONE);
        } else {
            mLgbtq.setVisibility(View.VISIBLE);
        }

        mCountryFlag.setImageResource(relationUser.getCountryFlag());
        mCountryDes.setText(" " + relationUser.getCountryName());

        // Starts the floating view as a friend call; its click listener reopens this screen.
        FloatVoiceHelper.getInstance().getMinVoiceView().showRelationUser(relationUser);
        FloatVoiceHelper.getInstance().start(FloatVoiceHelper.Type.FRIEND_CALL);
        FloatVoiceHelper.getInstance().getMinVoiceView().setClickListener(clickListener);
    }

    @OnTextChanged(value = R.id.edit_chat_message, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onInputMessageChanged() {
        // The send button is clickable only when the trimmed text is non-empty, and it turns green
        // to show that.
        if (TextUtils.isEmpty(mEditChatMessage.getText().toString().trim())) {
            mBtnChatMessage.setBackgroundResource(R.drawable.bg_chat_radio_send);
            mBtnChatMessage.setClickable(false);
        } else {
            mBtnChatMessage.setBackgroundResource(R.drawable.bg_chat_radio_send_green);
            mBtnChatMessage.setClickable(true);
        }
    }

    @OnFocusChange(R.id.edit_chat_message)
    public void onInputFocusChanged(EditText editText, boolean hasFocus) {
        // Focus on the edit forces the keyboard up and focus loss hides it, with hasInputFocus
        // recording which case applies for the keyboard observer.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            boolean shown = inputMethodManager.showSoftInput(mEditChatMessage, InputMethodManager.SHOW_FORCED);
            hasInputFocus = true;
            logger.debug("show keyboard {}", shown);
        } else {
            boolean hidden = inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            hasInputFocus = false;
            logger.debug("hide keyboard {}", hidden);
        }

    }

    @OnClick
    public void startChat(View view) {
        logger.debug("switchCamera()");

        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        MarginUtil.setBottomMargin(mInputTempView, 0);

        mEditChatMessage.setFocusable(true);
        mEditChatMessage.setFocusableInTouchMode(true);
        mEditChatMessage.requestFocus();
    }

    @OnClick
    public void onSwitchMinClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        ActivityUtil.startMainActivity(this);
    }

    @OnClick
    public void onSendMessageBtnClicked(View view) {
        // The button is disabled before sending; the edit is then emptied, which keeps the button
        // off through onInputMessageChanged until new text is typed.
        view.setClickable(false);
        sendChatMessage();
    }

    @OnEditorAction(R.id.edit_chat_message)
    public boolean onEditImeOptionsClick(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            return sendChatMessage();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        logger.debug("onLogout()");
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onPermissionDenied() {

    }

    /** Microphone and camera allowed after asking in onStart: the call starts as it would there. */
    @Override
    public void onCallPermissionsGranted() {
        startCall();
    }

    @Override
    public void onAllPermissionsGranted() {
        startCall();
    }

    @Override
    public void onPermissionChanged() {
    }

    @Override
    public void onCameraGranted() {
    }

    @Override
    public void onAudioGranted() {
    }

    @Override
    public void onAudioDenied() {
    }

    @Override
    public void onCameraNeverAskAgain() {
    }

    @Override
    public void onAudioNeverAskAgain() {
    }

    @Override
    public void onBluetoothResult() {
    }

    @Override
    public void onPermissionNeverAskAgain() {

    }

    @Override
    public void onRemoteMuted() {

    }

    @Override
    public void onRemoteUnmuted() {

    }

    @Override
    public void onReconnecting() {

    }

    @Override
    public void onReconnected() {

    }

    @Override
    public void onNetworkPoor() {

    }

    @Override
    public void onGiftPanelShown() {

    }

    @Override
    public void onGiftPanelHidden() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private MinVoiceView.ClickListener clickListener = () -> restartInTopActivity();

    /**
     * Reopens this screen from the activity now on top, reusing this intent's extras. It does
     * nothing when that activity is destroyed or this intent has no "data" extra, which the new
     * instance's onCreate needs.
     */
    private void restartInTopActivity() {
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (ActivityUtil.isActivityDestroyed(activity)) {
            return;
        }
        if (getIntent().getStringExtra("data") == null) {
            return;
        }
        Intent intent = new Intent(activity, VoiceAnswerActivity.class);
        intent.putExtras(getIntent());
        activity.startActivity(intent);
    }

    @Override
    public void onRestart() {
        // Only instrumentation marks surround the default restart and resume handling.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
