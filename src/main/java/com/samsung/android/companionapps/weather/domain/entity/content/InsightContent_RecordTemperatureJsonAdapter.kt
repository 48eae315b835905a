package com.samsung.android.companionapps.weather.domain.entity.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class InsightContent_RecordTemperatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InsightContent.RecordTemperature>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  /**
   * This lookup is cached across calls; volatile makes a stored reference visible to other
   * threads, and concurrent first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<InsightContent.RecordTemperature>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("InsightContent.RecordTemperature").append(')') }

  override fun fromJson(reader: JsonReader): InsightContent.RecordTemperature {
    reader.beginObject()
    var data_: String? = null
    // Each property read clears its bit; set bits tell the defaults constructor what is missing.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
          // Assigning -2 directly equals clearing bit 0 from -1; if the data name repeats, the
          // later value replaces the earlier and the mask stays -2.
          mask0 = -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 is -2 only when data was read; otherwise it is still -1 and control falls to the
    // defaults constructor.
    if (mask0 == -2) {
      // Every property was present, so the primary constructor can be used directly.
      return InsightContent.RecordTemperature(
          data_ as String
      )
    }
    // Some properties are missing: the synthetic defaults constructor fills them in.
    val localConstructor: Constructor<InsightContent.RecordTemperature> = this.constructorRef
        ?: InsightContent.RecordTemperature::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // data_ is null here, and the mask -1 marks it as unset so the constructor's default applies;
    // the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        data_,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: InsightContent.RecordTemperature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
