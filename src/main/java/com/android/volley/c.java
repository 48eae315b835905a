package com.android.volley;

/**
 * Minified helper: Volley's retry policy with a timeout and a retry count; also the choice between
 * a module's local version (a) and remote version (b), with c: 0 none, -1 local, 1 remote.
 */
public class c extends DefaultRetryPolicy {
    public int a;
    public int b;
    public int c;

    public c() {
    }

    public c(int timeoutMs, int maxRetries) {
        super(timeoutMs, maxRetries, DEFAULT_BACKOFF_MULT);
    }
}
