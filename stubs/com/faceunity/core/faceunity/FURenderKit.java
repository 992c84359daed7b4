// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): the render kit. It holds the effects the app chooses, but with no
// licence nothing is rendered. f() is the name the app's code gets the instance by.
package com.faceunity.core.faceunity;

import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.model.musicFilter.MusicFilter;

public final class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();
    private final FUPropContainer props = new FUPropContainer();
    private volatile FaceBeauty faceBeauty;
    private volatile MusicFilter musicFilter;

    private FURenderKit() {
    }

    public static FURenderKit f() {
        return INSTANCE;
    }

    public MusicFilter i() {
        return musicFilter;
    }

    public FUPropContainer j() {
        return props;
    }

    /** Clears the effects (render surface gone). */
    public void k() {
        release();
    }

    /** Releases everything the kit holds. */
    public void l() {
        release();
    }

    public void r(FaceBeauty beauty) {
        faceBeauty = beauty;
    }

    public void s(FaceBeauty beauty) {
        faceBeauty = beauty;
    }

    public void w(MusicFilter filter) {
        musicFilter = filter;
    }

    public FaceBeauty getFaceBeauty() {
        return faceBeauty;
    }

    private void release() {
        faceBeauty = null;
        musicFilter = null;
        props.f();
    }
}
