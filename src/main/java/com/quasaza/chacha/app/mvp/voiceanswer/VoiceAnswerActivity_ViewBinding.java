/*
 * Binds the views of a screen with accept, reject, microphone, loudspeaker, chat input and gift
 * controls into a VoiceAnswerActivity. The constructor looks up each required child of the given
 * root view and stores it in the activity's fields. It also attaches click, editor-action, focus
 * and text-change listeners that forward to the activity's handler methods. Views that carry
 * listeners are kept in this object's own fields so unbind can detach exactly those listeners
 * later. Construct on the UI thread before the activity reads its view fields, and call unbind
 * only once, since a second call throws.
 */
package com.quasaza.chacha.app.mvp.voiceanswer;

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
import com.quasaza.chacha.app.mvp.sendGift.view.GiftDisplayView;
import com.quasaza.chacha.app.view.StopWatchView;
import com.quasaza.chacha.app.widget.voicematch.CircleBarVisualizer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoiceAnswerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields and handlers are bound; unbind sets it to null, and that null is
   * what marks the binding as already cleared.
   */
  private VoiceAnswerActivity target;

  /**
   * Each of the view fields below is kept only so unbind can remove the listener attached to it;
   * the activity has no field for some of them.
   */
  private View microPhoneView;

  private View loudspeakerView;

  private View switchMinView;

  private View editChatMessageView;

  /**
   * Kept because removeTextChangedListener needs the very instance that was added, not an equal
   * one.
   */
  private TextWatcher chatMessageWatcher;

  private View sendMessageBtnView;

  private View exitBtnView;

  private View rejectBtnView;

  private View acceptBtnView;

  private View startChatView;

  private View giftBtnView;

  /**
   * Every lookup goes through a findRequired method, which throws instead of returning null when
   * the id is absent or the view has the wrong type, so a layout lacking any of these ids fails
   * during binding rather than later in the activity.
   */
  @UiThread
  public VoiceAnswerActivity_ViewBinding(VoiceAnswerActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that receives both an activity field and a listener.
    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, 2131362004, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, 2131363910, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, 2131363907, "field 'mAge'", TextView.class);
    target.mLgbtq = Utils.findRequiredViewAsType(source, 2131362499, "field 'mLgbtq'", ImageView.class);
    target.mCountryFlag = Utils.findRequiredViewAsType(source, 2131362496, "field 'mCountryFlag'", ImageView.class);
    target.mCountryDes = Utils.findRequiredViewAsType(source, 2131363908, "field 'mCountryDes'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, 2131363911, "field 'mStatus'", TextView.class);
    target.mToolView = Utils.findRequiredView(source, 2131364033, "field 'mToolView'");
    // The description string only feeds the error message; the same found view is then cast for
    // the field and given the click listener.
    view = Utils.findRequiredView(source, 2131362501, "field 'mMicroPhone' and method 'onMicrophoneClicked'");
    target.mMicroPhone = Utils.castView(view, 2131362501, "field 'mMicroPhone'", ImageView.class);
    // Saved here so unbind can clear this click listener.
    microPhoneView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable callback posted on the
    // view runs, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls wrap each forwarded click; keep them paired around the handler
        // call in every listener.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onMicrophoneClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, 2131362500, "field 'mLoudspeaker' and method 'onLoudspeakerClicked'");
    target.mLoudspeaker = Utils.castView(view, 2131362500, "field 'mLoudspeaker'", ImageView.class);
    loudspeakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onLoudspeakerClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mDuration = Utils.findRequiredViewAsType(source, 2131363909, "field 'mDuration'", StopWatchView.class);
    target.mVoiceBar = Utils.findRequiredViewAsType(source, 2131361964, "field 'mVoiceBar'", CircleBarVisualizer.class);
    target.mOptionView = Utils.findRequiredView(source, 2131362766, "field 'mOptionView'");
    view = Utils.findRequiredView(source, 2131362466, "field 'mSwitchMin' and method 'onSwitchMinClick'");
    // mSwitchMin is stored as a plain View, so no castView step is needed here.
    target.mSwitchMin = view;
    switchMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onSwitchMinClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRightToolView = Utils.findRequiredView(source, 2131362767, "field 'mRightToolView'");
    target.mTouchableView = Utils.findRequiredViewAsType(source, 2131362548, "field 'mTouchableView'", LinearLayout.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, 2131362543, "field 'mInputLayout'", LinearLayout.class);
    // This one view carries three listeners (editor action, focus change, text change), and unbind
    // must remove all three.
    view = Utils.findRequiredView(source, 2131362132, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
    target.mEditChatMessage = Utils.castView(view, 2131362132, "field 'mEditChatMessage'", EditText.class);
    editChatMessageView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The handler's boolean result goes straight back to the EditText, so returning false lets
        // the default IME action handling proceed.
        return target.onEditImeOptionsClick(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Tracker.j receives the raw focus event before the activity handler runs.
        Tracker.j(p0, p1);
        // castParam checks that the focused view is an EditText before passing it on, naming the
        // listener and handler parameters in any error.
        target.onInputFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), p1);
      }
    });
    // Only onTextChanged forwards, and with no arguments, so the handler must read the current
    // text from mEditChatMessage itself.
    chatMessageWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputMessageChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(chatMessageWatcher);
    view = Utils.findRequiredView(source, 2131362255, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
    target.mBtnChatMessage = Utils.castView(view, 2131362255, "field 'mBtnChatMessage'", ImageButton.class);
    sendMessageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // This handler, startChat and onGiftClick receive the clicked view; the other click
        // handlers take no arguments.
        target.onSendMessageBtnClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mUserInfoView = Utils.findRequiredView(source, 2131362696, "field 'mUserInfoView'");
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, 2131363947, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
    target.mChatMessagesView = Utils.findRequiredViewAsType(source, 2131363143, "field 'mChatMessagesView'", RecyclerView.class);
    target.mInputTempView = Utils.findRequiredView(source, 2131364002, "field 'mInputTempView'");
    target.mChatMessageHeightView = Utils.findRequiredView(source, 2131363042, "field 'mChatMessageHeightView'");
    // The remaining five views have no activity field; the listener is their only binding, so only
    // these private fields reach them.
    view = Utils.findRequiredView(source, 2131362497, "method 'onExitBtnClicked'");
    exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onExitBtnClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, 2131362493, "method 'onRejectBtnClicked'");
    rejectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onRejectBtnClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, 2131362492, "method 'onAcceptBtnClicked'");
    acceptBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onAcceptBtnClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, 2131362495, "method 'startChat'");
    startChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.startChat(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, 2131362498, "method 'onGiftClick'");
    giftBtnView = view;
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
    VoiceAnswerActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity object from keeping the layout alive
    // after unbinding.
    target.mAvatar = null;
    target.mName = null;
    target.mAge = null;
    target.mLgbtq = null;
    target.mCountryFlag = null;
    target.mCountryDes = null;
    target.mStatus = null;
    target.mToolView = null;
    target.mMicroPhone = null;
    target.mLoudspeaker = null;
    target.mDuration = null;
    target.mVoiceBar = null;
    target.mOptionView = null;
    target.mSwitchMin = null;
    target.mRightToolView = null;
    target.mTouchableView = null;
    target.mInputLayout = null;
    target.mEditChatMessage = null;
    target.mBtnChatMessage = null;
    target.mUserInfoView = null;
    target.mSendGiftSuccessView = null;
    target.mChatMessagesView = null;
    target.mInputTempView = null;
    target.mChatMessageHeightView = null;

    // Listener removal follows binding order, and each saved view is nulled only after its
    // listener has been removed.
    microPhoneView.setOnClickListener(null);
    microPhoneView = null;
    loudspeakerView.setOnClickListener(null);
    loudspeakerView = null;
    switchMinView.setOnClickListener(null);
    switchMinView = null;
    ((TextView) editChatMessageView).setOnEditorActionListener(null);
    editChatMessageView.setOnFocusChangeListener(null);
    ((TextView) editChatMessageView).removeTextChangedListener(chatMessageWatcher);
    chatMessageWatcher = null;
    editChatMessageView = null;
    sendMessageBtnView.setOnClickListener(null);
    sendMessageBtnView = null;
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;
    rejectBtnView.setOnClickListener(null);
    rejectBtnView = null;
    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
    startChatView.setOnClickListener(null);
    startChatView = null;
    giftBtnView.setOnClickListener(null);
    giftBtnView = null;
  }
}
