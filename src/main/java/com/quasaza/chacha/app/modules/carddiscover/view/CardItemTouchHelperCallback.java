package com.quasaza.chacha.app.modules.carddiscover.view;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.modules.carddiscover.adapter.CardAdapter;
import com.quasaza.chacha.app.modules.carddiscover.data.CardListResponse.CardData;
import com.quasaza.chacha.app.modules.carddiscover.listener.OnSwipeListener;

/**
 * Swipes the top card of the stack left or right. The swiped card leaves the adapter before the
 * listener hears of it, and the listener hears {@code onSwipedClear} when no card is left.
 * While dragging, the card tilts with its offset and the listener gets the signed ratio of the
 * offset to the swipe distance, with direction 1 when the card is back in the middle.
 */
public class CardItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /** Tilt in degrees at a full swipe distance. */
    private static final float MAX_ROTATION = 15f;
    /** Part of the list width a card must travel to count as swiped. */
    private static final float SWIPE_THRESHOLD = 0.5f;

    private final CardAdapter adapter;
    private OnSwipeListener<CardData> onSwipeListener;

    public CardItemTouchHelperCallback(CardAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnSwipeListener(OnSwipeListener<CardData> onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only the top card (position 0) moves.
        int swipeFlags = viewHolder.getAdapterPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipes are started by CardLayoutManager from the top card's touch.
        return false;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return SWIPE_THRESHOLD;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        viewHolder.itemView.setOnTouchListener(null);
        CardData card = adapter.removeCard(position);
        adapter.notifyItemRemoved(position);
        if (onSwipeListener != null) {
            onSwipeListener.onSwiped(viewHolder, card, direction);
            if (adapter.getItemCount() == 0) {
                onSwipeListener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        float distance = recyclerView.getWidth() * SWIPE_THRESHOLD;
        float ratio = distance > 0 ? Math.max(-1f, Math.min(1f, dX / distance)) : 0f;
        viewHolder.itemView.setRotation(ratio * MAX_ROTATION);
        if (onSwipeListener != null) {
            int direction = dX < 0 ? ItemTouchHelper.LEFT : dX > 0 ? ItemTouchHelper.RIGHT : ItemTouchHelper.UP;
            // A drag by the user is not one of the automatic swipes.
            onSwipeListener.onSwiping(viewHolder, ratio, direction, false);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
    }
}
