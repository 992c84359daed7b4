/*
 * Base for shader effects that adds a float-to-text helper forcing a dot decimal separator.
 */
package com.quasaza.chacha.app.effect;

import com.quasaza.chacha.app.view.VideoSurfaceView;

public abstract class BaseEffect implements VideoSurfaceView.ShaderInterface {

    protected static String formatFloat(float value) {
        return String.valueOf(value).replace(",", ".");
    }
}
