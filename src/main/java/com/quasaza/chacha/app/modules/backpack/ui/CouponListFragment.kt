/*
 * Shows the backpack tickets of one category in a list: valid tickets, or expired and used ones
 * when the invalidate navigation argument is set. Valid tickets can be acted on. Navigation
 * arguments set the starting type. After the view exists, the app config decides whether the
 * voucher tab shows, and checking a radio button runs changeType. changeType moves the single
 * shared mObserver onto that category's LiveData in BackpackDataHelper's view model, and
 * onTicketsChanged filters, sorts and shows what it emits. Six further observers keep a count in
 * each radio label. Ticket clicks branch by ticket kind into a purchase, a dialog or a privilege
 * toggle request.
 */
package com.quasaza.chacha.app.modules.backpack.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quasaza.chacha.R
import com.quasaza.chacha.app.AppConstant
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.callback.ResultCallback
import com.quasaza.chacha.app.data.AppConfigInformation
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.PurchaseResult
import com.quasaza.chacha.app.data.BasicProduct
import com.quasaza.chacha.app.data.product.PrimeProduct
import com.quasaza.chacha.app.data.request.BackpackPrivilegeRequest
import com.quasaza.chacha.app.data.response.BaseResponse
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.event.NetworkStateChangeMessageEvent
import com.quasaza.chacha.app.exts.onThrottleClick
import com.quasaza.chacha.app.exts.setViewVisible
import com.quasaza.chacha.app.helper.AppInformationHelper
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper
import com.quasaza.chacha.app.modules.backpack.data.AvatarAndBubbleTicket
import com.quasaza.chacha.app.modules.backpack.data.BaseTicket
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket
import com.quasaza.chacha.app.modules.backpack.data.PrimeTrialTicket
import com.quasaza.chacha.app.modules.backpack.data.TicketState
import com.quasaza.chacha.app.modules.backpack.data.TicketType
import com.quasaza.chacha.app.modules.backpack.ui.adapter.BackpackTicketAdapter
import com.quasaza.chacha.app.modules.backpack.viewmodel.LuckWheelViewMode
import com.quasaza.chacha.app.modules.billing.AllProductsHelper
import com.quasaza.chacha.app.modules.billing.BuyProductHelper
import com.quasaza.chacha.app.modules.billing.PurchaseHelper
import com.quasaza.chacha.app.modules.billing.data.PayInfo
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper
import com.quasaza.chacha.app.modules.billing.data.ProductInfo
import com.quasaza.chacha.app.mvp.common.BaseFragment
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.quasaza.chacha.app.util.NetworkUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.ToastUtils
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.app.view.CustomTitleView
import com.quasaza.chacha.databinding.FragBackpageValidateLayoutBinding
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback

@NBSInstrumented
class CouponListFragment : BaseFragment(), CustomTitleView.OnNavigationListener {
    private val logger = LoggerFactory.getLogger("CouponListFragment")

    val navArgsLazy by navArgs<CouponListFragmentArgs>()

    private val viewModel by viewModels<LuckWheelViewMode> { defaultViewModelProviderFactory }

    /**
     * Routes each adapter click by ticket kind. A prime trial first shows a confirmation dialog,
     * and only its listener starts the user check and purchase.
     */
    private val ticketAdapter = BackpackTicketAdapter(this).apply {
        setListener(object : BackpackTicketAdapter.Listener {
            override fun onVoucherClick(ticket: PrductVoucherTicket) {
                onProductVoucherClick(ticket)
            }

            override fun onCouponClick(ticket: CallCouponTicket) {
                onCallCouponClick(ticket)

            }

            override fun onPrimeTrialClick(ticket: PrimeTrialTicket) {
                val dialog = BackpackFreeTrialDialog()
                dialog.setTicket(ticket)
                dialog.setListener {
                    checkUserForTrial(ticket)
                }
                dialog.showDialog(childFragmentManager)
            }

            override fun onAvatarClick(ticket: AvatarAndBubbleTicket) {
                avatarAndBubbleBtnClick(ticket)
            }

        })
    }

