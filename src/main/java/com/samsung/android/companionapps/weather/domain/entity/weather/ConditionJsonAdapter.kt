/*
 * Converts Condition objects to and from JSON objects with thirteen named fields, handing each
 * value to a Moshi adapter for ints, floats, strings or a list of Index. Writing emits every field
 * in a fixed order. Reading fills local variables and clears one mask bit for each field it sees.
 * It then builds Condition through its primary constructor when all fields arrived. Otherwise it
 * uses a defaults constructor, found by reflection and cached, which receives the mask.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConditionJsonAdapter(moshi: Moshi) : JsonAdapter<Condition>() {
  @Volatile
  private var constructorRef: Constructor<Condition>? = null

  /**
   * selectName returns a name's index in this list, so this order must match the branch numbers in
   * fromJson and the mask bit each branch clears (index n clears bit 1 shl n).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("externalCode",
      "internalCode", "expansionCode", "iconNum", "temp", "feelsLikeTemp", "maxTemp", "minTemp",
      "yesterdayMaxTemp", "yesterdayMinTemp", "weatherText", "narrative", "indexList")

  /**
   * One int adapter serves all four int fields; the name argument only labels Moshi's lookup
   * errors.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "externalCode")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "temp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "weatherText")

  /**
   * Built from a parameterized List<Index> type so that Moshi resolves the element adapter for
   * Index.
   */
  private val listOfIndexAdapter: JsonAdapter<List<Index>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Index::class.java), emptySet(),
      "indexList")

  /**
   * Writes every field, in the same order as options, each through its matching typed adapter.
   */
  override fun toJson(writer: JsonWriter, value_: Condition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("externalCode")
    intAdapter.toJson(writer, value_.externalCode)
    writer.name("internalCode")
    intAdapter.toJson(writer, value_.internalCode)
    writer.name("expansionCode")
    intAdapter.toJson(writer, value_.expansionCode)
    writer.name("iconNum")
    intAdapter.toJson(writer, value_.iconNum)
    writer.name("temp")
    floatAdapter.toJson(writer, value_.temp)
    writer.name("feelsLikeTemp")
    floatAdapter.toJson(writer, value_.feelsLikeTemp)
    writer.name("maxTemp")
    floatAdapter.toJson(writer, value_.maxTemp)
    writer.name("minTemp")
    floatAdapter.toJson(writer, value_.minTemp)
    writer.name("yesterdayMaxTemp")
    floatAdapter.toJson(writer, value_.yesterdayMaxTemp)
    writer.name("yesterdayMinTemp")
    floatAdapter.toJson(writer, value_.yesterdayMinTemp)
    writer.name("weatherText")
    stringAdapter.toJson(writer, value_.weatherText)
    writer.name("narrative")
    stringAdapter.toJson(writer, value_.narrative)
    writer.name("indexList")
    listOfIndexAdapter.toJson(writer, value_.indexList)
    writer.endObject()
  }

  /**
   * Accepts fields in any order and ignores unknown names; a JSON null for any known field throws
   * through Util.unexpectedNull, and a repeated name overwrites the earlier value while its bit
   * stays cleared.
   */
  override fun fromJson(reader: JsonReader): Condition {
    // Fields that never appear keep these initial values and reach the defaults constructor with
    // their mask bit still set, so Condition applies its own defaults to them.
    var externalCode: Int? = 0
    var internalCode: Int? = 0
    var expansionCode: Int? = 0
    var iconNum: Int? = 0
    var temp: Float? = 0f
    var feelsLikeTemp: Float? = 0f
    var maxTemp: Float? = 0f
    var minTemp: Float? = 0f
    var yesterdayMaxTemp: Float? = 0f
    var yesterdayMinTemp: Float? = 0f
    var weatherText: String? = null
    var narrative: String? = null
    var indexList: List<Index>? = null
    // One bit per parameter; a cleared bit means the value was read and its default is not used
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          externalCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalCode",
              "externalCode", reader)
          // Bit 0 belongs to index 0, and each later branch clears the next bit up.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          internalCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("internalCode",
              "internalCode", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          expansionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expansionCode",
              "expansionCode", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          iconNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconNum", "iconNum",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          temp = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temp", "temp", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          feelsLikeTemp = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feelsLikeTemp",
              "feelsLikeTemp", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          maxTemp = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTemp", "maxTemp",
              reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          minTemp = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minTemp", "minTemp",
              reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          yesterdayMaxTemp = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "yesterdayMaxTemp", "yesterdayMaxTemp", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          yesterdayMinTemp = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "yesterdayMinTemp", "yesterdayMinTemp", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          weatherText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weatherText",
              "weatherText", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          narrative = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("narrative",
              "narrative", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          indexList = listOfIndexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexList",
              "indexList", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The low 13 bits are all cleared only when every field was read; for example, if only iconNum
    // is absent, bit 3 stays set, mask0 is 0xffffe008, and the defaults path runs.
    if (mask0 == 0xffffe000.toInt()) {
      // Every parameter was read, so the primary constructor can be called directly
      return Condition(
          externalCode = externalCode as Int,
          internalCode = internalCode as Int,
          expansionCode = expansionCode as Int,
          iconNum = iconNum as Int,
          temp = temp as Float,
          feelsLikeTemp = feelsLikeTemp as Float,
          maxTemp = maxTemp as Float,
          minTemp = minTemp as Float,
          yesterdayMaxTemp = yesterdayMaxTemp as Float,
          yesterdayMinTemp = yesterdayMinTemp as Float,
          weatherText = weatherText as String,
          narrative = narrative as String,
          indexList = indexList as List<Index>
      )
    }
    // Missing values fall back to the defaults through the synthetic defaults constructor
    val localConstructor: Constructor<Condition> = this.constructorRef ?:
        Condition::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
        Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
        Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, String::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing mask0 tells Kotlin's defaults constructor which parameters to replace with
    // their declared defaults, and the marker slot takes null.
    return localConstructor.newInstance(
        externalCode,
        internalCode,
        expansionCode,
        iconNum,
        temp,
        feelsLikeTemp,
        maxTemp,
        minTemp,
        yesterdayMaxTemp,
        yesterdayMinTemp,
        weatherText,
        narrative,
        indexList,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Capacity 31 equals the length of the built text GeneratedJsonAdapter(Condition).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Condition").append(')')
    }
}
