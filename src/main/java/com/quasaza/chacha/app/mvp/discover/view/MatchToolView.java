/*
 * Drives the tool bar shown over a connected match. It shows or hides the smile, scream,
 * two-person request, chat and pair-invite widgets, and it forwards taps to a MatchToolCallback
 * set by the owner. showWithMatchConnected stores the current OldMatch and its conversation, which
 * canRequestTwoP, the pair handling and the analytics later read. hideWithMatchDisconnected and
 * resetTwoP take that state back down. Timed changes run on one Handler (the delayed smile reveal
 * and the tip auto-hides), plus a CountDownTimer that fills the progress ring during a two-person
 * request. release cancels all of these and drops the root view, so it must be the last call.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.debug.log.DebugLog;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.c.InviteSentEvent;
import com.quasaza.chacha.app.d.MatchDescriptionFormatter;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.MatchTag;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.discover.helper.AnimationHelper;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.EventTracker2;
import com.quasaza.chacha.app.util.MatchUtil;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.PreferenceHelper;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchToolView implements Releasable {
    private static final Logger logger = LoggerFactory.getLogger(MatchToolView.class);
    @BindView(R.id.btn_discover_smile)
    ImageButton mSendSmileBtn;
    @BindView(R.id.btn_discover_scream)
    ImageButton mSendScreamBtn;
    @BindView(R.id.btn_discover_twop)
    ImageButton mTwopBtn;
    @BindView(R.id.textview_discover_tool_video_filter)
    TextView mVideoFilterTextView;
    @BindView(R.id.tv_discover_tool_tips)
    TextView mTipTextView;
    @BindView(R.id.tv_pair_ok)
    TextView mPairOk;
    @BindView(R.id.tv_gender_match_tips)
    TextView mGenderTextView;
    @BindView(R.id.btn_discover_video_filter)
    View mVideoFilterBtn;
    @BindView(R.id.btn_discover_chat)
    View mMatchChatBtn;
    @BindView(R.id.ll_pair_match_tips)
    View mPairTipsView;
    @BindView(R.id.pair_progress_bar)
    DonutProgress mProgress;

    private OldMatch oldMatch;
    private CombinedConversationWrapper combinedConversation;
    private View rootView;
    private MatchToolCallback callback;
    private boolean isFriend;

    /**
     * Set on the first onVideoFilterDataPrepared and never cleared here. show() replays that
     * method while this is true, so the collapsed filter layout survives a hide and show.
     */
    private boolean isVideoFilterDataPrepared = false;

    CountDownTimer countDownTimer;
    /**
     * Ring percentage. Each timer tick adds 3, so about 30 one-second ticks reach roughly 90
     * before onFinish sets it to 100.
     */
    int progressCount = 0;
    /**
     * Static, so every instance shares it. onPairOkClicked sets it to 1 when an invite is
     * accepted.
     */
    public static int pairAcceptState = 0;
    /**
     * The latest invite from onPairReceived. onPairOkClicked forwards an acceptance only while
     * this is non-null.
     */
    InviteSentEvent pairInfo;

    /**
     * Posted by showWithMatchConnected after a configured delay. The button becomes visible in
     * every case, but the shake plays only if the bar is still visible.
     */
    private Runnable showSmileRunnable = new Runnable() {
        @Override
        public void run() {
            mSendSmileBtn.setVisibility(View.VISIBLE);
            if (rootView.getVisibility() == View.VISIBLE) {
                Animation shakeAnimation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.shake_send_smile_btn);
                mSendSmileBtn.startAnimation(shakeAnimation);
            }
        }
    };
    private Handler handler;

    public MatchToolView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        // Created on the constructing thread, which must have a Looper. Every delayed runnable and
        // timer callback below runs on that thread.
        handler = new Handler();
    }

    public void setCallback(MatchToolCallback callback) {
        this.callback = callback;
    }

    @OnClick
    public void onChatBtnClicked(View view) {
        if (callback != null) {
            // Taps that MatchUtil.shouldIgnoreClick rejects are dropped, on top of the listener's
            // own debounce.
            if (!MatchUtil.shouldIgnoreClick()) {
                callback.onChatClicked();
            }
        }
    }

    @OnClick
    public void onPairOkClicked(View view) {
        if (callback != null) {
            if (pairInfo != null) {
                // The state is recorded before the callback runs, and the tips are hidden only
                // after onPairOk returns.
                pairAcceptState = 1;
                callback.onPairOk(pairInfo);
                mPairTipsView.setVisibility(View.GONE);
            }
        }

        // This runs whether or not the accept was forwarded. It needs the whole chain down to the
        // relation user, because every link is dereferenced below.
        if (oldMatch != null && oldMatch.getMatchRoom() != null
                && oldMatch.getMatchRoom().getFirstMatchUserWrapper() != null
                && oldMatch.getMatchRoom().getFirstMatchUserWrapper().getRelationUserWrapper() != null
                && oldMatch.getMatchRoom().getFirstMatchUserWrapper().getRelationUserWrapper().getRelationUser() != null) {
            String accept_type = "";
            // Maps the relation source to an event label: 0 gives accept_holla, 1 gives
            // accept_contacts and 2 gives accept_fb. Any other value keeps the empty string.
            switch (oldMatch.getMatchRoom().getFirstMatchUserWrapper().getRelationUserWrapper().getRelationUser().getSource()) {
                case 0:
                    accept_type = "accept_holla";
                    break;
                case 1:
                    accept_type = "accept_contacts";
                    break;
                case 2:
                    accept_type = "accept_fb";
                    break;
                default:
                    break;
            }
            EventTracker2.trackFirstEvent("IS_FIRST_ACCEPT_MATCH", "accept_match", accept_type);
        }

    }

    public void setPairTipsVisible(boolean visible) {
        if (visible) {
            mPairTipsView.setVisibility(View.VISIBLE);
        } else {
            mPairTipsView.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onTwoPBtnClicked() {
        // Only friends may request. Otherwise the tap shows the tip text for 3 seconds.
        if (canRequestTwoP()) {
            if (callback != null) {
                if (oldMatch != null) {
                    // The ring is reset and swapped in for the button before the timer starts, so
                    // the hidden button cannot be tapped to start a second timer.
                    progressCount = 0;
                    mProgress.setProgress(progressCount);

                    this.mTwopBtn.setVisibility(View.GONE);
                    this.mProgress.setVisibility(View.VISIBLE);

                    // Runs 30050 ms and ticks every 1000 ms. The reference is kept so resetTwoP,
                    // hideWithMatchDisconnected and release can cancel it.
                    countDownTimer = new CountDownTimer(30050, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            progressCount += 3;
                            mProgress.setProgress(progressCount);
                        }

                        @Override
                        public void onFinish() {
                            // On expiry the ring is set to full and the button comes back. The
                            // ring stays visible until resetTwoP, showWithMatchConnected or a
                            // disconnect hides it.
                            mProgress.setProgress(100.0F);
                            mTwopBtn.setVisibility(View.VISIBLE);
                        }
                    }.start();

                    // The request carries the first match user's uid and the match's channel name.
                    callback.onRequestMatch(oldMatch.getMatchRoom().getFirstMatchUserWrapper().getUid(), oldMatch.getChannelName());
                    if (oldMatch != null && oldMatch.getMatchRoom() != null
                            && oldMatch.getMatchRoom().getFirstMatchUserWrapper() != null
                            && oldMatch.getMatchRoom().getFirstMatchUserWrapper().getRelationUserWrapper() != null
                            && oldMatch.getMatchRoom().getFirstMatchUserWrapper().getRelationUserWrapper().getRelationUser() != null) {
                        String type = "";
                        // Uses the same source mapping as acceptance, with request_ labels.
                        switch (oldMatch.getMatchRoom().getFirstMatchUserWrapper().getRelationUserWrapper().getRelationUser().getSource()) {
                            case 0:
                                type = "request_holla";
                                break;
                            case 1:
                                type = "request_contacts";
                                break;
                            case 2:
                                type = "request_fb";
                                break;
                            default:
                                break;
                        }
                        EventTracker2.trackFirstEvent("IS_FIRST_REQUEST_MATCH", "request_match", type);
                    }

                }
            }
        } else {
            // Acts only when the tip is hidden, so repeated taps while it shows do not extend its
            // 3 seconds. removeCallbacks keeps at most one hide pending.
            if (mTipTextView.getVisibility() == View.GONE) {
                this.mTipTextView.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideTipRunnable);
                handler.postDelayed(hideTipRunnable, 3000);
            }
        }
    }


    @OnClick
    public void onScreamBtnClicked(View view) {
        if (!MatchUtil.shouldIgnoreClick()) {
            // The button disables itself and shows the shocked face, so it sends one scream per
            // match. showWithMatchConnected makes it clickable again.
            AnimationHelper.playScreamAnimation(view);
            mSendScreamBtn.setClickable(false);
            mSendScreamBtn.setImageResource(R.drawable.icon_face_shock);
            if (callback != null) {
                callback.onScreamClicked();
            }
            // Logged with the button action, while onScreamAppears logs the same event with the
            // detect action.
            EventTracker.getInstance().trackEvent("hollaween_scream_send", "action", "button");
            EventTracker.getInstance().trackEventValue("hollaween_scream_send", 1.0);
        }
    }


    @OnClick
    public void onSmileBtnClicked(View view) {
        if (callback != null) {
            if (!MatchUtil.shouldIgnoreClick()) {
                callback.onSmileClicked();
            }
        }
    }

    @OnClick
    public void onVideoFilterClicked(View view) {
        logger.debug("onVideoFilterClicked isClickable={}", view.isClickable());
        if (callback != null) {
            callback.onVideoFilterClicked();
        }
    }

    /**
     * Tapping the tips text does the same as the filter button.
     */
    @OnClick
    public void onVideoFilterTipsClicked(View view) {
        if (callback != null) {
            callback.onVideoFilterClicked();
        }
    }

    public void show() {
        logger.debug("show");
        rootView.setVisibility(View.VISIBLE);
        // The two-person button is always hidden here. showWithMatchConnected decides whether to
        // reveal it.
        mTwopBtn.setVisibility(View.GONE);
        if (isVideoFilterDataPrepared) {
            onVideoFilterDataPrepared();
        }
    }

    public void hide() {
        logger.debug("hide");
        rootView.setVisibility(View.INVISIBLE);
    }

    public void hideVideoFilterTips(boolean hide) {
        logger.debug("hideVideoFilterTips({})", hide);
        // Stores the inverse of the argument, so true records that the tips should no longer show.
        // The text view is hidden in both cases.
        PreferenceHelper.getInstance().putBoolean("SHOULD_SHOW_VIDEO_FILTER_TIPS", !hide);
        mVideoFilterTextView.setVisibility(View.GONE);
    }

    /**
     * Collapses the bar to the filter entry. It hides the action buttons and pair tips, stops the
     * smile shake and cancels a pending smile reveal.
     */
    public void onVideoFilterDataPrepared() {
        logger.debug("onVideoFilterDataPrepared");
        isVideoFilterDataPrepared = true;

        PreferenceHelper.getInstance().getBoolean("SHOULD_SHOW_VIDEO_FILTER_TIPS", false).booleanValue();

        mTwopBtn.setVisibility(View.GONE);
        mSendSmileBtn.setVisibility(View.GONE);
        mSendScreamBtn.setVisibility(View.GONE);
        mMatchChatBtn.setVisibility(View.GONE);
        mSendSmileBtn.clearAnimation();
        mPairTipsView.setVisibility(View.GONE);
        handler.removeCallbacks(showSmileRunnable);
    }

    public void showWithMatchConnected(OldMatch oldMatch, MatchTag matchTag, OldUser oldUser) {
        this.oldMatch = oldMatch;
        // Expects a non-null match that has a first match user. canRequestTwoP checks this
        // conversation.
        this.combinedConversation = this.oldMatch.getMatchRoom().getFirstMatchUserWrapper().getCombinedConversationWrapper();
        logger.debug("showWithMatchConnected mIsVideoFilterDataPrepared={}", isVideoFilterDataPrepared);

        rootView.setVisibility(View.VISIBLE);
        // Re-enables a scream button that a scream in the previous match disabled.
        mSendScreamBtn.setClickable(true);
        // With a tag, the Hollaween flag picks the scream button over the smile button. Without a
        // tag, the smile button is reset and shown later by showSmileRunnable, and the two-person
        // button appears only for a non-null user who is not banned.
        if (matchTag != null) {
            if (matchTag.isHollaween()) {
                mSendScreamBtn.setVisibility(View.VISIBLE);
                mSendSmileBtn.setVisibility(View.GONE);
            } else {
                mSendScreamBtn.setVisibility(View.GONE);
                mSendSmileBtn.setVisibility(View.VISIBLE);
            }
        } else {
            mSendSmileBtn.setVisibility(View.GONE);

            if (mSendSmileBtn.getVisibility() != View.VISIBLE) {
                mSendSmileBtn.setVisibility(View.GONE);
                mSendSmileBtn.setImageResource(R.drawable.selector_common_smile);
                mSendSmileBtn.setClickable(true);
                mSendSmileBtn.setSelected(false);
                // The delay comes from MatchDescriptionFormatter. hideWithMatchDisconnected,
                // onVideoFilterDataPrepared, resetTwoP and release each cancel it.
                handler.postDelayed(showSmileRunnable, MatchDescriptionFormatter.getInstance().getSmileShowDelay());

                if (oldUser != null && !oldUser.isBanned()) {
                    mTwopBtn.setVisibility(View.VISIBLE);
                } else {
                    mTwopBtn.setVisibility(View.GONE);
                }

            }
        }
        // Chat always shows for a connected match. A ring or tip left over from an earlier match
        // is cleared.
        mMatchChatBtn.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        mTipTextView.setVisibility(View.GONE);
    }


    /**
     * Undoes showWithMatchConnected and also records the video filter tips as dismissed. The timer
     * is cancelled but kept, while release also nulls it.
     */
    public void hideWithMatchDisconnected() {
        logger.debug("hideWithMatchDisconnected");
        hide();
        hideVideoFilterTips(true);
        mSendSmileBtn.setVisibility(View.GONE);
        mTwopBtn.setVisibility(View.GONE);
        mPairTipsView.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        mTipTextView.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        handler.removeCallbacks(showSmileRunnable);
    }


    public void onSmileAppears() {
        logger.debug("onSmileAppears");
        // The selected flag keeps a repeated smile event from reapplying. showWithMatchConnected
        // clears the flag for the next match.
        if (!mSendSmileBtn.isSelected()) {
            mSendSmileBtn.setClickable(false);
            mSendSmileBtn.setSelected(true);
            mSendSmileBtn.setImageResource(R.drawable.icon_common_yellow_smile);
        }
    }


    /**
     * Applies the same visual change as tapping the scream button, for a detected scream. The
     * callback is not called.
     */
    public void onScreamAppears() {
        logger.debug("onScreamAppears");
        DebugLog.print("onScreamAppears");
        AnimationHelper.playScreamAnimation(mSendScreamBtn);
        mSendScreamBtn.setClickable(false);
        mSendScreamBtn.setImageResource(R.drawable.icon_face_shock);
        EventTracker.getInstance().trackEvent("hollaween_scream_send", "action", "detect");
        EventTracker.getInstance().trackEventValue("hollaween_scream_send", 1.0);
    }

    public ImageButton getSmileButton() {
        return mSendSmileBtn;
    }

    /**
     * True when the stored conversation's relation user is a friend, or after setFriend(true).
     * Since && binds tighter than ||, isFriend alone is enough.
     */
    private boolean canRequestTwoP() {
        return combinedConversation != null && combinedConversation.getRelationUser().isFriendWithCurrentUser()
                || isFriend;
    }

    /**
     * Stores the invite, shows the tips and schedules them to hide.
     */
    public void onPairReceived(InviteSentEvent pairInfo) {
        this.pairInfo = pairInfo;
        DebugLog.print(this.pairInfo);
        mPairTipsView.setVisibility(View.VISIBLE);

        if (oldMatch != null) {
            if (oldMatch.getMatchRoom().getFirstMatchUserWrapper().isMale()) {
                mGenderTextView.setText(ResourceUtils.getString(R.string.match_friend_pair_receive_des));
            } else {
                mGenderTextView.setText(ResourceUtils.getString(R.string.match_friend_pair_receive_des));
            }
        }

        // Drops an earlier pending hide, so only the newest invite's deadline applies.
        handler.removeCallbacks(hidePairTipsRunnable);
        // the pair tips hide themselves 30 seconds after the invite's time
        if (pairInfo.getTimestamp() + 30 * 1000 - System.currentTimeMillis() > 0) {
            // Example: an invite stamped 12 s ago gives an 18000 ms delay. For an invite older
            // than 30 s nothing is posted, so the tips stay until something else hides them.
            handler.postDelayed(hidePairTipsRunnable, pairInfo.getTimestamp() + 30 * 1000 - System.currentTimeMillis());
        }
    }

    /**
     * Puts the two-person control back to idle: button visible, timer stopped, ring emptied and
     * hidden, pair tips hidden.
     */
    public void resetTwoP() {
        progressCount = 0;
        mTwopBtn.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mProgress.setProgress(progressCount);
        mProgress.setVisibility(View.GONE);

        if (mPairTipsView.getVisibility() == View.VISIBLE) {
            mPairTipsView.setVisibility(View.GONE);
        }

        // Passing null removes every pending runnable on this handler, including the smile reveal
        // and both tip hides.
        handler.removeCallbacksAndMessages(null);
    }


    public void hidePairTips() {
        mPairTipsView.setVisibility(View.GONE);
    }

    /**
     * Fires 3 seconds after a rejected two-person tap. It hides the tip only if the bar is still
     * visible.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (rootView.getVisibility() == View.VISIBLE) {
                mTipTextView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Fires at the invite's deadline. As with the tip, it hides the pair tips only if the bar is
     * still visible.
     */
    private Runnable hidePairTipsRunnable = new Runnable() {
        @Override
        public void run() {
            if (rootView.getVisibility() == View.VISIBLE) {
                mPairTipsView.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Cancels and drops the timer and removes all three runnables, then nulls showSmileRunnable
     * and rootView. No method that uses either may be called afterward.
     */
    @Override
    public void release() {
        progressCount = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        handler.removeCallbacks(showSmileRunnable);
        handler.removeCallbacks(hideTipRunnable);
        handler.removeCallbacks(hidePairTipsRunnable);
        showSmileRunnable = null;
        rootView = null;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    /**
     * onRequestMatch receives the first match user's uid and the channel name. onPairOk receives
     * the invite being accepted.
     */
    public interface MatchToolCallback {
        void onChatClicked();

        void onScreamClicked();

        void onSmileClicked();

        void onVideoFilterClicked();

        void onRequestMatch(int requestId, String channelName);

        void onPairOk(InviteSentEvent pairInfo);
    }
}
