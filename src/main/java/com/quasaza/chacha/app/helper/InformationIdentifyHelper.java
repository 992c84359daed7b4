/*
 * Keeps the identity-verification status in memory and uploads a verification picture in two
 * requests. The backend first hands out upload slots for one jpeg, then the file is sent to the
 * first slot's URL with that slot's form data. Starting an upload sets status 2 and schedules
 * statusRefreshTask, which fetches account info once and copies its status back; calling
 * setIdentifyStatus with any other value cancels that refresh. Each failed step ends in
 * onUploadFinished, which sets status 1, and the file is deleted on every path that finishes.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.request.GetFemaleCertifyAppealRequest;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MultiPicturesUploadResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.PictureHelper;

import java.io.File;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 认证图片上传及认证状态的辅助类
 */
public class InformationIdentifyHelper {

    /**
     * isPendingReview tests for 1, and 2 is set when an upload starts. Other values arrive through
     * setIdentifyStatus or the refresh task.
     */
    private int identifyStatus;
    /**
     * Runs once per post. An error or a null response leaves the status unchanged, and the task
     * does not reschedule itself.
     */
    private Runnable statusRefreshTask = new Runnable() {
        @Override
        public void run() {
            AccountInfoHelper.getInstance().fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
                @Override
                public void onFetched(GetAccountInfoResponse object) {
                    if (object != null) {
                        identifyStatus = object.getIdentifyStatus();
                    }
                }

                @Override
                public void onError(String msg) {
                }
            }, "identify_status");
        }
    };

    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that first calls
     * getInstance, and that thread must have one.
     */
    private Handler handler = new Handler();

    private static class LazyHolder {
        private static final InformationIdentifyHelper instance = new InformationIdentifyHelper();
    }

    public static InformationIdentifyHelper getInstance() {
        return LazyHolder.instance;
    }

    public boolean isPendingReview() {
        return 1 == identifyStatus;
    }

    public void setIdentifyStatus(int identifyStatus) {
        this.identifyStatus = identifyStatus;
        // Any value other than 2 cancels a scheduled refresh; setting 2 leaves it in place.
        if (2 != identifyStatus) {
            handler.removeCallbacks(statusRefreshTask);
        }
    }

    public void uploadIdentifyPicture(final File file) {
        identifyStatus = 2;
        // Removing first means repeated uploads keep only one pending refresh, timed from the most
        // recent upload.
        handler.removeCallbacks(statusRefreshTask);
        handler.postDelayed(statusRefreshTask, 600000L); // 开始上传后10分钟，如果状态还没变化，主动刷新一下状态

        GetFemaleCertifyAppealRequest request = new GetFemaleCertifyAppealRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setExtensions(Collections.singletonList("jpeg"));

        ApiEndpointClient.getApiService().requestIdentifyData(request).enqueue(new Callback<HttpResponse<MultiPicturesUploadResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<MultiPicturesUploadResponse>> call, Throwable t) {
                onUploadFinished(file);
            }

            @Override
            public void onResponse(Call<HttpResponse<MultiPicturesUploadResponse>> call, Response<HttpResponse<MultiPicturesUploadResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    // Only the first slot is used; an empty list or a null first slot counts as a
                    // failure.
                    List<MultiPicturesUploadResponse.UploadRequest> uploadRequestList = response.body().getData().getUploadRequestList();
                    if (ListUtil.isEmpty(uploadRequestList) || uploadRequestList.get(0) == null) {
                        onUploadFinished(file);
                        return;
                    }

                    MultiPicturesUploadResponse.UploadRequest uploadRequest = uploadRequestList.get(0);
                    PictureHelper.uploadPicture(uploadRequest.getUrl(), file, uploadRequest.getFormData(), new PictureHelper.PictureUploadListener() {
                        @Override
                        public void onUploadSuccess(okhttp3.Response response) {
                            // Success deletes the file but leaves the status at 2, so only the
                            // refresh task or setIdentifyStatus changes it afterwards.
                            IOUtil.deleteFile(file);
                        }

                        @Override
                        public void onUploadFailure() {
                            onUploadFinished(file);
                        }
                    });
                } else {
                    onUploadFinished(file);
                }
            }
        });
    }

    /**
     * Ends each failed path: the status becomes 1 and the file is deleted. A scheduled refresh is
     * not cancelled here.
     */
    final void onUploadFinished(File file) {
        identifyStatus = 1;
        IOUtil.deleteFile(file);
    }
}
