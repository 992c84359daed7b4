/*
 * Animates a row of five image slots as a loading indicator: a placeholder icon walks back and
 * forth across the slots, mirrored while moving right. Each slot the walker leaves takes the next
 * icon from a ten-entry list, or is blanked for five frames of every fifteen. A single step
 * counter drives everything: advanceFrame derives direction, slot and icon from it, then
 * increments it. A Handler reposts a tick every frameDelay ms while the window is visible and
 * removes it otherwise.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quasaza.chacha.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverLoadingView extends LinearLayout {

    private List<Integer> loadingIcons;
    private List<ImageView> itemViews;
    /**
     * Frame counter, only ever incremented, so direction, walker slot and trailing icon are all
     * pure functions of it.
     */
    private int step;
    private int itemCount = 5;
    private int frameDelay = 400; // ms
    private int placeholderIcon = R.drawable.icon_logo_white;
    /**
     * Icons plus slots, 10 + 5 = 15; cycle positions 10 to 14 map to a blank image.
     */
    private int cycleLength;
    private Handler handler;
    private Runnable tickRunnable;

    private enum MonsterDirection {
        Left,
        Right
    }

    public DiscoverLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_discover_loading, this, true);
        loadingIcons = getLoadingItems();
        cycleLength = loadingIcons.size() + itemCount;

        itemViews = new ArrayList<>();
        itemViews.add((ImageView) findViewById(R.id.imageview_discover_loading_item1));
        itemViews.add((ImageView) findViewById(R.id.imageview_discover_loading_item2));
        itemViews.add((ImageView) findViewById(R.id.imageview_discover_loading_item3));
        itemViews.add((ImageView) findViewById(R.id.imageview_discover_loading_item4));
        itemViews.add((ImageView) findViewById(R.id.imageview_discover_loading_item5));

        // Advance a few frames up front so the view doesn't start empty
        for (int i = 0; i < 8; i++) {
            // After these eight frames step is 8, three frames into the first leftward sweep.
            advanceFrame();
        }

        handler = new Handler();

        tickRunnable = new Runnable() {
            @Override
            public void run() {
                advanceFrame();
                // Reposting from inside the tick keeps the chain alive until stopAnimation removes
                // the pending callback.
                handler.postDelayed(tickRunnable, frameDelay);
            }
        };
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any value other than VISIBLE (INVISIBLE or GONE) stops ticking, so no frames run while
        // hidden.
        switch (visibility) {
            case VISIBLE:
                startAnimation();
                break;
            default:
                stopAnimation();
        }
    }

    private void advanceFrame() {
        MonsterDirection monsterDirection = getMonsterDirection();
        switch (monsterDirection) {
            case Left: {
                // A leftward sweep starts at the last slot: step 5 gives 4 - 0 = 4, step 6 gives
                // 3.
                int positionToClean = (itemCount - 1 - (step % itemCount));
                ImageView imageViewToClean = itemViews.get(positionToClean);
                imageViewToClean.setImageResource(placeholderIcon);
                imageViewToClean.setScaleX(1f);
                imageViewToClean.setScaleY(1f);
                int nextPosition = positionToClean + 1;
                // The first step of a leftward sweep lands on the last slot and has no slot behind
                // it.
                if (nextPosition < itemCount) {
                    ImageView imageViewToSet = itemViews.get(nextPosition);
                    // The icon trails the walker by one frame: at step 6, (6 - 1) % 15 = 5, so
                    // slot 4 shows the sixth listed icon.
                    int icePosition = (step-1) % cycleLength;
                    if (icePosition >= loadingIcons.size()) {
                        // Resource id 0 clears the slot instead of showing an icon.
                        imageViewToSet.setImageResource(0);
                    } else {
                        imageViewToSet.setImageResource(loadingIcons.get(icePosition));
                    }
                    // Scale is reset because this slot held the walker on the previous frame.
                    imageViewToSet.setScaleX(1F);
                    imageViewToSet.setScaleY(1f);
                }
                break;
            }
            case Right: {
                int positionToClean = step % itemCount;
                ImageView imageViewToClean = itemViews.get(positionToClean);
                imageViewToClean.setImageResource(placeholderIcon);
                // Negative X scale mirrors the placeholder while it walks right.
                imageViewToClean.setScaleX(-1f);
                imageViewToClean.setScaleY(1f);
                int nextPosition = positionToClean - 1;
                // Skipped at step 0, where the walker is on slot 0, so (step - 1) is never
                // evaluated as -1.
                if (nextPosition >= 0) {
                    ImageView imageViewToSet = itemViews.get(nextPosition);
                    int icePosition = (step-1) % cycleLength;

                    if (icePosition >= loadingIcons.size()) {
                        imageViewToSet.setImageResource(0);
                    } else {
                        imageViewToSet.setImageResource(loadingIcons.get(icePosition));
                    }
                    imageViewToSet.setScaleY(1f);
                    imageViewToSet.setScaleX(1f);
                }
                break;
            }
        }
        step++;
    }

    private void startAnimation() {
        handler.postDelayed(tickRunnable, frameDelay);
    }

    private void stopAnimation() {
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    private MonsterDirection getMonsterDirection() {
        // Five steps per sweep: steps 0 to 4 go right, 5 to 9 left, 10 to 14 right again.
        int direction = step / itemCount % 2;
        return direction == 0? MonsterDirection.Right: MonsterDirection.Left;

    }

    /**
     * The order of this list is the order in which the walker lays icons down.
     */
    private List<Integer> getLoadingItems() {
        List<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.icon_discover_loading1);
        icons.add(R.drawable.icon_discover_loading2);
        icons.add(R.drawable.icon_discover_loading3);
        icons.add(R.drawable.icon_discover_loading4);
        icons.add(R.drawable.icon_discover_loading5);
        icons.add(R.drawable.icon_discover_loading10);
        icons.add(R.drawable.icon_discover_loading9);
        icons.add(R.drawable.icon_discover_loading8);
        icons.add(R.drawable.icon_discover_loading7);
        icons.add(R.drawable.icon_discover_loading6);
        return icons;
    }
}
