/*
 * Holds the returned users, optional status labels and an online count.
 */
package com.quasaza.chacha.app.modules.staggeredcard.data

data class FetchStaggeredCardListResp(
    var list: MutableList<UserInfo> = arrayListOf(),
    var language: Language4StaggeredCard? = null,
    var onlineNum: Int = 0
)
