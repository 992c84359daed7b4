/*
 * Lets the user edit match preferences and hands the result back through Listener.onOptionChanged.
 * The user sets an age range with a seek bar in a header view, picks a language in a child
 * LanguageFilterDialog, and marks each region as preferred or excluded through RegionOptionDialog
 * rows. Every handler writes straight into the dialog's own onlineOption, which the initOptions or
 * setOnlineOption setters create before the view exists. While MatchBanHelper reports a filter
 * lock, each edit stops with onRestricted and dismissInternal, and the observer clears the
 * options. Non-SVip users with modified options are reset to defaults and sent to the VCP store
 * instead of matching.
 */
package com.quasaza.chacha.app.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.OnlineOption
import com.quasaza.chacha.app.data.PreferOption
import com.quasaza.chacha.app.data.response.GetAllMatchOptionsResponse
import com.quasaza.chacha.app.exts.setOnDebounceClick
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.helper.MatchBanBean
import com.quasaza.chacha.app.helper.MatchBanHelper
import com.quasaza.chacha.app.helper.PreferenceHelper
import com.quasaza.chacha.app.mvp.discover.DiscoverContract
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.DensityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ListUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.TimeUtil
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter
import com.quasaza.chacha.app.widget.seekbar.OnRangeChangedListener
import com.quasaza.chacha.app.widget.seekbar.RangeSeekBar
import com.quasaza.chacha.databinding.DialogMatchPreferOptionsBinding
import com.quasaza.chacha.databinding.ItemPreferOptionRegionBinding
import java.util.concurrent.CopyOnWriteArrayList
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Pauses the presenter while its view exists and resumes it in onDestroyView. startMatch is true
 * only when the user taps descriptionText.
 */
class MatchPreferOptionsDialog : BaseDialog() {
    /**
     * Bound in onViewCreated. refreshView goes through binding?.run, so it does nothing before the
     * view exists.
     */
    private var binding: DialogMatchPreferOptionsBinding? = null
    var listener: Listener? = null
    /**
     * Paused in onViewCreated and resumed in onDestroyView, so the two calls always come as a
     * pair.
     */
    var presenter: DiscoverContract.Presenter? = null
    /**
     * Its isViewActive result decides isStateSavedSafe, and its calls are disabled once matching
     * starts from this dialog.
     */
    var mainView: DiscoverContract.MainView? = null
    /**
     * Options being edited; the seek bar, language and region handlers all mutate its preferOption
     * in place rather than building a new one.
     */
    private var onlineOption: OnlineOption? = null
    private var currentUser: OldUser? = null
    private var isVcp = false
    /**
     * When true, contentLayout is hidden, the title gains the VCP end time, the default reset is
     * skipped and matching may start with modified options.
     */
    private var isSVip = false
    /**
     * Read only when isSVip is true, for the endAt time appended to the title.
     */
    private var vcpStatusInfo: VCPStatusInfo? = null
    /**
     * Holds the most recent value delivered by the matchBanData observer.
     */
    private var matchBanBean: MatchBanBean? = null
    private var regionAdapter: RegionSelectAdapter? = null
    /**
     * Inflated in onViewCreated and added as the recycler's header, so the age, language and
     * expand controls scroll with the region rows.
     */
    private lateinit var headView: View

    /**
     * Kept as fields, not locals, so refreshView can reset the seek bar and the language label
     * after onViewCreated.
     */
    private var rangeSeekBar: RangeSeekBar? = null
    private var languageText: TextView? = null
    /**
     * Collapsible panel in the header. The image toggles it, and a tap on the header, age layout
     * or any region row collapses it.
     */
    private var expandView: View? = null

    val logger: Logger = LoggerFactory.getLogger(MatchPreferOptionsDialog::class.java)

    /**
     * Backing list for RegionSelectAdapter. loadRegions fills it when empty, and updateVcpStatus
     * clears it to force a reload. Iterating a CopyOnWriteArrayList works on a snapshot, so a
     * clear during the reset loop cannot throw.
     */
    private val regions = CopyOnWriteArrayList<GetAllMatchOptionsResponse.Region>()

