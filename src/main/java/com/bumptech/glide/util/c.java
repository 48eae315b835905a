package com.bumptech.glide.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Minified helper: byte buffer helpers; c rewinds a buffer to its start for another read.
 */
public final class c {
    private c() {
    }

    public static ByteBuffer c(ByteBuffer buffer) {
        if (buffer != null) {
            ((Buffer) buffer).position(0);
        }
        return buffer;
    }
}
