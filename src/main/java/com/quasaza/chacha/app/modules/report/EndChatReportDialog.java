/*
 * A dialog shown when a video chat ends. It first shows an end-chat page naming the peer, and its
 * report button swaps that page for the report page inherited from BaseReportDialog. While the
 * end-chat page is up, a delayed task resumes the presenter, and opening the report page cancels
 * that task. Submitting a report reads a screenshot from the app's private "screenshot" directory.
 * If monitor upload is enabled, it asks the server for an upload target, posts the file there and
 * then deletes it. setReportTarget must be called before the view is created, because
 * onViewCreated reads peerName.
 */
package com.quasaza.chacha.app.modules.report;

import android.content.Context;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetMonitoringUploadRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.NewGetMonitoringUploadReponse;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EndChatReportDialog extends BaseReportDialog {
    private static final Logger logger = LoggerFactory.getLogger("EndChatReportDialog");
    private DiscoverContract.Presenter presenter;
    private long reportedUid;
    private String peerName;
    /**
     * onViewCreated schedules this on the main handler and showReportPage removes it. It checks
     * presenter at run time because setPresenter may not have been called by then.
     */
    private Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            if (presenter != null) {
                presenter.resume();
            }
        }
    };

    {
        // Runs before any constructor body, so every instance starts with the rvc_video report
        // type and these four reasons on the report page.
        setReportType(Type.rvc_video);
        setReportItems(Item.report_behavior_btn, Item.report_gender_btn, Item.report_age_btn, Item.report_sexual_btn);
    }

    private void showReportPage(View view) {
        Tracker.i(view);
        // Removing the pending task stops presenter.resume() from firing after the configured
        // delay while the user is filling in the report.
        MainHandlerUtil.getMainHandler().removeCallbacks(resumeTask);
        // Animates the bounds change in the pages' shared parent as the report page appears and
        // the end-chat page and close button are removed from layout.
        TransitionManager.beginDelayedTransition((ViewGroup) mReportPage.getParent(), new ChangeBounds());
        mReportPage.setVisibility(View.VISIBLE);
        mEndChatPage.setVisibility(View.GONE);
        mCloseBtn.setVisibility(View.GONE);
    }

    private void onDismissClick(View view) {
        Tracker.i(view);
        closeDialog();
    }

    public void setReportTarget(long uid, String peerName) {
        this.reportedUid = uid;
        this.peerName = peerName;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Always opens on the end-chat page; the report page stays hidden until its button is
        // tapped.
        mReportPage.setVisibility(View.GONE);
        mEndChatPage.setVisibility(View.VISIBLE);
        mCloseBtn.setVisibility(View.VISIBLE);
        ((TextView) mEndChatPage.findViewById(R.id.end_call_with_username_title)).setText(ResourceUtil.getString(R.string.add_to_chat_ends_confirm, peerName));
        mEndChatPage.findViewById(R.id.end_call_with_username_report_btn).setOnClickListener(this::showReportPage);
        mEndChatPage.findViewById(R.id.end_call_with_username_close_btn).setOnClickListener(this::onDismissClick);
        mEndChatPage.findViewById(R.id.end_call_with_username_continue_btn).setOnClickListener(this::onDismissClick);
        mCloseBtn.setOnClickListener(this::onDismissClick);

        // Resume the presenter after the configured delay, or 2 seconds if the config can't be fetched
        AppInformationHelper.getInstance().getPornConfig(new BaseGetObjectCallback<AppPornConfig>() {
            @Override
            public void onFetched(AppPornConfig object) {
                // The configured time is in seconds, so a value of 3 schedules resumeTask after
                // 3000 ms.
                MainHandlerUtil.postDelayed(resumeTask, object.getEndMatchReportDisappearTime() * 1000);
            }

            @Override
            public void onError(String msg) {
                MainHandlerUtil.postDelayed(resumeTask, 2000);
            }
        });
    }

    @Override
    protected void submitReport(Item item, ResultCallback callback) {
        // Without an attached activity there is no private directory to read, so the method
        // returns without calling the callback.
        if (getActivity() == null) {
            return;
        }
        // Context.getDir creates the private directory when it does not exist yet, so dir is
        // usable even if no screenshot was ever written.
        File dir = getActivity().getDir("screenshot", Context.MODE_PRIVATE);
        File screenshotFile = new File(dir, "chat_end_remote_screen_shoot.jpeg");
        uploadScreenshot(screenshotFile, item);
        // Success is reported at once; the upload runs asynchronously and its outcome never
        // reaches the callback.
        callback.onSuccess();
    }

    private void uploadScreenshot(File file, Item item) {
        final File SHOOT_FILE = file;

        logger.debug("uploadMonitorScreenshot file {} ,exists = {}", file, file.exists());
        // When upload can't proceed, the screenshot is deleted right away so it does not remain in
        // private storage.
        if (presenter == null || !presenter.isMonitorUploadEnabled() || presenter.getCurrentUser() == null) {
            if (file.exists()) {
                file.delete();
            }
            return;
        }

        OldUser user = presenter.getCurrentUser();
        GetMonitoringUploadRequest request = new GetMonitoringUploadRequest();
        request.setToken(user.getToken());
        request.setExtension("jpeg");
        request.setMonitorType("video_end_report");
        request.setReportedUid(reportedUid);
        request.setReason(item.reason);
        // The upload takes two steps: this call returns an upload URL plus form fields, and
        // PictureHelper then posts the file to that URL.
        ApiEndpointClient.getService().getNewMonitoringRequest(request).enqueue(new Callback<HttpResponse<NewGetMonitoringUploadReponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Throwable t) {
                IOUtil.deleteFile(SHOOT_FILE);
            }

            @Override
            public void onResponse(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Response<HttpResponse<NewGetMonitoringUploadReponse>> response) {
                // Stops when the response data fails validation or the screenshot file is no
                // longer present.
                if (!HttpRequestUtil.isDataValid(response) || !SHOOT_FILE.exists()) {
                    return;
                }

                NewGetMonitoringUploadReponse data = response.body().getData();
                String url = data.getUploadRequest().getUrl();
                PictureHelper.uploadPicture(url, SHOOT_FILE, data.getUploadRequest().getFormData(), new PictureHelper.PictureUploadListener() {
                    @Override
                    public void onUploadSuccess(okhttp3.Response response) {
                        // Both upload outcomes delete the file; only a success logs the
                        // MANUAL_CAPTURE analytics event.
                        logger.debug("uploadSuccess success：uploadUrl={}", url);
                        AnalyticsUtil.getInstance().logEvent("MANUAL_CAPTURE");
                        IOUtil.deleteFile(SHOOT_FILE);
                    }

                    @Override
                    public void onUploadFailed() {
                        logger.debug("uploadSuccess failed");
                        IOUtil.deleteFile(SHOOT_FILE);
                    }
                });
            }
        });
    }
}
