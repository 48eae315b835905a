package com.samsung.android.companionapps.weather.domain.entity.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsightContent_EmptyAdditionalInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InsightContent.EmptyAdditionalInfo>() {
  /**
   * With no names in the table, selectName can only return -1, so every field goes to the skip
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("InsightContent.EmptyAdditionalInfo").append(')') }

  override fun fromJson(reader: JsonReader): InsightContent.EmptyAdditionalInfo {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InsightContent.EmptyAdditionalInfo()
  }

  override fun toJson(writer: JsonWriter, value_: InsightContent.EmptyAdditionalInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
