/*
 * Shows one time-limited gem offer in a dialog fragment and runs its purchase. The caller hands in
 * the offer through initialize before the view exists. onViewCreated binds the layout, and
 * refreshViews fills the price card either from the offer's own store details or, when those are
 * not valid, from a local product looked up by id. A buy tap goes purchase → startPayment → the
 * billing helper. Its callback updates the cached user's gem balance and posts an event, then
 * onPurchaseSucceeded or onPurchaseFailed restores the buttons and reports to the Listener.
 */
package com.quasaza.chacha.app.mvp.limittimestore;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.product.LimitTimeProduct;
import com.quasaza.chacha.app.data.product.LocalProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.AllProductsLocalResponse;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.billing.BuyProductHelper;
import com.quasaza.chacha.app.modules.billing.LocalProductsHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.store.adapter.PayInfoAdapter;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogOneLifeLimitProductLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class LimitTimeProductDialog extends BaseDialog {
    private static final Logger LOG = LoggerFactory.getLogger(LimitTimeProductDialog.class);
    private DialogOneLifeLimitProductLayoutBinding binding;
    private LimitTimeProduct limitTimeProduct;
    /**
     * Set only in the fallback path when the local lookup returned a product; bindProductView
     * reads its price strings when the offer's store details are not valid.
     */
    private LocalProduct localProduct;
    /**
     * True from the buy tap until the view is destroyed; the helper's reset checks it through
     * isPurchasing so the dialog is not dismissed during an open purchase.
     */
    private boolean purchasing;
    private Listener listener;
    /**
     * Filled asynchronously from onCreate; the purchase callback needs it to compute the gem delta
     * and does nothing when it is still null.
     */
    private OldUser currentUser;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_one_life_limit_product_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackPressable(true);
        // Fetched early so the user is normally cached by the time a purchase result arrives.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser user) {
                        currentUser = user;
                    }
            });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper reuses one dialog instance across shows, so clearing the flag here keeps a
        // later showing from looking busy.
        purchasing = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Until this assignment isViewUnavailable reports true, so countdown ticks that arrive
        // before the view exists are ignored.
        binding = DialogOneLifeLimitProductLayoutBinding.bind(view);
        refreshViews();
        binding.ivClose.setOnClickListener(this::onCloseClicked);
        binding.tvBuy.setOnClickListener(this::onBuyClicked);
    }

    private void onCloseClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        close();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBuyClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        purchase();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void refreshViews() {
        LOG.debug("tryRefreshViews():mInfo={},isViewClosed() ={}", limitTimeProduct, isViewUnavailable());
        // Nothing is drawn if initialize was not called before the view was created; setting the
        // offer later does not rebind.
        if (limitTimeProduct == null || isViewUnavailable()) {
            return;
        }

        // This flag picks the price source: the offer's own store details, or an async lookup of
        // the local product with the same id.
        boolean validate = limitTimeProduct.isValidate();

        if (validate) {
            bindProductView(limitTimeProduct);
            binding.tvDiscount.setText(limitTimeProduct.getDiscount());
        } else {
            // Store details are not available, fall back to the locally known product prices
            List<String> productIdList = new ArrayList<>();
            productIdList.add(limitTimeProduct.getProductId());
            // The lookup is asynchronous, so both callbacks re-check the view before touching it.
            LocalProductsHelper.getInstance().loadProductsById(productIdList, new BaseGetObjectCallback<AllProductsLocalResponse>() {
                    @Override
                    public void onFetched(AllProductsLocalResponse allProductsLocalResponse) {
                            if (isViewUnavailable()) {
                                return;
                            }
                            List<LocalProduct> localProductList = allProductsLocalResponse.getLocalProducts();
                            // Only the first returned product is used; its values are copied into
                            // the offer so bindProductView can read gems and category from the
                            // offer itself. Gem counts arrive as strings and are parsed as
                            // integers.
                            if (localProductList != null && localProductList.size() > 0) {
                                    LocalProduct product = localProductList.get(0);
                                    localProduct = product;
                                    limitTimeProduct.setDollarPrice(product.getDollarPrice());
                                    limitTimeProduct.setGemcount(Integer.parseInt(product.getGemCount()));
                                    limitTimeProduct.setExtraGem(Integer.parseInt(product.getExtraGemCount()));
                                    limitTimeProduct.setItemCategory(product.getItemCategory());
                                }
                            bindProductView(limitTimeProduct);
                        }

                    @Override
                    public void onError(String errorMag) {
                            if (isViewUnavailable()) {
                                return;
                            }
                            // On error the card is still bound, but localProduct stays null, so
                            // the price texts are left as they are.
                            bindProductView(limitTimeProduct);
                        }
                });
        }
        // These run at once, before any async callback; the local-price tip is visible only in the
        // fallback mode.
        binding.tvLimitTag.setVisibility(View.GONE);
        binding.ivLimitBanner.setVisibility(View.GONE);
        binding.tvLocalPriceTip.setVisibility(validate ? View.GONE : View.VISIBLE);
    }

    public boolean isPurchasing() {
        return purchasing;
    }

    public void bindProductView(StoreGemProduct payInfo) {
        LOG.debug("payInfo  = {}", payInfo);
        if (payInfo == null || getView() == null) {
            return;
        }

        // Reuses the store list's view holder on the card that is embedded in this dialog's
        // layout.
        PayInfoAdapter.ViewHolder viewHolder = new PayInfoAdapter.ViewHolder(getView().findViewById(R.id.clPayInfoLayout));

        viewHolder.cardView.setCardElevation(0.0f);
        viewHolder.labelText.setVisibility(View.GONE);

        if (payInfo.isValidate()) {
            // When the formatted text is empty, the raw discount is shown without strike-through;
            // otherwise the formatted text is shown struck through.
            String discountDisplay = StringUtil.formatPercentOf(payInfo.getStorePrice(), payInfo.getDiscount());
            viewHolder.discountText.setText(TextUtils.isEmpty(discountDisplay) ?
                    payInfo.getDiscount() : discountDisplay);
            if (TextUtils.isEmpty(discountDisplay)) {
                viewHolder.discountText.getPaint().setFlags(0);
            } else {
                viewHolder.discountText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
            }
            viewHolder.storePriceText.setText(String.valueOf(payInfo.getStorePrice()));
        } else if (localProduct != null){
            double dollarsPrice = Double.parseDouble(localProduct.getPrice());
            double discountPrice = Double.parseDouble(localProduct.getDiscountPrice());
            if (discountPrice > 0) {
                viewHolder.discountText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                viewHolder.discountText.getPaint().setFlags(0);
            }
            String showPriceText = localProduct.getSymbool();
            showPriceText = showPriceText + (discountPrice > 0 ? localProduct.getDiscountPrice() : localProduct.getPrice());
            viewHolder.storePriceText.setText(showPriceText);
            viewHolder.discountText.setText(localProduct.getSymbool() + dollarsPrice);
        }
        // The total includes the bonus, e.g. 100 base gems plus 20 extra shows "120".
        viewHolder.gemCountText.setText(String.valueOf(payInfo.getOriginGem() + payInfo.getExtraGem()));

        viewHolder.gemIcon.setImageResource(R.drawable.img_gem_c);

        // Hot or best cards move up 10dp. Other cards are set back to zero because the same view
        // may be bound more than once.
        if (payInfo.isBest() || payInfo.getIsHot()) {
            MarginUtil.setMargins(viewHolder.contentLayout,
                    0,
                    DensityUtil.dpToPx(-10),
                    0,
                    0);
        } else {
            MarginUtil.setMargins(viewHolder.contentLayout,
                    0,
                    0,
                    0,
                    0);
        }

        // Hot takes precedence: when hot, the best tag's visibility is left untouched. Turning off
        // outline clipping lets the tag draw outside the card.
        if (payInfo.getIsHot()) {
            viewHolder.cardView.setClipToOutline(false);
            viewHolder.hotTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hotTag.setVisibility(View.GONE);
            if (payInfo.isBest()) {
                viewHolder.cardView.setClipToOutline(false);
                viewHolder.bestTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bestTag.setVisibility(View.GONE);
            }
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

    }

    /**
     * Re-enables both buttons and hides the host's progress indicator when the host is a
     * BaseTwoPInviteActivity that is not destroyed; purchasing stays true.
     */
    public void onPurchaseFailed() {
        if (getDialog().isShowing() && getView() != null && !isViewUnavailable()) {
            binding.ivClose.setClickable(true);
            binding.tvBuy.setClickable(true);

            FragmentActivity activity = getActivity();
            if (ActivityUtil.isDestroyed(activity)) {
                return;
            }

            if (activity instanceof BaseTwoPInviteActivity) {
                ((BaseTwoPInviteActivity) activity).hideProgress();
            }
        }
    }

    /**
     * Must run before the view is created, because refreshViews reads the offer only from
     * onViewCreated.
     */
    public void initialize(LimitTimeProduct info) {
        LOG.debug("initialize(): limitTimeProductInfo = {}", info);
        this.limitTimeProduct = info;
    }

    /**
     * Shows a 3000 ms toast with the gem delta, re-enables the buttons, then dismisses before
     * notifying the listener. In the helper, that notification resets the whole offer.
     */
    public void onPurchaseSucceeded(int gemNumDelta) {
        if (getDialog().isShowing() && getView() != null && !isViewUnavailable()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseTwoPInviteActivity) {
                ((BaseTwoPInviteActivity) activity).showIconToast(R.drawable.img_gem_c,
                        ResourceUtil.getFormattedString(R.string.store_live_video_two_purchase_success, gemNumDelta),
                        3000);
            }

            binding.ivClose.setClickable(true);
            binding.tvBuy.setClickable(true);

            dismiss();
            if (listener != null) {
                listener.onPurchased();
            }
        }
    }

    public void purchase() {
        // Rapid repeated taps are ignored.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if (limitTimeProduct != null) {
            purchasing = true;
            // Buy is disabled before payment starts and close right after; the success and failure
            // handlers turn both back on.
            binding.tvBuy.setClickable(false);

            PayInfo payInfo = new PayInfo(limitTimeProduct, AppConstant.EnterSource.limit_discount.getTag());
            startPayment(payInfo);

            binding.ivClose.setClickable(false);
        }
    }

    /**
     * Logs the close to both analytics sinks and notifies the listener before dismissing, so the
     * helper can re-show its entry points while the timer runs.
     */
    public void close() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        AnalyticsUtil.getInstance().logEventWithParam("LIMIT_DISCOUNT_POPUP", "action", "close");
        DwhAnalyticUtil.getInstance().logEventWithParam("LIMIT_DISCOUNT_POPUP", "action", "close");
        if (listener != null) {
            listener.onClosed();
        }
        dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null binding means the view was never created; isRemoving covers a dialog that is being
     * torn down.
     */
    private boolean isViewUnavailable() {
        return binding == null || isRemoving();
    }

    /**
     * Called by the helper on each timer tick; empty text hides the whole countdown row.
     */
    public void setCountdownText(String text) {
        if (isViewUnavailable()) {
            return;
        }

        if (binding != null) {
            binding.tvCountdown.setText(text);
            binding.llCountdown.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public void startPayment(PayInfo payInfo) {
        AnalyticsUtil.getInstance().logEventWithParam("LIMIT_DISCOUNT_POPUP", "action", "purchase");
        DwhAnalyticUtil.getInstance().logEventWithParam("LIMIT_DISCOUNT_POPUP", "action", "purchase");

        // Every payment from this dialog is tagged with the first_pay store type.
        payInfo.setStoreType(AppConstant.StoreType.first_pay.name());

        BuyProductHelper.getInstance().buyProduct(getActivity(), true, payInfo, "COMBINE_EXTRA",
                new BuyProductHelper.Callback() {
                    @Override
                    public void onSuccess(PurchaseResult data) {
                        // Without a cached user, the purchase result is neither written back nor
                        // posted as an event, and the dialog is not updated.
                        if (currentUser == null) {
                            return;
                        }

                        int current = data.getMoney();
                        LOG.debug("purchase success current :{}, before:{}", current, currentUser.getMoney());
                        // The delta is the new balance minus the cached one, e.g. 150 − 30 = 120,
                        // which is the number shown in the toast.
                        int gemNumDelta = current - currentUser.getMoney();

                        currentUser.setMoney(current);
                        StorePurchaseSuccessMessageEvent event = new StorePurchaseSuccessMessageEvent();
                        event.setGemCount(current);
                        // The event is posted after the save finishes, whether it succeeds or
                        // fails, so subscribers always receive the new balance.
                        CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback<OldUser>() {
                                @Override
                                public void onFinished(OldUser o) {
                                    EventBus.getDefault().post(event);
                                }

                                @Override
                                public void onError(String errorMag) {
                                    EventBus.getDefault().post(event);
                                }
                            });

                        // The balance update and event above still happen when the view is gone;
                        // only the UI step is skipped.
                        if (isViewUnavailable()) {
                            return;
                        }
                        onPurchaseSucceeded(gemNumDelta);
                    }

                    @Override
                    public void onFailed(String tips) {
                        if (isViewUnavailable()) {
                            return;
                        }
                        onPurchaseFailed();
                    }
                });
    }

    /**
     * onPurchased follows a successful purchase and dismissal; onClosed follows the close tap.
     */
    public interface Listener {
        void onPurchased();

        void onClosed();
    }
}
