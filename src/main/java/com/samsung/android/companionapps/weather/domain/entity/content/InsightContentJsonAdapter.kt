/*
 * Converts InsightContent to and from a JSON object with Moshi. toJson writes the seven properties
 * in declaration order, passing ints, booleans and the card to adapters obtained once from the
 * Moshi instance. fromJson matches keys by their index in a fixed options table and records which
 * properties arrived in a bit mask. It then builds the result through the primary constructor when
 * all seven were seen, or else through a constructor found by reflection that also receives the
 * mask.
 */
package com.samsung.android.companionapps.weather.domain.entity.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InsightContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InsightContent>() {

    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("insightType",
            "order",
            "showNotification",
            "showWidget",
            "showDetail",
            "showDefault",
            "card")

    /**
     * Fetched once here and reused on every read and write; the same int adapter serves both
     * insightType and order.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "insightType")

    /**
     * Shared by all four show flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "showNotification")

    private val cardAdapter: JsonAdapter<InsightContent.Card> =
            moshi.adapter<InsightContent.Card>(InsightContent.Card::class.java, emptySet(), "card")

    @Volatile
    private var constructorRef: Constructor<InsightContent>? = null

    /**
     * Null is rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: InsightContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("insightType")
        intAdapter.toJson(writer, value_.insightType)

        writer.name("order")
        intAdapter.toJson(writer, value_.order)

        writer.name("showNotification")
        booleanAdapter.toJson(writer, value_.showNotification)

        writer.name("showWidget")
        booleanAdapter.toJson(writer, value_.showWidget)

        writer.name("showDetail")
        booleanAdapter.toJson(writer, value_.showDetail)

        writer.name("showDefault")
        booleanAdapter.toJson(writer, value_.showDefault)

        writer.name("card")
        cardAdapter.toJson(writer, value_.card)

        writer.endObject()
    }


    /**
     * Absent properties keep 0, false or null, and a repeated key overwrites the value read
     * earlier.
     */
    override fun fromJson(reader: JsonReader): InsightContent {
        var localConstructor: Constructor<InsightContent>? = constructorRef

        var insightType = 0
        var order = 0
        var showNotification = false
        var showWidget = false
        var showDetail = false
        var showDefault = false
        var card: InsightContent.Card? = null
        // Starts with all 32 bits set; each property read clears its own bit, from bit 0 for
        // insightType up to bit 6 for card.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options give -1 and are skipped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws instead of leaving the zero start value.
                    insightType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insightType",
                            "insightType", reader)

                    // 0xfffffffe clears only bit 0, marking insightType as present.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                            "order", reader)

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    showNotification = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showNotification",
                            "showNotification", reader)

                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    showWidget = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showWidget",
                            "showWidget", reader)

                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    showDetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showDetail",
                            "showDetail", reader)

                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    showDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showDefault",
                            "showDefault", reader)

                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    card = cardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("card", "card", reader)

                    mask = mask and 0xffffffbf.toInt()
                }

            }
        }

        reader.endObject()

        // With bits 0 to 6 all cleared, -1 becomes 0xFFFFFF80, which is -128, so every property
        // was read and the ordinary constructor is used.
        if (mask == -128) {
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            return InsightContent(insightType, order, showNotification, showWidget, showDetail, showDefault, card
                    ?: throw NullPointerException("null cannot be cast to non-null type com.samsung.android.companionapps.weather.domain.entity.content.InsightContent.Card"))
        }




        // Otherwise a constructor taking the seven values, an int mask and a marker parameter is
        // looked up by reflection, and only when none is cached yet.
        if (localConstructor == null) {
            val insightContentClass=InsightContent::class.java
            localConstructor = insightContentClass.getDeclaredConstructor(Integer.TYPE,
                    Integer.TYPE,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    InsightContent.Card::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }


        // The mask goes along so the constructor can tell which arguments were absent; for
        // example, JSON without order leaves bit 1 set, giving mask -126.
        return localConstructor.newInstance(insightType, order, showNotification, showWidget, showDetail, showDefault, card, mask, null)
                .also {
                    return it
                }
        }


    /**
     * Returns a fixed label naming the handled type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(InsightContent)"
    }
}