    /**
     * Assigned at the end of initView. changeType reads it, so no radio button may be checked
     * before initView has run.
     */
    private lateinit var mObserver: Observer<List<BaseTicket>>

    /**
     * A fetch error or a missing login counts as non-VIP, so the trial purchase still goes ahead
     * in those cases. Only a fetched user who is VIP or VCP is stopped.
     */
    private fun checkUserForTrial(ticket: PrimeTrialTicket) {
        CurrentUserHelper.getInstance().get(object : GetCurrentUser {
            override fun onError() {
                checkVipStatusBeforeTrial(ticket, false)
            }

            override fun onFetched(oldUser: OldUser) {
                checkVipStatusBeforeTrial(ticket, oldUser.getIsVip() || oldUser.getIsVcp())
            }

            override fun onNeedLogin() {
                checkVipStatusBeforeTrial(ticket, false)
            }

        })
    }

    /**
     * A VIP user only gets a toast and nothing is bought. Otherwise the ticket's product is bought
     * at the price "0.0", with the ticket id passed as an extra and "backpack" as the source.
     */
    private fun checkVipStatusBeforeTrial(ticket: PrimeTrialTicket, isVip: Boolean) {
        if (isVip) {
            ToastUtils.showToast(2132019427)
        } else {
            val product = PrimeProduct(ticket.productId, "0.0")
            PurchaseHelper.getInstance().buyWithExtras(activity, PayInfo(product, "backpack"), ticket.id,
                "backpack", object : ResultCallback {
                    override fun onError(reason: String?) {
                        // The purchase callback can arrive after the screen has gone, so the
                        // activity is checked before any UI work. The top bar is shown only when
                        // the host is a BaseTwoPInviteActivity.
                        if (ActivityUtil.isActivityUnavailable(activity)) return
                        activity?.let {
                            if (it is BaseTwoPInviteActivity) {
                                it.showTopBarWithIcon(0, ResourceUtil.getString(2132018903));
                            }
                        }
                    }

                    override fun onSuccess() {
                        // The ticket is marked Used and reported to the shared view model before
                        // the activity check. The backpack data therefore changes even when no
                        // message can be shown.
                        ticket.status = TicketState.Used
                        BackpackDataHelper.instance.viewModel.usePrimeTrial(ticket)
                        if (ActivityUtil.isActivityUnavailable(activity)) return
                        activity?.let {
                            if (it is BaseTwoPInviteActivity) {
                                it.showTopBarWithIcon(0, ResourceUtil.getString(2132019735));

                            }
                        }
                    }

                })
        }
    }

    /**
     * Set by readArguments, and changed later by changeType or by setupTabs when vouchers are
     * disabled.
     */
    private lateinit var currentType: TicketType

    /**
     * False shows valid tickets and true shows the rest. The value also picks the sort key, the
     * page title and whether the footer link shows.
     */
    private var invalidate = false

    private fun readArguments() {
        currentType = navArgsLazy.type
        invalidate = navArgsLazy.invalidate
    }

    lateinit var binding: FragBackpageValidateLayoutBinding

