/*
 * Implements the conversation-message data source with every method body empty. None of them does
 * network or storage work, and none ever calls its callback, so a caller waiting on this source
 * for a load, an update, a count or a removal gets no reply from it.
 */
package com.quasaza.chacha.app.data.source.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.OldConversationMessageDataSource;

import java.util.List;
import java.util.Map;

public class OldConversationMessageRemoteDataSource implements OldConversationMessageDataSource {

    @Override
    public void refresh() {
    }

    @Override
    public void set(@NonNull OldUser oldUser, @NonNull OldConversationMessage conversationMessage, BaseDataSource.SetDataSourceCallback<OldConversationMessage> callback) {

    }

    @Override
    public void setMessageList(OldUser oldUser, List<OldConversationMessage> messageList, BaseDataSource.SetDataSourceCallback<List<OldConversationMessage>> callback) {
    }


    @Override
    public void getConversationMessage(OldUser oldUser, String conversationId, BaseGetObjectCallback<OldConversationMessage> callback) {

    }

    /**
     * All of the paging and filter arguments (form, limit, activityId, wrapper) are accepted and
     * ignored, and the callback never fires.
     */
    @Override
    public void getConversationMessageList(@NonNull OldUser oldUser, @NonNull String currUserId, @Nullable String targetId, OldConversationMessage form, int limit, String activityId, CombinedConversationWrapper wrapper, BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback) {

    }

    @Override
    public void getLatestConversationMessageList(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback) {

    }

    @Override
    public void getLatestConversationMessageListByLimit(OldUser oldUser, int limit, String activityId, BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback) {

    }

    /**
     * Marking messages as read here changes nothing, and onUpdated is never called.
     */
    @Override
    public void readConversationMessages(@NonNull OldUser oldUser, @NonNull String currUserId, @Nullable String targetId, BaseDataSource.SetDataSourceCallback<Boolean> callback) {

    }

    /**
     * No unread count is produced for either the single-target form or the total form below.
     */
    @Override
    public void getUnReadConversationMessageNum(@NonNull OldUser oldUser, @Nullable String currUserId, @Nullable String targetId, BaseDataSource.GetDataSourceCallback<Integer> callback) {

    }

    @Override
    public void getUnReadConversationMessageTotalNum(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<Integer> callback) {

    }

    /**
     * Both removal methods return without touching any message and never report a result.
     */
    @Override
    public void removeConversationMessage(@NonNull OldUser oldUser, @NonNull OldConversationMessage conversationMessage, BaseDataSource.SetDataSourceCallback<Boolean> callback) {

    }

    @Override
    public void removeConversationMessages(@NonNull OldUser oldUser, @NonNull String currUserId, @Nullable String targetId, BaseDataSource.SetDataSourceCallback<Boolean> callback) {

    }

    @Override
    public void getUnreadConversationMessagesNum(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<Map<String,Integer>> callback) {

    }
}
