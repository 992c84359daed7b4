/*
 * A bottom-sheet dialog that lets the user pick a gender filter ("", "F" or "M") and at most one
 * region, and hands them to Listener.onMatchRequested. The caller supplies state through setData
 * and, later, updateData. onViewCreated binds the views, wires the clicks and calls
 * refreshView(true). refreshView lays the panel out from svipPlusEnabled, from, isVcp and isSVip,
 * reloads regionList, restores selectedRegion and applies the gender. Clicking titleText either
 * opens the store or renewal dialog when the chosen filter needs a membership, or requests a match
 * and dismisses. Gender, region and start clicks are blocked when a filter lock is active.
 */
package com.quasaza.chacha.app.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.AppConfigInformation
import com.quasaza.chacha.app.data.MatchOptionalRegion
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.OnlineOption
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse
import com.quasaza.chacha.app.exts.setOnClickListenerWithDelay
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.helper.AdMaxConfigHelper
import com.quasaza.chacha.app.helper.MatchBanBean
import com.quasaza.chacha.app.helper.MatchBanHelper
import com.quasaza.chacha.app.helper.RewardAdHelper
import com.quasaza.chacha.app.helper.SVipPlusExperimentHelper
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper
import com.quasaza.chacha.app.helper.VcpExperimentGroupHelper
import com.quasaza.chacha.app.helper.VcpGenderMatchTimesHelper
import com.quasaza.chacha.app.mvp.discover.DiscoverContract
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.DeviceUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ListUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.TimeUtil
import com.quasaza.chacha.app.widget.appbar.AppBarStateChangeListener
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter
import com.quasaza.chacha.databinding.DialogVcpGenderRegionBinding
import com.quasaza.chacha.databinding.ItemChooseRegionBinding
import com.google.android.material.appbar.AppBarLayout
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Open so subclasses can override the setters and refresh entry points. onlineOption must be set
 * before the view is created, because refreshView and updateRegionAndStart dereference it with !!.
 */
open class VcpGenderRegionDialog : BaseDialog() {

    private val logger: Logger = LoggerFactory.getLogger(VcpGenderRegionDialog::class.java)
    /**
     * Null until onViewCreated, so setRemainText, setRemainVisible and setVcpGuideVisible do
     * nothing when called earlier.
     */
    private var binding: DialogVcpGenderRegionBinding? = null
    var listener: Listener? = null
    var presenter: DiscoverContract.Presenter? = null
    var mainView: DiscoverContract.MainView? = null
    /**
     * Built with OnlineOption(option) instead of keeping the caller's object. Every later gender
     * or region edit is written here, and this same instance is what Listener.onMatchRequested
     * receives.
     */
    private var onlineOption: OnlineOption? = null
    private var currentUser: OldUser? = null
    private var isVcp = false
    private var isSVip = false
    private var appConfigInformation: AppConfigInformation? = null
    private var vcpConfigs: VCPConfigs? = null
    private var vcpStatusInfo: VCPStatusInfo? = null
    private var accountInfoResponse: GetAccountInfoResponse? = null
    private var regionSelectAdapter: RegionSelectAdapter? = null
    private var regionCheckBox: CheckBox? = null
    private var selectedRegion: MatchOptionalRegion? = null
    private var matchBanBean: MatchBanBean? = null
    private var emptyView: View? = null
    /**
     * Filled from accountInfoResponse only while it is empty, so repeated refreshes keep the same
     * instances unless updateData clears it. RegionSelectAdapter indexes it directly.
     */
    private val regionList = CopyOnWriteArrayList<MatchOptionalRegion>()
    /**
     * Tracks whether the app bar is fully expanded. The recycler touch listener combines it with
     * the list's scroll position to decide whether slideGroup may intercept the drag.
     */
    private var atTop = true
    private var source = "other"
    /**
     * The code compares this with "gender" and "regional" to choose the layout and the membership
     * checks.
     */
    private var from = "gender"
    /**
     * Read once at construction and read again on every refreshView, so a change in the experiment
     * takes effect on the next refresh.
     */
    private var svipPlusEnabled = SVipPlusExperimentHelper.getInstance().isPlusExperimentEnabled

