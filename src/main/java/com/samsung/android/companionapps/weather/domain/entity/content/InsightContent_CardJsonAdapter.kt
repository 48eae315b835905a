/*
 * Converts InsightContent.Card to and from a JSON object with seven fields, using one shared
 * String adapter for six of them and a nested adapter for additionalInfo. fromJson matches each
 * name against a fixed options table and records which properties arrived in a bit mask. It then
 * builds the Card through its plain constructor when all seven came in, or through a defaults
 * constructor found by reflection and cached in constructorRef. toJson always writes all seven
 * names, in the same order as the options table. Unknown names are skipped on read, and an
 * explicit JSON null for any known field throws instead of being kept.
 */
package com.samsung.android.companionapps.weather.domain.entity.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class InsightContent_CardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InsightContent.Card>() {
  /**
   * The index of each name here is what selectName returns, so this order must match the when
   * branches in fromJson: title is 0 and additionalInfo is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "content", "shortContent",
      "defaultContent", "url", "timeDescription", "additionalInfo")

  /**
   * One String adapter serves all six String fields; the "title" name passed to the lookup is just
   * the first property that uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val additionalInfoAdapter: JsonAdapter<InsightContent.AdditionalInfo> =
      moshi.adapter(InsightContent.AdditionalInfo::class.java, emptySet(), "additionalInfo")

  /**
   * Volatile so a constructor stored by one thread is seen by others; two threads racing on the
   * first lookup may both do it, which only repeats the reflection work.
   */
  @Volatile
  private var constructorRef: Constructor<InsightContent.Card>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("InsightContent.Card").append(')') }

  override fun fromJson(reader: JsonReader): InsightContent.Card {
    reader.beginObject()
    var title: String? = null
    // Each property read clears its bit; set bits tell the defaults constructor what is missing.
    var mask0 = -1
    var content: String? = null
    var shortContent: String? = null
    var defaultContent: String? = null
    var url: String? = null
    var timeDescription: String? = null
    var additionalInfo: InsightContent.AdditionalInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A name that is present with a null value throws at once; only an absent name falls
          // through to the constructor defaults.
          title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          content = stringAdapter.fromJson(reader) ?: throw unexpectedNull("content", "content",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          shortContent = stringAdapter.fromJson(reader) ?: throw unexpectedNull("shortContent",
              "shortContent", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          defaultContent = stringAdapter.fromJson(reader) ?: throw unexpectedNull("defaultContent",
              "defaultContent", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          timeDescription = stringAdapter.fromJson(reader) ?: throw unexpectedNull("timeDescription",
              "timeDescription", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          additionalInfo = additionalInfoAdapter.fromJson(reader) ?: throw unexpectedNull("additionalInfo",
              "additionalInfo", reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 and clearing bits 0 through 6 gives -128 (0xFFFFFF80). If url were missing,
    // bit 0x10 stays set and mask0 is -112, which sends control to the reflective path below.
    if (mask0 == -128) {
      // Every property was present, so the primary constructor can be used directly.
      return InsightContent.Card(
          title as String,
          content as String,
          shortContent as String,
          defaultContent as String,
          url as String,
          timeDescription as String,
          additionalInfo as InsightContent.AdditionalInfo
      )
    }
    // Some properties are missing: the synthetic defaults constructor fills them in.
    val localConstructor: Constructor<InsightContent.Card> = this.constructorRef
        ?: InsightContent.Card::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, InsightContent.AdditionalInfo::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The mask goes in as the Int argument so the constructor can tell which positions are still
    // unset, and null fills the marker parameter; absent fields are passed here as null.
    return localConstructor.newInstance(
        title,
        content,
        shortContent,
        defaultContent,
        url,
        timeDescription,
        additionalInfo,
        mask0,
        null
    )
  }

  /**
   * Null is rejected rather than written as JSON null, so callers that need nullable output must
   * wrap this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: InsightContent.Card?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("shortContent")
    stringAdapter.toJson(writer, value_.shortContent)
    writer.name("defaultContent")
    stringAdapter.toJson(writer, value_.defaultContent)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("timeDescription")
    stringAdapter.toJson(writer, value_.timeDescription)
    writer.name("additionalInfo")
    additionalInfoAdapter.toJson(writer, value_.additionalInfo)
    writer.endObject()
  }
}
