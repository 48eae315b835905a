/*
 * Converts MobileConditionDto to and from a JSON object with six boolean keys and one int key. The
 * options table fixes each key's index, and fromJson uses that index to pick both the branch that
 * reads the value and the bit it clears in mask0. Once the object ends, the mask shows whether
 * every key appeared. That decides between the plain constructor and a cached reflective one that
 * lets absent keys take the class's declared defaults. toJson writes all seven keys back in the
 * same order.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import com.google.android.gms.internal.measurement.t
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileConditionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MobileConditionDto>() {
    /**
     * Index n here owns bit 1 shl n in fromJson, so the when branches and the final mask constant
     * must follow this order. Adding a key means appending a name, adding a branch and widening
     * that constant.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mobileNetworkAvailable", "mobileNetworkPermission", "mobileLocationAvailable",
        "mobileLocationPermission", "ppAgreement", "mobilePermissionNotice", "accessBackgroundLocation"
    )

    /**
     * One primitive boolean adapter, resolved once from moshi, reads and writes all six boolean
     * keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "mobileNetworkAvailable")

    /**
     * Used only for ppAgreement, the single int key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "ppAgreement")

    @Volatile
    private var constructorRef: Constructor<MobileConditionDto>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MobileConditionDto {
        var mobileNetworkAvailable: Boolean? = false
        var mobileNetworkPermission: Boolean? = false
        var mobileLocationAvailable: Boolean? = false
        var mobileLocationPermission: Boolean? = false
        var ppAgreement: Int? = 0
        var mobilePermissionNotice: Boolean? = false
        var accessBackgroundLocation: Boolean? = false
        // Starts with every bit set, and each key read clears its bit, so a bit still set
        // afterwards means that key was absent. A repeated key overwrites the earlier value and
        // clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options without consuming it, so the name
            // must be skipped before its value. Unknown keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mobileNetworkAvailable = booleanAdapter.fromJson(reader)
                    // A JSON null throws rather than falling back to a default, because the
                    // constructor takes a primitive boolean.
                    if (mobileNetworkAvailable == null) {
                        throw Util.unexpectedNull("mobileNetworkAvailable", "mobileNetworkAvailable", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    mobileNetworkPermission = booleanAdapter.fromJson(reader)
                    if (mobileNetworkPermission == null) {
                        throw Util.unexpectedNull("mobileNetworkPermission", "mobileNetworkPermission", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    mobileLocationAvailable = booleanAdapter.fromJson(reader)
                    if (mobileLocationAvailable == null) {
                        throw Util.unexpectedNull("mobileLocationAvailable", "mobileLocationAvailable", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    mobileLocationPermission = booleanAdapter.fromJson(reader)
                    if (mobileLocationPermission == null) {
                        throw Util.unexpectedNull("mobileLocationPermission", "mobileLocationPermission", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    ppAgreement = intAdapter.fromJson(reader)
                    if (ppAgreement == null) {
                        throw Util.unexpectedNull("ppAgreement", "ppAgreement", reader)
                    }
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    mobilePermissionNotice = booleanAdapter.fromJson(reader)
                    if (mobilePermissionNotice == null) {
                        throw Util.unexpectedNull("mobilePermissionNotice", "mobilePermissionNotice", reader)
                    }
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    accessBackgroundLocation = booleanAdapter.fromJson(reader)
                    if (accessBackgroundLocation == null) {
                        throw Util.unexpectedNull("accessBackgroundLocation", "accessBackgroundLocation", reader)
                    }
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is -1 with the low seven bits cleared, meaning all seven keys were read.
        // Example: input with only mobileNetworkAvailable and ppAgreement leaves -1 and not 0x11 =
        // 0xFFFFFFEE, so the else branch runs.
        if (mask0 == 0xFFFFFF80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MobileConditionDto(
                mobileNetworkAvailable!!,
                mobileNetworkPermission!!,
                mobileLocationAvailable!!,
                mobileLocationPermission!!,
                ppAgreement!!,
                mobilePermissionNotice!!,
                accessBackgroundLocation!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: MobileConditionDto::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Kotlin's defaults constructor takes the seven values, then the mask, then a null
            // marker, and uses the declared default for each parameter whose bit is set. In the
            // 0xFFFFFFEE example, the five absent keys get their defaults.
            return localConstructor.newInstance(
                mobileNetworkAvailable,
                mobileNetworkPermission,
                mobileLocationAvailable,
                mobileLocationPermission,
                ppAgreement,
                mobilePermissionNotice,
                accessBackgroundLocation,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MobileConditionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, so reading this output back reaches the
        // direct-constructor branch.
        writer.beginObject()
        writer.name("mobileNetworkAvailable")
        booleanAdapter.toJson(writer, value_.mobileNetworkAvailable)
        writer.name("mobileNetworkPermission")
        booleanAdapter.toJson(writer, value_.mobileNetworkPermission)
        writer.name("mobileLocationAvailable")
        booleanAdapter.toJson(writer, value_.mobileLocationAvailable)
        writer.name("mobileLocationPermission")
        booleanAdapter.toJson(writer, value_.mobileLocationPermission)
        writer.name("ppAgreement")
        intAdapter.toJson(writer, value_.ppAgreement)
        writer.name("mobilePermissionNotice")
        booleanAdapter.toJson(writer, value_.mobilePermissionNotice)
        writer.name("accessBackgroundLocation")
        booleanAdapter.toJson(writer, value_.accessBackgroundLocation)
        writer.endObject()
    }

    override fun toString(): String = t.i(40, "GeneratedJsonAdapter(MobileConditionDto)")
}
