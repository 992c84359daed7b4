/*
 * Shows a screen of ways to invite friends and reacts to taps on each option. When the view is
 * created, the fragment binds views with ButterKnife, creates an InviteFriendPresenter and starts
 * it. The presenter reports back through showLinks or getLinksDataFailed, and either call makes
 * the options container visible. The links saved by showLinks drive the share and copy handlers,
 * which fall back to defaultUrl or do nothing when a link is missing. Several handlers toggle or
 * hide the tip panel mRlSnapchatTip and send tracking events depending on whether it is showing.
 */
package com.quasaza.chacha.app.mvp.invitefriend;

import android.content.Context;
import android.os.Bundle;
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
import com.quasaza.chacha.app.mvp.slideleft.SlideLeftFragment;
import com.quasaza.chacha.app.util.AppInstallUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.view.CustomTitleView;

import java.util.List;

public class InviteFriendFragment extends SlideLeftFragment implements InviteFriendContract.View2 {
    /**
     * Fallback link, used by the Messenger and copy link options when no usable link is available.
     */
    public final String defaultUrl = "http://invite.example";
    private InviteFriendPresenter presenter;
    /**
     * Set only by showLinks and null until the presenter delivers links. Every handler that reads
     * it checks each level for null.
     */
    private GetAddFriendsLinksResponse addFriendsLinks;
    /**
     * Returned by ButterKnife.bind. Its unbind call nulls the bound view fields and removes their
     * listeners.
     */
    private Unbinder unbinder;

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
    @BindView(R.id.rl_user_name)
    View mRlUserName;
    @BindView(R.id.rl_more_apps)
    View mRlMoreApps;
    @BindView(R.id.rl_snapchat_tip)
    View mRlSnapchatTip;
    @BindView(R.id.tv_paste_ok)
    TextView mTvPasteOk;
    @BindView(R.id.tv_copy_toast)
    TextView mTvToast;
    @BindView(R.id.rl_copy_url)
    View mRlCopyUrl;
    @BindView(R.id.ll_add_friend)
    View mRootView;
    @BindView(R.id.ll_bottom_add_friend)
    View mBottomiew;
    @BindView(R.id.ll_add_friend_root)
    View mRootOutsideView;
    @BindView(R.id.tv_gem_tips)
    CustomTextView mTvGemTips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound before the title listener is set, because mTitleView is null until bind
        // runs.
        View view = inflater.inflate(R.layout.frag_invite_friends, container, false);
        unbinder = ButterKnife.bind(this, view);
        mTitleView.setOnNavigationListener(navigationListener);
        // A presenter is created with each new view and destroyed in onDestroyView, so one
        // presenter belongs to each view.
        presenter = new InviteFriendPresenter(getAttachedActivity(), this);
        presenter.onCreate();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter starts only after the view exists, because its results, showLinks and
        // getLinksDataFailed, touch bound views.
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The null checks skip each teardown step when onCreateView did not get as far as creating
        // the presenter or binding the views.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (unbinder != null) {
            // After this call the @BindView fields are null and their click listeners are removed.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.rl_contacts)
    public void onContactsClicked(View view) {
        getNavigationHost().showContacts();
        // A tap on another option while the tip panel is open is recorded as a redirect. The same
        // check ends the other share handlers.
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    @OnClick(R.id.rl_messenger)
    public void onMessengerlicked(View view) {
        // Falls back to defaultUrl at each of three levels: no links yet, no messenger entry, or a
        // null or empty link.
        if (addFriendsLinks != null) {
            if (addFriendsLinks.getAddFriendMessenger() != null) {
                if (!TextUtils.isEmpty(addFriendsLinks.getAddFriendMessenger().getLink())) {
                    IntentUtil.shareToMessenger(getAttachedActivity(), addFriendsLinks.getAddFriendMessenger().getLink());
                } else {
                    IntentUtil.shareToMessenger(getAttachedActivity(), defaultUrl);
                }
            } else {
                IntentUtil.shareToMessenger(getAttachedActivity(), defaultUrl);
            }
        } else {
            IntentUtil.shareToMessenger(getAttachedActivity(), defaultUrl);
        }
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    @OnClick(R.id.rl_whats_app)
    public void onWhatsAppClicked(View view) {
        // Unlike the messenger handler, there is no fallback here, so nothing is shared unless a
        // non-empty link exists. The shared text is the entry's content followed directly by its
        // link, with no separator.
        if (addFriendsLinks != null) {
            if (addFriendsLinks.getAddFriendWhatsapp() != null) {
                if (!TextUtils.isEmpty(addFriendsLinks.getAddFriendWhatsapp().getLink())) {
                    IntentUtil.shareToWhatsApp(getAttachedActivity(), addFriendsLinks.getAddFriendWhatsapp().getContent() +
                            addFriendsLinks.getAddFriendWhatsapp().getLink());
                }
            }
        }
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    @OnClick(R.id.rl_snapchat)
    public void onSnapchatClicked(View view) {
        // The tip panel toggles only when the package check passes. Otherwise the tap has no
        // visible effect.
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
        getNavigationHost().showInviteByUser();
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    @OnClick(R.id.rl_more_apps)
    public void onMoreAppsClicked(View view) {
        // Same rule as onWhatsAppClicked: the content plus the link is shared, or nothing when the
        // link is null or empty.
        if (addFriendsLinks != null) {
            if (addFriendsLinks.getAddFriendMoreapps() != null) {
                if (!TextUtils.isEmpty(addFriendsLinks.getAddFriendMoreapps().getLink())) {
                    IntentUtil.shareToMoreApps(getAttachedActivity(), addFriendsLinks.getAddFriendMoreapps().getContent() +
                            addFriendsLinks.getAddFriendMoreapps().getLink());
                }
            }
        }
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }


    @OnClick(R.id.tv_paste_ok)
    public void onPasteOkClicked(View view) {
        // Copies the getAddFriendSnapchat entry's link to the clipboard only when that link is
        // non-empty. In every case the app is then opened and a "copy and open" event is tracked.
        if (addFriendsLinks != null) {
            if (addFriendsLinks.getAddFriendSnapchat() != null) {
                if (!TextUtils.isEmpty(addFriendsLinks.getAddFriendSnapchat().getLink())) {
                    // android.text.ClipboardManager is the older clipboard API, whose setText
                    // takes a CharSequence.
                    ClipboardManager cmb = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        cmb.setText(addFriendsLinks.getAddFriendSnapchat().getLink());
                    }
                } else {
                    ClipboardManager cmb = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        // no link to copy
                    }
                }
            } else {
                ClipboardManager cmb = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    // no link to copy
                }
            }
        } else {
            ClipboardManager cmb = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                // no link to copy
            }
        }
        IntentUtil.openSnapchat(getAttachedActivity());
        EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "copy and open");
        // The tip is not hidden here, so a redirect event is also sent whenever the tip is still
        // showing.
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    @OnClick(R.id.ll_add_friend_root)
    public void onPasteCancelClicked(View view) {
        // A tap on the outer container closes the tip and records "other".
        // onPasteCancelBottomClick and onPasteCancel do the same for the bottom container and the
        // gem tips text.
        mRlSnapchatTip.setVisibility(View.GONE);
        EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "other");
    }

    @OnClick(R.id.ll_bottom_add_friend)
    public void onPasteCancelBottomClick(View view) {
        mRlSnapchatTip.setVisibility(View.GONE);
        EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "other");
    }

    @OnClick(R.id.tv_gem_tips)
    public void onPasteCancel(View view) {
        mRlSnapchatTip.setVisibility(View.GONE);
        EventTracker.getInstance().trackEvent("INVITE_CLICK_SNAP", "result", "other");
    }

    @OnClick(R.id.rl_copy_url)
    public void onCopyUrlClicked(View view) {
        // Without a non-empty copy link, defaultUrl is copied. The toast below is shown in every
        // case.
        if (addFriendsLinks != null) {
            if (addFriendsLinks.getAddFriendCopy() != null) {
                if (!TextUtils.isEmpty(addFriendsLinks.getAddFriendCopy().getLink())) {
                    ClipboardManager cmb = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        cmb.setText(addFriendsLinks.getAddFriendCopy().getLink());
                    }
                } else {
                    ClipboardManager cmb = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        cmb.setText(defaultUrl);
                    }
                }
            } else {
                ClipboardManager cmb = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setText(defaultUrl);
                }
            }
        } else {
            ClipboardManager cmb = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                cmb.setText(defaultUrl);
            }
        }
        showCopyToast();
    }

    /**
     * Makes mTvToast visible, then fades it from opaque to transparent while sliding it up 20 dp
     * over 500 ms, and hides it when the slide ends.
     */
    public void showCopyToast() {
        mTvToast.setVisibility(View.VISIBLE);
        // Passing false lets each child animation keep its own interpolator instead of sharing the
        // set's.
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        // fillAfter keeps the view transparent after the fade until the end listener sets it to
        // GONE.
        alphaAnimation.setFillAfter(true);
        // Moves from a y offset of 0 to minus 20 dp converted to pixels, which is upward, while x
        // stays at 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DensityUtil.dpToPx(20.0F));
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Leaving the toast GONE at the end means the next call starts again by making it
                // VISIBLE.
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
    public void showLinks(GetAddFriendsLinksResponse links) {
        // Replaces any earlier links. The handlers read this field at tap time, so taps before
        // this call use the fallbacks or do nothing.
        this.addFriendsLinks = links;
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRelationUsers(List<RelationUser> del, List<Integer> change) {

    }

    @Override
    public void getLinksDataFailed() {
        // The options are revealed even on failure. addFriendsLinks stays null, so the copy and
        // messenger options use defaultUrl, while the handlers that need a link share nothing.
        mRootView.setVisibility(View.VISIBLE);
    }

    /**
     * The back button in the title bar calls close(). The action button does nothing.
     */
    CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onBackClicked() {
            close();
        }

        @Override
        public void onActionClicked() {

        }
    };
}
