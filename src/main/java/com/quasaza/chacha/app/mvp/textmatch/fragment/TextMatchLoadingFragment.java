/*
 * Loading sub page that plays a loading animation and rotates tips. onViewCreated fetches the
 * special event to choose between its asset and the bundled animation, then posts tipRunnable.
 * Each run picks a random tip from the list set by setTipConfig, fills a reused tip view with it,
 * and animates it in over 300 ms while the previous tip leaves. Tip views swap between currentTip
 * and previousTip, so only the first two tips after view creation inflate new views. onDestroyView
 * stops the handler and the animator and clears the binding that every callback checks.
 */
package com.quasaza.chacha.app.mvp.textmatch.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.SpecialEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.LottieUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.databinding.FragTextMatchLoadingBinding;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@NBSInstrumented
public class TextMatchLoadingFragment extends AbstractTextMatchSubFragment {
    /**
     * Package visible so HideOnAnimationEndListener can test it; null outside the view's lifetime.
     */
    FragTextMatchLoadingBinding binding;
    /**
     * The tip view that last left the screen; obtainIdleTip reuses it for the next tip.
     */
    private TipViewHolder previousTip;
    private TipViewHolder currentTip;
    private Handler handler;
    private ValueAnimator animator;

    /**
     * Replaced by setTipConfig; while it is empty, the runnable stops without rescheduling.
     */
    private List<String> tips = new ArrayList<>();
    // Shows a random tip and reschedules itself every 3 seconds
    private Runnable tipRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (null == binding || ListUtil.isEmpty(tips)) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            // nextInt(size) returns an index from 0 to size-1; with 5 tips that is 0 to 4, and the
            // same tip can repeat.
            String tip = tips.get(random.nextInt(tips.size()));

            showTip(tip);
            // It reschedules only after a tip was shown, so a null binding or an empty list ends
            // the loop until the runnable is posted again.
            handler.postDelayed(this, 3000);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * Computed once, when the class loads. At 1.2 times the screen width a sliding tip travels
     * more than a screen width; a 1080 px screen gives 1296 px.
     */
    private static final float slideDistance = WindowUtil.getScreenWidth() * 1.2f;
    private Random random;
    private AppConfigInformation configInfo;

