/*
 * Reads and writes the base AdditionalInfo as an empty JSON object. Because options lists no
 * names, fromJson skips every key and value and returns a fresh base instance, so no subclass data
 * survives. toJson writes an empty object for any non-null value, whatever subclass it receives.
 */
package com.samsung.android.companionapps.weather.domain.entity.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsightContent_AdditionalInfoJsonAdapter(
    @Suppress("UNUSED_PARAMETER")
    moshi: Moshi
) : JsonAdapter<InsightContent.AdditionalInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toJson(writer: JsonWriter, value_: InsightContent.AdditionalInfo?) {
        // Null is rejected instead of being written as JSON null.
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }


    override fun fromJson(reader: JsonReader): InsightContent.AdditionalInfo {

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InsightContent.AdditionalInfo()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(InsightContent.AdditionalInfo)"
    }
}
