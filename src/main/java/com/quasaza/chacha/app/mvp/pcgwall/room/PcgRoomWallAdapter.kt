/*
 * Shows match entries as square cards and reports taps on them to a registered callback. The list
 * starts null, so nothing appears until setMatchItems copies a list in, and addData and clearData
 * do nothing before then. Each card's side is computed from the screen width when its view is
 * created, and binding fills in the cover image, first name, country name and flag for one entry.
 */
package com.quasaza.chacha.app.mvp.pcgwall.room

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.app.data.response.MatchItem
import com.quasaza.chacha.app.exts.getScreenWidth
import com.quasaza.chacha.app.util.DeviceUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.imageloader.ImageUtils
import com.quasaza.chacha.databinding.ItemPcgRoomWallLayoutBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class PcgRoomWallAdapter : RecyclerView.Adapter<PcgRoomWallAdapter.ViewHolder>() {
    private var matchItems: MutableList<MatchItem>? = null
    private var callBack: CallBack? = null
    private var width = 0

    fun getMatchItems(): MutableList<MatchItem>? {
        return matchItems
    }

    /**
     * Appends after the current last index and notifies only that range; for example, 10 existing
     * items plus 5 new ones inserts positions 10 to 14.
     */
    fun addData(data: List<MatchItem>) {
        if (matchItems == null) return
        val position = matchItems!!.size
        matchItems!!.addAll(data)
        notifyItemRangeInserted(position, data.size)
    }

    fun clearData() {
        if (matchItems == null) return
        // The removal is notified before clearing, so the count reported is the size the list
        // still holds.
        notifyItemRangeRemoved(0, matchItems!!.size)
        matchItems!!.clear()
    }

    fun getCallBack(): CallBack? {
        return callBack
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (matchItems != null) {
            viewHolder.bind(matchItems!![position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Half the screen width minus 34; for example, a screen width of 1080 gives 506 for both
        // height and width.
        width = getScreenWidth() / 2 - 34
        val binding = ItemPcgRoomWallLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val layoutParams = binding.root.layoutParams
        layoutParams.height = width
        layoutParams.width = width
        binding.root.layoutParams = layoutParams
        return ViewHolder(binding)
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    override fun getItemCount(): Int {
        return if (matchItems == null) 0 else matchItems!!.size
    }

    fun setMatchItems(data: List<MatchItem>) {
        // Copies the caller's list, so later addData or clearData calls change only the adapter's
        // copy.
        this.matchItems = data.toMutableList()
        notifyDataSetChanged()
    }

    @NBSInstrumented
    inner class ViewHolder constructor(private val binding: ItemPcgRoomWallLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(info: MatchItem, position: Int) {
            // Falls back to the small user icon when the cover URL is null or empty.
            val imageUrl = if (TextUtils.isEmpty(info.coverUrl)) info.userIconMini else info.coverUrl
            ImageUtils.getInstance().loadImage(binding.coverImage, imageUrl)

            binding.countText!!.text = info.firstName
            binding.nameText!!.text = DeviceUtil.getCountryDisplayName(info.nationCode)
            binding.badgeImage!!.setImageResource(ResourceUtil.getDrawableIdByDeviceName(info.nationCode))
            binding.root.setOnClickListener { v: View? ->
                if (DoubleClickUtil.isDoubleClick()) {
                    return@setOnClickListener
                }
                // Taps are ignored while no callback is set.
                if (callBack != null) {
                    callBack!!.onItemClick(info)
                }
            }
        }
    }

    interface CallBack {
        fun onItemClick(info: MatchItem)
    }
}
