/*
 * Swipe rules and drawing for a stack of cards in a RecyclerView, where only the card at adapter
 * position 0 can move, and only left or right. Finger drags reach handleSwipe through onChildDraw.
 * Animated swipes (swipeToDirection, swipeBackFrom and the guide set) are ValueAnimators whose
 * start listeners store them in the shared animator field; SwipeCardDecoration then feeds their
 * values into handleSwipe while onChildDraw stands aside. handleSwipe rotates the top card along
 * an arc, moves the side buttons or indicator views, tints the top and next cards, and moves the
 * next card into place. clearView puts everything back, and end listeners call it or onSwiped,
 * which forwards to SwipeCallback.
 */
package com.quasaza.chacha.app.widget.swipecard.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.widget.card.adapter.NearbySwipeAdapter;
import com.quasaza.chacha.app.widget.swipecard.card.ShaderAble;

public class SwipeCardTouchCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Off by default, so no card can be dragged until setSwipeAble(true) is called;
     * getMovementFlags reads this flag.
     */
    private boolean swipeEnabled = false;
    /**
     * Indicator views from setCardIndicatorViews: front holds the like view and back holds the
     * pass view.
     */
    private View frontCardView;
    private View backCardView;
    /**
     * Action buttons from setActionButtons: first holds the pass button and second the like
     * button. clearView resets both unconditionally, so setActionButtons must run before any card
     * is cleared or swiped.
     */
    private View firstCardView;
    private View secondCardView;
    /**
     * The offset at which a released card began moving back toward rest; 0 means none is recorded.
     * Read and reset by updateSwipeRotation.
     */
    private float interpolationBase;
    /**
     * Holder and threshold-scaled offset from the previous handleSwipe call, used to tell whether
     * the same card is now shrinking toward rest.
     */
    private RecyclerView.ViewHolder swipingViewHolder;
    SwipeCallback swipeCallback;
    RecyclerView recyclerView;
    /**
     * Eases the rotation of a released card on its way back.
     */
    private Interpolator interpolator;
    private float startOffset = 0;
    private float lastSwipeOffset = 0;

    /**
     * Card offsets of the animated swipes, as fractions of the list width: far enough for a
     * rotated card to be off screen, and the small swing of the guide.
     */
    private static final float OFF_SCREEN_OFFSET = 1.5f;
    private static final float GUIDE_OFFSET = 0.3f;

    /**
     * True while the user holds a card.
     */
    private boolean dragging;

    /**
     * Cards leave to the left (4) or right (8) only. The decoration feeds the animated swipes
     * into handleSwipe.
     */
    public SwipeCardTouchCallback(RecyclerView recyclerView) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.recyclerView = recyclerView;
        this.interpolator = new DecelerateInterpolator();
        // The decoration gets its link to this callback before it is added, because each of its
        // draws reads callback.animator.
        SwipeCardDecoration decoration = new SwipeCardDecoration();
        decoration.callback = this;
        recyclerView.addItemDecoration(decoration);
    }

    public void setSwipeCallback(SwipeCallback swipeCallback) {
        this.swipeCallback = swipeCallback;
    }

    /**
     * The pass and like buttons beside the stack; they grow toward the card as it is dragged to
     * their side.
     */
    public void setActionButtons(View dislikeButton, View likeButton) {
        this.firstCardView = dislikeButton;
        this.secondCardView = likeButton;
    }

    /**
     * The like and pass indicators moved and faded with the drag; null for both falls back to the
     * action buttons.
     */
    public void setCardIndicatorViews(View likeView, View dislikeView) {
        this.frontCardView = likeView;
        this.backCardView = dislikeView;
    }

    public boolean isSwipeAble() {
        return swipeEnabled;
    }

    public void setSwipeAble(boolean swipeAble) {
        this.swipeEnabled = swipeAble;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Any state other than idle counts as holding a card, which makes isIdle report busy and
        // blocks animated swipes.
        dragging = actionState != ItemTouchHelper.ACTION_STATE_IDLE;
    }

    @Override
    public boolean isIdle() {
        // Idle needs both no held card and no started animator; a finished animator stays in the
        // field but no longer counts.
        return !dragging && (null == animator || !animator.isStarted());
    }

    /**
     * 4 or 8 animates the top card off to that side and reports it swiped; 0 stops a running card
     * animation and puts the top card back. A swipe is ignored while another animation runs.
     */
    @Override
    public void swipeToDirection(int direction) {
        final RecyclerView.ViewHolder topViewHolder = getTopViewHolder();
        // Any direction other than left or right, including 0, takes the reset path. Listeners are
        // removed before cancel, because cancel also ends the animator and would otherwise report
        // a swipe and clear the card.
        if (direction != ItemTouchHelper.LEFT && direction != ItemTouchHelper.RIGHT) {
            if (null != animator && animator.isStarted()) {
                animator.removeAllListeners();
                animator.cancel();
            }
            // The field is cleared even when the animator has not started, so the decoration stops
            // drawing from it.
            animator = null;
            if (null != topViewHolder) {
                clearView(recyclerView, topViewHolder);
            }
            return;
        }
        // With no bound top card there is nothing to animate.
        if (null == topViewHolder || !isIdle()) {
            return;
        }
        // For example, RIGHT animates from 0 to 1.5, so on a 1080-pixel list the decoration moves
        // the card 1620 px to the right.
        float target = direction == ItemTouchHelper.RIGHT ? OFF_SCREEN_OFFSET : -OFF_SCREEN_OFFSET;
        // Idle means no card is held, so the top card starts from its resting place.
        ValueAnimator swipeAnimator = ValueAnimator.ofFloat(0f, target);
        swipeAnimator.setDuration(CardConfigConstant.ANIMATION_DURATION);
        // Listeners run in the order they are added. The start listener hands the animator to the
        // decoration; at the end, onSwiped reports the direction (stored in position) before the
        // card's drag state is cleared.
        AnimatorStartListener startListener = new AnimatorStartListener();
        startListener.animator = swipeAnimator;
        startListener.callback = this;
        swipeAnimator.addListener(startListener);
        SwipeEndListener endListener = new SwipeEndListener();
        endListener.viewHolder = topViewHolder;
        endListener.position = direction;
        endListener.callback = this;
        swipeAnimator.addListener(endListener);
        swipeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The swiped card's view is reused for another card, so its drag state goes.
                clearView(recyclerView, topViewHolder);
            }
        });
        swipeAnimator.start();
    }

    /**
     * The top card starts off screen on the given side and slides back to its place.
     */
    @Override
    public void swipeBackFrom(int direction) {
        if (null == getTopViewHolder() || !isIdle()) {
            return;
        }
        float start = direction == ItemTouchHelper.RIGHT ? OFF_SCREEN_OFFSET : -OFF_SCREEN_OFFSET;
        ValueAnimator backAnimator = ValueAnimator.ofFloat(start, 0f);
        backAnimator.setDuration(CardConfigConstant.ANIMATION_DURATION);
        AnimatorStartListener2 startListener = new AnimatorStartListener2();
        startListener.animator = backAnimator;
        startListener.callback = this;
        backAnimator.addListener(startListener);
        // At the end, only the top card and side views are reset; no swipe is reported.
        SwipeResetListener resetListener = new SwipeResetListener();
        resetListener.callback = this;
        backAnimator.addListener(resetListener);
        backAnimator.start();
    }

    /**
     * Swings the top card a little to the right and back, then to the left and back, and puts
     * everything in place at the end. The caller starts it.
     */
    public AnimatorSet createGuideAnimatorSet() {
        // Each swing goes out and back over twice the usual duration. At 0.3 of a 1080-pixel list
        // the card peaks 324 px out: offset 324 / 432 = 0.75, which is about 11 degrees of
        // rotation.
        ValueAnimator rightSwing = ValueAnimator.ofFloat(0f, GUIDE_OFFSET, 0f);
        rightSwing.setDuration(CardConfigConstant.ANIMATION_DURATION * 2);
        AnimatorStartListener3 rightStart = new AnimatorStartListener3();
        rightStart.animator = rightSwing;
        rightStart.callback = this;
        rightSwing.addListener(rightStart);

        ValueAnimator leftSwing = ValueAnimator.ofFloat(0f, -GUIDE_OFFSET, 0f);
        leftSwing.setDuration(CardConfigConstant.ANIMATION_DURATION * 2);
        AnimatorStartListener4 leftStart = new AnimatorStartListener4();
        leftStart.animator = leftSwing;
        leftStart.callback = this;
        leftSwing.addListener(leftStart);

        AnimatorSet guideAnimatorSet = new AnimatorSet();
        // The swings play one after the other, and each swing's start listener replaces the shared
        // animator, so the decoration follows whichever swing is running.
        guideAnimatorSet.playSequentially(rightSwing, leftSwing);
        // The reset runs once, when the whole set ends.
        SwipeResetListener resetListener = new SwipeResetListener();
        resetListener.callback = this;
        guideAnimatorSet.addListener(resetListener);
        return guideAnimatorSet;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Also called by SwipeEndListener after an animated swipe; without a SwipeCallback the
        // swipe is dropped.
        if (null != swipeCallback) {
            swipeCallback.onSwiped(viewHolder, direction);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only the top card, and only while swipes are enabled, gets the left and right flags;
        // every other card gets 0 and cannot move.
        if (viewHolder == getTopViewHolder() && isSwipeEnabled())
            return super.getMovementFlags(recyclerView, viewHolder);
        return 0;
    }

    public RecyclerView.ViewHolder getTopViewHolder() {
        // Adapter position 0 is the top card; this returns null when that item has no bound view
        // holder.
        return recyclerView.findViewHolderForAdapterPosition(0);
    }

    /**
     * Reads the same flag as isSwipeAble.
     */
    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returns the card's rotation to 0 and each side view to rest: the buttons at 0.75 scale,
        // with no offset and visible, and the indicators, if set, with no offset and full opacity.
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
        // Every helper animation uses the same duration as the animated swipes.
        return CardConfigConstant.ANIMATION_DURATION;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reordering is never allowed; the drag flags are 0 anyway.
        return false;
    }

    /**
     * Set by the AnimatorStartListener classes when an animated swipe begins. While it runs,
     * SwipeCardDecoration drives the frames instead of onChildDraw.
     */
    ValueAnimator animator;

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // While an animated swipe runs, frames come from SwipeCardDecoration, so finger-driven
        // drawing is skipped to keep two offsets from fighting.
        if (null != animator && animator.isStarted()) {
            return;
        }
        handleSwipe(recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    final void handleSwipe(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only the top card is laid out; calls for other holders, or with no list, do nothing.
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
        // Position 1 is the card under the top one; its tint fades with the same offsetX.
        RecyclerView.ViewHolder nextTopViewHolder = recyclerView.findViewHolderForAdapterPosition(1);
        if (nextTopViewHolder != null) {
            View nextItemView = nextTopViewHolder.itemView;
            nextItemView.setTranslationY(translationY);
            updateShader(nextTopViewHolder, offsetX);
        }
    }

    /**
     * Turns the card around a point ROTATION_RADIUS below it instead of around its own center,
     * with the translations placing it on that circle. For example, 15 degrees moves it sin 15° ·
     * R ≈ 0.26 R sideways and (1 − cos 15°) · R ≈ 0.034 R down.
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
     * The rotation is 15 degrees per unit of offset while the finger holds the card or the card
     * moves outward. Once a released card shrinks toward rest, the offset where that return began
     * becomes interpolationBase, and the angle follows a decelerate curve from it, so the card
     * straightens fast at first and slowly near rest.
     */
    private void updateSwipeRotation(RecyclerView.ViewHolder viewHolder, boolean isCurrentlyActive, float offset, View itemView) {
        if (!isCurrentlyActive && viewHolder == swipingViewHolder
                && Math.abs(offset) < Math.abs(lastSwipeOffset) && offset != 0) {
            if (0 == interpolationBase)
                interpolationBase = offset;
            // For example, with base 1 and offset 0.5: o = 0.5, the decelerate value is 0.75, and
            // 1 − 0.75 = 0.25 gives 3.75 degrees instead of 7.5.
            float o = 1 - offset / interpolationBase;
            o = 1 - interpolator.getInterpolation(o);
            applyCardRotation(itemView, o * interpolationBase * 15);
        } else {
            interpolationBase = 0;
            applyCardRotation(itemView, offset * 15);
        }
        // Stored after every call so the next call can compare against it.
        swipingViewHolder = viewHolder;
        lastSwipeOffset = offset;
    }


    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A fixed 0.4 of the width; handleSwipe divides by it, so an offset of 1 marks this
        // threshold.
        return 0.4f;
    }

    /**
     * Tints the next card: the alpha byte falls from 255 at rest to 0 once |dx| reaches 1/3, over
     * fixed low 24 color bits. For example, |dx| 1/6 gives 0.5 and alpha 127.
     */
    private void updateShader(RecyclerView.ViewHolder viewHolder, float dx) {
        // The card at position 1 must be a NearbySwipeAdapter.ShaderViewHolder, or this throws.
        if (!(viewHolder instanceof NearbySwipeAdapter.ShaderViewHolder))
            throw new IllegalArgumentException("child must be shaderAble");
        NearbySwipeAdapter.ShaderViewHolder shaderViewHolder = (NearbySwipeAdapter.ShaderViewHolder) viewHolder;
        ShaderAble shaderView = (ShaderAble) shaderViewHolder.getShaderView();
        float abs = Math.abs(dx);
        abs = abs > 1.0f / 3f ? 1 : abs / (1.0f / 3f);
        shaderView.setShader(((int) (0xff * (1 - abs))) << 24 | 0x00e6db17);
    }

    /**
     * When dx < 0 the top card's overlay alpha byte rises from 0 to 38 (0.15 of 255) as |dx|
     * reaches 1/3; dx >= 0 clears it, and other holders are ignored.
     */
    private void updateNegativeShader(RecyclerView.ViewHolder viewHolder, float dx) {
        boolean isToLeft = dx >= 0;
        if (!(viewHolder instanceof NearbySwipeAdapter.ShaderViewHolder))
            return;
        NearbySwipeAdapter.ShaderViewHolder shaderViewHolder = (NearbySwipeAdapter.ShaderViewHolder) viewHolder;
        View shaderView = shaderViewHolder.getShaderView();
        // A shader view that is not ShaderAble is left untouched here, whereas updateShader casts
        // it directly.
        if (shaderView instanceof ShaderAble) {
            float abs = isToLeft ? 0 : Math.abs(dx);
            abs = abs > 1.0f / 3f ? 1 : abs / (1.0f / 3f);
            ((ShaderAble) shaderView).setShader(((int) (abs * 38.25)) << 24 | 0x00000000);
        }
    }

    /**
     * The indicators move and fade fully once |dx| · 15 reaches 10, that is by |dx| 2/3; dx 1/3
     * gives an offset of 0.5. Going right, the front view slides left by its left margin and the
     * back view fades; otherwise the front fades and the back slides. Both views need
     * MarginLayoutParams.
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

    /**
     * When both indicators are set they are animated; otherwise the action buttons are, and
     * nothing happens if either button is missing.
     */
    private void applySwipeOffset(float dx) {
        if (null != frontCardView && null != backCardView) {
            applyPairSwipe(dx, frontCardView, backCardView);
        } else {
            applySideCardSwipe(dx, firstCardView, secondCardView);
        }
    }

    /**
     * With v = |dx| · 15, the offset ramps from 0 up to 1 by |dx| 2/3, holds until 1, then ramps
     * back down to 0 by 4/3. For example, dx 0.5 gives v 7.5, an offset of 0.75 and a scale of
     * 0.9375.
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


        // Rightward drags move the like button left, toward the card, by (width + 36) · offset and
        // keep the pass button in place; leftward drags mirror this with the pass button.
        if (dx > 0 && null != secondCard) {
            translationX = -(secondCard.getWidth() + 36) * cardOffset;
            secondCard.setTranslationX(translationX);
            float cacu = 0.75f + cardOffset * 0.25f;
            secondCard.setScaleX(cacu);
            secondCard.setScaleY(cacu);
            firstCard.setTranslationX(0);
        }
        if (dx < 0 && null != firstCard) {
            translationX = (secondCard.getWidth() + 36) * cardOffset;
            firstCard.setTranslationX(translationX);
            float cacu = 0.75f + cardOffset * 0.25f;
            firstCard.setScaleX(cacu);
            firstCard.setScaleY(cacu);
            secondCard.setTranslationX(0);
        }
        // At exactly 0 both buttons return to no offset; their scale stays as last set.
        if (0 == dx) {
            firstCard.setTranslationX(0);
            secondCard.setTranslationX(0);
        }
    }

    /**
     * Receives the swiped holder and its direction; for animated swipes that is 4 or 8.
     */
    public interface SwipeCallback {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }
}
