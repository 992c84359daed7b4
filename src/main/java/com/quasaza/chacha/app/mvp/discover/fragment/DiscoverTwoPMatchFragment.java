/*
 * Drives the two-person match screen by turning the presenter's DiscoverTwoPMatchView callbacks
 * into UI changes. It owns the front camera surface and the child fragments for the loading,
 * connecting, leave and group states, and it moves video surfaces between the left, right and
 * full-screen layouts as a match goes from search to accepted, chatting and leaving. The presenter
 * must arrive through setPresenter before onCreate, because the child presenters wrap it there,
 * and before onResume, which calls it directly. A Handler created in onViewCreated runs delayed
 * tasks that bring back the skip control and hide the add-friend reminder, and onDestroyView
 * cancels both.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.discover.contract.DiscoverTwoPMatchPresenter;
import com.quasaza.chacha.app.mvp.discover.contract.DiscoverTwoPMatchView;
import com.quasaza.chacha.app.mvp.discover.dialog.ReportMatchDialog;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverMatchHelper;
import com.quasaza.chacha.app.mvp.discover.presenter.MatchGroupPresenter;
import com.quasaza.chacha.app.mvp.discover.presenter.MatchLoadingPresenter;
import com.quasaza.chacha.app.mvp.discover.presenter.MatchUserPresenter;
import com.quasaza.chacha.app.mvp.discover.presenter.VideoCallReceivePresenter;
import com.quasaza.chacha.app.mvp.discover.view.MatchUserView;
import com.quasaza.chacha.app.mvp.discover.view.TwoPMatchAnimView;
import com.quasaza.chacha.app.mvp.discover.view.VideoCallReceiveView;
import com.quasaza.chacha.app.util.ActivityLauncher;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.RandomUtil;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.VideoSurfaceUtils;
import com.quasaza.chacha.app.view.CameraSurfaceView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the listener for its child fragments, so their events come back through the same view
 * callbacks the presenter uses.
 */
