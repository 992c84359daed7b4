/*
 * Runs the first-stage options panel of the discover screen. It binds a stub layout that shows the
 * chosen gender option with its icon, a region or preference subtitle with a badge, and a
 * remaining/total match-times counter, and it forwards taps on the gender container and the prefer
 * button to a Listener. bindUser and show store the user and VIP flags in fields; bindUser also
 * turns the option's region codes into display names and flag drawables before setOption renders
 * them. The match counter is read each time from the shared VcpGenderMatchTimesHelper singleton.
 * Once destroy clears rootView, show and the hide methods return early.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.helper.PreferenceHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.helper.SVipPlusExperimentHelper;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.helper.VcpGenderMatchTimesHelper;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.databinding.StubDiscoverStageOneOptionBinding;

import java.util.ArrayList;
import java.util.List;

public class StageOneOptionView implements BaseDiscoverView {
    private final StubDiscoverStageOneOptionBinding binding;
    private View rootView;
    private AppConfigInformation config;
    private OnlineOption option;
    private OldUser user;
    /**
     * These two flags are set from the user in bindUser and show, or directly by setVipState.
     * Either one being true makes refreshMatchBadge show the times counter instead of valueText.
     */
    private boolean isSVip;
    private boolean isVcp;

    private Listener listener;

    public StageOneOptionView(View rootView) {
        this.rootView = rootView;
        binding = StubDiscoverStageOneOptionBinding.bind(rootView);
        // A tap on the whole option container opens gender selection, and a tap on firstOption
        // opens the preference or region choice.
        binding.optionContainer.setOnClickListener(this::onGenderViewClick);
        binding.firstOption.setOnClickListener(this::onPreferViewClick);
    }

    private void onGenderViewClick(View v) {
        notifyGenderSelected();
    }

    private void onPreferViewClick(View v) {
        notifyPreferSelected();
    }

    /**
     * Stores the option and renders its gender title and icon, then refresh fills in the subtitle
     * and badge. bindUser calls this only after it has rebuilt the region lists, so
     * refreshRegionView sees the resolved names.
     */
    private void setOption(OnlineOption option) {
        this.option = option;
        if (binding == null) {
            return;
        }
        binding.titleText.setText(option.getGenderString());
        binding.optionIcon.setImageResource(option.getGenderOptionIcon());
        refresh();
    }

    /**
     * Picks the subtitle and badge from three cases. A prefer-enabled option shows the fixed
     * prefer text and a settings icon, which gains a notification mark once PreferenceHelper
     * reports the option modified. Any other option shows its first resolved region name, or the
     * global label when the lists are empty. With no option at all, the global label and default
     * flag are used.
     */
    private void refreshRegionView() {
        if (option != null) {
            if (option.isEnablePreferOption()) {
                binding.subtitleText.setText(R.string.prefer_option_text);
                binding.optionBadge.setImageResource(PreferenceHelper.getInstance().isPreferOptionModified(option) ? R.drawable.icon_settings_ntf: R.drawable.icon_settings);
            } else {
                binding.optionBadge.setImageResource(R.drawable.flag_better_round);
                if (option.getRegionList() != null && option.getRegionList().size() > 0
                        && option.getRegionFlagList() != null && option.getRegionFlagList().size() > 0) {
                    // Only index 0 is shown. For region codes ["my_country_code", "FR"] resolved
                    // in bindUser, the subtitle is the user's own country name.
                    binding.subtitleText.setText(option.getRegionNameList().get(0));
                } else {
                    binding.subtitleText.setText(ResourceUtil.getString(R.string.global));
                }
            }
        } else {
            binding.optionBadge.setImageResource(R.drawable.flag_better_round);
            binding.subtitleText.setText(ResourceUtil.getString(R.string.global));
        }
        // Every path forces the badge and secondOption visible, so any refresh undoes a caller
        // hiding them.
        binding.optionBadge.setVisibility(View.VISIBLE);
        binding.secondOption.setVisibility(View.VISIBLE);
    }

    /**
     * VCP or SVIP users, and anyone without an active free unlimited-match reward, see the
     * remaining/total counter when the helper has data. Only a non-VIP user with the free reward
     * active sees valueText instead.
     */
    private void refreshMatchBadge() {
        if (isVcp || isSVip || !RewardAdHelper.getInstance().isFreeUnlimitedMatchActive()) {
            if (VcpGenderMatchTimesHelper.INSTANCE.getGenderMatchTimes() != null) {
                binding.fourthOption.setVisibility(View.VISIBLE);
                // Renders as remain/total, so 3 remaining of 10 gives "3/10".
                binding.actionText.setText(String.format("%1$s/%2$s", 
                        VcpGenderMatchTimesHelper.INSTANCE.getGenderMatchTimes().getShowRemainTimes(),
                        VcpGenderMatchTimesHelper.INSTANCE.getGenderMatchTimes().getShowTotalTimes()));
            } else {
                binding.fourthOption.setVisibility(View.GONE);
            }
            binding.valueText.setVisibility(View.GONE);
        } else {
            binding.valueText.setVisibility(View.VISIBLE);
            binding.fourthOption.setVisibility(View.GONE);
        }
    }

    public void onCountChanged(int count) {

    }

    /**
     * Hiding the tip also clears and hides hintText, so a later setTipText starts from empty.
     * Showing only reveals thirdOption and leaves hintText as it was.
     */
    public void setTipVisible(boolean visible) {
        if (binding == null) {
            return;
        }
        binding.thirdOption.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            binding.hintText.setText("");
            binding.hintText.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        hideWithAnimation();
        rootView = null;
    }

    /**
     * Always makes hintText visible with the new text, but leaves thirdOption's visibility to
     * setTipVisible.
     */
    public void setTipText(String tip) {
        if (binding == null) {
            return;
        }
        binding.hintText.setText(tip);
        if(binding.hintText.getVisibility() != View.VISIBLE){
            binding.hintText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding the times text hands the slot to the match counter. fourthOption is shown with
     * remain/total when helper data exists; otherwise it keeps its current visibility.
     */
    public void setTimesVisible(boolean visible) {
        if (binding == null) {
            return;
        }
        binding.valueText.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            binding.valueText.setText("");
            binding.valueText.setVisibility(View.GONE);
            if (VcpGenderMatchTimesHelper.INSTANCE.getGenderMatchTimes() != null) {
                binding.fourthOption.setVisibility(View.VISIBLE);
                binding.actionText.setText(String.format("%1$s/%2$s",
                        VcpGenderMatchTimesHelper.INSTANCE.getGenderMatchTimes().getShowRemainTimes(),
                        VcpGenderMatchTimesHelper.INSTANCE.getGenderMatchTimes().getShowTotalTimes()));
            }
        }
    }

    public void setAdText(String adText) {
        if (binding == null) {
            return;
        }
        binding.valueText.setText(adText);
        if(binding.valueText.getVisibility() != View.VISIBLE){
            binding.valueText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first argument is stored as the SVIP flag. Both the region view and the match badge are
     * redrawn.
     */
    public void setVipState(boolean isVip, boolean isVcp) {
        this.isSVip = isVip;
        this.isVcp = isVcp;
        refresh();
        refreshMatchBadge();
    }

    /**
     * Slides the root view out with no delay over a 130dp distance, using the shared animation
     * helper.
     */
    public void hideWithAnimation() {
        if (rootView == null) {
            return;
        }
        DiscoverAnimationHelper.getInstance().slideOutAndHideViews(0L,
                DensityUtil.dpToPx(130.0F), rootView);
    }

    public void hideView() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
    }

    /**
     * Does nothing when either argument is null, so earlier state stays in place. It replaces the
     * option's name and flag lists with new lists built in region order, keeping all three lists
     * index-aligned.
     */
    public void bindUser(OldUser user,OnlineOption onlineOption) {
        if (user == null || onlineOption == null) {
            return;
        }
        this.user = user;
        this.isSVip = user.getIsSVip();
        this.isVcp = user.getIsVcp();
        this.option = onlineOption;

        onCountChanged(user.getMoney());
        List<String> regionNameList = new ArrayList<>();
        List<Integer> regionFlagList = new ArrayList<>();
        for (String nationCode : option.getRegionList()) {
            // placeholder entry standing for the user's own country
            if ("my_country_code".equals(nationCode)) {
                nationCode = user.getNationCode();
            }
            regionNameList.add(DeviceUtil.getCountryDisplayName(nationCode));
            regionFlagList.add(ResourceUtil.getDrawableIdByDeviceName(nationCode));
        }
        option.setRegionNameList(regionNameList);
        option.setRegionFlagList(regionFlagList);
        setOption(option);
    }

    /**
     * DoubleClickUtil drops a repeated tap, so a fast double tap fires onGenderClick once. With no
     * listener set, the tap is lost.
     */
    public void notifyGenderSelected() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onGenderClick();
        }
    }

    public void notifyPreferSelected() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            // Sends false when no option is bound yet.
            listener.onPreferClick(option != null && option.isEnablePreferOption());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Reads the VIP flags from the given user and treats a null user as non-VIP. It then refreshes
     * the region view, hides the tip row, starts the unlimited-match countdown when the config
     * supports it, and either animates the panel in or shows it at once.
     */
    public void show(boolean animate, AppConfigInformation config, OldUser user) {
        if (rootView == null || binding == null) {
            return;
        }
        this.config = config;
        this.user = user;
        this.isSVip = user != null && user.getIsSVip();
        this.isVcp = user != null && user.getIsVcp();
        refresh();
        binding.thirdOption.setVisibility(View.GONE);
        if (config != null && config.isSupportUnlimitedMatch()) {
            UnlimitedMatchHelper.getInstance().startCountdown();
        }
        if (animate) {
            DiscoverAnimationHelper.getInstance().slideInAndFadeViews(0L,
                    DensityUtil.dpToPx(130.0F), rootView);
        } else {
            // Resets any vertical offset so the panel appears at its resting position without
            // animation.
            rootView.setTranslationY(0.0F);
            rootView.setVisibility(View.VISIBLE);
        }
        // The plus experiment overrides TP mode: with it enabled the buttons always show.
        // Otherwise TP mode hides the divider and prefer button, and a null config counts as not
        // TP.
        boolean isTpMode = config != null && config.isTPMode();
        if (SVipPlusExperimentHelper.getInstance().isPlusExperimentEnabled()) {
            setButtonsVisible(true);
        } else {
            setButtonsVisible(!isTpMode);
        }
        // This step only shows fourthOption. When the helper has no data, the view keeps whatever
        // visibility it had.
        if (VcpGenderMatchTimesHelper.INSTANCE.getGenderMatchTimes() != null) {
            binding.fourthOption.setVisibility(View.VISIBLE);
            binding.actionText.setText(String.format("%1$s/%2$s",
                    VcpGenderMatchTimesHelper.INSTANCE.getGenderMatchTimes().getShowRemainTimes(),
                    VcpGenderMatchTimesHelper.INSTANCE.getGenderMatchTimes().getShowTotalTimes()));
        }
    }

    public void setButtonsVisible(boolean visible) {
        binding.divider.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.firstOption.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void refresh() {
        refreshRegionView();
    }

    public interface Listener {
        void onGenderClick();

        /**
         * regionModified receives the current option's isEnablePreferOption value.
         */
        void onPreferClick(boolean regionModified);
    }
}
