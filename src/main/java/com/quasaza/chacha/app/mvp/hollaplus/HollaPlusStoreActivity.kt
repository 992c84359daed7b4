/*
 * Runs a two-tab subscription store (VIP and SVIP) that shows either product pages or the current
 * expiration details, depending on the status the presenter reports. onCreate inflates the
 * binding, reads the source and starting tab from the intent, creates the presenter and two
 * product fragments, then wires listeners in setupViews. The presenter calls back
 * showSubscriptionInfo, which picks the first tab, attaches the product lists, renders the views
 * and builds the terms text. currentTab and selectedProduct are shared by every render path, and
 * updateVipViews always ends in onRefreshDone, which sets the pay button text. onDestroy acts on
 * whether a purchase happened and on the source the screen was opened with.
 */
package com.quasaza.chacha.app.mvp.hollaplus

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.quasaza.chacha.R
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.BaseSetObjectCallback
import com.quasaza.chacha.app.data.CombinedConversationWrapper
import com.quasaza.chacha.app.data.OnlineOption
import com.quasaza.chacha.app.data.VCPDescription
import com.quasaza.chacha.app.data.product.PrimeProduct
import com.quasaza.chacha.app.event.BeautyVcpGuideNotPurchaseEvent
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent
import com.quasaza.chacha.app.exts.addUnderline
import com.quasaza.chacha.app.exts.removeUnderline
import com.quasaza.chacha.app.exts.setThrottledClick
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.helper.InterstitialADHelper
import com.quasaza.chacha.app.helper.NewMatchOptionHelper
import com.quasaza.chacha.app.helper.SlideClearConditionHelper
import com.quasaza.chacha.app.helper.VcpExperimentGroupHelper
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity
import com.quasaza.chacha.app.mvp.hollaplus.dialog.SVipPrivilegeDetailDialog
import com.quasaza.chacha.app.mvp.vcpstore.SubscriptionTipDialog
import com.quasaza.chacha.app.mvp.vcpstore.UnSubscribeDialog
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs
import com.quasaza.chacha.app.mvp.webview.WebViewActivity
import com.quasaza.chacha.app.util.DensityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.TimeUtil
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.app.view.CustomTitleView
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog
import com.quasaza.chacha.databinding.ActivityHollaPlusStoreBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implements the View side of the contract. The presenter owns subsInfo, statusInfo and the
 * renewal and trial flags, and this class reads them back on every re-render.
 */
@NBSInstrumented
class HollaPlusStoreActivity : BasePaymentActivity(), HollaPlusContract.View {
    val logger: Logger = LoggerFactory.getLogger(HollaPlusStoreActivity::class.java.simpleName)
    /**
     * Set only through setPresenter in onCreate. onStart and onDestroy dereference it with !!, so
     * it must be assigned before they run.
     */
    private var presenter: HollaPlusContract.Presenter? = null
    private var binding: ActivityHollaPlusStoreBinding? = null
    /**
     * Passed to presenter.purchase and logged on entry. initialSourceType keeps the value read
     * from the intent so onDestroy can branch on it.
     */
    private var sourceType: String? = null
    private var initialSourceType: String? = null
    /**
     * The tab indices double as ViewPager page positions, because setupProductPages puts the VIP
     * fragment at 0 and the SVIP fragment at 1.
     */
    val vipTab = 0
    val svipTab = 1
    /**
     * Overwritten in onCreate from the SVIP_POSITION extra, which defaults to 0, the VIP tab.
     */
    private var currentTab = vipTab
    /**
     * Makes initTabFromStatus act only on the first status delivery, so later refreshes keep the
     * tab the user picked.
     */
    private var isFirstStatus = true
    private var vipFragment: PlusStoreProductFragment? = null
    private var svipFragment: PlusStoreProductFragment? = null
    private var pagerAdapter: MyFragmentPagerAdapter? = null
    /**
     * The product the pay button buys. It is set by showProduct, selectDefaultProduct and the
     * page-change listener, and it can stay null, which is why onRefreshDone checks it before
     * calling updatePriceText.
     */
    private var selectedProduct: PrimeProduct? = null
    private var privilegeAdapter: SvipPrivilegeAdapter? = null
    private var privilegeDetailDialog: SVipPrivilegeDetailDialog? = null
    /**
     * Set by showStatusInfo and read in onDestroy to decide whether the not-purchased follow-ups
     * run.
     */
    private var hasPurchased = false

