/*
 * Continuation for a conversation lookup. When the Optional arrives it resolves which conversation
 * id to use, then forwards the paging fields set beforehand to IMMessager.loadMoreMessages, or
 * reports an error on the callback thread.
 */
package world.holla.lib;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import world.holla.lib.model.Conversation;

class FindConversationThenLoadMessagesCallback implements IResultCallback<Optional<Conversation>> {
    IMMessager messager;
    String fallbackConversationId;
    long startId;
    int pageSize;
    boolean reverse;
    IDataCallback callback;

    @Override
    public void onResult(@Nullable Optional<Conversation> data) {
        Conversation conversation = null;
        if (data.isPresent()){
            conversation = data.get();
        }
        if (conversation == null){
            messager.runOnCallbackThread(() -> callback.onError(new IllegalStateException("Fail to find conversation")));
            return;
        }
        // TextUtils.isEmpty treats null and empty alike, so either case falls back to
        // fallbackConversationId.
        String conversationId = !TextUtils.isEmpty(conversation.getConversationId())? conversation.getConversationId() : fallbackConversationId;
        //noinspection ConstantConditions
        messager.loadMoreMessages(conversationId, conversation.getId(), startId, pageSize, reverse, callback);
    }
}
