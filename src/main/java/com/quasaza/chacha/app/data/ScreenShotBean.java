/*
 * Pairs a screenshot file with a face count that is set after construction. The count starts at 0,
 * so isHaveFace is false until setFaceCount stores a positive number.
 */
package com.quasaza.chacha.app.data;

import java.io.File;

public class ScreenShotBean {
    private File file;
    private int faceCount;
    
    public ScreenShotBean(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public boolean isHaveFace() {
        return faceCount > 0;
    }
}
