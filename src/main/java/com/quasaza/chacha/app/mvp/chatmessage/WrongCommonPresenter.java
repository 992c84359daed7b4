/*
 * Uploads a cropped photo as a change request for the signed-in user and tells the view how it
 * went. onCreate fetches the current user asynchronously, and uploadPhoto needs that user's token
 * to build a multipart body, which it then enqueues. Each callback first checks isViewDetached.
 * onDestroy clears the activity and view, so answers arriving later are dropped. onStart and
 * onStop do nothing.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WrongCommonPresenter implements WrongCommonContract.Presenter {
    private static final Logger LOGGER = LoggerFactory.getLogger(WrongCommonPresenter.class);
    private BaseActivity activity;
    private WrongCommonContract.View view;
    /**
     * Null until the fetch started in onCreate succeeds, and stays null when that fetch reports an
     * error.
     */
    private OldUser currentUser;

    public WrongCommonPresenter(BaseActivity activity, WrongCommonContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    private boolean isViewDetached() {
        // True once the activity is no longer usable or onDestroy has cleared the view.
        return ActivityUtil.isActivityInvalid(activity) || view == null;
    }

    /**
     * type is sent as the question field: "age" or "gender", depending on which activity in this
     * package calls it.
     */
    public void uploadPhoto(File uploadFile, String type) {
        // currentUser is set asynchronously by onCreate. Until then, or if that fetch failed, this
        // call reports an upload failure.
        if (currentUser == null) {
            if (!isViewDetached()) view.onUploadFailed();
            return;
        }

        // Each part is typed multipart/form-data. The image goes under the name "img" with the
        // file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("img", uploadFile.getName(), requestFile);
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), currentUser.getToken());
        RequestBody question = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        // The call is asynchronous. Exactly one view callback follows unless the screen has been
        // detached by then.
        ApiEndpointClient.getService().requestChange(token, question, filePart).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                if (isViewDetached()) return;
                view.onUploadFailed();
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (isViewDetached()) return;
                // Any response the helper rejects is reported exactly like a network failure.
                if (HttpRequestUtil.isSuccessful(response)) {
                    view.onUploadSucceeded();
                } else {
                    view.onUploadFailed();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onError() {
                // Only logged, so currentUser stays null and every later upload fails at once.
                LOGGER.warn("error occurs when get current user");
            }

            @Override
            public void onFetched(OldUser user) {
                // A user that arrives after the screen is gone is discarded.
                if (isViewDetached()) return;

                currentUser = user;
            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Nothing reattaches after this, so each screen builds its own presenter.
        activity = null;
        view = null;
    }
}