    /**
     * Called once from onCreate, after the binding and both fragments exist. It only wires the UI;
     * no data is shown until the presenter calls back.
     */
    private fun setupViews() {
        applyStatusBarFont(false)
        applyNavigationBarStyle(false)
        binding?.let { binding ->
            // 标题动态拼接 SVIP
            val svipLabel = ResourceUtil.getFormattedString(
                R.string.holla_plus_store_title_subscribe_to_product,
                ResourceUtil.getString(R.string.svip)
            )
            // The title and the VIP tab share the same formatted label.
            binding.titleView.setTitleText(svipLabel)
            binding.tvVipTab.text = svipLabel

            binding.tvSvipTab.text = ResourceUtil.getFormattedString(
                R.string.vip_store_first_purchase,
                ResourceUtil.getString(R.string.svip)
            )
            // Swiping is off, so pages change only through setCurrentItem in updateVipViews, which
            // keeps the ViewPager in step with currentTab.
            binding.productViewPager.setEnableSwipe(false)
            binding.productViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    // 仅在对应页面已有选中商品时才更新
                    if (position == vipTab) {
                        // The previous selectedProduct is kept when the newly shown page has no
                        // selection, and onRefreshDone then recomputes the pay button text for the
                        // page.
                        if (vipFragment != null && vipFragment?.getSelectedProduct() != null) {
                            selectedProduct = vipFragment?.getSelectedProduct()
                        }
                    } else if (svipFragment != null && svipFragment?.getSelectedProduct() != null) {
                        selectedProduct = svipFragment?.getSelectedProduct()
                    }
                    onRefreshDone()
                    logger.debug("onPageSelected:$position")
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
            })

            binding.productList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

            binding.titleView.setOnNavigationListener(object : CustomTitleView.OnNavigationListener.SimpleListener() {
                override fun onLeftClick() {
                    super.onLeftClick()
                    finish()
                }
            })

            // 底部购买按钮：根据当前 Tab 购买
            binding.tvPayBtn.setThrottledClick { _ ->
                if (DoubleClickUtil.isDoubleClick()) return@setThrottledClick
                // On the VIP tab with VCP already enabled, the pay button acts as an upgrade: it
                // switches to the SVIP tab instead of buying. onRefreshDone gives the button its
                // next-purchase text for this same case.
                if (currentTab == vipTab && presenter?.getStatusInfo()?.isVcpEnabled == true) {
                    // 从普通 Tab 切换到 SVIP Tab
                    currentTab = svipTab
                    refreshAllTabs()
                    StatisticUtils.create("BTN_UPGRADE_CLICK").track()
                } else {
                    // 购买来源：4 为 VIP，8 为 SVIP
                    val loopModel =
                        if (currentTab == vipTab) 4 else 8
                    // selectedProduct may be null here. The same 4 or 8 code returns as the source
                    // argument of showStatusInfo, which uses it to choose the success banner.
                    presenter?.purchase(sourceType, selectedProduct, loopModel)
                }
            }

