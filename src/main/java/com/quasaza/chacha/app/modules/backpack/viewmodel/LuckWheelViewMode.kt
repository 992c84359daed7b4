/*
 * Fetches the lottery entry once, when the view model is created, and publishes it through
 * lotteryLiveData. Observers receive either the fetched entry or null after an error, and this
 * class never repeats the fetch.
 */
package com.quasaza.chacha.app.modules.backpack.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.data.LotteryEntry
import com.quasaza.chacha.app.helper.AccountInfoHelper

class LuckWheelViewMode : ViewModel() {

    val lotteryLiveData = MutableLiveData<LotteryEntry>()

    init {
        AccountInfoHelper.getInstance().fetchLotteryEntry(object : BaseGetObjectCallback<LotteryEntry> {
            override fun onFetched(lotteryEntry: LotteryEntry) {
                lotteryLiveData.postValue(lotteryEntry)
            }

            override fun onError(reason: String) {
                lotteryLiveData.postValue(null)
            }
        })
    }
}
