/*
 * Collects the HttpResult of a microphone-exit request; emit passes each value to collectResult,
 * which ignores it.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.data.ComStatusResponse
import com.apkfuns.publicroomlibrary.data.HttpResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * 下麦请求结果的收集器
 */
internal object MicrophoneExitCollector :
    FlowCollector<HttpResult<ComStatusResponse>> {
    override suspend fun emit(value: HttpResult<ComStatusResponse>) {
        collectResult(value)
    }

    /**
     * As a stateless singleton, one instance can serve every collection.
     */
    suspend fun collectResult(result: HttpResult<ComStatusResponse>) {
        // 结果不做处理
    }
}
