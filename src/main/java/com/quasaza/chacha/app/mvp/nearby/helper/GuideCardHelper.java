/*
 * Inserts guide cards into a swipeable card stack to prompt the user to fix their profile.
 * onUserChanged sorts the user into a type, and applyType then removes any current guide card.
 * applyType also attaches or detaches the swipe callback, and either places a first card or starts
 * a countdown. The callback watches dislikes: it opens profile editing, logs analytics, and
 * schedules the next guide card. Scheduling uses the stored swipe count, the remote threshold and
 * the number of available cards. Only one guide card is tracked at a time, through guideCard.
 */
package com.quasaza.chacha.app.mvp.nearby.helper;

import android.text.TextUtils;
import android.view.View;

import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.UserPicture;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.mvp.nearby.swipe.SwipeAbleView;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.RandomUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.widget.swipecard.swipe.CardConfigConstant;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GuideCardHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(GuideCardHelper.class);

    // user types for guiding: 0 nothing to guide, 1 no avatar, 2 avatar without a real face, 3 incomplete profile
    private int currentType = 0;
    /**
     * Cards left before the next profile guide for type 3; it is -1 until resetCountdown first
     * runs.
     */
    private int cardsUntilGuide = -1;
    /**
     * Index of the profile item offered last, so nextGuideInfo rotates through items instead of
     * repeating the first missing one.
     */
    private int lastInfoIndex = -1;
    private int swipeLimit = 3;
    private NearbyCardUser guideCard;
    private SwipeAbleView<NearbyCardUser> swipeView;
    private OldUser user;
    /**
     * Read once when the helper is built and never reassigned afterwards.
     */
    private long remoteThreshold = FirebaseRemoteConfigHelper.getInstance().getGuideSwipeThreshold();

    public GuideCardHelper(SwipeAbleView<NearbyCardUser> view) {
        swipeView = view;
    }

    public void onUserChanged(OldUser user, boolean force) {
        if (user == null) {
            return;
        }

        this.user = user;
        int type = getUserType(user);
        LOGGER.debug("UserTypeForGuide is :" + type);
        // Reapplying only on a type change avoids removing and reinserting the guide card on every
        // user update; force reapplies anyway.
        if (force || type != currentType) {
            applyType(type);
            currentType = type;
        }
    }

    private void applyType(int type) {
        clearGuideCard();

        // Type 0 detaches the callback, so later dislikes neither count down nor add guide cards.
        if (type == 0) {
            swipeView.removeSwipedCallback(swipeCallback);
            return;
        } else {
            swipeView.addSwipedCallback(swipeCallback);
        }

        switch (type) {
            case 1:
                showGuideCard(createGuideCard(GuideCardInfo.no_avatar), 0);
                break;
            case 2:
                int swipeTimes = SwipeTimesHelper.getInstance().getSwipeTimes();
                // Example with a threshold of 10 and swipeLimit 3. At 12 swipes the card goes on
                // top at once. At 1 swipe with 4 cards, 1 + 4 >= 3 puts it at position 2. At 5
                // swipes nothing is added here, and placement is left to the callback.
                if (swipeTimes >= remoteThreshold) {
                    showGuideCard(createGuideCard(GuideCardInfo.no_real_face), 0);
                } else if (swipeTimes <= swipeLimit) {
                    int canSwipeCount = getAvailableCardCount();
                    if (swipeTimes + canSwipeCount >= swipeLimit) {
                        showGuideCard(createGuideCard(GuideCardInfo.no_real_face), swipeLimit - swipeTimes);
                    }
                }
                break;
            case 3:
                // Profile guides are not placed at once: the callback first counts down from a
                // random value in the 5 to 10 range.
                resetCountdown();
                break;
        }
    }

    private void clearGuideCard() {
        if (guideCard != null) {
            swipeView.removeCard(guideCard);
            guideCard = null;
        }
    }

    private NearbyCardUser createGuideCard(GuideCardInfo info) {
        NearbyCardUser bean = new NearbyCardUser();
        // type 2 marks a guide card
        bean.setType(2);
        bean.setGuideCardInfo(info);
        return bean;
    }

    // picks the next missing profile item, starting after the last one shown
    private GuideCardInfo nextGuideInfo() {
        // The cases have no break, so one pass falls through every check from the start index up
        // to 4. Index 5 matches no case and just advances the loop. Example: lastInfoIndex 1
        // starts at 2, checking Instagram, job and introduction, and later wraps to pictures.
        // Returns null when nothing is missing.
        int first = lastInfoIndex + 1;
        int total = 6;

        for (int i = 0; i < total; i++) {
            switch ((first + i) % total) {
                case 0:
                    if (countPictures(user) <= 1) {
                        lastInfoIndex = 0;
                        return GuideCardInfo.more_pic;
                    }
                case 1:
                    if (TextUtils.isEmpty(user.getEducation())) {
                        lastInfoIndex = 1;
                        return GuideCardInfo.school;
                    }
                case 2:
                    if (TextUtils.isEmpty(user.getInstagramId())) {
                        lastInfoIndex = 2;
                        return GuideCardInfo.ins;
                    }
                case 3:
                    if (TextUtils.isEmpty(user.getJob())) {
                        lastInfoIndex = 3;
                        return GuideCardInfo.job;
                    }
                case 4:
                    if (TextUtils.isEmpty(user.getIntroduction())) {
                        lastInfoIndex = 4;
                        return GuideCardInfo.about_me;
                    }
            }
        }

        return null;
    }

    private int getUserType(OldUser user) {
        if (!user.isHasAvatar()) {
            return 1;
        }

        // A faceless avatar counts only while no avatar check is marked pending in preferences.
        if (!user.isFaceInAvatar() && !SharedPrefUtils.getInstance().getBoolean("WAITE_AVATAR_CHECK", false)) {
            return 2;
        }

        if (needsProfileGuide(user)) {
            return 3;
        }

        return 0;
    }

    private boolean needsProfileGuide(OldUser user) {
        return countPictures(user) <= 1
                || TextUtils.isEmpty(user.getEducation())
                || TextUtils.isEmpty(user.getInstagramId())
                || TextUtils.isEmpty(user.getJob())
                || TextUtils.isEmpty(user.getIntroduction());
    }

    private static int countPictures(OldUser user) {
        // The picture list is stored as a JSON string. A null parse result counts as zero
        // pictures, so the user is treated as needing more pictures.
        Type type = new TypeToken<List<UserPicture>>() {}.getType();

        List<UserPicture> pictures = GsonConverter.fromJson(user.getPictureList(), type);
        if (pictures == null) {
            return 0;
        }

        return pictures.size();
    }

    private int getAvailableCardCount() {
        // Positions computed from this never exceed the visible-card limit.
        return Math.min(swipeView.getCardsSize(), CardConfigConstant.MAX_VISIBLE_CARDS);
    }

    private void showGuideCard(NearbyCardUser bean, int position) {
        // Callers clear the previous card first. If one is still tracked here, it is logged and
        // its reference overwritten.
        if (guideCard != null) {
            LOGGER.error("add but not clear: bean = {}", guideCard);
        }

        guideCard = bean;
        swipeView.insertCard(bean, position);
    }

    private void resetCountdown() {
        cardsUntilGuide = RandomUtil.nextIntInRange(5, 10);
    }

    private SwipeAbleView.swipedCallback swipeCallback = new SwipeAbleView.swipedCallback() {

        @Override
        public void onCardLiked(NearbyCardUser bean) {
            // A liked no-avatar guide card locks swiping. A no-real-face card locks it only once
            // the swipe count reaches the remote threshold.
            if (bean.getType() == 2) {
                if (bean.getGuideCardInfo() != null) {
                    if (bean.getGuideCardInfo().equals(GuideCardInfo.no_avatar)) {
                        swipeView.setSwipeAble(false);
                    } else if (bean.getGuideCardInfo().equals(GuideCardInfo.no_real_face)) {
                        if (SwipeTimesHelper.getInstance().getSwipeTimes() >= remoteThreshold) {
                            swipeView.setSwipeAble(false);
                        }
                    }
                }
            }
        }

        @Override
        public void onCardDisliked(NearbyCardUser bean, int index) {
            if (bean != null && bean.getType() == 2 && bean.getGuideCardInfo() != null) {
                switch (bean.getGuideCardInfo()) {
                    case no_real_face:
                        // Index 8 opens profile editing with a source tag, while index 4 only logs
                        // a close.
                        if (index == 8) {
                            ActivityUtil.openEditProfile(((View) swipeView).getContext(), "guide_avatar_unreal");
                            AnalyticsUtil.getInstance().logEventWithParam("GUIDE_AVATAR_UNREAL", "action", "edit_profile");
                        } else if (index == 4) {
                            AnalyticsUtil.getInstance().logEventWithParam("GUIDE_AVATAR_UNREAL", "action", "close_guide");
                        }
                        break;
                    case no_avatar:
                        if (index == 8) {
                            ActivityUtil.openEditProfile(((View) swipeView).getContext(), "guide_avatar_empty");
                        }
                        break;
                    default:
                        if (index == 8) {
                            ActivityUtil.openEditProfile(((View) swipeView).getContext(), "guide_nearby");
                            AnalyticsUtil.getInstance().logEventWithParam("GUIDE_NEARBY_PROFILE", "action", "edit_profile");
                        } else if (index == 4) {
                            AnalyticsUtil.getInstance().logEventWithParam("GUIDE_NEARBY_PROFILE", "action", "close_guide");
                        }
                }
            }

            // While a guide card is pending, nothing new is scheduled. Swiping that card away
            // clears it and, for type 3, restarts the countdown.
            if (guideCard != null) {
                if (guideCard == bean) {
                    guideCard = null;

                    if (currentType == 3) {
                        resetCountdown();
                    }
                }
                return;
            }

            int canSwipeCount = getAvailableCardCount();

            if (currentType == 2) {
                // Example with 4 cards and a threshold of 10: at 6 swipes, 6 + 4 >= 10 inserts the
                // card at position 4. At 1 swipe and a limit of 3, 1 + 4 is neither 10 nor 3, so
                // nothing is added.
                if (SwipeTimesHelper.getInstance().getSwipeTimes() + canSwipeCount >= remoteThreshold || SwipeTimesHelper.getInstance().getSwipeTimes() + canSwipeCount == swipeLimit) {
                    GuideCardHelper.this.showGuideCard(createGuideCard(GuideCardInfo.no_real_face), canSwipeCount);
                }
            } else if (currentType == 3) {
                // Each dislike outside a pending guide lowers the countdown. Once it is no larger
                // than the card count, the next missing item is inserted at that depth. Example: 7
                // with 4 cards reaches 4 after three dislikes.
                cardsUntilGuide--;
                if (cardsUntilGuide <= canSwipeCount) {
                    GuideCardHelper.this.showGuideCard(createGuideCard(nextGuideInfo()), canSwipeCount);
                }
            }


        }

        @Override
        public void onCardRemoved(int index) {

        }
    };

    /**
     * Each entry holds string resource ids for title, description and button, plus a picture
     * resource id. The strings are resolved once, when the enum constants are initialised.
     */
    public enum GuideCardInfo {
        no_avatar(2131951964, 2131951963, 2131951955, 2131231826),
        no_real_face(2131951966, 2131951965, 2131951955, 2131231826),
        more_pic(2131951962, 2131951961, 2131951954, 2131231829),
        school(2131951968, 2131951967, 2131951953, 2131231830),
        ins(2131951960, 2131951959, 2131951958, 2131231828),
        job(2131951957, 2131951956, 2131951953, 2131231827),
        about_me(2131951952, 2131951951, 2131951953, 2131231825);

        public String tittle;
        public String des;
        public String btn;
        public int pic_res;

        GuideCardInfo(int titleRes, int desRes, int btnRes, int pic_res) {
            tittle = ResourceUtil.getString(titleRes);
            des = ResourceUtil.getString(desRes);
            btn = ResourceUtil.getString(btnRes);
            this.pic_res = pic_res;
        }
    }
}
