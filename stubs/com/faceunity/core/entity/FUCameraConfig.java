// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): camera capture settings; a() and b() set the height and width.
package com.faceunity.core.entity;

public class FUCameraConfig {
    private int height = 720;
    private int width = 1280;

    public FUCameraConfig a(int height) {
        this.height = height;
        return this;
    }

    public FUCameraConfig b(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
