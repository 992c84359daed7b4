/*
 * Shows a dialog that cannot be closed with the back key, lists product voucher tickets, and
 * starts a purchase when one is tapped. When the view is created, it binds the layout, sizes the
 * header, fills the list and the texts, then closes at once if there are no tickets. A tap on a
 * valid ticket looks up its product and buys it with the festival check. Any other tap, or a
 * failed lookup, queries store details for the ticket's discounted product and buys that instead.
 * Each purchase result and query error notifies the activity and then dismisses the dialog.
 */
package com.quasaza.chacha.app.modules.backpack.ui.dialog

import android.os.Bundle
import android.view.View
import com.quasaza.chacha.R
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.data.PurchaseResult
import com.quasaza.chacha.app.exts.setSingleClickListener
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket
import com.quasaza.chacha.app.modules.backpack.data.TicketState
import com.quasaza.chacha.app.modules.backpack.data.TicketType
import com.quasaza.chacha.app.modules.backpack.ui.adapter.PrductVoucherAdapter
import com.quasaza.chacha.app.modules.billing.AllProductsHelper
import com.quasaza.chacha.app.modules.billing.BuyProductHelper
import com.quasaza.chacha.app.modules.billing.PurchaseHelper
import com.quasaza.chacha.app.modules.billing.data.PayInfo
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper
import com.quasaza.chacha.app.modules.billing.data.ProductInfo
import com.quasaza.chacha.app.data.BasicProduct
import com.quasaza.chacha.app.util.DensityUtil
import com.quasaza.chacha.app.util.MarginUtil
import com.quasaza.chacha.app.util.WindowUtil
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogNewProductVouchersLayoutBinding
import org.slf4j.LoggerFactory

/**
 * The ticket list feeds both the adapter and the click lookup; the empty default makes the dialog
 * close as soon as its view exists.
 */
class NewVouchersDialog(private val tickets: List<PrductVoucherTicket> = emptyList()) :
    BaseDialog() {

    private val logger = LoggerFactory.getLogger("NewVouchersDialog")
    private lateinit var binding: DialogNewProductVouchersLayoutBinding

    override fun getLayoutRes() = R.layout.dialog_new_product_vouchers_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With back presses off, the only ways out are the icon click and the purchase or query
        // callbacks.
        setBackPressable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)

        // Views are set up first, so the lateinit binding is assigned even when the dialog closes
        // straight away.
        if (tickets.isEmpty()) {
            dismissInternal()
        }
    }

    private fun initViews(view: View) {
        logger.debug("initViews tickets = {}", tickets)

        binding = DialogNewProductVouchersLayoutBinding.bind(view)
        binding.iconImage.setSingleClickListener { dismiss() }

        // header keeps a 981:543 aspect ratio
        val screenW = WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(2131165395) * 2
        // Integer math truncates: a 1000 px width gives 1000 * 543 / 981 = 553, not 553.5.
        val screenH = screenW * 543 / 981
        MarginUtil.setSize(binding.closeImage, screenW, screenH)
        // The description sits 19% of the header height down: for 553 that is 105.07, truncated to
        // 105.
        val marginV = (screenH * 0.19).toInt()
        MarginUtil.setMargin(binding.descriptionText, 0, marginV, 0, 0)

        val adapter = PrductVoucherAdapter(tickets, this)
        adapter.setOnItemClickListener { _, _, position, _ ->
            onVoucherClick(tickets[position])
        }
        binding.recyclerView.adapter = adapter

        // If the map is null, has no entry, or has blank fields, the texts from the layout stay in
        // place.
        val des = BackpackDataHelper.instance.desMap?.get(TicketType.ProductVoucher)
        if (des != null) {
            if (des.title.isNotBlank()) {
                binding.titleText.text = des.title
            }
            if (des.content.isNotBlank()) {
                binding.descriptionText.text = des.content
            }
        }
    }

    private fun onVoucherClick(ticket: PrductVoucherTicket) {
        // Valid tickets buy the looked-up product with the festival check. A lookup error, a
        // missing product and any other status fall back to the store query path.
        if (ticket.status == TicketState.Validate) {
            // This is called before the asynchronous lookup, and each later path ends in
            // notifyActivityDismiss.
            notifyActivityHidden()
            AllProductsHelper.getInstance().getProductInfo(ticket.productId, object : BaseGetObjectCallback<ProductInfo?>{
                override fun onFetched(t: ProductInfo?) {
                    t?.let {
                        buyProduct(it, true)
                    } ?: retrieveSkuAndBuy(ticket)
                }

                override fun onError(reason: String?) {
                    logger.error("getProduct onError : reason = {}", reason)
                    retrieveSkuAndBuy(ticket)
                }
            })
        } else {
            logger.debug("onProductVoucherClick invalidate click:{}", ticket)
            retrieveSkuAndBuy(ticket)
        }
    }

    private fun retrieveSkuAndBuy(ticket: PrductVoucherTicket) {
        PurchaseHelper.getInstance()
            .queryProductDetails(false, object : BaseGetObjectCallback<List<ProductDetailsWrapper>?> {
                override fun onFetched(productDetailsWrapperList: List<ProductDetailsWrapper>?) {
                    // A null list returns without dismissing or notifying, so the dialog stays
                    // open.
                    productDetailsWrapperList ?: return
                    if (productDetailsWrapperList.isEmpty()) {
                        logger.error("launchGoogleBuy -> queryDetails :empty list")
                        notifyActivityDismiss()
                        dismiss()
                        return
                    }
                    // Only the first wrapper is used, paired with the ticket's discounted id and
                    // dollar price, and the festival check is off.
                    buyProduct(
                        BasicProduct(ticket.disProductId, ticket.dollarPrice, productDetailsWrapperList[0]),
                        false
                    )
                }

                override fun onError(reason: String) {
                    logger.error("launchGoogleBuy -> queryDetails :error$reason")
                    notifyActivityDismiss()
                    dismiss()
                }
            }, ticket.disProductId)
    }

    private fun buyProduct(productInfo: ProductInfo, checkFestival: Boolean) {
        // The source tag marks the purchase as coming from this voucher popup.
        val payInfo = PayInfo(productInfo, "voucher_popup")
        BuyProductHelper.getInstance().buyProduct(activity, checkFestival, payInfo, "COMBINE_EXTRA",
            object : BuyProductHelper.Callback {
                override fun onSuccess(result: PurchaseResult?) {
                    logger.debug("onProductVoucherUse onSuccess")
                    notifyActivityDismiss()
                    dismiss()
                }

                override fun onFailed(reason: String?) {
                    logger.error("onProductVoucherUse onFailed : reason = {}", reason)
                    // A failure closes the dialog the same way a success does, so the user is not
                    // offered a retry here.
                    notifyActivityDismiss()
                    dismiss()
                }
            })
    }
}
