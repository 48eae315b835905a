/*
 * Wraps a connected socket in buffered data streams so callers can send big-endian ints and longs,
 * modified-UTF-8 strings and raw file bytes, and read ints back. Writes collect in the output
 * buffer until flush() or close() is called, so a request must be flushed before reading its
 * reply.
 */
package com.samsung.android.companionapps.messagebnr.communication.wifi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;

public class WifiSocketStream implements Closeable {

    private final Socket mSocket;

    private BufferedInputStream mBufferInputStream;
    private DataInputStream mDataInputStream;

    private final BufferedOutputStream mBufferOutputStream;
    private final DataOutputStream mDataOutputStream;

    public WifiSocketStream(Socket socket) throws IOException {
        mSocket = socket;

        mBufferInputStream = new BufferedInputStream(mSocket.getInputStream());
        mDataInputStream = new DataInputStream(mBufferInputStream);

        mBufferOutputStream = new BufferedOutputStream(mSocket.getOutputStream());
        mDataOutputStream = new DataOutputStream(mBufferOutputStream);
    }

    @Override
    public void close() throws IOException {
        // Closing a socket's input or output stream closes the socket itself, so the socket is
        // gone once the first wrapper here is closed.
        mDataInputStream.close();
        mBufferInputStream.close();
        mDataOutputStream.close();
        mBufferOutputStream.close();
    }

    public void flush() throws IOException {
        mDataOutputStream.flush();
    }

    public int readInt() throws IOException {
        return mDataInputStream.readInt();
    }

    public void write(int b) throws IOException {
        // This writes to the buffer beneath mDataOutputStream. Both paths feed the same buffer, so
        // bytes keep their call order, and flush() on the outer stream also pushes them out.
        mBufferOutputStream.write(b);
    }

    /**
     * Copies the file one byte at a time with no length prefix of its own, so the caller must send
     * the length first. The try-with-resources closes the file even when a socket write fails.
     */
    public void writeFile(File file) throws IOException {
        try (FileInputStream fileInputStream = new FileInputStream(file);
             BufferedInputStream bufferedFileInputStream = new BufferedInputStream(fileInputStream)) {

            int data = 0;
            while ((data = bufferedFileInputStream.read()) != -1) {
                write(data);
            }
        }
    }

    public void writeInt(int v) throws IOException {
        // Writes four bytes, high byte first. A value of 1 goes out as 00 00 00 01.
        mDataOutputStream.writeInt(v);
    }

    public void writeLong(long v) throws IOException {
        mDataOutputStream.writeLong(v);
    }

    public void writeUTF(String str) throws IOException {
        // Writes a two-byte length followed by modified UTF-8. A string whose encoding exceeds
        // 65535 bytes throws UTFDataFormatException before anything is written.
        mDataOutputStream.writeUTF(str);
    }

}
