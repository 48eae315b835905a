package com.google.firebase.encoders;

import java.io.IOException;

/**
 * Minified helper: the encoder of one class of objects, writing an object's fields to the
 * encoding context it is given.
 */
public interface c<T> {
    void a(T value, Object context) throws IOException;
}
