package kotlinx.serialization.internal;

/** Minified helper: an enum's serializer, holding its constants in declaration order. */
public final class x {
    public final Object b;

    public x(Enum<?>[] values) {
        this.b = values;
    }
}
