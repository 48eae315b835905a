/*
 * Re-encodes an animated GIF into a square GIF clipped to a circle, dropping frames when the
 * source plays faster than 24 frames per second. optimizeGifFile decodes the bytes with
 * QuramAGIFDecoder and picks the crop square. It sizes the output with calculateEncodeFrame, then
 * passes each kept frame through a rectangular crop and getCircularCroppedBitmap into the encoder
 * built by createQuramAgifEncoder. The encoder and the decoder are finished in a finally block, so
 * the output file is closed even when decoding throws.
 */
package com.samsung.android.plugin.sharedlib.watchface

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.util.Log
import com.quramsoft.agifDecoder.QuramAGIFDecoder
import com.quramsoft.agifEncoder.QuramAGIFEncoder
import java.io.File

private const val TAG = "[WF]_WatchFaceContentOptimizeUtil"

object WatchFaceContentOptimizeUtil {
    private const val STANDARD_VIDEO_FRAME_RATE = 24
    /**
     * About 41.67 ms per frame at 24 fps; a source frame delay below this means it runs faster
     * than the target rate.
     */
    private const val STANDARD_VIDEO_DELAY = (1000f / STANDARD_VIDEO_FRAME_RATE)

    /**
     * Scales the frame count down by the ratio of the source delay to 41.67 ms, so the encoded
     * frames run at 24 fps. Example: 100 frames at 20 ms gives a ratio of 0.48 and 48 frames. At
     * 50 ms, or a delay of 0, the count is kept. A result that truncates to 0, such as 1 frame ×
     * 0.48, falls back to the source count.
     */
    private fun calculateEncodeFrame(decodeDelay: Float, decodeFrame: Int): Int {
        var encodeFrame: Int
        val rateOfDV = decodeDelay / STANDARD_VIDEO_DELAY
        Log.d(TAG, "rateOf d/v : $rateOfDV")
        if (STANDARD_VIDEO_DELAY > decodeDelay && decodeDelay != 0f) {
            encodeFrame = (decodeFrame * rateOfDV).toInt()
        } else {
            encodeFrame = decodeFrame
        }
        if (encodeFrame == 0) {
            encodeFrame = decodeFrame
        }
        return encodeFrame
    }

    /**
     * Builds a square encoder of the given size with one delay for each frame. The encoder starts
     * writing to the file at once, so the caller must call finish on it.
     */
    private fun createQuramAgifEncoder(
        width: Int,
        height: Int,
        delay: Int,
        file: File
    ): QuramAGIFEncoder {
        val encoder = QuramAGIFEncoder()
        encoder.setPosition(0, 0)
        encoder.setGlobalSize(width, height)
        encoder.setSize(width, height)
        encoder.setDelay(delay)
        encoder.setRepeat(0)
        encoder.setDither(1)
        encoder.setDispose(2)
        encoder.setTransparent(1)
        encoder.setThreshold(8)
        encoder.start(file.absolutePath)

        return encoder
    }

    /**
     * Draws the bitmap at the origin under a circular clip, so the bitmap must already be cropped
     * to the target size. Pixels outside the circle stay transparent in the ARGB_8888 output.
     */
    private fun getCircularCroppedBitmap(bitmap: Bitmap?, targetWidthHeight: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }

        var output: Bitmap? = null
        try {
            output = Bitmap.createBitmap(targetWidthHeight, targetWidthHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val path = Path()
            // For 466 px the centre is 232.5 and the radius is 233, so the circle just covers the
            // square.
            val cx = (targetWidthHeight - 1) / 2.0f
            val cy = (targetWidthHeight - 1) / 2.0f
            path.addCircle(cx, cy, targetWidthHeight / 2.0f, Path.Direction.CCW)
            canvas.clipPath(path)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return output
    }

    fun optimizeGifFile(
        dstFile: File,
        byteArray: ByteArray,
        xOffset: Int?,
        y: Int?,
        widthHeight: Int?
    ) {
        // Exm) width,height => 466,466 :: targetWidthHeight,xTrans,yTrans => 466,0,0
        val decoder = QuramAGIFDecoder(byteArray)
        val width = decoder.width
        val height = decoder.height

        // The default crop is the largest centred square: for 480×360 it is 360, with xTrans 60
        // and yTrans 0.
        var targetWidthHeight = minOf(width, height)
        var xTrans = (width - targetWidthHeight) / 2
        var yTrans = (height - targetWidthHeight) / 2
        Log.d(TAG, "optimize dst file : ${dstFile.absolutePath}, width: $width, height: $height, xTrans: $xTrans, yTrans: $yTrans, targetWidthHeight: $targetWidthHeight")

        // The caller's square is used only when all three values are given and it fits within the
        // frame. Otherwise the centred square stays.
        if (xOffset != null && y != null && widthHeight != null) {
            if (xOffset + widthHeight <= width && y + widthHeight <= height) {
                xTrans = xOffset
                yTrans = y
                targetWidthHeight = widthHeight

                Log.d(TAG, "optimize dst file [updated]: ${dstFile.absolutePath}, width: $width, height: $height, xTrans: $xTrans, yTrans: $yTrans, targetWidthHeight: $targetWidthHeight")
            }
        }

        val sdelay = decoder.delay
        Log.d(TAG, "delay : $sdelay")

        val sframe = decoder.numOfFrame
        Log.d(TAG, "decodeFrame : $sframe")

        // This treats decoder.delay as the total time of all frames and takes the average delay
        // per frame.
        val decodeDelay = (sdelay / sframe).toFloat()
        Log.d(TAG, "decodeDelay : $decodeDelay")

        var encodeFrame = calculateEncodeFrame(decodeDelay, sframe)
        Log.d(TAG, "encodeFrame: $encodeFrame")

        // Spreading the total over fewer frames keeps the playback length. Example: a 2000 ms
        // total over 48 frames gives a 41 ms delay.
        val encodeDelay = (sdelay / encodeFrame).toInt()
        Log.d(TAG, "encodeDelay : $encodeDelay")

        val encoder = createQuramAgifEncoder(targetWidthHeight, targetWidthHeight, encodeDelay, dstFile)
        // The step is the number of source frames per encoded frame, e.g. 100 / 48 ≈ 2.08.
        val step = sframe / encodeFrame.toFloat()
        try {
            // This one full-size bitmap is reused: each decodeFrame call overwrites it.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            for (i in 0 until sframe) {
                // Runs for every index before the skip check, so dropped frames are still decoded.
                decoder.decodeFrame(bitmap)

                // crop
                val croppedBitmap = Bitmap.createBitmap(bitmap, xTrans, yTrans, targetWidthHeight, targetWidthHeight)

                // A frame is kept only when i mod step is below 1. With a step of 2.08, i = 0, 3
                // and 5 are kept and 1, 2 and 4 are dropped. With a step of 1, every frame is
                // kept.
                if ((i % step) >= 1.0f) {
                    continue
                }

                val circularBitmap = getCircularCroppedBitmap(croppedBitmap, targetWidthHeight)

                encoder.addFrameTP(circularBitmap)
                // These settings are reapplied after each frame. The first frame uses the values
                // from createQuramAgifEncoder (dispose 2), and later frames use dispose 3.
                encoder.setDither(1)
                encoder.setDispose(3)
                encoder.setDelay(encodeDelay)
                croppedBitmap.recycle()
            }
        } finally {
            // The encoder is finished before the decoder, which completes the output file before
            // the size is logged.
            encoder.finish()
            decoder.finish()
        }

        Log.d(TAG, "optimized dstFile Size ${dstFile.length()}")
    }
}
