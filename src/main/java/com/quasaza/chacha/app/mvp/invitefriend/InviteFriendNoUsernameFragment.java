/*
 * Shows the invite-friend sharing screen and answers an InviteFriendPresenter. The fragment drives
 * the presenter through onCreate, onViewCreated, onStop and onDestroy. The content root stays
 * hidden until the presenter reports success or failure for the invite links. Each share handler
 * prefers the matching link in addFriendsLinks and either falls back to inviteUrl or does nothing
 * when that link is absent. The visibility of the snapchat tip panel serves as shared state: other
 * share clicks log a "redirect" event only while it is open. onInviteFriendsLoaded fills the gem
 * description text and the horizontal adapter.
 */
package com.quasaza.chacha.app.mvp.invitefriend;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.response.GetAddFriendsLinksResponse;
import com.quasaza.chacha.app.mvp.invitefriend.InviteFriendContract;
import com.quasaza.chacha.app.mvp.slideleft.SlideLeftFragment;
import com.quasaza.chacha.app.util.AppInstallUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.ViewPaddingUtil;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.view.CustomTitleView;

import java.util.List;

public class InviteFriendNoUsernameFragment extends SlideLeftFragment implements InviteFriendContract.View2 {
    /**
     * Fallback share text, read only by onMessengerlicked and onCopyUrlClicked.
     */
    public final String inviteUrl = "http://invite.example";
    private InviteFriendTestAdapter inviteAdapter;
    /**
     * Created in onCreateView and set to null in onDestroyView, so it is only usable between those
     * two callbacks.
     */
    private InviteFriendPresenter presenter;

    @BindView(R.id.invite_friend_title)
    public CustomTitleView mTitleView;
    @BindView(R.id.rl_contacts)
    View mRlContacts;
    @BindView(R.id.rl_messenger)
    View mRlMessenger;
    @BindView(R.id.rl_whats_app)
    View mRlWhatsApp;
    @BindView(R.id.rl_snapchat)
    View mRlSnapchat;
    @BindView(R.id.rl_more_apps)
    View mRlMoreApps;
    @BindView(R.id.rl_copy_url)
    View mRlCopyUrl;
    /**
     * Its VISIBLE/GONE state is toggled by onSnapchatClicked, closed by several handlers and
     * onResume, and checked by every share handler to decide whether to log a redirect event.
     */
    @BindView(R.id.rl_snapchat_tip)
    View mRlSnapchatTip;
    @BindView(R.id.tv_paste_ok)
    TextView mTvPasteOk;
    @BindView(R.id.tv_copy_toast)
    TextView mTvToast;
    /**
     * Hidden in onCreateView and shown by either presenter callback, so the options appear only
     * after the link request has finished.
     */
    @BindView(R.id.ll_no_username_root)
    View mRootView;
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

    CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onRightClicked() {
        }

