/*
 * Loads the signed-in user's backpack tickets from the API, converts each raw entry into a typed
 * ticket, and sends each category to BackpackViewModel, except gift coupons, which go to
 * GiftCouponModel. onUserLogin stores the user and loads every category, refresh reloads one or
 * all, and onUserLogout drops the user and empties both stores. Product vouchers take a longer
 * asynchronous path: product details are looked up and a price difference is computed, combine
 * extras are fetched, and only then are the vouchers dispatched, whether those lookups succeed or
 * fail. Responses that arrive after the user changed are discarded.
 */
package com.quasaza.chacha.app.modules.backpack

import android.app.Activity
import androidx.lifecycle.LiveData
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.modules.backpack.data.AvatarAndBubbleTicket
import com.quasaza.chacha.app.modules.backpack.data.BackpackListResponse
import com.quasaza.chacha.app.modules.backpack.data.BackpackReq
import com.quasaza.chacha.app.modules.backpack.data.BaseTicket
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket
import com.quasaza.chacha.app.modules.backpack.data.GiftCouponTicket
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket
import com.quasaza.chacha.app.modules.backpack.data.PrimeTrialTicket
import com.quasaza.chacha.app.modules.backpack.data.TicketResponse
import com.quasaza.chacha.app.modules.backpack.data.TicketType
import com.quasaza.chacha.app.modules.backpack.data.UnlimitedMatchTicket
import com.quasaza.chacha.app.modules.backpack.viewmodel.BackpackViewModel
import com.quasaza.chacha.app.modules.billing.ProductCombineHelper
import com.quasaza.chacha.app.modules.billing.PurchaseHelper
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper
import com.quasaza.chacha.app.mvp.sendGift.model.table.GiftCouponModel
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.quasaza.chacha.app.util.StringUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A process-wide singleton, so the user, the descriptions and the view model are shared by every
 * caller.
 */
object BackpackDataHelper {

    /** This object; the name Java and Kotlin callers reach it by. */
    @JvmField
    val instance: BackpackDataHelper = this

    private val logger: Logger = LoggerFactory.getLogger("BackpackDataHelper")
    // Ticket descriptions from the last backpack list response
    var desMap: Map<TicketType, BackpackListResponse.Des>? = null

    /**
     * Non-null only between onUserLogin and onUserLogout; while null, refresh sends no request.
     */
    private var user: OldUser? = null

    /**
     * Created once with the application instance, so ticket lists outlive any screen that observes
     * them.
     */
    val viewModel: BackpackViewModel = BackpackViewModel(CCApplication.getInstance())

    /**
     * With an empty list the product query is skipped, but the empty list is still dispatched, so
     * vouchers from an earlier load are replaced.
     */
    private fun fetchPriceInfo(prductVouchers: List<PrductVoucherTicket>) {
        if (prductVouchers.isEmpty()) {
            dispatchProductVouchers(prductVouchers)
            return
        }

        // A set removes duplicates: two vouchers that both use productId P and disProductId D add
        // only {P, D} to the query.
        val productIdList: MutableSet<String> = mutableSetOf()
        prductVouchers.forEach {
            productIdList.add(it.productId)
            productIdList.add(it.disProductId)
        }

        PurchaseHelper.getInstance()
            .queryProductDetails(false, object : BaseGetObjectCallback<List<ProductDetailsWrapper>> {
                override fun onFetched(wrapperList: List<ProductDetailsWrapper>?) {

                    // 构建查询map
                    val map: MutableMap<String, ProductDetailsWrapper> = HashMap()
                    // A null result leaves the map empty, so every voucher gets null SKUs; if two
                    // wrappers share a productId, the later one wins.
                    wrapperList?.forEach {
                        map[it.productId] = it
                    }

                    prductVouchers.forEach {
                        it.orginSku = map[it.productId]
                        it.discountSku = map[it.disProductId]
                        val originWrapper = it.orginSku
                        val disWrapper = it.discountSku

                        // disPrice is assigned only when both SKUs were found; otherwise it keeps
                        // whatever value the ticket already had.
                        if (originWrapper != null && disWrapper != null) {
                            val orginPrice = ProductDetailsWrapper.getWrapperPrice(originWrapper)
                            val disPrice = ProductDetailsWrapper.getWrapperPrice(disWrapper)
                            it.disPrice = StringUtil.subtractNumbers(orginPrice, disPrice)    // 计算减价
                        }
                    }
                    queryCombineExtra(productIdList, prductVouchers)
                }

                // A failed details query still continues the chain, so vouchers are shown without
                // SKU or price data rather than never arriving.
                override fun onError(errorString: String?) {
                    queryCombineExtra(productIdList, prductVouchers)
                }
            }, *productIdList.toTypedArray())
    }

