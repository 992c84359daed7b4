package world.holla.lib.exception;

public class UnloginException extends Exception {

    public UnloginException(String message) {
        super(message);
    }

    public UnloginException(String message, Throwable cause) {
        super(message, cause);
    }
}
