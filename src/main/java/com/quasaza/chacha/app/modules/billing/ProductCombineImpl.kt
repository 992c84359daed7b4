/*
 * Defines the operations that the class loaded by ProductCombineHelper must provide. Because the
 * helper creates that class with newInstance and casts the result, the class needs a constructor
 * that takes no arguments and must implement this interface.
 */
package com.quasaza.chacha.app.modules.billing

import android.app.Activity
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.BaseSetObjectCallback
import com.quasaza.chacha.app.data.PurchaseResult
import com.quasaza.chacha.app.data.response.AllProductsResponse
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket
import com.quasaza.chacha.app.modules.billing.data.PayInfo

interface ProductCombineImpl {
    fun pay(activity: Activity?, payInfo: PayInfo, callback: BaseSetObjectCallback<PurchaseResult>)

    /**
     * extraJson may be null, and a String must still be returned.
     */
    fun getPriceFromExtra(extraJson: String?): String

    /**
     * On fallback, the helper passes allProductsResponse to the callback unchanged, so it reaches
     * an implementation as the starting value.
     */
    fun fetchAllProducts(productIdList: List<String>, allProductsResponse: AllProductsResponse, loadSkuSuccess: Boolean,
                         callback: BaseGetObjectCallback<AllProductsResponse>)

    fun fetchProductVouchers(productIdList: Set<String>, productVouchers: List<PrductVoucherTicket>,
                             callback: BaseGetObjectCallback<List<PrductVoucherTicket>>)
}
