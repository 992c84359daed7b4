/*
 * Connects views from the voice-call layout to fields of a VoiceCallActivity and routes their
 * clicks, editor actions, focus changes and text edits to that activity's handler methods. The
 * constructor looks up each view by resource id in source and casts it where the field has a
 * concrete type. It also keeps every view that got a listener, so that unbind can detach that
 * listener later. unbind is meant to run once after construction: it nulls the activity's view
 * fields, removes every listener and the text watcher, and throws if called again.
 */
package com.quasaza.chacha.app.mvp.voicecall;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftDisplayView;
import com.quasaza.chacha.app.view.StopWatchView;
import com.quasaza.chacha.app.widget.voicematch.CircleBarVisualizer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoiceCallActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and a null value marks the
   * binding as already cleared.
   */
  private VoiceCallActivity target;

  /**
   * Each view kept in a field like this one exists only so unbind can remove the listener attached
   * to it.
   */
  private View microphoneView;

  private View loudspeakerView;

  private View closeView;

  private View switchMinView;

  /**
   * Kept because removeTextChangedListener must receive the same watcher instance that was added.
   */
  private TextWatcher chatMessageWatcher;

  private View editChatMessageView;

  private View sendMessageView;

  private View exitView;

  private View startChatView;

  private View giftView;

  @UiThread
  public VoiceCallActivity_ViewBinding(VoiceCallActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception carrying the quoted description if the id is
    // absent or the view has another type, so a layout change surfaces at bind time rather than as
    // a later null.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    target.mLgbtq = Utils.findRequiredViewAsType(source, R.id.lgbtq, "field 'mLgbtq'", ImageView.class);
    target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'mCountryFlag'", ImageView.class);
    target.mCountryDes = Utils.findRequiredViewAsType(source, R.id.country_des, "field 'mCountryDes'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    // These fields are typed as plain View, so no cast is applied.
    target.mToolView = Utils.findRequiredView(source, R.id.vg_tool, "field 'mToolView'");
    target.mRightToolView = Utils.findRequiredView(source, R.id.vg_right_tool, "field 'mRightToolView'");
    // Reused for each view that needs both a field and a listener; its value is copied into a
    // dedicated field before being overwritten.
    View view;
    // Lookup and cast are done separately so the uncast view can be stored for unbind and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.microphone, "field 'mMicroPhone' and method 'onMicrophoneClicked'");
    target.mMicroPhone = Utils.castView(view, R.id.microphone, "field 'mMicroPhone'", ImageView.class);
    microphoneView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the microphone
    // toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each click handler is bracketed by instrumentation enter and exit calls around the call
        // into the activity.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onMicrophoneClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.loudspeaker, "field 'mLoudspeaker' and method 'onLoudspeakerClicked'");
    target.mLoudspeaker = Utils.castView(view, R.id.loudspeaker, "field 'mLoudspeaker'", ImageView.class);
    loudspeakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onLoudspeakerClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", StopWatchView.class);
    target.mVoiceBar = Utils.findRequiredViewAsType(source, R.id.voice_bar, "field 'mVoiceBar'", CircleBarVisualizer.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onCloseBtnClicked'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onCloseBtnClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.minimize, "field 'mSwitchMin' and method 'onSwitchMinClick'");
    target.mSwitchMin = Utils.castView(view, R.id.minimize, "field 'mSwitchMin'", ImageView.class);
    switchMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onSwitchMinClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTouchableView = Utils.findRequiredViewAsType(source, R.id.touchable, "field 'mTouchableView'", LinearLayout.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", LinearLayout.class);
    // This one view gets three handlers: editor actions, focus changes and text changes. All three
    // are removed together in unbind.
    view = Utils.findRequiredView(source, R.id.edit_message, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
    target.mEditChatMessage = Utils.castView(view, R.id.edit_message, "field 'mEditChatMessage'", EditText.class);
    editChatMessageView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The handler's boolean result is returned to the EditText; true marks the editor action
        // as consumed, false lets the default action run.
        return target.onEditImeOptionsClick(v, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        Tracker.j(v, hasFocus);
        // castParam checks that v is an EditText before passing it on, failing with a message that
        // names both methods and the parameter position.
        target.onInputFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    chatMessageWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every insertion or deletion, including programmatic setText, so the handler
        // runs once per edit.
        target.onInputMessageChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(chatMessageWatcher);
    view = Utils.findRequiredView(source, R.id.send_message, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
    target.mBtnChatMessage = Utils.castView(view, R.id.send_message, "field 'mBtnChatMessage'", ImageButton.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Unlike the earlier click handlers, this one and the later startChat and onGiftClick
        // receive the clicked view.
        target.onSendMessageBtnClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mUserInfoView = Utils.findRequiredView(source, R.id.view_caller_info, "field 'mUserInfoView'");
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.view_gift_success, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
    target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.chat_messages, "field 'mChatMessagesView'", RecyclerView.class);
    target.mInputTempView = Utils.findRequiredView(source, R.id.input_temp_layout, "field 'mInputTempView'");
    target.mChatMessageHeightView = Utils.findRequiredView(source, R.id.space, "field 'mChatMessageHeightView'");
    // The exit, start_chat and gift views have no field on the activity; they are bound only for
    // their click handlers.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onExitBtnClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onExitBtnClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_chat, "method 'startChat'");
    startChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.startChat(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift, "method 'onGiftClick'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onGiftClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so the field can be cleared first while the activity's
    // fields are still reachable.
    VoiceCallActivity target = this.target;
    // A second unbind call, or one after a failed construction, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mAge = null;
    target.mLgbtq = null;
    target.mCountryFlag = null;
    target.mCountryDes = null;
    target.mStatus = null;
    target.mToolView = null;
    target.mRightToolView = null;
    target.mMicroPhone = null;
    target.mLoudspeaker = null;
    target.mDuration = null;
    target.mVoiceBar = null;
    target.mClose = null;
    target.mSwitchMin = null;
    target.mTouchableView = null;
    target.mInputLayout = null;
    target.mEditChatMessage = null;
    target.mBtnChatMessage = null;
    target.mUserInfoView = null;
    target.mSendGiftSuccessView = null;
    target.mChatMessagesView = null;
    target.mInputTempView = null;
    target.mChatMessageHeightView = null;

    // The anonymous listeners hold the activity, so clearing them keeps these views from keeping
    // it reachable after unbind.
    microphoneView.setOnClickListener(null);
    microphoneView = null;
    loudspeakerView.setOnClickListener(null);
    loudspeakerView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    switchMinView.setOnClickListener(null);
    switchMinView = null;
    ((TextView) editChatMessageView).setOnEditorActionListener(null);
    editChatMessageView.setOnFocusChangeListener(null);
    ((TextView) editChatMessageView).removeTextChangedListener(chatMessageWatcher);
    chatMessageWatcher = null;
    editChatMessageView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    startChatView.setOnClickListener(null);
    startChatView = null;
    giftView.setOnClickListener(null);
    giftView = null;
  }
}
