package unnamed;

/**
 * Builds a message around one value: the first text, then the value, then the other texts in
 * order, e.g. concat(5, "messageId is ") gives "messageId is 5" and
 * concat(3, "icon [", "] name[", "x", "]") gives "icon [3] name[x]".
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(Object value, Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts.length > 0) {
            builder.append(parts[0]);
        }
        builder.append(value);
        for (int i = 1; i < parts.length; i++) {
            builder.append(parts[i]);
        }
        return builder.toString();
    }
}
