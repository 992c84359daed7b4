/*
 * Shows toasts from any thread. Each public show call resolves its text and posts a task to the
 * main thread. That task cancels the previous toast, builds a new one through ToastFactory,
 * attaches the custom layout and styles the message TextView from the static text, gravity and
 * background settings before showing it. The static currentToast and lastToast fields are shared
 * with cancelToast, applyToastBackground and ViewToastTask, so a new toast must be recorded there
 * before any styling step reads it back. On API level 25, SystemToast also swaps in a handler that
 * logs exceptions raised while the toast's messages are dispatched.
 */
package com.apkfuns.publicroomlibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.apkfuns.commomlibrary.util.ResourceUtil;
import com.apkfuns.commomlibrary.util.ThreadExecutor;
import com.apkfuns.publicroomlibrary.PublicRoomConfig;
import com.apkfuns.publicroomlibrary.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * description: toast
 */
public final class ToastUtils {
    private ToastUtils() {
        // Throwing here means even reflective construction fails; every member of this class is
        // static.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Does nothing before the first toast or once the weak reference has been cleared.
     */
    public static void cancelToast() {
        if (currentToast != null && currentToast.get() != null) {
            currentToast.get().cancel();
        }
    }

    /**
     * A narrow view of a toast used by showText and ViewToastTask, so callers never handle the
     * platform Toast directly.
     */
    interface IToast {
        void setGravity(int gravity, int xOffset, int yOffset);

        void setDuration(int duration);

        void cancel();

        View getView();

        void setView(View view);

        void show();
    }

    /**
     * Default layout inflated for every text toast; because layoutId starts with this value, the
     * showText branch that reuses the platform toast's own view runs only if layoutId is set to 0.
     */
    private static final int customLayoutId = R.layout.c;
    /**
     * -1 means unset; setGravity is called when any one of gravity, xOffset or yOffset differs
     * from -1, and the others are passed as they stand.
     */
    static int xOffset = -1;
    static int yOffset = -1;
    // 0xFEFFFFFF marks "no color set"
    private static int backgroundColor = 0xFEFFFFFF;
    private static int backgroundRes = -1;
    private static int textColor = 0xFEFFFFFF;
    private static int textSize = -1;
    /**
     * The toast is held weakly so this static field does not keep it and its view alive. The
     * latest toast is also held by lastToast so it stays reachable for cancelToast.
     */
    static WeakReference<IToast> currentToast = null;
    static IToast lastToast = null;
    private static int layoutId = customLayoutId;

    /**
     * Starts at 17 rather than -1, so the setGravity check passes by default and the toast is
     * placed with gravity 17 and offsets -1, -1.
     */
    static int gravity = 17;


    private static View inflateView(@LayoutRes int layoutId) {
        // A null parent means the root layout's own layout_ params are ignored, and the
        // application context gives the view no activity theme.
        LayoutInflater inflate = (LayoutInflater) PublicRoomConfig.INSTANCE.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflate.inflate(layoutId, null);
    }

    /**
     * Applies the configured background to the current toast's view
     */
    static void applyToastBackground() {
        // Returns early when no toast is recorded, so a caller must store its toast in
        // currentToast before calling this.
        if (currentToast == null || currentToast.get() == null) {
            return;
        }

        IToast toast = currentToast.get();

        // A background resource takes precedence over a color; with both unset the platform look
        // is kept unchanged.
        if (backgroundRes != -1) {
            toast.getView().setBackgroundResource(backgroundRes);
        } else if (backgroundColor != 0xFEFFFFFF) {
            View toastView = toast.getView();
            Drawable background = toastView.getBackground();
            if (background != null) {
                // SRC_IN keeps the drawable's shape and alpha and replaces only its color, so a
                // rounded background stays rounded; with no drawable a flat ColorDrawable is set
                // instead.
                background.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                toastView.setBackground(new ColorDrawable(backgroundColor));
            }
        }
    }

    /**
     * 设置Toast背景
     *
     * @param toastView toast视图
     */
    private static void applyBackgroundToViews(TextView toastView) {
        if (currentToast == null || currentToast.get() == null) {
            return;
        }

        IToast toast = currentToast.get();

        // Uses the same precedence as applyToastBackground, and with a resource the message
        // TextView is made transparent so only the container background shows.
        if (backgroundRes != -1) {
            toast.getView().setBackgroundResource(backgroundRes);
            toastView.setBackgroundColor(Color.TRANSPARENT);
        } else if (backgroundColor != 0xFEFFFFFF) {
            View toastContainer = toast.getView();
            Drawable backgroundDrawable = toastContainer.getBackground();
            Drawable toastTextViewBackground = toastView.getBackground();
            // Only one layer is tinted: when both container and text view have backgrounds, the
            // container is tinted and the text view cleared so two colored layers don't stack;
            // otherwise whichever drawable exists is tinted, and with neither the container gets a
            // flat color.
            if (backgroundDrawable != null && toastTextViewBackground != null) {
                backgroundDrawable.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
                toastView.setBackgroundColor(Color.TRANSPARENT);
            } else if (backgroundDrawable != null) {
                backgroundDrawable.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else if (toastTextViewBackground != null) {
                toastTextViewBackground.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                toastContainer.setBackgroundColor(backgroundColor);
            }
        }
    }

    private static void showResource(int resId, int duration) {
        try {
            // If resolving the id throws, the number itself is shown, so an unresolvable id 123
            // appears as "123".
            showText(ResourceUtil.INSTANCE.getString(resId), duration);
        } catch (Exception e) {
            showText(String.valueOf(resId), duration);
        }
    }

    private static void showText(final CharSequence text, final int duration) {
        // All toast and view work is posted to the main thread, which lets callers use this from
        // any thread.
        ThreadExecutor.INSTANCE.runOnMainThread(new Runnable() {
            @SuppressLint("ShowToast")
            @Override
            public void run() {
                // Cancelling first makes the new toast replace the previous one instead of
                // queueing behind it.
                cancelToast();
                // The platform toast is created with empty text; the real text is set on the
                // message TextView below, once any custom layout is attached.
                IToast toast = ToastFactory.createToast(PublicRoomConfig.INSTANCE.getApplication(), text, duration);
                // Recorded before styling because applyBackgroundToViews reads the toast back from
                // currentToast.
                currentToast = new WeakReference<>(toast);
                lastToast = toast;
                TextView toastView;
                // With layoutId 0 the platform view is reused, and the method returns without
                // showing anything if that view is missing; otherwise the custom layout replaces
                // it and must contain a TextView with id android.R.id.message.
                if (layoutId == 0) {
                    View view = toast.getView();
                    if (view == null) {
                        return;
                    }
                    toastView = (TextView) view.findViewById(android.R.id.message);
                } else {
                    View view = inflateView(layoutId);
                    toast.setView(view);
                    toastView = (TextView) view.findViewById(android.R.id.message);
                }
                toastView.setText(text);
                if (textColor != 0xFEFFFFFF) {
                    toastView.setTextColor(textColor);
                }
                if (textSize != -1) {
                    toastView.setTextSize(textSize);
                }
                if (gravity != -1 || xOffset != -1 || yOffset != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                // Styling runs after setGravity and before show, so the toast already appears
                // styled.
                applyBackgroundToViews(toastView);
                toast.show();
            }
        });
    }

    private static void showFormattedText(String text, int duration, Object... args) {
        // A null format shows the literal text "null"; a format whose arguments don't match throws
        // from String.format on the caller's thread, before anything is posted.
        String message = (text == null) ? "null" : String.format(text, args);
        showText(message, duration);
    }

    public static void showLong(@StringRes int resId) {
        showResource(resId, Toast.LENGTH_LONG);
    }


    public static void showShort(@StringRes int resId) {
        showResource(resId, Toast.LENGTH_SHORT);
    }


    /** Shows the text as it is, for a short time. */
    public static void showToast(CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showFormatted(String format, Object... args) {
        showFormattedText(format, Toast.LENGTH_SHORT, args);
    }

    static class ToastFactory {
        private static Toast makeSystemToast(Context context, CharSequence text, int duration) {
            // The text argument is not passed on, so the toast is blank until showText sets the
            // text on its message view.
            return Toast.makeText(context, "", duration);
        }

        static IToast createToast(Context context, CharSequence text, int duration) {
            return new SystemToast(makeSystemToast(context, text, duration));
        }

        static IToast createViewToast(Context context) {
            // A bare Toast has no view, so setView must be called before show, as ViewToastTask
            // does.
            return new SystemToast(new Toast(context));
        }
    }

    /**
     * Forwards placement, duration and view calls straight to the wrapped platform Toast;
     * subclasses supply cancel and show.
     */
    abstract static class AbsToast implements IToast {
        Toast toast;

        AbsToast(Toast base) {
            toast = base;
        }

        @Override
        public void setGravity(int gravity, int xOffset, int yOffset) {
            toast.setGravity(gravity, xOffset, yOffset);
        }

        @Override
        public void setDuration(int duration) {
            toast.setDuration(duration);
        }

        @Override
        public View getView() {
            return toast.getView();
        }

        @Override
        public void setView(View view) {
            toast.setView(view);
        }
    }

    static class SystemToast extends AbsToast {
        SystemToast(Toast base) {
            super(base);

            // Only on API level 25, reflection reaches the toast's private mTN object and replaces
            // its mHandler with a SafeHandler that wraps the original; if any lookup or access
            // throws, the error is ignored and the original handler stays.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                try {
                    Field mTN = Toast.class.getDeclaredField("mTN");
                    mTN.setAccessible(true);
                    Object mTnObj = mTN.get(base);
                    Field mHandler = mTN.getType().getDeclaredField("mHandler");
                    mHandler.setAccessible(true);
                    Handler handler = (Handler) mHandler.get(mTnObj);
                    Handler fixHandler = new SafeHandler(handler);
                    mHandler.set(mTnObj, fixHandler);
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void cancel() {
            toast.cancel();
        }

        @Override
        public void show() {
            toast.show();
        }

        @NBSInstrumented
        static class SafeHandler extends Handler {
            private Handler impl;

            SafeHandler(Handler impl) {
                this.impl = impl;
            }

            @Override
            public void dispatchMessage(Message msg) {
                //拦截掉抛出的异常即可
                try {
                    // An exception from the original handler is logged under the tag ToastUtils
                    // instead of propagating out of the looper.
                    impl.dispatchMessage(msg);
                } catch (Exception e) {
                    Log.e("ToastUtils", e.toString());
                }
            }

            @Override
            public void handleMessage(Message msg) {
                impl.handleMessage(msg);//需要委托给原Handler执行
            }
        }

    }
}
