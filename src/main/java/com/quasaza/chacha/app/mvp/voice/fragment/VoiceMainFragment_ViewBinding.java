/*
 * Wires a VoiceMainFragment to its inflated layout. The constructor looks up each required view by
 * id in source, stores it into the fragment's fields, and attaches click, editor-action, focus and
 * text listeners that forward to the fragment's handler methods. Views that carry a listener are
 * also kept in this object's own fields so unbind can detach those listeners later. unbind is
 * meant to run once, after the constructor; it clears both the fragment's view fields and every
 * listener added here, and a second call throws. All of this work touches views, so both calls
 * belong on the UI thread.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.voicematch.CircleBarVisualizer;
import com.quasaza.chacha.app.widget.voicematch.VoiceMatchingProgress;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoiceMainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. It is set in the constructor and nulled by unbind, which
   * treats null here as a sign that unbind already ran.
   */
  private VoiceMainFragment target;

  /**
   * Held only so unbind can clear the click listener on full_layout_hit. Each View field below is
   * paired the same way with the one view whose listeners it must later remove.
   */
  private View startMatchView;

  private View matchExitView;

  private View minModeView;

  private View primeView;

  private View nextView;

  private View editChatMessageView;

  /**
   * Stored because removeTextChangedListener needs the very instance that was added; without this
   * reference the anonymous watcher could not be removed.
   */
  private TextWatcher editChatMessageWatcher;

  private View sendMessageView;

  private View videoSkipView;

  private View videoAcceptView;

  private View storeView;

  private View dailyTaskView;

  private View backpackView;

  private View vipTipView;

  /**
   * Each findRequiredView call throws if source lacks the id, and puts the description string into
   * its message. A layout missing any of these ids therefore fails here, not later with a null
   * field. The local variable view is reused for every view that gets a listener.
   */
  @UiThread
  public VoiceMainFragment_ViewBinding(final VoiceMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the class, so a remote_view that is not a FrameLayout
    // fails at bind time rather than at first use.
    target.mRemoteView = Utils.findRequiredViewAsType(source, R.id.remote_view, "field 'mRemoteView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.full_layout_hit, "field 'fullLayoutHit' and method 'onStartMatchBtnClicked'");
    target.fullLayoutHit = view;
    // The same view serves as the fragment's fullLayoutHit field and as the start-match click
    // target.
    startMatchView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the re-enable it
    // posts after a handled click. Rapid taps therefore reach the fragment handler once, and the
    // window also covers taps on the other debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The instrumentation enter and exit calls bracket only the fragment's handler, so nothing
        // else runs inside the measured span.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onStartMatchBtnClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mStartMiddleToast = Utils.findRequiredView(source, R.id.start_middle_toast, "field 'mStartMiddleToast'");
    view = Utils.findRequiredView(source, R.id.btn_voice_exit, "field 'mMatchExitView' and method 'onExitMatchBtnClicked'");
    target.mMatchExitView = view;
    matchExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onExitMatchBtnClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_voice_min_mode, "field 'mMinModeBtn' and method 'onMinModeBtnClicked'");
    target.mMinModeBtn = view;
    minModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onMinModeBtnClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mFragmentBackground = Utils.findRequiredView(source, R.id.fragment_background, "field 'mFragmentBackground'");
    view = Utils.findRequiredView(source, R.id.prime_btn, "field 'mPrimeBtn' and method 'onPrimeBtnClick'");
    target.mPrimeBtn = view;
    primeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // onPrimeBtnClick takes no view argument, so the clicked view is dropped here.
        // onNextClick, onVideoNextClick and onVideoAcceptClick are called the same way.
        target.onPrimeBtnClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.noNetworkTipView = Utils.findRequiredView(source, R.id.no_network_tip, "field 'noNetworkTipView'");
    target.mReceiveMatchWrapper = Utils.findRequiredViewAsType(source, R.id.ll_receive_match_wrapper, "field 'mReceiveMatchWrapper'", ViewGroup.class);
    target.mMatchingWrapper = Utils.findRequiredViewAsType(source, R.id.ll_matching_wrapper, "field 'mMatchingWrapper'", LinearLayout.class);
    target.mReceiveUserView = Utils.findRequiredViewAsType(source, R.id.ll_receive_user_view, "field 'mReceiveUserView'", LinearLayout.class);
    target.mCircleLineView = Utils.findRequiredView(source, R.id.view_voice_circle_line, "field 'mCircleLineView'");
    target.mRadarView = Utils.findRequiredView(source, R.id.v_radar_layout, "field 'mRadarView'");
    target.mPhoneIconView = Utils.findRequiredViewAsType(source, R.id.iv_voice_phone_icon, "field 'mPhoneIconView'", ImageView.class);
    target.mMusicNote1 = Utils.findRequiredViewAsType(source, R.id.lottie_view_music_note_1, "field 'mMusicNote1'", LottieAnimationView.class);
    target.mMusicNote2 = Utils.findRequiredViewAsType(source, R.id.lottie_view_music_note_2, "field 'mMusicNote2'", LottieAnimationView.class);
    target.mConnecting = Utils.findRequiredView(source, R.id.tv_voice_connecting, "field 'mConnecting'");
    target.mWaiting = Utils.findRequiredView(source, R.id.tv_voice_waiting, "field 'mWaiting'");
    view = Utils.findRequiredView(source, R.id.btn_voice_next, "field 'mNextBtn' and method 'onNextClick'");
    // castView checks that the view already found is a TextView. nextView keeps the uncast
    // reference for unbind.
    target.mNextBtn = Utils.castView(view, R.id.btn_voice_next, "field 'mNextBtn'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onNextClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mAcceptProgress = Utils.findRequiredViewAsType(source, R.id.voice_match_accept_progress, "field 'mAcceptProgress'", VoiceMatchingProgress.class);
    target.mVoiceVisualizer = Utils.findRequiredViewAsType(source, R.id.voice_visualizer, "field 'mVoiceVisualizer'", CircleBarVisualizer.class);
    target.mMatchUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_match_user_avatar, "field 'mMatchUserAvatar'", CircleImageView.class);
    target.mMatchUserInfo = Utils.findRequiredView(source, R.id.fl_match_user_info, "field 'mMatchUserInfo'");
    target.mMatchUserName = Utils.findRequiredViewAsType(source, R.id.tv_match_user_name, "field 'mMatchUserName'", TextView.class);
    target.mMatchUserAge = Utils.findRequiredViewAsType(source, R.id.tv_match_user_age, "field 'mMatchUserAge'", TextView.class);
    target.mMatchUserLgbtq = Utils.findRequiredView(source, R.id.lgbt_layout, "field 'mMatchUserLgbtq'");
    target.mMatchUserCountryContent = Utils.findRequiredView(source, R.id.country_layout, "field 'mMatchUserCountryContent'");
    target.mMatchUserCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_match_user_country_flag, "field 'mMatchUserCountryFlag'", ImageView.class);
    target.mMatchUserCountryDes = Utils.findRequiredViewAsType(source, R.id.tv_match_user_country_des, "field 'mMatchUserCountryDes'", TextView.class);
    target.mBgAvatarView = Utils.findRequiredViewAsType(source, R.id.bg_avatar_view, "field 'mBgAvatarView'", ImageView.class);
    target.mMatchUserAvatarWrapper = Utils.findRequiredView(source, R.id.match_user_avatar_wrapper, "field 'mMatchUserAvatarWrapper'");
    target.mTipsFragmentContainer = Utils.findRequiredView(source, R.id.tips_container, "field 'mTipsFragmentContainer'");
    target.mTouchableView = Utils.findRequiredViewAsType(source, R.id.touchable_view, "field 'mTouchableView'", LinearLayout.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout_input, "field 'mInputLayout'", LinearLayout.class);
    // This one EditText gets three listeners, and the description names all three handler methods,
    // so a missing id reports them together.
    view = Utils.findRequiredView(source, R.id.et_chat_message, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
    target.mEditChatMessage = Utils.castView(view, R.id.et_chat_message, "field 'mEditChatMessage'", EditText.class);
    editChatMessageView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The fragment's boolean is returned unchanged. True consumes the IME action; false lets
        // the default editor handling go on.
        return target.onEditImeOptionsClick(v, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Tracker.j is given the focus event before the fragment's handler runs.
        Tracker.j(v, hasFocus);
        // castParam casts the listener's View argument to EditText and throws if it is another
        // type. The index pair records that argument 0 of onFocusChange maps to argument 0 of
        // onInputFocusChanged, for that error message.
        target.onInputFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    editChatMessageWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards, once per edit, and it passes none of the change details, so
        // the fragment has to read the EditText itself. The other two callbacks are left empty.
        target.onInputMessageChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editChatMessageWatcher);
    // The send button is found and listened to like the buttons above, but castView also requires
    // it to be an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
    target.mBtnChatMessage = Utils.castView(view, R.id.btn_send_message, "field 'mBtnChatMessage'", ImageButton.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onSendMessageBtnClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTopIconsTable = Utils.findRequiredViewAsType(source, R.id.top_icons_grid, "field 'mTopIconsTable'", RelativeLayout.class);
    target.mLocalPreView = Utils.findRequiredViewAsType(source, R.id.local_pre_view, "field 'mLocalPreView'", FrameLayout.class);
    target.mSwitchCameraView = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'mSwitchCameraView'");
    target.mVoiceVideoIcon = Utils.findRequiredView(source, R.id.voice_video_view, "field 'mVoiceVideoIcon'");
    target.mVoiceVideoTips = Utils.findRequiredView(source, R.id.voice_video_decline, "field 'mVoiceVideoTips'");
    // The video skip and accept buttons both call handlers that take no view argument.
    view = Utils.findRequiredView(source, R.id.voice_video_skip_btn, "field 'mVoiceVideoSkip' and method 'onVideoNextClick'");
    target.mVoiceVideoSkip = view;
    videoSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onVideoNextClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_video_accept_btn, "field 'mVoiceVideoAccept' and method 'onVideoAcceptClick'");
    target.mVoiceVideoAccept = view;
    videoAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onVideoAcceptClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.options_layout, "field 'optionsLayout'", LinearLayout.class);
    target.mBackpackDot = Utils.findRequiredView(source, R.id.iv_backpack_dot, "field 'mBackpackDot'");
    target.mInputTempView = Utils.findRequiredView(source, R.id.input_temp_view, "field 'mInputTempView'");
    target.mUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'mUserMoney'", TextView.class);
    // iv_store is bound for its click method only, and no fragment field receives it, so storeView
    // is the only reference kept. iv_daily_task, iv_backpack and tv_vip_tip below are handled the
    // same way.
    view = Utils.findRequiredView(source, R.id.iv_store, "method 'onStoreClick'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onStoreClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_daily_task, "method 'onDailyTaskClick'");
    dailyTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onDailyTaskClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_backpack, "method 'onBackpackClick'");
    backpackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onBackpackClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_tip, "method 'onVipTipClick'");
    vipTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onVipTipClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Undoes everything the constructor set up. Afterwards the fragment holds no views, and the
   * views no longer reach the fragment through listeners. A second call finds target null and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoiceMainFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled before any other clearing, so if a later step throws, a retry still reports
    // the bindings as already cleared.
    this.target = null;

    // Every fragment field the constructor assigned is reset to null. Any new field bound above
    // needs a matching line here, or the fragment keeps that view.
    target.mRemoteView = null;
    target.fullLayoutHit = null;
    target.mStartMiddleToast = null;
    target.mMatchExitView = null;
    target.mMinModeBtn = null;
    target.mFragmentBackground = null;
    target.mPrimeBtn = null;
    target.noNetworkTipView = null;
    target.mReceiveMatchWrapper = null;
    target.mMatchingWrapper = null;
    target.mReceiveUserView = null;
    target.mCircleLineView = null;
    target.mRadarView = null;
    target.mPhoneIconView = null;
    target.mMusicNote1 = null;
    target.mMusicNote2 = null;
    target.mConnecting = null;
    target.mWaiting = null;
    target.mNextBtn = null;
    target.mAcceptProgress = null;
    target.mVoiceVisualizer = null;
    target.mMatchUserAvatar = null;
    target.mMatchUserInfo = null;
    target.mMatchUserName = null;
    target.mMatchUserAge = null;
    target.mMatchUserLgbtq = null;
    target.mMatchUserCountryContent = null;
    target.mMatchUserCountryFlag = null;
    target.mMatchUserCountryDes = null;
    target.mBgAvatarView = null;
    target.mMatchUserAvatarWrapper = null;
    target.mTipsFragmentContainer = null;
    target.mTouchableView = null;
    target.mInputLayout = null;
    target.mEditChatMessage = null;
    target.mBtnChatMessage = null;
    target.mTopIconsTable = null;
    target.mLocalPreView = null;
    target.mSwitchCameraView = null;
    target.mVoiceVideoIcon = null;
    target.mVoiceVideoTips = null;
    target.mVoiceVideoSkip = null;
    target.mVoiceVideoAccept = null;
    target.optionsLayout = null;
    target.mBackpackDot = null;
    target.mInputTempView = null;
    target.mUserMoney = null;

    // Each listener is removed from its view before the reference is dropped. Nulling the field
    // alone would leave the anonymous listener, which captures target, attached to the view.
    startMatchView.setOnClickListener(null);
    startMatchView = null;
    matchExitView.setOnClickListener(null);
    matchExitView = null;
    minModeView.setOnClickListener(null);
    minModeView = null;
    primeView.setOnClickListener(null);
    primeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    ((TextView) editChatMessageView).setOnEditorActionListener(null);
    editChatMessageView.setOnFocusChangeListener(null);
    ((TextView) editChatMessageView).removeTextChangedListener(editChatMessageWatcher);
    // The watcher is removed before its field is nulled, because removal needs that same instance.
    editChatMessageWatcher = null;
    editChatMessageView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    videoSkipView.setOnClickListener(null);
    videoSkipView = null;
    videoAcceptView.setOnClickListener(null);
    videoAcceptView = null;
    // The four views bound only for their click methods are detached here too, although the
    // fragment never held them.
    storeView.setOnClickListener(null);
    storeView = null;
    dailyTaskView.setOnClickListener(null);
    dailyTaskView = null;
    backpackView.setOnClickListener(null);
    backpackView = null;
    vipTipView.setOnClickListener(null);
    vipTipView = null;
  }
}
