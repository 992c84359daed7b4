// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc): the engine class; the app's current code only takes its renderer
// view factory from it (its engine is the 4.x stand-in in io.agora.rtc2).
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

public abstract class RtcEngine {
    /** A stand-in view for remote video; nothing is decoded into it here. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }
}
