/*
 * Converts weather data into payloads for the wearable and back again. The outgoing path is
 * Weather to WearWeatherDto, then a WearDto is serialized to JSON with the shared moshi instance
 * and gzip-compressed. The incoming path gunzips, parses a WearDto and rebuilds each Weather.
 * Insight cards are flattened on the way out, and each card's additionalInfo travels as a JSON
 * string whose target class is chosen by insightType. Failures are logged and replaced by defaults
 * instead of being thrown: an empty byte array, an empty WearDto, an empty JSON string or
 * EmptyAdditionalInfo.
 */
package com.samsung.android.companionapps.weather.wear.service.converter

import android.util.Log
import com.bumptech.glide.load.resource.transcode.a_2
import com.samsung.android.companionapps.weather.domain.entity.content.InsightContent
import com.samsung.android.companionapps.weather.domain.entity.content.InsightContent.Card
import com.samsung.android.companionapps.weather.domain.entity.content.InsightContent.EmptyAdditionalInfo
import com.samsung.android.companionapps.weather.domain.entity.content.getParseClass
import com.samsung.android.companionapps.weather.domain.entity.weather.Weather
import com.samsung.android.companionapps.weather.wear.service.model.WearDto
import com.samsung.android.companionapps.weather.wear.service.model.WearInsightContentDto
import com.samsung.android.companionapps.weather.wear.service.model.WearProfileDto
import com.samsung.android.companionapps.weather.wear.service.model.WearSettingsDto
import com.samsung.android.companionapps.weather.wear.service.model.WearUnitsDto
import com.samsung.android.companionapps.weather.wear.service.model.WearWeatherDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * One Moshi instance is built at top-level initialization and shared by every conversion here.
 * KotlinJsonAdapterFactory is passed to b before build().
 */
val moshi: Moshi = a_2(0.toByte(), 7).apply {
    b(KotlinJsonAdapterFactory())
}.build()

/**
 * Gzips the UTF-8 bytes of the string. Any exception is logged and yields an empty array, so
 * callers must treat zero length as failure.
 */
fun String.compress(): ByteArray {
    return try {
        val outputStream = ByteArrayOutputStream()
        // use closes the writer, which also finishes the gzip stream. Reading the bytes before
        // this close would give a truncated archive, so the close must come before toByteArray.
        GZIPOutputStream(outputStream).bufferedWriter(StandardCharsets.UTF_8).use {
            it.write(this)
        }
        outputStream.toByteArray()
    } catch (e: Exception) {
        Log.e("[WEATHER_PLUGIN]", e.localizedMessage)
        ByteArray(0)
    }
}

/**
 * Serializes the whole DTO to JSON and then gzips it. Serialization errors give the same empty
 * array as compression errors.
 */
fun WearDto.compress(): ByteArray {
    return try {
        moshi.adapter(WearDto::class.java).toJson(this).compress()
    } catch (e: Exception) {
        Log.e("[WEATHER_PLUGIN]", e.localizedMessage)
        ByteArray(0)
    }
}

/**
 * GZIPInputStream reads the gzip header as soon as it is built, so non-gzip input, including the
 * empty array from a failed compress, throws an IOException here.
 */
@Throws(IOException::class)
fun ByteArray.decompress(): String {
    val bais = ByteArrayInputStream(this)
    val gzis = GZIPInputStream(bais)
    // use closes the reader and, through it, the wrapped gzip and byte streams.
    return gzis.bufferedReader(StandardCharsets.UTF_8).use {
        it.readText()
    }
}

/** Insight **/
fun WearInsightContentDto.toCard(insightType: Int): Card {
    val addInfoResult = runCatching {
        if (additionalInfoJson.isEmpty().not()) {
            val clazz = insightType.getParseClass()
            val adapter = moshi.adapter(clazz)
            adapter.fromJson(additionalInfoJson)
        } else
            EmptyAdditionalInfo()
    }
    val defaultAddInfo = EmptyAdditionalInfo()

    return Card(
        title = title,
        content = content,
        shortContent = shortContent,
        defaultContent = defaultContent,
        url = url,
        timeDescription = timeDescription,
        additionalInfo = addInfoResult.getOrElse { defaultAddInfo } ?: defaultAddInfo
    )
}

