/*
 * Builds Retrofit service proxies over one lazily created OkHttp client per instance.
 * createService sets that client, a Gson converter and the base URL on a Retrofit builder, then
 * calls the configureRetrofit hook before building. The client is built on first use with a
 * logging interceptor, a five-second connect timeout and the configureClient hook, in that order.
 */
package com.apkfuns.publicroomlibrary.base

import com.apkfuns.publicroomlibrary.BuildConfig
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@NBSInstrumented
abstract class BaseRetrofitClient {

    /**
     * Deferred, so configureClient runs on the first createService call, after subclass
     * construction. Every service this instance creates shares the one client.
     */
    private val clientLazy : Lazy<OkHttpClient> = lazy {
        createHttpClient(this)
    }

    private val client : OkHttpClient get() = clientLazy.value

    companion object CLIENT {
        private fun createHttpClient(client: BaseRetrofitClient): OkHttpClient {
            val httpBuilder = OkHttpClient.Builder()
                    .addInterceptor(client.createLoggingInterceptor())
                    .connectTimeout(5, TimeUnit.SECONDS)
            client.configureClient(httpBuilder)
            return NBSOkHttp3Instrumentation.builderInit(httpBuilder)
        }
    }

    private fun createLoggingInterceptor() : HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // Bodies are logged only in debug builds; release builds log nothing.
        if (BuildConfig.DEBUG) {
            interceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            interceptor.level = HttpLoggingInterceptor.Level.NONE
        }
        return interceptor
    }

    open fun configureClient(builder: OkHttpClient.Builder) = Unit
    open fun configureRetrofit(builder: Retrofit.Builder) = Unit

    open fun<Service> createService(serviceClass: Class<Service>, baseUrl : String) : Service {
        val retrofitBuilder = Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
        configureRetrofit(retrofitBuilder)
        return retrofitBuilder.build().create(serviceClass)
    }
}
