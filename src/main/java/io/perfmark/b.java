package io.perfmark;

/**
 * Minified helper: the tracing marks around a call's callbacks (b starts a task's mark, a links
 * it to the caller's). Tracing is not recorded in this app, so both do nothing.
 */
public final class b {
    private b() {
    }

    public static void b() {
    }

    public static void a() {
    }
}
