/*
 * Forwards camera frames from the camera surface view to the discover-swipe presenter.
 */
package com.quasaza.chacha.app.modules.carddiscover.listener;

import android.graphics.Bitmap;

import com.quasaza.chacha.app.modules.carddiscover.present.DiscoverSwipeConstract;
import com.quasaza.chacha.app.view.CameraSurfaceView;

public class CameraSurfaceViewListener implements CameraSurfaceView.Listener {

    private DiscoverSwipeConstract.Present present;

    public CameraSurfaceViewListener(DiscoverSwipeConstract.Present present) {
        this.present = present;
    }

    @Override
    public void onBitmapReceived(Bitmap bitmap) {
        // A null presenter makes every frame a no-op instead of a crash.
        if (present == null) {
            return;
        }
        present.onCameraBitmap(bitmap);
    }
}
