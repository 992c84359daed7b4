/*
 * Shows an incoming nearby match as a single swipeable card and turns the card's like and skip
 * gestures into accept and reject calls on the inherited listener. setMatchData has to run before
 * the view is created, because onViewCreated reads the stored match. If that match is null, or
 * isMatchOnePRoom is false, no card is set up. Later, onStartConnect, hideConnecting and
 * finishMatch switch the waiting and connecting panels and dismiss the fragment; each returns
 * early once the views are torn down. onDestroyView removes any guide tip and releases the
 * ButterKnife bindings.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.MatchTag;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.discover.view.DiscoverPointLoadingView;
import com.quasaza.chacha.app.mvp.nearby.swipe.CardSwipeView;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.widget.dialog.InsPhotoGalleryDialog;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyMatchReceivedFragment extends AbsMatchReceivedFragment {
    private static final Logger logger = LoggerFactory.getLogger(NearbyMatchReceivedFragment.class);

    @BindView(R.id.card_swipe_view)
    CardSwipeView mCardSwipeView;
    @BindView(R.id.waiting_view)
    View mWaitingView;
    @BindView(R.id.waiting_background)
    View mWaitingBackground;
    @BindView(R.id.waiting_loading)
    DiscoverPointLoadingView mWaitingLoading;
    @BindView(R.id.waiting_tv)
    TextView mWaitingText;
    @BindView(R.id.connecting_background)
    View mConnectingBackground;
    @BindView(R.id.connecting_view)
    View mConnectingView;
    @BindView(R.id.connecting_loading)
    DiscoverPointLoadingView mConnectingLoading;
    @BindView(R.id.tv_waiting)
    TextView mConnectingText;

    /**
     * Non-null only between onCreateView and onDestroyView. onStartConnect and hideConnecting use
     * it as the signal that the bound views exist.
     */
    private View rootView;
    private Unbinder unbinder;

    /**
     * Tip view returned by the activity's showGuideTip, kept so onDestroyView can detach it from
     * its parent.
     */
    private View guideView;
    private boolean guideShown;

    /**
     * Set by setMatchData and read by onViewCreated, showCard and the like and skip callbacks.
     */
    private OldMatch match;
    /**
     * Tags keyed by their tid. When a tid repeats, the last tag in the list wins.
     */
    private SparseArray<MatchTag> matchTags;

    private OtherUserWrapper otherUserWrapper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment machinery adds the
        // returned view itself.
        rootView = inflater.inflate(2131558899, container, false);
        // The returned Unbinder sets every @BindView field back to null when onDestroyView calls
        // unbind.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (match == null) {
            return;
        }
        // Read before the room check, so the first matched user is stored even when no card is
        // shown.
        otherUserWrapper = match.getMatchRoom().getFirstMatchUserWrapper();
        if (!match.getMatchRoom().isMatchOnePRoom()) {
            return;
        }
        showCard();
    }

    /**
     * Builds a one-item user list from the matched user, hands it to the card view, and shows the
     * swipe guide tip while the stored counter is below three. Example: a stored count of 2 shows
     * the tip and writes 3, so the next call shows nothing.
     */
    private void showCard() {
        setupCardCallback();
        mWaitingLoading.setSamePointStyle(2131232318);
        mConnectingLoading.setSamePointStyle(2131232318);
        mWaitingText.setTextColor(ResourceUtil.getColor(2131100201));
        mConnectingText.setTextColor(ResourceUtil.getColor(2131100201));
        // Both loading panels are hidden so that only the card is visible.
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);
        mCardSwipeView.setVisibility(View.VISIBLE);
        List<NearbyCardUser> users = new ArrayList<>();
        users.add(otherUserWrapper.getOldMatchUser().getNearbyUser(true, match.isMatchWithNearby()));
        mCardSwipeView.setUsers(users);

        // the swipe guide is shown at most three times
        int guideTimes = SharedPrefUtils.getInstance().getInt(
                "NEARBY_LIVE_CARD_GUIDE_TIME_FOR_ONLINE", 0);
        // The counter is raised only when the tip is actually shown, which needs an attached
        // activity. The host must be a BaseTwoPInviteActivity, or the cast fails.
        if (getActivity() != null && guideTimes < 3) {
            guideView = ((BaseTwoPInviteActivity) getActivity()).showGuideTip(0,
                    ResourceUtil.getString(2131952179),
                    10000);
            SharedPrefUtils.getInstance().putInt("NEARBY_LIVE_CARD_GUIDE_TIME_FOR_ONLINE",
                    guideTimes + 1);
        }
    }

    /**
     * Routes card events. Instagram and photo taps open Instagram or a gallery dialog, a card
     * action goes to the host activity, like calls onAcceptMatch, skip calls onRejectMatch with
     * false, and the remaining callbacks do nothing.
     */
    private void setupCardCallback() {
        mCardSwipeView.setMode(2);
        mCardSwipeView.setCallback(new CardSwipeView.Callback() {
            @Override
            public void onInstagramClick(NearbyCardUser user) {
                // Nothing happens when the fragment is detached or the card user has no Instagram
                // id.
                if (getActivity() != null && !TextUtils.isEmpty(user.getInstagramId())) {
                    ActivityUtil.openInstagram(getActivity(), user.getInstagramId());
                }
            }

            @Override
            public void onCardAction() {
                // The host activity must be a BaseAgoraActivity for this cast to succeed.
                if (getActivity() != null) {
                    ((BaseAgoraActivity) getActivity()).handleCardAction();
                }
            }

            @Override
            public void onPhotoClick(List<MediaItem> list, int position, String title, String instagramID) {
                // Uses the child fragment manager, so the dialog belongs to this fragment.
                InsPhotoGalleryDialog.newInstance(list, position, title, instagramID)
                        .show(getChildFragmentManager());
            }

            @Override
            public void onUserShown(NearbyCardUser user) {

            }

            @Override
            public void onLike() {
                // listener is inherited and may be null, in which case the like is not reported.
                if (listener != null) {
                    listener.onAcceptMatch(match);
                }
            }

            @Override
            public void onUserLiked(NearbyCardUser user) {

            }

            @Override
            public void onUserDisliked(NearbyCardUser user) {

            }

            @Override
            public void onPositionChanged(int position) {

            }

            @Override
            public void onSkip() {
                if (listener != null) {
                    listener.onRejectMatch(match, false);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate");
    }

    @Override
    public void setMatchData(OldMatch match, OldUser oldUser, boolean isUserVip, VIPStatusInfo vipStatusInfo, List<MatchTag> matchTags, AppConfigInformation appConfigInformation) {
        this.match = match;
        // The tag map is rebuilt on every call, dropping tags from an earlier call. A null list
        // throws in the loop.
        this.matchTags = new SparseArray<>();
        for (MatchTag matchTag : matchTags) {
            this.matchTags.put(matchTag.getTid(), matchTag);
        }
    }

    @Override
    public void onMatchCancel(OldMatch match) {
        // do nothing
    }

    @Override
    public void onMatchReset() {
        // do nothing
    }

    @Override
    public void onStartConnect(OldMatch match) {
        logger.debug("startConnect");
        // Returns when the view is not created or already destroyed, because the bound panels are
        // null then.
        if (rootView == null) {
            return;
        }
        // Swaps the waiting panel for the connecting panel.
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishMatch(boolean isMatchSuccess) {
        // mConnectingView is nulled by unbind, so a finish after onDestroyView does nothing.
        if (mConnectingView == null) {
            return;
        }
        // Dismisses at once on failure, when guideShown is set, or when no card animation is
        // running. Only a successful match that arrives during a card animation waits 300 ms,
        // which lets the animation play out before dismissal.
        if (!isMatchSuccess || guideShown || mCardSwipeView == null
                || !mCardSwipeView.isAnimating()) {
            dismiss();
        } else {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 300);
        }
        // Cleared in both branches, before the delayed dismiss runs.
        otherUserWrapper = null;
    }

    @Override
    public void hideConnecting() {
        if (rootView == null) {
            return;
        }
        // Hides both panels and leaves the card view as it was.
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets guideShown so that a recreated view starts without it.
        guideShown = false;
        if (guideView != null) {
            // The tip may already be detached, so removal is attempted only while it still has a
            // parent.
            if (guideView.getParent() != null) {
                ((ViewGroup) guideView.getParent()).removeView(guideView);
            }
            guideView = null;
        }
        // Must run exactly once per bind, because a second unbind on the same binder throws.
        unbinder.unbind();
        // From here on, onStartConnect and hideConnecting return early.
        rootView = null;
    }
}
