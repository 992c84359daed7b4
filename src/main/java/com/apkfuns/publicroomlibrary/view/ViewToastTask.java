/*
 * Shows a caller-supplied view as a toast when run. It follows the steps of ToastUtils.showText:
 * cancel the previous toast, record the new one in ToastUtils' shared fields, then apply gravity
 * and background.
 */
package com.apkfuns.publicroomlibrary.view;

import android.view.View;

import com.apkfuns.publicroomlibrary.PublicRoomConfig;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;

/**
 * description: toast task
 */
@NBSInstrumented
class ViewToastTask implements Runnable {
    final View view;
    final int duration;

    ViewToastTask(View view, int duration) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtils.cancelToast();
        ToastUtils.IToast toast = ToastUtils.ToastFactory.createViewToast(PublicRoomConfig.INSTANCE.getApplication());
        // Recorded before applyToastBackground, which reads the toast back from currentToast;
        // setView also comes first because the background is applied to that view.
        ToastUtils.currentToast = new WeakReference<>(toast);
        ToastUtils.lastToast = toast;
        toast.setView(view);
        toast.setDuration(duration);
        if (ToastUtils.gravity != -1 || ToastUtils.xOffset != -1 || ToastUtils.yOffset != -1) {
            toast.setGravity(ToastUtils.gravity, ToastUtils.xOffset, ToastUtils.yOffset);
        }
        ToastUtils.applyToastBackground();
        toast.show();
    }
}
