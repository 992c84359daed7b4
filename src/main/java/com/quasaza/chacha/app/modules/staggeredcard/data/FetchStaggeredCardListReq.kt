/*
 * Parameters for a staggered card list fetch that extend BaseRequest, with a default count of 10
 * plus card filters and a refresh string.
 */
package com.quasaza.chacha.app.modules.staggeredcard.data

import com.quasaza.chacha.app.data.request.BaseRequest
import com.quasaza.chacha.app.data.request.CardFilterRequest

data class FetchStaggeredCardListReq(
    var number: Int = 10,
    var filters: CardFilterRequest = CardFilterRequest(),
    var refresh: String = ""
) : BaseRequest()
