package com.samsung.android.app.watchmanager.plugin.libinterface.knox;

/**
 * An empty interface with no methods, usable only as a type tag.
 */
public interface KnoxMarker {
}
