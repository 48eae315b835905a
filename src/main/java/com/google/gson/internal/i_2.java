package com.google.gson.internal;

/** Minified helper: makes a new instance. */
public interface i_2 {
    Object s();
}
