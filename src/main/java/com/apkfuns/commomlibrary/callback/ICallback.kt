/*
 * Reports a typed result through onResult or a failure through onError.
 */
package com.apkfuns.commomlibrary.callback

interface ICallback<T> {
    fun onResult(result: T)

    fun onError(error: Throwable)
}
