/*
 * Full-screen dialog that lists purchasable input-voice products in a two-column grid and lets the
 * user buy one that their balance covers. It loads the current user asynchronously to get their
 * money, which is shown in the title, and fetches the product list from VideoInputVoiceHelper into
 * InputVoiceProductAdapter. Tapping a product the balance covers hands it to the Listener. Tapping
 * a product the balance does not cover, or tapping the content area, opens the store with the
 * balance and the fee needed. Until the user has loaded, both kinds of tap do nothing, and tapping
 * the root view dismisses the dialog.
 */
package com.quasaza.chacha.app.mvp.discover.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.quasaza.chacha.R
import com.quasaza.chacha.app.AppConstant
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.InputVoiceProduct
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.exts.setOnDelayClickListener
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.VideoInputVoiceHelper
import com.quasaza.chacha.app.mvp.discover.adapter.InputVoiceProductAdapter
import com.quasaza.chacha.app.mvp.store.StoreTip
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogBuyInputVoiceBinding

class BuyInputVoiceDialog: BaseDialog() {

    private var binding: DialogBuyInputVoiceBinding? = null
    /**
     * Set only by bindUser; while it is null, the product and content-area handlers return early.
     */
    private var user: OldUser? = null
    private var adapter: InputVoiceProductAdapter? = null

    private var listener: Listener? = null

    override fun getThemeRes() = R.style.Dialog_S_C0_Full_Screen

    override fun getLayoutRes() = R.layout.dialog_buy_input_voice

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogBuyInputVoiceBinding.bind(view)
        loadCurrentUser()
        // The content layout gets its own click listener only after the product list arrives.
        binding!!.root.setOnDelayClickListener {
            dismiss()
        }
        binding!!.voiceList.layoutManager = GridLayoutManager(context, 2)
        adapter = InputVoiceProductAdapter().apply {
            setListener(object: InputVoiceProductAdapter.Listener {
                override fun onProductClick(info: InputVoiceProduct) {
                    val money = user?.money ?: return
                    // Example: with a balance of 50, a product with fee 50 is passed to the
                    // listener, while a product with fee 80 opens the store with 50 and 80.
                    if (money >= info.fee) {
                        listener?.onProductSelected(info)
                    } else {
                        ActivityUtil.startStoreOrFestival(activity,
                            AppConstant.EnterSource.voice_translation, money,
                            info.fee, "", StoreTip.common)
                    }
                }
            })
        }
        binding!!.voiceList.adapter = adapter
        VideoInputVoiceHelper.fetchProductList(object: BaseGetObjectCallback<List<InputVoiceProduct>?> {
            override fun onFetched(list: List<InputVoiceProduct>?) {
                // The helper hands over its cached, non-empty list; the callback type allows null.
                list ?: return
                adapter?.products = list
                // The lowest fee is the amount passed to the store when the content area is
                // tapped; with fees 30, 60 and 90 it passes 30.
                val productMin = list.minBy { it.fee }
                binding?.contentLayout?.setOnClickListener {
                    // Skips quick repeated taps and taps after the hosting activity is destroyed,
                    // so the store is never started from a dead activity.
                    if (DoubleClickUtil.isDoubleClick() || ActivityUtil.isActivityDestroyed(activity)) {
                        return@setOnClickListener
                    }
                    val money = user?.money ?: return@setOnClickListener
                    ActivityUtil.startStoreOrFestival(activity,
                        AppConstant.EnterSource.voice_translation, money,
                        productMin.fee, "", StoreTip.common)
                }
            }

            // Fetch errors are ignored, which leaves the grid empty and the content area without a
            // store action.
            override fun onError(reason: String) {
            }
        })
        StatisticUtils.create("BUY_VOICE_TRANSLATION_ENTER").track()
    }

    /**
     * Only onFetched acts; on an error or a login requirement, user stays null and purchase taps
     * keep returning early.
     */
    private fun loadCurrentUser() {
        CurrentUserHelper.getInstance().get(object: GetCurrentUser {
            override fun onError() {
            }

            override fun onFetched(oldUser: OldUser) {
                bindUser(oldUser)
            }

            override fun onNeedLogin() {
            }
        })
    }

    /**
     * Stores the user for the fee checks and shows their money in the title; if the view is
     * already gone, only the field is updated.
     */
    fun bindUser(user: OldUser) {
        this.user = user
        binding?.let {
            it.titleText.text = user.money.toString()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onProductSelected(info: InputVoiceProduct)
    }
}
