// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): the SDK's GL-backed TextureView base.
package com.faceunity.core.glview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class GLTextureView extends TextureView {
    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
