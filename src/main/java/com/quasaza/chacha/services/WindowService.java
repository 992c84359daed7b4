/*
 * Shows a 400 by 400 pixel red overlay window above other apps each time the service is started.
 * The overlay is removed when it is tapped or when the service is destroyed. onStartCommand
 * rebuilds the window parameters and the view on every start, first detaching any earlier view so
 * that only one overlay is attached at a time.
 */
package com.quasaza.chacha.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class WindowService extends Service implements View.OnClickListener{

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is driven only through
        // startService.
        return null;
    }

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatingView;
    private boolean dismissed = true;

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        if (floatingView.getParent() != null) {
            // Removal is guarded by the attached check because WindowManager throws when asked to
            // remove a view it does not hold.
            windowManager.removeView(floatingView);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // TYPE_SYSTEM_ALERT draws above other apps and needs the SYSTEM_ALERT_WINDOW permission;
        // FLAG_NOT_FOCUSABLE lets key input keep going to the window behind it.
        layoutParams = new WindowManager.LayoutParams();
// 设置window type
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
// 设置Window flag
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
// 设置悬浮窗的长得宽
        layoutParams.width = 400;
        layoutParams.height = 400;
// 设置悬浮窗的位置
        layoutParams.x = 0;
        layoutParams.y = 0;

        if (floatingView != null && floatingView.getParent() != null) {
            windowManager.removeView(floatingView);
        }
        floatingView = new View(this);
        floatingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        floatingView.setBackgroundColor(Color.parseColor("#FF0000"));
        floatingView.setOnClickListener(this);


        dismissed = false;
        windowManager.addView(floatingView, layoutParams);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onClick(View v) {
        // A tap detaches the overlay but leaves the service running; the next start adds a fresh
        // view.
        if (v.equals(floatingView)) {
            dismissed = true;
            if(floatingView.getParent()!=null)
            {
                windowManager.removeView(floatingView);
            }
    }
}
}
