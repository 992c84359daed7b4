package com.quasaza.chacha.app.widget.swipecard.swipe;

/**
 * Sizes, counts and durations shared by the swipe-card stack and its animations. Durations are in
 * milliseconds, offsets and radii in pixels.
 */
public final class CardConfigConstant {

    private CardConfigConstant() {
    }

    /** Cards laid out in the stack at once; the ones below the top peek out by CARD_OFFSET_Y. */
    public static final int MAX_VISIBLE_CARDS = 3;

    /** Vertical step between stacked cards. */
    public static final int CARD_OFFSET_Y = 30;

    /** How far a card below the top moves up while the top card is swiped away. */
    public static final int CARD_TRANSLATION_Y = 30;

    /** Radius of the arc a card follows while it is dragged sideways. */
    public static final int ROTATION_RADIUS = 2000;

    /** Slide back or out of a released card. */
    public static final int ANIMATION_DURATION = 300;

    /** Flip of a card when its photo changes. */
    public static final int ANIM_DURATION = 200;

    /** Unit of the match-card animations (callers scale it). */
    public static final int BASE_DURATION = 100;

    /** Turn of a card shown from its other side. */
    public static final long ROTATION_DURATION = 400L;

    /** Photos shown from a linked photo account on a card. */
    public static final int MAX_INS_PHOTO_COUNT = 6;
    public static final int MAX_INS_PIC_COUNT = MAX_INS_PHOTO_COUNT;
}
