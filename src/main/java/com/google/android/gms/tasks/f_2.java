package com.google.android.gms.tasks;

/**
 * Minified helper: told a task's result when it succeeds; it is the task's OnSuccessListener.
 */
public interface f_2<TResult> extends OnSuccessListener<TResult> {
}
