/*
 * Shows a match with two other users side by side. Each side holds that user's video surface,
 * avatar, name and age, country and add-friend button, and a shared panel lets the user report
 * either of them. setMatch must run before the view is created: it stores the match and surfaces
 * and decides which user sits on the left, and onViewCreated then fills both sides. Friend-request
 * progress for each side lives in boolean flags that taps and onFriendRequestReceived or
 * onFriendRequestAccepted change, and every outward action goes through MatchGroupListener. A
 * Handler hides each side's details autoHideDelay milliseconds after they are shown.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.VideoSurfaceUtils;
import com.quasaza.chacha.app.view.RevealLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TwoPMatchGroupFragment extends BaseDiscoverFragment {

    private static final Logger logger = LoggerFactory.getLogger(TwoPMatchGroupFragment.class);

    @BindView(R.id.ll_twop_match_group_fragment_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_twop_match_group_fragment_right)
    LinearLayout llRight;
    @BindView(R.id.iv_twop_match_group_fragment_connect_left_user_avatar)
    CircleImageView mLeftUserAvatar;
    @BindView(R.id.iv_twop_match_group_fragment_connect_right_user_avatar)
    CircleImageView mRightUserAvatar;
    @BindView(R.id.tv_twop_match_group_fragment_connect_left_user_description)
    TextView mLeftUserDescription;
    @BindView(R.id.tv_twop_match_group_fragment_connect_right_user_description)
    TextView mRightUserDescription;
    @BindView(R.id.tv_twop_match_group_fragment_connect_left_user_country)
    TextView mLeftUserCountry;
    @BindView(R.id.tv_twop_match_group_fragment_connect_right_user_country)
    TextView mRightUserCountry;
    @BindView(R.id.iv_twop_discover_match_user_country_left)
    ImageView mCountryImageViewLeft;
    @BindView(R.id.iv_discover_match_user_country_right)
    ImageView mCountryImageViewRight;
    @BindView(R.id.iv_left_add_friend_twop_match_group_fragment)
    ImageButton mLeftAddFriendBtn;
    @BindView(R.id.iv_right_add_friend_twop_match_group_fragment)
    ImageButton mRightAddFriendBtn;

    @BindView(R.id.rl_report_twop_match_group_fragment)
    RelativeLayout mReportRelativeLayout;
    @BindView(R.id.iv_left_report_twop_match_group_fragment)
    ImageView mLeftReportImageView;
    @BindView(R.id.iv_right_report_twop_match_group_fragment)
    ImageView mRightReportImageView;
    @BindView(R.id.iv_close_report_twop_match_group_fragment)
    ImageView mCloseReportImageView;
    @BindView(R.id.tv_report_twop_match_group_fragment)
    TextView mReportTextView;

    @BindView(R.id.ll_twop_match_group_fragment_left_user_content)
    View mLeftUserContent;
    @BindView(R.id.ll_twop_match_group_fragment_right_user_content)
    View mRigthUserContent;

    @BindView(R.id.fl_left_user_video_twop_match_group_fragment)
    FrameLayout mLeftUserVideoContent;
    @BindView(R.id.fl_right_user_video_twop_match_group_fragment)
    FrameLayout mRightUserVideoContent;

    @BindView(R.id.reveal_left_view_twop_match_group_fragment)
    RevealLayout mLeftRevealView;
    @BindView(R.id.reveal_right_view_twop_match_group_fragment)
    RevealLayout mRightRevealView;

    /**
     * Supplied by setMatch. The entries at positions 0 and 1 go to the left and right video
     * frames; SparseArray keeps keys sorted, so these are the lowest and next-lowest keys. It
     * needs at least two entries.
     */
    private SparseArray<SurfaceView> surfaceViews;
    private Handler handler;
    private MatchGroupListener listener;

    /**
     * Milliseconds before a shown side, or an accepted add-friend button, is hidden again: 6000
     * ms, i.e. 6 s.
     */
    private int autoHideDelay = 6000;

    private OldMatch match;
    private OtherUserWrapper leftUser;
    private OtherUserWrapper rightUser;
    private CombinedConversationWrapper leftConversation;
    private CombinedConversationWrapper rightConversation;

    /**
     * Rebuilt on each report tap from the sides marked at that moment.
     */
    private List<Integer> reportedUids = new ArrayList<>();

    /**
     * Set by the first tap that sends a request; later taps then show the reply-pending toast
     * instead of sending again.
     */
    private boolean leftRequestSent;
    private boolean rightRequestSent;

    /**
     * Set when the other user's request arrives, which sends the next tap on that side into the
     * accept branch.
     */
    private boolean leftRequestReceived;
    private boolean rightRequestReceived;

    /**
     * Set on the first accept, whether it comes from a local tap or from onFriendRequestAccepted.
     * This way acceptance reaches the listener at most once per side.
     */
    private boolean leftRequestAccepted;
    private boolean rightRequestAccepted;

    /**
     * True means the side's details count as hidden; only hideLeftUser, hideRightUser and the two
     * layout clicks change these flags.
     */
    private boolean leftHidden = true;
    private boolean rightHidden = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover_two_match_group, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both users must already be set by setMatch, or these calls fail on a null user.
        bindLeftUser(leftUser);
        bindRightUser(rightUser);

        // valueAt goes by sorted position, not by key, so the surface with the lower key goes to
        // the left frame.
        VideoSurfaceUtils.addSurfaceView(mLeftUserVideoContent, surfaceViews.valueAt(0));
        VideoSurfaceUtils.addSurfaceView(mRightUserVideoContent, surfaceViews.valueAt(1));
    }

    public void setMatch(OldMatch match, SparseArray<SurfaceView> surfaceViews) {
        this.match = match;
        this.surfaceViews = surfaceViews;

        // The user with the larger uid is shown on the left.
        if (isFirstUidLarger()) {
            leftConversation = this.match.getMatchRoom().getFirstMatchUserWrapper().getCombinedConversationWrapper();
            leftUser = this.match.getMatchRoom().getFirstMatchUserWrapper();
            rightConversation = this.match.getMatchRoom().getLastMatchUserWrapper().getCombinedConversationWrapper();
            rightUser = this.match.getMatchRoom().getLastMatchUserWrapper();
        } else {
            rightConversation = this.match.getMatchRoom().getFirstMatchUserWrapper().getCombinedConversationWrapper();
            rightUser = this.match.getMatchRoom().getFirstMatchUserWrapper();
            leftConversation = this.match.getMatchRoom().getLastMatchUserWrapper().getCombinedConversationWrapper();
            leftUser = this.match.getMatchRoom().getLastMatchUserWrapper();
        }
    }

    /**
     * Compares the uids of the first and last room users; true only when the first is strictly
     * greater.
     */
    public boolean isFirstUidLarger() {
        return match.getMatchRoom().getFirstMatchUserWrapper().getUid() > match.getMatchRoom().getLastMatchUserWrapper().getUid();
    }

    public void setListener(MatchGroupListener listener) {
        this.listener = listener;
    }

    private void bindLeftUser(OtherUserWrapper user) {
        // Showing first also starts the auto-hide timer, so a freshly bound side hides itself
        // after autoHideDelay. leftHidden stays true meanwhile, so the first tap on the side
        // restarts the timer instead of hiding it.
        showLeftUser();
        // Loads through the application context, so the request follows the application's
        // lifecycle rather than this fragment's; the default avatar shows until the image arrives.
        Glide.with(CCApplication.getInstance())
                .load(user.getAvatar())
                .dontAnimate()
                .placeholder(user.getDefaultAvatar())
                .into(mLeftUserAvatar);
        String name = user.getAvailableName();
        // An empty name gives just the age, e.g. "23"; otherwise it gives name and age, e.g. "Lee,
        // 23".
        if (TextUtils.isEmpty(name)) {
            mLeftUserDescription.setText(String.valueOf(user.getAge()));
        } else {
            mLeftUserDescription.setText(name + ", " + user.getAge());
        }
        // Places the gender icon at the right end of the text; 0 leaves the other three sides
        // empty.
        mLeftUserDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.getGenderIconSelected(), 0);
        mLeftUserCountry.setText(user.getCountry());
        mCountryImageViewLeft.setImageResource(user.getCountryFlag(CCApplication.getInstance()));
        // Only existing friends get the friend icon here; in other states the button keeps its
        // layout image until a tap or message changes it.
        if (isLeftFriend()) {
            mLeftAddFriendBtn.setImageResource(R.drawable.icon_is_friend);
        }
    }

    private void bindRightUser(OtherUserWrapper user) {
        // Mirrors bindLeftUser for the right side, including starting the right auto-hide timer.
        showRightUser();
        Glide.with(CCApplication.getInstance())
                .load(user.getAvatar())
                .dontAnimate()
                .placeholder(user.getDefaultAvatar())
                .into(mRightUserAvatar);

        String name = user.getAvailableName();
        if (TextUtils.isEmpty(name)) {
            mRightUserDescription.setText(String.valueOf(user.getAge()));
        } else {
            mRightUserDescription.setText(name + ", " + user.getAge());
        }
        mRightUserDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.getGenderIconSelected(), 0);
        mRightUserCountry.setText(user.getCountry());
        mCountryImageViewRight.setImageResource(user.getCountryFlag(CCApplication.getInstance()));
        if (isRightFriend()) {
            mRightAddFriendBtn.setImageResource(R.drawable.icon_is_friend);
        }
    }

    /**
     * Takes the accept branch when the user is already a friend, has sent a request, or has been
     * accepted. The first pass through that branch marks the side accepted, tells the listener and
     * hides the button after autoHideDelay. Otherwise the first tap selects the button and sends a
     * request, and later taps only show a reply-pending toast chosen by the user's gender.
     * listener is used without a check, so setListener must be called before any tap.
     */
    @OnClick
    public void onLeftAddFriendClick(View view) {
        if (isLeftFriend() || leftRequestReceived || leftRequestAccepted) {
            mLeftAddFriendBtn.setImageResource(R.drawable.icon_is_friend);
            listener.showToast(R.string.match_friends_request_accept);
            // Guards the listener call, so repeat taps, or a performClick from
            // onFriendRequestAccepted, only refresh the icon and the toast.
            if (!leftRequestAccepted) {
                leftRequestAccepted = true;
                listener.acceptLeftFriendRequest(leftUser.getUid());
                handler.postDelayed(hideLeftAddFriendRunnable, autoHideDelay);
            }
        } else {
            if (leftRequestSent) {
                if (leftUser.isFemale()) {
                    listener.showToast(R.string.match_friends_response_female);
                } else {
                    listener.showToast(R.string.match_friends_response_male);
                }
            } else {
                mLeftAddFriendBtn.setSelected(true);
                leftRequestSent = true;
                listener.showToast(R.string.match_friends_request_sent);
                listener.sendLeftFriendRequest(leftUser.getUid());
            }
        }
    }

    /**
     * Same three-way flow as onLeftAddFriendClick, using the right-side flags, user and runnable.
     */
    @OnClick
    public void onRightAddFriendClick(View view) {
        if (isRightFriend() || rightRequestReceived || rightRequestAccepted) {
            mRightAddFriendBtn.setImageResource(R.drawable.icon_is_friend);
            listener.showToast(R.string.match_friends_request_accept);
            if (!rightRequestAccepted) {
                rightRequestAccepted = true;
                listener.acceptRightFriendRequest(rightUser.getUid());
                handler.postDelayed(hideRightAddFriendRunnable, autoHideDelay);
            }
        } else {
            if (rightRequestSent) {
                if (rightUser.isFemale()) {
                    listener.showToast(R.string.match_friends_response_female);
                } else {
                    listener.showToast(R.string.match_friends_response_male);
                }
            } else {
                mRightAddFriendBtn.setSelected(true);
                rightRequestSent = true;
                listener.showToast(R.string.match_friends_request_sent);
                listener.sendRightFriendRequest(rightUser.getUid());
            }
        }
    }

    /**
     * No conversation means not a friend; otherwise the conversation's relation user decides.
     */
    private boolean isLeftFriend() {
        return leftConversation != null && leftConversation.getRelationUser().isFriendWithCurrentUser();
    }

    private boolean isRightFriend() {
        return rightConversation != null && rightConversation.getRelationUser().isFriendWithCurrentUser();
    }

    /**
     * Checks the sender against the left uid first, then the right; a uid that matches neither
     * changes nothing. Setting the received flag makes the next tap on that side accept instead of
     * send.
     */
    public void onFriendRequestReceived(OldMatchMessage message) {
        if (message.getUid() == leftUser.getUid()) {
            leftRequestReceived = true;
            mLeftAddFriendBtn.setSelected(true);
            listener.showToast(R.string.match_friends_request_receive);
        } else if (message.getUid() == rightUser.getUid()) {
            rightRequestReceived = true;
            mRightAddFriendBtn.setSelected(true);
            listener.showToast(R.string.match_friends_request_receive);
        }
    }

    /**
     * The accepted flag is set before performClick, so the click runs the accept branch but skips
     * the listener's accept call and the hide timer. Only the friend icon and the toast change.
     */
    public void onFriendRequestAccepted(OldMatchMessage message) {
        if (message.getUid() == leftUser.getUid()) {
            leftRequestAccepted = true;
            mLeftAddFriendBtn.performClick();
        } else if (message.getUid() == rightUser.getUid()) {
            rightRequestAccepted = true;
            mRightAddFriendBtn.performClick();
        }
    }

    /**
     * Only makes the panel visible; the marks on each side keep whatever state they had when the
     * panel was last closed.
     */
    public void showReport() {
        mReportRelativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the left mark. The report button turns red while at least one side is marked and
     * gray when neither is, so unmarking the left checks the right mark first.
     */
    @OnClick
    public void onLeftReportImageViewClick() {
        if (mLeftReportImageView.isSelected()) {
            mLeftReportImageView.setSelected(false);
            if (mRightReportImageView.isSelected()) {
                mReportTextView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_corner_14dp_red_primary_stroke));
            } else {
                mReportTextView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_corner_14dp_gray_primary_stroke));
            }
        } else {
            mLeftReportImageView.setSelected(true);
            mReportTextView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_corner_14dp_red_primary_stroke));
        }
    }

    /**
     * Right-side mirror of onLeftReportImageViewClick.
     */
    @OnClick
    public void onRightReportImageViewClick() {
        if (mRightReportImageView.isSelected()) {
            mRightReportImageView.setSelected(false);
            if (mLeftReportImageView.isSelected()) {
                mReportTextView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_corner_14dp_red_primary_stroke));
            } else {
                mReportTextView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_corner_14dp_gray_primary_stroke));
            }
        } else {
            mRightReportImageView.setSelected(true);
            mReportTextView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_corner_14dp_red_primary_stroke));
        }
    }

    @OnClick
    public void onCloseReportImageViewClick() {
        // Hides the panel without clearing the marks.
        mReportRelativeLayout.setVisibility(View.GONE);
    }

    @OnClick
    public void onReportTextViewClick() {
        // Without a listener the tap does nothing. With one, reportUser is sent only when at least
        // one side is marked.
        if (listener != null) {
            reportedUids = new ArrayList<>();
            if (mLeftReportImageView.isSelected()) {
                reportedUids.add(leftUser.getUid());
            }
            if (mRightReportImageView.isSelected()) {
                reportedUids.add(rightUser.getUid());
            }
            // With both sides marked this sends reason "behavior" and [leftUid, rightUid], left
            // first; with neither marked nothing is sent.
            if (!reportedUids.isEmpty()) {
                listener.reportUser("behavior", reportedUids);
            }
        }
    }

    /**
     * Drops the red or gray frame and shows the in-progress text; the marks and the listener stay
     * as they are.
     */
    public void showReportingState() {
        mReportTextView.setBackground(null);
        mReportTextView.setText(ResourceUtils.getString(R.string.report_reporting));
    }

    /**
     * Same as showReportingState, but with the finished text.
     */
    public void showReportedState() {
        mReportTextView.setBackground(null);
        mReportTextView.setText(ResourceUtils.getString(R.string.report_reported));
    }

    /**
     * A hidden side is shown and its timer started; a visible side is hidden at once, which
     * cancels its pending timer.
     */
    @OnClick
    public void onLeftMatchLinearLayoutClick() {
        if (leftHidden) {
            showLeftUser();
            leftHidden = false;
        } else {
            hideLeftUser();
        }
    }

    public void showLeftUser() {
        mLeftUserAvatar.setVisibility(View.VISIBLE);
        mLeftUserContent.setVisibility(View.VISIBLE);
        mLeftAddFriendBtn.setVisibility(View.VISIBLE);
        // Removing before posting keeps a single pending hide and restarts the countdown. For
        // example, a side shown at 0 s and again at 4 s hides at 10 s.
        handler.removeCallbacks(hideLeftUserRunnable);
        handler.postDelayed(hideLeftUserRunnable, autoHideDelay);
    }

    public void hideLeftUser() {
        mLeftUserAvatar.setVisibility(View.GONE);
        mLeftUserContent.setVisibility(View.GONE);
        mLeftAddFriendBtn.setVisibility(View.GONE);
        // Cancels the pending auto-hide, which would otherwise run this method again later.
        handler.removeCallbacks(hideLeftUserRunnable);
        leftHidden = true;
    }

    @OnClick
    public void onRightMatchLinearLayoutClick() {
        if (rightHidden) {
            showRightUser();
            rightHidden = false;
        } else {
            hideRightUser();
        }
    }

    public void showRightUser() {
        mRightUserAvatar.setVisibility(View.VISIBLE);
        mRigthUserContent.setVisibility(View.VISIBLE);
        mRightAddFriendBtn.setVisibility(View.VISIBLE);
        // Restarts the right countdown the same way showLeftUser does.
        handler.removeCallbacks(hideRightUserRunnable);
        handler.postDelayed(hideRightUserRunnable, autoHideDelay);
    }

    public void hideRightUser() {
        mRightUserAvatar.setVisibility(View.GONE);
        mRigthUserContent.setVisibility(View.GONE);
        mRightAddFriendBtn.setVisibility(View.GONE);
        handler.removeCallbacks(hideRightUserRunnable);
        rightHidden = true;
    }

    /**
     * Posted on the first left accept; the null check skips the change when the button field is
     * not bound.
     */
    private Runnable hideLeftAddFriendRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLeftAddFriendBtn != null) {
                mLeftAddFriendBtn.setVisibility(View.GONE);
            }
        }
    };

    private Runnable hideRightAddFriendRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRightAddFriendBtn != null) {
                mRightAddFriendBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Posted by showLeftUser. A null llLeft is taken to mean the view is not bound, and then
     * nothing is hidden.
     */
    private Runnable hideLeftUserRunnable = new Runnable() {
        @Override
        public void run() {
            if (llLeft != null) {
                hideLeftUser();
            }
        }
    };

    private Runnable hideRightUserRunnable = new Runnable() {
        @Override
        public void run() {
            if (llRight != null) {
                hideRightUser();
            }
        }
    };

    /**
     * Receives every outward action of this fragment. Each uid is the uid of that side's user, and
     * showToast gets a string resource id.
     */
    public interface MatchGroupListener {


        void sendLeftFriendRequest(int uid);

        /**
         * Gets the marked uids in left-then-right order; the only reason this fragment sends is
         * "behavior".
         */
        void reportUser(String reason, List<Integer> uids);

        void sendRightFriendRequest(int uid);

        void acceptLeftFriendRequest(int uid);

        void acceptRightFriendRequest(int uid);

        void showToast(int resId);

    }

}
