/*
 * Shows a gem store as a dialog-style screen: a RecyclerView whose header holds the gem balance, a
 * tip line, a VIP entrance and an optional one-life product, with products from PayInfoAdapter
 * below it. StorePresenter is created in onCreate and driven by onStart, onStop and onDestroy. It
 * fills products, balance and the VIP entrance, and reports purchase outcomes, through the
 * StoreContract.View methods here. Tapping a product shows the loading dialog, stamps the product
 * with the channel from the STORE_CHANNEL extra and hands it to presenter.purchase. A successful
 * payment updates the balance, may schedule a VIP promotion and closes the screen with RESULT_OK.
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

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstants;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.AppConfigCallback;
import com.quasaza.chacha.app.callback.UserCallbacks;
import com.quasaza.chacha.app.callback.UserUpdateCallbacks;
import com.quasaza.chacha.app.manager.AppConfigManager;
import com.quasaza.chacha.app.manager.UserManager;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.mvp.discover.model.event.BottomBarEvent;
import com.quasaza.chacha.app.mvp.vipstore.VipStoreEvent;
import com.quasaza.chacha.app.mvp.vipstore.VipStoreInfo;
import com.quasaza.chacha.app.util.ChannelNameUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DialogFactory;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.util.MainHandler;
import com.quasaza.chacha.app.util.PriceUtil;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.ScreenUtils;
import com.quasaza.chacha.app.util.SpanUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ViewPaddingUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.recycleview.HeaderAdapterWrapper;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DialogStoreActivity extends BaseActivity implements StoreContract.View
{
    private static final Logger logger = LoggerFactory.getLogger(DialogStoreActivity.class);
    @BindView(R.id.fl_container)
    View mContainer;
    @BindView(R.id.custom_store_title)
    CustomTitleView mTitleView;
    @BindView(R.id.recycle_store_product_list)
    RecyclerView mRecyclerView;
    private View headerView;
    private TextView userGemsText;
    private TextView haveGemTipText;
    private View vipEntranceWrapper;
    private TextView vipEntranceTitle;
    private TextView vipEntranceText;
    private TextView vipEntrancePrice;
    private TextView vipEntranceOriginalPrice;
    private View primeIcon;
    private LinearLayout oneLifeProductLayout;
    private Dialog loadingDialog;
    private StorePresenter presenter;
    private boolean hasStarted;
    private boolean presenterStarted;
    /**
     * Set only by onPaySuccess; onBackPressed turns it into RESULT_OK, otherwise RESULT_CANCELED.
     */
    private boolean paySucceeded;
    /**
     * Entry point read from the STORE_CHANNEL extra. It is stamped on every purchased product,
     * names the origin in STORE_ENTER tracking, and decides the bottom-bar events, whether
     * closeStore finishes the screen and whether a VIP promotion follows payment.
     */
    private AppConstants.StoreChannel storeChannel;
    private TextView notLaunchText;
    private LinearLayout userGemsLayout;
    // Title bar clicks are ignored in the dialog store
    private CustomTitleView.NavigationListener titleViewListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter()
    {
        @Override
        public void onNavigationIconClicked()
        {
        }

        @Override
        public void onRightButtonClicked()
        {
        }
    };
    /**
     * Both purchase listeners follow the same path. The loading dialog shown here is dismissed by
     * whichever of hideLoading, showProducts, onPaySuccess, showPurchaseResultBar or
     * showNotLaunched is called next.
     */
    private ProductAdapter.ProductItemListener productItemListener = new ProductAdapter.ProductItemListener()
    {
        @Override
        public void onItemClick(StoreProduct product)
        {
            loadingDialog.show();
            // The channel is set on the product before purchase, so the presenter receives it
            // together with the product.
            product.setChannel(storeChannel);
            presenter.purchase(product);
        }
    };
    private PayInfoAdapter.PayInfoItemListener payInfoItemListener = new PayInfoAdapter.PayInfoItemListener()
    {
        @Override
        public void onItemClick(StoreProduct product)
        {
            loadingDialog.show();
            product.setChannel(storeChannel);
            presenter.purchase(product);
        }
    };
    private PurchaseResultBar purchaseResultBar;

    private ProductAdapter productAdapter;
    private PayInfoAdapter payInfoAdapter;

    @Override
    protected void onPreLoad()
    {
        hasStarted = true;
    }

    @Override
    public void showNotLaunched()
    {
        // The null checks let this run even if the dialog or the header views have not been
        // created yet.
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
        if (notLaunchText != null)
        {
            notLaunchText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOneLifeProduct(StoreProduct product)
    {
        // The header's one-life row reuses PayInfoAdapter's ViewHolder, so it renders like a list
        // item; a null product hides the row.
        if (oneLifeProductLayout != null)
        {
            if (product != null)
            {
                bindOneLifeProduct(product, new PayInfoAdapter.ViewHolder(oneLifeProductLayout));
                oneLifeProductLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                oneLifeProductLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void closeStore()
    {
        showPurchaseResult(2);
        if (AppConstants.StoreChannel.pc_limit_noti.equals(storeChannel) || AppConstants.StoreChannel.pc_popup.equals(storeChannel))
        {
            finish();
        }
    }

    /**
     * Fills a ViewHolder for the highlighted one-life product; a null product leaves the holder
     * untouched.
     */
    public void bindOneLifeProduct(StoreProduct product, PayInfoAdapter.ViewHolder holder)
    {
        if (product != null)
        {
            holder.mCard.setCardBackgroundColor(ResourceUtils.getColor(R.color.yellow_fff7ee));
            holder.mOneLifeImg.setVisibility(View.VISIBLE);
            holder.mSaleInfo.setText(product.getSaleInfo());
            // Bonus gems are appended only when non-zero: 100 gems with a bonus of 20 reads 100 +
            // 20, while a bonus of 0 shows just 100.
            if (product.getBonusGem() == 0)
            {
                holder.mGemNum.setText(String.valueOf(product.getGemNum()));
            }
            else
            {
                String gemStr = product.getGemNum() + " + " + product.getBonusGem();
                holder.mGemNum.setText(gemStr);
            }

            Glide.with(CCApplication.getInstance()).load(product.getImageUrl()).into(holder.mProductImg);
            holder.mPrice.setText(String.valueOf(product.getPrice()));

            // Hot or best products have their content pulled up by a -10dp top padding; all other
            // products get zero padding.
            if (product.isBest() || "true".equals(product.getHot()))
            {
                ViewPaddingUtil.setPadding(holder.mContentView, 0, DensityUtil.dp2px(-10f), 0, 0);
            }
            else
            {
                ViewPaddingUtil.setPadding(holder.mContentView, 0, 0, 0, 0);
            }
            // Hot takes precedence over best: a hot product shows only the hot badge and leaves
            // the best badge's visibility unchanged. On API 21+, outline clipping is turned off
            // for either badge so it can draw past the card edge.
            if ("true".equals(product.getHot()))
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    holder.mCard.setClipToOutline(false);
                }
                holder.mHotImg.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.mHotImg.setVisibility(View.GONE);
                if (product.isBest())
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        holder.mCard.setClipToOutline(false);
                    }
                    holder.mBestImg.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.mBestImg.setVisibility(View.GONE);
                }
            }
            // Clicks go through payInfoItemListener, so this row buys the same way a list item
            // does.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    payInfoItemListener.onItemClick(product);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Views are bound and the header is built before the presenter exists, so any view
        // callback made during presenter.init finds its views.
        setContentView(R.layout.act_dialog_store);
        ButterKnife.bind(this);
        initView();
        presenter = new StorePresenter(this, this);
        presenterStarted = true;
        presenter.init();
        // Expects the screen to be started with extras that include STORE_CHANNEL.
        storeChannel = (AppConstants.StoreChannel) getIntent().getExtras().getSerializable("STORE_CHANNEL");
        // Unless the store was opened from the me channel, a BottomBarEvent with visible=true is
        // posted on entry; onPaySuccess posts visible=false under the same condition.
        if (storeChannel != AppConstants.StoreChannel.me)
        {
            BottomBarEvent i = new BottomBarEvent();
            i.setVisible(true);
            EventBus.getDefault().post(i);
        }
        // The same STORE_ENTER event, with the channel name as origin, goes to both trackers.
        EventTracker.getInstance().track("STORE_ENTER", "origin", ChannelNameUtil.getChannelName(storeChannel));
        DwhAnalyticUtil.getInstance().trackEvent("STORE_ENTER", "origin", ChannelNameUtil.getChannelName(storeChannel));
        paySucceeded = false;
    }

    private void initView()
    {
        // A top padding of a quarter of the screen height (500px on a 2000px-high screen) leaves a
        // band above the list. Tapping the container itself acts like Back.
        mContainer.setPadding(0, (int) (ScreenUtils.getScreenHeight() * 0.25), 0, 0);
        mContainer.setOnClickListener(v -> onBackPressed());
        // initHeaderView must run first: initRecyclerView adds headerView as the list header, and
        // the callback in loadTipAndMatchFee writes into haveGemTipText.
        initHeaderView();
        initRecyclerView();
        loadTipAndMatchFee();
        mTitleView.setOnNavigationListener(titleViewListener);
        // The loading dialog stays up until products arrive or another callback dismisses it; the
        // click listeners expect it to exist.
        loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Picks the tip text and colour from tip, and only match_no and the default branch format
     * matchFee into the string. A null tip hides the line.
     */
    private void updateStoreTips(StoreTip tip, int matchFee)
    {
        logger.debug("updateStoreTips: tip = {}", tip);
        if (tip == null)
        {
            haveGemTipText.setVisibility(View.GONE);
        }
        else
        {
            String text;
            int textColor;
            switch (tip)
            {
                case gift_female:
                    text = ResourceUtils.getString(R.string.store_gift_female);
                    textColor = ResourceUtils.getColor(R.color.red_ff5346);
                    break;

                case gift_male:
                    text = ResourceUtils.getString(R.string.store_gift_male);
                    textColor = ResourceUtils.getColor(R.color.red_ff5346);
                    break;

                case match_no:
                    text = ResourceUtils.getString(R.string.me_store_no_gems, matchFee);
                    textColor = ResourceUtils.getColor(R.color.red_ff5346);
                    break;

                case unban_no:
                    text = ResourceUtils.getString(R.string.store_unban_no_gems);
                    textColor = ResourceUtils.getColor(R.color.red_ff5346);
                    break;

                case no_gem_private_call:
                    text = ResourceUtils.getString(R.string.no_gem_private_call);
                    textColor = ResourceUtils.getColor(R.color.red_ff5346);
                    break;

                default:
                    text = ResourceUtils.getString(R.string.me_store_gems, matchFee);
                    textColor = ResourceUtils.getColor(R.color.main_text);
                    break;
            }
            haveGemTipText.setText(text);
            haveGemTipText.setTextColor(textColor);
            // After the text and colour are set, any [gem] placeholder is swapped for a 16dp gem
            // icon.
            SpanUtil.replaceWithImage(haveGemTipText, "[gem]", R.drawable.gem,
                    DensityUtil.dp2px(16f), DensityUtil.dp2px(16f));
            haveGemTipText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The presenter built in onCreate is started on every onStart and stopped in onStop, so
        // its work follows the screen's visibility.
        presenter.start();
    }

    @Override
    protected void onStop()
    {
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        // presenter.onDestroy must run before the field is cleared. After this point, any call
        // through presenter, such as start, would throw a NullPointerException.
        presenter.onDestroy();
        presenter = null;
        titleViewListener = null;
        productItemListener = null;
        payInfoItemListener = null;
        productAdapter = null;
        payInfoAdapter = null;
        super.onDestroy();
    }

    /**
     * Created on first use inside the window's content frame, then reused.
     */
    public PurchaseResultBar getPurchaseResultBar()
    {
        if (purchaseResultBar == null)
        {
            ViewGroup parent = findViewById(android.R.id.content);
            purchaseResultBar = PurchaseResultBar.create(parent);
        }
        return purchaseResultBar;
    }

    @Override
    public void exitActivity()
    {
        // Unlike onBackPressed, this sets no result, and it navigates back to home after
        // finishing.
        finish();
        overridePendingTransition(R.anim.exit_stop_original_place, R.anim.dialog_slide_out_from_middle_to_bottom);
        IntentUtil.backToHome(this);
    }

    @Override
    public void onBackPressed()
    {
        // setResult must come before super.onBackPressed, which finishes the activity and delivers
        // the result to the caller; the slide-out animation replaces the default exit transition.
        setResult(paySucceeded ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(R.anim.exit_stop_original_place, R.anim.dialog_slide_out_from_middle_to_bottom);
    }

    @Override
    public void showProducts(List<StoreProduct> products)
    {
        // Only adapters that exist receive the list; the loading dialog is dismissed either way.
        if (productAdapter != null)
        {
            productAdapter.setData(products);
        }
        if (payInfoAdapter != null)
        {
            payInfoAdapter.setData(products);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void hideLoading()
    {
        loadingDialog.dismiss();
    }

    @Override
    public void onPaySuccess(OldUser oldUser, int value)
    {
        loadingDialog.dismiss();
        // The top tip is posted 500ms later and shown on whatever activity is current then,
        // because this screen closes at the end of the method.
        MainHandler.getInstance().postDelayed(()->{
            BaseActivity2 currentActivity = (BaseActivity2) CCApplication.getInstance().getCurrentActivity();
            if (currentActivity != null)
            {
                currentActivity.showTopTip(R.drawable.icon_gem_solid_24dp,
                        ResourceUtils.getString(R.string.store_pay_succeed, value),
                        5000);
            }
        }, 500L);
        // A non-VIP user for whom TimeUtil.isTimeOver holds on the last prime-guide time gets that
        // time reset to now and saved. Unless the channel is pc_limit_noti or pc_popup, a sticky
        // VipStoreEvent is posted 5 seconds later, so a subscriber registering after this screen
        // closes still receives it.
        long lastShowPrimeGuideBar = oldUser.getLastShowPrimeGuideBar();
        if (!oldUser.getIsVip() && TimeUtil.isTimeOver(lastShowPrimeGuideBar))
        {
            oldUser.setLastShowPrimeGuideBar(TimeUtil.getCurrentTime());
            UserManager.getInstance().updateUser(oldUser, new UserUpdateCallbacks.UpdateCallback());
            if (!AppConstants.StoreChannel.pc_limit_noti.equals(storeChannel)
                    && !AppConstants.StoreChannel.pc_popup.equals(storeChannel))
            {
                MainHandler.getInstance().postDelayed(() -> EventBus.getDefault().postSticky(new VipStoreEvent()), 5000L);
            }
        }
        setUserGems(oldUser.getMoney());
        if (storeChannel != AppConstants.StoreChannel.me)
        {
            BottomBarEvent i = new BottomBarEvent();
            i.setVisible(false);
            EventBus.getDefault().post(i);
        }
        // Set before onBackPressed so the caller receives RESULT_OK.
        paySucceeded = true;
        onBackPressed();
    }

    private void loadTipAndMatchFee()
    {
        // Tip from the STORE_TIP extra; it may be null, which hides the tip line.
        StoreTip tip = (StoreTip) getIntent().getSerializableExtra("STORE_TIP");
        AppConfigManager.getInstance().fetchConfig(new AppConfigCallback()
        {
            @Override
            public void onFetched(Object result)
            {
                onConfigFetched((AppConfigInformation) result);
            }

            public void onConfigFetched(AppConfigInformation config)
            {
                // This runs in two asynchronous steps: the config supplies both fees, then the
                // fetched user picks one. VIP users get getMatchFilterFee_VIP and everyone else
                // gets getMatchFilterFee.
                UserManager.getInstance().fetchUser(new UserCallbacks.OnUserFetchedListener()
                {
                    @Override
                    public void onFetched(OldUser oldUser)
                    {
                        int userGems = oldUser.getIsVip()
                                ? config.getMatchFilterFee_VIP()
                                : config.getMatchFilterFee();
                        updateStoreTips(tip, userGems);
                    }
                });
            }

            // On a config error the tip line keeps its inflated state.
            @Override
            public void onError(String errMsg)
            {

            }
        });
    }

    @Override
    public void setUserGems(int gems)
    {
        userGemsText.setText(String.valueOf(gems));
    }

    @Override
    public void showVipEntrance(VipStoreInfo vipStoreInfo)
    {
        // The discounted layout is used only when the offer is both discounted and
        // prime-available; null info hides the whole entrance.
        if (vipStoreInfo != null)
        {
            bindVipEntrance(vipStoreInfo, vipStoreInfo.isDiscounted() && vipStoreInfo.isPrimeAvailable());
        } else
        {
            vipEntranceWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPurchaseResultBar()
    {
        loadingDialog.dismiss();
        // The same bar instance is reused; status 0 is set before it is shown.
        PurchaseResultBar purchaseResultBar = getPurchaseResultBar();
        purchaseResultBar.setStatus(0);
        purchaseResultBar.show();
    }

    private void initHeaderView()
    {
        // Inflated without a parent, it becomes the list header in initRecyclerView. Every header
        // view is looked up once here, and the balance row starts hidden.
        headerView = LayoutInflater.from(this).inflate(R.layout.recycle_header_store, null);
        vipEntranceText = headerView.findViewById(R.id.tv_store_vip_entrance_text);
        userGemsText = headerView.findViewById(R.id.tv_store_user_gems);
        userGemsLayout = headerView.findViewById(R.id.ll_store_user_gems);
        haveGemTipText = headerView.findViewById(R.id.tv_store_have_gem_tip);
        notLaunchText = headerView.findViewById(R.id.tv_store_not_launch);
        vipEntranceWrapper = headerView.findViewById(R.id.v_store_vip_entrance_wrapper);
        vipEntranceTitle = headerView.findViewById(R.id.tv_store_vip_entrance_tittle);
        vipEntrancePrice = headerView.findViewById(R.id.tv_store_vip_entrance_price);
        vipEntranceOriginalPrice = headerView.findViewById(R.id.tv_store_vip_entrance_price_original);
        primeIcon = headerView.findViewById(R.id.iv_prime_icon);
        oneLifeProductLayout = headerView.findViewById(R.id.ll_store_one_life_product);
        userGemsLayout.setVisibility(View.GONE);
    }

    private void bindVipEntrance(VipStoreInfo vipStoreInfo, boolean useDiscount)
    {
        // Returns early for null info or a finishing or destroyed activity, so a late callback
        // does not touch a closing screen.
        if (vipStoreInfo == null || isFinishing() || isDestroyed())
        {
            return;
        }
        vipEntranceWrapper.setVisibility(View.VISIBLE);
        vipEntranceTitle.setText(String.valueOf(vipStoreInfo.getMonths()));
        vipEntranceText.setText(vipStoreInfo.getGems() + " + " + vipStoreInfo.getBonusGems());
        SpanUtil.replaceWithImage(vipEntranceText, "[gem]", R.drawable.gem,
                DensityUtil.dp2px(16f), DensityUtil.dp2px(16f));
        // With a discount, the number found by PriceUtil.extractNumber is replaced by 0.00 in the
        // shown price, and the full price appears beside it struck through. For example, if
        // extractNumber returns 4.99 from US$4.99, the price reads US$0.00. With no price string,
        // 0.00 shows alone. The prime icon is hidden here and shown in the undiscounted branch.
        if (useDiscount) {
            if (!TextUtils.isEmpty(vipStoreInfo.getPrice())) {
                String originalPriceText = vipStoreInfo.getPrice();
                String originalPrice = PriceUtil.extractNumber(originalPriceText);
                vipEntrancePrice.setText(originalPriceText.replace(originalPrice, "0.00"));
                vipEntranceOriginalPrice.setText(originalPriceText);
                SpanUtil.applyStrikeThrough(vipEntranceOriginalPrice);
            } else {
                vipEntrancePrice.setText("0.00");
                vipEntranceOriginalPrice.setText("");
            }
            vipEntranceOriginalPrice.setVisibility(View.VISIBLE);
            primeIcon.setVisibility(View.GONE);
        } else {
            vipEntrancePrice.setText(vipStoreInfo.getPrice());
            vipEntranceOriginalPrice.setVisibility(View.GONE);
            primeIcon.setVisibility(View.VISIBLE);
        }
        vipEntranceWrapper.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the VIP store with gem_store as the origin.
                IntentUtil.openVipStore((Context) DialogStoreActivity.this, "gem_store");
            }
        });
    }

    private void initRecyclerView()
    {
        // Products are rendered by PayInfoAdapter wrapped in a HeaderAdapterWrapper, with
        // headerView added as its header.
        payInfoAdapter = new PayInfoAdapter(payInfoItemListener);
        HeaderAdapterWrapper recyclerViewAdapter = new HeaderAdapterWrapper(payInfoAdapter);
        recyclerViewAdapter.addHeader(headerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(recyclerViewAdapter);
    }
}
