/*
 * Connects VideoAnswerActivity's view fields to views found by resource id under a root view, and
 * routes clicks, editor actions, focus changes and text edits from those views to the activity's
 * handler methods. The constructor does every lookup with ButterKnife's required-view helpers, so
 * a root missing any listed id, or holding a view of the wrong type, makes it throw. Each view
 * that gets a listener is also stored in this binding, and so is the chat input's TextWatcher.
 * unbind then nulls all the activity fields, detaches each listener through those stored views,
 * and throws IllegalStateException if it is called a second time.
 */
package com.quasaza.chacha.app.mvp.videoanswer;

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

public class VideoAnswerActivity_ViewBinding implements Unbinder {
    private VideoAnswerActivity target;
    private View rejectBtnView;
    private View acceptBtnView;
    private View editChatMessageView;
    /**
     * Held so that unbind can pass this same instance to removeTextChangedListener; a new watcher
     * there would not match the one registered, and it would stay attached.
     */
    private TextWatcher editChatMessageWatcher;
    private View btnChatMessageView;
    private View messageCountNoticeView;
    private View closeBannerView;

    @UiThread
    public VideoAnswerActivity_ViewBinding(final VideoAnswerActivity videoAnswerActivity, View view) {
        this.target = videoAnswerActivity;
        videoAnswerActivity.status = Utils.findRequiredViewAsType(view, 2131364190, "field 'status'", TextView.class);
        // The view is first fetched untyped for the listener and the stored field, then cast into
        // the activity's ImageView field; castView throws if the view is not an ImageView.
        View rejectBtn = Utils.findRequiredView(view, 2131364189, "field 'rejectBtn' and method 'onRejectBtnClicked'");
        videoAnswerActivity.rejectBtn = Utils.castView(rejectBtn, 2131364189, "field 'rejectBtn'", ImageView.class);
        this.rejectBtnView = rejectBtn;
        rejectBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // onRejectBtnClicked takes no argument, whereas accept passes the tapped view
                // through to its handler.
                videoAnswerActivity.onRejectBtnClicked();
            }
        });
        View acceptBtn = Utils.findRequiredView(view, 2131364184, "field 'acceptBtn' and method 'onAcceptBtnClicked'");
        videoAnswerActivity.acceptBtn = Utils.castView(acceptBtn, 2131364184, "field 'acceptBtn'", ImageView.class);
        this.acceptBtnView = acceptBtn;
        acceptBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                videoAnswerActivity.onAcceptBtnClicked(view2);
            }
        });
        videoAnswerActivity.fullLayout = Utils.findRequiredViewAsType(view, 2131364186, "field 'fullLayout'", FrameLayout.class);
        videoAnswerActivity.miniLayout = Utils.findRequiredViewAsType(view, 2131364188, "field 'miniLayout'", FrameLayout.class);
        videoAnswerActivity.mUpRemoteView = Utils.findRequiredViewAsType(view, 2131362197, "field 'mUpRemoteView'", FrameLayout.class);
        videoAnswerActivity.mEnterBackgroundDes = Utils.findRequiredViewAsType(view, 2131364150, "field 'mEnterBackgroundDes'", TextView.class);
        videoAnswerActivity.mLottieAnimationView = Utils.findRequiredViewAsType(view, 2131362859, "field 'mLottieAnimationView'", LottieAnimationView.class);
        // mAvatarContent is bound as a plain View with no type check, as are several later fields
        // such as feeLayout, mSlideContent and the three views near the end.
        videoAnswerActivity.mAvatarContent = Utils.findRequiredView(view, 2131363246, "field 'mAvatarContent'");
        videoAnswerActivity.mMatchAnimation = Utils.findRequiredViewAsType(view, 2131364187, "field 'mMatchAnimation'", LottieAnimationView.class);
        videoAnswerActivity.mRadarView = Utils.findRequiredViewAsType(view, 2131363274, "field 'mRadarView'", RadarView.class);
        videoAnswerActivity.mRadarBackgroundView = Utils.findRequiredView(view, 2131362777, "field 'mRadarBackgroundView'");
        videoAnswerActivity.mTouchableView = Utils.findRequiredViewAsType(view, 2131362596, "field 'mTouchableView'", LinearLayout.class);
        videoAnswerActivity.mInputLayout = Utils.findRequiredViewAsType(view, 2131362591, "field 'mInputLayout'", LinearLayout.class);
        // A single view feeds three handlers: editor actions, focus changes and text changes, each
        // added with its own listener below.
        View editChatMessage = Utils.findRequiredView(view, 2131362144, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
        videoAnswerActivity.mEditChatMessage = Utils.castView(editChatMessage, 2131362144, "field 'mEditChatMessage'", EditText.class);
        this.editChatMessageView = editChatMessage;
        ((TextView) editChatMessage).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return videoAnswerActivity.onEditImeOptionsClick(textView, actionId, keyEvent);
            }
        });
        // The focus listener is not debounced, so each gain and each loss of focus reaches the
        // activity.
        editChatMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view2, boolean z) {
                Tracker.h(view2, z);
                // castParam checks that the focused view is an EditText before passing it on; if
                // it is not, it throws an IllegalStateException naming the listener and handler
                // methods.
                videoAnswerActivity.onInputFocusChanged(Utils.castParam(view2, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), z);
            }
        });
        // Only onTextChanged forwards, and it drops every argument, so the activity is told once
        // per text change and must read the field itself to see the new content.
        this.editChatMessageWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                videoAnswerActivity.onInputMessageChanged();
            }
        };
        ((TextView) editChatMessage).addTextChangedListener(this.editChatMessageWatcher);
        // This send button and the message notice and close-banner views below all use debounced
        // click listeners, like the reject and accept buttons.
        View btnChatMessage = Utils.findRequiredView(view, 2131362262, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
        videoAnswerActivity.mBtnChatMessage = Utils.castView(btnChatMessage, 2131362262, "field 'mBtnChatMessage'", ImageButton.class);
        this.btnChatMessageView = btnChatMessage;
        btnChatMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The tapped view is passed to onSendMessageBtnClicked; the notice and
                // close-banner handlers below receive no argument.
                videoAnswerActivity.onSendMessageBtnClicked(view2);
            }
        });
        videoAnswerActivity.mSendGiftSuccessView = Utils.findRequiredViewAsType(view, 2131364178, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
        videoAnswerActivity.mChatMessagesView = Utils.findRequiredViewAsType(view, 2131363266, "field 'mChatMessagesView'", RecyclerView.class);
        videoAnswerActivity.mSlideWrapper = Utils.findRequiredViewAsType(view, 2131363224, "field 'mSlideWrapper'", SlideWrapperView.class);
        videoAnswerActivity.mSlideContent = Utils.findRequiredView(view, 2131363223, "field 'mSlideContent'");
        View messageCountNotice = Utils.findRequiredView(view, 2131363891, "field 'mMessageCountNotice' and method 'onMessageNoticeClick'");
        videoAnswerActivity.mMessageCountNotice = Utils.castView(messageCountNotice, 2131363891, "field 'mMessageCountNotice'", TextView.class);
        this.messageCountNoticeView = messageCountNotice;
        messageCountNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                videoAnswerActivity.onMessageNoticeClick();
            }
        });
        videoAnswerActivity.feeLayout = Utils.findRequiredView(view, 2131362849, "field 'feeLayout'");
        videoAnswerActivity.feeTextView = Utils.findRequiredViewAsType(view, 2131364148, "field 'feeTextView'", TextView.class);
        videoAnswerActivity.feeDiscountTextView = Utils.findRequiredViewAsType(view, 2131364149, "field 'feeDiscountTextView'", TextView.class);
        videoAnswerActivity.mSpecialEventMsgLottie = Utils.findRequiredViewAsType(view, 2131362885, "field 'mSpecialEventMsgLottie'", LottieAnimationView.class);
        videoAnswerActivity.mDuration = Utils.findRequiredViewAsType(view, 2131363396, "field 'mDuration'", StopWatchView.class);
        videoAnswerActivity.bannerLayout = Utils.findRequiredViewAsType(view, 2131361897, "field 'bannerLayout'", Banner.class);
        // ivCloseBanner is stored as a plain View, so the field gets no type check.
        View closeBanner = Utils.findRequiredView(view, 2131362298, "field 'ivCloseBanner' and method 'closeBanner'");
        videoAnswerActivity.ivCloseBanner = closeBanner;
        this.closeBannerView = closeBanner;
        closeBanner.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                videoAnswerActivity.closeBanner();
            }
        });
        // mInputTempView, mChatMessageHeightView and mRoomWaterMark are bound as plain Views with
        // no type check.
        videoAnswerActivity.mInputTempView = Utils.findRequiredView(view, 2131364238, "field 'mInputTempView'");
        videoAnswerActivity.mChatMessageHeightView = Utils.findRequiredView(view, 2131363143, "field 'mChatMessageHeightView'");
        videoAnswerActivity.mRoomWaterMark = Utils.findRequiredView(view, 2131362506, "field 'mRoomWaterMark'");
        videoAnswerActivity.mAvatar = Utils.findRequiredViewAsType(view, 2131362548, "field 'mAvatar'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taken into a local before target is cleared, so the fields can still be nulled through
        // it; a null target means unbind has already run.
        VideoAnswerActivity videoAnswerActivity = this.target;
        if (videoAnswerActivity != null) {
            this.target = null;
            // Every field the constructor set is cleared, so the activity keeps no references to
            // these views after unbinding.
            videoAnswerActivity.status = null;
            videoAnswerActivity.rejectBtn = null;
            videoAnswerActivity.acceptBtn = null;
            videoAnswerActivity.fullLayout = null;
            videoAnswerActivity.miniLayout = null;
            videoAnswerActivity.mUpRemoteView = null;
            videoAnswerActivity.mEnterBackgroundDes = null;
            videoAnswerActivity.mLottieAnimationView = null;
            videoAnswerActivity.mAvatarContent = null;
            videoAnswerActivity.mMatchAnimation = null;
            videoAnswerActivity.mRadarView = null;
            videoAnswerActivity.mRadarBackgroundView = null;
            videoAnswerActivity.mTouchableView = null;
            videoAnswerActivity.mInputLayout = null;
            videoAnswerActivity.mEditChatMessage = null;
            videoAnswerActivity.mBtnChatMessage = null;
            videoAnswerActivity.mSendGiftSuccessView = null;
            videoAnswerActivity.mChatMessagesView = null;
            videoAnswerActivity.mSlideWrapper = null;
            videoAnswerActivity.mSlideContent = null;
            videoAnswerActivity.mMessageCountNotice = null;
            videoAnswerActivity.feeLayout = null;
            videoAnswerActivity.feeTextView = null;
            videoAnswerActivity.feeDiscountTextView = null;
            videoAnswerActivity.mSpecialEventMsgLottie = null;
            videoAnswerActivity.mDuration = null;
            videoAnswerActivity.bannerLayout = null;
            videoAnswerActivity.ivCloseBanner = null;
            videoAnswerActivity.mInputTempView = null;
            videoAnswerActivity.mChatMessageHeightView = null;
            videoAnswerActivity.mRoomWaterMark = null;
            videoAnswerActivity.mAvatar = null;
            // Listeners are detached through the views stored in this binding, because the
            // activity's fields were nulled above; each stored view is then dropped as well.
            this.rejectBtnView.setOnClickListener(null);
            this.rejectBtnView = null;
            this.acceptBtnView.setOnClickListener(null);
            this.acceptBtnView = null;
            ((TextView) this.editChatMessageView).setOnEditorActionListener(null);
            this.editChatMessageView.setOnFocusChangeListener(null);
            ((TextView) this.editChatMessageView).removeTextChangedListener(this.editChatMessageWatcher);
            // The watcher is nulled only after removeTextChangedListener has used it; nulling it
            // first would pass null and leave the original watcher attached.
            this.editChatMessageWatcher = null;
            this.editChatMessageView = null;
            this.btnChatMessageView.setOnClickListener(null);
            this.btnChatMessageView = null;
            this.messageCountNoticeView.setOnClickListener(null);
            this.messageCountNoticeView = null;
            this.closeBannerView.setOnClickListener(null);
            this.closeBannerView = null;
            return;
        }
        // Reached when unbind runs a second time, after target was already set to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
