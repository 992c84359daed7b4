/*
 * Returns the LiveEventBus channel for a string key, typed as Any, from JVM class LiveBusKt.
 */
@file:JvmName("LiveBusKt")

package com.apkfuns.publicroomlibrary.bus

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/**
 * 获取Lifecycle LiveData数据总线Event（生命周期感知）
 */
fun getObservable(key: String): Observable<Any> {
    return LiveEventBus.get(key, Any::class.java)
}
