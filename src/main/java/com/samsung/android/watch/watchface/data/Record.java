package com.samsung.android.watch.watchface.data;

/**
 * A value read from a model's cursor and handed to the stores that keep it.
 */
public interface Record {
}
