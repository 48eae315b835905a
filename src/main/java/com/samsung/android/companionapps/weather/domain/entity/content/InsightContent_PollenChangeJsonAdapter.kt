package com.samsung.android.companionapps.weather.domain.entity.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class InsightContent_PollenChangeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InsightContent.PollenChange>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  /**
   * Volatile so a cached constructor is visible across threads; concurrent first calls may each
   * perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<InsightContent.PollenChange>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("InsightContent.PollenChange").append(')') }

  override fun fromJson(reader: JsonReader): InsightContent.PollenChange {
    reader.beginObject()
    var data_: String? = null
    // Each property read clears its bit; set bits tell the defaults constructor what is missing.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
          // -2 is -1 with bit 0 cleared, the same result that mask0 and 1.inv() would give for the
          // only property.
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
    // Only two values reach this check: -2 when data was read, and -1 when it was absent, which
    // leaves bit 0 set so the constructor supplies a default.
    if (mask0 == -2) {
      // Every property was present, so the primary constructor can be used directly.
      return InsightContent.PollenChange(
          data_ as String
      )
    }
    // Some properties are missing: the synthetic defaults constructor fills them in.
    val localConstructor: Constructor<InsightContent.PollenChange> = this.constructorRef
        ?: InsightContent.PollenChange::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // On this path data_ is null; the mask of -1 and the null marker complete the signature looked
    // up above.
    return localConstructor.newInstance(
        data_,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: InsightContent.PollenChange?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