    private void switchTip(final TipViewHolder newTip) {
        // Cancelling ends the earlier switch at once; its end listener snaps those views to their
        // final state before the new switch starts.
        if (null != animator && animator.isStarted()) {
            animator.cancel();
        }
        final TipViewHolder oldTip = this.currentTip;
        // Only tips whose extra view is visible slide. showTip always hides that view, so tips
        // from showTip fade. The mode is fixed once for each switch.
        final boolean newSlide = newTip != null && newTip.extraView.getVisibility() == View.VISIBLE;
        final boolean oldSlide = oldTip != null && oldTip.extraView.getVisibility() == View.VISIBLE;
        this.animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> TextMatchLoadingFragment.this.applyAnimationFrame(newTip, newSlide, oldTip, oldSlide, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (binding == null) {
                    return;
                }
                // Final state: the new tip is fully visible in place, the old one is gone with its
                // translation and alpha reset, and then the two holders swap roles.
                if (null != newTip) {
                    newTip.root.setVisibility(View.VISIBLE);
                    newTip.root.setTranslationX(0);
                    newTip.root.setAlpha(1);
                }
                if (null != oldTip) {
                    oldTip.root.setVisibility(View.GONE);
                    oldTip.root.setTranslationX(0);
                    oldTip.root.setAlpha(1);
                }
                previousTip = oldTip;
                currentTip = newTip;
            }
        });
        animator.start();
    }

    private void applyAnimationFrame(final TipViewHolder newTip, boolean newSlide, final TipViewHolder oldTip, boolean oldSlide, ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        if (binding == null) {
            return;
        }

        if (newTip != null) {
            newTip.root.setVisibility(View.VISIBLE);
            if (newSlide) {
                // Slides in from the left: fraction 0 gives -slideDistance, 0.5 gives -0.5 *
                // slideDistance, and 1 gives 0.
                newTip.root.setTranslationX((fraction - 1) * slideDistance);
            } else {
                newTip.root.setAlpha(fraction);
            }
        }

        if (oldTip != null) {
            oldTip.root.setVisibility(View.VISIBLE);
            if (oldSlide) {
                // Slides out to the right by the same amount the new tip moves in.
                oldTip.root.setTranslationX(fraction * slideDistance);
            } else if (newSlide) {
                // A non-sliding old tip fades out only when the new tip slides; when both fade,
                // the old one is hidden at once so that only the incoming tip is seen.
                oldTip.root.setAlpha(1 - fraction);
            } else {
                oldTip.root.setAlpha(0);
            }
        }
    }

    private TipViewHolder obtainIdleTip() {
        // Cancelling first makes the running switch's end listener move the last current tip into
        // previousTip, which is then returned here.
        if (null != animator && animator.isStarted()) {
            animator.cancel();
        }
        if (previousTip != null) {
            return previousTip;
        } else {
            // A new view is inflated into the container only when no idle tip exists yet.
            View tipView = LayoutInflater.from(getContext()).inflate(R.layout.item_text_match_sub_tip2, binding.tipsContainer, false);
            TipViewHolder holder = new TipViewHolder(tipView);
            binding.tipsContainer.addView(holder.root);
            return holder;
        }
    }

    private void showTip(String tip) {
        if (binding == null) {
            return;
        }
        binding.tipsLayout.setVisibility(View.VISIBLE);
        TipViewHolder holder = obtainIdleTip();
        // Stays hidden until the first animation frame makes it visible.
        holder.root.setVisibility(View.GONE);
        holder.titleView.setText(tip);
        SpannableUtil.applySpannable(holder.titleView);
        SpannableUtil.applyPointsIcons(holder.titleView);

        holder.extraView.setVisibility(View.GONE);
        holder.titleView.setTextColor(ResourceUtil.getColor(R.color.cp_text_vip_2));
        holder.titleView.setBackground(null);
        switchTip(holder);
    }

    @Override
    public void release() {
        super.release();
        tipRunnable = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.frag_text_match_loading, container, false);
        binding = FragTextMatchLoadingBinding.bind(view);

        // Handler, random and tip holders are set up again for each view, because the old tip
        // views go away with the old binding.
        handler = new Handler();
        random = new Random();
        previousTip = null;
        currentTip = null;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removing the pending post and cancelling the animator before the binding is cleared
        // keeps late tips and frames away from the old views; the null checks cover callbacks that
        // were already dispatched.
        handler.removeCallbacks(tipRunnable);
        if (null != animator && animator.isStarted()) {
            animator.cancel();
        }
        previousTip = null;
        currentTip = null;
        binding = null;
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AccountInfoHelper.getInstance().fetchSpecialEvent(new BaseGetObjectCallback.SimpleCallback<SpecialEvent>() {
            @Override
            public void onFetched(SpecialEvent specialEvent) {
                // The fetch can finish after the view is destroyed, and in that case the result is
                // dropped.
                if (binding == null) {
                    return;
                }
                boolean animationExists = false;
                // The event's asset is used only when the event exists, is enabled and has a
                // nonempty stage two asset; otherwise anim_text_match plays with the default
                // loading view shown.
                if (specialEvent != null && specialEvent.enableSpecialEvent() && !TextUtils.isEmpty(specialEvent.getStageTwoAsset())) {
                    animationExists = true;
                }

                // Clears any earlier image before the animation is set.
                binding.lottieLoading.setImageResource(0);

                if (animationExists) {
                    LottieUtil.loadAnimation(binding.lottieLoading, specialEvent.getStageTwoAsset());
                    binding.defaultLoadingView.setVisibility(View.GONE);
                } else {
                    binding.lottieLoading.setAnimation(R.raw.anim_text_match);
                    binding.defaultLoadingView.setVisibility(View.VISIBLE);
                }
                binding.lottieLoading.setVisibility(View.VISIBLE);
            }
        });

        // Posted rather than called directly, so the first tip appears on a later pass of the
        // message loop; later tips follow every 3 s.
        handler.post(tipRunnable);
    }

    public void setTipConfig(AppConfigInformation configInfo) {
        this.configInfo = configInfo;
        // The new list is used from the runnable's next pass.
        this.tips = configInfo.getTextMatchTips();
    }

    /**
     * Holds a tip item's root, title text and extra action view, looked up once for each inflated
     * view.
     */
    static class TipViewHolder {
        View root;
        TextView titleView;
        TextView extraView;

        TipViewHolder(View root) {
            this.root = root;
            titleView = root.findViewById(R.id.tv_title);
            extraView = root.findViewById(R.id.btn_start_action);
        }
    }
}
