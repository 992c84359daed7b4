/*
 * Shows a gem store page inside a filter flow: a header with the gem balance, a cost tip, two
 * featured gem products and a VIP entrance card, above a recycler of activity products, with taps
 * starting a purchase through the presenter. The constructor stores the payment activity and tip,
 * then init inflates and binds the layout, builds the header and recycler, loads the tip
 * asynchronously, posts a store-enter analytics event and creates the presenter. Visibility
 * changes start or stop the presenter and register or unregister with EventBus, and release undoes
 * all of it. The presenter answers through the StoreContract.View callbacks: most only close the
 * loading dialog, failures show a result bar, and updateUser shows the new balance and leaves the
 * page. setGenderToBuy and updateUser together let the next bindData set a chosen gender on the
 * option.
 */
package com.quasaza.chacha.app.mvp.store.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.WeenActivityResp;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.limittimestore.IDiscoverLimitProduct;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.mvp.store.PayInfoAdapter;
import com.quasaza.chacha.app.mvp.store.PurchaseResultBar;
import com.quasaza.chacha.app.mvp.store.StoreContract;
import com.quasaza.chacha.app.mvp.store.StorePresenter;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.store.VipEntranceCard;
import com.quasaza.chacha.app.mvp.vipstore.PrimeGuideBarEvent;
import com.quasaza.chacha.app.mvp.vipstore.VIPSubsInfo;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.matchfilter.FilterPage;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Typed as FilterPage of Object, so bindData receives any option: only OnlineOption and
 * VoiceOption get a gender, any other type just clears the pending state.
 */
