// Stand-in for Agora RTC 3's io.agora.rtc.video.ViEAndroidGLES20 (the engine's GL render view; not served).
// A plain GLSurfaceView here: the stand-in engine renders nothing into it.
package io.agora.rtc.video;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class ViEAndroidGLES20 extends GLSurfaceView {
    public ViEAndroidGLES20(Context context) {
        super(context);
    }
}
