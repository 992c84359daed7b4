/*
 * Feeds a RecyclerView of store gem products and picks one of two row layouts per item: a
 * DailyCoinsProduct gets the daily-coins layout and holder, and every other product gets the
 * quick-recharge layout. The adapter watches the backpack view model's product-voucher map for the
 * given lifecycle owner, keeps the latest map, and redraws all rows whenever that map or the
 * product list changes. For a normal row it looks up a voucher by product id and hands it, with
 * the adapter's extra-gem flag, to the holder. Row and button taps go to the
 * OnProductItemClickListener given at construction, each wrapped in instrumentation enter and exit
 * calls.
 */
package com.quasaza.chacha.app.mvp.store.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.exts.TextViewKtxKt;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket;
import com.quasaza.chacha.app.mvp.limittimestore.IDiscoverLimitProduct;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class QuickRechargeAdapter extends RecyclerView.Adapter {
    /**
     * May be null; every click path checks for null before calling it, so a null listener makes
     * taps do nothing.
     */
    private OnProductItemClickListener listener;
    /**
     * Starts empty so getItemCount is 0 before setProducts is called; setProducts stores the
     * caller's list reference itself.
     */
    private List<StoreGemProduct> products = new ArrayList<>();
    /**
     * Null until the observer first delivers a map. Keys are product ids, matched against
     * getProductId() in onBindViewHolder.
     */
    private @Nullable
    Map<String, PrductVoucherTicket> ticketMap;
    /**
     * Copied into each ViewHolder right before its bind, so the value seen by a row is the one
     * current when that row was last bound.
     */
    private boolean showExtraGem = false;

    public boolean isShowExtraGem() {
        return showExtraGem;
    }

    /**
     * Only stores the flag and does not notify, so rows already on screen keep their old extra-gem
     * state until they are bound again, for example after setProducts or a voucher map update.
     */
    public void setShowExtraGem(boolean showExtraGem) {
        this.showExtraGem = showExtraGem;
    }

    /**
     * Registers with the owner at construction. Each delivered map replaces ticketMap and redraws
     * every row, so a map that arrives before setProducts simply redraws an empty list.
     */
    public QuickRechargeAdapter(OnProductItemClickListener listener, LifecycleOwner lifecycleOwner) {
        this.listener = listener;
        BackpackDataHelper.instance.getViewModel().getProductVoucherMap().observe(lifecycleOwner, new Observer<Map<String, PrductVoucherTicket>>() {
            @Override
            public void onChanged(Map<String, PrductVoucherTicket> map) {
                ticketMap = map;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * A null list is accepted: getItemCount then returns 0, so getItemViewType and
     * onBindViewHolder are never asked for a position in it.
     */
    public void setProducts(List<StoreGemProduct> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 2 marks DailyCoinsProduct rows and 1 marks all others. onCreateViewHolder treats
        // any value other than 2 as the quick-recharge layout, so the two methods must agree on
        // these numbers.
        StoreGemProduct product = products.get(position);
        if (product instanceof DailyCoinsProduct) {
            return 2;
        }
        return 1; // 原有的类型
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        StoreGemProduct product = products.get(position);
        // The branch is chosen by holder class, not product class. DailyCoinsViewHolder.bind casts
        // the product to DailyCoinsProduct, and that cast holds because getItemViewType returned 2
        // only for those products.
        if (holder instanceof DailyCoinsViewHolder) {
            ((DailyCoinsViewHolder) holder).bind(product, listener);
        } else if (holder instanceof ViewHolder) {
            // A missing map or a product id with no entry both give null, and bind then falls back
            // to the product's own price.
            PrductVoucherTicket voucherTicket = ticketMap != null ? ticketMap.get(product.getProductId()) : null;
            ((ViewHolder) holder).setShowExtraGem(showExtraGem);
            ((ViewHolder) holder).bind(product, voucherTicket, listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_daily_coins_layout, parent, false);
            return new DailyCoinsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_quick_recharge_layout, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Holds the views of one quick-recharge row. Because rows are recycled, bind rewrites the
     * label area, the gem count and the price area on every call.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView originalPriceText;
        public LinearLayout discountLayout;
        public ImageView limitIcon;
        public TextView discountText;
        public TextView priceText;
        public TextView extraGemText;
        public TextView gemText;
        public ImageView gemIcon;
        public TextView activityCountText;
        public TextView activityLabelText;
        public View activityContainer;
        TextView labelText;
        /**
         * Created the first time this holder binds a limit product and reused on later binds, so
         * the same instance is handed to the helper each time.
         */
        private IDiscoverLimitProduct.Listener limitListener;
        /**
         * Gates the limit listener: onTextChanged writes text only while this is true, and bind
         * clears it first, so once the holder shows another product any late text is ignored.
         */
        private boolean showLimitLabel = false;
        private boolean showExtraGem = false;// 是否显示额外增加的钻石

        public void setShowExtraGem(boolean showExtraGem) {
            this.showExtraGem = showExtraGem;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            originalPriceText = itemView.findViewById(R.id.tv_producet_original_price);
            discountLayout = itemView.findViewById(R.id.discount_layout);
            limitIcon = itemView.findViewById(R.id.iv_one_life_limit_time);
            discountText = itemView.findViewById(R.id.tv_producet_discount_off);
            priceText = itemView.findViewById(R.id.tv_producet_price);
            extraGemText = itemView.findViewById(R.id.tv_producet_extra_gem);
            gemText = itemView.findViewById(R.id.tv_producet_gem);
            gemIcon = itemView.findViewById(R.id.iv_producet_gem_icon);
            activityCountText = itemView.findViewById(R.id.tv_producet_activity_count);
            activityLabelText = itemView.findViewById(R.id.tv_producet_activity_label);
            activityContainer = itemView.findViewById(R.id.ll_super_weekend_activity_gem);
            labelText = itemView.findViewById(R.id.tv_producet_label);
        }

        /**
         * Fills three areas in turn: the label (activity label, else hot, best, constant one-life
         * or limit one-life), the gem icon and counts, then the price block. It registers a tap
         * listener that reports the product passed to this call.
         */
        public void bind(StoreGemProduct product, PrductVoucherTicket voucherTicket, OnProductItemClickListener listener) {
            if (product == null) {
                return;
            }
            // Rows are recycled, so the label, limit icon and activity container are hidden first
            // and only the matching branch shows them again.
            labelText.setVisibility(View.GONE);
            limitIcon.setVisibility(View.GONE);
            activityContainer.setVisibility(View.GONE);
            showLimitLabel = false;

            // An activity label takes priority over every other label; with an activity count of 5
            // the container shows "+5" next to the label text.
            if (!TextUtils.isEmpty(product.getActivityLabel())) {
                activityLabelText.setText(product.getActivityLabel());
                activityCountText.setText("+" + product.getActivityCount());
                activityContainer.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.GONE);
            } else {
                // Only the first matching flag wins, in this order: hot, best, constant one-life,
                // limit one-life. A product with none of them leaves the label hidden.
                if (product.getIsHot()) {
                    labelText.setText(R.string.Database_0545_0_6_0_0);
                    labelText.setVisibility(View.VISIBLE);
                } else if (product.isBest()) {
                    labelText.setText(R.string.Common_1002_Text);
                    labelText.setVisibility(View.VISIBLE);
                } else if (product.isConstantOneLife()) {
                    labelText.setText(ResourceUtil.getString(R.string.Database_0455_0_6_0_0));
                    labelText.setVisibility(View.VISIBLE);
                } else if (product.isLimitOneLife()) {
                    // The label is made visible without text here; its text arrives later through
                    // onTextChanged, and until then it keeps whatever text the recycled view
                    // already had.
                    limitIcon.setVisibility(View.VISIBLE);
                    labelText.setVisibility(View.VISIBLE);
                    showLimitLabel = true;
                    //加载一元限时秒杀label
                    if (limitListener == null) {
                        limitListener = new IDiscoverLimitProduct.Listener() {
                            @Override
                            public void onRefresh() {
                            }

                            @Override
                            public void onEnabledChanged(boolean mNeedRefresh) {
                            }

                            @Override
                            public void onTextChanged(String text) {
                                // Empty text is skipped so the label is not blanked, and text is
                                // dropped once this holder no longer shows a limit product.
                                if (TextUtils.isEmpty(text) || !showLimitLabel) {
                                    return;
                                }

                                if (labelText != null) {
                                    labelText.setText(text);
                                }
                            }
                        };
                    }
                    // The helper delivers label updates through this listener; adding it happens
                    // on every bind of a limit product, using the one cached instance.
                    OneLifeLimitProductHelper.getInstance().addListener(limitListener);
                }
            }

            ImageUtils.getInstance().loadImage(gemIcon, product.getIcon());
            gemText.setText(String.valueOf(product.getOriginGem()));
            // Extra gems show only when the count is non-zero and the flag is on; with 20 extra
            // gems and the flag set the text reads "+20", and otherwise the view is hidden.
            if (product.getExtraGem() == 0) {
                extraGemText.setVisibility(View.GONE);
            } else {
                if (showExtraGem) {
                    extraGemText.setText("+" + product.getExtraGem());
                    extraGemText.setVisibility(View.VISIBLE);
                } else {
                    extraGemText.setVisibility(View.GONE);
                }
            }
            // Price sources are checked in order: one-life product, then voucher, then plain store
            // price. A one-life product ignores any voucher found for its id.
            if (product.isOneLife()) {
                priceText.setText(String.valueOf(product.getStorePrice()));
                discountText.setText(product.getDiscount());
                TextViewKtxKt.setStrikeThrough(discountText, false);
                discountLayout.setVisibility(View.VISIBLE);
                originalPriceText.setVisibility(View.GONE);
            } else if (voucherTicket != null) {
                priceText.setText(ResourceUtil.getString(R.string.Database_0552_0_6_0_0) + " " + voucherTicket.getDiscountPrice());
                discountText.setText(voucherTicket.getOrderOverPrice());
                TextViewKtxKt.setStrikeThrough(discountText, true);
                originalPriceText.setVisibility(View.GONE);
                discountLayout.setVisibility(View.VISIBLE);
            } else {
                priceText.setText(String.valueOf(product.getStorePrice()));
                originalPriceText.setText(String.valueOf(product.getStorePrice()));
                discountText.setText(product.getDiscount());
                TextViewKtxKt.setStrikeThrough(discountText, false);
                // Without a discount string the plain original price is shown and the discount
                // layout is hidden; with one, the discount layout replaces it.
                if (TextUtils.isEmpty(product.getDiscount())) {
                    originalPriceText.setVisibility(View.VISIBLE);
                    discountLayout.setVisibility(View.GONE);
                } else {
                    originalPriceText.setVisibility(View.GONE);
                    discountLayout.setVisibility(View.VISIBLE);
                }
            }

            // 设置点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (listener != null) {
                        listener.onProductClick(product);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    // DailyCoins ViewHolder
    @NBSInstrumented
    public static class DailyCoinsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the views of one daily-coins row. Which listeners are set depends on whether the
         * product is bought and claimed today.
         */
        public DefaultBtnTextView actionButton;
        public TextView coinsText;
        public ImageView coinIcon;
        ImageView infoIcon;

        public DailyCoinsViewHolder(View itemView) {
            super(itemView);
            infoIcon = itemView.findViewById(R.id.daily_coins_info_icon);
            actionButton = itemView.findViewById(R.id.today_earn_btn);
            coinsText = itemView.findViewById(R.id.daily_coins_text);
            coinIcon = itemView.findViewById(R.id.daily_coins_icon);
        }

        /**
         * Has three states: bought and claimed today (dimmed, inert), bought but not yet claimed
         * (claim button), or not bought (price button plus info icon). The product is cast without
         * a check, so this must only receive DailyCoinsProduct items.
         */
        public void bind(StoreGemProduct product, OnProductItemClickListener listener) {
            if (product == null) {
                return;
            }
            DailyCoinsProduct coinProduct = (DailyCoinsProduct) product;
            // Reset to full opacity first because a recycled row may still carry the 0.3 dimming
            // from a claimed product.
            coinIcon.setAlpha(1.0f);
            coinsText.setAlpha(1.0f);
            //已购买
            if (coinProduct.isBuyed()) {
                //已领取
                if (coinProduct.isHasClaimedToday()) {
                    coinIcon.setAlpha(0.3f);
                    coinsText.setAlpha(0.3f);
                    // The row stops reacting to taps, and the button is made non-clickable below,
                    // so a claimed row sends no callbacks.
                    itemView.setOnClickListener(null);
                    //首次领取,显示首次送的图标
                    if (coinProduct.isFirstDay()) {
                        // On the first day the claimed row shows the regular icon with the
                        // first-day coin count; on later days it shows the bought icon with the
                        // daily count.
                        ImageUtils.getInstance().loadImage(coinIcon, coinProduct.getIcon());
                        coinsText.setText(String.valueOf(coinProduct.getFirstCoins()));
                    } else {
                        ImageUtils.getInstance().loadImage(coinIcon, coinProduct.getBuyedIcon());
                        coinsText.setText(String.valueOf(coinProduct.getDailyCoins()));
                    }
                    actionButton.setText("[right]");
                    // The placeholder token set just above is swapped for a 24 by 24 dp paid-gift
                    // icon, so the two strings must match exactly.
                    SpannableUtil.replaceTextWithIcon(actionButton, "[right]", R.drawable.ic_recommend_gift_paid, DensityUtil.dpToPx(24.0f), DensityUtil.dpToPx(24.0f));
                    actionButton.setBackgroundColor(ResourceUtil.getColor(R.color.color_C6C6C6));
                    actionButton.setClickable(false);
                } else {
                    //展示购买后的图标
                    ImageUtils.getInstance().loadImage(coinIcon, coinProduct.getBuyedIcon());
                    coinsText.setText(String.valueOf(coinProduct.getDailyCoins()));
                    // The button text is a formatted string with today's claimable coins as its
                    // only argument.
                    actionButton.setText(ResourceUtil.getFormattedString(R.string.Database_2377_C_6_0_2, Integer.valueOf(coinProduct.getTodayCoins())));
                    actionButton.setTextColor(ResourceUtil.getColor(R.color.color_8C16C4));
                    actionButton.setBackground(ResourceUtil.getDrawable(R.drawable.backgroud_mycoins_balance));
                    actionButton.setClickable(true);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            if (listener != null) {
                                listener.onDailyCoinsClick(coinProduct);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    // Both the row and the button route to onDailyCoinsClick, so either tap asks
                    // to claim today's coins.
                    actionButton.setOnClickListener(v -> onDailyCoinsClick(listener, coinProduct, v));
                }
            }
            //未购买，展示固定数量
            else {
                ImageUtils.getInstance().loadImage(coinIcon, coinProduct.getIcon());
                // The second number is derived from the totals: with 300 total coins and 60
                // first-day coins the text reads "60+240".
                int daily = coinProduct.getTotalCoins() - coinProduct.getFirstCoins();
                coinsText.setText(coinProduct.getFirstCoins() + "+" + daily);
                // Monthly products and other daily-coins products use different button strings,
                // each formatted with the store price.
                if (coinProduct.isMonthlyCoins()) {
                    actionButton.setText(ResourceUtil.getFormattedString(R.string.Database_0638_0_0_0_0, coinProduct.getStorePrice()));
                } else {
                    actionButton.setText(ResourceUtil.getFormattedString(R.string.Database_0639_0_0_0_0, coinProduct.getStorePrice()));
                }
                actionButton.setClickable(true);
                actionButton.setOnClickListener(v -> onDailyCoinsBuyClick(listener, coinProduct, v));
                // In the unbought state a row tap reports onDailyCoinsBuyClick, the same callback
                // as the buy button, and the info icon reports onDailyCoinsInfoClick.
                itemView.setOnClickListener(v -> onDailyCoinsItemClick(listener, coinProduct, v));
                infoIcon.setOnClickListener(v -> onDailyCoinsInfoClick(listener, coinProduct, v));
            }
        }

        /**
         * These static helpers get the listener and product as arguments, so the lambdas above
         * hold no reference to the holder itself.
         */
        private static void onDailyCoinsClick(OnProductItemClickListener listener, DailyCoinsProduct coinProduct, View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (listener != null) {
                listener.onDailyCoinsClick(coinProduct);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        private static void onDailyCoinsBuyClick(OnProductItemClickListener listener, DailyCoinsProduct coinProduct, View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (listener != null) {
                listener.onDailyCoinsBuyClick(coinProduct);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * Reports onDailyCoinsBuyClick, so a row tap and a buy-button tap reach the listener the
         * same way.
         */
        private static void onDailyCoinsItemClick(OnProductItemClickListener listener, DailyCoinsProduct coinProduct, View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (listener != null) {
                listener.onDailyCoinsBuyClick(coinProduct);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        private static void onDailyCoinsInfoClick(OnProductItemClickListener listener, DailyCoinsProduct coinProduct, View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (listener != null) {
                listener.onDailyCoinsInfoClick(coinProduct);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

    }

    /**
     * Callbacks for taps on both row types. Quick-recharge rows use only onProductClick;
     * daily-coins rows use the other three, depending on their bought and claimed state.
     */
    public interface OnProductItemClickListener {
        void onProductClick(StoreGemProduct product);

        void onDailyCoinsClick(DailyCoinsProduct dailyCoinsProduct);

        void onDailyCoinsBuyClick(DailyCoinsProduct dailyCoinsProduct);

        void onDailyCoinsInfoClick(DailyCoinsProduct dailyCoinsProduct);
    }
}
