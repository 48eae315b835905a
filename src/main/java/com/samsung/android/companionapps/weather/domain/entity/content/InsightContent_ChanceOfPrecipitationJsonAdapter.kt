package com.samsung.android.companionapps.weather.domain.entity.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class InsightContent_ChanceOfPrecipitationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InsightContent.ChanceOfPrecipitation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "precipType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  /**
   * Looked up with the primitive int class, so precipType is read as a plain JSON number.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "precipType")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("InsightContent.ChanceOfPrecipitation").append(')') }

  override fun fromJson(reader: JsonReader): InsightContent.ChanceOfPrecipitation {
    reader.beginObject()
    // The local and the error messages use data_ while the JSON name is data, so failures report
    // the pair data_ and data.
    var data_: String? = null
    var precipType: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
        1 -> precipType = intAdapter.fromJson(reader) ?: throw unexpectedNull("precipType",
            "precipType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run only after endObject, so a missing field is reported once the whole object
    // has been consumed; data is checked first, so if both are absent the error names data_.
    return InsightContent.ChanceOfPrecipitation(
        data_ ?: throw missingProperty("data_", "data", reader),
        precipType ?: throw missingProperty("precipType", "precipType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InsightContent.ChanceOfPrecipitation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("precipType")
    intAdapter.toJson(writer, value_.precipType)
    writer.endObject()
  }
}
