/*
 * Uploads screenshots taken by AgoraFrameObserver. onTookScreenshot sends type 1 to a report
 * upload, and types 2, 4, 5, 6, 7 and 10 to a monitoring upload tagged with a type string. Other
 * types are ignored, and their files stay on disk. Both uploads work in two steps: ask the API
 * through Retrofit for an upload URL and form data, then send the file there with PictureHelper.
 * The local file is deleted after every outcome of those steps, but not when an upload returns
 * early for lack of a user, match or active call.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.parameter.ReportScreenshotMessageParameter;
import com.quasaza.chacha.app.data.request.GetMonitoringUploadRequest;
import com.quasaza.chacha.app.data.response.GetReportUploadReponse;
import com.quasaza.chacha.app.data.request.GetReportUploadRequest;
import com.quasaza.chacha.app.data.response.GetMonitoringUploadReponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.video.AgoraFrameObserver;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearbyAgoraFrameObserverListener implements AgoraFrameObserver.FrameObserverCallback {
    private static final Logger logger = LoggerFactory.getLogger(NearbyAgoraFrameObserverListener.class);
    /**
     * Supplies the user token, the screenshot parameter, the current match and the in-call state
     * that the uploads depend on.
     */
    private NearbyContract.Presenter presenter;

    public NearbyAgoraFrameObserverListener(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTookScreenshot(String path, int type, String param) {
        logger.debug("onTookScreenshot {}", path);
        // Example: type 4 uploads the file with the monitor type "onrating"; type 3 or 8 falls to
        // default and does nothing.
        switch (type) {
            case 1:
                uploadReportScreenshot(new File(path));
                break;
            case 2:
                uploadMonitorScreenshot(new File(path), param, "afterskip");
                break;
            case 4:
                uploadMonitorScreenshot(new File(path), param, "onrating");
                break;
            case 5:
                uploadMonitorScreenshot(new File(path), param, "onmatchrequest");
                break;
            case 6:
                uploadMonitorScreenshot(new File(path), param, "screenshot_after_purchase");
                break;
            case 7:
                uploadMonitorScreenshot(new File(path), param, "backgroud_screenshot");
                break;
            case 10:
                uploadMonitorScreenshot(new File(path), param, "screenshot_for_sexy");
                break;
            default:
                break;
        }
    }

    @Override
    public void onTakeRemoteScreenshot(String path) {
        // nothing to do currently
    }

    private void uploadReportScreenshot(final File file) {
        OldUser currentUser = presenter.getUser();
        if (currentUser == null) {
            return;
        }

        final String roomId;
        final String userId;
        // An explicit screenshot parameter wins. Without one, the room is the current match's
        // channel name and the reported user is the first matched user's uid. With no match,
        // nothing is uploaded.
        ReportScreenshotMessageParameter parameter = presenter.getScreenshotParameter();
        if (parameter != null) {
            roomId = parameter.getRoomId();
            userId = String.valueOf(parameter.getUserId());
        } else {
            OldMatch match = presenter.getMatch();
            if (match == null) {
                return;
            }
            roomId = match.getChannelName();
            userId = String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
        }

        logger.debug("uploadReportScreenshot file={}, roomId={}, userId={}", file, roomId, userId);

        GetReportUploadRequest request = new GetReportUploadRequest();
        request.setToken(currentUser.getToken());
        request.setRoomId(roomId);
        request.setReportUserId(userId);
        request.setExtension("jpeg");
        // enqueue runs the request in the background and reports back through this callback.
        ApiEndpointClient.getApi().getReportRequest(request).enqueue(new Callback<HttpResponse<GetReportUploadReponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetReportUploadReponse>> call, Throwable t) {
                // A network failure discards the screenshot; there is no retry.
                IOUtil.deleteFile(file);
            }

            @Override
            public void onResponse(Call<HttpResponse<GetReportUploadReponse>> call, Response<HttpResponse<GetReportUploadReponse>> response) {
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    // The first response carries the URL and form fields that the second request,
                    // the actual file upload, has to use.
                    final GetReportUploadReponse reportUploadReponse = response.body().getData();
                    String url = reportUploadReponse.getUploadRequest().getUrl();
                    final GetReportUploadReponse.UploadRequest.FormData formData = reportUploadReponse.getUploadRequest().getFormData();
                    PictureHelper.uploadReportPicture(url, file, formData, new PictureHelper.PictureUploadListener() {
                        @Override
                        public void onUploadFailure() {
                            IOUtil.deleteFile(file);
                        }

                        @Override
                        public void onUploadSuccess(okhttp3.Response response) {
                            // Logged only after a successful file upload. The report and
                            // monitoring paths log the same event name.
                            AnalyticsUtil.getInstance().logEvent("MANUAL_CAPTURE");
                            IOUtil.deleteFile(file);
                        }
                    });
                } else {
                    // A non-successful response as judged by HttpRequestUtil also discards the
                    // file.
                    IOUtil.deleteFile(file);
                }
            }
        });
    }

    private void uploadMonitorScreenshot(final File file, String reportUserId, String type) {
        logger.debug("uploadMonitorScreenshot file {}, param {}", file, reportUserId);
        // Monitoring screenshots are uploaded only while the presenter reports an active call.
        if (presenter == null || !presenter.isInCall()) {
            return;
        }
        OldUser currentUser = presenter.getUser();
        if (currentUser == null) {
            return;
        }

        GetMonitoringUploadRequest request = new GetMonitoringUploadRequest();
        request.setToken(currentUser.getToken());
        request.setExtension("jpeg");
        // The tag chosen in onTookScreenshot, such as "afterskip" for type 2, tells the server
        // which moment the screenshot covers.
        request.setMonitorType(type);
        ApiEndpointClient.getApi().getMonitoringRequest(request).enqueue(new Callback<HttpResponse<GetMonitoringUploadReponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetMonitoringUploadReponse>> call, Throwable t) {
                IOUtil.deleteFile(file);
            }

            @Override
            public void onResponse(Call<HttpResponse<GetMonitoringUploadReponse>> call, Response<HttpResponse<GetMonitoringUploadReponse>> response) {
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    final GetMonitoringUploadReponse reportUploadReponse = response.body().getData();
                    String url = reportUploadReponse.getUploadRequest().getUrl();
                    final GetMonitoringUploadReponse.UploadRequest.FormData formData = reportUploadReponse.getUploadRequest().getFormData();

                    PictureHelper.uploadMonitorPicture(url, file, formData, new PictureHelper.PictureUploadListener() {
                        @Override
                        public void onUploadFailure() {
                            IOUtil.deleteFile(file);
                        }

                        @Override
                        public void onUploadSuccess(okhttp3.Response response) {
                            AnalyticsUtil.getInstance().logEvent("MANUAL_CAPTURE");
                            IOUtil.deleteFile(file);
                        }
                    });
                } else {
                    IOUtil.deleteFile(file);
                }
            }
        });
    }

    @Override
    public void onDetectedMultipleFaces(int faceCount) {
        // nothing to do currently
    }

    @Override
    public void onDetectedFace(int type) {
        // nothing to do currently
    }

    @Override
    public void onDetectedFaceChanged(boolean detected) {
        // nothing to do currently
    }

    @Override
    public void onDetectedSmileChanged(boolean smiling) {
        // nothing to do currently
    }

    public void onDetectBlackScreen(int type) {
        // nothing to do currently
    }

    public void onDetectRemoteBlackScreen(int type) {
        // nothing to do currently
    }
}
