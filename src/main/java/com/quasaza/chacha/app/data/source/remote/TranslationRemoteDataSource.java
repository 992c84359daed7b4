/*
 * Sends text to a remote translation endpoint and turns the reply into TranslationEntity objects.
 * Both public translate methods check that a user was set through setCurrentUser, wrap the input
 * text in numbered source beans and hand off to translatorNew. translatorNew builds a signed JSON
 * request and posts it asynchronously on one lazily created shared OkHttp client. The result or
 * error goes back through the caller's callback on the HTTP worker thread, not on the caller's
 * thread.
 */
package com.quasaza.chacha.app.data.source.remote;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TranslationEntity;
import com.quasaza.chacha.app.data.TranslationExtraContent;
import com.quasaza.chacha.app.data.TranslatorNewResult;
import com.quasaza.chacha.app.data.request.TranslatorNewRequest;
import com.quasaza.chacha.app.data.request.TranslatorNewRequest.TranslatorSourceBean;
import com.quasaza.chacha.app.data.response.TranslatorNewResponse;
import com.quasaza.chacha.app.data.source.TranslationDataSource;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.MD5Util;
import com.quasaza.chacha.app.util.TimeUtil;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class TranslationRemoteDataSource implements TranslationDataSource {
    /**
     * Static, so every instance of this data source shares one client, and with it one connection
     * pool and one set of timeouts.
     */
    private static OkHttpClient mClient;
    private static final Logger logger = LoggerFactory.getLogger(TranslationRemoteDataSource.class);
    private OldUser mCurrentUser;

    /**
     * Builds the client on first call with 10 s connect and write timeouts and a 30 s read
     * timeout, then returns that same instance on later calls.
     */
    public static OkHttpClient getSingletonClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
            // builder is always an OkHttpClient.Builder here, so the client is always produced by
            // NBSOkHttp3Instrumentation.builderInit rather than by builder.build().
            mClient = !(builder instanceof OkHttpClient.Builder) ? builder.build() : NBSOkHttp3Instrumentation.builderInit(builder);
        }
        return mClient;
    }

    @Override
    public void translate(String targetLan,
                          List<TranslationEntity> entityList,
                          TranslationExtraContent extraContent,
                          BaseSetObjectCallback<List<TranslationEntity>> callback) {
        // A missing user, a null list and an empty list all report the same error text, and no
        // request is sent.
        if (mCurrentUser == null || entityList == null || entityList.isEmpty()) {
            callback.onError("TranslationRemoteDataSource: mCurrentUser = null");
            return;
        }

        ArrayList<TranslatorSourceBean> beans = new ArrayList<>();
        for (int i = 0; i < entityList.size(); i++) {
            TranslatorSourceBean bean = new TranslatorSourceBean();
            // Ids are list positions, so entry 0 gets id 0, entry 1 gets id 1, and so on. The
            // reply is mapped back in the order the server returns it, not by these ids.
            bean.setId(i);
            bean.setText(entityList.get(i).getRawText());
            beans.add(bean);
        }

        translatorNew(mCurrentUser.getUid(), targetLan, beans, extraContent, callback);
    }

    @Override
    public void translate(@NonNull String targetLan, @NonNull String text,
                          TranslationExtraContent extraContent,
                          BaseSetObjectCallback<TranslationEntity> callback) {
        if (mCurrentUser != null) {
            TranslatorSourceBean bean = new TranslatorSourceBean();
            // A lone text always goes out with id 1.
            bean.setId(1);
            bean.setText(text);
            // Wraps the list-based callback so that the caller receives only the first translated
            // entity.
            translatorNew(mCurrentUser.getUid(), targetLan, Collections.singletonList(bean), extraContent, new BaseSetObjectCallback<List<TranslationEntity>>() {
                @Override
                public void onFinished(List<TranslationEntity> object) {
                    if (object == null || object.isEmpty()) {
                        callback.onError("no data");
                        return;
                    }
                    TranslationEntity entity = object.get(0);
                    // A reply whose first entry has no result text counts as a failure, so a
                    // successful call here always delivers non-empty text.
                    if (entity == null || TextUtils.isEmpty(entity.getResultText()))
                        callback.onError("data empty");
                    else
                        callback.onFinished(entity);
                }

                @Override
                public void onError(String error) {
                    callback.onError(error);
                }

            });
        } else {
            callback.onError("TranslationRemoteDataSource: mCurrentUser = null");
        }
    }

    private void translatorNew(long uid,
                               String targetLan,
                               List<TranslatorSourceBean> translatorSourceBeans,
                               TranslationExtraContent extraContent,
                               BaseSetObjectCallback<List<TranslationEntity>> callback) {
        TranslatorNewRequest translatorNewRequest = new TranslatorNewRequest();
        translatorNewRequest.setAppid(0);
        translatorNewRequest.setTarget(targetLan);
        translatorNewRequest.setTs(TimeUtil.getCurrentTimestamp());
        // The user id is sent as a decimal string. The signature below appends the same long, so
        // both produce identical text, for example 42 gives "42".
        translatorNewRequest.setUser_id(uid + "");
        String textListJson = GsonConverter.toJson(translatorSourceBeans);
        translatorNewRequest.setQ(textListJson);
        String extraContentJson = GsonConverter.toJson(extraContent);
        translatorNewRequest.setExtraContent(extraContentJson);
        // Request signature: MD5 over the named parameters, the app token and the timestamp
        String sign = MD5Util.md5("appid" + translatorNewRequest.getAppid() +
                "extracontents" + translatorNewRequest.getExtraContent() +
                "q" + translatorNewRequest.getQ() +
                "target" + translatorNewRequest.getTarget() +
                "user_id" + uid +
                AppConstant.APP_TOKEN +
                translatorNewRequest.getTs());
        // The signature covers appid, extraContent, q, target, user_id and ts. Change any of them
        // after this point and the signature no longer matches the request.
        translatorNewRequest.setSign(sign);
        // The translation service is on the API's host (the app's host setting).
        String url = ApiEndpointClient.getInstance().apiBase + "ctranslate/start";
        // The body is the whole request object, signature included, serialized to JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonConverter.toJson(translatorNewRequest));
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Content-type", "application/json")
                .build();

        Callback okHttpCallBack = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException is dropped. The caller gets only a fixed message and cannot tell
                // a timeout from a connection failure.
                callback.onError("call translator api failed");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful covers only HTTP codes 200 to 299. Any other code goes to the else
                // branch without reading the body.
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body into memory and closes it, so no explicit
                        // close is needed on this path.
                        String result = response.body().string();
                        logger.debug("translator result:{}", result);
                        TranslatorNewResult translatorResult = (TranslatorNewResult) GsonConverter.fromJson(result, new TypeToken<TranslatorNewResult>() {
                        }.getType());
                        // A null parse result, a missing data list and an empty data list are all
                        // treated as errors.
                        if (translatorResult == null || translatorResult.getData() == null || translatorResult.getData().isEmpty()) {
                            callback.onError("get translator response no data");
                            return;
                        }
                        List<TranslationEntity> entity = new ArrayList<>();
                        for (TranslatorNewResponse newResponse : translatorResult.getData()) {
                            // Each entry records its source text, the requested target language
                            // and the translated text. The list has as many entries as the server
                            // returned, which may differ from the number of texts sent.
                            entity.add(new TranslationEntity(newResponse.getSourceText(), targetLan, newResponse.getTargetText()));
                        }
                        callback.onFinished(entity);
                    } catch (Exception e) {
                        callback.onError("get translator response error:" + e.toString());
                    }
                } else {
                    // Closing the response releases the connection. code() and message() come from
                    // the status line, so they can still be read afterwards.
                    response.close();
                    callback.onError("call translator api response error code:" + response.code() + ", msg:" + response.message());
                }
            }
        };
        // enqueue returns at once. The callback methods run later on an OkHttp dispatcher thread.
        getSingletonClient().newCall(request).enqueue(okHttpCallBack);
    }

    @Override
    public void refresh() {

    }

    /**
     * Must be called with a non-null user before translate. Until then, every translate call fails
     * immediately.
     */
    public void setCurrentUser(OldUser currentUser) {
        mCurrentUser = currentUser;
    }
}
