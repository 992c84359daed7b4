/*
 * Builds one Retrofit VerifyEndpointServiceV1 for the SMS verification host and hands it out
 * through getVerifyService. Each call first passes a logging interceptor that copies selected
 * lines into the DB log. It then passes AppInterceptor, which adds signed identity headers, can
 * gzip the body, and turns a 200 reply that has a positive error code into an IOException.
 * RestfulCallback reduces each outcome to either onSuccess or onError.
 */
package com.quasaza.chacha.app.util.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;
import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.VerifyEndpointServiceV1;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.response.ErrorResponse;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.SharedPrefUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SmsVerifyApiClient {
    private static final Logger LOGGER = LoggerFactory.getLogger("SmsVerifyApiClient");

    /**
     * Chosen at build time by IS_SANDBOX; the same value is signed as a parameter and also sent as
     * the App-ID header.
     */
    private static final String APP_ID = BuildConfig.IS_SANDBOX ? "YOUR_SANDBOX_APP_ID" : "YOUR_APP_ID";
    private static final String BASE_URL = BuildConfig.IS_SANDBOX ? "https://accountkit-sandbox.sms.example" : "https://accountkit.sms.example";

    /** A verification host saved in the app's settings replaces BASE_URL (as the API host setting does). */
    private static final String BASE_URL_KEY = "sms_verify_base_url";

    /**
     * Created eagerly when the class initializes, so the constructor runs on the first use of the
     * class, including the SharedPrefUtils read in baseUrl.
     */
    private static final SmsVerifyApiClient INSTANCE = new SmsVerifyApiClient();

    private OkHttpClient httpClient;

    private final VerifyEndpointServiceV1 verifyService;

    private SmsVerifyApiClient() {
        // Copies three kinds of logger lines into DBLogDataUtils: lines starting with "{" or "["
        // as response bodies, lines containing an http or https URL as requests, and lines
        // containing Exception as failures.
        HttpLoggingInterceptor firstInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                // Request start lines beginning with "-->" go to the debug log; the "--> END" line
                // that closes a request is skipped.
                if (message.startsWith("-->") && !message.contains("END")) {
                    LOGGER.debug(message);
                }
                String firstChar = message.substring(0, 1);
                if (firstChar.equals("{") || firstChar.equals("[")) {
                    LOGGER.debug(message);
                    DBLogDataUtils.getInstance().addLog(new LogData(System.currentTimeMillis(), "HTTP Response Success", "Response Success = " + message, 2));
                } else if (message.contains("http://") || message.contains("https://")) {
                    LOGGER.debug(message);
                    DBLogDataUtils.getInstance().addLog(new LogData(System.currentTimeMillis(), "HTTP Request", "Request URL = " + message, 2));
                } else if (message.contains("Exception")) {
                    LOGGER.debug(message);
                    DBLogDataUtils.getInstance().addLog(new LogData(System.currentTimeMillis(), "HTTP Response Failed", "Response Failed = " + message, 2));
                }
            }
        });

        // At NONE, which release builds use, this logger receives no lines, so nothing from it
        // reaches the debug log or the DB log.
        if (BuildConfig.DEBUG) {
            firstInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            firstInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        Interceptor secondInterceptor = new AppInterceptor();  // app interceptor for Authentication header
        // Interceptors run in the order they are added, so the logger records the request before
        // AppInterceptor adds its headers and sees the response after AppInterceptor has replaced
        // its body. These 10-second timeouts override the base client's 30-second write and read
        // timeouts.
        OkHttpClient.Builder httpClientBuilder = getHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(firstInterceptor)
                .addInterceptor(secondInterceptor);
        // The instanceof test is always true for this builder, so OkHttp3Instrumentation.build
        // creates the client.
        OkHttpClient okHttpClient = !(httpClientBuilder instanceof OkHttpClient.Builder) ? httpClientBuilder.build() : OkHttp3Instrumentation.build(httpClientBuilder);

        GsonConverterFactory factory = GsonConverterFactory.create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(factory)
                .client(okHttpClient)
                .build();

        verifyService = retrofit.create(VerifyEndpointServiceV1.class);
    }

    /**
     * Read only once, in the constructor, so a host saved later does not affect the existing
     * service; a saved value that Retrofit cannot parse as an HTTP URL makes the constructor
     * throw.
     */
    private static String baseUrl() {
        String saved = SharedPrefUtils.getInstance().getString(BASE_URL_KEY);
        return TextUtils.isEmpty(saved) ? BASE_URL : saved.trim();
    }

    public static VerifyEndpointServiceV1 getVerifyService() {
        return getInstance().verifyService;
    }

    public static SmsVerifyApiClient getInstance() {
        return INSTANCE;
    }

    private OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                                                                     .connectTimeout( 10, TimeUnit.SECONDS)
                                                                     .writeTimeout( 30, TimeUnit.SECONDS)
                                                                     .readTimeout( 30, TimeUnit.SECONDS);
            httpClient = !(httpClientBuilder instanceof OkHttpClient.Builder) ? httpClientBuilder.build() : OkHttp3Instrumentation.build(httpClientBuilder);
        }
        return httpClient;
    }

    /**
     * Retrofit callback that treats only HTTP 200 with a non-null body as success; everything
     * else, including network errors, ends in onError.
     */
    public abstract static class RestfulCallback<DATA> implements Callback<DATA> {
        @Override
        public void onResponse(Call<DATA> call, Response<DATA> response) {
            if (BuildConfig.DEBUG) {
                LOGGER.debug("MonkeyRequest {}", "Request url: " + call.request().url() + "\nResponse: " + (response != null ? response.body() : null));
            }

            // For example, a 204 or 404 response, or a 200 whose body() is null, is passed to
            // onFailure with an IllegalStateException describing the response.
            if (response != null && response.code() == HttpResponseCode.SUCCESS_CODE) {
                DATA data = response.body();
                if (data != null) {
                    onSuccess(call, data);
                    return;
                }
            }

            onFailure(call, new IllegalStateException("Invalid response: " + response));
        }

        @Override
        public void onFailure(Call<DATA> call, Throwable error) {
            // onError runs before the debug log and stack trace, so subclasses see every failure,
            // whether it comes from the network or from onResponse above.
            onError(call, error);

            if (BuildConfig.DEBUG) {
                LOGGER.debug("MonkeyRequest-other {}", "Request url: " + call.request().url() + "  Response error: ");
            }
            if (error != null) {
                error.printStackTrace();
            }
        }

        public abstract void onSuccess(Call<DATA> call, DATA data);

        public abstract void onError(Call<DATA> call, Throwable error);
    }

    static class HttpResponseCode {
        static int SUCCESS_CODE = 200;
    }

    private static class AppInterceptor implements Interceptor {
        public Request rewriteRequest(Request request) throws IOException {
            Request.Builder builder = request.newBuilder();

            builder.header("timezone", String.valueOf(DeviceUtil.getTimezone()));

            RequestBody requestBody;
            Buffer buffer = new Buffer();
            String body = "";
            String ts = "";

            requestBody = request.body();
            // Writing the POST body into a buffer captures its text for the signature. The request
            // then gets a new body built from that string with the original content type, so the
            // bytes sent match the bytes signed.
            if (TextUtils.equals(request.method(), "POST")) {
                if (requestBody != null) {
                    requestBody.writeTo(buffer);
                    body = buffer.readUtf8();
                    builder.post(RequestBody.create(requestBody.contentType(), body));
                }
            } else if (TextUtils.equals(request.method(), "GET")) {
                // For GET, the signed body is the encoded query, which is null when the URL has no
                // query; any other method signs an empty body.
                body = request.url().encodedQuery();
            }

            // Signed fields go in a fixed order: body, uri (the encoded path), method, App-ID,
            // Device-ID, Timestamp.
            ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // One ts value feeds both the signed Timestamp field and the Timestamp header, so the
            // two always match.
            ts = String.valueOf(System.currentTimeMillis());

            params.add(new BasicNameValuePair("body", body));
            params.add(new BasicNameValuePair("uri", request.url().encodedPath()));
            params.add(new BasicNameValuePair("method", request.method()));
            params.add(new BasicNameValuePair("App-ID", APP_ID));
            params.add(new BasicNameValuePair("Device-ID", DeviceUtil.getDeviceId()));
            params.add(new BasicNameValuePair("Timestamp", ts));

            // If signing throws, the stack trace is printed and the request still goes out,
            // without a Signature header.
            try {
                String signature = SecureUtil.generateRequestSignature(params);
                builder.header("Signature", signature);
            } catch (Exception e) {
                e.printStackTrace();
            }

            builder.header("App-ID", APP_ID);
            builder.header("Device", "android");
            builder.header("Version", "8.5.0");
            builder.header("Device-ID", DeviceUtil.getDeviceId());
            builder.header("Timestamp", ts);
            builder.header("App-Lang", DeviceUtil.getAppLanguage());

            // gzip the body when the request carries a Content-Encoding header
            if (request.body() != null && request.header("Content-Encoding") != null) {
                // Any Content-Encoding value triggers this; the header is set to gzip, and the
                // body compressed is request.body() from the incoming request.
                builder.header("Content-Encoding", "gzip")
                       .method(request.method(), gzipRequestBody(request.body()));
            }
            return builder.build();
        }

        /**
         * Only 200 responses are parsed as ErrorResponse. A positive error code becomes an
         * IOException with its error message, which Retrofit delivers to Callback.onFailure, so
         * RestfulCallback.onError fires instead of onSuccess. Other status codes pass through
         * unchanged.
         */
        private void checkErrorResponse(okhttp3.Response response, String json) throws IOException {
            if (response.code() == HttpResponseCode.SUCCESS_CODE) {
                ErrorResponse error = GsonConverter.fromJson(json, ErrorResponse.class);

                if (error != null && error.getErrorCode() > 0) {
                    throw new IOException(error.getErrorMessage());
                }
            }
        }

        private RequestBody gzipRequestBody(final RequestBody requestBody) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return requestBody.contentType();
                }

                @Override
                public long contentLength() {
                    // -1 marks the length as unknown, because the compressed size is only known
                    // after writing.
                    return -1;
                }

                @Override
                public void writeTo(BufferedSink bufferedSink) throws IOException {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(bufferedSink)); //压缩的（GzipSink）
                    requestBody.writeTo(gzipSink);
                    // Closing the gzip sink finishes compression and writes the gzip trailer;
                    // without it the body would be cut short.
                    gzipSink.close();
                }
            };
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Response response = null;

            try {
                Request request = rewriteRequest(chain.request());
                response = chain.proceed(request);
                // string() reads and consumes the whole body, so the body can be read only once
                // from this response.
                String json = response.body().string();
                checkErrorResponse(response, json);

                // The body is rebuilt from the saved string, so the logging interceptor and
                // Retrofit's Gson converter can still read it.
                return response.newBuilder().body(ResponseBody.create(response.body().contentType(), json)).build();
            } finally {
                // Closes the original response, whose body has already been read; the returned
                // copy holds its body in memory and is not affected. If proceed throws, response
                // is null and the exception propagates.
                if (response != null) {
                    try {
                        response.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
