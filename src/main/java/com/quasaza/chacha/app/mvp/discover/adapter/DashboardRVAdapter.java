/*
 * Fills a RecyclerView on the discover dashboard where each regular row shows two friends side by
 * side, a left cell and a right cell, and one row can be swapped for a recent-friend layout.
 * getItemViewType picks the layout, createHolder inflates it, and bindHolder hands the row's
 * two-element TwoPFriendWrapper list to DashboardRVAdapterHolder.bindData, which sets colors,
 * names, avatars, status icons and the pair button of each cell. For a friend in the pair or
 * accept state, bindData starts a CountDownTimer per cell that reports through
 * OnDashboardActionListener.onPairStatusUpdate when the remaining time runs out, and records it in
 * countDownTimers so release can cancel them all. Button clicks go back to the same listener as
 * invite or pair requests.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.TwoPFriendWrapper;
import com.quasaza.chacha.app.mvp.common.BaseRecyclerAdapter;
import com.quasaza.chacha.app.util.AnimationHelper2;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.imageloader.ImageLoader;
import com.quasaza.chacha.app.view.CircularProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardRVAdapter extends BaseRecyclerAdapter {
    /**
     * Only bindData's empty-left-cell path writes to this logger, at debug level.
     */
    private static final Logger logger = LoggerFactory.getLogger(DashboardRVAdapter.class);

    // Running countdown timers, keyed by the hash code of the pair button they belong to
    public SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();
    /**
     * Row index that getItemViewType turns into the recent-friend layout; set together with
     * recentFriendCount through setRecentFriend.
     */
    public int recentFriendPosition;
    /**
     * While this is 0 or less no row gets the recent-friend layout, whatever recentFriendPosition
     * holds.
     */
    public int recentFriendCount;

    /**
     * Delegates to createHolder, so the layout choice for each view type lives in one place.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The row's item arrives as an Object and is cast to the list of two friend wrappers, element
     * 0 for the left cell and element 1 for the right cell; an item that is not a List fails the
     * cast here.
     */
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
         bindHolder((DashboardRVAdapterHolder) holder, (List<TwoPFriendWrapper>) data, position);
    }

    public DashboardRVAdapter(List data, Context context) {
        super(data, context);
    }

    /**
     * Passes data.size(), the number of rows in the adapter, as itemCount; the pair click handlers
     * compare it with the holder's adapter position before sending a request.
     */
    protected void bindHolder(DashboardRVAdapterHolder holder, List<TwoPFriendWrapper> dataList, int position) {
        holder.bindData(dataList, position, data.size());
    }

    /**
     * Only stores the values; rows already on screen keep their layout until the RecyclerView asks
     * for view types again.
     */
    public void setRecentFriend(int position, int count) {
        recentFriendPosition = position;
        recentFriendCount = count;
    }

    /**
     * bindData calls onPairStatusUpdate and the first row's clicks call onInviteClick without a
     * null check, so the listener has to be set before rows are bound or tapped.
     */
    public void setListener(OnDashboardActionListener listener) {
        this.listener = listener;
    }

    public OnDashboardActionListener listener;

    /**
     * Callbacks raised by the holders: onInviteClick from the first row's left pair button or
     * avatar, onPairRequest from a pair button click, onPairStatusUpdate when a cell's countdown
     * ends or has no time left at bind.
     */
    public interface OnDashboardActionListener {
        void onInviteClick();
        /**
         * uid is the relation user's uid and inviteStatus the friend status's invite status at the
         * moment of the click.
         */
        void onPairRequest(int uid, int inviteStatus);
        /**
         * Pair-state countdowns pass the wrapper's uid and its current invite status; accept-state
         * countdowns always pass 2.
         */
        void onPairStatusUpdate(int uid, int inviteStatus);
    }

    /**
     * Type 2 inflates the recent-friend layout; every other value, not just 1, gets the regular
     * two-friend layout and a holder of type 1. Inflating with attachToRoot false lets the
     * RecyclerView add the view itself while the parent still supplies layout params.
     */
    public DashboardRVAdapterHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recent_friend_dashboard_rv_adapter, parent, false);
            return new DashboardRVAdapterHolder(this, v, 2);
        }

        View v = LayoutInflater.from(context).inflate(R.layout.item_dashboard_rv_adapter, parent, false);
        return new DashboardRVAdapterHolder(this, v, 1);
    }

    /**
     * One row; for type 1 both friend cells are bound from the same list and share the row's color
     * index, position % 3.
     */
    public static class DashboardRVAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_left_progress_view_dashboard_recycle_avatar) CircularProgressView mLeftCircularProgressView;
        @BindView(R.id.civ_left_item_dashboard_recycle_avatar) CircleImageView mLeftCircleImageView;
        @BindView(R.id.iv_left_item_dashboard_recycle_avatar_small_icon) ImageView mLeftAvatarSmallIconImageView;
        @BindView(R.id.fl_left_item_dashboard_recycle_avatar) FrameLayout mLeftAvatarFrameLayout;
        @BindView(R.id.iv_left_toast_item_dashboard_recycle_avatar) ImageView mLeftToastAvatarImageView;
        @BindView(R.id.tv_left_toast_item_dashboard_recycle_avatar) TextView mLeftToastAvatarTextView;
        @BindView(R.id.rl_left_toast_item_dashboard_recycle_avatar) RelativeLayout mLeftToastAvatarRelativeLayout;
        @BindView(R.id.tv_left_item_dashboard_recycle_name) TextView mLeftNameTextView;
        @BindView(R.id.iv_left_item_dashboard_recycle_pair) ImageView mLeftPairImageView;
        @BindView(R.id.tv_left_item_dashboard_recycle_pair) TextView mLeftPairTextView;
        @BindView(R.id.lly_left_item_dashboard_recycle_pair) public LinearLayout mLeftPairLinearLayout;
        @BindView(R.id.llt_left_dashboard_rl_adapter) LinearLayout mLeftAdapterLinearLayout;
        @BindView(R.id.civ_right_progress_view_dashboard_recycle_avatar) CircularProgressView mRightCircularProgressView;
        @BindView(R.id.civ_right_item_dashboard_recycle_avatar) CircleImageView mRightCircleImageView;
        @BindView(R.id.iv_right_item_dashboard_recycle_avatar_small_icon) ImageView mRightAvatarSmallIconImageView;
        @BindView(R.id.fl_right_item_dashboard_recycle_avatar) FrameLayout mRightAvatarFrameLayout;
        @BindView(R.id.iv_right_toast_item_dashboard_recycle_avatar) ImageView mRightToastAvatarImageView;
        @BindView(R.id.tv_right_toast_item_dashboard_recycle_avatar) TextView mRightToastAvatarTextView;
        @BindView(R.id.lly_right_item_dashboard_recycle_pair) public LinearLayout mRightPairLinearLayout;
        @BindView(R.id.rl_right_toast_item_dashboard_recycle_avatar) RelativeLayout mRightToastAvatarRelativeLayout;
        @BindView(R.id.tv_right_item_dashboard_recycle_name) TextView mRightNameTextView;
        @BindView(R.id.iv_right_item_dashboard_recycle_pair) ImageView mRightPairImageView;
        @BindView(R.id.tv_right_item_dashboard_recycle_pair) TextView mRightPairTextView;
        @BindView(R.id.llt_right_dashboard_rl_adapter) LinearLayout mRightAdapterLinearLayout;

        /**
         * Cell background colors indexed [position % 3][side], side 0 left and 1 right; row 4
         * gives 4 % 3 = 1, so navy on the left and pink on the right.
         */
        private int[][] backgroundColors = {
                {R.color.dashboard_friend_bg_blue_color,R.color.dashboard_friend_bg_green_color},
                {R.color.dashboard_friend_bg_navy_color,R.color.dashboard_friend_bg_pink_color},
                {R.color.dashboard_friend_bg_orange_color,R.color.dashboard_friend_bg_yellow_color}};
        /**
         * Icons chosen by activeStatus: index 0 for statuses 1 to 3, then 1, 2 and 3 for statuses
         * 4, 5 and 6.
         */
        private int[] activeStatusIcons = {R.drawable.shape_corner_circle_dashboard_friend_list,
                R.drawable.icon_friend_list_together,R.drawable.icon_friend_list_scissorshand,
                R.drawable.icon_friend_list_gotochat};

        /**
         * Progress ring palettes indexed like backgroundColors; each five-color list holds the
         * five colors other than that cell's own background, so [1][0] for a navy left cell leaves
         * out navy and [1][1] for a pink right cell leaves out pink.
         */
        int[][][] circleColors = {
                {
                        {
                                R.color.dashboard_friend_bg_green_color,
                                R.color.dashboard_friend_bg_navy_color,
                                R.color.dashboard_friend_bg_pink_color,
                                R.color.dashboard_friend_bg_orange_color,
                                R.color.dashboard_friend_bg_yellow_color
                        },
                        {
                                R.color.dashboard_friend_bg_blue_color,
                                R.color.dashboard_friend_bg_navy_color,
                                R.color.dashboard_friend_bg_pink_color,
                                R.color.dashboard_friend_bg_orange_color,
                                R.color.dashboard_friend_bg_yellow_color
                        }
                },
                {
                        {
                                R.color.dashboard_friend_bg_blue_color,
                                R.color.dashboard_friend_bg_green_color,
                                R.color.dashboard_friend_bg_pink_color,
                                R.color.dashboard_friend_bg_orange_color,
                                R.color.dashboard_friend_bg_yellow_color},
                        {
                                R.color.dashboard_friend_bg_blue_color,
                                R.color.dashboard_friend_bg_green_color,
                                R.color.dashboard_friend_bg_navy_color,
                                R.color.dashboard_friend_bg_orange_color,
                                R.color.dashboard_friend_bg_yellow_color,
                        }
                },
                {
                        {
                                R.color.dashboard_friend_bg_blue_color,
                                R.color.dashboard_friend_bg_green_color,
                                R.color.dashboard_friend_bg_navy_color,
                                R.color.dashboard_friend_bg_pink_color,
                                R.color.dashboard_friend_bg_yellow_color,
                        },
                        {
                                R.color.dashboard_friend_bg_blue_color,
                                R.color.dashboard_friend_bg_green_color,
                                R.color.dashboard_friend_bg_navy_color,
                                R.color.dashboard_friend_bg_pink_color,
                                R.color.dashboard_friend_bg_orange_color,
                        }
                }
        };

        /**
         * Owning adapter, read for its listener, context and countDownTimers.
         */
        DashboardRVAdapter adapter;
        /**
         * 1 for a two-friend row, 2 for the recent-friend row; decides whether views get bound and
         * whether bindData touches them.
         */
        int viewType;
        /**
         * Row list from the last bind, read by the pair click handlers; stays null on a holder of
         * type 2.
         */
        List<TwoPFriendWrapper> friends;
        /**
         * Timer of the left cell. The right cell uses rightTimer.
         */
        CountDownTimer timer;
        /**
         * Cancelled at the start of every bind of this holder, like timer, so a recycled holder
         * does not keep a countdown from the friend it showed before.
         */
        CountDownTimer rightTimer;
        /**
         * Adapter row count captured at the last bind; a pair click proceeds only while it is
         * greater than the holder's current adapter position.
         */
        int itemCount;

        DashboardRVAdapterHolder(DashboardRVAdapter adapter, View itemView, int viewType) {
            super(itemView);
            if (viewType == 1) {
                ButterKnife.bind(this, itemView);

                // The toast bubbles get their vector background once per holder; binds never
                // change it.
                mLeftToastAvatarRelativeLayout.setBackground(ResourceUtils.getVectorDrawable(R.drawable.svg_dashboard_avatar_toast_bg));
                mRightToastAvatarRelativeLayout.setBackground(ResourceUtils.getVectorDrawable(R.drawable.svg_dashboard_avatar_toast_bg));
            }
            this.viewType = viewType;
            this.adapter = adapter;
        }

        /**
         * Fills both cells of a two-friend row, each side on its own: an empty left wrapper
         * becomes the invite cell on row 0 and is hidden elsewhere, an empty right wrapper is
         * hidden, and a filled wrapper gets name, avatar, status icon and a pair button whose look
         * and timer follow its pair or accept state. dataList needs at least two elements.
         */
        void bindData(List<TwoPFriendWrapper> dataList, int position, int itemCount) {
            // Recorded before the type check, so a recent-friend holder also keeps the latest row
            // count.
            this.itemCount = itemCount;
            if (viewType == 1) {
                this.friends = dataList;
                // A recycled holder may still run timers started for its previous row; cancelling
                // them first stops their onFinish from reporting a friend this holder no longer
                // shows.
                if (timer != null) {
                    timer.cancel();
                }
                if (rightTimer != null) {
                    rightTimer.cancel();
                }
                // Row colors cycle every three rows: row 0 blue and green, row 1 navy and pink,
                // row 2 orange and yellow, row 3 blue and green again.
                mLeftAdapterLinearLayout.setBackgroundColor(ContextCompat.getColor(CCApplication.getInstance(), backgroundColors[position%3][0]));
                mRightAdapterLinearLayout.setBackgroundColor(ContextCompat.getColor(CCApplication.getInstance(), backgroundColors[position%3][1]));

                if (dataList.get(0).isNull()) {
                    logger.debug("bindData  data.get(0).isNull()");

                    // Only the first row turns an empty left slot into the invite cell, matching
                    // onLeftPairClick and onLefAvatarClick, which raise onInviteClick at adapter
                    // position 0.
                    if (position==0) {
                        logger.debug("bindData  position==0");

                        mLeftAvatarSmallIconImageView.setVisibility(View.GONE);
                        mLeftAvatarFrameLayout.setVisibility(View.VISIBLE);
                        mLeftPairLinearLayout.setVisibility(View.VISIBLE);
                        mLeftNameTextView.setVisibility(View.VISIBLE);
                        mLeftNameTextView.setText(ResourceUtils.getString(R.string.invite_title));
                        mLeftCircularProgressView.setVisibility(View.GONE);
                        mLeftCircleImageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_dashboard_add));
                        mLeftPairLinearLayout.setBackground(ResourceUtils.getDrawable(R.drawable.shape_corner_18dp_orange_primary_solid));
                        mLeftPairImageView.setImageResource(R.drawable.icon_dashboard_friend_list_add);
                        mLeftPairTextView.setText(ResourceUtils.getString(R.string.string_invite));
                        mLeftPairLinearLayout.setClickable(true);
                    } else {
                        // On later rows an empty left slot hides avatar, pair button and name.
                        mLeftAvatarFrameLayout.setVisibility(View.GONE);
                        mLeftPairLinearLayout.setVisibility(View.GONE);
                        mLeftNameTextView.setVisibility(View.GONE);
                    }
                } else {
                    // Visibility and the default blue pair button are reset on every bind, since
                    // the holder may have shown the invite cell or a disabled gray button before.
                    mLeftAvatarFrameLayout.setVisibility(View.VISIBLE);
                    mLeftPairLinearLayout.setVisibility(View.VISIBLE);
                    mLeftNameTextView.setVisibility(View.VISIBLE);

                    // Without a relation user the name text keeps whatever it showed before.
                    if (dataList.get(0).getRelationUser() != null) {
                        mLeftNameTextView.setText(dataList.get(0).getRelationUser().getFirstName());
                    }

                    mLeftPairLinearLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(), R.drawable.shape_corner_18dp_blue_primary_solid));
                    mLeftCircularProgressView.setVisibility(View.GONE);
                    mLeftPairLinearLayout.setClickable(true);
                    mLeftPairImageView.setImageResource(R.drawable.icon_pair);
                    mLeftPairTextView.setText(ResourceUtils.getString(R.string.string_pair));

                    mLeftAvatarSmallIconImageView.setVisibility(View.VISIBLE);
                    // Statuses 1, 2 and 3 share the first icon and the online text; 4, 5 and 6
                    // each get their own icon and text; any other value changes neither icon nor
                    // toast text.
                    switch (dataList.get(0).getTwoPFriendStatus().getActiveStatus()) {
                        case 1:
                        case 2:
                        case 3:
                            mLeftAvatarSmallIconImageView.setImageResource(activeStatusIcons[0]);
                            mLeftToastAvatarImageView.setImageResource(activeStatusIcons[0]);
                            // A male relation user picks the _m text; a female one, or no relation
                            // user at all, picks the _f text.
                            if (dataList.get(0).getRelationUser() != null && dataList.get(0).getRelationUser().isMale()) {
                                mLeftToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_online_m));
                            } else {
                                mLeftToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_online_f));
                            }
                            break;
                        case 4:
                            mLeftAvatarSmallIconImageView.setImageResource(activeStatusIcons[1]);
                            mLeftToastAvatarImageView.setImageResource(activeStatusIcons[1]);
                            if (dataList.get(0).getRelationUser() != null && dataList.get(0).getRelationUser().isMale()) {
                                mLeftToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_together_m));
                            } else {
                                mLeftToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_together_f));
                            }
                            break;
                        case 5:
                            mLeftAvatarSmallIconImageView.setImageResource(activeStatusIcons[2]);
                            mLeftToastAvatarImageView.setImageResource(activeStatusIcons[2]);
                            if (dataList.get(0).getRelationUser() != null && dataList.get(0).getRelationUser().isMale()) {
                                mLeftToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_used_m));
                            } else {
                                mLeftToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_used_f));
                            }
                            break;
                        case 6:
                            mLeftAvatarSmallIconImageView.setImageResource(activeStatusIcons[3]);
                            mLeftToastAvatarImageView.setImageResource(activeStatusIcons[3]);
                            if (dataList.get(0).getRelationUser() != null && dataList.get(0).getRelationUser().isMale()) {
                                mLeftToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_other_m));
                            } else {
                                mLeftToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_other_f));
                            }
                            break;
                        default:
                            break;
                    }

                    // The avatar image is only requested when a relation user exists; otherwise
                    // the view keeps its previous image.
                    if (dataList.get(0).getRelationUser() != null) {
                        ImageLoader.getInstance().displayImage(mLeftCircleImageView, dataList.get(0).getRelationUser().getMiniAvatar());
                    }
                    // isPair is checked before isAccept, so a status for which both hold is shown
                    // in the pair state.
                    if (dataList.get(0).getTwoPFriendStatus().isPair()) {
                        mLeftCircularProgressView.setVisibility(View.VISIBLE);
                        // Same palette onLeftPairClick uses, so the ring looks the same after a
                        // click and after a later bind in the pair state.
                        mLeftCircularProgressView.setCircleColors(circleColors[position%3][0]);
                        mLeftPairLinearLayout.setClickable(false);
                        mLeftPairLinearLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(),R.drawable.shape_corner_18dp_gray_primary_solid));

                        // Passed to CountDownTimer as milliseconds; zero or negative means the
                        // wait is over, and the status update is requested right away during this
                        // bind.
                        long nextUpdateTime = dataList.get(0).getTwoPFriendStatus().getRemainingTime();
                        if (nextUpdateTime > 0){
                            if (timer != null) {
                                timer.cancel();
                            }
                            // Ticks about every 800 ms until nextUpdateTime runs out; each tick
                            // only marks the wrapper as having a running timer, and the finish
                            // clears that mark and asks the listener to refresh this friend's
                            // status.
                            timer = new CountDownTimer(nextUpdateTime, 800) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    dataList.get(0).setTimerRunning(true);
                                }

                                @Override
                                public void onFinish() {
                                    dataList.get(0).setTimerRunning(false);
                                    // The captured dataList is the one from this bind, so after a
                                    // rebind only cancelling the timer keeps it from reporting the
                                    // old friend.
                                    adapter.listener.onPairStatusUpdate(dataList.get(0).getUid(),
                                            dataList.get(0).getTwoPFriendStatus().getInviteStatus());
                                }
                            }.start();
                            // Keyed by the left pair button's hash code, one entry per cell; a
                            // later timer for the same cell overwrites the entry.
                            adapter.countDownTimers.put(mLeftPairLinearLayout.hashCode(), timer);
                        } else {
                            adapter.listener.onPairStatusUpdate(dataList.get(0).getUid(),
                                    dataList.get(0).getTwoPFriendStatus().getInviteStatus());
                        }
                    } else if (dataList.get(0).getTwoPFriendStatus().isAccept()) {
                        // Accept state: the pair button switches to the accept look and stays
                        // clickable.
                        mLeftPairLinearLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(), R.drawable.shape_corner_18dp_accept_primary_solid));
                        mLeftPairImageView.setImageResource(R.drawable.icon_dashboard_friend_invite_accepts);
                        mLeftPairTextView.setText(adapter.context.getString(R.string.string_accpet));
                        mLeftPairLinearLayout.setClickable(true);

                        long nextUpdateTime = dataList.get(0).getTwoPFriendStatus().getRemainingTime();
                        if (nextUpdateTime > 0) {
                            if (timer != null) {
                                timer.cancel();
                            }

                            // The highlight behind the avatar is set as the countdown starts; each
                            // tick's pulse sets and clears it again, and onFinish removes it.
                            mLeftAvatarFrameLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(), R.drawable.shape_corner_circle_dashboard_friend_avatar_bg_solid));
                            timer = new CountDownTimer(nextUpdateTime, 800) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    dataList.get(0).setTimerRunning(true);
                                    // Each tick, about every 800 ms, replays the avatar, name and
                                    // pair-button pulse.
                                    animateLeftAvatar();
                                }

                                @Override
                                public void onFinish() {
                                    mLeftAvatarFrameLayout.setBackground(null);
                                    dataList.get(0).setTimerRunning(false);
                                    // The accept-state countdown always reports invite status 2,
                                    // not the wrapper's current value.
                                    adapter.listener.onPairStatusUpdate(dataList.get(0).getUid(), 2);
                                }
                            }.start();

                            adapter.countDownTimers.put(mLeftPairLinearLayout.hashCode(), timer);
                        } else {
                            // An accept countdown with no time left reports status 2 during this
                            // bind.
                            adapter.listener.onPairStatusUpdate(dataList.get(0).getUid(), 2);
                        }
                    }
                }

                // The right slot has no invite variant: an empty wrapper hides the cell on every
                // row, row 0 included.
                if (dataList.get(1).isNull()) {
                    mRightAvatarFrameLayout.setVisibility(View.GONE);
                    mRightPairLinearLayout.setVisibility(View.GONE);
                    mRightNameTextView.setVisibility(View.GONE);
                } else {
                    // From here the right cell mirrors the left one, using rightTimer, the mRight
                    // views and side index 1 of the color tables.
                    mRightAvatarFrameLayout.setVisibility(View.VISIBLE);
                    mRightPairLinearLayout.setVisibility(View.VISIBLE);
                    mRightNameTextView.setVisibility(View.VISIBLE);

                    if (dataList.get(1).getRelationUser() != null) {
                        mRightNameTextView.setText(dataList.get(1).getRelationUser().getFirstName());
                    }

                    mRightPairLinearLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(), R.drawable.shape_corner_18dp_blue_primary_solid));
                    mRightCircularProgressView.setVisibility(View.GONE);
                    mRightPairLinearLayout.setClickable(true);
                    mRightPairImageView.setImageResource(R.drawable.icon_pair);
                    mRightPairTextView.setText(ResourceUtils.getString(R.string.string_pair));

                    switch (dataList.get(1).getTwoPFriendStatus().getActiveStatus()) {
                        case 1:
                        case 2:
                        case 3:
                            mRightAvatarSmallIconImageView.setImageResource(activeStatusIcons[0]);
                            mRightToastAvatarImageView.setImageResource(activeStatusIcons[0]);
                            if (dataList.get(1).getRelationUser() != null && dataList.get(1).getRelationUser().isMale()) {
                                mRightToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_online_m));
                            } else {
                                mRightToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_online_f));
                            }
                            break;
                        case 4:
                            mRightAvatarSmallIconImageView.setImageResource(activeStatusIcons[1]);
                            mRightToastAvatarImageView.setImageResource(activeStatusIcons[1]);
                            if (dataList.get(1).getRelationUser() != null && dataList.get(1).getRelationUser().isMale()) {
                                mRightToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_together_m));
                            } else {
                                mRightToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_together_f));
                            }
                            break;
                        case 5:
                            mRightAvatarSmallIconImageView.setImageResource(activeStatusIcons[2]);
                            mRightToastAvatarImageView.setImageResource(activeStatusIcons[2]);
                            if (dataList.get(1).getRelationUser() != null && dataList.get(1).getRelationUser().isMale()) {
                                mRightToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_used_m));
                            } else {
                                mRightToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_used_f));
                            }
                            break;
                        case 6:
                            mRightAvatarSmallIconImageView.setImageResource(activeStatusIcons[3]);
                            mRightToastAvatarImageView.setImageResource(activeStatusIcons[3]);
                            if (dataList.get(1).getRelationUser() != null && dataList.get(1).getRelationUser().isMale()) {
                                mRightToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_other_m));
                            } else {
                                mRightToastAvatarTextView.setText(adapter.context.getResources().getString(R.string.pair_friend_icon_other_f));
                            }
                            break;
                        default:
                            break;
                    }

                    if (dataList.get(1).getRelationUser() != null) {
                        ImageLoader.getInstance().displayImage(mRightCircleImageView, dataList.get(1).getRelationUser().getMiniAvatar());
                    }
                    if (dataList.get(1).getTwoPFriendStatus().isPair()) {
                        mRightCircularProgressView.setVisibility(View.VISIBLE);
                        // Side index 1 picks the palette without the right cell's own background
                        // color.
                        mRightCircularProgressView.setCircleColors(circleColors[position%3][1]);
                        mRightPairLinearLayout.setClickable(false);
                        mRightPairLinearLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(), R.drawable.shape_corner_18dp_gray_primary_solid));

                        long nextUpdateTime = dataList.get(1).getTwoPFriendStatus().getRemainingTime();
                        if (nextUpdateTime > 0){
                            if (rightTimer != null) {
                                rightTimer.cancel();
                            }
                            rightTimer = new CountDownTimer(nextUpdateTime, 800) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    dataList.get(1).setTimerRunning(true);
                                }

                                @Override
                                public void onFinish() {
                                    dataList.get(1).setTimerRunning(false);
                                    adapter.listener.onPairStatusUpdate(dataList.get(1).getUid(),
                                            dataList.get(1).getTwoPFriendStatus().getInviteStatus());
                                }
                            }.start();
                            // Registered under the right pair button's hash code, separate from
                            // the left cell's entry.
                            adapter.countDownTimers.put(mRightPairLinearLayout.hashCode(), rightTimer);
                        } else {
                            // Same immediate update as the left cell when no time is left.
                            adapter.listener.onPairStatusUpdate(dataList.get(1).getUid(), dataList.get(1).getTwoPFriendStatus().getInviteStatus());
                        }
                    } else if (dataList.get(1).getTwoPFriendStatus().isAccept()) {
                        mRightPairLinearLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(), R.drawable.shape_corner_18dp_accept_primary_solid));
                        mRightPairImageView.setImageResource(R.drawable.icon_dashboard_friend_invite_accepts);
                        mRightPairTextView.setText(adapter.context.getString(R.string.string_accpet));
                        mRightPairLinearLayout.setClickable(true);

                        long nextUpdateTime = dataList.get(1).getTwoPFriendStatus().getRemainingTime();
                        if (nextUpdateTime > 0) {
                            if (rightTimer != null) {
                                rightTimer.cancel();
                            }

                            mRightAvatarFrameLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(), R.drawable.shape_corner_circle_dashboard_friend_avatar_bg_solid));
                            // Accept-state countdown for the right cell; each tick runs
                            // animateRightAvatar.
                            rightTimer = new CountDownTimer(nextUpdateTime, 800) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    dataList.get(1).setTimerRunning(true);
                                    animateRightAvatar();

                                }

                                @Override
                                public void onFinish() {
                                    // Clears the avatar highlight and reports status 2, like the
                                    // left side.
                                    mRightAvatarFrameLayout.setBackground(null);
                                    dataList.get(1).setTimerRunning(false);
                                    adapter.listener.onPairStatusUpdate(dataList.get(1).getUid(), 2);
                                }
                            }.start();

                            adapter.countDownTimers.put(mRightPairLinearLayout.hashCode(), rightTimer);
                        } else {
                            adapter.listener.onPairStatusUpdate(dataList.get(1).getUid(), 2);
                        }
                    }
                }
            }
        }

        /**
         * One pulse of the left cell: the avatar frame gets its highlight and grows from scale 1.0
         * to 1.1, then shrinks back and loses the highlight, then the name grows and shrinks, then
         * the pair button grows and shrinks. Each step is started from a listener callback of the
         * step before it.
         */
        public void animateLeftAvatar() {
            mLeftAvatarFrameLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(), R.drawable.shape_corner_circle_dashboard_friend_avatar_bg_solid));
            Animation animation = AnimationHelper2.startZoomAnimation(mLeftAvatarFrameLayout, 200, 0, 1.0f, 1.1f);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation zoomOutAnimation = AnimationHelper2.startScaleAnimation(mLeftAvatarFrameLayout, 100, 0, 1.1f, 1.0f);
                    zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Removing the highlight once the avatar is back at normal size limits
                            // it to the avatar's grow and shrink.
                            mLeftAvatarFrameLayout.setBackground(null);
                            Animation zoomInNameTextViewAnimation = AnimationHelper2.startScaleAnimation(mLeftNameTextView, 200, 0, 1.0f, 1.1f);
                            zoomInNameTextViewAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // The name's shrink starts from the grow's onAnimationStart,
                                    // so both are started together on the same view; the
                                    // pair-button step waits for this shrink to end.
                                    Animation zoomOutNameTextViewAnimation = AnimationHelper2.startScaleAnimation(mLeftNameTextView, 100, 0, 1.1f, 1.0f);
                                    zoomOutNameTextViewAnimation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            Animation zoomInPairButtonAnimation = AnimationHelper2.startScaleAnimation(mLeftPairLinearLayout, 200, 0, 1.0f, 1.1f);
                                            zoomInPairButtonAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // Last step; the shrink gets no listener, so the
                                                    // chain ends here.
                                                    AnimationHelper2.startScaleAnimation(mLeftPairLinearLayout, 100, 0, 1.1f, 1.0f);

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        /**
         * Same chain as animateLeftAvatar, run on the right cell's avatar frame, name and pair
         * button.
         */
        public void animateRightAvatar() {
            mRightAvatarFrameLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(), R.drawable.shape_corner_circle_dashboard_friend_avatar_bg_solid));
            Animation animation = AnimationHelper2.startZoomAnimation(mRightAvatarFrameLayout, 200, 0, 1.0f, 1.1f);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation zoomOutAnimation = AnimationHelper2.startScaleAnimation(mRightAvatarFrameLayout, 100, 0, 1.1f, 1.0f);
                    zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mRightAvatarFrameLayout.setBackground(null);
                            Animation zoomInNameTextViewAnimation = AnimationHelper2.startScaleAnimation(mRightNameTextView, 200, 0, 1.0f, 1.1f);
                            zoomInNameTextViewAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    Animation zoomOutNameTextViewAnimation = AnimationHelper2.startScaleAnimation(mRightNameTextView, 100, 0, 1.1f, 1.0f);
                                    zoomOutNameTextViewAnimation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            Animation zoomInPairButtonAnimation = AnimationHelper2.startScaleAnimation(mRightPairLinearLayout, 200, 0, 1.0f, 1.1f);
                                            zoomInPairButtonAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    AnimationHelper2.startScaleAnimation(mRightPairLinearLayout, 100, 0, 1.1f, 1.0f);
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        /**
         * On the first row the left pair button is the invite button; elsewhere it sends a pair
         * request for the left friend after switching the button to a waiting look.
         */
        @OnClick(R.id.lly_left_item_dashboard_recycle_pair)
        public void onLeftPairClick() {
            // The first cell of the first row is the invite button
            if (getAdapterPosition() == 0) {
                adapter.listener.onInviteClick();
            } else {
                if (adapter.listener != null) {
                    // Each link from friends to the relation user and status must be present, and
                    // the row must still lie within the row count from the last bind; if any check
                    // fails the click does nothing.
                    if (friends != null && friends.get(0) != null && friends.get(0).getRelationUser() != null && friends.get(0).getTwoPFriendStatus() != null && itemCount > getAdapterPosition()) {
                        // The button is disabled and grayed and the ring shown before the request
                        // goes out, so the cell looks pending at once; a later bind sets it again
                        // from the friend's status.
                        mLeftPairLinearLayout.setClickable(false);
                        mLeftPairLinearLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(),R.drawable.shape_corner_18dp_gray_primary_solid));
                        mLeftCircularProgressView.setVisibility(View.VISIBLE);
                        // getAdapterPosition() % 3 picks the same row palette bindData takes from
                        // position, e.g. position 5 gives 5 % 3 = 2 and the list without orange.
                        mLeftCircularProgressView.setCircleColors(circleColors[getAdapterPosition()%3][0]);

                        // Sends the relation user's uid, while the countdowns report the wrapper's
                        // own uid.
                        adapter.listener.onPairRequest(friends.get(0).getRelationUser().getUid(), friends.get(0).getTwoPFriendStatus().getInviteStatus());
                    }
                }
            }
        }

        /**
         * Only the first row's left avatar reacts, raising the same invite callback as the invite
         * button; on other rows a tap does nothing.
         */
        @OnClick(R.id.civ_left_item_dashboard_recycle_avatar)
        public void onLefAvatarClick() {
            if (getAdapterPosition() == 0) {
                adapter.listener.onInviteClick();
            }
        }

        /**
         * Same as the left pair click but for element 1 and without an invite case, since the
         * right cell of row 0 is never the invite cell.
         */
        @OnClick(R.id.lly_right_item_dashboard_recycle_pair)
        public void onRightPairClick() {
            if (adapter.listener != null) {
                if (friends != null && friends.get(1) != null && friends.get(1).getRelationUser() != null && friends.get(1).getTwoPFriendStatus() != null && itemCount > getAdapterPosition()) {
                    mRightPairLinearLayout.setClickable(false);
                    mRightPairLinearLayout.setBackground(ContextCompat.getDrawable(CCApplication.getInstance(),R.drawable.shape_corner_18dp_gray_primary_solid));
                    mRightCircularProgressView.setVisibility(View.VISIBLE);
                    // Side index 1 of the row palette, matching the right cell's ring in bindData.
                    mRightCircularProgressView.setCircleColors(circleColors[getAdapterPosition()%3][1]);

                    adapter.listener.onPairRequest(friends.get(1).getRelationUser().getUid(), friends.get(1).getTwoPFriendStatus().getInviteStatus());
                }
            }
        }

        /**
         * Shows the left status toast: it pops from scale 0 to 1.1, settles at 1.0, then a third
         * step shrinks it from 1.0 to 0 and the toast is set to GONE once that ends.
         */
        @OnClick(R.id.iv_left_item_dashboard_recycle_avatar_small_icon)
        public void onLeftAvatarSmallIconClick() {
            mLeftToastAvatarRelativeLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationHelper2.startScaleAnimation(mLeftToastAvatarRelativeLayout, 400, 0, 0.0f, 1.1f);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation zoomOutAnimation = AnimationHelper2.startScaleAnimation(mLeftToastAvatarRelativeLayout, 100, 0, 1.1f, 1.0f);
                    zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            Animation hideAnimation = AnimationHelper2.startScaleAnimation(mLeftToastAvatarRelativeLayout, 400, 1000, 1.0f, 0.0f);
                            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Set to GONE only after the shrink ends, so the shrink stays
                                    // visible and the hidden toast no longer takes space or
                                    // touches.
                                    mLeftToastAvatarRelativeLayout.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        /**
         * Same toast sequence as onLeftAvatarSmallIconClick, on the right cell's toast.
         */
        @OnClick(R.id.iv_right_item_dashboard_recycle_avatar_small_icon)
        public void onRightAvatarSmallIconClick() {
            mRightToastAvatarRelativeLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationHelper2.startScaleAnimation(mRightToastAvatarRelativeLayout, 400, 0, 0.0f, 1.1f);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation zoomOutAnimation = AnimationHelper2.startScaleAnimation(mRightToastAvatarRelativeLayout, 100, 0, 1.1f, 1.0f);
                    zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            Animation hideAnimation = AnimationHelper2.startScaleAnimation(mRightToastAvatarRelativeLayout, 400, 1000, 1.0f, 0.0f);
                            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    mRightToastAvatarRelativeLayout.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    // 2 is the recent-friend row, 1 a regular row of two friends
    @Override
    public int getItemViewType(int position) {
        // After setRecentFriend(3, 5) row 3 uses type 2 and every other row type 1; after
        // setRecentFriend(3, 0) every row is type 1, as with the field defaults 0 and 0.
        if (recentFriendCount > 0 && position == recentFriendPosition) {
            return 2;
        }

        return 1;
    }

    /**
     * Only cancels timers; the listener, rows and holders stay as they are.
     */
    public void release() {
        cancelTimers();
    }

    public void cancelTimers() {
        // Guards against the public field having been set to null from outside.
        if (countDownTimers==null) {
            return;
        }
        // Walks the array by index through keyAt; cancelled timers stay in it, and cancelling one
        // again has no further effect.
        int size = countDownTimers.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownTimers.get(countDownTimers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
