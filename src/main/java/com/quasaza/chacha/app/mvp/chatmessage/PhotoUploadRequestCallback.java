/*
 * First step of sending a photo message: it handles the server's reply with upload parameters. On
 * success it uploads the local file, and PhotoMessageUploadListener and then
 * PhotoMessageSendCallback carry on. Those two reach this object's presenter, file, message and
 * photo through their outer references. Any failure here, or in the later steps, calls
 * scheduleRefresh with the same message.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import android.net.Uri;

import com.quasaza.chacha.app.data.MessagePhoto;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.NewGetMonitoringUploadReponse;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.PictureHelper;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PhotoUploadRequestCallback implements Callback<HttpResponse<NewGetMonitoringUploadReponse>> {
    final /* synthetic */ChatMessagePresenter presenter;
    final /* synthetic */File photoFile;
    final /* synthetic */OldConversationMessage conversationMessage;
    final /* synthetic */MessagePhoto photo;

    PhotoUploadRequestCallback(ChatMessagePresenter presenter, File photoFile, OldConversationMessage conversationMessage, MessagePhoto photo) {
        this.presenter = presenter;
        this.photoFile = photoFile;
        this.conversationMessage = conversationMessage;
        this.photo = photo;
    }

    @Override
    public void onResponse(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Response<HttpResponse<NewGetMonitoringUploadReponse>> response) {
        // Continues only when the response is a success and the local file still exists; otherwise
        // it falls through to scheduleRefresh.
        if (HttpRequestUtil.isSuccess(response) && photoFile != null && photoFile.exists()) {
            NewGetMonitoringUploadReponse monitoringUploadReponse = response.body().getData();
            String url = monitoringUploadReponse.getUploadRequest().getUrl();
            // The final photo url is the upload url plus the URI-encoded form-data key. For
            // example, upload url U and key "a b.jpg" give "U/a%20b.jpg".
            String fileUrl = url + "/" + Uri.encode(monitoringUploadReponse.getUploadRequest().getFormData().get("key"));
            // Posts the file with the server's form fields to the upload url; the listener gets
            // the computed public url.
            PictureHelper.uploadPicture(url, photoFile,
                    monitoringUploadReponse.getUploadRequest().getFormData(), new PhotoMessageUploadListener(this, fileUrl));
        } else {
            presenter.scheduleRefresh(conversationMessage);
        }
    }

    @Override
    public void onFailure(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Throwable t) {
        presenter.scheduleRefresh(conversationMessage);
    }
}
