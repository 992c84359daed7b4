/*
 * Fragment that shows a rotating tip line while the voice screen loads. onViewCreated queues any
 * one-off tips and posts tipRotator on a main-thread Handler. The rotator picks a tip every 3
 * seconds and hands it to showTip, which fills a recycled TipViewHolder and starts animateTipSwap
 * to move between the outgoing and incoming holders. initialize must run before the view is
 * created, because the rotator reads the tip lists it sets. A buy button on a tip reports back
 * through Listener, using the key of the last tip shown.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.VIPDescription;
import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPSubsInfo;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class VoiceLoadingFragment extends AbstractVoiceSubFragment {
    private static final Logger logger = LoggerFactory.getLogger(VoiceLoadingFragment.class);
    /**
     * Computed once when the class loads, so it does not follow later changes in the value
     * WindowUtil.getScreenHeight() returns.
     */
    private static final float slideDistance = WindowUtil.getScreenHeight() * 1.2F;
    /**
     * Null-checked by the rotator, showTip and the remove listener as the sign that the view is
     * still bound.
     */
    @BindView(R.id.main_content)
    View mMainContent;
    @BindView(R.id.tip_wrapper)
    FrameLayout mTipWrapper;
    private Listener listener;
    private AppConfigInformation configInfo;
    private OldUser oldUser;
    /**
     * Created in onCreateView on the thread that builds the view, so posted tips run on that
     * thread's looper.
     */
    private Handler handler;
    // Shows queued tips first, then prime tips at the configured rate, else match tips; repeats every 3 seconds
    private Runnable tipRotator = new Runnable() {
        @Override
        public void run() {
            if (mMainContent == null) {
                return;
            }
            String tip;
            String key = "";
            // Queued tips take priority and are drained one per tick from the front, so the order
            // set in buildPendingTips is the order shown.
            if (!pendingTips.isEmpty()) {
                AppConfigInformation.PrimeTip primeTip = pendingTips.get(0);
                if (primeTip != null) {
                    tip = primeTip.getText();
                    key = primeTip.getKey();
                } else {
                    tip = "";
                }
                pendingTips.remove(primeTip);
            } else {
                // primeTipRate is a percentage. With a rate of 30, nextInt(100) gives 0 to 99 and
                // only 0 to 29 pass, so about 30% of ticks show a prime tip.
                if (primeTipEnabled && random.nextInt(100) < primeTipRate) {
                    AppConfigInformation.PrimeTip primeTip = primeTips.get(random.nextInt(primeTips.size()));
                    if (primeTip != null) {
                        tip = primeTip.getText();
                        key = primeTip.getKey();
                    } else {
                        tip = "";
                    }
                } else {
                    // initialize must have supplied a non-empty list, since Random.nextInt throws
                    // for a bound of 0.
                    tip = matchTips.get(random.nextInt(matchTips.size()));
                }
            }
            showTip(tip, key);
            // The rotator reschedules itself. onDestroyView and showSuccessTip are the other
            // places that stop it.
            handler.postDelayed(this, 3000);
        }
    };
    private Random random;

    private List<String> matchTips = new ArrayList<>();
    private boolean primeTipEnabled;
    private List<AppConfigInformation.PrimeTip> primeTips;
    private int primeTipRate;

    /**
     * Two holders are swapped: the active one is on screen, and the inactive one is reused for the
     * next tip once the swap ends.
     */
    private TipViewHolder inactiveTipHolder;
    private TipViewHolder activeTipHolder;

    private ValueAnimator tipAnimator;
    /**
     * Key of the tip most recently passed to showTip. onBuyClick reads it, and it is cleared
     * whenever the view is rebuilt or destroyed.
     */
    private String currentTipKey;

    /**
     * Default text, replaced by the "more_info" description body fetched in onCreate. Its value is
     * read when buildPendingTips runs.
     */
    private String moreInfoText = "Learn more about your matches during Live Mode!";
    private boolean showMoreInfoTip;
    /**
     * enableGirlsOnlyTips sets this to 2. Each buildPendingTips call queues at most one such tip
     * and decrements it.
     */
    private int girlsOnlyTipsLeft;
    /**
     * Guards enableGirlsOnlyTips so it arms only once until reset clears it.
     */
    private boolean payMatchShown;

    private final List<AppConfigInformation.PrimeTip> pendingTips = new ArrayList<>();

    /**
     * Wraps one inflated item_voice_tip view. Butter Knife fills tipText and btnBuy from it.
     */
    static class TipViewHolder {
        @BindView(R.id.tip_text)
        TextView tipText;
        @BindView(R.id.btn_buy)
        TextView btnBuy;

        View rootView;

        TipViewHolder(View itemView) {
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Cancelling a running ValueAnimator fires onAnimationEnd, so the previous swap snaps to its
     * final state and swaps the holders before this one starts.
     */
    private void animateTipSwap(final TipViewHolder t) {
        if (tipAnimator != null && tipAnimator.isStarted()) {
            tipAnimator.cancel();
        }
        final TipViewHolder f = activeTipHolder;
        // A tip with a visible buy button slides horizontally. Other tips fade.
        final boolean fSlide = f != null && f.btnBuy.getVisibility() == View.VISIBLE;
        final boolean tSlide = t != null && t.btnBuy.getVisibility() == View.VISIBLE;

        tipAnimator = ValueAnimator.ofFloat(0, 1);
        tipAnimator.setDuration(300);
        tipAnimator.addUpdateListener(animation ->
                updateTipAnimation(t, tSlide, f, fSlide, animation));
        tipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (mTipWrapper == null) {
                    return;
                }

                // Resets translation and alpha on both holders so a reused holder starts from a
                // neutral state.
                if (t != null) {
                    t.rootView.setVisibility(View.VISIBLE);
                    t.rootView.setTranslationX(0);
                    t.rootView.setAlpha(1f);
                }
                if (f != null) {
                    f.rootView.setVisibility(View.GONE);
                    f.rootView.setTranslationX(0);
                    f.rootView.setAlpha(1f);
                }

                // The outgoing holder becomes the one obtainTipHolder reuses next.
                inactiveTipHolder = f;
                activeTipHolder = t;
            }
        });
        tipAnimator.start();
    }

    /**
     * Cancels first so any pending swap finishes and inactiveTipHolder points at the holder that
     * just left. Trace: the first tip inflates A (active A), the second inflates B (active B,
     * inactive A), and the third reuses A, so two views are inflated.
     */
    private TipViewHolder obtainTipHolder() {
        if (tipAnimator != null && tipAnimator.isStarted()) {
            tipAnimator.cancel();
        }

        TipViewHolder tipHolder = inactiveTipHolder;
        if (tipHolder == null) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_voice_tip, mTipWrapper, false);
            mTipWrapper.addView(v);
            tipHolder = new TipViewHolder(v);

            // Attached only at inflation, because reused holders keep their listener.
            tipHolder.btnBuy.setOnClickListener(this::onBuyClick);
        }
        return tipHolder;
    }

    /**
     * Rebuilds the queue from scratch. The more-info tip is added before the girls-only tip, so it
     * shows first. It is called only from onViewCreated, so girls-only tips are spread over
     * successive view creations.
     */
    private void buildPendingTips() {
        pendingTips.clear();
        if (showMoreInfoTip) {
            pendingTips.add(new AppConfigInformation.PrimeTip(moreInfoText, "more_info"));
            showMoreInfoTip = false;
        }
        if (girlsOnlyTipsLeft > 0) {
            pendingTips.add(new AppConfigInformation.PrimeTip(getString(R.string.girls_only_activated), "GIRLS_ONLY"));
            girlsOnlyTipsLeft--;
        }
    }

    /**
     * Incoming slide: the translation runs from -slideDistance to 0. At fraction 0.5 it is -0.6
     * times the screen height. Outgoing slide: it runs from 0 to +slideDistance. An outgoing plain
     * tip fades out only if the incoming one slides; otherwise it is hidden at once while the
     * incoming tip fades in.
     */
    private void updateTipAnimation(TipViewHolder t, boolean tSlide, TipViewHolder f, boolean fSlide, ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        if (mTipWrapper == null) {
            return;
        }
        if (t != null) {
            t.rootView.setVisibility(View.VISIBLE);
            if (tSlide) {
                float tTranslation = slideDistance * (fraction - 1);
                t.rootView.setTranslationX(tTranslation);
            } else {
                t.rootView.setAlpha(fraction);
            }
        }
        if (f != null) {
            f.rootView.setVisibility(View.VISIBLE);
            if (fSlide) {
                float fTranslation = slideDistance * fraction;
                f.rootView.setTranslationX(fTranslation);
            } else if (tSlide) {
                f.rootView.setAlpha(1 - fraction);
            } else {
                f.rootView.setAlpha(0);
            }
        }
    }

    private void showTip(String tip, String key) {
        if (mMainContent == null) {
            return;
        }
        mMainContent.setVisibility(View.VISIBLE);

        TipViewHolder tipHolder = obtainTipHolder();
        // Kept hidden until the animator makes it visible, so the old text does not flash before
        // the swap.
        tipHolder.rootView.setVisibility(View.GONE);
        tipHolder.tipText.setText(tip);
        // Replaces the literal markers "[prime]" and "[gem]" with drawables sized in dp.
        SpannableUtil.replaceTextWithIcon(tipHolder.tipText, "[prime]", R.drawable.ico_prime, DensityUtil.dp2px(41.0F), DensityUtil.dp2px(14.0F));
        SpannableUtil.replaceTextWithIcon(tipHolder.tipText, "[gem]", R.drawable.ic_reward_gem, DensityUtil.dp2px(16.0F), DensityUtil.dp2px(16.0F));
        // An empty key means a plain tip: no button, 16dp bottom padding, faint text with no
        // background. GIRLS_SUCCESS keeps the boxed style but also gets no button.
        if (TextUtils.isEmpty(key) || key.equals("GIRLS_SUCCESS")) {
            tipHolder.btnBuy.setVisibility(View.GONE);
            tipHolder.tipText.setPaddingRelative(tipHolder.tipText.getPaddingStart(), tipHolder.tipText.getPaddingTop()
                    , tipHolder.tipText.getPaddingEnd(), DensityUtil.dp2px(16.0F));
            if (key.equals("GIRLS_SUCCESS")) {
                tipHolder.tipText.setTextColor(ResourceUtil.getColor(R.color.black));
                tipHolder.tipText.setBackgroundResource(R.drawable.tip_text_bg);
            } else {
                tipHolder.tipText.setTextColor(ResourceUtil.getColor(R.color.white_forty));
                tipHolder.tipText.setBackground(null);
            }
        } else {
            // Keyed tips get the boxed style and 28dp bottom padding, together with the buy
            // button.
            tipHolder.tipText.setTextColor(ResourceUtil.getColor(R.color.black));
            tipHolder.tipText.setBackgroundResource(R.drawable.tip_text_bg);
            tipHolder.tipText.setPaddingRelative(tipHolder.tipText.getPaddingStart(), tipHolder.tipText.getPaddingTop()
                    , tipHolder.tipText.getPaddingEnd(), DensityUtil.dp2px(28.0F));

            tipHolder.btnBuy.setVisibility(View.VISIBLE);
            tipHolder.btnBuy.setBackgroundResource(R.drawable.bg_button_purple);
            // GIRLS_ONLY offers free tokens. Every other key shows the unlock label.
            if (key.equals("GIRLS_ONLY")) {
                tipHolder.btnBuy.setText(R.string.n_free_tokens);
            } else {
                tipHolder.btnBuy.setText(R.string.unlock_now);
            }
        }
        // Set before the animation runs, so a click during the swap already acts on the new tip.
        currentTipKey = key;
        animateTipSwap(tipHolder);
    }

    /**
     * Clears the one-shot flags so enableGirlsOnlyTips can arm again. It does not touch tips
     * already queued.
     */
    public void reset() {
        showMoreInfoTip = false;
        payMatchShown = false;
        girlsOnlyTipsLeft = 0;
    }

    /**
     * Prime tips are enabled only for a non-VIP user with payMatchEnabled. A true payMatchEnabled
     * also marks payMatchShown and clears girls-only tips, so a later enableGirlsOnlyTips does
     * nothing.
     */
    public void initialize(AppConfigInformation configInformation, OldUser oldUser, boolean payMatchEnabled) {
        logger.debug("initialize: payMatch = {}", payMatchEnabled);
        this.configInfo = configInformation;
        this.oldUser = oldUser;
        this.matchTips = this.configInfo.getMatchTips();
        this.primeTips = this.configInfo.getPrimeTips();
        this.primeTipRate = this.configInfo.getPrimeTipRate();
        this.primeTipEnabled = !this.oldUser.getIsVip() && payMatchEnabled;

        if (payMatchEnabled) {
            payMatchShown = true;
            girlsOnlyTipsLeft = 0;
        }
        // VIP users never get the more-info tip queued.
        if (this.oldUser.getIsVip()) {
            showMoreInfoTip = false;
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Asynchronous fetch. If the "more_info" description arrives, it replaces the default
        // text, and on error the default stays.
        VIPHelper.getInstance().getVIPSubsInfo(new BaseGetObjectCallback<VIPSubsInfo>() {
            @Override
            public void onFetched(VIPSubsInfo object) {
                List<VIPDescription> descriptions = Arrays.asList(object.getDescriptions());
                for (VIPDescription description : descriptions) {
                    if (description.getKey().equals("more_info")) {
                        moreInfoText = description.getBody();
                        break;
                    }
                }
            }

            @Override
            public void onError(String message) {

            }
        });
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.quasaza.chacha.app.mvp.voice.fragment.VoiceLoadingFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.quasaza.chacha.app.mvp.voice.fragment.VoiceLoadingFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.quasaza.chacha.app.mvp.voice.fragment.VoiceLoadingFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.quasaza.chacha.app.mvp.voice.fragment.VoiceLoadingFragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.quasaza.chacha.app.mvp.voice.fragment.VoiceLoadingFragment", container);
        // Butter Knife binds mMainContent and mTipWrapper from the inflated layout.
        View v = inflater.inflate(R.layout.fragment_voice_loading, container, false);
        ButterKnife.bind(this, v);
        handler = new Handler();
        random = new Random();

        // The new layout has an empty tip wrapper, so holders from an earlier view must not be
        // reused.
        inactiveTipHolder = null;
        activeTipHolder = null;
        currentTipKey = null;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.quasaza.chacha.app.mvp.voice.fragment.VoiceLoadingFragment");
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the self-rescheduling rotator and any delayed success restart.
        handler.removeCallbacksAndMessages(null);
        if (tipAnimator != null && tipAnimator.isStarted()) {
            tipAnimator.cancel();
        }
        inactiveTipHolder = null;
        activeTipHolder = null;
        currentTipKey = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        buildPendingTips();
        // Posting rather than calling shows the first tip on the next loop pass, after the view is
        // attached.
        handler.post(tipRotator);
    }

    /**
     * Tracker.i records the click. A double click within DoubleClickUtil's window is ignored.
     */
    public void onBuyClick(View view) {
        Tracker.i(view);
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if (listener != null) {
            // GIRLS_ONLY goes to the girls-only purchase, and any other non-empty key goes to
            // onPrimeTipBuy. An empty or null key does nothing.
            if ("GIRLS_ONLY".equals(currentTipKey)) {
                listener.onGirlsOnlyBuy();
            } else if (!TextUtils.isEmpty(currentTipKey)) {
                listener.onPrimeTipBuy(currentTipKey);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Stops the current cycle, shows the success tip, and restarts the rotator after 3 seconds so
     * the success tip stays up for a full period. It does nothing before onCreateView creates the
     * handler.
     */
    public void showSuccessTip() {
        if (tipRotator != null && handler != null) {
            handler.removeCallbacks(tipRotator);
            showTip(ResourceUtil.getString(R.string.succes_tip), "GIRLS_SUCCESS");
            handler.postDelayed(tipRotator, 3000);
        }
    }

    @Override
    public void onVisibilityChanged() {
        // With the reference cleared, showSuccessTip skips its work.
        tipRotator = null;
    }

    /**
     * Arms two girls-only tips at most once. They appear from the next buildPendingTips call.
     */
    public void enableGirlsOnlyTips() {
        if (!payMatchShown) {
            payMatchShown = true;
            girlsOnlyTipsLeft = 2;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Receives buy-button clicks. onPrimeTipBuy gets the key of the tip that was shown.
     */
    public interface Listener {
        void onPrimeTipBuy(String key);

        void onGirlsOnlyBuy();
    }
}
