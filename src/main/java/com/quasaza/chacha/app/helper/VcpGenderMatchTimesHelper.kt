/*
 * Fetches gender match times through AccountInfoHelper and caches the result in genderMatchTimes
 * before it hands the result to the caller. A null result also overwrites the cache.
 */
package com.quasaza.chacha.app.helper

import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.data.VcpGenderMatchTimes

object VcpGenderMatchTimesHelper {

    /**
     * Null until the first fetch, or after a fetch that returned null.
     */
    var genderMatchTimes: VcpGenderMatchTimes? = null

    fun refreshVcpGenderMatchTimes(callback: BaseGetObjectCallback<VcpGenderMatchTimes?>) {
        AccountInfoHelper.getInstance().fetchVcpGenderMatchTimes(object : BaseGetObjectCallback<VcpGenderMatchTimes> {
            override fun onFetched(result: VcpGenderMatchTimes?) {
                genderMatchTimes = result
                callback.onFetched(result)
            }

            // Errors are passed on to the caller's callback, and genderMatchTimes
            // keeps its previous value.
            override fun onError(reason: String?) {
                callback.onError(reason)
            }
        })
    }
}
