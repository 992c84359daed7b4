package world.holla.lib;

/**
 * IMMessager re-posts each body to every registered callback on the callback thread.
 */
public interface ICommandReceivedCallback {

    /**
     * Command received
     *
     * @param body command body
     */
    void onCommandReceived(String body);
}
