/*
 * Asks the user to pay coins to unlock a conversation with a matched user, showing both avatars
 * and the price. setupWithUsers stores both users and the free-unlock count, then fetches the
 * price asynchronously. updateCoinText is called from that fetch and from onViewCreated, and it
 * returns early until both the price and the binding exist, so whichever comes last fills the
 * text. A button tap only reports a decision through Listener, onUnlock or onInsufficientCoins,
 * and the host does any charging; a back press reports onCancel.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quasaza.chacha.R
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.data.OldMatchUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.exts.setThrottledClickListener
import com.quasaza.chacha.app.helper.AccountInfoHelper
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SpannableUtil
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogSuperMsgCoinBinding
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SuperMsgCoinDialog : BaseDialog() {
    /**
     * Implemented by the host, which acts on the user's choice; the dialog itself changes no
     * balance.
     */
    interface Listener {
        fun onCancel()
        fun onUnlock(unlockPrice: Int, freeUnlockNumber: Int)
        fun onInsufficientCoins(unlockPrice: Int)
    }

    /**
     * Null until onCreateView, which is why every use goes through a safe call.
     */
    private var binding: DialogSuperMsgCoinBinding? = null
    private var currentUser: OldUser? = null
    private var matchUser: OldMatchUser? = null
    /**
     * Null until the price fetch succeeds; while it is null, a button tap reports insufficient
     * coins.
     */
    private var coinCost: Int? = null
    private val requestOptions = RequestOptions()
        .dontAnimate()
        .centerCrop()
        .placeholder(R.drawable.place_holder_rectangle)
    private var listener: Listener? = null
    /**
     * A value above zero switches both the tip text and the button to the free path.
     */
    private var freeUnlockNumber: Int = 0

    override fun getThemeRes(): Int = R.style.Theme_Chacha_FullscreenDialog_Faded

    override fun getLayoutRes(): Int = R.layout.dialog_super_msg_coin

    /**
     * Replaces the user without fetching a price, unlike setupWithUsers.
     */
    fun setCurrentUser(currentUser: OldUser) {
        this.currentUser = currentUser
    }

    /**
     * Forwards a back press to the listener as a cancel.
     */
    override fun onBackPressed() {
        listener?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A touch outside the dialog cancels it.
        setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        binding = DialogSuperMsgCoinBinding.inflate(inflater, container, false)
        var nbsTraceUtilView = binding?.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return nbsTraceUtilView
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // The matched user's avatar goes into the second image and the current user's into the
            // first.
            Glide.with(view)
                .load(matchUser?.miniAvatar)
                .apply(requestOptions)
                .into(secondImageView)

            Glide.with(view)
                .load(currentUser?.miniAvatar)
                .apply(requestOptions)
                .into(firstImageView)

            // Fills the price now if the fetch has already finished.
            updateCoinText()

            button.setThrottledClickListener {
                // Local copies let the null checks smart-cast the mutable fields.
                val currentUser = currentUser
                val coinCost = coinCost
                if (currentUser == null || coinCost == null) {
                    // When the user or the price is missing, 1 is reported as the price.
                    listener?.onInsufficientCoins(1)
                    return@setThrottledClickListener
                }

                // Free unlocks win over the balance check, and onUnlock then gets coinCost with
                // the fixed value 9. Otherwise, money 5 against a cost of 10 reports insufficient
                // coins, and money 10 calls onUnlock(10, 0).
                if (freeUnlockNumber > 0) {
                    listener?.onUnlock(coinCost, 9)
                } else if (currentUser.money < coinCost) {
                    listener?.onInsufficientCoins(coinCost)
                } else {
                    listener?.onUnlock(coinCost, 0)
                }
            }
        }
    }

    /**
     * Can be called before the view exists; if the price arrives first, updateCoinText waits for
     * onViewCreated.
     */
    fun setupWithUsers(currentUser: OldUser, oldMatchUser: OldMatchUser,
                       freeUnlockNumber: Int) {
        this.currentUser = currentUser
        this.matchUser = oldMatchUser
        this.freeUnlockNumber = freeUnlockNumber

        AccountInfoHelper.getInstance().fetchUnLockConvPrice(object : BaseGetObjectCallback<Int> {
            override fun onFetched(t: Int?) {
                if (t != null) {
                    coinCost = t
                    updateCoinText()
                    // Logged only when a non-null price arrives; conv_id becomes the text "null"
                    // if no match user is set.
                    StatisticUtils
                        .create("UNLOCK_CHAT_POP")
                        .addParam("conv_id", matchUser?.uid.toString())
                        .addParam("cost_coins", t.toString())
                        .track()
                }
            }

            // Errors are ignored, so coinCost stays null and the text stays unset.
            override fun onError(reason: String?) {
            }
        })
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private fun updateCoinText() {
        val coinCost = this.coinCost ?: return
        val textView = binding?.firstTextView ?: return
        // With free unlocks the free tip is shown; only the paid tip gets gem icons applied.
        if (freeUnlockNumber > 0) {
            textView.text = ResourceUtil.getFormattedString(R.string.conversation_unlock_chat_free_tip, coinCost)
        } else {
            textView.text = ResourceUtil.getFormattedString(R.string.super_msg_unlock_button_tip, coinCost)
            SpannableUtil.applyDefaultGemIcons(textView)
        }
    }
}
