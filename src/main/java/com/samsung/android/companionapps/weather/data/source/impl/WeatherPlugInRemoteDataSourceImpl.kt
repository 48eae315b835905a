/*
 * Sends weather plug-in commands and data from the phone to a wearable through WearRemoteService.
 * Command requests are built as WearMessageDto objects of type "REQUEST" with a key string. They
 * are turned into JSON by one shared Moshi instance and sent on the message path resource through
 * the private sendMessage helper. Mobile condition and notification DTOs are serialized the same
 * way but go straight to their own path resources. Raw bytes go through the suspending sendData
 * under the fixed key "weather_dto". Each service callback is narrowed to a single success flag.
 */
package com.samsung.android.companionapps.weather.data.source.impl

import android.app.Application
import android.util.Log
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.weather.data.source.WeatherPlugInRemoteDataSource
import com.samsung.android.companionapps.weather.wear.service.model.MobileConditionDto
import com.samsung.android.companionapps.weather.wear.service.model.WearMessageDto
import com.samsung.android.companionapps.weather.wear.service.model.WearNotiDto
import com.samsung.android.companionapps.weather.wear.service.source.remote.WearRemoteService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class WeatherPlugInRemoteDataSourceImpl(
    val application: Application,
    private val remoteService: WearRemoteService
) : WeatherPlugInRemoteDataSource {

    /**
     * KotlinJsonAdapterFactory lets Moshi serialize Kotlin classes by reflection; every method
     * reuses this instance but asks it for a fresh adapter on each call.
     */
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * The service callback supplies a String along with the flag; the String is dropped, so
     * callers learn only whether the send succeeded.
     */
    private fun sendMessage(message: String, onResult: (isSuccess: Boolean) -> Unit) {
        remoteService.sendMessage(
            path = application.getString(R.string.weather_path_message),
            message = message,
            onResult = { _: String, isSuccess: Boolean -> onResult(isSuccess) }
        )
    }

    override fun requestWatchDeviceProfile(onResult: (isSuccess: Boolean) -> Unit) {
        val adapter = moshi.adapter(WearMessageDto::class.java)
        val message =
            adapter.toJson(WearMessageDto("REQUEST", "weather_message_request_watch_device_profile"))
        return sendMessage(message, onResult)
    }

    /**
     * The only suspending send; the bytes are passed on untouched, and the outcome is logged
     * before it reaches the caller.
     */
    override suspend fun sendData(data: ByteArray, onResult: (isSuccess: Boolean) -> Unit) {
        remoteService.sendData(
            path = application.getString(R.string.weather_path_data),
            key = "weather_dto",
            data = data,
            onResult = { isSuccess: Boolean ->
                Log.i("[WEATHER_PLUGIN]", "sendData() complete : $isSuccess")
                onResult(isSuccess)
            }
        )
    }

    override fun sendError(onResult: (isSuccess: Boolean) -> Unit) {
        val adapter = moshi.adapter(WearMessageDto::class.java)
        val message = adapter.toJson(WearMessageDto("REQUEST", "weather_message_error"))
        return sendMessage(message, onResult)
    }

    /**
     * Unlike the REQUEST commands, this goes on the mobile-condition path rather than the shared
     * message path, so the receiving side can tell it apart by path.
     */
    override fun sendMobileCondition(
        condition: MobileConditionDto,
        onResult: (isSuccess: Boolean) -> Unit
    ) {
        val adapter = moshi.adapter(MobileConditionDto::class.java)
        remoteService.sendMessage(
            path = application.getString(R.string.weather_path_mobile_condition_message),
            message = adapter.toJson(condition),
            onResult = { _: String, isSuccess: Boolean -> onResult(isSuccess) }
        )
    }

    override fun sendNotification(
        notification: WearNotiDto,
        onResult: (isSuccess: Boolean) -> Unit
    ) {
        val adapter = moshi.adapter(WearNotiDto::class.java)
        return remoteService.sendMessage(
            path = application.getString(R.string.weather_path_noti_message),
            message = adapter.toJson(notification),
            onResult = { _: String, isSuccess: Boolean -> onResult(isSuccess) }
        )
    }

    /**
     * This method, sendStandAlone and standby differ only in the key string placed in the
     * WearMessageDto.
     */
    override fun sendRemote(onResult: (isSuccess: Boolean) -> Unit) {
        val adapter = moshi.adapter(WearMessageDto::class.java)
        val message = adapter.toJson(WearMessageDto("REQUEST", "weather_message_remote"))
        return sendMessage(message, onResult)
    }

    override fun sendStandAlone(onResult: (isSuccess: Boolean) -> Unit) {
        val adapter = moshi.adapter(WearMessageDto::class.java)
        val message = adapter.toJson(WearMessageDto("REQUEST", "weather_message_standalone"))
        return sendMessage(message, onResult)
    }

    override fun standby(onResult: (isSuccess: Boolean) -> Unit) {
        val adapter = moshi.adapter(WearMessageDto::class.java)
        val message = adapter.toJson(WearMessageDto("REQUEST", "weather_message_standby"))
        return sendMessage(message, onResult)
    }

    companion object {
        private const val TAG = "PlugInRemoteDataSourceImpl"
    }
}
