package com.quasaza.chacha.app.helper;

import android.os.AsyncTask;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.ConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.LoggerFactory;

/**
 * Turns conversations into the wrappers the chat list shows: each gets its latest local message
 * and its unread count (CombineTask). The name only labels the log. The callback gets the result
 * once, on a background thread.
 */
class TotalCombineTask extends CombineTask {
    private final List<Conversation> conversations;

    TotalCombineTask(String name, List<Conversation> conversations,
                     BaseGetObjectCallback<List<CombinedConversationWrapper>> callback) {
        this.logger = LoggerFactory.getLogger("TotalCombineTask." + name);
        this.callback = callback;
        this.conversations = conversations;
    }

    void start() {
        // Keyed by session in the conversations' order; a repeated session keeps its first entry.
        final Map<String, ConversationWrapper> wrappers = new LinkedHashMap<>();
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                if (conversation == null) {
                    continue;
                }
                ConversationWrapper wrapper = new ConversationWrapper(conversation);
                if (!wrappers.containsKey(wrapper.getConversationSession())) {
                    wrappers.put(wrapper.getConversationSession(), wrapper);
                }
            }
        }
        if (wrappers.isEmpty()) {
            AsyncTask.SERIAL_EXECUTOR.execute(() -> callback.onFetched(new ArrayList<>()));
            return;
        }
        ConversationMessageHelper.getInstance().newGetLatestConversationMessageList(AsyncTask.SERIAL_EXECUTOR,
                new BaseGetObjectCallback<List<OldConversationMessage>>() {
                    @Override
                    public void onFetched(List<OldConversationMessage> messages) {
                        combineConversations(wrappers, messages == null ? new ArrayList<>() : messages);
                    }

                    @Override
                    public void onError(String reason) {
                        logger.warn("latest messages: {}", reason);
                        combineConversations(wrappers, new ArrayList<>());
                    }
                });
    }
}
