package com.google.android.material.shape;

/** Minified helper: looks a saved weather location up by its key; null when there is none. */
public interface n_2 {
    Object a(String key);
}
