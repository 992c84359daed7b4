package com.quasaza.chacha.app.widget.swipecard.swipe;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.widget.card.adapter.NearbySwipeAdapter;
import com.quasaza.chacha.app.widget.swipecard.card.ShaderAble;

/**
 * Drives the top card of a RecyclerView stack. It rotates the card along an arc as it is dragged
 * and moves, scales and fades the cards behind it in step with the drag.
 */
public class SwipeCardTouchCallback extends ItemTouchHelper.SimpleCallback {
    private boolean swipeEnabled = false;
    private View frontCardView;
    private View backCardView;
    private View firstCardView;
    private View secondCardView;
    private float interpolationBase;
    private RecyclerView.ViewHolder swipingViewHolder;
    SwipeCallback swipeCallback;
    RecyclerView recyclerView;
    private Interpolator interpolator;
    private float startOffset = 0;
    private float lastSwipeOffset = 0;

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (null != swipeCallback) {
            swipeCallback.onSwiped(viewHolder, direction);
        }
    }

    /**
     * Only the holder at adapter position 0 can move, and only while swiping is enabled; every
     * other holder gets 0.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder == getTopViewHolder() && isSwipeEnabled())
            return super.getMovementFlags(recyclerView, viewHolder);
        return 0;
    }

    /**
     * The top card is the holder bound to adapter position 0. This is null when that position has
     * no laid-out view.
     */
    public RecyclerView.ViewHolder getTopViewHolder() {
        return recyclerView.findViewHolderForAdapterPosition(0);
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }


    /**
     * Puts back every view a drag touched: no rotation, side cards at 0.75 scale, front and back
     * cards in place and opaque. firstCardView and secondCardView must be non-null here.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0);
        secondCardView.setTranslationX(0);
        secondCardView.setScaleX(0.75f);
        secondCardView.setScaleY(0.75f);
        firstCardView.setTranslationX(0);
        firstCardView.setScaleX(0.75f);
        firstCardView.setScaleY(0.75f);
        if (null != frontCardView) {
            frontCardView.setTranslationX(0);
            frontCardView.setAlpha(1);
        }
        if (null != backCardView) {
            backCardView.setTranslationX(0);
            backCardView.setAlpha(1);
        }
        secondCardView.setVisibility(View.VISIBLE);
        firstCardView.setVisibility(View.VISIBLE);

    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        return CardConfigConstant.ANIMATION_DURATION;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Set by the AnimatorStartListener classes when an animated swipe begins. While it runs,
     * SwipeCardDecoration drives the frames instead of onChildDraw.
     */
    ValueAnimator animator;

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Skips touch-driven drawing during the animation so two paths never move the top card in
        // the same frame.
        if (null != animator && animator.isStarted()) {
            return;
        }
        handleSwipe(recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Shared by touch drags and the animated swipe. Anything but the top card is ignored, and
     * offsets are fractions of the list width.
     */
    final void handleSwipe(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (null == recyclerView || null == viewHolder
                || viewHolder != getTopViewHolder())
            return;
        startOffset = dX / this.recyclerView.getWidth();
        //x轴偏移
        float offsetX = dX / (getSwipeThreshold(viewHolder) * this.recyclerView.getWidth());
        float offsetXAbs = Math.abs(offsetX);
        updateSwipeRotation(viewHolder, isCurrentlyActive, offsetX, viewHolder.itemView);
        applySwipeOffset(offsetX);
        updateNegativeShader(viewHolder, offsetX);
        //y轴偏移
        float offsetYAbs = offsetXAbs > 0.5f ? 0 : (1 - offsetXAbs / 0.5f);
        float translationY = CardConfigConstant.CARD_OFFSET_Y * offsetYAbs;
        // Position 1 is the card beneath and may not be laid out.
        RecyclerView.ViewHolder nextTopViewHolder = recyclerView.findViewHolderForAdapterPosition(1);
        if (nextTopViewHolder != null) {
            View nextItemView = nextTopViewHolder.itemView;
            nextItemView.setTranslationY(translationY);
            // That holder must be a ShaderViewHolder, or updateShader throws.
            updateShader(nextTopViewHolder, offsetX);
        }
    }

    /**
     * Swings the view along a circle of radius ROTATION_RADIUS while rotating it. At 15 degrees it
     * shifts sin 15°·R ≈ 0.26R sideways and (1 − cos 15°)·R ≈ 0.034R down.
     */
    private void applyCardRotation(View view, float angle) {
        double pi = Math.PI;
        double radian = angle * pi / 180;
        float x = (float) Math.sin(radian) * CardConfigConstant.ROTATION_RADIUS;
        view.setTranslationX(x);
        double y = CardConfigConstant.ROTATION_RADIUS - Math.cos(radian) * CardConfigConstant.ROTATION_RADIUS;
        view.setTranslationY((float) y);
        view.setRotation(angle);
    }

    /**
     * While dragging, the angle is 15 degrees per unit of offset. After release, when the same
     * card moves back toward the centre, interpolator reshapes the return, measured from the
     * offset at release.
     */
    private void updateSwipeRotation(RecyclerView.ViewHolder viewHolder, boolean isCurrentlyActive, float offset, View itemView) {
        if (!isCurrentlyActive && viewHolder == swipingViewHolder
                && Math.abs(offset) < Math.abs(lastSwipeOffset) && offset != 0) {
            // The first return frame records the starting offset. With a base of 0.8, an offset of
            // 0.4 gives o = 0.5.
            if (0 == interpolationBase)
                interpolationBase = offset;
            float o = 1 - offset / interpolationBase;
            o = 1 - interpolator.getInterpolation(o);
            applyCardRotation(itemView, o * interpolationBase * 15);
        } else {
            // Any other frame (dragging, moving outward, or at 0) drops the base so the next
            // return starts fresh.
            interpolationBase = 0;
            applyCardRotation(itemView, offset * 15);
        }
        swipingViewHolder = viewHolder;
        lastSwipeOffset = offset;
    }


    /**
     * Fraction of the list width used to scale the drag in handleSwipe.
     */
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return 0.4f;
    }

    /**
     * Fades the overlay on the card beneath as the top card moves. The alpha byte is 255 at 0 and
     * 0 once |dx| passes 1/3; |dx| 1/6 gives about 127.
     */
    private void updateShader(RecyclerView.ViewHolder viewHolder, float dx) {
        if (!(viewHolder instanceof NearbySwipeAdapter.ShaderViewHolder))
            throw new IllegalArgumentException("child must be shaderAble");
        NearbySwipeAdapter.ShaderViewHolder shaderViewHolder = (NearbySwipeAdapter.ShaderViewHolder) viewHolder;
        ShaderAble shaderView = (ShaderAble) shaderViewHolder.getShaderView();
        float abs = Math.abs(dx);
        abs = abs > 1.0f / 3f ? 1 : abs / (1.0f / 3f);
        shaderView.setShader(((int) (0xff * (1 - abs))) << 24 | 0x00e6db17);
    }

    /**
     * Applies only when dx < 0. The top card's overlay alpha byte rises from 0 to 38 (0.15 of 255)
     * as |dx| reaches 1/3, and other holders are ignored.
     */
    private void updateNegativeShader(RecyclerView.ViewHolder viewHolder, float dx) {
        boolean isToLeft = dx >= 0;
        if (isToLeft || !(viewHolder instanceof NearbySwipeAdapter.ShaderViewHolder))
            return;
        NearbySwipeAdapter.ShaderViewHolder shaderViewHolder = (NearbySwipeAdapter.ShaderViewHolder) viewHolder;
        View shaderView = shaderViewHolder.getShaderView();
        if (shaderView instanceof ShaderAble) {
            float abs = Math.abs(dx);
            abs = abs > 1.0f / 3f ? 1 : abs / (1.0f / 3f);
            ((ShaderAble) shaderView).setShader(((int) (abs * 38.25)) << 24 | 0x00000000);
        }
    }

    /**
     * v reaches 10 at |dx| = 2/3, so the effect ramps from 0 to 1 over that range and then holds.
     * Moving right slides the front view left by its left margin and fades the back; dx ≤ 0 does
     * the mirror.
     */
    private void applyPairSwipe(float dx, View frontView, View backView) {
        float v = dx * 15;
        float absV = Math.abs(v);
        float offset = absV < 10 ? absV / 10 : 1;
        if (dx > 0) {
            frontView.setTranslationX(-offset * ((ViewGroup.MarginLayoutParams) frontView.getLayoutParams()).leftMargin);
            backView.setAlpha(1 - offset);
        } else {
            frontView.setAlpha(1 - offset);
            backView.setTranslationX(-offset * ((ViewGroup.MarginLayoutParams) backView.getLayoutParams()).leftMargin);
        }
    }

    private void applySwipeOffset(float dx) {
        // The front/back pair takes priority; side cards are used only when either one is null.
        if (null != frontCardView && null != backCardView) {
            applyPairSwipe(dx, frontCardView, backCardView);
        } else {
            applySideCardSwipe(dx, firstCardView, secondCardView);
        }
    }

    /**
     * Curve over v = 15·|dx|: it rises from 0 to 1 below 10, holds 1 up to 15, falls back to 0 by
     * 20 and stays 0. |dx| 0.8 gives v 12 and 1; |dx| 1.2 gives v 18 and 0.4.
     */
    private void applySideCardSwipe(float dx, View firstCard, View secondCard) {
        if (null == firstCard || null == secondCard)
            return;
        float translationX, cardOffset;
        float v = Math.abs(dx) * 15;

        if (v < 10) {
            cardOffset = v / 10;
        } else if (v <= 15) {
            cardOffset = 1;
        } else if (v > 20) {
            cardOffset = 0;
        } else {
            cardOffset = (20 - v) / 5;
        }


        // Moving right pulls secondCard in by its width plus 36 px and grows it from 0.75 toward
        // full size.
        if (dx > 0 && null != secondCard) {
            translationX = -(secondCard.getWidth() + 36) * cardOffset;
            secondCard.setTranslationX(translationX);
            float cacu = 0.75f + cardOffset * 0.25f;
            secondCard.setScaleX(cacu);
            secondCard.setScaleY(cacu);
            firstCard.setTranslationX(0);
        }
        if (dx < 0 && null != firstCard) {
            // The distance comes from secondCard's width in both directions.
            translationX = (secondCard.getWidth() + 36) * cardOffset;
            firstCard.setTranslationX(translationX);
            float cacu = 0.75f + cardOffset * 0.25f;
            firstCard.setScaleX(cacu);
            firstCard.setScaleY(cacu);
            secondCard.setTranslationX(0);
        }
        // At exactly zero only translation resets; scale keeps its last value until clearView.
        if (0 == dx) {
            firstCard.setTranslationX(0);
            secondCard.setTranslationX(0);
        }
    }

    public interface SwipeCallback {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }
}
