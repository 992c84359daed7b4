/*
 * Lists mission level awards in a RecyclerView and sizes each item so that all awards share the
 * screen width less a fixed margin. Each holder picks a Lottie animation by position (first, last
 * or middle), shows the score, and writes the award plus its extra into the animation text. It
 * then sets the animation state and click behaviour from the award's status. A status-2 award
 * loops a segment until tapped, then plays the closing segment, marks itself claimed and reports
 * to the listener. Status 3 shows the final frame, and any other status shows the badge and
 * forwards taps as a plain award click.
 */
package com.quasaza.chacha.app.mvp.mission;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TextDelegate;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.MissionLevelAward;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MissionLevelAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter; setAwards copies entries into it rather than keeping the caller's
     * list, and this same list is handed to holders and the listener.
     */
    private List<MissionLevelAward> awards = new ArrayList<>();
    private Listener listener;

    /**
     * A null or empty argument leaves the list empty; the whole list is redrawn after each call.
     */
    public void setAwards(List<MissionLevelAward> awards) {
        this.awards.clear();
        if (!ListUtil.isEmpty(awards)) {
            this.awards.addAll(awards);
        }
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return awards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder gets the full list, not only its item, because item width and animation
        // choice depend on the list size and the position.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ((ViewHolder) holder).bindAward(awards, position, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_mission_level_award_item, null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View badgeView;
        View itemContainer;
        TextView scoreText;
        LottieAnimationView animationView;

        public ViewHolder(View itemView) {
            super(itemView);
            badgeView = itemView.findViewById(R.id.badge_view);
            itemContainer = itemView.findViewById(R.id.item_container);
            scoreText = itemView.findViewById(R.id.score_text);
            animationView = itemView.findViewById(R.id.level_award_animation);
        }

        /**
         * Clearing listeners and cancelling first stops an animation or end callback from an
         * earlier bind of a recycled holder from carrying into the new state.
         */
        final void updateState(List<MissionLevelAward> awards, MissionLevelAward award, int itemWidth, Listener listener) {
            if (animationView == null) {
                return;
            }
            animationView.removeAllAnimatorListeners();
            animationView.cancelAnimation();
            int status = award.getStatus();
            // status 2: ready to claim, 3: already claimed
            if (status == 2) {
                // The one-element array lets the anonymous listener keep a flag; it blocks a
                // second claim on this bind even when the double-click check lets a tap through.
                final boolean[] clicked = {false};
                // Loops the 0.27 to 0.75 progress range repeatedly while waiting for the tap.
                animationView.setMinProgress(0.27f);
                animationView.setMaxProgress(0.75f);
                animationView.setRepeatCount(ValueAnimator.INFINITE);
                animationView.playAnimation();
                animationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (DoubleClickUtil.isDoubleClick() || listener == null || clicked[0]) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }

                        clicked[0] = true;

                        animationView.removeAllAnimatorListeners();
                        animationView.cancelAnimation();
                        // Plays the remaining 0.75 to 1 range once.
                        animationView.setMinProgress(0.75f);
                        animationView.setMaxProgress(1f);
                        animationView.setRepeatCount(0);
                        animationView.playAnimation();

                        // The status is set to 3 before the end listener is added, so when the
                        // segment ends, the recursive updateState takes the status-3 branch: it
                        // holds the last frame and removes the click listener.
                        award.setStatus(3);

                        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                updateState(awards, award, itemWidth, listener);
                            }
                        });

                        // Called at once, while the closing segment is still playing; the listener
                        // gets the same award, already at status 3, and the full list.
                        listener.onAwardFinished(award, awards);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else if (status == 3) {
                animationView.setProgress(1f);
                animationView.setOnClickListener(null);
            } else {
                // Only this branch shows the badge; bindAward hides it first, so a holder rebound
                // to a claimable or claimed award keeps it hidden.
                badgeView.setVisibility(View.VISIBLE);
                animationView.setProgress(0f);
                animationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (!DoubleClickUtil.isDoubleClick() && listener != null) {
                            listener.onAwardClick(award, animationView, itemWidth);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }

        public void bindAward(List<MissionLevelAward> awards, int position, Listener listener) {
            if (ListUtil.isEmpty(awards)) {
                return;
            }
            MissionLevelAward award = awards.get(position);
            if (award == null) {
                return;
            }

            // Example: a 1080 px screen, dp_123 at 369 px and 3 awards give (1080 - 369) / 3 = 237
            // px per item; integer division drops any remainder.
            int itemWidth = (WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(R.dimen.dp_123)) / awards.size();
            MarginUtil.setWidth(itemContainer, itemWidth);

            // A single award is at position 0 and is also the last; the first-item check wins.
            if (position == 0) {
                animationView.setAnimation(R.raw.lottie_mission_level_award_first_item);
            } else if (position == awards.size() - 1) {
                animationView.setAnimation(R.raw.lottie_mission_level_award_last_item);
            } else {
                animationView.setAnimation(R.raw.lottie_mission_level_award_medium_item);
            }
            scoreText.setText(String.valueOf(award.getScore()));
            badgeView.setVisibility(View.GONE);
            TextDelegate textDelegate = new TextDelegate(animationView);
            // The TextDelegate swaps the animation's text "255" for award plus extra; for example,
            // 50 and 10 show "60".
            textDelegate.setText("255", String.valueOf(award.getAward() + award.getAward_extra()));
            animationView.setTextDelegate(textDelegate);
            animationView.setFontAssetDelegate(new FontAssetDelegate() {
                @Override
                public Typeface fetchFont(String fontFamily) {
                    // Every font request from the animation resolves to the same bundled font,
                    // whatever family it asks for.
                    return ResourcesCompat.getFont(CCApplication.getInstance(), R.font.dieworldboss_regular);
                }
            });
            updateState(awards, award, itemWidth, listener);
        }
    }

    /**
     * onAwardClick receives the view and item width for an unclaimed award; onAwardFinished
     * follows a claim tap.
     */
    public interface Listener {
        void onAwardClick(MissionLevelAward award, View target, int itemWidth);

        void onAwardFinished(MissionLevelAward award, List<MissionLevelAward> awards);
    }
}
