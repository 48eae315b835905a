/*
 * Builds ZXing decoders for the journeyapps barcode scanner. Each createDecoder call merges the
 * scanner's base hints with this factory's extra hints and formats into a fresh MultiFormatReader,
 * then wraps it in a MixedBinarizerDecoder.
 */
package com.samsung.android.waterplugin.esim.subscription.qrcode.lib.common

import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.journeyapps.barcodescanner.Decoder
import com.journeyapps.barcodescanner.DecoderFactory
import com.samsung.android.waterplugin.esim.log.EsimLog
import java.util.EnumMap

class EsimDecoderFactory(private val decodeFormats: Collection<BarcodeFormat>?,
                         private val additionalHints: Map<DecodeHintType, *>?) : DecoderFactory {

    override fun createDecoder(baseHints: Map<DecodeHintType, *>?): Decoder {
        EsimLog.dw(TAG, "createDecoder")
        // Later putAll calls overwrite earlier keys. Additional hints therefore beat base hints,
        // and decodeFormats replaces any POSSIBLE_FORMATS from either map.
        val hints: MutableMap<DecodeHintType, Any?> = EnumMap(DecodeHintType::class.java)
        baseHints?.let {
            hints.putAll(it)
        }
        // Override hints
        additionalHints?.let {
            hints.putAll(it)
        }

        // A null collection keeps whatever POSSIBLE_FORMATS the merged maps held, if any.
        decodeFormats?.let {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, it)
        }

        val reader = MultiFormatReader()
        reader.setHints(hints)
        return MixedBinarizerDecoder(reader)
    }

    companion object {
        private const val TAG = "EsimDecoderFactory"
    }
}
