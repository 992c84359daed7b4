/*
 * Keeps the usable gift coupons, one per gift id, and publishes them as LiveData for observers and
 * findCoupon lookups. loadCoupons filters a ticket list on a background coroutine and posts the
 * resulting map. It then asks the backpack to refresh gift coupons right away, and again once the
 * earliest kept coupon expires. markCouponUsed marks a cached ticket Used in place, reposts the
 * map and triggers another refresh.
 */
package com.quasaza.chacha.app.mvp.sendGift.model.table

import androidx.collection.SparseArrayCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper
import com.quasaza.chacha.app.modules.backpack.data.GiftCouponTicket
import com.quasaza.chacha.app.modules.backpack.data.TicketState
import com.quasaza.chacha.app.modules.backpack.data.TicketType
import com.quasaza.chacha.app.util.ThreadExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

object GiftCouponModel {

    /** Java callers reach the model as GiftCouponModel.instance. */
    @JvmField
    val instance: GiftCouponModel = this

    private var coupons: List<GiftCouponTicket> = emptyList()
    /**
     * Starts with an empty map, so the value is not null before the first load.
     */
    private val couponLiveData = MutableLiveData<SparseArrayCompat<GiftCouponTicket>>(SparseArrayCompat())

    private val couponRefreshAction: (() -> Unit) = {
        refreshGiftCoupons()
    }

    private fun refreshGiftCoupons() {
        BackpackDataHelper.refresh(TicketType.GiftCoupon)
    }

    /**
     * 立即刷新一次；若有到期時間，則在到期後（至少 5 秒）再刷新一次
     */
    private fun refreshCoupons(invalidateAt: Long) {
        val action = couponRefreshAction
        ThreadExecutor.execute { action() }
        if (invalidateAt != Long.MAX_VALUE) {
            // The delay is the time left until the earliest expiry, but never under 5000 ms. An
            // expiry 2 s away, or one already past, waits 5000 ms; an expiry 60 s away waits 60000
            // ms.
            ThreadExecutor.executeDelayed({ action() }, max(5000L, invalidateAt - System.currentTimeMillis()))
        }
    }

    fun getCoupons(): LiveData<SparseArrayCompat<GiftCouponTicket>> = couponLiveData
    fun findCoupon(giftId: Int) = couponLiveData.value?.get(giftId)

    /**
     * 將禮物券倒入模型。該模型只關注其能使用的狀態(Validate)，其他的再過濾
     */
    fun loadCoupons(giftCoupons: List<GiftCouponTicket>) {
        // The work runs off the main thread, so the result reaches observers through postValue.
        GlobalScope.launch(Dispatchers.Default) {
            coupons = giftCoupons
            val array = SparseArrayCompat<GiftCouponTicket>()
            var lastExpire = Long.MAX_VALUE
            giftCoupons.filter { it.status == TicketState.Validate }
                .sortedBy { it.expireAt }
                .forEach { giftCouponTicket ->
                    if (!array.containsKey(giftCouponTicket.giftId)) {
                        array.put(giftCouponTicket.giftId, giftCouponTicket)
                        lastExpire = min(giftCouponTicket.expireAt, lastExpire)
                    }
                }
            couponLiveData.postValue(array)
            refreshCoupons(lastExpire)
        }
    }

    fun markCouponUsed(useCouponId: Int) {
        val liveData = couponLiveData
        // Looks up by the map's gift-id key. If nothing is cached, nothing is reposted, but the
        // refresh below still runs on the caller's thread.
        liveData.value?.get(useCouponId)?.let {
            it.status = TicketState.Used
            // Reposts the same mutated map instance so observers see the Used status.
            liveData.postValue(liveData.value)
        }
        couponRefreshAction()
    }

}
