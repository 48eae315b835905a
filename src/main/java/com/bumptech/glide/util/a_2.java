/*
 * Reads a ByteBuffer's bytes, from its position to its limit, as an InputStream. Each read, skip
 * and reset moves the buffer's own position, so the stream and any other holder of the buffer
 * share one cursor; mark saves that position for reset to return to.
 */
package com.bumptech.glide.util;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Minified helper: a byte buffer read as a stream, from its position to its limit.
 */
public final class a_2 extends InputStream {
    private final ByteBuffer buffer;
    private int mark = -1;

    public a_2(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int available() {
        return buffer.remaining();
    }

    @Override
    public int read() {
        // Masking with 0xff gives 0 to 255, so a stored byte 0xFF reads as 255, not as the
        // end-of-stream -1.
        return buffer.hasRemaining() ? buffer.get() & 0xff : -1;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        // Near the end this reads fewer bytes than asked: 3 left and length 8 gives 3.
        int count = Math.min(length, buffer.remaining());
        buffer.get(bytes, offset, count);
        return count;
    }

    @Override
    public long skip(long count) {
        long skipped = Math.min(count, buffer.remaining());
        buffer.position((int) (buffer.position() + skipped));
        return skipped;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readLimit) {
        // readLimit is ignored; the mark stays valid however far the stream reads.
        mark = buffer.position();
    }

    @Override
    public synchronized void reset() {
        if (mark == -1) {
            throw new IllegalStateException("no mark set");
        }
        buffer.position(mark);
    }
}
