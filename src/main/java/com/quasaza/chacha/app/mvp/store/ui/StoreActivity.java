/*
 * Runs the coin store screen: it shows gem packs in a three-column grid under a header that holds
 * the daily-coins offers and an ad-reward notice, and it acts as the view for a StorePresenter.
 * The presenter loads products, runs purchases and claims, and reports back through the
 * StoreContract.View methods, which move the grid between its loading, error and content states.
 * Which dialog is open (guide, success or exit reward ad) is held in a StoreDialogHelper. The
 * hasPurchased flag decides both the result code sent back to the caller and whether leaving the
 * store offers a rewarded ad. The views must be built before the presenter starts, because its
 * callbacks write into them.
 */
package com.quasaza.chacha.app.mvp.store.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FestivalConditionHelper;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.modules.ads.dialog.ExitRewardAdDialog;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.FestivalConfigHelper;
import com.quasaza.chacha.app.modules.carddiscover.present.DiscoverSwipePresent;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.discover.dialog.BuyUnlimitedMatchSuccessDialog;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.ReturnFromStoreMessageEvent;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.mvp.store.StoreContract;
import com.quasaza.chacha.app.mvp.store.StoreDialogHelper;
import com.quasaza.chacha.app.mvp.store.StorePresenter;
import com.quasaza.chacha.app.mvp.store.adapter.CoinsProductAdapter;
import com.quasaza.chacha.app.mvp.store.adapter.DailyCoinsAdapter;
import com.quasaza.chacha.app.mvp.store.dialog.DailyCoinsGuideDialog;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.quasaza.chacha.databinding.ActStoreBinding;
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
public class StoreActivity extends BasePaymentActivity implements StoreContract.View {
    private static final Logger logger = LoggerFactory.getLogger(StoreActivity.class);
    
    /**
     * Wrapped by smartAdapter, so the header view scrolls with the products; its selected flag
     * marks the promotion mode switched on by showGemProducts.
     */
    private CoinsProductAdapter coinsAdapter;
    private SmartRecyclerAdapter smartAdapter;
    private StoreContract.Presenter presenter;
    /**
     * Source tag from the STORE_CHANNEL extra. It falls back to the empty source tag, is passed to
     * every presenter purchase, and is compared with the "me" tag to decide whether return events
     * are posted.
     */
    private String storeChannel;
    /**
     * Read from the STORE_ENTER extra and used only as the store_enter parameter of the
     * STORE_ENTER statistic.
     */
    private String enterType;
    /**
     * Set by any successful purchase callback. onBackPressed then returns RESULT_OK instead of
     * RESULT_CANCELED, and the exit reward ad is not offered.
     */
    private boolean hasPurchased;
    private View emptyView;
    /**
     * Set true by onPurchaseAvailable and false by onPurchaseUnavailable; recordStoreEntry shows
     * the empty header view only while it is false.
     */
    private boolean paused;
    private StoreDialogHelper storeDialogHelper;

    private View rootView;
    private LinearLayout adNoticeLayout;
    private RecyclerView dailyCoinsRecycler;
    private TextView dailyCoinsTitle;

    /**
     * Left arrow goes through onBackPressed, so the result code and the exit checks apply the same
     * way as for the hardware back key.
     */
    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.SimpleListener() {
        @Override
        public void onRightClick() {
        }

        @Override
        public void onLeftClick() {
            onBackPressed();
        }
    };

    private CoinsProductAdapter.OnProductItemClickListener productClickListener = new CoinsProductAdapter.OnProductItemClickListener() {
        @Override
        public void onProductClick(StoreGemProduct product) {
            // Grid taps pass the store channel as the source; the two flags differ from the guide
            // dialog's call, which passes false, false.
            presenter.buyGemProduct(product, storeChannel, true, false);
        }
    };

    private ActStoreBinding binding;
    /**
     * Entry sources after which buying unlimited match shows the confirmation dialog that sends
     * the user to video gender matching; storeChannel is checked against these enum names.
     */
    private List<String> videoGenderSources = Arrays.asList(
            AppConstant.EnterSource.me.name(),
            AppConstant.EnterSource.gender_video.name(),
            AppConstant.EnterSource.conve_get_back.name(),
            AppConstant.EnterSource.pc_popup.name(),
            AppConstant.EnterSource.pc_popup_normal.name(),
            AppConstant.EnterSource.regional.name(),
            AppConstant.EnterSource.roll.name(),
            AppConstant.EnterSource.sup_msg.name(),
            AppConstant.EnterSource.backpack.name(),
            AppConstant.EnterSource.conve_get_back.name(),
            AppConstant.EnterSource.team_message.name(),
            AppConstant.EnterSource.text_match_change.name(),
            AppConstant.EnterSource.supermsg_unlock_history.name(),
            AppConstant.EnterSource.supermsg_unlock_recommend.name()
    );

