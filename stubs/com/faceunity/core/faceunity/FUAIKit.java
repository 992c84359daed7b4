// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): the face and body tracking kit. Nothing starts without a licence, so
// models are not loaded and no face is ever tracked. e() is the name the app's code gets the instance by.
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;

public final class FUAIKit {
    private static final FUAIKit INSTANCE = new FUAIKit();
    private int maxFaces = 1;
    private int faceProcessorMode;
    private boolean faceDelayLeave;

    private FUAIKit() {
    }

    public static FUAIKit e() {
        return INSTANCE;
    }

    /** Number of faces tracked in the last frame. */
    public int h() {
        return 0;
    }

    /** Loads an AI model; refused while the SDK has no licence. */
    public boolean i(String path, FUAITypeEnum type) {
        return FURenderManager.isAuthorized();
    }

    public void j(boolean faceDelayLeave) {
        this.faceDelayLeave = faceDelayLeave;
    }

    public void c(int mode) {
        faceProcessorMode = mode;
    }

    public void k(int maxFaces) {
        this.maxFaces = maxFaces;
    }
}
