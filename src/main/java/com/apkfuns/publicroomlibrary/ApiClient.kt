/*
 * Singleton Retrofit client that builds ApiService lazily against PublicRoomConfig.urlAddress on
 * first access. Its OkHttp client chains AppInterceptor, then Chucker, then the Flipper network
 * interceptor when one exists.
 */
package com.apkfuns.publicroomlibrary

import com.apkfuns.publicroomlibrary.base.BaseRetrofitClient
import com.base.flipper.FlipperSdk
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.OkHttpClient

/**
 * Global Retrofit client to be used throughout the application
 */
public object ApiClient : BaseRetrofitClient() {

    private val apiServiceLazy = lazy { createApiService() }

    private fun createApiService(): ApiService = createService(
        ApiService::class.java,
        PublicRoomConfig.urlAddress
    )

    /**
     * Needs PublicRoomConfig.application set first, or the Chucker line throws.
     */
    override fun configureClient(builder: OkHttpClient.Builder) {
        builder.addInterceptor(AppInterceptor())

        builder.addInterceptor(
            ChuckerInterceptor(PublicRoomConfig.application!!.baseContext)
        )
        FlipperSdk.interceptor?.let { builder.addNetworkInterceptor(it) }
    }

    public val apiService: ApiService
        get() = apiServiceLazy.value
}
