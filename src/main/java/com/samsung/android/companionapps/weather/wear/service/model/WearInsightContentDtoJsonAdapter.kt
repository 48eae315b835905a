/*
 * Reads and writes WearInsightContentDto as a JSON object with the thirteen keys in options.
 * fromJson walks the object, matches each key against options, and decodes its value with the
 * shared int, boolean or string adapter. Each key it sees clears one bit of mask0. When every key
 * was present it calls the plain constructor; otherwise it calls the constructor that fills in
 * defaults, which it finds by reflection and caches in constructorRef. toJson writes all thirteen
 * keys back in the same order.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class WearInsightContentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<WearInsightContentDto>() {
  /**
   * The position of each name is the index selectName returns, the when branch that handles it and
   * the mask0 bit it clears, so adding or reordering a name must be matched in all three places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("insightType", "order",
      "showNotification", "showWidget", "showDetail", "showDefault", "title", "content",
      "shortContent", "defaultContent", "url", "timeDescription", "additionalInfoJson")

  /**
   * One adapter per value type serves every property of that type, so insightType and order both
   * go through intAdapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "insightType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "showNotification")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<WearInsightContentDto>? = null

  override fun fromJson(reader: JsonReader): WearInsightContentDto {
    // All 32 bits start set, and a set bit among the low 13 means the property at that index was
    // absent and must take its declared default.
    var mask0 = -1
    // These starting values are only placeholders: the defaults constructor ignores the value of
    // any property whose mask bit is still set.
    var insightType: Int? = 0
    var order: Int? = 0
    var showNotification: Boolean? = false
    var showWidget: Boolean? = false
    var showDetail: Boolean? = false
    var showDefault: Boolean? = false
    var title: String? = null
    var content: String? = null
    var shortContent: String? = null
    var defaultContent: String? = null
    var url: String? = null
    var timeDescription: String? = null
    var additionalInfoJson: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not listed in options are dropped together with their values, so extra fields do
          // not make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          insightType = intAdapter.fromJson(reader)
          // An explicit JSON null throws instead of falling back to the default, because the
          // property is non-null; only an absent key gets the default.
          if (insightType == null) {
            throw unexpectedNull("insightType", "insightType", reader)
          }
          // Clears bit 0; a repeated key overwrites the earlier value and clears the same bit
          // again.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          order = intAdapter.fromJson(reader)
          if (order == null) {
            throw unexpectedNull("order", "order", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          showNotification = booleanAdapter.fromJson(reader)
          if (showNotification == null) {
            throw unexpectedNull("showNotification", "showNotification", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          showWidget = booleanAdapter.fromJson(reader)
          if (showWidget == null) {
            throw unexpectedNull("showWidget", "showWidget", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          showDetail = booleanAdapter.fromJson(reader)
          if (showDetail == null) {
            throw unexpectedNull("showDetail", "showDetail", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          showDefault = booleanAdapter.fromJson(reader)
          if (showDefault == null) {
            throw unexpectedNull("showDefault", "showDefault", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw unexpectedNull("title", "title", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          content = stringAdapter.fromJson(reader)
          if (content == null) {
            throw unexpectedNull("content", "content", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          shortContent = stringAdapter.fromJson(reader)
          if (shortContent == null) {
            throw unexpectedNull("shortContent", "shortContent", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          defaultContent = stringAdapter.fromJson(reader)
          if (defaultContent == null) {
            throw unexpectedNull("defaultContent", "defaultContent", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw unexpectedNull("url", "url", reader)
          }
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          timeDescription = stringAdapter.fromJson(reader)
          if (timeDescription == null) {
            throw unexpectedNull("timeDescription", "timeDescription", reader)
          }
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          additionalInfoJson = stringAdapter.fromJson(reader)
          if (additionalInfoJson == null) {
            throw unexpectedNull("additionalInfoJson", "additionalInfoJson", reader)
          }
          // Bit 12 is the last one, and index n always clears bit n.
          mask0 = mask0 and 0xffffefff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 is -1 with exactly the low 13 bits cleared, which happens only when every key
    // appeared. Example: an object holding only title and url clears bits 6 and 10, giving
    // 0xfffffbbf. The else branch then runs, and the other eleven properties take their defaults.
    if (mask0 == 0xffffe000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WearInsightContentDto(insightType!!, order!!, showNotification!!, showWidget!!,
          showDetail!!, showDefault!!, title!!, content!!, shortContent!!, defaultContent!!, url!!,
          timeDescription!!, additionalInfoJson!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<WearInsightContentDto> = this.constructorRef ?:
          WearInsightContentDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing mask0 tells the constructor which arguments to replace with defaults, and the
      // final null fills the marker parameter that sets this constructor's signature apart from
      // the plain one.
      return localConstructor.newInstance(insightType, order, showNotification, showWidget,
          showDetail, showDefault, title, content, shortContent, defaultContent, url,
          timeDescription, additionalInfoJson, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WearInsightContentDto?) {
    // The adapter itself rejects null; wrapping it with nullSafe() makes it write JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, defaults included, so fromJson reading this output always takes
    // the direct constructor path.
    writer.beginObject()
    writer.name("insightType")
    intAdapter.toJson(writer, value.insightType)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("showNotification")
    booleanAdapter.toJson(writer, value.showNotification)
    writer.name("showWidget")
    booleanAdapter.toJson(writer, value.showWidget)
    writer.name("showDetail")
    booleanAdapter.toJson(writer, value.showDetail)
    writer.name("showDefault")
    booleanAdapter.toJson(writer, value.showDefault)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("shortContent")
    stringAdapter.toJson(writer, value.shortContent)
    writer.name("defaultContent")
    stringAdapter.toJson(writer, value.defaultContent)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("timeDescription")
    stringAdapter.toJson(writer, value.timeDescription)
    writer.name("additionalInfoJson")
    stringAdapter.toJson(writer, value.additionalInfoJson)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type; the 43 reserved characters match the label's
   * length exactly.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WearInsightContentDto").append(')') }
}
