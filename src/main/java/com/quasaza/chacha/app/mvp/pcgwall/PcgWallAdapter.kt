/*
 * Backs a RecyclerView of user cards from one list that stays null until setUsers is first called,
 * so until then getItemCount is zero and addData does nothing. A full bind fills the photo, first
 * name, nation drawable, online badge and call price. A rebind carrying the "online" payload only
 * updates the online badge. removeUser, addData and clearData change the list in place and send
 * the matching range notifications, while setUsers replaces the list and redraws everything. Taps
 * on a card or its video button go to the CallBack set through setCallBack, which is looked up
 * when the tap happens.
 */
package com.quasaza.chacha.app.mvp.pcgwall

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.setThrottleClick
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo
import com.quasaza.chacha.app.util.ListUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.imageloader.ImageUtils
import com.quasaza.chacha.app.util.online.IOnlineAdapter
import com.quasaza.chacha.databinding.ItemPcgWallLayoutBinding

class PcgWallAdapter : RecyclerView.Adapter<PcgWallAdapter.ViewHolder>(), IOnlineAdapter<UserInfo> {
    /**
     * Marker checked against each payload in bindItemWithPayloads; a caller of notifyItemChanged
     * must pass this exact string to get the badge-only refresh.
     */
    private val onlinePayload = "online"

    private var users: MutableList<UserInfo>? = null
    private var callBack: CallBack? = null

    /**
     * When no list has been set, this returns a new empty list that is not stored, so anything
     * added to it never reaches the adapter.
     */
    override fun getItems(): MutableList<UserInfo> {
        return users ?: mutableListOf()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPcgWallLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItemWithPayloads(holder, position, payloads)
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        // Binds nothing when no list is set; RecyclerView only asks for positions below
        // getItemCount, so the index is in range.
        val users = users ?: return
        holder.bind(users[position], position)
    }

    fun bindItemWithPayloads(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, while a non-empty list without the "online"
        // marker leaves the row as it is.
        if (payloads.isNotEmpty()) {
            // Only the online state is refreshed for an "online" payload
            if (payloads.any { it as String == onlinePayload }) {
                holder.setOnlineVisible(users?.get(position)?.isOnline ?: false)
            }
        } else {
            bindItem(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return users?.size ?: 0
    }

    fun removeUser(userId: Long?) {
        if (ListUtil.isEmpty(users)) return
        users?.let {
            // Only the first user with a matching id is removed; a null userId matches a user
            // whose id is null, and no match leaves the list unchanged.
            it.firstOrNull { it.id == userId }?.let {
                val index = users?.indexOf(it)
                // indexOf gives -1 when the user is absent and a null index becomes -1 here, so
                // removal and notification only run for a real position.
                if (index ?: -1 >= 0) {
                    users?.remove(it)
                    notifyItemRemoved(index ?: -1)
                }
            }
        }
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    fun getCallBack(): CallBack? {
        return this.callBack
    }

    fun setUsers(data: List<UserInfo>) {
        // The input is copied, so later changes to the caller's list do not reach the adapter.
        this.users = data.toMutableList()
        notifyDataSetChanged()
    }

    fun addData(data: List<UserInfo>) {
        // New users go after the current last item, e.g. 20 existing users plus 10 new ones
        // notifies an insertion at positions 20 to 29.
        this.users?.let {
            val positionStart = it.size
            it.addAll(data)
            notifyItemRangeInserted(positionStart, data.size)
        }
    }

    fun getUsers(): MutableList<UserInfo>? {
        return this.users
    }

    fun clearData() {
        this.users?.let {
            // The list object is kept after clearing, so a later addData still appends to it.
            notifyItemRangeRemoved(0, it.size)
            it.clear()
        }
    }

    interface CallBack {
        fun onVideoRequested(talentUser: UserInfo)
        fun onProfileClicked(talentUser: UserInfo)
    }


    /**
     * Inner, so its click handlers can reach the adapter's callback through this@PcgWallAdapter.
     */
    inner class ViewHolder(private val binding: ItemPcgWallLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(talentUser: UserInfo, position: Int) {
            ImageUtils.getInstance().loadImage(binding.photoImage, talentUser.fetchAvatar())
            binding.infoText.text = talentUser.firstName
            binding.avatarImage.setImageResource(ResourceUtil.getDrawableIdByName(talentUser.nation))
            // Listeners are set again on each bind, so a recycled holder reports the user it now
            // shows, not the one it held before.
            itemView.setThrottleClick { onProfileClick(this@PcgWallAdapter, talentUser, it) }
            binding.btnPcVideo.setVisible(talentUser.isTalent)
            binding.btnPcVideo.setThrottleClick { onVideoClick(this@PcgWallAdapter, talentUser, it) }
            binding.llOnline.setVisible(talentUser.isOnline)

            // With a coupon, nameText shows the fee after applyDiscount and tvCoinsFree shows the
            // full fee struck through; without one, nameText shows the full fee and tvCoinsFree is
            // hidden.
            if (CallCouponHelper.getInstance().hasCoupon()) {
                binding.nameText.text = ResourceUtil.getFormattedString(R.string.card_cc_coupon, CallCouponHelper.getInstance().applyDiscount(talentUser.privateCallFee))
                binding.tvCoinsFree.text = ResourceUtil.getFormattedString(R.string.card_cc_coupon, talentUser.privateCallFee)
                // The strike-through flag is added to the existing paint flags.
                binding.tvCoinsFree.paintFlags = binding.tvCoinsFree.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvCoinsFree.setVisible(true)
            } else {
                binding.tvCoinsFree.setVisible(false)
                binding.nameText.text = ResourceUtil.getFormattedString(R.string.card_cc_coupon, talentUser.privateCallFee)
            }
        }

        private fun onProfileClick(adapter: PcgWallAdapter, talentUser: UserInfo, view: View) {
            // The callback is read at tap time, so one set after binding is still used; with none
            // set, the tap is ignored.
            adapter.getCallBack()?.onProfileClicked(talentUser)
        }

        private fun onVideoClick(adapter: PcgWallAdapter, talentUser: UserInfo, view: View) {
            adapter.getCallBack()?.onVideoRequested(talentUser)
        }

        fun setOnlineVisible(visible: Boolean) {
            binding.llOnline.setVisible(visible)
        }
    }
}
