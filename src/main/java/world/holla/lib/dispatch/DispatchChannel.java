package world.holla.lib.dispatch;

/**
 * Receiver of what a DispatchManager dispatches under the key it subscribed with (or under every
 * key, for "*"). All three calls run on the dispatch executor.
 */
public interface DispatchChannel<M> {
    void onSubscribed();

    void onUnsubscribed();

    /**
     * @param key     the key the message was dispatched under (a User, or a local conversation id)
     * @param message the dispatched message
     */
    void onDispatchMessage(Object key, M message);
}
