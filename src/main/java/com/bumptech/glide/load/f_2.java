package com.bumptech.glide.load;

import java.security.MessageDigest;

/**
 * Minified helper: adds an option's value to a cache key's digest (the option's name bytes are
 * given with it).
 */
public interface f_2 {
    void f(byte[] keyBytes, Object value, MessageDigest digest);
}
