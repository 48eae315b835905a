package unnamed;

/**
 * Log helper: ends a message started in a builder with a value and writes it under tag.
 */
public final class LogOutline {
    private LogOutline() {
    }

    /** Appends value to message and logs the result at info level. */
    public static void appendAndLog(String tag, StringBuilder message, boolean value) {
        StringFormatter.appendAndLog(tag, message, value);
    }
}
