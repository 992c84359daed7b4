/*
 * Lists previously used login accounts in a RecyclerView. Each row shows the avatar, a shortened
 * name, a login-type icon with an optional detail line, and an optional VIP badge. Rows are bound
 * by position from the fixed items list. A tap passes the row's HistoryLoginUser to the optional
 * listener. Every view a row uses is set on each bind, except in the unmatched login-type case,
 * because holders are recycled.
 */
package com.quasaza.chacha.app.mvp.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.HistoryLoginUser
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.exts.throttleClick
import com.quasaza.chacha.app.helper.HistoryLoginUserDaoHelper.HistoryUserVipType
import com.quasaza.chacha.app.helper.login.LoginType
import com.quasaza.chacha.app.util.StringUtil
import com.quasaza.chacha.databinding.ItemHistoryLoginLayoutBinding

/**
 * items is read by index and never changed here. When listener is null, row taps are ignored.
 */
class HistoryLoginAdapter(val items: List<HistoryLoginUser>, val listener: HistoryLoginAdapterListener? ) :
    RecyclerView.Adapter<HistoryLoginAdapter.ViewHolder>() {
    interface HistoryLoginAdapterListener {
        fun onItemClick(item: HistoryLoginUser)
    }

    /**
     * One options object is shared by all avatar loads. It shows a placeholder until the photo
     * arrives, and DiskCacheStrategy.NONE keeps these images out of Glide's disk cache.
     */
    private val requestOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.ic_yesmine_placeholder_icon)
        .fitCenter()
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.NONE)

    inner class ViewHolder(private val binding: ItemHistoryLoginLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // position must lie in 0 until items.size, which onBindViewHolder guarantees through
        // getItemCount.
        fun bind(position: Int) {
            val item = items[position]
            Glide.with(itemView.context)
                .load(item.photoUrl)
                .apply(requestOptions)
                .into(binding.avatarImage)
            // The name is passed to truncateWithEllipsis with a limit of 16.
            binding.nameText.text = StringUtil.truncateWithEllipsis(item.firstName, 16)
            // Login types not matched below leave tvDetail and loginTypeIcon untouched. A recycled
            // holder therefore keeps whatever the previously bound item set.
            when (LoginType.fromType(item.loginType)) {
                LoginType.facebook -> {
                    binding.tvDetail.setVisible(false)
                    binding.loginTypeIcon.setImageResource(R.drawable.ic_history_login_type_facebook)
                }

                LoginType.accountKit,
                LoginType.fireBase,
                LoginType.inHouse -> {
                    binding.tvDetail.setVisible(true)
                    // Phone-based logins (accountKit, fireBase, inHouse) show the phone number
                    // through maskMiddleChars rather than in full.
                    binding.tvDetail.text = StringUtil.maskMiddleChars(item.phoneNumber)
                    binding.loginTypeIcon.setImageResource(R.drawable.ic_history_login_type_message)
                }

                LoginType.Google -> {
                    binding.tvDetail.setVisible(true)
                    binding.tvDetail.text = item.mail
                    binding.loginTypeIcon.setImageResource(R.drawable.ic_history_login_type_google)
                }

                LoginType.huawei -> {
                    binding.tvDetail.setVisible(false)
                    binding.loginTypeIcon.setImageResource(R.drawable.ic_history_login_type_huawei)
                }

                else -> {}
            }
            // The badge appears only when isVip is true and vipType equals one of the four listed
            // type values. In every other case it is hidden, which also clears a badge left on a
            // recycled holder.
            if (item.isVip) {
                when (item.vipType) {
                    HistoryUserVipType.SVIP.type -> {
                        binding.ivVipIcon.setVisible(true)
                        binding.ivVipIcon.setImageResource(HistoryUserVipType.SVIP.icon)
                    }

                    HistoryUserVipType.NEW_VCP.type -> {
                        binding.ivVipIcon.setVisible(true)
                        binding.ivVipIcon.setImageResource(HistoryUserVipType.NEW_VCP.icon)
                    }

                    HistoryUserVipType.OLD_VCP.type -> {
                        binding.ivVipIcon.setVisible(true)
                        binding.ivVipIcon.setImageResource(HistoryUserVipType.OLD_VCP.icon)
                    }
                    HistoryUserVipType.OLD_VIP.type -> {
                        binding.ivVipIcon.setVisible(true)
                        binding.ivVipIcon.setImageResource(HistoryUserVipType.OLD_VIP.icon)
                    }
                    else -> {
                        binding.ivVipIcon.setVisible(false)
                    }
                }
            } else binding.ivVipIcon.setVisible(false)
            // The click handler is replaced on every bind, so it always reports the item currently
            // shown, not one from an earlier bind.
            binding.root.throttleClick {
                listener?.onItemClick(item)
            }

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHistoryLoginLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }
    /**
     * The row count is the size of items, which keeps every position passed to bind within range.
     */
    override fun getItemCount() = items.size
        /**
         * Binding is delegated to the holder, which looks up the item itself by position.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }
}
