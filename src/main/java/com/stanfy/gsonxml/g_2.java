package com.stanfy.gsonxml;

/**
 * Minified helper: the object e_2.create makes, a fresh one each time.
 */
public final class g_2 {
    public g_2() {
    }
}
