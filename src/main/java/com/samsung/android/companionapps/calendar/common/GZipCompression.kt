/*
 * Converts text to and from GZIP-compressed UTF-8 bytes, and checks whether a byte array starts
 * with the GZIP header. Callers can use isCompressed to choose between decompress and treating the
 * bytes as plain text.
 */
package com.samsung.android.companionapps.calendar.common

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object GZipCompression {

    @Throws(IOException::class)
    fun compress(text: String): ByteArray {
        // text.length is only an initial capacity hint, and the buffer grows as needed.
        ByteArrayOutputStream(text.length).use { outputStream ->
            GZIPOutputStream(outputStream).use { gzip ->
                gzip.write(text.toByteArray(StandardCharsets.UTF_8))
            }
            // This runs after the inner use block has closed the GZIP stream, which writes the
            // trailer. Reading the bytes earlier would return truncated data.
            return outputStream.toByteArray()
        }
    }

    @Throws(IOException::class)
    fun decompress(compressed: ByteArray): String {
        // Input that is not valid GZIP throws an IOException, either here or while reading.
        GZIPInputStream(ByteArrayInputStream(compressed)).use { gis ->
            BufferedReader(InputStreamReader(gis, StandardCharsets.UTF_8)).use { bf ->
                return bf.readText()
            }
        }
    }

    // Checks for the two-byte GZIP magic header
    fun isCompressed(compressed: ByteArray): Boolean {
        // The magic value is stored low byte first, so byte 0 is compared with its low byte and
        // byte 1 with its high byte. Arrays shorter than two bytes return false.
        return compressed.size >= 2 && compressed[0] == GZIPInputStream.GZIP_MAGIC.toByte() && compressed[1] == (GZIPInputStream.GZIP_MAGIC shr 8).toByte()
    }
}
