/*
 * Shows a profile card for the first user of a match. bindMatch stores the match and user, fills
 * the card's texts and icons, and makes a tap on the card hide it with an animation. The root
 * starts hidden; showWithAnimation and hideWithAnimation toggle it while animating the inner card,
 * and hide switches it off at once. After destroy drops the root view, hide and hideWithAnimation
 * return early.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.animation.AnimatorSet;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 匹配用户的资料卡片
 */
public class MatchUserProfileView implements BaseDiscoverView {
    private Logger logger = LoggerFactory.getLogger(getClass());

    @BindView(2131363892)
    TextView mOneUserName;

    @BindView(2131363890)
    TextView mMatchReceiveUserAge;
    @BindView(2131362479)
    ImageView mMatchReceiveUserLgbtq;
    @BindView(2131362478)
    ImageView mMatchReceiveUserCountryFlag;
    @BindView(2131363891)
    TextView mMatchReceiveUserCountry;
    @BindView(2131362480)
    ImageView mMatchReceiveEventTagIcon;
    @BindView(2131363893)
    TextView mMatchReceiveEventTagName;
    @BindView(2131362759)
    LinearLayout mMatchReceiveEventTagContent;
    @BindView(2131362481)
    ImageView mMatchReceiveTopicTagIcon;
    @BindView(2131363894)
    TextView mMatchReceiveTopicTagName;
    @BindView(2131362760)
    LinearLayout mMatchReceiveTopicTagContent;
    @BindView(2131362157)
    FrameLayout mMatchReceiveTag;
    @BindView(2131361958)
    CardView mCardContent;

    @BindView(2131363895)
    TextView mSpecialTip;
    @BindView(2131362482)
    ImageView mVipIcon;

    private View view;

    /**
     * Taken from the match's room in bindMatch, and the source of the displayed fields.
     */
    private OtherUserWrapper userWrapper;
    /**
     * Passed to getCountryOrCity when the location text is built.
     */
    private OldUser user;

    private OldMatch match;
    /**
     * Only ended and released in destroy.
     */
    private AnimatorSet animatorSet;

    public MatchUserProfileView(View view) {
        this.view = view;
        // Hidden before binding, so the card appears only through showWithAnimation.
        view.setVisibility(View.GONE);
        ButterKnife.bind(this, view);
    }

    /**
     * Requires bindMatch to have set userWrapper. The name gets a trailing comma because the age
     * follows it, and the tag area and special tip always end up hidden here.
     */
    private void bindUser() {
        mSpecialTip.setVisibility(View.GONE);
        mOneUserName.setText(userWrapper.getAvailableName() + ",");
        // When isNoVipAge() is true, the age text is cleared.
        if (!userWrapper.isNoVipAge()) {
            mMatchReceiveUserAge.setText(userWrapper.getAge() + "");
        } else {
            mMatchReceiveUserAge.setText("");
        }
        // The gender icon sits to the right of the age text and is set even when the age is
        // cleared.
        mMatchReceiveUserAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, userWrapper.getGenderIconSelected(), 0);
        // The extra icon is visible only when the gender option is exactly "L".
        mMatchReceiveUserLgbtq.setVisibility("L".equals(userWrapper.getOldMatchUser().getGenderOption()) ?
                View.VISIBLE : View.GONE);

        String vipIcon = userWrapper.getOldMatchUser().getVipIcon();
        // An empty or null VIP icon URL hides the image; otherwise the image is loaded from it.
        if (TextUtils.isEmpty(vipIcon)) {
            mVipIcon.setVisibility(View.GONE);
        } else {
            mVipIcon.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().load(mVipIcon, vipIcon);
        }

        mMatchReceiveUserCountryFlag.setImageResource(userWrapper.getCountryFlag());
        // The leading space separates the text from the flag.
        mMatchReceiveUserCountry.setText(" " + userWrapper.getCountryOrCity(user));
        mMatchReceiveTag.setVisibility(View.GONE);
    }

    public void hide() {
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Runs the hiding animation on the inner card and hides the root only when it ends.
     */
    public void hideWithAnimation() {
        if (view == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), 2130772030);
        mCardContent.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // destroy may clear view while the animation is still running.
                if (view == null) {
                    return;
                }
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void showWithAnimation() {
        // The root is made visible before the card animates, so that the animation can be seen.
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), 2130772029);
        mCardContent.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void destroy() {
        hide();
        view = null;
        // Listeners are removed before end() so that ending calls none of them; the set is then
        // ended, cancelled and released.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet.cancel();
        }
        animatorSet = null;
    }

    public void bindMatch(OldMatch match, OldUser user) {
        // Binding the same match object again does nothing; an equal but distinct object is bound
        // again.
        if (match == this.match) {
            return;
        }
        this.user = user;
        this.match = match;
        userWrapper = this.match.getMatchRoom().getFirstMatchUserWrapper();
        bindUser();
        // The lambda parameter is the tapped root view, and it shadows the field.
        view.setOnClickListener(view -> {
            onProfileClick(view);
        });
    }

    private void onProfileClick(View view) {
        // The tracker is told of the click before the double-click check, so ignored taps are
        // still reported.
        Tracker.i(view);
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        hideWithAnimation();
    }
}
