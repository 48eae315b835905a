package com.fasterxml.jackson.databind.util;

/**
 * Minified helper. Made with kind 7 it is the reminders' query result: d the timed events, b the
 * all-day events and c_3 the count the provider reports.
 */
public final class b {
    public final Object d;
    public final Object b;
    public final int c_3;
    public final int kind;

    public b(Object d, Object b, int c_3, int kind) {
        this.d = d;
        this.b = b;
        this.c_3 = c_3;
        this.kind = kind;
    }
}
