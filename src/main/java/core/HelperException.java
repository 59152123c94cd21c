package core;

public class HelperException extends Exception {
    public HelperException(String message, Throwable cause) {
        super(message, cause);
    }
}
