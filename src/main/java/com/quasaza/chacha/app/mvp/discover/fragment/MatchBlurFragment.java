/*
 * Shows a match blur prompt in one of two states, chosen in onCreateView. With no sticker it
 * offers to remove the blur; when the configured sticker is found among the effect configs, it
 * offers to try that effect. Callers set the configs through setFilterConfig, optionally override
 * the flag with setBlurEnabled, and set a Listener, all before the view is created, because
 * onCreateView reads them and the click handlers call the listener unchecked. The remove-blur
 * button can be held back by the configured blur time through a handler whose pending posts are
 * cleared when the view is created or destroyed.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.databinding.FragDiscoverMatchBlurBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.FilterItem;

import java.util.List;

@NBSInstrumented
public class MatchBlurFragment extends AbstractDiscoverSubFragment {
    private View rootView;
    private FragDiscoverMatchBlurBinding binding;
    private Handler handler;
    /**
     * Sticker used for the try-effect state. It survives view recreation unless faceBlurEnabled
     * makes onCreateView clear it.
     */
    private FilterItem selectedFilter;
    /**
     * Set true by setFilterConfig. When false, the continue button shows at once and an earlier
     * sticker choice is kept.
     */
    private boolean faceBlurEnabled;
    private Listener listener;
    private List<AllFilterConfig> filterConfigs;
    private AppConfigInformation appConfig;

    /**
     * Example: with a blur time of 3000 ms and blur enabled, the continue button stays hidden and
     * showBlurRunnable shows it 3 s later. A missing config, a time of 0 or less, or blur disabled
     * shows it at once.
     */
    private void updateBlurState(FilterItem selectFilterItem) {
        if (selectFilterItem == null) {
            binding.blurText.setText(ResourceUtil.getString(R.string.discover_match_remove_blur));
            binding.blurIcon.setVisibility(View.GONE);
            binding.btnContinue.setVisibility(View.GONE);
            if (appConfig == null || appConfig.getFaceBlurConfig() == null
                    || appConfig.getFaceBlurConfig().getBlurTime() <= 0L || !faceBlurEnabled) {
                binding.btnContinue.setVisibility(View.VISIBLE);
            } else {
                handler.postDelayed(showBlurRunnable, appConfig.getFaceBlurConfig().getBlurTime());
            }
            binding.btnBack.setVisibility(View.GONE);
            StatisticUtils.create("REMOVE_BLUR_SHOW").send();
        } else {
            binding.blurText.setText(ResourceUtil.getString(R.string.discover_match_try_effect));
            binding.btnContinue.setVisibility(View.GONE);
            binding.btnBack.setVisibility(View.VISIBLE);
            binding.blurIcon.setVisibility(View.VISIBLE);
            StatisticUtils.create("TRY_EFFECT_SHOW").addParam("sticker_name", selectedFilter.getUniqueName()).send();
        }
    }

    /**
     * Only reveals the continue button. onCreateView and onDestroyView remove it, so it cannot
     * fire for an earlier view.
     */
    private Runnable showBlurRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (binding == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            binding.btnContinue.setVisibility(View.VISIBLE);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    @Override
    public void onSubHidden() {
    }

    /**
     * Turns blur on, so setBlurEnabled must come after this to override it. Both take effect at
     * the next onCreateView.
     */
    public void setFilterConfig(List<AllFilterConfig> filterConfigList, AppConfigInformation configInformation) {
        this.filterConfigs = filterConfigList;
        this.appConfig = configInformation;
        faceBlurEnabled = true;
    }

    /**
     * Changes only faceBlurEnabled, which the next onCreateView and updateBlurState read.
     */
    public void setBlurEnabled(List<AllFilterConfig> filterConfigList, AppConfigInformation configInformation,
                               boolean enabled) {
        this.faceBlurEnabled = enabled;
    }

    public void onRemoveBlurClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Disabling the button stops repeat taps from sending the change again. Only a newly
        // created view brings back a clickable button.
        view.setClickable(false);
        listener.onEffectEnabledChanged(true);
        StatisticUtils.create("REMOVE_BLUR_CLICK").send();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onTryEffectClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        binding.btnBack.setVisibility(View.GONE);
        // The listener first gets enableEffect = false and then the chosen sticker. With no
        // sticker, only the change is sent.
        listener.onEffectEnabledChanged(false);
        if (selectedFilter != null) {
            listener.onEffectApplied(selectedFilter);
            StatisticUtils.create("TRY_EFFECT_CLICK").addParam("sticker_name", selectedFilter.getUniqueName()).send();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        rootView = inflater.inflate(R.layout.frag_discover_match_blur, container, false);
        binding = FragDiscoverMatchBlurBinding.bind(rootView);
        // Starts untranslated; onDestroyView resets the offset as well.
        rootView.setTranslationY(0);
        if (handler == null) {
            handler = new Handler();
        }
        // Drops any delayed showBlurRunnable from an earlier view so it cannot reveal the button
        // early on this one.
        handler.removeCallbacksAndMessages(null);
        // With blur enabled the sticker is chosen afresh on each creation; otherwise the earlier
        // choice stays.
        if (faceBlurEnabled) {
            selectedFilter = null;
        }

        // look up the configured sticker among the effects once no face was detected twice
        int status = SharedPrefUtils.getInstance().getInt("NO_DETECT_FACE_COUNT_" + CurrentUserHelper.getInstance().getCurrentUid());
        if (status == 2 && filterConfigs != null && appConfig != null && appConfig.getFaceBlurConfig() != null &&
                !TextUtils.isEmpty(appConfig.getFaceBlurConfig().getStickerKey()) &&
                !TextUtils.isEmpty(appConfig.getFaceBlurConfig().getStickerImg()) &&
                !ListUtil.isEmpty(filterConfigs)
        ) {
            for (AllFilterConfig allFilterConfig : filterConfigs) {
                if (ListUtil.isEmpty(allFilterConfig.getmEffectList())) {
                    continue;
                }
                for (FilterItem filterItem : allFilterConfig.getmEffectList()) {
                    // Sticker names are compared ignoring case.
                    if (appConfig.getFaceBlurConfig().getStickerKey().equalsIgnoreCase(filterItem.getUniqueName())) {
                        ImageUtils.getInstance().load(binding.blurIcon, appConfig.getFaceBlurConfig().getStickerImg());
                        selectedFilter = filterItem;
                        // break leaves only this group's loop, so a match in a later group
                        // replaces an earlier one.
                        break;
                    }
                }
            }
        }
        // Runs after the lookup, so the state and the delayed button reflect the sticker found, or
        // none.
        updateBlurState(selectedFilter);
        binding.btnContinue.setOnClickListener(this::onRemoveBlurClick);
        binding.btnBack.setOnClickListener(this::onTryEffectClick);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels the delayed button so it does not run against a view that is gone.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        rootView.setTranslationY(0);
        super.onDestroyView();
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
     * onEffectEnabledChanged gets true from the remove-blur button and false from the try-effect
     * button. onEffectApplied follows only when a sticker is selected.
     */
    public interface Listener {
        void onEffectEnabledChanged(boolean enableEffect);

        void onEffectApplied(FilterItem filter);
    }
}
