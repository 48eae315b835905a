package kotlin.reflect.jvm.internal.impl.name;

/**
 * Minified helper: a class id — its package (a) and its name relative to the package (b, with
 * nested classes joined by dots, "Outer.Inner").
 */
public final class b {
    public final c a;
    public final c b;

    public b(c packageFqName, g_2 topLevelName) {
        this.a = packageFqName;
        this.b = new c(topLevelName.b());
    }

    @Override
    public String toString() {
        return a.a.c() ? b.toString() : a + "/" + b;
    }
}
