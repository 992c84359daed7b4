/*
 * Builds one shared Retrofit service for the app's JSON API on a cached base OkHttp client with
 * several interceptors. Application interceptors run in the order they are added:
 * TechTraceInterceptor, the debug-only Chucker inspector, the logging interceptor, then
 * AppInterceptor. Responses return in reverse order, so TechTraceInterceptor reads the body that
 * AppInterceptor rebuilt. TechTraceInterceptor sends TECH_REQUEST_FAIL statistics events for
 * transport errors and for replies that are not 2xx or carry a non-zero code. AppInterceptor
 * forces a JSON content type and reacts to code 3, and the logging callback copies request lines
 * and bodies into the log database.
 */
package com.quasaza.chacha.app.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.ApiEndpointServiceV2;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.response.TranHttpResponse;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.LoggedOtherDeviceDialog;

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

public class TranslationClient {

    private static final Logger logger = LoggerFactory.getLogger(TranslationClient.class);

    /**
     * Created eagerly when the class initializes, so the constructor builds the whole Retrofit
     * stack at that moment.
     */
    private static final TranslationClient INSTANCE = new TranslationClient();

    /**
     * Assigned once by setupRetrofit from the Retrofit instance built there.
     */
    private ApiEndpointServiceV2 apiService;
    private OkHttpClient httpClient;

    private TranslationClient() {
        setupRetrofit();
    }

    private synchronized void setupRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Empty lines are dropped here, which also keeps substring(0, 1) below from
                // throwing.
                if (TextUtils.isEmpty(message)) {
                    return;
                }

