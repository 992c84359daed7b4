/*
 * Shows another user's profile card from a FriendRequest passed in the launching intent, and lets
 * the viewer unfriend or block that user through a slide-in confirmation panel. onCreate binds the
 * views, reads pixel sizes, builds the presenter and fills the card. Clicks on the delete and
 * block icons open the panel. The panel's right button calls the presenter, and its left button
 * closes the panel. The presenter answers through the success and failure callbacks, and the
 * success callbacks close the panel with restoreActions. In each path, the card offsets of the
 * open animation and of restoreActions add up to zero, so the card ends where it started.
 */
package com.quasaza.chacha.app.mvp.friendrequest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.FriendRequest;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.util.AnimationUtils2;
import com.quasaza.chacha.app.util.DialogFactory;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.imageloader.ImageLoader;

public class FriendRequestActivity extends BaseActivity2 implements FriendRequestContract.FriendRequestView {

    @BindView(R.id.ll_other_profile)
    LinearLayout mOtherLayout;

    @BindView(R.id.ll_others_profile_content)
    LinearLayout mLlOthersProfileContent;

    @BindView(R.id.iv_others_profile_avator)
    ImageView mOthersAvatar;

    @BindView(R.id.iv_others_profile_gender)
    ImageView mOthersGender;

    @BindView(R.id.iv_other_profile_del)
    ImageView mOthersDel;

    @BindView(R.id.iv_block)
    ImageView mOthersBlock;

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

    @BindView(R.id.other_profile_need_pay)
    View mNeedPay;

    @BindView(R.id.tv_common_confirm_with_title_description)
    TextView mDescriptionTextView;

    @BindView(R.id.tv_common_confirm_with_title_left)
    TextView mLeftTextView;

    @BindView(R.id.tv_common_confirm_with_title_right)
    TextView mRightTextView;

    FriendRequestPresenter presenter;

    /**
     * Read from the intent extra keyed "FriendRequest"; populateViews and the click handlers
     * dereference it, so the activity needs that extra to be present.
     */
    FriendRequest friendRequest;

    /**
     * Loading dialog shown only around the unfriend request; both unfriend callbacks dismiss it.
     */
    private Dialog progressDialog;

    private int horizontalMargin;

    /**
     * Height of the confirmation panel; the panel slides always move the card by this plus
     * horizontalMargin.
     */
    private int removeDialogHeight;

    private int messageButtonHeight;

    /**
     * Distance the card moves for the message button row: its height plus one horizontal margin,
     * e.g. 48 px + 16 px = 64 px.
     */
    private int slideDistance;

    private final int defaultDuration = 200;

    private final int fastDuration = 50;

    private final int noDelay = 0;

    private final int mediumDelay = 100;

    private final int standardDuration = 200;

    private final int longDuration = 300;

    private boolean isActionsVisible = true;

    /**
     * Selects what the confirmation panel means: true after a block-icon click, so the right
     * button blocks and the left button logs "no"; false after a delete-icon click, so the right
     * button unfriends.
     */
    boolean isFriend;

