/*
 * Pops up a match score summary. bindScore fills in the total and reveals one randomly chosen
 * label per recognised score event. showWithAnimation then plays a scale-in, and when that ends it
 * schedules hideRunnable for three seconds later. Tapping the root hides it at once, while the
 * timer path runs hideAnimated, which plays a scale-out only if isShowing is still set. Both hide
 * paths set every label GONE and cancel the pending timer, so the next bindScore starts from a
 * clean set. destroy clears rootView and hideRunnable, after which both hide methods return early.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.MatchScore;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.databinding.ViewDiscoverMatchScoreBinding;

import java.util.Random;

public class MatchScoreView implements BaseDiscoverView {
    private View rootView;
    private final ViewDiscoverMatchScoreBinding binding;

    private AnimatorSet animatorSet;
    private Handler handler;

    /**
     * Six labels, so nextInt(6) picks index 0 to 5 with equal chance; the pick ignores the score
     * value.
     */
    private int[] likeTexts = {
            R.string.ranking_points_labels_low_1,
            R.string.ranking_points_labels_low_2,
            R.string.ranking_points_labels_medium_1,
            R.string.ranking_points_labels_medium_2,
            R.string.ranking_points_labels_high_1,
            R.string.ranking_points_labels_high_2};

    private int[] talentTexts = {
            R.string.ranking_points_labels_low_3,
            R.string.ranking_points_labels_low_4,
            R.string.ranking_points_labels_medium_3,
            R.string.ranking_points_labels_medium_4,
            R.string.ranking_points_labels_high_3,
            R.string.ranking_points_labels_high_4
    };

    /**
     * Four labels each for the long-chat and mutual-like events.
     */
    private int[] chatTexts = {
            R.string.ranking_points_labels_v2_1,
            R.string.ranking_points_labels_v2_2,
            R.string.ranking_points_labels_v2_3,
            R.string.ranking_points_labels_v2_4,
    };

    private int[] mutualLikeTexts = {
            R.string.ranking_points_labels_v2_5,
            R.string.ranking_points_labels_v2_6,
            R.string.ranking_points_labels_v2_7,
            R.string.ranking_points_labels_v2_8,
    };

    /**
     * Set when a show starts and cleared by both hide paths. hideAnimated reads it to choose
     * between a scale-out and hiding at once.
     */
    private boolean isShowing = false;

    public MatchScoreView(View root) {
        rootView = root;
        binding = ViewDiscoverMatchScoreBinding.bind(root);
        handler = new Handler();
    }

    private void showWithAnimation() {
        isShowing = true;
        rootView.setVisibility(View.VISIBLE);
        // A tap on the root skips the remaining wait and hides without animation.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideImmediately();
            }
        });
        Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.scale_in);
        binding.scoreContent.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (handler == null) {
                    return;
                }
                // The three-second auto-hide counts from the end of the scale-in, not from
                // bindScore. Removing first keeps only one pending hide when shows overlap.
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Hides with no animation and cancels the timer; destroy also uses it.
     */
    public void hideImmediately() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);

        binding.likeText.setVisibility(View.GONE);
        binding.talentText.setVisibility(View.GONE);
        binding.longChatText.setVisibility(View.GONE);
        binding.giftText.setVisibility(View.GONE);
        binding.mutualLikeText.setVisibility(View.GONE);

        handler.removeCallbacks(hideRunnable);

        isShowing = false;
    }

    @Override
    public void destroy() {
        hideImmediately();

        rootView = null;

        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        // Cleared only after removeCallbacks, which needs the same Runnable instance to find the
        // pending post.
        hideRunnable = null;

        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet.cancel();
        }
        animatorSet = null;
    }

    public void hideAnimated() {
        if (rootView == null) {
            return;
        }
        // When not showing there is nothing to animate out, so the root is set GONE directly.
        if (isShowing) {
            Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.scale_out);
            binding.scoreContent.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The scale-out can end after destroy, so rootView is checked again before
                    // use.
                    if (rootView == null) {
                        return;
                    }
                    rootView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            rootView.setVisibility(View.GONE);
        }

        // Labels are reset immediately, not when the scale-out ends.
        binding.likeText.setVisibility(View.GONE);
        binding.talentText.setVisibility(View.GONE);
        binding.longChatText.setVisibility(View.GONE);
        binding.giftText.setVisibility(View.GONE);
        binding.mutualLikeText.setVisibility(View.GONE);

        handler.removeCallbacks(hideRunnable);

        isShowing = false;
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideAnimated();
        }
    };

    /**
     * paddingTop is added to the current top padding on every call, so two binds of 20 leave 40
     * extra. Left, right and bottom padding are forced to 0.
     */
    public void bindScore(MatchScore score, int paddingTop) {
        rootView.setPadding(0, rootView.getPaddingTop() + paddingTop, 0, 0);
        binding.totalScoreText.setText(String.valueOf(score.getTotalScore()));
        // Unknown event strings are ignored. A repeated event keeps its label visible, showing the
        // last random pick.
        for (String event : score.getScoreEvent()) {
            switch (event) {
                case "received_like":
                    binding.likeText.setVisibility(View.VISIBLE);
                    // Each event makes a fresh Random and picks any index of its array.
                    binding.likeText.setText(ResourceUtil.getString(likeTexts[new Random().nextInt(likeTexts.length)]));
                    break;
                case "received_talent":
                    binding.talentText.setVisibility(View.VISIBLE);
                    binding.talentText.setText(ResourceUtil.getString(talentTexts[new Random().nextInt(talentTexts.length)]));
                    break;
                case "long_chat":
                    binding.longChatText.setVisibility(View.VISIBLE);
                    binding.longChatText.setText(ResourceUtil.getString(chatTexts[new Random().nextInt(chatTexts.length)]));
                    break;
                case "receive_gift":
                    binding.giftText.setVisibility(View.VISIBLE);
                    // Gifts always get the same fixed label.
                    binding.giftText.setText(ResourceUtil.getString(R.string.ranking_points_labels_gift));
                    break;
                case "mutual_like":
                    binding.mutualLikeText.setVisibility(View.VISIBLE);
                    binding.mutualLikeText.setText(ResourceUtil.getString(mutualLikeTexts[new Random().nextInt(mutualLikeTexts.length)]));
                    break;
            }
        }

        // The summary is shown even when no event matched, with only the total visible.
        showWithAnimation();
    }
}
