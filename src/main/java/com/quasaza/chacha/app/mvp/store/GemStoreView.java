/*
 * Builds the gem store screen as a custom view: the layout is inflated into the view itself, and a
 * RecyclerView lists products under a header holding the gem balance, a tip line, a VIP entrance
 * and an optional one-life product card. A StorePresenter is created with this view as its
 * StoreContract.View, and the contract methods here show products, the balance, the not-launched
 * note and the pay results. Visibility changes resume or pause the presenter, and destroyPresenter
 * tears it down. Tapping a product, in the list or the header card, shows a loading dialog, stamps
 * the store channel on the product and hands it to the presenter. A gender given to setGenderToBuy
 * reaches a product through applyGenderToProduct only after onPaySuccess has set the pending flag.
 */
package com.quasaza.chacha.app.mvp.store;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import com.quasaza.chacha.app.callback.ResponseCallbacks;
import com.quasaza.chacha.app.callback.UserCallbacks;
import com.quasaza.chacha.app.manager.AppConfigManager;
import com.quasaza.chacha.app.manager.UserManager;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.mvp.common.PayActivity;
import com.quasaza.chacha.app.mvp.vipstore.VipStoreEvent;
import com.quasaza.chacha.app.mvp.vipstore.VipStoreInfo;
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
import com.quasaza.chacha.app.widget.base.BaseCustomView;
import com.quasaza.chacha.app.widget.recycleview.HeaderAdapterWrapper;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The lint warning is suppressed because the only constructor takes a PayActivity and a StoreTip
 * as well as the Context; close() is inherited from BaseCustomView.
 */
@SuppressLint("ViewConstructor")
public class GemStoreView extends BaseCustomView implements StoreContract.View {
    private Logger logger = LoggerFactory.getLogger(getClass());

    @BindView(R.id.custom_store_title)
    CustomTitleView mTitleView;
    @BindView(R.id.recycle_store_product_list)
    RecyclerView mRecyclerView;

    /**
     * Host activity: it is the context for the header and the loading dialog, it is passed to the
     * presenter, and closeStore finishes it.
     */
    private PayActivity payActivity;
    private TextView userGemsText;
    private LinearLayout userGemsLayout;
    private TextView haveGemTipText;
    private TextView notLaunchText;
    private View vipEntranceWrapper;
    private TextView vipEntranceTitle;
    private TextView vipEntrancePrice;
    private TextView vipEntranceOriginalPrice;
    private TextView vipEntranceText;
    private View primeIcon;
    private LinearLayout oneLifeProductLayout;

    private View headerView;
    private View rootView;

    private StorePresenter storePresenter;
    private Dialog loadingDialog;
    private PayInfoAdapter payInfoAdapter;
    /**
     * Defaults to ChannelType.me. trackStoreEnter reads it during construction, so a later
     * setStoreChannel only changes the channel stamped on selected products.
     */
    private AppConstants.ChannelType storeChannel = AppConstants.ChannelType.me;
    /**
     * May be null; loadStoreTips then falls back to StoreTip.common.
     */
    private StoreTip storeTip;
    /**
     * Set true by onPaySuccess and false by onPayFailed and by applyGenderToProduct, so a gender
     * is applied only to the next product after a successful payment.
     */
    private boolean genderPending;
    private String genderToBuy = "";

    /**
     * Both setters run before initView because inflation starts loadStoreTips, which reads
     * storeTip at once, and the presenter is built from the activity.
     */
    public GemStoreView(Context context, PayActivity payActivity, StoreTip storeTip) {
        super(context);
        this.setPaymentActivity(payActivity);
        this.setStoreTip(storeTip);
        initView();
    }

    /**
     * Applies the pending gender choice to an online or voice option, then clears it.
     */
    @Override
    public void applyGenderToProduct(Object product) {
        // An empty gender leaves the product untouched, but the pending state below is still
        // cleared.
        if (genderPending && !TextUtils.isEmpty(genderToBuy)) {
            if (product instanceof OnlineOption) {
                ((OnlineOption) product).setGender(genderToBuy);
            } else if (product instanceof VoiceOption) {
                ((VoiceOption) product).setGender(genderToBuy);
            }
        }
        // Cleared unconditionally, so every call uses up the pending gender, whether or not the
        // product was an online or voice option.
        genderPending = false;
        genderToBuy = "";
    }

