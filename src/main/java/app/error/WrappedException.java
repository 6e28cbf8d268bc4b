package app.error;

import app.base.meta.TypeMarker;

/**
 * Exception that carries an optional original exception.
 */
@TypeMarker
public class WrappedException extends Exception {
    /** cause */
    private final Exception cause;

    /** serialVersionUID */
    private static final long serialVersionUID = -8157193447924764523L;

    /**
     * Default ctor.
     * @param message the message
     */
    public WrappedException(final String message) {
        // Null marks that no original exception was given; getOriginalException returns it
        // unchanged.
        super(message);
        cause = null;
    }

    /**
     * Default ctor with original exception.
     * @param message the message
     * @param cause original exception
     */
    public WrappedException(final String message, final Exception cause) {
        // The cause is kept only in this field, not passed to Exception, so getCause() and printed
        // stack traces do not show it.
        super(message);
        this.cause = cause;
    }

    /**
     * Get the original exception.
     * @return original exception, or null if none was given
     */
    public Exception getOriginalException() {
        return cause;
    }
}
