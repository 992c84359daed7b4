/*
 * A small text badge, shown as a red dot by default, that overlays a target view or one tab of a
 * TabWidget, or shows on its own when no target is given. On construction, init styles the text
 * and builds 200 ms fade animations. When there is a target, init also wraps it in a FrameLayout
 * with the badge hidden on top. show and hide toggle visibility and a shown flag. Showing also
 * picks a text size and turns the stored position code and margins into FrameLayout gravity. Text
 * that reads as a number above 99 is displayed as 99+.
 */
package com.quasaza.chacha.app.widget.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quasaza.chacha.R;

public class BadgeView extends AppCompatTextView {
    private static final int defaultBackgroundColor = Color.parseColor("#FF2741");

    /**
     * Position code from 1 to 6, read by applyPosition; any other value leaves the gravity and
     * margins of the params untouched.
     */
    protected int badgePosition;
    protected int horizontalMargin;
    protected int verticalMargin;
    protected int backgroundColor;

    /**
     * Set by init before attachToTarget, which needs it to build the container.
     */
    private Context context;
    private boolean shown;
    /**
     * In the TabWidget case this ends up as the tab child at tabIndex, not the widget itself.
     */
    private View target;
    private int tabIndex;
    private Animation hideAnimation;
    private Animation showAnimation;
    private ShapeDrawable defaultBackground;

