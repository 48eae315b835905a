package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Minified helper: a declaration's visibility, as a copy builder (r) takes it.
 */
public final class m_2 {
}
