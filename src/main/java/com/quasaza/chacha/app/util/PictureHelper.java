/*
 * Moves picture files between the app and remote storage, and scores screenshots before reporting
 * them. Screenshot flows first ask the app's API, through ApiEndpointClient, for an upload URL and
 * form fields. They then post the file as a multipart form with one lazily built OkHttpClient, and
 * delete the local file once the API call or the upload completes, whether it succeeded or not.
 * Room, remote and PC screenshots first pass through checkScores, which runs the two classifiers
 * on one file at a time and queues later files in a static map until the current one finishes.
 * Other helpers download a URL to a file, count faces with a shared ML Kit detector and upload
 * other files, and a nested interceptor reports failed requests as statistics. The client,
 * detector and score queue are static and shared by every caller in the process.
 */
package com.quasaza.chacha.app.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.apkfuns.commomlibrary.util.BitmapUtil;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.request.GetMonitoringUploadRequest;
import com.quasaza.chacha.app.data.request.GetPreMatchShootRequest;
import com.quasaza.chacha.app.data.request.GetReportUploadRequest;
import com.quasaza.chacha.app.data.request.GetRoomRemoteScreenshotRequest;
import com.quasaza.chacha.app.data.request.GetRoomScreenshotRequest;
import com.quasaza.chacha.app.data.response.GetMonitoringUploadReponse;
import com.quasaza.chacha.app.data.response.GetProfilePicturesResponse;
import com.quasaza.chacha.app.data.response.GetReportUploadReponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.NewGetMonitoringUploadReponse;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.phunter.PHunterClassifierHelper;
import com.quasaza.chacha.app.modules.phunter.THunterMinorHelper;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class PictureHelper {
    private static final Logger logger = LoggerFactory.getLogger(PictureHelper.class);

    /**
     * Content type given to every picture file part built here; uploadRvcFile uses
     * application/octet-stream instead.
     */
    private static final MediaType jpegType = MediaType.parse("image/jpeg");
    private static final MediaType textType = MediaType.parse("text/plain");
    /**
     * Null until the first getHttpClient call builds it, then reused, so read it only through
     * getHttpClient.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Fast-mode options; one detector client is created at class load from them and reused by
     * every detectFaces call.
     */
    private static FaceDetectorOptions faceDetectorOptions = new FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST).build();
    private static FaceDetector faceDetector = FaceDetection.getClient(faceDetectorOptions);

    /**
     * True while checkScores has a file inside the classifiers; it is cleared only after both
     * scores for that file are delivered, or by reset.
     */
    private static boolean scoreChecking;
    /**
     * Files waiting to be scored, keyed by file: queuing the same File again replaces its earlier
     * callback, so only the newer listener fires. Entries leave in the map's iterator order, which
     * for a ConcurrentHashMap is not guaranteed to be arrival order.
     */
    private static final ConcurrentHashMap<File, CheckTHunterScoreListener> pendingScoreChecks = new ConcurrentHashMap<>();

    /**
     * Scores a PC screenshot, then uploads it with its face count. Scoring may wait behind other
     * files in checkScores, so the upload can start well after this method returns.
     */
    public static void requestPcScreenshotChecked(File screenshotFile,
                                                  String channelName,
                                                  long matchedUserId,
                                                  int screenshotSecond,
                                                  int faceCount) {
        checkScores(screenshotFile, new CheckTHunterScoreListener() {
            @Override
            public void onChecked(Float pornScore, Float minorScore) {
                uploadPcScreenshot(screenshotFile, channelName, matchedUserId, screenshotSecond, faceCount, pornScore, minorScore);
            }
        });
    }

    /**
     * Asks the API for a storage target for this screenshot and posts the file there. The file is
     * deleted on every completion path: API call failure, a response HttpRequestUtil rejects, or
     * the upload finishing either way, so the caller hands ownership of the file over to this
     * method.
     */
    private static void uploadPcScreenshot(File screenshotFile,
                                           String channelName,
                                           long matchedUserId,
                                           int screenshotSecond,
                                           int faceCount,
                                           Float pornScore,
                                           Float minorScore) {
        GetRoomScreenshotRequest request = new GetRoomScreenshotRequest();
        // The token is read at upload time, after scoring has finished, not at the moment the
        // screenshot was requested.
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setRoomId(channelName);
        request.setMatchedUid(matchedUserId);
        request.setScreenshotSecond(screenshotSecond);
        request.setFaceCount(faceCount);
        // Scores are sent only when positive. A null score (classifier off, no file, error) and a
        // score of exactly 0 both leave the field unset; for example 0.0 is dropped while 0.42 is
        // sent.
        if (pornScore != null && pornScore > 0) {
            request.setPornScore(pornScore);
        }
        if (minorScore != null && minorScore > 0) {
            request.setMinorScore(minorScore);
        }

        // This call carries only metadata; the file bytes go to the URL that its reply names.
        ApiEndpointClient.getApiService().getPcScreenshotRequest(request).enqueue(new Callback<HttpResponse<NewGetMonitoringUploadReponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Response<HttpResponse<NewGetMonitoringUploadReponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    // The reply gives a URL plus form fields, which uploadPicture sends as text
                    // parts ahead of the file.
                    NewGetMonitoringUploadReponse responseBody = response.body()
                            .getData();
                    String uploadUrl = responseBody.getUploadRequest()
                            .getUrl();
                    Map<String, String> formData = responseBody.getUploadRequest()
                            .getFormData();
                    uploadPicture(uploadUrl, screenshotFile, formData, new PictureUploadListener() {
                        @Override
                        public void onUploadSuccess(okhttp3.Response response) {
                            IOUtil.deleteFile(screenshotFile);
                        }

                        @Override
                        public void onUploadFailure() {
                            IOUtil.deleteFile(screenshotFile);
                        }
                    });
                } else {
                    // Rejected response: the file is dropped without any upload.
                    IOUtil.deleteFile(screenshotFile);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Throwable t) {
                IOUtil.deleteFile(screenshotFile);
            }
        });
    }

    /**
     * Same flow as requestPcScreenshotChecked, but without a face count and against the
     * remote-screenshot endpoint.
     */
    public static void requestRemoteScreenshotChecked(File screenshotFile,
                                                      String channelName,
                                                      long matchedUserId,
                                                      int screenshotSecond) {
        checkScores(screenshotFile, new CheckTHunterScoreListener() {
            @Override
            public void onChecked(Float pornScore, Float minorScore) {
                uploadRemoteRoomScreenshot(screenshotFile, channelName, matchedUserId, screenshotSecond, pornScore, minorScore);
            }
        });
    }

    /**
     * Mirrors uploadPcScreenshot with a GetRoomRemoteScreenshotRequest, and deletes the file on
     * every completion path in the same way.
     */
    private static void uploadRemoteRoomScreenshot(File screenshotFile,
                                                   String channelName,
                                                   long matchedUserId,
                                                   int screenshotSecond,
                                                   Float pornScore,
                                                   Float minorScore) {
        GetRoomRemoteScreenshotRequest request = new GetRoomRemoteScreenshotRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setRoomId(channelName);
        request.setMatchedUid(matchedUserId);
        request.setScreenshotSecond(screenshotSecond);
        // Same positive-only rule for scores as in uploadPcScreenshot.
        if (pornScore != null && pornScore > 0) {
            request.setPornScore(pornScore);
        }
        if (minorScore != null && minorScore > 0) {
            request.setMinorScore(minorScore);
        }

        // Different endpoint, but the same response type and handling as the PC flow.
        ApiEndpointClient.getApiService().getRemoteRoomScreenshotRequest(request).enqueue(new Callback<HttpResponse<NewGetMonitoringUploadReponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Response<HttpResponse<NewGetMonitoringUploadReponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    NewGetMonitoringUploadReponse responseBody = response.body()
                            .getData();
                    String uploadUrl = responseBody.getUploadRequest()
                            .getUrl();
                    Map<String, String> formData = responseBody.getUploadRequest()
                            .getFormData();
                    uploadPicture(uploadUrl, screenshotFile, formData, new PictureUploadListener() {
                        @Override
                        public void onUploadSuccess(okhttp3.Response response) {
                            IOUtil.deleteFile(screenshotFile);
                        }

                        @Override
                        public void onUploadFailure() {
                            IOUtil.deleteFile(screenshotFile);
                        }
                    });
                } else {
                    IOUtil.deleteFile(screenshotFile);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Throwable t) {
                IOUtil.deleteFile(screenshotFile);
            }
        });
    }

    /**
     * Room screenshot variant: after scoring it calls uploadRoomScreenshot, which differs from the
     * PC flow only in the endpoint.
     */
    public static void requestRoomScreenshotChecked(File screenshotFile,
                                                    String channelName,
                                                    long matchedUserId,
                                                    int screenshotSecond,
                                                    int faceCount) {
        checkScores(screenshotFile, new CheckTHunterScoreListener() {
            @Override
            public void onChecked(Float pornScore, Float minorScore) {
                uploadRoomScreenshot(screenshotFile, channelName, matchedUserId, screenshotSecond, faceCount, pornScore, minorScore);
            }
        });
    }

    /**
     * Produces the minor score used by checkScores. A disabled feature flag or a null file gives
     * null at once, on the calling thread. Otherwise the score, or null on error, arrives through
     * THunterMinorHelper's callback, and the time cost it reports is dropped.
     */
    public static void classifyMinorScore(File screenshotFile, CheckPHunterScoreListener listener) {
        if (!AccountInfoHelper.getInstance().isTHunterMinorEnabled()
                || screenshotFile == null) {
            listener.onScoreChecked(null);
            return;
        }

        THunterMinorHelper.INSTANCE.classifyFile(screenshotFile, new THunterMinorHelper.ClassifierListener() {
            @Override
            public void onResult(float score, long timeCost) {
                listener.onScoreChecked(score);
            }

            @Override
            public void onError() {
                listener.onScoreChecked(null);
            }
        });
    }

    /**
     * Produces the porn score, the first of the two steps in checkScores. It follows the same
     * rules as classifyMinorScore: a disabled flag or a null file gives null immediately, and a
     * classifier error gives null.
     */
    private static void classifyPornScore(File screenshotFile, CheckPHunterScoreListener listener) {
        if (!AccountInfoHelper.getInstance().isPHunterEnabled()
                || screenshotFile == null) {
            listener.onScoreChecked(null);
            return;
        }

        PHunterClassifierHelper.INSTANCE.classifyFile(screenshotFile, new PHunterClassifierHelper.ClassifierListener() {
            @Override
            public void onResult(float score, long timeCost) {
                listener.onScoreChecked(score);
            }

            @Override
            public void onError() {
                listener.onScoreChecked(null);
            }
        });
    }

    // Only one file is classified at a time; further files wait in pendingScoreChecks.
    private static void checkScores(File screenshotFile, CheckTHunterScoreListener callback) {
        // Busy, so the file is parked here and picked up when the current file's second score
        // arrives. The caller gets no signal that it was queued.
        if (scoreChecking) {
            pendingScoreChecks.put(screenshotFile, callback);
        } else {
            // The single slot is claimed before classifying starts, so a call made while the
            // classifiers run is queued instead of starting a parallel check.
            scoreChecking = true;
            // The porn score comes first and the minor score is requested inside its callback, so
            // the two classifiers never run at once for a file; either score may be null.
            classifyPornScore(screenshotFile, new CheckPHunterScoreListener() {
                @Override
                public void onScoreChecked(Float pornScore) {
                    classifyMinorScore(screenshotFile, new CheckPHunterScoreListener() {
                        @Override
                        public void onScoreChecked(Float minorScore) {
                            // The callback runs before the flag is cleared, so a check it starts
                            // synchronously is queued rather than run at once.
                            callback.onChecked(pornScore, minorScore);
                            scoreChecking = false;
                            try {
                                // One waiting entry is removed before recursing, so checkScores
                                // finds the slot free and starts it; the rest stay queued and
                                // chain the same way. Example: A is running while B and C are
                                // queued; when A finishes, one of B or C starts, and its finish
                                // starts the other.
                                if (!pendingScoreChecks.isEmpty()) {
                                    Iterator<Map.Entry<File, CheckTHunterScoreListener>> iterator = pendingScoreChecks.entrySet().iterator();
                                    Map.Entry<File, CheckTHunterScoreListener> entry = iterator.next();
                                    File nextFile = entry.getKey();
                                    CheckTHunterScoreListener nextCallback = entry.getValue();
                                    iterator.remove();
                                    checkScores(nextFile, nextCallback);
                                }
                            } catch (Exception e) {
                                // A failure while dequeuing drops every waiting check via reset.
                                // Those callbacks never run, and their files are neither uploaded
                                // nor deleted.
                                reset();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Uploads a scored room screenshot to the room-screenshot endpoint. File ownership and the
     * score rules match uploadPcScreenshot.
     */
    private static void uploadRoomScreenshot(File screenshotFile,
                                             String channelName,
                                             long matchedUserId,
                                             int screenshotSecond,
                                             int faceCount,
                                             Float pornScore,
                                             Float minorScore) {
        GetRoomScreenshotRequest request = new GetRoomScreenshotRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setRoomId(channelName);
        request.setMatchedUid(matchedUserId);
        request.setScreenshotSecond(screenshotSecond);
        request.setFaceCount(faceCount);
        if (pornScore != null && pornScore > 0) {
            request.setPornScore(pornScore);
        }
        if (minorScore != null && minorScore > 0) {
            request.setMinorScore(minorScore);
        }

        ApiEndpointClient.getApiService().getRoomScreenshotRequest(request).enqueue(new Callback<HttpResponse<NewGetMonitoringUploadReponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Response<HttpResponse<NewGetMonitoringUploadReponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    NewGetMonitoringUploadReponse responseBody = response.body()
                            .getData();
                    String uploadUrl = responseBody.getUploadRequest()
                            .getUrl();
                    Map<String, String> formData = responseBody.getUploadRequest()
                            .getFormData();
                    uploadPicture(uploadUrl, screenshotFile, formData, new PictureUploadListener() {
                        @Override
                        public void onUploadSuccess(okhttp3.Response response) {
                            IOUtil.deleteFile(screenshotFile);
                        }

                        @Override
                        public void onUploadFailure() {
                            IOUtil.deleteFile(screenshotFile);
                        }
                    });
                } else {
                    IOUtil.deleteFile(screenshotFile);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Throwable t) {
                IOUtil.deleteFile(screenshotFile);
            }
        });
    }

    /**
     * Streams the body at url into file. Listener callbacks run on OkHttp's callback thread, not
     * the main thread. Only a 2xx response counts as success; a transport error, a non-2xx status
     * or a failure while writing all call onDownloadFailure, and after a write failure the file
     * may hold part of the body.
     */
    public static void downloadPicture(String url, File file, PictureDownloadListener listener) {
        OkHttpClient client = getHttpClient();
        client.newCall(new Request.Builder().url(url).build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                        listener.onDownloadFailure();
                    }

                    @Override
                    public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) {
                        if (response.isSuccessful()) {
                            try {
                                // try-with-resources closes the sink before success is reported,
                                // so the file is fully flushed when onDownloadSuccess runs.
                                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                                    sink.writeAll(response.body().source());
                                }
                                listener.onDownloadSuccess();
                                logger.debug("download success at path:{}", file.getPath());
                            } catch (Exception e) {
                                listener.onDownloadFailure();
                                logger.debug("download failed at path:{}", file.getPath());
                            } finally {
                                // Closing here releases the connection whether writing worked or
                                // not.
                                response.close();
                            }
                        } else {
                            // Error responses are closed before reporting so they do not hold
                            // their connection.
                            response.close();
                            listener.onDownloadFailure();
                        }
                    }
                });
    }

    /**
     * Counts faces in an image file with the shared detector and passes the count to
     * listener.onFetched. An unreadable file, a detector failure and an image with no faces all
     * report 0, so callers cannot tell them apart.
     */
    public static void detectFaces(File file, final BaseGetObjectCallback<Integer> listener) {
        try {
            InputImage inputImage = InputImage.fromFilePath(CCApplication.getInstance()
                    , Uri.fromFile(file));
            // process runs asynchronously; one of the two listeners fires later, on the main
            // thread, which is the Task default when no executor is given.
            Task<List<Face>> task = faceDetector.process(inputImage);
            task.addOnSuccessListener(faces -> notifyFaceCount(listener, faces))
                    .addOnFailureListener(e -> notifyFaceError(listener, e));
        } catch (Exception e) {
            // Reached when building the InputImage fails, for example on a missing file; 0 is then
            // reported synchronously, before this method returns.
            listener.onFetched(0);
        }
    }

    /**
     * Builds the shared client on first use with 10 s connect and write timeouts and a 30 s read
     * timeout, passing the builder through NBSOkHttp3Instrumentation.builderInit, which returns
     * the client. Every upload and download in this class uses it, so they share its connection
     * pool and dispatcher.
     */
    public static OkHttpClient getHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
            okHttpClient = NBSOkHttp3Instrumentation.builderInit(clientBuilder);
        }
        return okHttpClient;
    }

    /**
     * Shrinks a profile picture larger than 120000 bytes before handing it to
     * uploadProfilePicture. Compression runs on a new thread and the upload is posted back through
     * ThreadExecutor.runOnUiThread. Files of 120000 bytes or less, or that do not exist, are
     * uploaded as they are on the calling thread.
     */
    @Deprecated
    public static void uploadCompressedPicture(final String uploadUrl, final File file
            , final GetProfilePicturesResponse.UploadRequest.FormData formData, final PictureUploadListener listener) {
        if (file.exists() && file.length() > 120000) {
            new Thread() {
                @Override
                public void run() {
                    int count = 0;
                    File compressedFile = file;
                    // compress at most three times, stopping once the file is small enough
                    while (count < 3) {
                        // Each pass compresses the previous result. Example: a 300000-byte file
                        // compressed to 150000 bytes (count becomes 1) and then to 110000 stops
                        // after two passes. If every pass stays at or above 120000, the third
                        // result is uploaded anyway.
                        compressedFile = BitmapUtil.compressFile(compressedFile);
                        if (compressedFile.length() < 120000) break;
                        count++;
                    }
                    // Copied into an effectively final local so the Runnable can capture it.
                    File resultFile = compressedFile;
                    ThreadExecutor.runOnUiThread(new Runnable() {
                        // Handle for the NBS runnable instrumentation; run brackets its work with
                        // preRunMethod and sufRunMethod.
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            uploadProfilePicture(uploadUrl, resultFile, formData, listener);
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                }
            }.start();
        } else {
            uploadProfilePicture(uploadUrl, file, formData, listener);
        }
    }

    /**
     * Posts file as a multipart form to uploadUrl: each formData entry becomes a text part, then
     * the file is appended last as an image/jpeg part named file. Both outcomes reach the listener
     * through MainHandlerUtil.runOnMainThread. A transport error gives onUploadFailure; otherwise
     * dispatchUploadResult decides by status code.
     */
    public static void uploadPicture(String uploadUrl, File file, Map<String, String> formData,
                                     final PictureUploadListener listener) {
        // Logs the URL joined with the key field (printed as null if formData has no key) and only
        // the field names, not their values.
        logger.debug("uploadPicture url:{} formData:{}, file:{}",
                uploadUrl + "/" + formData.get("key"), formData.keySet(),
                file.getName());

        OkHttpClient client = getHttpClient();

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Parts keep the map's iteration order, so a LinkedHashMap such as the one
        // uploadMonitorPicture builds fixes the order in which they are sent.
        for (Map.Entry<String, String> entry : formData.entrySet()) {
            if (entry != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // The file body is read from disk when OkHttp writes the request, not here, so the file
        // must still exist until the upload ends; the callers here delete it only from the
        // listener.
        builder.addFormDataPart("file", file.getName()
                , RequestBody.create(jpegType, file));
        client.newCall(new Request.Builder().url(uploadUrl).post(builder.build())
                .build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                        logger.debug("uploadPicture fail:{}", e.toString());
                        MainHandlerUtil.runOnMainThread(listener::onUploadFailure);
                    }

                    @Override
                    public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response)
                            throws IOException {
                        // Closing first releases the connection. The closed response keeps its
                        // status and headers, which are all dispatchUploadResult reads, but
                        // listeners cannot read its body.
                        response.close();
                        MainHandlerUtil.runOnMainThread(() -> dispatchUploadResult(response, listener));
                    }
                });
    }

    /**
     * Uploads a profile picture with a fixed set of signed form fields from formData, in the order
     * listed, with the file last. Callbacks are posted through ThreadExecutor.runOnUiThread and
     * skipped when listener is null. Each outcome tracks a PHOTO_UPLOADED event with result error,
     * success or cancel, and transport errors are also recorded in Crashlytics.
     */
    @Deprecated
    public static void uploadProfilePicture(String uploadUrl, final File file, GetProfilePicturesResponse.UploadRequest.FormData formData,
                                            final PictureUploadListener listener) {
        OkHttpClient client = getHttpClient();
        logger.debug("uploadPicture url:{} formData:{}, file:{}",
                uploadUrl + "/" + formData.getKey(), formData.getKey(),
                file.getName());
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("acl", formData.getAcl())
                .addFormDataPart("key", formData.getKey())
                .addFormDataPart("X-Amz-Credential", formData.getXAmzCredential())
                .addFormDataPart("X-Amz-Algorithm", formData.getXAmzAlgorithm())
                .addFormDataPart("X-Amz-Date", formData.getXAmzDate())
                .addFormDataPart("Policy", formData.getPolicy())
                .addFormDataPart("X-Amz-Signature", formData.getXAmzSignature())
                .addFormDataPart("Content-Type", formData.getContentType())
                .addFormDataPart("x-amz-meta-type", formData.getXamzmetatype())
                .addFormDataPart("x-amz-meta-user_id", formData.getXamzmetauserId())
                .addFormDataPart("file", file.getName(), RequestBody.create(jpegType, file))
                .build();
        client.newCall(new Request.Builder().url(uploadUrl).post(body)
                .build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                        ThreadExecutor.runOnUiThread(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                if (listener != null) {
                                    logger.debug("uploadPicture fail:{}", e.toString());
                                    listener.onUploadFailure();
                                    StatisticUtils.create("PHOTO_UPLOADED")
                                            .addParam("page", "profile_edit")
                                            .addParam("result", "error").track();
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response)
                            throws IOException {
                        // Closed on the network thread before posting; the Location header stays
                        // readable afterwards because headers are not part of the body.
                        response.close();
                        ThreadExecutor.runOnUiThread(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                // This early return calls sufRunMethod itself so the pre and suf
                                // instrumentation calls stay paired.
                                if (listener == null) {
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                    return;
                                }
                                if (response.isSuccessful()) {
                                    StatisticUtils.create("PHOTO_UPLOADED")
                                            .addParam("page", "profile_edit")
                                            .addParam("result", "success").track();
                                    logger.debug("uploadPicture success:{}", response.headers().get("Location"));
                                    listener.onUploadSuccess(response);
                                } else {
                                    StatisticUtils.create("PHOTO_UPLOADED")
                                            .addParam("page", "profile_edit")
                                            .addParam("result", "cancel").track();
                                    logger.debug("uploadPicture response fail:{}", response);
                                    listener.onUploadFailure();
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        });
                    }
                });
    }

    /**
     * Uploads any file as application/octet-stream with the given form fields and the file part
     * last, like uploadPicture. Results are posted through ThreadExecutor.runOnUiThread: a
     * transport error reports the reason upload api fail, a non-2xx reply reports upload response
     * fail, and a 2xx reply passes on the closed response.
     */
    public static void uploadRvcFile(final String uploadUrl,
                                     final File file,
                                     final Map<String, String> formData,
                                     final RvcUploadListener listener) {
        logger.debug("uploadAgoraRvc url:{}", uploadUrl + "/" + formData.get("key"));

        OkHttpClient client = getHttpClient();

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : formData.entrySet()) {
            if (entry != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        builder.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        client.newCall(new Request.Builder().url(uploadUrl).post(builder.build())
                .build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                        logger.debug("uploadAgoraRvc fail:{}", e.toString());
                        ThreadExecutor.runOnUiThread(() -> reportApiFailure(listener));
                    }

                    @Override
                    public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response)
                            throws IOException {
                        // Closed before posting, as in uploadPicture, so the listener gets the
                        // status and headers only.
                        response.close();
                        ThreadExecutor.runOnUiThread(() -> dispatchRvcResult(response, listener));
                    }
                });
    }

    /**
     * Drops every waiting score check and frees the slot. A check already inside the classifiers
     * still delivers its result, and when it finishes it finds an empty queue. Queued files
     * dropped here are never scored, uploaded or deleted.
     */
    public static void reset() {
        pendingScoreChecks.clear();
        scoreChecking = false;
    }

    /**
     * This listener is used to transfer the result of uploading picture to server successfully or unsuccessfully
     */
    public interface PictureUploadListener {
        /**
         * From uploadPicture and uploadProfilePicture this response is already closed;
         * uploadReportPicture closes it only after this method returns.
         */
        void onUploadSuccess(okhttp3.Response response);

        /**
         * Called for transport errors and non-2xx replies alike, so it does not tell the two
         * apart.
         */
        void onUploadFailure();
    }

    /**
     * This listener is used to notify that downloading has been finished successfully or unSuccessfully
     */
    public interface PictureDownloadListener {
        /**
         * Called on OkHttp's callback thread once the file has been fully written and closed.
         */
        void onDownloadSuccess();

        void onDownloadFailure();
    }

    public interface RvcUploadListener {
        /**
         * Receives the already closed response; its status and headers remain readable.
         */
        void onRvcUploadSuccess(okhttp3.Response response);

        /**
         * reason is upload api fail for a transport error and upload response fail for a non-2xx
         * reply.
         */
        void onRvcUploadFailure(String reason);
    }

    public interface CheckTHunterScoreListener {
        /**
         * Either score is null when its classifier is disabled, had no file or failed; both scores
         * arrive together once the second classifier is done.
         */
        void onChecked(Float pornScore, Float minorScore);
    }

    public interface CheckPHunterScoreListener {
        /**
         * score is null whenever no score was produced.
         */
        void onScoreChecked(Float score);
    }

    /**
     * Uploads a manually captured screenshot through the monitoring endpoint. Without a current
     * token it returns at once and leaves the file on disk. Otherwise the file is deleted when the
     * API call or the upload ends, and a successful upload tracks MANUAL_CAPTURE. The room id is
     * sent only when curMatch is given.
     */
    public static void requestManualMonitoring(File screenshotFile, String tag, String monitorType, OldMatch curMatch) {
        String token = CurrentUserHelper.getInstance().getCurrentUserToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        GetMonitoringUploadRequest request = new GetMonitoringUploadRequest();
        request.setToken(token);
        request.setMonitorType(monitorType);
        if (curMatch != null) {
            request.setRoomId(curMatch.getChannelName());
        }

        ApiEndpointClient.getApiService().getNewMonitoringRequest(request).enqueue(new Callback<HttpResponse<NewGetMonitoringUploadReponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Response<HttpResponse<NewGetMonitoringUploadReponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    NewGetMonitoringUploadReponse responseBody = response.body()
                            .getData();
                    String uploadUrl = responseBody.getUploadRequest()
                            .getUrl();
                    Map<String, String> formData = responseBody.getUploadRequest()
                            .getFormData();
                    uploadPicture(uploadUrl, screenshotFile, formData, new PictureUploadListener() {
                        @Override
                        public void onUploadSuccess(okhttp3.Response response) {
                            StatisticUtils.create("MANUAL_CAPTURE").track();
                            IOUtil.deleteFile(screenshotFile);
                        }

                        @Override
                        public void onUploadFailure() {
                            IOUtil.deleteFile(screenshotFile);
                        }
                    });
                } else {
                    IOUtil.deleteFile(screenshotFile);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Throwable t) {
                IOUtil.deleteFile(screenshotFile);
            }
        });
    }

    /**
     * Same flow as requestManualMonitoring, using a request the caller has already filled in, so
     * no token check is made here. A null request returns without touching the file.
     */
    public static void requestMonitoringUpload(File screenshotFile, GetMonitoringUploadRequest request) {
        if (request == null) {
            return;
        }

        ApiEndpointClient.getApiService().getNewMonitoringRequest(request).enqueue(new Callback<HttpResponse<NewGetMonitoringUploadReponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Response<HttpResponse<NewGetMonitoringUploadReponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    NewGetMonitoringUploadReponse responseBody = response.body()
                            .getData();
                    String uploadUrl = responseBody.getUploadRequest()
                            .getUrl();
                    Map<String, String> formData = responseBody.getUploadRequest()
                            .getFormData();
                    uploadPicture(uploadUrl, screenshotFile, formData, new PictureUploadListener() {
                        @Override
                        public void onUploadSuccess(okhttp3.Response response) {
                            StatisticUtils.create("MANUAL_CAPTURE").track();
                            IOUtil.deleteFile(screenshotFile);
                        }

                        @Override
                        public void onUploadFailure() {
                            IOUtil.deleteFile(screenshotFile);
                        }
                    });
                } else {
                    IOUtil.deleteFile(screenshotFile);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Throwable t) {
                IOUtil.deleteFile(screenshotFile);
            }
        });
    }

    /**
     * Pre-match screenshot: the request carries only the token, the file is deleted on every
     * completion path and no statistics are tracked.
     */
    public static void requestPreMatchShoot(File screenshotFile) {
        String token = CurrentUserHelper.getInstance().getCurrentUserToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        GetPreMatchShootRequest request = new GetPreMatchShootRequest();
        request.setToken(token);

        ApiEndpointClient.getApiService().getPreMatchShootRequest(request).enqueue(new Callback<HttpResponse<NewGetMonitoringUploadReponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Response<HttpResponse<NewGetMonitoringUploadReponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    NewGetMonitoringUploadReponse responseBody = response.body()
                            .getData();
                    String uploadUrl = responseBody.getUploadRequest()
                            .getUrl();
                    Map<String, String> formData = responseBody.getUploadRequest()
                            .getFormData();
                    uploadPicture(uploadUrl, screenshotFile, formData, new PictureUploadListener() {
                        @Override
                        public void onUploadSuccess(okhttp3.Response response) {
                            IOUtil.deleteFile(screenshotFile);
                        }

                        @Override
                        public void onUploadFailure() {
                            IOUtil.deleteFile(screenshotFile);
                        }
                    });
                } else {
                    IOUtil.deleteFile(screenshotFile);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Throwable t) {
                IOUtil.deleteFile(screenshotFile);
            }
        });
    }

    /**
     * Report screenshot: REPORT_CAPTURE_REQUEST is tracked once the API accepts the request, and
     * REPORT_CAPTURE_SUCCESS after the upload. The upload goes through uploadReportPicture, whose
     * listener runs on OkHttp's callback thread, so the file is deleted on that thread.
     */
    public static void requestReportCapture(File screenshotFile, final String channelName, final String reportUserId) {
        String token = CurrentUserHelper.getInstance().getCurrentUserToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        GetReportUploadRequest request = new GetReportUploadRequest();
        request.setToken(token);
        request.setRoomId(channelName);
        request.setReportUserId(reportUserId);

        // This endpoint answers with a fixed FormData type rather than a map, which is why the
        // upload goes through uploadReportPicture instead of uploadPicture.
        ApiEndpointClient.getApiService().getReportRequest(request).enqueue(new Callback<HttpResponse<GetReportUploadReponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetReportUploadReponse>> call, Response<HttpResponse<GetReportUploadReponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    StatisticUtils.create("REPORT_CAPTURE_REQUEST")
                            .addParam("room_id", channelName)
                            .addParam("uid", String.valueOf(reportUserId)).track();
                    GetReportUploadReponse responseBody = response.body()
                            .getData();
                    String uploadUrl = responseBody.getUploadRequest()
                            .getUrl();
                    GetReportUploadReponse.UploadRequest.FormData formData = responseBody.getUploadRequest()
                            .getFormData();
                    uploadReportPicture(uploadUrl, screenshotFile, formData, new PictureUploadListener() {
                        @Override
                        public void onUploadSuccess(okhttp3.Response response) {
                            StatisticUtils.create("REPORT_CAPTURE_SUCCESS")
                                    .addParam("room_id", channelName)
                                    .addParam("uid", String.valueOf(reportUserId)).track();
                            IOUtil.deleteFile(screenshotFile);
                        }

                        @Override
                        public void onUploadFailure() {
                            IOUtil.deleteFile(screenshotFile);
                        }
                    });
                } else {
                    IOUtil.deleteFile(screenshotFile);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetReportUploadReponse>> call, Throwable t) {
                IOUtil.deleteFile(screenshotFile);
            }
        });
    }

    /**
     * Uploads a report screenshot with a fixed list of signed fields, file last. Unlike the other
     * uploads, its callbacks are not posted to the main thread; they run on OkHttp's callback
     * thread, and a null listener simply skips them.
     */
    @Deprecated
    public static void uploadReportPicture(String uploadUrl, File file, GetReportUploadReponse.UploadRequest.FormData formData,
                                           final PictureUploadListener listener) {
        OkHttpClient client = getHttpClient();
        logger.debug("uploadPicture url:{} formData:{}, file:{}",
                uploadUrl + "/" + formData.getKey(), formData.getKey(),
                file.getName());
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("acl", formData.getAcl())
                .addFormDataPart("key", formData.getKey())
                .addFormDataPart("X-Amz-Credential", formData.getXAmzCredential())
                .addFormDataPart("X-Amz-Algorithm", formData.getXAmzAlgorithm())
                .addFormDataPart("X-Amz-Date", formData.getXAmzDate())
                .addFormDataPart("Policy", formData.getPolicy())
                .addFormDataPart("X-Amz-Signature", formData.getXAmzSignature())
                .addFormDataPart("Content-Type", formData.getContentType())
                .addFormDataPart("x-amz-meta-type", formData.getXamzmetatype())
                .addFormDataPart("x-amz-meta-reporter_id", formData.getXamzmetareporterId())
                .addFormDataPart("x-amz-meta-reported_id", formData.getXamzmetareportedId())
                .addFormDataPart("x-amz-meta-room_id", formData.getXamzmetaroomId())
                .addFormDataPart("file", file.getName(), RequestBody.create(jpegType, file))
                .build();
        client.newCall(new Request.Builder().url(uploadUrl).post(body)
                .build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                        logger.debug("uploadPicture fail:{}", e.toString());
                        if (listener == null) return;
                        listener.onUploadFailure();
                    }

                    @Override
                    public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response)
                            throws IOException {
                        try {
                            // Returning here still runs the finally block, so the response is
                            // closed even when there is no listener.
                            if (listener == null) return;
                            if (response.isSuccessful()) {
                                logger.debug("uploadPicture success:{}", response);
                                listener.onUploadSuccess(response);
                            } else {
                                listener.onUploadFailure();
                            }
                        } finally {
                            // Closed only after the listener returns, so onUploadSuccess may read
                            // the body synchronously but must not keep the response for later use.
                            response.close();
                        }
                    }
                });
    }

    /**
     * Uploads a monitoring screenshot with the form fields the server returned, under their JSON
     * names; fields the server left out are not sent. The listener runs on the main thread.
     */
    public static void uploadMonitorPicture(String uploadUrl, File file, GetMonitoringUploadReponse.UploadRequest.FormData formData,
                                            final PictureUploadListener listener) {
        // The LinkedHashMap keeps the JSON field order, which becomes the order of the form parts.
        Map<String, String> fields = new java.util.LinkedHashMap<>();
        com.google.gson.JsonObject json = GsonConverter.getGson().toJsonTree(formData).getAsJsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> entry : json.entrySet()) {
            if (!entry.getValue().isJsonNull()) {
                // getAsString turns JSON numbers and booleans into text (a field of 5 becomes 5)
                // and needs every non-null field to be a JSON primitive; a nested object would
                // throw.
                fields.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        uploadPicture(uploadUrl, file, fields, listener);
    }

    /**
     * OkHttp interceptor that reports failed requests as TECH_REQUEST_FAIL statistics and
     * otherwise returns each response unchanged. It buffers each response body in full to log it,
     * so a large body is held in memory.
     */
    private static class TechTraceInterceptor implements Interceptor {

        /**
         * A separate logger, named by string, so its warnings are told apart from the outer
         * class's.
         */
        private static final Logger logger = LoggerFactory.getLogger("TechTraceInterceptor");

        @Override
        @NonNull
        public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
            // With no network, requests pass through untracked, so failures while offline are not
            // reported here.
            if (!NetworkUtil.isNetworkAvailable()) {
                return chain.proceed(chain.request());
            }

            Request request = chain.request();
            long beginTime = TimeUtil.getCurrentTimeMillis();
            okhttp3.Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                // Transport failure: tracked with the URL parts, method and start time, then
                // rethrown so the caller still sees the exception.
                logger.warn("TechTraceInterceptor failed", e);

                StatisticUtils.create("TECH_REQUEST_FAIL")
                        .addParam("error_desc", e.getMessage())
                        .addParam("request_url", request.url().toString())
                        .addParam("request_host", request.url().host())
                        .addParam("request_path", request.url().encodedPath())
                        .addParam("request_type", request.method())
                        .addParam("begin_time", String.valueOf(beginTime))
                        .logTrace()
                        .track();

                throw e;
            }
            // The duration is endTime minus beginTime; for example, a begin of 1000 and an end of
            // 1350 is tracked as 350.
            long endTime = TimeUtil.getCurrentTimeMillis();

            String responseBody;
            try {
                // A body that cannot be read is logged as empty response rather than failing the
                // request.
                responseBody = readBodyString(response);
            } catch (Exception e) {
                logger.warn("TechTraceInterceptor failed", e);
                responseBody = "empty response";
            }

            // Only non-2xx responses are tracked, with the body cut to 100 characters by
            // StringUtil.truncateWithEllipsis.
            if (!response.isSuccessful()) {
                StatisticUtils.create("TECH_REQUEST_FAIL")
                        .addParam("error_code", String.valueOf(response.code()))
                        .addParam("error_desc", response.message())
                        .addParam("http_response", StringUtil.truncateWithEllipsis(responseBody, 100))
                        .addParam("request_url", request.url().toString())
                        .addParam("request_type", request.method())
                        .addParam("begin_time", String.valueOf(beginTime))
                        .addParam("duration", String.valueOf(endTime - beginTime))
                        .logTrace()
                        .track();
            }

            return response;
        }

        /**
         * Reads the whole body as UTF-8 without consuming it: request(Long.MAX_VALUE) buffers the
         * full body, and reading a clone of the buffer leaves the original bytes for the real
         * consumer. A gzip-encoded body is decompressed from a clone, and a missing body gives an
         * empty string.
         */
        @NonNull
        private String readBodyString(@NonNull okhttp3.Response response) throws IOException {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                return "";
            }

            BufferedSource source = responseBody.source();
            // Pulls the entire body into the source's buffer; an IOException here propagates to
            // intercept, which substitutes a placeholder.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            if ("gzip".equalsIgnoreCase(response.headers().get("Content-Encoding"))) {
                Buffer compressed = buffer;
                buffer = new Buffer();
                // Decompressing a clone keeps the compressed bytes in the source for whoever reads
                // the response next.
                buffer.writeAll(new GzipSource(compressed.clone()));
            }
            // Cloned again so that reading the string does not drain the buffer that later readers
            // rely on.
            return buffer.clone().readString(StandardCharsets.UTF_8);
        }
    }

    /**
     * ListUtil.isEmpty covers both null and empty lists, and each is reported as 0.
     */
    private static void notifyFaceCount(BaseGetObjectCallback listener, List<Face> faces) {
        int faceCount = ListUtil.isEmpty(faces) ? 0 : faces.size();
        logger.debug("faceDetect:{}", faceCount);
        listener.onFetched(faceCount);
    }

    /**
     * Detector errors count as zero faces; the exception is not logged.
     */
    private static void notifyFaceError(BaseGetObjectCallback listener, Exception e) {
        listener.onFetched(0);
    }

    /**
     * Runs on the main thread from uploadPicture, and only 2xx statuses count as success.
     */
    private static void dispatchUploadResult(okhttp3.Response response, final PictureUploadListener listener) {
        if (response.isSuccessful()) {
            logger.debug("uploadPicture success:{}", response);
            listener.onUploadSuccess(response);
        } else {
            logger.debug("uploadPicture fail: response = {}", response);
            listener.onUploadFailure();
        }
    }

    private static void reportApiFailure(final RvcUploadListener listener) {
        listener.onRvcUploadFailure("upload api fail");
    }

    /**
     * Same status rule as dispatchUploadResult, applied to RvcUploadListener with a fixed reason
     * string on failure.
     */
    private static void dispatchRvcResult(okhttp3.Response response, final RvcUploadListener listener) {
        if (response.isSuccessful()) {
            logger.debug("uploadAgoraRvc success:{}", response);
            listener.onRvcUploadSuccess(response);
        } else {
            logger.debug("uploadAgoraRvc fail: response = {}", response);
            listener.onRvcUploadFailure("upload response fail");
        }
    }

}
