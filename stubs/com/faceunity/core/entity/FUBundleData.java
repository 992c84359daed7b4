// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): an effect bundle file.
package com.faceunity.core.entity;

public class FUBundleData {
    private final String path;

    public FUBundleData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
