/*
 * Binds the call screen of VideoCallActivity. The constructor looks up every required view by id
 * and assigns it to the activity's fields. It also attaches listeners that pass user actions to
 * the activity's handlers: debounced clicks for the mini close button, send button, message
 * notice, banner close and accept button, plus an editor-action listener, a focus listener and a
 * text watcher on the chat input. Views with listeners, and the watcher, are kept in this binding
 * so that unbind can null every activity field and remove each listener. Build on the UI thread,
 * and unbind once.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.quasaza.chacha.R;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftDisplayView;
import com.quasaza.chacha.app.view.StopWatchView;
import com.quasaza.chacha.app.widget.roomchat.SlideWrapperView;
import com.quasaza.chacha.app.widget.swipecard.loading.RadarView;

import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCallActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null to detect a repeated call.
     */
    private VideoCallActivity target;

    private View closeBtnView;

    private View editChatMessageView;

    /**
     * Kept because removeTextChangedListener needs the same instance that was added; without it
     * unbind could not detach the watcher.
     */
    private TextWatcher messageWatcher;

    private View sendMessageView;

    private View messageNoticeView;

    private View closeBannerView;

    private View acceptBtnView;

    @UiThread
    public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, with the quoted field name in the message, if the id is absent or
        // the view has another type, so the layout must contain every id bound here.
        target.fullLayout = Utils.findRequiredViewAsType(source, R.id.full_layout, "field 'fullLayout'", FrameLayout.class);
        target.miniLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'miniLayout'", FrameLayout.class);
        target.mUpRemoteView = Utils.findRequiredViewAsType(source, R.id.up_preview_layout, "field 'mUpRemoteView'", FrameLayout.class);
        target.mEnterBackgroundDes = Utils.findRequiredViewAsType(source, R.id.enter_background_des, "field 'mEnterBackgroundDes'", TextView.class);
        // For a view that is both a field and a click target, findRequiredView fetches the untyped
        // View, castView type-checks it for the field, and the untyped reference gets the listener
        // and is remembered for unbind.
        view = Utils.findRequiredView(source, R.id.mini_close_btn, "field 'closeBtn' and method 'onCloseBtnClicked'");
        target.closeBtn = Utils.castView(view, R.id.mini_close_btn, "field 'closeBtn'", ImageView.class);
        closeBtnView = view;
        // Debounced, so a fast double tap reaches onCloseBtnClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseBtnClicked();
            }
        });
        target.status = Utils.findRequiredViewAsType(source, R.id.video_call_status, "field 'status'", TextView.class);
        target.mMatchRadar = Utils.findRequiredViewAsType(source, R.id.match_radar, "field 'mMatchRadar'", RadarView.class);
        target.mMatchAnimation = Utils.findRequiredViewAsType(source, R.id.match_animation, "field 'mMatchAnimation'", LottieAnimationView.class);
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.flow_animation, "field 'mLottieAnimationView'", LottieAnimationView.class);
        // Stored as a plain View, so only presence is checked, not type.
        target.mConnectLayer = Utils.findRequiredView(source, R.id.connect_layer, "field 'mConnectLayer'");
        target.pcgWaitingCountdown = Utils.findRequiredViewAsType(source, R.id.pcg_waiting_countdown, "field 'pcgWaitingCountdown'", TextView.class);
        target.pcgRecommendView = Utils.findRequiredViewAsType(source, R.id.rl_pc_recommend, "field 'pcgRecommendView'", PcGirlRecommendView.class);
        target.mTouchableView = Utils.findRequiredViewAsType(source, R.id.chat_messages_layout, "field 'mTouchableView'", LinearLayout.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", LinearLayout.class);
        // One EditText carries three callbacks; the description lists all of them so that a
        // missing id reports every binding that depends on it.
        view = Utils.findRequiredView(source, R.id.et_chat_message, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
        target.mEditChatMessage = Utils.castView(view, R.id.et_chat_message, "field 'mEditChatMessage'", EditText.class);
        editChatMessageView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The handler's boolean goes straight back to the framework; true tells TextView
                // the IME action was consumed.
                return target.onEditImeOptionsClick(p0, p1, p2);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // Tracker.h receives the same view and flag before the activity's handler runs on
                // every focus change.
                Tracker.h(p0, p1);
                // castParam casts argument 0 to EditText and throws, naming onFocusChange and
                // onInputFocusChanged, if it is not one.
                target.onInputFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), p1);
            }
        });
        messageWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Fires on every change to the text, including changes made from code through
                // setText, not only on typing.
                target.onInputMessageChanged();
            }

            // Only onTextChanged is forwarded; the other two callbacks are required by TextWatcher
            // and do nothing.
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(messageWatcher);
        view = Utils.findRequiredView(source, R.id.bt_chat_message, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
        target.mBtnChatMessage = Utils.castView(view, R.id.bt_chat_message, "field 'mBtnChatMessage'", ImageButton.class);
        sendMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so the handler receives the send button itself.
                target.onSendMessageBtnClicked(p0);
            }
        });
        target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.send_gift_success_view, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
        target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.chat_messages, "field 'mChatMessagesView'", RecyclerView.class);
        target.mSlideWrapper = Utils.findRequiredViewAsType(source, R.id.slide_wrapper, "field 'mSlideWrapper'", SlideWrapperView.class);
        target.mSlideContent = Utils.findRequiredView(source, R.id.slide_content, "field 'mSlideContent'");
        view = Utils.findRequiredView(source, R.id.tv_message_notice, "field 'mMessageCountNotice' and method 'onMessageNoticeClick'");
        target.mMessageCountNotice = Utils.castView(view, R.id.tv_message_notice, "field 'mMessageCountNotice'", TextView.class);
        messageNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageNoticeClick();
            }
        });
        target.feeLayout = Utils.findRequiredView(source, R.id.fee_layout, "field 'feeLayout'");
        target.feeTextView = Utils.findRequiredViewAsType(source, R.id.fee_text_view, "field 'feeTextView'", TextView.class);
        target.feeDiscountTextView = Utils.findRequiredViewAsType(source, R.id.discount_text_view, "field 'feeDiscountTextView'", TextView.class);
        target.mSpecialEventMsgLottie = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mSpecialEventMsgLottie'", LottieAnimationView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDuration'", StopWatchView.class);
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerLayout'", Banner.class);
        view = Utils.findRequiredView(source, R.id.iv_close_banner, "field 'ivCloseBanner' and method 'closeBanner'");
        // ivCloseBanner is a plain View field, so no castView step is needed.
        target.ivCloseBanner = view;
        closeBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeBanner();
            }
        });
        target.mInputTempView = Utils.findRequiredView(source, R.id.input_temp_view, "field 'mInputTempView'");
        target.mChatMessageHeightView = Utils.findRequiredView(source, R.id.chat_message_height_view, "field 'mChatMessageHeightView'");
        target.mRoomWaterMark = Utils.findRequiredView(source, R.id.room_water_mark, "field 'mRoomWaterMark'");
        target.mAvatarContent = Utils.findRequiredView(source, R.id.avatar_layout, "field 'mAvatarContent'");
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", CircleImageView.class);
        target.mPcRecommendContent = Utils.findRequiredView(source, R.id.pc_recommend_content_layout, "field 'mPcRecommendContent'");
        target.mExitBg = Utils.findRequiredView(source, R.id.exit_bg, "field 'mExitBg'");
        view = Utils.findRequiredView(source, R.id.iv_call_endto_accept, "field 'mAcceptBtn' and method 'onBehalfAnchorAcceptClick'");
        // Like ivCloseBanner, mAcceptBtn is untyped, so the found view is assigned directly.
        target.mAcceptBtn = view;
        acceptBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler receives the clicked accept view.
                target.onBehalfAnchorAcceptClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCallActivity target = this.target;
        // A second unbind throws here instead of calling methods on listener views that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so the check above catches any later call.
        this.target = null;

        // The activity's references to the layout are dropped; activity code that runs after
        // unbind must not rely on these fields.
        target.fullLayout = null;
        target.miniLayout = null;
        target.mUpRemoteView = null;
        target.mEnterBackgroundDes = null;
        target.closeBtn = null;
        target.status = null;
        target.mMatchRadar = null;
        target.mMatchAnimation = null;
        target.mLottieAnimationView = null;
        target.mConnectLayer = null;
        target.pcgWaitingCountdown = null;
        target.pcgRecommendView = null;
        target.mTouchableView = null;
        target.mInputLayout = null;
        target.mEditChatMessage = null;
        target.mBtnChatMessage = null;
        target.mSendGiftSuccessView = null;
        target.mChatMessagesView = null;
        target.mSlideWrapper = null;
        target.mSlideContent = null;
        target.mMessageCountNotice = null;
        target.feeLayout = null;
        target.feeTextView = null;
        target.feeDiscountTextView = null;
        target.mSpecialEventMsgLottie = null;
        target.mDuration = null;
        target.bannerLayout = null;
        target.ivCloseBanner = null;
        target.mInputTempView = null;
        target.mChatMessageHeightView = null;
        target.mRoomWaterMark = null;
        target.mAvatarContent = null;
        target.mAvatar = null;
        target.mPcRecommendContent = null;
        target.mExitBg = null;
        target.mAcceptBtn = null;

        // Each anonymous listener captures target, so removing it from its view keeps the views
        // from holding the activity.
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        ((TextView) editChatMessageView).setOnEditorActionListener(null);
        editChatMessageView.setOnFocusChangeListener(null);
        ((TextView) editChatMessageView).removeTextChangedListener(messageWatcher);
        // Nulled only after removal, since removeTextChangedListener needed both the view and the
        // watcher.
        messageWatcher = null;
        editChatMessageView = null;
        sendMessageView.setOnClickListener(null);
        sendMessageView = null;
        messageNoticeView.setOnClickListener(null);
        messageNoticeView = null;
        closeBannerView.setOnClickListener(null);
        closeBannerView = null;
        // The accept view is the last listener view cleared; after this no binding field
        // references the layout.
        acceptBtnView.setOnClickListener(null);
        acceptBtnView = null;
    }
}
