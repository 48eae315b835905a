package com.samsung.android.companionapps.weather.domain.entity.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class InsightContent_FineDustJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InsightContent.FineDust>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "level", "maxLevel")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  /**
   * One Int adapter serves both level and maxLevel; the "level" name is just the first property
   * that uses it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "level")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("InsightContent.FineDust").append(')') }

  override fun fromJson(reader: JsonReader): InsightContent.FineDust {
    reader.beginObject()
    var data_: String? = null
    var level: Int? = null
    var maxLevel: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
        1 -> level = intAdapter.fromJson(reader) ?: throw unexpectedNull("level", "level", reader)
        2 -> maxLevel = intAdapter.fromJson(reader) ?: throw unexpectedNull("maxLevel", "maxLevel",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several fields are absent the error names only the
    // first of data_, level and maxLevel.
    return InsightContent.FineDust(
        data_ ?: throw missingProperty("data_", "data", reader),
        level ?: throw missingProperty("level", "level", reader),
        maxLevel ?: throw missingProperty("maxLevel", "maxLevel", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InsightContent.FineDust?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("level")
    // level and maxLevel are written as held, with no check relating one to the other.
    intAdapter.toJson(writer, value_.level)
    writer.name("maxLevel")
    intAdapter.toJson(writer, value_.maxLevel)
    writer.endObject()
  }
}
