/*
 * Shows a newest-first chat feed in a RecyclerView. addMessage inserts at index 0 and caps the
 * list at 200 entries, and updateMessage replaces an equal entry in place. Every row is inflated
 * from the same text-message binding, and LiveTextMessageViewHolder.bind picks the formatting from
 * adapterType: 1 is plain body text with highlighted lightText, 4 is a user message with avatar,
 * name and translate icon, 3 is a command with avatar and sender name, and 2 is plain command
 * text. Taps on names and translate icons go back to callers through the two listener fields.
 */
package com.apkfuns.publicroomlibrary.adapter

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.apkfuns.commomlibrary.util.ResourceUtil
import com.apkfuns.publicroomlibrary.R
import com.apkfuns.publicroomlibrary.data.GroupMessage
import com.apkfuns.publicroomlibrary.data.LiveMessageAdapterWrap
import com.apkfuns.publicroomlibrary.data.LiveOrderMessageInfo
import com.apkfuns.publicroomlibrary.databinding.LiveItemChatTextMessageBinding
import com.apkfuns.publicroomlibrary.util.DensityUtil
import com.apkfuns.publicroomlibrary.view.SpannableBuilder

class LiveMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept newest first, so index 0 is the top row and the last element is the oldest. contains
     * and indexOf compare entries using LiveMessageAdapterWrap's equals.
     */
    private var messages = mutableListOf<LiveMessageAdapterWrap>()

    /**
     * Receives the sender uid when a name is tapped. While it is null, taps on names do nothing.
     */
    private var userClickListener: ((Long) -> Unit)? = null
    /**
     * Receives the tapped message and its current adapter position when a translate icon is
     * tapped.
     */
    private var messageClickListener: ((LiveMessageAdapterWrap, Int) -> Unit)? = null

    /** 追加一项数据至顶部 **/
    fun addMessage(messageBean: LiveMessageAdapterWrap) {
        // A full list drops its oldest (last) entry only when messageBean is not already present
        // and will be inserted.
        if (messages.size >= 200 && !messages.contains(messageBean)) {
            // The last element is the oldest, because new entries always go in at index 0.
            var removeItem = messages.last()
            messages.remove(removeItem)
            // After the removal, size equals the removed item's old index. For example, with 200
            // items the item at 199 is removed, size becomes 199, and notifyItemRemoved(199) is
            // called.
            notifyItemRemoved(messages.size)
        }
        // An entry equal to one already in the list is neither moved to the top nor refreshed. It
        // is simply skipped.
        if (!messages.contains(messageBean)) {
            messages.add(0, messageBean)
            notifyItemInserted(0)
        }
    }

    // 使用函数属性的 getter/setter
    fun getUserClickListener(): ((Long) -> Unit)? = userClickListener
    fun getMessageClickListener(): ((LiveMessageAdapterWrap, Int) -> Unit)? = messageClickListener

    fun setUserClickListener(listener: ((Long) -> Unit)?) {
        userClickListener = listener
    }

    fun setMessageClickListener(listener: ((LiveMessageAdapterWrap, Int) -> Unit)?) {
        messageClickListener = listener
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * The type is reported, but onCreateViewHolder ignores it and inflates the same layout for
     * every type. The difference between types appears only in bind.
     */
    override fun getItemViewType(position: Int): Int {
        return messages[position].adapterType
    }

    fun updateMessage(messageBean: LiveMessageAdapterWrap, pos: Int) {
        // Looks up the entry by equality, not by position. If messageBean equals no current entry,
        // nothing changes and nothing is notified.
        val indexOf = messages.indexOf(messageBean)
        if (indexOf >= 0) {
            messages[indexOf] = messageBean
            notifyItemChanged(indexOf)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder creates only LiveTextMessageViewHolder.
        val item = messages[position]
        (holder as LiveTextMessageViewHolder).bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = LiveItemChatTextMessageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LiveTextMessageViewHolder(binding)
    }

    /**
     * Declared inner so click handlers can pass the enclosing adapter as this@LiveMessageAdapter.
     */
    inner class LiveTextMessageViewHolder(private val binding: LiveItemChatTextMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onCommandSenderClick(
            adapter: LiveMessageAdapter,
            info: LiveOrderMessageInfo
        ) {
            // A command without sendUserInfo reports uid 0L instead of skipping the callback.
            adapter.getUserClickListener()?.invoke(info.sendUserInfo?.uid ?: 0L)
        }

        private fun onGroupSenderClick(adapter: LiveMessageAdapter, message: GroupMessage) {
            adapter.getUserClickListener()?.invoke(message.senderUid)
        }

        /**
         * 处理翻译点击
         */
        private fun onTranslateClick(
            message: LiveMessageAdapterWrap,
            adapter: LiveMessageAdapter,
            position: Int
        ) {
            // Taps are ignored when there is no translated text, so the listener only hears about
            // messages that have a translation to toggle.
            if (message.translatedText.isNullOrEmpty()) {
                return
            }
            adapter.getMessageClickListener()?.invoke(message, position)
        }

        fun bind(message: LiveMessageAdapterWrap, position: Int) {
            when (message.adapterType) {
                // 1：普通文本，高亮 lightText
                1 -> {
                    // Holders are reused, so each branch sets its own text color rather than
                    // relying on an earlier bind.
                    binding.tvText.setTextColor(Color.parseColor("#ffffff"))
                    val groupMessage = message.groupMessage
                    // A null group message or body is shown as empty text, with lightText still
                    // passed for coloring.
                    val body = groupMessage?.body ?: ""
                    SpannableBuilder(body, binding.tvText)
                        .colorTarget(
                            message.lightText ?: "",
                            Color.parseColor("#fffbd0")
                        )
                        .applyToTextView()
                }

                // 4：用户消息（头像、昵称、翻译）
                4 -> {
                    binding.tvText.setTextColor(Color.parseColor("#ffffff"))
                    val groupMessage = message.groupMessage
                    if (groupMessage != null) {
                        val userName = groupMessage.userName ?: ""
                        // No translation shows the original body without an icon. With a
                        // translation, isShowTranslated chooses between the translated text and
                        // the original body, and either way the "[translate]" token is added. The
                        // "[avatar]" and "[translate]" tokens are the targets passed to
                        // addImageFromUrl and addDrawable below.
                        val text = if (!message.hasTranslatedText()) {
                            "[avatar] ${userName}: ${groupMessage.body}"
                        } else if (message.isShowTranslated) {
                            "[avatar] ${userName}: ${message.translatedText} [translate]"
                        } else {
                            "[avatar] ${userName}: ${groupMessage.body} [translate]"
                        }
                        // The translate handler reads adapterPosition when the tap happens, not
                        // the bound position. The reported index therefore accounts for messages
                        // inserted above after binding.
                        SpannableBuilder(text, binding.tvText)
                            .colorTarget("${userName}:", Color.parseColor("#99ffffff"))
                            .addDrawable("[translate]", DensityUtil.dp2px(16F),ResourceUtil.getDrawable(R.drawable.i))
                            .addImageFromUrl(binding.tvText.context, "[avatar]", DensityUtil.dp2px(16f),  groupMessage.userIcon?:"")
                            .clickTwoPart(userName,{onGroupSenderClick(this@LiveMessageAdapter,groupMessage)} ,{onTranslateClick(message, this@LiveMessageAdapter, this@LiveTextMessageViewHolder.adapterPosition)})
                            .applyToTextView()
                    }
                }

                // 3：指令消息（头像、昵称）
                3 -> {
                    val groupCommandMessage = message.groupCommandMessage
                    if (groupCommandMessage != null) {
                        binding.tvText.setTextColor(Color.parseColor("#fffbd0"))
                        val firstName = groupCommandMessage.sendUserInfo?.firstName ?: ""

                        // A missing first name or publicScreenSplicing becomes an empty string, so
                        // the text can reduce to the avatar token.
                        SpannableBuilder("[avatar] ${firstName} ${groupCommandMessage.parameter?.publicScreenSplicing ?: ""}", binding.tvText)
                            .colorTarget(firstName, Color.parseColor("#99ffffff"))
                            .addImageFromUrl(binding.tvText.context, "[avatar]", DensityUtil.dp2px(16f), groupCommandMessage.sendUserInfo?.icon?:"")
                            .clickStartToTarget(firstName){
                                onCommandSenderClick(
                                    adapter = this@LiveMessageAdapter,
                                    info = groupCommandMessage
                                )
                            }
                            .applyToTextView()
                    }
                }
                // 2：指令消息纯文本
                2 -> {
                    binding.tvText.setTextColor(Color.parseColor("#fffbd0"))
                    binding.tvText.text = message.groupCommandMessage?.parameter?.publicScreenSplicing ?: ""
                }
                else -> {

                }
            }
            // Without LinkMovementMethod, the clickable spans set by clickTwoPart and
            // clickStartToTarget would not receive taps. It is set after every branch.
            binding.tvText.movementMethod = LinkMovementMethod.getInstance()
        }

    }
}
