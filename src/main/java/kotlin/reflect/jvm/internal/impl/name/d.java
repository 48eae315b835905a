package kotlin.reflect.jvm.internal.impl.name;

/**
 * Minified helper: a dotted name as written (a); the root is the empty name (c).
 */
public final class d {
    public final String a;

    public d(String fqName) {
        this.a = fqName;
    }

    public boolean c() {
        return a.isEmpty();
    }

    @Override
    public String toString() {
        return a;
    }
}
