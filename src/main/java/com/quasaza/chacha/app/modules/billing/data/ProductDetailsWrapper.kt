/*
 * Turns Play Billing ProductDetails into display strings: the product id, the formatted price, the
 * currency code and a subscription introductory price. The instance properties delegate to the
 * companion functions, which callers that hold a raw ProductDetails can also use directly. When
 * data is missing, price and currency fall back to "--", while the id and discount fall back to
 * "". Subscriptions are read only from their first offer. When that offer has several pricing
 * phases, the first phase is treated as the discount and the last as the regular price.
 */
package com.quasaza.chacha.app.modules.billing.data

import com.android.billingclient.api.ProductDetails
import kotlin.jvm.JvmStatic

class ProductDetailsWrapper {
    var productDetails: ProductDetails? = null

    val productId: String
        get() {
            // A missing details object and a missing id both yield "".
            if (productDetails == null || productDetails?.productId == null) {
                return ""
            }
            return productDetails?.productId!!
        }

    val price: String
        get() {
            return getWrapperPrice(productDetails)
        }

    val priceCurrencyCode: String
        get() {
            return getWrapperPriceCurrencyCode(productDetails)
        }

    companion object {
        @JvmStatic
        fun getWrapperPrice(detailsWrapper: ProductDetailsWrapper?): String {
            // A null wrapper gives "--", the same result as a wrapper whose productDetails is
            // null.
            return if (detailsWrapper == null) "--" else getWrapperPrice(detailsWrapper.productDetails)
        }

        @JvmStatic
        fun getSubscriptionDiscountPrice(details: ProductDetails?): String {
            // One-time products have no subscription offers, so they always get "".
            if (details == null || details.subscriptionOfferDetails == null) {
                return ""
            }
            // Counts the phases of the first offer; a null anywhere in the chain counts as 0.
            val pricingPhaseSize = details.subscriptionOfferDetails!![0]?.pricingPhases?.pricingPhaseList?.size ?: 0
            // Example: phases [0.99 intro, 4.99 regular] give size 2 and return "0.99"; a single
            // phase returns "".
            return if (pricingPhaseSize > 1) {
                details.subscriptionOfferDetails!![0]?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: return ""
            } else {
                ""
            }
        }

        @JvmStatic
        fun getWrapperPriceCurrencyCode(details: ProductDetails?): String {
            var price = "--"
            if (details != null) {
                // One-time details are checked before subscription offers here, the reverse of the
                // order in getWrapperPrice.
                if (details.oneTimePurchaseOfferDetails != null) {
                    price = details.oneTimePurchaseOfferDetails!!.priceCurrencyCode
                } else if (details.subscriptionOfferDetails != null) {
                    // Takes the currency of the first phase; a null in the chain returns "--".
                    price = details.subscriptionOfferDetails!![0]?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode ?: return price
                }
            }
            return price
        }

        @JvmStatic
        fun getWrapperPrice(details: ProductDetails?): String {
            var price = "--"
            if (details != null) {
                // Subscription offers take priority over one-time details.
                if (details.subscriptionOfferDetails != null) {
                    val pricingPhaseSize = details.subscriptionOfferDetails!![0]?.pricingPhases?.pricingPhaseList?.size ?: 0
                    price = if (pricingPhaseSize > 1) {
                        // Example: with three phases, index 2 is read, so the last phase is shown
                        // as the price.
                        details.subscriptionOfferDetails!![0]?.pricingPhases?.pricingPhaseList?.get(pricingPhaseSize - 1)?.formattedPrice ?: return price
                    } else {
                        details.subscriptionOfferDetails!![0]?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: return price
                    }
                } else if (details.oneTimePurchaseOfferDetails != null) {
                    // Uses the one-time offer's formatted price as given.
                    price = details.oneTimePurchaseOfferDetails!!.formattedPrice!!
                }
            }
            return price
        }
    }
}
