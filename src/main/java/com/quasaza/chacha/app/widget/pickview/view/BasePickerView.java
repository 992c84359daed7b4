/*
 * Shows a picker as an overlay inside the activity's content view, with its content container
 * pinned to the bottom. The constructor looks up the views, loads the in and out animations, then
 * calls an events hook that subclasses can override. show() attaches the root layout once, pads it
 * for the navigation bar on newer SDKs and slides the content in. dismiss() slides the content
 * out, then removes the root and notifies the dismiss listener. isShowing() works by finding a
 * child of the attached root, so it stays true until that removal runs.
 */
package com.quasaza.chacha.app.widget.pickview.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.quasaza.chacha.app.widget.pickview.listener.OnDismissListener;
import com.quasaza.chacha.app.widget.pickview.utils.PickerViewAnimateUtil;
import com.gyf.immersionbar.ImmersionBar;

public class BasePickerView {
    private Context context;
    //Dialog 容器
    private ViewGroup rootView;
    //内容容器
    protected ViewGroup contentContainer;
    //附加在activity下的View
    private ViewGroup parentView;
    //设置内容区域动画
    private Animation outAnimation;
    private Animation inAnimation;

    /**
     * Set when the out animation starts and cleared only after the root is removed, so repeated
     * dismiss calls during the animation do nothing.
     */
    private boolean isDismissing;
    /**
     * Full width, height wrapped to the content, anchored to the bottom of the root.
     */
    private final FrameLayout.LayoutParams contentLayoutParams =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    //默认底部
    private int gravity = Gravity.BOTTOM;
    /**
     * Order matters: views exist before animations load, and initEvents runs last so an override
     * can wire up views that already exist.
     */
    public BasePickerView(Context context) {
        this.context = context;
        initViews();
        initAnimation();
        initEvents();
    }

    /**
     * 添加这个View到Activity的根视图
     *
     * @param view
     */
    private void showView(View view) {
        parentView.addView(view);
        // On API 35 and above the root gets bottom padding equal to the navigation bar height; a
        // height of 0 leaves the padding unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            int navigationBarHeight = ImmersionBar.getNavigationBarHeight(context);
            if (navigationBarHeight > 0) {
                view.setPadding(0, 0, 0, navigationBarHeight);
            }
        }
        // Only the content container animates, so the root layer appears at once while the content
        // slides in.
        contentContainer.startAnimation(inAnimation);
    }


    /**
     * 取消显示
     */
    public void dismiss() {
        if (!isDismissing) {
            // A fresh listener is set on each dismiss, replacing any earlier one on the shared out
            // animation.
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted to the parent's queue rather than done inside the
                    // animation callback; the flag is cleared and the listener gets this picker
                    // only after the root is gone.
                    parentView.post(new Runnable() {
                        @Override
                        public void run() {
                            parentView.removeView(rootView);
                            isDismissing = false;
                            if (dismissListener != null) {
                                dismissListener.onDismiss(BasePickerView.this);
                            }
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
            contentContainer.startAnimation(outAnimation);
            isDismissing = true;
        }
    }

    private OnDismissListener dismissListener;

    public View findView(int id) {
        return contentContainer.findViewById(id);
    }

    public Animation createInAnimation() {
        int res = PickerViewAnimateUtil.getAnimStyle(gravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    public Animation createOutAnimation() {
        int res = PickerViewAnimateUtil.getAnimStyle(gravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    protected void initAnimation() {
        this.inAnimation = createInAnimation();
        this.outAnimation = createOutAnimation();
    }

    protected void initEvents() {

    }

    protected void initViews() {
        // The context must be an Activity; any other context fails this cast with a
        // ClassCastException.
        parentView = (ViewGroup) ((Activity) context).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // Inflated against the content view without attaching, then given explicit match-parent
        // params so it covers the whole content area once added.
        rootView = (ViewGroup) LayoutInflater.from(context)
                .inflate(2131558962, parentView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) rootView.findViewById(2131362522);
        contentContainer.setLayoutParams(contentLayoutParams);
    }

    public boolean isShowing() {
        // Looks up a fixed child id under the whole content view; it is found only while the root
        // is attached, including during the out animation.
        return parentView.findViewById(2131363867) != null;
    }

    public BasePickerView setOutsideTouchable(boolean touchable) {

        // Uses the same fixed id that isShowing looks for; passing false removes the listener, so
        // outside touches no longer dismiss.
        View view = rootView.findViewById(2131363867);
        if (touchable) {
            view.setOnTouchListener(outsideTouchListener);
        } else {
            view.setOnTouchListener(null);
        }
        return this;
    }

    private final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN triggers dismiss; returning false leaves the touch unconsumed for
            // other handlers.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

    public void show() {
        // Prevents adding the same root twice when show is called while it is already attached.
        if (isShowing()) {
            return;
        }
        showView(rootView);
    }

}
