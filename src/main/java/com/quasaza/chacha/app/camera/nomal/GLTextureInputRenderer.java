package com.quasaza.chacha.app.camera.nomal;

/**
 * A renderer that draws a texture handed to it by another renderer.
 */
public interface GLTextureInputRenderer {
    /**
     * @param texture      the GL texture to draw from now on
     * @param source       the renderer that produced it (its size is the texture's)
     * @param stateChanged whether the source's state changed since the last texture
     */
    void onTextureReceived(int texture, GLTextureOutputRenderer source, boolean stateChanged);
}
