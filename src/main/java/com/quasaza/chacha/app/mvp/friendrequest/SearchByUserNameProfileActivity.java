/*
 * Shows a searched user's profile as an overlay and switches its bottom controls between accept,
 * friend and pending modes. onCreate reads the FriendSearch parcelable, builds a
 * FriendRequestPresenter2 around it with this activity as its ProfileView, fills the profile views
 * and calls applyStatus. The unfriend and pending flows run as chained alpha and translate
 * animations on mOtherLayout, mUnfriend, mOtherMessage and mNeedPay. isNormalState and
 * isNeedPayShown record which flow is on screen, so the shared confirm buttons and the message
 * button know which action to take. Each slide forward in a flow has a matching reverse slide, so
 * the layout ends back where it started.
 */
package com.quasaza.chacha.app.mvp.friendrequest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.ListUtils;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.FriendSearch;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.util.AnimationUtils2;
import com.quasaza.chacha.app.util.DialogFactory;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.imageloader.ImageLoader;

public class SearchByUserNameProfileActivity extends BaseActivity2 implements FriendRequestContract2.ProfileView {
    @BindView(R.id.ll_other_profile)
    LinearLayout mOtherLayout;
    @BindView(R.id.iv_others_profile_avator)
    ImageView mOthersAvatar;
    @BindView(R.id.iv_others_profile_gender)
    ImageView mOthersGender;
    @BindView(R.id.iv_other_profile_del)
    ImageView mOthersDel;
    @BindView(R.id.tv_others_profile_user_name)
    TextView mOthersName;
    @BindView(R.id.tv_others_profile_age)
    TextView mOthersAge;
    @BindView(R.id.tv_others_profile_country)
    TextView mOthersCountry;
    @BindView(R.id.ll_other_profile_snap)
    LinearLayout mOtherSnap;
    @BindView(R.id.ll_other_profile_ins)
    LinearLayout mOtherIns;
    @BindView(R.id.btn_other_profile_message)
    TextView mOtherMessage;
    @BindView(R.id.ll_bottom)
    View mBottom;
    @BindView(R.id.iv_snapchat)
    ImageView mSnapchat;
    @BindView(R.id.iv_ins)
    ImageView mIns;
    @BindView(R.id.btn_unfriend)
    TextView mUnfriend;

    /**
     * Confirm panel holding the description and the left and right buttons. Both the unfriend
     * confirmation and the pending flow reuse it, and isNeedPayShown tells them apart.
     */
    @BindView(R.id.other_profile_need_pay)
    View mNeedPay;
    @BindView(R.id.tv_common_confirm_with_title_description)
    TextView mDescriptionTextView;
    @BindView(R.id.tv_common_confirm_with_title_left)
    TextView mLeftTextView;
    @BindView(R.id.tv_common_confirm_with_title_right)
    TextView mRightTextView;

    boolean isFriend;
    /**
     * True only from showPendingNeedPay until the end of restoreFromNeedPay's slide. The left and
     * right button listeners branch on it.
     */
    boolean isNeedPayShown;
    private Dialog loadingDialog;
    FriendSearch friendSearch;
    FriendRequestPresenter2 presenter;

    /**
     * Timing values passed to AnimationUtils2 as durations and start delays. durationLong * 4 / 3
     * is 1200 / 3 = 400 in integer arithmetic.
     */
    private final int durationShort = 200;
    private final int durationTiny = 50;
    private final int delayNone = 0;
    private final int delayShort = 100;
    private final int delayMedium = 200;
    private final int durationLong = 300;
    /**
     * Set false by the delete-icon click and reset by cancelUnfriend's fade end or by hideNeedPay.
     * While it is false, the friend-mode message button cancels the unfriend instead of opening
     * the chat.
     */
    private boolean isNormalState = true;

