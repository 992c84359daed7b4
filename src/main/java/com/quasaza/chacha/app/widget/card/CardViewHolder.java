/*
 * Shows one nearby user as a swipeable card in a list whose holders are reused. bind first resets
 * the optional pieces through showDefaultInfo. It then fills the photo, name, location subtitle
 * and info lines from the user, wires the click listeners that report to the Callback, and finally
 * calls the bindExtra hook that subclasses use. The user, callback and report flag kept in fields
 * are read later by listeners, by photo switching through loadPicture and by the pop-up info card,
 * so a later bind changes what those readers see.
 */
package com.quasaza.chacha.app.widget.card;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.video.player.VideoCardView;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.widget.card.adapter.NearbySwipeAdapter;
import com.quasaza.chacha.app.widget.swipecard.card.CountDownView;
import com.quasaza.chacha.app.widget.pcgcard.PhotoIndicatorView;
import com.quasaza.chacha.app.widget.swipecard.card.ShaderAbleCardView;
import com.quasaza.chacha.app.widget.swipecard.swipe.CardConfigConstant;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CardViewHolder extends NearbySwipeAdapter.ShaderViewHolder {

    /**
     * Shared by every holder. It formats as two-digit month/day, a comma, then 24-hour
     * hour:minute, in the device's default locale and time zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd,HH:mm");

    @BindView(R.id.shader_able_card_view)
    public ShaderAbleCardView mShaderAbleCardView;
    @BindView(R.id.iv_card_item)
    public ImageView mIvCardItem;
    @BindView(R.id.video_card_view)
    public VideoCardView mVideoCardView;
    @BindView(R.id.tv_bar_name_age)
    public CustomTextView mTvBarNameAge;
    @BindView(R.id.tv_common_1)
    public TextView mTvCommon_1;
    @BindView(R.id.tv_common_2)
    public TextView mTvCommon_2;
    @BindView(R.id.ll_information_bar)
    public LinearLayout mLlInformationBar;
    @BindView(R.id.cdv_card_item)
    public CountDownView mCdvCardItem;
    @BindView(R.id.ll_online_token)
    public LinearLayout mLlOnlineToken;
    @BindView(R.id.piv_card_item)
    public PhotoIndicatorView mPivCardItem;
    @BindView(R.id.iv_pop_arrow)
    public ImageView mIvPopArrow;
    @BindView(R.id.tv_pop_name_age)
    public CustomTextView mTvPopNameAge;
    @BindView(R.id.tv_pop_distance)
    public TextView mTvPopDistance;
    @BindView(R.id.tv_pop_education)
    public TextView mTvPopEducation;
    @BindView(R.id.tv_pop_career)
    public TextView mTvPopCareer;
    @BindView(R.id.tv_pop_description)
    public TextView mTvPopDescription;
    @BindView(R.id.pop_card)
    public CardView mPopCard;
    @BindView(R.id.iv_report)
    public ImageView mIvReport;
    @BindView(R.id.pop_count_down)
    public CountDownView mPopCountDown;
    @BindView(R.id.default_info_content)
    public RelativeLayout mDefaultInfoContent;
    @BindView(R.id.info_icon)
    public ImageView mInfoIcon;
    @BindView(R.id.iv_vip_icon)
    public ImageView mVipIcon;
    @BindView(R.id.ll_goddess_online)
    public View mGoddessOnline;
    @BindView(R.id.iv_goddess_online_token)
    public ImageView mGoddessOnlineToken;

    @BindView(R.id.tv_goddess_call_fee)
    public TextView mGoddessCallFee;

    @BindView(R.id.option_layout)
    public View mCardOptionBtn;
    @BindView(R.id.btn_msg)
    ImageButton mBtnMsg;
    @BindView(R.id.btn_call)
    ImageButton mBtnCall;
    @BindView(R.id.tv_subtittle)
    TextView mTvSubtittle;
    @BindView(R.id.iv_card_report)
    View mIvCardReport;
    /** The spotlight badge; hidden in the layout, shown by the spotlight card. */
    @BindView(R.id.iv_spot_light_icon)
    public ImageView mSpotLightIcon;

    /**
     * Glide options for every photo and avatar load: no transition animation, center crop, a
     * placeholder drawable while loading, and disk caching of both the original and the
     * transformed image.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .dontAnimate()
            .centerCrop()
            .placeholder(2131099924)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    /**
     * Set by bind and read afterwards by showDefaultInfo, the photo tap listener, onReportClick
     * and showPopInfo; it is null until the first bind.
     */
    private NearbyCardUser user;
    /**
     * Read by the message, call and info-bar listeners at click time, so they use whatever bind
     * stored last.
     */
    private Callback callback;
    /**
     * Kept for showPopInfo, which shows the report icon inside the pop card only when this is
     * true.
     */
    private boolean reportEnabled;

    /**
     * Inflates the card layout using root only for layout parameters, without attaching it, then
     * hands the view to the View constructor, which binds the fields.
     */
    public CardViewHolder(Context context, ViewGroup root) {
        this(LayoutInflater.from(context).inflate(2131558728, root, false));
    }

    /**
     * swipeEnable feeds shouldEnableTouch and hasTips requests the location subtitle.
     * reportEnabled and showIndexTip decide where the report icon appears, and useCreateTime picks
     * the creation-time line over the common info lines. showCallOptions and isMsgActive control
     * the message and call buttons.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bind(NearbyCardUser user, Callback callback, boolean swipeEnable, boolean hasTips, boolean reportEnabled, boolean showTips, boolean useCreateTime, boolean showCallOptions, boolean isMsgActive, boolean showIndexTip) {
        this.callback = callback;
        // user must be set before showDefaultInfo, which reads user.isOnline() to size the pop
        // card margin; on a first bind it would otherwise be null.
        this.user = user;
        this.reportEnabled = reportEnabled;
        showDefaultInfo();
        loadPicture(user, 0);
        // The indicator appears only for two or more pictures; with three pictures it gets a count
        // of 3. With one picture or none it is hidden and reset to zero.
        if (user.getPicList() != null && user.getPicList().size() > 1) {
            mPivCardItem.setVisibility(View.VISIBLE);
            mPivCardItem.setCount(user.getPicList().size());
        } else {
            mPivCardItem.setVisibility(View.GONE);
            mPivCardItem.setCount(0);
        }
        // Photo tapping is decided again on every bind. Enabling it installs a fresh listener
        // whose index starts at 0, matching the first picture just loaded.
        setTouchSwitchEnabled(shouldEnableTouch(swipeEnable, user));

        // The bar shows the first name alone when getVipNoAge is true; otherwise it shows the
        // first name, a comma and space, and the age.
        if (user.getVipNoAge()) {
            mTvBarNameAge.setText(user.getFirstName());
        } else {
            mTvBarNameAge.setText(user.getFirstName() + ", " + user.getAge());
        }
        // The gender icon is added at 20 by 20 dp after the text is set.
        mTvBarNameAge.appendImage(getGenderIcon(user), DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
        mVipIcon.setVisibility(user.getIsVip() || user.getIsVcp() ? View.VISIBLE : View.GONE);

        if (hasTips) {
            // Read once before the request so the callback uses this user's flag. When the result
            // arrives, the callback checks that the view is still bound, because unbind sets
            // mTvSubtittle to null, and that the holder still shows this user.
            int type = user.getCountryFlag();
            // The subtitle stays hidden until the location arrives, so a reused holder does not
            // show the previous user's place in the meantime.
            mTvSubtittle.setVisibility(View.GONE);
            user.getCountryOrCity(new BaseGetObjectCallback.SimpleCallback<String>() {
                @Override
                public void onFetched(String data) {
                    if (mTvSubtittle == null || CardViewHolder.this.user != user) return;
                    // A positive flag value is passed with the text, prefixed by one space, to
                    // SpannableUtil.imageSpanBuilder at 16 by 16 dp; zero or below shows the plain
                    // text.
                    if (type > 0) {
                        SpannableStringBuilder spannableStringBuilder = SpannableUtil.imageSpanBuilder(" " + data, 0,
                                type, DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F));
                        mTvSubtittle.setText(spannableStringBuilder);
                    } else {
                        mTvSubtittle.setText(data);
                    }
                    mTvSubtittle.setVisibility(View.VISIBLE);
                }
            });
        } else {
            mTvSubtittle.setVisibility(View.GONE);
        }

        if (useCreateTime) {
            setCreateTimeTexts(user, mTvCommon_1, mTvCommon_2);
        } else {
            setCommonTexts(user, mTvCommon_1, mTvCommon_2);
        }

        // The info icon appears only when no subtitle is requested and showIndexTip is on; for
        // example, hasTips false with showIndexTip true shows it.
        mInfoIcon.setVisibility(!hasTips && showIndexTip ? View.VISIBLE : View.GONE);
        mPopCard.setVisibility(View.GONE);

        mCardOptionBtn.setVisibility(showCallOptions ? View.VISIBLE : View.GONE);
        // isMsgActive picks one of two drawables for the message button.
        mBtnMsg.setImageResource(isMsgActive ? 2131231578 : 2131231611);

        // The info bar opens the pop card only with showIndexTip. Otherwise its listener is
        // cleared so a reused holder does not keep an earlier one.
        if (showIndexTip) {
            mLlInformationBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.g(v);
                    showPopInfo(CardViewHolder.this.callback);
                }
            });
        } else {
            mLlInformationBar.setOnClickListener(null);
        }
        // The arrow in the pop card closes it and brings back the default info content.
        mIvPopArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.g(v);
                togglePopCard(false);
            }
        });

        // Both buttons read the callback field when clicked and do nothing if it is null.
        mBtnMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.g(v);
                if (CardViewHolder.this.callback != null) CardViewHolder.this.callback.onMessageClick();
            }
        });
        mBtnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.g(v);
                if (CardViewHolder.this.callback != null) CardViewHolder.this.callback.onCallClick();
            }
        });

        // With showIndexTip on, the report action is shown in the pop card instead (see
        // showPopInfo), so the card-level icon appears only otherwise. showDefaultInfo already hid
        // it, so no else branch is needed. The lambda keeps this call's callback argument.
        if (reportEnabled && !showIndexTip) {
            mIvCardReport.setVisibility(View.VISIBLE);
            mIvCardReport.setOnClickListener(view -> onReportClick(callback, view));
        }

        // The hook runs last so an override can see and change every view state set above.
        bindExtra(user);
    }

    /**
     * Empty by default; overridden to add views for particular user types.
     */
    protected void bindExtra(NearbyCardUser user) {

    }

    /**
     * Photo tapping is allowed only when swiping is enabled, a user is given and that user is not
     * online.
     */
    protected boolean shouldEnableTouch(boolean swipeEnable, NearbyCardUser user) {
        return swipeEnable && user != null && !user.isOnline();
    }

    public CardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mShaderAbleCardView.setPreventCornerOverlap(false);
        }
    }

    /**
     * The card view is the one tinted while cards are dragged over it.
     */
    @Override
    public View getShaderView() {
        return mShaderAbleCardView;
    }

    /**
     * Maps the user's gender to a drawable through ResourceUtil; used for both the bar and the pop
     * card name lines.
     */
    public static int getGenderIcon(NearbyCardUser user) {
        return ResourceUtil.getGenderIconRes(user.getGender());
    }
    /**
     * Each view is shown when its text is non-empty and gone when it is empty.
     */
    private static void setVisibilityByText(TextView... views) {
        for (TextView textView : views) {
            if (textView.getText().length() > 0) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Works like setVisibilityByText, but when the view sits in a LinearLayout the whole parent is
     * shown or hidden, taking any siblings in it along.
     */
    private static void setParentVisibilityByText(TextView... views) {
        for (TextView textView : views) {
            View v = textView;
            if (textView.getParent() instanceof LinearLayout) {
                v = (View) textView.getParent();
            }
            if (textView.getText().length() > 0) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchSwitchEnabled(boolean enabled) {
        if (!enabled) {
            mIvCardItem.setOnTouchListener(null);
        } else {
            // Tapping the right or left half switches photos; at either end the card shakes instead.
            mIvCardItem.setOnTouchListener(new View.OnTouchListener() {
                // Index of the picture shown, kept per listener. It begins at 0 and moves only
                // when the indicator accepts the new index.
                int offset = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true for DOWN is what lets the UP arrive
                    // here. MOVE returns false. Example: with a width of 1080, a tap at x=600
                    // gives +1 and a tap at x=400 gives -1.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // The split uses integer half the width, so with a width of 1080 the split
                        // is 540 and a tap exactly at x=540 counts as left.
                        int delta = 0;
                        if (event.getX() > v.getWidth() / 2) {
                            delta = 1;
                        } else {
                            delta = -1;
                        }
                        // From index 2, a right tap tries 3. If selectItem accepts it, the offset
                        // becomes 3 and that picture loads; otherwise the card shakes.
                        if (mPivCardItem.selectItem(offset + delta)) {
                            offset += delta;
                            loadPicture(user, offset);
                        } else {
                            // The shake turns the card about its vertical axis to delta*2 degrees
                            // (2 for right, -2 for left) and back to 0, over the swipe animation
                            // duration.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(mShaderAbleCardView, "rotationY", 0, delta * 2, 0);
                            animator.setDuration(CardConfigConstant.ANIM_DURATION);
                            animator.start();
                        }
                    } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                        return false;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Reports the user held in the field at click time, not the one bound when the listener was
     * made.
     */
    private void onReportClick(Callback callback, View view) {
        Tracker.g(view);
        if (callback != null) {
            callback.onReport(user);
        }
    }

    private static CharSequence getInfoText(NearbyCardUser user, int index) {
       return null;
    }

    /**
     * Clears both views, then walks indices 0 to 3 of getInfoText. The first non-empty text goes
     * into tv_1, the second into tv_2, and the loop stops; a view left without text is hidden.
     */
    private static void setCommonTexts(NearbyCardUser user, TextView tv_1, TextView tv_2) {
        tv_1.setText("");
        tv_2.setText("");
        TextView textView = tv_1;
        for (int i = 0; i < 4; i++) {
            CharSequence charSequence = getInfoText(user, i);
            if (!TextUtils.isEmpty(charSequence)) {
                textView.setText(charSequence);
                if (textView == tv_1) {
                    textView = tv_2;
                } else {
                    break;
                }
            }
        }
        setVisibilityByText(tv_1, tv_2);
    }

    /**
     * getCreateAt is taken as milliseconds since the epoch and formatted with dateFormat after two
     * spaces. That string, the range 0 to 1 and a drawable id go to SpannableUtil.imageSpan at 16
     * by 16 dp; tv_2 is emptied so only tv_1 shows.
     */
    private static void setCreateTimeTexts(NearbyCardUser user, TextView tv_1, TextView tv_2) {
        tv_1.setText(SpannableUtil.imageSpan("  " + dateFormat.format(new Date(user.getCreateAt())), 0, 1, 2131231490, DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F)));

        tv_2.setText("");
        setVisibilityByText(tv_1, tv_2);
    }

    private static String getIntroduction(NearbyCardUser user) {
        return user.getIntroduction();
    }

    /**
     * Index 0 with no picture list shows the avatar. Otherwise index must lie within getPicList,
     * since get throws for any other index.
     */
    private void loadPicture(NearbyCardUser user, int index) {
        if (index == 0 && (user.getPicList() == null || user.getPicList().size() == 0)) {
            // Loads use the application context, so Glide does not tie them to an activity's
            // lifecycle.
            Glide.with(CCApplication.getInstance()).load(user.getAvatar()).apply(requestOptions)
                    .into(mIvCardItem);
            mVideoCardView.setVisibility(View.GONE);
        } else {
            NearbyCardUser.NearbyUserPicture picture = user.getPicList().get(index);
            // A picture without a video URL shows its fullsize image, or its resource id when that
            // is positive, and hides the video view.
            if (TextUtils.isEmpty(picture.getVideoUrl())) {
                if (!TextUtils.isEmpty(picture.getFullsize())) {
                    Glide.with(CCApplication.getInstance()).load(picture.getFullsize()).apply(requestOptions)
                            .into(mIvCardItem);
                } else if (picture.getResource_id() > 0) {
                    mIvCardItem.setImageResource(picture.getResource_id());
                } else {
                    Glide.with(CCApplication.getInstance()).load(picture.getFullsize()).apply(requestOptions)
                            .into(mIvCardItem);
                }
                mVideoCardView.setVisibility(View.GONE);
            } else {
                // For a video, the mini avatar fills the image view, the video view gets the URL
                // and is made visible.
                ImageUtils.getInstance().load(mIvCardItem, user.getMiniAvatar());
                mVideoCardView.setVideoUrl(picture.getVideoUrl());
                mVideoCardView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the pieces a reused holder may have changed. It hides the online badge, pop card, VIP
     * icon, options and both report icons, shows the info bar and default content, and stops both
     * countdowns.
     */
    private void showDefaultInfo() {
        mGoddessOnline.setVisibility(View.GONE);
        mPopCard.setVisibility(View.GONE);
        mLlInformationBar.setVisibility(View.VISIBLE);
        mDefaultInfoContent.setVisibility(View.VISIBLE);
        mVipIcon.setVisibility(View.GONE);
        mCardOptionBtn.setVisibility(View.GONE);
        mIvCardReport.setVisibility(View.GONE);
        mIvReport.setVisibility(View.GONE);
        mLlOnlineToken.setVisibility(View.GONE);
        mCdvCardItem.stop();
        mPopCountDown.setVisibility(View.GONE);
        mPopCountDown.stop();

        // The pop card gets a bottom margin of 50 dp for an online user and 8 dp otherwise,
        // converted to pixels.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mPopCard.getLayoutParams();
        lp.bottomMargin = DensityUtil.dpToPx(user.isOnline() ? 50.0f : 8.0f);
        mPopCard.setLayoutParams(lp);
    }

    /**
     * Fills the pop card from the stored user: the same name line as the bar, an empty distance,
     * and the introduction as description. Education and career are not set here, so they keep
     * their current text. Rows whose text is empty are hidden through their LinearLayout parent.
     */
    private void showPopInfo(Callback callback) {
        if (user.getVipNoAge()) {
            mTvPopNameAge.setText(user.getFirstName());
        } else {
            mTvPopNameAge.setText(user.getFirstName() + ", " + user.getAge());
        }
        mTvPopNameAge.appendImage(getGenderIcon(user), DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
        mTvPopDistance.setText("");
        mTvPopDescription.setText(getIntroduction(user));
        setParentVisibilityByText(mTvPopDistance, mTvPopEducation, mTvPopCareer, mTvPopDescription);
        // The report icon's listener uses the callback passed in, which the info-bar listener
        // reads from the field at click time.
        if (reportEnabled) {
            mIvReport.setVisibility(View.VISIBLE);
            mIvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.g(v);
                    if (callback != null) callback.onReport(user);
                }
            });
        } else {
            mIvReport.setVisibility(View.GONE);
        }
        togglePopCard(true);
    }

    /**
     * Showing either the pop card or the default info content hides the other.
     */
    private void togglePopCard(boolean show) {
        if (show) {
            mDefaultInfoContent.setVisibility(View.GONE);
            mPopCard.setVisibility(View.VISIBLE);
        } else {
            mDefaultInfoContent.setVisibility(View.VISIBLE);
            mPopCard.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the card's actions: taps on the message and call buttons, and reports from either
     * report icon along with the user.
     */
    public interface Callback {
        void onMessageClick();
        void onCallClick();
        void onReport(NearbyCardUser nearbyCardUser);
    }
}
