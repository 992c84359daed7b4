/*
 * Shows an incoming match card in a child fragment of mainView. Callers store the match data with
 * showMatchReceived and attach the fragment with showMatchReceivedFragment. onViewCreated then
 * fills the card, scales in the avatar, and either clicks accept automatically or starts a
 * countdown. Accept and report clicks update the card and notify listener. showMatchAccepted,
 * showMatchBlur and hideMatchReceived drive later states, and hideMatchReceived moves pieces
 * toward fixed screen points before the fragment is removed. The posted accept, the click handlers
 * and the exit animation end all check binding for null; onDestroyView clears it and cancels the
 * timer and the avatar animator.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.ICallback;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.business.MatchSessionEventUtil;
import com.quasaza.chacha.databinding.ViewMatchReceiveCommonLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接收到Match时显示的界面
 */
@NBSInstrumented
public class MatchReceivedFragment extends AbsMatchReceivedFragment {
    private static final Logger logger = LoggerFactory.getLogger(MatchReceivedFragment.class);

    private ViewGroup rootView;
    private ViewMatchReceiveCommonLayoutBinding binding;

    /**
     * showMatchReceived stores onlineOption, match, user and autoAccept, and onViewCreated reads
     * them, so they must be set before the view is created; onViewCreated derives otherUser from
     * match.
     */
    private OnlineOption onlineOption;
    private OldMatch match;
    private OtherUserWrapper otherUser;
    private OldUser user;
    private boolean autoAccept;
    /**
     * Both the placeholder load and the real avatar load use this: the default mini drawable while
     * loading, no crossfade, center-cropped.
     */
    private RequestOptions avatarOptions = new RequestOptions().placeholder(R.drawable.ic_discover_mini_default).dontAnimate().centerCrop();
    /**
     * This class owns the timer and the animator, and onDestroyView cancels both so no tick or
     * frame reaches a released binding.
     */
    private CountDownTimer countDownTimer;
    private ValueAnimator avatarAnimator;
    /**
     * Lets animateAvatar answer a repeated show at once when a callback is waiting; onDestroyView
     * resets it.
     */
    private boolean avatarShown = false;

    /**
     * performClick runs the accept listener even when initViewState has hidden the button for
     * auto-accept, and the listener's double-click and binding checks still apply.
     */
    private void performAccept() {
        if (binding == null) {
            return;
        }
        binding.firstTextView.performClick();
    }

