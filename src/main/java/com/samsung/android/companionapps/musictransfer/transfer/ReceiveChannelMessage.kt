/*
 * Reads a whole input stream into memory and hands the text to a suspended caller through a
 * cancellable continuation. It copies bytes into a ByteArrayOutputStream in 1024-byte chunks until
 * read returns -1, then decodes them as UTF-8 and resumes with the string. A TimeoutException or
 * IOException resumes with null instead. Each path resumes the continuation once, and use closes
 * the buffer on every path.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.util.Log
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import kotlinx.coroutines.CancellableContinuation
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume

internal fun MessageManager.receiveChannelMessage(inputStream: InputStream, continuation: CancellableContinuation<String?>){
    ByteArrayOutputStream().use { buffer ->
        try {
            val forceLog = logger.forceLog
            // Logs only when DEV is set, the logger level is 3 or lower, or forceLog is on. The
            // same gate guards every log call in this function.
            if (DEV || logger.logLevel <= 3 || forceLog) {
                Log.i(
                    logger.tagInfo,
                    logger.preLog + "receiveChannelMessage: wait message data for Timeout: 10000".toPrivacy().prependIndent(0)
                )
            }
            val bytes: ByteArray = ByteArray(1024)
            var numBytes = 0
            try {
                // read may return fewer than 1024 bytes, and also stores that count in numBytes so
                // only those bytes are written. -1 ends the loop, and a read of 0 writes nothing
                // and loops again.
                while (inputStream.read(bytes, 0, 1024).also { tmpInt -> numBytes = tmpInt } != -1) {
                    buffer.write(bytes, 0, numBytes)
                    buffer.flush()
                }

            } catch (e: TimeoutException) {
                val timeoutForceLog = logger.forceLog
                if (DEV || logger.logLevel <= 3 || timeoutForceLog) {
                    Log.i(
                        logger.tagInfo,
                        logger.preLog + "receiveChannelMessage: TimeoutException: ${e.message}".toPrivacy().prependIndent(0)
                    )
                }
                // On a timeout, any bytes already buffered are dropped. return@use skips the
                // decode step so the continuation is not resumed a second time.
                continuation.resume(null)
                return@use
            }
            // The buffer is decoded only once, as a whole, so a multibyte UTF-8 character split
            // across two reads still decodes correctly.
            val message = buffer.toByteArray().toString(Charsets.UTF_8)
            continuation.resume(message)
        } catch (e: IOException) {
            val errorForceLog = logger.forceLog
            if (DEV || logger.logLevel <= 3 || errorForceLog) {
                Log.i(
                    logger.tagInfo,
                    logger.preLog + "receiveChannelMessage: IOException: ${e.message}".toPrivacy().prependIndent(0)
                )
            }
            // Other read failures also give null, so a null result does not tell a timeout apart
            // from an I/O error.
            continuation.resume(null)
        }
    }
}
