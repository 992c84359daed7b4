/*
 * Shows either a nearby-user card (mode 1) or a match-room screen (mode 2). The screen has two
 * avatars, a Lottie or radar animation and a status line with animated dots. bindNearbyCard or
 * bindMatchRoom has to run before the view is created, because onViewCreated dereferences
 * currentUser, appConfig and the nearby or matched user. After layout, a posted task picks the
 * animation for the mode. In mode 1 it also starts a keyboard height provider that lifts the
 * bottom bar, and it wires the message box to ChatMessageSendHelper. onDestroyView stops the
 * keyboard provider and the dots animator, then clears the view bindings.
 */
package com.quasaza.chacha.app.mvp.match;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.mvp.chatmessage.view.ChatMessageSendHelper;
import com.quasaza.chacha.app.mvp.nearby.fragment.AbstractNearbySubFragment;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.KeyboardHeightObserver;
import com.quasaza.chacha.app.util.KeyboardHeightProvider;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.widget.swipecard.loading.RadarView;
import com.quasaza.chacha.app.widget.swipecard.swipe.CardConfigConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchConnectCardNearbyFragment extends AbstractNearbySubFragment  {
    private static final Logger logger = LoggerFactory.getLogger(MatchConnectCardNearbyFragment.class);
    /**
     * The view fields are package-private so the binding class can assign them in onCreateView;
     * unbind sets them back to null.
     */
    @BindView(R.id.tvLabel)
    TextView mTipView;

    @BindView(R.id.tvDesc)
    TextView mOutDateTip;

    @BindView(R.id.radarView)
    RadarView mMatchRadar;
    @BindView(R.id.matchLottie)
    LottieAnimationView mMatchLottie;
    @BindView(R.id.ivAvatar)
    MatchView mMatchAvatar;
    @BindView(R.id.dots_label)
    TextView mMatchTip;
    @BindView(R.id.rlRoot)
    ViewGroup mRoot;

    @BindView(R.id.tvSendMessage)
    TextView mTvSendMessage;
    @BindView(R.id.tvKeepSwiping)
    TextView mTvKeepSwiping;
    @BindView(R.id.llNearbyBottom)
    LinearLayout mLlNearbyBottom;
    @BindView(R.id.llRoot)
    LinearLayout mllRoot;
    @BindView(R.id.llSendMessage)
    LinearLayout mllSendMessage;
    @BindView(R.id.etMessage)
    EditText mEtMessage;
    /**
     * One animator is shared by every animateDots call; each call replaces its update listener.
     */
    private ValueAnimator animator;

    /**
     * Used in mode 2; nearbyUser is used in mode 1.
     */
    private OtherUserWrapper matchUser;
    private NearbyCardUser nearbyUser;

    private OldUser currentUser;
    private AppConfigInformation appConfig;
    // 1: nearby card, 2: match room
    int mode = 1;

    /**
     * In mode 2 this chooses the in-progress matching animation (true) or the finished matched
     * state (false).
     */
    private boolean fromSwipe;

    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Reused buffer for getLocationInWindow, so the keyboard callback allocates nothing.
     */
    private int[] location = new int[2];
    Unbinder unbinder;
    private KeyboardHeightObserver keyboardObserver = new KeyboardHeightObserver() {
        @Override
        public void onKeyboardHeightChanged(int height, int orientation) {
            // Lift the bottom bar so the message input stays above the keyboard
            if (mode == 1) {
                // The bindings are null after onDestroyView, while the keyboard callback may still
                // fire.
                if (mllSendMessage == null) {
                    return;
                }
                mllSendMessage.getLocationInWindow(location);
                int viewHeight = mllSendMessage.getHeight();
                // Adding back the current translation measures from the bar's resting position, so
                // the result stays stable across calls. Example: display 2000, bar top 1700,
                // height 100, translation 0 gives a gap of 200. A keyboard of 800 then sets the
                // translation to -600. On the next call the top is 1100 with translation -600,
                // which again gives 200.
                int viewY = getActivity().getWindowManager().getDefaultDisplay().getHeight() - location[1] + (int) mLlNearbyBottom.getTranslationY() - viewHeight;
                if (viewY < height) {
                    mLlNearbyBottom.setTranslationY(viewY - height);
                } else {
                    // When the keyboard fits below the bar (height 0 when it closes), the bar
                    // returns to its resting place.
                    mLlNearbyBottom.setTranslationY(0f);
                }
            }
        }
    };

    /**
     * Skipped when the fragment has no view, because the bound fields would be null.
     */
    private void resetViews() {
        if (getView() == null) {
            return;
        }
        mMatchAvatar.reset();
        mMatchRadar.setVisibility(View.INVISIBLE);
        mMatchLottie.setVisibility(View.INVISIBLE);
        mLlNearbyBottom.setVisibility(View.INVISIBLE);
    }

    private void showMatchingAnimation() {
        mMatchAvatar.showMatching();
        mMatchLottie.setVisibility(View.VISIBLE);
        mMatchRadar.setVisibility(View.INVISIBLE);
        mMatchLottie.playAnimation();

        // matchUser must be set, so this is only reached in mode 2.
        mTipView.setText(String.format(ResourceUtil.getString(2131952094), matchUser.getFirstName()));
        mTipView.setTextColor(ResourceUtil.getColor(2131099698));
        animateDots(mMatchTip);
    }

    private void showMatchedState() {
        mMatchAvatar.showMatched();
        mMatchRadar.setPaintColor(RadarView.MATCHED_COLOR);
        mMatchRadar.setVisibility(View.VISIBLE);
        mTipView.setText(String.format(ResourceUtil.getString(2131952712), matchUser.getFirstName()));
        mTipView.setTextColor(ResourceUtil.getColor(2131099933));
        // The dots animate the tip text itself here, not mMatchTip as in the matching animation.
        animateDots(mTipView);
    }

    /**
     * Reads nearbyUser, so bindNearbyCard must have run; the bottom bar becomes visible and
     * animates in.
     */
    public void showNearbyIntro(){
        mMatchLottie.setVisibility(View.VISIBLE);
        mMatchLottie.playAnimation();
        mMatchAvatar.showNearby();
        mMatchRadar.setVisibility(View.INVISIBLE);
        mTipView.setText(String.format(ResourceUtil.getString(2131952094), nearbyUser.getFirstName()));
        mTipView.setTextColor(ResourceUtil.getColor(2131099698));
        mLlNearbyBottom.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), 2130772002);
        mLlNearbyBottom.startAnimation(animation);
    }

    /**
     * Appends "", ".", "..", "..." to the text the view shows when this is called. Values 0 to 4
     * play over 4 × ANIM_DURATION and repeat until onDestroyView. Value 4 hits default and keeps
     * "...".
     */
    private void animateDots(final TextView textView) {
        // The base text is captured once per call, so later text changes made elsewhere are
        // overwritten by the next tick.
        final String text = textView.getText().toString();
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 1, 2, 3, 4);
            animator.setDuration(CardConfigConstant.ANIM_DURATION * 4);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            // On reuse the old listener is removed, so only the most recently passed TextView
            // keeps updating.
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // A null mMatchTip means the bindings were cleared, so no view is touched.
                if (mMatchTip == null) {
                    return;
                }
                int value = (int) valueAnimator.getAnimatedValue();
                switch (value) {
                    case 0:
                        textView.setText(text);
                        break;
                    case 1:
                        textView.setText(String.format("%s.", text));
                        break;
                    case 2:
                        textView.setText(String.format("%s..", text));
                        break;
                    case 3:
                        textView.setText(String.format("%s...", text));
                        break;
                    default:
                        break;
                }
            }
        });
        animator.start();
        textView.setVisibility(View.VISIBLE);
    }

    public void bindMatchRoom(OldMatch match, OldUser currentUser, int mode, boolean fromSwipe, AppConfigInformation appConfig) {
        this.matchUser = match.getMatchRoom().getFirstMatchUserWrapper();
        this.currentUser = currentUser;
        this.appConfig = appConfig;
        this.mode = mode;
        this.fromSwipe = fromSwipe;

        // Views are not bound yet, so onViewCreated picks the animation later from the stored mode
        // and fromSwipe.
        if (mMatchAvatar == null) {
            return;
        }
        // With views already bound, only the from-swipe case updates immediately; the matched
        // state is left as it is.
        if (fromSwipe) {
            showMatchingAnimation();
        }
    }
    /**
     * Forces mode 1 and only stores data; the views read it in onViewCreated.
     */
    public void bindNearbyCard(NearbyCardUser userCard , OldUser currentUser,AppConfigInformation appConfig) {
        this.nearbyUser = userCard;
        this.currentUser = currentUser;
        this.appConfig = appConfig;
        this.mode = 1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logger.debug("MatchFragment onCreateView");
        View view = inflater.inflate(2131558636, container, false);
        // The unbinder is kept so onDestroyView can clear the view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard provider is created only in onViewCreated, so it may still be null here.
        if(keyboardHeightProvider != null) {
            keyboardHeightProvider.close();
        }
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The click is routed here from tvSendMessage by the binding class. The message goes to
     * nearbyUser's uid; the conversation and no-avatar callbacks forward to nearbyView when it is
     * set.
     */
    @OnClick
    public void onSendMessageClicked(){
        ChatMessageSendHelper.getInstance().sendMessage(mEtMessage.getText().toString(), nearbyUser.getUid(), new ChatMessageSendHelper.Callback() {
            @Override
            public void onMessageSent(OldConversationMessage oldConversationMessage) {
                logger.debug("onReceiveChatMessage:");

            }

            @Override
            public void onConversationCreating() {
                logger.debug("onSendMessageReady:");
                if (nearbyView != null){
                    nearbyView.hideMatchView();
                }
            }

            @Override
            public void onNoAvatar() {
                logger.debug("onNoAvatarLimitGuide:");
                if (nearbyView != null){
                    nearbyView.showNoAvatarLimitGuide();
                }
            }


        });
    }
    @OnClick
    public void onKeepSwipingClicked(){
        // Hides the match view and logs the same event to both analytics sinks.
        nearbyView.hideMatchView();
        AnalyticsUtil.getInstance().logEventWithParam("MUTUAL_LIKE_SCREEN", "action", "keep_swiping");
        DwhAnalyticUtil.getInstance().logEventWithParam("MUTUAL_LIKE_SCREEN", "action", "keep_swiping");
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mllRoot.setBackgroundResource(2131100201);
        resetViews();
        // The second avatar comes from the matched user in mode 2 and from the nearby user
        // otherwise.
        mMatchAvatar.setAvatars(currentUser.getMiniAvatar(),mode == 2?  matchUser.getMiniAvatar(): nearbyUser.getMiniAvatar());
        // Places the avatar at 40% of the screen height less 52dp and 56dp, then moves it up by
        // another 56dp. Example: a 2000px screen at 3x gives (2000 − 156 − 168) × 0.4 − 168 ≈
        // 502px.
        MarginUtil.setMargins(mMatchAvatar, 0, (int) ((WindowUtil.getScreenHeight() - DensityUtil.dpToPx(52) - DensityUtil.dpToPx(56)) * 0.4 - DensityUtil.dpToPx(56)), 0, 0);
        keyboardHeightProvider = new KeyboardHeightProvider(getActivity());

        // Integer division turns seconds into whole hours: 86400 gives 24, and 5400 gives 1
        // because the partial hour is dropped.
        String validTime = ResourceUtil.getFormattedString(2131951778, (int) (Long.valueOf(appConfig.getMatchValidSeconds()) / 60 / 60));
        // The hours text is coloured where it appears inside the full sentence.
        mOutDateTip.setText(SpannableUtil.highlight(ResourceUtil.getFormattedString(2131951902, validTime), validTime, ResourceUtil.getColor(2131100100)));
        mOutDateTip.setVisibility(mode == 1 ? View.VISIBLE  : View.GONE);

        // Deferred with post until the view is attached and laid out; the getView check covers a
        // view destroyed before the task runs.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                if (mode == 2) {
                    if (fromSwipe) {
                        showMatchingAnimation();
                    } else {
                        showMatchedState();
                    }
                }else if(mode == 1){
                    showNearbyIntro();
                    // Keyboard tracking and the message box listeners are set up only in mode 1,
                    // where the send bar exists.
                    keyboardHeightProvider.start();
                    keyboardHeightProvider.setObserver(keyboardObserver);
                    mEtMessage.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // The send button is enabled only while the box has text; its state
                            // before the first edit is not set here.
                            mTvSendMessage.setEnabled(editable.length() > 0);
                        }
                    });
                    mEtMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                            // With text, the send action sends the message, hides the keyboard and
                            // returns true to consume the event. Empty text or any other action
                            // falls through to return false.
                            switch (actionId) {
                                case EditorInfo.IME_ACTION_SEND:
                                    if (!TextUtils.isEmpty(textView.getText())){
                                        onSendMessageClicked();
                                        InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        if (imm != null) {
                                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                                        }
                                        return true;
                                    }
                            }
                            return false;
                        }
                    });
                }
            }
        });

    }

}
