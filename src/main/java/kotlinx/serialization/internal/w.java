package kotlinx.serialization.internal;

/** Minified helper: the descriptor of an enum, one element per constant (see b0). */
public final class w extends b0 {
    public w(String serialName, int elementsCount) {
        super(serialName, elementsCount);
    }
}
