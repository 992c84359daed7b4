package com.quasaza.chacha.app.widget.recycleview.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator for the chat message lists: a newly added row slides in from the left edge while
 * fading in. Removals, moves and changes keep the default animations.
 */
public class SlideInLeftAnimator extends DefaultItemAnimator {
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningAdds = new ArrayList<>();

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        View view = holder.itemView;
        view.setTranslationX(-view.getWidth());
        view.setAlpha(0f);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        if (pendingAdds.isEmpty()) {
            return;
        }
        List<RecyclerView.ViewHolder> adds = new ArrayList<>(pendingAdds);
        pendingAdds.clear();
        for (RecyclerView.ViewHolder holder : adds) {
            startAdd(holder);
        }
    }

    private void startAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        runningAdds.add(holder);
        dispatchAddStarting(holder);
        view.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(getAddDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        reset(view);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        view.animate().setListener(null);
                        if (runningAdds.remove(holder)) {
                            dispatchAddFinished(holder);
                        }
                        if (!isRunning()) {
                            dispatchAnimationsFinished();
                        }
                    }
                })
                .start();
    }

    private static void reset(View view) {
        view.setTranslationX(0f);
        view.setAlpha(1f);
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        if (pendingAdds.remove(holder)) {
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        for (int i = pendingAdds.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = pendingAdds.remove(i);
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningAdds)) {
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !runningAdds.isEmpty() || super.isRunning();
    }
}