    public BadgeView(Context context, View tabTarget) {
        this(context, null, android.R.attr.textViewStyle, tabTarget, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr, View target, int tabIndex) {
        super(context, attrs, defStyleAttr);
        init(context, target, tabIndex);
    }

    /**
     * Outside the TabWidget case, the target's parent must be a ViewGroup. The layout params and
     * parent are read before any reparenting, so the new container can take the target's place
     * with the same params.
     */
    private void attachToTarget(View target) {
        this.target = target;
        ViewGroup.LayoutParams params = target.getLayoutParams();
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(this.context);

        // In a tab, a full-size FrameLayout is added inside the tab view instead of moving the
        // tab.
        if (target instanceof TabWidget) {
            target = ((TabWidget) target).getChildTabViewAt(tabIndex);
            this.target = target;

            ((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            this.setVisibility(View.GONE);
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            final ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);

            // A FrameLayout that holds only the target already works as a container, so it is
            // reused.
            if (group instanceof FrameLayout && group.getChildCount() == 1) {
                container = (FrameLayout) group;
            } else {
                // Otherwise the target is swapped for the new container at the same index, then
                // added back to fill that container.
                group.removeView(target);
                group.addView(container, index, params);
                container.addView(target);
                target.setLayoutParams(
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The badge is added after the target, so it draws above it, and it stays hidden until
            // show.
            this.setVisibility(View.GONE);
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            group.invalidate();
        }
    }

    private ShapeDrawable getDefaultBackground() {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(backgroundColor);
        return drawable;
    }

    /**
     * Truncates rather than rounds, unlike dipToPixels.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    private void hideBadge(boolean animate, Animation anim) {
        // Visibility changes before the animation starts, so any hide animation runs on a view
        // already marked GONE.
        this.setVisibility(View.GONE);

        if (animate) this.startAnimation(anim);
        this.shown = false;
    }

    private void init(Context context, View target, int tabIndex) {
        this.context = context;
        this.target = target;
        this.tabIndex = tabIndex;
        // top right
        this.badgePosition = 2;
        this.verticalMargin = dpToPx(5);
        this.horizontalMargin = dpToPx(5);
        this.backgroundColor = defaultBackgroundColor;

        this.setTypeface(Typeface.SANS_SERIF);
        this.setTextColor(Color.WHITE);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        this.setGravity(Gravity.CENTER);

        this.showAnimation = new AlphaAnimation(0, 1);
        this.showAnimation.setInterpolator(new DecelerateInterpolator());
        this.showAnimation.setDuration(200);

        this.hideAnimation = new AlphaAnimation(1, 0);
        this.hideAnimation.setInterpolator(new AccelerateInterpolator());
        this.hideAnimation.setDuration(200);

        // With this resource background, getBackground is non-null, so showBadge does not build
        // the default oval.
        this.setBackgroundResource(R.drawable.red_dot);
        this.shown = false;

        // With a target, the badge stays hidden until show is called; with no target, it is shown
        // at once.
        if (this.target != null) {
            this.attachToTarget(this.target);
        } else {
            show();
        }
    }

    /**
     * Non-empty strings of digits, with at most one dot between digits, count as numbers.
     */
    private static boolean isNumber(String numberString) {
        // For example, 12 and 3.5 match, while 1e3, -4 and .5 do not.
        return !TextUtils.isEmpty(numberString) && (numberString.matches("\\d+\\.\\d+") || numberString.matches("[\\d]+"));
    }

    private void showBadge(boolean animate, Animation anim) {
        // Up to two characters use 10 sp; longer text, such as 99+, uses 8 sp.
        if (TextUtils.isEmpty(getText()) || getText().length() <= 2) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        }

        if (this.getBackground() == null && this.defaultBackground == null) {
            this.defaultBackground = this.getDefaultBackground();
        }

        // Position and margin changes made since the last show only take effect here.
        this.applyPosition();

        if (animate) this.startAnimation(anim);
        this.setVisibility(View.VISIBLE);
        this.shown = true;
    }

    /**
     * Updates the gravity and margins of the badge.
     */
    protected void applyPosition() {
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        FrameLayout.LayoutParams params;
        // Without margin-capable params, fresh wrap-content FrameLayout params are created.
        if (lp == null || !(lp instanceof ViewGroup.MarginLayoutParams)) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = (FrameLayout.LayoutParams) lp;
        }

        if (!TextUtils.isEmpty(getText())) {
            // Any text forces a 14 dp square, for example 42 px at density 3.
            params.width = params.height = dipToPixels(getContext(), 14);
        }
        switch (this.badgePosition) {
            case 1:
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.setMargins(this.horizontalMargin, this.verticalMargin, 0, 0);
                break;
            case 2:
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                params.setMargins(0, this.verticalMargin, this.horizontalMargin, 0);
                break;
            case 3:
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.setMargins(this.horizontalMargin, 0, 0, this.verticalMargin);
                break;
            case 4:
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, this.horizontalMargin, this.verticalMargin);
                break;
            case 5:
                params.gravity = Gravity.CENTER;
                params.setMargins(0, 0, 0, 0);
                break;
            case 6:
                params.gravity = Gravity.RIGHT;
                params.setMargins(0, 0, 0, 0);
                break;
            default:
                break;
        }
        this.setLayoutParams(params);
    }

    /**
     * Converts a dp value to pixels, rounded to the nearest integer.
     */
    public int dipToPixels(Context context, float px) {
        // Adds 0.5 before truncating, so it rounds to the nearest pixel: 10 dp at density 2.75
        // gives 27.5 plus 0.5, which is 28.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px * density + 0.5f);
    }

    public int getBadgeBackgroundColor() {
        return this.backgroundColor;
    }

    public int getBadgePosition() {
        return this.badgePosition;
    }

    public int getHorizontalBadgeMargin() {
        return this.horizontalMargin;
    }

    public View getTarget() {
        return this.target;
    }

    public int getVerticalBadgeMargin() {
        return this.verticalMargin;
    }

    /**
     * Makes the view non-visible
     */
    public void hide() {
        this.hideBadge(false, null);
    }

    @Override
    public boolean isShown() {
        return this.shown;
    }

    /**
     * Makes the view visible
     */
    public void show() {
        this.showBadge(false, null);
    }

    public void setBackgroundRes(int resId) {
        setBackgroundResource(resId);
        requestLayout();
    }

    public void setBadgeBackgroundColor(int badgeColor) {
        this.backgroundColor = badgeColor;
        this.defaultBackground = getDefaultBackground();
    }

    /**
     * Applies the same margin to both axes. It takes effect at the next show.
     */
    public void setBadgeMargin(int margin) {
        this.horizontalMargin = margin;
        this.verticalMargin = margin;
    }

    /**
     * Sets Badge Position
     *
     * @param layoutPosition a position code (1 to 6) as handled by {@link #applyPosition()}
     */
    public void setBadgePosition(int layoutPosition) {
        // Takes effect at the next show, when applyPosition reads it.
        this.badgePosition = layoutPosition;
    }

    /**
     * Needs existing layout params, which init always leaves in place through attachToTarget or
     * show. The value is in dp, and the red dot background is reapplied.
     */
    public void setOvalShapeDiameter(int diameter) {

        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = dpToPx(diameter);
        params.width = dpToPx(diameter);
        setBackgroundResource(R.drawable.red_dot);
        requestLayout();
    }

    /**
     * The radius in dp is doubled, so a radius of 4 gives the same size as a diameter of 8.
     */
    public void setOvalShapeRadius(int radius) {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = dpToPx(2 * radius);
        params.width = dpToPx(2 * radius);
        setBackgroundResource(R.drawable.red_dot);
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        CharSequence badgeText;
        // Numeric text above 99 shows as 99+: 150 and 99.5 become 99+, while 99 and 12a stay as
        // they are.
        if (isNumber(text.toString()) && Double.parseDouble(text.toString()) > 99) {
            badgeText = "99+";
        } else {
            badgeText = text;
        }
        super.setText(badgeText, type);
    }
}
