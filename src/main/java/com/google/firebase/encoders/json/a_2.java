package com.google.firebase.encoders.json;

/**
 * Minified helper: the encoder used for objects whose class has none of its own.
 */
public final class a_2 {
}
