/*
 * Each of the three constructors stores the given code in a final field and passes any message or
 * cause to RuntimeException, so getCode returns exactly the value the thrower chose.
 */
package platform.error;

/**
 * Unchecked exception that carries an int error code.
 */
public class CodedException extends RuntimeException {
    private final int code;

    public CodedException(final int code) {
        this.code = code;
    }

    public CodedException(final int code, final String message) {
        super(message);
        this.code = code;
    }

    public CodedException(final int code, final Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