    /**
     * The binding is created here, and every later method reaches the views through it. The
     * instrumentation session calls bracket the inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this)
        binding = FragBackpageValidateLayoutBinding.inflate(inflater, container, false)
        val root = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return root
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        // EventBus throws when the same subscriber registers twice, so registration is guarded. It
        // is undone in onStop, so network events arrive only while the fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
        // The offline panel replaces the loading animation only when the list has no rows. Tickets
        // already shown stay visible while offline.
        if (!NetworkUtil.isNetworkAvailable() && ticketAdapter.itemCount <= 0) {
            binding.netErrorBinding.root.visibility = View.VISIBLE
            binding.lottieStoreLoading.setViewVisible(false)
        }

        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    private fun initView() {
        binding.titleView.setOnNavigationListener(this)
        binding.recyclerView.adapter = ticketAdapter
        // Opens the lucky wheel, guarded against double taps. setupTabs hides this layout once the
        // config arrives.
        binding.firstLayout.setOnClickListener {
            if (DoubleClickUtil.isDoubleClick()) return@setOnClickListener
            ActivityUtil.startLuckyWheel(this, AppConstant.LotterySource.backpack)
        }

        binding.footerText.setOnClickListener {
            if (DoubleClickUtil.isDoubleClick()) return@setOnClickListener
            val nav = findNavController()
            // Skips navigation if the invalidate page is already the current destination, so a
            // second tap cannot push it twice. The current type is passed so the new page opens on
            // the same tab.
            if (nav.currentDestination?.id != R.id.invalidateFragment) {
                nav.navigate(
                    CouponListFragmentDirections.actionValidateFragmentToInvalidateFragment(
                        currentType
                    )
                )
            }
        }

        // Each radio button maps to one ticket category, and any other id falls back to All.
        // PrimeTrialAndUnlimitedMatch covers both the trial and the unlimited-match tickets.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.secondRadioButton -> changeType(TicketType.AvatarFrame)
                R.id.thirdRadioButton -> changeType(TicketType.CallCoupon)
                R.id.fourthRadioButton -> changeType(TicketType.ChatBubble)
                R.id.fifthRadioButton -> changeType(TicketType.PrimeTrialAndUnlimitedMatch)
                R.id.sixthRadioButton -> changeType(TicketType.ProductVoucher)
                else -> changeType(TicketType.All)
            }
        }

        binding.netErrorBinding.tvRetry.onThrottleClick { }

        // These six observers only update the count in each tab label. The list itself is fed by
        // mObserver, which changeType attaches to one of these same LiveData objects.
        BackpackDataHelper.instance.viewModel.apply {
            productVoucherLiveData.observe(viewLifecycleOwner, ::updateVoucherCount)
            logger.debug("observer")

            callCouponLiveData.observe(viewLifecycleOwner, ::updateCallCouponCount)

            allLiveData.observe(viewLifecycleOwner, ::updateAllCount)

            primeTrialLiveData.observe(viewLifecycleOwner, ::updatePrimeTrialCount)

            avatarFrameLiveData.observe(viewLifecycleOwner, ::updateAvatarFrameCount)

            chatBubbleLiveData.observe(viewLifecycleOwner, ::updateChatBubbleCount)
        }


        mObserver = Observer(::onTicketsChanged)
    }

    /**
     * Each element is cast to CallCouponTicket, so this LiveData must hold only call coupons. The
     * filter keeps a ticket when "is Validate" equals "not invalidate". For example, with
     * invalidate false only Validate tickets are counted, and with invalidate true only the others
     * are.
     */
    private fun updateCallCouponCount(list: List<BaseTicket>) {
        logger.debug("observer : tickets = {}", list)
        val show = list
            .filter {
                it as CallCouponTicket
                it.status == TicketState.Validate == invalidate.not()
            }
        logger.debug("observer : count = {}", show.size)
        binding.thirdRadioButton.text = getString(2132018566) + " (${show.size})"
    }

    /**
     * This uses the same filter as the list. With invalidate false, the tickets [Validate, Used,
     * Validate] give the label "(2)", and with invalidate true the same tickets give "(1)".
     */
    private fun updateAllCount(it: List<BaseTicket>) {
        val show = it
            .filter {
                (it.status == TicketState.Validate) == invalidate.not()
            }
        binding.firstRadioButton.text = getString(2132018926) + " (${show.size})"
    }

    private fun updatePrimeTrialCount(it: List<BaseTicket>) {
        val show = it
            .filter {
                (it.status == TicketState.Validate) == invalidate.not()
            }
        binding.fifthRadioButton.text =
            getString(2132019013) + " (${show.size})"
    }

    private fun updateAvatarFrameCount(it: List<BaseTicket>) {
        val show = it
            .filter {
                (it.status == TicketState.Validate) == invalidate.not()
            }
        binding.secondRadioButton.text = getString(2132018932) + " (${show.size})"
    }

    private fun updateChatBubbleCount(it: List<BaseTicket>) {
        val show = it
            .filter {
                (it.status == TicketState.Validate) == invalidate.not()
            }
        binding.fourthRadioButton.text = getString(2132018938) + " (${show.size})"
    }

