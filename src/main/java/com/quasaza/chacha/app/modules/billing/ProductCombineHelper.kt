/*
 * Routes each billing operation either to an implementation of ProductCombineImpl, loaded by class
 * name and created anew on every call with newInstance, or to the Google path through
 * PurchaseHelper and ProductDetailsWrapper. Every method wraps the load, the cast and the delegate
 * call in one try, so an exception from any of those steps selects the fallback. For the two fetch
 * methods the fallback hands the caller's own input straight back to the callback, so the caller
 * always gets a result. The only shared state is the companion-level purchase callback, which pay
 * stores only once the instance has been created and cast.
 */
package com.quasaza.chacha.app.modules.billing

import android.app.Activity
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.BaseSetObjectCallback
import com.quasaza.chacha.app.data.PurchaseResult
import com.quasaza.chacha.app.data.response.AllProductsResponse
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket
import com.quasaza.chacha.app.modules.billing.data.PayInfo
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper
import com.quasaza.chacha.app.modules.billing.data.ProductInfo
import kotlin.jvm.JvmStatic

class ProductCombineHelper {

    companion object {

        /**
         * Companion-level, so one slot is shared by every caller; each delegated purchase replaces
         * the previous callback.
         */
        private var purchaseCallback: BaseSetObjectCallback<PurchaseResult>? = null;

        // The HMS implementation is loaded by reflection; if it is missing, Google billing is used instead.
        @JvmStatic
        fun pay(activity: Activity?, payInfo: PayInfo, buyType: String, callback: BaseSetObjectCallback<PurchaseResult>) {
            // This branch never tries reflection, even when the extra class exists.
            if (buyType == "GOOGLE_ONLY") {
                PurchaseHelper.getInstance().buyProduct(activity, payInfo, callback)
            } else if (buyType == "EXTRA_ONLY") {
                // This branch has no Google fallback: if loading, the cast or the delegate call
                // throws, nothing further runs here and this method never calls the callback.
                try {
                    val clazz = Class.forName("com.quasaza.chacha.app.modules.hms.pay.HmsPayHelper")
                    val instance = clazz.newInstance() as ProductCombineImpl
                    // Runs before instance.pay, so the callback is already stored when the
                    // delegate starts.
                    setPurchaseCallback(callback)
                    instance.pay(activity, payInfo, callback)
                } catch (e: Exception) {

                }
            } else {
                // Any buyType other than the two exact strings, including an empty one, takes this
                // path.
                try {
                    val clazz = Class.forName("com.quasaza.chacha.app.modules.hms.pay.HmsPayHelper")
                    val instance = clazz.newInstance() as ProductCombineImpl
                    setPurchaseCallback(callback)
                    instance.pay(activity, payInfo, callback)
                } catch (e: Exception) {
                    // Reached when the class cannot be loaded or cast, and also when instance.pay
                    // itself throws after it has started.
                    PurchaseHelper.getInstance().buyProduct(activity, payInfo, callback)
                }
            }
        }

        @JvmStatic
        fun isHmsAvailable(): Boolean {
            return try {
                Class.forName("com.quasaza.chacha.app.modules.hms.pay.HmsPayHelper")
                true
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun getProductPrice(productInfo: ProductInfo): String {
            try {
                val clazz = Class.forName("com.quasaza.chacha.app.modules.hms.pay.HmsPayHelper")
                val instance = clazz.newInstance() as ProductCombineImpl
                // The delegate reads the price from productInfo.extraJson alone; productDetails is
                // not used on this path.
                return instance.getPriceFromExtra(productInfo.extraJson)
            } catch (e: Exception) {
                // Returns "--" when productInfo.productDetails is null.
                return ProductDetailsWrapper.getWrapperPrice(productInfo.productDetails)
            }
        }

        @JvmStatic
        fun fetchAllProducts(productIdList: List<String>, allProductsResponse: AllProductsResponse,
                             loadSkuSuccess: Boolean, callback: BaseGetObjectCallback<AllProductsResponse>) {
            try {
                val clazz = Class.forName("com.quasaza.chacha.app.modules.hms.pay.HmsPayHelper")
                val instance = clazz.newInstance() as ProductCombineImpl
                instance.fetchAllProducts(productIdList, allProductsResponse, loadSkuSuccess, callback)
            } catch (e: Exception) {
                // The callback runs synchronously with the response unchanged, and loadSkuSuccess
                // is ignored.
                callback.onFetched(allProductsResponse)
            }
        }

        @JvmStatic
        fun fetchProductVouchers(productIdList: Set<String>, productVouchers: List<PrductVoucherTicket>,
                                 callback: BaseGetObjectCallback<List<PrductVoucherTicket>>) {
            try {
                val clazz = Class.forName("com.quasaza.chacha.app.modules.hms.pay.HmsPayHelper")
                val instance = clazz.newInstance() as ProductCombineImpl
                instance.fetchProductVouchers(productIdList, productVouchers, callback)
            } catch (e: Exception) {
                // The callback runs synchronously with the caller's voucher list as given.
                callback.onFetched(productVouchers)
            }
        }

        fun setPurchaseCallback(callback: BaseSetObjectCallback<PurchaseResult>?) {
            this.purchaseCallback = callback
        }
    }
}
