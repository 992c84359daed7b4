/*
 * Runs a three-screenshot verification and submits the uploaded images to the server. startVerify
 * posts screenshotRunnable at 2, 3 and 4 seconds, and each run calls cancelVerify, which hands the
 * view 11 and an empty string. uploadPhoto collects paths, and the third path triggers a request
 * for three upload slots. Each file is then uploaded, and the returned URLs are gathered until
 * pendingUploadCount reaches zero. submitCertifyImages then saves them, and any failure along the
 * way calls resetVerification. onCreate must run before startVerify, because it creates the
 * handler and the runnable.
 */
package com.quasaza.chacha.app.mvp.verify;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetFemaleCertifyAppealRequest;
import com.quasaza.chacha.app.data.request.SaveCertifyImagesRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.GetProfilePicturesResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.GenderVerifyHelper;
import com.quasaza.chacha.app.mvp.verify.runnable.VerifyScreenshotRunnable;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.PictureHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenderVerifyPresenter implements GenderVerifyContract.Presenter {
    private static final Logger logger = LoggerFactory.getLogger(GenderVerifyPresenter.class);

    /**
     * Set to null in onDestroy, so every callback that touches it checks isDetached first.
     */
    private GenderVerifyContract.View view;

    private Activity activity;

    /**
     * Filled by uploadPhoto in arrival order, and index i is paired with the i-th upload slot the
     * server returns.
     */
    private List<String> screenshotPaths = new ArrayList<>();

    /**
     * Filled in the order uploads finish, which need not match the order of screenshotPaths.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Set to the number of paths when the upload slots arrive and lowered once per successful
     * upload. Reaching zero triggers submitCertifyImages.
     */
    private int pendingUploadCount;

    /**
     * Identifies the current batch. Upload callbacks from an earlier batch are ignored.
     */
    private int uploadBatch;

    /**
     * Created in onCreate. startVerify and resetVerification use it without a null check, so
     * onCreate has to come first.
     */
    private Handler handler;

    private VerifyScreenshotRunnable screenshotRunnable;
    /**
     * Filled asynchronously by CurrentUserHelper, so until it arrives uploadPhoto and
     * submitCertifyImages return without doing anything.
     */
    private OldUser currentUser;

    public GenderVerifyPresenter(Activity activity, GenderVerifyContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * True after onDestroy, or once the activity is destroyed. Callbacks that arrive late then
     * return without touching the view.
     */
    private boolean isDetached() {
        return ActivityUtil.isActivityDestroyed(activity) || view == null;
    }

    private void submitCertifyImages() {
        if (isDetached()) {
            return;
        }
        if (currentUser == null) {
            return;
        }
        // Guards against paths added after the slot request. For example, a fourth screenshot
        // makes 4 paths against 3 URLs, which resets the run instead of submitting.
        if (uploadedUrls.size() != screenshotPaths.size()) {
            resetVerification();
            return;
        }

        SaveCertifyImagesRequest request = new SaveCertifyImagesRequest();
        request.setImageList(uploadedUrls);
        request.setToken(currentUser.getToken());
        ApiEndpointClient.getApiService().saveCertifyImages(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                // No detach check here, but resetVerification makes its own check.
                resetVerification();
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (isDetached()) {
                    return;
                }
                if (HttpRequestUtil.isResultSuccess(response)) {
                    GenderVerifyHelper.getInstance().onCertifySubmitted();
                    view.onVerifySuccess();
                } else {
                    resetVerification();
                }
            }
        });
    }

    /**
     * Bumping uploadBatch makes any upload callbacks still in flight return early. Removing the
     * callbacks cancels screenshot runs that have not fired yet, so nothing from the abandoned
     * attempt leaks into the next one.
     */
    private void resetVerification() {
        if (isDetached()) {
            return;
        }
        view.reset();
        uploadBatch++;
        screenshotPaths.clear();
        uploadedUrls.clear();
        handler.removeCallbacks(screenshotRunnable);
    }

    @Override
    public void uploadPhoto(String screenshotResult) {
        logger.debug("screenshotResult :{}", screenshotResult);
        if (currentUser == null) {
            return;
        }
        screenshotPaths.add(screenshotResult);
        // once all three screenshots are taken, request upload slots for them
        if (screenshotPaths.size() == 3) {
            GetFemaleCertifyAppealRequest appealRequest = new GetFemaleCertifyAppealRequest();
            appealRequest.setToken(currentUser.getToken());
            // One extension per screenshot, so the server returns one upload slot for each of the
            // three paths.
            List<String> extensions = new ArrayList<>();
            extensions.add("jpeg");
            extensions.add("jpeg");
            extensions.add("jpeg");
            appealRequest.setExtensions(extensions);

            ApiEndpointClient.getApiService().getFemaleCertifyAppealRequest(appealRequest).enqueue(new Callback<HttpResponse<GetProfilePicturesResponse>>() {
                @Override
                public void onFailure(Call<HttpResponse<GetProfilePicturesResponse>> call, Throwable t) {
                    resetVerification();
                }

                @Override
                public void onResponse(Call<HttpResponse<GetProfilePicturesResponse>> call, Response<HttpResponse<GetProfilePicturesResponse>> response) {
                    if (HttpRequestUtil.isSuccess(response)) {
                        List<GetProfilePicturesResponse.UploadRequest> uploadRequestList = response.body().getData().getUploadRequestList();
                        // Counts every collected path, so the slot list must hold at least that
                        // many entries for the get(i) below.
                        pendingUploadCount = screenshotPaths.size();
                        // Captured so each upload callback can tell whether its batch is still
                        // current. If startVerify or a reset moves uploadBatch from 1 to 2,
                        // callbacks carrying 1 return without effect.
                        final int batch = uploadBatch;
                        for (int i = 0; i < screenshotPaths.size(); i++) {
                            String path = screenshotPaths.get(i);
                            GetProfilePicturesResponse.UploadRequest uploadRequest = uploadRequestList.get(i);
                            File file = new File(path);
                            PictureHelper.uploadProfilePicture(uploadRequest.getUrl(), file, uploadRequest.getFormData(), new PictureHelper.PictureUploadListener() {
                                @Override
                                public void onUploadSuccess(okhttp3.Response httpResponse) {
                                    if (batch != uploadBatch) {
                                        return;
                                    }
                                    String urlReturned;
                                    // With an empty form key the final URL comes from the
                                    // response's Location header. Otherwise it is built from the
                                    // slot URL and the encoded key: slot URL U with key "a b"
                                    // gives U + "/a%20b".
                                    if (TextUtils.isEmpty(uploadRequest.getFormData().getKey())) {
                                        urlReturned = httpResponse.headers().get("Location");
                                    } else {
                                        urlReturned = uploadRequest.getUrl() + "/" + Uri.encode(uploadRequest.getFormData().getKey());
                                    }
                                    uploadedUrls.add(urlReturned);
                                    pendingUploadCount--;
                                    if (pendingUploadCount == 0) {
                                        submitCertifyImages();
                                    }
                                }

                                @Override
                                public void onUploadFailure() {
                                    if (batch != uploadBatch) {
                                        return;
                                    }
                                    // A single failed upload abandons the whole batch. The bumped
                                    // uploadBatch then silences the other uploads still running.
                                    resetVerification();
                                }
                            });
                        }
                    } else {
                        resetVerification();
                    }
                }
            });
        }
    }

    @Override
    public void startVerify() {
        // schedule three screenshots, one second apart
        handler.removeCallbacks(screenshotRunnable);
        handler.postDelayed(screenshotRunnable, 2000);
        handler.postDelayed(screenshotRunnable, 3000);
        handler.postDelayed(screenshotRunnable, 4000);
        uploadBatch++;
        screenshotPaths.clear();
        uploadedUrls.clear();
    }

    @Override
    public void onCreate() {
        handler = new Handler();
        screenshotRunnable = new VerifyScreenshotRunnable(this);

        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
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
        activity = null;
        view = null;
    }

    @Override
    public void cancelVerify() {
        if (isDetached()) {
            return;
        }
        view.uploadScreenshot(11, "");
    }
}
