// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): an RGB colour.
package com.faceunity.core.entity;

public class FUColorRGBData {
    public final double red;
    public final double green;
    public final double blue;

    public FUColorRGBData(double red, double green, double blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
