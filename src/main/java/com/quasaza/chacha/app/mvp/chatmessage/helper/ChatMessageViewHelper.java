/*
 * Inflates the chat screen's lazily loaded panels from their ViewStubs, wraps each in its view
 * class and connects its callbacks to the presenter. Each getter inflates its stub on the first
 * call only and then returns the cached wrapper. Every wrapper is recorded in a list so release()
 * can destroy all of them before dropping the view and presenter references.
 */
package com.quasaza.chacha.app.mvp.chatmessage.helper;

import android.view.View;
import android.view.ViewStub;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.mvp.chatmessage.view.BaseChatMessageView;
import com.quasaza.chacha.app.mvp.chatmessage.view.VideoPermissionView;
import com.quasaza.chacha.app.mvp.emojisticker.EmojiStickerView;
import com.quasaza.chacha.app.mvp.emojisticker.EmojiStickerViewListener;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageViewHelper {
    private EmojiStickerView emojiStickerView;
    private VideoPermissionView videoPermissionView;

    /**
     * Holds each wrapper built by the getters, in creation order, so release() can destroy every
     * inflated panel.
     */
    private List<BaseChatMessageView> views = new ArrayList<>();

    private ChatMessageContract.View view;
    private ChatMessageContract.Presenter presenter;

    public ChatMessageViewHelper(ChatMessageContract.View view, ChatMessageContract.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    /**
     * The loop variable shadows the view field; the loop destroys each wrapper before the field is
     * cleared below.
     */
    public void release() {
        for (BaseChatMessageView view : views) {
            view.destroy();
        }
        presenter = null;
        view = null;
    }

    /**
     * A ViewStub can be inflated only once and is then replaced in the layout, so the wrapper must
     * be cached because a second lookup by this id would not return the stub. The lookup goes
     * through the view field, so the first call has to happen before release().
     */
    public EmojiStickerView getEmojiStickerView() {
        if (emojiStickerView == null) {
            View emojiView = ((ViewStub) view.findViewById(R.id.vs_novis_chat_panel)).inflate();
            emojiStickerView = new EmojiStickerView(emojiView);
            emojiStickerView.setListener(new EmojiStickerViewListener(presenter, view));
            views.add(emojiStickerView);
        }

        return emojiStickerView;
    }

    public VideoPermissionView getVideoPermissionView() {
        if (videoPermissionView == null) {
            View videoPermission = ((ViewStub) view.findViewById(R.id.vs_video_permission)).inflate();
            videoPermissionView = new VideoPermissionView(videoPermission);
            // Each callback checks the presenter for null, so after release() the buttons of an
            // already inflated panel do nothing instead of calling the presenter.
            videoPermissionView.setListener(new VideoPermissionView.Listener() {
                @Override
                public void rejectPermission() {
                    if (presenter != null) {
                        presenter.onMessageRetry();
                    }
                }

                @Override
                public void cancelPermission() {
                    if (presenter != null) {
                        presenter.onRefresh();
                    }
                }

                @Override
                public void acceptPermission() {
                    if (presenter != null) {
                        presenter.onVideoCallEnd();
                    }
                }

                @Override
                public void requestPermission() {
                    if (presenter != null) {
                        presenter.onDeleteConversation();
                    }
                }
            });
            views.add(videoPermissionView);
        }

        return videoPermissionView;
    }
}
