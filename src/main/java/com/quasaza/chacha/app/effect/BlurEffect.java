package com.quasaza.chacha.app.effect;

import android.opengl.GLSurfaceView;

/**
 * Box blur of the video frame: each pixel is the mean of a (2r+1) x (2r+1) grid of samples taken
 * one step apart, where a step is 1/width by 1/height of the texture. A small width and height
 * (e.g. a twentieth of the screen) give large steps and so a strong blur.
 */
public class BlurEffect extends BaseEffect {
    private final int radius;
    private final int width;
    private final int height;

    public BlurEffect(int radius, int width, int height) {
        this.radius = Math.max(0, radius / 2);
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    @Override
    public String getShader(GLSurfaceView view) {
        float stepX = 1f / width;
        float stepY = 1f / height;
        int count = (2 * radius + 1) * (2 * radius + 1);
        return "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "varying vec2 vTextureCoord;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "void main() {\n"
                + "  vec4 sum = vec4(0.0);\n"
                + "  for (int x = -" + radius + "; x <= " + radius + "; x++) {\n"
                + "    for (int y = -" + radius + "; y <= " + radius + "; y++) {\n"
                + "      vec2 offset = vec2(float(x) * " + formatFloat(stepX) + ", float(y) * " + formatFloat(stepY) + ");\n"
                + "      sum += texture2D(sTexture, vTextureCoord + offset);\n"
                + "    }\n"
                + "  }\n"
                + "  gl_FragColor = sum / " + formatFloat(count) + ";\n"
                + "}\n";
    }
}
