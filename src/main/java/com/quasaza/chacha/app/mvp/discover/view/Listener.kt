/*
 * Callbacks that MatchBanView raises for its confirm, appeal, unlock and community-link clicks.
 */
package com.quasaza.chacha.app.mvp.discover.view

interface Listener {
    fun onConfirmClick()

    fun onAppealClick()

    fun onUnlockClick(unlockCoins: String)

    fun onCommunityLinkClick()
}
