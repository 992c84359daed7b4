/*
 * Handles frame-observer callbacks for the voice screen and turns finished screenshots into
 * uploads. onTookScreenshot picks one of three upload paths by the numeric type it receives: a
 * female-certify upload, a report upload, or a monitoring upload labelled with a type string. Each
 * path first asks the server for an upload target using the token of presenter.getPartner(). It
 * then posts the image file to the returned URL with the returned form fields. Once a request is
 * sent, each of its callbacks deletes the local file; the early returns before a request leave the
 * file on disk.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.parameter.ReportScreenshotMessageParameter;
import com.quasaza.chacha.app.data.request.GetFemaleCertifyRequest;
import com.quasaza.chacha.app.data.request.GetMonitoringUploadRequest;
import com.quasaza.chacha.app.data.request.GetReportUploadRequest;
import com.quasaza.chacha.app.data.response.GetFemaleCertifyResponse;
import com.quasaza.chacha.app.data.response.GetReportUploadReponse;
import com.quasaza.chacha.app.data.response.NewGetMonitoringUploadReponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.FemaleCertifyHelper;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.video.AgoraFrameObserver;

import java.io.File;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoiceAgoraFrameObserverListener implements AgoraFrameObserver.FrameObserverCallback {
    private static final Logger logger = LoggerFactory.getLogger(VoiceAgoraFrameObserverListener.class);

    /**
     * The certify and monitoring uploads return early when this is null, but
     * uploadReportScreenshot calls it directly, so the report path requires a presenter.
     */
    private VoiceContract.Presenter presenter;

    public VoiceAgoraFrameObserverListener(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDetectedFaceChanged(boolean detected) {
        logger.debug("onDetectedFaceChanged {}", detected);
    }

    @Override
    public void onDetectedSmileChanged(boolean detected) {

    }

    @Override
    public void onDetectedFace(int face) {

    }

    /**
     * Empty black-screen hooks; the pixel count they receive goes nowhere.
     */
    public void onDetectRemoteBlackScreen(int pixelCount) {

    }

    public void onDetectBlackScreen(int pixelCount) {

    }

    @Override
    public void onDetectedMultipleFaces(int faces) {
        logger.debug("onDetectedMultipleFaces({})", faces);
    }

    @Override
    public void onTakeRemoteScreenshot(String path) {
        logger.debug("onTakeRemoteScreenshot {}", path);
    }

    @Override
    public void onTookScreenshot(String path, int type, String param) {
        logger.debug("onTookScreenshot {}", path);
        // type is the screenshot purpose code reported by the frame observer
        switch (type) {
            // Case 9 goes to the female-certify upload and case 1 to the report upload; every
            // other listed case goes to the monitoring upload and differs only in the label sent
            // as its monitor type. A type with no case, such as 3 or 8, matches nothing, so the
            // file is neither uploaded nor deleted.
            case 9: {
                uploadFemaleCertifyScreenshot(new File(path), param);
                break;
            }
            case 1: {
                uploadReportScreenshot(new File(path));
                break;
            }
            case 2: {
                uploadMonitorScreenshot(new File(path), param, "afterskip");
                break;
            }
            case 5: {
                uploadMonitorScreenshot(new File(path), param, "onmatchrequest");
                break;
            }
            case 4: {
                uploadMonitorScreenshot(new File(path), param, "onrating");
                break;
            }
            case 6: {
                uploadMonitorScreenshot(new File(path), param, "screenshot_after_purchase");
                break;
            }
            case 7: {
                uploadMonitorScreenshot(new File(path), param, "backgroud_screenshot");
                break;
            }
            case 10: {
                uploadMonitorScreenshot(new File(path), param, "screenshot_for_sexy");
                break;
            }
        }
    }

    /**
     * Requests a certify upload target with the partner's token and a jpeg extension, then uploads
     * the file there. It reports the result to FemaleCertifyHelper: the target URL on success, or
     * false with null when the request or upload fails.
     */
    private void uploadFemaleCertifyScreenshot(File file, String resourceId) {
        // Without a presenter or a partner there is no token, so the method returns before any
        // request and the file stays on disk.
        if (presenter == null) {
            return;
        }
        OldUser partner = presenter.getPartner();
        if (partner == null) {
            return;
        }
        GetFemaleCertifyRequest request = new GetFemaleCertifyRequest();
        request.setToken(partner.getToken());
        request.setExtension("jpeg");
        // enqueue returns at once; the file is deleted later, from whichever callback ends the
        // exchange.
        ApiEndpointClient.getService()
                .getFemaleCertifyRequest(request)
                .enqueue(new Callback<HttpResponse<GetFemaleCertifyResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<GetFemaleCertifyResponse>> call, Response<HttpResponse<GetFemaleCertifyResponse>> response) {
                        // A response that is not a success and a transport failure both delete the
                        // file.
                        if (HttpRequestUtil.isSuccess(response)) {
                            // The body, its data and the upload request are read without null
                            // checks, so this branch relies on isSuccess guaranteeing they are
                            // present.
                            GetFemaleCertifyResponse resp = response.body().getData();
                            String url = resp.getUploadRequest().getUrl();
                            Map<String, String> formData = resp.getUploadRequest().getFormData();
                            // The server-supplied form fields are sent along with the file; on
                            // success the helper is given the same url the file was posted to, not
                            // anything read from the upload reply.
                            PictureHelper.uploadPicture(url, file, formData, new PictureHelper.PictureUploadListener() {
                                @Override
                                public void onUploadSuccess(okhttp3.Response resp) {
                                    IOUtil.deleteFile(file);
                                    FemaleCertifyHelper.getInstance().onUploadFinish(true, url);
                                }

                                @Override
                                public void onUploadFailure() {
                                    IOUtil.deleteFile(file);
                                    FemaleCertifyHelper.getInstance().onUploadFinish(false, null);
                                }
                            });
                        } else {
                            IOUtil.deleteFile(file);
                            FemaleCertifyHelper.getInstance().onUploadFinish(false, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetFemaleCertifyResponse>> call, Throwable t) {
                        // A transport failure deletes the file but makes no onUploadFinish call,
                        // unlike the other failure paths in this method.
                        IOUtil.deleteFile(file);
                    }
                });
    }

    /**
     * Asks for a monitoring upload target using the partner token and, as the monitor type, the
     * label chosen in onTookScreenshot (for example afterskip for type 2). It then uploads the
     * file with the returned form fields.
     */
    private void uploadMonitorScreenshot(File file, String resourceId, String type) {
        logger.debug("uploadMonitorScreenshot file {}, param {}", file, resourceId);
        // Without a presenter or partner the method returns before any request, so the file is
        // kept.
        if (presenter == null) {
            return;
        }
        OldUser partner = presenter.getPartner();
        if (partner == null) {
            return;
        }
        GetMonitoringUploadRequest request = new GetMonitoringUploadRequest();
        request.setToken(partner.getToken());
        request.setMonitorType(type);
        ApiEndpointClient.getService().getNewMonitoringRequest(request).enqueue(new Callback<HttpResponse<NewGetMonitoringUploadReponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Response<HttpResponse<NewGetMonitoringUploadReponse>> response) {
                if (HttpRequestUtil.isSuccess(response)) {
                    NewGetMonitoringUploadReponse resp = response.body().getData();
                    String url = resp.getUploadRequest().getUrl();
                    Map<String, String> formData = resp.getUploadRequest().getFormData();
                    PictureHelper.uploadPicture(url, file, formData, new PictureHelper.PictureUploadListener() {
                        @Override
                        public void onUploadSuccess(okhttp3.Response response) {
                            // Only a completed upload logs the MANUAL_CAPTURE analytics event;
                            // both listener outcomes delete the file.
                            AnalyticsUtil.getInstance().logEvent("MANUAL_CAPTURE");
                            IOUtil.deleteFile(file);
                        }

                        @Override
                        public void onUploadFailure() {
                            IOUtil.deleteFile(file);
                        }
                    });
                } else {
                    IOUtil.deleteFile(file);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Throwable t) {
                IOUtil.deleteFile(file);
            }
        });
    }

    /**
     * Takes the room id and the reported user id from the presenter's screenshot report when one
     * exists. Otherwise it uses the current match's channel name and the uid of the room's first
     * match user. It then requests a report upload target with the token from
     * presenter.getPartner(), the same source the other uploads use.
     */
    private void uploadReportScreenshot(File file) {
        OldUser selfUser = presenter.getPartner();
        if (selfUser == null) {
            return;
        }
        String roomId;
        String reportUserId;
        // A non-null report parameter wins over the match: a parameter with room r and user 42
        // sends roomId r and reportUserId "42" whatever the match holds.
        ReportScreenshotMessageParameter parameter = presenter.buildScreenshotReport();
        if (parameter != null) {
            roomId = parameter.getRoomId();
            reportUserId = String.valueOf(parameter.getUserId());
        } else {
            OldMatch match = presenter.getMatch();
            // With neither a report parameter nor a match there is no room to name, so the method
            // returns before any request and the file is kept.
            if (match == null) {
                return;
            }
            roomId = match.getChannelName();
            // Requires the match to carry a MatchRoom whose first match user wrapper is set; the
            // uid is turned into text, so 42 becomes "42".
            reportUserId = String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
        }
        logger.debug("uploadReportScreenshot file={}, roomId={}, userId={}", file, roomId, reportUserId);
        GetReportUploadRequest request = new GetReportUploadRequest();
        request.setToken(selfUser.getToken());
        request.setRoomId(roomId);
        request.setReportUserId(reportUserId);
        request.setExtension("jpeg");
        ApiEndpointClient.getService().getReportRequest(request)
                .enqueue(new Callback<HttpResponse<GetReportUploadReponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<GetReportUploadReponse>> call, Response<HttpResponse<GetReportUploadReponse>> response) {
                        if (HttpRequestUtil.isSuccess(response)) {
                            GetReportUploadReponse resp = response.body().getData();
                            String url = resp.getUploadRequest().getUrl();
                            GetReportUploadReponse.UploadRequest.FormData formData = resp.getUploadRequest().getFormData();
                            // Report uploads go through uploadReportPicture with a typed FormData
                            // object instead of a string map; the success path logs
                            // MANUAL_CAPTURE, and every outcome deletes the file.
                            PictureHelper.uploadReportPicture(url, file, formData, new PictureHelper.PictureUploadListener() {
                                @Override
                                public void onUploadSuccess(okhttp3.Response response) {
                                    AnalyticsUtil.getInstance().logEvent("MANUAL_CAPTURE");
                                    IOUtil.deleteFile(file);
                                }

                                @Override
                                public void onUploadFailure() {
                                    IOUtil.deleteFile(file);
                                }
                            });
                        } else {
                            IOUtil.deleteFile(file);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetReportUploadReponse>> call, Throwable t) {
                        IOUtil.deleteFile(file);
                    }
                });
    }
}
