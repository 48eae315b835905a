package com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.util;

import java.util.Arrays;

/** Appends byte arrays into a buffer of a size fixed up front; getResult gives what was written. */
public class ByteArrayWriter {
    private final byte[] buffer;
    private int position;

    public ByteArrayWriter(int size) {
        buffer = new byte[size];
    }

    /** Throws IndexOutOfBoundsException when the data does not fit in what is left. */
    public void write(byte[] data) {
        System.arraycopy(data, 0, buffer, position, data.length);
        position += data.length;
    }

    public byte[] getResult() {
        return position == buffer.length ? buffer : Arrays.copyOf(buffer, position);
    }
}
