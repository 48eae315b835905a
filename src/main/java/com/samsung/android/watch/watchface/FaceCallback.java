/*
 * Declares an interface with no members, so implementers take on no methods.
 */
package com.samsung.android.watch.watchface;

public interface FaceCallback {
}
