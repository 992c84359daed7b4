package com.quasaza.chacha.app.helper;

import android.os.AsyncTask;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.ConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

public class CombineTask {

    Logger logger;

    BaseGetObjectCallback<List<CombinedConversationWrapper>> callback;

    /**
     * Messages whose session has no wrapper in the map are ignored. When several messages share a
     * session, the last one in the list wins as the latest message.
     */
    final void combineConversations(Map<String, ConversationWrapper> map, List<OldConversationMessage> list) {
        for (OldConversationMessage message : list) {
            ConversationWrapper wrapper = map.get(message.getSession());
            if (wrapper != null){
                wrapper.setLatestMessage(message);
            }
        }

        List<CombinedConversationWrapper> combinedConversationWrappers = new ArrayList<>();
        // The result order follows the map's iteration order, not the order of the messages.
        for (ConversationWrapper conversationWrapper : map.values()) {
            CombinedConversationWrapper combinedConversationWrapper
                    = new CombinedConversationWrapper(null, conversationWrapper);
            combinedConversationWrappers.add(combinedConversationWrapper);
        }

        final List<CombinedConversationWrapper> result = new ArrayList<>();
        // Unread counts are fetched on AsyncTask.SERIAL_EXECUTOR, so this work queues behind other
        // tasks on that executor.
        ConversationMessageHelper.getInstance()
                .newGetConversationMessagesUnreadCount(AsyncTask.SERIAL_EXECUTOR, combinedConversationWrappers, new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
                    @Override
                    public void onFetched(List<CombinedConversationWrapper> list) {
                        result.addAll(list);
                        // The callback is called exactly once on either path. The logger and
                        // callback fields must be set before this runs.
                        callback.onFetched(result);
                    }

                    @Override
                    public void onError(String reason) {
                        logger.debug("getConversationMessagesUnreadCount error:{}", reason);
                        logger.error(reason);
                        // On error the callback gets the empty result list.
                        callback.onFetched(result);
                    }
                });
    }
}
