// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): a PortraitSegment prop.
package com.faceunity.core.model.prop.portraitSegment;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.model.prop.Prop;

public class PortraitSegment extends Prop {
    public PortraitSegment(FUBundleData controlBundle) {
        super(controlBundle);
    }
}
