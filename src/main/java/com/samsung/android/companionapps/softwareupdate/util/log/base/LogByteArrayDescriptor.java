/*
 * Holds log output in memory as a resizable byte buffer. Shifting discards everything written so
 * far, and size counts the bytes written since the last shift.
 */
package com.samsung.android.companionapps.softwareupdate.util.log.base;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class LogByteArrayDescriptor extends LogDescriptor.Stream {
    private ByteArrayOutputStream stream = new ByteArrayOutputStream();

    @Override
    public OutputStream getOutputStream() {
        return this.stream;
    }

    @Override
    public void shift() {
        // Resets the buffer and drops all content rather than keeping the newest part, so size
        // returns 0 afterwards.
        this.stream.reset();
    }

    @Override
    public long size() {
        return this.stream.size();
    }

    /**
     * ByteArrayOutputStream returns a copy, so changing the returned array does not affect the
     * buffer.
     */
    public byte[] toByteArray() {
        return this.stream.toByteArray();
    }
}
