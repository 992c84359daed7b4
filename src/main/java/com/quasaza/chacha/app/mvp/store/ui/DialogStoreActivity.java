/*
 * Presents a coin store as a dialog-like activity: the product grid sits below top padding of a
 * quarter of the screen height, and tapping that padded area closes it. onCreate reads the entry
 * channel from the intent and builds the views, then creates a StorePresenter that calls back
 * through the StoreContract.View methods here to fill the gem grid, the daily-coins list and the
 * balance, and to report purchase results. The channel string decides what follows a purchase:
 * which EventBus events are posted, whether the screen closes itself, and whether the
 * unlimited-match success dialog appears. hasPurchased is set by the success callbacks and becomes
 * the activity result on back press, where a per-day close counter may also open the limited-time
 * store.
 */
package com.quasaza.chacha.app.mvp.store.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.event.SetUserAfterPurchaseEvent;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FestivalConditionHelper;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.FestivalConfigHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.modules.carddiscover.present.DiscoverSwipePresent;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.discover.PaySuccessByTextMatchEvent;
import com.quasaza.chacha.app.mvp.discover.dialog.BuyUnlimitedMatchSuccessDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.UnlimitedMatchGuideDialog;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.ReturnFromStoreMessageEvent;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.mvp.store.StoreContract;
import com.quasaza.chacha.app.mvp.store.StoreDialogHelper;
import com.quasaza.chacha.app.mvp.store.StorePresenter;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.store.adapter.CoinsProductAdapter;
import com.quasaza.chacha.app.mvp.store.adapter.DailyCoinsAdapter;
import com.quasaza.chacha.app.mvp.store.dialog.DailyCoinsGuideDialog;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.view.MarqueeTextView;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Several async callbacks here check isActivityDestroyed before touching views, because onDestroy
 * clears the presenter, adapters and dialog helper while a fetch may still be pending.
 */
public class DialogStoreActivity extends BasePaymentActivity implements StoreContract.View {
    private static final Logger logger = LoggerFactory.getLogger(DialogStoreActivity.class);

    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are null until setContentView and
     * bind have run.
     */
    @BindView(R.id.rv_product_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_view)
    CustomTitleView mTitleView;
    @BindView(R.id.tv_extra_coins)
    MarqueeTextView mTvExtraCoins;
    /**
     * Outer container. initViews pads its top and makes a tap on it behave like the back button.
     */
    @BindView(R.id.container)
    View mContainer;

    /**
     * The adapter that draws the gem cards. smartAdapter wraps it so the VCP header and the
     * balance/daily-coins footer scroll with the grid.
     */
    private CoinsProductAdapter coinsProductAdapter;
    private SmartRecyclerAdapter smartAdapter;

    /**
     * Created in onCreate after initViews and set to null in onDestroy, so dialog listeners check
     * it before use.
     */
    private StoreContract.Presenter presenter;
    /**
     * Inflated in initVcpPopup and shown as the grid header. It holds the VCP, unlimited-cards and
     * hi-shop buttons.
     */
    private View headerView;
    /**
     * Inflated in initHeaderView and shown as the grid footer. It holds the balance, the store tip
     * and the daily-coins list.
     */
    private View footerView;
    private View tipContainer;
    private View tipHintView;
    private TextView dailyCoinsTitleView;
    private RecyclerView dailyCoinsRecyclerView;
    /**
     * Never empty after onCreate: a missing or empty STORE_CHANNEL extra is replaced by the tag of
     * EnterSource.empty.
     */
    private String storeChannel;
    private DailyCoinsAdapter dailyCoinsAdapter;
    private LinearLayout headerLayout;
    private TextView coinsTextView;
    private TextView tipTextView;
    private TextView vcpCountView;
    private StoreDialogHelper dialogHelper;
    /**
     * Turned into RESULT_OK or RESULT_CANCELED in onBackPressed. While it is false, back press
     * also triggers the festival message check.
     */
    private boolean hasPurchased;
    /**
     * Set only by finishIfPaidMsg. onDestroy reads it to decide whether to post
     * SetUserAfterPurchaseEvent.
     */
    private boolean paidMsgPurchased;
    /**
     * Driven by onPurchaseAvailable and onPurchaseUnavailable. While it is false, updateStoreTips
     * replaces the tip text with the hold message.
     */
    private boolean tipsEnabled;

