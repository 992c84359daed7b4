/*
 * A Runnable that recomputes the blur filter's texel offsets when run; filter must be assigned
 * before run is called.
 */
package com.quasaza.chacha.app.util.renderer.filter;

class UpdateTexelOffsetsTask implements Runnable {
    ImageGaussianBlurFilter filter;

    @Override
    public void run() {
        filter.updateTexelOffsets();
    }
}
