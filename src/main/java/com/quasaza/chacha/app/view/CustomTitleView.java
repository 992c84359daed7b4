/*
 * Title bar with a left button, a title and a right button, inflated from one of two layouts
 * chosen by an XML attribute and styled from the same attributes. A click on any of the three is
 * wrapped in instrumentation enter and exit calls and then passed to one OnNavigationListener,
 * whose default methods route it on so a screen overrides only the name it uses. Text setters turn
 * null or empty text into an empty string, and each configure method either bounds a drawable to
 * its intrinsic size and sets it, or clears that view's compound drawables.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CustomTitleView extends RelativeLayout {
    TextView leftButton;
    TextView rightButton;
    TextView titleView;
    private OnNavigationListener navigationListener;

    public CustomTitleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomTitleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(context, attributeSet, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTitleView, defStyleAttr, 0);
        // Attributes are read by their position in the styleable; the title and right text default
        // to the terracotta color and the background to white.
        int titleColor = typedArray.getColor(8, getResources().getColor(R.color.color_terracotta_100));
        int rightColor = typedArray.getColor(5, getResources().getColor(R.color.color_terracotta_100));
        int backgroundColor = typedArray.getColor(0, getResources().getColor(R.color.color_white));
        boolean useSecondLayout = typedArray.getBoolean(11, false);
        boolean allCaps = typedArray.getBoolean(7, false);
        // With attachToRoot true, inflate returns this view, so the lookups search the inflated
        // children and the background color is set on the title bar itself.
        View root = LayoutInflater.from(context).inflate(useSecondLayout ? R.layout.layout_title_navigation2 : R.layout.layout_title_navigation, this, true);
        this.titleView = (TextView) root.findViewById(R.id.tv_title);
        this.leftButton = (TextView) root.findViewById(R.id.left_btn);
        this.rightButton = (TextView) root.findViewById(R.id.right_btn);
        this.titleView.setAllCaps(allCaps);
        root.setBackgroundColor(backgroundColor);
        this.titleView.setTextColor(titleColor);
        configureTitle(typedArray.getString(10), typedArray.getDrawable(9));
        this.rightButton.setTextColor(rightColor);
        // The boolean attribute chooses whether the right button's icon sits left or right of its
        // text.
        configureRightButton(typedArray.getString(6), typedArray.getDrawable(2), typedArray.getBoolean(3, false));
        configureLeftButton(typedArray.getString(4), typedArray.getDrawable(1));
        this.leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomTitleView.this.handleLeftButtonClick(view);
            }
        });
        this.rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomTitleView.this.handleRightButtonClick(view);
            }
        });
        this.titleView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomTitleView.this.handleTitleClick(view);
            }
        });
        // Every attribute is read before recycle, which hands the array back for reuse.
        typedArray.recycle();
    }

    private void handleLeftButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        notifyLeftClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void handleRightButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        notifyRightClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void handleTitleClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        notifyTitleClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Public, so code can raise the same callback as a tap; the listener is read once into a local
     * before the null check, and a missing listener makes the click do nothing.
     */
    public void notifyLeftClick() {
        OnNavigationListener onNavigationListener = this.navigationListener;
        if (onNavigationListener != null) {
            onNavigationListener.onLeftClick();
        }
    }

    public void notifyRightClick() {
        OnNavigationListener onNavigationListener = this.navigationListener;
        if (onNavigationListener != null) {
            onNavigationListener.onRightClick();
        }
    }

    public void notifyTitleClick() {
        OnNavigationListener onNavigationListener = this.navigationListener;
        if (onNavigationListener != null) {
            onNavigationListener.onTitleClick();
        }
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so they are set to the intrinsic size
     * first; a null drawable clears any icon set earlier.
     */
    public void configureLeftButton(String text, Drawable drawable) {
        setLeftBtnText(text);
        if (drawable != null) {
            int intrinsicHeight = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), intrinsicHeight);
            this.leftButton.setCompoundDrawables(drawable, null, null, null);
            return;
        }
        this.leftButton.setCompoundDrawables(null, null, null, null);
    }

    public void configureRightButton(String text, Drawable drawable, boolean drawableOnLeft) {
        setRightBtnText(text);
        if (drawable != null) {
            int intrinsicHeight = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), intrinsicHeight);
            if (drawableOnLeft) {
                this.rightButton.setCompoundDrawables(drawable, null, null, null);
                return;
            } else {
                this.rightButton.setCompoundDrawables(null, null, drawable, null);
                return;
            }
        }
        this.rightButton.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Clickability and alpha are set separately, so a button can look dimmed yet still take taps,
     * or the reverse.
     */
    public void setRightButtonState(float alpha, boolean clickable) {
        this.rightButton.setClickable(clickable);
        this.rightButton.setAlpha(alpha);
    }

    public void configureTitle(String text, Drawable drawable) {
        setTitleText(text);
        if (drawable != null) {
            int intrinsicHeight = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), intrinsicHeight);
            this.titleView.setCompoundDrawables(null, null, drawable, null);
            // The title icon sits right of the text, 6 dp away; the padding goes back to 0 when
            // the icon is removed.
            this.titleView.setCompoundDrawablePadding(DensityUtil.dpToPx(6.0f));
            return;
        }
        this.titleView.setCompoundDrawables(null, null, null, null);
        this.titleView.setCompoundDrawablePadding(0);
    }

    public void setLeftBtnText(String text) {
        TextView textView = this.leftButton;
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        textView.setText(text);
    }

    public void setOnNavigationListener(OnNavigationListener onNavigationListener) {
        this.navigationListener = onNavigationListener;
    }

    public void setRightBtnText(String text) {
        TextView textView = this.rightButton;
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        textView.setText(text);
    }

    /**
     * Sets the right button's background, not its compound drawable, and lets the button size
     * itself to that background.
     */
    public void setRightDrawable(@DrawableRes int resId) {
        ViewGroup.LayoutParams layoutParams = this.rightButton.getLayoutParams();
        // WRAP_CONTENT, so the button sizes to the new background resource.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.rightButton.setLayoutParams(layoutParams);
        this.rightButton.setBackgroundResource(resId);
    }

    /**
     * Changes clickability and text color, not alpha: enabled gives persian red text, disabled
     * gives dim grey.
     */
    public void setRightDrawableAlpha(boolean enabled) {
        this.rightButton.setClickable(enabled);
        this.rightButton.setTextColor(ResourceUtil.getColor(enabled ? R.color.color_persian_red : R.color.color_dimgrey));
    }

    public void setRightDrawableVisible(boolean visible) {
        // GONE, so a hidden button takes no space.
        this.rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleColor(@ColorInt int color) {
        this.titleView.setTextColor(color);
    }

    public void setTitleText(String text) {
        TextView textView = this.titleView;
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        textView.setText(text);
    }

    /**
     * A listener that overrides only onInviteClick still hears right-button taps, through
     * onRightClick, onActionClick and onInviteClick; one that overrides only onBackClick hears
     * left-button taps.
     */
    public interface OnNavigationListener {
        /** The left (back) button; unless overridden it reaches onBackClick. */
        default void onLeftClick() {
            onBackClick();
        }

        /** The right button, the screen's action; unless overridden it reaches onActionClick. */
        default void onRightClick() {
            onActionClick();
        }

        default void onTitleClick() {
        }

        // The names some screens give the two buttons.

        default void onBackClick() {
        }

        /** The screen's action; unless overridden it reaches onInviteClick (the rewards screen's action). */
        default void onActionClick() {
            onInviteClick();
        }

        default void onInviteClick() {
        }

        /**
         * Changes the routing: left taps go to onNavigationClick instead of onBackClick, and right
         * and title taps do nothing, so onActionClick and onInviteClick are never reached from the
         * right button unless onRightClick is overridden.
         */
        abstract class SimpleListener implements OnNavigationListener {
            @Override
            public void onLeftClick() {
                onNavigationClick();
            }

            /** The left (back) button, for listeners that name it so; does nothing unless overridden. */
            public void onNavigationClick() {
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onTitleClick() {
            }
        }
    }
}
