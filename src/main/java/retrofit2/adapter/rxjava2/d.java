package retrofit2.adapter.rxjava2;

/**
 * Minified helper: the preference source that the analytics SDK's reference-counted handle is
 * built with; the handle does not read it.
 */
public final class d {
}
