package world.holla.lib.socket;

import androidx.core.util.Pair;

import com.google.common.util.concurrent.FluentFuture;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import world.holla.im.model.protobuf.SubProtocol;
import world.holla.lib.IInvalidAccessTokenCallback;
import world.holla.lib.model.User;

public interface IWebSocketEntry {
    /**
     * Listeners receive the user the event concerns along with each event.
     */
    interface StatusListener {

        void onStatusChanged(User user, int code, String cause, boolean remote);
        void onUserChanged(User user);
        void onPing(User user, long latency);
        void onFailure(User user, Exception ex);
    }

    void addStatusListener(StatusListener listener);

    /**
     * Login the supplied user.
     */
     void login(User user);

     boolean isLoggedIn();

     void close();

     /**
      * Blocks up to the given number of seconds. It throws TimeoutException if no connection is
      * made by then.
      */
     void waitForConnection(long seconds) throws IOException, TimeoutException, AssertionError;

     void setInvalidAccessTokenCallback(IInvalidAccessTokenCallback callback);

     /**
     * Send a request to the server.
     *
     * @return         the request result.
     */
     FluentFuture<Pair<Integer, SubProtocol.Envelope>> sendRequest(String base64UserId, String endpoint, SubProtocol.Envelope body, Map<String, String> headers) throws IOException;

    /**
     * Get the websocket's connection status.
     * @return The connection status.
     */
    boolean isOpen();

    /**
     * Reset the connection.
     */
    void reset();

    /**
     * Whether the server closed the connection because the account connected elsewhere; nothing
     * connects again until reset.
     */
    boolean isKickedOut();

    /**
     * Waits up to millis for the next message from the server and handles it.
     *
     * @throws TimeoutException when none came in that time
     */
    void waitForMessage(long millis) throws TimeoutException;
}
