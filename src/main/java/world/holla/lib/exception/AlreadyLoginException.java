package world.holla.lib.exception;

public class AlreadyLoginException extends Exception {

    public AlreadyLoginException(String message) {
        super(message);
    }

    public AlreadyLoginException(String message, Throwable cause) {
        super(message, cause);
    }
}