    private void initView() {
        // The view inflates into itself. The field initializers for titleListener and
        // payInfoListener have already run by now, so both are non-null when inflation wires them.
        rootView = inflateStoreView(LayoutInflater.from(getContext()), GemStoreView.this);
        trackStoreEnter(rootView);
        // The presenter is created after inflation, so the header views and the adapter exist for
        // any callback that start() triggers.
        storePresenter = new StorePresenter(getPayActivity(), this);
        storePresenter.start();
    }

    public PayActivity getPayActivity() {
        return payActivity;
    }

    public void setPaymentActivity(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    public void setStoreTip(StoreTip tip){
        this.storeTip = tip;
    }

    @Override
    public void setPresenter(StoreContract.Presenter presenter) {

    }

    public View inflateStoreView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is true, so the layout is added as a child of parent, and the returned root
        // is parent itself, here this view.
        View root = inflater.inflate(R.layout.view_gem_store_layout, parent, true);
        // Fills mTitleView and mRecyclerView through GemStoreView_ViewBinding; both are used just
        // below.
        ButterKnife.bind(this, root);
        // The header must exist before initProductList adds it to the wrapper and before
        // loadStoreTips writes into haveGemTipText.
        initHeaderView();
        initProductList();
        loadStoreTips();
        mTitleView.setOnNavigationListener(titleListener);
        return root;
    }

    public void trackStoreEnter(View root) {
        // Sends the same STORE_ENTER event, with the channel name as origin, to both trackers.
        EventTracker.getInstance().trackEvent("STORE_ENTER", "origin", ChannelNameUtil.getChannelName(storeChannel));
        DwhAnalyticUtil.getInstance().trackEvent("STORE_ENTER", "origin", ChannelNameUtil.getChannelName(storeChannel));
    }

    private void resumePresenter(){
        if(storePresenter != null){
            storePresenter.resume();
        }
    }

