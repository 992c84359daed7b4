/*
 * Second step of the photo chain. Once the photo file is uploaded it warms Glide with the final
 * url and notifies the presenter. It then sends the media message, with PhotoMessageSendCallback
 * handling the result.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.util.PictureHelper;

import okhttp3.Response;

class PhotoMessageUploadListener implements PictureHelper.PictureUploadListener {
    final /* synthetic */PhotoUploadRequestCallback outer;
    final /* synthetic */String url;

    PhotoMessageUploadListener(PhotoUploadRequestCallback outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    @Override
    public void onUploadSuccess(Response response) {
        Glide.with(CCApplication.getInstance()).load(this.url).apply(outer.presenter.photoOptions).preload();
        outer.presenter.onPhotoUploaded();
        ConversationMessageHelper.getInstance().sendMediaMessageConversationMessage(outer.presenter.combinedConversationWrapper, outer.conversationMessage, outer.photo, this.url, new PhotoMessageSendCallback(this));
    }

    /**
     * A failed upload goes to the same scheduleRefresh path as the chain's other failure points.
     */
    @Override
    public void onUploadFailure() {
        PhotoUploadRequestCallback parent = outer;

        parent.presenter.scheduleRefresh(parent.conversationMessage);
    }
}
