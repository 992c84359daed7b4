package com.quasaza.chacha.app.camera.nomal;

/**
 * A renderer whose output is a texture that other renderers take as input; they size themselves
 * after it.
 */
public interface GLTextureOutputRenderer {
    int getWidth();

    int getHeight();
}
