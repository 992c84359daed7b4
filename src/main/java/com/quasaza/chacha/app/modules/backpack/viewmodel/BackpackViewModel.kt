/*
 * Keeps the backpack's tickets (product vouchers, call coupons, avatar frames and chat bubbles,
 * prime trials and unlimited matches) in LiveData and derives combined views from them. Loaders
 * pass each kind to an on...Loaded method, which posts it to that kind's own LiveData.
 * allTicketsLiveData merges all five sources into one shared list, and each new merged list
 * recomputes the notice ticket, the new-ticket flag and a single delayed reload through
 * BackpackDataHelper. The use... methods mark a ticket Used in the held lists, repost them and ask
 * BackpackDataHelper to reload that type. checkNewPopups opens at most one dialog per call and
 * uses creation times stored in SharedPrefUtils to skip tickets already shown.
 */
package com.quasaza.chacha.app.modules.backpack.viewmodel

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper
import com.quasaza.chacha.app.modules.backpack.data.AvatarAndBubbleTicket
import com.quasaza.chacha.app.modules.backpack.data.BaseTicket
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket
import com.quasaza.chacha.app.modules.backpack.data.PrimeTrialTicket
import com.quasaza.chacha.app.modules.backpack.data.TicketState
import com.quasaza.chacha.app.modules.backpack.data.TicketType
import com.quasaza.chacha.app.modules.backpack.data.UnlimitedMatchTicket
import com.quasaza.chacha.app.modules.backpack.ui.dialog.NewCouponsDialog
import com.quasaza.chacha.app.modules.backpack.ui.dialog.NewVouchersDialog
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.ThreadExecutor
import org.slf4j.LoggerFactory
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class BackpackViewModel(application: Application) : AndroidViewModel(application) {

    private val logger = LoggerFactory.getLogger("BackpackViewModel")

    /**
     * Time of the last backpack view, read from SharedPrefUtils once at construction;
     * updateNewTicketFlag counts a valid ticket as new only if its createAt is later, and
     * markBackpackViewed moves this time forward.
     */
    private var lastViewTime = SharedPrefUtils.getInstance().getLong("LAST_VIEW_BACKPACK")

    val callCouponsLiveData = MutableLiveData<List<CallCouponTicket>>()
    /**
     * Earliest-expiring valid call coupon, or null when no coupon is valid; only
     * onCallCouponsLoaded recomputes it.
     */
    private val nearestCallCouponLiveData = MutableLiveData<CallCouponTicket>()

    private val productVouchersLiveData = MutableLiveData<List<PrductVoucherTicket>>()
    /**
     * Valid product vouchers keyed by productId; only onProductVouchersLoaded rebuilds it.
     */
    private val productVoucherMapLiveData = MutableLiveData<Map<String, PrductVoucherTicket>>()

    val allTicketsLiveData = MediatorLiveData<List<BaseTicket>>()
    /**
     * Working list behind allTicketsLiveData; every merge edits it in place and posts this same
     * instance, so observers receive one shared list rather than a fresh copy.
     */
    private val allTickets = CopyOnWriteArrayList<BaseTicket>()

    /**
     * The one delayed reload currently queued; scheduleNoticeRefresh and clearAll cancel it first,
     * and onCleared cancels it so it cannot run after the view model is cleared.
     */
    private var pendingRefresh: Runnable? = null
    private val noticeTicketLiveData = MediatorLiveData<BaseTicket>()
    /**
     * When true, updateNoticeTicket posts null whatever the tickets are; clearAll resets it to
     * false.
     */
    private var noticeDismissed = false
    private val noticeWindowMillis = TimeUnit.HOURS.toMillis(24)

    private val newTicketFlagLiveData = MediatorLiveData<Boolean>()

    val avatarAndBubblesLiveData = MutableLiveData<List<AvatarAndBubbleTicket>>()
    val newAvatarAndBubblesLiveData = MutableLiveData<List<AvatarAndBubbleTicket>>()

    val backpackTicketsLiveData = MutableLiveData<List<BaseTicket>>()

    // The lists behind the backpack tabs, as the tickets' common type. Voucher and coupon lists
    // are the same objects seen as BaseTicket lists (a List is read-only here); avatar frames and
    // chat bubbles are split out of their shared list by ticket type; prime trials and unlimited
    // matches share backpackTicketsLiveData.
    @Suppress("UNCHECKED_CAST")
    val productVoucherLiveData: LiveData<List<BaseTicket>> = productVouchersLiveData as LiveData<List<BaseTicket>>
    @Suppress("UNCHECKED_CAST")
    val callCouponLiveData: LiveData<List<BaseTicket>> = callCouponsLiveData as LiveData<List<BaseTicket>>
    val allLiveData: LiveData<List<BaseTicket>> get() = allTicketsLiveData
    val primeTrialLiveData: LiveData<List<BaseTicket>> get() = backpackTicketsLiveData
    val avatarFrameLiveData: LiveData<List<BaseTicket>> =
        avatarAndBubblesLiveData.map { list -> list.filter { it.type == TicketType.AvatarFrame } }
    val chatBubbleLiveData: LiveData<List<BaseTicket>> =
        avatarAndBubblesLiveData.map { list -> list.filter { it.type == TicketType.ChatBubble } }
    /**
     * Shared store for prime trial and unlimited match tickets, which both post it through
     * backpackTicketsLiveData.
     */
    private val backpackTickets = CopyOnWriteArrayList<BaseTicket>()

    /**
     * allTicketsLiveData gets its five sources first, and then the notice ticket and new-ticket
     * flag are derived from its output. A MediatorLiveData forwards its sources only while it has
     * an active observer, so merges and notice updates depend on observers such as those added in
     * observeDebugLogs.
     */
    init {
        allTicketsLiveData.addSource(productVouchersLiveData, ::mergeProductVouchers)
        allTicketsLiveData.addSource(callCouponsLiveData, ::mergeCallCoupons)
        allTicketsLiveData.addSource(avatarAndBubblesLiveData, ::mergeAvatarAndBubbles)
        allTicketsLiveData.addSource(newAvatarAndBubblesLiveData, ::mergeNewAvatarAndBubbles)
        allTicketsLiveData.addSource(backpackTicketsLiveData, ::mergeBackpackTickets)

        noticeTicketLiveData.addSource(allTicketsLiveData, ::updateNoticeTicket)
        newTicketFlagLiveData.addSource(allTicketsLiveData, ::updateNewTicketFlag)

        ThreadExecutor.post {
            observeDebugLogs()
        }
    }

    private fun logAllTickets(tickets: List<BaseTicket>?) {
        logger.debug("allTickets: size = {}", (tickets?.size ?: 0))
    }

    private fun logNoticeTicket(ticket: BaseTicket?) {
        logger.debug("noticeTicket = {}", ticket)
    }

    private fun scheduleNoticeRefresh(near: BaseTicket?) {
        // Cancelling first keeps at most one reload queued; a null ticket or one that has already
        // expired schedules nothing new.
        ThreadExecutor.removeCallbacks(pendingRefresh)

        near?.also {
            val remain = near.expireAt - System.currentTimeMillis()
            logger.debug("refreshPenddingRefresh: remain = {} ,near = {}", remain, near)
            if (remain > 0) {
                // Reload this ticket type shortly after the ticket expires
                pendingRefresh = Runnable { reportTicketType(near) }
                // The extra 3000 ms runs the reload just after expiry; for example, a ticket
                // expiring in 60 000 ms triggers BackpackDataHelper.refresh for its type after 63
                // 000 ms.
                ThreadExecutor.postDelayed(pendingRefresh, remain + 3000)
            }
        }
    }

    private fun reportTicketType(ticket: BaseTicket) {
        BackpackDataHelper.instance.refresh(ticket.type)
    }

    override fun onCleared() {
        ThreadExecutor.removeCallbacks(pendingRefresh)
        super.onCleared()
    }

    /**
     * All five merge methods share this rule: entries equal to ones in the incoming list are
     * removed and the incoming ones are appended at the end, so a ticket that is sent again
     * replaces its old copy, while entries missing from the incoming list stay. A null list leaves
     * allTickets unchanged but still reposts it.
     */
    private fun mergeProductVouchers(productVouchers: List<BaseTicket>?) {
        productVouchers?.apply {
            allTickets.removeAll(this)
            allTickets.addAll(productVouchers)
        }
        allTicketsLiveData.postValue(allTickets)
    }

    /**
     * near is the earliest-expiring valid product voucher or call coupon. It is shown only if it
     * expires within noticeWindowMillis (24 h). With more time left, null is posted.
     */
    private fun updateNoticeTicket(tickets: List<BaseTicket>) {
        logger.debug("noticeTicket: tickets size = {}", tickets.size)

        var near: BaseTicket? = null
        var nearestTicket: BaseTicket? = null
        for (ticket in tickets) {
            if(ticket.status == TicketState.Validate){
                val nearExpireAt = near?.expireAt ?: Long.MAX_VALUE
                if(nearExpireAt > ticket.expireAt){
                    if (ticket.type == TicketType.ProductVoucher || ticket.type == TicketType.CallCoupon) {
                        near = ticket
                    }
                }
                // nearestTicket tracks the earliest-expiring valid ticket of any type, not just
                // vouchers and coupons, and it alone drives the scheduled reload; on equal expiry
                // times the first ticket is kept because the comparison is strict.
                if((nearestTicket?.expireAt ?: Long.MAX_VALUE) > ticket.expireAt){
                    nearestTicket = ticket
                }
            }
        }
        logger.debug("noticeTicket: near = {}", near)

        scheduleNoticeRefresh(nearestTicket)

        // Example: a valid voucher expiring in 10 h, a coupon in 30 h and an avatar frame in 2 h
        // give near = the voucher, which is posted because 10 h < 24 h, while the reload is
        // scheduled for the avatar frame at 2 h plus 3 s.
        if(near == null || noticeDismissed){
            noticeTicketLiveData.postValue(null)
        } else {
            val remain = near.expireAt - System.currentTimeMillis()
            if(remain < noticeWindowMillis) {
                noticeTicketLiveData.postValue(near)
            } else {
                noticeTicketLiveData.postValue(null)
            }
        }
    }

    private fun updateNewTicketFlag(tickets: List<BaseTicket>?) {
        if(tickets == null){
            return
        }
        tickets.forEach {
            // Returning inside this inline forEach leaves updateNewTicketFlag itself, so true is
            // posted at most once and the false below is skipped.
            if (it.status == TicketState.Validate && it.createAt > lastViewTime) {
                newTicketFlagLiveData.postValue(true)
                return
            }
        }

        newTicketFlagLiveData.postValue(false)
    }

    private fun observeDebugLogs() {
        // observeForever keeps both mediators active, so their sources are observed even when no
        // UI observer exists; these observers are not tied to any lifecycle.
        allTicketsLiveData.observeForever(::logAllTickets)
        noticeTicketLiveData.observeForever(::logNoticeTicket)
    }

    private fun mergeCallCoupons(callCoupons: List<BaseTicket>?) {
        callCoupons?.apply {
            allTickets.removeAll(this)
            allTickets.addAll(callCoupons)
        }
        allTicketsLiveData.postValue(allTickets)
    }

    private fun mergeAvatarAndBubbles(avatarAndBubbles: List<BaseTicket>?) {
        avatarAndBubbles?.apply {
            allTickets.removeAll(this)
            allTickets.addAll(avatarAndBubbles)
        }
        allTicketsLiveData.postValue(allTickets)
    }

    private fun mergeNewAvatarAndBubbles(avatarAndBubbles: List<BaseTicket>?) {
        avatarAndBubbles?.apply {
            allTickets.removeAll(this)
            allTickets.addAll(avatarAndBubbles)
        }
        allTicketsLiveData.postValue(allTickets)
    }

    private fun mergeBackpackTickets(tickets: List<BaseTicket>?) {
        tickets?.apply {
            allTickets.removeAll(this)
            allTickets.addAll(tickets)
        }
        allTicketsLiveData.postValue(allTickets)
    }

    /**
     * Collects valid vouchers created after the stored popup time and shows up to three,
     * admin-sent first and then oldest first. It stores the latest createAt among all collected
     * vouchers, so vouchers beyond the first three are not offered again. Example: stored 100 and
     * new vouchers at 120, 150 (admin), 180 and 200 show 150, 120 and 180, then store 200. It
     * returns false when nothing qualifies and leaves the stored time unchanged.
     */
    private fun showNewVouchersPopup(activity: Activity): Boolean {
        var lastPopupTime = SharedPrefUtils.getInstance().getLong("LAST_PRODUCT_VOUCHER_POPUP")

        val newTickets = mutableListOf<PrductVoucherTicket>()
        val vouchers = productVouchersLiveData.value
        vouchers?.also {
            var latestCreateAt = lastPopupTime
            // toList iterates a snapshot of the posted list.
            for(ticket in it.toList()){
                if (ticket.status == TicketState.Validate && ticket.createAt > lastPopupTime) {
                    newTickets.add(ticket)
                    latestCreateAt = max(latestCreateAt, ticket.createAt)
                }
            }
            lastPopupTime = latestCreateAt
        }

        if (newTickets.isNotEmpty()) {
            newTickets.sortWith(compareBy<PrductVoucherTicket> { if (it.isSendByAdmin) 0 else 1 }.thenBy { it.createAt })
            // activity must be a FragmentActivity, or the cast throws.
            NewVouchersDialog(newTickets.subList(0, min(3, newTickets.size))).showDialog((activity as FragmentActivity).supportFragmentManager)
            SharedPrefUtils.getInstance().putLong("LAST_PRODUCT_VOUCHER_POPUP", lastPopupTime)
            return true
        }

        return false
    }

    /**
     * Works like showNewVouchersPopup but shows only the most recently created new coupon; the
     * stored time still advances to that createAt, so older coupons collected in the same pass are
     * never shown later.
     */
    private fun showNewCouponsPopup(activity: Activity): Boolean {
        var lastPopupTime = SharedPrefUtils.getInstance().getLong("LAST_CALL_COUPON_POPUP")

        val newTickets = mutableListOf<CallCouponTicket>()
        val coupons = callCouponsLiveData.value
        coupons?.also {
            var latestCreateAt = lastPopupTime
            for(ticket in it.toList()){
                if (ticket.status == TicketState.Validate && ticket.createAt > lastPopupTime) {
                    newTickets.add(ticket)
                    latestCreateAt = max(latestCreateAt, ticket.createAt)
                }
            }
            lastPopupTime = latestCreateAt
        }

        if (newTickets.isNotEmpty()) {
            if (newTickets.size > 1) {
                newTickets.sortByDescending() { it.createAt }
            }
            NewCouponsDialog(newTickets[0]).showDialog((activity as FragmentActivity).supportFragmentManager)
            SharedPrefUtils.getInstance().putLong("LAST_CALL_COUPON_POPUP", lastPopupTime)
            return true
        }

        return false
    }

    fun onAvatarAndBubblesLoaded(list: List<AvatarAndBubbleTicket>) {
        avatarAndBubblesLiveData.postValue(list)
    }

    fun onCallCouponsLoaded(callCoupons: List<CallCouponTicket>) {
        // Picks the valid coupon with the smallest expireAt, keeping the first on equal times;
        // null is posted when no coupon is valid.
        var near: CallCouponTicket? = null
        for(ticket in callCoupons){
            if(ticket.status == TicketState.Validate) {
                if( near == null || near.expireAt > ticket.expireAt){
                    near = ticket
                }
            }
        }
        nearestCallCouponLiveData.postValue(near)
        callCouponsLiveData.postValue(callCoupons)
        logger.debug("onCallCouponLoaded: size = {}", callCoupons.size)
    }

    fun onNewAvatarAndBubblesLoaded(list: List<AvatarAndBubbleTicket>) {
        newAvatarAndBubblesLiveData.postValue(list)
    }

    /**
     * Replaces equal entries, appends the rest and posts the same backpackTickets instance;
     * tickets that are absent from list stay. onUnlimitedMatchTicketsLoaded uses the same store
     * and rule.
     */
    fun onBackpackTicketsLoaded(list: List<BaseTicket>) {
        backpackTickets.removeAll(list)
        backpackTickets.addAll(list)
        backpackTicketsLiveData.postValue(backpackTickets)
    }

    fun onProductVouchersLoaded(prductVouchers: List<PrductVoucherTicket>) {
        val productVoucherMap = mutableMapOf<String, PrductVoucherTicket>()
        prductVouchers.forEach {
            if (it.status == TicketState.Validate) {
                // When two valid vouchers share a productId, the later one in the list wins.
                productVoucherMap[it.productId] = it
            }
        }

        productVouchersLiveData.postValue(prductVouchers)
        logger.debug("onProductVoucherLoaded: size = {}", prductVouchers.size)
        productVoucherMapLiveData.postValue(productVoucherMap)
    }

    fun onUnlimitedMatchTicketsLoaded(list: List<UnlimitedMatchTicket>) {
        backpackTickets.removeAll(list)
        backpackTickets.addAll(list)
        backpackTicketsLiveData.postValue(backpackTickets)
    }

    fun checkNewPopups(currentActivity: Activity): Boolean {
        if (ActivityUtil.isActivityUnavailable(currentActivity)) {
            return false
        }

        // The || short-circuits, so the coupon popup is tried only when no voucher popup was
        // shown; at most one dialog opens per call.
        return showNewVouchersPopup(currentActivity) || showNewCouponsPopup(currentActivity)
    }

    fun getNearestCallCoupon() = nearestCallCouponLiveData

    fun getProductVouchers() = productVouchersLiveData

    fun getProductVoucherMap() = productVoucherMapLiveData

    fun getNewTicketFlag() = newTicketFlagLiveData

    fun clearAll() {
        ThreadExecutor.removeCallbacks(pendingRefresh)

        callCouponsLiveData.postValue(listOf())
        nearestCallCouponLiveData.postValue(null)
        productVouchersLiveData.postValue(listOf())
        productVoucherMapLiveData.postValue(mapOf())
        // allTickets is cleared directly because the merge methods never remove entries that are
        // missing from an incoming empty list.
        allTickets.clear()
        allTicketsLiveData.postValue(allTickets)

        avatarAndBubblesLiveData.postValue(listOf())
        newAvatarAndBubblesLiveData.postValue(listOf())

        backpackTickets.clear()
        backpackTicketsLiveData.postValue(backpackTickets)

        noticeTicketLiveData.postValue(null)
        noticeDismissed = false
    }

    fun usePrimeTrial(ticket: PrimeTrialTicket) {
        // The status is changed in place on the held ticket objects.
        val tickets = backpackTicketsLiveData.value
        tickets?.forEach {
            if(it.id == ticket.id) {
                it.status = TicketState.Used
            }
        }
        if (tickets != null) {
            // When the value is backpackTickets itself, passing it directly would make removeAll
            // empty the list and addAll add nothing back; the copy keeps the tickets.
            onBackpackTicketsLoaded(tickets.toList())
        }
        BackpackDataHelper.instance.refresh(TicketType.PrimeTrial)
    }

    fun markBackpackViewed() {
        // Only tickets created after this moment count as new in later updateNewTicketFlag runs;
        // false is posted directly because no merge runs here.
        lastViewTime = System.currentTimeMillis()
        SharedPrefUtils.getInstance().putLong("LAST_VIEW_BACKPACK", lastViewTime)
        newTicketFlagLiveData.postValue(false)
    }

    fun useProductVoucher(ticket: PrductVoucherTicket) {
        val tickets = productVouchersLiveData.value
        tickets?.let {
            // contains and indexOf match by equals; the status is set on the element in the list,
            // and the same list is reposted.
            if(it.contains(ticket)){
                val index = it.indexOf(ticket)
                it[index].status = TicketState.Used
                productVouchersLiveData.postValue(it)
            }

        }

        BackpackDataHelper.instance.refresh(TicketType.ProductVoucher)
    }

    fun useCallCoupon(couponId: Long) {
        val tickets = callCouponsLiveData.value
        tickets?.forEach {
            if(it.id == couponId){
                it.status = TicketState.Used
            }
        }
        if (tickets != null) {
            // onCallCouponsLoaded recomputes the nearest coupon, which now skips the used one, and
            // reposts the list.
            onCallCouponsLoaded(tickets)
        }
        BackpackDataHelper.instance.refresh(TicketType.CallCoupon)
    }

}
