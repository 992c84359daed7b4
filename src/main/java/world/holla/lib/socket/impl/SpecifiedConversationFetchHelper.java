/*
 * Fetches a given list of conversations from the server in batches of up to 100 ids, reporting
 * progress after each batch and the full sorted list at the end. fetch resets the state and starts
 * fetchBatch at offset 0. Each batch is POSTed as a JSON id list inside a DATA envelope, and the
 * reply is handled on the supplied executor. onBatchFetched then either retries the same offset,
 * advances to the next one or finishes. Offset, retry count and the accumulated list are shared
 * across these steps, and calling fetch again replaces them.
 */
package world.holla.lib.socket.impl;

import android.util.Log;

import androidx.core.util.Pair;

import com.google.common.util.concurrent.FutureCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import timber.log.Timber;

import world.holla.im.model.protobuf.SubProtocol;
import world.holla.lib.ICancellable;
import world.holla.lib.IProgressDataCallback;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.User;
import world.holla.lib.socket.IMWebSocketResponseBodyFactory;
import world.holla.lib.socket.IWebSocketEntry;
import world.holla.lib.util.JsonUtil;

class SpecifiedConversationFetchHelper implements ICancellable {
    /**
     * Start index into conversationIds of the batch in flight; fetchBatch writes it, and
     * onBatchFetched reads it to retry or advance.
     */
    private int offset = 0;
    /**
     * Number of attempts at the current batch whose reply had the wrong size; reset to 0 once a
     * batch is accepted.
     */
    private int retryCount = 0;
    // cancel should make sure no any more callbacks
    private IProgressDataCallback<List<Conversation>> callback;
    private volatile boolean cancelled = false;
    /**
     * Grows across batches; the same list object is passed to every onProgress call and to
     * onSuccess.
     */
    private ArrayList<Conversation> conversations;
    private User user;
    private List<String> conversationIds;

    private IWebSocketEntry webSocketEntry;
    private IMWebSocketResponseBodyFactory bodyFactory;
    private Executor executor;

    private static class Parameters {
        private List<String> ids;

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }

    public SpecifiedConversationFetchHelper(IWebSocketEntry entry, IMWebSocketResponseBodyFactory factory,
                                            Executor executor) {
        webSocketEntry = entry;
        bodyFactory = factory;
        this.executor = executor;
    }

    private List<Conversation> mergeConversations(List<Conversation> batchFetched) {
        // Only the new batch is sorted before appending, so the accumulated list is ordered within
        // each batch but not across them until the final sort.
        Collections.sort(batchFetched);
        conversations.addAll(batchFetched);
        return conversations;
    }

    private void onBatchFetched(List<Conversation> conversations, int count) {
        if (isCancelled()) return;

        // A reply whose size differs from the number of ids requested is retried at the same
        // offset. retryCount goes to 1 and then 2 for two retries; on the third mismatch (3 is not
        // below 3) the batch is accepted as it is.
        if (conversations.size() != count) {
            if (++retryCount < 3) {
                // retry only if conversations are insufficient
                fetchBatch(offset);
                return;
            } else {
                Log.w("ConversationFetcher", "Conversations not sufficient, but skipped.");
            }
        }

        // 继续下载剩下部分
        retryCount = 0;

        List<Conversation> merged = mergeConversations(conversations);
        // onProgress receives the running total first and this batch's conversations second.
        callback.onProgress(merged, conversations);

        // Advances by the number of ids requested, not received, so missing ids from an accepted
        // short batch are not asked for again. With 250 ids the offsets run 0, 100, 200 and then
        // 250, which ends the loop.
        offset += count;
        if (offset < conversationIds.size()) {
            fetchBatch(offset);
        } else {
            // Sorting the whole list again makes the order hold across batch boundaries.
            Collections.sort(merged);
            callback.onSuccess(merged);
        }
    }

    private void fetchBatch(final int offset) {
        this.offset = offset;
        final List<String> currentConversationIds = this.conversationIds;
        int allCount = currentConversationIds.size();

        Parameters params = new Parameters();
        // At most 100 ids go in one request, and the last batch takes the remainder, e.g. ids 200
        // to 249 of 250. subList is a view of the caller's list, not a copy.
        List<String> ids = currentConversationIds.subList(offset, Math.min(offset + 100,
                allCount));
        int count = ids.size();
        params.setIds(ids);

        SubProtocol.DataMessage dm = SubProtocol.DataMessage.newBuilder()
                .setContent((String) JsonUtil.toJson(params).get())
                .build();
        SubProtocol.Envelope envelope = SubProtocol.Envelope.newBuilder()
                .setType(SubProtocol.Envelope.Type.DATA)
                .setDataMessage(dm)
                .build();
        try {
            webSocketEntry.sendRequest("POST", "/socket/v1/conversations", envelope, null)
                    .addCallback(new FutureCallback<Pair<Integer, SubProtocol.Envelope>>() {
                @Override
                public void onFailure(Throwable t) {
                    // Each callback checks cancellation first, because a reply can arrive after
                    // cancel was called.
                    if (isCancelled()) return;

                    callback.onError(t);
                }

                @Override
                public void onSuccess(Pair<Integer, SubProtocol.Envelope> result) {
                    if (isCancelled()) return;

                    List<Conversation> conversations =
                            ConversationFetchHelper.parseConversations(user, result.second,
                                    bodyFactory,
                                    null);
                    Timber.d("Fetch convo ids=" + ids);
                    // A null result from the parser is turned into a failure, so the fetch ends
                    // through onError instead of going on.
                    if (conversations != null)
                        onBatchFetched(conversations, count);
                    else
                        onFailure(new IllegalStateException("Get null conversations"));
                }
            }, executor);
        } catch (IOException e) {
            // A synchronous IOException from sendRequest is reported through onError like an
            // asynchronous failure, again only if not cancelled.
            if (isCancelled()) return;

            callback.onError(e);
        }
    }

    @Override
    public void cancel() {
        // Only sets the flag: a request already sent still completes, but its callbacks are
        // dropped.
        cancelled = true;
    }

    public void fetch(User user, List<String> conversationIds, IProgressDataCallback<List<Conversation>> callback) {
        // Clears any earlier cancel so the helper can start again, and replaces the accumulated
        // list, user, id list and callback.
        cancelled = false;
        this.callback = callback;
        conversations = new ArrayList<>(conversationIds.size());
        this.user = user;
        this.conversationIds = conversationIds;
        fetchBatch(0);
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