public class DiscoverTwoPMatchFragment extends BaseFragment implements DiscoverTwoPMatchView {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverTwoPMatchFragment.class);

    /**
     * Made once per fragment instance in onCreate, so it outlives view recreation; it is
     * re-attached to the left layout on match start and when pair video starts, and it follows
     * onResume/onPause.
     */
    private CameraSurfaceView selfCameraView;
    /**
     * Either the friend's surface from setFriendVideo or the surface from a one-to-one chat;
     * onMatchStartSuccess attaches whichever was stored last to the right layout.
     */
    private SurfaceView rightVideoView;

    /**
     * Gates onMatchStartSuccess and the match start in setFriendVideo, so neither changes the UI
     * while the fragment is paused.
     */
    private boolean isResumed;
    /**
     * True from onSaveInstanceState until the next onResume, and reported through the
     * isStateSaved() override.
     */
    private boolean isStateSaved = false;
    /**
     * Only exists after onViewCreated, so any callback that posts a delayed task needs the view to
     * have been created.
     */
    private Handler handler;

    @BindView(R.id.fragment_discover_twop_container)
    FrameLayout mDiscoverTwoPContainer;

    @BindView(R.id.fl_discover_twop_match_pair_left_video_content)
    FrameLayout mMatchPairLeftVideoLayout;

    @BindView(R.id.fl_discover_twop_match_pair_right_video_content)
    FrameLayout mMatchPairRigthVideoLayout;

    @BindView(R.id.rl_discover_twop_match_skip)
    RelativeLayout mSkipMatchBtn;

    @BindView(R.id.report_match_btn)
    ImageView mReportMatchBtn;

    @BindView(R.id.discover_navigation_match)
    RelativeLayout mNavigationMatching;

    @BindView(R.id.ll_discover_twop_match_self_container)
    View mMatchPairSelfContainer;

    @BindView(R.id.tv_add_friend_remind_discover_twop_match_fragment)
    TextView tvAddFriendRemind;

    @BindView(R.id.view_border_top)
    View mBorderTop;

    @BindView(R.id.view_border)
    View mBorder;

    @BindView(R.id.iv_skip)
    ImageView mIvSkip;

    @BindView(R.id.tv_skip)
    View mTvSkip;

    @BindView(R.id.ll_twop_match_friend_content)
    View mFriendContent;

    @BindView(R.id.iv_twop_match_friend_avatar)
    CircleImageView mFriendAvatar;

    @BindView(R.id.tv_twop_match_friend_description)
    TextView mFriendDescription;

    @BindView(R.id.iv_twop_match_friend_flag)
    ImageView mFriendFlag;

    @BindView(R.id.tv_twop_match_friend_country)
    TextView mFriendCountry;

    private RelationUser friendUser;

    /**
     * Milliseconds the add-friend reminder stays visible after the latest showAddFriendRemind
     * call.
     */
    private int addFriendRemindDuration = 3000;

    private TwoPMatchLoadingFragment loadingFragment;

    private TwoPMatchConnectingFragment connectingFragment;

    /**
     * Built in setPresenter and source of the exit and report dialogs; cleared in onDestroyView.
     */
    private DiscoverMatchHelper matchHelper;
    private TwoPMatchLeaveFragment leaveFragment;

    private DiscoverTwoPMatchPresenter presenter;

    private TwoPMatchGroupFragment groupFragment;
    private VideoCallReceiveView videoCallReceiveView;
    private TwoPMatchAnimView matchAnimView;
    private View rootView;
    private BaseActivity hostActivity;
    /**
     * Palette shared by the top border, the skip button background and the bottom border; each
     * border update picks one index so its strokes and the skip button match.
     */
    private final int[] friendBgColors = new int[]{R.color.dashboard_friend_bg_navy_color, R.color.dashboard_friend_bg_pink_color,
            R.color.dashboard_friend_bg_yellow_color, R.color.dashboard_friend_bg_blue_color,
            R.color.dashboard_friend_bg_orange_color, R.color.dashboard_friend_bg_green_color};
    /**
     * Loaded once when the fragment is constructed; showTopBorder and updateBottomBorder change
     * the stroke colours of these same layer drawables in place rather than making new ones.
     */
    LayerDrawable topBorderDrawable = (LayerDrawable) ResourceUtils.getDrawable(R.drawable.shape_match_border_top);
    LayerDrawable bottomBorderDrawable = (LayerDrawable) ResourceUtils.getDrawable(R.drawable.shape_match_border);
    /**
     * Refilled from the top border layers on every showTopBorder call.
     */
    GradientDrawable topBorderOutside = null;
    GradientDrawable topBorderInside = null;
    private MatchUserView matchUserView;

    /**
     * The child fragments are built before any view exists, and each child presenter wraps
     * whatever is in the presenter field at this moment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoadingFragment();
        initConnectingFragment();
        initLeaveFragment();
        initGroupFragment();
        // The camera surface is created here, not in onCreateView, so it is not rebuilt when the
        // view is.
        selfCameraView = new CameraSurfaceView(getHostActivity());
        selfCameraView.setFrontCamera(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.frag_discover_two_p_match, container, false);
        // Binding has to come before updateBottomBorder, which needs the bound mBorder; the stub
        // inflations only need rootView.
        ButterKnife.bind(this, rootView);
        initMatchAnimView();
        initMatchUserView();
        initVideoCallReceiveView();
        updateBottomBorder();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The report button stays hidden until a video chat starts with isSelf set.
        mReportMatchBtn.setVisibility(View.GONE);
        handler = new Handler();
    }

    public void setHostActivity(BaseActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /**
     * Also builds a new DiscoverMatchHelper around this presenter, so the dialogs always use the
     * latest one.
     */
    public void setPresenter(DiscoverTwoPMatchPresenter presenter) {
        this.presenter = presenter;
        matchHelper = new DiscoverMatchHelper(this.presenter, this);
    }

    @Override
    public void onResume() {
        logger.debug("onResume");
        super.onResume();
        isResumed = true;
        // Clearing the flag here marks the fragment as safe for state changes again after a save.
        isStateSaved = false;
        if (selfCameraView != null) {
            selfCameraView.onResume();
        }
        // Requires the presenter to have been set; the camera is resumed first so the preview is
        // running when the presenter reacts.
        presenter.onViewResume();
    }

    @Override
    public void onPause() {
        // Cleared before the presenter is told, so callbacks that arrive during the pause skip the
        // UI work gated on isResumed.
        isResumed = false;
        if (selfCameraView != null) {
            selfCameraView.onPause();
        }
        presenter.onViewPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        isStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Pending tasks are removed so they do not run against views whose bindings are about to be
     * cleared.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(showSkipButtonRunnable);
        handler.removeCallbacks(hideAddFriendRemindRunnable);
        matchHelper = null;
        presenter = null;
        hostActivity = null;
        super.onDestroyView();
    }

    /**
     * The first tap swaps the skip icon for the text button; showSkipButtonRunnable swaps them
     * back 4 seconds later, so confirming means tapping the text within that window.
     */
    @OnClick(R.id.iv_skip)
    public void onSkipImageClick() {
        if (mIvSkip.getVisibility() == View.VISIBLE) {
            mIvSkip.setVisibility(View.GONE);
        }
        mTvSkip.setVisibility(View.VISIBLE);
        handler.postDelayed(showSkipButtonRunnable, 4 * 1000);
    }

    @OnClick(R.id.tv_skip)
    public void onSkipBtnClick() {
        // The skip text leaves the match with the reason "skipped".
        presenter.leaveMatch(false, "skipped");
    }

    @OnClick(R.id.exit_match_btn)
    public void onExitMatchBtnClicked(View v) {
        matchHelper
                .getExitMatchDialog()
                .showDialog(n());
    }

    /**
     * In a one-person room it fills the report dialog with the first matched user's name and
     * reports that user's uid; in a two-person room it hands reporting to the group fragment and
     * hides the button; with no match or another room type it does nothing.
     */
    @OnClick(R.id.report_match_btn)
    public void onReportBtnClicked(View v) {
        OldMatch match = presenter.getCurrentMatch();
        if (match != null) {
            if (match.getMatchRoom().isMatchOnePRoom()) {
                ReportMatchDialog reportDialog = matchHelper.getReportMatchDialog();
                reportDialog.setUserName(match.getMatchRoom().getFirstMatchUserWrapper().getAvailableName());
                reportDialog.showDialog(n());
                presenter.onReportUser(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
            } else if (match.getMatchRoom().isMatchTwoPRoom()) {
                groupFragment.showReport();
                mReportMatchBtn.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.fl_discover_twop_match_pair_right_video_content)
    public void onFriendVideoClick() {
        // Tapping the right video opens the friend card, and tapping the card closes it.
        showFriendInfo(true);
    }

    @OnClick(R.id.ll_twop_match_friend_content)
    public void onFriendContentClick() {
        showFriendInfo(false);
    }

    /**
     * Searches rootView, so it only works after onCreateView has run.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public BaseActivity getHostActivity() {
        return hostActivity;
    }

    @Override
    public boolean isStateSaved() {
        return isStateSaved;
    }


    @Override
    public void onFriendUserChanged(OldUser user) {

    }

    @Override
    public void onMatchSearchStarted() {

    }

    @Override
    public void onMatchSearchStopped() {

    }

    @Override
    public void onUserDisliked(OldUser user) {

    }

    @Override
    public void onUserMatched(OldUser user) {

    }

    @Override
    public void onMatchCancelled() {

    }

    @Override
    public void onServerError() {
        // Uses the application context, so the toast does not depend on this fragment still being
        // attached.
        Toast.makeText(CCApplication.getInstance(), R.string.toast_server_wrong, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resets the screen to the searching state, but only while resumed; a call made while paused
     * changes nothing here.
     */
    @Override
    public void onMatchStartSuccess(OldUser user, AppConfigInformation config) {
        logger.debug("onMatchStartSuccess");
        if (isResumed) {
            mMatchPairSelfContainer.setVisibility(View.VISIBLE);
            // The loading fragment gets the config before show so it displays with current
            // settings.
            loadingFragment.setConfig(config);
            loadingFragment.show();
            VideoSurfaceUtils.attachSurface(mMatchPairLeftVideoLayout, selfCameraView);
            VideoSurfaceUtils.attachSurface(mMatchPairRigthVideoLayout, rightVideoView);
            mSkipMatchBtn.setVisibility(View.GONE);
            // Cancels any pending skip reveal so the skip button cannot come back during the
            // search.
            handler.removeCallbacks(showSkipButtonRunnable);
            mReportMatchBtn.setVisibility(View.GONE);

            matchUserView.hide();

            matchAnimView.hide();

            mBorderTop.setVisibility(View.GONE);
        }


    }

    @Override
    public void onMatchEnded() {

    }

    @Override
    public void onMatchPrepared(OldMatch oldMatch) {
        // The loading fragment receives the prepared match so it can show the result before the
        // chat starts.
        loadingFragment.showMatchResult(oldMatch);
    }

    @Override
    public void onMatchAnimStart(OldMatch oldMatch) {
        matchAnimView.startAnim(oldMatch);
    }

    @Override
    public void onMatchAccepted(OldMatch oldMatch) {
        logger.debug("onMatchAccepted current match:{}", oldMatch);
        // Marking the user view as matched before the connecting fragment shows keeps the user
        // panel in its matched state during connection.
        matchUserView.setMatch(oldMatch, null);
        matchUserView.setMatched(true);
        connectingFragment.show();
    }

    /**
     * With isWithOne the surface replaces rightVideoView in the right layout; otherwise it fills
     * the whole container. Only when isSelf does it also show the border, reveal skip after 5
     * seconds, show report and update the user view.
     */
    @Override
    public void onVideoChatStartWithSingle(OldMatch match, SurfaceView surfaceView, boolean isSelf, boolean isWithOne) {
        logger.debug("onVideoChatStartWithSingle current match:{}", match);
        if (isWithOne) {
            rightVideoView = surfaceView;
            VideoSurfaceUtils.attachSurface(mMatchPairRigthVideoLayout, rightVideoView);
        } else {
            VideoSurfaceUtils.attachSurface(mDiscoverTwoPContainer, surfaceView);
        }
        if (isSelf) {
            showTopBorder();
            handler.postDelayed(showSkipButtonRunnable, 5 * 1000);
            mReportMatchBtn.setVisibility(View.VISIBLE);
            matchUserView.setMatch(match, null);
            matchUserView.setMatched(true);
        }
    }

    /**
     * The left layout always gets the local camera and the right layout gets meSurface; the other
     * participants' surfaces go to the group fragment only when isSelf.
     */
    @Override
    public void onVideoChatStartWithPair(OldMatch oldMatch, SurfaceView meSurface, SparseArray<SurfaceView> othersSurface, boolean isSelf) {
        VideoSurfaceUtils.attachSurface(mMatchPairLeftVideoLayout, selfCameraView);
        VideoSurfaceUtils.attachSurface(mMatchPairRigthVideoLayout, meSurface);
        if (isSelf) {
            showTopBorder();
            mMatchPairSelfContainer.setVisibility(View.VISIBLE);
            groupFragment.setMatch(oldMatch, othersSurface);
            groupFragment.show();
            handler.postDelayed(showSkipButtonRunnable, 5 * 1000);
            mReportMatchBtn.setVisibility(View.VISIBLE);
            matchAnimView.hide();
        }
    }

    /**
     * Returns to the loading state: overlays hidden, loading reset, the pending skip reveal
     * cancelled, report and top border hidden.
     */
    @Override
    public void onMeLeave() {
        logger.debug("onMeLeave");
        matchUserView.hide();

        matchAnimView.hide();

        loadingFragment.show();
        loadingFragment.reset();
        mSkipMatchBtn.setVisibility(View.GONE);
        handler.removeCallbacks(showSkipButtonRunnable);
        mReportMatchBtn.setVisibility(View.GONE);
        mBorderTop.setVisibility(View.GONE);
    }

    @Override
    public void onMatchUserLeave() {
        logger.debug("onMatchUserLeave");
        // A departing matched user is handled exactly like the local user leaving.
        onMeLeave();
    }

    /**
     * Hides the self container and the friend card, then shows the leave fragment with isSkip so
     * it can tell a skip from another way of leaving.
     */
    @Override
    public void onMatchPairLeave(boolean isSkip) {
        logger.debug("onMatchPairLeave");
        mSkipMatchBtn.setVisibility(View.GONE);
        handler.removeCallbacks(showSkipButtonRunnable);
        mMatchPairSelfContainer.setVisibility(View.GONE);

        matchAnimView.hide();


        showFriendInfo(false);
        leaveFragment.setSkipped(isSkip);
        leaveFragment.show();
    }

    @Override
    public void onReceiveAddFriendRequest() {
        logger.debug(" onReceiveAddFriendRequest()  DiscoverTwoPMatchFragment{}");
        matchUserView.showAddFriendRequest();
    }

    @Override
    public void onMatchMessageReceived(OldMatchMessage message) {
        groupFragment.onMessageReceived(message);
    }

    @Override
    public void onMatchUserRefresh() {
        matchUserView.refresh();
    }

    @Override
    public void onMatchMessageSent(OldMatchMessage message) {
        groupFragment.onMessageSent(message);
    }

    /**
     * Removing the pending hide before posting restarts the timer; for example, calls at 0 ms and
     * 2000 ms hide the text at 5000 ms, not 3000 ms.
     */
    @Override
    public void showAddFriendRemind(int remindStringRes) {
        tvAddFriendRemind.setVisibility(View.VISIBLE);
        tvAddFriendRemind.setText(remindStringRes);
        handler.removeCallbacks(hideAddFriendRemindRunnable);
        handler.postDelayed(hideAddFriendRemindRunnable, addFriendRemindDuration);
    }

    @Override
    public void onLeaveDialogRequested() {
        matchHelper.getReportMatchDialog().handleLeaveRequest();
    }

    @Override
    public void onGroupCleared() {
        groupFragment.clearGroup();
    }

    @Override
    public void onReportRequested() {
        matchHelper.getReportMatchDialog().handleReportRequest();
    }

    @Override
    public void onGroupRefresh() {
        groupFragment.refreshGroup();
    }

    @Override
    public void onConversationStart(CombinedConversationWrapper conversation, String matchLogId, String connectFrom) {
        videoCallReceiveView.setData(conversation, matchLogId, connectFrom);
        videoCallReceiveView.show();
    }

    @Override
    public void onConversationEnd() {
        videoCallReceiveView.hide();
    }

    @Override
    public void onConversationShown(CombinedConversationWrapper conversation, String matchLogId, String connectFrom) {
        // The incoming-call view is hidden before the video call screen is launched with the same
        // conversation, log id and source.
        videoCallReceiveView.hide();
        ActivityLauncher.startVideoCall(k(), conversation, matchLogId, connectFrom, true);
    }

    @Override
    public void onMatchDataReset() {
    }

    /**
     * Stores the friend's surface and details for the right layout and the friend card, and starts
     * a match at once only if resumed.
     */
    public void setFriendVideo(SurfaceView video, RelationUser friendUser) {
        this.rightVideoView = video;
        this.friendUser = friendUser;
        if (isResumed) {
            presenter.startMatch(false);
        }
    }

    /**
     * The group presenter wraps the presenter field as it is when onCreate runs.
     */
    private void initGroupFragment() {
        groupFragment = new TwoPMatchGroupFragment();
        groupFragment.setListener(this);
        groupFragment.setPresenter(new MatchGroupPresenter(presenter));
    }

    private void initLeaveFragment() {
        leaveFragment = new TwoPMatchLeaveFragment();
        leaveFragment.setListener(this);
    }

    private void initConnectingFragment() {
        connectingFragment = new TwoPMatchConnectingFragment();
        connectingFragment.setListener(this);
    }

    /**
     * Loading, connecting, leave and group fragments all report back to this fragment as their
     * listener.
     */
    private void initLoadingFragment() {
        loadingFragment = new TwoPMatchLoadingFragment();
        loadingFragment.setPresenter(new MatchLoadingPresenter(presenter));
        loadingFragment.setListener(this);
    }

    /**
     * Inflates its stub through findViewById, so it must run after rootView is set.
     */
    private void initMatchUserView() {
        View userView = ((ViewStub) findViewById(R.id.stub_discover_match_user)).inflate();
        matchUserView = new MatchUserView(userView);
        matchUserView.setPresenter(new MatchUserPresenter(presenter));
    }

    private void initMatchAnimView() {
        View animView = ((ViewStub) rootView.findViewById(R.id.stub_discover_match_user_anim)).inflate();
        matchAnimView = new TwoPMatchAnimView(animView);
    }

    private void initVideoCallReceiveView() {
        View videoCallReceiveRoot = ((ViewStub) rootView.findViewById(R.id.stub_video_call_new)).inflate();
        videoCallReceiveView = new VideoCallReceiveView(videoCallReceiveRoot);
        videoCallReceiveView.setPresenter(new VideoCallReceivePresenter(presenter));
    }

    /**
     * One random index colours the 4 dp outer stroke, the 8 dp inner stroke and the skip button
     * background, so they always match; the drawable is set again so the view uses the changed
     * layers.
     */
    private void showTopBorder() {
        mBorderTop.setVisibility(View.VISIBLE);
        int currentRandomIndex = RandomUtil.nextInt(5);
        topBorderOutside = (GradientDrawable) topBorderDrawable.findDrawableByLayerId(R.id.top_border_outside);
        topBorderInside = (GradientDrawable) topBorderDrawable.findDrawableByLayerId(R.id.top_border_inside);
        topBorderOutside.setStroke(DensityUtil.dp2px(4), ResourceUtils.getColor(friendBgColors[currentRandomIndex]));
        topBorderInside.setStroke(DensityUtil.dp2px(8), ResourceUtils.getColor(friendBgColors[currentRandomIndex]));
        mBorderTop.setBackground(topBorderDrawable);

        // Assumes the skip button's background is a GradientDrawable; it is recoloured in place.
        GradientDrawable background = (GradientDrawable) mSkipMatchBtn.getBackground();
        background.setColor(ResourceUtils.getColor(friendBgColors[currentRandomIndex]));
        mSkipMatchBtn.setBackground(background);
    }

    /**
     * Runs once per onCreateView, so the bottom border colour is chosen again each time the view
     * is rebuilt.
     */
    private void updateBottomBorder() {
        int currentRandomIndex = RandomUtil.nextInt(5);
        GradientDrawable gradientDrawable = (GradientDrawable) bottomBorderDrawable.findDrawableByLayerId(R.id.bottom_border_outside);
        GradientDrawable bgDrawable = (GradientDrawable) bottomBorderDrawable.findDrawableByLayerId(R.id.bottom_border_inside);
        gradientDrawable.setStroke(DensityUtil.dp2px(4), ResourceUtils.getColor(friendBgColors[currentRandomIndex]));
        bgDrawable.setStroke(DensityUtil.dp2px(8), ResourceUtils.getColor(friendBgColors[currentRandomIndex]));
        mBorder.setBackground(bottomBorderDrawable);
    }

    @Override
    public void showFriendInfo(boolean isClick) {
        // The card is filled only on a tap with a known friend; any other call, including
        // onMatchPairLeave's, hides it.
        if (isClick && friendUser != null) {
            mFriendContent.setVisibility(View.VISIBLE);
            Glide.with(CCApplication.getInstance()).load(friendUser.getAvatar()).dontAnimate().placeholder(friendUser.getDefaultAvatar()).into(mFriendAvatar);
            String username = friendUser.getAvailableName();
            // An empty name shows just the age, such as "24"; otherwise it shows "name, 24".
            if (TextUtils.isEmpty(username)) {
                mFriendDescription.setText(String.valueOf(friendUser.getAge()));
            } else {
                mFriendDescription.setText(username + ", " + friendUser.getAge());
            }
            int genderIcon = friendUser.getGenderIconSelected();
            // The gender icon is drawn to the right of the description text.
            mFriendDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, genderIcon, 0);
            mFriendCountry.setText(friendUser.getCountry());
            mFriendFlag.setImageResource(friendUser.getCountryFlag(CCApplication.getInstance()));
            // The presenter hears about it only when the card was actually filled.
            presenter.onFriendInfoShown();
        } else {
            mFriendContent.setVisibility(View.GONE);
        }
    }

    /**
     * Checks for null because unbinding sets the bound views to null.
     */
    private Runnable hideAddFriendRemindRunnable = new Runnable() {
        @Override
        public void run() {
            if (tvAddFriendRemind != null) {
                tvAddFriendRemind.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Puts the skip controls back into the icon state: button and icon visible, text hidden.
     */
    private Runnable showSkipButtonRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSkipMatchBtn != null) {
                mSkipMatchBtn.setVisibility(View.VISIBLE);
            }
            if (mIvSkip != null) {
                mIvSkip.setVisibility(View.VISIBLE);
            }
            if (mTvSkip != null) {
                mTvSkip.setVisibility(View.GONE);
            }
        }
    };
}
