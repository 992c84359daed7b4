// Stand-in for the Agora RTC SDK 4.x (io.agora.base): matrix helpers of the renderer.
package io.agora.base.internal.video;

import android.graphics.Matrix;

public class RendererCommon {
    private RendererCommon() {
    }

    /** A 4x4 column-major GL matrix as the 3x3 Android matrix (z dropped). */
    public static Matrix convertMatrixToAndroidGraphicsMatrix(float[] m) {
        float[] values = {
            m[0 * 4 + 0], m[1 * 4 + 0], m[3 * 4 + 0],
            m[0 * 4 + 1], m[1 * 4 + 1], m[3 * 4 + 1],
            m[0 * 4 + 3], m[1 * 4 + 3], m[3 * 4 + 3],
        };
        Matrix matrix = new Matrix();
        matrix.setValues(values);
        return matrix;
    }
}
