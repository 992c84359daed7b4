// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): a FaceWarp prop.
package com.faceunity.core.model.prop.faceWarp;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.model.prop.Prop;

public class FaceWarp extends Prop {
    public FaceWarp(FUBundleData controlBundle) {
        super(controlBundle);
    }
}
