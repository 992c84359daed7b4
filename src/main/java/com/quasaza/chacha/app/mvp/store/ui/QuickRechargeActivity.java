/*
 * Shows a compact top-up screen for a coin shortfall. onCreate reads the entry source, fee,
 * current coins, gift name, store tip and store-button flag from intent extras. It builds a
 * two-column product grid and a source-specific description, then hands the shortfall to
 * QuickRechargePresenter. The presenter answers through the QuickRechargeContract.View callbacks,
 * which fill the grid, show balances and toggle the loading dialog and top bars. The hasRecharged
 * flag, set by purchases, drives the result code and the events posted when the screen is left
 * through onBackPressed, which also counts daily exits to offer a limited product.
 */
package com.quasaza.chacha.app.mvp.store.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.event.QuickRechargePcgCloseEvent;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FestivalConditionHelper;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.carddiscover.present.DiscoverSwipePresent;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.discover.event.QuickRechargeEvent;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.store.adapter.QuickRechargeAdapter;
import com.quasaza.chacha.app.mvp.store.dialog.DailyCoinsInfoDialog;
import com.quasaza.chacha.app.mvp.store.quickrecharge.QuickRechargeContract;
import com.quasaza.chacha.app.mvp.store.quickrecharge.QuickRechargeDialogHelper;
import com.quasaza.chacha.app.mvp.store.quickrecharge.QuickRechargePresenter;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.quasaza.chacha.databinding.ActDialogQuickrechargeBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class QuickRechargeActivity extends BasePaymentActivity implements QuickRechargeContract.View {
    private Logger logger = LoggerFactory.getLogger(QuickRechargeActivity.class);
    private QuickRechargePresenter presenter;
    private ActDialogQuickrechargeBinding binding;
    private QuickRechargeAdapter productAdapter;
    private SmartRecyclerAdapter smartAdapter;
    private QuickRechargeDialogHelper dialogHelper;
    /**
     * Price of the action that opened this screen, read from the FEE extra (0 if absent); shown
     * highlighted in the description and used to compute lackCoins.
     */
    private int fee;
    private String enterSource;
    /**
     * True once a gem or daily-coins purchase succeeds; reset in onCreate and read in
     * onBackPressed to choose RESULT_OK and to skip the not-recharged events.
     */
    private boolean hasRecharged;
    private String giftName;
    private int currentCoins;
    /**
     * fee minus currentCoins, handed to the presenter; it is zero or negative when the balance
     * already covers the fee, e.g. FEE 40 with CURRENT 60 gives -20.
     */
    private int lackCoins;
    private StoreTip storeTip;
    /**
     * Entry sources that get the not-enough-coins gift text; after a purchase from any of them the
     * screen closes itself.
     */
    private List<String> giftEnterSources = Arrays.asList(AppConstant.EnterSource.gift_send.name(), AppConstant.EnterSource.demand_bar.name(),
            AppConstant.EnterSource.stage_6.name(), AppConstant.EnterSource.gift_demand.name(), AppConstant.EnterSource.gift_discount_popup.name());
    /**
     * Entry sources that get the generic recharge text and also close the screen after a purchase;
     * pcg_call and cardwall additionally post a close event when left without recharging.
     */
    private List<String> payEnterSources = Arrays.asList(AppConstant.EnterSource.pc_guide.name(), AppConstant.EnterSource.pcg_call.name(),
            AppConstant.EnterSource.pc_popup.name(), AppConstant.EnterSource.pc_popup_normal.name(), AppConstant.EnterSource.direct_call.name(),
            AppConstant.EnterSource.pc_top_up_1.name(), AppConstant.EnterSource.pc_top_up_2.name(), AppConstant.EnterSource.cardwall.name(),
            AppConstant.EnterSource.pcg_flow.name(), AppConstant.EnterSource.match_time_limit_bar.name());
    /**
     * Defaults to true and is replaced by the IS_SHOW_STORE extra; when false the to-store button
     * is hidden in initData.
     */
    private boolean showStore = true;
    /**
     * Routes adapter clicks to the presenter; each branch checks presenter because onDestroy
     * clears it while clicks may still arrive.
     */
    private QuickRechargeAdapter.OnProductItemClickListener itemClickListener = new QuickRechargeAdapter.OnProductItemClickListener() {
        @Override
        public void onProductClick(StoreGemProduct product) {
            if (presenter != null) {
                presenter.buyStoreGem(product, enterSource);
            }
        }

        @Override
        public void onDailyCoinsClick(DailyCoinsProduct product) {
            // The loading dialog raised here is dismissed by showClaimedCoins or onClaimFailed
            // when the presenter reports back.
            showDialog();
            if (presenter != null) {
                presenter.claimDailyCoins(product);
            }
        }

        @Override
        public void onDailyCoinsBuyClick(DailyCoinsProduct product) {
            // The dialog stays up until a presenter callback such as onDailyCoinsPurchased
            // dismisses it.
            showDialog();
            if (presenter != null) {
                presenter.buyDailyCoins(product, enterSource);
            }
        }

        @Override
        public void onDailyCoinsInfoClick(DailyCoinsProduct product) {
            // dialogHelper exists only once onCreate has passed its extras check, so a click
            // before then does nothing.
            if (dialogHelper == null) {
                return;
            }
            DailyCoinsInfoDialog dialog = dialogHelper.getDailyCoinsInfoDialog();
            dialog.setProduct(product);
            dialog.setListener(new DailyCoinsInfoDialog.Listener() {
            });
            dialog.showDialog(getSupportFragmentManager());
        }
    };
    private AppConfigInformation appConfig;

    /**
     * Counts, per user and per day, how often this screen is left, storing the count under
     * SHOW_LIMIT_STORE plus the uid and the day under STORE_LOAD_DAY plus the uid. Trace: the
     * first exit of a day finds an old or empty day string, stores 0 and today's date; the second
     * exit finds today and raises it to 1, which triggers the limited-offer check; later exits
     * reach 2, 3 and so on and trigger nothing.
     */
    private void checkLimitStore() {
        long currentUid = CurrentUserHelper.getInstance().getCurrentUid();
        int i = SharedPrefUtils.getInstance().getIntWithDefault("SHOW_LIMIT_STORE" + currentUid, 0);
        String s = SharedPrefUtils.getInstance().getStringWithDefault("STORE_LOAD_DAY" + currentUid, "");
        if (DiscoverSwipePresent.isToday(s)) {
            i++;
        } else {
            // a new day restarts the counter
            i = 0;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            String dateStr = sdf.format(new Date());
            SharedPrefUtils.getInstance().putString("STORE_LOAD_DAY" + currentUid, dateStr);
        }

        // Written back on every call, so the count survives across activity instances.
        SharedPrefUtils.getInstance().putInt("SHOW_LIMIT_STORE" + currentUid, i);

        if (i == 1) {
            AllProductsHelper.getInstance().getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
                @Override
                public void onFetched(GetStoreListResponse getStoreListResponse) {
                    // The one-life offer opens only if the user still has a limited product and
                    // the fetched config lists close_store among its show events; any missing
                    // piece of the response skips it silently, as does a fetch error.
                    if (OneLifeLimitProductHelper.getInstance().hasLimitProduct() && getStoreListResponse != null
                            && getStoreListResponse.getOneLifeConfig() != null && getStoreListResponse.getOneLifeConfig().getLimited() != null) {
                        List<String> showEvents = getStoreListResponse.getOneLifeConfig().getLimited().getShowEvents();
                        if (!ListUtil.isEmpty(showEvents) && showEvents.contains("close_store")) {
                            ActivityUtil.startOneLifeLimitTimeProduct(QuickRechargeActivity.this,
                                    AppConstant.EnterSource.store_exit_group_a);
                        }
                    }
                }

                @Override
                public void onError(String errMsg) {

                }
            });
        }
    }

    /**
     * Must run before the presenter is created, since showStoreProducts and onPurchaseSucceeded
     * use productAdapter; the grid shows two products per row.
     */
    private void setupRecyclerView() {
        productAdapter = new QuickRechargeAdapter(itemClickListener, this);
        smartAdapter = new SmartRecyclerAdapter(productAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(smartAdapter);
    }

    /**
     * Picks the description by testing enterSource against the source groups in order, and the
     * first match wins. Every branch but the fallback passes String.valueOf(fee) to
     * SpannableUtil.colorSubstring, so with fee 50 the text "50" is drawn in the highlight color;
     * the fallback text carries no fee.
     */
    private void updateDescription() {
        if (AppConstant.EnterSource.gender_video.name().equals(enterSource)) {
            binding.descriptionText.setText(SpannableUtil.colorSubstring(ResourceUtil.getFormattedString(R.string.limit_time_used_up,
                    ResourceUtil.getString(R.string.limit_time_videochat), fee), String.valueOf(fee), ResourceUtil.getColor(R.color.color_ffc75a)));

        } else if (giftEnterSources.contains(enterSource)) {
            binding.descriptionText.setText(SpannableUtil.colorSubstring(ResourceUtil.getFormattedString(R.string.no_enough_coins, giftName, fee),
                    String.valueOf(fee), ResourceUtil.getColor(R.color.color_ffc75a)));
        } else if (AppConstant.EnterSource.regional.name().equals(enterSource)) {
            binding.descriptionText.setText(SpannableUtil.colorSubstring(ResourceUtil.getFormattedString(2132018839,
                    ResourceUtil.getString(R.string.regional_card), fee), String.valueOf(fee), ResourceUtil.getColor(R.color.color_ffc75a)));
        } else if (payEnterSources.contains(enterSource)) {
            binding.descriptionText.setText(SpannableUtil.colorSubstring(ResourceUtil.getFormattedString(R.string.limit_time_recharge, fee),
                    String.valueOf(fee), ResourceUtil.getColor(R.color.color_ffc75a)));
        } else if (AppConstant.EnterSource.conve_get_back.name().equals(enterSource) || AppConstant.EnterSource.sup_msg.name().equals(enterSource)) {
            binding.descriptionText.setText(SpannableUtil.colorSubstring(ResourceUtil.getFormattedString(R.string.limit_time_changed,
                    fee), String.valueOf(fee), ResourceUtil.getColor(R.color.color_ffc75a)));
        } else if (AppConstant.EnterSource.roll.name().equals(enterSource)) {
            binding.descriptionText.setText(SpannableUtil.colorSubstring(ResourceUtil.getFormattedString(R.string.pc_ultimate_rolls, fee),
                    String.valueOf(fee), ResourceUtil.getColor(R.color.color_ffc75a)));
        } else if (AppConstant.EnterSource.paid_msg.name().equals(enterSource)) {
            // For paid_msg, giftName is reused as a media flag: exactly "video" selects the video
            // privacy text, anything else, including null, the plain one.
            if (!TextUtils.isEmpty(giftName) && "video".equals(giftName)) {
                binding.descriptionText.setText(SpannableUtil.colorSubstring(ResourceUtil.getFormattedString(R.string.message_privacy_video, fee),
                        String.valueOf(fee), ResourceUtil.getColor(R.color.color_ffc75a)));
            } else {
                binding.descriptionText.setText(SpannableUtil.colorSubstring(ResourceUtil.getFormattedString(R.string.message_privacy,
                        fee), String.valueOf(fee), ResourceUtil.getColor(R.color.color_ffc75a)));
            }
        } else if (AppConstant.EnterSource.text_match_change.name().equals(enterSource) || AppConstant.EnterSource.free_end_text_match.name().equals(enterSource)) {
            binding.descriptionText.setText(SpannableUtil.colorSubstring(ResourceUtil.getFormattedString(R.string.limit_time_text_chat,
                    fee), String.valueOf(fee), ResourceUtil.getColor(R.color.color_ffc75a)));
        } else {
            binding.descriptionText.setText(ResourceUtil.getString(R.string.limit_time_description));
        }
        // Runs after whichever branch set the text, so gem icon substitution applies to all of
        // them.
        SpannableUtil.applyDefaultGemIcons(binding.descriptionText);
    }

    /**
     * Missing extras default to 0, e.g. CURRENT 30 and FEE 100 give lackCoins 70; this must finish
     * before the presenter is built because lackCoins is passed to its constructor.
     */
    private void initData() {
        currentCoins = getIntent().getIntExtra("CURRENT", 0);
        fee = getIntent().getIntExtra("FEE", 0);
        lackCoins = fee - currentCoins;
        giftName = getIntent().getStringExtra("GIFTNAME");

        setupRecyclerView();
        updateDescription();
        // The multiplier banner stays hidden until showStoreProducts decides from the app config
        // whether to show it.
        binding.marqueeText.setVisibility(View.GONE);
        if (!showStore) {
            binding.toStoreButton.setVisibility(View.GONE);
        }
        binding.slideGroup.setTargetView(binding.contentView);
        // Sliding the content away calls onBackPressed, so a swipe dismissal goes through the same
        // result, event and counter logic as the back key.
        binding.slideGroup.setmListener(this::onBackPressed);
    }

    /**
     * Click handler for the close button, wrapping onCloseClick in the click instrumentation enter
     * and exit calls.
     */
    private void onCloseClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onCloseClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void onPurchaseFailed() {
        dismissDialog();
        showDefaultTopBar();
    }

    @Override
    public void onQuickPurchaseError() {
        dismissDialog();
    }

    @Override
    public void onClaimFailed() {
        dismissDialog();
        showDefaultTopBar();
    }

    /**
     * appConfig is non-null only after showStoreProducts has fetched it, so a purchase before that
     * skips the multiplier reset. The extra-gem badges are then turned off, since the reset
     * multiplier no longer applies.
     */
    @Override
    public void onPurchaseSucceeded(OldUser oldUser) {
        if (appConfig != null) {
            //when appConfig exist and recharge order succeed, reset chargeCoinsMulti to default value
            appConfig.setChargeCoinsMulti(0.0f);
            AppInformationHelper.getInstance().setAppConfigInformation(appConfig, new BaseSetObjectCallback.SimpleCallback<>());
        }
        dismissDialog();
        if (oldUser != null) {
            showUserMoney(oldUser.getMoney());
        }
        hasRecharged = true;
        if (productAdapter.isShowExtraGem()) {
            productAdapter.setShowExtraGem(false);
        }
        // Only these sources close the screen right after buying; other sources leave it open,
        // with hasRecharged already set for when the user exits.
        if (payEnterSources.contains(enterSource) || AppConstant.EnterSource.gift_recharge.name().equals(enterSource)
                || giftEnterSources.contains(enterSource) || AppConstant.EnterSource.voice_translation.name().equals(enterSource)) {
            onBackPressed();
        }
    }

    public void onCloseClick() {
        // Ignores a second tap inside DoubleClickUtil's window so onBackPressed is not run twice.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        onBackPressed();
    }

    @Override
    public void showUserMoney(int money) {
        binding.coinsText.setText(String.valueOf(money));
        // The store-entered flag is keyed by the presenter's user uid and is skipped if the
        // presenter is gone or has no user.
        if (presenter != null && presenter.getUser() != null) {
            //Store page First entered
            SharedPrefUtils.getInstance().putBoolean("HAS_ENTER_STORE" + presenter.getUser().getUid(), true);
        }
    }

    @Override
    public void showClaimedCoins(Integer coins) {
        dismissDialog();
        showTopBarWithIcon(R.drawable.toast_one_life_limit_store, ResourceUtil.getFormattedString(R.string.daily_coins_claim_succeeded, coins));
    }

    @Override
    public void onDailyCoinsPurchased(DailyCoinsProduct product) {
        dismissDialog();
        showTopBarWithIcon(R.drawable.toast_one_life_limit_store, ResourceUtil.getFormattedString(R.string.daily_coins_buy_succeeded,
                product.getTotalCoins(), product.getFirstCoins(), product.getDailyCoins(), product.getDailyCoins()));
        // Counts as a recharge for the result code and the exit events, like a gem purchase.
        hasRecharged = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Leaves the screen: the result is RESULT_OK only when hasRecharged is set. Without a
     * recharge, a due festival message may be sent, and pcg_call or cardwall sources post
     * QuickRechargePcgCloseEvent; gender_video posts QuickRechargeEvent either way.
     * checkLimitStore then counts this exit, and a fade transition replaces the default animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(hasRecharged ? RESULT_OK : RESULT_CANCELED);
        if (!hasRecharged) {
            FestivalConditionHelper.getInstance().sendNewFestivalMessageIfDue();
        }
        if (AppConstant.EnterSource.gender_video.name().equals(enterSource)) {
            EventBus.getDefault().post(new QuickRechargeEvent());
        }
        if ((AppConstant.EnterSource.pcg_call.name().equals(enterSource) || AppConstant.EnterSource.cardwall.name().equals(enterSource))
                && !hasRecharged) {
            EventBus.getDefault().post(new QuickRechargePcgCloseEvent());
        }
        checkLimitStore();
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActDialogQuickrechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Returns right after finish() when the intent has no extras, still closing the
        // instrumentation span; nothing else, including the presenter, is set up then.
        if (getIntent().getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        enterSource = getIntent().getExtras().getString("QUICK_RECHARGE_CHANNEL");
        storeTip = (StoreTip) getIntent().getSerializableExtra("STORE_TIP");
        showStore = getIntent().getBooleanExtra("IS_SHOW_STORE", true);
        // A missing or empty QUICK_RECHARGE_CHANNEL falls back to the empty source tag, so the
        // exposure statistic and the store launch always receive a source value.
        if (TextUtils.isEmpty(enterSource)) {
            enterSource = AppConstant.EnterSource.empty.getTag();
        }

        initData();

        // Built after initData so lackCoins is known; presenter callbacks may arrive from here on,
        // and dialogHelper is created just after.
        presenter = new QuickRechargePresenter(this, this, lackCoins);
        presenter.onCreate();
        dialogHelper = new QuickRechargeDialogHelper();

        hasRecharged = false;
        //统计量
        StatisticUtils.create("SIMPLE_STORE_EXP")
                .addParam("simple_store_source", enterSource)
                .track();
        InterstitialADHelper.getInstance().queryCommonAd("coins_half_page");
        applyStatusBarFont(false);
        binding.toStoreButton.setOnClickListener(this::onToStoreClick);
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        // Cancels a pending hide; onDestroy schedules the default hide again, so the two calls
        // bracket this screen's lifetime.
        SlideClearConditionHelper.getInstance().cancelPendingHide();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // Clearing presenter makes the null checks in the click listener and lifecycle methods
        // skip it after destruction; stopping the marquee halts its scrolling.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        itemClickListener = null;
        productAdapter = null;
        if (binding != null) {
            binding.marqueeText.stopScroll();
        }
        SlideClearConditionHelper.getInstance().scheduleDefaultHide();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPurchaseAvailable() {
    }

    @Override
    public void onPurchaseUnavailable() {
        dismissDialog();
    }

    @Override
    public void onNeedLogin() {
        // Finishes this screen before launching login with a cleared task.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        ActivityUtil.startLoginClearTask(this);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        logger.debug("onStart");
        // Forwards start and stop to the presenter when it exists, which it does not after an
        // early finish in onCreate.
        if (presenter != null) {
            presenter.onStart();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        logger.debug("onStop");
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    public void onToStoreClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // A pcg_flow source is rewritten to profile_flow in the field itself, so the click
        // statistic, the store launch and every later check see profile_flow; pcg_flow is then no
        // longer matched in payEnterSources.
        if (AppConstant.EnterSource.pcg_flow.name().equals(enterSource)) {
            enterSource = AppConstant.EnterSource.profile_flow.name();
        }
        StatisticUtils.create("SIMPLE_STORE_CLICK_STORE")
                .addParam("source", enterSource)
                .track();
        ActivityUtil.startStoreForPurchase(this, AppConstant.EnterSource.fromString(enterSource), storeTip, false);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showStoreProducts(List<StoreGemProduct> products) {
        // An empty product list is ignored, leaving any loading dialog as it is.
        if (ListUtil.isEmpty(products)) {
            return;
        }
        // Products are shown only after the app config arrives, because the config decides whether
        // extra-gem badges and the multiplier banner appear; if the activity is gone by then, the
        // result is dropped.
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation information) {
                if (ActivityUtil.isActivityUnavailable(QuickRechargeActivity.this)) {
                    return;
                }

                // Kept so onPurchaseSucceeded can reset the multiplier on this same object.
                QuickRechargeActivity.this.appConfig = information;

                //ChargeCoinsMulti 不为0且有带额外金币的商品时，显示顶部倍率文字
                float chargeCoinsMulti = information.getChargeCoinsMulti();
                if (chargeCoinsMulti != 0) {
                    boolean needShowExtra = false;
                    for (StoreGemProduct product : products) {
                        if (product.getExtraGem() != 0) {
                            needShowExtra = true;
                            break;
                        }
                    }
                    if (needShowExtra) {
                        // The multiplier is shown as a rounded percentage: 0.5 becomes 50%, 1.25
                        // becomes 125%.
                        String chargeMultiText = ResourceUtil.getFormattedString(R.string.first_charge_activity_efficient, Math.round(chargeCoinsMulti * 100) + "%");
                        binding.marqueeText.setText(chargeMultiText);
                        binding.marqueeText.setVisibility(View.VISIBLE);
                        productAdapter.setShowExtraGem(true);
                    } else {
                        productAdapter.setShowExtraGem(false);
                        binding.marqueeText.setVisibility(View.GONE);
                    }
                } else {
                    productAdapter.setShowExtraGem(false);
                    binding.marqueeText.setVisibility(View.GONE);
                }

                if (productAdapter != null && products != null && !products.isEmpty()) {
                    productAdapter.setProducts(products);
                }
                dismissDialog();
            }

            @Override
            public void onError(String errMsg) {
                if (ActivityUtil.isActivityUnavailable(QuickRechargeActivity.this)) {
                    return;
                }
                // On a config error the products still appear, but the badge and banner states set
                // earlier stay unchanged.
                if (productAdapter != null && products != null && !products.isEmpty()) {
                    productAdapter.setProducts(products);
                }
                dismissDialog();
            }
        });
    }
}
