/*
 * Renders a two-option tab switch, left button as tab 2 and right button as tab 3, and paints a
 * rounded pill behind whichever button is selected. A button click goes through selectTab; it
 * either jumps to the new state at once through updateSelectionState or, once laid out, runs an
 * animator. On each animation frame onAnimationUpdate recomputes colors, pill position and width
 * into shared fields and requests a redraw. onDraw reads those fields to paint the border,
 * background and indicator, and to recolor the labels. A one-time tip bubble is also shown and
 * hidden here, with its show count and last-shown time persisted in shared preferences.
 */
package com.quasaza.chacha.app.widget.swipecard.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The view itself is registered as the update listener of both animators, so every frame ends in
 * onAnimationUpdate.
 */
public class TabView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    private static final Logger logger = LoggerFactory.getLogger("TabView");

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.fl_button_left)
    FrameLayout mButtonLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.fl_button_right)
    FrameLayout mButtonRight;
    @BindView(R.id.dot_left)
    View mDotLeft;
    @BindView(R.id.dot_right)
    View mDotRight;
    @BindView(R.id.ll_tab_wrapper)
    View mTabWrapper;
    private Paint indicatorPaint;
    private Paint backgroundPaint;
    private Paint borderPaint;

    private Callback callback;
    /**
     * Half of the wrapper height less the stroke, recomputed in onLayout; used as the corner
     * radius of both pills and, doubled, as the indicator's height.
     */
    private float cornerRadius;
    /**
     * Current pill width in pixels: the selected button's width when idle, interpolated between
     * startWidth and endWidth while animating.
     */
    private int ovalWidth;
    private int startWidth;
    private int endWidth;
    /**
     * Created on first use and reused afterwards, so their start and end X values are the button
     * positions read at that first use.
     */
    private ValueAnimator animatorToRight;
    private ValueAnimator animatorToLeft;
    /**
     * Left edge of the pill, relative to the wrapper's x; onDraw adds the wrapper's x to it.
     */
    public float indicatorX;
    /**
     * Set by updateSelectionState and by each animation frame; onDraw never clears it, so once set
     * every later draw reapplies the current label colors.
     */
    private boolean textColorsPending;
    private boolean showIndicator;
    private boolean showBorder;
    public int backgroundColor;

    private int selectedTextColor;
    private int unselectedTextColor;
    private int animFromIndicatorColor;
    private int animToIndicatorColor;
    private int animFromBackgroundColor;
    private int animToBackgroundColor;
    private RectF rect = new RectF();
    public int indicatorColor;

    /**
     * Loaded from preferences in the constructor and incremented on each hide of a tip that was
     * shown; showTipPop2 stops showing the tip once it reaches 3.
     */
    private int tipShowCount;
    private boolean showingTipPop;
    private View tipPopView;
    /**
     * True for 200 ms after a shown tip is hidden; a tab change inside that window persists
     * HAS_REMOVE_VOICE_TIP.
     */
    private boolean tipJustDismissed;

    /**
     * These colors are resolved once, when the class is initialized, and shared by every instance.
     */
    static final int whiteColor = ResourceUtil.getColor(R.color.white_normal);
    static final int translucentWhiteColor = ResourceUtil.getColor(R.color.white_c2ffffff);
    static final int purpleColor = ResourceUtil.getColor(R.color.purple_5158ff);
    static final int mainTextColor = ResourceUtil.getColor(R.color.main_text);
    static final int blueColor = ResourceUtil.getColor(R.color.blue_3edbff);
    static final int mainTextColorAlt = ResourceUtil.getColor(R.color.main_text);
    static final int animationDuration = CardConfigConstant.ANIMATION_DURATION;
    static final int borderColor = ResourceUtil.getColor(R.color.white_normal);
    /**
     * Border stroke width in pixels (2 dp); it is also the border inset, the gap subtracted from
     * the corner radius, and the offset between the background and indicator pills.
     */
    static final int strokeWidth;

    static {
        ResourceUtil.getColor(R.color.gray_primary);
        strokeWidth = DensityUtil.dpToPx(2.0F);
    }

    public interface Callback {
        void onTabSelected(int selectedTab);
    }

    // 2 = video (left button), 3 = voice (right button)
    private int selectedTab = 2;

    /**
     * Any tab value other than 2 or 3 yields null, which onLayout checks before reading size or
     * position.
     */
    private View getSelectedView() {
        if (selectedTab == 2) {
            return mButtonLeft;
        } else if (selectedTab == 3) {
            return mButtonRight;
        }
        return null;
    }

    /**
     * Measured sizes are 0 before measurement; the null check covers the wrapper field being
     * cleared by unbind.
     */
    private float getTabHeight() {
        return mTabWrapper == null ? 0 : mTabWrapper.getMeasuredHeight();
    }

    private float getTabWidth() {
        return mTabWrapper == null ? 0 : mTabWrapper.getMeasuredWidth();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The tip count is read before initView so it is ready before any tip call.
        tipShowCount = SharedPrefUtils.getInstance().getInt("SHOW_VOICE_TIP_TIMES");
        initView();
    }

    private void initView() {
        setClickable(true);
        // FrameLayout skips onDraw by default, and the pills are drawn there.
        setWillNotDraw(false);

        // Inflating with attachToRoot true puts the layout's children directly under this view, so
        // ButterKnife can find them by id from this.
        LayoutInflater.from(getContext()).inflate(R.layout.tab_view_layout, this, true);

        ButterKnife.bind(this, this);

        mButtonLeft.setOnClickListener(clickListener);
        mButtonRight.setOnClickListener(clickListener);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);

        resetViews();
    }

    /**
     * Icons are hidden, text labels shown, and both the border and indicator turned on; text
     * colors wait until a selection state is computed.
     */
    private void resetViews() {
        mIvLeft.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
        mTvLeft.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.VISIBLE);
        showBorder = true;
        showIndicator = true;
        textColorsPending = false;
    }

    /**
     * Clicks are ignored while either animator runs or on a double click. Callback and analytics
     * fire only when selectTab reports a change; for example, tapping the right button while tab 2
     * is selected sets tab 3 and logs type "voice".
     */
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Tracker.f(view);
            if (isAnimating()) return;
            if (DoubleClickUtil.isDoubleClick()) return;
            // If the view is neither button, the tab stays 0 and the logged type stays "null".
            int selectedTab = 0;
            String type = "null";
            if (view == mButtonRight) {
                selectedTab = 3;
                type = "voice";
            } else if (view == mButtonLeft) {
                selectedTab = 2;
                type = "video";
            }
            if (selectTab(selectedTab)) {
                if (callback != null) {
                    // The field is read here, not the local, but selectTab has just set the field
                    // to the same value.
                    callback.onTabSelected(TabView.this.selectedTab);
                    if (tipJustDismissed) {
                        SharedPrefUtils.getInstance().putBoolean("HAS_REMOVE_VOICE_TIP", true);
                    }
                    AnalyticsUtil.getInstance().logEventWithParam("DISCOVERY_SWITCH_BTN", "type", type);
                    DwhAnalyticUtil.getInstance().logEventWithParam("DISCOVERY_SWITCH_BTN", "type", type);
                }
            }
        }
    };

    private boolean isAnimating() {
        // isStarted is true from start() until the animation ends, so this also covers any start
        // delay.
        return (animatorToRight != null && animatorToRight.isStarted()) || (animatorToLeft != null && animatorToLeft.isStarted());
    }

    /**
     * Returns true only when the tab changes. Before the view is attached and laid out, button
     * positions are unknown, so the state is applied directly without animation.
     */
    public boolean selectTab(int tab) {
        if (this.selectedTab != tab) {
            this.selectedTab = tab;
            if (!isAttachedToWindow() || !isLaidOut()) {
                updateSelectionState();
            } else {
                animateToTab(tab);
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike selectTab, this always reapplies the state, never animates and never calls the
     * callback.
     */
    public void setSelection(int tab) {
        this.selectedTab = tab;
        updateSelectionState();
    }

    /**
     * Chooses pill and background colors for the tab and sets the final label colors. Position and
     * width are read only after layout; otherwise onLayout fills them in from the selected button
     * later.
     */
    private void updateSelectionState() {
        View selectedView = null;
        if (selectedTab == 2) {
            selectedView = mButtonLeft;
            indicatorColor = blueColor;
            backgroundColor = mainTextColorAlt;
        } else if (selectedTab == 3) {
            selectedView = mButtonRight;
            indicatorColor = purpleColor;
            backgroundColor = mainTextColor;
        }
        selectedTextColor = whiteColor;
        unselectedTextColor = translucentWhiteColor;
        textColorsPending = true;
        if (isLaidOut()) {
            if (selectedView != null){
                indicatorX = selectedView.getX();
                ovalWidth = selectedView.getWidth();
                logger.debug("onSelected: current_oval_width = {}，current_translationX = {}", ovalWidth, indicatorX);
            }
            // postInvalidate schedules a redraw on the UI thread and can be called from any
            // thread.
            postInvalidate();
        }
    }

    /**
     * Each direction records its own from and to colors and re-reads both button widths on every
     * call; the shared width and color fields are overwritten by whichever animation starts last.
     */
    private void animateToTab(int tab) {
        if (tab == 3) {
            if (animatorToRight == null) {
                animatorToRight = ValueAnimator.ofFloat(mButtonLeft.getX(), mButtonRight.getX());
                animatorToRight.addUpdateListener(this);
                animatorToRight.setDuration(animationDuration);
            }
            startWidth = mButtonLeft.getWidth();
            endWidth = mButtonRight.getWidth();
            animFromIndicatorColor = blueColor;
            animToIndicatorColor = purpleColor;
            animFromBackgroundColor = mainTextColorAlt;
            animToBackgroundColor = mainTextColor;
            animatorToRight.start();

        } else if (tab == 2) {
            if (animatorToLeft == null) {
                animatorToLeft = ValueAnimator.ofFloat(mButtonRight.getX(), mButtonLeft.getX());
                animatorToLeft.addUpdateListener(this);
                animatorToLeft.setDuration(animationDuration);
            }
            startWidth = mButtonRight.getWidth();
            endWidth = mButtonLeft.getWidth();
            animFromIndicatorColor = purpleColor;
            animToIndicatorColor = blueColor;
            animFromBackgroundColor = mainTextColor;
            animToBackgroundColor = mainTextColorAlt;
            animatorToLeft.start();
        }
    }

    /**
     * Interpolates two ARGB ints by raising each color channel to the power 2.2, blending
     * linearly, then raising it back to 1/2.2; alpha is blended without that curve. For example, a
     * channel going from 0 to 255 at fraction 0.5 gives 0.5 in linear space, 0.5^(1/2.2) ≈ 0.730,
     * × 255 ≈ 186, not 128.
     */
    public Object argbEvaluate(float fraction, Object startObj, Object endObj) {
        int startInt = (Integer) startObj;

        // Convert sRGB components to linear space
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow((startInt & 0xff) / 255.0f, 2.2);

        int endInt = (Integer) endObj;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow((endInt & 0xff) / 255.0f, 2.2);

        // Interpolate linearly: start + (end - start) * fraction
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        //All converted back to sRGB
        a = a * 255.0f;
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // Pack back into an ARGB int
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }

    /**
     * All values are derived from the same animated fraction, so color, position and width stay in
     * step. For example, with startWidth 100, endWidth 140 and fraction 0.25, ovalWidth = 100 ×
     * 0.75 + 0.25 × 140 = 110.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicatorColor = (int) argbEvaluate(animation.getAnimatedFraction(), animFromIndicatorColor, animToIndicatorColor);
        backgroundColor = (int) argbEvaluate(animation.getAnimatedFraction(), animFromBackgroundColor, animToBackgroundColor);
        selectedTextColor = (int) argbEvaluate(animation.getAnimatedFraction(), translucentWhiteColor, whiteColor);
        unselectedTextColor = (int) argbEvaluate(animation.getAnimatedFraction(), whiteColor, translucentWhiteColor);
        textColorsPending = true;
        indicatorX = (float) animation.getAnimatedValue();
        //节点动画
        ovalWidth = (int) (((float) startWidth) * (1.0f - animation.getAnimatedFraction()) + animation.getAnimatedFraction() * (float) endWidth);
        logger.debug("onAnimationUpdate: current_oval_width = {}", ovalWidth);
        postInvalidate();
    }

    /**
     * Width is always synced to the selected button, but x is left alone during an animation so a
     * relayout does not snap the pill mid-move. For example, a wrapper height of 40 px and a
     * stroke of 4 px give a cornerRadius of 18.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getSelectedView() != null) {
            ovalWidth = getSelectedView().getWidth();
            if (!isAnimating()) {
                indicatorX = getSelectedView().getX();
            }
        }
        cornerRadius = (getTabHeight() - strokeWidth) / 2;
    }

    /**
     * Draw order is border, then background pill, then indicator pill on top. The background spans
     * from strokeWidth to the full height and the indicator from 0 to height minus stroke. With
     * height 40 and stroke 4, the background covers 4 to 40 and the indicator 0 to 36, leaving a 4
     * px background strip visible below the indicator.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mButtonLeft != null && mButtonRight != null) {
            // Draw border
            if (showBorder) {
                borderPaint.setColor(borderColor);
                final int inset = strokeWidth;
                rect.set(mTabWrapper.getX() + inset, mTabWrapper.getY() + inset, mTabWrapper.getX() + getTabWidth() - inset, mTabWrapper.getY() + getTabHeight() - strokeWidth - inset);
                canvas.drawRoundRect(rect, getTabHeight() / 2, getTabHeight() / 2, borderPaint);
            }
            // Draw background
            if (showIndicator) {
                backgroundPaint.setColor(backgroundColor);
                rect.set(mTabWrapper.getX() + indicatorX, mTabWrapper.getY() + strokeWidth, mTabWrapper.getX() + indicatorX + ovalWidth, mTabWrapper.getY() + getTabHeight());
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
                // Draw indicator
                indicatorPaint.setColor(indicatorColor);
                rect.set(mTabWrapper.getX() + indicatorX, mTabWrapper.getY() + 0, mTabWrapper.getX() + indicatorX + ovalWidth, mTabWrapper.getY() + cornerRadius * 2);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, indicatorPaint);
            }
            // Label colors are pushed to the child TextViews from inside the draw pass, using
            // whichever label matches the current tab.
            if (textColorsPending) {
                if (selectedTab == 2) {
                    mTvLeft.setTextColor(selectedTextColor);
                    mTvRight.setTextColor(unselectedTextColor);
                } else {
                    mTvRight.setTextColor(selectedTextColor);
                    mTvLeft.setTextColor(unselectedTextColor);
                }
            }
        }
    }

    /**
     * Shows the tip only while this view is visible, with fewer than 3 prior shows,
     * TimeUtil.isLessThanOneDayAgo holding for the stored last-show time, and the tip not yet
     * marked removed. The arrow is offset by a quarter of the wrapper width: for a 400 px wrapper,
     * +100 on tab 2 and −100 on tab 3.
     */
    public void showTipPop2() {
        if (getVisibility() != VISIBLE) return;

        if (tipShowCount < 3 && TimeUtil.isLessThanOneDayAgo(SharedPrefUtils.getInstance().getLong("LAST_SHOW_VOICE_TIP"))
                && !SharedPrefUtils.getInstance().getBooleanWithDefault("HAS_REMOVE_VOICE_TIP", false)) {
            logger.debug("showTipPop:{}", tipShowCount);
            showingTipPop = true;
            float translation = 0;
            if (selectedTab == 2) {
                translation = mTabWrapper.getMeasuredWidth() / 4f;
            } else if (selectedTab == 3) {
                translation = mTabWrapper.getMeasuredWidth() / 4f * -1;
            }
            // A ViewStub replaces itself on inflate, so later calls find no stub and reuse the
            // saved tipPopView.
            ViewStub vsHome = findViewById(R.id.tip_pop_wrapper);
            if (vsHome != null) {
                tipPopView = vsHome.inflate();
            }
            if (tipPopView != null) {
                tipPopView.setVisibility(VISIBLE);
                View arrow = findViewById(R.id.iv_up_arrow);
                arrow.setTranslationX(translation);
            }
        }
        logger.debug("showTipPop():mShowingPop = {}", showingTipPop);
    }

    /**
     * Persists a new count and timestamp only if a tip was actually being shown, so repeated hides
     * count once.
     */
    public void hideTipPop2() {
        logger.debug("hideTipPop()");
        if (tipPopView != null) {
            tipPopView.setVisibility(GONE);
        }
        if (showingTipPop) {
            tipShowCount ++;
            logger.debug("hideTipPop:{}", tipShowCount);
            SharedPrefUtils.getInstance().putInt("SHOW_VOICE_TIP_TIMES", tipShowCount);
            SharedPrefUtils.getInstance().putLong("LAST_SHOW_VOICE_TIP", System.currentTimeMillis());
            tipJustDismissed = true;
            MainHandlerUtil.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipJustDismissed = false;
                }
            }, 200);
        }
        showingTipPop = false;
    }
}
