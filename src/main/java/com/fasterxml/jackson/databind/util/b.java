package com.fasterxml.jackson.databind.util;

import android.util.Log;

/**
 * Minified helper. Made with kind 7 it is the reminders' query result: d the timed events, b the
 * all-day events and c_3 the count the provider reports.
 * Made with a level, a tag and a method name it builds one log line of the messaging code:
 * k, l, m and n add "name=value" pairs, i writes the line and j writes it with a failure.
 */
public final class b {
    public final Object d;
    public final Object b;
    public final int c_3;
    public final int kind;

    private final int level;
    private final String tag;
    private final StringBuilder line;

    public b(Object d, Object b, int c_3, int kind) {
        this.d = d;
        this.b = b;
        this.c_3 = c_3;
        this.kind = kind;
        this.level = 0;
        this.tag = null;
        this.line = null;
    }

    public b(int level, String tag, String method) {
        this.d = null;
        this.b = null;
        this.c_3 = 0;
        this.kind = 0;
        this.level = level;
        this.tag = tag;
        this.line = new StringBuilder(method);
    }

    public void k(int value, String name) {
        add(name, value);
    }

    public void l(long value, String name) {
        add(name, value);
    }

    public void m(String name, Object value) {
        add(name, value);
    }

    public void n(String name, String value) {
        add(name, value);
    }

    /** Writes the line at its level; levels outside Android's priorities (the failure logs use 1) write as errors. */
    public void i() {
        Log.println(priority(), tag, line.toString());
    }

    /** Writes the line with the failure's stack trace. */
    public void j(Throwable error) {
        Log.println(priority(), tag, line + "\n" + Log.getStackTraceString(error));
    }

    private void add(String name, Object value) {
        line.append(' ').append(name).append('=').append(value);
    }

    private int priority() {
        return level >= Log.VERBOSE && level <= Log.ASSERT ? level : Log.ERROR;
    }
}
