/*
 * Gem store shown as a SlideLeftFragment inside a host activity: a two-column grid of
 * ProductAdapter items below a header with the gem count, tip line and not-launched notice.
 * onCreateView builds the views and a StorePresenter. onViewCreated then starts the presenter,
 * shows a loading dialog and requests products. Purchase results open a new PrimeDialog and
 * refresh the gem count.
 */
package com.quasaza.chacha.app.mvp.store;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.slideleft.SlideLeftFragment;
import com.quasaza.chacha.app.mvp.vipstore.VipStoreInfo;
import com.quasaza.chacha.app.util.DialogFactory;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.recycleview.HeaderAdapterWrapper;

import java.util.List;

@Deprecated
public class StoreFragment extends SlideLeftFragment implements StoreContract.View{
    @BindView(R.id.custom_store_title)
    CustomTitleView mTitleView;
    @BindView(R.id.recycle_store_product_list)
    RecyclerView mRecyclerView;

    private StorePresenter presenter;

    /**
     * Set in onViewCreated just before loadProducts, which checks it, and never reset.
     */
    private boolean isLoaded;

    private ProductAdapter productAdapter;

    private View headerView;
    private TextView gemCountText;
    private TextView gemTipText;
    private TextView notLaunchedText;

    /**
     * Read from the arguments as an int, and stays 0 when no arguments are supplied.
     */
    private int storeChannel;
    private Dialog loadingDialog;

    private PrimeDialog primeDialog;

    private CustomTitleView.NavigationListener titleClickListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onNavigationClick() {
            StoreFragment.this.prepareClose();
            StoreFragment.this.getSlideManager().close();
        }

        @Override
        public void onActionClick() {
        }
    };

    private ProductAdapter.OnProductClickListener productClickListener = new ProductAdapter.OnProductClickListener() {
        @Override
        public void onProductClick(StoreProduct product) {
            // The loading dialog stays up until onPurchaseSucceed or onPurchaseFailed dismisses
            // it. Unlike in StoreActivity, no channel is set on the product.
            loadingDialog.show();
            presenter.purchase(product);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            storeChannel = getArguments().getInt("STORE_CHANNEL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header must exist before initRecyclerView adds it to the wrapper. The presenter is
        // created here with the host activity, so it already exists when onViewCreated starts it.
        View view = inflater.inflate(R.layout.frag_store, container, false);
        ButterKnife.bind(this, view);

        initHeaderView();
        initRecyclerView();

        mTitleView.setOnNavigationListener(titleClickListener);
        presenter = new StorePresenter(getHostActivity(), this);
        presenter.onCreate();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter.onStart is called here rather than from onStart. isLoaded must be true before
        // loadProducts, or the request is skipped.
        presenter.onStart();
        loadingDialog = DialogFactory.getInstance().createLoadingDialog(getHostActivity());
        loadingDialog.show();
        isLoaded = true;
        loadProducts();
    }

    private void setGemTipVisible(boolean visible) {
        gemTipText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The null check means a repeated call does not touch the presenter again. The loading
        // dialog is dismissed before the view goes away.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Each call builds a new PrimeDialog and overwrites the stored reference, so the field holds
     * only the latest one.
     */
    public PrimeDialog createPrimeDialog () {
        primeDialog = new PrimeDialog(getHostActivity());
        return primeDialog;
    }

    @Override
    public void closeStore() {
        getHostActivity().finish();
        IntentUtil.onStoreClosed(getHostActivity());
    }

    @Override
    public void onProductsLoaded(List<StoreProduct> products) {
        productAdapter.setData(products);
        loadingDialog.dismiss();
    }

    @Override
    public void onProductsLoadFailed() {
        loadingDialog.dismiss();
    }

    @Override
    public void onPurchaseSucceed(OldUser user, int productGems) {
        loadingDialog.dismiss();
        // Shows a PrimeDialog with the purchased gem count, then refreshes the header from
        // user.getMoney and reveals the tip line.
        PrimeDialog dialog = createPrimeDialog();
        dialog.setGems(productGems);
        dialog.show();
        updateGemCount(user.getMoney());
        setGemTipVisible(true);
    }

    @Override
    public void updateGemCount(int gems) {
        gemCountText.setText(String.valueOf(gems));
    }

    /**
     * onVipStoreInfoLoaded, onStoreNotLaunched, onOneLifeProductLoaded and onPaymentHandled are
     * all empty here, so those presenter reports have no visible effect in this fragment.
     */
    @Override
    public void onVipStoreInfoLoaded(VipStoreInfo vipInfo) {

    }

    @Override
    public void onStoreNotLaunched() {

    }

    @Override
    public void onOneLifeProductLoaded(StoreProduct product) {

    }

    @Override
    public void onPaymentHandled() {

    }

    @Override
    public void onPurchaseFailed() {
        loadingDialog.dismiss();
        // Opens the same kind of PrimeDialog as a success, but with the gem count set to 0 after
        // show().
        PrimeDialog dialog = createPrimeDialog();
        dialog.show();
        dialog.setGems(0);
    }

    private void loadProducts() {
        // Products are requested only after onViewCreated has set isLoaded. The not-launched
        // notice is hidden at the same time.
        if (isLoaded) {
            presenter.loadProducts();
            notLaunchedText.setVisibility(View.GONE);
        }
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.recycle_header_store, null);
        gemCountText = headerView.findViewById(R.id.tv_store_user_gems);
        gemTipText = headerView.findViewById(R.id.tv_store_have_gem_tip);
        notLaunchedText = headerView.findViewById(R.id.tv_store_not_launch);
    }

    private void initRecyclerView() {
        productAdapter = new ProductAdapter(productClickListener);
        // HeaderAdapterWrapper places headerView ahead of ProductAdapter's items, shown in a
        // GridLayoutManager with two columns.
        HeaderAdapterWrapper headerAdapterWrapper = new HeaderAdapterWrapper(productAdapter);

        headerAdapterWrapper.addHeaderView(headerView);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        mRecyclerView.setAdapter(headerAdapterWrapper);
    }
}
