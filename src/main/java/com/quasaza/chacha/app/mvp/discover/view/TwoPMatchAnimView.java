/*
 * Plays a two-user match animation on a supplied root view. showMatch picks which of the match
 * room's two users sits on each side, fills in their name, age, gender icon, country and avatar,
 * then slides the two halves in from the screen edges. When that slide ends, a second animator set
 * raises both reveal layouts and user rows, then shrinks the reveal layouts and restarts their
 * ripples at the avatars' new centres. Ripples loop through their own end callbacks while the
 * shared animating flag is true; stopRipples clears it and hides the layers, and release also
 * drops queued tasks and detaches both animator sets.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.app.view.RevealLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance can run showMatch repeatedly, since each call first resets visibility, layer sizes
 * and row translations.
 */
public class TwoPMatchAnimView implements Releasable {
    private static final Logger logger = LoggerFactory.getLogger(TwoPMatchAnimView.class);

    /**
     * Gate for the ripple loops: each reveal cycle restarts only while this is true, so clearing
     * it lets the current cycle finish and then stops. It starts true, and showMatch sets it again
     * after stopRipples has cleared it.
     */
    private boolean animating = true;

    /**
     * Queue for the first ripple starts; release clears it so a pending start cannot run after
     * teardown.
     */
    private Handler handler = new Handler();

    @BindView(R.id.iv_match_left)
    CircleImageView mIvMatchLeft;
    @BindView(R.id.iv_match_right)
    CircleImageView mIvMatchRight;
    /**
     * Ripple layers, found by id in the constructor rather than bound with the annotated fields.
     */
    private RevealLayout leftReveal;
    private RevealLayout rightReveal;
    @BindView(R.id.anim_left_view)
    RelativeLayout mAnimLeftView;
    @BindView(R.id.anim_right_view)
    RelativeLayout mAnimRightView;
    @BindView(R.id.tv_user_description_left)
    TextView mTvUserDescriptionLeft;
    @BindView(R.id.tv_user_country_left)
    TextView mTvUserCountryLeft;
    @BindView(R.id.tv_user_description_right)
    TextView mTvUserDescriptionRight;
    @BindView(R.id.tv_user_country_right)
    TextView mTvUserCountryRight;
    @BindView(R.id.rl_user_left)
    View mRLUserLeft;
    @BindView(R.id.rl_user_right)
    View mRLUserRight;
    /**
     * Set by showMatch: firstUser and lastUser keep the room's order, leftUser and rightUser the
     * on-screen order.
     */
    private OtherUserWrapper leftUser;
    private OtherUserWrapper rightUser;
    private OtherUserWrapper firstUser;
    private OtherUserWrapper lastUser;
    private View rootView;

    /**
     * Kept so release can detach and stop them; resultAnimator exists only after matchAnimator has
     * ended, and each showMatch replaces both.
     */
    AnimatorSet matchAnimator;
    AnimatorSet resultAnimator;

