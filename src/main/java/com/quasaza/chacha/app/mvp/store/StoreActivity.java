/*
 * Shows the gem store screen: a single-column RecyclerView whose header holds the user's gem
 * count, a tip line, a VIP entrance and an optional one-life product, followed by the products
 * bound by PayInfoAdapter. A StorePresenter loads products and runs purchases, then reports back
 * through the StoreContract.View callbacks. Those callbacks fill the header and list and dismiss
 * the loading dialog that initViews shows. The store channel read from the launching intent sets
 * the analytics labels and the DiscoverVisibilityEvent posts. It also decides whether a handled
 * payment closes the screen and whether a prime guide dialog replaces the first back press. A
 * successful purchase sets a flag that becomes the activity result when the user leaves with back.
 */
package com.quasaza.chacha.app.mvp.store;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.AppConfigCallback;
import com.quasaza.chacha.app.callback.UserCallbacks;
import com.quasaza.chacha.app.callback.UserUpdateCallbacks;
import com.quasaza.chacha.app.constant.StoreChannel;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.manager.AppConfigManager;
import com.quasaza.chacha.app.manager.UserManager;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.discover.model.event.DiscoverVisibilityEvent;
import com.quasaza.chacha.app.mvp.invitefriend.InviteFriendsWithoutUserNameActivity;
import com.quasaza.chacha.app.mvp.vipstore.VipStoreInfo;
import com.quasaza.chacha.app.mvp.vipstore.VipStoreManager;
import com.quasaza.chacha.app.mvp.vipstore.VipStoreRefreshEvent;
import com.quasaza.chacha.app.util.ChannelNameUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DialogFactory;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.FastClickUtil;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.util.MainHandler;
import com.quasaza.chacha.app.util.PriceUtil;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.SpanUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ViewPaddingUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.recycleview.HeaderAdapterWrapper;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Presenter callbacks use the header views and the loading dialog that onCreate builds before it
 * creates the presenter.
 */
public class StoreActivity extends BaseActivity implements StoreContract.View {
    private static final Logger logger = LoggerFactory.getLogger(StoreActivity.class);

    @BindView(R.id.custom_store_title)
    CustomTitleView mTitleView;
    @BindView(R.id.recycle_store_product_list)
    RecyclerView mRecyclerView;

    private StorePresenter presenter;

    private boolean initialized;
    private boolean isStarted;

    private ProductAdapter productAdapter;
    private PayInfoAdapter payInfoAdapter;

    private View headerView;
    private TextView vipEntranceText;
    private TextView gemCountText;
    private TextView gemTipText;
    private TextView notLaunchedText;
    private View vipEntranceWrapper;
    private TextView vipEntranceTitle;
    private TextView vipEntrancePrice;
    private TextView vipEntranceOriginalPrice;
    private View primeIcon;
    private LinearLayout oneLifeProductLayout;
    private LinearLayout userGemsLayout;

    private StoreChannel storeChannel;
    private Dialog loadingDialog;

    private PurchaseResultBar purchaseResultBar;

    /**
     * Only onPurchaseSucceed sets this to true, and onBackPressed turns it into RESULT_OK or
     * RESULT_CANCELED.
     */
    private boolean paymentSucceeded;
    //Whether the prime guide dialog is shown on back press
    private boolean showPrimeGuide;

    /**
     * The back arrow goes through onBackPressed, so it gets the same prime guide check and the
     * same result code as the hardware back key.
     */
    private CustomTitleView.NavigationListener titleClickListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onNavigationClick() {
            StoreActivity.this.onBackPressed();
            overridePendingTransition(R.anim.exit_stop_original_place, R.anim.dialog_slide_out_from_middle_to_bottom);
        }