    override fun getThemeRes(): Int =
        R.style.PaintingGuideBackgroundTransparent

    /**
     * Reports false when no mainView has been attached.
     */
    override fun isStateSavedSafe(): Boolean =
        mainView?.isViewActive ?: false

    override fun getLayoutRes(): Int = R.layout.dialog_vcp_gender_region

    open fun setCurrentUser(currentUser: OldUser) {
        this.currentUser = currentUser
    }

    open fun setOnlineOption(option: OnlineOption?) {
        // Only stores the option. Nothing on screen changes until refreshView runs.
        onlineOption = OnlineOption(option)
    }

    /**
     * Shows or hides the countdown label and its divider together. On hide the text is cleared, so
     * the label stays empty until the next setRemainText.
     */
    open fun setRemainVisible(show: Boolean) {
        binding?.let {
            it.labelSix.visibility = if (show) View.VISIBLE else View.GONE
            it.topDivider.visibility = if (show) View.VISIBLE else View.GONE
            if (!show) {
                it.labelSix.text = ""
            }
        }
    }

    /**
     * Makes the label visible but leaves topDivider as it is.
     */
    open fun setRemainText(remainStr: String?) {
        binding?.let {
            it.labelSix.text = remainStr
            if (it.labelSix.visibility != View.VISIBLE) {
                it.labelSix.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Has to run before the dialog is shown. The membership flags come from currentUser at this
     * moment and are changed only later through updateData.
     */
    open fun setData(
        currentUser: OldUser,
        onlineOption: OnlineOption?,
        appConfigInformation: AppConfigInformation,
        vcpConfigs: VCPConfigs,
        vcpStatusInfo: VCPStatusInfo,
        accountInfoResponse: GetAccountInfoResponse?,
        source: String,
        from: String
    ) {
        this.currentUser = currentUser
        isVcp = this.currentUser!!.isVcp()
        isSVip = this.currentUser!!.isSVip
        this.onlineOption = OnlineOption(onlineOption)
        this.appConfigInformation = appConfigInformation
        this.vcpConfigs = vcpConfigs
        this.vcpStatusInfo = vcpStatusInfo
        this.accountInfoResponse = accountInfoResponse
        this.source = source
        this.from = from
    }

    fun setVcpGuideVisible(mIsVcp: Boolean) {
        // The dot shows only for non-VCP users when the experiment helper asks for it. A click on
        // optionLayoutFive hides it again.
        binding?.dividerThree?.visibility =
            if (!mIsVcp && VcpExperimentGroupHelper.getInstance().shouldShowRedDot()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    open fun updateData(
        isVcp: Boolean,
        isSVip: Boolean,
        vcpConfigs: VCPConfigs?,
        vcpStatusInfo: VCPStatusInfo?,
        accountInfoResponse: GetAccountInfoResponse?
    ) {
        // Does nothing unless the dialog is showing. Clearing regionList makes refreshView reload
        // it from the new accountInfoResponse. refreshView(false) also pushes the current
        // selection to the listener without starting a match.
        if (!isShowing()) return
        this.isVcp = isVcp
        this.isSVip = isSVip
        this.vcpConfigs = vcpConfigs
        this.vcpStatusInfo = vcpStatusInfo
        this.accountInfoResponse = accountInfoResponse
        regionList.clear()
        refreshView(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreen()
    }

    override fun onDestroyView() {
        // Resumes the presenter paused in onViewCreated. Clearing selectedRegion makes the next
        // show restore the selection from onlineOption.regionList. The reward listener that
        // refreshView may have registered is removed here.
        presenter?.resume()
        selectedRegion = null
        RewardAdHelper.getInstance().removeListener(rewardAdListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogVcpGenderRegionBinding.bind(view)
        presenter?.pause()
        setBackPressable(true)
        binding?.let {
            // Bottom padding of navBarHeight keeps the footer above the navigation bar.
            it.root.setPadding(0, 0, 0, navBarHeight)
            it.slideGroup.setTargetView(it.footerLayout)
            // Dismissing by slide first posts a leftPanel click, which expands the app bar and
            // scrolls the list back to position 0.
            it.slideGroup.setmListener {
                it.leftPanel?.post { it.leftPanel?.performClick() }
                dismiss()
            }
            // canScrollVertically(-1) is false when the list is at its top. The listener returns
            // false, so the recycler still handles the touch itself.
            it.recyclerView.setOnTouchListener { _, _ ->
                val atBottom = !it.recyclerView.canScrollVertically(-1)
                it.slideGroup.setInterceptEnabled(atBottom && atTop)
                false
            }
            it.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onStateChanged(
                    appBarLayout: AppBarLayout?,
                    state: AppBarStateChangeListener.State?,
                    verticalOffset: Int
                ) {
                    // SVIP+已接入，不需要监听顶部滚动
                    if (svipPlusEnabled) return
                    // The fraction of the app bar collapsed. Example: with totalScrollRange 200
                    // and verticalOffset -50, alpha is 0.25, which gives dividerOne 191 and
                    // dividerTwo 63. mutate() keeps the alpha change from reaching other views
                    // that share the drawable.
                    val alpha = -verticalOffset * 1.0f / appBarLayout!!.totalScrollRange
                    it.dividerOne.background.mutate().alpha = (255 * (1 - alpha)).toInt()
                    it.dividerTwo.background.mutate().alpha = (255 * (alpha)).toInt()
                    atTop = verticalOffset == 0
                }
            })
            // The header row stands for "no region". Its checkbox is checked exactly when
            // selectedRegion is null, and labelThree then shows the worldwide title string.
            val headerView = LayoutInflater.from(requireActivity()).inflate(R.layout.item_choose_region, null)
            headerView.findViewById<View>(R.id.region_divider)?.visibility = View.VISIBLE
            val regionHeader = headerView.findViewById<View>(R.id.regionHeader)
            regionCheckBox =
                headerView.findViewById<CheckBox>(R.id.checkBox)
            // When a region is selected, clearing it also pushes the change to the listener
            // without starting a match. When nothing is selected, the click is ignored.
            regionHeader?.setOnClickListener {
                if (MatchBanHelper.hasFilterLock()) {
                    listener?.onMatchBanned()
                    dismissInternal()
                    return@setOnClickListener
                }
                if (selectedRegion == null) {
                    return@setOnClickListener
                }
                setSelectedRegion(null, true)
                updateRegionAndStart(false)
            }
            // The empty view lives in the header and is shown only while the match-ban data
            // reports a filter lock.
            emptyView = headerView.findViewById<View>(R.id.empty_view)
            regionSelectAdapter = RegionSelectAdapter()
            it.recyclerView.layoutManager = LinearLayoutManager(context)
            it.recyclerView.adapter = SmartRecyclerAdapter(regionSelectAdapter!!).apply {
                addHeaderView(headerView)
            }
            // Expands the app bar and scrolls the list to its top. It is posted so both steps run
            // after pending layout.
            it.leftPanel.setOnClickListenerWithDelay {
                binding?.appBarLayout?.post {
                    binding?.appBarLayout?.setExpanded(true, true)
                }
                binding?.recyclerView?.post {
                    binding?.recyclerView?.smoothScrollToPosition(0)
                }
            }
            // Behaves the same as the slide dismissal.
            it.frameContainer.setOnClickListenerWithDelay { _ ->
                it.leftPanel?.post { it.leftPanel?.performClick() }
                dismiss()
            }
            // isClick is true, so setGender applies the ban check before changing anything.
            it.optionLayoutThree.setOnClickListenerWithDelay {
                setGender("", false, true)
            }
            it.optionLayoutTwo.setOnClickListenerWithDelay {
                setGender("F", false, true)
            }
            it.optionLayoutOne.setOnClickListenerWithDelay {
                setGender("M", false, true)
            }
            // A double click or an active filter lock stops the start. The membership checks below
            // may open the store instead; that path returns early and leaves the dialog open.
            it.titleText.setOnClickListenerWithDelay {
                if (DoubleClickUtil.isDoubleClick()) return@setOnClickListenerWithDelay
                if (MatchBanHelper.hasFilterLock()) {
                    listener?.onMatchBanned()
                    dismissInternal()
                    return@setOnClickListenerWithDelay
                }
                // Example: from "gender", a user with no membership, no unlimited quota and no ad
                // pass, and gender "F" goes to the store. With gender "" the same user gets
                // onMatchRequested(onlineOption, true), and the region is not written in this
                // mode. When from is neither value, nothing is requested, but the dialog still
                // dismisses.
                if (svipPlusEnabled) {
                    // 按性别匹配： 如果【用户不是VCP，不是SVIP，没有vcp无限配额，且不是广告畅聊】以及性别不是全部
                    if (("gender" == from) && !isVcp && !isSVip && !UnlimitedMatchHelper.getInstance().isActive && !RewardAdHelper.getInstance().isFreeUnlimitedMatchActive
                        && "" != onlineOption?.gender) {
                        openVcpPage(from)
                        return@setOnClickListenerWithDelay
                    }
                    // 按地区匹配： 如果【用户不是SVIP】以及选择了地区
                    if (("regional" == from) && !isSVip && selectedRegion != null) {
                        openVcpPage(from)
                        return@setOnClickListenerWithDelay
                    }
                    if ("gender" == from) {
                        listener?.onMatchRequested(onlineOption, true)
                    } else if ("regional" == from) {
                        updateRegionAndStart(true)
                    }
                } else {
                    // 在没有开启VIP+情况下：【用户不是VCP，没有vcp无限配额，且不是广告畅聊】且选择了性别或地区
                    if (!isVcp && !UnlimitedMatchHelper.getInstance().isActive && !RewardAdHelper.getInstance().isFreeUnlimitedMatchActive
                            && ("" != onlineOption?.gender || selectedRegion != null)) {
                        openVcpPage("gender")
                        return@setOnClickListenerWithDelay
                    }
                    updateRegionAndStart(true)
                }
                // Reached only after a match was requested, or in the svip+ branch when from
                // matches neither mode.
                dismiss()
                mainView?.setCallEnabled(false)
            }
            // needCharacterVip picks the last argument: 0 for users with neither membership
            // outside regional mode, and 1 otherwise.
            it.optionLayoutFive.setOnClickListenerWithDelay { _ ->
                if (DoubleClickUtil.isDoubleClick()) return@setOnClickListenerWithDelay
                // 点击时隐藏小红点
                it.dividerThree.visibility = View.GONE
                val needCharacterVip = !isVcp && !isSVip && "regional" != from
                ActivityUtil.startVcpStoreSimple(
                    activity,
                    "screen",
                    false,
                    if (needCharacterVip) 0 else 1
                )
            }
            // Forwards the unlimited-ad entry click to the listener.
            it.subtitleText.setOnClickListenerWithDelay {
                listener?.onUnlimitAd()
            }
        }
        // Runs after the views, header and adapter are wired, so setGender and setSelectedRegion
        // can update all of them.
        refreshView(true)
        // Observed with the dialog as lifecycle owner. Under a filter lock, any selected region is
        // dropped: gender and the region lists in onlineOption are reset and the change is pushed
        // without starting. setGender gets isClick false here, so its ban check does not trigger.
        MatchBanHelper.matchBanData.observe(this) { bean ->
            matchBanBean = bean
            binding?.let {
                if (bean == null || !bean.hasFilterLock()) {
                    it.titleText.setBackgroundResource(R.drawable.bg_gender_region_footer)
                    it.iconFifth.visibility = View.GONE
                    it.bottomDivider.visibility = View.GONE
                    emptyView?.visibility = View.GONE
                    regionSelectAdapter?.notifyDataSetChanged()
                } else {
                    it.iconFifth.setImageDrawable(ResourceUtil.getDrawable(R.drawable.vip_special_icon))

                    it.titleText.setBackgroundResource(R.drawable.vip_unlock_sheet_footer_img)
                    it.iconFifth.visibility = View.VISIBLE
                    it.bottomDivider.visibility = View.VISIBLE
                    emptyView?.visibility = View.VISIBLE

                    if (selectedRegion != null) {
                        onlineOption!!.gender = ""
                        onlineOption!!.regionList = ArrayList()
                        onlineOption!!.setRegionNameList(ArrayList())
                        onlineOption!!.setRegionFlagList(ArrayList())
                        setGender("", false, false)
                        setSelectedRegion(null, true)
                        updateRegionAndStart(false)
                    }
                }
            }
        }
    }

    /**
     * Receives the ad-pass countdown. It is registered only in the svip+ gender layout for users
     * with neither membership, and removed in every other layout and in onDestroyView.
     */
    private val rewardAdListener = object : RewardAdHelper.Listener {
        override fun onCountdownTick(remainStr: String) {
            setRemainText(ResourceUtil.getFormattedString(R.string.vcp_unlimited_ad_title_little, remainStr))
        }

        override fun onCountdownVisibilityChanged(show: Boolean) {
            setRemainVisible(show)
        }
    }

    /**
     * init is true only from onViewCreated. It allows the "ad_complete" gender default and the
     * initial scroll, and suppresses pushing the selection to the listener.
     */
    private fun refreshView(init: Boolean) {
        binding?.let {
            svipPlusEnabled = SVipPlusExperimentHelper.getInstance().isPlusExperimentEnabled
            val hasUnlimitedQuota = UnlimitedMatchHelper.getInstance().isActive
            val isFreeAdActive = RewardAdHelper.getInstance().isFreeUnlimitedMatchActive
            // 删除广告回调监听器
            if (isVcp || isSVip) {
                RewardAdHelper.getInstance().removeListener(rewardAdListener)
            }
            // VIP+已接入
            if (svipPlusEnabled) {
                it.optionLayoutFive.visibility = View.VISIBLE
                // vip+背景颜色
                it.toolbar.setBackgroundResource(R.color.white)
                it.rightPanel.visibility = if (isSVip) View.GONE else View.VISIBLE
                if ("gender" == from) {
                    // 按性别匹配
                    if (!isVcp && !isSVip) {
                        it.optionLayoutFive.setBackgroundResource(R.drawable.shape_gradient_vcp_gender_region)
                        it.labelSeven.setBackgroundResource(R.drawable.shape_coner_12_white)
                        it.iconSeventh.setImageResource(R.drawable.gradient_vcp_pick)
                        it.labelFive.text =
                            ResourceUtil.getString(R.string.svip_desc_unlock_start_gender)
                        it.labelSeven.setTextColor(ResourceUtil.getColor(R.color.color_00BFCC))
                        RewardAdHelper.getInstance().removeListener(rewardAdListener)
                        // Removing before adding keeps repeated refreshes from registering the
                        // listener twice.
                        RewardAdHelper.getInstance().addListener(rewardAdListener)
                    } else if (isVcp || isSVip) {
                        it.optionLayoutFive.setBackgroundResource(R.drawable.gradient_vcp_gender_region)
                        it.labelSeven.setBackgroundResource(R.drawable.shape_coner_12)
                        it.iconSeventh.setImageResource(R.drawable.vip_page_svip_arrow)
                        it.labelFive.text =
                            ResourceUtil.getString(R.string.svip_desc_consume_vcoin)
                        it.labelSeven.setTextColor(ResourceUtil.getColor(R.color.color_5E2943))
                        // For SVIP users with status info, the description is replaced with the
                        // prefix plus the formatted svipEndAt.
                        if (vcpStatusInfo != null && isSVip) {
                            it.labelFive.text = String.format(
                                "%s",
                                ResourceUtil.getString(R.string.exclusive_vip_exp_time_prefix) + TimeUtil.formatLocalDateTimeSeconds(vcpStatusInfo!!.svipEndAt)
                            )
                        }
                        RewardAdHelper.getInstance().removeListener(rewardAdListener)
                    }
                    // Scroll flags of 0 keep the collapsing toolbar from collapsing while the
                    // region list is hidden.
                    it.collapsingToolbar.layoutParams =
                        (it.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).apply {
                            scrollFlags = 0
                        }
                    it.titlePanel.setVisible(false)
                    it.recyclerView.setVisible(false)
                    // The value is copied into a local so the null check and the reads use one
                    // snapshot of the helper's property.
                    if (VcpGenderMatchTimesHelper.genderMatchTimes != null) {
                        val times = VcpGenderMatchTimesHelper.genderMatchTimes
                        if (times != null) {
                            it.optionLayoutFour.visibility = View.VISIBLE
                            it.labelOne.text = times.getShowRemainTimes()
                            it.labelTwo.text = String.format("/%s", times.getShowTotalTimes())
                        }
                    } else {
                        it.optionLayoutFour.visibility = View.GONE
                    }
                    it.labelSix.visibility =
                        if (!isVcp && !isSVip && isFreeAdActive) View.VISIBLE else View.GONE
                    it.topDivider.visibility =
                        if (!isVcp && !isSVip && isFreeAdActive) View.VISIBLE else View.GONE
                } else {
                    // 按地区匹配
                    RewardAdHelper.getInstance().removeListener(rewardAdListener)
                    it.optionLayoutFive.setBackgroundResource(R.drawable.gradient_vcp_gender_region)
                    it.labelSeven.setBackgroundResource(R.drawable.shape_coner_12)
                    it.iconSeventh.setImageResource(R.drawable.vip_page_svip_arrow)
                    it.labelFive.text =
                        ResourceUtil.getString(R.string.svip_desc_consume_region)
                    it.labelSeven.setTextColor(ResourceUtil.getColor(R.color.color_5E2943))
                    if (vcpStatusInfo != null && isSVip) {
                        it.labelFive.text = String.format(
                            "%s",
                            ResourceUtil.getString(R.string.exclusive_vip_exp_time_prefix) + TimeUtil.formatLocalDateTimeSeconds(vcpStatusInfo!!.svipEndAt)
                        )
                    }
                    it.collapsingToolbar.visibility = View.GONE
                    it.titlePanel.setVisible(true)
                    it.recyclerView.setVisible(true)
                    it.labelSix.visibility = View.GONE
                    it.topDivider.visibility = View.GONE
                }
            }else {
                // 显示VCP视图
                it.optionLayoutFive.visibility = if (isVcp) View.GONE else View.VISIBLE
                // 修改渐变背景(VIP开启时修改背景，其他情况都恢复原样)
                it.toolbar.setBackgroundResource(if (isVcp) R.drawable.shape_border_ffbfcf_10px else R.color.white)
                // When svip+ is off and TP mode is on, the region list and its title are hidden. A
                // missing config counts as not TP mode.
                val isTPMode = appConfigInformation?.isTPMode() ?: false
                it.titlePanel.setVisible(!isTPMode)
                it.recyclerView.setVisible(!isTPMode)
                // 未开通VCP且广告畅聊进行中时，才显示倒计时
                it.labelSix.visibility = if (!isVcp && isFreeAdActive) View.VISIBLE else View.GONE
                // 同时显示上方分割线
                it.topDivider.visibility = if (!isVcp && isFreeAdActive) View.VISIBLE else View.GONE
            }

            // 无限匹配开启时显示图标
            it.iconFourth.visibility = if (hasUnlimitedQuota) View.VISIBLE else View.GONE
            it.iconFirst.visibility = if (hasUnlimitedQuota) View.VISIBLE else View.GONE

            // 根据VCP状态切换选项背景
            if (isVcp) {
                it.iconThird.setBackgroundResource(R.drawable.gender_region_option_vcp)
                it.iconSixth.setBackgroundResource(R.drawable.gender_region_option_vcp)
            } else {
                it.iconThird.setBackgroundResource(R.drawable.gender_region_option_svip)
                it.iconSixth.setBackgroundResource(R.drawable.gender_region_option_svip)
            }
            // Only reloads when empty. The first refresh fills it, and later refreshes keep it
            // until updateData clears it.
            if (regionList.isEmpty() && accountInfoResponse != null && !ListUtil.isEmpty(
                    accountInfoResponse!!.matchOptionalRegionList
                )
            ) {
                regionList.clear()
                regionList.addAll(accountInfoResponse!!.matchOptionalRegionList)
            }
            // Example: a first refresh with source "ad_complete" selects "F" and overwrites
            // onlineOption.gender. Every other case reapplies the stored gender, which must be
            // non-null.
            val gender = if (init && "ad_complete" == source) "F" else onlineOption!!.gender
            setGender(gender!!, init, false)
            if (init) {
                // Posted so the expand-and-scroll runs after the first layout.
                it.leftPanel.post { it.leftPanel?.performClick() }
            }
            // 刷新VCP小红点
            setVcpGuideVisible(isVcp)
            // 无限广告入口未开启
            val disableFree = !AdMaxConfigHelper.getInstance().isUnlimitedRvcAdEntranceEnabled
            // 要求，【用户不是VIP】
            val notSvipOrVcp = (!isVcp && !isSVip)
            // 匹配来源不是地区匹配
            val notRegionalFrom = "regional" != from
            // 是否需要显示无限广告入口
            it.bottomPanel.setVisible(notSvipOrVcp && !disableFree && notRegionalFrom)
        }
        // A current selection is matched by key to its instance in regionList, and kept as it is
        // if regionList has no such key; otherwise the selection is restored from the first region
        // in regionList order whose key is in onlineOption.regionList, and if none matches,
        // selectedRegion stays null.
        val selectedKey = selectedRegion?.key
        if (selectedKey != null) {
            selectedRegion = regionList.firstOrNull { region -> region.key == selectedKey } ?: selectedRegion
        } else if (onlineOption?.regionList != null && onlineOption!!.regionList.size > 0) {
            for (matchOptionalRegion in regionList) {
                if (onlineOption!!.regionList.contains(matchOptionalRegion.key)) {
                    selectedRegion = matchOptionalRegion
                    break
                }
            }
        }
        // enabled is true, so the header checkbox, labelThree and the list are refreshed to match
        // the restored selection.
        setSelectedRegion(selectedRegion, true)
        // After updateData, the listener gets the possibly restored region without a match being
        // started.
        if (!init) {
            updateRegionAndStart(false)
        }
    }

    /**
     * Writes the selection into onlineOption as one-element lists. Example: a selected region with
     * key k yields regionList [k], its localRegionName and its regionFlagRes. No selection writes
     * three empty lists.
     */
    private fun updateRegionAndStart(startMatch: Boolean) {
        if (selectedRegion == null) {
            onlineOption!!.regionList = ArrayList()
            onlineOption!!.setRegionNameList(ArrayList())
            onlineOption!!.setRegionFlagList(ArrayList())
        } else {
            val regionList = ArrayList<String>()
            val regionNameList = ArrayList<String>()
            val regionFlagList = ArrayList<Int>()
            regionList.add(selectedRegion!!.key)
            regionNameList.add(selectedRegion!!.localRegionName)
            regionFlagList.add(selectedRegion!!.regionFlagRes)
            onlineOption!!.regionList = regionList
            onlineOption!!.setRegionNameList(regionNameList)
            onlineOption!!.setRegionFlagList(regionFlagList)
        }
        listener?.onMatchRequested(onlineOption, startMatch)
    }

    /**
     * With enabled false, the selection and checkbox are left alone, but the label and list are
     * still redrawn from the current selectedRegion. A row click only changes this state;
     * onlineOption is updated later, by the start button, the header or a refresh.
     */
    private fun setSelectedRegion(
        selection: MatchOptionalRegion?,
        enabled: Boolean
    ) {
        logger.debug("region select item:{}, click:{}", selection, enabled)

        if (enabled) {
            selectedRegion = selection
            regionCheckBox?.isChecked = selection == null
        }
        binding?.let {
            it.labelThree?.text =
                selectedRegion?.localRegionName
                    ?: ResourceUtil.getString(R.string.worldwide_popup_header_title)
        }
        regionSelectAdapter?.notifyDataSetChanged()
    }

    private fun setViewSelected(view: View?, select: Boolean) {
        view?.let {
            it.isSelected = select
        }
    }

    private fun setGender(gender: String, init: Boolean, isClick: Boolean) {
        // The ban check uses the last observed matchBanBean and applies only to clicks, so
        // refreshes and the lock observer can always reset the gender.
        if (matchBanBean != null && isClick && matchBanBean!!.hasFilterLock()) {
            listener?.onMatchBanned()
            dismissInternal()
            return
        }
        // The header text is read from onlineOption after the assignment. Strings other than "",
        // "F" and "M" are stored, but no option is marked selected.
        onlineOption?.gender = gender
        binding?.let {
            it.headerText.text = onlineOption!!.genderString
        }
        when (gender) {
            "" -> {
                binding?.iconSecond?.setBackgroundResource(R.drawable.ic_gender_pick_neutral_gray)
                setViewSelected(binding?.optionLayoutOne, false)
                setViewSelected(binding?.optionLayoutTwo, false)
                setViewSelected(binding?.optionLayoutThree, true)
            }
            "F" -> {
                binding?.iconSecond?.setBackgroundResource(R.drawable.ic_gender_pick_female_gray)
                setViewSelected(binding?.optionLayoutOne, false)
                setViewSelected(binding?.optionLayoutTwo, true)
                setViewSelected(binding?.optionLayoutThree, false)
            }
            "M" -> {
                binding?.iconSecond?.setBackgroundResource(R.drawable.ic_gender_pick_male_gray)
                setViewSelected(binding?.optionLayoutOne, true)
                setViewSelected(binding?.optionLayoutTwo, false)
                setViewSelected(binding?.optionLayoutThree, false)
            }
        }
    }

    /**
     * The renewal dialog is shown when the previous-membership flag for the active experiment is
     * set. Otherwise the store opens with 1 for "regional" and 0 for any other type.
     */
    private fun openVcpPage(type: String) {
        // 如果上次时VCP或SVIP,此时显示续订引导
        if ((svipPlusEnabled && SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_SVIP")) || (!svipPlusEnabled && SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_VCP"))) {
            val dialog = SubscriptExpirationGuideDialog()
            dialog.showDialog(childFragmentManager)
        } else {
            ActivityUtil.startVcpStoreSimple(
                activity,
                type,
                false,
                if ("regional" == type) 1 else 0
            )
        }
    }

    /**
     * onMatchRequested passes the dialog's own OnlineOption instance, so edits the dialog makes
     * afterwards are visible to the receiver.
     */
    interface Listener {

        fun onMatchBanned()

        fun onUnlimitAd()

        fun onMatchRequested(onlineOption: OnlineOption?, startMatch: Boolean)
    }

    /**
     * Reads the outer regionList, selectedRegion and matchBanBean. The header row is added by the
     * wrapping SmartRecyclerAdapter, not by this adapter.
     */
    inner class RegionSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemChooseRegionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return Holder(binding)
        }

        override fun getItemCount(): Int {
            return regionList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem((holder as Holder), position)
        }

        fun bindItem(holder: Holder, position: Int) {
            holder.bind(regionList[position])
        }

        inner class Holder(private val binding: ItemChooseRegionBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(matchOptionalRegion: MatchOptionalRegion) {
                // Compared by identity. refreshView re-points selectedRegion to the matching
                // instance in regionList, so reloaded lists still show the check.
                val checked = selectedRegion === matchOptionalRegion
                binding.checkBox.isChecked = checked
                binding.checkBox.isEnabled = true
                if (matchBanBean != null){
                    binding.badge.visibility = if (matchBanBean!!.hasFilterLock()) View.VISIBLE else View.GONE
                } else {
                    binding.badge.visibility = View.GONE
                }
                // The current-nation entry is rewritten from currentUser's nation code and country
                // on every bind. This changes the shared region object itself.
                if (matchOptionalRegion.isCurrentNation && currentUser != null) {
                    matchOptionalRegion.regionName =
                        DeviceUtil.getCountryDisplayName(currentUser!!.nationCode)
                    matchOptionalRegion.regionFlagRes =
                        ResourceUtil.getDrawableIdByName(currentUser!!.country)
                }
                binding.regionName.text = matchOptionalRegion.localRegionName
                binding.root.setOnClickListenerWithDelay {
                    if (MatchBanHelper.hasFilterLock()) {
                        listener?.onMatchBanned()
                        dismissInternal()
                        return@setOnClickListenerWithDelay
                    }
                    // checked is captured at bind time, and notifyDataSetChanged rebinds it. A row
                    // that is already checked ignores clicks; deselection happens only through the
                    // header row.
                    if (checked) {
                        return@setOnClickListenerWithDelay
                    }
                    binding.checkBox.isChecked = !checked
                    setSelectedRegion(matchOptionalRegion, !checked)
                }
            }
        }
    }
}
