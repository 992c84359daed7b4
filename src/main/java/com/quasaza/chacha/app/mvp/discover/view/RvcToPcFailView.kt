/*
 * A full-screen panel that shows a matched user's photos in a ViewPager2 with a page indicator,
 * the private-call fee, and a skip button that counts down from 60 seconds. bindMatchUser stores
 * the user and CallBack, resets the countdown, fills the pager and fee text, and posts the first
 * one-second tick to a main-thread Handler. Each tick lowers the countdown and relabels the skip
 * button until it reaches zero, then reports a skip. Clicking call or skip logs a statistics
 * event, notifies the CallBack and cancels the pending tick; destroy also cancels it.
 */
package com.quasaza.chacha.app.mvp.discover.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quasaza.chacha.R
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.data.OldMatchUser
import com.quasaza.chacha.app.exts.singleClick
import com.quasaza.chacha.app.exts.visible
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SpannableUtil
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.databinding.ItemRecyclePicBinding
import com.quasaza.chacha.databinding.ViewRvcToPcFailBinding

class RvcToPcFailView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), BaseDiscoverView {

    private var binding: ViewRvcToPcFailBinding? = null
    /**
     * Seconds left before the automatic skip; bindMatchUser sets it back to 60 on every bind.
     */
    private var countdown = 60
    private var matchUser: OldMatchUser? = null
    private val requestOptions =
        RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.icon_place_holder).diskCacheStrategy(DiskCacheStrategy.ALL)
    private var callBack: CallBack? = null
    /**
     * One shared Runnable instance, so removeCallbacks can cancel exactly the pending tick.
     */
    private val countdownRunnable = Runnable { onCountdownTick() }
    /**
     * The main looper lets ticks update the skip label directly on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        initView()
    }

    private fun initView() {
        // Inflating with this as the parent attaches the layout to this view, and bind then wraps
        // the attached root.
        binding = ViewRvcToPcFailBinding.bind(View.inflate(context, R.layout.view_rvc_to_pc_fail, this))
        binding?.run {
            tvCallPc.singleClick { onCallPcClick(it) }
            tvSkip.singleClick { onSkipClick(it) }
            tvSkip.text = ResourceUtil.getFormattedString(R.string.victory_popup_button2, countdown)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the indicator dot in step with the photo page the user swipes to.
                    indicator.selectItem(position)
                }
            })
        }
    }

    private fun onCallPcClick(v: View) {
        trackClick(true)
        callBack?.onCallPc()
        // Stops the countdown so the automatic skip cannot also fire onSkipped after the user has
        // chosen.
        handler.removeCallbacks(countdownRunnable)
    }

    private fun onSkipClick(v: View) {
        trackClick(false)
        callBack?.onSkipped()
        handler.removeCallbacks(countdownRunnable)
    }

    private fun trackClick(isCallPc: Boolean) {
        // With no bound user, nothing is tracked, though the callback still runs.
        matchUser?.let { matchUser ->
            val click = if (isCallPc) {
                "pc"
            } else {
                "skip"
            }
            StatisticUtils.create("MATCH_PC_GUIDE_PAGE_CLICK")
                    .addParam("with_uid", matchUser.uid.toString())
                    .addParam("with_country", matchUser.country)
                    .addParam("click", click)
                    .track()
        }
    }

    // Ticks once per second; when the countdown runs out the match is skipped.
    private fun onCountdownTick() {
        // Starting from 60, sixty ticks bring the label down to 0, and the sixty-first tick, about
        // 61 seconds after binding, calls onSkipped and stops posting.
        if (countdown <= 0) {
            callBack?.onSkipped()
            handler.removeCallbacks(countdownRunnable)
        } else {
            countdown--
            binding?.tvSkip?.text = ResourceUtil.getFormattedString(R.string.victory_popup_button2, countdown)
            // Clearing before re-posting leaves at most one pending tick, even if bindMatchUser
            // queued another.
            handler.removeCallbacks(countdownRunnable)
            handler.postDelayed(countdownRunnable, 1000)
        }
    }

    override fun destroy() {
        handler.removeCallbacks(countdownRunnable)
    }

    fun bindMatchUser(matchUser: OldMatchUser, callBack: CallBack) {
        this.matchUser = matchUser
        this.callBack = callBack
        countdown = 60
        binding?.run {
            val picList = matchUser.picList
            // Without a photo list, the avatar is the only page and the indicator shows no dots.
            // Otherwise, entries with an empty fullsize URL are dropped. For example, three photos
            // with one missing URL give two pages and two dots.
            val picUrls = if (picList.isNullOrEmpty()) {
                indicator.setCount(0)
                listOf(matchUser.avatar)
            } else {
                picList.filter {
                    !it.fullsize.isNullOrEmpty()
                }.map {
                    it.fullsize
                }.also { indicator.setCount(it.size) }
            }
            viewPager.adapter = PicAdapter(picUrls)
            tvPcFee.visible(true)
            // When the user holds a call coupon, the shown fee is the discounted price rather than
            // privateCallFee.
            val callFee = if (CallCouponHelper.getInstance().hasCoupon()) {
                CallCouponHelper.getInstance().applyDiscount(matchUser.privateCallFee)
            } else {
                matchUser.privateCallFee
            }
            tvPcFee.text = ResourceUtil.getFormattedString(R.string.match_gem_call_btn, callFee)
            // Runs after the text is set, because setting the text replaces anything applied
            // earlier.
            SpannableUtil.applyDefaultGemIcons(tvPcFee)
            tvSkip.text = ResourceUtil.getFormattedString(R.string.victory_popup_button2, countdown)
        }
        // The first tick comes one second after binding, so the label shows 60 for that second.
        handler.postDelayed(countdownRunnable, 1000)
    }

    /**
     * Feeds one page per URL into the ViewPager2.
     */
    inner class PicAdapter(private val urls: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
            return PicViewHolder(ItemRecyclePicBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return urls.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindPicAt(holder as PicViewHolder, position)
        }

        fun bindPicAt(holder: PicViewHolder, position: Int) {
            holder.loadPic(urls[position], position)
        }
    }

    inner class PicViewHolder(private val binding: ItemRecyclePicBinding) : RecyclerView.ViewHolder(binding.root) {
        fun loadPic(url: String, position: Int) {
            // Loads with the application context and the shared options: center-cropped,
            // placeholder while loading, all variants disk-cached and no fade animation.
            Glide.with(CCApplication.getInstance())
                    .load(url)
                    .apply(requestOptions)
                    .into(binding.image)
        }
    }

    /**
     * Set through bindMatchUser; onSkipped fires for a skip click or when the countdown runs out.
     */
    interface CallBack {
        fun onCallPc()
        fun onSkipped()
    }
}