        @Override
        public void onActionClick() {
        }
    };

    private ProductAdapter.OnProductClickListener productClickListener = new ProductAdapter.OnProductClickListener() {
        @Override
        public void onProductClick(StoreProduct product) {
            // The loading dialog stays up until the presenter reports back through
            // onPurchaseSucceed or onPurchaseFailed.
            loadingDialog.show();
            // The current store channel is stamped on the product before it goes to the presenter,
            // so the purchase carries where the store was opened from.
            product.setChannel(storeChannel);
            presenter.purchase(product);
        }
    };

    private PayInfoAdapter.OnPayInfoClickListener payInfoClickListener = new PayInfoAdapter.OnPayInfoClickListener() {
        @Override
        public void onPayInfoClick(StoreProduct product) {
            // This is the path used by PayInfoAdapter rows and by the one-life header item that
            // bindProductView wires up.
            loadingDialog.show();
            product.setChannel(storeChannel);
            presenter.purchase(product);
        }
    };

    @Override
    protected void onViewReady() {
        isStarted = true;
    }

    @Override
    public void onStoreNotLaunched() {
        // Ends the initial loading state without a product list, and the header's not-launched
        // notice becomes visible instead.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (notLaunchedText != null) {
            notLaunchedText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOneLifeProductLoaded(StoreProduct product) {
        // The header is not inflated before initViews. The null check turns an early callback into
        // a no-op.
        if (oneLifeProductLayout == null) {
            return;
        }

        // A null product hides the one-life slot. Otherwise the header layout is wrapped in a
        // PayInfoAdapter.ViewHolder so that bindProductView can fill it through the same holder
        // fields that list items use.
        if (product != null) {
            bindProductView(product, new PayInfoAdapter.ViewHolder(oneLifeProductLayout));
            oneLifeProductLayout.setVisibility(View.VISIBLE);
        } else {
            oneLifeProductLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPaymentHandled() {
        updateStatus(2);
        // For the pc_limit_noti and pc_popup channels the store closes as soon as the payment is
        // handled. For every other channel it stays open after updateStatus(2).
        if (StoreChannel.pc_limit_noti.equals(storeChannel) || StoreChannel.pc_popup.equals(storeChannel)) {
            finish();
        }
    }

    /**
     * Fills one holder from a product and routes its click to payInfoClickListener, the same
     * purchase path that list rows use. A null product leaves the holder untouched. Example: gems
     * 100 with bonusGems 20 shows "100 + 20", while gems 100 with bonus 0 shows just "100".
     */
    public void bindProductView(StoreProduct product, PayInfoAdapter.ViewHolder holder) {
        if (product != null) {
            holder.mCard.setCardBackgroundColor(ResourceUtils.getColor(R.color.yellow_fff7ee));
            holder.mOneLifeImg.setVisibility(View.VISIBLE);
            holder.mSaleInfo.setText(product.getSaleInfo());
            if (product.getBonusGems() == 0) {
                holder.mGemNum.setText(String.valueOf(product.getGems()));
            } else {
                holder.mGemNum.setText(product.getGems() + " + " + product.getBonusGems());
            }
            Glide.with(CCApplication.getInstance()).load(product.getImageUrl()).into(holder.mProductImg);
            holder.mPrice.setText(String.valueOf(product.getPrice()));

            // Best or hot products get a top padding of -10dp, converted with dp2px. Any other
            // product resets the padding to zero, which matters when the same holder is bound
            // again with a different product.
            if (product.isBest() || "true".equals(product.getHot())) {
                ViewPaddingUtil.setPadding(holder.mContentView, 0, DensityUtil.dp2px(-10), 0, 0);
            } else {
                ViewPaddingUtil.setPadding(holder.mContentView, 0, 0, 0, 0);
            }


            // Hot is compared as the string "true" and takes priority over best. On API 21+ the
            // card stops clipping its children to its outline whenever either badge is shown.
            if ("true".equals(product.getHot())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.mCard.setClipToOutline(false);
                }
                holder.mHotImg.setVisibility(View.VISIBLE);
            } else {
                holder.mHotImg.setVisibility(View.GONE);

                if (product.isBest()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.mCard.setClipToOutline(false);
                    }
                    holder.mBestImg.setVisibility(View.VISIBLE);
                } else {
                    holder.mBestImg.setVisibility(View.GONE);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payInfoClickListener.onPayInfoClick(product);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views and the loading dialog exist before the presenter is created.
        // storeChannel is read only after presenter.onCreate, so anything running inside that call
        // still sees it as null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store);
        ButterKnife.bind(this);

        initViews();

        presenter = new StorePresenter(this, this);
        initialized = true;
        presenter.onCreate();

        // The launching intent must carry extras. A missing STORE_CHANNEL leaves storeChannel
        // null, which the check below treats like any channel other than me.
        storeChannel = (StoreChannel) getIntent().getExtras().getSerializable("STORE_CHANNEL");
        // Unless the store was opened from me, Discover is told it is visible. onPurchaseSucceed
        // later posts the opposite for the same channels.
        if (storeChannel != StoreChannel.me) {
            DiscoverVisibilityEvent event = new DiscoverVisibilityEvent();
            event.setVisible(true);
            EventBus.getDefault().post(event);
        }

        // The same STORE_ENTER event, with the channel name as origin, goes to both analytics
        // trackers.
        EventTracker.getInstance().trackEvent("STORE_ENTER", "origin", ChannelNameUtil.getChannelName(storeChannel));
        DwhAnalyticUtil.getInstance().trackEvent("STORE_ENTER", "origin", ChannelNameUtil.getChannelName(storeChannel));
        paymentSucceeded = false;
        // Runs asynchronously. Until the user callback arrives, showPrimeGuide stays false and
        // back exits normally.
        loadPrimeGuideState();
    }

    private void initViews() {
        // The header must be inflated before initRecyclerView, because that method adds it to the
        // wrapper adapter. The loading dialog shown here is closed by the presenter's load
        // callbacks.
        initHeaderView();
        initRecyclerView();
        loadStoreTip();
        mTitleView.setOnNavigationListener(titleClickListener);

        loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * A null tip hides the line. unban_no, match_no, gift_female, gift_male and
     * no_gem_private_call each show their own string in red. Any other tip shows the general gems
     * string in the main text colour. Example: match_no with count 5 formats me_store_no_gems with
     * 5.
     */
    private void updateStoreTip(StoreTip storeTip, int count) {
        logger.debug("updateStoreTips: tip = {}", storeTip);
        if (storeTip == null) {
            gemTipText.setVisibility(View.GONE);
            return;
        }

        String tipInfo;
        int tipColor;
        switch (storeTip) {
            case unban_no:
                tipInfo = ResourceUtils.getString(R.string.store_unban_no_gems);
                tipColor = ResourceUtils.getColor(R.color.red_ff5346);
                break;

            case match_no:
                tipInfo = ResourceUtils.getString(R.string.me_store_no_gems, count);
                tipColor = ResourceUtils.getColor(R.color.red_ff5346);
                break;

            case gift_female:
                tipInfo = ResourceUtils.getString(R.string.store_gift_female);
                tipColor = ResourceUtils.getColor(R.color.red_ff5346);
                break;

            case gift_male:
                tipInfo = ResourceUtils.getString(R.string.store_gift_male);
                tipColor = ResourceUtils.getColor(R.color.red_ff5346);
                break;
            case no_gem_private_call:
                tipInfo = ResourceUtils.getString(R.string.no_gem_private_call);
                tipColor = ResourceUtils.getColor(R.color.red_ff5346);
                break;
            default:
                tipInfo = ResourceUtils.getString(R.string.me_store_gems, count);
                tipColor = ResourceUtils.getColor(R.color.main_text);
        }

        gemTipText.setText(tipInfo);
        gemTipText.setTextColor(tipColor);
        // The [gem] placeholder in the finished text is replaced by a 16dp by 16dp gem drawable.
        SpanUtil.replaceWithImage(gemTipText, "[gem]", R.drawable.gem, DensityUtil.dp2px(16), DensityUtil.dp2px(16));
        gemTipText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is shut down first. The presenter, listener and adapter fields are then
        // set to null, so any code that reaches them after this point finds null.
        presenter.onDestroy();
        presenter = null;

        titleClickListener = null;
        productClickListener = null;
        payInfoClickListener = null;

        productAdapter = null;
        payInfoAdapter = null;

        super.onDestroy();
    }

    /**
     * Created lazily on first use and attached to the window's content view, then the same bar is
     * reused for every later call.
     */
    public PurchaseResultBar getPurchaseResultBar() {
        if (purchaseResultBar == null) {
            purchaseResultBar = PurchaseResultBar.make((ViewGroup) findViewById(android.R.id.content));
        }
        return purchaseResultBar;
    }

    @Override
    public void closeStore() {
        // Called by the presenter. Unlike the back path, this sets no result code before
        // finishing.
        finish();
        overridePendingTransition(R.anim.exit_stop_original_place, R.anim.dialog_slide_out_from_middle_to_bottom);
        IntentUtil.onStoreClosed(StoreActivity.this);
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared before fetching, so the guide replaces only one back press. The next
        // press exits normally, with RESULT_OK if a purchase succeeded during this visit.
        if (showPrimeGuide && StoreChannel.me.equals(storeChannel)) {
            //Opened from the me tab: show the prime guide dialog first
            showPrimeGuide = false;
            fetchPrimeGuide();
        } else {
            setResult(paymentSucceeded ? RESULT_OK : RESULT_CANCELED);
            super.onBackPressed();
            overridePendingTransition(R.anim.exit_stop_original_place, R.anim.dialog_slide_out_from_middle_to_bottom);
        }
    }

    private void fetchPrimeGuide() {
        // If the view has already been destroyed, nothing is shown or recorded. On error nothing
        // happens at all, so that back press is simply consumed.
        VipStoreManager.getInstance().getVipStoreInfo(new AppConfigCallback<VipStoreInfo>() {
            @Override
            public void onFetched(VipStoreInfo info) {
                if (isViewDestroyed()) {
                    return;
                }

                // The title value of the VIP info is the number formatted into the alert text.
                showPrimeAlert(info.getTitleValue());
                UserManager.getInstance().getCurrentUser(new UserCallbacks.OnUserFetchedListener() {
                    @Override
                    public void onFetched(OldUser user) {
                        // Records the show time, which loadPrimeGuideState later checks with
                        // TimeUtil.isExpired.
                        user.setLastShowPrimeGemsPackageGuideTime(System.currentTimeMillis());
                        UserManager.getInstance().updateUser(user, new UserUpdateCallbacks.OnUserUpdatedListener());
                    }
                });
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void loadPrimeGuideState() {
        // The guide is armed only for non-VIP users whose last guide time TimeUtil.isExpired
        // reports as expired. onVipStoreInfoLoaded may disarm it again later.
        UserManager.getInstance().getCurrentUser(new UserCallbacks.OnUserFetchedListener() {
            @Override
            public void onFetched(OldUser user) {
                long lastGemsGuideTime = user.getLastShowPrimeGemsPackageGuideTime();
                showPrimeGuide = !user.getIsVip() && TimeUtil.isExpired(lastGemsGuideTime);
            }
        });
    }

    private void showPrimeAlert(int price) {
        NewStyleBaseConfirmDialog dialog = new NewStyleBaseConfirmDialog();
        // The [prime] placeholder becomes a 41dp by 14dp VIP icon. The title is an empty string,
        // and the buttons are ignore and ok.
        dialog.setContent("", SpanUtil.replaceWithImage(ResourceUtils.getString(R.string.store_prime_alert, price), "[prime]",
                R.drawable.icon_vip_22dp, DensityUtil.dp2px(41), DensityUtil.dp2px(14)),
                ResourceUtils.getString(R.string.string_ignore), ResourceUtils.getString(R.string.string_ok));
        dialog.setOnConfirmListener(new NewStyleBaseConfirmDialog.OnConfirmListener() {
            @Override
            public boolean onConfirm() {
                // Confirming opens the VIP store with "me" as the source. Cancelling only closes
                // the dialog.
                IntentUtil.openVipStore((Context) StoreActivity.this, "me");
                return true;
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onProductsLoaded(List<StoreProduct> products) {
        // Each adapter that has been created receives the same list. The loading dialog closes
        // whether or not any adapter exists.
        if (productAdapter != null) {
            productAdapter.setData(products);
        }

        if (payInfoAdapter != null) {
            payInfoAdapter.setData(products);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onProductsLoadFailed() {
        loadingDialog.dismiss();
    }

    @Override
    public void onPurchaseSucceed(OldUser user, int productGems) {
        loadingDialog.dismiss();

        // The success tip shows the purchased gem count for 5000 ms.
        showTopTip(R.drawable.icon_gem_solid_24dp, ResourceUtils.getString(R.string.store_pay_succeed, productGems), 5000);

        // For non-VIP users whose last guide-bar time has expired, that time is reset to now and
        // saved. Outside pc_limit_noti and pc_popup, a VipStoreRefreshEvent is posted 5000 ms
        // later, matching the tip's duration. Posting it as sticky lets subscribers that register
        // afterwards still receive it.
        final long lastShowBarTime = user.getLastShowPrimeGuideBar();
        if (!user.getIsVip() && TimeUtil.isExpired(lastShowBarTime)) {
            user.setLastShowPrimeGuideBar(TimeUtil.getCurrentTime());
            UserManager.getInstance().updateUser(user, new UserUpdateCallbacks.OnUserUpdatedListener());
            if (!(StoreChannel.pc_limit_noti.equals(storeChannel) || StoreChannel.pc_popup.equals(storeChannel))) {
                MainHandler.getHandler().postDelayed(() -> EventBus.getDefault().postSticky(new VipStoreRefreshEvent()), 5000);
            }
        }

        // The header count is refreshed from the user's money value returned with the purchase.
        updateGemCount(user.getMoney());

        // Mirrors onCreate: Discover is told it is hidden again for every channel except me.
        if (storeChannel != StoreChannel.me) {
            DiscoverVisibilityEvent event = new DiscoverVisibilityEvent();
            event.setVisible(false);
            EventBus.getDefault().post(event);
        }

        paymentSucceeded = true;
    }

    private void loadStoreTip() {
        // The tip comes from the optional STORE_TIP extra. A missing extra gives null, which hides
        // the tip line.
        final StoreTip storeTip = (StoreTip) getIntent().getSerializableExtra("STORE_TIP");

        // The count shown in the tip is the match filter fee, either the VIP fee or the regular
        // fee depending on the current user. Nothing is updated until both the app config and the
        // user have been fetched. A config error leaves the tip line untouched.
        AppConfigManager.getInstance().getAppConfig(new AppConfigCallback<AppConfigInformation>() {
            @Override
            public void onFetched(final AppConfigInformation info) {
                UserManager.getInstance().getCurrentUser(new UserCallbacks.OnUserFetchedListener() {
                    @Override
                    public void onFetched(OldUser user) {
                        int matchFilterFee;
                        if (user.getIsVip()) {
                            matchFilterFee = info.getMatchFilterFee_VIP();
                        } else {
                            matchFilterFee = info.getMatchFilterFee();
                        }

                        updateStoreTip(storeTip, matchFilterFee);
                    }
                });
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    public void updateGemCount(int gems) {
        gemCountText.setText(String.valueOf(gems));
    }

    @Override
    public void onVipStoreInfoLoaded(VipStoreInfo vipInfo) {
        // Discount pricing is used only when the info has a free trial and that trial is still
        // available. Null info hides the entrance and disarms the prime guide.
        if (vipInfo != null) {
            bindVipEntrance(vipInfo, vipInfo.hasFreeTrial() && vipInfo.isFreeTrialAvailable());
        } else {
            vipEntranceWrapper.setVisibility(View.GONE);
            showPrimeGuide = false;
        }
    }

    @Override
    public void onPurchaseFailed() {
        // Dismisses the spinner and shows the shared result bar, creating it on the first failure.
        loadingDialog.dismiss();
        PurchaseResultBar purchaseResultBar = getPurchaseResultBar();
        purchaseResultBar.setStatus(0);
        purchaseResultBar.show();
    }

    private void initHeaderView() {
        // Inflated without a parent. initRecyclerView later hands it to HeaderAdapterWrapper, and
        // every header field below must be looked up before any presenter callback uses it.
        headerView = LayoutInflater.from(this).inflate(R.layout.recycle_header_store, null);
        vipEntranceText = headerView.findViewById(R.id.tv_store_vip_entrance_text);
        gemCountText = headerView.findViewById(R.id.tv_store_user_gems);
        userGemsLayout = headerView.findViewById(R.id.ll_store_user_gems);
        gemTipText = headerView.findViewById(R.id.tv_store_have_gem_tip);
        notLaunchedText = headerView.findViewById(R.id.tv_store_not_launch);

        vipEntranceWrapper = headerView.findViewById(R.id.v_store_vip_entrance_wrapper);
        vipEntranceTitle = headerView.findViewById(R.id.tv_store_vip_entrance_tittle);
        vipEntrancePrice = headerView.findViewById(R.id.tv_store_vip_entrance_price);
        vipEntranceOriginalPrice = headerView.findViewById(R.id.tv_store_vip_entrance_price_original);
        primeIcon = headerView.findViewById(R.id.iv_prime_icon);
        oneLifeProductLayout = headerView.findViewById(R.id.ll_store_one_life_product);

        userGemsLayout.setVisibility(View.VISIBLE);
    }

    private void bindVipEntrance(final VipStoreInfo vipInfo, boolean showDiscount) {
        // Late asynchronous VIP info is dropped once the activity is finishing or destroyed.
        if (vipInfo == null || isFinishing() || isDestroyed()) {
            return;
        }

        vipEntranceWrapper.setVisibility(View.VISIBLE);
        vipEntranceTitle.setText(String.valueOf(vipInfo.getTitleValue()));
        vipEntranceText.setText(vipInfo.getGems() + " + " + vipInfo.getExtraGems());
        SpanUtil.replaceWithImage(vipEntranceText, "[gem]", R.drawable.gem, DensityUtil.dp2px(16), DensityUtil.dp2px(16));

        // With discount, whatever substring PriceUtil.extractAmount returns is replaced by 0.00,
        // and the full price goes into the struck-through original field. Example: for "$9.99"
        // where extractAmount returns "9.99", the entrance shows "$0.00" over a struck "$9.99". An
        // empty price shows plain 0.00 with an empty original.
        if (showDiscount) {
            if (!TextUtils.isEmpty(vipInfo.getPrice())) {
                String price = vipInfo.getPrice();
                String priceSymbol = PriceUtil.extractAmount(price);
                vipEntrancePrice.setText(price.replace(priceSymbol, "0.00"));
                vipEntranceOriginalPrice.setText(price);
                SpanUtil.addStrikeThrough(vipEntranceOriginalPrice);
            } else {
                vipEntrancePrice.setText("0.00");
                vipEntranceOriginalPrice.setText("");
            }

            vipEntranceOriginalPrice.setVisibility(View.VISIBLE);
            primeIcon.setVisibility(View.GONE);
        } else {
            // Without discount the real price is shown, and the prime icon takes the place of the
            // original-price field.
            vipEntrancePrice.setText(vipInfo.getPrice());
            vipEntranceOriginalPrice.setVisibility(View.GONE);
            primeIcon.setVisibility(View.VISIBLE);
        }

        // Any tap on the entrance opens the VIP store with "gem_store" as the source.
        vipEntranceWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openVipStore((Context) StoreActivity.this, "gem_store");
            }
        });
    }

    private void initRecyclerView() {
        // The list holds PayInfoAdapter rows in one column behind the header. Rows and the
        // header's one-life item both purchase through payInfoClickListener.
        payInfoAdapter =
                new PayInfoAdapter(payInfoClickListener);
        HeaderAdapterWrapper headerAdapterWrapper = new HeaderAdapterWrapper(payInfoAdapter);
        headerAdapterWrapper.addHeaderView(headerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(headerAdapterWrapper);
    }

    @OnClick(R.id.iv_free_gem_enter)
    public void onFreeGemClick(View view) {
        // Wired through StoreActivity_ViewBinding. FastClickUtil drops rapid repeat taps before
        // tracking, opening the invite screen and sliding it up.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        EventTracker.getInstance().trackEvent("FREE_GEMS_ENTER", "entrance", "store");
        DwhAnalyticUtil.getInstance().trackEvent("FREE_GEMS_ENTER", "entrance", "store");
        IntentUtil.startActivity(this, InviteFriendsWithoutUserNameActivity.class);
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_stop_original_place);
    }
}
