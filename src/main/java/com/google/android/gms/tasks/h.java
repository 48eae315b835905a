package com.google.android.gms.tasks;

/**
 * Minified helper: a finished task as its completion listener receives it.
 */
public interface h<T> {
}
