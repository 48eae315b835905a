package com.google.android.gms.tasks;

/**
 * Minified helper: told when a task is cancelled (e()); it is the task's OnCanceledListener.
 */
public interface c extends OnCanceledListener {
    void e();

    @Override
    default void onCanceled() {
        e();
    }
}
