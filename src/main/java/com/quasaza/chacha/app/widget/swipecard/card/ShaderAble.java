package com.quasaza.chacha.app.widget.swipecard.card;

/**
 * A view that can tint itself with a colour drawn over its content (0 or transparent clears it),
 * e.g. while a card is dragged toward like or pass.
 */
public interface ShaderAble {
    void setShader(int color);

    /**
     * Tints with the card-behind colour (the one bound to every card below the top) at the given
     * opacity, 0 clear to 1 full.
     */
    default void setShaderAlpha(float alpha) {
        setShader(((int) (0xff * alpha)) << 24 | 0x00e6db17);
    }
}