    private DailyCoinsAdapter dailyCoinsAdapter;
    private DailyCoinsAdapter.Listener dailyCoinsListener = new DailyCoinsAdapter.Listener() {
        @Override
        public void onRebuyClick(DailyCoinsProduct product) {
            // Progress dialog stays up until the presenter answers with showClaimSuccess,
            // onClaimFailed or updateUser.
            showDialog();
            presenter.claimDailyCoins(product);
        }

        @Override
        public void onPurchaseClick(DailyCoinsProduct product) {
            showDialog();
            presenter.buyDailyCoinsProduct(product, storeChannel);
        }
    };

    @Override
    public void onStorePurchaseSuccess() {
        // In promotion mode the grid shows the bonus marquee styling. After a purchase the mode is
        // turned off, and the same wrapper adapter is set again so the RecyclerView drops its
        // current item views and binds them all again.
        if (coinsAdapter.getSelected()) {
            coinsAdapter.setSelected(false);
            binding.recyclerView.setAdapter(smartAdapter);
        }
        coinsAdapter.notifyDataSetChanged();
    }

    private void initHeaderViews() {
        // Inflated without a parent because SmartRecyclerAdapter adds it as the list header;
        // initProductList reads rootView, so this method has to run first.
        rootView = LayoutInflater.from(this).inflate(R.layout.act_store_header, null);
        emptyView = rootView.findViewById(R.id.v_empty);
        dailyCoinsTitle = rootView.findViewById(R.id.tv_daily_coins_title);
        dailyCoinsRecycler = rootView.findViewById(R.id.rv_daily_coins);
        // Daily-coins offers use a two-column grid inside the header, and the main product list
        // uses three columns.
        dailyCoinsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        dailyCoinsAdapter = new DailyCoinsAdapter();
        dailyCoinsAdapter.setListener(dailyCoinsListener);
        dailyCoinsRecycler.setAdapter(dailyCoinsAdapter);

        adNoticeLayout = rootView.findViewById(R.id.ll_ad_notice);
        adNoticeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                ActivityUtil.startRedeemInfo(StoreActivity.this, "store");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Observing with the activity as lifecycle owner means updates only reach the view while
        // the screen is active and stop after destroy; a null config hides the notice.
        AdMaxConfigHelper.getInstance().getLiveData().observe(this, new Observer<AdMaxConfig>() {
            @Override
            public void onChanged(AdMaxConfig adMaxConfig) {
                if (adMaxConfig != null && adMaxConfig.enableNoticeRvAdGroup()) {
                    adNoticeLayout.setVisibility(View.VISIBLE);
                } else {
                    adNoticeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initProductList() {
        coinsAdapter = new CoinsProductAdapter(productClickListener, this);
        smartAdapter = new SmartRecyclerAdapter(coinsAdapter);
        smartAdapter.setHeaderView(rootView);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(smartAdapter);
    }

    private void initViews() {
        initHeaderViews();
        initProductList();
        // Started after initHeaderViews, because the callback writes to emptyView.
        recordStoreEntry();

        binding.titleView.setOnNavigationListener(navigationListener);
        // Starting state is loading: animation visible, list and marquee hidden until showProducts
        // or the error view replaces it.
        binding.animationView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.marqueeText.setVisibility(View.GONE);

        binding.error.retryButton.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The presenter's onStart reloads the store; the null check covers taps after onDestroy
        // has cleared the presenter.
        if (presenter != null) {
            presenter.onStart();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void recordStoreEntry() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            public void onFetched(OldUser user) {
                if (!paused) {
                    emptyView.setVisibility(View.VISIBLE);
                }

                // Per-user flag, keyed by uid, that records this user has opened the store at
                // least once.
                SharedPrefUtils.getInstance().putBoolean("HAS_ENTER_STORE" + user.getUid(), true);
            }
        });
    }

    private void showProducts(List<StoreGemProduct> products) {
        // A null or empty list keeps whatever the adapter already holds, but the loading animation
        // is still swapped for the list.
        if (coinsAdapter != null && products != null && !products.isEmpty()) {
            coinsAdapter.setProducts(products);
        }

        binding.animationView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void onPurchaseFailed() {
        dismissDialog();
        // Progress dialog and any top bar message are cleared so the user can retry; claim
        // failures are handled the same way in onClaimFailed.
        showDefaultTopBar();
    }

    @Override
    public void onDailyCoinsPurchaseFailed() {
        dismissDialog();
    }

    @Override
    public void showPurchaseSuccess() {

    }

    @Override
    public void showDailyCoinsProducts(List<DailyCoinsProduct> products) {
        // Header views only exist after initHeaderViews; if the presenter answers before that, the
        // call is ignored.
        if (dailyCoinsTitle == null) {
            return;
        }

        // Title and grid are hidden together when no offers come back, so an empty section never
        // shows.
        if (ListUtil.isEmpty(products)) {
            dailyCoinsTitle.setVisibility(View.GONE);
            dailyCoinsRecycler.setVisibility(View.GONE);
        } else {
            dailyCoinsTitle.setVisibility(View.VISIBLE);
            dailyCoinsAdapter.replaceProducts(products);
            dailyCoinsRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClaimFailed() {
        dismissDialog();
        showDefaultTopBar();
    }

    @Override
    public void updateUser(OldUser oldUser) {
        dismissDialog();

        showMoney(oldUser.getMoney());

        storeDialogHelper.getDailyCoinsGuideDialog().dismiss();

        // Counterpart of the event posted in onCreate: once the user has bought something,
        // return-from-store is reported as false to subscribers.
        if (!AppConstant.EnterSource.me.getTag().equals(storeChannel)) {
            ReturnFromStoreMessageEvent msgEvent = new ReturnFromStoreMessageEvent();
            msgEvent.setReturnFromStore(false);
            EventBus.getDefault().post(msgEvent);
        }

        hasPurchased = true;
    }

    @Override
    public boolean allowTopBarShow() {
        return false;
    }

    @Override
    public void showMoney(int money) {
        binding.titleView.setRightBtnText(String.valueOf(money));
    }

    @Override
    public void showDailyCoinsGuide(DailyCoinsProduct dailyProduct, StoreGemProduct gemsProduct) {
        DailyCoinsGuideDialog dialog = storeDialogHelper.getDailyCoinsGuideDialog();
        dialog.setProducts(dailyProduct, gemsProduct);
        dialog.setListener(new DailyCoinsGuideDialog.Listener() {
            @Override
            public void onStoreGemSelected(StoreGemProduct product) {
                if (presenter != null) {
                    presenter.buyGemProduct(product, AppConstant.EnterSource.popup_coins_package.getTag(), false, false);
                }
            }

            @Override
            public void onDailyCoinsSelected(DailyCoinsProduct product) {
                if (presenter != null) {
                    showDialog();
                    presenter.buyDailyCoinsProduct(product, AppConstant.EnterSource.popup_coins_package.getTag());
                }
            }
        });

        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void showClaimSuccess(Integer rewardCoins) {
        dismissDialog();
        showTopBarWithIcon(R.drawable.ic_topview_coin, ResourceUtil.getFormattedString(R.string.store_daily_coins_claim_success_formater, rewardCoins));
    }

    @Override
    public void onDailyCoinsPurchaseSuccess(DailyCoinsProduct product) {
        dismissDialog();
        storeDialogHelper.getDailyCoinsGuideDialog().dismiss();
        // Format arguments go in the order total, first-day and daily coins, with the daily amount
        // passed twice to fill two placeholders in the string.
        showTopBarWithIcon(R.drawable.ic_topview_coin, ResourceUtil.getFormattedString(R.string.store_daily_coins_purchase_success_formater,
                product.getTotalCoins(), product.getFirstCoins(),product.getDailyCoins(), product.getDailyCoins()));

        hasPurchased = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onNetworkTypeChanged(int netType) {
        super.onNetworkTypeChanged(netType);
        
        if (binding == null) {
            return;
        }
        
        // A negative network type means no connection, and the full error layout is shown over the
        // list.
        if (netType < 0) {
            binding.error.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.error.getRoot().setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // Only a cancelled visit triggers the due festival message; a purchase skips it.
        if (hasPurchased) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
            FestivalConditionHelper.getInstance().sendNewFestivalMessageIfDue();
        }

        // Leaves only when the check returns true. If it returns false, the exit reward dialog is
        // open and its onClose finishes the activity.
        if (checkLimitStoreOnBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Counts same-day store exits per user and returns whether the back press may proceed. When
     * the stored day is not today, it writes the current time and resets the count to 0. On the
     * next exit that day, 0 becomes 1: the store list is fetched for a one-life limited offer and
     * true is returned. On the third exit, 1 becomes 2, and the exit reward ad decides.
     */
    private boolean checkLimitStoreOnBack() {
        long myUid = CurrentUserHelper.getInstance().getCurrentUid();
        int launchTimes = 0;
        // Stored count and date are keyed by uid, so users on one device keep separate counters.
        int storedTimes = SharedPrefUtils.getInstance().getIntWithDefault("SHOW_LIMIT_STORE" + myUid, 0);
        boolean isToday = DiscoverSwipePresent.isToday(SharedPrefUtils.getInstance().getStringWithDefault("STORE_LOAD_DAY" + myUid, ""));
        if (isToday) {
            launchTimes = storedTimes + 1;
        } else {
            // 第一次进入时，记录日期
            String stringFormat = "yyyy-MM-dd hh:mm:ss";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(stringFormat);
            String current = simpleDateFormat.format(new Date());
            SharedPrefUtils.getInstance().putString("STORE_LOAD_DAY" + myUid, current);
        }
        SharedPrefUtils.getInstance().putInt("SHOW_LIMIT_STORE" + myUid, launchTimes);

        if (launchTimes == 1) { // 仅在第1次创建时弹
            // Fetched in the background while the activity is already finishing; the limited-offer
            // screen is launched only when a limit product exists and the config's show events
            // include close_store.
            AllProductsHelper.getInstance().getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
                @Override
                public void onFetched(GetStoreListResponse getStoreListResponse) {
                    if (OneLifeLimitProductHelper.getInstance().hasLimitProduct() &&
                            getStoreListResponse != null && getStoreListResponse.getOneLifeConfig() != null
                            && getStoreListResponse.getOneLifeConfig().getLimited() != null) {
                        List<String> showEvents = getStoreListResponse.getOneLifeConfig().getLimited().getShowEvents();

                        if (!ListUtil.isEmpty(showEvents) && showEvents.contains("close_store")) {
                            ActivityUtil.startOneLifeLimitTimeProduct(StoreActivity.this, AppConstant.EnterSource.store_exit_group_a);
                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {
                }
            });
            // Returns true before the fetch answers, so the store closes at once and the offer
            // screen, if any, opens afterwards.
            return true;
        }

        // 商店关闭返利开，用户未购买
        return showExitRewardAd();
    }

    /**
     * Offers a rewarded ad on exit only while no purchase was made, the dialog helper is still
     * attached, and the ad config enables it. Returning false keeps the activity open under the
     * dialog; true lets the back press finish normally.
     */
    private boolean showExitRewardAd() {
        if (storeDialogHelper != null && !hasPurchased && AdMaxConfigHelper.getInstance().isStoreExitRewardPlayEnabled()) {
            ExitRewardAdDialog exitRewardAdDialog = storeDialogHelper.getExitRewardAdDialog();
            exitRewardAdDialog.setCoinStoreMode(true);
            exitRewardAdDialog.setListener(new ExitRewardAdDialog.Listener() {
                @Override
                public void onRewardAdRequested(String adGroup) {
                    // The ad screen opens on top of the store; only onClose finishes the store.
                    ActivityUtil.startRewardedAds(StoreActivity.this,
                            adGroup, "leave_coin_store");
                }

                @Override
                public void onClose() {
                    finish();
                }
            });
            exitRewardAdDialog.showDialog(getSupportFragmentManager());
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActStoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without extras the screen closes straight away, and the instrumentation end call is
        // still made so the create trace is closed.
        if (getIntent().getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        storeChannel = getIntent().getExtras().getString("STORE_CHANNEL");
        if (TextUtils.isEmpty(storeChannel)) {
            storeChannel = AppConstant.EnterSource.empty.getTag();
        }
        enterType = getIntent().getExtras().getString("STORE_ENTER");

        // Views are built before the presenter is created, because presenter.onCreate and later
        // callbacks update the adapters and header views.
        initViews();

        presenter = new StorePresenter(this, this);
        presenter.onCreate();
        // Created after the presenter because the dialog helper is given it; code that uses
        // storeDialogHelper assumes onCreate got this far.
        storeDialogHelper = new StoreDialogHelper(this, presenter);

        // Entries from any channel other than "me" announce that the user went to the store, so
        // subscribers can react when the user comes back.
        if (!AppConstant.EnterSource.me.getTag().equals(storeChannel)) {
            ReturnFromStoreMessageEvent msgEvent = new ReturnFromStoreMessageEvent();
            msgEvent.setReturnFromStore(true);
            EventBus.getDefault().post(msgEvent);
        }

        StatisticUtils.create("STORE_ENTER")
                .addParam("source", EventParamUtil.getSourceOrDefault(storeChannel))
                .addParam("is_three", String.valueOf(FestivalConfigHelper.getInstance().isFestivalWebShown()))
                .addParam("store_enter", enterType)
                .track();
        // Reset after setup so a fresh store visit always starts as not purchased.
        hasPurchased = false;

        // Asks the interstitial helper for an ad for the coins_page placement while the store is
        // open.
        InterstitialADHelper.getInstance().queryCommonAd("coins_page");

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // Presenter and dialog helper are released first, and their fields cleared, so late
        // callbacks find null; listeners and the adapter are dropped so they no longer refer to
        // this activity.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        navigationListener = null;
        productClickListener = null;
        coinsAdapter = null;

        if (storeDialogHelper != null) {
            storeDialogHelper.detach();
            storeDialogHelper = null;
        }

        if (binding.marqueeText != null) {
            binding.marqueeText.stopScroll();
        }

        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNeedLogin() {
        finish();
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
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Each return to the foreground reloads through the presenter.
        presenter.onStart();

        if (!NetworkUtil.isNetworkAvailable()) {
            // The error layout is shown only when offline with no products loaded yet; a list that
            // has already loaded stays visible.
            if (coinsAdapter == null || (coinsAdapter != null && coinsAdapter.getItemCount() == 0)) {
                binding.error.getRoot().setVisibility(View.VISIBLE);
            }
        }
        logger.debug("net:" + NetworkUtil.isNetworkAvailable());
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        // Presenter stops before the base class, matching the order of onStart.
        presenter.onStop();
        super.onStop();
    }

    
    @Override
    public void showGemProducts(final List<StoreGemProduct> products) {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            public void onFetched(AppConfigInformation appConfigInformation) {
                float ratio = appConfigInformation.getChargeCoinsMulti();
                // Callback can answer after the activity has closed, so views are touched only
                // while it is still usable.
                if (!ActivityUtil.isActivityUnavailable(StoreActivity.this)) {
                    if (ratio != 0) {
                        binding.marqueeText.setText(ResourceUtil.getFormattedString(R.string.store_promotion_moregold_desc, (Math.round(100 * ratio)) + "%"));
                        binding.marqueeText.setVisibility(View.VISIBLE);
                        coinsAdapter.setSelected(true);
                    } else {
                        coinsAdapter.setSelected(false);
                        binding.marqueeText.setVisibility(View.GONE);
                    }
                    showProducts(products);
                }
            }

            public void onError(String errorMessage) {
                if (!ActivityUtil.isActivityUnavailable(StoreActivity.this)) {
                    showProducts(products);
                }
            }
        });
        // Runs at once, before the config callback: receiving products means the network worked,
        // so the error layout is removed.
        binding.error.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showUnlimitedMatchGuide(String productId) {
        dismissDialog();
        storeDialogHelper.getUnlimitedMatchGuideDialog().dismiss();

        if (ListUtil.isEmpty(videoGenderSources) || videoGenderSources.contains(storeChannel)) {
            BuyUnlimitedMatchSuccessDialog confirmPopup = new BuyUnlimitedMatchSuccessDialog();
            confirmPopup.setListener(new BuyUnlimitedMatchSuccessDialog.Listener() {
                @Override
                public void onConfirmed() {
                    ActivityUtil.startMainWithTarget(StoreActivity.this, "GO_TO_VIDEO_GENDER");
                }
            });
            confirmPopup.showDialog(getSupportFragmentManager());

            hasPurchased = true;
        }
    }

    @Override
    protected void onPurchaseAvailable() {
        paused = true;
    }

    @Override
    public void onPurchaseUnavailable() {
        paused = false;
        // Can be called before initHeaderViews has created the empty view, so the null case
        // returns.
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
    }
}
