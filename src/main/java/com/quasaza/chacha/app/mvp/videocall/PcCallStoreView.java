/*
 * Bottom sheet that offers one gem product for purchase during a call. load() records the entry
 * source and fetches the store list. It then picks the cheapest product that is not one-life and
 * holds at least twice the given fee in gems, fills the labels and slides the view up; hide() and
 * destroy() take it down. A generation counter ties each fetch to the load that started it, so
 * late responses from older loads, or responses arriving after hide(), are ignored. Showing and
 * hiding are reported to SlideClearConditionHelper.
 */
package com.quasaza.chacha.app.mvp.videocall;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.BuyProductHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.discover.view.BaseDiscoverView;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.databinding.StubPcCallStoreBinding;

import java.util.Collections;
import java.util.List;

public class PcCallStoreView implements BaseDiscoverView {
    private final StubPcCallStoreBinding binding;
    private Listener listener;

    private View rootView;
    private Activity activity;
    private StoreGemProduct selectedProduct;
    private AppConstant.EnterSource enterSource;
    /**
     * Incremented by every load and every hide; a fetch callback compares its captured value with
     * this one to detect that it is stale.
     */
    private int loadGeneration;

    public PcCallStoreView(View rootView, Activity activity) {
        this.rootView = rootView;
        this.activity = activity;
        this.binding = StubPcCallStoreBinding.bind(rootView);
        // Despite the handler's name, a tap on the whole container starts a purchase, while the
        // icon asks the listener to close.
        this.binding.container.setOnClickListener(this::onCallButtonClicked);
        this.binding.icon.setOnClickListener(this::onCloseButtonClicked);
    }

    private void onCallButtonClicked(View v) {
        onBuyClicked();
    }

    private void onCloseButtonClicked(View v) {
        onCloseClicked();
    }

    private void showProduct(@Nullable StoreGemProduct product) {
        if (product == null) {
            return;
        }
        if (binding == null) {
            return;
        }
        // descriptionText shows the bonus, e.g. extraGem 20 gives "+20"; a zero or negative bonus
        // hides it.
        binding.titleText.setText(String.valueOf(product.getOriginGem()));
        int extraGem = product.getExtraGem();
        if (extraGem > 0) {
            binding.descriptionText.setText("+" +extraGem);
            binding.descriptionText.setVisibility(View.VISIBLE);
        } else {
            binding.descriptionText.setVisibility(View.GONE);
        }
        binding.originalPriceText.setText(product.getStorePrice());

        // Only a non-null product gets this far, so a failed or empty load leaves the view as it
        // was.
        show();
    }

    @Override
    public void destroy() {
        hide();
        // With rootView cleared, later show, hide and load calls return immediately.
        rootView = null;
    }

    public void setTitle(String title) {
        if (binding == null) {
            return;
        }
        binding.buttonText.setText(title);
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        // Reports hidden only when the view was visible, so repeated hides send no extra
        // onViewHidden calls.
        if (rootView.getVisibility() == View.VISIBLE) {
            SlideClearConditionHelper.getInstance().onViewHidden();
        }
        selectedProduct = null;
        // Bumping the generation discards any store fetch still in flight, so it cannot show the
        // view again after it was hidden.
        loadGeneration++;
        rootView.setVisibility(View.GONE);
        rootView.clearAnimation();
    }

    public void onCloseClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if (listener != null) {
            listener.onCloseRequested();
        }
    }

    public void onBuyClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // selectedProduct is set only by a completed, current load and is cleared by hide and by
        // each new load, so a tap before a product is chosen does nothing.
        StoreGemProduct product = selectedProduct;
        if (product == null) {
            return;
        }

        // load assigns enterSource before any product can be selected, so it has been set whenever
        // this line runs.
        PayInfo payInfo = new PayInfo(product, enterSource.getTag());
        BuyProductHelper.getInstance().buyProduct(activity, true, payInfo,
                "COMBINE_EXTRA", new BuyProductHelper.Callback() {
                    @Override
                    public void onSuccess(PurchaseResult result) {

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        if (rootView == null) {
            return;
        }
        // show does not check whether the view is already visible, so each call restarts the
        // slide-up and reports onViewShown again.
        Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.slide_up);
        rootView.startAnimation(animation);
        rootView.setVisibility(View.VISIBLE);

        SlideClearConditionHelper.getInstance().onViewShown();
    }

    public void load(int editId, int fee, AppConstant.EnterSource enterSource) {
        if (rootView == null) {
            return;
        }
        this.enterSource = enterSource;
        // Captured generation: e.g. load sets it to 5, a hide bumps it to 6, and the callback that
        // arrives later sees 5 != 6 and returns.
        final int generation = ++loadGeneration;
        selectedProduct = null;
        binding.priceText.setText(String.valueOf(editId));

        AllProductsHelper.getInstance().getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
            @Override
            public void onFetched(GetStoreListResponse response) {
                if (generation != loadGeneration) {
                    return;
                }
                if (response != null && !ListUtil.isEmpty(response.getStoreList())) {
                    List<StoreGemProduct> productList = response.getStoreList();
                    // Sorts the fetched list in place, ascending by dollar price parsed as a
                    // double.
                    Collections.sort(productList, (t1, t2) ->
                            Double.compare(Double.parseDouble(t1.getDollarPrice()),
                                    Double.parseDouble(t2.getDollarPrice()))
                    );
                    // cheapest regular product holding at least twice the fee
                    for (StoreGemProduct product : productList) {
                        // With fee 60, the first product in price order with a gemcount of 120 or
                        // more is chosen; if none qualifies, selectedProduct stays null and
                        // nothing is shown.
                        if (product != null && !product.isOneLife() && (fee * 2 <= product.getGemcount())) {
                            selectedProduct = product;
                            break;
                        }
                    }
                }
                showProduct(selectedProduct);
            }

            @Override
            public void onError(String errMsg) {
                // An error is handled like finding no product: showProduct(null) returns at once.
                showProduct(null);
            }
        });
    }

    public interface Listener {
        void onCloseRequested();
    }
}
