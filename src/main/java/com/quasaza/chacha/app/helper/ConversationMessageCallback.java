/*
 * Fetch callback that appends fetched messages to a shared raw list, then has its CombineTask
 * merge that list with the conversation map; on error it logs and still merges what the list
 * already holds.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldConversationMessage;

import java.util.List;
import java.util.Map;

class ConversationMessageCallback implements BaseGetObjectCallback<List<OldConversationMessage>> {

    /**
     * These fields are set by the creator, and each must be non-null before a callback arrives.
     */
    List messages;

    Map conversationMap;

    CombineTask combineTask;

    @Override
    public void onFetched(List<OldConversationMessage> list) {
        messages.addAll(list);
        combineTask.combineConversations(conversationMap, messages);
    }

    @Override
    public void onError(String reason) {
        combineTask.logger.debug("getLatestConversationMessageList error:{}", reason);
        combineTask.logger.error(reason);
        combineTask.combineConversations(conversationMap, messages);
    }
}
