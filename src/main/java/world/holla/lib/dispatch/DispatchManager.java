/*
 * Fans messages of type M out to subscribed channels on a shared executor. Channels are grouped in
 * concurrent sets keyed by a user or other key object, and the key "*" holds channels that receive
 * every message. dispatchWithCallback posts one task per channel, first for the "*" set and then
 * for the set of the given key. The subscribe, dispatch and clear methods are synchronized against
 * each other, but delivery and the subscribe and unsubscribe notices run later on the executor.
 */
package world.holla.lib.dispatch;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import timber.log.Timber;

import world.holla.lib.IDataCallback;
import world.holla.lib.util.ThreadUtil;

public class DispatchManager<M> {
    private final static Executor executor = ThreadUtil.getExecutor();
    /**
     * ConcurrentHashMap rejects null keys, so the key passed to dispatch or subscribe must not be
     * null.
     */
    private final Map<Object, Set<DispatchChannel<M>>> channelsByName = new ConcurrentHashMap<>();

    private void dispatchToChannel(Object currentUser,
            final DispatchChannel<M> channel,
            final M message,
            WeakReference<IDataCallback<Void>> callbackRef) {
        // The copy is taken on the calling thread before the task is queued. Later changes by the
        // sender or by another channel, such as MessageDispatchChannel sorting its list, therefore
        // do not reach this channel.
        if (message instanceof List) {
            // hand the channel its own copy of the list
            final List<?> messageList = Lists.newArrayList((List) message);
            executor.execute(() -> {
                channel.onDispatchMessage(currentUser, (M) messageList);
                // The callback is held weakly and fires once per channel, after that channel
                // returns. A message that reaches two channels calls onSuccess twice, and none is
                // called if the callback has been garbage-collected.
                if (callbackRef != null) {
                    IDataCallback<Void> callback = callbackRef.get();
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            });
        } else {
            executor.execute(() -> {
                channel.onDispatchMessage(currentUser, message);
                if (callbackRef != null) {
                    IDataCallback<Void> callback = callbackRef.get();
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            });
        }
    }

    private void notifySubscribed(DispatchChannel<M> channel) {
        executor.execute(channel::onSubscribed);
    }

    private void notifyUnsubscribed(DispatchChannel<M> channel) {
        executor.execute(channel::onUnsubscribed);
    }

    public synchronized void clearAllSubscriptions() {
        Timber.d("[START] clearAllSubscriptions");
        // Each channel is told asynchronously, so a channel subscribed under two keys gets
        // onUnsubscribed twice.
        for (Map.Entry<Object, Set<DispatchChannel<M>>> e : channelsByName.entrySet()) {
            Object currentUser = e.getKey();
            Set<DispatchChannel<M>> subscribers = e.getValue();
            if (subscribers != null) {
                DispatchChannel<M> channel;
                Iterator<DispatchChannel<M>> itor = subscribers.iterator();
                while (itor.hasNext()) {
                    channel = itor.next();
                    notifyUnsubscribed(channel);
                    itor.remove();
                }
            }
        }
        channelsByName.clear();
        Timber.d("[END] clearAllSubscriptions");
    }

    public void dispatch(Object currentUser, M message) {
        dispatchWithCallback(currentUser, message, null);
    }

    public synchronized void dispatchWithCallback(Object currentUser, final M message,
            WeakReference<IDataCallback<Void>> callbackRef) {
        Timber.d("[START] dispatchMessage name: %s, %s", currentUser, message);
        // channels subscribed under "*" receive every message
        Set<DispatchChannel<M>> channels = channelsByName.get("*");
        if (channels != null) {
            for (DispatchChannel<M> channel : channels) {
                dispatchToChannel(currentUser, channel, message, callbackRef);
            }
        } else {
            Timber.w("No DispatchChannel for special channel");
        }

        // A channel that sits in both the "*" set and this key's set receives the message twice.
        channels = channelsByName.get(currentUser);
        if (channels != null) {
            for (DispatchChannel<M> channel : channels) {
                dispatchToChannel(currentUser, channel, message, callbackRef);
            }
        } else {
            Timber.w("No DispatchChannel for channelName:%s", currentUser);
        }
        Timber.d("[END] dispatchMessage name: %s, %s", currentUser, message);
    }

    public synchronized void subscribe(Object currentUser, DispatchChannel<M> channel) {
        Timber.d("[START] subscribe channel %s %s", currentUser, channel);
        // The set is created on first use. Adding a channel that is already present leaves the set
        // unchanged, but onSubscribed is still posted again.
        Set<DispatchChannel<M>> subscribers = channelsByName.get(currentUser);
        if (subscribers == null) {
            subscribers = Sets.newConcurrentHashSet();
            channelsByName.put(currentUser, subscribers);
        }
        subscribers.add(channel);
        notifySubscribed(channel);
        Timber.d("[END] subscribe channel %s %s", currentUser, channel);
    }

    public synchronized void subscribeAll(DispatchChannel<M> channel) {
        Timber.d("[START] subscribe all channels %s", channel);
        Set<DispatchChannel<M>> subscribers = channelsByName.get("*");
        if (subscribers == null) {
            subscribers = Sets.newConcurrentHashSet();
            channelsByName.put("*", subscribers);
        }
        subscribers.add(channel);
        notifySubscribed(channel);
        Timber.d("[END] subscribe all channels %s", channel);
    }
}
