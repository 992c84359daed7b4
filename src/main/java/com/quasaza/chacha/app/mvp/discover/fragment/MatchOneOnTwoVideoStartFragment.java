/*
 * Drives the screen of a video match with two other users, shown as a left and a right panel. On
 * view creation it tints the borders, starts looping reveal animations, fills both user panels and
 * attaches the local video. Once remote SurfaceViews are present and revealed is false,
 * bindVideoViews places them in the left and right containers and stops the reveal. Taps on the
 * panels, add-friend buttons, report toggles and skip controls update the views and forward
 * requests to the OnMatchActionListener. One Handler runs every delayed task, and onDestroyView
 * drops them all, stops the reveals and submits any open report.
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
import android.view.animation.Animation;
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
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.util.ColorUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.ScreenUtils;
import com.quasaza.chacha.app.util.VideoViewUtil;
import com.quasaza.chacha.app.view.RevealLayout;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchOneOnTwoVideoStartFragment extends BaseLoadingFragment {
    private static final Logger logger = LoggerFactory.getLogger(MatchOneOnTwoVideoStartFragment.class);

    @BindView(R.id.ll_discover_match_onep_left)
    LinearLayout mLeftMatchLinearLayout;
    @BindView(R.id.ll_discover_match_onep_left_user_content)
    View mLeftUserContent;
    @BindView(R.id.iv_add_friend_discover_match_onep_connect_left_user_country)
    ImageButton mLeftAddFriendBtn;
    @BindView(R.id.iv_discover_match_onep_connect_left_user_avatar)
    ImageView mLeftUserAvatar;
    @BindView(R.id.iv_onep_discover_match_user_country_left)
    ImageView mIvCountryLeft;
    @BindView(R.id.tv_discover_match_onep_connect_left_user_country)
    TextView mLeftUserCountry;
    @BindView(R.id.tv_discover_match_onep_connect_left_user_description)
    TextView mLeftUserDescription;
    @BindView(R.id.tv_add_friend_remind_discover_match_one_on_Two)
    TextView mAddFriendRemindTextView;

    @BindView(R.id.ll_discover_match_onep_right)
    LinearLayout mRightMatchLinearLayout;
    @BindView(R.id.ll_discover_match_onep_right_user_content)
    View mRigthUserContent;
    @BindView(R.id.iv_add_friend_discover_match_onep_connect_right_user_country)
    ImageButton mRightAddFriendBtn;
    @BindView(R.id.iv_discover_match_onep_connect_right_user_avatar)
    ImageView mRightUserAvatar;
    @BindView(R.id.iv_onep_discover_match_user_country_right)
    ImageView mIvCountryRight;
    @BindView(R.id.tv_discover_match_onep_connect_right_user_country)
    TextView mRightUserCountry;
    @BindView(R.id.tv_discover_match_onep_connect_right_user_description)
    TextView mRightUserDescription;

    @BindView(R.id.view_onep_border_top)
    View mBorderTop;
    @BindView(R.id.view_onep_border)
    View mBorder;

    @BindView(R.id.rl_report_discover_match_onep)
    RelativeLayout mReportRelativeLayout;
    @BindView(R.id.iv_close_report_discover_match_onep)
    ImageView mCloseReportImageView;
    @BindView(R.id.iv_left_report_discover_match_onep)
    ImageView mLeftReportImageView;
    @BindView(R.id.iv_right_report_discover_match_onep)
    ImageView mRightReportImageView;
    @BindView(R.id.tv_report_discover_match_onep)
    TextView mReportTextView;

    @BindView(R.id.fl_discover_match_onep_connect_me)
    FrameLayout mUserVideoContent;
    @BindView(R.id.fl_left_user_video)
    FrameLayout mLeftUserVideoContent;
    @BindView(R.id.fl_right_user_video)
    FrameLayout mRightUserVideoContent;

    @BindView(R.id.rl_discover_match_onep_skip)
    View mMatchSkip;
    @BindView(R.id.tv_onep_skip)
    View mTvSkip;
    @BindView(R.id.iv_onep_skip)
    ImageView mIvSkip;

    @BindView(R.id.reveal_left_view)
    RevealLayout mLeftRevealView;
    @BindView(R.id.reveal_right_view)
    RevealLayout mRightRevealView;

    /**
     * When true, updateRevealLayout keeps the reveal layouts on screen instead of the video
     * containers, and bindVideoViews does nothing.
     */
    private boolean revealed;

    private boolean leftFlag;
    private boolean rightFlag;
    private boolean leftFriendAdded;
    private boolean rightFriendAdded;
    /**
     * Set on the first add-friend tap, so each side sends at most one request until resetFlags
     * clears the flag.
     */
    private boolean leftRequestSent;
    private boolean rightRequestSent;

    private Handler handler;
    private int leftTimeout = 3000;
    private int rightTimeout = 3000;
    private OldUser currentUser;
    private OtherUserWrapper leftUser;
    private OtherUserWrapper rightUser;
    private CombinedConversationWrapper leftConversation;
    private CombinedConversationWrapper rightConversation;
    private OnMatchActionListener listener;
    /**
     * Milliseconds before a shown user panel, or a tapped add-friend button, is hidden again.
     */
    private int hideMenuDelay = 6000;
    /**
     * Collapsed state of each user panel, toggled by the panel taps; bindLeftUser and
     * bindRightUser open both panels at start and set these to false.
     */
    private boolean leftCollapsed = true;
    private boolean rightCollapsed = true;
    /**
     * Remote video views. bindVideoViews takes the values at index 0 and 1, in ascending key
     * order, as left and right, so it needs two entries once the array is non-empty.
     */
    private SparseArray<SurfaceView> surfaceViews = new SparseArray<>();

    /**
     * Each onReportTextViewClick replaces this list with one built from the current selection.
     */
    private List<Integer> reportedUids = new ArrayList<>();

    /**
     * Candidate colours for the border strokes and the skip button; each setup method picks one by
     * its own random index, so the two borders can differ.
     */
    private final int[] bgColors = new int[]{
            R.color.dashboard_friend_bg_navy_color,
            R.color.dashboard_friend_bg_pink_color,
            R.color.dashboard_friend_bg_yellow_color,
            R.color.dashboard_friend_bg_blue_color,
            R.color.dashboard_friend_bg_orange_color,
            R.color.dashboard_friend_bg_green_color};

    /**
     * Layered shapes whose layers are looked up by id and restroked in the setup methods; the cast
     * requires both drawables to be layer lists.
     */
    LayerDrawable topBorderDrawable = (LayerDrawable) ResourceUtils.getDrawable(R.drawable.shape_match_border_top);
    LayerDrawable bottomBorderDrawable = (LayerDrawable) ResourceUtils.getDrawable(R.drawable.shape_match_border);
    GradientDrawable topOuterBorder = null;
    GradientDrawable topInnerBorder = null;
    private SurfaceView leftVideoView;
    private SurfaceView rightVideoView;
    private SurfaceView localVideoView;

    /**
     * While true, each finished reveal cycle starts another. updateRevealLayout, bindVideoViews
     * and onDestroyView can clear it to end the loop.
     */
    private boolean revealActive = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the thread that runs onCreate, so every posted task and delay in this class
        // runs on that thread's looper, and onDestroyView can cancel them all at once.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover_match_onep_connect, container ,false);
        ButterKnife.bind(this, view);

        // Clearing the flags on each new view lets a recreated screen send friend requests again.
        resetFlags();
        setupTopBorder();
        setupBottomBorder();

        // The skip control stays hidden until showSkipTask runs.
        mMatchSkip.setVisibility(View.GONE);

        // Both reveals are only posted here, so they start after this method returns.
        startLeftReveal();
        startRightReveal();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both users must be set by this point. Binding opens each panel and schedules its
        // auto-hide after hideMenuDelay.
        bindLeftUser(leftUser);
        bindRightUser(rightUser);

        VideoViewUtil.addVideoView(mUserVideoContent, localVideoView);
        // The order matters. updateRevealLayout copies revealed into revealActive, so with
        // revealed false the reveal loops stop after their current cycle; bindVideoViews then
        // swaps in the remote videos if any exist.
        updateRevealLayout();
        bindVideoViews();
    }

    @OnClick
    public void onLftAddFriendClick(View view){
        // Acts only when the left user is not already a friend and was not added.
        // leftRequestSent limits the request to once until resetFlags runs.
        if (!isLeftFriend() && !leftFriendAdded) {
            // The icon switches on every qualifying tap, but the request and the hide timer fire
            // only on the first.
            mLeftAddFriendBtn.setImageResource(R.drawable.icon_is_friend);
            if(!leftRequestSent){
                leftRequestSent = true;
                listener.sendLeftFriendRequest(leftUser.getUid());
                handler.postDelayed(hideLeftAddFriendTask, hideMenuDelay);
            }
        }
    }

    @OnClick
    public void onRightAddFriendClick(ImageButton v){
        // The same rules as the left button, using the right-hand flags and user.
        if (!isRightFriend() && !rightFriendAdded) {
            mRightAddFriendBtn.setImageResource(R.drawable.icon_is_friend);
            if(!rightRequestSent){
                rightRequestSent = true;
                listener.sendRightFriendRequest(rightUser.getUid());
                handler.postDelayed(hideRightAddFriendTask, hideMenuDelay);
            }
        }
    }

    @OnClick
    public void onLeftMatchLinearLayoutClick() {
        // A collapsed panel is opened and its auto-hide timer restarts; an open panel is closed at
        // once.
        if (leftCollapsed) {
            showLeftUser();
            leftCollapsed = false;
        } else {
            hideLeftUser();
        }
    }

    public void showLeftUser() {
        mLeftUserAvatar.setVisibility(View.VISIBLE);
        mLeftUserContent.setVisibility(View.VISIBLE);
        mLeftAddFriendBtn.setVisibility(View.VISIBLE);
        // Removing the pending hide first means repeated shows restart the timer instead of
        // leaving an earlier one to fire.
        handler.removeCallbacks(hideLeftUserTask);
        handler.postDelayed(hideLeftUserTask, hideMenuDelay);
    }

    public void hideLeftUser() {
        mLeftUserAvatar.setVisibility(View.GONE);
        mLeftUserContent.setVisibility(View.GONE);
        mLeftAddFriendBtn.setVisibility(View.GONE);
        // Cancels the auto-hide and marks the panel collapsed, so the next tap opens it.
        handler.removeCallbacks(hideLeftUserTask);
        leftCollapsed = true;
    }

    @OnClick
    public void onRightMatchLinearLayoutClick() {
        if (rightCollapsed) {
            showRightUser();
            rightCollapsed = false;
        } else {
            hideRightUser();
        }
    }

    public void showRightUser() {
        mRightUserAvatar.setVisibility(View.VISIBLE);
        mRigthUserContent.setVisibility(View.VISIBLE);
        mRightAddFriendBtn.setVisibility(View.VISIBLE);
        // As on the left, each show restarts the hideMenuDelay timer.
        handler.removeCallbacks(hideRightUserTask);
        handler.postDelayed(hideRightUserTask, hideMenuDelay);
    }

    public void hideRightUser() {
        mRightUserAvatar.setVisibility(View.GONE);
        mRigthUserContent.setVisibility(View.GONE);
        mRightAddFriendBtn.setVisibility(View.GONE);
        handler.removeCallbacks(hideRightUserTask);
        rightCollapsed = true;
    }

    @OnClick
    public void onLeftReportImageViewClick() {
        // The report button is red while at least one side is selected and gray when none is. For
        // example, deselecting left while right stays selected keeps it red.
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

    @OnClick
    public void onRightReportImageViewClick() {
        // Mirror of the left toggle; when deselecting, it checks the left selection to choose the
        // colour.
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
        // Closing the panel submits whatever is selected, which may be an empty list.
        mReportRelativeLayout.setVisibility(View.GONE);
        submitReport();
    }

    @OnClick
    public void onReportTextViewClick() {
        // Does nothing without a listener. Otherwise it sends the selected uids, left first, under
        // type "behavior", and sends an empty list when neither side is selected.
        if (listener != null) {
            reportedUids = new ArrayList<>();
            if (mLeftReportImageView.isSelected()) {
                reportedUids.add(leftUser.getUid());
            }

            if (mRightReportImageView.isSelected()) {
                reportedUids.add(rightUser.getUid());
            }
            listener.submitBehaviorReport("behavior", reportedUids);
        }
    }

    @OnClick
    public void onRightUserClick(){
        mRigthUserContent.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void onLeftUserClick(){
        mLeftUserContent.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void onSkipImageClick(){
        // The icon hides and the text label shows; showSkipTask swaps them back 4000 ms later.
        if (mIvSkip.getVisibility() == View.VISIBLE){
            mIvSkip.setVisibility(View.GONE);
        }
        mTvSkip.setVisibility(View.VISIBLE);
        handler.postDelayed(showSkipTask, 4000);
    }

    @OnClick
    public void onSkipBtnClick(){
        if (listener != null) {
            listener.onSkip();
        }
    }

    private boolean isLeftFriend(){
        // A side with no conversation counts as not a friend.
        return leftConversation != null && leftConversation.getRelationUser().isFriendWithCurrentUser();
    }

    private boolean isRightFriend(){
        return rightConversation != null && rightConversation.getRelationUser().isFriendWithCurrentUser();
    }

    public void showReported(){
        // Drops the red or gray outline, so the button shows only the reported text.
        mReportTextView.setBackground(null);
        mReportTextView.setText(ResourceUtils.getString(R.string.report_reported));
    }

    public void setListener(OnMatchActionListener listener) {
        this.listener = listener;
    }

    public void updateRevealLayout(){
        // With revealed true, both reveal layouts show and both video containers hide; false does
        // the reverse. The same value goes into revealActive, so the loops keep running only while
        // revealed is true.
        mLeftRevealView.setVisibility(revealed ? View.VISIBLE : View.GONE);
        mRightRevealView.setVisibility(revealed ? View.VISIBLE : View.GONE);
        mLeftUserVideoContent.setVisibility(revealed ? View.GONE : View.VISIBLE);
        mRightUserVideoContent.setVisibility(!(revealed) ? View.VISIBLE : View.GONE);
        revealActive = revealed;
    }

    public void bindVideoViews() {
        // Needs at least one remote view and revealed false; otherwise the reveal screen stays as
        // it is.
        if (surfaceViews.size() > 0 && !revealed) {
            leftVideoView = surfaceViews.valueAt(0);
            rightVideoView = surfaceViews.valueAt(1);
            VideoViewUtil.addVideoView(mLeftUserVideoContent, leftVideoView);
            VideoViewUtil.addVideoView(mRightUserVideoContent, rightVideoView);
            // The skip control appears 5000 ms after the videos are attached.
            handler.postDelayed(showSkipTask, 5000);
            // Cleared before stopReveal, so any end callback that follows does not start a new
            // cycle.
            revealActive = false;
            mLeftRevealView.stopReveal();
            mRightRevealView.stopReveal();
            mLeftRevealView.setVisibility(View.GONE);
            mRightRevealView.setVisibility(View.GONE);
        }
    }

    private void bindLeftUser(OtherUserWrapper otherUser){
        // Opens the panel and sets leftCollapsed to match, since showLeftUser leaves that flag
        // unchanged.
        showLeftUser();
        leftCollapsed = false;
        Glide.with(CCApplication.getInstance())
                .load(otherUser.getAvatar())
                .dontAnimate()
                .placeholder(OtherUserWrapper.getDefaultAvatar())
                .into(mLeftUserAvatar);

        String name = otherUser.getAvailableName();
        // The description is "name, age", or the age alone when the name is empty. For example, a
        // name N with age 23 gives "N, 23", and an empty name gives "23".
        if(TextUtils.isEmpty(name)){
            mLeftUserDescription.setText(String.valueOf(otherUser.getAge()));
        }else{
            mLeftUserDescription.setText(name + ", " + otherUser.getAge());
        }

        // The gender icon goes in the right-hand compound drawable slot; the zeros leave the other
        // slots empty.
        mLeftUserDescription.setCompoundDrawablesWithIntrinsicBounds(0,0, otherUser.getGenderIconSelected(),0);
        mLeftUserCountry.setText(otherUser.getCountryOrCity(currentUser));

        mIvCountryLeft.setImageResource(otherUser.getCountryFlag(CCApplication.getInstance()));

        // The button switches to the friend icon only here; otherwise it keeps the image the
        // layout gives it.
        if (isLeftFriend()) {
            mLeftAddFriendBtn.setImageResource(R.drawable.icon_is_friend);
        }
    }

    private void bindRightUser(OtherUserWrapper otherUser){
        showRightUser();
        rightCollapsed = false;
        Glide.with(CCApplication.getInstance())
                .load(otherUser.getAvatar())
                .dontAnimate()
                .placeholder(OtherUserWrapper.getDefaultAvatar())
                .into(mRightUserAvatar);

        String name = otherUser.getAvailableName();
        if(TextUtils.isEmpty(name)){
            mRightUserDescription.setText(String.valueOf(otherUser.getAge()));
        }else{
            mRightUserDescription.setText(name + ", " + otherUser.getAge());
        }

        mRightUserDescription.setCompoundDrawablesWithIntrinsicBounds(0,0, otherUser.getGenderIconSelected(),0);
        mRightUserCountry.setText(otherUser.getCountryOrCity(currentUser));
        mIvCountryRight.setImageResource(otherUser.getCountryFlag(CCApplication.getInstance()));

        if (isRightFriend()) {
            mRightAddFriendBtn.setImageResource(R.drawable.icon_is_friend);
        }
    }

    /**
     * Posted after the first add-friend request; hides the button hideMenuDelay ms later.
     */
    private Runnable hideLeftAddFriendTask = new Runnable() {
        @Override
        public void run() {
            // Each delayed task checks its bound view first and skips the work if that view is
            // null when the task runs.
            if(mLeftAddFriendBtn != null){
                mLeftAddFriendBtn.setVisibility(View.GONE);
            }
        }
    };

    private Runnable hideRightAddFriendTask = new Runnable() {
        @Override
        public void run() {
            if(mRightAddFriendBtn != null){
                mRightAddFriendBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Hides the add-friend reminder text if that view is bound.
     */
    private Runnable hideRemindTask = new Runnable() {
        @Override
        public void run() {
            if(mAddFriendRemindTextView != null){
                mAddFriendRemindTextView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Posted by showLeftUser; collapses the left panel when hideMenuDelay passes with no new show
     * or hide.
     */
    private Runnable hideLeftUserTask = new Runnable() {
        @Override
        public void run() {
            if(mLeftMatchLinearLayout != null){
                hideLeftUser();
            }
        }
    };

    private Runnable hideRightUserTask = new Runnable() {
        @Override
        public void run() {
            if(mRightMatchLinearLayout != null){
                hideRightUser();
            }
        }
    };

    /**
     * Posted 5000 ms after the videos bind and 4000 ms after a skip-icon tap. It shows the skip
     * control with its icon and hides the text label.
     */
    private Runnable showSkipTask = new Runnable() {
        @Override
        public void run() {
            if (mMatchSkip != null){
                mMatchSkip.setVisibility(View.VISIBLE);
            }
            if (mIvSkip != null){
                mIvSkip.setVisibility(View.VISIBLE);
            }
            if (mTvSkip != null){
                mTvSkip.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Drops every pending task on this handler, including reveal starts not yet run,
        // auto-hides and skip timers, so none of them touch the views after this.
        handler.removeCallbacksAndMessages(null);
        // Cleared before stopReveal, so the loops do not restart from an end callback.
        revealActive = false;
        mLeftRevealView.stopReveal();
        mRightRevealView.stopReveal();
        resetFlags();
        // A report panel still open when the view goes away is submitted as though it had been
        // closed.
        if(mReportRelativeLayout != null && mReportRelativeLayout.getVisibility() == View.VISIBLE){
            submitReport();
        }
        super.onDestroyView();
    }

    private void submitReport(){
        // Sends nothing unless the left report view, the left user and the listener all exist. The
        // list holds the selected uids, left then right, and may be empty.
        if (mLeftReportImageView != null && leftUser != null && listener != null) {
            List<Integer> reportUids = new ArrayList<>();
            if (mLeftReportImageView.isSelected()){
                reportUids.add(leftUser.getUid());
            }

            if (mRightReportImageView.isSelected()){
                reportUids.add(rightUser.getUid());
            }

            listener.submitReportedUids(reportUids);
        }
    }

    private void setupTopBorder() {
        mBorderTop.setVisibility(View.VISIBLE);
        // One index colours both strokes and the skip background, so they always match; the outer
        // stroke is 4dp and the inner 8dp.
        int colorIndex = ColorUtil.randomIndex(5);
        topOuterBorder = (GradientDrawable) topBorderDrawable.findDrawableByLayerId(R.id.top_border_outside);
        topInnerBorder = (GradientDrawable) topBorderDrawable.findDrawableByLayerId(R.id.top_border_inside);
        topOuterBorder.setStroke(DensityUtil.dpToPx(4.0F), ResourceUtils.getColor(bgColors[colorIndex]));
        topInnerBorder.setStroke(DensityUtil.dpToPx(8.0F), ResourceUtils.getColor(bgColors[colorIndex]));
        mBorderTop.setBackground(topBorderDrawable);

        // The skip view's background must already be a GradientDrawable for this cast to work.
        GradientDrawable backgroundDrawable = (GradientDrawable) mMatchSkip.getBackground();
        backgroundDrawable.setColor(ResourceUtils.getColor(bgColors[colorIndex]));
        mMatchSkip.setBackground(backgroundDrawable);
    }

    private void setupBottomBorder() {
        // Picks its own index, independent of the top border.
        int colorIndex = ColorUtil.randomIndex(5);
        GradientDrawable outerDrawable = (GradientDrawable) bottomBorderDrawable.findDrawableByLayerId(R.id.bottom_border_outside);
        GradientDrawable innerDrawable = (GradientDrawable) bottomBorderDrawable.findDrawableByLayerId(R.id.bottom_border_inside);
        outerDrawable.setStroke(DensityUtil.dpToPx(4.0F), ResourceUtils.getColor(bgColors[colorIndex]));
        innerDrawable.setStroke(DensityUtil.dpToPx(8.0F), ResourceUtils.getColor(bgColors[colorIndex]));
        mBorder.setBackground(bottomBorderDrawable);
    }

    private void startLeftReveal(){
        // Posted rather than run directly; any exception is printed instead of thrown, so a failed
        // reveal does not break the view setup.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The centre is a quarter of the screen width and height; on a 1080 by 1920 screen
                // that gives 270, 480.
                int x = ScreenUtils.getScreenWidth() /4;
                int y = ScreenUtils.getScreenHeight() /4;
                try {
                    revealLeft(x, y);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void startRightReveal(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                int x = ScreenUtils.getScreenWidth() /4;
                int y = ScreenUtils.getScreenHeight() /4;
                try {
                    revealRight(x, y);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void revealLeft(int x, int y){
        try{
            // x and y are captured by the listener, so every restarted cycle uses the same centre.
            mLeftRevealView.startReveal(x, y, 1000, new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Loop the reveal animation while it is still active
                    if(revealActive){
                        revealLeft(x, y);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void revealRight(int x, int y){
        try{
            // The same loop as revealLeft, run on the right reveal layout.
            mRightRevealView.startReveal(x, y, 1000, new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Loop the reveal animation while it is still active
                    if(revealActive){
                        revealRight(x, y);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called when the view is created and when it is destroyed, so both add-friend buttons can
     * send again on the next screen.
     */
    public void resetFlags(){
        leftFlag = false;
        rightFlag = false;
        leftFriendAdded = false;
        rightFriendAdded = false;
        leftRequestSent = false;
        rightRequestSent = false;
    }

    /**
     * Receives the user actions. submitReportedUids comes from closing or abandoning the report
     * panel, and submitBehaviorReport comes from the report button.
     */
    public interface OnMatchActionListener {
        void onSkip();
        void sendLeftFriendRequest(int uid);
        void sendRightFriendRequest(int uid);
        void submitReportedUids(List<Integer> uids);
        void submitBehaviorReport(String type,List<Integer> reportedUids);
    }
}
