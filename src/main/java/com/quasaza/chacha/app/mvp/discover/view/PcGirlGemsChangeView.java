/*
 * Shows and hides a tips panel with a user's registered day count and level, and optionally a
 * matched user's name, age, gender icon, flag and country. show fills the matched-user row, then
 * showMoneyTips fills the day and level text and picks the contained-user or no-user layout by
 * isMatchMode. hide(true) plays one of three exit animations, chosen by whether a user is set and
 * by the mode, and each one ends in hideImmediately, which resets all state. A handler-posted
 * runnable gives the optional 10-second auto-hide. destroy drops the root view, after which every
 * public call returns early.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OtherMoney;
import com.quasaza.chacha.app.data.RelationUserWrapper;
import com.quasaza.chacha.app.util.ResourceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class PcGirlGemsChangeView implements BaseDiscoverView {

    @BindView(R.id.pc_girl_money_tips_content)
    View mMoneyTipsView;

    @BindView(R.id.tv_pc_girl_day)
    TextView mPcGirlDay;

    @BindView(R.id.tv_pc_girl_level)
    TextView mPcGirlLevel;

    @BindView(R.id.tv_pc_girl_no_user_day)
    TextView mNoUserDay;

    @BindView(R.id.tv_pc_girl_no_user_level)
    TextView mNoUserLevel;

    @BindView(R.id.ll_pc_girl_match_user_content)
    View mUserContent;

    @BindView(R.id.civ_pc_girl_user_avatar)
    CircleImageView mUserAvatar;

    @BindView(R.id.tv_pc_girl_user_name)
    TextView mUserName;

    @BindView(R.id.tv_pc_girl_user_age)
    TextView mUserAge;

    @BindView(R.id.iv_pc_girl_user_flag)
    ImageView mUserFlag;

    @BindView(R.id.tv_pc_girl_user_country)
    TextView mUserCountry;

    @BindView(R.id.view_pc_girl_tips)
    View mBackgroundView;

    @BindView(R.id.ll_pc_girl_contain_user_content)
    View mContainUserContent;

    @BindView(R.id.ll_pc_girl_no_user_content)
    View mNoUserContent;

    /**
     * One shared instance, so removeCallbacks can cancel a pending auto-hide before it animates
     * the panel out.
     */
    private Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            hide(true);
        }
    };

    private OldMatchUser matchUser;
    private RelationUserWrapper relationUser;
    private View rootView;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so the view must be
     * created on a looper thread, and the auto-hide runs there.
     */
    private Handler handler;

    /**
     * Picks the layout in showMoneyTips and the exit animation in hide; reset to false by
     * hideImmediately.
     */
    private boolean isMatchMode;

    public PcGirlGemsChangeView(View view) {
        this.rootView = view;
        // Fills every @BindView field and wires the background click to onBackgroundClick.
        ButterKnife.bind(this, rootView);
        handler = new Handler();
    }

    private void showMoneyTips(OtherMoney userWrap, boolean isAutoHide, boolean isMatchMode) {
        // Both the contained-user and no-user text pairs are filled in either mode, so a later
        // layout switch never shows stale numbers.
        mPcGirlDay.setText(ResourceUtil.getString(R.string.user_time, userWrap.getRegisteredDay()));
        mNoUserDay.setText(ResourceUtil.getString(R.string.user_time, userWrap.getRegisteredDay()));
        mPcGirlLevel.setText(ResourceUtil.getString(R.string.user_level, userWrap.getLevel()));
        mNoUserLevel.setText(ResourceUtil.getString(R.string.user_level, userWrap.getLevel()));
        if (mMoneyTipsView.getVisibility() != View.VISIBLE) {
            mMoneyTipsView.setVisibility(View.VISIBLE);
        }
        if (isAutoHide) {
            // 10000 ms, that is 10 s, then an animated hide. show removes any earlier post first,
            // so repeated shows keep only one timer.
            handler.postDelayed(hideTipsRunnable, 10000);
        }
        rootView.setVisibility(View.VISIBLE);
        if (isMatchMode) {
            // Already shown in match mode: skip the swap and keep the slide-in animation from
            // replaying. The auto-hide and root visibility above are already applied.
            if (mContainUserContent.getVisibility() == View.VISIBLE) {
                return;
            }
            mNoUserContent.setVisibility(View.GONE);
            mContainUserContent.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.pc_girl_contain_user_tips_in);
            mContainUserContent.startAnimation(animation);
        } else {
            // The no-user layout appears without an animation.
            mContainUserContent.setVisibility(View.GONE);
            mNoUserContent.setVisibility(View.VISIBLE);
        }
    }

    public void hideImmediately() {
        if (rootView == null) {
            return;
        }
        // Cancels the pending auto-hide so it cannot fire on a panel that has already been reset.
        handler.removeCallbacks(hideTipsRunnable);
        rootView.setVisibility(View.GONE);
        // Only the contained-user layout is hidden; the other children keep their state until the
        // next show sets them.
        mContainUserContent.setVisibility(View.GONE);
        relationUser = null;
        matchUser = null;
        isMatchMode = false;
    }

    public void hide(boolean isAnim) {
        if (rootView == null) {
            return;
        }
        if (isAnim) {
            // Exit animation choice: with no user set, the chat-tips animation plays. With a user
            // in match mode, the panel slides out to the bottom; with a user outside match mode,
            // the match-tips animation plays. For example, show with a non-null matchUser and
            // isMatchMode false leads here to pc_girl_match_tips_out.
            if (matchUser == null && relationUser == null) {
                Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.pc_girl_chat_message_tips_out);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // State is reset only when the animation finishes; show removes this
                        // listener if it interrupts the animation.
                        hideImmediately();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                rootView.startAnimation(animation);
            } else {
                if (isMatchMode) {
                    Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.slide_out_to_bottom_200);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            hideImmediately();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    rootView.startAnimation(animation);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.pc_girl_match_tips_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            hideImmediately();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    rootView.startAnimation(animation);
                }
            }
        } else {
            hideImmediately();
        }
    }

    @Override
    public void destroy() {
        hideImmediately();
        // Reset runs first, while rootView is still set, because hideImmediately returns early
        // once it is null.
        rootView = null;
    }

    public void show(OtherMoney earnMoney, OldMatchUser matchUser, boolean isAutoHide, boolean isMatchMode){
        if (rootView == null) {
            return;
        }
        // Ends any running exit animation first and resets state now. Its end callback is dropped,
        // as clearing a started animation posts that callback to run after this show.
        Animation exitAnimation = rootView.getAnimation();
        if (exitAnimation != null) {
            exitAnimation.setAnimationListener(null);
            rootView.clearAnimation();
            hideImmediately();
        }
        // Drops any pending auto-hide even when no exit animation was running.
        handler.removeCallbacks(hideTipsRunnable);
        this.matchUser = matchUser;
        this.isMatchMode = isMatchMode;
        // Without a match user, the background is GONE, so onBackgroundClick cannot fire for this
        // show.
        if (matchUser == null) {
            mUserContent.setVisibility(View.GONE);
            mBackgroundView.setVisibility(View.GONE);
        } else {
            // The name gets a trailing comma because the age follows in its own view.
            mUserName.setText(matchUser.getAvailableName() + ",");
            mUserAge.setText(String.valueOf(matchUser.getAge()));
            mUserAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, matchUser.getGenderIconSelected(), 0);
            mUserFlag.setImageResource(matchUser.getCountryFlag());
            mUserCountry.setText(matchUser.getCountry());
            mUserContent.setVisibility(View.VISIBLE);
            mBackgroundView.setVisibility(View.VISIBLE);
        }
        showMoneyTips(earnMoney, isAutoHide, isMatchMode);
    }

    @OnClick(R.id.view_pc_girl_tips)
    public void onBackgroundClick() {
        // A click with no user set does nothing. In match mode it animates out; otherwise it hides
        // at once.
        if (matchUser == null && relationUser == null) {
            return;
        }
        if (isMatchMode) {
            hide(true);
        } else {
            hideImmediately();
        }
    }

}
