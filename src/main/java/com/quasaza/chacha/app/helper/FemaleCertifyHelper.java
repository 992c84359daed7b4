/*
 * Tracks whether the current female user still has to certify and uploads the certification
 * picture. uploadPicture first asks the API for an upload URL and form data, then sends the file
 * there; the local file is deleted on every outcome. onUploadFinish moves a state that is still
 * "none" to "in_review". The state is cached in certifyState and also written back into the stored
 * current user through CurrentUserHelper.
 */
package com.quasaza.chacha.app.helper;

import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetFemaleCertifyRequest;
import com.quasaza.chacha.app.data.response.GetFemaleCertifyResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.PictureHelper;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FemaleCertifyHelper {
    private static volatile FemaleCertifyHelper instance;
    private static final Object lock = new Object();

    private OldUser currentUser;
    /**
     * Cached copy of the user's certify value; after updateCertifyState it can be ahead of what
     * currentUser holds.
     */
    private String certifyState;
    private boolean uploading;
    private Logger logger = LoggerFactory.getLogger(getClass());

    public static FemaleCertifyHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FemaleCertifyHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Expects a non-null user, whose certify value is read at once; returns this for chaining.
     */
    public synchronized FemaleCertifyHelper setCurrentUser(OldUser currentUser) {
        this.currentUser = currentUser;
        this.certifyState = currentUser.getFemaleCertify();

        return this;
    }

    /**
     * Absent or non-female users never need it; otherwise a non-empty cached state wins and the
     * user's own value is the fallback, so a cached "in_review" gives false even if the user
     * object still says "none".
     */
    public boolean needsCertify() {
        if (currentUser != null) {
            if (!currentUser.isFemale()) {
                return false;
            }
            if (!TextUtils.isEmpty(certifyState)) {
                return certifyState.equals("none");
            }

            return "none".equals(currentUser.getFemaleCertify());
        }
        return false;
    }

    /**
     * Only a successful upload while the state is still "none" advances it; a failure leaves the
     * state as it was.
     */
    public void onUploadFinish(boolean success, String url) {
        logger.debug("onUploadFinish : {} \uff1burl = {}", success, url);
        uploading = false;
        if (success && "none".equals(certifyState)) {
            updateCertifyState("in_review");
        }
    }

    /**
     * Null or empty states are ignored. The cache changes at once while the stored user is updated
     * later; the callback reads certifyState when it runs, so the latest value set by then is the
     * one saved.
     */
    public void updateCertifyState(String state) {
        logger.debug("updateCertifyState : {}", state);

        if (TextUtils.isEmpty(state)) {
            return;
        }

        certifyState = state;
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                user.setFemaleCertify(certifyState);
                CurrentUserHelper.getInstance().updateCurrentUser(user, new BaseSetObjectCallback.SimpleCallback<>());
            }
        });
    }

    public void uploadPicture(final File file) {
        // Without a current user nothing is sent and the file is left in place.
        if (currentUser == null) {
            return;
        }
        GetFemaleCertifyRequest getFemaleCertifyRequest = new GetFemaleCertifyRequest();
        getFemaleCertifyRequest.setToken(currentUser.getToken());
        getFemaleCertifyRequest.setExtension("jpeg");
        ApiEndpointClient.getApiService().getFemaleCertifyRequest(getFemaleCertifyRequest).enqueue(new Callback<HttpResponse<GetFemaleCertifyResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetFemaleCertifyResponse>> call, Response<HttpResponse<GetFemaleCertifyResponse>> response) {
                // body() is read only after the success check; the file then goes to the returned
                // URL together with its form fields.
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    GetFemaleCertifyResponse getFemaleCertifyResponse = response.body().getData();
                    final String url = getFemaleCertifyResponse.getUploadRequest().getUrl();
                    java.util.Map<String, String> formData = getFemaleCertifyResponse.getUploadRequest().getFormData();
                    PictureHelper.uploadPicture(url, file, formData, new PictureHelper.PictureUploadListener() {

                        @Override
                        public void onUploadSuccess(okhttp3.Response response) {
                            IOUtil.deleteFile(file);
                            FemaleCertifyHelper.this.onUploadFinish(true, url);
                        }

                        @Override
                        public void onUploadFailure() {
                            IOUtil.deleteFile(file);
                            FemaleCertifyHelper.this.onUploadFinish(false, null);
                        }
                    });
                } else {
                    IOUtil.deleteFile(file);
                    FemaleCertifyHelper.this.onUploadFinish(false, null);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetFemaleCertifyResponse>> call, Throwable t) {
                // A network failure deletes the file but does not call onUploadFinish, so the
                // certify state stays as it was.
                IOUtil.deleteFile(file);
            }
        });

    }
}