    private fun dispatchAvatarFrames(list: List<AvatarAndBubbleTicket>) {
        viewModel.onAvatarAndBubblesLoaded(list)
    }

    private fun dispatchCallCoupons(callCoupons: List<CallCouponTicket>) {
        viewModel.onCallCouponsLoaded(callCoupons)
    }

    private fun dispatchChatBubbles(list: List<AvatarAndBubbleTicket>) {
        viewModel.onNewAvatarAndBubblesLoaded(list)
    }

    private fun dispatchPrimeTrials(list: List<PrimeTrialTicket>) {
        viewModel.onBackpackTicketsLoaded(list)
    }


    private fun dispatchProductVouchers(prductVouchers: List<PrductVoucherTicket>) {
        viewModel.onProductVouchersLoaded(prductVouchers)
    }

    private fun dispatchUnlimitedMatches(list: List<UnlimitedMatchTicket>) {
        viewModel.onUnlimitedMatchTicketsLoaded(list)
    }

    /**
     * A null type means a full load: every category below is dispatched, even when empty,
     * replacing all lists. A non-null type updates only that category and leaves the others alone.
     */
    private fun splitTicketsByType(type: TicketType?, ticketResponses: List<TicketResponse>?) {
        // A null response gives an empty list, so each selected category receives an empty list
        // and is cleared.
        val tickets = ArrayList<BaseTicket>(ticketResponses?.size ?: 0)
        ticketResponses?.forEach {
            val ticket = when (it.type) {
                TicketType.ProductVoucher -> PrductVoucherTicket(it)
                TicketType.CallCoupon -> CallCouponTicket(it)
                TicketType.GiftCoupon -> GiftCouponTicket(it)
                TicketType.PrimeTrial -> PrimeTrialTicket(it)
                TicketType.AvatarFrame -> AvatarAndBubbleTicket(it)
                TicketType.ChatBubble -> AvatarAndBubbleTicket(it)
                TicketType.UnlimitedMatch -> UnlimitedMatchTicket(it)
                else -> {
                    // Unknown types are logged with a new exception to capture the call site, then
                    // dropped so the other tickets still load.
                    logger.error("unknow ticket: $it", IllegalArgumentException())
                    null
                }
            }
            if (ticket != null) {
                tickets.add(ticket)
            }
        }

        if (type == null || type == TicketType.CallCoupon) {
            val callCoupons = mutableListOf<CallCouponTicket>()
            tickets.forEach {
                if (it.type == TicketType.CallCoupon && it is CallCouponTicket) {
                    callCoupons.add(it)
                }
            }
            dispatchCallCoupons(callCoupons)
        }

        if (type == null || type == TicketType.ProductVoucher) {
            val prductVouchers = mutableListOf<PrductVoucherTicket>()
            tickets.forEach {
                if (it.type == TicketType.ProductVoucher && it is PrductVoucherTicket) {
                    prductVouchers.add(it)
                }
            }
            // Vouchers are dispatched later, from the price callbacks, so they can arrive after
            // every other category in this call.
            fetchPriceInfo(prductVouchers)
        }

        if (type == null || type == TicketType.GiftCoupon) {
            val giftCoupons = mutableListOf<GiftCouponTicket>()
            tickets.forEach {
                if (it.type == TicketType.GiftCoupon && it is GiftCouponTicket) {
                    giftCoupons.add(it)
                }
            }
            // Gift coupons are kept in GiftCouponModel and not the view model, which is why
            // clearAllTickets empties it separately.
            GiftCouponModel.loadCoupons(giftCoupons)
        }

        if (type == null || type == TicketType.PrimeTrial) {
            val primeTrials = mutableListOf<PrimeTrialTicket>()
            tickets.forEach {
                if (it.type == TicketType.PrimeTrial && it is PrimeTrialTicket) {
                    primeTrials.add(it)
                }
            }
            dispatchPrimeTrials(primeTrials)
        }

        // Avatar frames and chat bubbles share the AvatarAndBubbleTicket class, so the type field
        // is what separates these two lists.
        if (type == null || type == TicketType.AvatarFrame) {
            val avatarFrames = mutableListOf<AvatarAndBubbleTicket>()
            tickets.forEach {
                if (it.type == TicketType.AvatarFrame && it is AvatarAndBubbleTicket) {
                    avatarFrames.add(it)
                }
            }
            dispatchAvatarFrames(avatarFrames)
        }

        if (type == null || type == TicketType.ChatBubble) {
            val chatBubbles = mutableListOf<AvatarAndBubbleTicket>()
            tickets.forEach {
                if (it.type == TicketType.ChatBubble && it is AvatarAndBubbleTicket) {
                    chatBubbles.add(it)
                }
            }
            dispatchChatBubbles(chatBubbles)
        }

        if (type == null || type == TicketType.UnlimitedMatch) {
            val unlimitedMatches = mutableListOf<UnlimitedMatchTicket>()
            tickets.forEach {
                if (it.type == TicketType.UnlimitedMatch && it is UnlimitedMatchTicket) {
                    unlimitedMatches.add(it)
                }
            }
            dispatchUnlimitedMatches(unlimitedMatches)
        }
    }


