package com.quasaza.chacha.app.mvp.discover.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.RequestCallback;
import com.quasaza.chacha.app.event.DismissInviteEvent;
import com.quasaza.chacha.app.event.InviteSentEvent;
import com.quasaza.chacha.app.event.MatchUserEvent;
import com.quasaza.chacha.app.manager.RelationUserManager;
import com.quasaza.chacha.app.data.FriendRequest;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.TwoPFriendStatus;
import com.quasaza.chacha.app.data.TwoPFriendWrapper;
import com.quasaza.chacha.app.data.TwoPInviteStatus;
import com.quasaza.chacha.app.mvp.discover.DashboardContract;
import com.quasaza.chacha.app.mvp.discover.DashboardHelpActivity;
import com.quasaza.chacha.app.mvp.discover.DashboardPresenter;
import com.quasaza.chacha.app.mvp.discover.adapter.DashboardFriendRequestRVAdapter;
import com.quasaza.chacha.app.mvp.discover.adapter.DashboardRVAdapter;
import com.quasaza.chacha.app.mvp.discover.match.DiscoverTwoPMatchPresenter;
import com.quasaza.chacha.app.mvp.discover.view.InviteCountDownTimer;
import com.quasaza.chacha.app.mvp.discover.view.MatchToolView;
import com.quasaza.chacha.app.mvp.invitefriend.InviteFriendsWithoutUserNameActivity;
import com.quasaza.chacha.app.util.ActivityLauncher;
import com.quasaza.chacha.app.util.AnimationHelper2;
import com.quasaza.chacha.app.util.EventTracker2;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.PreferenceHelper;
import com.quasaza.chacha.app.util.imageloader.ImageLoader;
import com.quasaza.chacha.app.view.RevealLayout;
import com.quasaza.chacha.app.widget.recycleview.HeaderFooterAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardFragment extends BaseDashboardFragment implements View.OnClickListener, View.OnTouchListener, DashboardContract.DashboardView, DashboardFriendRequestRVAdapter.FriendRequestActionListener, DashboardRVAdapter.OnDashboardActionListener {
    /**
     * Static, so one value is shared by every instance; it is set when a view is created.
     */
    public static boolean viewCreated;
    private static final Logger logger = LoggerFactory.getLogger(DashboardFragment.class);
    private View footerView;

    @BindView(R.id.rlv_dashboard_fragment)
    RecyclerView rlvDashboardFragment;
    @BindView(R.id.fl_invite_all_friend_dashboard_fragment)
    FrameLayout flInviteAllFriends;
    @BindView(R.id.iv_friend_list_top_dashboard_fragment)
    ImageView mFriendListTopImageView;
    @BindView(R.id.iv_top_recent_friend_list_top_dashboard_fragment)
    ImageView mTopRecentFriendListTopImageView;
    @BindView(R.id.iv_friend_list_dashboard_fragment)
    ImageView mFriendListImageView;
    @BindView(R.id.tv_friend_request_count_dashboard_fragment)
    TextView mFriendRequestCountTextView;
    @BindView(R.id.civ_match_failed_right_dashboard_fragment)
    CircleImageView mCivMatchFailed;
    @BindView(R.id.rl_failed_to_connect_remind_dashboard_fragment)
    RelativeLayout rlMatchFailed;
    @BindView(R.id.tv_failed_to_connect_remind_dashboard_fragment)
    TextView mMatchFailed;
    @BindView(R.id.reveal_dashboard_fragment)
    RevealLayout mRevealDashboardFragment;
    @BindView(R.id.ll_arc_dashboard_fragment)
    LinearLayout mArcLinearLayout;
    @BindView(R.id.ll_search_dashboard_fragment)
    LinearLayout mSearchLinearLayout;
    @BindView(R.id.tv_tip_dashboard_fragment)
    TextView mTipTextView;
    @BindView(R.id.iv_tip_hand_dashboard_fragment)
    ImageView mTipHandImageView;
    @BindView(R.id.iv_tip_cancel_dashboard_fragment)
    ImageView mTipCancelImageView;
    @BindView(R.id.tv_tip_font_dashboard_fragment)
    TextView mTipFontTextView;
    @BindView(R.id.tv_tip_pair_dashboard_fragment)
    TextView mTipPairTextView;
    @BindView(R.id.ll_tip_dashboard_fragment)
    LinearLayout mTipLinearLayout;
    @BindView(R.id.ll_tip_pair_dashboard_fragment)
    LinearLayout mTipPairLinearLayout;
    @BindView(R.id.iv_tip_pair_dashboard_fragment)
    ImageView mTipPairImageView;
    @BindView(R.id.edt_search_dashboard_fragment)
    EditText mSearchEditText;
    @BindView(R.id.iv_search_dashboard_fragment)
    ImageView mSearchImageView;
    @BindView(R.id.iv_clear_search_dashboard_fragment)
    ImageView mClearSearchTextImageView;
    @BindView(R.id.civ_left_dashboard_fragment)
    CircleImageView mCivLeftDashboardFragment;
    @BindView(R.id.civ_right_dashboard_fragment)
    CircleImageView mCivRightDashboardFragment;
    @BindView(R.id.falling_view)
    View mFallingView;
    @BindView(R.id.iv_arc)
    ImageView ivArc;
    @BindView(R.id.view_arc_dashboard_fragment)
    View viewArc;
    @BindView(R.id.rl_invite_friends_dashboard_fragment)
    RelativeLayout mInviteFriendsRelativeLayout;
    @BindView(R.id.tv_discover_msg_count)
    TextView mUnreadMsgCount;
    protected Unbinder unbinder;
    @BindView(R.id.tv_right_user_name_dashboard_fragment)
    TextView tvRightUser;

    @BindView(R.id.discover_navigation_normal)
    View mNavigationNormal;

    private boolean isRevealActive = true;
    private List<FriendRequest> friendRequests = new ArrayList<>();
    private List<TwoPFriendWrapper> friendWrappers = new ArrayList<>();
    /**
     * Each inner list is one grid row of exactly two wrappers; findFriendPosition and every row
     * builder below rely on that.
     */
    private List<List<TwoPFriendWrapper>> friendRows = new ArrayList<>();
    private DashboardPresenter presenter;
    DiscoverTwoPMatchPresenter matchPresenter;
    public DashboardRVAdapter friendAdapter;
    private DashboardFriendRequestRVAdapter friendRequestAdapter;
    private RecyclerView friendRequestRecycler;
    private FrameLayout noFriendIconLayout;
    private LinearLayout friendRequestTitleLayout;
    private HeaderFooterAdapter headerFooterAdapter;
    private GridLayoutManager mainLayoutManager;
    private GridLayoutManager footerLayoutManager;

    public int friendCount;
    public int recentInviteCount;
    private InviteCountDownTimer inviteAllTimer;
    /**
     * These are the codes compared in updateFriendRequestHolder: 1 shows the ignored label and 2
     * shows the accepted label.
     */
    private int ignoredState = 1;
    private int acceptedState = 2;
    private Animatable arcAnimatable;
    private String rightUserName;
    private InviteCountDownTimer connectFailedTimer;
    private Animator listAnimator;
    public boolean isMatchStopped;
    private boolean isMatching;
    private boolean isBaseBarAccept;
    private String requestAllTipPrefix;
    private String requestAllTipSuffix;
    private String requestOneTipPrefix;
    private String requestOneTipSuffix;
    private String acceptTipPrefix;
    private String acceptTipSuffix;
    private int tipClickCount;
    private boolean isInviteSent;



    DashboardHost host;

    public void setHost(DashboardHost host) {
        this.host = host;
    }

    public void setMatchPresenter(DiscoverTwoPMatchPresenter matchPresenter) {
        this.matchPresenter = matchPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setMatchPresenter must be called before this runs, because the presenter receives
        // whatever reference is held at this point.
        presenter = new DashboardPresenter(getActivity(), this, matchPresenter);
        presenter.start();
        friendRequestAdapter = new DashboardFriendRequestRVAdapter(friendRequests, getActivity());
        friendAdapter = new DashboardRVAdapter(friendRows, getActivity());
        headerFooterAdapter = new HeaderFooterAdapter(friendAdapter);
        friendRequestAdapter.setFriendRequestActionListener(this);
        friendAdapter.setOnDashboardActionListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dashboard, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Order matters here. startArcAnimation sets arcAnimatable before playArc uses it, and
        // initFooterListeners inflates the footer before initMainRecyclerView adds it.
        startArcAnimation();
        AnimationHelper2.playArc(mArcLinearLayout, arcAnimatable);
        initFooterListeners();
        initMainRecyclerView();
        initTipsAndListeners();

        return view;
    }

    /**
     * A pending invite arrives either as a match event or as a bare uid, and each is accepted when
     * present. If a match is already running (stored uid > 0), it is stopped first and
     * isBaseBarAccept makes onMatchStop open the pairing screen. Otherwise the pairing screen
     * opens now.
     */
    public void handleBaseBarAccept() {
        logger.debug("onReceiveBaseBarAccept() event:{} uid:{}", host.getPendingMatchEvent(), host.getPendingMatchUid());
        if (host.getPendingMatchEvent() != null) {
            parentActivity.setScrollEnabled(false);
            // With isMatching set, the pairing screen hides the list at once instead of sliding it
            // away. It also clears the pending event and uid once the partner's profile loads.
            isMatching = true;
            if (PreferenceHelper.getInstance().getInt("MATCH_USER_UID") > 0) {
                isBaseBarAccept = true;
                host.stopMatch();
            } else {
                onTwoPInviteMatchingStart(host.getPendingMatchEvent(), true);
            }
            matchPresenter.acceptMatch(host.getPendingMatchEvent().getRoomId(), host.getPendingMatchEvent().getRoomKey(), host.getPendingMatchEvent().getUid());
        }
        if (host.getPendingMatchUid() > 0) {
            parentActivity.setScrollEnabled(false);
            isMatching = true;
            if (PreferenceHelper.getInstance().getInt("MATCH_USER_UID") > 0) {
                isBaseBarAccept = true;
                host.stopMatch();
            } else {
                onTwoPInviteMatchingUI(host.getPendingMatchUid());
            }
            presenter.acceptInvite(host.getPendingMatchUid());
        }
    }

    public void initTipsAndListeners() {
        mCivMatchFailed.setVisibility(View.GONE);
        rlMatchFailed.setVisibility(View.GONE);
        tvRightUser.setVisibility(View.GONE);

        String allTip = ResourceUtils.getString(R.string.pair_text_tip_request_all);
        String oneTip = ResourceUtils.getString(R.string.pair_text_tip_request_one);
        String acceptTip = ResourceUtils.getString(R.string.pair_text_tip_accept);

        // Each tip string needs a "[" and a "]". The text before the first "[" and the text after
        // the last "]" are kept, and the bracketed middle is dropped. Without "[", indexOf returns
        // -1 and substring throws StringIndexOutOfBoundsException. Without "]", the suffix is the
        // whole string. Example: "Tap [X] to pair" gives "Tap " and " to pair".
        requestAllTipPrefix = allTip.substring(0,allTip.indexOf("["));
        requestAllTipSuffix = allTip.substring(allTip.lastIndexOf("]")+1);

        requestOneTipPrefix = oneTip.substring(0,oneTip.indexOf("["));
        requestOneTipSuffix = oneTip.substring(oneTip.lastIndexOf("]")+1);

        acceptTipPrefix = acceptTip.substring(0,acceptTip.indexOf("["));
        acceptTipSuffix = acceptTip.substring(acceptTip.lastIndexOf("]")+1);

        rlvDashboardFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mainLayoutManager.findFirstVisibleItemPosition() > 1) {
                    mFriendListTopImageView.setVisibility(View.VISIBLE);
                } else {
                    mFriendListTopImageView.setVisibility(View.GONE);
                }
                // The recent-invite shortcut shows only when there are more than 9 friends and at
                // least one recent invite.
                if (friendCount > 9 && recentInviteCount > 0) {
                    mTopRecentFriendListTopImageView.setVisibility(View.VISIBLE);
                } else {
                    mTopRecentFriendListTopImageView.setVisibility(View.GONE);
                }
                if (friendRequests.size() > 0) {
                    mFriendListImageView.setVisibility(View.VISIBLE);
                    if (friendRequests.size() > 0) {
                        mFriendRequestCountTextView.setVisibility(View.VISIBLE);
                        mFriendRequestCountTextView.setText(friendRequests.size() + "");
                    } else {
                        mFriendRequestCountTextView.setVisibility(View.GONE);
                    }
                } else {
                    mFriendListImageView.setVisibility(View.GONE);
                    mFriendRequestCountTextView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
        viewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
        presenter.loadFriends(isMatching);
    }

    public void onViewAppear() {
        logger.debug("onViewAppear");
        isMatchStopped = false;
        presenter.onViewAppear(isMatching);
    }

    public void onViewDidDisappear() {
        logger.debug("onViewDidDisappear");
        presenter.onViewDisappear();
    }

    @Override
    public void onDetach() {
        presenter.destroy();
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();

        if (mRevealDashboardFragment != null) {
            // Clearing the flag ends the startReveal loop at its next animation end.
            isRevealActive = false;
            mRevealDashboardFragment.stopReveal();
        }
        if (friendAdapter != null) {
            friendAdapter.release();
        }
        // Leaves no pairing uid behind, so a later handleBaseBarAccept does not try to stop a
        // match.
        PreferenceHelper.getInstance().putInt("MATCH_USER_UID", 0);
    }

    private void startArcAnimation() {
        // The arc image's drawable must implement Animatable, or the cast throws
        // ClassCastException. isRunning keeps a running animation from being restarted.
        arcAnimatable = (Animatable) ivArc.getDrawable();
        if (!arcAnimatable.isRunning()) {
            arcAnimatable.start();
        }
    }

    private void initFooterListeners() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.recycle_foot_dashboard_frag, null);
        friendRequestRecycler = footerView.findViewById(R.id.rlv_friend_request_dashboard_fragment);
        noFriendIconLayout = footerView.findViewById(R.id.fl_no_friend_icon_dashboard_fragment);
        friendRequestTitleLayout = footerView.findViewById(R.id.ll_friend_request_title);

        flInviteAllFriends.setOnClickListener(this);
        mTipCancelImageView.setOnClickListener(this);
        mFriendListTopImageView.setOnClickListener(this);
        mFriendListImageView.setOnClickListener(this);
        mTopRecentFriendListTopImageView.setOnClickListener(this);
        mClearSearchTextImageView.setOnClickListener(this);
        mCivRightDashboardFragment.setOnClickListener(this);
        mInviteFriendsRelativeLayout.setOnClickListener(this);

        // Friend requests use a two-column grid. The main list uses one column because each of its
        // items is already a row of two friends.
        footerLayoutManager = new GridLayoutManager(getActivity(), 2);
        friendRequestRecycler.setLayoutManager(footerLayoutManager);
        friendRequestRecycler.setAdapter(friendRequestAdapter);

    }

    private void initMainRecyclerView() {
        mainLayoutManager = new GridLayoutManager(getActivity(), 1);
        rlvDashboardFragment.setLayoutManager(mainLayoutManager);
        headerFooterAdapter.addFooterView(footerView);
        rlvDashboardFragment.setAdapter(headerFooterAdapter);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root view, so none reach views beneath the
        // fragment.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_search_dashboard_fragment:
                // Clearing the text goes through onTextChanged, which hides this icon and resets
                // the search.
                mSearchEditText.setText("");
                break;
            case R.id.iv_tip_cancel_dashboard_fragment:
                // isInviteSent means the accept tip is on screen. tipClickCount counts taps on the
                // cancel icon and goes back to 0 whenever the tip bar is hidden. Each tap either
                // shows the next pending tip or hides the bar: at most three taps while the accept
                // tip is up, two otherwise.
                if(isInviteSent) {
                    tipClickCount++;
                    if(tipClickCount == 1){
                        if(isRequestAllTipShown()) {
                            if(isRequestOneTipShown()){
                                mTipLinearLayout.setVisibility(View.GONE);
                                tipClickCount = 0;
                            }else{
                                //one tip
                                showPairTip();
                            }
                        }else{
                            showHandTip();
                        }
                    }else if(tipClickCount == 2){
                        if(isRequestAllTipShown()) {
                            mTipLinearLayout.setVisibility(View.GONE);
                            tipClickCount = 0;
                        }else if(isRequestOneTipShown()){
                            mTipLinearLayout.setVisibility(View.GONE);
                            tipClickCount = 0;
                        }else{
                            showPairTip();
                        }
                    }else if(tipClickCount == 3){
                        mTipLinearLayout.setVisibility(View.GONE);
                        tipClickCount = 0;
                    }

                }else{
                    tipClickCount++;
                    if(tipClickCount == 1){
                        if(isRequestAllTipShown()) {
                            mTipLinearLayout.setVisibility(View.GONE);
                            tipClickCount = 0;
                        }else if(isRequestOneTipShown()){
                            mTipLinearLayout.setVisibility(View.GONE);
                            tipClickCount = 0;
                        }else{
                            showPairTip();
                        }
                    }else if(tipClickCount == 2){
                        mTipLinearLayout.setVisibility(View.GONE);
                        tipClickCount = 0;
                    }

                }

                break;
            case R.id.civ_right_dashboard_fragment:
                disableInviteAll();
                logger.debug("inviteALL click  onInviteAllFriendStartIconChang()");
                // The invite-all button stays disabled for up to 32 s, with a tick every 500 ms.
                // It comes back sooner if onInviteAllFriendsComplete runs this onFinish early.
                inviteAllTimer = new InviteCountDownTimer(32000L, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        super.onTick(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mCivRightDashboardFragment.setClickable(true);
                        mCivRightDashboardFragment.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_dashboard_invite_all_friend));
                        logger.debug("inviteAll mCivRightDashboardFragment");
                    }
                };
                inviteAllTimer.start();
                presenter.inviteAllFriends();
                // Marks the request-all tip as done; isRequestAllTipShown returns true from now
                // on.
                PreferenceHelper.getInstance().putInt("DASHBOARD_REQUEST_ALL_TIP_STATUS", 1);

                if(isRequestOneTipShown()){
                    mTipLinearLayout.setVisibility(View.GONE);
                }else{
                    showPairTip();
                }

                // The stored flag limits PAIR_1ST_REQUEST to the first request-all for as long as
                // the flag persists; PAIR_REQUEST is logged on every tap.
                if (!PreferenceHelper.getInstance().getBoolean("IS_FIRST_REQUEST_ALL")) {
                    EventTracker2.logEventWithParam("PAIR_1ST_REQUEST", "request_all", "all_friends");
                    PreferenceHelper.getInstance().putBoolean("IS_FIRST_REQUEST_ALL", true);
                }
                EventTracker2.logEventWithParam("PAIR_REQUEST", "request_all", "all_friends");
                break;
            case R.id.fl_invite_all_friend_dashboard_fragment:
                startActivity(new Intent(getActivity(), DashboardHelpActivity.class));
                break;
            case R.id.rl_invite_friends_dashboard_fragment:
                openInviteFriends();
                break;
            case R.id.iv_friend_list_top_dashboard_fragment:
                rlvDashboardFragment.scrollToPosition(0);
                break;
            case R.id.iv_top_recent_friend_list_top_dashboard_fragment:
                rlvDashboardFragment.scrollToPosition(friendAdapter.recentFriendPosition + 1);
                break;
            case R.id.iv_friend_list_dashboard_fragment:
                // Position friendRows.size() is the first item after the friend rows, which is the
                // friend-request footer, since no header is added.
                rlvDashboardFragment.scrollToPosition(friendRows.size());
                break;
        }
    }

    private void postRevealStart() {
        // Posted so it runs after layout, when getX and getWidth hold real values. The reveal is
        // centred at the icon's bottom edge, one width to the right of its centre: x = left + 1.5
        // × width. Example: left 100 and width 60 give x = 190. Any exception is only printed.
        mCivRightDashboardFragment.post(new Runnable() {
            @Override
            public void run() {
                int x = (int) mCivRightDashboardFragment.getX() + (int) (mCivRightDashboardFragment.getWidth() * 1.5);
                int y = (int) mCivRightDashboardFragment.getY() + mCivRightDashboardFragment.getHeight();
                try {
                    startReveal(x, y);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The animation restarts itself at every end, giving a continuous 1000 ms pulse. Setting
     * isRevealActive to false is the only thing that stops the loop.
     */
    public void startReveal(int x, int y) {
        mRevealDashboardFragment.startReveal(x, y, 1000, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isRevealActive) {
                    startReveal(x, y);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onCleanup() {

    }

    @Override
    public void onFriendRequestListSuccess(List<FriendRequest> requests) {
        logger.debug("dashboard onFriendRequestListSuccess  {}",requests.size());
        friendRequests = requests;
        if (friendRequests.size() == 0) {
            friendRequestTitleLayout.setVisibility(View.GONE);
            mFriendRequestCountTextView.setVisibility(View.GONE);
        } else {
            // The request count badge shows only while the friend-request shortcut is visible.
            if (mFriendListImageView.getVisibility() == View.VISIBLE) {
                mFriendRequestCountTextView.setVisibility(View.VISIBLE);
                mFriendRequestCountTextView.setText(requests.size() + "");
            } else {
                mFriendRequestCountTextView.setVisibility(View.GONE);
            }
            friendRequestTitleLayout.setVisibility(View.VISIBLE);
        }
        friendRequestAdapter.updateData(friendRequests);
    }

    @Override
    public void onSearchSuccess(String key) {

    }

    @Override
    public void loadLeftAvatar(OldUser user) {
        Glide.with(DashboardFragment.this)
                .load(user.getMiniAvatar())
                .centerCrop().dontAnimate()
                .placeholder(user.getDefaultAvatar())
                .into(mCivLeftDashboardFragment);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onFriendListStatusSuccess2(List<TwoPFriendWrapper> list) {
        logger.debug("dashboard onFriendListStatusSuccess()   "+list.size());
        friendCount = list.size();
        if (list.size() == 0) {
            noFriendIconLayout.setVisibility(View.VISIBLE);
            mInviteFriendsRelativeLayout.setVisibility(View.VISIBLE);
            mTipLinearLayout.setVisibility(View.GONE);
            mSearchLinearLayout.setVisibility(View.GONE);
            mFriendListImageView.setVisibility(View.GONE);
            mFriendRequestCountTextView.setVisibility(View.GONE);
            mTopRecentFriendListTopImageView.setVisibility(View.GONE);
            mCivRightDashboardFragment.setClickable(false);
            mCivRightDashboardFragment.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_dashboard_invite_all_friend_non));
            friendRows.clear();
            friendAdapter.updateData(friendRows);
        } else {
            noFriendIconLayout.setVisibility(View.GONE);
            mInviteFriendsRelativeLayout.setVisibility(View.GONE);
            mCivRightDashboardFragment.setClickable(true);

            // The empty wrapper takes the first grid slot, so row 0 pairs it with the first friend
            // and every friend moves one slot to the right.
            TwoPFriendWrapper arcWrapper = new TwoPFriendWrapper();
            friendWrappers.clear();
            friendWrappers.add(arcWrapper);
            friendWrappers.addAll(list);

            updateTipState();
            // The count includes the leading empty slot, so fewer than 9 means at most 7 friends.
            // Those are laid out into rows right here. With 8 or more, the search bar shows, and
            // rows are built in onRecentInviteSuccess after loadRecentInvites returns.
            if (friendWrappers.size() < 9) {
                mSearchLinearLayout.setVisibility(View.GONE);
                mFriendListImageView.setVisibility(View.GONE);
                mFriendRequestCountTextView.setVisibility(View.GONE);
                mTopRecentFriendListTopImageView.setVisibility(View.GONE);
                // Rows are pairs, so an odd count gets an empty wrapper as the right half of the
                // last row. Example: 4 friends plus the leading slot is 5 wrappers, padded to 6,
                // giving 3 rows.
                if (friendWrappers.size() % 2 == 1) {
                    TwoPFriendWrapper lastNullHolder = new TwoPFriendWrapper();
                    friendWrappers.add(lastNullHolder);
                }
                friendRows.clear();
                for (int i = 0; i < friendWrappers.size() / 2; i++) {
                    List<TwoPFriendWrapper> row = new ArrayList<>();
                    row.add(friendWrappers.get(2 * i));
                    row.add(friendWrappers.get(2 * i + 1));
                    friendRows.add(i, row);
                }
                // This layout has no recent section, so every row counts as a friend row and the
                // recent-row count is 0.
                friendAdapter.setRecentFriend(friendRows.size(), 0);
                friendAdapter.updateData(friendRows);
            } else {
                mSearchLinearLayout.setVisibility(View.VISIBLE);
                presenter.loadRecentInvites();
            }

        }
    }

    @Override
    public void onRecentInviteSuccess(List<TwoPFriendWrapper> list) {
        logger.debug("dashboard onTwoPRecentInviteStatusSuccess()     "+list.size());
        recentInviteCount = list.size();
        // setRecentFriend takes the number of friend rows and the number of recent rows. With an
        // odd count, (size + 1) / 2 already counts the row that the padding below completes.
        // Example: 9 friends plus the leading slot is 10 wrappers, so 5 friend rows; 3 recent
        // invites give (3 + 1) / 2 = 2 recent rows.
        if (friendWrappers.size() % 2 == 1) {
            friendAdapter.setRecentFriend((friendWrappers.size() + 1) / 2, (list.size() + 1) / 2);
            TwoPFriendWrapper lastNullHolder = new TwoPFriendWrapper();
            friendWrappers.add(lastNullHolder);
        } else {
            friendAdapter.setRecentFriend(friendWrappers.size() / 2, (list.size() + 1) / 2);
        }

        // True only for a non-empty list. The two empty wrappers fill a whole row of their own
        // ahead of the recent invites, so that section starts on a fresh row. Example: 10 wrappers
        // + 2 + 3 recent = 15, padded to 16, giving 8 rows: 5 friend rows, 1 separator row and 2
        // recent rows.
        if ((list.size() + 1) / 2 > 0) {
            TwoPFriendWrapper recentTipHolder = new TwoPFriendWrapper();
            TwoPFriendWrapper lastNullHolder = new TwoPFriendWrapper();
            friendWrappers.add(recentTipHolder);
            friendWrappers.add(lastNullHolder);
            friendWrappers.addAll(list);
        }
        if (friendWrappers.size() % 2 == 1) {
            TwoPFriendWrapper lastNullHolder = new TwoPFriendWrapper();
            friendWrappers.add(lastNullHolder);
        }

        // friendRows is cleared and refilled in place rather than replaced, so the adapter keeps
        // working on the same list object it was built with.
        friendRows.clear();

        for (int i = 0; i < friendWrappers.size() / 2; i++) {
            List<TwoPFriendWrapper> row = new ArrayList<>();
            row.add(friendWrappers.get(2 * i));
            row.add(friendWrappers.get(2 * i + 1));
            friendRows.add(i, row);
        }
        friendAdapter.updateData(friendRows);
    }


    /**
     * Tips follow a fixed order: the request-all hand tip, then the request-one pair tip, then
     * none.
     */
    public void updateTipState() {
        if(isRequestAllTipShown()){
            if(isRequestOneTipShown()){
                mTipLinearLayout.setVisibility(View.GONE);
            }else{
                //one tip
                showPairTip();
            }
        }else{
            showHandTip();
        }
    }

    public void showHandTip(){
        mTipFontTextView.setText(requestAllTipPrefix);
        mTipTextView.setText(requestAllTipSuffix);

        mTipPairLinearLayout.setVisibility(View.GONE);
        mTipHandImageView.setVisibility(View.VISIBLE);

        mTipLinearLayout.setVisibility(View.VISIBLE);
        mTipLinearLayout.setVisibility(View.VISIBLE);
    }

    public void showPairTip(){
        mTipFontTextView.setText(requestOneTipPrefix);
        mTipTextView.setText(requestOneTipSuffix);

        mTipPairLinearLayout.setVisibility(View.VISIBLE);
        mTipPairLinearLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(), R.drawable.shape_corner_18dp_blue_primary_solid));
        mTipPairImageView.setImageResource(R.drawable.icon_pair);
        mTipPairTextView.setText(ResourceUtils.getString(R.string.string_pair));

        mTipHandImageView.setVisibility(View.GONE);
        mTipLinearLayout.setVisibility(View.VISIBLE);
    }

    public void showAcceptTip(){
        mTipFontTextView.setText(acceptTipPrefix);
        mTipTextView.setText(acceptTipSuffix);

        mTipPairLinearLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(), R.drawable.shape_corner_18dp_accept_primary_solid));
        mTipPairImageView.setImageResource(R.drawable.icon_dashboard_friend_invite_accepts);
        mTipPairTextView.setText(ResourceUtils.getString(R.string.string_accpet));

        mTipHandImageView.setVisibility(View.GONE);
        mTipPairLinearLayout.setVisibility(View.VISIBLE);
        mTipLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The request-all tip counts as done once the stored status is 1, which is written when invite
     * all is tapped.
     */
    public boolean isRequestAllTipShown(){
        return PreferenceHelper.getInstance().getInt("DASHBOARD_REQUEST_ALL_TIP_STATUS")==1;
    }
    /**
     * The request-one tip counts as done once the stored status is 2, which is written in
     * onPairRequest.
     */
    public boolean isRequestOneTipShown(){
        return PreferenceHelper.getInstance().getInt("DASHBOARD_REQUEST_ONE_TIP_STATUS")==2;
    }
    @Override
    public void onSearchError(String error) {

    }

    @Override
    public void onTwoPInviteOneFriendSuccess(int uid, TwoPInviteStatus status) {
        logger.debug("onTwoPInviteOneFriendSuccess {} {}", uid, status);
        TwoPFriendWrapper wrapper;
        if (findFriendPosition(uid) >= 0) {
            int position = findFriendPosition(uid) / 10;
            int index = findFriendPosition(uid) % 10;
            wrapper = friendRows.get(position).get(index);
            if (wrapper != null) {
                // inviteTime arrives as text and is trimmed before parsing, so a non-numeric value
                // throws NumberFormatException.
                wrapper.getTwoPFriendStatus().setInviteTime(Long.parseLong(status.getFriendsStatus().getInviteTime().trim()));
                wrapper.getTwoPFriendStatus().setActiveStatus(status.getFriendsStatus().getActiveStatus());
                wrapper.getTwoPFriendStatus().setInviteStatus(status.getFriendsStatus().getInviteStatus());
                disableInviteAll();
                logger.debug("onTwoPInviteOneFriendSuccess  onInviteAllFriendStartIconChang()");
                friendAdapter.notifyItemChanged(position);
                if (wrapper.getRelationUser().getSource() == 0) {
                    // IS_FIRST_REQUEST_ONE is shared by all three sources. PAIR_1ST_REQUEST is
                    // therefore logged once in total, labelled with the source of that first
                    // request. Sources other than 0, 1 and 2 log nothing.
                    if (!PreferenceHelper.getInstance().getBoolean("IS_FIRST_REQUEST_ONE")) {
                        EventTracker2.logEventWithParam("PAIR_1ST_REQUEST", "request_one", "request_holla");
                        PreferenceHelper.getInstance().putBoolean("IS_FIRST_REQUEST_ONE", true);
                    }
                    EventTracker2.logEventWithParam("PAIR_REQUEST", "request_one", "request_holla");
                }
                if (wrapper.getRelationUser().getSource() == 1) {
                    if (!PreferenceHelper.getInstance().getBoolean("IS_FIRST_REQUEST_ONE")) {
                        EventTracker2.logEventWithParam("PAIR_1ST_REQUEST", "request_one", "request_contacts");
                        PreferenceHelper.getInstance().putBoolean("IS_FIRST_REQUEST_ONE", true);
                    }
                    EventTracker2.logEventWithParam("PAIR_REQUEST", "request_one", "request_contacts");
                }
                if (wrapper.getRelationUser().getSource() == 2) {
                    if (!PreferenceHelper.getInstance().getBoolean("IS_FIRST_REQUEST_ONE")) {
                        EventTracker2.logEventWithParam("PAIR_1ST_REQUEST", "request_one", "request_fb");
                        PreferenceHelper.getInstance().putBoolean("IS_FIRST_REQUEST_ONE", true);
                    }
                    EventTracker2.logEventWithParam("PAIR_REQUEST", "request_one", "request_fb");
                }
            }
        }
    }

    @Override
    public void onTwoPInviteOneFriendFailed(int uid) {
        if (findFriendPosition(uid) >= 0) {
            int position = findFriendPosition(uid) / 10;
            enableInviteAll();
            friendAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFriendStatusUpdate(List<TwoPFriendStatus> list) {
        // Statuses are keyed by user id, so when the list holds the same id twice, the later
        // status wins. Wrappers with no matching status are left unchanged.
        SparseArray<TwoPFriendStatus> statusList = new SparseArray<>();
        for (TwoPFriendStatus status : list) {
            statusList.put(status.getUserId(), status);
        }
        for (TwoPFriendWrapper wrapper : friendWrappers) {
            if (statusList.get(wrapper.getUid()) != null) {
                wrapper.getTwoPFriendStatus().setInviteTime(statusList.get(wrapper.getUid()).getInviteTime());
                wrapper.getTwoPFriendStatus().setInviteStatus(statusList.get(wrapper.getUid()).getInviteStatus());
                wrapper.getTwoPFriendStatus().setActiveStatus(statusList.get(wrapper.getUid()).getActiveStatus());
            }
        }
        friendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInviteAllFriendsComplete() {
        // inviteAllTimer is assigned only when the invite-all button is tapped, so that tap has to
        // come before this callback.
        inviteAllTimer.onFinish();
    }

    @Override
    public void onPairRequest(int position, int row) {
        logger.debug("onInviteTwoPOneFriendStart {} {}", position, row);
        mCivMatchFailed.setVisibility(View.GONE);
        rlMatchFailed.setVisibility(View.GONE);
        tvRightUser.setVisibility(View.GONE);
        presenter.inviteOneFriend(position, row);

        // Marks the request-one tip as done. The hand tip still shows afterwards if request-all
        // has not been done yet.
        PreferenceHelper.getInstance().putInt("DASHBOARD_REQUEST_ONE_TIP_STATUS", 2);
        if(isRequestAllTipShown()){
            mTipLinearLayout.setVisibility(View.GONE);
        }else{
            showHandTip();
        }

    }

    /**
     * Resets the friend's invite status and time to 0 and redraws its row. The tip bar is then
     * re-evaluated, or hidden when there are no wrappers.
     */
    public void hideCircularProgress(int uid, int position) {
        logger.debug("onFriendListRVHideCircularProgressView {} {}", uid, position);
        TwoPFriendWrapper wrapper;
        if (findFriendPosition(uid) >= 0) {
            int row = findFriendPosition(uid) / 10;
            int index = findFriendPosition(uid) % 10;
            wrapper = friendRows.get(row).get(index);
            if (wrapper != null) {
                wrapper.getTwoPFriendStatus().setInviteStatus(0);
                wrapper.getTwoPFriendStatus().setInviteTime(0L);
                friendAdapter.notifyItemChanged(row);
            }
        }

        if(friendWrappers.size()>0){
            updateTipState();
        }else{
            mTipLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPairStatusUpdate(int position, int row) {
        logger.debug("onInviteTwoPOneFriendEnd {} {}", position, row);
        hideCircularProgress(position, row);
    }

    @Override
    public void openInviteFriends() {
        ActivityLauncher.launch(parentActivity, InviteFriendsWithoutUserNameActivity.class);
    }

    @Override
    public void onTwoPInviteSentEvent(InviteSentEvent event) {
        logger.debug("onTwoPInviteSentEvent {}", event);
        // Events from the uid currently being paired with are not applied to the list.
        if(event.getUid() != PreferenceHelper.getInstance().getInt("MATCH_USER_UID") && findFriendPosition(event.getUid()) >= 0) {
            int position = findFriendPosition(event.getUid()) / 10;
            int index = findFriendPosition(event.getUid()) % 10;
            TwoPFriendWrapper wrapper = friendRows.get(position).get(index);
            if (wrapper != null) {
                wrapper.getTwoPFriendStatus().setInviteStatus(event.getInviteStatus());
                wrapper.getTwoPFriendStatus().setInviteTime(event.getInviteTime());
                wrapper.getTwoPFriendStatus().setActiveStatus(event.getActiveStatus());
                disableInviteAll();
                logger.debug("onTwoPInviteSentEvent  onInviteAllFriendStartIconChang()");
                friendAdapter.notifyItemChanged(position);
                // A received invite switches the tip bar to the accept tip. isInviteSent then adds
                // the extra dismissal step in onClick.
                showAcceptTip();
                isInviteSent = true;
            }
        }
    }

    @Override
    public void onTwoPInviteMatchingUI(int uid) {
        logger.debug("onTwoPInviteMatchingUI ");
        mNavigationNormal.setVisibility(View.GONE);
        host.getDiscoverView().setPairing(true);
        parentActivity.navigationBar.setVisibility(View.GONE);
        // With isMatching, the list is hidden at once. Otherwise it slides down by its own height
        // over 500 ms, and the animator is kept so onConnectFailed can tell whether it is still
        // moving.
        if (isMatching) {
            rlvDashboardFragment.setVisibility(View.GONE);
            mFallingView.setVisibility(View.GONE);
        } else {
            parentActivity.onPairStart();
            mFallingView.setVisibility(View.INVISIBLE);

            listAnimator = AnimationHelper2.translateY(rlvDashboardFragment,
                    500, 0,
                    rlvDashboardFragment.getY(),
                    rlvDashboardFragment.getY() + rlvDashboardFragment.getHeight());
        }
        postRevealStart();
        mRevealDashboardFragment.setVisibility(View.VISIBLE);
        mFriendListTopImageView.setVisibility(View.GONE);
        mFriendListImageView.setVisibility(View.GONE);
        mFriendRequestCountTextView.setVisibility(View.GONE);
        mTopRecentFriendListTopImageView.setVisibility(View.GONE);

        flInviteAllFriends.setVisibility(View.GONE);
        isInviteSent = false;

        RelationUserManager.getInstance().getRelationUser(uid, new RequestCallback<RelationUser>() {
            @Override
            public void onSuccess(RelationUser result) {
                tvRightUser.setVisibility(View.VISIBLE);
                tvRightUser.setText(result.getFirstName());
                rightUserName = result.getFirstName();
                ImageLoader.getInstance().loadImage(mCivRightDashboardFragment, result.getMiniAvatar());
                logger.debug("onTwoPInviteMatchingUI mCivRightDashboardFragment ");
                if (isMatching) {
                    host.setPendingMatchEvent((MatchUserEvent) null);
                    host.setPendingMatchUid(0);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onTwoPInviteMatchingData(MatchUserEvent event) {
        logger.debug("onTwoPInviteMatchingData {}", event);
        // MATCH_USER_UID holds the uid being paired with. A value > 0 tells handleBaseBarAccept to
        // stop a match first, and onTwoPInviteSentEvent skips events from that uid. It goes back
        // to 0 when pairing stops or fails.
        PreferenceHelper.getInstance().putInt("MATCH_USER_UID", event.getUid());
        for (TwoPFriendWrapper wrapper : friendWrappers) {
            if (event.getUid() == wrapper.getUid()) {
                resetFriendInvite(wrapper);
            }
        }
    }

    @Override
    public void onDismissTwoPInvite(DismissInviteEvent event) {
        logger.debug("onDismissTwoPInviteEvent {}", event);
        for (TwoPFriendWrapper wrapper : friendWrappers) {
            if (event.getUid() == wrapper.getUid()) {
                resetFriendInvite(wrapper);
            }
        }
    }

    @Override
    public void onTwoPInviteMatchingStart(MatchUserEvent event, boolean isMatching) {
        logger.debug("onTwoPInviteMatchingData {} {}", event, isMatching);
        mNavigationNormal.setVisibility(View.GONE);
        // isMatching comes from the caller here, while onTwoPInviteMatchingUI uses the current
        // field value.
        this.isMatching = isMatching;
        host.getDiscoverView().setPairing(true);

        PreferenceHelper.getInstance().putInt("MATCH_USER_UID", event.getUid());
        if (this.isMatching) {
            rlvDashboardFragment.setVisibility(View.GONE);
            mFallingView.setVisibility(View.GONE);
        } else {
            parentActivity.onPairStart();
            mFallingView.setVisibility(View.INVISIBLE);
            listAnimator = AnimationHelper2.translateY(rlvDashboardFragment,
                    500, 0,
                    rlvDashboardFragment.getY(),
                    rlvDashboardFragment.getY() + rlvDashboardFragment.getHeight());
        }
        postRevealStart();
        mRevealDashboardFragment.setVisibility(View.VISIBLE);
        parentActivity.navigationBar.setVisibility(View.GONE);
        mFriendListTopImageView.setVisibility(View.GONE);
        mFriendListImageView.setVisibility(View.GONE);
        mFriendRequestCountTextView.setVisibility(View.GONE);
        mTopRecentFriendListTopImageView.setVisibility(View.GONE);
        flInviteAllFriends.setVisibility(View.GONE);

        isInviteSent = false;

        RelationUserManager.getInstance().getRelationUser(event.getUid(), new RequestCallback<RelationUser>() {
            @Override
            public void onSuccess(RelationUser user) {
                tvRightUser.setVisibility(View.VISIBLE);
                tvRightUser.setText(user.getFirstName());
                rightUserName = user.getFirstName();
                ImageLoader.getInstance().loadImage(mCivRightDashboardFragment, user.getMiniAvatar());
                logger.debug("onTwoPInviteMatching  mCivRightDashboardFragment");
                if (DashboardFragment.this.isMatching) {
                    host.setPendingMatchEvent((MatchUserEvent) null);
                    host.setPendingMatchUid(0);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onTwoPInviteMatchingFailed(int uid) {
        logger.debug("onTwoPInviteMatchingFailed {}", uid);
        onConnectFailed();
        enableInviteAll();
        TwoPFriendWrapper wrapper;
        if (findFriendPosition(uid) >= 0) {
            int row = findFriendPosition(uid) / 10;
            int column = findFriendPosition(uid) % 10;
            wrapper = friendRows.get(row).get(column);
            if (wrapper != null) {
                wrapper.getTwoPFriendStatus().setInviteStatus(0);
                wrapper.getTwoPFriendStatus().setInviteTime(0L);
                wrapper.setTimerRunning(false);
                friendAdapter.notifyItemChanged(row);
            }
        }
    }

    @Override
    public void onRequestRefused(int position, int row) {
        presenter.refuseRequest(position, row);
    }

    @Override
    public void onRequestAccepted(int position, int row) {
        presenter.acceptRequest(position, row);
    }

    @Override
    public void onFriendRequestIgnored(int position, int row) {
        updateFriendRequestHolder(ignoredState, row);
    }

    @Override
    public void onFriendRequestAccepted(int position, int row) {
        updateFriendRequestHolder(acceptedState, row);
    }

    public void updateFriendRequestHolder(int state, int position) {
        DashboardFriendRequestRVAdapter.DashboardFriendRequestRVAdapterHolder holder = (DashboardFriendRequestRVAdapter.DashboardFriendRequestRVAdapterHolder) friendRequestRecycler.findViewHolderForAdapterPosition(position);

        if (friendRequestAdapter != null && state == ignoredState) {
            holder.llFriendRequest.setVisibility(View.GONE);
            holder.tvResult.setVisibility(View.VISIBLE);
            holder.tvResult.setText(getResources().getString(R.string.string_ignored));

        } else if (friendRequestAdapter != null && state == acceptedState) {
            holder.llFriendRequest.setVisibility(View.GONE);
            holder.tvResult.setVisibility(View.VISIBLE);
            holder.tvResult.setText(getResources().getString(R.string.string_accpet));
        }
    }

    public void disableInviteAll() {
        mCivRightDashboardFragment.setClickable(false);
        mCivRightDashboardFragment.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_dashboard_invite_all_friend_non));
        logger.debug("onInviteAllFriendStartIconChang  mCivRightDashboardFragment");
    }

    public void enableInviteAll() {
        // The invite-all button stays disabled while any wrapper reports a running per-friend
        // timer.
        if (!isAnyTimerRunning()) {
            mCivRightDashboardFragment.setClickable(true);
            mCivRightDashboardFragment.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_dashboard_invite_all_friend));
            logger.debug("onInviteAllFriendEndIconChang  mCivRightDashboardFragment");
        }
    }

    public boolean isAnyTimerRunning() {
        boolean isRunning = false;
        for (TwoPFriendWrapper wrapper : friendWrappers) {
            if (wrapper.getIsTimerRunning()) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public void resetFriendInvite(TwoPFriendWrapper wrapper) {
        int position;
        // Countdowns are keyed by the hashCode of the holder's left or right pair layout. cancel
        // stops further ticks, and calling onFinish directly runs the end-of-countdown update now.
        // If no holder comes back for the row, only the stored invite status is reset.
        if (findFriendPosition(wrapper.getUid()) >= 0 && wrapper != null) {
            position = findFriendPosition(wrapper.getUid()) / 10;
            int index = findFriendPosition(wrapper.getUid()) % 10;
            wrapper.getTwoPFriendStatus().setInviteStatus(0);
            wrapper.getTwoPFriendStatus().setInviteTime(0L);
            DashboardRVAdapter.DashboardRVAdapterHolder holder = (DashboardRVAdapter.DashboardRVAdapterHolder) rlvDashboardFragment.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                CountDownTimer countDownTimerLeft;
                CountDownTimer countDownTimerRight;
                if (index == 0) {
                    countDownTimerLeft = friendAdapter.countDownTimers.get(holder.mLeftPairLinearLayout.hashCode());
                    if (countDownTimerLeft != null) {
                        countDownTimerLeft.cancel();
                        countDownTimerLeft.onFinish();
                    }
                } else if (index == 1) {
                    countDownTimerRight = friendAdapter.countDownTimers.get(holder.mRightPairLinearLayout.hashCode());
                    if (countDownTimerRight != null) {
                        countDownTimerRight.cancel();
                        countDownTimerRight.onFinish();
                    }
                }
            }


        }
    }

    public void onConnectFailed() {
        logger.debug("onConnectFailed");
        MatchToolView.pairAcceptState = 0;
        isRevealActive = false;
        host.getDiscoverView().setPairing(false);
        mNavigationNormal.setVisibility(View.VISIBLE);
        rlMatchFailed.setVisibility(View.VISIBLE);
        mFallingView.setVisibility(View.VISIBLE);

        mRevealDashboardFragment.setVisibility(View.INVISIBLE);
        mCivMatchFailed.setVisibility(View.VISIBLE);
        mMatchFailed.setText(ResourceUtils.getFormattedString(R.string.pair_connect_failed_tip, rightUserName));

        parentActivity.navigationBar.setVisibility(View.VISIBLE);
        flInviteAllFriends.setVisibility(View.VISIBLE);
        isInviteSent = false;

        host.getDiscoverView().onPairFinished();
        // When the list was hidden outright (isMatching), it is shown and reloaded now instead of
        // being animated back.
        if (isMatching) {
            rlvDashboardFragment.setVisibility(View.VISIBLE);
            presenter.loadFriends(false);
            host.setPendingMatchEvent((MatchUserEvent) null);
            host.setPendingMatchUid(0);
            isMatching = false;
        } else {
            // The list may still be sliding out from the pairing start, which takes 500 ms, so the
            // slide back waits 500 ms. Otherwise the list moves up by its own height plus the
            // failure banner's height.
            if (listAnimator != null && listAnimator.isRunning()) {
                rlMatchFailed.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimationHelper2.translateY(rlvDashboardFragment,
                                500, 0,
                                rlvDashboardFragment.getY(),
                                rlvDashboardFragment.getY() - rlvDashboardFragment.getHeight());
                    }
                }, 500);
            } else {
                rlMatchFailed.post(new Runnable() {
                    @Override
                    public void run() {
                        AnimationHelper2.translateY(rlvDashboardFragment,
                                500, 0,
                                rlvDashboardFragment.getY(),
                                rlvDashboardFragment.getY() - rlvDashboardFragment.getHeight() - rlMatchFailed.getHeight());
                    }
                });
            }
        }

        // The failure banner stays for 3 s. After that the banner is hidden, and the list is shown
        // and reloaded if it is still gone.
        connectFailedTimer = new InviteCountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (rlvDashboardFragment.getVisibility() == View.GONE) {
                    rlvDashboardFragment.setVisibility(View.VISIBLE);
                    presenter.loadFriends(false);
                }
                mCivMatchFailed.setVisibility(View.GONE);
                rlMatchFailed.setVisibility(View.GONE);
                tvRightUser.setVisibility(View.GONE);
                mCivRightDashboardFragment.setImageResource(R.drawable.icon_dashboard_invite_all_friend);
                logger.debug("onConnectFailed  mCivRightDashboardFragment");
            }
        };
        connectFailedTimer.start();
        PreferenceHelper.getInstance().putInt("MATCH_USER_UID", 0);
    }

    @Override
    public void onTwoPInviteConnectFailed() {
        logger.debug("onTwoPInviteConnectFailed");
        MatchToolView.pairAcceptState = 0;
        isRevealActive = false;
        host.getDiscoverView().setPairing(false);
        mNavigationNormal.setVisibility(View.VISIBLE);
        rlMatchFailed.setVisibility(View.VISIBLE);
        mFallingView.setVisibility(View.VISIBLE);

        mRevealDashboardFragment.setVisibility(View.INVISIBLE);
        mCivMatchFailed.setVisibility(View.VISIBLE);
        mMatchFailed.setText(ResourceUtils.getFormattedString(R.string.pair_connect_failed_tip, rightUserName));

        parentActivity.navigationBar.setVisibility(View.VISIBLE);
        flInviteAllFriends.setVisibility(View.VISIBLE);
        isInviteSent = false;

        host.getDiscoverView().onPairFinished();
        rlvDashboardFragment.setVisibility(View.VISIBLE);
        presenter.loadFriends(false);
        host.setPendingMatchEvent((MatchUserEvent) null);
        host.setPendingMatchUid(0);
        isMatching = false;

        connectFailedTimer = new InviteCountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (rlvDashboardFragment.getVisibility() == View.GONE) {
                    rlvDashboardFragment.setVisibility(View.VISIBLE);
                    presenter.loadFriends(false);
                }
                mCivMatchFailed.setVisibility(View.GONE);
                rlMatchFailed.setVisibility(View.GONE);
                tvRightUser.setVisibility(View.GONE);
                mCivRightDashboardFragment.setImageResource(R.drawable.icon_dashboard_invite_all_friend);
                logger.debug("onTwoPInviteConnectFailed  mCivRightDashboardFragment");
            }
        };
        connectFailedTimer.start();
        PreferenceHelper.getInstance().putInt("MATCH_USER_UID", 0);
    }

    @OnTextChanged
    void onTextChanged(CharSequence s) {
        // A blank or whitespace-only query is sent as an empty search; anything else is sent
        // untrimmed.
        if (TextUtils.isEmpty(s.toString().trim())) {
            mClearSearchTextImageView.setVisibility(View.GONE);
            presenter.search("");
        } else {
            mClearSearchTextImageView.setVisibility(View.VISIBLE);
            presenter.search(s.toString());
        }
    }

    @Override
    public void onFriendListRefreshed(List<TwoPFriendWrapper> list) {
        // This pads the caller's list in place, so the caller also sees the extra empty wrapper.
        // No leading empty slot is added here, unlike onFriendListStatusSuccess2.
        if (list.size() % 2 == 1) {
            TwoPFriendWrapper lastNullHolder = new TwoPFriendWrapper();
            list.add(lastNullHolder);
        }
        friendAdapter.setRecentFriend(list.size() / 2, 0);

        friendRows.clear();

        for (int i = 0; i < list.size() / 2; i++) {
            List<TwoPFriendWrapper> row = new ArrayList<>();
            row.add(list.get(2 * i));
            row.add(list.get(2 * i + 1));
            friendRows.add(i, row);
        }
        friendAdapter.updateData(friendRows);
    }

    @Override
    public void onSearchNotFound() {
        logger.debug("dashboard onSearchNotFound()");
    }

    @Override
    public void onRecentInviteRefresh(List<TwoPFriendWrapper> list) {
        logger.debug("dashboard onTwoPRecentInviteStatusSuccess()     "+list.size());
        // The row counts come from the last full load, not from the size of the new list. The list
        // must already be laid out in pairs; with an odd size, the size / 2 loop drops the last
        // entry.
        if (friendWrappers.size() % 2 == 1) {
            friendAdapter.setRecentFriend((friendCount + 1) / 2, (recentInviteCount + 1) / 2);
        } else {
            friendAdapter.setRecentFriend(friendCount / 2, (recentInviteCount + 1) / 2);
        }

        friendRows.clear();

        for (int i = 0; i < list.size() / 2; i++) {
            List<TwoPFriendWrapper> row = new ArrayList<>();
            row.add(list.get(2 * i));
            row.add(list.get(2 * i + 1));
            friendRows.add(i, row);
        }
        friendAdapter.updateData(friendRows);
    }


    public void onMatchStop() {
        logger.debug("onMatchStop isBasebarAccept={}", isBaseBarAccept);
        // A stop triggered by handleBaseBarAccept carries on into the pairing screen instead of
        // restoring the dashboard.
        if (isBaseBarAccept) {
            onTwoPInviteMatchingUI(host.getPendingMatchUid());
            isBaseBarAccept = false;
        } else {
            MatchToolView.pairAcceptState = 0;
            isMatchStopped = true;
            rlvDashboardFragment.setVisibility(View.VISIBLE);
            mRevealDashboardFragment.setVisibility(View.GONE);
            mFallingView.setVisibility(View.VISIBLE);
            tvRightUser.setVisibility(View.GONE);

            parentActivity.navigationBar.setVisibility(View.VISIBLE);
            mNavigationNormal.setVisibility(View.VISIBLE);
            flInviteAllFriends.setVisibility(View.VISIBLE);
            isInviteSent = false;
            mCivRightDashboardFragment.setImageResource(R.drawable.icon_dashboard_invite_all_friend);
            logger.debug("onMatchStop  mCivRightDashboardFragment");
            if (isMatching) {
                host.setPendingMatchEvent((MatchUserEvent) null);
                host.setPendingMatchUid(0);
            }
            isMatching = false;
            PreferenceHelper.getInstance().putInt("MATCH_USER_UID", 0);

            if (!PreferenceHelper.getInstance().getBoolean("IS_FIRST_PAIR_EXIT")) {
                EventTracker2.logEvent("2P_DASH_1ST_SHOW", "pair_exit");
                PreferenceHelper.getInstance().putBoolean("IS_FIRST_PAIR_EXIT", true);
            }
            EventTracker2.logEvent("2P_DASH_SHOW", "pair_exit");

        }
    }

    // Returns row * 10 + column of the friend with the given uid, or -1 if absent.
    public int findFriendPosition(int uid) {
        // Row and column are read back with / 10 and % 10. The column is only ever 0 or 1 because
        // every row holds exactly two wrappers. Example: a uid in the right slot of row 3 gives
        // 31, so 31 / 10 = 3 and 31 % 10 = 1. The first matching slot wins, and a row with fewer
        // than two entries makes get(1) throw.
        if (friendRows.size() > 0) {
            for (int i = 0; i < friendRows.size(); i++) {
                if (friendRows.get(i).get(0).getUid() == uid) {
                    return i * 10 + 0;
                } else if (friendRows.get(i).get(1).getUid() == uid) {
                    return i * 10 + 1;
                }
            }
        }
        return -1;
    }

    @OnClick
    public void onProfileBtnClicked(View view) {
        host.getDiscoverView().getNavigator().openProfile();
    }

    @OnClick
    public void onMsgBtnClicked(View view) {
        host.getDiscoverView().getNavigator().openMessages();
    }

    @Override
    public void onUnreadMessageChanged(int unreadCount) {
        logger.debug("onUnreadMessageChanged :{}", unreadCount);
        // INVISIBLE keeps the badge's space in the layout, so nearby views do not shift when it
        // hides.
        if (unreadCount <= 0) {
            mUnreadMsgCount.setVisibility(View.INVISIBLE);
        } else {
            mUnreadMsgCount.setVisibility(View.VISIBLE);
            mUnreadMsgCount.setText(String.valueOf(unreadCount));
        }
    }
}
