/*
 * Animates and lays out the discover screen's views: property animators that move, scale, fade,
 * flip and pulse views, view-animation slides loaded from resources, and layout changes that pin a
 * card frame to the top end of a RelativeLayout parent or stretch it to fill it. Many public
 * methods build an animator, attach listeners that set visibility at its start or end and restore
 * alpha, scale or translation afterwards, and then start it. Several of them return the animator
 * so callers can add listeners or cancel it. getInstance hands out one shared instance, and the
 * four running flags on it stop the voice-input show and hide fades of each side from restarting
 * while one is in progress, so those calls must go through that instance. Pixel sizes come from
 * dimension resources through DensityUtil, and screen size comes from WindowUtil.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.RandomUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.widget.SpringInterpolator;
import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverAnimationHelper {

    private final float defaultScale = 0.2f;

    private static final Logger logger = LoggerFactory.getLogger(DiscoverAnimationHelper.class.getSimpleName());

    /**
     * Created anew by each fadeOutHide call and returned to that call's caller.
     */
    private ObjectAnimator alphaAnimator;

    /**
     * Created anew by each pulseView call and returned to that call's caller.
     */
    private AnimatorSet animatorSet;

    /**
     * Shared instance, created by getInstance on first use.
     */
    private static DiscoverAnimationHelper instance;

    /**
     * Guard flags, one per voice view and direction. Each is set in its animator's
     * onAnimationStart and cleared in onAnimationCancel and onAnimationEnd, and while it is set
     * the matching call returns at once. A hide checks only its own flag, so it can start while
     * the show of the same view still runs, and then both animators write alpha.
     */
    private boolean otherShowRunning;
    private boolean mineShowRunning;
    private boolean otherHideRunning;
    private boolean mineHideRunning;

    /**
     * Multiplies the camera distance by screen density, as setCameraDistance expects
     * density-scaled values, so rotations keep the same perspective across screens; at density 3
     * the distance becomes 48000.
     */
    private void applyCameraDistance(View view) {
        int distance = 16000;
        float scale = view.getContext().getResources().getDisplayMetrics().density * distance;
        view.setCameraDistance(scale);
    }

    /**
     * Pops the view from scale 0 and alpha 0 up to full size while flying it from near the lower
     * left to the centre of the screen, after a 300 ms delay, with an overshoot at the end.
     * Positions are absolute View.X and View.Y values, and the centring is computed for a view
     * that is size_89 wide.
     */
    private void animateEnterOvershoot(View view, boolean fadeUp, boolean followVoice) {
        if (view == null) return;
        // endX is the centred X end.
        int startX = DensityUtil.dpToPx(55f) - DensityUtil.dimenToPx(R.dimen.size_89) / 2;
        int endX = (WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(R.dimen.size_89)) / 2;
        // The default start is the screen height minus size_60 and half of size_56, while endY
        // puts the view's top one size_89 above mid-screen.
        int defaultStartY = WindowUtil.getScreenHeight() - DensityUtil.dimenToPx(R.dimen.size_60) - DensityUtil.dimenToPx(R.dimen.size_56) / 2;

        // Only when fadeUp is false and followVoice is true is the whole of size_56 subtracted, so
        // the view starts half a size_56 higher. For example, with height 2000, size_60 180 and
        // size_56 168 this gives 1652 instead of 1736.
        int bottomY = !fadeUp && followVoice ? WindowUtil.getScreenHeight() - DensityUtil.dimenToPx(R.dimen.size_60) - DensityUtil.dimenToPx(R.dimen.size_56) : defaultStartY;
        int endY = WindowUtil.getScreenHeight() / 2 - DensityUtil.dimenToPx(R.dimen.size_89);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0F, 1F);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0F, 1F);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0F, 1F);
        PropertyValuesHolder X = PropertyValuesHolder.ofFloat(View.X, startX, endX);
        PropertyValuesHolder Y = PropertyValuesHolder.ofFloat(View.Y, bottomY, endY);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, alpha, X, Y);
        anim.setDuration(500);
        anim.setStartDelay(300);
        anim.setInterpolator(new OvershootInterpolator());
        anim.start();
    }

    /**
     * Follows the same path to the screen centre as the overshoot entry, but with no start delay
     * and from a different start. With fadeUp the view rises straight up from endX; otherwise it
     * starts size_15 from the left edge.
     */
    private void animateEnterSpring(View view, boolean fadeUp) {
        if (view == null) return;
        int leftStartX = DensityUtil.dimenToPx(R.dimen.size_15);
        int endX = (WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(R.dimen.size_89)) / 2;
        int startX = fadeUp ? endX : leftStartX;

        int startY = WindowUtil.getScreenHeight() - DensityUtil.dimenToPx(R.dimen.size_60) - DensityUtil.dimenToPx(R.dimen.size_56) / 2;
        int endY = WindowUtil.getScreenHeight() / 2 - DensityUtil.dimenToPx(R.dimen.size_89);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0F, 1F);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0F, 1F);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0F, 1F);
        PropertyValuesHolder X = PropertyValuesHolder.ofFloat(View.X, startX, endX);
        PropertyValuesHolder Y = PropertyValuesHolder.ofFloat(View.Y, startY, endY);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, alpha, X, Y);
        // A result of 1 from RandomUtil.nextInt(1) gives a 1000 ms spring with factor 0.4; any
        // other result gives a 500 ms overshoot.
        if (RandomUtil.nextInt(1) == 1) {
            anim.setDuration(1000);
            anim.setInterpolator(new SpringInterpolator(0.4f));
        } else {
            anim.setDuration(500);
            anim.setInterpolator(new OvershootInterpolator());
        }
        anim.start();
    }


    /**
     * Blinks the view's alpha between 0.1 and 1 with no end. Each 1000 ms leg reverses the
     * previous one, so a full dim-and-back cycle takes 2 s.
     */
    public static void startBlinkAnimation(View view) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1f);
        anim1.setRepeatCount(ValueAnimator.INFINITE);
        anim1.setRepeatMode(ValueAnimator.REVERSE);
        anim1.setDuration(1000);
        anim1.start();
    }

    /**
     * Switches a card frame between the expanded look (not clickable, size_8 elevation) and the
     * small look (clickable, size_2 elevation). Only a MaterialCardView also has its corners and
     * stroke changed. When expanded it gets square corners with a zero-width color_FFFFFF_100
     * stroke; otherwise it gets a 10 dp radius with a 1 dp color_76477F_100 stroke.
     */
    private void setCardExpanded(FrameLayout view, boolean expanded) {

        if (view == null) return;
        if (expanded) {
            view.setClickable(false);
            view.setElevation(DensityUtil.dimenToPx(R.dimen.size_8));
        } else {
            view.setClickable(true);
            view.setElevation(DensityUtil.dimenToPx(R.dimen.size_2));
        }
        if (view instanceof MaterialCardView) {
            MaterialCardView cardView = (MaterialCardView) view;
            if (expanded) {
                cardView.setRadius(0);
                cardView.setStrokeWidth(0);
                cardView.setStrokeColor(ResourceUtil.getColor(R.color.color_FFFFFF_100));
            } else {
                cardView.setRadius(DensityUtil.dpToPx(10f));
                cardView.setStrokeWidth(DensityUtil.dpToPx(1f));
                cardView.setStrokeColor(ResourceUtil.getColor(R.color.color_76477F_100));
            }
        }
    }

    /**
     * The tap feedback of a rate face: the view swells and settles back to full size in 300 ms.
     * Returned unstarted, so the caller can add its end listener first.
     */
    public static AnimatorSet createRateAnimator(View view) {
        // The keyframes 1, 1.2 and 1 are spread evenly over the set's 300 ms, so the 1.2 peak
        // falls at the halfway point.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f);
        AnimatorSet rateAnimator = new AnimatorSet();
        rateAnimator.setDuration(300);
        rateAnimator.play(ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY));
        return rateAnimator;
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call. The running flags only guard calls made through this one instance.
     */
    public static DiscoverAnimationHelper getInstance() {
        if (instance == null) {
            instance = new DiscoverAnimationHelper();
        }
        return instance;
    }

    /**
     * Fades a visible view from its current alpha down to 0 in 300 ms, then sets it GONE and
     * restores alpha to 1. showInputVoiceOther treats alpha 1 as a start from 0, so a later show
     * fades the view in from transparent.
     */
    public void hideInputVoiceOther(final View view) {
        if (view == null) return;
        // Returns at once for a view that is not VISIBLE, or while an earlier hide of the other
        // view is still running.
        if (view.getVisibility() != View.VISIBLE || otherHideRunning) return;

        // Starting from the current alpha avoids a jump; for example, a view at 0.6 fades from 0.6
        // to 0 over the full 300 ms.
        float start = view.getAlpha();
        ValueAnimator animator = ValueAnimator.ofFloat(start, 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                logger.debug("inputVoiceOtherOut :{}", value);
                view.setAlpha(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                otherHideRunning = true;
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                otherHideRunning = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
                view.setAlpha(1);
                otherHideRunning = false;
            }
        });
        animator.start();
    }

    /**
     * Puts each view back to full alpha, zero Y translation and unit scale at once, without
     * animating. X translation, rotation and visibility are left as they are, and every entry must
     * be non-null.
     */
    public void resetViews(View... views) {
        for (View view : views) {
            view.setAlpha(1);
            view.setTranslationY(0);
            view.setScaleX(1);
            view.setScaleY(1);
        }
    }

    /**
     * Flips the view about its vertical axis from −180° back to 0° over 500 ms.
     */
    public void flipCard(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", -180f, 0f);
        animator.setDuration(500);
        animator.start();
        // The camera distance is set right after start(); the first animated frame is drawn later,
        // so the whole flip uses the larger distance.
        applyCameraDistance(view);
    }

    /**
     * Gives the frame fixed size_82 × size_102 params pinned to the parent's top end, so the
     * parent must be a RelativeLayout.
     */
    public void layoutTopRight(FrameLayout frame) {
        int w = DensityUtil.dimenToPx(R.dimen.size_82);
        int h = DensityUtil.dimenToPx(R.dimen.size_102);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The top margin stacks size_107, size_15 and size_103 on top of the status bar height.
        // This places the frame lower than layoutWithScale does, whose margin is only size_15 plus
        // the status bar. For example, a 72 px bar with the three dimensions at 321, 45 and 309 px
        // gives 747 px.
        int tm = DensityUtil.dimenToPx(R.dimen.size_107) + DensityUtil.dimenToPx(R.dimen.size_15) + DensityUtil.dimenToPx(R.dimen.size_103) + ImmersionBar.getStatusBarHeight(CCApplication.getInstance());
        params.topMargin = tm;
        params.setMarginEnd(DensityUtil.dimenToPx(R.dimen.size_15));
        frame.setLayoutParams(params);
    }

    /**
     * Plays the slide_out_right view animation and sets the view GONE when it ends, then returns
     * the Animation so callers can watch or cancel it. View animations change only how the view is
     * drawn, so the GONE at the end is what actually takes the view out of layout.
     */
    public Animation animateHideView(final View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_out_right);
        view.startAnimation(animation);
        // Attaching the listener after startAnimation still catches both callbacks, because a view
        // animation begins on the next frame the view draws.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view == null) {
                    return;
                }
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    /**
     * Stretches the frame over its RelativeLayout parent, shows it fully opaque and gives it the
     * expanded card style; showCard returns it to the small layout and style.
     */
    public void showFullScreen(FrameLayout view) {
        if (view == null) return;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        setCardExpanded(view, true);
    }

    /**
     * Fades the view from 0 to 1 over 800 ms, starting from transparent whatever its current
     * alpha, and returns the running animator. Visibility is not touched, so a GONE view stays
     * hidden.
     */
    public ObjectAnimator fadeInView(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(800);
        animator.start();
        return animator;
    }

    /**
     * Chooses the entry path: spring selects animateEnterSpring and false selects
     * animateEnterOvershoot. fromMiddle is passed as fadeUp, and voiceState is used only by the
     * overshoot path.
     */
    public void animateEnter(View view, boolean spring, boolean fromMiddle, boolean voiceState) {
        if (spring) {
            animateEnterSpring(view, fromMiddle);
        } else {
            animateEnterOvershoot(view, fromMiddle, voiceState);
        }
    }

    /**
     * Scales the view between 10% and 100% over 300 ms with deceleration and uses the same numbers
     * for alpha, so a fade-in starts at alpha 0.1 rather than 0. The view becomes VISIBLE at the
     * start of a fade-in and GONE at the end of a fade-out. A faded-out view keeps scale and alpha
     * at 0.1 until something such as resetViews restores them.
     */
    public void scaleFadeView(final View view, final boolean fadeIn) {
        AnimatorSet animatorSet = new AnimatorSet();
        float start = 0.1f, end = 1f;
        if (fadeIn) {
            start = 0.1f;
            end = 1f;
        } else {
            start = 1f;
            end = 0.1f;
        }
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", start, end);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", start, end);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", start, end);
        ObjectAnimator ob = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, alpha);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (view != null && fadeIn) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (view != null && !fadeIn) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        // The duration and interpolator set on the AnimatorSet are passed on to its single child
        // animator.
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(ob);
        animatorSet.start();
    }

    /**
     * Works like scaleFadeView but leaves alpha alone and uses the default interpolator. A view
     * scaled down and hidden stays at scale 0.1.
     */
    public void scaleView(final View view, final boolean show) {
        AnimatorSet animatorSet = new AnimatorSet();
        float start, end;
        if (show) {
            start = 0.1f;
            end = 1f;
        } else {
            start = 1f;
            end = 0.1f;
        }
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", start, end);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", start, end);

        ObjectAnimator ob = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (view != null && show) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (view != null && !show) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.setDuration(300);
        animatorSet.play(ob);
        animatorSet.start();
    }

    /**
     * Moves the frame back to the small top-end layout of layoutTopRight, shows it and restores
     * the clickable rounded card style.
     */
    public void showCard(FrameLayout frame) {
        if (frame == null) return;
        layoutTopRight(frame);
        frame.setVisibility(View.VISIBLE);
        setCardExpanded(frame, false);
    }

    /**
     * Grows the view from scale 0 to 1 in 150 ms at full alpha. The set is kept in animatorSet and
     * returned.
     */
    public AnimatorSet pulseView(final View view) {
        // Alpha is forced to 1 first because the animation changes only scale, so a view left
        // transparent by an earlier fade would otherwise grow while invisible.
        view.setAlpha(1f);
        animatorSet = new AnimatorSet();
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, holderX, holderY);
        animatorSet.setDuration(150);
        animatorSet.play(anim);
        animatorSet.start();
        return animatorSet;
    }

    public void layoutSmall(FrameLayout frame) {
        layoutWithScale(frame, 1f);
    }


    /**
     * Pins the frame to the parent's top end at size_82 × size_102 multiplied by scale, shows it
     * and makes it non-clickable. Scale 1 is the layoutSmall size and 2 is the layoutLarge size.
     * The scaled size is truncated to whole pixels, so 245 px × 1.5 = 367.5 becomes 367. Card
     * style and alpha are left unchanged.
     */
    public void layoutWithScale(FrameLayout frame, float scale) {
        if (frame == null) return;
        int w = (int) (DensityUtil.dimenToPx(R.dimen.size_82) * scale);
        int h = (int) (DensityUtil.dimenToPx(R.dimen.size_102) * scale);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // This margin holds only size_15 plus the status bar height, so the frame sits higher than
        // with layoutTopRight.
        int tm = DensityUtil.dimenToPx(R.dimen.size_15) + ImmersionBar.getStatusBarHeight(CCApplication.getInstance());
        params.topMargin = tm;
        params.setMarginEnd(DensityUtil.dimenToPx(R.dimen.size_15));
        frame.setLayoutParams(params);
        frame.setVisibility(View.VISIBLE);
        frame.setClickable(false);
    }

    public void layoutLarge(FrameLayout frame) {
        layoutWithScale(frame, 2f);
    }

    /**
     * Plays the slide_in_bottom view animation. Visibility is not changed, so the view must
     * already be shown for anything to appear.
     */
    public void playEntryAnimation(View view) {
        Animation entry = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_in_bottom);
        view.startAnimation(entry);
    }

    /**
     * Does the same as animateHideView, sliding the view out to the right and then setting it
     * GONE, but does not return the Animation.
     */
    public void playExitAnimation(final View view) {
        Animation exit = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_out_right);
        view.startAnimation(exit);
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view == null) {
                    return;
                }
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Fades the view in (0 to 1) or out (1 to 0) over 300 ms, always starting from the fixed start
     * value rather than the current alpha. When showing, the view is made VISIBLE at the start; at
     * the end it becomes VISIBLE or GONE according to show. After a fade-out the alpha stays at 0.
     */
    public void fadeView(boolean show, final View view) {
        float start = 0f, end = 1f;
        if (show) {
            start = 0f;
            end = 1f;
        } else {
            start = 1f;
            end = 0f;
        }
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", start, end);
        alpha.setDuration(300);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (view != null && show) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (view != null) {
                    view.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }

            // On cancel the final visibility is applied at once, so an interrupted fade does not
            // leave the wrong visibility; onAnimationEnd then applies the same value again.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (view != null) {
                    view.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        });
        alpha.start();
    }

    /**
     * Delegates with duration 0, which moveAndScaleOutWithDuration turns into 500 ms.
     */
    public AnimatorSet moveAndScaleOut(final View view, int x, int y, float targetScale, final boolean hide) {
        return moveAndScaleOutWithDuration(view, x, y, targetScale, hide, 0);
    }

    /**
     * Shrinks the view from scale 1 to targetScale, moves it x and y pixels from its layout
     * position and fades it to 0, all together, then returns the started set. With hide, the end
     * listener sets the view GONE and resets alpha, scale and translation so it can reappear in
     * place. Without hide, the view stays invisible at the offset.
     */
    public AnimatorSet moveAndScaleOutWithDuration(final View view, int x, int y, float targetScale, final boolean hide, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Each holder copies the value of start when it is built, so reusing the variable gives
        // start values of 1 for scale, 0 for the translations and 1 for alpha.
        float start = 1f;
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", start, targetScale);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", start, targetScale);
        start = 0f;
        PropertyValuesHolder transX = PropertyValuesHolder.ofFloat("translationX", start, x);
        start = 0f;
        PropertyValuesHolder transY = PropertyValuesHolder.ofFloat("translationY", start, y);
        start = 1f;
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", start, 0f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, transX, transY, alpha);
        // A duration of 0 means 500 ms, so a zero-length run cannot be requested here.
        animatorSet.setDuration(duration == 0 ? 500 : duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (view != null && hide) {
                    view.setVisibility(View.GONE);
                    view.setAlpha(1f);
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    view.setTranslationX(0f);
                    view.setTranslationY(0f);
                }
            }
        });
        animatorSet.play(anim);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Animates the view's layout params over 300 ms. Width and height shrink from their current
     * values to ww and hh, while the top margin grows from 0 to tox and the start margin from 0 to
     * toy. Size is read at call time, so the view must already be laid out; at width 0 the width
     * would grow from 0 to ww instead. The new params carry no RelativeLayout rules, so they
     * replace any alignment the view had.
     */
    public ValueAnimator animateMoveAndScale(final View view, final int ww, final int hh, final float tox, final float toy) {
        final int wi = view.getWidth();
        final int hi = view.getHeight();
        // tw and th are the total amounts to take off. For example, width 400 with ww 250 gives tw
        // 150, and at fraction 0.4 the width is 400 − 60 = 340.
        final int tw = view.getWidth() - ww;
        final int th = view.getHeight() - hh;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        logger.debug("animMoveAndScaleV wi={}, hi={}, tox={}, toy={}", wi, hi, tox, toy);
        // One params object is reused for every frame; its initial tw × th size is overwritten on
        // the first update.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tw, th);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                logger.debug("animMoveAndScaleV:{}", value);
                params.width = wi - (int) (tw * value);
                params.height = hi - (int) (th * value);
                params.topMargin = (int) (tox * value);
                params.setMarginStart((int) (toy * value));
                view.setLayoutParams(params);
            }
        });
        animator.setDuration(300);
        animator.start();
        return animator;
    }

    /**
     * Clears all four running flags. The only other place they are cleared is the animators'
     * cancel and end callbacks, so if those never run, the matching show or hide calls keep
     * returning early until this is called.
     */
    public void resetAnimationFlags() {
        otherShowRunning = false;
        mineHideRunning = false;
        otherHideRunning = false;
        mineShowRunning = false;
    }


    /**
     * Slides views up into place from offsetY below while fading them in, over 300 ms with
     * deceleration and after an optional delay. Views that are not VISIBLE, or already at
     * translationY 0, are passed over.
     */
    public void slideInViews(
            long startDelay,
            int offsetY,
            View... views
    ) {
        final List<View> filteredViews = new ArrayList<>();
        for (View view : views) {
            // 跳过不可见或已在目标位置的View
            if (view.getVisibility() == View.VISIBLE && view.getTranslationY() != 0) {
                filteredViews.add(view);
            }
        }
        // Nothing is started when no view qualifies.
        if (filteredViews.isEmpty()) return;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedFraction already includes the decelerate curve. With offsetY 120 and
                // a fraction of 0.25, the views sit 90 px low at alpha 0.25.
                float value = animation.getAnimatedFraction();
                float curOffsetY = offsetY * (1 - value);
                for (View v : filteredViews) {
                    v.setAlpha(value);
                    v.setTranslationY(curOffsetY);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (View v : filteredViews) {
                    v.setVisibility(View.VISIBLE);
                    v.setTranslationY(offsetY);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (View v : filteredViews) {
                    v.setAlpha(1f);
                    v.setTranslationY(0f);
                }
            }
        });
        if (startDelay > 0) {
            animator.setStartDelay(startDelay);
        }
        animator.start();
    }


    /**
     * Like slideInViews, but it takes every view, shown or hidden, and uses the default
     * ease-in-out interpolator. Each view is made VISIBLE at alpha 0 and offsetY below at the
     * start, then rises to 0 while fading to 1. Every entry must be non-null.
     */
    public void slideInAndFadeViews(
            long startDelay,
            int offsetY,
            View... views
    ) {
        final List<View> filteredViews = new ArrayList<>();
        for (View view : views) {
            filteredViews.add(view);
        }
        if (filteredViews.isEmpty()) return;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                float curOffsetY = offsetY * (1 - value);
                for (View v : filteredViews) {
                    v.setAlpha(value);
                    v.setTranslationY(curOffsetY);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (View v : filteredViews) {
                    v.setTranslationY(offsetY);
                    v.setAlpha(0);
                    v.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (View v : filteredViews) {
                    v.setAlpha(1f);
                    v.setTranslationY(0f);
                }
            }
        });
        if (startDelay > 0) {
            animator.setStartDelay(startDelay);
        }
        animator.start();
    }

    /**
     * Fades the VISIBLE, non-null views from alpha 1 (not their current alpha) to endAlpha over
     * 300 ms and leaves them visible. Nothing starts if no view remains.
     */
    public void fadeViews(
            final float endAlpha,
            View... views
    ) {
        final List<View> filteredViews = new ArrayList<>();
        for (View view : views) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                filteredViews.add(view);
            }
        }
        if (filteredViews.isEmpty()) return;

        ValueAnimator animator = ValueAnimator.ofFloat(1f, endAlpha);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                for (View v : filteredViews) {
                    // The animated value runs from 1 to endAlpha, so with endAlpha 0.3 it is 0.65
                    // halfway through.
                    v.setAlpha((Float) animation.getAnimatedValue());

                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (View v : filteredViews) {
                    v.setAlpha(endAlpha);
                }
            }
        });
        animator.start();
    }

    /**
     * Slides visible views down by offsetY while fading them out over 200 ms, after an optional
     * delay, then sets them GONE with alpha back to 1. The started animator is returned.
     */
    public ValueAnimator slideOutVisibleViews(
            long startDelay,
            int offsetY,
            View... views
    ) {
        final List<View> filteredViews = new ArrayList<>();
        for (View view : views) {
            // 只筛选当前可见的视图
            if (view != null && view.getVisibility() == View.VISIBLE) {
                filteredViews.add(view);
            }
        }
        // An animator is returned even when no view is visible, so callers never get null; in that
        // case it is neither configured nor started.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        if (filteredViews.isEmpty()) return animator;

        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                float curAlpha = 1 - value; // 从1到0渐变
                float curOffsetY = offsetY * value; // 从0到offsetY

                for (View v : filteredViews) {
                    // 再次检查可见性
                    if (v.getVisibility() == View.VISIBLE) {
                        v.setAlpha(curAlpha);
                        v.setTranslationY(curOffsetY);
                    }
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后隐藏视图并恢复透明度
                for (View v : filteredViews) {
                    // translationY is left at offsetY, so a view made VISIBLE again reappears
                    // offset. That non-zero translation is what slideInViews looks for when
                    // sliding views back.
                    v.setVisibility(View.GONE);
                    v.setAlpha(1f);
                }
            }
        });
        if (startDelay > 0) {
            animator.setStartDelay(startDelay);
        }
        animator.start();
        return animator;
    }

    /**
     * Runs the same slide-out as slideOutVisibleViews, but over 300 ms and with no return value;
     * entries must be non-null.
     */
    public void slideOutViews(
            long startDelay,
            int offsetY,
            View... views
    ) {
        final List<View> filteredViews = new ArrayList<>();
        for (View view : views) {
            // 跳过不可见或已在目标位置的View
            if (view.getVisibility() == View.VISIBLE && (view.getTranslationY() != offsetY || offsetY <= 0)) {
                filteredViews.add(view);
            }
        }
        if (filteredViews.isEmpty()) return;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                float curAlpha = 1 - value; // 从1到0渐变
                float curOffsetY = offsetY * value; // 从0到offsetY

                for (View v : filteredViews) {
                    if (v.getVisibility() == View.VISIBLE) {
                        v.setAlpha(curAlpha);
                        v.setTranslationY(curOffsetY);
                    }
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (View v : filteredViews) {
                    v.setVisibility(View.GONE);
                    v.setAlpha(1f);
                }
            }
        });
        if (startDelay > 0) {
            animator.setStartDelay(startDelay);
        }
        animator.start();
    }

    /**
     * Same as slideOutVisibleViews except that the run lasts 300 ms.
     */
    public ValueAnimator slideOutAndHideViews(
            long startDelay,
            int offsetY,
            View... views
    ) {
        final List<View> filteredViews = new ArrayList<>();
        for (View view : views) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                filteredViews.add(view);
            }
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        if (filteredViews.isEmpty()) return animator;

        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                float curAlpha = 1 - value; // 从1到0渐变
                float curOffsetY = offsetY * value; // 从0到offsetY

                for (View v : filteredViews) {
                    if (v.getVisibility() == View.VISIBLE) {
                        v.setAlpha(curAlpha);
                        v.setTranslationY(curOffsetY);
                    }
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (View v : filteredViews) {
                    v.setVisibility(View.GONE);
                    v.setAlpha(1f);
                }
            }
        });
        if (startDelay > 0) {
            animator.setStartDelay(startDelay);
        }
        animator.start();
        return animator;
    }

    /**
     * Fades visible views to 0 over the given duration, then sets them GONE with alpha back to 1;
     * translation and scale are not touched. As in slideOutVisibleViews, an unstarted animator is
     * returned when no view is visible.
     */
    public ValueAnimator fadeOutAndHideViews(
            long duration,
            View... views
    ) {
        List<View> filteredViews = new ArrayList<>();
        for (View view : views) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                filteredViews.add(view);
            }
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        if (filteredViews.isEmpty()) return animator;

        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                float curAlpha = 1 - value; // 从1到0渐变

                for (View v : filteredViews) {
                    if (v.getVisibility() == View.VISIBLE) {
                        v.setAlpha(curAlpha);
                    }
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (View v : filteredViews) {
                    v.setVisibility(View.GONE);
                    v.setAlpha(1f);
                }
            }
        });
        animator.start();
        return animator;
    }

    /**
     * Fades every view from startAlpha to endAlpha with deceleration, taking 300 ms per unit of
     * alpha change. There is no end listener, so the alpha from the last frame is the one that
     * stays.
     */
    public void fadeViewsBetween(
            float startAlpha,
            float endAlpha,
            View... views) {
        final List<View> filteredViews = new ArrayList<>(Arrays.asList(views));
        if (filteredViews.isEmpty()) return;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // For example, going from 1 to 0.4 takes 0.6 × 300 = 180 ms, and equal start and end
        // values give 0 ms.
        animator.setDuration((long) (Math.abs(startAlpha - endAlpha) * 300));
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                // Math.abs keeps alpha non-negative when startAlpha is negative, as
                // fadeAndSlideViews permits; going from −1 to 0 yields alpha falling from 1 to 0.
                float curAlpha = Math.abs(startAlpha + (endAlpha - startAlpha) * value);

                for (View v : filteredViews) {
                    v.setAlpha(curAlpha);
                }
            }
        });
        animator.start();
    }

    /**
     * Fades views as fadeViewsBetween does while also moving them vertically by up to size_132,
     * scaled by the alpha change; the sign of startAlpha picks the path. Duration and easing are
     * the same as in fadeViewsBetween.
     */
    public void fadeAndSlideViews(
            float startAlpha,
            float endAlpha,
            View... views) {
        final List<View> filteredViews = new ArrayList<>(Arrays.asList(views));
        if (filteredViews.isEmpty()) return;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration((long) (Math.abs(startAlpha - endAlpha) * 300));
        animator.setInterpolator(new DecelerateInterpolator());
        int slideDistance = DensityUtil.dimenToPx(R.dimen.size_132);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                float curAlpha = Math.abs(startAlpha + (endAlpha - startAlpha) * value);
                float finalDistance = 0f;
                float diff;
                // For a positive startAlpha the views end at translation 0 and start offset by the
                // alpha difference times size_132. Going from 0.5 to 1 starts half a size_132
                // above and settles down while fading in; going from 1 to 0 starts a full size_132
                // below.
                if (startAlpha > 0) {
                    diff = (endAlpha - startAlpha) * (1f - value);
                    finalDistance = -slideDistance * (1f) * diff;
                } else {
                    // For a startAlpha of 0 or below, the views start at −(1 + startAlpha) ×
                    // size_132 and move up as the fraction grows. Going from −1 to 0 moves them
                    // from 0 to one size_132 above while alpha falls from 1 to 0.
                    diff = 1f + startAlpha + (endAlpha - startAlpha) * value;
                    finalDistance = -slideDistance * diff;
                }
                for (View v : filteredViews) {
                    v.setAlpha(curAlpha);
                    v.setTranslationY(finalDistance);
                }
            }
        });
        animator.start();
    }

    /**
     * Fades the view out over 150 ms, then sets it GONE with alpha back to 1. The animator is also
     * kept in alphaAnimator.
     */
    public ObjectAnimator fadeOutHide(final View view) {
        alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        alphaAnimator.setDuration(150);
        alphaAnimator.start();
        // The end listener is added after start(), which is still in time because the end callback
        // only comes once the 150 ms run is over.
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (view == null) {
                    return;
                }
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        });
        return alphaAnimator;
    }

    /**
     * Brings the non-null views from alpha 0.3 up to 1 over 300 ms, whatever their current alpha,
     * so the value is 0.65 halfway through. Visibility is not touched, so hidden views stay
     * hidden.
     */
    public void fadeInViews(
            View... views) {
        final List<View> filteredViews = new ArrayList<>();
        for (View view : views) {
            if (view != null) {
                filteredViews.add(view);
            }
        }
        if (filteredViews.isEmpty()) return;

        ValueAnimator animator = ValueAnimator.ofFloat(0.3f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                for (View v : filteredViews) {
                    v.setAlpha((Float) animation.getAnimatedValue());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (View v : filteredViews) {
                    v.setAlpha(1f);
                }
            }
        });
        animator.start();
    }

    /**
     * 淡入显示对方的语音输入视图
     */
    public void showInputVoiceOther(final View view) {
        if (view == null) return;
        // A view that is already VISIBLE counts as shown and is skipped, as is any call while a
        // show of the other view is running.
        if (view.getVisibility() == View.VISIBLE) return;
        if (otherShowRunning) return;
        // An alpha of exactly 1 is taken as a start from transparent, because hideInputVoiceOther
        // leaves the GONE view at alpha 1. Any other alpha, such as 0.3, is faded from as it is.
        float start = view.getAlpha();
        if (start == 1f) {
            start = 0;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(start, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                otherShowRunning = true;
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                otherShowRunning = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Pins VISIBLE and alpha 1. A cancel reaches this too, since cancel calls
                // onAnimationEnd after onAnimationCancel, so the view always ends fully shown.
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1);
                otherShowRunning = false;
            }
        });
        animator.start();
    }

    /**
     * 淡出隐藏我的语音输入视图
     */
    public void hideInputVoiceMine(final View view) {
        // Mirrors hideInputVoiceOther for this side's own view, guarded by mineHideRunning
        // instead: it fades from the current alpha to 0, then sets the view GONE at alpha 1.
        if (view == null) return;
        if (view.getVisibility() != View.VISIBLE || mineHideRunning) return;

        float start = view.getAlpha();
        ValueAnimator animator = ValueAnimator.ofFloat(start, 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                logger.debug("inputVoiceMineOut :{}", value);
                view.setAlpha(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mineHideRunning = true;
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mineHideRunning = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
                view.setAlpha(1);
                mineHideRunning = false;
            }
        });
        animator.start();
    }

    /**
     * 淡入显示我的语音输入视图
     */
    public void showInputVoiceMine(final View view) {
        // Mirrors showInputVoiceOther for this side's own view, guarded by mineShowRunning. Again
        // an alpha of exactly 1 means the fade starts from 0.
        if (view == null) return;
        if (view.getVisibility() == View.VISIBLE) return;
        if (mineShowRunning) return;

        float start = view.getAlpha();
        if (start == 1f) {
            start = 0;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(start, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mineShowRunning = true;
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                mineShowRunning = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1);
                view.setVisibility(View.VISIBLE);
                mineShowRunning = false;
            }
        });
        animator.start();
    }
}