        @Override
        public void onBackClicked() {
            goBack();
        }

    };
    /**
     * Stays null after getLinksDataFailed, which is why every reader null-checks it before calling
     * getters.
     */
    private GetAddFriendsLinksResponse addFriendsLinks;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.frag_invite_friend_no_username, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);
        mRootView.setVisibility(View.GONE);
        mTitleView.setOnNavigationListener(navigationListener);
        inviteAdapter = new InviteFriendTestAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mInviteFriendRecycle.setLayoutManager(linearLayoutManager);
        mInviteFriendRecycle.setAdapter(inviteAdapter);
        presenter = new InviteFriendPresenter(getAttachedActivity(), this);
        // The presenter receives onCreate here and onViewCreated in the next callback, so the two
        // always run in that order.
        presenter.onCreate();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onViewCreated();
    }

    /**
     * Closes the tip whenever the screen returns to the foreground, for example after
     * onPasteOkClicked has switched to the other app.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            mRlSnapchatTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        // The presenter stops before the fragment's own onStop runs.
        presenter.onStop();
        super.onStop();
    }

    /**
     * The presenter is released before the views are unbound. The null checks make a repeated call
     * harmless, which matters because Unbinder.unbind throws if it is called twice.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    //Click
    @OnClick(R.id.rl_contacts)
    public void onContactsClicked(View view) {
        getNavigator().openContacts();
        // An open tip means the user started the snapchat flow and then picked another option.
        // This check is repeated in each share handler.
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    @OnClick(R.id.rl_messenger)
    public void onMessengerlicked(View view) {
        // The server link is used only if the response, its messenger entry and a non-empty link
        // all exist. In every other case the hardcoded inviteUrl is shared instead.
        if (addFriendsLinks != null && addFriendsLinks.getAddFriendMessenger() != null && !TextUtils.isEmpty(addFriendsLinks.getAddFriendMessenger().getLink())) {
            IntentUtil.shareToMessenger(getAttachedActivity(), addFriendsLinks.getAddFriendMessenger().getLink());
        } else {
            IntentUtil.shareToMessenger(getAttachedActivity(), inviteUrl);
        }
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    @OnClick(R.id.rl_whats_app)
    public void onWhatsAppClicked(View view) {
        if (addFriendsLinks != null && addFriendsLinks.getAddFriendWhatsapp() != null && !TextUtils.isEmpty(addFriendsLinks.getAddFriendWhatsapp().getLink())) {
            // The entry's content is joined directly in front of its link with no separator. If
            // any check above fails, nothing is shared.
            IntentUtil.shareToWhatsApp(getAttachedActivity(), addFriendsLinks.getAddFriendWhatsapp().getContent() + addFriendsLinks.getAddFriendWhatsapp().getLink());
        }
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    @OnClick(R.id.rl_snapchat)
    public void onSnapchatClicked(View view) {
        // The tip toggles only when the package is installed. Otherwise the click changes nothing
        // and logs nothing.
        if (AppInstallUtil.isAppInstalled("com.snapchat.android")) {
            if (mRlSnapchatTip.getVisibility() == View.GONE) {
                mRlSnapchatTip.setVisibility(View.VISIBLE);
            } else {
                mRlSnapchatTip.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.rl_more_apps)
    public void onMoreAppsClicked(View view) {
        if (addFriendsLinks != null && addFriendsLinks.getAddFriendMoreapps() != null && !TextUtils.isEmpty(addFriendsLinks.getAddFriendMoreapps().getLink())) {
            // Shares content followed by link, like the WhatsApp path, and has no fallback when
            // the link is missing.
            IntentUtil.shareToMoreApps(getAttachedActivity(), addFriendsLinks.getAddFriendMoreapps().getContent() + addFriendsLinks.getAddFriendMoreapps().getLink());
        }
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    @OnClick(R.id.tv_paste_ok)
    public void onPasteOkClicked(View view) {
        // The link is copied only when present. The app is then opened and "copy and open" is
        // logged in either branch.
        if (addFriendsLinks != null && addFriendsLinks.getAddFriendSnapchat() != null && !TextUtils.isEmpty(addFriendsLinks.getAddFriendSnapchat().getLink())) {
            ClipboardManager cmb = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                cmb.setText(addFriendsLinks.getAddFriendSnapchat().getLink());
            }
        } else {
            ClipboardManager cmb = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
            }
        }
        // Runs whether or not anything was copied.
        IntentUtil.openSnapchat(getAttachedActivity());
        EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "copy and open");
    }

    /**
     * Tapping the gem tips view closes the snapchat tip, the same as tapping the outer root below.
     */
    @OnClick(R.id.tv_gem_tips)
    public void onPasteCancelClicked(View view) {
        mRlSnapchatTip.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_add_friend_root)
    public void onPasteCancel(View view) {
        mRlSnapchatTip.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_copy_url)
    public void onCopyUrlClicked(View view) {
        // Copies the server copy link when one exists, otherwise inviteUrl. If the clipboard
        // service is null, nothing is copied, but the toast still shows.
        if (addFriendsLinks != null && addFriendsLinks.getAddFriendCopy() != null && !TextUtils.isEmpty(addFriendsLinks.getAddFriendCopy().getLink())) {
            ClipboardManager cmb = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                cmb.setText(addFriendsLinks.getAddFriendCopy().getLink());
            }
        } else {
            ClipboardManager cmb = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                cmb.setText(inviteUrl);
            }
        }
        showCopyToast();
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }


    /**
     * Shows mTvToast, then fades it from opaque to transparent while moving it 20dp up, with both
     * animations lasting 500ms. Because both durations match, the translate listener hides the
     * view as the fade ends. A later call sets it visible again, and starting the new set resets
     * its alpha.
     */
    public void showCopyToast() {
        mTvToast.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        // A negative Y delta moves the view upward on screen.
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

    @Override
    public void getLinksDataSuccess(GetAddFriendsLinksResponse addFriendsLinks) {
        // Click handlers read this field. Until it is set, Messenger and copy link use inviteUrl
        // and the other link-based shares do nothing.
        this.addFriendsLinks = addFriendsLinks;
        mRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the options anyway, so the handlers run with addFriendsLinks still null and use their
     * fallbacks.
     */
    @Override
    public void getLinksDataFailed() {
        mRootView.setVisibility(View.VISIBLE);
    }

    /**
     * The gem list must hold exactly three values, and the friend count (0, 1 or 2) picks both the
     * string and the gem index. For example, one friend and gems [a, b, c] gives
     * popup_invite_friends_des_2 formatted with b. With three or more friends, text stays "" and
     * only the padding changes. If there are not exactly three gems, the description text is left
     * untouched.
     */
    @Override
    public void onInviteFriendsLoaded(List<RelationUser> inviteFriendList, List<Integer> inviteFriendsGems) {
        mTvGemTips.setVisibility(View.GONE);
        mInviteFriendDesContent.setVisibility(View.VISIBLE);
        if (inviteFriendsGems.size() == 3) {
            String text = "";
            if (inviteFriendList.size() == 0) {
                text = ResourceUtils.getString(R.string.popup_invite_friends_des_1, inviteFriendsGems.get(0));
            } else if (inviteFriendList.size() == 1) {
                text = ResourceUtils.getString(R.string.popup_invite_friends_des_2, inviteFriendsGems.get(1));
            } else if (inviteFriendList.size() == 2) {
                text = ResourceUtils.getString(R.string.popup_invite_friends_des_3, inviteFriendsGems.get(2));
            }
            // The text up to "[" is shown, followed by the gem icon
            if (text.contains("[")) {
                // Keeps everything before the first "[". For example, "abc[x" leaves "abc", and
                // the gem icon is appended after it at 20dp square.
                String textF1 = text.substring(0, text.indexOf("["));
                mInviteFriendDes.setText(textF1);
                mInviteFriendDes.appendDrawable(R.drawable.icon_gem_count, DensityUtil.dpToPx(20), DensityUtil.dpToPx(20));
                ViewPaddingUtil.setPadding(mInviteFriendDes, DensityUtil.dpToPx(16), DensityUtil.dpToPx(16), DensityUtil.dpToPx(16), DensityUtil.dpToPx(12));
            } else {
                // When there is no "[", the top padding drops to 0 and the text view is not
                // updated in this call.
                ViewPaddingUtil.setPadding(mInviteFriendDes, DensityUtil.dpToPx(16), 0, DensityUtil.dpToPx(16), DensityUtil.dpToPx(12));
            }

        }

        // Runs whatever the gem count, so the list is refreshed even when the description is
        // skipped.
        inviteAdapter.setData(inviteFriendList, inviteFriendsGems);
    }

}