            // 顶部切换
            binding.llTabVip.setThrottledClick { currentTab = vipTab; refreshAllTabs() }
            binding.tvVipTab.setThrottledClick { currentTab = vipTab; refreshAllTabs() }
            binding.tvSvipTab.setThrottledClick { currentTab = svipTab; refreshAllTabs() }
            binding.llTabSvip.setThrottledClick { currentTab = svipTab; refreshAllTabs() }
        }
    }

    /**
     * Re-renders in this order: selection states, then the privilege list mode, then the whole
     * status area. updateVipViews ends in onRefreshDone, so the pay button is refreshed too.
     */
    private fun refreshAllTabs() {
        // 更新选中效果
        updateTabSelection()
        // 切换 SvipPrivilegeAdapter 展示内容
        privilegeAdapter?.updateVipMode(currentTab == vipTab)
        // 更新顶部到期信息、按钮状态等
        updateVipViews(presenter?.subsInfo, presenter?.statusInfo)
    }

    /**
     * Does nothing unless both infos are non-null. Otherwise it handles three cases: an SVIP user,
     * a non-SVIP user with VCP, and a user with no subscription. The case decides whether the
     * expiration block or the product pages are visible.
     */
    private fun updateVipViews(
        vipSubsInfo: VCPSubsInfo?,
        vipStatusInfo: VCPStatusInfo?
    ) {
        if ((vipSubsInfo != null) && (vipStatusInfo != null)) {
            logger.debug("vipSubsInfo:{}", vipStatusInfo.toString())
            binding?.apply {
                // 确保 ViewPager 根据当前 Tab 显示正确的内容
                productViewPager.setCurrentItem(currentTab, true)
                tvProductDes.setVisible(true)

                // 根据不同状态更新 UI
                if (vipStatusInfo.isSvip()) {
                    // SVIP：显示到期时间，隐藏商品列表
                    llExpirationData.setVisible(true)
                    productViewPager.setVisible(false)
                    restoreText?.setVisible(false)
                    val time = TimeUtil.formatDate(vipStatusInfo.svipEndAt)
                    backImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.bg_ticket_with_label))

                    // 检查是否有重叠的有效期
                    if (vipStatusInfo.isVCP && (vipStatusInfo.endAt > vipStatusInfo.svipEndAt)) {
                        //展示vcp到期时间
                        if (currentTab == vipTab) {
                            val vcpTime = TimeUtil.formatDate(vipStatusInfo.endAt)
                            tvExpirationTime.text = vcpTime
                            backImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.bg_ticket))
                        } else {
                            val svipTime = TimeUtil.formatDate(vipStatusInfo.svipEndAt)
                            tvExpirationTime.text = svipTime
                            backImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.bg_ticket_with_label))
                        }
                    } else {
                        // 只有一种状态的有效期
                        tvExpirationTime.text = time
                    }
                    // Lavender on the VIP tab and 60% white on the SVIP tab, for SVIP users only.
                    if (currentTab == vipTab) {
                        tvExpirationTime.setTextColor(ResourceUtil.getColor(R.color.lavender))
                    } else {
                        tvExpirationTime.setTextColor(ResourceUtil.getColor(R.color.white_60p))
                    }
                    //取消订阅判断条件
                    if ((presenter?.isTrialEligible == true && currentTab == svipTab)) {
                        tvExpirationTime.addUnderline()
                        tvExpiration.addUnderline()
                    } else {
                        tvExpirationTime.removeUnderline()
                        tvExpiration.removeUnderline()
                    }
                } else {
                    btnPay.setVisible(true)
                    if (vipStatusInfo.isVCP) {
                        val time = TimeUtil.formatDate(vipStatusInfo.endAt)
                        tvExpirationTime.text = time
                        tvExpirationTime.setTextColor(ResourceUtil.getColor(R.color.lavender))
                        backImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.bg_ticket))
                        // A VCP user on the VIP tab sees the expiration block and a countdown. On
                        // the SVIP tab the same user sees the product pages so an upgrade can be
                        // bought.
                        if (currentTab == vipTab) {
                            llExpirationData.setVisible(true)
                            productViewPager.setVisible(false)
                            updateExpirationCountdown(vipStatusInfo.endAt)
                        } else {
                            llExpirationData.setVisible(false)
                            productViewPager.setVisible(true)
                            restoreText?.setVisible(false)
                        }
                        // This underline matches the VIP-tab branch of the click handler: the row
                        // is tappable only when the presenter reports the subscription as
                        // renewable.
                        if ((presenter?.isRenewable == true && currentTab == vipTab)) {
                            tvExpirationTime.addUnderline()
                            tvExpiration.addUnderline()
                        } else {
                            tvExpirationTime.removeUnderline()
                            tvExpiration.removeUnderline()
                        }
                    } else {
                        //Not subscribed to vip must display content
                        productViewPager.setVisible(true)
                        llExpirationData.setVisible(false)
                    }
                }

                // A new listener replaces the old one on each render. Tracing it: on the VIP tab
                // and not renewable, it does nothing; on the VIP tab and renewable, it opens the
                // dialog; on the SVIP tab, it opens the dialog only when trial eligible.
                llExpirationData.setThrottledClick {
                    //vip取消订阅弹框
                    if (currentTab == vipTab && !(presenter?.isRenewable == true)) return@setThrottledClick
                    if (currentTab != svipTab) {
                        onValidityTimeClick()
                        return@setThrottledClick
                    }
                    if ((presenter?.isTrialEligible == true)) {
                        onValidityTimeClick()
                        return@setThrottledClick
                    }
                }
            }
            // Runs only when both infos were present, because it sits inside the null check.
            onRefreshDone()
        }
    }

    /**
     * Requires a non-null selectedProduct, because the !! throws otherwise. Callers in
     * onRefreshDone check for it first. The frequency word comes from the first matching period
     * flag, and an unmatched product gets an empty word.
     */
    private fun updatePriceText() {
        val selectProduct = selectedProduct!!
        val freq = when {
            selectProduct.isMinutesProduct -> ResourceUtil.getString(R.string.dialog_subscription_minute)
            selectProduct.isDayProduct -> ResourceUtil.getString(R.string.dialog_subscription_day)
            selectProduct.isWeeklyProduct -> ResourceUtil.getString(R.string.dialog_subscription_week)
            selectProduct.isMonthProduct -> ResourceUtil.getString(R.string.dialog_subscription_month)
            else -> ""
        }

        // 处理折扣价格显示
        if (selectProduct.getFirstDiscount() > 0 && !selectProduct.getSubscriptionDiscountPrice().isNullOrEmpty()) {
            val subStr = ("（<del>" + selectProduct.getStorePrice() + "</del> > "
                    + selectProduct.getSubscriptionDiscountPrice() + "/"
                    + selectProduct.getPeriod()
                    + freq + "）")
            binding?.subtitleText?.text = Html.fromHtml(subStr)
            binding?.subtitleText?.setVisible(true)
            binding?.tvPayBtn?.text = ResourceUtil.getString(R.string.hollaplus_discount_restore)
        } else {
            binding?.subtitleText?.setVisible(false)
            binding?.tvPayBtn?.text = ResourceUtil.getString(R.string.vip_store_now)
        }

        // 更新底部文案
        binding?.tvProductDes?.text = ResourceUtil.getFormattedString(
            R.string.vip_store_footer_text,
            selectProduct.storePrice,
            selectProduct.period.toString()
        )
    }

    /**
     * The adapter is built only once, from the first non-empty list. Later calls are ignored once
     * it exists, and an empty first list leaves the privilege list without an adapter.
     */
    override fun showDescriptions(vipDescriptions: List<VCPDescription>) {
        if (vipDescriptions.isNotEmpty() && privilegeAdapter == null) {
            privilegeAdapter = SvipPrivilegeAdapter()
            binding?.productList?.adapter = privilegeAdapter
            privilegeAdapter?.setDescriptions(vipDescriptions)
            privilegeAdapter?.setListener(object : SvipPrivilegeAdapter.Listener {
                override fun onDescriptionClick(data: VCPDescription) {
                    privilegeDetailDialog = SVipPrivilegeDetailDialog()
                    privilegeDetailDialog?.setDescription(data)
                    privilegeDetailDialog?.showDialog(supportFragmentManager)
                }

                // Same as refreshAllTabs except for updateVipMode, because the toggle comes from
                // the adapter itself.
                override fun onVipToggled(isVIP: Boolean) {
                    currentTab = if (isVIP) vipTab else svipTab
                    updateTabSelection()
                    updateVipViews(presenter?.subsInfo, presenter?.statusInfo)
                }
            })
        }
    }

    /**
     * Returns early for a null or zero timestamp. If the end time has already passed, nothing is
     * changed, so restoreText keeps whatever visibility it had.
     */
    private fun updateExpirationCountdown(timestamp: Long?) {
        val endTime = timestamp ?: return
        if (endTime == 0L) return

        val durationTime = endTime - TimeUtil.currentTime()
        if (durationTime > 0) {
            val duration = TimeUtil.formatCountdown(durationTime).toString()
            binding?.restoreText?.setVisible(true)

            val fullText = ResourceUtil.getFormattedString(
                R.string.hollaplus_expire_soon,
                duration
            )

            val targetStr = ResourceUtil.getString(R.string.hollaplus_expire_soon_dot)
            //截取到期时间所在位置
            val start = fullText.indexOf(duration)
            // The coloured span runs past the duration to also cover the suffix string plus one
            // character. For example, a duration of length 5 at index 10 with a suffix of length 3
            // colours indices 10 to 19.
            val offset = targetStr.length + 1

            if (start != -1) {
                val spannableString = SpannableStringBuilder(fullText).apply {
                    setSpan(
                        ForegroundColorSpan(ResourceUtil.getColor(R.color.lavender)),
                        start,
                        start + duration.length + offset,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding?.restoreText?.text = spannableString
            } else {
                binding?.restoreText?.text = fullText
            }

            logger.debug("duraTime:{} time:{}", durationTime, duration)
        }
    }

    /**
     * Lets the presenter or a product fragment set the product the pay button will buy. It does
     * not re-render by itself.
     */
    override fun showProduct(selectProduct: PrimeProduct) {
        selectedProduct = selectProduct
    }

    /**
     * Source 4 shows the VIP success banner and 8 the SVIP one, the same codes the pay button
     * sends. Any source marks hasPurchased, and the status passed in is not rendered here.
     */
    override fun showStatusInfo(vipStatusInfo: VCPStatusInfo, source: Int) {
        when (source) {
            4 -> {
                showStyledTopBar(
                    R.drawable.bg_hollaplus_purchase_success_tip,
                    ResourceUtil.getString(R.string.vip_store_purchase_successful),
                    5000
                )
            }

            8 -> {
                showStyledTopBar(
                    R.drawable.bg_svip_purchase_success_tip,
                    ResourceUtil.getString(R.string.vip_store_purchase_successful),
                    5000
                )
            }

            else -> {}
        }
        hasPurchased = true
    }

    override fun showPurchaseFailed() {
        showTopBarWithIcon(0, ResourceUtil.getString(R.string.prime_store_restore_purchase_failed))
    }

    /**
     * Turns off the backpack popup and the base activity's top bar on this screen.
     */
    override fun canShowBackpackPop(conversationWrapper: CombinedConversationWrapper?) = false

    override fun allowTopBarShow(): Boolean {
        return false
    }

    /**
     * Each VIP-side view is selected when currentTab is the VIP tab. The SVIP-side views, the pay
     * button, its label and the subtitle are selected when it is the SVIP tab.
     */
    private fun updateTabSelection() {
        // 根据当前 Tab 更新选中状态
        binding?.let {
            // 普通 Tab
            it.llTabVip.isSelected = (currentTab == vipTab)
            it.tvVipTab.isSelected = (currentTab == vipTab)
            it.dividerFour.isSelected = (currentTab == vipTab)
            it.crownImage.isSelected = (currentTab == vipTab)

            // SVIP Tab
            it.llTabSvip.isSelected = (currentTab == svipTab)
            it.tvSvipTab.isSelected = (currentTab == svipTab)
            it.dividerThree.isSelected = (currentTab == svipTab)
            it.badgeImage.isSelected = (currentTab == svipTab)
            it.btnPay.isSelected = (currentTab == svipTab)
            it.tvPayBtn.isSelected = (currentTab == svipTab)
            it.subtitleText.isSelected = (currentTab == svipTab)
        }
    }

    /**
     * Order matters. The tab is fixed first so setupProductPages picks the default product from
     * the right list, and the pages are attached before updateVipViews shows them. canPurchase and
     * vcpConfigs are not used here.
     */
    override fun showSubscriptionInfo(
        vipSubsInfo: VCPSubsInfo,
        vipStatusInfo: VCPStatusInfo,
        canPurchase: Boolean,
        vcpConfigs: VCPConfigs?
    ) {
        initTabFromStatus(vipStatusInfo)
        setupProductPages(vipSubsInfo)
        updateVipViews(vipSubsInfo, vipStatusInfo)
        setupTermsText()
    }

    /**
     * Re-attaches both product lists on every call, multiProducts to the VIP page and
     * extraProducts to the SVIP page. The pager adapter is created only on the first call, and the
     * !! needs both fragments from onCreate.
     */
    private fun setupProductPages(vipSubsInfo: VCPSubsInfo?) {
        vipSubsInfo ?: return
        vipFragment?.attach(presenter, this, vipSubsInfo.multiProducts)
        svipFragment?.attach(presenter, this, vipSubsInfo.extraProducts)
        val list = arrayListOf<Fragment>(vipFragment!!, svipFragment!!)
        if (pagerAdapter == null) {
            pagerAdapter = MyFragmentPagerAdapter(this.supportFragmentManager, list)
            binding?.productViewPager?.adapter = pagerAdapter
        }
        if (currentTab == vipTab) {
            selectDefaultProduct(vipSubsInfo.multiProducts)
        } else {
            selectDefaultProduct(vipSubsInfo.extraProducts)
        }
    }

    /**
     * The first product flagged isDefault wins. With a null list, an empty list or no default,
     * selectedProduct keeps its previous value.
     */
    fun selectDefaultProduct(multiProducts: List<PrimeProduct>?) {
        if (multiProducts?.isNotEmpty() == true) {
            for (product in multiProducts) {
                if (product.isDefault) {
                    selectedProduct = product
                    break
                }
            }
        }
    }

    /**
     * Serves the fixed two-fragment list, so a page position equals the tab index.
     */
    inner class MyFragmentPagerAdapter(
        private val fm: FragmentManager,
        private val fragments: List<Fragment>
    ) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    /**
     * Makes the terms and privacy names clickable at their first occurrence in the formatted text,
     * and falls back to plain text if either name is not found. It then collapses dividerOne to
     * zero height when titleText's visible height is at most 10dp; a hidden title, for example,
     * gives 0.
     */
    fun setupTermsText() {
        val serviceTermsText = ResourceUtil.getString(R.string.terms_of_service)
        val privacyPolicyText = ResourceUtil.getString(R.string.privacy_policy)

        // 只显示服务条款和隐私政策
        val fullText = ResourceUtil.getFormattedString(
            R.string.agreement_terms_text,
            serviceTermsText,
            privacyPolicyText
        )

        val termsStartIndex = fullText.indexOf(serviceTermsText)
        val privacyStartIndex = fullText.indexOf(privacyPolicyText)

        if (termsStartIndex != -1 && privacyStartIndex != -1) {
            val spannableString = SpannableStringBuilder(fullText)

            spannableString.setSpan(
                TermsServiceClickSpan(),
                termsStartIndex,
                termsStartIndex + serviceTermsText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                PrivacyPolicyClickSpan(),
                privacyStartIndex,
                privacyStartIndex + privacyPolicyText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // A transparent highlight stops a coloured flash on tap. LinkMovementMethod is
            // required for ClickableSpan to receive clicks at all.
            binding?.descriptionText?.highlightColor = Color.TRANSPARENT
            binding?.descriptionText?.text = spannableString
            binding?.descriptionText?.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding?.descriptionText?.text = fullText
        }
        binding?.let { binding ->
            val bounds = Rect()
            binding.titleText.getGlobalVisibleRect(bounds)

            // 获取控件高度
            val height = bounds.height()
            if (height <= DensityUtil.dpToPx(10f)) {
                val params = binding.dividerOne.layoutParams
                params.height = DensityUtil.dpToPx(0f).toInt()
                binding.dividerOne.layoutParams = params
            }
        }
    }

    /**
     * Opens the terms page in WebViewActivity. It keeps ClickableSpan's default underline and only
     * changes the colour.
     */
    @NBSInstrumented
    private inner class TermsServiceClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            NBSActionInstrumentation.onClickEventEnter(widget)
            widget.setBackgroundColor(Color.TRANSPARENT)
            launchWebView(
                "https://app.example/terms.html",
                ResourceUtil.getString(R.string.terms_of_service)
            )
            NBSActionInstrumentation.onClickEventExit()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ResourceUtil.getColor(R.color.normal_text_color)
        }
    }

    /**
     * Like the terms span, but it sets the underline explicitly.
     */
    @NBSInstrumented
    private inner class PrivacyPolicyClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            NBSActionInstrumentation.onClickEventEnter(widget)
            widget.setBackgroundColor(Color.TRANSPARENT)
            launchWebView(
                "https://app.example/privacy.html",
                ResourceUtil.getString(R.string.privacy_policy)
            )
            NBSActionInstrumentation.onClickEventExit()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ResourceUtil.getColor(R.color.normal_text_color)
            ds.isUnderlineText = true
        }
    }

    /**
     * Passes the URL and title under the LOAD_URL and TITLE_TEXT extras. The intent is built with
     * the application context but started from this activity.
     */
    private fun launchWebView(url: String?, title: String?) {
        val intent = Intent(CCApplication.getInstance(), WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("LOAD_URL", url)
        bundle.putString("TITLE_TEXT", title)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Forwards the base payment activity's availability result to the presenter as the renew
     * state. onPurchaseUnavailable sends the opposite value.
     */
    override fun onPurchaseAvailable() {
        if ((presenter != null) && (presenter != null)) {
            presenter!!.setRenewState(true)
        }
    }

    override fun onPurchaseUnavailable() {
        if ((presenter != null) && (presenter != null)) {
            presenter!!.setRenewState(false)
        }
    }

    override fun isInstanceStateSaved(): Boolean {
        throw NullPointerException()
    }

    /**
     * Sets only the pay area. SVIP users get no pay button or description. Otherwise the subtitle
     * is hidden first, and updatePriceText may show it again when a discount applies.
     */
    override fun onRefreshDone() {
        if (presenter?.statusInfo == null) return
        presenter?.statusInfo?.let { vipStatusInfo ->
            if (vipStatusInfo.isSvip()) {
                binding?.apply {
                    btnPay.setVisible(false)
                    tvProductDes.setVisible(false)
                }
            } else {
                binding?.apply {
                    btnPay.setVisible(true)
                    tvProductDes.setVisible(true)
                    subtitleText.setVisible(false)
                }

                // 处理各种激活状态
                if (vipStatusInfo.isVcpEnabled) {
                    // A VCP user on the VIP tab sees the next-purchase label that leads to the
                    // SVIP tab. The description text is still set here but stays hidden.
                    if (currentTab == vipTab) {
                        binding?.tvPayBtn?.text =
                            ResourceUtil.getString(R.string.vip_store_next_purchase)
                        val svipLabel = ResourceUtil.getFormattedString(
                            R.string.holla_plus_store_title_subscribe_to_product,
                            ResourceUtil.getString(R.string.svip)
                        )
                        binding?.tvProductDes?.text =
                            ResourceUtil.getFormattedString(R.string.vip_description_svip, svipLabel)

                        binding?.tvProductDes?.setVisible(false)
                    } else if (selectedProduct != null) {
                        updatePriceText()
                    } else {
                        binding?.tvPayBtn?.text = ResourceUtil.getString(R.string.vip_store_now)
                    }
                } else {//订阅不存在状态
                    if (selectedProduct != null) {
                        updatePriceText()
                    } else {
                        binding?.tvPayBtn?.text = ResourceUtil.getString(R.string.vip_store_now)
                    }
                }
            }
        }
    }

    /**
     * Runs a two-step flow. A tip dialog shows the current expiration text, its confirm opens the
     * unsubscribe dialog, and that dialog's confirm calls toggleRenewal with the tab current at
     * that moment.
     */
    fun onValidityTimeClick() {
        if (DoubleClickUtil.isDoubleClick()) return

        val dialog = SubscriptionTipDialog().apply {
            tipText = ResourceUtil.getString(R.string.unsubscribed_tip) +
                    binding?.tvExpirationTime?.text
            setListener(object : NewStyleBaseConfirmDialog.Listener {
                override fun onConfirm(): Boolean {
                    UnSubscribeDialog().apply {
                        setProductName(ResourceUtil.getString(R.string.hollaplus_auto_renew_premium))
                        setListener(object : NewStyleBaseConfirmDialog.Listener {
                            override fun onConfirm(): Boolean {
                                presenter?.toggleRenewal(currentTab)
                                dismissInternal()
                                return false
                            }

                            override fun onCancel() {}
                        })
                        showDialog(supportFragmentManager)
                    }
                    dismissInternal()
                    return false
                }

                override fun onCancel() {}
            })
            showDialog(supportFragmentManager)
        }

    }

    /**
     * On the first status only, an SVIP user is forced to the SVIP tab, overriding the intent
     * extra. Anyone else keeps the tab from the intent.
     */
    fun initTabFromStatus(vipStatusInfo: VCPStatusInfo) {
        if (!isFirstStatus) return

        if (vipStatusInfo.isSvip()) {
            currentTab = svipTab
        }
        updateTabSelection()
        isFirstStatus = false
    }

    /**
     * Reports touches to the instrumentation before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun setPresenter(presenter: HollaPlusContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Maps the presenter's refreshing flag to the base activity's loading dialog.
     */
    override fun setRefreshing(showOrNot: Boolean) {
        if (showOrNot) {
            showDialog()
        } else {
            dismissDialog()
        }
    }

    /**
     * The binding must exist before setupViews, and the fragments must exist before the presenter
     * can call showSubscriptionInfo. setType 0 and 1 match the VIP and SVIP page positions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        binding = ActivityHollaPlusStoreBinding.inflate(
            layoutInflater
        )
        setContentView(binding?.root)
        sourceType = intent.getStringExtra("SOURCE_TYPE")
        initialSourceType = sourceType
        currentTab = intent.getIntExtra("SVIP_POSITION", 0)
        setPresenter(HollaPlusPresenter(this, this))
        vipFragment = PlusStoreProductFragment()
        vipFragment!!.setType(0)
        svipFragment = PlusStoreProductFragment()
        svipFragment!!.setType(1)
        setupViews()
        VcpExperimentGroupHelper.getInstance().markRedDotShown()
        // Entry analytics are logged only when a source was passed in.
        if (!TextUtils.isEmpty(sourceType)) {
            AnalyticsUtil.getInstance()
                .logEventWithParam("VCP_STORE_ENTER", "source", sourceType)
            DwhAnalyticUtil.getInstance().logEventWith1Param(
                "VCP_STORE_ENTER",
                "source",
                sourceType!!
            )
        }
        SlideClearConditionHelper.getInstance().cancelPendingHide()
        InterstitialADHelper.getInstance().queryCommonAd("vip_page")
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The presenter is torn down first. Without a purchase, a sticker source posts an event, and
     * an upgrade source clears the gender on the saved online option and stores it back.
     */
    override fun onDestroy() {
        presenter!!.onDestroy()
        SlideClearConditionHelper.getInstance().scheduleDefaultHide()
        super.onDestroy()
        if (!hasPurchased && "sticker" == initialSourceType) {
            EventBus.getDefault().post(BeautyVcpGuideNotPurchaseEvent())
        } else if (!hasPurchased && "upgrade" == initialSourceType) {
            NewMatchOptionHelper.getInstance()
                .getOnlineOption(object : BaseGetObjectCallback<OnlineOption?> {
                    override fun onFetched(option: OnlineOption?) {
                        if (option != null) {
                            option.gender = ""
                            NewMatchOptionHelper.getInstance()
                                .setOnlineOption(
                                    option,
                                    object : BaseSetObjectCallback.SimpleCallback<OnlineOption?>() {})
                        }
                    }

                    override fun onError(reason: String?) {}
                })
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        stateSaved = false
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * presenter.onStart runs after super.onStart, on every start including returns from other
     * screens.
     */
    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        presenter!!.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    /**
     * Handled on the main thread. Any subscription change event makes the presenter refresh, and
     * the presenter then calls the show methods again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVIPStatusRefresh(ignore: SubscriptionChangedMessageEvent?) {
        presenter?.refresh()
    }
}
