package com.samsung.android.companionapps.weather.domain.entity.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class InsightContent_FeelsLikeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InsightContent.FeelsLike>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  /**
   * Volatile so a lookup stored by one thread is visible to others; a race on the first call only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<InsightContent.FeelsLike>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("InsightContent.FeelsLike").append(')') }

  override fun fromJson(reader: JsonReader): InsightContent.FeelsLike {
    reader.beginObject()
    var data_: String? = null
    var description: String? = null
    // Each property read clears its bit; set bits tell the defaults constructor what is missing.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present field is never accepted as null and throws here, unlike an absent field,
          // which is left to the defaults constructor.
          data_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 and clearing bits 0 and 1 gives -4. If only data came, mask0 is -3 because
    // bit 1 is still set, and description is left to its default.
    if (mask0 == -4) {
      // Every property was present, so the primary constructor can be used directly.
      return InsightContent.FeelsLike(
          data_ as String,
          description as String
      )
    }
    // Some properties are missing: the synthetic defaults constructor fills them in.
    val localConstructor: Constructor<InsightContent.FeelsLike> = this.constructorRef
        ?: InsightContent.FeelsLike::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The arguments follow the signature looked up above: the two strings, then the mask, then
    // null for the marker parameter.
    return localConstructor.newInstance(
        data_,
        description,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: InsightContent.FeelsLike?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
