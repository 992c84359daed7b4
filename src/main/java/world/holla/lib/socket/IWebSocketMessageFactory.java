package world.holla.lib.socket;

import com.google.common.base.Optional;

import java.util.List;

import world.holla.lib.exception.InvalidMessageException;

/**
 * Builds the frames this client sends and parses the frames it receives.
 */
public interface IWebSocketMessageFactory {
    IWebSocketMessage createResponseMessage(long id, int status, String message, List<String> headers, Optional<byte[]> body);

    IWebSocketMessage createRequestMessage(long id, String verb, String path, List<String> headers, Optional<byte[]> body);

    IWebSocketMessage parseMessage(byte[] serialized) throws InvalidMessageException;
}
