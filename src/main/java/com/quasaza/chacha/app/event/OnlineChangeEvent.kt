package com.quasaza.chacha.app.event

import org.greenrobot.eventbus.EventBus

/**
 * The online state of one user (by uid) changed. Lists record changes as they see them and flush
 * them when they come back to the front, so a profile screen opened from the list hears of them.
 */
class OnlineChangeEvent(private val uid: Long, private val online: Boolean) {

    fun getUid(): Long = uid

    fun isOnline(): Boolean = online

    companion object {
        /** Latest recorded state per uid, in the order first recorded. */
        private val pending = LinkedHashMap<Long, Boolean>()

        @JvmStatic
        fun record(uid: Long, online: Boolean) {
            synchronized(pending) {
                pending[uid] = online
            }
        }

        /**
         * Posts one event per recorded uid with its latest state, then forgets them.
         */
        @JvmStatic
        fun flush() {
            val changes = synchronized(pending) {
                LinkedHashMap(pending).also { pending.clear() }
            }
            changes.forEach { (uid, online) -> EventBus.getDefault().post(OnlineChangeEvent(uid, online)) }
        }
    }
}