    @Override
    public void showMatchReceivedFragment(boolean animate) {
        logger.debug("tryShowMatchReceiveWithAdd");
        // Commits only when mainView is not active, the state is not saved and the fragment is not
        // already added; isShowing becomes true either way.
        if (!mainView.isViewActive() && !isStateSaved() && !isAdded()) {
            FragmentTransaction transaction = mainView.getChildFragmentManager().beginTransaction();
            if (animate) {
                transaction.setCustomAnimations(R.anim.activity_enter, 0, R.anim.activity_enter, 0);
            }
            // replace swaps out whatever occupies match_receive_root_view, and the back stack
            // entry lets back navigation pop the card.
            transaction.replace(R.id.match_receive_root_view, this);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        isShowing = true;
    }

    @Override
    public void showMatchReceived(OldMatch match, OldUser user, boolean autoAccept, OnlineOption option) {
        this.match = match;
        this.user = user;
        this.autoAccept = autoAccept;
        this.onlineOption = option;
    }

    @Override
    public void showMatchBlur(OldMatch match) {
        logger.debug("matchConnected");
        // Calls that arrive before the view exists or after it is destroyed are dropped.
        if (binding == null) {
            return;
        }

        DiscoverAnimationHelper.getInstance().fadeView(false, binding.thirdLayout);
    }

    @Override
    public void showMatchAccepted(OldMatch match) {
        logger.debug("startConnect");
        if (binding == null) {
            return;
        }

        binding.sixthTextView.setText(R.string.view_accepted);
        // As secondIcon becomes visible, ChangeBounds animates the bounds of the other views
        // inside seventhLayout; fourthLayout is excluded, so it jumps to its new bounds.
        Transition transition = new ChangeBounds();
        transition.excludeTarget(binding.fourthLayout, true);
        TransitionManager.beginDelayedTransition(binding.seventhLayout, transition);
        binding.secondIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMatchVisible(boolean visible) {
        logger.debug("tryHide");
        // false hands removal to removeFragment; true removes this fragment here with a fade-out
        // exit and clears isShowing.
        if (!visible) {
            removeFragment();
        } else {
            if (!mainView.isViewActive() && !isStateSaved() && isAdded()) {
                FragmentTransaction transaction = mainView.getChildFragmentManager().beginTransaction();
                transaction.setCustomAnimations(0, R.anim.fade_out);
                transaction.remove(this);
                transaction.commit();
            }
            isShowing = false;
        }
    }

    @Override
    public void hideMatchReceived() {
        logger.debug("videoChatStart");
        // With no view there is nothing to animate, so the fragment is removed straight away.
        if (binding == null) {
            setMatchVisible(true);
            return;
        }
        binding.thirdLayout.setVisibility(View.GONE);
        binding.fifthLayout.setVisibility(View.GONE);

        // Devices the Agora helper does not rate as high only fade firstFrameLayout; removal runs
        // on end and on cancel, so an interrupted fade still removes the card.
        if (!AgoraEngineWorkerHelper.getInstance().isAgoraHighDevice()) {
            DiscoverAnimationHelper.getInstance().fadeOutAndHideViews(100, binding.firstFrameLayout).addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setMatchVisible(false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    setMatchVisible(false);
                }
            });
            return;
        }

        // Each translation is a fixed screen point minus the view's current on-screen position,
        // which lands the view on that point; for example, with dpToPx(10) = 30 and
        // thirdFrameLayout at x = 200, tx = 30 - 200 = -170. Only the sixthLayout target adds the
        // status bar height.
        int statusBarHeight = getStatusBarHeight();
        int[] location = new int[2];
        binding.thirdFrameLayout.getLocationOnScreen(location);
        float tx = DensityUtil.dpToPx(10) - location[0];
        float ty = DensityUtil.dpToPx(14) - location[1];
        DiscoverAnimationHelper.getInstance().moveAndScaleOut(binding.thirdFrameLayout, (int) tx, (int) ty, 0.3f, true);

        int[] location1 = new int[2];
        binding.sixthLayout.getLocationOnScreen(location1);
        float tx1 = DensityUtil.dpToPx(66) - location1[0];
        float ty1 = DensityUtil.dpToPx(14) + statusBarHeight - location1[1];
        // Only this animator's end is observed; it hides the three moved views and then removes
        // the fragment.
        Animator animator = DiscoverAnimationHelper.getInstance().moveAndScaleOut(binding.sixthLayout, (int) tx1, (int) ty1, 0.9f, true);

        DiscoverAnimationHelper.getInstance().moveAndScaleOutWithDuration(binding.secondLayout, 0, DensityUtil.dpToPx(2), 1, true, 200);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view can be destroyed while the animation runs.
                if (binding == null) {
                    return;
                }
                binding.secondLayout.setVisibility(View.GONE);
                binding.sixthLayout.setVisibility(View.GONE);
                binding.thirdFrameLayout.setVisibility(View.GONE);
                setMatchVisible(true);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        rootView = (ViewGroup) inflater.inflate(R.layout.view_match_receive_common_layout, container, false);
        binding = ViewMatchReceiveCommonLayoutBinding.bind(rootView);
        initAcceptContent();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting avatarShown makes the next view scale the avatar in again.
        avatarShown = false;
        if (avatarAnimator != null) {
            avatarAnimator.cancel();
        }
        avatarAnimator = null;
        rootView = null;
        // With binding null, the posted accept, the click handlers and the exit animation end
        // return without touching views.
        binding = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without match data nothing is filled in; when isMatchOnePRoom is false, only otherUser
        // is set and the card keeps its layout defaults.
        if (match == null) {
            return;
        }
        otherUser = match.getMatchRoom().getFirstMatchUserWrapper();
        if (!match.getMatchRoom().isMatchOnePRoom()) {
            return;
        }
        initViewState();
        animateAvatar(true, null);
        // Auto-accept clicks accept on the main handler after a delay of 200, instead of showing
        // the countdown.
        if (autoAccept) {
            MainHandlerUtil.postDelayed(() -> performAccept(), 200);
        } else {
            //倒计时显示剩余秒数
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The total comes from remote config and ticks every 50 ms; each tick shows whole
            // seconds left, floored, so 9,950 ms shows 9, and max keeps the value from going
            // negative. Nothing happens on finish.
            countDownTimer = new CountDownTimer(FirebaseRemoteConfigHelper.getInstance().getMatchReceiveCountdownMillis(), 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int remainingSec = Math.max(0, (int) (millisUntilFinished / 1000));
                    binding.fifthTextView.setText(ResourceUtil.getFormattedString(R.string.view_card_match_pass_10sec_later,
                            remainingSec));
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    /**
     * 透明度不为1时，重置view的透明度、缩放和位移
     */
    private void resetViewTransform(View view) {
        if (view == null) {
            return;
        }
        // Views already at full alpha are left as they are, including any scale or translation.
        if (view.getAlpha() != 1) {
            view.setAlpha(1);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setTranslationX(0);
            view.setTranslationY(0);
        }
    }

    /**
     * 缩放显示或隐藏头像区域
     *
     * @param show     true为放大显示，false为缩小隐藏
     * @param callback 动画结束后的回调，可为null
     */
    private void animateAvatar(boolean show, ICallback<Boolean> callback) {
        logger.debug("animateAvatar");
        if (binding == null) {
            return;
        }
        View secondFrameLayout = binding.secondFrameLayout;
        // A repeated show with a callback answers at once; without a callback, the scale-in
        // replays from 0.
        if (show && avatarShown && callback != null) {
            callback.onResult(true);
            return;
        }

        // Cancelling a started animator still fires its end listener, so the previous callback
        // runs and its view snaps to its old target before the new animation begins.
        if (avatarAnimator != null && avatarAnimator.isStarted()){
            avatarAnimator.cancel();
        }
        avatarShown = true;
        // 0 to 1 scales in and 1 to 0 scales out, over 300 ms.
        avatarAnimator = show ? ValueAnimator.ofFloat(0, 1) : ValueAnimator.ofFloat(1, 0);
        avatarAnimator.setDuration(300);
        avatarAnimator.addUpdateListener(animation -> applyAnimatedScale(secondFrameLayout, animation));
        avatarAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled run stops partway, so the end scale is set exactly here.
                secondFrameLayout.setScaleX(show ? 1 : 0);
                secondFrameLayout.setScaleY(show ? 1 : 0);

                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Making the view visible at start lets the scale-in begin from 0 on screen.
                secondFrameLayout.setVisibility(View.VISIBLE);
            }
        });
        avatarAnimator.start();
    }

