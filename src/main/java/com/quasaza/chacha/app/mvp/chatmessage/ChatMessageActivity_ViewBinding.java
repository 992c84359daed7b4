/*
 * Finds the chat screen's views inside a source view hierarchy, stores them in fields of a
 * ChatMessageActivity, and attaches click, editor-action and text-change listeners that forward to
 * the activity's handler methods. The constructor does every lookup and every listener
 * registration in one pass on the UI thread. A required id that is missing, or a view of the wrong
 * type, makes it throw before the activity can use its fields. The binding keeps its own reference
 * to each view that got a listener, plus the text watcher, so unbind can later detach exactly
 * those listeners. unbind is meant to be called once after construction; it clears the activity's
 * view fields and the listeners, and a second call throws.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.chatmessage.view.ChatMediaLayout;
import com.quasaza.chacha.app.mvp.chatmessage.view.PtrMaterialFrameLayout;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftDisplayView;
import com.quasaza.chacha.app.view.DefaultCommonButton;
import com.jude.rollviewpager.RollPagerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is non-null from construction until unbind, and unbind uses a null value
   * here to detect a repeated call.
   */
  private ChatMessageActivity activity;

  /**
   * This field and the view fields after it hold only views that received a listener, kept so
   * unbind can remove those listeners. The activity's own fields are cleared separately.
   */
  private View purchaseOverlayView;

  private View etInputTextView;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added. A TextView can
   * hold several watchers, so without this reference the watcher could not be removed.
   */
  private TextWatcher inputTextWatcher;

  private View sendView;

  private View titleBackView;

  private View titleMoreView;

  private View matchAvatarView;

  private View supmsgCountView;

  private View inputVideoView;

  private View inputPhotoView;

  private View sendGiftIconView;

  private View backBtnView;

  private View addFriendView;

  private View titleAvatarView;

  private View keyboardEntryView;

  private View emojiEntryView;

  private View greetingView;

  private View contactView;

  /**
   * Both target and source must be non-null, and source must contain every id looked up below. If
   * a lookup throws partway through, fields and listeners assigned before that point stay in
   * place.
   */
  @UiThread
  public ChatMessageActivity_ViewBinding(ChatMessageActivity target, View source) {
    this.activity = target;

    // Reused temporary for each view that gets a listener. It holds the untyped view so the same
    // object can be cast for the activity field and also kept for unbind.
    View view;
    // The quoted description is used only in the exception message, which names the field when the
    // id is absent or the view has another type.
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.chat_message_list_rv, "field 'mPullToRefresh'", PtrMaterialFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_message_inner_list_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputBarView = Utils.findRequiredViewAsType(source, R.id.input_bar_ll, "field 'mInputBarView'", ViewGroup.class);
    // findRequiredView does no type check, so this field is a plain View. The description names
    // both the field and the click handler so a failure points at both.
    view = Utils.findRequiredView(source, R.id.input_bar_purchase_overlay, "field 'mInputBarPurchaseOverlay' and method 'onInputBarPurchaseOverlayClick'");
    target.mInputBarPurchaseOverlay = view;
    purchaseOverlayView = view;
    // A DebouncingOnClickListener drops clicks while a re-enable it posted to the main thread is
    // still pending, and that enabled flag is shared by all such listeners. A quick double tap on
    // send therefore calls onSendMessageClick once, and a tap on another debounced view in the
    // same window is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInputBarPurchaseOverlayClick();
      }
    });
    // The message field gets three registrations: click, IME editor action and text watcher.
    // unbind undoes each of them separately.
    view = Utils.findRequiredView(source, R.id.input_message_message, "field 'mEtInputText', method 'onEditClick', method 'onEditImeOptionsClick', and method 'onInputTextChange'");
    // castView checks the type of the view already found. The untyped reference goes to
    // etInputTextView for use in unbind.
    target.mEtInputText = Utils.castView(view, R.id.input_message_message, "field 'mEtInputText'", EditText.class);
    etInputTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick(v);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The activity's boolean is returned unchanged. True means the IME action was handled, so
        // the TextView skips its default handling of that action.
        return target.onEditImeOptionsClick(v, actionId, event);
      }
    });
    ((TextView) view).addTextChangedListener(inputTextWatcher = new TextWatcher() {
      // Only afterTextChanged forwards to the activity, and it passes the whole Editable after
      // each edit. Typing "hi" calls onInputTextChange twice, first with "h" and then with "hi",
      // and text set from code triggers it in the same way.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onInputTextChange(s);
      }
    });
    // The send icon is debounced like the other clicks, so repeated taps within one main-thread
    // cycle cannot send the same message twice.
    view = Utils.findRequiredView(source, R.id.input_message_send, "field 'mIvInputSend' and method 'onSendMessageClick'");
    target.mIvInputSend = Utils.castView(view, R.id.input_message_send, "field 'mIvInputSend'", ImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onTitleBackClick'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleBackClick();
      }
    });
    // Bound as a plain View with no cast, because only its click is used here.
    view = Utils.findRequiredView(source, R.id.title_more, "field 'mTitleMore' and method 'onTitleMoreClick'");
    target.mTitleMore = view;
    titleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleMoreClick();
      }
    });
    // Views without a listener are assigned directly. They need no cleanup in unbind beyond
    // setting the field to null.
    target.mTitleAvatar = Utils.findRequiredViewAsType(source, R.id.title_avatar, "field 'mTitleAvatar'", CircleImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.title_vip_img, "field 'mTitleVipIcon'", ImageView.class);
    target.mTitleMute = Utils.findRequiredViewAsType(source, R.id.title_mute, "field 'mTitleMute'", ImageView.class);
    target.mPreviewCardContainer = Utils.findRequiredViewAsType(source, R.id.chat_message_preview_card_fl, "field 'mPreviewCardContainer'", FrameLayout.class);
    target.mPreviewLayer = Utils.findRequiredView(source, R.id.preview_layer, "field 'mPreviewLayer'");
    target.mMatchContent = Utils.findRequiredView(source, R.id.match_content, "field 'mMatchContent'");
    target.mMatchDes = Utils.findRequiredViewAsType(source, R.id.match_des, "field 'mMatchDes'", TextView.class);
    target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'mMatchTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.match_content_avatar, "field 'mMatchAvatar' and method 'onMatchAvatarClick'");
    target.mMatchAvatar = Utils.castView(view, R.id.match_content_avatar, "field 'mMatchAvatar'", CircleImageView.class);
    matchAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMatchAvatarClick();
      }
    });
    // This view is looked up by a numeric id instead of a named R constant. It is still required,
    // so the constructor throws if source lacks it.
    target.mRootView = Utils.findRequiredView(source, 2131362627, "field 'mRootView'");
    target.mVideoCallRestrictView = Utils.findRequiredView(source, R.id.video_call_restrict_layout, "field 'mVideoCallRestrictView'");
    target.mRestriction = Utils.findRequiredViewAsType(source, R.id.match_view_init, "field 'mRestriction'", TextView.class);
    target.mInputBar = Utils.findRequiredView(source, R.id.input_ll, "field 'mInputBar'");
    target.mMatchTitle = Utils.findRequiredView(source, R.id.match_title_part, "field 'mMatchTitle'");
    // onSupmsgCountClick receives the clicked view, as onEditClick and onCloseMediaLayout do. The
    // other click handlers take no arguments.
    view = Utils.findRequiredView(source, R.id.supmsg_count, "field 'mSupmsgCount' and method 'onSupmsgCountClick'");
    target.mSupmsgCount = Utils.castView(view, R.id.supmsg_count, "field 'mSupmsgCount'", TextView.class);
    supmsgCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupmsgCountClick(v);
      }
    });
    target.mSupmsgBlock = Utils.findRequiredView(source, R.id.send_supmsg_ll, "field 'mSupmsgBlock'");
    // The video and camera icons in the input bar each forward to their own handler. Both are cast
    // to ImageView for the activity.
    view = Utils.findRequiredView(source, R.id.input_bar_video, "field 'mInputVideoView' and method 'onVideoBarClick'");
    target.mInputVideoView = Utils.castView(view, R.id.input_bar_video, "field 'mInputVideoView'", ImageView.class);
    inputVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoBarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_bar_camera, "field 'mInputPhotoView' and method 'onPhotoBarClick'");
    target.mInputPhotoView = Utils.castView(view, R.id.input_bar_camera, "field 'mInputPhotoView'", ImageView.class);
    inputPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoBarClick();
      }
    });
    // The gift icon stays a plain View. Its red dot is bound later as a separate field without a
    // listener.
    view = Utils.findRequiredView(source, R.id.input_bar_gift, "field 'mSendGiftIcon' and method 'onGiftClick'");
    target.mSendGiftIcon = view;
    sendGiftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftClick();
      }
    });
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.send_gift_success_view, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
    target.mFlMediaLayout = Utils.findRequiredViewAsType(source, R.id.chat_message_media_layout_fl, "field 'mFlMediaLayout'", FrameLayout.class);
    target.mChatMediaLayout = Utils.findRequiredViewAsType(source, R.id.chat_message_media_layout, "field 'mChatMediaLayout'", ChatMediaLayout.class);
    // This back button forwards to onCloseMediaLayout, not to onTitleBackClick, so it is separate
    // from the title bar's back view.
    view = Utils.findRequiredView(source, R.id.iv_back_btn, "field 'ivBackBtn' and method 'onCloseMediaLayout'");
    target.ivBackBtn = Utils.castView(view, R.id.iv_back_btn, "field 'ivBackBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseMediaLayout(v);
      }
    });
    target.mChatOnlineState = Utils.findRequiredView(source, R.id.chat_message_online_state_fl, "field 'mChatOnlineState'");
    target.mSpecialEventMsgLottie = Utils.findRequiredViewAsType(source, R.id.special_event_msg_lottie, "field 'mSpecialEventMsgLottie'", LottieAnimationView.class);
    target.mBeFriendsMsgLottie = Utils.findRequiredViewAsType(source, R.id.be_friends_msg_lottie, "field 'mBeFriendsMsgLottie'", LottieAnimationView.class);
    target.mTitleMoreDot = Utils.findRequiredView(source, R.id.title_more_dot, "field 'mTitleMoreDot'");
    target.mSupmsgPrice = Utils.findRequiredViewAsType(source, R.id.supmsg_price, "field 'mSupmsgPrice'", TextView.class);
    target.mSupmsgFreeTip = Utils.findRequiredViewAsType(source, R.id.supmsg_free_tip, "field 'mSupmsgFreeTip'", TextView.class);
    target.avatorFrameIcon = Utils.findRequiredViewAsType(source, R.id.avator_frame_icon, "field 'avatorFrameIcon'", ImageView.class);
    target.avatorMatchFrameIcon = Utils.findRequiredViewAsType(source, R.id.avator_match_frame_icon, "field 'avatorMatchFrameIcon'", ImageView.class);
    target.avatorMatchIconContent = Utils.findRequiredView(source, R.id.rl_avatar_match_icon, "field 'avatorMatchIconContent'");
    // Cast to DefaultCommonButton. The two add-friend image views bound next get no click listener
    // here.
    view = Utils.findRequiredView(source, R.id.bt_top_add_friend, "field 'btTopAddFriend' and method 'onAddFriendClick'");
    target.btTopAddFriend = Utils.castView(view, R.id.bt_top_add_friend, "field 'btTopAddFriend'", DefaultCommonButton.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddFriendClick();
      }
    });
    target.ivTopAddFriend = Utils.findRequiredViewAsType(source, R.id.iv_top_add_friend, "field 'ivTopAddFriend'", ImageView.class);
    target.ivTopAddedFriend = Utils.findRequiredViewAsType(source, R.id.iv_top_added_friend, "field 'ivTopAddedFriend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_chat_message_title_avatar, "field 'rlChatMessageTitleAvatar' and method 'onTitleAvatarClick'");
    target.rlChatMessageTitleAvatar = Utils.castView(view, R.id.rl_chat_message_title_avatar, "field 'rlChatMessageTitleAvatar'", RelativeLayout.class);
    titleAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleAvatarClick();
      }
    });
    target.mTitlePlaceholder = Utils.findRequiredView(source, R.id.title_placeholder, "field 'mTitlePlaceholder'");
    // The keyboard and emoji entries have separate handlers. The emoji entry is cast to
    // LottieAnimationView so the activity can drive its animation.
    view = Utils.findRequiredView(source, R.id.keyboard_entry, "field 'mKeyboardEntry' and method 'onKeyboardEntryClick'");
    target.mKeyboardEntry = view;
    keyboardEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKeyboardEntryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.emoji_entry, "field 'mEmojiEntry' and method 'onEmojiEntryClick'");
    target.mEmojiEntry = Utils.castView(view, R.id.emoji_entry, "field 'mEmojiEntry'", LottieAnimationView.class);
    emojiEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmojiEntryClick();
      }
    });
    target.mInputArea = Utils.findRequiredView(source, R.id.match_input_ll, "field 'mInputArea'");
    target.mMainContent = Utils.findRequiredView(source, R.id.match_content_ll, "field 'mMainContent'");
    target.mGiftRedDot = Utils.findRequiredView(source, R.id.input_bar_gift_red_point, "field 'mGiftRedDot'");
    target.mVcpOfficialTitle = Utils.findRequiredView(source, R.id.msg_content_ll, "field 'mVcpOfficialTitle'");
    target.mTopBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'mTopBanner'", RollPagerView.class);
    target.mHiPlusIcon = Utils.findRequiredView(source, R.id.cover_match_hi_ico_layout, "field 'mHiPlusIcon'");
    target.mContactContent = Utils.findRequiredView(source, R.id.contact_protocol_title, "field 'mContactContent'");
    target.mRecycleTeamMedia = Utils.findRequiredViewAsType(source, R.id.recyclerview_team_media, "field 'mRecycleTeamMedia'", RecyclerView.class);
    // The greeting and contact views are found only so handlers can be attached. The activity gets
    // no field for them, so greetingView and contactView are the only references kept.
    view = Utils.findRequiredView(source, R.id.match_greeting, "method 'onGreetingClick'");
    greetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGreetingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_protocol_title_bt, "method 'onContactClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is set to null before any clearing. A second
    // call then fails at the null check instead of clearing twice.
    ChatMessageActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Each activity field set in the constructor is set to null, so the activity stops holding its
    // views. Activity code that reads these fields afterwards gets null.
    target.mPullToRefresh = null;
    target.mRecyclerView = null;
    target.mInputBarView = null;
    target.mInputBarPurchaseOverlay = null;
    target.mEtInputText = null;
    target.mIvInputSend = null;
    target.mTitleBack = null;
    target.mTitleMore = null;
    target.mTitleAvatar = null;
    target.mTitleName = null;
    target.mTitleVipIcon = null;
    target.mTitleMute = null;
    target.mPreviewCardContainer = null;
    target.mPreviewLayer = null;
    target.mMatchContent = null;
    target.mMatchDes = null;
    target.mMatchTime = null;
    target.mMatchAvatar = null;
    target.mRootView = null;
    target.mVideoCallRestrictView = null;
    target.mRestriction = null;
    target.mInputBar = null;
    target.mMatchTitle = null;
    target.mSupmsgCount = null;
    target.mSupmsgBlock = null;
    target.mInputVideoView = null;
    target.mInputPhotoView = null;
    target.mSendGiftIcon = null;
    target.mSendGiftSuccessView = null;
    target.mFlMediaLayout = null;
    target.mChatMediaLayout = null;
    target.ivBackBtn = null;
    target.mChatOnlineState = null;
    target.mSpecialEventMsgLottie = null;
    target.mBeFriendsMsgLottie = null;
    target.mTitleMoreDot = null;
    target.mSupmsgPrice = null;
    target.mSupmsgFreeTip = null;
    target.avatorFrameIcon = null;
    target.avatorMatchFrameIcon = null;
    target.avatorMatchIconContent = null;
    target.btTopAddFriend = null;
    target.ivTopAddFriend = null;
    target.ivTopAddedFriend = null;
    target.rlChatMessageTitleAvatar = null;
    target.mTitlePlaceholder = null;
    target.mKeyboardEntry = null;
    target.mEmojiEntry = null;
    target.mInputArea = null;
    target.mMainContent = null;
    target.mGiftRedDot = null;
    target.mVcpOfficialTitle = null;
    target.mTopBanner = null;
    target.mHiPlusIcon = null;
    target.mContactContent = null;
    target.mRecycleTeamMedia = null;

    // Each anonymous listener captures target, so removing it from its view stops the view from
    // keeping the activity reachable. Every view field here was non-null after the constructor.
    purchaseOverlayView.setOnClickListener(null);
    purchaseOverlayView = null;
    // The message field had three registrations, so three removals follow: the click listener, the
    // editor-action listener and the stored watcher.
    etInputTextView.setOnClickListener(null);
    ((TextView) etInputTextView).setOnEditorActionListener(null);
    ((TextView) etInputTextView).removeTextChangedListener(inputTextWatcher);
    // Set to null only after removeTextChangedListener has used it, because removal needs the
    // original instance.
    inputTextWatcher = null;
    etInputTextView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleMoreView.setOnClickListener(null);
    titleMoreView = null;
    matchAvatarView.setOnClickListener(null);
    matchAvatarView = null;
    supmsgCountView.setOnClickListener(null);
    supmsgCountView = null;
    inputVideoView.setOnClickListener(null);
    inputVideoView = null;
    inputPhotoView.setOnClickListener(null);
    inputPhotoView = null;
    sendGiftIconView.setOnClickListener(null);
    sendGiftIconView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    titleAvatarView.setOnClickListener(null);
    titleAvatarView = null;
    keyboardEntryView.setOnClickListener(null);
    keyboardEntryView = null;
    emojiEntryView.setOnClickListener(null);
    emojiEntryView = null;
    // The greeting and contact listeners are removed as well, even though the activity never had
    // fields for these views.
    greetingView.setOnClickListener(null);
    greetingView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
