package com.google.android.gms.tasks;

/**
 * Minified helper: told when a task fails, with its exception.
 */
public interface e_2 {
    void onFailure(Exception exception);
}
