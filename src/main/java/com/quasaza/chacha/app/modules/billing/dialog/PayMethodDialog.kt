/*
 * A dialog that shows a gem product's count and price, and either a voucher's discounted price or
 * a free label. Through `Listener` it reports whether the user tapped pay. `paid` is reset to
 * false each time the view is created and becomes true only from the pay button. `onDismiss` then
 * passes `paid` on, so any other dismissal, such as touching outside, reports false. `product` and
 * `listener` are lateinit and must be set before the view is bound and dismissed.
 */
package com.quasaza.chacha.app.modules.billing.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.product.StoreGemProduct
import com.quasaza.chacha.app.exts.clickWithDebounce
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogPayMethodLayoutBinding

class PayMethodDialog : BaseDialog() {
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    private lateinit var product: StoreGemProduct
    private var voucherTicket: PrductVoucherTicket? = null
    private var paid: Boolean = false
    private lateinit var listener: Listener
    private lateinit var binding: DialogPayMethodLayoutBinding

    override fun getLayoutRes(): Int = R.layout.dialog_pay_method_layout

    @StyleRes
    override fun getThemeRes(): Int = R.style.BasicDialog

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, so the listener gets exactly the value of `paid` at that
        // moment.
        listener.onResult(paid)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paid = false
        setCanceledOnTouchOutside(true)
        binding = DialogPayMethodLayoutBinding.bind(view)
        bindData()
    }

    private fun bindData() {
        binding.optionOne.text = "${product.gemcount}"
        binding.optionTwo.text = product.storePrice
        // When there is no voucher, or its `disPrice` is null, the free-label string resource is
        // shown instead.
        binding.optionFive.text = voucherTicket?.disPrice ?: getString(R.string.store_gem_external_free)
        // With a voucher the discounted SKU price is shown, even when it is missing
        binding.optionFour.text = if (voucherTicket != null) voucherTicket?.discountSku?.price else product.storePrice
        binding.tvPayNow.clickWithDebounce {
            // `paid` is set before `dismiss()` so that `onDismiss` reports true for this path.
            paid = true
            dismiss()
        }
    }

    /**
     * Called from `onDestroyView` so cached views are not kept past the layout they belong to.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    interface Listener {
        fun onResult(result: Boolean)
    }
}
