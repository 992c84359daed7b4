/*
 * Wires a DiscoverMainFragment to its inflated layout. The constructor looks up each required
 * child of source by resource id and stores it in the fragment's fields. It also attaches click,
 * editor-action, focus and text listeners that forward to the fragment's handler methods. Views
 * that carry a listener are also kept in private fields here, so unbind can later detach exactly
 * those listeners. The constructor runs on the UI thread once the layout exists. unbind may then
 * be called once, clearing every fragment field and listener so neither side keeps the other
 * reachable.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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

public class DiscoverMainFragment_ViewBinding implements Unbinder {
  /**
   * Target of the binding; non-null from construction until unbind, which uses null as its
   * already-cleared marker.
   */
  private DiscoverMainFragment fragment;

  /**
   * Each View field below holds a view that received a listener, so unbind can still reach it
   * after the fragment's own field is nulled; primeBtnView and recentBtnView have no fragment
   * field at all.
   */
  private View fullLayoutHitView;

  private View chatMessageEditView;

  /**
   * Kept so the same watcher instance can be passed to removeTextChangedListener in unbind; a new
   * instance would not match, and the old one would stay attached.
   */
  private TextWatcher chatMessageTextWatcher;

  private View chatSendButtonView;

  private View matchExitView;

  private View localPreviewView;

  private View primeTipTextView;

  private View primeNoAdEntranceView;

  private View exitMatchButtonView;

  private View dailyTaskEntranceView;

  private View storeEntranceView;

  private View beautyEntranceView;

  private View primeBtnView;

  private View recentBtnView;

  /**
   * Every lookup is required, so a layout that lacks a listed id, or holds it with a different
   * class, makes the constructor throw instead of leaving a null field; the quoted strings name
   * the field or method for that error message.
   */
  @UiThread
  public DiscoverMainFragment_ViewBinding(DiscoverMainFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType combines the lookup with the class check, so mRemoteView is stored as
    // a FrameLayout directly.
    fragment.mRemoteView = Utils.findRequiredViewAsType(source, 2131362118, "field 'mRemoteView'", FrameLayout.class);
    View view;
    // The local view is reused for each lookup; the one found here becomes both the fragment field
    // and fullLayoutHitView, and its clicks go to onStartMatchBtnClicked.
    view = Utils.findRequiredView(source, 2131362212, "field 'fullLayoutHit' and method 'onStartMatchBtnClicked'");
    fragment.fullLayoutHit = view;
    fullLayoutHitView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onStartMatchBtnClicked();
      }
    });
    fragment.mTouchableView = Utils.findRequiredViewAsType(source, 2131362596, "field 'mTouchableView'", LinearLayout.class);
    fragment.mInputLayout = Utils.findRequiredViewAsType(source, 2131362591, "field 'mInputLayout'", LinearLayout.class);
    // One EditText serves three callbacks, so it is looked up once with findRequiredView and cast
    // separately on the next line.
    view = Utils.findRequiredView(source, 2131362144, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
    fragment.mEditChatMessage = Utils.castView(view, 2131362144, "field 'mEditChatMessage'", EditText.class);
    chatMessageEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Returns the fragment's result unchanged, so true from onEditImeOptionsClick marks the
        // IME action as consumed and false leaves it to the editor's default handling.
        return fragment.onEditImeOptionsClick(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Tracker.onFocusChange sees every focus change on this field before the fragment's
        // handler does.
        Tracker.onFocusChange(p0, p1);
        // castParam turns the generic View argument into an EditText, throwing on a type mismatch,
        // so the handler receives a typed parameter.
        fragment.onInputFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), p1);
      }
    });
    // Only onTextChanged forwards, and it passes no arguments; the before and after callbacks do
    // nothing.
    chatMessageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        fragment.onInputMessageChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(chatMessageTextWatcher);
    // The send button hands the clicked view to onSendMessageBtnClicked, unlike handlers such as
    // onStartMatchBtnClicked that take no argument.
    view = Utils.findRequiredView(source, 2131362262, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
    fragment.mBtnChatMessage = Utils.castView(view, 2131362262, "field 'mBtnChatMessage'", ImageButton.class);
    chatSendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onSendMessageBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362376, "field 'mMatchExitView' and method 'onMatchExitClick'");
    fragment.mMatchExitView = view;
    matchExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onMatchExitClick();
      }
    });
    // Views such as noNetworkTipView get no listener, so unbind only nulls their fragment field.
    fragment.noNetworkTipView = Utils.findRequiredView(source, 2131364246, "field 'noNetworkTipView'");
    // mLocalPreView is both cast to FrameLayout and made clickable; a click passes the view to
    // onSmallVideoClicked.
    view = Utils.findRequiredView(source, 2131362120, "field 'mLocalPreView' and method 'onSmallVideoClicked'");
    fragment.mLocalPreView = Utils.castView(view, 2131362120, "field 'mLocalPreView'", FrameLayout.class);
    localPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onSmallVideoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363674, "field 'mPrimeTipText' and method 'onVipTipClick'");
    fragment.mPrimeTipText = Utils.castView(view, 2131363674, "field 'mPrimeTipText'", TextView.class);
    primeTipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onVipTipClick(p0);
      }
    });
    // Plain View fields use findRequiredView without a cast, since no narrower type is requested
    // for them.
    fragment.mPrimeTipView = Utils.findRequiredView(source, 2131362186, "field 'mPrimeTipView'");
    fragment.mWaveView = Utils.findRequiredView(source, 2131362121, "field 'mWaveView'");
    fragment.mStartMiddleToast = Utils.findRequiredView(source, 2131362124, "field 'mStartMiddleToast'");
    fragment.mNoFaceToast = Utils.findRequiredViewAsType(source, 2131362122, "field 'mNoFaceToast'", TextView.class);
    fragment.mToastStartIcon = Utils.findRequiredViewAsType(source, 2131362461, "field 'mToastStartIcon'", ImageView.class);
    fragment.mToastEndIcon = Utils.findRequiredViewAsType(source, 2131362460, "field 'mToastEndIcon'", ImageView.class);
    fragment.mFragmentBackground = Utils.findRequiredView(source, 2131363154, "field 'mFragmentBackground'");
    fragment.mPrimeRedDot = Utils.findRequiredView(source, 2131364228, "field 'mPrimeRedDot'");
    fragment.mTopIconsTable = Utils.findRequiredViewAsType(source, 2131363174, "field 'mTopIconsTable'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131363165, "field 'mPrimeNoAdView' and method 'onPrimeNoAdEntrance'");
    fragment.mPrimeNoAdView = view;
    primeNoAdEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onPrimeNoAdEntrance();
      }
    });
    fragment.mPrimeNoAdText = Utils.findRequiredViewAsType(source, 2131363690, "field 'mPrimeNoAdText'", TextView.class);
    fragment.optionsLayout = Utils.findRequiredViewAsType(source, 2131362758, "field 'optionsLayout'", LinearLayout.class);
    fragment.mSpecialEventMsgLottie = Utils.findRequiredViewAsType(source, 2131362885, "field 'mSpecialEventMsgLottie'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, 2131362162, "field 'mTestExitBtn' and method 'onExitMatchBtnClicked'");
    fragment.mTestExitBtn = Utils.castView(view, 2131362162, "field 'mTestExitBtn'", ImageView.class);
    exitMatchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onExitMatchBtnClicked(p0);
      }
    });
    fragment.startMatchViewWrapper = Utils.findRequiredView(source, 2131362123, "field 'startMatchViewWrapper'");
    fragment.mInputTempView = Utils.findRequiredView(source, 2131364238, "field 'mInputTempView'");
    fragment.mPreviewCardContainer = Utils.findRequiredViewAsType(source, 2131362183, "field 'mPreviewCardContainer'", FrameLayout.class);
    fragment.mPreviewLayer = Utils.findRequiredView(source, 2131362619, "field 'mPreviewLayer'");
    fragment.mUserMoney = Utils.findRequiredViewAsType(source, 2131363661, "field 'mUserMoney'", TextView.class);
    view = Utils.findRequiredView(source, 2131362368, "field 'mDailyTaskEntrance' and method 'onDailyTaskClick'");
    fragment.mDailyTaskEntrance = view;
    dailyTaskEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onDailyTaskClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362667, "field 'mStoreEntrance' and method 'onStoreClick'");
    fragment.mStoreEntrance = view;
    storeEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onStoreClick(p0);
      }
    });
    fragment.mStoreDefaultIcon = Utils.findRequiredView(source, 2131362386, "field 'mStoreDefaultIcon'");
    fragment.mStoreLimitIcon = Utils.findRequiredView(source, 2131362387, "field 'mStoreLimitIcon'");
    fragment.mStoreRedDot = Utils.findRequiredView(source, 2131364227, "field 'mStoreRedDot'");
    fragment.mLlVcpFreeTrailCount = Utils.findRequiredView(source, 2131362846, "field 'mLlVcpFreeTrailCount'");
    fragment.mTvVcpFreeTrailCountTime = Utils.findRequiredViewAsType(source, 2131364139, "field 'mTvVcpFreeTrailCountTime'", TextView.class);
    fragment.mStartGuideAnim = Utils.findRequiredView(source, 2131361879, "field 'mStartGuideAnim'");
    view = Utils.findRequiredView(source, 2131363136, "field 'mBeautyEntrance' and method 'onBeautyClick'");
    fragment.mBeautyEntrance = view;
    beautyEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onBeautyClick();
      }
    });
    fragment.mMissionRewardCount = Utils.findRequiredViewAsType(source, 2131363675, "field 'mMissionRewardCount'", TextView.class);
    fragment.mBeautyDot = Utils.findRequiredView(source, 2131362306, "field 'mBeautyDot'");
    // Only a handler is bound here; the fragment gets no field for this view, so primeBtnView is
    // the only reference used to clear its listener.
    view = Utils.findRequiredView(source, 2131363158, "method 'onPrimeBtnClick'");
    primeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onPrimeBtnClick();
      }
    });
    // Same pattern as the prime button: recentBtnView exists only so unbind can detach the
    // onRecentClick listener.
    view = Utils.findRequiredView(source, 2131363195, "method 'onRecentClick'");
    recentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onRecentClick();
      }
    });
  }

  /**
   * Clears the binding in two phases: it nulls every fragment field the constructor filled, then
   * removes each listener from the view it was set on.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiscoverMainFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling fragment before the clearing steps means a second call fails at the check above,
    // even if a later step threw.
    this.fragment = null;

    // Fragment fields are nulled so the fragment no longer references the torn-down view
    // hierarchy.
    target.mRemoteView = null;
    target.fullLayoutHit = null;
    target.mTouchableView = null;
    target.mInputLayout = null;
    target.mEditChatMessage = null;
    target.mBtnChatMessage = null;
    target.mMatchExitView = null;
    target.noNetworkTipView = null;
    target.mLocalPreView = null;
    target.mPrimeTipText = null;
    target.mPrimeTipView = null;
    target.mWaveView = null;
    target.mStartMiddleToast = null;
    target.mNoFaceToast = null;
    target.mToastStartIcon = null;
    target.mToastEndIcon = null;
    target.mFragmentBackground = null;
    target.mPrimeRedDot = null;
    target.mTopIconsTable = null;
    target.mPrimeNoAdView = null;
    target.mPrimeNoAdText = null;
    target.optionsLayout = null;
    target.mSpecialEventMsgLottie = null;
    target.mTestExitBtn = null;
    target.startMatchViewWrapper = null;
    target.mInputTempView = null;
    target.mPreviewCardContainer = null;
    target.mPreviewLayer = null;
    target.mUserMoney = null;
    target.mDailyTaskEntrance = null;
    target.mStoreEntrance = null;
    target.mStoreDefaultIcon = null;
    target.mStoreLimitIcon = null;
    target.mStoreRedDot = null;
    target.mLlVcpFreeTrailCount = null;
    target.mTvVcpFreeTrailCountTime = null;
    target.mStartGuideAnim = null;
    target.mBeautyEntrance = null;
    target.mMissionRewardCount = null;
    target.mBeautyDot = null;

    // The anonymous listeners capture the fragment, so each is set to null on its view; otherwise
    // the views would keep the fragment reachable.
    fullLayoutHitView.setOnClickListener(null);
    fullLayoutHitView = null;
    ((TextView) chatMessageEditView).setOnEditorActionListener(null);
    // The edit text had three listeners; the editor-action and focus listeners are cleared by
    // setting null, while the watcher needs its saved instance to be removed.
    chatMessageEditView.setOnFocusChangeListener(null);
    ((TextView) chatMessageEditView).removeTextChangedListener(chatMessageTextWatcher);
    // The watcher field is nulled only after removal, because removeTextChangedListener needs that
    // exact instance.
    chatMessageTextWatcher = null;
    chatMessageEditView = null;
    chatSendButtonView.setOnClickListener(null);
    chatSendButtonView = null;
    matchExitView.setOnClickListener(null);
    matchExitView = null;
    localPreviewView.setOnClickListener(null);
    localPreviewView = null;
    primeTipTextView.setOnClickListener(null);
    primeTipTextView = null;
    primeNoAdEntranceView.setOnClickListener(null);
    primeNoAdEntranceView = null;
    exitMatchButtonView.setOnClickListener(null);
    exitMatchButtonView = null;
    dailyTaskEntranceView.setOnClickListener(null);
    dailyTaskEntranceView = null;
    storeEntranceView.setOnClickListener(null);
    storeEntranceView = null;
    beautyEntranceView.setOnClickListener(null);
    beautyEntranceView = null;
    primeBtnView.setOnClickListener(null);
    primeBtnView = null;
    recentBtnView.setOnClickListener(null);
    recentBtnView = null;
  }
}
