/*
 * Loads the current user's backpack list from the API and sorts its ticket entries by type. Call
 * coupons go straight to the shared view model. Product vouchers first go through PurchaseHelper
 * to attach SKU details and a discount price. initlize must run first to set currentUser, because
 * refresh does nothing without one. onLogout clears the user and resets the view model, and an
 * identity check on currentUser drops any response that arrives after the user has changed.
 */
package com.quasaza.chacha.app.modules.backpack.data

import com.android.billingclient.api.SkuDetails
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.request.BaseRequest
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.modules.backpack.viewmodel.BackpackViewModel
import com.quasaza.chacha.app.modules.billing.PurchaseHelper
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.quasaza.chacha.app.util.StringUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object BackpackDataHelper {
    private val logger: Logger = LoggerFactory.getLogger("BackpackDataHelper")

    /**
     * Created once when the object is first used and shared by every caller; all results are
     * delivered through it.
     */
    val viewmodel = BackpackViewModel(CCApplication.j())
    var currentUser: OldUser? = null

    /**
     * Stays null until the first successful response, then is replaced on each one (with null if
     * the response has none).
     */
    var desMap: Map<TicketType, BackpackListResponse.Des>? = null

    /**
     * With an empty list it reports straight away and skips the billing query. On error the
     * vouchers are still reported, with their SKU fields unchanged. The ids go into a set, so
     * vouchers sharing ids are queried once: vouchers (a, b) and (a, c) give the ids {a, b, c}.
     */
    private fun fetchPriceInfo(list: List<PrductVoucherTicket>) {
        if (list.isEmpty()) {
            onProductVoucherLoaded(list)
            return
        }

        val productIdList = mutableSetOf<String>()

        for (ticket in list) {
            productIdList.add(ticket.productId)
            productIdList.add(ticket.disProductId)
        }

        PurchaseHelper.G().b(false, object : BaseGetObjectCallback<List<SkuDetails>> {
            override fun onError(errorMessage: String?) {
                onProductVoucherLoaded(list)
            }

            override fun onFetched(skuDetailsList: List<SkuDetails>?) {
                val skuDetailMap = HashMap<String, SkuDetails>()
                skuDetailsList?.forEach {
                    skuDetailMap[it.c()] = it
                }

                list.forEach {
                    it.orginSku = skuDetailMap[it.productId]
                    it.discountSku = skuDetailMap[it.disProductId]
                    // disPrice is set only when both SKUs were found; otherwise it keeps the value
                    // it had.
                    if (it.orginSku != null && it.discountSku != null) {
                        it.disPrice = StringUtil.h(it.orginSku!!.b(), it.discountSku!!.b())
                    }
                }

                onProductVoucherLoaded(list)
            }

        }, *productIdList.toTypedArray())
    }

    private fun onCallCouponLoaded(list: List<CallCouponTicket>) {
        viewmodel.v(list)
    }

    private fun  onProductVoucherLoaded(list: List<PrductVoucherTicket>) {
        viewmodel.w(list)
    }

    private fun parseTicketResponses(list: List<TicketResponse>?) {
        val productVoucherList = mutableListOf<PrductVoucherTicket>()
        val callCouponList = mutableListOf<CallCouponTicket>()
        list?.forEach {
            // Entries with a null type are skipped, and types other than these two are ignored.
            when (it.type ?: return@forEach) {
                TicketType.PrductVoucher -> {
                    productVoucherList.add(PrductVoucherTicket(it))
                }

                TicketType.CallCoupoun -> {
                    callCouponList.add(CallCouponTicket(it))
                }
                else -> {
                }
            }
        }

        // Coupons are delivered at once, while vouchers arrive later through the asynchronous
        // price lookup. A null input still delivers two empty lists.
        onCallCouponLoaded(callCouponList)

        fetchPriceInfo(productVoucherList)
    }

    private fun refresh() {
        if (currentUser == null) {
            return
        }

        // Captured so that the callback can compare it by reference with currentUser when the
        // response arrives.
        val user = currentUser
        val request = BaseRequest()
        request.token = currentUser?.token
        ApiEndpointClient.getApiService().getBackpackList(request)
                .enqueue(object : Callback<HttpResponse<BackpackListResponse>> {

                    override fun onFailure(call: Call<HttpResponse<BackpackListResponse>>, t: Throwable) {
                        // A failure is only logged; the view model and desMap keep their previous
                        // state.
                        logger.error("getBackpackList faill", t)
                    }

                    override fun onResponse(call: Call<HttpResponse<BackpackListResponse>>, response: Response<HttpResponse<BackpackListResponse>>) {
                        // Ignored when the user has logged out or changed since the request was sent.
                        if (currentUser !== user) {
                            return
                        }
                        if (HttpRequestUtil.isSuccessful(response)) {
                            val data = response.body()?.data
                            val responseList = data?.ticketResponses
                            parseTicketResponses(responseList)
                            // This is assigned after parsing, so during the view model calls made
                            // from parseTicketResponses it still holds the previous response's
                            // value.
                            desMap = response.body()?.data?.desMap
                        }
                    }

                })

    }

    private fun reset() {
        viewmodel.z()
    }

    fun initlize(user: OldUser) {
        currentUser = user

        refresh()
    }

    /**
     * The type argument is ignored; the full list is always reloaded.
     */
    fun refresh(type: TicketType?) {
        refresh()
    }

    fun onLogout() {
        // Clearing the user also makes any pending response be discarded.
        currentUser = null
        reset()
    }
}