    private int messageButtonHeight;
    private int horizontalMargin;
    /**
     * Distance the profile layout moves when the unfriend button is revealed or hidden.
     */
    private int slideOffset;
    /**
     * Added to horizontalMargin, this is the extra travel used when the confirm panel takes the
     * place of the message button.
     */
    private int removeHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_username_profile);
        ButterKnife.bind(this);
        // The slide distances derive from these dimensions, so they must be read before any
        // animation. For example, a message button of 44 and a margin of 16 give slideOffset 60.
        removeHeight = ResourceUtils.getDimension(R.dimen.others_profile_dialog_remove_height);
        messageButtonHeight = ResourceUtils.getDimension(R.dimen.others_profile_message_button_height);
        horizontalMargin = ResourceUtils.getDimension(R.dimen.others_profile_margin_horizon);
        slideOffset = (messageButtonHeight + horizontalMargin);

        loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
        // Precondition: the extras carry a FriendSearch under the key "FriendSearch". Without it
        // friendSearch stays null, and bindProfile and applyStatus dereference it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            friendSearch = bundle.getParcelable("FriendSearch");
        }
        // The presenter must exist before bindProfile and applyStatus, because the click listeners
        // they install call it.
        presenter = new FriendRequestPresenter2(this, this, friendSearch);
        bindProfile();
        // applyStatus takes an Integer, so a null status fails when it is unboxed for the switch.
        applyStatus(friendSearch.getStatus());
    }

    /**
     * Fills the name, age, country and gender views from friendSearch. For each social id, an
     * empty value shows a placeholder icon and disables the row; otherwise the row is enabled and
     * a click opens the app with that id. Also installs the confirm panel's two buttons.
     */
    private void bindProfile() {
        ImageLoader.getInstance().displayImage(mOthersAvatar, friendSearch.getAvatar());
        mOthersName.setText(friendSearch.getUserName());
        mOthersAge.setText(String.valueOf(friendSearch.getAge()));
        mOthersAge.setTextColor(ResourceUtils.getColor(friendSearch.getGenderColorSelected()));
        mOthersCountry.setText(friendSearch.getCountry());
        mOthersGender.setBackgroundResource(friendSearch.getGenderIconSelected());
        if (TextUtils.isEmpty(friendSearch.getInstagramId())) {
            mIns.setImageResource(R.drawable.no_instagram);
            mOtherIns.setEnabled(false);
        } else {
            mOtherIns.setEnabled(true);
            mIns.setImageResource(R.drawable.icon_instagram);
            mIns.setOnClickListener(v -> IntentUtil.openInstagram(SearchByUserNameProfileActivity.this, friendSearch.getInstagramId()));
        }
        if (TextUtils.isEmpty(friendSearch.getSnapchatId())) {
            mSnapchat.setImageResource(R.drawable.no_snapchat);
            mOtherSnap.setEnabled(false);
        } else {
            mSnapchat.setImageResource(R.drawable.icon_snapchat);
            mOtherSnap.setEnabled(true);
            mOtherSnap.setOnClickListener(v ->
                    IntentUtil.openSnapchat(SearchByUserNameProfileActivity.this, friendSearch.getSnapchatId())
            );
        }
        // In the pending flow the left button closes the screen. In the unfriend flow it disables
        // itself until hideNeedPay's slide ends, which blocks a second tap mid-animation, and then
        // backs out of the confirm panel.
        mLeftTextView.setOnClickListener(v -> {
            if (isNeedPayShown) {
                finish();
            } else {
                mLeftTextView.setEnabled(false);
                hideNeedPay(friendSearch);
            }
        });
        // In the pending flow the right button brings the message button back. In the unfriend
        // flow it shows the loading dialog and asks the presenter to delete the friend.
        mRightTextView.setOnClickListener(v -> {
            if (isNeedPayShown) {
                restoreFromNeedPay();
            } else {
                loadingDialog.show();
                presenter.deleteFriend(friendSearch);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Presenter start and stop are forwarded inside the activity's own start and stop, after
        // super on start and before super on stop.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter reference is dropped once it has been told to shut down.
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    /**
     * A tap on the root closes the screen with the same slide-down exit transition as back.
     */
    @OnClick(R.id.rl_search_by_username_root)
    public void onRootViewClick() {
        finish();
        overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_bottom);
    }

    /**
     * Status 0 makes the message button accept the request. Status 1 shows the chat button and the
     * delete icon. Status 2 shows a grey button that opens the pending panel. Any other value
     * leaves the views untouched, and mOthersDel visibility is set only for 0 and 1.
     */
    public void applyStatus(Integer status) {
        switch (status) {
            case 0:
                ListUtils.log("showAccept");
                isFriend = false;
                mUnfriend.setVisibility(View.GONE);
                mOtherMessage.setVisibility(View.VISIBLE);
                mOtherMessage.setBackgroundResource(R.drawable.selector_common_14dp_orange_primary);
                mOtherMessage.setOnClickListener(v -> presenter.acceptFriendRequest());
                mOthersDel.setVisibility(View.GONE);
                break;
            case 1:
                ListUtils.log("showFriend");
                isFriend = true;
                mUnfriend.setVisibility(View.GONE);
                mOtherMessage.setVisibility(View.VISIBLE);
                mOtherMessage.setText(friendSearch.getGenderString());
                mOtherMessage.setBackgroundResource(R.drawable.selector_common_14dp_blue_primary);
                // The message button's action is chosen when clicked, not when bound, because
                // isNormalState changes while the screen is open.
                mOtherMessage.setOnClickListener(v -> {
                    if (isNormalState) {
                        presenter.openChat();
                    } else {
                        cancelUnfriend(friendSearch);
                    }
                });
                mOthersDel.setVisibility(View.VISIBLE);
                break;
            case 2:
                ListUtils.log("showPending");
                isFriend = false;
                mUnfriend.setVisibility(View.GONE);
                mOtherMessage.setVisibility(View.VISIBLE);
                mOtherMessage.setBackgroundResource(R.drawable.shape_corner_14dp_gray_primary);
                mOtherMessage.setOnClickListener(v -> {
                    ListUtils.log("等待");
                    showPendingNeedPay(friendSearch);
                });
                break;
        }
    }

    /**
     * Enters unfriend mode: disables the delete icon, relabels the message button as cancel, fades
     * in mUnfriend and slides the layout up by slideOffset. With slideOffset 60, a y of 500
     * becomes 440.
     */
    @OnClick(R.id.iv_other_profile_del)
    public void mOthersDelClick() {
        isNormalState = false;
        mOthersDel.setEnabled(false);
        mOthersDel.setImageResource(R.drawable.icon_is_friend_disable);
        mOtherMessage.setText(ResourceUtils.getString(R.string.string_cancel));
        mUnfriend.setVisibility(View.VISIBLE);
        AnimationUtils2.startAlpha(mUnfriend, durationShort, delayNone, 0, 1.0f);
        // The unfriend button stays disabled until unfriend's second slide finishes, so repeated
        // taps cannot start the sequence twice.
        mUnfriend.setOnClickListener(v -> {
            mUnfriend.setEnabled(false);
            unfriend(friendSearch);
        });
        AnimationUtils2.startTranslateY(mOtherLayout, durationLong, delayNone, mOtherLayout.getY(), mOtherLayout.getY() - slideOffset);
    }

    /**
     * Fades out mBottom; when the fade ends, mUnfriend and the message button are swapped for
     * mNeedPay, which fades in after a delay. Meanwhile the layout slides down 2 × slideOffset and
     * then up by removeHeight + horizontalMargin. Starting at 440 with offset 60, removeHeight 100
     * and margin 16, it goes to 560, then 444.
     */
    private void unfriend(FriendSearch search) {
        isNormalState = false;
        AnimationUtils2.startAlpha(mBottom, durationShort, delayNone, 1.0f, 0).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mUnfriend.setVisibility(View.GONE);
                mOtherMessage.setVisibility(View.GONE);
                mNeedPay.setVisibility(View.VISIBLE);
                AnimationUtils2.startAlpha(mNeedPay, durationShort, durationShort, 0, 1.0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // getY is read again inside the end listener, so the second slide starts from wherever the
        // first one stopped.
        AnimationUtils2.startTranslateY(mOtherLayout, durationLong, delayMedium, mOtherLayout.getY(), mOtherLayout.getY() + slideOffset * 2).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                AnimationUtils2.startTranslateY(mOtherLayout, durationLong, delayNone, mOtherLayout.getY(), mOtherLayout.getY() - (removeHeight + horizontalMargin));
                mUnfriend.setEnabled(true);
            }
        });
    }

    /**
     * Reverses the delete-icon click. It fades out mUnfriend and slides the layout down by
     * slideOffset after delayShort, 440 back to 500. When the fade ends it restores the icon, the
     * label and isNormalState. The message button is disabled until then.
     */
    private void cancelUnfriend(FriendSearch search) {
        mOtherMessage.setEnabled(false);
        AnimationUtils2.startAlpha(mUnfriend, durationShort, delayNone, 1.0f, 0).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isNormalState = true;
                mUnfriend.setVisibility(View.GONE);
                mOthersDel.setEnabled(true);
                mOthersDel.setImageResource(R.drawable.icon_is_friend);
                mOtherMessage.setEnabled(true);
                mOtherMessage.setText(search.getGenderString());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimationUtils2.startTranslateY(mOtherLayout, durationLong, delayShort, mOtherLayout.getY(), mOtherLayout.getY() + slideOffset);
    }

    /**
     * Undoes unfriend's slides: down by removeHeight + horizontalMargin, then up by slideOffset
     * over 400. With the numbers above, 444 goes to 560 and then 500, the starting point. The
     * delete icon and message button return when the panel's fade ends.
     */
    private void hideNeedPay(FriendSearch search) {
        isNormalState = true;
        AnimationUtils2.startAlpha(mNeedPay, durationShort, delayNone, 1.0f, 0).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mNeedPay.setVisibility(View.GONE);
                mOtherMessage.setVisibility(View.VISIBLE);
                mOthersDel.setEnabled(true);
                mOthersDel.setImageResource(R.drawable.icon_is_friend);
                AnimationUtils2.startAlpha(mOtherMessage, durationShort, delayShort, 0, 1f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimationUtils2.startTranslateY(mOtherLayout, durationShort, delayMedium, mOtherLayout.getY(), mOtherLayout.getY() + (removeHeight + horizontalMargin)).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AnimationUtils2.startTranslateY(mOtherLayout, durationLong * 4 / 3, delayNone, mOtherLayout.getY(), mOtherLayout.getY() - slideOffset);
                mLeftTextView.setEnabled(true);
                mOtherMessage.setText(search.getGenderString());
            }
        });
    }

    /**
     * Swaps the message button for the confirm panel. The layout slides down by slideOffset, then
     * up by removeHeight + horizontalMargin, e.g. 500 to 560 to 444. The message button is
     * re-enabled after the second slide.
     */
    private void showPendingNeedPay(FriendSearch search) {
        mOtherMessage.setEnabled(false);
        isNeedPayShown = true;
        AnimationUtils2.startAlpha(mOtherMessage, durationShort, delayNone, 1, 0).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mOtherMessage.setVisibility(View.GONE);
                mNeedPay.setVisibility(View.VISIBLE);
                AnimationUtils2.startAlpha(mNeedPay, durationTiny, delayNone, 0, 1f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimationUtils2.startTranslateY(mOtherLayout, durationLong, delayNone, mOtherLayout.getY(), mOtherLayout.getY() + slideOffset).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AnimationUtils2.startTranslateY(mOtherLayout, durationShort, delayNone, mOtherLayout.getY(), mOtherLayout.getY() - removeHeight - horizontalMargin);
                mOtherMessage.setEnabled(true);
            }
        });
    }

    /**
     * Inverse of showPendingNeedPay: the layout goes 444 to 560 to 500 with the numbers above.
     * isNeedPayShown clears only at the end, so the panel buttons keep their pending meaning while
     * it animates.
     */
    private void restoreFromNeedPay() {
        AnimationUtils2.startAlpha(mNeedPay, durationShort, delayNone, 1, 0).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mNeedPay.setVisibility(View.GONE);
                mOtherMessage.setVisibility(View.VISIBLE);
                AnimationUtils2.startAlpha(mOtherMessage, durationShort, delayShort, 0, 1f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimationUtils2.startTranslateY(mOtherLayout, durationShort, delayMedium, mOtherLayout.getY(), mOtherLayout.getY() + (removeHeight + horizontalMargin)).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AnimationUtils2.startTranslateY(mOtherLayout, durationLong * 4 / 3, delayNone, mOtherLayout.getY(), mOtherLayout.getY() - slideOffset);
                mLeftTextView.setEnabled(true);
                isNeedPayShown = false;
            }
        });
    }

    /**
     * The exit transition is applied after the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_bottom);
    }
}