/**
 * Rebuilds each InsightContent, and its card is parsed with the entry's own insightType.
 */
private fun List<WearInsightContentDto>.toInsightContent(): List<InsightContent> =
    map {
        InsightContent(
            insightType = it.insightType,
            order = it.order,
            showNotification = it.showNotification,
            showWidget = it.showWidget,
            showDetail = it.showDetail,
            showDefault = it.showDefault,
            card = it.toCard(it.insightType)
        )
    }

/**
 * Produces the additionalInfoJson field for the wearable. It returns an empty string for
 * EmptyAdditionalInfo and for any exception.
 */
fun Card.toJsonStr(insightType: Int): String {
    val resultAddInfoJson = runCatching {
        // runCatching is inline, so this return leaves toJsonStr itself with an empty string
        // rather than ending only the lambda.
        if (additionalInfo is EmptyAdditionalInfo) return ""
        insightType.getParseClass().run {
            val adapter = moshi.adapter<InsightContent.AdditionalInfo>(this)
            adapter.toJson(additionalInfo) ?: ""
        }
    }
    val defaultAddInfoJson = ""

    return resultAddInfoJson.getOrElse {
        defaultAddInfoJson
    }
}

/**
 * The result is nullable because fromJson can return null. When decompression or parsing throws,
 * the caller gets a placeholder with no weathers, default units and a null content rule.
 */
fun ByteArray.toWearDto(): WearDto? {
    return try {
        moshi.adapter(WearDto::class.java).fromJson(decompress())
    } catch (e: Exception) {
        Log.e("[WEATHER_PLUGIN]", e.localizedMessage)
        WearDto(
            weathers = listOf(),
            settings = WearSettingsDto(
                units = WearUnitsDto()
            ),
            profile = WearProfileDto(contentRuleDto = null)
        )
    }
}

/**
 * Inverse of toInsightContent: card fields are copied onto the flat DTO, and additionalInfo is
 * serialized through toJsonStr with the same insightType.
 */
private fun List<InsightContent>.toWearInsightContentDto(): List<WearInsightContentDto> =
    map {
        WearInsightContentDto(
            insightType = it.insightType,
            order = it.order,
            showNotification = it.showNotification,
            showWidget = it.showWidget,
            showDetail = it.showDetail,
            showDefault = it.showDefault,
            title = it.card.title,
            content = it.card.content,
            shortContent = it.card.shortContent,
            defaultContent = it.card.defaultContent,
            url = it.card.url,
            timeDescription = it.card.timeDescription,
            additionalInfoJson = it.card.toJsonStr(it.insightType)
        )
    }

/**
 * Fields are copied as they are. Only the insight content is converted, into flat DTOs.
 */
fun Weather.toWearWeatherDto(): WearWeatherDto =
    WearWeatherDto(
        location = location,
        currentObservation = currentObservation,
        hasIdx = hasIdx,
        providerName = providerName,
        hourlyObservations = hourlyObservations,
        dailyObservations = dailyObservations,
        insightContentDtos = insightContent.toWearInsightContentDto(),
        alerts = alerts,
        forecastChange = forecastChange
    )

/**
 * Inverse of toWearWeatherDto. The rebuilt insight list is copied into a mutable list.
 */
fun WearWeatherDto.toWeather(): Weather =
    Weather(
        location = location,
        currentObservation = currentObservation,
        hasIdx = hasIdx,
        providerName = providerName,
        hourlyObservations = hourlyObservations,
        dailyObservations = dailyObservations,
        alerts = alerts,
        insightContent = insightContentDtos.toInsightContent().toMutableList(),
        forecastChange = forecastChange
    )
