package kotlinx.serialization.descriptors;

/** Minified helper: the serial kinds the code names under this name. */
public final class i {
    private i() {
    }

    /** The kind of enum descriptors. */
    public static final SerialKind e = SerialKind.ENUM.INSTANCE;
}
