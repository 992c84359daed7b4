// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): an effect prop loaded from a bundle.
package com.faceunity.core.model.prop;

import com.faceunity.core.entity.FUBundleData;

public class Prop {
    private final FUBundleData controlBundle;

    public Prop(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public FUBundleData getControlBundle() {
        return controlBundle;
    }
}
