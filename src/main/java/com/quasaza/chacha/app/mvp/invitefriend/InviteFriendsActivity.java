/*
 * Shows a screen of invite options and sends each tap to another activity, an external app share,
 * the clipboard or a Snapchat tip overlay. An InviteFriendPresenter created in onCreate is driven
 * through the activity lifecycle and calls back into showLinks, getLinksDataFailed and
 * showInviteFriends. showLinks stores the response in addFriendsLinks, which the share and copy
 * handlers read, so a tap made before links arrive takes the fallback or skip branch. The Snapchat
 * tip's visibility is shared state: the Snapchat row toggles it, three outer areas hide it, and
 * most handlers check it to log an extra redirect event.
 */
package com.quasaza.chacha.app.mvp.invitefriend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.response.GetAddFriendsLinksResponse;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.mvp.invitebycontact.InviteByContactActivity;
import com.quasaza.chacha.app.mvp.invitebyuser.InviteByUserActivity;
import com.quasaza.chacha.app.util.ActivityEventRegistry;
import com.quasaza.chacha.app.util.AppInstallUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.ViewPaddingUtil;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.view.CustomTitleView;

import java.util.List;

public class InviteFriendsActivity extends BaseActivity2 implements InviteFriendContract.View2 {
    InviteFriendPresenter presenter;
    /**
     * Link handed to the messenger handler whenever no non-empty messenger link has been received.
     */
    public final String defaultInviteUrl = "http://invite.example";
    /**
     * Set only by showLinks; it is null until the presenter delivers links and stays null if
     * loading fails, so each handler null-checks it and its nested entry before use.
     */
    GetAddFriendsLinksResponse addFriendsLinks;

    @BindView(R.id.rl_contacts)
    View mRlContacts;
    @BindView(R.id.rl_messenger)
    View mRlMessenger;
    @BindView(R.id.rl_whats_app)
    View mRlWhatsApp;
    @BindView(R.id.rl_snapchat)
    View mRlSnapchat;
    @BindView(R.id.rl_user_name)
    View mRlUserName;
    @BindView(R.id.rl_more_apps)
    View mRlMoreApps;
    /**
     * Its visibility doubles as a flag: while it is VISIBLE, the contacts, messenger, WhatsApp,
     * user name, more apps and paste handlers each log an extra INVITE_CLICK_SNAP redirect event.
     */
    @BindView(R.id.rl_snapchat_tip)
    View mRlSnapchatTip;
    @BindView(R.id.tv_paste_ok)
    TextView mTvPasteOk;
    @BindView(R.id.tv_copy_toast)
    TextView mTvToast;
    @BindView(R.id.rl_copy_url)
    View mRlCopyUrl;
    @BindView(R.id.custom_my_friends_title_invite_friend_activity)
    CustomTitleView mCustomTitleView;
    @BindView(R.id.ll_add_friend)
    View mRootView;
    @BindView(R.id.ll_bottom_add_friend)
    View mBottomiew;
    @BindView(R.id.ll_add_friend_root)
    View mRootOutsideView;
    @BindView(R.id.tv_gem_tips)
    CustomTextView mTvGemTips;
    @BindView(R.id.invite_friend_des)
    View mInviteFriendDesContent;
    @BindView(R.id.tv_invite_friend_test_des)
    CustomTextView mInviteFriendDes;
    @BindView(R.id.recycle_invite_friend_test_des)
    RecyclerView mInviteFriendRecycle;

    private InviteFriendTestAdapter inviteFriendAdapter;
    /**
     * Read from the intent in onCreate and -1 when the extra is absent; only the value 1 changes
     * behaviour, by picking the downward exit animation.
     */
    private int inviteType;

    /**
     * Close asks the registry to close registered activities and back finishes this one. Both then
     * call exitWithAnimation, because overridePendingTransition only affects the transition that
     * has just been requested.
     */
    private CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onCloseClicked() {
            ActivityEventRegistry.closeAll();
            exitWithAnimation();
        }

