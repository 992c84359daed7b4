package com.quasaza.chacha.app.mvp.voicecall;

import android.content.Context;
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
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.discover.view.MatchCreditsChangeView;
import com.quasaza.chacha.app.mvp.discover.view.PcgVideoCallReceiveView;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Voice Call Activity
 */
@NBSInstrumented
public class VoiceCallActivity extends BaseAgoraActivity implements VoiceCallContract.View {
    private static final Logger LOG = LoggerFactory.getLogger(VoiceCallActivity.class);
    /*ui*/
    @BindView(R.id.mUserInfoView)
    View mUserInfoView;
    @BindView(R.id.mStatus)
    TextView mStatus;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.toolView)
    View mToolView;
    @BindView(R.id.right_tool_view)
    View mRightToolView;
    @BindView(R.id.mAvatar)
    CircleImageView mAvatar;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mAge)
    TextView mAge;
    @BindView(R.id.mLgbtq)
    ImageView mLgbtq;
    @BindView(R.id.mCountryFlag)
    ImageView mCountryFlag;
    @BindView(R.id.mCountryDes)
    TextView mCountryDes;
    @BindView(R.id.mDuration)
    StopWatchView mDuration;
    @BindView(R.id.mVoiceBar)
    CircleBarVisualizer mVoiceBar;
    @BindView(R.id.mMicroPhone)
    ImageView mMicroPhone;
    @BindView(R.id.mLoudspeaker)
    ImageView mLoudspeaker;
    @BindView(R.id.mInputTempView)
    View mInputTempView;
    @BindView(R.id.mInputLayout)
    LinearLayout mInputLayout;
    @BindView(R.id.mEditChatMessage)
    EditText mEditChatMessage;
    @BindView(R.id.mBtnChatMessage)
    ImageButton mBtnChatMessage;
    @BindView(R.id.mTouchableView)
    LinearLayout mTouchableView;
    @BindView(R.id.mChatMessagesView)
    RecyclerView mChatMessagesView;
    @BindView(R.id.mChatMessageHeightView)
    View mChatMessageHeightView;

    @BindView(R.id.mSendGiftSuccessView)
    GiftDisplayView mSendGiftSuccessView;

    @BindView(R.id.mSwitchMin)
    ImageView mSwitchMin;

    private VoiceCallContract.Presenter presenter;
    private MessagesAdapter messagesAdapter;
    private RelationUserWrapper relationUser;
    private MatchCreditsChangeView creditsChangeView;

    private MinVoiceView.ClickListener minVoiceClickListener = this::openChatDetail;
    private KeyboardHeightProvider keyboardHeightProvider;
    private boolean keyboardVisible;
    private boolean keyboardHiding;

    /**
     * Reacts to soft-keyboard height changes once hideCallControls has attached it. A positive
     * height opens the input bar, a zero height arriving while keyboardHiding is set is skipped,
     * and any other height closes the input bar.
     */
    private KeyboardHeightObserver keyboardHeightObserver = new KeyboardHeightObserver() {
        @Override
        public void onKeyboardHeightChanged(int height, int orientation) {
            if (mInputLayout == null) {
                return;
            }
            if (height > 0) {
                //显示键盘
                MarginUtil.setBottomMargin(mInputTempView, height);
                mInputLayout.setVisibility(View.VISIBLE);
                mTouchableView.setVisibility(View.VISIBLE);
                mTouchableView.setFocusableInTouchMode(true);
                // One-shot listener that removes itself on the first touch outside the input. It
                // returns false so that touch still reaches the views underneath.
                mTouchableView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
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
            } else if (height == 0 && keyboardHiding) {
                // a zero height right after a hide is ignored
                return;
            } else {
                //隐藏键盘
                MarginUtil.setBottomMargin(mInputTempView, 0);
                mInputLayout.setVisibility(View.GONE);
                mTouchableView.setVisibility(View.GONE);
                mTouchableView.setFocusableInTouchMode(false);
                mTouchableView.setOnTouchListener(null);
                mEditChatMessage.setText("");
                mEditChatMessage.setFocusableInTouchMode(false);
                mEditChatMessage.setFocusable(false);
                mUserInfoView.setVisibility(View.VISIBLE);
            }
            // Only a negative height reported while no keyboard was requested arms the skip for
            // the next zero height. Every other report clears it.
            if (!keyboardVisible && height < 0) {
                keyboardHiding = true;
            } else {
                keyboardHiding = false;
            }

            adjustInputLayoutMargins(height);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        // The call screen is built only on a fresh launch that carries a "data" extra. A recreated
        // or extra-less instance finishes at once and hands off to recoverActivity.
        if (savedInstanceState == null && extras != null) {
            setContentView(R.layout.activity_voice_call);
            ButterKnife.bind(this);
            CombinedConversationWrapper conversationWrapper = GsonConverter.fromJson(extras.getString("data"), CombinedConversationWrapper.class);
            presenter = new VoiceCallPresenter();
            presenter.bindConversationView(conversationWrapper, this, this);
            presenter.onCreate();

            keyboardHeightProvider = new KeyboardHeightProvider(this);
            // Posted so the provider starts after the first layout pass rather than inside
            // onCreate.
            mTouchableView.post(new Runnable() {
                @Override
                public void run() {
                    keyboardHeightProvider.start();
                }
            });
            mChatMessagesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            messagesAdapter = new MessagesAdapter();
            mChatMessagesView.setAdapter(messagesAdapter);

            // Paired with the IDLE state set in onDestroy.
            HeartBeatManager.getInstance().setState(HeartBeatState.PC);
        } else {
            finish();
            ActivityUtil.recoverActivity(7, extras);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @OnClick(R.id.mSwitchMin)
    public void onSwitchMinClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        ActivityUtil.startMainActivity(this);
    }

    @Override
    public void showCallerInfo(OldUser callee, CombinedConversationWrapper conversationWrapper) {
        mStatus.setText(ResourceUtil.getString(conversationWrapper.getRelationUser().isFemale() ? R.string.chat_status_call_female : R.string.chat_status_call_male));
    }

    @Override
    public void showCallEnded() {
        FloatVoiceHelper.getInstance().reset();
        finish();
    }

    @Override
    public void showCallConnected(OldUser callee, CombinedConversationWrapper conversationWrapper) {
        // Nothing is shown until both the callee and the conversation are present.
        if (callee == null || conversationWrapper == null) {
            return;
        }

        relationUser = conversationWrapper.getRelationUser();

        /* User Info*/
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_default_avatar)
                .dontAnimate()
                .centerCrop();

        Glide.with(CCApplication.getInstance())
                .load(relationUser.getMiniAvatar())
                .apply(requestOptions)
                .into(mAvatar);

        // The trailing comma and the leading space in the country text separate the adjacent name,
        // age and country views.
        mName.setText(relationUser.getAvailableName() + ",");
        mName.setVisibility(View.VISIBLE);
        mAge.setText(relationUser.getAge() + "");
        mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, relationUser.getGenderIconSelected(), 0);
        // The icon shows only when the gender option is exactly "L".
        mLgbtq.setVisibility("L".equals(relationUser.getRelationUser().getGenderOption()) ? View.VISIBLE : View.GONE);
        mCountryFlag.setImageResource(relationUser.getCountryFlag());
        mCountryDes.setText(" " + relationUser.getCountryStr());

        mStatus.setText(ResourceUtil.getString(relationUser.isFemale() ? R.string.chat_status_call_female : R.string.chat_status_call_male));
        mClose.setVisibility(View.VISIBLE);
        FloatVoiceHelper.getInstance().getMinVoiceView().showRelationUser(relationUser);
        FloatVoiceHelper.getInstance().getMinVoiceView().setClickListener(minVoiceClickListener);
        // Starts the floating mini view, which shows this user and opens the conversation when
        // clicked.
        FloatVoiceHelper.getInstance().start(FloatVoiceHelper.Type.FRIEND_CALL);
    }

    @Override
    public void hideCallControls() {
        mSwitchMin.setVisibility(View.VISIBLE);

        mStatus.setVisibility(View.GONE);
        // The stopwatch pushes every tick to the floating mini view as well as to this screen.
        mDuration.setUpdateListener(FloatVoiceHelper.getInstance().getMinVoiceView());
        mDuration.start();
        mDuration.setVisibility(View.VISIBLE);
        mMicroPhone.setSelected(false);
        // Starts from microphone unselected and loudspeaker selected, the states the two toggle
        // handlers flip from.
        mLoudspeaker.setSelected(true);

        mClose.setVisibility(View.GONE);
        mToolView.setVisibility(View.VISIBLE);
        mRightToolView.setVisibility(View.VISIBLE);

        mVoiceBar.setVisibility(View.VISIBLE);

        // Keyboard changes are handled only from here on; earlier changes do not move the input
        // bar.
        keyboardHeightProvider.setKeyboardHeightObserver(keyboardHeightObserver);

        // Applies the no-keyboard layout for the chat message area.
        adjustInputLayoutMargins(0);
    }

    /**
     * Places the chat message area above the keyboard or below the avatar. With a 700 px keyboard,
     * an input_view_height of 150 px and 10 dp equal to 30 px (density 3), the bottom margin is
     * 880 px. Without a keyboard it is 100 dp, which is 300 px at density 3.
     */
    public void adjustInputLayoutMargins(int keyboardHeight) {
        boolean isKeyboardActive = keyboardHeight > 0;
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mChatMessageHeightView.getLayoutParams();
        layoutParams.bottomMargin = isKeyboardActive ?
                keyboardHeight + (DensityUtil.getDimensionPixelSize(R.dimen.input_view_height) + DensityUtil.dpToPx(10.0F)) : DensityUtil.dpToPx(100.0F);
        // Without a laid-out avatar the top margin is left unchanged. Before layout getBottom() is
        // 0.
        if (findViewById(R.id.mAvatar) != null) {
            layoutParams.topMargin = isKeyboardActive ? DensityUtil.dpToPx(60.0F) : findViewById(R.id.mAvatar).getBottom();
        }
        mChatMessageHeightView.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.close)
    public void onCloseBtnClicked() {
        if (canHangUp()) {
            presenter.onMicrophoneToggled(true);
        }
    }

    @OnClick(R.id.exitBtn)
    public void onExitBtnClicked() {
        if (canHangUp()) {
            presenter.onMicrophoneToggled(true);
        }
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public boolean shouldShowCallAlert(CombinedConversationWrapper conversationWrapper) {
        return false;
    }

    @Override
    public void showCallStatus(int audioLevel) {
        mVoiceBar.updateVolume(audioLevel);
        FloatVoiceHelper.getInstance().getMinVoiceView().setProgress(audioLevel);
    }

    /**
     * The presenter is destroyed and cleared first, so the null checks in later callbacks turn
     * them into no-ops.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        HeartBeatManager.getInstance().setState(HeartBeatState.IDLE);
        releaseAgoraResources();

        FloatVoiceHelper.getInstance().reset();

        // Null when onCreate took the finish branch.
        if (null != keyboardHeightProvider) {
            keyboardHeightProvider.close();
        }

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // While the call is minimized to the floating view, the presenter is not restarted.
        if (presenter != null && !FloatVoiceHelper.getInstance().isMinimized()) {
            presenter.onStart();
            presenter.start();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        if(presenter!=null){
            presenter.onStop();
        }
        super.onStop();
    }
    /**
     * Back is ignored, so the screen is left only through the close and exit buttons, minimizing
     * or the call ending.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume(){
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing drops view state, so nothing is restored into a recreated instance. onCreate
        // finishes any instance that has saved state anyway.
        outState.clear();
    }

    /* Gift */
    @OnClick({R.id.mGiftView, R.id.send_red_packet_btn})
    public void onGiftClick(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        presenter.release();
    }

    @Override
    public void showToast(String content) {
        LOG.debug("onFinished text={}", content);
        showEndedState();

        mStatus.setText(content);
    }

    @Override
    public void finishCall() {
        LOG.debug("onRejected");
        showEndedState();

        mStatus.setText(R.string.chat_status_finished);
    }

    @Override
    public void dismissGiftDialog() {
        LOG.debug("onCancelled");
        showEndedState();

        mStatus.setText(R.string.chat_status_finished);
    }

    @Override
    public void showConnecting() {
        LOG.debug("onNoAnswer");
        showEndedState();

        mStatus.setText(R.string.chat_status_connecting);
    }

    @Override
    public void showGiftReceived(Gift gift, boolean isFrozenGift, OldUser oldUser, CombinedConversationWrapper conversationWrapper) {
        // The credits-change view is used only when the user is female supply and the gift is not
        // frozen. Every other case uses the gift display view.
        if (oldUser.isFemaleSupply() && !isFrozenGift) {
            getCreditsChangeView().showGift(gift, conversationWrapper.getRelationUser().getAvailableName());
        } else if (mSendGiftSuccessView != null) {
            mSendGiftSuccessView.showGift(gift);
        }
    }

    /**
     * Shared by the terminal states. It hides all call controls and stops the stopwatch, and
     * detaches the stopwatch from the mini view so the mini view stops receiving ticks.
     */
    private void showEndedState() {
        mStatus.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.GONE);
        mToolView.setVisibility(View.GONE);
        mRightToolView.setVisibility(View.GONE);

        mVoiceBar.setVisibility(View.GONE);

        mSwitchMin.setVisibility(View.GONE);

        mDuration.stop();
        mDuration.setUpdateListener(null);
    }

    /**
     * Lazily inflated and cached. A ViewStub can be inflated only once, so a second inflate
     * through findViewById would fail.
     */
    private MatchCreditsChangeView getCreditsChangeView() {
        if (creditsChangeView == null) {
            View rootView = ((ViewStub) findViewById(R.id.mCreditsChangeViewStub)).inflate();
            creditsChangeView = new MatchCreditsChangeView(rootView);
            creditsChangeView.init();
        }
        return creditsChangeView;
    }

    /**
     * Rebuilds the conversation from the launch extras. It does nothing when no activity is
     * current.
     */
    private void openChatDetail() {
        if (CCApplication.getInstance().getCurrentActivity() != null) {
            CombinedConversationWrapper conversationWrapper = GsonConverter.fromJson(getIntent().getExtras().getString("data"), CombinedConversationWrapper.class);
            ActivityUtil.openConversation(CCApplication.getInstance().getCurrentActivity(), conversationWrapper);
        }
    }

    /* Chat Message */

    @Override
    public void showMatchedConversation(CombinedConversationWrapper conversationWrapper, String channelKey, String channelName, String operatorId) {
        PcgVideoCallReceiveView chatMessageReceiveView = getVideoCallReceiveView();
        chatMessageReceiveView.bindData(conversationWrapper, channelKey, channelName, operatorId);
        chatMessageReceiveView.setListener(new PcgVideoCallReceiveView.Listener() {
            @Override
            public void onAccept(CombinedConversationWrapper conversationWrapper, String channelKey, String channelName, String operatorId) {
                // The voice channel is left before the video call screen starts, and this screen
                // then finishes.
                if (presenter != null && !ActivityUtil.isActivityInvalid(VoiceCallActivity.this)) {
                    presenter.leaveChannel();
                    ActivityUtil.startVideoCallActivity(VoiceCallActivity.this, conversationWrapper, channelKey, channelName, true, operatorId);
                    finish();
                }
            }

            @Override
            public void onReject(CombinedConversationWrapper conversationWrapper, String channelKey, String channelName) {
                if (presenter == null) {
                    return;
                }
                presenter.sendChatMessage(conversationWrapper, channelKey, channelName);
                chatMessageReceiveView.dismiss();
            }
        });
        chatMessageReceiveView.show();
    }

    @OnClick({R.id.mChatMessageHeightView, R.id.mTouchableView})
    public void startChat(View view) {
        LOG.debug("switchCamera()");
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Undoes the focus lock set when the input bar closed. requestFocus then goes through
        // onInputFocusChanged, which shows the keyboard.
        MarginUtil.setBottomMargin(mInputTempView, 0);
        mEditChatMessage.setFocusable(true);
        mEditChatMessage.setFocusableInTouchMode(true);
        mEditChatMessage.requestFocus();
    }

    @OnFocusChange(R.id.mEditChatMessage)
    public void onInputFocusChanged(EditText editText, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            boolean result = imm.showSoftInput(mEditChatMessage, InputMethodManager.SHOW_FORCED);
            // keyboardVisible records only what was requested of the input method. The keyboard
            // observer reads it to decide whether to skip the next zero height.
            keyboardVisible = true;
            LOG.debug("show keyboard {}", result);
        } else {
            boolean result = imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            keyboardVisible = false;
            LOG.debug("hide keyboard {}", result);
        }
    }

    @OnTextChanged(R.id.mEditChatMessage)
    public void onInputMessageChanged() {
        String msg = mEditChatMessage.getText().toString().trim();
        // Text that is empty after trimming disables the send button. Clearing the field after a
        // send passes through here as well.
        if (TextUtils.isEmpty(msg)) {
            mBtnChatMessage.setBackgroundResource(R.drawable.button_chargebtn_gray);
            mBtnChatMessage.setClickable(false);
        } else {
            mBtnChatMessage.setBackgroundResource(R.drawable.button_chargebtn_blue);
            mBtnChatMessage.setClickable(true);
        }
    }

    @OnEditorAction(R.id.mEditChatMessage)
    public boolean onEditImeOptionsClick(TextView v, int actionId, KeyEvent event) {
        // Handles both the IME send action and a hardware Enter key-down. Returning true consumes
        // the event.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            return sendChatMessage();
        }
        return false;
    }

    @OnClick(R.id.mBtnChatMessage)
    public void onSendMessageBtnClicked(View view) {
        // Disabled at once so a second tap cannot send twice. It becomes clickable again only when
        // non-blank text is typed.
        view.setClickable(false);
        sendChatMessage();
    }

    private boolean sendChatMessage() {
        String text = mEditChatMessage.getText().toString();
        // Checks the raw text, not the trimmed text used for the button state.
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        presenter.loadUserInfo(text);
        mEditChatMessage.setText("");
        // Losing focus makes onInputFocusChanged hide the keyboard.
        mEditChatMessage.clearFocus();
        return true;
    }

    @OnClick(R.id.mLoudspeaker)
    public void onLoudspeakerClicked() {
        boolean newSelected = !mLoudspeaker.isSelected();
        mLoudspeaker.setSelected(newSelected);
        if (presenter != null) {
            presenter.setChatInputVisible(newSelected);
        }
    }

    @OnClick(R.id.mMicroPhone)
    public void onMicrophoneClicked() {
        boolean newSelected = !mMicroPhone.isSelected();
        mMicroPhone.setSelected(newSelected);
        if (presenter != null) {
            // The presenter receives the inverse of the new microphone selection.
            presenter.setLoudspeaker(!newSelected);
        }
    }

    @Override
    public void showChatMessage(CombinedConversationWrapper conversationWrapper, String content) {
        MessageBean messageBean = new MessageBean(conversationWrapper.getRelationUser().getMiniAvatar(), content, null);
        // The third argument is true for the other user's messages (showChatMessage) and false for
        // the local user's (showUserProfile).
        messagesAdapter.addMessage(messageBean, mChatMessagesView, true);
    }

    @Override
    public void showUserProfile(OldUser oldUser, String content) {
        MessageBean messageBean = new MessageBean(oldUser.getMiniAvatar(), content, null);
        messagesAdapter.addMessage(messageBean, mChatMessagesView, false);
    }

    @Override
    public void showStoreTip(StoreTip tip, AppConstant.EnterSource source) {
        ActivityUtil.openStore(this, source, tip, true);
    }

    @Override
    public void clearChatMessages() {
        LOG.debug("onNeedLogin");
        finish();
        ActivityUtil.startLoginActivity(this);
    }
}
