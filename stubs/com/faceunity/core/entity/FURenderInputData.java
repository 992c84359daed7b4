// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): a camera frame going into a render pass. b() and f() are its height
// and width, d() its render settings, h() sets its image buffer.
package com.faceunity.core.entity;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

public class FURenderInputData {
    public static class FUImageBuffer {
    }

    /** Render settings of a frame: a() the camera facing, n() and p() the output and input transforms. */
    public static class FURenderConfig {
        private CameraFacingEnum cameraFacing = CameraFacingEnum.CAMERA_FRONT;
        private FUTransformMatrixEnum outputMatrix = FUTransformMatrixEnum.CCROT0;
        private FUTransformMatrixEnum inputBufferMatrix = FUTransformMatrixEnum.CCROT0;

        public CameraFacingEnum a() {
            return cameraFacing;
        }

        public void n(FUTransformMatrixEnum matrix) {
            outputMatrix = matrix;
        }

        public void p(FUTransformMatrixEnum matrix) {
            inputBufferMatrix = matrix;
        }
    }

    private final int width;
    private final int height;
    private final FURenderConfig renderConfig = new FURenderConfig();
    private FUImageBuffer imageBuffer;

    public FURenderInputData(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int b() {
        return height;
    }

    public FURenderConfig d() {
        return renderConfig;
    }

    public int f() {
        return width;
    }

    public void h(FUImageBuffer buffer) {
        imageBuffer = buffer;
    }
}
