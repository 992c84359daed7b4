/*
 * Asynchronous store for a current user's conversation messages. It covers single and batch
 * writes, lookup by id, paged and latest-message loads, unread counts, and bulk read or remove per
 * conversation. Calls that narrow to one conversation take a nullable destId and uploadId pair.
 * Counts come back either as one Integer or as a String-keyed map of Integers. Lookup by id
 * reports through BaseGetObjectCallback instead of the BaseDataSource callbacks.
 */
package com.quasaza.chacha.app.data.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldUser;

import java.util.List;
import java.util.Map;

public interface OldConversationMessageDataSource extends BaseDataSource {
    void set(@NonNull OldUser currentOldUser,
             @NonNull OldConversationMessage message,
             BaseDataSource.SetDataSourceCallback<OldConversationMessage> callback);

    void setMessageList(OldUser currentOldUser,
                        List<OldConversationMessage> message,
                        BaseDataSource.SetDataSourceCallback<List<OldConversationMessage>> callback);

    /**
     * Reports through BaseGetObjectCallback, whose contract is defined outside this interface.
     */
    void getConversationMessage(@NonNull OldUser currentOldUser, String messageId,
                                BaseGetObjectCallback<OldConversationMessage> callback);

    void removeConversationMessage(@NonNull OldUser currentOldUser,
                                   @NonNull OldConversationMessage message,
                                   BaseDataSource.SetDataSourceCallback<Boolean> callback);

    /**
     * Takes several paging inputs at once: two id bounds, the last message, a page number, destId
     * and a wrapper. Of these, only maxId and minId are marked nullable.
     */
    void getConversationMessageList(@NonNull OldUser currentOldUser, @Nullable String maxId,
                                    @Nullable String minId, OldConversationMessage lastConversationMessage,
                                    int page, String destId,
                                    CombinedConversationWrapper combinedConversationWrapper,
                                    BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback);

    void getLatestConversationMessageList(OldUser currentUser,
                                          BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback);

    /**
     * Variant of getLatestConversationMessageList that also takes a page size and a destId.
     */
    void getLatestConversationMessageListByLimit(OldUser currentUser, int pageSize, String destId,
                                          BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback);

    /**
     * Both destId and uploadId are nullable; compare getUnReadConversationMessageTotalNum, which
     * takes neither.
     */
    void getUnReadConversationMessageNum(@NonNull OldUser currentOldUser,
                                         @Nullable String destId,
                                         @Nullable String uploadId,
                                         BaseDataSource.GetDataSourceCallback<Integer> callback);

    void getUnReadConversationMessageTotalNum(@NonNull OldUser currentOldUser,
                                              BaseDataSource.GetDataSourceCallback<Integer> callback);

    void readConversationMessages(@NonNull OldUser currentOldUser,
                                  @Nullable String destId,
                                  @Nullable String uploadId,
                                  BaseDataSource.SetDataSourceCallback<Boolean> callback);

    /**
     * Uses the same nullable destId and uploadId pair as readConversationMessages; success arrives
     * as a Boolean through onUpdated.
     */
    void removeConversationMessages(@NonNull OldUser currentOldUser,
                                    @Nullable String destId,
                                    @Nullable String uploadId,
                                    BaseDataSource.SetDataSourceCallback<Boolean> callback);

    /**
     * Differs from getUnReadConversationMessageNum only by letter case in its name; this one takes
     * no ids and returns a String-keyed map of Integer counts.
     */
    void getUnreadConversationMessagesNum(@NonNull OldUser currentOldUser,
                                          BaseDataSource.GetDataSourceCallback<Map<String, Integer>> callback);
}