    /**
     * Both callbacks dispatch the same productVouchers list that was passed in and ignore the
     * returned data, so any combine details must be written onto those ticket objects.
     */
    private fun queryCombineExtra(productIdList: Set<String>, productVouchers: List<PrductVoucherTicket>) {
        ProductCombineHelper.fetchProductVouchers(productIdList, productVouchers, object : BaseGetObjectCallback<List<PrductVoucherTicket>> {
            override fun onFetched(data: List<PrductVoucherTicket>?) {
                dispatchProductVouchers(productVouchers)
            }

            override fun onError(errorString: String?) {
                dispatchProductVouchers(productVouchers)
            }
        })
    }

    /**
     * Clears both stores. Vouchers still in the middle of the price lookup can be dispatched after
     * this call.
     */
    private fun clearAllTickets() {
        viewModel.clearAll()
        GiftCouponModel.loadCoupons(emptyList())
    }

    fun onUserLogin(user: OldUser) {
        this.user = user;
        // A null type requests every category, so logging in loads the whole backpack.
        refresh(null)
    }

    fun onUserLogout() {
        user = null
        clearAllTickets()
    }

    /**
     * The user is copied into a local so the callback can compare it with the field when the
     * response arrives.
     */
    fun refresh(type: TicketType?) {
        val user = user
        if (user == null) {
            return
        }
        ApiEndpointClient.getApiService().getBackpackList(BackpackReq(user.token, type)).enqueue(object : Callback<HttpResponse<BackpackListResponse>> {
            override fun onFailure(call: Call<HttpResponse<BackpackListResponse>>, t: Throwable) {
                // On failure only a log entry is written; the lists from the last successful load
                // stay in place.
                logger.error("getBackpackList faill", t)
            }

            override fun onResponse(call: Call<HttpResponse<BackpackListResponse>>, response: Response<HttpResponse<BackpackListResponse>>) {
                // The identity check drops a response if the user logged out, or another user
                // logged in, while the request was in flight.
                if (HttpRequestUtil.isSuccess(response) && this@BackpackDataHelper.user === user) {
                    splitTicketsByType(type, response.body()?.data?.ticketResponses)
                    // Updated only after a successful response for the current user; it becomes
                    // null if the body carries no map.
                    desMap = response.body()?.data?.desMap
                }
            }
        })
    }

    /**
     * The merged ticket list. Screens observe it while resumed and offer the new-ticket pop-up
     * when it changes.
     */
    fun getNewTicketLiveData(): LiveData<List<BaseTicket>> = viewModel.allTicketsLiveData

    /**
     * Shows at most one new-voucher or new-coupon dialog over the activity; false if none.
     */
    fun showNewTicketPop(activity: Activity): Boolean = viewModel.checkNewPopups(activity)
}
