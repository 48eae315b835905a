package com.samsung.android.watch.watchface.util;

/**
 * Declares no members and only tags the types that implement it.
 */
public interface Marker {}
