/*
 * Lists privilege descriptions, each row comparing what the two tiers offer. An isVip flag says
 * which tier column is highlighted. The flag starts true and changes through updateVipMode or
 * through taps on either tier area in any row. Each change redraws every row so colours and marks
 * follow it. Tier taps and description taps are reported through Listener, but updateVipMode does
 * not call the listener.
 */
package com.quasaza.chacha.app.mvp.hollaplus

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.VCPDescription
import com.quasaza.chacha.app.exts.setSafeClickListener
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.databinding.ItemHayPlusListDesBinding

@SuppressLint("NotifyDataSetChanged")
class SvipPrivilegeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val descriptions: MutableList<VCPDescription> = ArrayList()
    private var listener: Listener? = null
    /**
     * true makes the llPlus/tvPlus/ivVip column active. false makes the llSplus/tvSvip/ivSvip
     * column active.
     */
    private var isVip = true

    interface Listener {
        fun onDescriptionClick(data: VCPDescription)
        fun onVipToggled(isVIP: Boolean)
    }


    /**
     * Replaces every row and leaves the isVip flag unchanged.
     */
    fun setDescriptions(list: List<VCPDescription>) {
        descriptions.clear()
        descriptions.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Unlike a tier tap, this does not call onVipToggled.
     */
    fun updateVipMode(isVIP: Boolean) {
        isVip = isVIP
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHayPlusListDesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return descriptions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        holder.bind(descriptions[position], position)
    }

    inner class ViewHolder(private val binding: ItemHayPlusListDesBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: VCPDescription, position: Int) {
            binding?.let { view ->

                view.tvTitle.text = data.title
                // Each column shows either its text or its icon, never both. When isShowVipIcon is
                // true, the text is cleared and hidden and ivVip is shown.
                view.tvPlus.text = if (!data.isShowVipIcon) data.vipDesc else ""
                view.tvPlus.setVisible(!data.isShowVipIcon)
                view.ivVip.setVisible(data.isShowVipIcon)
                // The highlighted mark is shown for the tier that is currently selected
                view.ivVip.setImageResource(
                    if (data.isVipYes && isVip) {
                        2131232030
                    } else if (data.isVipYes) {
                        2131232031
                    } else {
                        2131232029
                    }
                )

                // The active column's text is white and the other column's is color_A3.
                if (isVip) {
                    view.tvPlus.setTextColor(ResourceUtil.getColor(R.color.white))
                    view.tvSvip.setTextColor(ResourceUtil.getColor(R.color.color_A3))
                } else {
                    view.tvPlus.setTextColor(ResourceUtil.getColor(R.color.color_A3))
                    view.tvSvip.setTextColor(ResourceUtil.getColor(R.color.white))
                }

                view.tvSvip.text = if (!data.isShowSVipIcon) data.getsVipDesc() else ""
                view.tvSvip.setVisible(!data.isShowSVipIcon)
                view.ivSvip.setVisible(data.isShowSVipIcon)
                // Mirrors ivVip with the flag inverted. Example: isSVipYes true with isVip false
                // gives the first image, isSVipYes true with isVip true gives the second, and
                // isSVipYes false gives the third whatever the flag is.
                view.ivSvip.setImageResource(
                    if (data.isSVipYes && !isVip) {
                        2131232030
                    } else if (data.isSVipYes) {
                        2131232031
                    } else {
                        2131232029
                    }
                )

                // The flag belongs to the adapter, not the row, so redrawing all rows switches the
                // active column everywhere, not only in the tapped row.
                view.llPlus.setSafeClickListener {
                    isVip = true
                    listener?.onVipToggled(isVip)
                    notifyDataSetChanged()
                }

                view.llSplus.setSafeClickListener {
                    isVip = false
                    listener?.onVipToggled(isVip)
                    notifyDataSetChanged()
                }

                view.llVipDes.setSafeClickListener {
                    // On top of setSafeClickListener, this drops a second tap that DoubleClickUtil
                    // reports as a double click.
                    if (DoubleClickUtil.isDoubleClick()) {
                        return@setSafeClickListener
                    }
                    if (position >= 0) {
                        listener?.onDescriptionClick(data)
                    }
                }

            }
        }
    }
}
