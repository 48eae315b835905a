package com.google.android.gms.tasks;

/**
 * Minified helper: told when a task finishes, successfully or not.
 */
public interface d<T> {
    void onComplete(h<T> task);
}
