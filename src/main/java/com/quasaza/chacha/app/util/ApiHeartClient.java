/*
 * Builds, once per process, a Retrofit service for ApiEndpointServiceV2 whose OkHttp client
 * reports failed calls as TECH_REQUEST_FAIL statistics events. getService creates the single
 * ApiHeartClient on first use. Its constructor derives a client from the timeout-configured base
 * client in getHttpClient, adds the tracing interceptor, a debug-only Chucker interceptor and a
 * logging interceptor, then binds Retrofit to a base URL. The nested interceptor lets each call
 * proceed, reads the request and response bodies without consuming them, and parses the response
 * to decide whether to report it.
 */
package com.quasaza.chacha.app.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.ApiEndpointServiceV2;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.response.HeartResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@NBSInstrumented
public class ApiHeartClient {

    private static final Logger logger = LoggerFactory.getLogger(ApiEndpointClient.class);

    private static ApiHeartClient instance = null;

    /**
     * Base client holding the timeouts, created lazily by getHttpClient; the service's client is
     * derived from it through newBuilder, so the two share OkHttp's connection pool and
     * dispatcher.
     */
    private OkHttpClient okHttpClient;
    private ApiEndpointServiceV2 apiService;

    /**
     * Reports a call as failed when it throws, returns a non-2xx status, or carries a body that
     * fails the check chosen by isHttpResponse; it returns the response it received unchanged.
     */
    private static class TechTraceInterceptor implements Interceptor {
        private static final Logger logger = LoggerFactory.getLogger(
            "TechTraceInterceptor");

        /**
         * True checks the body as an HttpResponse, whose code must be 0; false checks it as a
         * HeartResponse, whose isSuccess must hold. This client passes false.
         */
        private boolean isHttpResponse;

        public TechTraceInterceptor(boolean isHttpResponse) {
            this.isHttpResponse = isHttpResponse;
        }

        @NonNull
        private String readResponseBody(Response response) throws IOException {
            ResponseBody body = response.body();
            if (body == null) {
                return "";
            }
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            // decompress gzip body
            String contentEncoding = response.headers().get("Content-Encoding");
            if ("gzip".equalsIgnoreCase(contentEncoding)) {
                GzipSource gSource = new GzipSource(buffer.clone());
                buffer = new Buffer();
                buffer.writeAll(gSource);
            }
            return buffer.clone().readString(StandardCharsets.UTF_8);
        }

        /**
         * A null body gives an empty string, and a write failure gives the fixed text "did not
         * work" instead of throwing.
         */
        private String readRequestBody(RequestBody requestBody) {
            if (requestBody == null) {
                return "";
            }

            try {
                final Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                return buffer.readUtf8();
            } catch (final IOException e) {
                return "did not work";
            }
        }

        @Override
        @NonNull
        public Response intercept(@NonNull Chain chain) throws IOException {
            // When tracing is off, the call passes straight through, with no timing and no body
            // reads.
            boolean trackRequestFail = NetworkUtil.isTechTraceEnabled();
            if (!trackRequestFail) {
                return chain.proceed(chain.request());
            }

            okhttp3.Request request = chain.request();
            long begin = TimeUtil.getCurrentTime();
            okhttp3.Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException exception) {
                logger.warn("TechTraceInterceptor failed", exception);
                StatisticUtils.create("TECH_REQUEST_FAIL")
                    .addParam("error_desc", exception.getMessage())
                    .addParam("request_parameter", readRequestBody(request.body()))
                    .addParam("request_url", request.url().toString())
                    .addParam("request_host", request.url().host())
                    .addParam("request_path", request.url().encodedPath())
                    .addParam("request_type", request.method())
                    .addParam("begin_time", String.valueOf(begin))
                    .logTrace()
                    .track();
                throw exception;
            }

            long end = TimeUtil.getCurrentTime();

            HttpResponse httpResponse = null;
            HeartResponse heartResponse = null;
            // Keeps the value "empty response" if reading fails, so the event still has a body
            // value. Parse failures leave both parsed objects null, and the checks below count
            // null as a failure.
            String responseBody = "empty response";
            try {
                responseBody = readResponseBody(response);
                httpResponse = GsonConverter.fromJson(responseBody, HttpResponse.class);
                heartResponse = GsonConverter.fromJson(responseBody, HeartResponse.class);
            } catch (Exception e) {
                logger.warn("TechTraceInterceptor failed", e);
            }

            // Example: with isHttpResponse false, an HTTP 200 whose body parses to a HeartResponse
            // with isSuccess false makes heartFail true, and the call is reported with error_code
            // 200.
            boolean httpFail = isHttpResponse && (httpResponse == null || httpResponse.getCode() != 0);
            boolean heartFail = !isHttpResponse && (heartResponse == null || !heartResponse.isSuccess());

            if (!response.isSuccessful() || httpFail || heartFail) {
                StatisticUtils statisticUtils = StatisticUtils.create("TECH_REQUEST_FAIL")
                        .addParam("error_code", String.valueOf(response.code()))
                        .addParam("error_desc", response.message())
                        .addParam("request_parameter", readRequestBody(request.body()))
                        .addParam("http_response", StringUtil.truncateWithEllipsis(responseBody, 500))
                        .addParam("request_url", request.url().toString())
                        .addParam("request_type", request.method())
                        .addParam("begin_time", String.valueOf(begin))
                        .addParam("duration", String.valueOf(end - begin))
                        .logTrace();

                // error_type carries the body's own code, or "-1" when the body could not be
                // parsed.
                if (httpFail) {
                    statisticUtils.addParam("error_type", httpResponse != null ? String.valueOf(httpResponse.getCode()) : "-1");
                }

                if (heartFail) {
                    statisticUtils.addParam("error_type", heartResponse != null ? String.valueOf(heartResponse.getCode()) : "-1");
                }

                statisticUtils.track();
            }

            return response;
        }
    }

    private ApiHeartClient(String url) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {

            }
        });
        if(BuildConfig.IS_DEBUG_BUILD) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // Application interceptors run in the order they are added, so the tracing interceptor
        // wraps Chucker and logging and sees the final response.
        OkHttpClient.Builder builder = getHttpClient().newBuilder()
                .addInterceptor(new TechTraceInterceptor(false));
        if (BuildConfig.IS_DEBUG_BUILD) {
            builder.addInterceptor(new ChuckerInterceptor(CCApplication.getInstance()));
        }
        OkHttpClient httpClient = NBSOkHttp3Instrumentation.builderInit(builder.addInterceptor(loggingInterceptor));
        String baseUrl = url;
        // Debug builds use the sandbox host whatever url is. Otherwise an empty url falls back to
        // the default host.
        if (BuildConfig.DEBUG) {
            // sandbox server
            baseUrl = "https://sandbox.service.example/";
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://service.example";
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        apiService = retrofit.create(ApiEndpointServiceV2.class);
    }

    /**
     * Only the first call builds the client, so the url passed on later calls has no effect.
     */
    public static ApiEndpointServiceV2 getService(String url) {
        if (instance == null) {
            instance = new ApiHeartClient(url);
        }
        return instance.apiService;
    }

    private OkHttpClient getHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = NBSOkHttp3Instrumentation.builderInit(new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS));
        }
        return okHttpClient;
    }

}
