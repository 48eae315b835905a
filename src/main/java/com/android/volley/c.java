package com.android.volley;

/**
 * Minified helper: the choice between a module's local version (a) and remote version (b), with
 * c: 0 none, -1 local, 1 remote.
 */
public class c {
    public int a;
    public int b;
    public int c;

    public c() {
    }
}
