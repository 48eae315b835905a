package com.google.android.gms.common.api;

/** Minified helper: a result that a pending call hands to its converter. */
public interface p {
}
