/*
 * Converts WeatherWatchDeviceEntity to and from a JSON object with eight snake_case keys. Reading
 * matches each key against the options table, stores its value in a local variable, and clears one
 * bit of a mask for each property it reads. If all eight properties were read, the plain
 * constructor is used. Otherwise Kotlin's default-arguments constructor is looked up once by
 * reflection, cached, and called with the mask, so missing properties take their declared
 * defaults. Writing emits all eight keys in a fixed order.
 */
package com.samsung.android.companionapps.weather.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [WeatherWatchDeviceEntity].
 */
class WeatherWatchDeviceEntityJsonAdapter(moshi: Moshi) :
        JsonAdapter<WeatherWatchDeviceEntity>() {

    /**
     * The index order here must match the when branches in fromJson, with 0 for device_id through
     * 7 for connection_state.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "device_id", "cp_type", "country_code", "sales_code",
                    "one_ui_version", "first_api_level", "oobe_complete", "connection_state"
            )


    /**
     * One adapter serves all four string properties; the name argument only labels the property in
     * lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(
                    String::class.java,
                    emptySet(), "device_id"
            )

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(
                    Int::class.javaPrimitiveType!!,
                    emptySet(), "one_ui_version"
            )

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(
                    Boolean::class.javaPrimitiveType!!,
                    emptySet(), "oobe_complete"
            )


    @Volatile
    private var constructorRef: Constructor<WeatherWatchDeviceEntity>? = null

    override fun fromJson(reader: JsonReader): WeatherWatchDeviceEntity? {
        var device_id: String? = null
        var cp_type: String? = null
        var country_code: String? = null
        var sales_code: String? = null
        var one_ui_version: Int? = 0
        var first_api_level: Int? = 0
        var oobe_complete: Boolean? = false
        var connection_state: Boolean? = false
        // Each cleared bit marks a property that was read from the JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws through Util.unexpectedNull rather than falling back to
                    // the default, even though the property has one.
                    device_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "device_id", "device_id", reader
                    )
                    // Bit i matches options index i, so one_ui_version at index 4 clears 16 and
                    // connection_state at index 7 clears 128.
                    mask = mask and 1.inv()
                }
                1 -> {
                    cp_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cp_type", "cp_type", reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    country_code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "country_code", "country_code", reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    sales_code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sales_code", "sales_code", reader
                    )
                    mask = mask and 8.inv()
                }
                4 -> {
                    one_ui_version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "one_ui_version", "one_ui_version", reader
                    )
                    mask = mask and 16.inv()
                }
                5 -> {
                    first_api_level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "first_api_level", "first_api_level", reader
                    )
                    mask = mask and 32.inv()
                }
                6 -> {
                    oobe_complete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "oobe_complete", "oobe_complete", reader
                    )
                    mask = mask and 64.inv()
                }
                7 -> {
                    connection_state = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "connection_state", "connection_state", reader
                    )
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 7 cleared equals 0xffffff00, which means every key was present, so the
        // !! casts below cannot fail. A repeated key clears the same bit again and its last value
        // wins.
        if (mask == 0xffffff00.toInt()) {
            return WeatherWatchDeviceEntity(
                    device_id!!,
                    cp_type!!,
                    country_code!!,
                    sales_code!!,
                    one_ui_version!!,
                    first_api_level!!,
                    oobe_complete!!,
                    connection_state!!
            )
        }
        // This path is reached only when a key was missing. For example, if only device_id was
        // read, the mask is 0xfffffffe and the other seven properties get their declared defaults.
        val localConstructor: Constructor<WeatherWatchDeviceEntity>? = this.constructorRef
        // The eight property types, followed by an Int mask and the marker class, select the
        // default-arguments constructor; the final null passed below fills the marker slot.
        return (localConstructor ?: WeatherWatchDeviceEntity::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            // The constructor is cached so the reflective lookup runs once per adapter instance,
            // not on every parse.
            this.constructorRef = it
        }).newInstance(
                device_id, cp_type, country_code, sales_code, one_ui_version, first_api_level, oobe_complete, connection_state, mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: WeatherWatchDeviceEntity?) {
        // Writing rejects null here; a caller that has nullable values must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when it holds its default, so reading this output back always
        // takes the plain-constructor path.
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.device_id)
        writer.name("cp_type")
        stringAdapter.toJson(writer, value_.cp_type)
        writer.name("country_code")
        stringAdapter.toJson(writer, value_.country_code)
        writer.name("sales_code")
        stringAdapter.toJson(writer, value_.sales_code)
        writer.name("one_ui_version")
        intAdapter.toJson(writer, value_.one_ui_version)
        writer.name("first_api_level")
        intAdapter.toJson(writer, value_.first_api_level)
        writer.name("oobe_complete")
        booleanAdapter.toJson(writer, value_.oobe_complete)
        writer.name("connection_state")
        booleanAdapter.toJson(writer, value_.connection_state)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("WeatherWatchDeviceEntity")
        append(')')
    }
}
