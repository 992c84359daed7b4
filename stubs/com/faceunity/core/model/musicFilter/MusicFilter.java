// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): a music-driven filter; o() sets the music time it follows.
package com.faceunity.core.model.musicFilter;

import com.faceunity.core.entity.FUBundleData;

public class MusicFilter {
    private final FUBundleData controlBundle;
    private double musicTime;

    public MusicFilter(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public void o(double time) {
        musicTime = time;
    }

    public FUBundleData getControlBundle() {
        return controlBundle;
    }
}
