/*
 * Carries the IM connection. Binary frames are parsed by the message factory and routed to the
 * connection listener as requests or responses; open, error and close events are forwarded to it
 * as well. A client-initiated close() reports close code 2001 itself, then suppresses the
 * library's own onClose, so the listener hears of that close once. Text frames are only logged.
 */
package world.holla.lib.socket;

import androidx.annotation.NonNull;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.security.Security;
import java.util.concurrent.atomic.AtomicBoolean;

import org.conscrypt.Conscrypt;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import timber.log.Timber;

import world.holla.lib.exception.InvalidMessageException;
import world.holla.lib.util.StringUtil;

public class IMWebSocketClient extends WebSocketClient {
    /**
     * Set only by close() and never cleared, so after it every later onClose is swallowed, remote
     * ones included.
     */
    private AtomicBoolean closedByClient = new AtomicBoolean(false);
    private final IWebSocketMessageFactory messageFactory;
    private final IWebSocketConnectionListener connectionListener;

    static {
        // Makes Conscrypt the first security provider for TLS, once per class load.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
    }

    public IMWebSocketClient(@NonNull String url, @NonNull String accessToken, @NonNull IWebSocketMessageFactory messageFactory, @NonNull IWebSocketConnectionListener connectionListener) throws URISyntaxException {
        // Trailing slashes are trimmed so the query string attaches directly to the path.
        super(new URI(StringUtil.trimTrailing(url, '/') + "?accessToken="+accessToken+"&platform=android&version=1.3.1&sdkVersion=1.3.1"));
        this.messageFactory = messageFactory;
        this.connectionListener = connectionListener;
        // Connection-lost checking uses a 15-second interval.
        setConnectionLostTimeout(15);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (closedByClient.get()) {
            Timber.d("No need to notify close");
            return;
        }
        connectionListener.onClose(code, reason, remote);
    }

    @Override
    public void onError(Exception ex) {
        connectionListener.onError(ex);
    }

    @Override
    public void onMessage(String message) {
        Timber.d("onMessage(%s)", message);
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        try {
            // Parse failures throw InvalidMessageException, which is logged and the frame dropped.
            IWebSocketMessage webSocketMessage = messageFactory.parseMessage(bytes.array());
            switch (webSocketMessage.getType()) {
                case REQUEST_MESSAGE: {
                    connectionListener.onRequest(webSocketMessage.getRequest());
                    break;
                }
                case RESPONSE_MESSAGE: {
                    connectionListener.onResponse(webSocketMessage.getResponse());
                    break;
                }
                default:
                    Timber.e("Wrong message type.");
                    break;
            }
        } catch (InvalidMessageException e) {
            Timber.d(e, "Failed to parse message");
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        connectionListener.onOpen(handshakedata);
    }

    @Override
    public void close() {
        closedByClient.set(true);
        // Reported before super.close() because the onClose that follows is suppressed.
        connectionListener.onClose(2001, "Requested to close by client", false);
        super.close();
    }
}
