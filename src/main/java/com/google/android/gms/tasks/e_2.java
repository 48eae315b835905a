package com.google.android.gms.tasks;

/**
 * Minified helper: told when a task fails, with its exception; it is the task's
 * OnFailureListener.
 */
public interface e_2 extends OnFailureListener {
    @Override
    void onFailure(Exception exception);
}
