/*
 * Sealed request outcome; a when can cover all three cases.
 */
package com.apkfuns.publicroomlibrary.data

sealed class HttpResult<out T> {
    data class Success<out T>(val data: T) : HttpResult<T>()
    data class Failed<out T>(val code: Int? = -1, val data: T?) : HttpResult<T>()
    /**
     * Error uses Nothing, so it fits any HttpResult<T>.
     */
    data class Error(val code: Int? = -1, val msg: String? = "", val exception: Throwable? = null) :
        HttpResult<Nothing>()
}
