package com.google.gson.internal;

/**
 * Minified helper: the content address that the analytics SDK's reference-counted handle is built
 * with; the handle does not read it.
 */
public final class b {
}
