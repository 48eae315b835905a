package kotlin.reflect.jvm.internal.impl.name;

/**
 * Minified helper: a simple name (an identifier) of a class, member or argument; b gives its text.
 */
public final class g_2 {
    private final String name;

    private g_2(String name) {
        this.name = name;
    }

    /** The name of an identifier such as "version". */
    public static g_2 e(String identifier) {
        return new g_2(identifier);
    }

    public String b() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && ((g_2) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