    private void initAcceptContent() {
        logger.debug("initAcceptContent");
        binding.firstTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Double clicks and clicks after the view is gone return early, and each return
                // path calls onClickEventExit to pair with the enter call.
                if (DoubleClickUtil.isDoubleClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (binding == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The placeholder set in initViewState is replaced by the real avatar only on
                // accept.
                Glide.with(CCApplication.getInstance()).load(otherUser.getMiniAvatar())
                        .apply(avatarOptions)
                        .into(binding.avatarImage);

                binding.secondIcon.setVisibility(View.VISIBLE);
                binding.thirdLayout.setVisibility(View.GONE);
                binding.sixthTextView.setText(R.string.view_accepted);
                binding.fifthLayout.setVisibility(View.VISIBLE);
                DiscoverAnimationHelper.getInstance().playEntryAnimation(binding.fifthLayout);
                listener.onMatchPassed(match, autoAccept);
                MatchSessionEventUtil.onAcceptClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.fifthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (DoubleClickUtil.isDoubleClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (binding == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Hides the result and accept areas, then reports with false as the second
                // argument only when both listener and match exist.
                binding.fifthLayout.setVisibility(View.GONE);
                binding.thirdLayout.setVisibility(View.GONE);
                if (listener != null && match != null) {
                    listener.onMatchReported(match, false);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onSubHidden() {

    }

    private void initViewState() {
        logger.debug("initViewState");
        // hideMatchReceived moves and scales these three views; resetting them here undoes that
        // transform when the view shows a new match.
        resetViewTransform(binding.secondLayout);
        resetViewTransform(binding.sixthLayout);
        resetViewTransform(binding.thirdFrameLayout);
        binding.firstLayout.setVisibility(View.VISIBLE);
        Glide.with(CCApplication.getInstance())
                .load(R.drawable.ic_discover_mini_default)
                .apply(avatarOptions)
                .into(binding.avatarImage);
        // The name ends with a comma so that the age follows it; the age stays blank when
        // isNoVipAge is true.
        binding.fourthTextView.setText(otherUser.getAvailableName() + ",");
        if (!otherUser.isNoVipAge()) {
            binding.secondTextView.setText(String.valueOf(otherUser.getAge()));
        } else {
            binding.secondTextView.setText("");
        }
        binding.secondIcon.setImageResource(match.getMatchRoom().getFirstMatchUserWrapper().getGenderIconSelected());
        binding.firstIcon.setVisibility(View.VISIBLE);
        binding.firstIcon.setBackgroundResource(otherUser.getCountryFlag());
        binding.thirdTextView.setText(otherUser.getCountryCityName(user, otherUser.getCountryName()
                , otherUser.getRegionName(), otherUser.getCityName()));
        binding.fifthLayout.setVisibility(View.GONE);
        binding.seventhLayout.setVisibility(View.VISIBLE);
        // Under auto-accept, the accept and report buttons and thirdLayout are hidden, because the
        // accept is clicked in code.
        binding.firstTextView.setVisibility(autoAccept ? View.GONE : View.VISIBLE);
        binding.fifthTextView.setVisibility(autoAccept ? View.GONE : View.VISIBLE);
        binding.thirdLayout.setVisibility(autoAccept ? View.GONE : View.VISIBLE);

        // secondIcon holds the gender icon and is shown only when onlineOption exists and reports
        // isSpendGemsGender.
        if (onlineOption != null && onlineOption.isSpendGemsGender()) {
            binding.secondIcon.setVisibility(View.VISIBLE);
        } else {
            binding.secondIcon.setVisibility(View.GONE);
        }
        logger.debug("initViewState mAutoAccept=" + autoAccept);
        // Auto-accept slides fourthLayout and fifthLayout in together; otherwise thirdLayout fades
        // in and only fourthLayout slides, with the same -30 dp argument.
        if (autoAccept) {
            DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0,
                    -DensityUtil.dpToPx(30), binding.fourthLayout, binding.fifthLayout);
        } else {
            DiscoverAnimationHelper.getInstance().fadeView(true, binding.thirdLayout);
            DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0, -DensityUtil.dpToPx(30), binding.fourthLayout);
        }
    }

    /**
     * The cast holds because animateAvatar builds every animator that reaches here with ofFloat; X
     * and Y get the same value, so the scaling is uniform.
     */
    private static void applyAnimatedScale(View view, ValueAnimator animator) {
        view.setScaleX((float) animator.getAnimatedValue());
        view.setScaleY((float) animator.getAnimatedValue());
    }
}
