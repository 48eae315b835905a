package com.google.firebase.encoders.proto;

import com.google.firebase.encoders.json.a_2;

import java.io.OutputStream;
import java.util.Map;

/**
 * Minified helper: the context an object is encoded in: the stream written to, the encoders of
 * objects and of plain values by class, and the fallback encoder.
 */
public final class f_2 {
    public final OutputStream a;
    public final Map<Class<?>, Object> b;
    public final Map<Class<?>, Object> c;
    public final a_2 d;

    public f_2(OutputStream output, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders, a_2 fallback) {
        this.a = output;
        this.b = objectEncoders;
        this.c = valueEncoders;
        this.d = fallback;
    }
}
