/*
 * Shows a score panel after a voice match. showScore makes the root visible, writes the total,
 * reveals one row per recognised score event with a string picked at random from that event's
 * resource array, and plays an enter animation. When that animation ends, a task is posted so
 * hideAnimated runs three seconds later, and a tap on the root hides the panel at once. The shown
 * flag and the pending hideRunnable are shared state, and hideRows clears both, so every hide path
 * also cancels the auto-hide. destroy drops the root, runnable and animator, so late callbacks
 * find null and return.
 */
package com.quasaza.chacha.app.mvp.voice.view;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.MatchScore;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.Random;

public class VoiceScoreView implements BaseVoiceView {
    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.voice_score_count)
    TextView mScoreCount;
    @BindView(R.id.voice_score_like)
    TextView mScoreLikeView;
    @BindView(R.id.voice_score_talent)
    TextView mScoreTalentView;
    @BindView(R.id.voice_score_chat)
    TextView mScoreChatView;
    @BindView(R.id.voice_score_friend)
    TextView mScoreFriendView;
    @BindView(R.id.voice_score_gift)
    TextView mScoreGiftView;
    private View rootView;
    /**
     * Candidate string resource IDs for each score event; showScore picks an index with
     * nextInt(length), so a six-entry array yields an index from 0 to 5, each equally likely.
     */
    private int[] likeTexts = new int[]{2131952016, 2131952017, 2131952018, 2131952019, 2131952020, 2131952021};
    private int[] talentTexts = new int[]{2131952022, 2131952023, 2131952024, 2131952025, 2131952026, 2131952027};
    private int[] chatTexts = new int[]{2131952007, 2131952008, 2131952009, 2131952010};
    private int[] friendTexts = new int[]{2131952011, 2131952012, 2131952013, 2131952014};
    /**
     * True only between showScore and the next hideRows; hideAnimated uses it to choose between
     * playing an exit animation and hiding at once.
     */
    private boolean shown = false;
    private Handler handler;
    /**
     * Auto-hide task posted by showScore; it is kept in a field so removeCallbacks can cancel this
     * same instance.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideAnimated();
        }
    };
    private AnimatorSet animatorSet;

    /**
     * Binds the annotated fields to children of view. The no-argument Handler uses the calling
     * thread's looper, so the constructor must run on a thread that has one, normally the main
     * thread.
     */
    public VoiceScoreView(View view) {
        rootView = view;
        ButterKnife.bind(this,view);
        handler = new Handler();
    }

    /**
     * Hides the panel without animation, and does nothing once destroy has cleared rootView.
     */
    public void hide() {
        if (rootView == null) return;
        rootView.setVisibility(View.GONE);
        hideRows();
    }

    /**
     * Hides every score row and drops any pending auto-hide.
     */
    private void hideRows() {
        mScoreLikeView.setVisibility(View.GONE);
        mScoreFriendView.setVisibility(View.GONE);
        mScoreGiftView.setVisibility(View.GONE);
        mScoreTalentView.setVisibility(View.GONE);
        mScoreChatView.setVisibility(View.GONE);
        // Cancels a pending auto-hide so it cannot fire after the panel was hidden another way.
        handler.removeCallbacks(hideRunnable);
        shown = false;
    }

    @Override
    public void destroy() {
        // hide runs first, while rootView is still set, so the rows are reset and the pending task
        // is removed before the references are dropped.
        hide();
        rootView = null;
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        hideRunnable = null;
        // Listeners are removed before end() so that ending the set runs no end callbacks on a
        // destroyed view.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet.cancel();
        }
        animatorSet = null;
    }

    /**
     * If the panel is shown, starts the exit animation on the content and hides the root only when
     * it ends; otherwise hides the root at once. In both cases hideRows resets the rows and the
     * flag immediately.
     */
    public void hideAnimated() {
        if (rootView == null) return;
        if (shown) {
            Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), 2130772056);
            mContentView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view may have been destroyed while the exit animation was running.
                    if (rootView == null) return;
                    rootView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            rootView.setVisibility(View.GONE);
        }
        hideRows();
    }

    /**
     * Expects rootView to be set, so it must be called before destroy.
     */
    public void showScore(MatchScore matchScore) {
        shown = true;
        rootView.setVisibility(View.VISIBLE);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Tracker.i(v);
                hide();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mScoreCount.setText(String.valueOf(matchScore.getTotalScore()));
        // Each event string turns on its row and unknown strings are ignored. Rows are only reset
        // by hideRows, so a row left visible by an earlier call stays visible. Example: the events
        // mutual_like and receive_gift show the friend row with one of four strings and the gift
        // row with its single fixed string.
        for (String scoreEvent : matchScore.getScoreEvent()) {
            switch (scoreEvent) {
                case "mutual_like" :
                    mScoreFriendView.setVisibility(View.VISIBLE);
                    mScoreFriendView.setText(ResourceUtil.getString(friendTexts[new Random().nextInt(friendTexts.length)]));
                    break;
                case "long_chat" :
                    mScoreChatView.setVisibility(View.VISIBLE);
                    mScoreChatView.setText(ResourceUtil.getString(chatTexts[new Random().nextInt(chatTexts.length)]));
                    break;
                case "receive_gift" :
                    mScoreGiftView.setVisibility(View.VISIBLE);
                    mScoreGiftView.setText(ResourceUtil.getString(2131952015));
                    break;
                case "received_like" :
                    mScoreLikeView.setVisibility(View.VISIBLE);
                    mScoreLikeView.setText(ResourceUtil.getString(likeTexts[new Random().nextInt(likeTexts.length)]));
                    break;
                case "received_talent" :
                    mScoreTalentView.setVisibility(View.VISIBLE);
                    mScoreTalentView.setText(ResourceUtil.getString(talentTexts[new Random().nextInt(talentTexts.length)]));
                    break;
            }
        }
        Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), 2130772045);
        mContentView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (handler == null) return;
                // auto-hide the score panel shortly after it has appeared
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
