package com.quasaza.chacha.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quasaza.chacha.app.CCApplication;

/**
 * Short toasts over the application context, callable from any thread: the toast is shown on the
 * main thread. Empty text and a missing context show nothing.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int stringRes) {
        Context context = CCApplication.getAppContext();
        if (context != null) {
            showToast(context.getString(stringRes));
        }
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void show(int stringRes) {
        showToast(stringRes);
    }

    public static void showShort(String text) {
        showToast(text);
    }

    public static void showShort(int stringRes) {
        showToast(stringRes);
    }

    public static void showShortToast(String text) {
        showToast(text);
    }

    public static void showShortToast(int stringRes) {
        showToast(stringRes);
    }

    public static void showToastRes(int stringRes) {
        showToast(stringRes);
    }

    public static void showTextToast(String text) {
        showToast(text);
    }

    public static void showToastText(String text) {
        showToast(text);
    }

    private static void show(String text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadExecutor.runOnUiThread(() -> {
            Context context = CCApplication.getAppContext();
            if (context != null) {
                Toast.makeText(context, text, duration).show();
            }
        });
    }
}