@SuppressLint("ViewConstructor")
public class GemStoreView
        extends FilterPage<Object>
        implements StoreContract.View {
    /**
     * Assigned by ButterKnife.bind in onCreateView through GemStoreView_ViewBinding, which is why
     * the field is not private; it is null until then.
     */
    @BindView(2131362906)
    RecyclerView mRecyclerView;

    @BindView(2131362036)
    CustomTitleView mTitleView;

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Returned by onCreateView, which inflates with attachToRoot true, so this holds this view
     * itself rather than the layout's own root.
     */
    private View rootView;
    /**
     * Inflated with no parent and added as the recycler header in initRecycler, so initViews must
     * run first.
     */
    private View headerView;

    private TextView gemBalanceText;

    private LinearLayout emptyContainer;

    private TextView storeTipText;

    private TextView priceHintText;

    /**
     * Holds the two fixed featured product rows bound in showGemProducts.
     */
    private LinearLayout productContainer;

    /**
     * Wrapped by SmartRecyclerAdapter, so its rows sit below the header.
     */
    private PayInfoAdapter payInfoAdapter;

    private Dialog loadingDialog;
    /**
     * Must be set before init, because the inflaters, the adapter, the loading dialog and the
     * presenter all take this activity.
     */
    private BasePaymentActivity paymentActivity;

    /**
     * Created once, on the first showGemProducts whose first product is not a constant one-life
     * offer, and removed from the helper in release.
     */
    private IDiscoverLimitProduct.Listener oneLifeListener;

    private VipEntranceCard vipCard;

    /**
     * Its tag goes to buyGemProduct and its source param to STORE_ENTER. Because trackStoreEnter
     * is posted rather than run in init, a setStoreChannel made in the same main-thread task as
     * the constructor still reaches the event.
     */
    private AppConstant.EnterSource storeChannel = AppConstant.EnterSource.me;

    /**
     * Set on every user load and cleared by bindData or onPurchaseFailed, so a
     * chosen gender is applied at most once.
     */
    private boolean genderPending;
    /**
     * Empty means no gender to apply.
     */
    private String genderToBuy = "";

    /**
     * Null falls back to StoreTip.common in fetchStoreTip.
     */
    private StoreTip storeTip = null;

    /**
     * Created in init, replaceable through setPresenter and set to null by release; every later
     * use checks for null.
     */
    private StoreContract.Presenter presenter;

    /**
     * The activity and tip are set before init, since init inflates with the activity and
     * fetchStoreTip reads the tip.
     */
    public GemStoreView(@NonNull Context context, BasePaymentActivity paymentActivity, StoreTip storeTip) {
        super(context);
        setPaymentActivity(paymentActivity);
        setStoreTip(storeTip);
        init();
    }

    /**
     * The right button does nothing; the left one goes back unless DoubleClickUtil reports a
     * repeated tap.
     */
    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.SimpleListener() {
        @Override
        public void onRightClick() {

        }

        @Override
        public void onLeftClick() {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            goBack();
        }
    };

    /**
     * Finds the header's children by id. The header is inflated with the payment activity and no
     * parent, so it only gets layout params when the recycler adds it.
     */
    private void initViews() {
        headerView = LayoutInflater.from(getPayActivity()).inflate(2131558765, null);
        gemBalanceText = headerView.findViewById(2131363692);

        emptyContainer = headerView.findViewById(2131362675);

        storeTipText = headerView.findViewById(2131363690);


        priceHintText = headerView.findViewById(2131363691);

        productContainer = headerView.findViewById(2131362673);

        emptyContainer.setVisibility(View.GONE);

        // Wraps a group inside the header; showVipInfo binds or hides it.
        vipCard = new VipEntranceCard((ViewGroup) headerView.findViewById(2131363819));
    }

    /**
     * Needs mRecyclerView from ButterKnife and headerView from initViews.
     */
    private void initRecycler() {
        payInfoAdapter = new PayInfoAdapter(productClickListener, getPayActivity());
        SmartRecyclerAdapter adapter = new SmartRecyclerAdapter(payInfoAdapter);
        adapter.addHeaderView(headerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Shared by the recycler rows and both featured rows, so every product tap takes this one
     * purchase path.
     */
    private PayInfoAdapter.OnProductItemClickListener productClickListener = new PayInfoAdapter.OnProductItemClickListener() {

        @Override
        public void onProductClick(StoreGemProduct product) {
            // The dialog is closed by onPurchaseFailed, updateUser or the other purchase results.
            // This page offers no daily coins guide, and it is a part of the screen, so the
            // payment is recorded as a half store.
            showLoadingDialog();
            if (presenter != null) {
                presenter.buyGemProduct(product, storeChannel.getTag(), false, true);
            }
        }
    };

    /**
     * Creates the dialog once and reuses it; dismissDialog does nothing while it is still null.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getInstance().createLoadingDialog(getPayActivity());
        }
        loadingDialog.show();
    }

    /**
     * Only match_no and common format the filter fee into their text; the other tips ignore it,
     * and common and any unlisted value share the default text and color. A null tip hides the
     * line.
     */
    final void updateStoreTip(StoreTip storeTip, int filterFee) {
        logger.debug("updateStoreTips: tip = {},fee={}", storeTip, filterFee);
        if (storeTip != null) {
            String content;
            // Despite the name, holds the resolved color that setTextColor takes.
            int colorId;
            switch (storeTip) {
                case gift_female:
                    content = ResourceUtil.getString(2131952518);
                    colorId = ResourceUtil.getColor(2131100091);
                    break;
                case match_no:
                    content = ResourceUtil.getFormattedString(2131952111, filterFee);
                    colorId = ResourceUtil.getColor(2131100091);
                    break;
                case gift_male:
                    content = ResourceUtil.getString(2131952519);
                    colorId = ResourceUtil.getColor(2131100091);
                    break;
                case unban_no:
                    content = ResourceUtil.getString(2131952517);
                    colorId = ResourceUtil.getColor(2131100091);
                    break;
                case common:
                default:
                    content = ResourceUtil.getFormattedString(2131952110, filterFee);
                    colorId = ResourceUtil.getColor(2131099922);
                    break;
            }
            storeTipText.setText(content);
            storeTipText.setTextColor(colorId);

            // Must follow setText, because it replaces the [gem] marker in the text already in the
            // view with a 16 by 16 dp icon.
            SpannableUtil.replaceTextWithIcon(storeTipText, "[gem]", 2131231296, DensityUtil.dip2px(16), DensityUtil.dip2px(16));
            storeTipText.setVisibility(View.VISIBLE);
        } else {
            storeTipText.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the tip, then chains two asynchronous lookups: the app config, then the current
     * user, whose VIP flag picks the VIP or regular match filter fee. The tip goes into a final
     * local first, so the callbacks use the value from this call. A config error leaves the tip
     * line as it was.
     */
    private void fetchStoreTip() {
        StoreTip storeTip = this.storeTip;
        if (storeTip == null) {
            storeTip = StoreTip.common;
        }

        final StoreTip tip = storeTip;

        AppInformationHelper.getInstance().getAppConfig(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(final AppConfigInformation appConfigInformation) {
                CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser oldUser) {
                        int filterFee;
                        if (oldUser.getIsVip()) {
                            filterFee = appConfigInformation.getMatchFilterFee_VIP();
                        } else {
                            filterFee = appConfigInformation.getMatchFilterFee();
                        }
                        updateStoreTip(tip, filterFee);
                    }
                });
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    /**
     * False only when the page has no parent and is not visible, which makes late purchase
     * callbacks return early.
     */
    private boolean isAttachedToStore() {
        return getParent() != null || getVisibility() == View.VISIBLE;
    }

    /**
     * Passes the tapped view to Tracker.f, then starts the same purchase as a list row tap.
     */
    private void onFirstProductClick(StoreGemProduct gemProduct, View view) {
        Tracker.f(view);
        productClickListener.onProductClick(gemProduct);
    }

    /**
     * Same as onFirstProductClick, for the second featured row.
     */
    private void onSecondProductClick(StoreGemProduct gemProduct, View view) {
        Tracker.f(view);
        productClickListener.onProductClick(gemProduct);
    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void startPresenter() {
        if (presenter != null) {
            presenter.onStart();
        }
    }

    /**
     * Checking isRegistered first keeps repeated calls with the same flag from registering or
     * unregistering twice.
     */
    private void setEventReceiver(boolean register) {
        if (register) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    public void stopPresenter() {
        if (presenter != null) {
            presenter.onStop();
        }
    }

    /**
     * The STORE_ENTER log is posted to run after the current main-thread task, and the presenter
     * is created last, once views exist.
     */
    private void init() {
        rootView = onCreateView(LayoutInflater.from(getContext()), this);

        MainHandlerUtil.getMainHandler().post(() -> trackStoreEnter(rootView));

        presenter = new StorePresenter(getPayActivity(), this);
        presenter.onCreate();
    }


    /**
     * The visibility argument belongs to changedView, which may be an ancestor rather than this
     * page.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startPresenter();
        } else {
            stopPresenter();
        }

        setEventReceiver(visibility == VISIBLE);
    }

    /**
     * Replaces the presenter from init; the old one gets no lifecycle call from here.
     */
    public void setPresenter(StoreContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Gives getPurchaseResultDialog this page as the parent group for the bar.
     */
    private View getView() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    public void hideLoading() {
        dismissDialog();
    }

    public void showError(String info) {

    }

    /**
     * The pending gender is cleared even when detached; only an attached page closes the dialog
     * and shows the result bar.
     */
    @Override
    public void onPurchaseFailed() {
        genderPending = false;
        if (!isAttachedToStore()) {
            return;
        }
        dismissDialog();
        PurchaseResultBar resultBar = getPurchaseResultDialog();
        if (resultBar != null) {
            // A count of 0 shows the bar's fixed text.
            resultBar.updateCount(0);
            resultBar.show();
        }
    }

    /**
     * Logs the same STORE_ENTER event with the entry source to both analytics utilities.
     */
    public void trackStoreEnter(View rootView) {
        AnalyticsUtil.getInstance().logEventWithParam("STORE_ENTER", "origin", EventParamUtil.getSourceParam(storeChannel));
        DwhAnalyticUtil.getInstance().logEventWithParam("STORE_ENTER", "origin", EventParamUtil.getSourceParam(storeChannel));
    }

    /**
     * Example: setGenderToBuy with a gender, then updateUser, then bindData with an OnlineOption
     * sets that gender; a second bindData finds an empty gender and changes nothing.
     */
    @Override
    public void bindData(Object option) {
        if (genderPending && !TextUtils.isEmpty(genderToBuy)) {
            if (option instanceof OnlineOption) {
                ((OnlineOption) option).setGender(genderToBuy);
            } else if (option instanceof VoiceOption) {
                ((VoiceOption) option).setGender(genderToBuy);
            }
        }
        genderPending = false;
        genderToBuy = "";
    }

    /**
     * For an attached page: closes the dialog, shows the new balance, may schedule the VIP guide
     * event, then goes back.
     */
    @Override
    public void updateUser(final OldUser oldUser) {
        // Set before the attach check, so a detached view still arms bindData.
        genderPending = true;
        if (!isAttachedToStore()) {
            return;
        }
        dismissDialog();
        showMoney(oldUser.getMoney());

        // 非VIP用户且满足时间条件时，记录展示时间并延迟发送PrimeGuideBar事件
        long lastShow = oldUser.getLastShowPrimeGuideBar();
        // The show time is saved before the event is posted, so the next update checks against
        // this time; the event goes out on the main thread 5000 ms later.
        if (!oldUser.getIsVip() && TimeUtil.isExpired(lastShow)) {
            oldUser.setLastShowPrimeGuideBar(TimeUtil.getCurrentTime());
            CurrentUserHelper.getInstance().updateCurrentUser(oldUser, new BaseSetObjectCallback.SimpleCallback<>());
            MainHandlerUtil.getMainHandler().postDelayed(() -> EventBus.getDefault().post(new PrimeGuideBarEvent()), 5 * 1000);
        }

        goBack();
    }

    /**
     * Does nothing before initViews creates the card.
     */
    public void showVipInfo(VIPSubsInfo vipSubsInfo) {
        if (vipCard == null) {
            return;
        }
        // A null info hides the card. With a free trial on offer the card shows the discover
        // title instead of the monthly price.
        if (vipSubsInfo != null) {
            vipCard.bindInfo(vipSubsInfo, vipSubsInfo.isHasFreeTrial() && vipSubsInfo.getCanFreeTrial());
        } else {
            vipCard.setVisibility(GONE);
        }
    }

    /**
     * Binds the first two products into the header's fixed rows, wrapping the same row views in
     * new holders on each call. Example: a one-item list binds that product to the first row and
     * null to the second, whose click handler then carries null; the container is visible for any
     * non-null list, even an empty one.
     */
    @Override
    public void showGemProducts(List<StoreGemProduct> products) {
        if (productContainer == null) {
            return;
        }
        StoreGemProduct firstProduct = null;
        if (products != null && products.size() > 0) {
            firstProduct = products.get(0);
        }

        View holderView = productContainer.findViewById(2131362630);
        PayInfoAdapter.ViewHolder firstHolder = new PayInfoAdapter.ViewHolder(holderView);
        // Copied into effectively final locals so the click lambdas can capture them.
        StoreGemProduct finalFirstProduct = firstProduct;
        firstHolder.bindProduct(firstProduct, view -> onFirstProductClick(finalFirstProduct, view));

        StoreGemProduct secondProduct = null;
        if (products != null && products.size() > 1) {
            secondProduct = products.get(1);
        }
        View holderView2 = productContainer.findViewById(2131362631);
        PayInfoAdapter.ViewHolder secondHolder = new PayInfoAdapter.ViewHolder(holderView2);
        StoreGemProduct finalSecondProduct = secondProduct;
        secondHolder.bindProduct(secondProduct, view -> onSecondProductClick(finalSecondProduct, view));

        productContainer.setVisibility(products != null ? View.VISIBLE : View.GONE);
        // Only a first product that is not a constant one-life offer gets the countdown listener.
        if (firstProduct != null && !firstProduct.isConstantOneLife()) {
            TextView label = firstHolder.mOneLifeLabel;
            // The listener keeps the label from the call that created it; later calls add that
            // same instance again.
            if (oneLifeListener == null) {
                oneLifeListener = new IDiscoverLimitProduct.Listener() {
                    @Override
                    public void onEnabledChanged(boolean show) {

                    }

                    @Override
                    public void onTextChanged(String remainTime) {
                        if (label != null) {
                            // The label becomes a fixed prefix, a 14 by 17 dp sand clock icon,
                            // then the remaining time.
                            String suffixTxt = ResourceUtil.getString(2131952281) + "[sand_clock]" + remainTime;
                            label.setText(SpannableUtil.replaceWithIcon(suffixTxt, "[sand_clock]", 2131231503, DensityUtil.dip2px(14), DensityUtil.dip2px(17)));
                        }
                    }

                    @Override
                    public void onRefresh() {

                    }
                };
            }
            OneLifeLimitProductHelper.getInstance().addListener(oneLifeListener);
        }
    }

    /**
     * Finishes the host activity, then applies its finish transition.
     */
    public void closeStore() {
        getPayActivity().finish();
        ActivityUtil.applyFinishTransition(getPayActivity());
    }

    /**
     * Fills the recycler below the header with the activity products and closes the loading
     * dialog.
     */
    public void showActivityProducts(List<StoreGemProduct> activityProducts, WeenActivityResp resp) {
        payInfoAdapter.setProducts(activityProducts);
        dismissDialog();
    }

    @Override
    public void showMoney(int balance) {
        // Shown as a plain decimal number.
        gemBalanceText.setText(String.valueOf(balance));
    }

    @Override
    public void onDailyCoinsPurchaseFailed() {
        dismissDialog();
    }

    @Override
    public void showPurchaseSuccess() {
        // The balance and the return to the filter follow in updateUser.
        dismissDialog();
    }

    /**
     * This page sells gems only. Daily coins are offered by the store activities, so the list is
     * not shown here.
     */
    @Override
    public void showDailyCoinsProducts(List<DailyCoinsProduct> products) {
        // A null list logs 0.
        logger.debug("showDailyCoinsProducts: {} products not shown on the gem page", products == null ? 0 : products.size());
    }

    @Override
    public void onClaimFailed() {
        dismissDialog();
    }

    /**
     * The page shows no guide: the chosen gem product is bought as it is.
     */
    @Override
    public void showDailyCoinsGuide(DailyCoinsProduct product, StoreGemProduct expensiveStoreGemProduct) {
        // Buys the expensive gem product with the same channel and flags as a tap; the daily coins
        // product is not offered.
        if (presenter != null) {
            presenter.buyGemProduct(expensiveStoreGemProduct, storeChannel.getTag(), false, true);
        }
    }

    @Override
    public void showClaimSuccess(Integer mcoins) {
        dismissDialog();
    }

    @Override
    public void onDailyCoinsPurchaseSuccess(DailyCoinsProduct dailyCoinsProducts) {
        dismissDialog();
    }

    /**
     * A purchase anywhere resets the extra coins offer, so the product rows are bound again.
     */
    @Override
    public void onStorePurchaseSuccess() {
        // Null before initRecycler runs.
        if (payInfoAdapter != null) {
            payInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNeedLogin() {
        dismissDialog();
        // Kept in a local before closeStore, so login still starts from this activity after finish
        // is called on it.
        BasePaymentActivity activity = getPayActivity();
        closeStore();
        ActivityUtil.startLoginActivity(activity);
    }

    @Override
    public void showUnlimitedMatchGuide(String productId) {
        dismissDialog();
    }

    /**
     * Host teardown; afterwards presenter calls from this view do nothing because of the null
     * checks.
     */
    public void release() {
        dismissDialog();
        setEventReceiver(false);
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (oneLifeListener != null) {
            OneLifeLimitProductHelper.getInstance().removeListener(oneLifeListener);
        }
    }

    /**
     * Views must be bound before initViews and initRecycler use them; the tip fetch and the title
     * listener follow once the header exists.
     */
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(2131558831, container, true);
        ButterKnife.bind(this, view);
        initViews();
        initRecycler();
        fetchStoreTip();
        mTitleView.setOnNavigationListener(navigationListener);
        return view;
    }

    public BasePaymentActivity getPayActivity() {
        return paymentActivity;
    }

    public void setPaymentActivity(BasePaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    /**
     * Builds the bar with this page as its parent group.
     */
    public PurchaseResultBar getPurchaseResultDialog() {
        return PurchaseResultBar.create((ViewGroup) getView());
    }

    public void setStoreChannel(AppConstant.EnterSource createdChannel) {
        this.storeChannel = createdChannel;
    }

    /**
     * Stored for the next armed bindData; the tip is fetched again.
     */
    public void setGenderToBuy(String gender) {
        this.genderToBuy = gender;
        fetchStoreTip();
    }

    /**
     * Only stores the tip; it shows on the next fetchStoreTip, which runs from onCreateView and
     * setGenderToBuy.
     */
    public void setStoreTip(StoreTip storeTip) {
        this.storeTip = storeTip;
    }
}
