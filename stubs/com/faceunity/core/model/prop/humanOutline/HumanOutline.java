// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): a body outline prop; h() sets its colour, i() its line width.
package com.faceunity.core.model.prop.humanOutline;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.entity.FUColorRGBData;
import com.faceunity.core.model.prop.Prop;

public class HumanOutline extends Prop {
    private FUColorRGBData lineColor;
    private double lineSize;

    public HumanOutline(FUBundleData controlBundle) {
        super(controlBundle);
    }

    public void h(FUColorRGBData color) {
        lineColor = color;
    }

    public void i(double size) {
        lineSize = size;
    }
}
