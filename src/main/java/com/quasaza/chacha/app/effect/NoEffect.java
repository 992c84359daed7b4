package com.quasaza.chacha.app.effect;

import android.opengl.GLSurfaceView;

/**
 * Shows the video frame as it is.
 */
public class NoEffect extends BaseEffect {

    @Override
    public String getShader(GLSurfaceView view) {
        return "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "varying vec2 vTextureCoord;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                + "}\n";
    }
}
