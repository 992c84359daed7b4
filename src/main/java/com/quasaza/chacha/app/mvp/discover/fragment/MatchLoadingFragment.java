/*
 * Runs the match-waiting screen of the discover flow: a looping loading animation plus a strip of
 * tips that changes every three seconds. A self-rescheduling runnable on the handler picks each
 * tip. showTip then formats the tip and decides whether it carries an action button, and switchTip
 * animates it in against the previous tip. Two TipViewHolder views take turns inside the frame,
 * and spareHolder and currentHolder are swapped as each transition ends. initialize supplies the
 * tip pool and edit-profile rate, setPendingSuccess affects only the next onViewCreated, and
 * hideLoading ends the screen by removing the fragment.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.SpecialEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.LottieUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.databinding.FragDiscoverMatchLoadingBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchLoadingFragment extends AbstractDiscoverSubFragment {
    /** The logger lombok's @Slf4j made (annotation processing is off in this build). */
    private static final Logger log = LoggerFactory.getLogger(MatchLoadingFragment.class);
    /**
     * Distance a tip with a button slides: 1.2 times the screen width, so it starts and ends fully
     * off-screen. On a 1080 px wide screen that is 1296 px.
     */
    private static final float slideDistance = WindowUtil.getScreenWidth() * 1.2f;

    private FragDiscoverMatchLoadingBinding binding;
    /**
     * Pool for random tips, replaced by initialize with the config's list. It must hold at least
     * one entry once prime tips run out, because nextInt needs a positive bound.
     */
    private List<String> matchTips = new ArrayList<>();
    /**
     * Queue of tips shown before any random ones, first in first out; each is removed once shown.
     */
    private final List<AppConfigInformation.PrimeTip> primeTips = new ArrayList<>();
    private Handler handler;
    private Random random;
    private boolean payMatch;
    /**
     * How many more view creations may queue a girls-only tip; refillPrimeTips spends one per
     * call.
     */
    private int girlsOnlyTipCount;
    /**
     * Percent chance, per random tip, of showing the edit-profile prompt instead.
     * random.nextInt(100) yields 0 to 99, so 20 gives 20 in 100, 0 never and 100 or more always.
     */
    private int editProfileTipRate;
    private AppConfigInformation configInfo;
    private Listener listener;
    /**
     * When set, the next onViewCreated shows the linear layout and delays the first tip, then
     * clears the flag.
     */
    private boolean pendingSuccess;
    private ValueAnimator tipAnimator;
    /**
     * The idle holder to reuse for the next tip; with currentHolder it forms the two-view pair
     * that switchTip alternates.
     */
    private TipViewHolder spareHolder;
    private TipViewHolder currentHolder;
    /**
     * Key of the tip on screen, read by onTipClick to route the action button.
     */
    private String tipKey;

    // Shows the next tip and reschedules itself every 3 seconds
    private Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the cycle once the view is destroyed, since nothing is re-posted after this
            // return.
            if (binding == null) return;

            // Leaves the pending-success layout shown by onViewCreated and switches to the tip
            // frame.
            binding.linear.setVisibility(View.GONE);
            binding.frame.setVisibility(View.VISIBLE);

            String tip;
            String key = "";
            if (!primeTips.isEmpty()) {
                AppConfigInformation.PrimeTip t = primeTips.get(0);
                if (t != null) {
                    tip = t.getText();
                    key = t.getKey();
                } else {
                    tip = "";
                }
                // Removing by identity drops the entry just read, so the next run moves to the
                // following prime tip or to random tips.
                primeTips.remove(t);
            } else {
                if (random.nextInt(100) < editProfileTipRate) {
                    tip = ResourceUtil.getString(R.string.match_loading_add_photo_alert);
                    key = "MALE_EDIT_PROFILE";
                } else {
                    tip = matchTips.get(random.nextInt(matchTips.size()));
                }
            }
            showTip(tip, key);
            handler.postDelayed(this, 3000);
        }
    };

    private void showTip(String tip, String key) {
        // Cancelling a running transition fires onAnimationEnd, which finishes the holder swap, so
        // the holder obtained next is the one no longer on screen.
        if (tipAnimator != null && tipAnimator.isStarted()) {
            tipAnimator.cancel();
        }
        if (binding == null) return;

        binding.relaB.setVisibility(View.VISIBLE);
        TipViewHolder holder = obtainTipHolder();
        // Hidden until the first animation frame makes it visible, so it never flashes at its old
        // position.
        holder.root.setVisibility(View.GONE);
        holder.textView.setText(tip);
        SpannableUtil.applyKeywordBackground(holder.textView, R.drawable.match_keyword_bg, DensityUtil.dpToPx(43), DensityUtil.dpToPx(18));
        SpannableUtil.formatText(holder.textView);
        // Plain tips get no button, no vertical padding and no background: those with no key, the
        // girls-only success note, and any tip on a small screen.
        if (TextUtils.isEmpty(key) || key.equals("GIRLS_SUCCESS") || DeviceUtil.isSmallScreen()) {
            holder.actionView.setVisibility(View.GONE);
            holder.textView.setPaddingRelative(holder.textView.getPaddingStart(), 0, holder.textView.getPaddingEnd(), 0);
            holder.textView.setBackground(null);
        } else {
            // Button tips get 12 dp top and 28 dp bottom padding, leaving room for the action view
            // under the text.
            holder.textView.setPaddingRelative(holder.textView.getPaddingStart(),DensityUtil.dpToPx(12), holder.textView.getPaddingEnd(), DensityUtil.dpToPx(28));
            holder.actionView.setVisibility(View.VISIBLE);
            holder.textView.setBackgroundResource(R.drawable.match_keyword_big_bg);
            if (key.equals("GIRLS_ONLY")) {
                holder.actionView.setText(R.string.girls_only_get_now);
            } else if (key.equals("MALE_EDIT_PROFILE")) {
                holder.actionView.setText(R.string.match_loading_add_photo_notice);
            } else {
                holder.actionView.setText(R.string.vip_activate_call_action);
            }
        }
        // Stored even when the button is hidden, so a click always refers to the latest tip.
        tipKey = key;
        switchTip(holder);
    }

    // Animates the new tip in and the previous one out, then swaps the two holders
    private void switchTip(TipViewHolder holder) {
        if (tipAnimator != null && tipAnimator.isStarted()) {
            tipAnimator.cancel();
        }

        TipViewHolder prevHolder = currentHolder;
        // Captured before the animator runs, fixing slide or fade for each side for the whole
        // transition.
        boolean hasButton = holder != null && holder.actionView.getVisibility() == View.VISIBLE;
        boolean prevHasButton = prevHolder != null && prevHolder.actionView.getVisibility() == View.VISIBLE;

        tipAnimator = ValueAnimator.ofFloat(0, 1);
        tipAnimator.setDuration(300);
        tipAnimator.addUpdateListener(animation ->
                applyTipAnimation(holder, hasButton, prevHolder, prevHasButton, animation));
        tipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (binding == null) return;
                // Clears translation and alpha left by the last frame, so a holder reused later
                // starts from a neutral state.
                if (holder != null) {
                    holder.root.setVisibility(View.VISIBLE);
                    holder.root.setTranslationX(0);
                    holder.root.setAlpha(1);
                }
                if (prevHolder != null) {
                    prevHolder.root.setVisibility(View.GONE);
                    prevHolder.root.setTranslationX(0);
                    prevHolder.root.setAlpha(1);
                }
                // The outgoing view becomes the spare. The first tip inflates A with no previous
                // holder, and the second finds no spare and inflates B. The third reuses A, so the
                // frame never holds more than two tip views.
                spareHolder = prevHolder;
                currentHolder = holder;
            }
        });
        tipAnimator.start();
    }

    private TipViewHolder obtainTipHolder() {
        if (tipAnimator != null && tipAnimator.isStarted()) {
            tipAnimator.cancel();
        }

        TipViewHolder holder = spareHolder;
        if (holder == null) {
            // Each view is attached by hand below, once per holder. The click listener is set only
            // here, so reused holders keep it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_favorite, binding.frame, false);
            holder = new TipViewHolder(view);
            binding.frame.addView(holder.root);
            holder.actionView.setOnClickListener(this::onTipClick);
        }
        return holder;
    }

    private void refillPrimeTips() {
        primeTips.clear();
        // Adds at most one girls-only tip per call; the list is cleared first, so earlier
        // leftovers are dropped.
        if (girlsOnlyTipCount > 0) {
            primeTips.add(new AppConfigInformation.PrimeTip(getString(R.string.add_on_girls_only), "GIRLS_ONLY"));
            girlsOnlyTipCount --;
        }
    }

    private void applyTipAnimation(TipViewHolder holder, boolean hasButton, TipViewHolder prevHolder, boolean prevHasButton, ValueAnimator animation) {
        // Fraction from 0 to 1 over the 300 ms run.
        float offSet = animation.getAnimatedFraction();
        if (binding == null) return;

        if (holder != null) {
            holder.root.setVisibility(View.VISIBLE);
            if (hasButton) {
                // Slides in from the start side: at fraction 0 it sits at -slideDistance, at 0.5
                // at half that, and at 1 at zero.
                holder.root.setTranslationX(slideDistance * (offSet - 1));
            } else {
                holder.root.setAlpha(offSet);
            }
        }

        // An outgoing tip with a button slides from 0 to +slideDistance. Without a button it fades
        // out only while a button tip arrives; otherwise it stays invisible from the first frame,
        // so two plain texts never overlap.
        if (prevHolder != null) {
            prevHolder.root.setVisibility(View.VISIBLE);
            if (prevHasButton) {
                prevHolder.root.setTranslationX(slideDistance * offSet);
            } else if (hasButton) {
                prevHolder.root.setAlpha(1 - offSet);
            } else {
                prevHolder.root.setAlpha(0);
            }
        }
    }

    public void onTipClick(View view) {
        // Ignores rapid repeat taps; keys other than these two dispatch nothing.
        if (DoubleClickUtil.isDoubleClick()) return;
        if (listener != null) {
            if ("GIRLS_ONLY".equals(tipKey)) {
                listener.onGirlsOnlyClick();
            } else if ("MALE_EDIT_PROFILE".equals(tipKey)) {
                listener.onEditProfileClick();
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showGirlsOnlySuccess2() {
        log.debug("showGirlsOnlySuccess()");
        // Runs only while the runnable and handler exist and the fragment is not being removed. It
        // drops the queued tip, shows the success note without a button, and resumes the normal
        // cycle three seconds later.
        if (tipRunnable != null && handler != null && !isRemoving()) {
            handler.removeCallbacks(tipRunnable);
            showTip(ResourceUtil.getString(R.string.girls_only_success_desc), "GIRLS_SUCCESS");
            handler.postDelayed(tipRunnable, 3000);
        }
    }

    public void setPendingSuccess() {
        pendingSuccess = true;
    }

    @Override
    public void onSubHidden() {
        // After this, showGirlsOnlySuccess2 no longer touches the tip cycle.
        tipRunnable = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover_match_loading, container, false);
        binding = FragDiscoverMatchLoadingBinding.bind(view);
        // The no-argument Handler binds to the looper of the thread creating the view;
        // onDestroyView clears all its messages.
        handler = new Handler();
        random = new Random();
        // A recreated view must not reuse holders whose views belonged to the previous layout.
        spareHolder = null;
        currentHolder = null;
        tipKey = null;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pendingSuccess = false;
        // Removes every queued tip run, including the self-rescheduled one, before the binding is
        // dropped.
        handler.removeCallbacksAndMessages(null);
        if (tipAnimator != null && tipAnimator.isStarted()) {
            tipAnimator.cancel();
        }
        spareHolder = null;
        currentHolder = null;
        tipKey = null;
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AccountInfoHelper.getInstance().getSpecialEvent(new BaseGetObjectCallback.SimpleCallback<SpecialEvent>(){
            @Override
            public void onFetched(SpecialEvent specialEvent) {
                // The account callback can arrive after the view is destroyed.
                if (binding == null) return;
                // The special-event asset plays only when the event is enabled and names a
                // non-empty stage-two asset; otherwise the bundled loading animation plays
                // alongside lottieA.
                boolean specialEvent2 = specialEvent != null && specialEvent.enableSpecialEvent()
                        && !TextUtils.isEmpty(specialEvent.getStageTwoAsset());
                binding.videoLoading.setImageResource(0);
                if (specialEvent2) {
                    LottieUtil.loadAnimation(binding.videoLoading, specialEvent.getStageTwoAsset());
                    binding.lottieA.setVisibility(View.GONE);
                } else {
                    binding.videoLoading.setAnimation(R.raw.loading);
                    binding.lottieA.setVisibility(View.VISIBLE);
                }
                binding.videoLoading.setVisibility(View.VISIBLE);
                binding.videoLoading.playAnimation();
            }
        });

        // Done before the first run, so a remaining girls-only tip leads the cycle.
        refillPrimeTips();
        log.debug("onViewCreated:{}", pendingSuccess);
        // With a pending success, the linear layout stays up for 1.5 s before the first tip
        // replaces it; otherwise the first tip is posted at once.
        if (pendingSuccess) {
            binding.linear.setVisibility(View.VISIBLE);
            binding.frame.setVisibility(View.GONE);
            binding.relaB.setVisibility(View.VISIBLE);
            handler.postDelayed(tipRunnable, 1500);
        } else {
            handler.post(tipRunnable);
        }
        pendingSuccess = false;
    }

    public void resetPayMatchState() {
        payMatch = false;
        girlsOnlyTipCount = 0;
    }

    /**
     * With variant true, the tip area animates out and the fragment is removed when that animation
     * ends. With false, it is removed at once; the loading animation stops in both cases.
     */
    public void hideLoading(boolean variant) {
        if (binding == null) return;

        binding.videoLoading.cancelAnimation();
        binding.lottieA.setVisibility(View.GONE);

        if (variant) {
            // On devices the Agora helper reports as high-end, the loading view is hidden at once
            // instead of staying during the hide animation.
            if (AgoraEngineWorkerHelper.getInstance().isAgoraHighDevice()) {
                binding.videoLoading.setVisibility(View.GONE);
            }
            Animation animation = DiscoverAnimationHelper.getInstance().animateHideView(binding.relaB);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view may be destroyed before the hide animation finishes.
                    if (binding == null) return;
                    removeFragment();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            removeFragment();
        }
    }

    public void initialize(AppConfigInformation config, boolean payMatch) {
        // A null config leaves earlier tip settings in place.
        if (config == null) return;
        log.debug("initialize: payMatch = {}", payMatch);
        configInfo = config;
        matchTips = configInfo.getMatchTips();
        this.editProfileTipRate = configInfo.getEditProfileTipRate();
        // A paid match sets payMatch and clears remaining girls-only tips. A false argument leaves
        // both untouched, so only resetPayMatchState clears payMatch.
        if (payMatch) {
            this.payMatch = true;
            girlsOnlyTipCount = 0;
        }
    }

    /**
     * Wraps one inflated tip view with its text and action views, looked up once by id.
     */
    static class TipViewHolder {
        View root;
        TextView textView;
        TextView actionView;
        TipViewHolder(View root) {
            this.root = root;
            this.textView = root.findViewById(R.id.label_view);
            this.actionView = root.findViewById(R.id.action_view);
        }
    }

    /**
     * Callbacks for the tip action button, chosen in onTipClick by tipKey.
     */
    public interface Listener {
        void onGirlsOnlyClick();
        void onEditProfileClick();
    }
}