    /**
     * Seeded from preferOption in onViewCreated and used only to set each region's initial
     * likeLevel. The casts there require the stored lists to be ArrayList instances.
     */
    private var likeRegionIds = ArrayList<String?>()
    private var disLikeRegionIds = ArrayList<String?>()

    fun setOnlineOption(option: OnlineOption?) {
        // Builds a new OnlineOption from the given one, which may be null, and stores it in place
        // of the current value.
        onlineOption = OnlineOption(option)
    }

    fun setCurrentUser(currentUser: OldUser) {
        this.currentUser = currentUser
    }

    /**
     * Sets every field that onViewCreated and refreshView read. It must run before the view is
     * created, because the header values are read only once, in onViewCreated.
     */
    fun initOptions(currentUser: OldUser, onlineOption: OnlineOption?, vcpStatusInfo: VCPStatusInfo) {
        this.currentUser = currentUser
        this.isVcp = currentUser.isVcp()
        this.isSVip = currentUser.isSVip
        this.vcpStatusInfo = vcpStatusInfo
        this.onlineOption = OnlineOption(onlineOption)
    }

    fun updateVcpStatus(isVcp: Boolean, isSVip: Boolean, vcpStatusInfo: VCPStatusInfo) {
        // Ignored unless the dialog is showing. Clearing regions makes refreshView reload them,
        // and refreshView then applies the new SVip layout and the possible reset.
        if (!isShowing()) return
        this.isVcp = isVcp
        this.isSVip = isSVip
        this.vcpStatusInfo = vcpStatusInfo
        regions.clear()
        refreshView(false)
    }

    override fun getThemeRes(): Int {
        return (R.style.CenterDialogStyle)
    }

    override fun getLayoutRes(): Int {
        return (R.layout.dialog_match_prefer_options)
    }

    override fun isStateSavedSafe(): Boolean {
        // False when no mainView is set.
        return mainView?.isViewActive() ?: false
    }