    /**
     * Binds the annotated view fields against rootView, so every bound id must exist in it.
     */
    public TwoPMatchAnimView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);

        leftReveal = rootView.findViewById(R.id.reveal_match_left);
        rightReveal = rootView.findViewById(R.id.reveal_match_right);
    }

    /**
     * match must carry a match room whose two user wrappers are non-null, since their uids are
     * compared directly.
     */
    public void showMatch(OldMatch match) {
        animating = true;
        rootView.setVisibility(View.VISIBLE);
        mRLUserLeft.setVisibility(View.VISIBLE);
        mRLUserRight.setVisibility(View.VISIBLE);

        leftReveal.setVisibility(View.VISIBLE);
        rightReveal.setVisibility(View.VISIBLE);
        // The reveal layers cover the full screen height for the opening ripple; the result
        // animation later halves this.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, WindowUtil.getScreenHeight());
        leftReveal.setLayoutParams(layoutParams);
        rightReveal.setLayoutParams(layoutParams);
        // Zero-length animations put the user rows back at their resting height, undoing the lift
        // left by an earlier showMatch.
        ObjectAnimator.ofFloat(mRLUserLeft,"translationY", 0f).start();
        ObjectAnimator.ofFloat(mRLUserRight,"translationY", 0f).start();

        firstUser = match.getMatchRoom().getFirstMatchUserWrapper();
        lastUser = match.getMatchRoom().getLastMatchUserWrapper();
        if (firstUser.getUid() > lastUser.getUid()) {
            // The user with the higher uid is shown on the left
            leftUser = firstUser;
            rightUser = lastUser;
        } else {
            // Equal uids also land here, so a tie puts lastUser on the left.
            leftUser = lastUser;
            rightUser = firstUser;
        }

        bindLeftUser();
        bindRightUser();

        // Ripples start before the slide-in, centred where the avatars are when the posted tasks
        // run.
        startLeftRipple();
        startRightRipple();

        // Each half slides from off-screen back to whatever translation it has now. With a
        // 1080-pixel screen width, the left half starts at -540 and the right half at 1080, and
        // both reach their resting places over 500 ms.
        ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(mAnimLeftView, "translationX", -WindowUtil.getScreenWidth() / 2, mAnimLeftView.getTranslationX());
        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(mAnimRightView, "translationX", WindowUtil.getScreenWidth(), mAnimRightView.getTranslationX());

        matchAnimator = new AnimatorSet();
        matchAnimator.play(leftAnimator).with(rightAnimator);
        matchAnimator.setDuration(500);
        matchAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Both reveal layers rise by half the screen height; on a 1920-pixel screen that
                // is -960.
                ObjectAnimator leftAnim = ObjectAnimator.ofFloat(leftReveal, "translationY", -WindowUtil.getScreenHeight() / 2);
                ObjectAnimator rightAnim = ObjectAnimator.ofFloat(rightReveal, "translationY", -WindowUtil.getScreenHeight() / 2);
                // The user rows rise by H*3/5 + 24dp - H/3 - 36dp in integer pixels. With H = 1920
                // that is 1152 - 640 = 512 pixels minus 12dp, so the move stays upward while 12dp
                // is under 512 pixels.
                ObjectAnimator leftUserAnim = ObjectAnimator.ofFloat(mRLUserLeft,"translationY", -(WindowUtil.getScreenHeight() * 3/5 + DensityUtil.dpToPx(24) - WindowUtil.getScreenHeight()/3 - DensityUtil.dpToPx(36)));
                ObjectAnimator rightUserAnim = ObjectAnimator.ofFloat(mRLUserRight,"translationY", -(WindowUtil.getScreenHeight() * 3/5 + DensityUtil.dpToPx(24) - WindowUtil.getScreenHeight()/3 - DensityUtil.dpToPx(36)));

                resultAnimator = new AnimatorSet();
                resultAnimator.playTogether(leftAnim, rightAnim, leftUserAnim, rightUserAnim);
                // Starts 100 ms after the slide ends and runs for 500 ms.
                resultAnimator.setStartDelay(100);
                resultAnimator.setDuration(500);
                resultAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Once risen, each layer is moved back to y 0 and cut to half the screen
                        // height, so it covers the top half directly instead of by translation.
                        leftReveal.setY(0);
                        rightReveal.setY(0);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, WindowUtil.getScreenHeight() / 2);

                        leftReveal.setLayoutParams(layoutParams);
                        rightReveal.setLayoutParams(layoutParams);

                        int screenX = (int) mIvMatchLeft.getX() + mIvMatchLeft.getWidth() / 2;
                        // screenY repeats the row lift from above; subtracting it from each
                        // avatar's y gives the new ripple centre, while x is kept as is.
                        int screenY = WindowUtil.getScreenHeight() * 3/5 + DensityUtil.dpToPx(24) - WindowUtil.getScreenHeight()/3 - DensityUtil.dpToPx(36);
                        int y2 = (int) (mIvMatchLeft.getY() - screenY) + mIvMatchLeft.getHeight() / 2;
                        int x1 = (int) mIvMatchRight.getX() + mIvMatchRight.getWidth() / 2;
                        int y1 = (int) (mIvMatchRight.getY() - screenY) + mIvMatchRight.getHeight() / 2;
                        rippleLeft(screenX, y2);
                        rippleRight(x1, y1);
                    }
                });
                resultAnimator.start();
            }
        });
        matchAnimator.start();
    }

    /**
     * Posting defers reading the avatar's position and size until the handler runs the task, which
     * is after showMatch has returned.
     */
    private void startLeftRipple() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int x = (int) mIvMatchLeft.getX() + mIvMatchLeft.getWidth() / 2;
                int y = (int) mIvMatchLeft.getY() + mIvMatchLeft.getHeight() / 2;
                rippleLeft(x, y);
            }
        });
    }

    private void startRightRipple() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int x = (int) mIvMatchRight.getX() + mIvMatchRight.getWidth() / 2;
                int y = (int) mIvMatchRight.getY() + mIvMatchRight.getHeight() / 2;
                rippleRight(x, y);
            }
        });
    }

    /**
     * Runs one reveal cycle centred at x, y, passing 1000 to startRevealAnimation, and its end
     * callback starts the next cycle with the same centre while animating is true. The loop lasts
     * until stopRipples or release; an exception from startRevealAnimation is printed and ends
     * this side's loop.
     */
    private void rippleLeft(int x, int y) {
        try {
            leftReveal.startRevealAnimation(x, y, 1000, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animating) {
                        rippleLeft(x, y);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of rippleLeft for the right reveal layer, with its own independent loop.
     */
    private void rippleRight(int x, int y) {
        try {
            rightReveal.startRevealAnimation(x, y, 1000, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animating) {
                        rippleRight(x, y);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows "name, age", or just the age when the name is null or empty. The gender icon goes
     * after that text and the country flag goes before the country name.
     */
    private void bindLeftUser() {
        String availableName = leftUser.getAvailableName();
        if (TextUtils.isEmpty(availableName)) {
            mTvUserDescriptionLeft.setText(String.valueOf(leftUser.getAge()));
        } else {
            mTvUserDescriptionLeft.setText(availableName + ", " + leftUser.getAge());
        }
        int selectedGenderDrawable = leftUser.getGenderIconSelected();
        mTvUserDescriptionLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedGenderDrawable, 0);
        mTvUserCountryLeft.setText(leftUser.getCountry());
        int drawable = leftUser.getCountryFlag();
        mTvUserCountryLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);

        // The default avatar stands in while the avatar loads and when it fails.
        Glide.with(mIvMatchLeft).load(leftUser.getAvatar())
                .apply(new RequestOptions().placeholder(leftUser.getDefaultAvatar()).error(leftUser.getDefaultAvatar()))
                .into(mIvMatchLeft);
    }

    /**
     * Same steps as bindLeftUser, applied to rightUser and the right-side views.
     */
    private void bindRightUser() {
        String availableName = rightUser.getAvailableName();
        if (TextUtils.isEmpty(availableName)) {
            mTvUserDescriptionRight.setText(String.valueOf(rightUser.getAge()));
        } else {
            mTvUserDescriptionRight.setText(availableName + ", " + rightUser.getAge());
        }
        int selectedGenderDrawable = rightUser.getGenderIconSelected();
        mTvUserDescriptionRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedGenderDrawable, 0);
        mTvUserCountryRight.setText(rightUser.getCountry());
        int drawable = rightUser.getCountryFlag();
        mTvUserCountryRight.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);

        // The default avatar stands in while the avatar loads and when it fails.
        Glide.with(mIvMatchRight).load(rightUser.getAvatar())
                .apply(new RequestOptions().placeholder(rightUser.getDefaultAvatar()).error(rightUser.getDefaultAvatar()))
                .into(mIvMatchRight);
    }

    /**
     * The flag is cleared first so that no reveal end callback after this point restarts a cycle;
     * the layers and user rows then stay hidden until the next showMatch.
     */
    public void stopRipples() {
        animating = false;
        leftReveal.stopAnimation();
        rightReveal.stopAnimation();
        leftReveal.setVisibility(View.GONE);
        rightReveal.setVisibility(View.GONE);
        mRLUserLeft.setVisibility(View.GONE);
        mRLUserRight.setVisibility(View.GONE);
    }

    /**
     * Full teardown: stops the ripples, hides the root, drops queued ripple starts, and stops both
     * animator sets.
     */
    @Override
    public void release() {
        stopRipples();
        rootView.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
        if (matchAnimator != null) {
            // Listeners are removed before end(), because end() fires onAnimationEnd, which would
            // otherwise build and start resultAnimator or new ripples during teardown.
            matchAnimator.removeAllListeners();
            matchAnimator.end();
            matchAnimator.cancel();
        }
        // Nulled so that a second release skips the animator steps.
        matchAnimator = null;
        if (resultAnimator != null) {
            resultAnimator.removeAllListeners();
            resultAnimator.end();
            resultAnimator.cancel();
        }
        resultAnimator = null;
    }
}
