/*
 * Keeps one party card in a SwipeAbleView of nearby users, driven by a start and end time read
 * from AppNearbyOptionInformation. The constructor parses the two times and registers a swipe
 * callback. Each refreshPartyCard call removes the card it inserted before, inserts a fresh one at
 * index 0 or 1, and schedules a main-thread message for the next window boundary; that message
 * refreshes again. The swipe callback and refresh share showPartyCard and inPartyTime: disliking
 * the party card stops in-window inserts, and liking a party card outside the window stops
 * swiping.
 */
package com.quasaza.chacha.app.mvp.nearby.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppNearbyOptionInformation;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.nearby.swipe.SwipeAbleView;
import com.quasaza.chacha.app.util.TimeUtil;

import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PartyCardHelper {
    private Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Epoch milliseconds bounding the party window. A failed parse leaves the field at 0, and so
     * does a skipped parse after an earlier failure.
     */
    private long startTime;
    private long endTime;
    private Handler handler;
    private NearbyCardUser partyCard;
    private SwipeAbleView<NearbyCardUser> swipeView;
    /**
     * Cleared when the user dislikes the inserted party card. Nothing in this class sets it back
     * to true, so in-window refreshes stop inserting the card for the life of this helper.
     */
    private boolean showPartyCard = true;
    /**
     * Rewritten by every refresh and read by the like callback, so it reflects the clock at the
     * last refresh, not the current time.
     */
    private boolean inPartyTime = false;
    private AppNearbyOptionInformation optionInformation;
    private SwipeAbleView.swipedCallback swipeCallback = new SwipeAbleView.swipedCallback() {
        @Override
        public void onCardLiked(NearbyCardUser nearbyCardUser) {
            // type 3 is the party card
            if (3 == nearbyCardUser.getType() && !TextUtils.isEmpty(nearbyCardUser.getPartyPic()) && !inPartyTime) {
                // Outside the window, liking a party card that has a picture turns off swiping for
                // the whole view, not just for this card.
                swipeView.setSwipeAble(false);
            }
        }

        @Override
        public void onCardRemoved(int position) {

        }

        @Override
        public void onCardDisliked(NearbyCardUser nearbyCardUser, int position) {
            // Reference comparison, so only the exact instance this helper inserted last counts; a
            // different type 3 card leaves the flag alone.
            if (nearbyCardUser == partyCard) {
                showPartyCard = false;
            }
        }
    };

    public PartyCardHelper(SwipeAbleView<NearbyCardUser> swipeView, AppNearbyOptionInformation optionInformation) {
        this.swipeView = swipeView;
        this.optionInformation = optionInformation;
        Looper looper = Looper.getMainLooper();
        // Bound to the main looper, so timer refreshes run on the UI thread. Any message fetches
        // the current user and refreshes with onResume set to true.
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                logger.debug("handle message");
                CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser currentUser) {
                        refreshPartyCard(currentUser.isHasAvatar(), true);
                    }
                });
            }
        };
        // No zone in the pattern, so the times are read in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            startTime = simpleDateFormat.parse(optionInformation.getStart_at()).getTime();
            endTime = simpleDateFormat.parse(optionInformation.getEnd_at()).getTime();
        } catch (Exception e) {
            logger.error("parse date error", e);
            e.printStackTrace();
        }
        logger.debug("PartyCardHelper mStartDate:{},mEndDate:{}", TimeUtil.formatTime(startTime), TimeUtil.formatTime(endTime));
        swipeView.addSwipedCallback(swipeCallback);
    }

    public void refreshPartyCard(boolean hasAvatar, boolean onResume) {
        logger.debug("refreshPartyCard: hasAvatar = {},pending = {}", hasAvatar, onResume);
        // Drops a pending boundary message, so at most one timer is outstanding after this call.
        handler.removeMessages(0);
        // The previous card is taken off through removeCard and the field is cleared, so
        // insertPartyCard does not log a leftover card.
        if (partyCard != null) {
            swipeView.removeCard(partyCard);
            partyCard = null;
        }
        long currentTime = System.currentTimeMillis();
        // Both bounds are inclusive. Example: with an avatar the card goes to index 0, and without
        // one to index 1. If the user disliked it earlier, no card is inserted.
        if (currentTime >= startTime && currentTime <= endTime) {
            inPartyTime = true;
            if (showPartyCard) {
                NearbyCardUser planCard = createPartyCard(true);
                insertPartyCard(planCard, hasAvatar ? 0 : 1);
            }
        } else {
            inPartyTime = false;
            NearbyCardUser planCard = createPartyCard(false);
            // Outside the window a card is always inserted. Example: hasAvatar true, onResume true
            // and showPartyCard false gives index 1, while onResume false gives index 0.
            insertPartyCard(planCard, (!onResume || showPartyCard) && hasAvatar ? 0 : 1);
        }
        // Example: start 10 minutes ahead gives a delay of 600000 ms, and inside the window the
        // delay runs to endTime. After endTime no message is sent. If both times stayed 0, the
        // else branch inserts a card and no timer is set.
        if (currentTime < startTime) {
            handler.sendEmptyMessageDelayed(0, startTime - currentTime);
        } else if (currentTime < endTime) {
            handler.sendEmptyMessageDelayed(0, endTime - currentTime);
        }
    }

    /**
     * Builds a type 3 card whose picture is the option's image URL.
     */
    private NearbyCardUser createPartyCard(boolean isPlanned) {
        NearbyCardUser nearbyCardUser = new NearbyCardUser();
        nearbyCardUser.setType(3);
        nearbyCardUser.setPartyPic(optionInformation.getImageUrl());
        return nearbyCardUser;
    }

    private void insertPartyCard(NearbyCardUser card, int index) {
        if (partyCard != null) {
            logger.error("add but not clear: bean = {}", partyCard);
        }
        // Kept for the next removeCard in refreshPartyCard and for the identity check in
        // onCardDisliked.
        partyCard = card;
        swipeView.insertCard(partyCard, index);
        logger.debug("insertPartyCard:{};index = {}", card, index);
    }

    public boolean isInPartyTime() {
        return inPartyTime;
    }
}
