/*
 * Builds a filter group that holds two shader filters, added in argument order, after passing null
 * to the group constructor.
 */
package com.quasaza.chacha.app.util.renderer.filter;

public class ImageTwoPassFilter extends ImageFilterGroup {
    public ImageTwoPassFilter(String vertexShader1, String fragmentShader1, String vertexShader2, String fragmentShader2) {
        super(null);
        addFilter(new ImageFilter(vertexShader1, fragmentShader1));
        addFilter(new ImageFilter(vertexShader2, fragmentShader2));
    }
}
