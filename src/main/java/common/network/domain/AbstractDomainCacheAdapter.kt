/*
 * Stores the URL that last passed the host check under one fixed key, using storage hooks a
 * subclass implements, and keeps a second URL only in memory.
 */
package common.network.domain

abstract class AbstractDomainCacheAdapter {

    private var cachedUrl = ""

    protected abstract fun getString(key: String, def: String): String?
    protected abstract fun putString(key: String, value: String)
    protected abstract fun remove(key: String)

    private fun getCachedString(key: String): String? {
        // An absent key yields whatever the subclass returns for an empty default.
        return getString(key, "")
    }

    fun clearSuccessUrl() {
        remove(SUCCESSFUL_URL)
    }

    fun getSuccessUrl(): String? {
        return getCachedString(SUCCESSFUL_URL)
    }

    fun setSuccessUrl(succUrl: String) {
        putString(SUCCESSFUL_URL, succUrl)
    }

    fun setCachedUrl(url: String) {
        cachedUrl = url
    }

    companion object {
        private const val SUCCESSFUL_URL = "host_switch_success_url"
    }
}
