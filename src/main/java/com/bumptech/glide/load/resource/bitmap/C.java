/*
 * Serves a video held in a ByteBuffer as a MediaDataSource; each read works on a duplicate, so the
 * shared buffer's position never moves.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/**
 * Minified helper: a video's bytes in a ByteBuffer as a MediaDataSource.
 */
public final class C extends MediaDataSource {
    private final ByteBuffer buffer;

    public C(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] bytes, int offset, int size) {
        // A position at or past the limit returns -1, meaning end of data.
        if (position >= buffer.limit()) {
            return -1;
        }
        ByteBuffer source = buffer.duplicate();
        source.position((int) position);
        // A read past the end is cut short: with limit 100, position 90 and size 20, 10 bytes are
        // copied.
        int count = Math.min(size, source.remaining());
        source.get(bytes, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
