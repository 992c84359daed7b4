/*
 * Shows purchase products as selectable rows, with at most one product marked as chosen at a time.
 * submitProducts replaces the list, takes the first product flagged isDefault as the selection and
 * redraws every row. Each row then compares its product by identity with that selection to pick
 * its selected look. Tapping a row makes its product the selection, redraws all rows and passes
 * the product to the Listener. The isVip flag, fixed at construction, switches backgrounds and
 * images between two styles.
 */
package com.quasaza.chacha.app.mvp.hollaplus

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.product.PrimeProduct
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.databinding.ItemHayPlusProductBinding

@SuppressLint("NotifyDataSetChanged")
class HayPlusProductAdapter(private val isVip: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Display order matches adapter positions. The whole list is replaced by submitProducts.
     */
    private val products = mutableListOf<PrimeProduct>()
    /**
     * bind compares this with ===, so a row is highlighted only when it holds this exact object.
     */
    private var selectedProduct: PrimeProduct? = null
    private var listener: Listener? = null

    interface Listener {
        fun onProductSelected(selectProduct: PrimeProduct)
    }

    /**
     * Null input leaves the list empty. If no product is flagged isDefault, the earlier selection
     * stays as it was. Example: [A, B(default), C(default)] selects B, because the loop stops at
     * the first match.
     */
    fun submitProducts(purchaseProducts: List<PrimeProduct>?) {
        products.clear()
        purchaseProducts?.let {
            products.addAll(it)
        }

        for (product in products) {
            if (product.isDefault) {
                this.selectedProduct = product
                break
            }
        }
        notifyDataSetChanged()
    }

    /**
     * No redraw happens here, so the new selection shows only when rows are next bound.
     */
    fun setSelectedProduct(product: PrimeProduct?) {
        selectedProduct = product
    }

    fun getSelectedProduct(): PrimeProduct? {
        return selectedProduct
    }

    fun getProducts(): List<PrimeProduct> {
        return products
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHayPlusProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    fun isVip(): Boolean {
        return isVip
    }

    /**
     * The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        holder.bind(products[position], position)
    }

    inner class ViewHolder(private val binding: ItemHayPlusProductBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are reused, so each branch below sets selected state, images, visibility and
         * text explicitly. Otherwise a row would keep values from the product it showed before.
         */
        fun bind(product: PrimeProduct, position: Int) {
            binding?.let {
                it.layoutProduct.setBackgroundResource(if (isVip()) 2131232567 else 2131232568)
                it.ivGrossPrice.setImageResource(
                    if (isVip()) R.drawable.icon_svip_gross_price else R.drawable.icon_plus_gross_price
                )
                if (product === selectedProduct) {
                    it.layoutProduct.isSelected = true
                    it.ivSelect.setImageResource(
                        if (isVip()) 2131231955 else 2131231958
                    )

                    it.tvDiscount.isSelected = true
                } else {
                    it.layoutProduct.isSelected = false
                    it.ivSelect.setImageResource(R.drawable.icon_plus_item_unselected)
                    it.tvDiscount.isSelected = false
                }

                it.tvPeriod.text = "${product.period}"

                // The first matching flag picks the unit. If none of the four flags is set, the
                // unit text is empty.
                var minutes = ""
                when {
                    product.isMinutesProduct -> {
                        minutes = ResourceUtil.getString(R.string.minutes)
                    }

                    product.isDayProduct -> {
                        minutes = ResourceUtil.getString(R.string.day_str)
                    }

                    product.isWeeklyProduct -> {
                        minutes = ResourceUtil.getString(R.string.week_str)
                    }

                    product.isMonthProduct -> {
                        minutes = ResourceUtil.getString(R.string.month_str)
                    }
                }
                it.tvUnit.text = minutes

                // The discounted price is shown only when firstDiscount is positive and the
                // discount price is non-empty. Example: firstDiscount 0 shows storePrice and hides
                // both discount views.
                if (product.firstDiscount > 0 && !TextUtils.isEmpty(product.subscriptionDiscountPrice)) {
                    it.tvPrice.text = product.subscriptionDiscountPrice
                    it.tvDiscount.visibility = View.VISIBLE
                    it.viewDiscount.visibility = View.VISIBLE
                    it.tvDiscount.text = product.discount
                } else {
                    it.tvDiscount.visibility = View.GONE
                    it.viewDiscount.visibility = View.GONE
                    it.tvPrice.text = product.storePrice
                }

                // Setting the selection and redrawing every row clears the highlight on the
                // previously chosen row before the listener hears of the new choice.
                it.root.setOnClickListener { view ->
                    selectedProduct = products[position]
                    notifyDataSetChanged()
                    listener?.onProductSelected(product)
                }
            } ?: run {
                return
            }
        }

    }
}
