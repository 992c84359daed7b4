package com.quasaza.chacha.app.widget.swipecard.card;

/**
 * A view that can tint itself with a colour drawn over its content (0 or transparent clears it),
 * e.g. while a card is dragged toward like or pass.
 */
public interface ShaderAble {
    void setShader(int color);
}
