/*
 * Collects messages and hands them to callback in batches, newest first, because each message is
 * inserted at the front of the list.
 */
package com.apkfuns.publicroomlibrary.util

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceMessageHandler<T> {

    var callback: ((List<T>) -> Unit)? = null

    private var job: Job? = null

    private var messages: MutableList<T>? = null

    private val delayMillis = 1000L

    private val timeoutMillis = 3000L

    private val lastTimestamp = AtomicReference(0L)

    private val scope = CoroutineScope(Dispatchers.Default)

    private fun takeMessages(): List<T> = synchronized(this) {
        val taken = messages ?: arrayListOf()
        messages = null
        taken
    }

    fun enqueue(msg: T) {
        synchronized(this) {
            if (messages == null) {
                messages = ArrayList()
            }
            messages?.add(0, msg)
        }
        val now = System.currentTimeMillis()
        // The first call compares against a timestamp of 0 and so is delivered at once; later
        // calls within 3000 ms of the previous one are deferred to the job below.
        val last = lastTimestamp.getAndSet(now)
        // After a long silence the batch is delivered at once
        if (now - last > timeoutMillis) {
            callback?.invoke(takeMessages())
            return
        }
        // Each enqueue cancels the pending job, so a deferred batch is delivered only after 1000
        // ms pass with no new message, and then on a Default dispatcher thread.
        job?.cancel()
        job = scope.launch {
            delay(delayMillis) // 防抖延迟
            if (System.currentTimeMillis() - lastTimestamp.get() >= delayMillis) {
                callback?.invoke(takeMessages())
            }
        }
    }
}