        @Override
        public void onBackClicked() {
            super.onBackClicked();
            finish();
            exitWithAnimation();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        // Binding must come before any use of the annotated fields below, such as
        // mInviteFriendRecycle.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so the registry holds this activity only while it
        // exists.
        ActivityEventRegistry.register(this);
        inviteType = getIntent().getIntExtra("DASHBOARD_INTENT_INVITE_FRIEND_KEY", -1);
        inviteFriendAdapter = new InviteFriendTestAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mInviteFriendRecycle.setLayoutManager(linearLayoutManager);
        mInviteFriendRecycle.setAdapter(inviteFriendAdapter);
        // The adapter is created and attached first, so a showInviteFriends callback triggered by
        // the presenter can pass data to inviteFriendAdapter.
        presenter = new InviteFriendPresenter(this, this);
        presenter.onCreate();
        mCustomTitleView.setOnNavigationListener(navigationListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        // The presenter is stopped before super.onStop, which reverses the order used in onStart.
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // Dropped after onDestroy so the activity no longer references the presenter.
        presenter = null;
        ActivityEventRegistry.unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.rl_contacts)
    public void onContactsClicked(View view) {
        IntentUtil.startActivity(this, InviteByContactActivity.class);
        // Called right after the launch so the new screen enters from the right while this one
        // stays in place.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().logEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    /**
     * Uses the server link when the messenger entry has a non-empty link and otherwise
     * defaultInviteUrl, so this handler opens messenger with some link either way.
     */
    @OnClick(R.id.rl_messenger)
    public void onMessengerlicked(View view) {
        // 跳转到messenger
        if (addFriendsLinks != null && addFriendsLinks.getAddFriendMessenger() != null &&
                !TextUtils.isEmpty(addFriendsLinks.getAddFriendMessenger().getLink())) {
            IntentUtil.openMessenger(this, addFriendsLinks.getAddFriendMessenger().getLink());
        } else {
            IntentUtil.openMessenger(this, defaultInviteUrl);
        }
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().logEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    /**
     * Shares the entry's content immediately followed by its link; content "Join me " and link
     * "abc" give "Join me abc". With no usable link nothing is shared, but the transition and
     * logging still run.
     */
    @OnClick(R.id.rl_whats_app)
    public void onWhatsAppClicked(View view) {
        // 跳转到WhatsApp
        if (addFriendsLinks != null && addFriendsLinks.getAddFriendWhatsapp() != null &&
                !TextUtils.isEmpty(addFriendsLinks.getAddFriendWhatsapp().getLink())) {
            IntentUtil.shareToWhatsApp(this, addFriendsLinks.getAddFriendWhatsapp().getContent() + addFriendsLinks.getAddFriendWhatsapp().getLink());
        }
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().logEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    /**
     * The tip is toggled only when the Snapchat package is installed; otherwise the tap has no
     * effect.
     */
    @OnClick(R.id.rl_snapchat)
    public void onSnapchatClicked(View view) {
        // 安装了 snapchat 时显示或隐藏提示
        if (AppInstallUtil.isAppInstalled("com.snapchat.android")) {
            if (mRlSnapchatTip.getVisibility() == View.GONE) {
                mRlSnapchatTip.setVisibility(View.VISIBLE);
            } else {
                mRlSnapchatTip.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.rl_user_name)
    public void onUserNameClicked(View view) {
        IntentUtil.startActivity(this, InviteByUserActivity.class);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().logEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    @OnClick(R.id.rl_more_apps)
    public void onMoreAppsClicked(View view) {
        // 跳转到MoreApps
        if (addFriendsLinks != null && addFriendsLinks.getAddFriendMoreapps() != null &&
                !TextUtils.isEmpty(addFriendsLinks.getAddFriendMoreapps().getLink())) {
            // Same content-plus-link text as the WhatsApp handler, sent to the general share
            // route.
            IntentUtil.shareToMoreApps(this, addFriendsLinks.getAddFriendMoreapps().getContent() + addFriendsLinks.getAddFriendMoreapps().getLink());
        }
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().logEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    /**
     * Copies the Snapchat link when one is present, then opens Snapchat in every case. The
     * copy-and-open event is logged on every tap, and the redirect event is added while the tip is
     * visible.
     */
    @OnClick(R.id.tv_paste_ok)
    public void onPasteOkClicked(View view) {
        if (addFriendsLinks != null && addFriendsLinks.getAddFriendSnapchat() != null &&
                !TextUtils.isEmpty(addFriendsLinks.getAddFriendSnapchat().getLink())) {
            // copy 内容到 剪切板, 然后跳转到 snapchat
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipboardManager.setText(addFriendsLinks.getAddFriendSnapchat().getLink());
            }
        } else {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
            }
        }
        IntentUtil.openSnapchat(this);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
        EventTracker.getInstance().logEvent("INVITE_CLICK_SNAP", "result", "copy and open");
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().logEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    /**
     * These three areas around the tip each act as a cancel by hiding it.
     */
    @OnClick(R.id.ll_add_friend_root)
    public void onPasteCancelClicked(View view) {
        mRlSnapchatTip.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_bottom_add_friend)
    public void onPasteCancelBottomClick(View view) {
        mRlSnapchatTip.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_gem_tips)
    public void onPasteCancel(View view) {
        mRlSnapchatTip.setVisibility(View.GONE);
    }

    /**
     * Copies the copy entry's link when it is present; the confirmation toast is shown in both
     * branches.
     */
    @OnClick(R.id.rl_copy_url)
    public void onCopyUrlClicked(View view) {
        // 复制 link
        if (addFriendsLinks != null && addFriendsLinks.getAddFriendCopy() != null &&
                !TextUtils.isEmpty(addFriendsLinks.getAddFriendCopy().getLink())) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipboardManager.setText(addFriendsLinks.getAddFriendCopy().getLink());
            }
        } else {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
            }
        }
        showCopyToast();
    }

    /**
     * Makes the toast label visible, then fades it from opaque to transparent while moving it up
     * over 500 ms. AnimationSet(false) lets each child keep its own interpolator. The alpha child
     * fills after, so the label stays transparent, and the translate child's end callback sets it
     * to GONE.
     */
    public void showCopyToast() {
        mTvToast.setVisibility(View.VISIBLE);
        final AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        // TranslateAnimation takes fromX, toX, fromY, toY; a negative toY of 20 dp in pixels moves
        // the label upward, since screen y grows downward.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DensityUtil.dpToPx(20));
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTvToast.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        mTvToast.startAnimation(animationSet);
    }

    /**
     * Must follow the finish or back press it decorates. inviteType 1 slides the screen out toward
     * the bottom, and any other value, including the -1 default, slides it out to the right.
     */
    public void exitWithAnimation() {
        // 类型 1 向下退出, 其他向右退出
        if (inviteType == 1) {
            overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_bottom);
        } else {
            overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
        }
    }

    @Override
    public void onBackPressed() {
        // super handles the back press first; the exit transition is overridden afterwards.
        super.onBackPressed();
        exitWithAnimation();
    }

    @Override
    public void showLinks(GetAddFriendsLinksResponse response) {
        this.addFriendsLinks = response;
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void getLinksDataFailed() {
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInviteFriends(List<RelationUser> inviteFriends, List<Integer> description) {
        mTvGemTips.setVisibility(View.GONE);
        mInviteFriendDesContent.setVisibility(View.VISIBLE);
        if (description.size() == 3) {
            String desc = "";
            if (inviteFriends.size() == 0) {
                desc = ResourceUtils.getString(R.string.popup_invite_friends_des_1, description.get(0));
            } else if (inviteFriends.size() == 1) {
                desc = ResourceUtils.getString(R.string.popup_invite_friends_des_2, description.get(1));
            } else if (inviteFriends.size() == 2) {
                desc = ResourceUtils.getString(R.string.popup_invite_friends_des_3, description.get(2));
            }
            // When the formatted text contains "[", everything from the first "[" on is dropped
            // and a 20x20 dp gem icon is drawn on the right with 16 dp top padding; "Earn 5 [x]"
            // becomes "Earn 5 " plus the icon. Otherwise only the padding changes, with the top
            // set to 0.
            if (desc.contains("[")) {
                desc = desc.substring(0, desc.indexOf("["));
                mInviteFriendDes.setText(desc);
                mInviteFriendDes.setDrawableRight(R.drawable.icon_gem_count, DensityUtil.dpToPx(20), DensityUtil.dpToPx(20));
                ViewPaddingUtil.setPadding(mInviteFriendDes, DensityUtil.dpToPx(16), DensityUtil.dpToPx(16), DensityUtil.dpToPx(16), DensityUtil.dpToPx(12));
            } else {
                ViewPaddingUtil.setPadding(mInviteFriendDes, DensityUtil.dpToPx(16), 0, DensityUtil.dpToPx(16), DensityUtil.dpToPx(12));
            }
        }
        // The adapter gets both lists even when the description did not have three values.
        inviteFriendAdapter.setData(inviteFriends, description);
    }

}