    private fun updateVoucherCount(it: List<BaseTicket>) {
        val show = it.filter {
            (it.status == TicketState.Validate) == invalidate.not()
        }
        binding.sixthRadioButton.text = getString(2132018957) + " (${show.size})"
    }

    /**
     * Runs for whichever LiveData changeType attached mObserver to. The method hides the loading
     * animation and toggles the empty view, then hands the filtered and sorted list to the
     * adapter.
     */
    private fun onTicketsChanged(tickets: List<BaseTicket>) {
        // invalid tickets are ordered by expiry, valid ones by creation time
        val show = tickets
            .filter {
                (it.status == TicketState.Validate) == invalidate.not()
            }
            .let {
                if (invalidate) {
                    it.sortedBy { it.expireAt }
                } else {
                    it.sortedBy { it.createAt }
                }
            }
        binding.lottieStoreLoading.setViewVisible(false)
        syncEmptyView(show.isEmpty())
        logger.debug(
            "update list data:invalidate = {},tickets = {},show = {},",
            invalidate,
            tickets,
            show
        )
        // An empty result leaves the adapter's old rows in place. syncEmptyView has already hidden
        // the recycler view, so those rows are not seen.
        if (show.isNotEmpty()) {
            ticketAdapter.setTickets(show)
        }
        // Once data arrives the network error panel is hidden, even if the device is still
        // offline.
        binding.netErrorBinding.root.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveNetworkChangeMessage(event: NetworkStateChangeMessageEvent) {
        if (binding == null || ticketAdapter == null) {
            return
        }

        // A negative networkState is treated as offline. The error panel appears only when the
        // list is empty, and any other state hides it.
        if (event.networkState < 0 && ticketAdapter.itemCount <= 0) {
            binding.netErrorBinding.root.visibility = View.VISIBLE
            binding.lottieStoreLoading.setViewVisible(false)
        } else {
            binding.netErrorBinding.root.visibility = View.GONE
        }
    }

    /**
     * Only valid vouchers act, and a voucher without a discountSku just shows a toast. When the
     * product info is fetched, the product is bought with checkFestival set to true. When the
     * fetch fails, the purchase falls back to retrieveSkuAndBuy.
     */
    private fun onProductVoucherClick(ticket: PrductVoucherTicket) {
        if (ticket.status == TicketState.Validate) {
            if (ticket.discountSku == null) {
                ToastUtils.showTextToast(getString(2132019413));
                return
            }
            AllProductsHelper.getInstance()
                .getProductInfo(ticket.productId, object : BaseGetObjectCallback<ProductInfo> {
                    override fun onFetched(info: ProductInfo?) {
                        // A null ProductInfo leads to no purchase and no fallback.
                        info?.let { useProductVoucher(it, true) }
                    }

                    override fun onError(reason: String?) {
                        logger.error("getProduct onError : reason = {}", reason)
                        retrieveSkuAndBuy(ticket)
                    }
                })
            // The click is tracked as soon as the lookup starts, whatever the outcome of the
            // purchase.
            StatisticUtils.create("BACKPACK_CLICK")
                .addParam("item", "voucher")
                .addParam("item_id", ticket.id.toString())
                .track()
        } else {
            logger.debug("onProductVoucherClick invalidate click:{}", ticket)
        }
    }

    /**
     * Queries store details for the voucher's discounted product id. A BasicProduct is built from
     * the ticket's disProductId and dollarPrice plus the first returned details entry, and bought
     * with checkFestival set to false.
     */
    private fun retrieveSkuAndBuy(ticket: PrductVoucherTicket) {
        PurchaseHelper.getInstance().queryProductDetails(
            false,
            object : BaseGetObjectCallback<List<ProductDetailsWrapper>> {
                override fun onError(reason: String?) {
                    logger.error("launchGoogleBuy -> queryDetails :error" + reason);
                }

                override fun onFetched(detailsList: List<ProductDetailsWrapper>?) {
                    if (detailsList != null) {
                        useProductVoucher(
                            BasicProduct(
                                ticket.disProductId,
                                ticket.dollarPrice,
                                detailsList[0]
                            ), false
                        );
                    } else {
                        logger.error("retrieveSkuAndBuy: list = $detailsList");
                    }
                }
            }, ticket.disProductId
        )
    }

    /**
     * The titleText view doubles as the empty-state message. Exactly one of it and the recycler
     * view is visible.
     */
    private fun syncEmptyView(empty: Boolean) {
        logger.debug("syncEmptyView:empty = $empty")
        binding.titleText.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (!empty) View.VISIBLE else View.GONE
    }

    override fun onLeftClick() {
        if (DoubleClickUtil.isDoubleClick()) return
        // Goes back within the navigation graph. Only when there is nothing left to pop does the
        // whole activity close.
        if (findNavController().popBackStack()) {

        } else {
            activity?.finish()
        }
    }

    override fun onRightClick() {

    }

    override fun onTitleClick() {

    }

    /**
     * readArguments must run before initView and the config callback, because setupTabs reads
     * currentType.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initView()

        AppInformationHelper.getInstance()
            .getAppConfigInformation(object : BaseGetObjectCallback<AppConfigInformation> {
                override fun onError(reason: String?) {
                    // A config error hides the voucher tab, while a null config shows it. For
                    // example, onFetched(null) gives setupTabs(true) but onError gives
                    // setupTabs(false).
                    setupTabs(false)
                }

                override fun onFetched(appConfigInformation: AppConfigInformation?) {
                    setupTabs(appConfigInformation?.isEnableChargeCoupon ?: true)
                }

            })

    }

    /**
     * The config callback can arrive after the view is destroyed, so it returns early when there
     * is no view. Checking a radio button here fires the group listener, which runs changeType and
     * starts the list observation.
     */
    private fun setupTabs(enableVoucher: Boolean) {
        if (view == null) {
            return
        }
        binding.radioGroup.visibility = View.VISIBLE
        binding.footerText.visibility = View.VISIBLE
        binding.sixthRadioButton.visibility = if (enableVoucher) View.VISIBLE else View.GONE
        // With vouchers disabled the voucher tab is hidden, so a starting type of ProductVoucher
        // is replaced by All rather than selecting a hidden tab.
        if (!enableVoucher) {
            currentType = TicketType.All
        }
        when (currentType) {
            TicketType.ProductVoucher -> binding.sixthRadioButton.isChecked = true
            TicketType.CallCoupon -> binding.thirdRadioButton.isChecked = true
            TicketType.AvatarFrame -> binding.secondRadioButton.isChecked = true
            TicketType.ChatBubble -> binding.fourthRadioButton.isChecked = true
            // Both prime trial and unlimited match open the fifth tab, which the radio listener
            // maps back to PrimeTrialAndUnlimitedMatch.
            TicketType.PrimeTrial, TicketType.UnlimitedMatch -> binding.fifthRadioButton.isChecked =
                true
            else -> binding.firstRadioButton.isChecked = true
        }
        binding.footerText.visibility = if (invalidate) View.GONE else View.VISIBLE
        binding.titleView.setTitleText(getString(if (invalidate) 2132019011 else 2132018497))
        binding.firstLayout.visibility = View.GONE
    }

    /**
     * Toggles an avatar frame or chat bubble on the server. isUsing is captured first, because it
     * decides the endpoint and the tracked use_type after the local flag has been flipped.
     */
    private fun avatarAndBubbleBtnClick(ticket: AvatarAndBubbleTicket) {
        val isUsing = ticket.isUsing
        if (ticket.status == TicketState.Validate) {
            val request = BackpackPrivilegeRequest()
            request.setToken(CurrentUserHelper.getInstance().currentUserToken)
            request.setTicketId(ticket.id)

            val callback = object : Callback<HttpResponse<BaseResponse>> {
                override fun onResponse(
                    call: Call<HttpResponse<BaseResponse>>,
                    response: retrofit2.Response<HttpResponse<BaseResponse>>
                ) {
                    // On success the current user and this ticket type's backpack data are
                    // reloaded, so the LiveData can re-emit with server state.
                    if (HttpRequestUtil.isResponseSuccess(response)) {
                        CurrentUserHelper.getInstance().refresh()
                        BackpackDataHelper.instance.refresh(ticket.type)
                    }
                }

                override fun onFailure(call: Call<HttpResponse<BaseResponse>>, t: Throwable) {

                }

            }
            // A ticket in use is disabled and an unused one is enabled, with the same callback for
            // both.
            if (isUsing) {
                ApiEndpointClient.getInstance()
                    .disableBackpackPrivilege(request)
                    .enqueue(callback);
            } else {
                ApiEndpointClient.getInstance()
                    .enableBackpackPrivilege(request)
                    .enqueue(callback)
            }
            // The local flag flips right after enqueuing, without waiting for the response.
            ticket.isUsing = !isUsing
            StatisticUtils.create("BACKPACK_CLICK")
                .addParam(
                    "item",
                    if (ticket.type == TicketType.AvatarFrame) "frame" else "bubble"
                )
                .addParam("use_type", if (isUsing) "remove" else "use")
                .addParam("item_id", ticket.id.toString())
                .track()
        } else {
            logger.debug("avatarAndBubbleBtnClick invalidate click:{}", ticket)
        }

    }


    /**
     * checkFestival is true when the product info came from AllProductsHelper and false on the
     * store-details fallback. Both callbacks only log the result.
     */
    private fun useProductVoucher(productInfo: ProductInfo, checkFestival: Boolean) {
        val payInfo = PayInfo(productInfo, "backpack");

        BuyProductHelper.getInstance().buyProduct(
            activity, checkFestival, payInfo, "COMBINE_EXTRA",
            object : BuyProductHelper.Callback {
                override fun onSuccess(result: PurchaseResult?) {
                    logger.debug("onProductVoucherUse onSuccess")
                }

                override fun onFailed(reason: String?) {
                    logger.error("onProductVoucherUse onFailed : reason = {}", reason)
                }

            });

    }

    /**
     * Only valid coupons open the coupon dialog, which CallCouponHelper builds for the given
     * activity. Invalid ones are just logged.
     */
    private fun onCallCouponClick(ticket: CallCouponTicket) {
        if (ticket.status == TicketState.Validate) {
            CallCouponHelper.getInstance().showTicketDialog(activity, ticket)
            StatisticUtils.create("BACKPACK_CLICK")
                .addParam("item", "coupon")
                .addParam("item_id", ticket.id.toString())
                .track();
        } else {
            logger.debug("onCallCouponClick invalidate click:{}", ticket)
        }

    }

    /**
     * Remembers the type so the footer link can pass it to the invalidate page. It also picks the
     * LiveData that will feed the list.
     */
    private fun changeType(type: TicketType) {
        currentType = type
        logger.debug("changeType : type = {}", type.name)
        BackpackDataHelper.instance.viewModel.apply {
            val live = when (type) {
                TicketType.ProductVoucher -> productVoucherLiveData
                TicketType.CallCoupon -> callCouponLiveData
                TicketType.AvatarFrame -> avatarFrameLiveData
                TicketType.ChatBubble -> chatBubbleLiveData
                TicketType.PrimeTrialAndUnlimitedMatch -> primeTrialLiveData
                else -> allLiveData
            }
            // mObserver is detached from all six sources before reattaching, so only one category
            // feeds the list at a time. Without this, switching from CallCoupon to AvatarFrame
            // would leave call coupon updates overwriting the avatar list.
            productVoucherLiveData.removeObserver(mObserver)
            callCouponLiveData.removeObserver(mObserver)
            avatarFrameLiveData.removeObserver(mObserver)
            chatBubbleLiveData.removeObserver(mObserver)
            primeTrialLiveData.removeObserver(mObserver)
            allLiveData.removeObserver(mObserver)
            // LiveData sends its latest value to a newly attached active observer, so the list
            // redraws for the new tab at once. It also stops with the view's lifecycle.
            live.observe(viewLifecycleOwner, mObserver)
        }
    }
}
