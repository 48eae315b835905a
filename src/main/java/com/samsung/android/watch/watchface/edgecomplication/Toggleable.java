/*
 * Lets a caller ask whether an item is currently enabled.
 */
package com.samsung.android.watch.watchface.edgecomplication;

public interface Toggleable {

    boolean isEnabled();
}
