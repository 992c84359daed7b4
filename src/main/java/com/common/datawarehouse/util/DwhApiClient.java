/*
 * Holds one Retrofit service for the data warehouse API, built once when the class loads. The
 * constructor adds a debug-only logger, a header and compression interceptor and a retry
 * interceptor to a base OkHttp client with timeouts, and wraps the result with the NBS
 * instrumentation. It picks the sandbox URL in debug builds and production otherwise, and a
 * non-empty host saved in settings replaces either. Callers reach the service through getEndpoint.
 */
package com.common.datawarehouse.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.common.datawarehouse.BuildConfig;
import com.common.datawarehouse.common.DwhApiService;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@NBSInstrumented
public class DwhApiClient {

    private static final String PRODUCTION_APIV1 = "https://dw-api.datawarehouse.example/";
    private static final String SANDBOX_APIV1 = "https://dw-api-sandbox.datawarehouse.example/";
    /** A warehouse host saved in the module's settings replaces the built-in one (as the app's API host setting does). */
    private static final String BASE_URL_KEY = "dwh_base_url";

    private DwhApiService mApiService;
        private OkHttpClient mClient;


    /**
     * Created eagerly, so the saved host is read only once per process; changing it later has no
     * effect until the class is loaded again.
     */
    private final static DwhApiClient INSTANCE = new DwhApiClient();

    private DwhApiClient() {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // The empty check guards substring(0, 1), which throws on an empty line. In debug
                // builds, only lines that start a JSON body ('{' or '['), contain a URL, or
                // mention an exception reach logcat.
                if (!TextUtils.isEmpty(message)) {
                    String start = message.substring(0, 1);
                    if (BuildConfig.DEBUG_MODE)
                        if ("{".equals(start) || "[".equals(start)) {
                            Log.d("DWH", "api msg:" + message);
                        } else {
                            if (message.contains("http://") || message.contains("https://")) {
                                Log.d("DWH", "api msg:" + message);
                            } else if (message.contains("Exception")) {
                                Log.d("DWH", "api msg:" + message);
                            }
                        }
                }
            }
        });
        // With NONE the interceptor does not call the logger at all, so release builds log
        // nothing.
        if (BuildConfig.DEBUG_MODE) logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // Application interceptors run in the order added. The logger sees the request before the
        // User-Agent and gzip changes, and the response after all retries. RetryInterceptor, being
        // last, repeats only the network call.
        OkHttpClient.Builder setInterceptorBuilder = getOkHttpClient().newBuilder()
                .addInterceptor(logging)
                .addInterceptor(new AppInterceptor())
                .addInterceptor(new RetryInterceptor(3));
        OkHttpClient client = NBSOkHttp3Instrumentation.builderInit(setInterceptorBuilder);

        String api = SANDBOX_APIV1;
        if (!BuildConfig.DEBUG_MODE) {
            api = PRODUCTION_APIV1;
        }
        // A non-empty saved value is trimmed and used as is. Retrofit rejects a base URL whose
        // path does not end in '/'.
        String saved = DwhSharedPrefUtils.getInstance().getString(BASE_URL_KEY);
        if (!TextUtils.isEmpty(saved)) {
            api = saved.trim();
        }
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(api)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        mApiService = restAdapter.create(DwhApiService.class);
    }

    public static DwhApiService getEndpoint() {
        return getInstance().mApiService;
    }

    public static DwhApiClient getInstance() {
        return INSTANCE;
    }

    
    /**
     * Timeouts are 10 seconds to connect and 30 each to read and write. The client derived in the
     * constructor inherits them.
     */
    private OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = NBSOkHttp3Instrumentation.builderInit(new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS));
        }
        return mClient;
    }


    private static class AppInterceptor implements Interceptor {

        private RequestBody gzip(final RequestBody body) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() {
                    // -1 makes OkHttp send the body with chunked transfer encoding.
                    return -1; // We don't know the compressed length in advance!
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    // Closing writes the gzip trailer. Without it the server receives a truncated
                    // stream.
                    gzipSink.close();
                }
            };
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder requestBuilder = originalRequest.newBuilder();
            // Compression applies only when the caller already set a Content-Encoding header. Its
            // value is then overwritten with gzip, and the body is wrapped under the same method.
            if (originalRequest.body() != null && originalRequest.header("Content-Encoding") != null) {
                requestBuilder.header("Content-Encoding", "gzip")
                        .method(originalRequest.method(), gzip(originalRequest.body()));
            }

            // avoid HTTP header contains non-printable ascii characters
            requestBuilder.header("User-Agent", DwhDeviceUtil.toHumanReadableAscii("Android v" + DwhDeviceUtil.getMainVersion() + "/" + Build.MODEL));
            Request request = requestBuilder.build();
            // string() reads the whole body and closes it, so a new body is built from the text.
            // The returned response can then be read again from memory, but large bodies are held
            // in full.
            Response originalReponse = chain.proceed(request);
            String responseString = originalReponse.body().string();
            ResponseBody rb = ResponseBody.create(originalReponse.body().contentType(), responseString);
            return originalReponse.newBuilder().body(rb).build();
        }
    }

    /**
     * Does nothing on success or failure, for enqueued calls whose result is not used.
     */
    public static class IgnoreResponseCallback<T> implements Callback<T> {
        @Override
        public void onResponse(Call<T> call, retrofit2.Response<T> response) {
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {

        }
    }

    
    /**
     * Resends a request while the response is not 2xx, up to maxRetry extra times. With 3, a
     * request that keeps failing is sent four times and the last response is returned. An
     * IOException from proceed is not caught, so a network error ends the loop and propagates.
     */
    public static class RetryInterceptor implements Interceptor {

        public int maxRetry;
        private int retryNum = 0;

        public RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            // the retry budget applies to each request
            int retryNum = 0;
            Response response = chain.proceed(request);
            while (!response.isSuccessful() && retryNum < maxRetry) {
                retryNum++;
                // The failed response is closed before the next attempt to release its connection.
                response.close();
                Log.d("DWH api retry:", "num:" + retryNum);
                response = chain.proceed(request);
            }
            return response;
        }
    }

}