    /**
     * 展示钻石小计
     */
    private void loadStoreTips(){
        // The tip is read now, so a setStoreTip made while a fetch is running does not change that
        // fetch's result.
        final StoreTip tip = this.storeTip == null ? StoreTip.common : this.storeTip;
        // Two nested async fetches run in turn: app config first, then the user, and only then is
        // the tip shown. A config error shows nothing.
        AppConfigManager.getInstance().fetchConfig(new AppConfigCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation information) {
                UserManager.getInstance().fetchUser(new UserCallbacks.OnUserFetchedListener() {
                    @Override
                    public void onFetched(OldUser user) {
                        // VIP users get the VIP match filter fee. For example, with config values
                        // 10 and VIP 5, a VIP user's tip is formatted with 5.
                        int fee = user.getIsVip() ? information.getMatchFilterFee_VIP() : information.getMatchFilterFee();
                        showStoreTip(tip, fee);
                    }
                });
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 展示钻石小计tips
     */
    private void showStoreTip(StoreTip tip, int fee){
        logger.debug("updateStoreTips: tip = {},fee={}", tip, fee);
        if (tip != null) {
            String text;
            int color;
            // The unban, match and both gift cases use red text; every other tip, including
            // common, uses the main text colour and the fee-formatted gems string.
            switch (tip) {
                case unban_no:
                    text = ResourceUtils.getString(R.string.store_unban_no_gems);
                    color = ResourceUtils.getColor(R.color.red_ff5346);
                    break;
                case match_no:
                    text = ResourceUtils.getFormattedString(R.string.me_store_no_gems, fee);
                    color = ResourceUtils.getColor(R.color.red_ff5346);
                    break;
                case gift_female:
                    text = ResourceUtils.getString(R.string.store_gift_female);
                    color = ResourceUtils.getColor(R.color.red_ff5346);
                    break;
                case gift_male:
                    text = ResourceUtils.getString(R.string.store_gift_male);
                    color = ResourceUtils.getColor(R.color.red_ff5346);
                    break;
                default:
                    text = ResourceUtils.getFormattedString(R.string.me_store_gems, fee);
                    color = ResourceUtils.getColor(R.color.main_text);
                    break;
            }
            haveGemTipText.setText(text);
            haveGemTipText.setTextColor(color);
            // Puts a 16dp gem image span on the [gem] marker. It runs after setText because it
            // works on the text already set.
            SpanUtil.setImageSpan(haveGemTipText, "[gem]", R.drawable.gem, DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F));
            haveGemTipText.setVisibility(VISIBLE);
        } else {
            haveGemTipText.setVisibility(GONE);
        }
    }

    public void pausePresenter() {
        if(storePresenter != null){
            storePresenter.pause();
        }
    }

    public void destroyPresenter(){
        // Any loading dialog is dismissed first. The presenter is then destroyed and nulled, so
        // later visibility changes and product clicks skip it.
        dismissDialog();
        if(storePresenter != null){
            storePresenter.destroy();
            storePresenter = null;
        }
    }

    @Override
    public void closeStore() {
        // Finishes the host activity, then uses it to navigate back to the main screen.
        getPayActivity().finish();
        IntentUtil.backToMain(getPayActivity());
    }

    @Override
    public void showProducts(List<StoreProduct> productList) {
        payInfoAdapter.setProducts(productList);
        dismissDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void onPaySuccess(OldUser user, int price) {
        // The gender is marked pending before the showing check, so it is kept even if the view is
        // no longer shown.
        genderPending = true;
        // All UI work is skipped when the view is detached and not visible.
        if (this.isShowing()) {
            dismissDialog();
            setGemBalance(user.getMoney());

            // Success tip with the paid price, shown for 5000 ms.
            getPayActivity().showTip(R.drawable.icon_gem_solid_24dp,
                    ResourceUtils.getFormattedString(R.string.store_pay_succeed, price), 5000);


            long updateTime = user.getLastShowPrimeGuideBar();
            // For a non-VIP user whose last prime-guide time TimeUtil reports as expired, stores
            // the current time on the user and saves it, so the next payment checks against this
            // time.
            if(!user.getIsVip() && TimeUtil.isExpired(updateTime)){
                user.setLastShowPrimeGuideBar(TimeUtil.getCurrentTime());
                UserManager.getInstance().updateUser(user, new ResponseCallbacks.SimpleCallback());

                //5s后显示vip引导栏
                MainHandler.getInstance().postDelayed(() -> EventBus.getDefault().post(new VipStoreEvent()), 5000L);
            }

            // The store closes only on success; on failure it stays open and shows the result bar.
            close();
        }
    }

    @Override
    public void onPayFailed() {
        // A failed payment drops any pending gender.
        genderPending = false;
        if (this.isShowing()) {
            dismissDialog();
            PurchaseResultBar bar = getPurchaseResultDialog();
            if (bar != null) {
                bar.setStatus(0);
                bar.show();
            }
        }
    }

    @Override
    public void onPurchaseDismissed() {

    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private boolean isShowing() {
        // True when the view is attached to any parent or set VISIBLE, so a detached view still
        // marked VISIBLE counts as showing.
        return getParent() != null || getVisibility() == VISIBLE;
    }

    private View getView(){
        return GemStoreView.this;
    }

    @Override
    public void showVipEntrance(VipStoreInfo vipStoreInfo) {
        // Null info hides the whole entrance. Otherwise the first-month style is used only when
        // the offer is both enabled and special.
        if (vipStoreInfo != null) {
            //套餐状态，是否仅展示首月开通
            boolean isFirstMonthOnly = vipStoreInfo.isEnabled() && vipStoreInfo.isSpecial();
            bindVipEntrance(vipStoreInfo, isFirstMonthOnly);
        } else {
            vipEntranceWrapper.setVisibility(GONE);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // VISIBLE resumes the presenter and INVISIBLE or GONE pauses it. Both helpers skip a null
        // presenter, as after destroyPresenter.
        if(visibility == View.VISIBLE){
            resumePresenter();
        }else{
            pausePresenter();
        }
    }

    @Override
    public void setGemBalance(int gems){
        userGemsText.setText(String.valueOf(gems));
    }

    @Override
    public void showNotLaunched() {
        dismissDialog();
        // The field comes from the header layout; the check guards against a layout that lacks
        // this id.
        if(notLaunchText != null){
            notLaunchText.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showOneLifeProduct(StoreProduct product) {
        if(oneLifeProductLayout != null){
            if(product != null){
                // Wraps the header layout in the adapter's ViewHolder so bindProductCard can fill
                // it through the same fields as a list card.
                PayInfoAdapter.ViewHolder holder = new PayInfoAdapter.ViewHolder(oneLifeProductLayout);
                bindProductCard(product, holder);
                oneLifeProductLayout.setVisibility(VISIBLE);
            } else {
                oneLifeProductLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * 商品绑定数据，封装card
     * @param product 商品
     * @param holder 持有布局
     */
    public void bindProductCard(StoreProduct product, PayInfoAdapter.ViewHolder holder){
        // A null product leaves the holder unchanged, including its click listener.
        if(product == null){
            return;
        }

        // Every bound card gets the one-life look: a yellow background and the one-life image.
        holder.mCard.setCardBackgroundColor(ResourceUtils.getColor(R.color.yellow_fff7ee));
        holder.mOneLifeImg.setVisibility(View.VISIBLE);
        holder.mSaleInfo.setText(product.getSaleInfo());
        // Bonus gems are appended: 100 gems with a 20 bonus shows "100 + 20", and with a 0 bonus
        // just "100".
        if(product.getBonusGems() == 0){
            holder.mGemNum.setText(String.valueOf(product.getGemNum()));
        } else {
            String gemNum = product.getGemNum() + " + " + product.getBonusGems();
            holder.mGemNum.setText(gemNum);
        }

        Glide.with(CCApplication.getInstance()).load(product.getImageUrl()).into(holder.mProductImg);
        holder.mPrice.setText(String.valueOf(product.getPrice()));

        // Hot products (tag "true") and best products get a -10dp top padding on the content view;
        // all others are reset to zero.
        if(product.isBest() || "true".equals(product.getTag())){
            ViewPaddingUtil.setPadding(holder.mContentView, 0, DensityUtil.dpToPx(-10.0F), 0, 0);
        } else {
            ViewPaddingUtil.setPadding(holder.mContentView, 0, 0, 0, 0);
        }

        // Hot takes precedence: a product that is both hot and best shows only the hot badge, and
        // its best badge is left as it was. setClipToOutline exists only from Lollipop, so older
        // devices skip it.
        if ("true".equals(product.getTag())) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                holder.mCard.setClipToOutline(false);
            }
            holder.mHotImg.setVisibility(VISIBLE);
        } else {
            holder.mHotImg.setVisibility(GONE);
            if (product.isBest()) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    holder.mCard.setClipToOutline(false);
                }
                holder.mBestImg.setVisibility(VISIBLE);
            } else {
                holder.mBestImg.setVisibility(GONE);
            }
        }

        // The click goes through payInfoListener, the same path as list items.
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                payInfoListener.onItemClick(product);
            }
        });
    }

    public PurchaseResultBar getPurchaseResultDialog() {
        // Searches this view for the result bar; getView() returns this view.
        if(getView() != null){
            return PurchaseResultBar.find((ViewGroup) getView());
        }

        return null;
    }

    /**
     * 绑定VIP入口套餐
     * @param vipEntrance VIP入口套餐
     * @param showPrimeStyle true: 首月开通   false：开通prime
     */
    private void bindVipEntrance(VipStoreInfo vipEntrance, boolean showPrimeStyle) {
        if (vipEntrance != null) {
            vipEntranceWrapper.setVisibility(View.VISIBLE);
            vipEntranceTitle.setText(String.valueOf(vipEntrance.getGems()));
            // Shows the gem split, e.g. base 300 and bonus 50 reads "300 + 50", then turns its
            // [gem] marker into a 16dp icon.
            vipEntranceText.setText(vipEntrance.getBaseGems() + " + " + vipEntrance.getBonusGems());
            SpanUtil.setImageSpan(vipEntranceText, "[gem]", R.drawable.gem, DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F));

            // 首月开通
            if (showPrimeStyle) {
                // The price text is kept, but every occurrence of the part PriceUtil.extractPrice
                // returns becomes 0.00. For example, if it returns 9.99 from "US$9.99", the price
                // reads "US$0.00" and the struck-through original stays "US$9.99".
                if(!TextUtils.isEmpty(vipEntrance.getPrice())){
                    String origin = vipEntrance.getPrice();
                    String s = PriceUtil.extractPrice(origin);
                    vipEntrancePrice.setText(origin.replace(s, "0.00"));
                    vipEntranceOriginalPrice.setText(origin);
                    SpanUtil.addStrikeThrough(vipEntranceOriginalPrice);
                } else {
                    // With no price, only 0.00 shows and the original-price line is blank.
                    vipEntrancePrice.setText("0.00");
                    vipEntranceOriginalPrice.setText("");
                }
                vipEntranceOriginalPrice.setVisibility(VISIBLE);
                primeIcon.setVisibility(GONE);
            } else {
                // Standard style: the plain price, no original price, and the prime icon shown.
                vipEntrancePrice.setText(vipEntrance.getPrice());
                vipEntranceOriginalPrice.setVisibility(View.GONE);
                primeIcon.setVisibility(VISIBLE);
            }
            vipEntranceWrapper.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store with "gem_store" as source, using the activity as the
                    // Context.
                    IntentUtil.openStore((Context) getPayActivity(), "gem_store");
                }
            });
        }
    }

    /**
     * 初始化headview
     */
    private void initHeaderView() {
        // Inflated with a null parent, so the XML root's layout params are not applied;
        // initProductList adds it to the list as a header.
        headerView = LayoutInflater.from(getPayActivity()).inflate(R.layout.recycle_header_store, null);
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
        // The balance row starts hidden; setGemBalance only changes its text.
        userGemsLayout.setVisibility(GONE);
    }

    /**
     * 初始化商品列表
     */
    private void initProductList() {
        payInfoAdapter = new PayInfoAdapter(payInfoListener);
        // The header goes through HeaderAdapterWrapper so it sits at the top of the list, while
        // payInfoAdapter itself only receives products from showProducts.
        HeaderAdapterWrapper wrapper = new HeaderAdapterWrapper(payInfoAdapter);
        wrapper.addHeaderView(headerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(wrapper);
    }

    private CustomTitleView.NavigationListener titleListener =
            new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
                @Override
                public void onLeftClick() {
                    // A back tap that FastClickUtil flags as a rapid repeat is ignored, so close
                    // runs once per burst.
                    if(!FastClickUtil.isFastClick()){
                        GemStoreView.this.close();
                    }
                }

                @Override
                public void onRightClick() {
                }
            };

    private PayInfoAdapter.OnPayInfoListener payInfoListener = new PayInfoAdapter.OnPayInfoListener() {
        @Override
        public void onItemClick(StoreProduct product) {
            // The loading dialog shows before the hand-off. showProducts, hideLoading, the pay
            // results, showNotLaunched or destroyPresenter dismiss it.
            showLoading();
            // Stamps the current channel, which may differ from the one tracked when the store
            // opened.
            product.setChannel(storeChannel);
            if(storePresenter != null){
                storePresenter.onProductSelected(product);
            }
        }
    };

    private void showLoading() {
        // Created once on first use, with the activity, then reused.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createLoadingDialog(getPayActivity());
        }
        loadingDialog.show();
    }

    public void setGenderToBuy(String genderToBuy){
        this.genderToBuy = genderToBuy;
        // Refreshes the tip, reading storeTip again; it does not mark the gender as pending.
        loadStoreTips();
    }

    public void setStoreChannel(AppConstants.ChannelType storeChannel){
        this.storeChannel = storeChannel;
    }
}
