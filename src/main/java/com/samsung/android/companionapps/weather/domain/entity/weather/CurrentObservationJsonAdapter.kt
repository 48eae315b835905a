/*
 * Converts CurrentObservation to and from a JSON object with condition, time and webUrl, handing
 * the nested values to Moshi adapters for Condition and ForecastTime. Reading tracks only webUrl
 * in a mask, because condition and time have no defaults and must appear. When webUrl is absent,
 * it falls back to its default through a cached reflective defaults constructor.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CurrentObservationJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentObservation>() {
  /**
   * Lazily cached defaults constructor, set on the first read in which webUrl is absent.
   */
  @Volatile
  private var constructorRef: Constructor<CurrentObservation>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("condition", "time", "webUrl")

  private val conditionAdapter: JsonAdapter<Condition> = moshi.adapter(Condition::class.java,
      emptySet(), "condition")

  private val forecastTimeAdapter: JsonAdapter<ForecastTime> =
      moshi.adapter(ForecastTime::class.java, emptySet(), "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "webUrl")

  /**
   * Always writes all three fields, including webUrl when it holds its empty default.
   */
  override fun toJson(writer: JsonWriter, value_: CurrentObservation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("condition")
    conditionAdapter.toJson(writer, value_.condition)
    writer.name("time")
    forecastTimeAdapter.toJson(writer, value_.time)
    writer.name("webUrl")
    stringAdapter.toJson(writer, value_.webUrl)
    writer.endObject()
  }

  /**
   * A JSON null for any field throws via unexpectedNull, and unknown names are skipped; an absent
   * condition or time throws via missingProperty on either construction path.
   */
  override fun fromJson(reader: JsonReader): CurrentObservation {
    var condition: Condition? = null
    var time: ForecastTime? = null
    var webUrl: String? = null
    // A cleared bit means webUrl was read and its default is not used
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> condition = conditionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("condition",
            "condition", reader)
        1 -> time = forecastTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        2 -> {
          webUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webUrl", "webUrl",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is every bit set except bit 2, which holds only when webUrl was read; with webUrl
    // absent, mask0 stays -1.
    if (mask0 == 0xfffffffb.toInt()) {
      return CurrentObservation(
          condition = condition ?: throw Util.missingProperty("condition", "condition", reader),
          time = time ?: throw Util.missingProperty("time", "time", reader),
          webUrl = webUrl as String
      )
    }
    // A missing webUrl falls back to its default through the synthetic defaults constructor
    val localConstructor: Constructor<CurrentObservation> = this.constructorRef ?:
        CurrentObservation::class.java.getDeclaredConstructor(Condition::class.java,
        ForecastTime::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // webUrl is null here with bit 2 set, so the constructor substitutes the empty-string default
    // declared in CurrentObservation.
    return localConstructor.newInstance(
        condition ?: throw Util.missingProperty("condition", "condition", reader),
        time ?: throw Util.missingProperty("time", "time", reader),
        webUrl,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * 40 is the length of GeneratedJsonAdapter(CurrentObservation).
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CurrentObservation").append(')')
    }
}