    /**
     * Entry channels for which showUnlimitedMatchGuide shows the success dialog. Entries are enum
     * names, and contains() matches them against storeChannel as it stands.
     */
    private List<String> unlimitedMatchChannels = Arrays.asList(
            AppConstant.EnterSource.me.name(),
            AppConstant.EnterSource.gender_video.name(),
            AppConstant.EnterSource.conve_get_back.name(),
            AppConstant.EnterSource.pc_popup.name(),
            AppConstant.EnterSource.pc_popup_normal.name(),
            AppConstant.EnterSource.regional.name(),
            AppConstant.EnterSource.roll.name(),
            AppConstant.EnterSource.like_me.name(),
            AppConstant.EnterSource.sup_msg.name(),
            AppConstant.EnterSource.backpack.name(),
            AppConstant.EnterSource.conve_get_back.name(),
            AppConstant.EnterSource.team_message.name(),
            AppConstant.EnterSource.text_match_change.name(),
            AppConstant.EnterSource.supermsg_unlock_history.name(),
            AppConstant.EnterSource.supermsg_unlock_recommend.name()
    );

    /**
     * Both title-bar clicks do nothing. Closing goes through the container tap and onBackPressed
     * instead.
     */
    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.SimpleListener() {
        @Override
        public void onLeftClick() {
        }

        @Override
        public void onRightClick() {

        }
    };
    /**
     * A gem card tap buys through the presenter with the entry channel. The daily-coins guide
     * calls the same method with the two flags reversed and its own source tag.
     */
    private CoinsProductAdapter.OnProductItemClickListener productClickListener = new CoinsProductAdapter.OnProductItemClickListener() {
        @Override
        public void onProductClick(StoreGemProduct product) {
            presenter.buyGemProduct(product, storeChannel, true, false);
        }
    };
    /**
     * Both actions show the loading dialog first. It is hidden again by showClaimSuccess,
     * onClaimFailed or the daily-coins purchase callbacks.
     */
    private DailyCoinsAdapter.Listener dailyCoinsListener = new DailyCoinsAdapter.Listener() {
        @Override
        public void onRebuyClick(DailyCoinsProduct product) {
            showLoadingDialog();
            presenter.claimDailyCoins(product);
        }

        @Override
        public void onPurchaseClick(DailyCoinsProduct product) {
            showLoadingDialog();
            presenter.buyDailyCoinsProduct(product, storeChannel);
        }
    };

