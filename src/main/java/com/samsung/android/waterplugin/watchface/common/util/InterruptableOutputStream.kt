package com.samsung.android.waterplugin.watchface.common.util

import java.io.InterruptedIOException
import java.io.OutputStream

/**
 * Hands every write on to the stream it wraps; a write on an interrupted thread fails with
 * InterruptedIOException, so a cancelled save stops instead of finishing the file.
 */
class InterruptableOutputStream(private val out: OutputStream) : OutputStream() {

    override fun write(b: Int) {
        checkInterrupted()
        out.write(b)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        checkInterrupted()
        out.write(b, off, len)
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    private fun checkInterrupted() {
        if (Thread.currentThread().isInterrupted) {
            throw InterruptedIOException("write interrupted")
        }
    }
}
