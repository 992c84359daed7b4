/*
 * Pairs an image file with its width and height; the sizes are whatever the caller passes, and
 * nothing here reads them from the file or checks that they are positive.
 */
package com.quasaza.chacha.app.data;

import java.io.File;

public class MessagePhoto {
    private int width;
    private int height;
    private File mFile;

    public MessagePhoto(File file, int width, int height) {
        this.mFile = file;
        this.width = width;
        this.height = height;
    }

    public File getFile() {
        return mFile;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setFile(File file) {
        this.mFile = file;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
