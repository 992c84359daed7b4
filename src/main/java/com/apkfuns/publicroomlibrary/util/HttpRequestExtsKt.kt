/*
 * Turns a suspend call that returns an HttpResponse into a cold Flow of HttpResult, a direct
 * HttpResult, or the bare data or null. Every variant branches on isSuccess and logs thrown
 * errors. A toast appears only when showToast is true, so null and false stay silent.
 */
package com.apkfuns.publicroomlibrary.util

import android.util.Log
import com.apkfuns.publicroomlibrary.data.HttpResponse
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.view.ToastUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

fun <T> httpRequest(
    showToast: Boolean? = null, block: suspend () -> HttpResponse<T>
): Flow<HttpResult<T>> {
    // Nothing runs until the flow is collected, and each new collection repeats the request.
    return flow {
        val response = block()
        if (response.isSuccess()) {
            // A success whose data is null throws here, and the catch below turns that into an
            // Error.
            emit(HttpResult.Success(response.data!!))
        } else {
            // A failed response keeps its code and data, while msg only feeds the toast.
            emit(HttpResult.Failed(response.code, response.data))
            if (showToast == true) {
                ToastUtils.showFormatted(response.msg)
            }
        }
    }.catch {
        // catch only sees throws from upstream, not from the collector's handling of emitted
        // values.
        emit(HttpResult.Error(exception = it))
        Log.e("httpRequest", it.stackTraceToString())
        if (showToast == true) {
            ToastUtils.showFormatted(it.message)
        }
    }
}

suspend fun <T> executeHttp(
    showToast: Boolean? = null, block: suspend () -> HttpResponse<T>
): HttpResult<T> {
    return try {
        val response = block()
        if (response.isSuccess()) {
            HttpResult.Success(response.data!!)
        } else {
            if (showToast == true) {
                ToastUtils.showFormatted(response.msg)
            }
            // Unlike httpRequest, a failed response here becomes an Error carrying code and msg
            // rather than a Failed.
            HttpResult.Error(response.code, response.msg)
        }
    } catch (throwable: Throwable) {
        Log.e("httpRequest", throwable.stackTraceToString())
        HttpResult.Error(exception = throwable)
    }
}

suspend fun <T> executeHttp2(
    showToast: Boolean? = null, block: suspend () -> HttpResponse<T>
): T? {
    return try {
        val response = block()
        if (response.isSuccess()) {
            // Null data on success throws and falls into the catch, so the caller gets null as for
            // a failure.
            response.data!!
        } else {
            if (showToast == true) {
                ToastUtils.showFormatted(response.msg)
            }
            null
        }
    } catch (throwable: Throwable) {
        Log.e("httpRequest", throwable.stackTraceToString())
        null
    }
}

/**
 * The catch step of [httpRequest]: a thrown error becomes [HttpResult.Error], is logged and, when
 * asked, shown as a toast.
 */
fun <T> httpRequestCatch(
    showToast: Boolean? = null
): suspend FlowCollector<HttpResult<T>>.(Throwable) -> Unit = {
    emit(HttpResult.Error(exception = it))
    Log.e("httpRequest", it.stackTraceToString())
    if (showToast == true) {
        ToastUtils.showFormatted(it.message)
    }
}

/**
 * Applies [httpRequestCatch] to a request flow built by hand.
 */
fun <T> Flow<HttpResult<T>>.httpRequestHandler(showToast: Boolean? = null): Flow<HttpResult<T>> =
    catch(httpRequestCatch(showToast))
