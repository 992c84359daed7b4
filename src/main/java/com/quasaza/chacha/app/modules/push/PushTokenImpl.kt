package com.quasaza.chacha.app.modules.push

import com.quasaza.chacha.app.callback.BaseGetObjectCallback

/**
 * Supplies the push token; the implementation is loaded reflectively by [PushUnifyHelper].
 */
interface PushTokenImpl {
    /**
     * Called reflectively through a public no-arg constructor. A null or empty token passed to
     * onFetched is not uploaded, and onError is only logged.
     */
    fun requestPushToken(callback: BaseGetObjectCallback<String?>)
}
