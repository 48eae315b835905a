/*
 * A decoder whose toBitmap switches binarization on every call, cycling through hybrid and
 * global-histogram binarizers on the plain and the inverted source. Repeated decode calls on one
 * instance therefore try different thresholding, which can matter for low-contrast or inverted
 * codes. The counter is per instance and carries over between sources.
 */
package com.samsung.android.waterplugin.esim.subscription.qrcode.lib.common

import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.Reader
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.journeyapps.barcodescanner.Decoder

class MixedBinarizerDecoder(reader: Reader) : Decoder(reader) {
    private var state = 0

    // Each call moves on to the next binarizer variation
    public override fun toBitmap(source: LuminanceSource): BinaryBitmap {
        // The counter resets before incrementing so it never overflows.
        if (state == Int.MAX_VALUE) {
            state = 0
        }
        state++
        val index = state % STATES.size
        return when (STATES[index]) {
            HYBRID -> BinaryBitmap(HybridBinarizer(source))

            GLOBAL_HISTOTRAM ->
                BinaryBitmap(GlobalHistogramBinarizer(source))

            HYBRID_INVERT ->
                BinaryBitmap(HybridBinarizer(source.invert()))

            GLOBAL_HISTOTRAM_INVERT ->
                BinaryBitmap(GlobalHistogramBinarizer(source.invert()))

            else ->
                BinaryBitmap(HybridBinarizer(source))
        }
    }

    companion object {
        private const val HYBRID = 0
        private const val GLOBAL_HISTOTRAM = 1
        private const val HYBRID_INVERT = 2
        private const val GLOBAL_HISTOTRAM_INVERT = 3
        private val STATES = intArrayOf(
            HYBRID, GLOBAL_HISTOTRAM, HYBRID_INVERT,
            GLOBAL_HISTOTRAM_INVERT
        )
    }
}
