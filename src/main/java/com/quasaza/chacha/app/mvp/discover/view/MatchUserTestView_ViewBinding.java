/*
 * ButterKnife binding for MatchUserTestView. The constructor looks up views by id in source,
 * stores 32 of them in the target's fields and attaches debounced click listeners to ten, each
 * forwarding to one target method. The ten clickable views are also kept in this object's private
 * fields, so unbind can detach their listeners after the target's fields are nulled. All lookups
 * happen in the constructor, so a missing required id makes binding fail at once. unbind can
 * succeed only once.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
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
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftDisplayView;
import com.quasaza.chacha.app.widget.roomchat.SlideWrapperView;

import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchUserTestView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; null marks a binding that is already
     * cleared.
     */
    private MatchUserTestView target;

    /**
     * Clickable views are held here rather than only in target, because unbind nulls target's
     * fields before it removes listeners, and two of them, btn_beauty and root_avatar, have no
     * target field.
     */
    private View viewSendMessage;

    private View viewReport;

    private View viewAddFriend;

    private View viewGift;

    private View viewMessageCountNotice;

    private View viewCloseBanner;

    private View viewSwitchCamera;

    private View viewFriendlyScore;

    private View viewBeauty;

    private View viewAvatar;

    /**
     * target is final so the anonymous listeners can call its handler methods, and they keep a
     * reference to it until unbind detaches them.
     */
    @UiThread
    public MatchUserTestView_ViewBinding(final MatchUserTestView target, View source) {
        this.target = target;

        // Reused for each view that needs both a lookup and a listener.
        View view;
        // The description names both the field and the handler, and it is used in the exception
        // thrown when the id is not in source.
        view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'mSendMessageBtn' and method 'onSendMsgClick'");
        // Stored as a plain View with no cast.
        target.mSendMessageBtn = view;
        viewSendMessage = view;
        // DebouncingOnClickListener ignores clicks that follow before its posted re-enable runs,
        // so a quick double tap calls onSendMsgClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendMsgClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_report, "field 'mReportBtn' and method 'onReportUser'");
        // castView checks that the view already found is an ImageView, and the uncast reference
        // still receives the listener.
        target.mReportBtn = Utils.castView(view, R.id.btn_report, "field 'mReportBtn'", ImageView.class);
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReportUser();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_friend, "field 'mAddFriendBtn' and method 'onLikeRequestClick'");
        target.mAddFriendBtn = view;
        viewAddFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLikeRequestClick();
            }
        });
        // Field-only binding: the like Lottie view gets no click handler.
        target.mlikeLottie = Utils.findRequiredViewAsType(source, R.id.lottie_like, "field 'mlikeLottie'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.btn_send_gift, "field 'mGiftBtn' and method 'onGiftClick'");
        target.mGiftBtn = Utils.castView(view, R.id.btn_send_gift, "field 'mGiftBtn'", ImageView.class);
        viewGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGiftClick();
            }
        });
        // Field-only bindings run from here through mSlideContent, and findRequiredViewAsType both
        // finds and casts, throwing if either step fails.
        target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.layout_gift_display, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
        target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.chat_messages, "field 'mChatMessagesView'", RecyclerView.class);
        target.mSlideHelper = Utils.findRequiredViewAsType(source, R.id.scroll_helper, "field 'mSlideHelper'", SlideWrapperView.class);
        target.mSlideContent = Utils.findRequiredView(source, R.id.slide_content, "field 'mSlideContent'");
        // The notice text view is both a field and clickable, so it follows the find, cast, keep
        // and listen steps.
        view = Utils.findRequiredView(source, R.id.message_count_notice, "field 'mMessageCountNotice' and method 'onMessageNoticeClick'");
        target.mMessageCountNotice = Utils.castView(view, R.id.message_count_notice, "field 'mMessageCountNotice'", TextView.class);
        viewMessageCountNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageNoticeClick();
            }
        });
        // The block below binds display-only views, and none of them gets a listener.
        target.mToolView = Utils.findRequiredView(source, R.id.ll_tools, "field 'mToolView'");
        target.mLikeTip = Utils.findRequiredView(source, R.id.tip_like, "field 'mLikeTip'");
        target.mLikeTipMsg = Utils.findRequiredViewAsType(source, R.id.tv_tip_like, "field 'mLikeTipMsg'", TextView.class);
        target.mMatchUserAvatar = Utils.findRequiredViewAsType(source, R.id.match_avatar, "field 'mMatchUserAvatar'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserName'", TextView.class);
        target.mUserAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mUserAge'", TextView.class);
        target.mUserGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mUserGender'", ImageView.class);
        target.mUserFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mUserFlag'", ImageView.class);
        target.mUserCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mUserCountry'", TextView.class);
        target.ivAvatarFrame = Utils.findRequiredViewAsType(source, R.id.iv_avatar_frame, "field 'ivAvatarFrame'", ImageView.class);
        // bannerLayout is cast to the Banner library type, while the close button below is kept as
        // a plain View.
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_header, "field 'bannerLayout'", Banner.class);
        view = Utils.findRequiredView(source, R.id.iv_close_banner, "field 'ivCloseBanner' and method 'closeBanner'");
        target.ivCloseBanner = view;
        viewCloseBanner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeBanner();
            }
        });
        // mSwitchCameraView stays an uncast View and still forwards clicks to onSwitchCameraClick.
        view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'mSwitchCameraView' and method 'onSwitchCameraClick'");
        target.mSwitchCameraView = view;
        viewSwitchCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchCameraClick();
            }
        });
        // Bound as plain Views with no type check.
        target.mChatMessageHeightView = Utils.findRequiredView(source, R.id.fl_chat_message_height, "field 'mChatMessageHeightView'");
        target.mStageSixUserRoot = Utils.findRequiredView(source, R.id.ll_stage_six_root, "field 'mStageSixUserRoot'");
        target.mLikeTipAvatar = Utils.findRequiredViewAsType(source, R.id.iv_tip_like_avatar, "field 'mLikeTipAvatar'", CircleImageView.class);
        target.mLikeReceiveGroupCAnim = Utils.findRequiredViewAsType(source, R.id.lottie_like_receive, "field 'mLikeReceiveGroupCAnim'", LottieAnimationView.class);
        // Looked up as a plain View, unlike the Lottie view bound just above.
        target.mLikeArrowAnim = Utils.findRequiredView(source, R.id.lottie_like_arrow, "field 'mLikeArrowAnim'");
        view = Utils.findRequiredView(source, R.id.ll_friendly_score, "field 'mLlFriendlyScore' and method 'onLlFriendlyScoreClick'");
        // Cast to LinearLayout for the field, while the click listener sits on the same view.
        target.mLlFriendlyScore = Utils.castView(view, R.id.ll_friendly_score, "field 'mLlFriendlyScore'", LinearLayout.class);
        viewFriendlyScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlFriendlyScoreClick();
            }
        });
        target.mIvFriendly = Utils.findRequiredViewAsType(source, R.id.iv_friendly, "field 'mIvFriendly'", ImageView.class);
        target.mTvFriendlyScore = Utils.findRequiredViewAsType(source, R.id.tv_friendly_score, "field 'mTvFriendlyScore'", TextView.class);
        // Plain View binding; the beauty button below has a separate id.
        target.mBeautyEntrance = Utils.findRequiredView(source, R.id.lottie_entrance, "field 'mBeautyEntrance'");
        // Method-only binding: there is no target field, so viewBeauty is the only reference this
        // class keeps for unbind.
        view = Utils.findRequiredView(source, R.id.btn_beauty, "method 'onBeautyClick'");
        viewBeauty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBeautyClick();
            }
        });
        // The avatar root uses the same method-only binding and forwards to onAvatarClick.
        view = Utils.findRequiredView(source, R.id.root_avatar, "method 'onAvatarClick'");
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        MatchUserTestView target = this.target;
        // A second unbind throws because the first one sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all 32 fields the constructor set, so the target keeps no references to the
        // layout's views.
        target.mSendMessageBtn = null;
        target.mReportBtn = null;
        target.mAddFriendBtn = null;
        target.mlikeLottie = null;
        target.mGiftBtn = null;
        target.mSendGiftSuccessView = null;
        target.mChatMessagesView = null;
        target.mSlideHelper = null;
        target.mSlideContent = null;
        target.mMessageCountNotice = null;
        target.mToolView = null;
        target.mLikeTip = null;
        target.mLikeTipMsg = null;
        target.mMatchUserAvatar = null;
        target.mUserName = null;
        target.mUserAge = null;
        target.mUserGender = null;
        target.mUserFlag = null;
        target.mUserCountry = null;
        target.ivAvatarFrame = null;
        target.bannerLayout = null;
        target.ivCloseBanner = null;
        target.mSwitchCameraView = null;
        target.mChatMessageHeightView = null;
        target.mStageSixUserRoot = null;
        target.mLikeTipAvatar = null;
        target.mLikeReceiveGroupCAnim = null;
        target.mLikeArrowAnim = null;
        target.mLlFriendlyScore = null;
        target.mIvFriendly = null;
        target.mTvFriendlyScore = null;
        target.mBeautyEntrance = null;

        // Detaching each listener drops the anonymous objects that hold target, so the views no
        // longer reach it, and each kept view is then released.
        viewSendMessage.setOnClickListener(null);
        viewSendMessage = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewAddFriend.setOnClickListener(null);
        viewAddFriend = null;
        viewGift.setOnClickListener(null);
        viewGift = null;
        viewMessageCountNotice.setOnClickListener(null);
        viewMessageCountNotice = null;
        viewCloseBanner.setOnClickListener(null);
        viewCloseBanner = null;
        viewSwitchCamera.setOnClickListener(null);
        viewSwitchCamera = null;
        viewFriendlyScore.setOnClickListener(null);
        viewFriendlyScore = null;
        viewBeauty.setOnClickListener(null);
        viewBeauty = null;
        // viewAvatar and viewBeauty are cleared only here, since the target has no field for them.
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
    }
}
