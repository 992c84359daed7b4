package common.network.domain

import com.quasaza.chacha.app.util.SharedPrefUtils

/**
 * Keeps the domain-switch result in the app's shared preferences, where
 * DomainSwitchCenter.savedSuccessUrl and the API client read it back.
 */
class DomainCacheAdapter : AbstractDomainCacheAdapter() {

    override fun getString(key: String, def: String): String? {
        return SharedPrefUtils.getInstance().getStringWithDefault(key, def)
    }

    override fun putString(key: String, value: String) {
        SharedPrefUtils.getInstance().putString(key, value)
    }

    override fun remove(key: String) {
        SharedPrefUtils.getInstance().remove(key)
    }
}
