// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): a ARMask prop.
package com.faceunity.core.model.prop.arMask;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.model.prop.Prop;

public class ARMask extends Prop {
    public ARMask(FUBundleData controlBundle) {
        super(controlBundle);
    }
}
