/*
 * Shows a full-screen bottom dialog where the user picks a match gender filter (any, M, F or L)
 * and sees the gem fee, the chosen region, a carousel of VIP and unlimited-match offers, and a
 * rebate panel. The caller must call initData (and setMainView, setListener) before the view
 * exists, because later code reads onlineOption, user and mainView without creating them.
 * onViewCreated binds the views, registers for EventBus and calls refreshView(true), which draws
 * prices and badges, re-applies the stored gender, loads the unlimited product and starts watching
 * the match-ban state. Every gender tap, confirm, close or option press checks the gem balance
 * through hasEnoughMoney and reports to Listener, often dismissing the dialog. All methods share
 * the one onlineOption, which selectGender and resetRegion change in place and pass to
 * onGenderConfirmed.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.DiscoverGenderVipProduct;
import com.quasaza.chacha.app.data.MatchOptionalRegion;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.UnlimitedMatchProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.event.DiscoverGenderSelectOtherEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.MatchBanBean;
import com.quasaza.chacha.app.helper.MatchBanHelper;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.adapter.DiscoverVipAndUnlimitedGenderAdapter;
import com.quasaza.chacha.app.mvp.discover.view.DiscoverVcpRebateView;
import com.quasaza.chacha.app.mvp.store.ui.ColorShapeGenderHintView;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogDiscoverGenderBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class DiscoverGenderDialog extends BaseDialog {
    /**
     * Null until initData, setUser or setUserInfo runs; hasEnoughMoney, refreshView and the
     * sticky-event handler all do nothing useful while it is null.
     */
    private OldUser user;
    /** Off after a paid gender was confirmed from the main view; each new showing starts on. */
    private boolean switchEnabled = true;
    /**
     * Set from user in initData and replaced by updateVipState; the displayed fees use these
     * fields, while hasEnoughMoney and the insufficient-money paths read the flags from user
     * itself.
     */
    private boolean isVip;
    private boolean isVcp;
    /**
     * The selection being edited; selectGender writes the gender here and resetRegion clears its
     * region lists, and the same instance goes to onGenderConfirmed.
     */
    private OnlineOption onlineOption;
    private Listener listener;
    private AppConfigInformation configInformation;
    /**
     * isStateSavedSafe dereferences this with no null check, so it must be set before the dialog
     * is shown.
     */
    private DiscoverContract.MainView mainView;
    private DiscoverVipAndUnlimitedGenderAdapter adapter;
    /**
     * Zero means no colour was resolved; showVipProducts shows no page indicator unless both hint
     * colours are non-zero.
     */
    private int hintStartColor;
    private int hintEndColor;
    /**
     * Latest value from the match-ban observer; null or no filter lock lets gender changes
     * through.
     */
    private MatchBanBean matchBanBean;
    /**
     * Stops refreshView from adding a second observer on every refresh; onViewCreated clears it so
     * each new view observes once.
     */
    private boolean matchBanObserved;
    private VCPConfigs vcpConfigs;
    private DiscoverVcpRebateView rebateView;
    private DialogDiscoverGenderBinding binding;
    /**
     * Forwards pay requests from the carousel to the dialog's listener, and opens the VCP store at
     * the gender discount anchor when the VIP card is tapped.
     */
    private DiscoverVipAndUnlimitedGenderAdapter.Listener adapterListener = new DiscoverVipAndUnlimitedGenderAdapter.Listener() {
        @Override
        public void onPayInfoReceived(PayInfo payInfo) {
            if (listener != null) {
                listener.onPayRequested(payInfo);
            }
        }

        @Override
        public void onVipClick() {
            ActivityUtil.startVcpStoreWithAnchor(getActivity(), "gender", "gender_discount", false, 0);
        }
    };

    /**
     * Compares only the gender filter fee against the balance; the region fee shown by
     * updateFeeDisplay is not counted. Returns false when user, config or option is missing.
     */
    private boolean hasEnoughMoney() {
        if (user != null && configInformation != null && onlineOption != null) {
            // Fee choice follows the user's own VIP/VCP flags, not the isVip/isVcp fields.
            int fee = user.getIsVip() || user.getIsVcp() ? configInformation.getMatchFilterFee_VIP() : configInformation.getMatchFilterFee();
            // Under unlimited match, or when the option does not spend gems on gender, the fee
            // drops to 0, so any balance of 0 or more passes. Example: non-VIP fee 10 and balance
            // 8 gives false; with unlimited active the same balance gives true.
            if (UnlimitedMatchHelper.getInstance().isActive() || !onlineOption.isSpendGemsGender()) {
                fee = 0;
            }
            if (user.getMoney() >= fee) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the carousel adapter and insets the pager by the x32 dimension on both sides with 6dp
     * page gaps and unclipped children, then decides whether the close control is visible.
     */
    private void setupViewPager() {
        adapter = new DiscoverVipAndUnlimitedGenderAdapter(binding.rollPagerView);
        binding.rollPagerView.getViewPager().setPageMargin(DensityUtil.dpToPx(6f));
        binding.rollPagerView.getViewPager().setClipChildren(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(binding.rollPagerView.getViewPager().getLayoutParams());
        int margin = DensityUtil.dimenToPx(R.dimen.x32);
        layoutParams.setMargins(margin, 0, margin, 0);
        binding.rollPagerView.getViewPager().setLayoutParams(layoutParams);
        binding.rollPagerView.setAdapter(adapter);
        // No indicator yet; showVipProducts sets one once it knows how many cards there are.
        binding.rollPagerView.setHintView(null);
        adapter.setListener(adapterListener);
        // In TP mode the close control (relativeLayout, wired to onClickClose) is hidden, so the
        // dialog can only be left through confirm, option or back.
        if (configInformation != null && configInformation.isTPMode()) {
            binding.relativeLayout.setVisibility(View.GONE);
        } else {
            binding.relativeLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Every call site checks that a listener is set, so events are simply dropped when none is.
     */
    public interface Listener {
        void onRebateClicked();

        void onRebateDismissed();

        void onRebateDetail();

        void onMatchBanned();

        void onCancelSelection();

        void onGenderConfirmed(OnlineOption onlineOption, OldUser user);

        void onInsufficientMoney(int currentMoney, int requiredMoney);

        void onPayRequested(PayInfo payInfo);
    }


    /**
     * Delegates to the main view; throws if setMainView was never called.
     */
    @Override
    protected boolean isStateSavedSafe() {
        return mainView.isViewActive();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_discover_gender;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate so full-screen is in place before onCreateDialog builds the window.
        setFullScreen();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Dims the content behind to 72% and applies the gender dialog's enter/exit animation
        // style.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setDimAmount(0.72f);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.DiscoverDialogGender;
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Unregisters so events posted after the view is gone cannot reach the released binding;
        // onViewCreated registers again for the next view.
        if (EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Sticky, so an event posted before this dialog registered is delivered during register() in
     * onViewCreated, after binding is set but before refreshView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDiscoverGenderStart(DiscoverGenderSelectOtherEvent event) {
        if (event == null) {
            return;
        }
        // Removed right away so the same event is not delivered again the next time the dialog
        // registers.
        EventBus.getDefault()
                .removeStickyEvent(event);

        if (user == null) {
            return;
        }
        // Picks the user's own gender (M for male, otherwise F); isInit false means the money
        // check runs and may confirm or dismiss, and changeRegion true means a filter lock blocks
        // it.
        if (user.isMale()) {
            selectGender("M", false, true);
        } else {
            selectGender("F", false, true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogDiscoverGenderBinding.bind(view);
        // Reset per view so a dialog reused after a paid confirm starts enabled and observes
        // match-ban again.
        switchEnabled = true;
        matchBanObserved = false;
        if (!EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }

        // Pads the root at the bottom by getNavBarHeight() so the content sits above that height.
        binding.getRoot()
                .setPadding(0, 0, 0, getNavBarHeight());

        // The stub is inflated once per created view; after inflation it leaves the hierarchy, so
        // a fresh view is needed to inflate it again.
        ViewStub stub = view.findViewById(R.id.vs_rebate);
        View rebateContainer = stub.inflate();
        rebateView = new DiscoverVcpRebateView(rebateContainer);
        rebateView.setListener(new DiscoverVcpRebateView.Listener() {
            @Override
            public void onDetail() {
                if (listener != null) {
                    listener.onRebateDetail();
                }
            }


            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onRebateDismissed();
                }
            }

            @Override
            public void onClaim() {
                if (listener != null) {
                    listener.onRebateClicked();
                }
            }
        });

        // Exposure event, tracked each time the view is created.
        StatisticUtils.create("VIDEO_MATCH_GENDER_OPTION_EXP")
                .track();

        setBackPressable(true);
        setupViewPager();
        // Uses ResourceUtil when the application instance exists, otherwise the view's own
        // resources, to resolve the same two colours.
        if (CCApplication.getInstance() != null) {
            hintStartColor = ResourceUtil.getColor(R.color.c_EF7A48);
            hintEndColor = ResourceUtil.getColor(R.color.c_F6C002);
        } else {
            hintStartColor = view.getContext()
                    .getResources()
                    .getColor(R.color.c_EF7A48);
            hintEndColor = view.getContext()
                    .getResources()
                    .getColor(R.color.c_F6C002);
        }
        // Drawn before the click listeners are set; isInit true keeps the initial selectGender
        // from confirming or charging.
        refreshView(true);

        // linearLayout2 is "any", linearLayout1 male, linearLayout3 female, linearLayout4 "L",
        // linearLayout12 confirm, relativeLayout close and linearLayout13 the option button.
        binding.linearLayout2.setOnClickListener(this::onClickAnyGender);
        binding.linearLayout1.setOnClickListener(this::onClickMale);
        binding.linearLayout3.setOnClickListener(this::onClickFemale);
        binding.linearLayout4.setOnClickListener(this::onClickLesbian);
        binding.linearLayout12.setOnClickListener(this::onClickConfirm);
        binding.relativeLayout.setOnClickListener(this::onClickClose);
        binding.linearLayout13.setOnClickListener(this::onClickOptionButton);
    }

    /**
     * Each click handler wraps its action in the instrumentation enter/exit pair, so the exit call
     * must stay last.
     */
    private void onClickAnyGender(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectGender("", false, true);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onClickMale(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectGender("M", false, true);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onClickFemale(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectGender("F", false, true);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onClickLesbian(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectGender("L", false, true);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onClickConfirm(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        confirmSelection();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onClickClose(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onCloseClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onClickOptionButton(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onOptionClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Called by the match-ban observer. With a filter lock it clears the region, forces "any"
     * gender and shows the option button with the blue lock style; without one it restores the
     * yellow diamond style and lets updateFeeDisplay decide the fee views.
     */
    private void onMatchBanChanged(MatchBanBean matchBanBean) {
        this.matchBanBean = matchBanBean;
        if (matchBanBean != null && matchBanBean.hasFilterLock()) {
            // resetRegion goes through selectGender with isInit false, so this can also fire
            // onGenderConfirmed or onInsufficientMoney and dismiss.
            resetRegion();
            binding.divider.setVisibility(View.VISIBLE);
            binding.linearLayout13.setBackgroundResource(R.drawable.btn_radius_66c0ff);
            binding.imageView5.setVisibility(View.VISIBLE);
            binding.imageView5.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_match_lock_white));
        } else {
            binding.divider.setVisibility(View.GONE);
            binding.linearLayout13.setBackgroundResource(R.drawable.btn_good_yellow);
            binding.imageView5.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_diamond_white));
            updateFeeDisplay();
        }
    }

    /**
     * Fills the carousel from the optional unlimited product. No product: VIP, VCP or
     * non-production users see no carousel, others get one VIP discount card with autoplay paused.
     * With a product: VIP, VCP or non-production users get just that product, others get the VIP
     * card then the product, two cards.
     */
    private void showVipProducts(UnlimitedMatchProduct unlimitedMatchProduct) {
        List<StoreGemProduct> productList = new ArrayList<>();
        if (unlimitedMatchProduct == null) {
            if ((isVip || isVcp || !DeviceUtil.isProductionBuild())) {
                binding.rollPagerView.setVisibility(View.GONE);
            } else {
                DiscoverGenderVipProduct discoverGenderVipProduct = new DiscoverGenderVipProduct();
                // Uses the VIP filter fee as the card price, or 8 when no config is present.
                discoverGenderVipProduct.setPriceVip(configInformation != null ? configInformation.getMatchFilterFee_VIP() : 8);
                productList.add(discoverGenderVipProduct);
                adapter.setProducts(productList);
                binding.rollPagerView.setVisibility(View.VISIBLE);
                // Raw 20 pixels, replacing the 6dp gap set in setupViewPager.
                binding.rollPagerView.getViewPager().setPageMargin(20);
                binding.rollPagerView.setPlayDelay(0);
                binding.rollPagerView.setClipChildren(true);
                binding.rollPagerView.pause();
            }
        } else {
            // Only this branch pauses autoplay; the two-card case keeps the pager's existing play
            // settings.
            if ((isVip || isVcp || !DeviceUtil.isProductionBuild())) {
                binding.rollPagerView.getViewPager().setPageMargin(20);
                binding.rollPagerView.setPlayDelay(0);
                binding.rollPagerView.setClipChildren(true);
                binding.rollPagerView.pause();
            } else {
                DiscoverGenderVipProduct discoverGenderVipProduct = new DiscoverGenderVipProduct();
                discoverGenderVipProduct.setPriceVip(configInformation != null ? configInformation.getMatchFilterFee_VIP() : 8);
                productList.add(discoverGenderVipProduct);
            }
            productList.add(unlimitedMatchProduct);
            adapter.setProducts(productList);
            binding.rollPagerView.setVisibility(View.VISIBLE);
        }
        // An indicator appears only for more than one card, a usable activity and both hint
        // colours resolved; a non-VIP production user with a product gets two cards and so an
        // indicator.
        if (adapter.getRealCount() > 1 && !ActivityUtil.isActivityUnavailable(getActivity())) {
            if (hintStartColor != 0 && hintEndColor != 0) {
                binding.rollPagerView.setHintView(new ColorShapeGenderHintView(getActivity(), hintStartColor, hintEndColor));
            } else {
                binding.rollPagerView.setHintView(null);
            }
        } else {
            binding.rollPagerView.setHintView(null);
        }
    }

    /**
     * Swaps user and VCP configs and redraws; isInit false means the redraw's selectGender runs
     * the money check and may confirm or dismiss. Does nothing visible before the view exists.
     */
    public void setUserInfo(OldUser user, VCPConfigs vcpConfigs) {
        this.user = user;
        this.vcpConfigs = vcpConfigs;
        refreshView(false);
    }

    /**
     * Must run before the view is created; it dereferences user, so a null user throws. It stores
     * state only and does not redraw.
     */
    public void initData(OldUser user, OnlineOption onlineOption, AppConfigInformation configInformation, VCPConfigs vcpConfigs) {
        this.user = user;
        this.isVip = user.getIsVip();
        this.isVcp = user.getIsVcp();
        // Holds a new OnlineOption built from the given one rather than the caller's instance.
        this.onlineOption = new OnlineOption(onlineOption);
        this.configInformation = configInformation;
        this.vcpConfigs = vcpConfigs;
    }

    /**
     * Shows region fee plus gender fee. Region fee: 0 and the "no" text in TP mode or when either
     * region list is empty, otherwise the fee of the account region whose key equals the first
     * selected region. Example: region fee 5 plus non-VIP fee 10 shows 15; with unlimited active
     * it shows 5; at 0 the fee text and diamond are hidden.
     */
    private void updateFeeDisplay() {
        GetAccountInfoResponse accountResponse = AccountInfoHelper.getInstance()
                .getAccountInfoResponse();
        // Returns quietly until account info, option, binding and config are all present.
        if (onlineOption == null || accountResponse == null || binding == null || configInformation == null) {
            return;
        }
        int genderFee;
        boolean shouldShowRegionFee = configInformation.isTPMode() || ListUtil.isEmpty(onlineOption.getRegionList()) || ListUtil.isEmpty(accountResponse.getMatchOptionalRegionList());
        int totalFee;
        if (shouldShowRegionFee) {
            totalFee = 0;
            binding.textView17.setText(R.string.common_no);
            binding.imageView6.setVisibility(View.GONE);
        } else {
            // Only the first selected region is priced.
            String selectedRegion = onlineOption.getRegionList()
                    .get(0);
            totalFee = 0;
            for (MatchOptionalRegion region : accountResponse.getMatchOptionalRegionList()) {
                // The loop does not stop at a match, so with duplicate keys the last match's fee
                // wins.
                if (!TextUtils.isEmpty(selectedRegion) && region != null && selectedRegion.equals(region.getKey())) {
                    totalFee = region.getFee();
                }
            }
            binding.textView17.setText(String.valueOf(totalFee));
            binding.imageView6.setVisibility(View.VISIBLE);
        }

        if (isVip || isVcp) {
            genderFee = configInformation.getMatchFilterFee_VIP();
        } else {
            genderFee = configInformation.getMatchFilterFee();
        }
        if (UnlimitedMatchHelper.getInstance().isActive() || !onlineOption.isSpendGemsGender()) {
            genderFee = 0;
        }
        totalFee += genderFee;
        binding.textView1.setText(String.valueOf(totalFee));
        binding.textView1.setVisibility(totalFee > 0 ? View.VISIBLE : View.GONE);
        binding.imageView5.setVisibility(totalFee > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Fills linearLayout11 with up to three 20dp flag images spaced 4dp and sets the label to the
     * first region's display name; both paths leave linearLayout11 GONE. Example: regions
     * my_country_code, A, B, C produce three flags, the first from the user's nation code.
     */
    private void updateRegionFlags() {
        // Runs only from refreshView after binding is checked; with no user, option or regions it
        // just hides the flag row.
        if (user == null || onlineOption == null || ListUtil.isEmpty(onlineOption.getRegionList())) {
            binding.linearLayout11.setVisibility(View.GONE);
            binding.imageView8.setImageResource(R.drawable.icon_right_discover);
            return;
        }
        int maxCount = 3;
        int regionCount = Math.min(onlineOption.getRegionList()
                .size(), maxCount);
        // Cleared first so repeated refreshes do not stack flags.
        binding.linearLayout11.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(20), DensityUtil.dpToPx(20));
        params.gravity = Gravity.CENTER;
        params.leftMargin = DensityUtil.dpToPx(4f);

        List<String> displayNames = new ArrayList<>();
        List<Integer> flagResources = new ArrayList<>();
        List<String> regionKeys = onlineOption.getRegionList();

        for (int i = 0; i < regionCount; i++) {
            // The "my_country_code" key stands for the user's own nation code.
            String regionCode = "my_country_code".equals(regionKeys.get(i)) ? user.getNationCode() : regionKeys.get(i);
            displayNames.add(DeviceUtil.getCountryDisplayName(regionCode));

            int flagRes = ResourceUtil.getDrawableIdByDeviceName(regionCode);
            flagResources.add(flagRes);

            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(flagRes);
            binding.linearLayout11.addView(imageView, i, params);
        }
        binding.textView19.setText(ListUtil.isEmpty(displayNames) ? ResourceUtil.getString(R.string.common_all_country) : displayNames.get(0));
        binding.linearLayout11.setVisibility(View.GONE);
        binding.imageView8.setImageResource(R.drawable.icon_right_discover);
    }

    /**
     * Marks one option row selected or not and sets its badges and price colour. Call sites pass 0
     * female, 1 male, 2 "L" and 3 any; label is only null-checked, and a null vipBadge is allowed.
     */
    private void updateGenderOption(final View container, TextView label, TextView payment, View unlimitedBadge, View vipBadge, boolean isSelected, int targetGender) {
        if (container == null || label == null || payment == null || unlimitedBadge == null || configInformation == null) {
            return;
        }
        container.setSelected(isSelected);
        boolean unlimitedActive = UnlimitedMatchHelper.getInstance()
                .isActive();
        // True when either configured discount ratio differs from 1; only then can the VIP badge
        // show.
        boolean showVipStyle = configInformation.getMatchFilterFeeDiscountRatio() != 1 || configInformation.getMatchFilterFeeDiscountVipRatio() != 1;

        // Options 0-3 hide their badges while unlimited match is active; other values ignore it
        switch (targetGender) {
            case 3:
            case 2:
            case 0:
                unlimitedBadge.setVisibility(isSelected && !unlimitedActive ? View.VISIBLE : View.GONE);
                if (vipBadge != null) {
                    vipBadge.setVisibility(showVipStyle ? (isSelected || unlimitedActive ? View.GONE : View.VISIBLE) : View.GONE);
                }
                break;
            case 1:
                unlimitedBadge.setVisibility(isSelected && !unlimitedActive ? View.VISIBLE : View.GONE);
                if (vipBadge != null) {
                    vipBadge.setVisibility(showVipStyle ? (isSelected || unlimitedActive ? View.GONE : View.VISIBLE) : View.GONE);
                }
                break;
            default:
                unlimitedBadge.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                if (vipBadge != null) {
                    vipBadge.setVisibility(showVipStyle ? (isSelected ? View.GONE : View.VISIBLE) : View.GONE);
                }
        }
        // && binds tighter than ||, so the grey colour applies to non-VIP, non-VCP users without a
        // discount, and always to textView14; everything else is yellow.
        boolean showDiscountPrice = !isVip && !isVcp && !showVipStyle || payment.equals(binding.textView14);
        int colorRes = showDiscountPrice ? R.color.c_515151 : R.color.c_FFD856;
        payment.setTextColor(ResourceUtil.getColor(colorRes));
    }

    /**
     * Applies a gender choice to onlineOption and the four rows. changeRegion true makes a filter
     * lock block the change with onMatchBanned; isInit true skips the money check. Requires
     * initData and a bound view.
     */
    private void selectGender(String gender, boolean isInit, boolean changeRegion) {
        if (matchBanBean != null && changeRegion && matchBanBean.hasFilterLock()) {
            if (listener != null) {
                listener.onMatchBanned();
            }
            return;
        }

        // Stored before the switch, so a value other than the four known ones is kept even though
        // no row changes.
        onlineOption.setGender(gender);
        switch (gender) {
            case "M":
                updateGenderOption(binding.linearLayout1, binding.textView15, binding.textView4, binding.linearLayout5, binding.linearLayout10, true, 1);
                updateGenderOption(binding.linearLayout3, binding.textView16, binding.textView2, binding.linearLayout6, binding.linearLayout8, false, 0);
                // The any row passes textView14 as both payment and badge, so it shows only while
                // that row is selected and unlimited match is off.
                updateGenderOption(binding.linearLayout2, binding.textView15, binding.textView14, binding.textView14, null, false, 3);
                updateGenderOption(binding.linearLayout4, binding.textView18, binding.textView3, binding.linearLayout7, binding.linearLayout9, false, 2);
                break;
            case "F":
                updateGenderOption(binding.linearLayout1, binding.textView15, binding.textView4, binding.linearLayout5, binding.linearLayout10, false, 1);
                updateGenderOption(binding.linearLayout3, binding.textView16, binding.textView2, binding.linearLayout6, binding.linearLayout8, true, 0);
                updateGenderOption(binding.linearLayout2, binding.textView15, binding.textView14, binding.textView14, null, false, 3);
                updateGenderOption(binding.linearLayout4, binding.textView18, binding.textView3, binding.linearLayout7, binding.linearLayout9, false, 2);
                break;
            case "L":
                updateGenderOption(binding.linearLayout1, binding.textView15, binding.textView4, binding.linearLayout5, binding.linearLayout10, false, 1);
                updateGenderOption(binding.linearLayout3, binding.textView16, binding.textView2, binding.linearLayout6, binding.linearLayout8, false, 0);
                updateGenderOption(binding.linearLayout2, binding.textView15, binding.textView14, binding.textView14, null, false, 3);
                updateGenderOption(binding.linearLayout4, binding.textView18, binding.textView3, binding.linearLayout7, binding.linearLayout9, true, 2);
                break;
            case "":
                updateGenderOption(binding.linearLayout1, binding.textView15, binding.textView4, binding.linearLayout5, binding.linearLayout10, false, 1);
                updateGenderOption(binding.linearLayout3, binding.textView16, binding.textView2, binding.linearLayout6, binding.linearLayout8, false, 0);
                updateGenderOption(binding.linearLayout2, binding.textView15, binding.textView14, binding.textView14, null, true, 3);
                updateGenderOption(binding.linearLayout4, binding.textView18, binding.textView3, binding.linearLayout7, binding.linearLayout9, false, 2);
                break;
            default:
                break;
        }
        // After a user-driven change, a sufficient balance confirms at once and refreshes the fee;
        // otherwise the required gender fee is reported and the dialog closes.
        if (listener != null && !isInit) {
            if (hasEnoughMoney()) {
                listener.onGenderConfirmed(onlineOption, user);
                updateFeeDisplay();
            } else if (user != null && configInformation != null) {
                int fee = user.getIsVip() || user.getIsVcp() ? configInformation.getMatchFilterFee_VIP() : configInformation.getMatchFilterFee();
                listener.onInsufficientMoney(user.getMoney(), fee);
                dismissInternal();
            }
        }

    }

    /**
     * Empties the three region lists and selects "any" with changeRegion false, since it runs
     * while a filter lock is active and a true value would only report the ban and return.
     */
    private void resetRegion() {
        onlineOption.setRegionList(new ArrayList<>());
        onlineOption.setRegionNameList(new ArrayList<>());
        onlineOption.setRegionFlagList(new ArrayList<>());
        selectGender("", false, false);
        binding.textView19.setText(ResourceUtil.getString(R.string.common_all_country));
        binding.textView17.setText(R.string.common_no);
        binding.imageView6.setVisibility(View.GONE);
    }

    /**
     * Observes with this dialog as lifecycle owner; the flag keeps repeated refreshView calls from
     * adding more observers.
     */
    private void observeMatchBan() {
        if (matchBanObserved) {
            return;
        }
        matchBanObserved = true;
        MatchBanHelper
                .INSTANCE
                .getMatchBanData()
                .observe(this, this::onMatchBanChanged);
    }

    private void updateVcpRebate() {
        // Skipped until both configs and the inflated rebate view exist.
        if (vcpConfigs != null && rebateView != null) {
            rebateView.bindConfigs(isVcp, vcpConfigs);
        }
    }

    /**
     * Debounced; confirms only when affordable, but dismisses either way and never reports
     * insufficient money.
     */
    public void confirmSelection() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (hasEnoughMoney()) {
            if (listener != null) {
                listener.onGenderConfirmed(onlineOption, user);
            }
        }
        dismissInternal();
    }

    public void onOptionClick() {
        // Ignored while switchEnabled is false or on a double click.
        if (DoubleClickUtil.isDoubleClick() || !switchEnabled) {
            return;
        }
        StatisticUtils.create("VIDEO_MATCH_GENDER_OPTION_BTN")
                .track();
        if (matchBanBean != null && matchBanBean.hasFilterLock()) {
            if (listener != null) {
                listener.onMatchBanned();
            }
            return;
        }
        // Dismisses before confirming, then disables calling on the main view. If unaffordable
        // with no listener set, nothing happens and the dialog stays open.
        if (hasEnoughMoney()) {
            dismissInternal();
            if (listener != null) {
                listener.onGenderConfirmed(onlineOption, user);
            }
            if (mainView != null) {
                mainView.setCallEnabled(false);
            }
        } else if (user != null && configInformation != null && listener != null) {
            int fee = user.getIsVip() || this.user.getIsVcp() ? configInformation.getMatchFilterFee_VIP() : configInformation.getMatchFilterFee();
            listener.onInsufficientMoney(user.getMoney(), fee);
            dismissInternal();
        }
    }

    /**
     * Dismisses first, then confirms if affordable and always reports cancel, so a listener can
     * get both callbacks from one close.
     */
    public void onCloseClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        dismissInternal();
        if (listener != null) {
            if (hasEnoughMoney()) {
                listener.onGenderConfirmed(onlineOption, user);
            }
            listener.onCancelSelection();
        }
    }

    /**
     * Redraws everything from user, config and VIP state; returns early until the view, binding,
     * user and config all exist. isInit is passed to selectGender, so false may confirm or
     * dismiss.
     */
    public void refreshView(boolean isInit) {
        if (getView() == null || binding == null || user == null || configInformation == null) {
            return;
        }
        // VIP or VCP users see the VIP filter fee on the male, female and "L" rows, others the
        // normal fee.
        String userFee = String.valueOf(isVip || isVcp ? configInformation.getMatchFilterFee_VIP() : configInformation.getMatchFilterFee());
        binding.textView4.setText(userFee);
        binding.textView2.setText(userFee);
        binding.textView3.setText(userFee);

        String originalFee = String.valueOf(configInformation.getMatchFilterFeeOriginal());
        boolean isChinese = DeviceUtil.isChineseLanguage(user.getTranslatorLanguage());
        // Chinese shows ratio times 10, others the percent off: ratio 0.8 gives "8" or "20%".
        String discountNormal = String.valueOf(isChinese ? Math.round(configInformation.getMatchFilterFeeDiscountRatio() * 10) : (Math.round((1 - configInformation.getMatchFilterFeeDiscountRatio()) * 100) + "%"));
        String discountVip = String.valueOf(isChinese ? Math.round(configInformation.getMatchFilterFeeDiscountVipRatio() * 10) : (Math.round((1 - configInformation.getMatchFilterFeeDiscountVipRatio()) * 100) + "%"));
        String vipFee = isVip || isVcp ? String.valueOf(configInformation.getMatchFilterFee()) : "";
        // With any ratio not 1 the struck price is the original fee; otherwise VIP/VCP users see
        // the normal fee struck (10 when that fee is 10) and others an empty text.
        String displayOriginalFee = (configInformation.getMatchFilterFeeDiscountVipRatio() != 1 || configInformation.getMatchFilterFeeDiscountRatio() != 1) ? originalFee : vipFee;
        // The VIP ratio wins for VIP/VCP users when it is not 1; otherwise the normal ratio is
        // used if not 1; if neither applies the discount labels keep their old text.
        if ((isVcp || isVip) && configInformation.getMatchFilterFeeDiscountVipRatio() != 1) {
            binding.textView5.setText(discountVip);
            binding.textView11.setText(discountVip);
            binding.textView8.setText(discountVip);
            if (isChinese) {
                binding.textView6.setText("折");
                binding.textView12.setText("折");
                binding.textView9.setText("折");
            } else {
                binding.textView6.setText("OFF");
                binding.textView12.setText("OFF");
                binding.textView9.setText("OFF");
            }
        } else if (configInformation.getMatchFilterFeeDiscountRatio() != 1) {
            binding.textView5.setText(discountNormal);
            binding.textView11.setText(discountNormal);
            binding.textView8.setText(discountNormal);
            if (isChinese) {
                binding.textView6.setText("折");
                binding.textView12.setText("折");
                binding.textView9.setText("折");
            } else {
                binding.textView6.setText("OFF");
                binding.textView12.setText("OFF");
                binding.textView9.setText("OFF");
            }
        }

        binding.textView7.setPaintFlags(binding.textView7.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.textView13.setPaintFlags(binding.textView13.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.textView10.setPaintFlags(binding.textView10.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.textView7.setText(displayOriginalFee);
        binding.textView13.setText(displayOriginalFee);
        binding.textView10.setText(displayOriginalFee);

        // Under unlimited match the unlimited icons show and all price and discount blocks hide.
        boolean isUnlimited = UnlimitedMatchHelper.getInstance().isActive();
        binding.imageView1.setVisibility(isUnlimited ? View.VISIBLE : View.GONE);
        binding.imageView3.setVisibility(isUnlimited ? View.VISIBLE : View.GONE);
        binding.imageView2.setVisibility(isUnlimited ? View.VISIBLE : View.GONE);
        binding.imageView4.setVisibility(isUnlimited ? View.VISIBLE : View.GONE);
        binding.textView14.setVisibility(isUnlimited ? View.GONE : View.VISIBLE);
        binding.linearLayout5.setVisibility(isUnlimited ? View.GONE : View.VISIBLE);
        binding.linearLayout6.setVisibility(isUnlimited ? View.GONE : View.VISIBLE);
        binding.linearLayout7.setVisibility(isUnlimited ? View.GONE : View.VISIBLE);
        binding.linearLayout10.setVisibility(isUnlimited ? View.GONE : View.VISIBLE);
        binding.linearLayout8.setVisibility(isUnlimited ? View.GONE : View.VISIBLE);
        binding.linearLayout9.setVisibility(isUnlimited ? View.GONE : View.VISIBLE);

        // Re-applies the stored gender so the row badges match the new fee and unlimited state.
        selectGender(onlineOption.getGender(), true, false);

        // The product arrives through a callback; an error still calls showVipProducts(null).
        // Without unlimited support the carousel keeps its previous content.
        if (configInformation.isSupportUnlimitedMatch()) {
            AllProductsHelper.getInstance()
                    .getFirstUnlimitedMatchProduct(new BaseGetObjectCallback<UnlimitedMatchProduct>() {
                        @Override
                        public void onFetched(UnlimitedMatchProduct product) {
                            showVipProducts(product);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            showVipProducts(null);
                        }
                    });
        }

        updateRegionFlags();
        updateVcpRebate();
        updateFeeDisplay();
        observeMatchBan();
    }

    /**
     * Updates the VIP/VCP flags used for display and redraws with isInit false, so the money check
     * can run again.
     */
    public void updateVipState(boolean vip, boolean vcpState, VCPConfigs vcpConfigs) {
        this.isVip = vip;
        this.isVcp = vcpState;
        this.vcpConfigs = vcpConfigs;
        refreshView(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMainView(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    /**
     * Stores the user only; nothing is redrawn.
     */
    public void setUser(OldUser user) {
        this.user = user;
    }

    /**
     * onViewCreated sets it back to true, so a false value lasts only for the current view.
     */
    public void setSwitchEnabled(boolean enabled) {
        this.switchEnabled = enabled;
    }
}
