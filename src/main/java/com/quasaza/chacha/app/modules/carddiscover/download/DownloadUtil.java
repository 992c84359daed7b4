/*
 * Wraps a single OkHttpClient shared by all download tasks and queues asynchronous GET requests on
 * it. The client gets one timeout, in seconds, for connecting, writing and reading. It also gets
 * an SSL socket factory built on the platform's default trust manager when that setup succeeds.
 * The builder is passed through an instrumentation hook before the client is built.
 */
package com.quasaza.chacha.app.modules.carddiscover.download;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp下载工具类
 */
@NBSInstrumented
public class DownloadUtil {

    private static volatile DownloadUtil instance;
    private OkHttpClient client;

    /**
     * If createSslParams left either field null, the builder keeps OkHttp's own TLS defaults.
     */
    public DownloadUtil(int timeOut) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SSLParams sslParams = createSslParams();
        if (sslParams != null && sslParams.socketFactory != null && sslParams.trustManager != null) {
            builder.sslSocketFactory(sslParams.socketFactory, sslParams.trustManager);
        }

        client = NBSOkHttp3Instrumentation.builderInit(builder
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS));
    }

    /**
     * Only the first call's timeOut takes effect; later calls return the same instance whatever
     * value they pass.
     */
    public static DownloadUtil getInstance(int timeOut) {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                if (instance == null) {
                    instance = new DownloadUtil(timeOut);
                }
            }
        }
        return instance;
    }

    /**
     * The callback runs on OkHttp's dispatcher thread. An invalid URL makes Request.Builder.url
     * throw IllegalArgumentException rather than IOException.
     */
    public void getAsync(String url, Callback mCallBack) throws IOException {
        Request.Builder builder = new Request.Builder()
                .url(url);
        enqueue(builder.build(), mCallBack);
    }

    private void enqueue(Request request, Callback responseCallback) throws IOException {
        client.newCall(request).enqueue(responseCallback);
    }

    public static class SSLParams {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Always returns an object. Both fields are assigned only at the end of the try, so on any of
     * the three caught exceptions the stack trace is printed and both stay null.
     */
    public DownloadUtil.SSLParams createSslParams() {
        DownloadUtil.SSLParams sslParams = new DownloadUtil.SSLParams();
        try {
            // platform default trust store, so server certificates are verified
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first trust manager from the default factory is taken as the X509 one.
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{trustManager},
                    new SecureRandom());
            sslParams.socketFactory = sc.getSocketFactory();
            sslParams.trustManager = trustManager;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        return sslParams;
    }
}
