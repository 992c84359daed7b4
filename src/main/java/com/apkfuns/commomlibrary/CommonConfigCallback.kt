/*
 * Host hooks that Config forwards to; when Config holds none, it reports debug as off and caching
 * as on.
 */
package com.apkfuns.commomlibrary

import com.apkfuns.commomlibrary.callback.ICallback

import java.io.File

interface CommonConfigCallback {

    /**
     * 是否处于调试模式
     */
    fun isDebugEnabled(): Boolean

    /**
     * 是否缓存文件
     */
    fun isCacheEnabled(): Boolean

    /**
     * 获取文件
     */
    fun getFile(name: String): File

    /**
     * 获取字符串
     */
    fun getStringValue(name: String): String

    /**
     * 处理文件
     */
    fun processFile(file: File, callback: ICallback<Int>)
}