    /**
     * Applies the SVip layout and title and makes sure regions are loaded. For a non-SVip user
     * whose options are modified, it resets the options and the header controls to defaults, then
     * notifies the listener without starting a match.
     */
    private fun refreshView(isInit: Boolean) {
        binding?.run {
            contentLayout.visibility = if (isSVip) View.GONE else View.VISIBLE

            titleText.text = ResourceUtil.getString(R.string.match_pagememo)
            // The title becomes the VIP string followed by vcpStatusInfo.endAt formatted as local
            // date and time.
            if (vcpStatusInfo != null && isSVip) {
                val title: String = ResourceUtil.getString(R.string.room_inroomvipmin).plus(
                    TimeUtil.formatLocalDateTimeSeconds(vcpStatusInfo!!.endAt))
                titleText.text = "%s".format(title)
            }


            if (regions.isEmpty()) {
                loadRegions()
            }

            setVisible(recyclerView, true)

            // Reset example: the stored range becomes helper minAge to 99, the right thumb moves
            // to maxAgeUpperBound, the language label becomes match_lang_all and every region
            // drops to level 0. A stored 99 later reads as an open range, because 99 is what
            // onStopTrackingTouch stores for values above the cap.
            if (PreferenceHelper.getInstance().isPreferOptionModified(onlineOption) && !isSVip) {
                val minAge = PreferenceHelper.getInstance().getMinAge()
                val preferOption0 = onlineOption!!.preferOption
                // With no preferOption only the controls are reset, but the listener is still
                // notified.
                if (preferOption0 != null) {
                    preferOption0.likeRegionList = ArrayList()
                    preferOption0.disLikeRegionList = ArrayList()
                    preferOption0.minAge = minAge
                    preferOption0.maxAge = 99
                    preferOption0.languagesList = emptyList()
                }

                // A failure in setValue is printed and ignored, so the language and region reset
                // still runs.
                try {
                    rangeSeekBar?.setValue(minAge.toFloat(), PreferenceHelper.getInstance().maxAgeUpperBound.toFloat())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                languageText?.text = ResourceUtil.getString(R.string.match_lang_all)
                if (regions.isNotEmpty()) {
                    for (region in regions) {
                        region.likeLevel = 0
                    }

                    regionAdapter?.notifyDataSetChanged()
                }

                listener?.onOptionChanged(onlineOption, false)
            }
        }

    }

    private fun notifyListener(startMatch: Boolean) {
        // Sends the current options without starting a match; only the filter-lock observer calls
        // this.
        logger.debug("mOnlineOption={}", onlineOption)
        listener?.onOptionChanged(onlineOption, startMatch)
    }

    private fun loadRegions() {
        // A null list from the helper leaves the current regions unchanged.
        val list = PreferenceHelper.getInstance().regions
        if (list != null) {
            regions.clear()
            regions.addAll(list)
        }
    }

    override fun onDestroyView() {
        // Resumes the presenter that onViewCreated paused, before the base teardown runs.
        presenter?.resume()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogMatchPreferOptionsBinding.bind(view)
        presenter?.pause()

        setBackPressable(true)

        // Bottom padding of navBarHeight keeps the content above the navigation bar.
        binding?.root?.setPadding(0, 0, 0, navBarHeight)
        binding!!.root.setPadding(0, 0, 0, navBarHeight)

        // A slide on likeSlideGroup dismisses the dialog. The touch listener lets the group
        // intercept only while the recycler is at its top, so a downward drag scrolls the list
        // until it cannot go further up. Returning false lets the recycler still handle the touch.
        binding!!.likeSlideGroup.setTargetView(binding!!.actionLayout)
        binding!!.likeSlideGroup.setmListener { dismiss() }
        binding!!.recyclerView.setOnTouchListener { _, _ ->
            val canScrollVertically = !binding!!.recyclerView.canScrollVertically(-1)
            binding!!.likeSlideGroup.setInterceptEnabled(canScrollVertically)
            false
        }

        headView = LayoutInflater.from(activity)
                .inflate(R.layout.item_match_prefer_option_header, null)

        val optionHeaderMsg = headView.findViewById<TextView>(R.id.option_header_msg)!!

        rangeSeekBar = headView.findViewById<RangeSeekBar>(R.id.age_range_view)
        languageText = headView.findViewById<TextView>(R.id.language_text)

        val ageLayout = headView.findViewById<RelativeLayout>(R.id.age_layout)
        val tvMinAge = headView.findViewById<TextView>(R.id.tv_min_age)!!
        val tvMaxAge = headView.findViewById<TextView>(R.id.tv_max_age)!!
        val imgAge = headView.findViewById<ImageView>(R.id.img_age)!!

        val arrowIcon = headView.findViewById<ImageView>(R.id.arrow_icon)!!
        expandView = headView.findViewById<View>(R.id.expandView)
        // Posted so imgAge has been laid out before its x is read; the arrow is placed 5dp to the
        // left of it.
        imgAge.post { arrowIcon.x = imgAge.x - DensityUtil.dpToPx(5f).toFloat() }

        var minAge = PreferenceHelper.getInstance().getMinAge()
        // ages above this cap are shown as "cap+"
        val MaxAge = PreferenceHelper.getInstance().getMaxAge()
        // The seek bar spans minAge to maxAgeUpperBound. These locals are captured by the range
        // listener and track the thumb positions from then on.
        var maxAge = PreferenceHelper.getInstance().maxAgeUpperBound
        var languageOptionText = ResourceUtil.getString(R.string.match_lang_all)

        rangeSeekBar?.setRange(minAge.toFloat(), maxAge.toFloat(), 0f)
        tvMinAge.text = minAge.toString()
        tvMaxAge.text = "%s+".format(MaxAge)

       var languageKey = ""

        // With no onlineOption the header text and thumbs keep their defaults, and the later
        // region seeding finds both id lists empty.
        if (onlineOption != null) {
            val preferOption0 = onlineOption!!.preferOption

            if (preferOption0 != null) {
                // Example with a cap of 60: a stored 18 to 99 shows (18~60+) and puts the right
                // thumb at the upper bound, while 18 to 40 shows (18~40) and puts the thumb at 40.
                val ageRangeText = if (preferOption0.maxAge > MaxAge) {
                    "(%s~%s+)".format(preferOption0.minAge, MaxAge)
                } else {
                    "(%s~%s)".format(preferOption0.minAge, preferOption0.maxAge)
                }

                optionHeaderMsg.text = ageRangeText
                minAge = preferOption0.minAge
                maxAge = if (preferOption0.maxAge > MaxAge) maxAge else preferOption0.maxAge
                // Only the first selected language decides the label.
                languageKey = if (ListUtil.isEmpty(preferOption0.languagesList)) "" else preferOption0.languagesList!![0]!!
                likeRegionIds = preferOption0.likeRegionList as ArrayList<String?>
                disLikeRegionIds = preferOption0.disLikeRegionList as ArrayList<String?>
            } else {
                val text =  "(%s~%s+)".format(minAge, MaxAge)
                optionHeaderMsg.text = text
            }

            try {
                // The right thumb sits at maxAge. For an open range this is the seek bar's upper
                // bound, which is shown as "cap+".
                rangeSeekBar?.setValue(
                    minAge.toFloat(),
                    maxAge.toFloat()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        rangeSeekBar?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            // The options change only when the drag ends, so dragging updates the header text
            // alone. A right value above the cap is stored as 99, matching the open range.
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                // Under a filter lock the drag is discarded, the listener is told and the dialog
                // closes without saving.
                if (MatchBanHelper.hasFilterLock()) {
                    listener?.onRestricted()
                    dismissInternal()
                    return
                }
                if (onlineOption != null) {
                    if (onlineOption!!.preferOption != null) {
                        onlineOption!!.preferOption?.minAge = minAge
                    }
                    if (onlineOption!!.preferOption != null) {
                        onlineOption!!.preferOption?.maxAge = if (maxAge > MaxAge) 99 else maxAge
                    }
                }
                logger.debug("onlineOption:{onStopTrackingTouch}, $onlineOption")
            }

            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean,
            ) {
                // Example with a cap of 60: thumbs at 30 and 65 show (30~60+), and thumbs at 62
                // and 65 show (60+~60+).
                minAge = leftValue.toInt()
                maxAge = rightValue.toInt()

                val ageRangeText = if (minAge > MaxAge && maxAge > MaxAge) {
                    "(%s~%s)".format("$MaxAge+", "$MaxAge+")
                } else {
                    if (maxAge > MaxAge) {
                        "(%s~%s)".format(minAge, "$MaxAge+")
                    } else {
                        "(%s~%s)".format(minAge, maxAge)
                    }
                }

                optionHeaderMsg.text = ageRangeText
            }
        })

        val languages = PreferenceHelper.getInstance().languages

        // If no language key matches, the label keeps match_lang_all.
        if (languages != null) {
            for (azLanguage in languages) {
                if (languageKey == azLanguage.key) {
                    languageOptionText = azLanguage.name
                    break
                }
            }
            languageText?.text = languageOptionText
        }

        // Marks each region with 1 for preferred, 2 for excluded or 0 for neither. A key in both
        // lists counts as preferred.
        val regions0 = PreferenceHelper.getInstance().regions
        if (regions0 != null) {
            for (region in regions0!!) {
                if (likeRegionIds.contains(region.key)) {
                    region.likeLevel = 1
                } else if (disLikeRegionIds.contains(region.key)) {
                    region.likeLevel = 2
                } else {
                    region.likeLevel = 0
                }
            }
        }

        expandView?.setOnDebounceClick {
        }

        val tmpExpandView = expandView

        if (ageLayout != null) {
            // Tapping the age layout opens LanguageFilterDialog. DoubleClickUtil is a second guard
            // on top of the debounce.
            ageLayout.setOnDebounceClick {
                if (DoubleClickUtil.isDoubleClick()) return@setOnDebounceClick

                if (tmpExpandView != null && tmpExpandView.visibility == View.VISIBLE) {
                    setVisible(tmpExpandView, false)
                }
                if (MatchBanHelper.hasFilterLock()) {
                    listener?.onRestricted()
                    dismissInternal()
                    return@setOnDebounceClick
                }

                val languageFilterDialog = LanguageFilterDialog()
                // Collects the keys of the saved languages, drops nulls and stores them. The label
                // then shows the name of the first selected language, or match_lang_all when none
                // is selected; with no onlineOption nothing is stored or shown.
                languageFilterDialog.setOnSaveListener { languages ->
                    var asLanguages = ArrayList<String?>()

                    languages.forEach { language -> asLanguages.add(language.key) }

                    if (onlineOption != null) {
                        if (onlineOption!!.preferOption != null) {
                            onlineOption!!.preferOption?.languagesList = asLanguages.filterNotNull()
                        }
                        logger.debug("onlineOption:{}, ${onlineOption!!.preferOption}")

                        if (asLanguages.isNotEmpty()) {
                            val languages = PreferenceHelper.getInstance().languages
                            if (languages != null) {
                                for (language in languages) {
                                    if (language.key == asLanguages[0]) {
                                        languageText?.text = language.name
                                    }
                                }
                            }
                        } else {
                            languageText?.text = ResourceUtil.getString(R.string.match_lang_all)
                        }
                    }
                }

                val languages = PreferenceHelper.getInstance().languages

                // With no language list the dialog opens without options set.
                if (languages != null) {
                    languageFilterDialog.setLanguageOptions(languages, onlineOption)
                }

                // Shown on childFragmentManager, so the nested dialog belongs to this fragment.
                languageFilterDialog.showDialog(childFragmentManager)
            }
        }

        binding!!.backImage.setOnDebounceClick {
            dismiss()
        }

        binding!!.bottomLayout.setOnDebounceClick {
            if (DoubleClickUtil.isDoubleClick()) return@setOnDebounceClick
            // Opens the VCP store with the "screen" source.
            ActivityUtil.startVcpStoreSimple(activity, "screen", false, 1)
        }

        // Starts matching, unless a filter lock closes the dialog instead.
        binding!!.descriptionText.setOnDebounceClick {
            if (DoubleClickUtil.isDoubleClick()) return@setOnDebounceClick
            if (MatchBanHelper.hasFilterLock()) {
                listener?.onRestricted()
                dismissInternal()
                return@setOnDebounceClick
            }

            if (onlineOption != null) {
                logger.debug("onlineOption:{tvGoMatch}, $onlineOption")

                // An SVip user or unmodified options start a match: the listener gets startMatch
                // true, the dialog closes and calls are disabled on mainView. Otherwise the VCP
                // store opens with the "preference" source. A null onlineOption makes the tap do
                // nothing.
                if (isSVip || !PreferenceHelper.getInstance().isPreferOptionModified(onlineOption)) {
                    listener?.onOptionChanged(onlineOption, true)
                    dismiss()
                    mainView?.setCallEnabled(false)
                } else {
                    ActivityUtil.startVcpStoreSimple(activity, "preference", false, 1)
                }
            }
        }

        imgAge.setOnDebounceClick {
            if (tmpExpandView != null) {
                setVisible(tmpExpandView, !(tmpExpandView.visibility == View.VISIBLE))
            }
        }

        headView.setOnDebounceClick {
            if (tmpExpandView != null && tmpExpandView.visibility == View.VISIBLE) {
                setVisible(tmpExpandView, false)
            }
        }

        regionAdapter = RegionSelectAdapter()

        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        // SmartRecyclerAdapter wraps the region adapter so headView appears above the rows;
        // setting itemAnimator to null turns off row change animations.
        val smartRecyclerAdapter = SmartRecyclerAdapter(regionAdapter!!)
        smartRecyclerAdapter.addHeaderView(headView)
        binding!!.recyclerView.adapter = smartRecyclerAdapter
        binding!!.recyclerView.itemAnimator = null

        // Runs after the adapter exists, so a reset can notify it; this first call also loads
        // regions.
        refreshView(true)

        // Bound to this fragment's lifecycle. While a filter lock is active it shows the close
        // image, empties gender and the region lists, replaces preferOption with a fresh
        // PreferOption and notifies without starting a match. This assumes onlineOption is already
        // set.
        MatchBanHelper.matchBanData.observe(this) { t ->
            matchBanBean = t
            binding?.let {
                if (t != null && t.hasFilterLock()) {
                    it.closeImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.tags_close))
                    it.descriptionText.setBackgroundResource(R.drawable.bg_blackblue_btn_v2)
                    it.closeImage.visibility = View.VISIBLE
                    // 筛选锁,清空配置
                    onlineOption!!.gender = ""
                    onlineOption!!.regionList = ArrayList<String>()
                    onlineOption!!.regionNameList = ArrayList<String>()
                    onlineOption!!.regionFlagList = ArrayList<Int>()
                    onlineOption!!.preferOption =
                        PreferOption()
                    notifyListener(false)
                } else {
                    it.descriptionText.setBackgroundResource(R.drawable.bg_blackblue_btn_v3)
                    it.closeImage.visibility = View.GONE
                }
            }
        }
    }

    interface Listener {
        fun onOptionChanged(onlineOption: OnlineOption?, startMatch: Boolean)
        fun onRestricted()
    }

    /**
     * Inner class so rows can read the dialog's regions, onlineOption, expandView and listener.
     */
    inner class RegionSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = ItemPreferOptionRegionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            // The cast holds because onCreateViewHolder only creates Holder.
            bindHolder(holder as Holder, i)
        }

        override fun getItemCount(): Int {
            return regions.size
        }

        fun bindHolder(holder: Holder, position: Int) {
            holder.bindRegion(regions[position])
        }

        inner class Holder(private val binding: ItemPreferOptionRegionBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindRegion(matchOptionalRegion: GetAllMatchOptionsResponse.Region) {
                binding.regionName.text = matchOptionalRegion.name

                // Level 0 shows match_lang_all, 1 shows match_lang_prefer and any other value
                // shows match_lang_not.
                binding.levelText.text = when (matchOptionalRegion.likeLevel) {
                    0 -> ResourceUtil.getString(R.string.match_lang_all)
                    1 -> ResourceUtil.getString(R.string.match_lang_prefer)
                    else -> ResourceUtil.getString(R.string.match_lang_not)
                }

                binding.root.setOnDebounceClick {
                    if (DoubleClickUtil.isDoubleClick()) {
                        return@setOnDebounceClick
                    }

                    if (expandView != null && expandView!!.visibility == View.VISIBLE) {
                        setVisible(expandView!!, false)
                    }
                    if (MatchBanHelper.hasFilterLock()) {
                        listener?.onRestricted()
                        dismissInternal()
                        return@setOnDebounceClick
                    }

                    val regionOptionDialog = RegionOptionDialog()
                    // Moves the region key so it sits in at most one list: 0 removes it from both,
                    // 1 moves it to the like list and 2 to the dislike list. For example, a liked
                    // key set to 2 leaves likeRegionList and joins disLikeRegionList. This needs
                    // preferOption and both lists to be non-null.
                    regionOptionDialog.setListener { level ->
                        matchOptionalRegion.likeLevel = level

                        if (onlineOption != null) {
                            val likeRegionList =
                                onlineOption!!.preferOption!!.likeRegionList!!
                            val disLikeRegionList =
                                onlineOption!!.preferOption!!.disLikeRegionList!!
                            when (level) {
                                0 -> {
                                    likeRegionList.remove(matchOptionalRegion.key)
                                    disLikeRegionList.remove(matchOptionalRegion.key)
                                }
                                1 -> {
                                    disLikeRegionList.remove(matchOptionalRegion.key)

                                    if (!likeRegionList.contains(matchOptionalRegion.key)) {
                                        likeRegionList.add(matchOptionalRegion.key)
                                    }
                                }
                                2 -> {
                                    likeRegionList.remove(matchOptionalRegion.key)

                                    if (!disLikeRegionList.contains(matchOptionalRegion.key)) {
                                        disLikeRegionList.add(matchOptionalRegion.key)
                                    }
                                }
                            }
                        }

                        logger.debug("mOnlineOption : $onlineOption")
                        // Rebinds every row so the changed level text shows.
                        this@RegionSelectAdapter.notifyDataSetChanged()
                    }

                    regionOptionDialog.showDialog(childFragmentManager)
                }
            }
        }
    }

}