    // Counts store closings per day; on the second closing of a day the limited store may be offered.
    private void checkLimitStoreCount() {
        long userId = CurrentUserHelper.getInstance().getCurrentUserId();
        // count stays 0 unless the stored day is today. Traced per day: the first close stores the
        // date and writes 0, the second writes 0+1=1 and triggers the fetch, and the third writes
        // 2 and does nothing.
        int count = 0;
        // Both keys carry the user id, so each account counts separately on the same device.
        int storedCount = SharedPrefUtils.getInstance().getIntWithDefault("SHOW_LIMIT_STORE" + userId, 0);
        if (DiscoverSwipePresent.isToday(SharedPrefUtils.getInstance().getString("STORE_LOAD_DAY" + userId, ""))) {
            count = storedCount + 1;
        } else {
            // This formatted string is what DiscoverSwipePresent.isToday reads back on the next
            // close.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            String dateString = formatter.format(new Date());
            SharedPrefUtils.getInstance().putString("STORE_LOAD_DAY" + userId, dateString);
        }
        SharedPrefUtils.getInstance().putInt("SHOW_LIMIT_STORE" + userId, count);

        // Only the exact value 1 fetches, so later closes on the same day do not refetch the store
        // list.
        if (count == 1) {
            AllProductsHelper.getInstance().getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
                @Override
                public void onFetched(GetStoreListResponse response) {
                    // Every link of the config chain must be non-null, and the one-life helper
                    // must allow showing. Otherwise the store simply closes.
                    if (OneLifeLimitProductHelper.getInstance().isShowOneLife() && response != null && response.getOneLifeConfig() != null && response.getOneLifeConfig().getLimited() != null) {
                        List<String> showEvents = response.getOneLifeConfig().getLimited().getShowEvents();
                        // The limited store opens only when its show events list includes
                        // close_store.
                        if (!ListUtil.isEmpty(showEvents) && showEvents.contains("close_store")) {
                            ActivityUtil.startLimitTimeStore(DialogStoreActivity.this, AppConstant.EnterSource.store_exit_group_a);
                        }
                    }
                }

                // Fetch errors are ignored, so the limited store is just not offered.
                @Override
                public void onError(String exception) {
                }
            });
        }
    }

    /**
     * Builds the grid header with three entry buttons. The VCP count label is filled in later,
     * once the subscription info arrives.
     */
    private void initVcpPopup() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_vcp_popup_header, null);
        vcpCountView = headerView.findViewById(R.id.tv_vcp_count);
        VCPHelper.getInstance().getVCPSubsInfo(new BaseGetObjectCallback<VCPSubsInfo>() {
            @Override
            public void onFetched(VCPSubsInfo info) {
                // The callback can return after the activity is gone, so view updates are skipped
                // in that case.
                if (ActivityUtil.isActivityDestroyed(DialogStoreActivity.this)) {
                    return;
                }
                // Without a subscription list the label keeps its layout text.
                if (info != null && info.getSubsProducts() != null) {
                    vcpCountView.setText(ResourceUtil.getFormatString(R.string.vcp_store_vcp_popup, info.getSubsProducts().size()));
                }
            }

            @Override
            public void onError(String exception) {

            }
        });
        headerView.findViewById(R.id.fl_vcp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.g(v);
                // A rapid second tap is dropped, so the VCP store is not opened twice.
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                StatisticUtils.newEvent("SHOP_VCP_BTN").send();
                ActivityUtil.startVcpStore(DialogStoreActivity.this, "vcp_shop", true);
            }
        });
        headerView.findViewById(R.id.fl_unlimited_cards).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.g(v);
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                StatisticUtils.newEvent("UNLIMITED_CARD_POPUP_CLICK").addParam("reason_str", "shop").send();
                // The listener is set again on each tap. Choosing a card buys a single unlimited
                // match, choosing a purchase buys the subscription, and closing only hides the
                // loading dialog.
                UnlimitedMatchGuideDialog dialog = dialogHelper.getUnlimitedMatchGuideDialog();
                dialog.setListener(new UnlimitedMatchGuideDialog.Listener() {
                    @Override
                    public void onCardSelected(PayInfo info) {
                        if (presenter != null) {
                            presenter.buyUnlimitedMatch(info);
                        }
                    }

                    @Override
                    public void onPurchase(PayInfo info) {
                        if (presenter != null) {
                            presenter.buyUnlimitedMatchSubscription(info);
                        }
                    }

                    @Override
                    public void onClose() {
                        hideLoadingDialog();
                    }
                });
                dialog.showDialog(getSupportFragmentManager());
            }
        });
        // Opens the hi store with the hi_shop source.
        headerView.findViewById(R.id.fl_vcp_hi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.g(v);
                ActivityUtil.startHiStore(DialogStoreActivity.this, "hi_shop", true);
            }
        });
    }

    /**
     * Inflates the footer, not a header. It must run before initProductList, which attaches
     * footerView to the wrapping adapter.
     */
    private void initHeaderView() {
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_store_footer, null);
        coinsTextView = footerView.findViewById(R.id.tv_user_coins);
        headerLayout = footerView.findViewById(R.id.ll_coins_header);
        tipTextView = footerView.findViewById(R.id.tv_store_tip);
        tipContainer = footerView.findViewById(R.id.fl_store_tip);
        tipHintView = footerView.findViewById(R.id.iv_tip_hint);
        // The coins header row is always shown in this store.
        headerLayout.setVisibility(View.VISIBLE);

        dailyCoinsTitleView = footerView.findViewById(R.id.tv_daily_coins_title);
        dailyCoinsRecyclerView = footerView.findViewById(R.id.rv_daily_coins);
        // Daily-coins offers are laid out two per row.
        dailyCoinsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        dailyCoinsAdapter = new DailyCoinsAdapter();
        dailyCoinsAdapter.setListener(dailyCoinsListener);
        dailyCoinsRecyclerView.setAdapter(dailyCoinsAdapter);
    }

    /**
     * Needs headerView and footerView already inflated, which the call order in initViews
     * guarantees.
     */
    private void initProductList() {
        coinsProductAdapter = new CoinsProductAdapter(productClickListener, this);
        smartAdapter = new SmartRecyclerAdapter(coinsProductAdapter);
        smartAdapter.setFooterView(footerView);
        smartAdapter.setHeaderView(headerView);
        // Gem cards are laid out three per row. Header and footer are drawn by the wrapping
        // adapter.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(smartAdapter);
    }

    private void loadStoreTip() {
        // The extra may be absent. A null tip makes updateStoreTips hide the tip container.
        StoreTip tip = (StoreTip) getIntent().getSerializableExtra("STORE_TIP");
        AppInformationHelper.getInstance().getAppConfig(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation information) {
                CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser user) {
                        // VIP or VCP users get the VIP match-filter fee. The fee only appears in
                        // the match_no text and in the default tip text.
                        int fee = user.getIsVip() || user.getIsVcp() ? information.getMatchFilterFee_VIP() : information.getMatchFilterFee();
                        updateStoreTips(tip, fee);
                        // Records, per user, that this user has entered the store.
                        SharedPrefUtils.getInstance().putBoolean("HAS_ENTER_STORE" + user.getUid(), true);
                    }
                });
            }

            @Override
            public void onError(String exception) {
            }
        });
    }

    /**
     * Top padding is a quarter of the screen height: for a 2000 px screen, the grid starts 500 px
     * down, and the empty area above it acts as the close target.
     */
    private void initViews() {
        mContainer.setPadding(0, (int) (WindowUtil.getScreenHeight() * 0.25), 0, 0);
        mContainer.setOnClickListener(this::onContainerClick);

        initHeaderView();
        initVcpPopup();
        initProductList();
        loadStoreTip();

        mTitleView.setOnNavigationListener(navigationListener);
        // Stays visible until showGemProducts receives the config result or its error.
        showLoadingDialog();
        mTvExtraCoins.setVisibility(View.GONE);
    }

    private void onContainerClick(View view) {
        Tracker.g(view);
        onBackPressed();
    }

    /**
     * Maps the tip enum to a string resource. Only match_no and the default branch format in the
     * fee; any value not listed falls to the high-priority text.
     */
    final void updateStoreTips(StoreTip tip, int fee) {
        logger.debug("updateStoreTips: tip = {}", tip);
        if (tip != null) {
            String text;
            switch (tip) {
                case match_no:
                    text = ResourceUtil.getFormatString(R.string.store_match_no, fee);
                    break;
                case gift_female:
                    text = ResourceUtil.getString(R.string.store_gift_female);
                    break;
                case gift_male:
                    text = ResourceUtil.getString(R.string.store_gift_male);
                    break;
                case no_gem_private_call:
                    text = ResourceUtil.getString(R.string.store_no_gem_private_call);
                    break;
                case unban_no:
                    text = ResourceUtil.getString(R.string.store_unban);
                    break;
                default:
                    text = ResourceUtil.getFormatString(R.string.store_high_priority, fee);
                    break;
            }
            tipTextView.setText(text);
            // Applies span styling to the text just set, before the hold check may overwrite it.
            SpannableUtil.applySpannable(tipTextView);

            // When purchases are unavailable, the tip is replaced with the hold message and the
            // hint icon is shown, whatever the tip was.
            if (!tipsEnabled) {
                tipTextView.setText(R.string.store_tip_hold);
                tipHintView.setVisibility(View.VISIBLE);
            }
            tipContainer.setVisibility(View.VISIBLE);
        } else {
            // A null tip hides the tip area entirely.
            tipContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGemProducts(final List<StoreGemProduct> products) {
        // Products are only shown once the app config is known, because the extra-coins banner and
        // the adapter's selected state depend on it.
        AppInformationHelper.getInstance().getAppConfig(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation information) {
                if (ActivityUtil.isActivityDestroyed(DialogStoreActivity.this)) {
                    return;
                }

                final float chargeCoinsMulti = information.getChargeCoinsMulti();
                if (chargeCoinsMulti != 0) {
                    // The multiplier becomes a percentage: 0.25f becomes Math.round(25.0) = 25,
                    // shown as "25%".
                    mTvExtraCoins.setText(ResourceUtil.getFormatString(R.string.dc_send_gems_extra, Math.round(chargeCoinsMulti * 100) + "%"));
                    mTvExtraCoins.setVisibility(View.VISIBLE);
                    // The selected flag is set while a bonus is active. onStorePurchaseSuccess
                    // clears it after a purchase.
                    coinsProductAdapter.setSelected(true);
                } else {
                    coinsProductAdapter.setSelected(false);
                    mTvExtraCoins.setVisibility(View.GONE);
                }

                // A null or empty list leaves the adapter's current products in place.
                if (coinsProductAdapter != null && products != null && !products.isEmpty()) {
                    coinsProductAdapter.setProducts(products);
                }
                hideLoadingDialog();
            }

            // The error path still fills the grid and hides the loading dialog, without the
            // banner, so the spinner does not stay up.
            @Override
            public void onError(String exception) {
                if (ActivityUtil.isActivityDestroyed(DialogStoreActivity.this)) {
                    return;
                }

                if (coinsProductAdapter != null && products != null && !products.isEmpty()) {
                    coinsProductAdapter.setProducts(products);
                }
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * After a purchase during an active bonus, the flag is cleared and the adapter is set again,
     * which rebinds every row including the header and footer.
     */
    @Override
    public void onStorePurchaseSuccess() {
        if (coinsProductAdapter.getSelected()) {
            coinsProductAdapter.setSelected(false);
            mRecyclerView.setAdapter(smartAdapter);
        }
        coinsProductAdapter.notifyDataSetChanged();
    }

    public void showPurchaseError(Integer errorCode) {
        hideLoadingDialog();
        showIconToast(R.drawable.ic_common_success_icon, ResourceUtil.getFormatString(R.string.store_pruchase_error, errorCode));
    }

    /**
     * Choices made in this guide are bought with the popup_coins_package source tag, not with the
     * store's entry channel.
     */
    @Override
    public void showDailyCoinsGuide(DailyCoinsProduct dailyCoinsProduct, StoreGemProduct product) {
        DailyCoinsGuideDialog dialog = dialogHelper.getDailyCoinsGuideDialog();
        dialog.setProducts(dailyCoinsProduct, product);
        dialog.setListener(new DailyCoinsGuideDialog.Listener() {
            @Override
            public void onStoreGemSelected(StoreGemProduct storeGemProduct) {
                if (presenter != null) {
                    presenter.buyGemProduct(storeGemProduct, AppConstant.EnterSource.popup_coins_package.getTag(), false, true);
                }
            }

            @Override
            public void onDailyCoinsSelected(DailyCoinsProduct product) {
                if (presenter != null) {
                    showLoadingDialog();
                    presenter.buyDailyCoinsProduct(product, AppConstant.EnterSource.popup_coins_package.getTag());
                }
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onDailyCoinsPurchaseSuccess(DailyCoinsProduct dailyCoinsProduct) {
        hideLoadingDialog();
        // The guide may have started this purchase, so it is dismissed together with the loading
        // dialog.
        dialogHelper.getDailyCoinsGuideDialog().dismiss();
        showIconToast(R.drawable.ic_common_success_icon, ResourceUtil.getFormatString(R.string.store_daily_coins_purchase_msg, dailyCoinsProduct.getTotalCoins(), dailyCoinsProduct.getFirstCoins(), dailyCoinsProduct.getDailyCoins(), dailyCoinsProduct.getDailyCoins()));
        // Marks the purchase so back press returns RESULT_OK. It may then close right away for the
        // paid_msg channel.
        hasPurchased = true;
        finishIfPaidMsg();
    }

    @Override
    public void showDailyCoinsProducts(List<DailyCoinsProduct> list) {
        // The footer views exist only after initHeaderView, so an earlier call is ignored.
        if (dailyCoinsTitleView == null) {
            return;
        }
        // An empty or null list hides both the title and the list instead of showing an empty
        // section.
        if (ListUtil.isEmpty(list)) {
            dailyCoinsTitleView.setVisibility(View.GONE);
            dailyCoinsRecyclerView.setVisibility(View.GONE);
        } else {
            dailyCoinsTitleView.setVisibility(View.VISIBLE);
            dailyCoinsAdapter.replaceProducts(list);
            dailyCoinsRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the store only for the paid_msg channel. The flag lets onDestroy post
     * SetUserAfterPurchaseEvent.
     */
    public void finishIfPaidMsg() {
        if (AppConstant.EnterSource.paid_msg.getTag().equals(storeChannel)) {
            paidMsgPurchased = true;
            finish();
        }
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showPurchaseSuccess() {
        // The balance and the closing logic follow in updateUser.
        hideLoadingDialog();
    }

    @Override
    public void onClaimFailed() {
        hideLoadingDialog();
        showDefaultTopBar();
    }

    @Override
    public void showClaimSuccess(Integer rewardCoins) {
        hideLoadingDialog();
        showIconToast(R.drawable.ic_topview_coin, ResourceUtil.getFormattedString(R.string.store_daily_coins_claim_success_formater, rewardCoins));
    }

    /**
     * Called by the base payment activity when purchasing becomes possible, so later tips show
     * their real text.
     */
    @Override
    protected void onPurchaseAvailable() {
        tipsEnabled = true;
    }

    @Override
    public void onPurchaseUnavailable() {
        tipsEnabled = false;
        // tipContainer is null before initHeaderView has run, so the views are only changed once
        // the footer exists.
        if (tipContainer != null) {
            tipTextView.setText(R.string.store_tip_hold);
            tipHintView.setVisibility(View.VISIBLE);
            tipContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPurchaseFailed() {
        hideLoadingDialog();
        showDefaultTopBar();
    }

    @Override
    public void onDailyCoinsPurchaseFailed() {
        hideLoadingDialog();
        showDefaultTopBar();
    }

    @Override
    public void updateUser(OldUser user) {
        hideLoadingDialog();
        // The daily-coins guide is dismissed here too, because the purchase may have come from it.
        dialogHelper.getDailyCoinsGuideDialog().dismiss();

        showMoney(user.getMoney());
        // Reverses the event posted in onCreate, which told listeners the user came from the
        // store, unless the store was opened from the me channel.
        if (!AppConstant.EnterSource.me.getTag().equals(storeChannel)) {
            ReturnFromStoreMessageEvent returnFromStoreMessageEvent = new ReturnFromStoreMessageEvent();
            returnFromStoreMessageEvent.setReturnFromStore(false);
            EventBus.getDefault().post(returnFromStoreMessageEvent);
        }
        // Set before the possible onBackPressed below, so that close returns RESULT_OK and skips
        // the festival message.
        hasPurchased = true;
        // These three channels close the store as soon as a purchase has updated the user.
        if (AppConstant.EnterSource.conve_get_back.getTag().equals(storeChannel) || AppConstant.EnterSource.free_end_text_match.getTag().equals(storeChannel) || AppConstant.EnterSource.sup_msg.getTag().equals(storeChannel)) {
            onBackPressed();
        }

        // free_end_text_match also tells listeners that payment succeeded for text match.
        if (AppConstant.EnterSource.free_end_text_match.getTag().equals(storeChannel)) {
            EventBus.getDefault().post(new PaySuccessByTextMatchEvent());
        }
        finishIfPaidMsg();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity.
        setResult(hasPurchased ? RESULT_OK : RESULT_CANCELED);
        if (!hasPurchased) {
            FestivalConditionHelper.getInstance().sendNewFestivalMessageIfDue();
        }
        // Runs on every back press, including the automatic closes triggered by purchases.
        checkLimitStoreCount();
        super.onBackPressed();
        // The exit animation is applied after finishing. onNeedLogin uses the same pair.
        overridePendingTransition(R.anim.anim_popup_vertical_2, R.anim.anim_slide_third_out_other_fade_ost);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Trace markers bracket the lifecycle call, with one on entry and one on each exit path.
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.store.ui.DialogStoreActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gem_list);
        ButterKnife.bind(this);
        // Without extras the screen finishes before the presenter exists.
        if (getIntent().getExtras() == null) {
            finish();
            ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.store.ui.DialogStoreActivity", "onCreate", false);
            return;
        }

        storeChannel = getIntent().getExtras().getString("STORE_CHANNEL");
        if (TextUtils.isEmpty(storeChannel)) {
            storeChannel = AppConstant.EnterSource.empty.getTag();
        }

        initViews();
        // The presenter is created after initViews, and the dialog helper after the presenter
        // because it takes the presenter as an argument.
        presenter = new StorePresenter(this, this);
        presenter.onCreate();
        dialogHelper = new StoreDialogHelper(this, presenter);

        // Tells listeners the user is now in the store, unless the entry channel is me. updateUser
        // posts the reverse after a purchase.
        if (!AppConstant.EnterSource.me.getTag().equals(storeChannel)) {
            ReturnFromStoreMessageEvent returnFromStoreMessageEvent = new ReturnFromStoreMessageEvent();
            returnFromStoreMessageEvent.setReturnFromStore(true);
            EventBus.getDefault().post(returnFromStoreMessageEvent);
        }

        // The entry statistic records the formatted source and whether the festival web page is
        // shown.
        StatisticUtils.newEvent("STORE_ENTER")
                .addParam("source", EventParamUtil.formatSource(storeChannel))
                .addParam("is_three", String.valueOf(FestivalConfigHelper.getInstance().isFestivalWebShown()))
                .send();
        hasPurchased = false;
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.store.ui.DialogStoreActivity", "onCreate", false);
    }

    @Override
    public void onDestroy() {
        // The purchase event is posted only if a paid_msg store actually finished after a
        // purchase.
        if (AppConstant.EnterSource.paid_msg.getTag().equals(storeChannel)) {
            if (paidMsgPurchased) {
                EventBus.getDefault().post(new SetUserAfterPurchaseEvent());
            }
        }
        // The presenter is told to clean up before the reference is dropped, so pending presenter
        // work can stop before the fields below are cleared.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        navigationListener = null;
        productClickListener = null;
        coinsProductAdapter = null;

        if (dialogHelper != null) {
            // The dialog helper is detached and dropped so its dialogs no longer reach this
            // activity or the presenter.
            dialogHelper.detach();
            dialogHelper = null;
        }

        if (mTvExtraCoins != null) {
            // The marquee animation is stopped before the view goes away.
            mTvExtraCoins.stopMarquee();
        }
        super.onDestroy();
    }

    /**
     * Closes the store with the usual exit animation, then opens the login screen.
     */
    @Override
    public void onNeedLogin() {
        finish();
        overridePendingTransition(R.anim.anim_popup_vertical_2, R.anim.anim_slide_third_out_other_fade_ost);
        ActivityUtil.startLoginActivity(this);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.store.ui.DialogStoreActivity", "onStart", true);
        super.onStart();
        // Forwards the start to the presenter. presenter must already exist here.
        presenter.onStart();
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.store.ui.DialogStoreActivity", "onStart", false);
    }

    @Override
    protected void onStop() {
        // The presenter is stopped before the activity's own stop.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void showUnlimitedMatchGuide(String cardName) {
        hideLoadingDialog();
        // Hides the loading dialog and the unlimited-match guide once a card or subscription is
        // bought.
        dialogHelper.getUnlimitedMatchGuideDialog().dismiss();

        // The discovery_video channel closes the store. That channel is not in
        // unlimitedMatchChannels, so no success dialog follows.
        if (AppConstant.EnterSource.discovery_video.name().equals(storeChannel)) {
            onBackPressed();
        }

        // Only listed channels go on to the success dialog: roll shows it, while a channel such as
        // paid_msg returns here.
        if (!ListUtil.isEmpty(unlimitedMatchChannels) && !unlimitedMatchChannels.contains(storeChannel)) {
            return;
        }

        BuyUnlimitedMatchSuccessDialog dialog = new BuyUnlimitedMatchSuccessDialog();
        dialog.setListener(new BuyUnlimitedMatchSuccessDialog.Listener() {
            @Override
            public void onConfirmed() {
                // Confirming takes the user to the main screen with the GO_TO_VIDEO_GENDER action.
                ActivityUtil.startMainActivity(DialogStoreActivity.this, "GO_TO_VIDEO_GENDER");
            }
        });
        dialog.showDialog(getSupportFragmentManager());
        // Set only when the success dialog is shown, so a later back press returns RESULT_OK.
        hasPurchased = true;
    }

    @Override
    public void showMoney(int money) {
        // coinsTextView lives in the footer, so this needs initHeaderView to have run.
        coinsTextView.setText(String.valueOf(money));
    }

    @Override
    public void onRestart() {
        // Only adds trace markers around the default restart.
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.store.ui.DialogStoreActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.store.ui.DialogStoreActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.store.ui.DialogStoreActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.store.ui.DialogStoreActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Records a trace marker, then forwards to the default focus handling.
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.store.ui.DialogStoreActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
