package kotlin.reflect.jvm.internal.impl.name;

/**
 * Minified helper: a fully qualified name such as "kotlin.collections" (a holds its text).
 */
public final class c {
    public final d a;

    public c(String fqName) {
        this.a = new d(fqName);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c && ((c) other).a.a.equals(a.a);
    }

    @Override
    public int hashCode() {
        return a.a.hashCode();
    }

    @Override
    public String toString() {
        return a.a;
    }
}