    /**
     * Set once a block succeeds; restoreActions reads it to keep the block icon disabled from then
     * on.
     */
    private boolean isBlocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_request);

        ButterKnife.bind(this);

        // Dimensions are read once here, and every slide offset below is built from these three
        // values.
        removeDialogHeight = ResourceUtils.getDimensionPixelSize(R.dimen.others_profile_dialog_remove_height);
        messageButtonHeight = ResourceUtils.getDimensionPixelSize(R.dimen.others_profile_message_button_height);
        horizontalMargin = ResourceUtils.getDimensionPixelSize(R.dimen.others_profile_margin_horizon);
        slideDistance = messageButtonHeight + horizontalMargin;

        // Created up front so the right button can show it at once.
        progressDialog = DialogFactory.getInstance().createLoadingDialog(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            friendRequest = extras.getParcelable("FriendRequest");
        }

        presenter = new FriendRequestPresenter(this, this, friendRequest);
        presenter.onCreate();

        populateViews();

        // Logged once per creation, tagging where the block popup was reached from.
        EventTracker.getInstance().track("POPUP_BLOCK_SHOW", "entrance", "profile friend request");
    }

    private void populateViews() {
        ImageLoader.getInstance().load(mOthersAvatar, friendRequest.getAvatar());
        mOthersName.setText(friendRequest.getAvailableName());
        mOthersAge.setText(String.valueOf(friendRequest.getAge()));
        mOthersAge.setTextColor(ResourceUtils.getColor(friendRequest.getGenderColorSelected()));
        mOthersCountry.setText(friendRequest.getCountry());
        mOthersGender.setBackgroundResource(friendRequest.getGenderIconSelected());

        // A null or empty Instagram id greys out the icon and disables the row; otherwise a click
        // on the icon itself opens that id in Instagram.
        if (TextUtils.isEmpty(friendRequest.getInstagramId())) {
            mIns.setImageResource(R.drawable.no_instagram);
            mOtherIns.setEnabled(false);
        } else {
            mOtherIns.setEnabled(true);
            mIns.setImageResource(R.drawable.icon_instagram);
            mIns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.openInstagram(FriendRequestActivity.this, friendRequest.getInstagramId());
                }
            });
        }

        // Same rule for Snapchat, except that the click listener sits on the whole row rather than
        // on the icon.
        if (TextUtils.isEmpty(friendRequest.getSnapchatId())) {
            mSnapchat.setImageResource(R.drawable.no_snapchat);
            mOtherSnap.setEnabled(false);
        } else {
            mSnapchat.setImageResource(R.drawable.icon_snapchat);
            mOtherSnap.setEnabled(true);
            mOtherSnap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.openSnapchat(FriendRequestActivity.this, friendRequest.getSnapchatId());
                }
            });
        }

        // Cancel button of the panel: it stays disabled until restoreActions finishes its second
        // slide, so repeated taps cannot start overlapping close animations. The "no" event is
        // logged only in block mode.
        mLeftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLeftTextView.setEnabled(false);
                if (isFriend) {
                    EventTracker.getInstance().track("POPUP_BLOCK_CLICK", "result", "no");
                }
                restoreActions(friendRequest, false);
            }
        });

        // Confirm button: in block mode it calls blockUser straight away. In unfriend mode it
        // shows the loading dialog first, and the dialog stays up until onUnfriendSuccess or
        // onUnfriendFailed dismisses it.
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFriend) {
                    presenter.blockUser(friendRequest.getUid());
                    EventTracker.getInstance().track("POPUP_BLOCK_CLICK", "result", "yes");
                } else {
                    progressDialog.show();
                    presenter.unfriend(friendRequest);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        // The presenter is stopped before the activity's own onStop, mirroring onStart, where it
        // starts after super.
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // Releases the presenter so this destroyed activity no longer holds it.
        presenter = null;
        super.onDestroy();
    }

    /**
     * Reached through the listener that the binding class puts on the delete icon. Enters unfriend
     * mode: the message button text becomes cancel, the unfriend button fades in, and the card
     * rises by slideDistance (−64 px in the example). The unfriend button's listener disables that
     * button until its own slide ends, so a second tap cannot stack animations.
     */
    @OnClick
    public void mOthersDelClick() {
        isActionsVisible = false;
        isFriend = false;
        mOthersDel.setEnabled(false);
        mOthersDel.setImageResource(R.drawable.icon_is_friend_disable);
        mOtherMessage.setText(ResourceUtils.getString(R.string.string_cancel));
        mUnfriend.setVisibility(View.VISIBLE);
        AnimationUtils2.alphaAnimation(mUnfriend, defaultDuration, noDelay, 0, 1f);
        mUnfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUnfriend.setEnabled(false);
                showUnfriendAnimation(friendRequest);
            }
        });

        // Start and end are both read from getY at this moment, so the slide is relative to
        // wherever the card currently sits.
        AnimationUtils2.translateYAnimator(mOtherLayout, longDuration, noDelay, mOtherLayout.getY(), mOtherLayout.getY() - slideDistance);
    }

    /**
     * Closes the loading dialog, then the panel, after a successful unfriend.
     */
    @Override
    public void onUnfriendSuccess() {
        progressDialog.dismiss();
        restoreActions(friendRequest,true);
    }

    @Override
    public void onUnfriendFailed() {
        // On failure only the loading dialog closes; the panel stays open and the confirm button
        // can be pressed again.
        progressDialog.dismiss();
    }

    /**
     * Enters block mode and opens the panel; the icon stays disabled until restoreActions
     * re-enables it.
     */
    @OnClick
    public void mOthersBlockClick() {
        isActionsVisible = false;
        isFriend = true;
        mOthersBlock.setEnabled(false);
        showBlockAnimation(friendRequest);
    }

    @Override
    public void onBlockSuccess() {
        // Set before restoreActions, so the flag is already true when restoreActions' final slide
        // ends and reads it. The icon is also greyed and disabled right away.
        isBlocked = true;
        restoreActions(friendRequest,true);
        mOthersBlock.setImageResource(R.drawable.icon_block_gray);
        mOthersBlock.setEnabled(false);
    }

    @Override
    public void onBlockFailed() {

    }

    // Fades out the bottom actions, shows the confirmation panel and slides the card to fit it.
    private void showUnfriendAnimation(FriendRequest user) {
        isActionsVisible = false;

        // The whole bottom row fades out. Only when that fade ends are the unfriend and message
        // buttons removed and the panel faded in.
        Animation unfriendDeleteAnimation = AnimationUtils2.alphaAnimation(mBottom, defaultDuration, noDelay, 1.0f, 0.0f);
        unfriendDeleteAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mUnfriend.setVisibility(View.GONE);
                mOtherMessage.setVisibility(View.GONE);
                mNeedPay.setVisibility(View.VISIBLE);
                AnimationUtils2.alphaAnimation(mNeedPay, defaultDuration, standardDuration, 0.0f, 1.0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // The card drops by two slideDistance steps (+128 px in the example), cancelling the
        // earlier −64 px rise and going 64 px further. The chained slide then lifts it by the
        // panel height plus margin. That slide's start is read in onAnimationEnd, so it begins
        // from the card's final position. The offsets so far are −s +2s −(r+m); restoreActions
        // later adds +(r+m) −s, for a total of zero.
        ValueAnimator dialogSlideAnimator = AnimationUtils2.translateYAnimator(mOtherLayout, longDuration, 200, mOtherLayout.getY(), (mOtherLayout.getY() + slideDistance*2));
        dialogSlideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                AnimationUtils2.translateYAnimator(mOtherLayout, longDuration, noDelay, mOtherLayout.getY(), mOtherLayout.getY() - (removeDialogHeight+ horizontalMargin));

                // Re-enabled only after the last slide has started, pairing with the disable in
                // the unfriend button's click listener.
                mUnfriend.setEnabled(true);
            }
        });
    }

    /**
     * Block-mode counterpart of showUnfriendAnimation: only the message button fades out, and the
     * card drops by a single slideDistance because no earlier rise needs undoing. The offsets +s
     * −(r+m), plus restoreActions' +(r+m) −s, return the card to its start.
     */
    private void showBlockAnimation(FriendRequest user) {
        isActionsVisible = false;

        Animation blockDeleteAnimation = AnimationUtils2.alphaAnimation(mOtherMessage, defaultDuration, noDelay, 1.0f, 0.0f);
        blockDeleteAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mOtherMessage.setVisibility(View.GONE);
                mNeedPay.setVisibility(View.VISIBLE);
                // The panel appears with the short fastDuration because the message button has
                // already finished fading out.
                AnimationUtils2.alphaAnimation(mNeedPay, fastDuration, noDelay, 0.0f, 1.0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        ValueAnimator dialogSlideAnimator = AnimationUtils2.translateYAnimator(mOtherLayout, longDuration, noDelay, mOtherLayout.getY(), (mOtherLayout.getY() + slideDistance));
        dialogSlideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                AnimationUtils2.translateYAnimator(mOtherLayout, standardDuration, noDelay, mOtherLayout.getY(), (mOtherLayout.getY() - removeDialogHeight - horizontalMargin));
                mOtherMessage.setEnabled(true);
                // Block stays disabled while the panel is open; restoreActions re-enables it after
                // its slide unless the block went through.
                mOthersBlock.setEnabled(false);
            }
        });
    }

    // Hides the confirmation panel and brings the message button back.
    private void restoreActions(FriendRequest user, boolean needResetBottomLayout) {
        // Fades the panel out, then brings the message button back and resets the delete icon.
        // Meanwhile the card drops by the panel height plus margin, undoing the panel's rise, then
        // rises by slideDistance over 400 ms. Cancel and block are re-enabled only after that.
        isActionsVisible = true;

        Animation restoreDeleteOnclick = AnimationUtils2.alphaAnimation(mNeedPay, defaultDuration, noDelay, 1.0f, 0.0f);
        restoreDeleteOnclick.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mNeedPay.setVisibility(View.GONE);
                mOtherMessage.setVisibility(View.VISIBLE);
                // Undoes the disabled state and image that mOthersDelClick set; this runs in both
                // modes.
                mOthersDel.setEnabled(true);
                mOthersDel.setImageResource(R.drawable.icon_is_friend);
                AnimationUtils2.alphaAnimation(mOtherMessage, standardDuration, mediumDelay, 0.0f, 1.0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ValueAnimator dialogSlideAnimator = AnimationUtils2.translateYAnimator(mOtherLayout, standardDuration, 200, mOtherLayout.getY(), (mOtherLayout.getY() + (removeDialogHeight + horizontalMargin)));
        dialogSlideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AnimationUtils2.translateYAnimator(mOtherLayout, 400, noDelay, mOtherLayout.getY(), (mOtherLayout.getY() - slideDistance));
                mLeftTextView.setEnabled(true);
                // Block becomes clickable again only while no block has succeeded.
                mOthersBlock.setEnabled(!isBlocked);
            }
        });

    }
}
