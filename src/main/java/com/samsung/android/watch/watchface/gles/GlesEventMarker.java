/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package com.samsung.android.watch.watchface.gles;

public interface GlesEventMarker {
}