                // JSON bodies start with '{' or '['
                String flagStr = message.substring(0, 1);
                if ("{".equals(flagStr) || "[".equals(flagStr)) {
                    LogUtils.tag("OkHttp").json(message);
                    DBLogDataUtils.getInstance().insert(new LogData(TimeUtil.logTime(), "API Response Success", "Response Success = " + message, 2));
                } else if (message.contains("http://") || message.contains("https://")) {
                    LogUtils.tag("OkHttp").d(message);
                    // The log label is the text after the last "api/", so a URL ending in
                    // .../api/user/info is recorded as "API Request:user/info". A URL without
                    // "api/" keeps the whole message.
                    String[] splits = message.split("api/");
                    logger.debug("request :{}", message);
                    DBLogDataUtils.getInstance().insert(new LogData(TimeUtil.logTime(), "API Request:" + splits[splits.length - 1], "Request URL = " + message, 2));
                } else if (message.contains("Exception")) {
                    LogUtils.tag("OkHttp").d(message);
                    DBLogDataUtils.getInstance().insert(new LogData(TimeUtil.logTime(), "API Response Failed", "Response Failed = " + message, 2));
                }
            }
        });

        // BODY hands headers and full bodies to the callback above. NONE means the callback never
        // runs, so nothing is written to the log database.
        if (BuildConfig.IS_DEBUG_LOG) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        // newBuilder copies the base client's timeouts and shares its connection pool, adding
        // interceptors only to this copy. Because TechTraceInterceptor is added first, it sees the
        // request before AppInterceptor sets the content type.
        OkHttpClient.Builder clientBuilder = createHttpClient().newBuilder()
                .addInterceptor(new TechTraceInterceptor());
        if (BuildConfig.IS_DEBUG_LOG) {
            clientBuilder.addInterceptor(new ChuckerInterceptor(CCApplication.getInstance()));
        }
        OkHttpClient.Builder finalBuilder = clientBuilder.addInterceptor(loggingInterceptor)
                .addInterceptor(new AppInterceptor());
        // Since finalBuilder is declared as OkHttpClient.Builder, this takes the
        // OkHttp3Instrumentation.build branch.
        OkHttpClient client = !(finalBuilder instanceof OkHttpClient.Builder) ? finalBuilder.build()
                : OkHttp3Instrumentation.build(finalBuilder);

        // IS_SANDBOX selects which of the two base URLs every service call is resolved against.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BuildConfig.IS_SANDBOX ? "https://sandbox-api.example/"
                : "https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        apiService = retrofit.create(ApiEndpointServiceV2.class);
    }

    /**
     * Built on first use and cached in httpClient, with a 10 second connect timeout and 30 second
     * read and write timeouts.
     */
    private OkHttpClient createHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
            httpClient = !(builder instanceof OkHttpClient.Builder) ? builder.build()
                    : OkHttp3Instrumentation.build(builder);
        }
        return httpClient;
    }

    /**
     * Reports failed requests and responses with a non-zero code as TECH_REQUEST_FAIL events.
     */
    private static class TechTraceInterceptor implements Interceptor {

        private static final Logger logger = LoggerFactory.getLogger("TechTraceInterceptor");

        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            // Without a network, the request passes through untimed and unreported, so offline
            // failures send no statistics event.
            if (!NetworkUtil.isNetworkAvailable()) {
                return chain.proceed(chain.request());
            }
            Request request = chain.request();
            long timeBegin = TimeUtil.currentTime();
            Response response;
            try {
                // Only IOException is caught here, so the event below covers connection and
                // timeout failures, not HTTP error codes.
                response = chain.proceed(request);
            } catch (IOException e) {
                logger.warn("TechTraceInterceptor failed", e);
                String requestParameterStr = readRequestBody(request.body());
                StatisticUtils.event("TECH_REQUEST_FAIL")
                        .addParam("error_desc", e.getMessage())
                        .addParam("request_parameter", requestParameterStr)
                        .addParam("request_url", request.url().toString())
                        .addParam("request_host", request.url().host())
                        .addParam("request_path", request.url().encodedPath())
                        .addParam("request_type", request.method())
                        .addParam("begin_time", String.valueOf(timeBegin))
                        .send();
                // Rethrown so the caller still sees the failure after it has been reported.
                throw e;
            }
            long timeEnd = TimeUtil.currentTime();

            // Keeps this text when reading the body throws, and res stays null in that case.
            String responseBodyStr = "empty response";
            TranHttpResponse res = null;
            try {
                responseBodyStr = readResponseBody(response);
                res = GsonConverter.fromJson(responseBodyStr, TranHttpResponse.class);
            } catch (Exception e) {
                logger.warn("TechTraceInterceptor failed", e);
            }
            // A reply is reported when any one holds: a non-2xx status, an unparseable body, or a
            // non-zero code. For example, an HTTP 200 body with code 3 is reported with error_type
            // "3", while an unparsed body gives "-1".
            if (!response.isSuccessful() || res == null || res.getCode() != 0) {
                String requestParameterStr = readRequestBody(request.body());
                StatisticUtils.event("TECH_REQUEST_FAIL")
                        .addParam("error_code", String.valueOf(response.code()))
                        .addParam("error_desc", response.message())
                        .addParam("request_parameter", requestParameterStr)
                        .addParam("error_type", res != null ? String.valueOf(res.getCode()) : "-1")
                        .addParam("http_response", StringUtil.truncateWithEllipsis(responseBodyStr, 500))
                        .addParam("request_url", request.url().toString())
                        .addParam("request_type", request.method())
                        .addParam("begin_time", String.valueOf(timeBegin))
                        .addParam("duration", String.valueOf(timeEnd - timeBegin))
                        .send();
            }
            return response;
        }

        @NonNull
        private String readResponseBody(Response response) throws IOException {
            // A missing body reads as an empty string.
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                return "";
            }
            BufferedSource source = responseBody.source();
            // Buffers the whole body. Reading a clone of that buffer leaves the original unread,
            // so the caller still gets the full body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            // For gzip, a copy of the buffered bytes is decompressed into a fresh buffer, leaving
            // the source buffer intact.
            if ("gzip".equalsIgnoreCase(response.headers().get("Content-Encoding"))) {
                Buffer gzippedBuffer = buffer;
                buffer = new okio.Buffer();
                buffer.writeAll(new GzipSource(gzippedBuffer.clone()));
            }
            return buffer.clone().readString(StandardCharsets.UTF_8);
        }

        private String readRequestBody(RequestBody input) {
            // A request without a body, such as a GET, is reported with an empty parameter string.
            if (input == null) {
                return "";
            }
            String pay;
            try {
                okio.Buffer requestBuffer = new okio.Buffer();
                // writeTo serializes the body into a scratch buffer, so the request itself is
                // unaffected.
                input.writeTo(requestBuffer);
                pay = requestBuffer.readUtf8();
            } catch (IOException e) {
                pay = "did not work";
            }
            return pay;
        }
    }

    /**
     * Sets a JSON content type and shows the logged-in-elsewhere dialog on response code 3.
     */
    private static class AppInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // append json header
            Request.Builder builder = chain.request().newBuilder();
            // header replaces any Content-Type already set on the request.
            builder.header("Content-Type", "application/json");

            Response response = chain.proceed(builder.build());
            // string reads the whole body and closes it, which is why a new body has to be
            // attached before returning.
            String bodyStr = response.body().string();
            try {
                TranHttpResponse res = GsonConverter.fromJson(bodyStr, TranHttpResponse.class);
                // code 3: the account is logged in on another device
                if (res.getCode() == 3) {
                    // Interceptors run on OkHttp's calling thread, so the dialog is posted to the
                    // main thread.
                    ThreadExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = CCApplication.getInstance().getCurrentActivity();
                            // When no activity is current, code 3 produces no dialog.
                            if (activity != null) {
                                new LoggedOtherDeviceDialog(activity).show();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Any parse failure is only logged, and the response is still returned with its
                // body restored.
                logger.warn("failed to request", e);
            }
            // the body was consumed above, so it is rebuilt from the read string
            okhttp3.ResponseBody newBody = okhttp3.ResponseBody.create(response.body().contentType(), bodyStr);
            // The rebuilt response keeps the original status, headers and request, changing only
            // the body.
            return response.newBuilder().body(newBody).build();
        }
    }
}
