/*
 * Builds a JSON response string for one of three response types with Gson. The constructor records
 * the type and creates only the format objects that type needs. The add*Parameter methods store
 * raw values in fields and return the builder for chaining. build() then dispatches on the stored
 * type, copies those values into the format objects, serializes them and logs the result, so every
 * parameter must be added before build() is called.
 */
package com.samsung.android.companionservice.selfdiagnostics.utils

import com.google.gson.Gson
import com.samsung.android.companionservice.selfdiagnostics.DataModel.LatestSoftwareResponseFormat
import com.samsung.android.companionservice.selfdiagnostics.DataModel.SDAppUpdateCheckResponseFormat
import com.samsung.android.companionservice.selfdiagnostics.DataModel.SDResponseFormat
import com.samsung.android.companionservice.selfdiagnostics.DataModel.SDResponseToWatchFormat
import com.samsung.android.companionservice.selfdiagnostics.DataModel.SDTestResultFormat

/**
 * The constructor argument shadows the responseType field, so init copies it across explicitly for
 * each handled type.
 */
class SDResponseBuilder(responseType: ResponseType) {

    private var createNotificationStatus: String? = null
    private var deviceUpdateStatus: String? = null
    private var isSDAppUpdateAvailable: Boolean? = null

    private var wearableUpdateStatus: String? = null

    /**
     * Holds the last serialized result. If Gson throws, the previous value, initially empty, is
     * returned unchanged.
     */
    private var responseString: String = ""
    private var sdResponseToWatchFormat: SDResponseToWatchFormat? = null
    private var sdTestResultFormat: SDTestResultFormat? = null
    /**
     * If the constructor argument matches none of the three init branches, this stays null and
     * createResponse falls into its failure branch.
     */
    private var responseType: ResponseType? = null
    private var sdAppUpdateCheckFormat: SDAppUpdateCheckResponseFormat? = null
    private var sdResponseFormat: SDResponseFormat? = null

    init {
        responseString = ""
        when (responseType) {
            ResponseType.LATEST_SOFTWARE -> {
                sdResponseFormat = LatestSoftwareResponseFormat()
                this.responseType = responseType
            }

            ResponseType.SD_APP_UPDATE_CHECK -> {
                sdAppUpdateCheckFormat = SDAppUpdateCheckResponseFormat()
                this.responseType = responseType
            }

            ResponseType.SD_CREATE_NOTIFICATION -> {
                sdResponseToWatchFormat = SDResponseToWatchFormat()
                sdTestResultFormat = SDTestResultFormat()
                this.responseType = responseType

            }
        }

    }

    /**
     * Picks the serializer matching the type chosen in init, so each serializer only touches
     * format objects that init created for it.
     */
    private fun createResponse(): String {
        when (responseType) {
            ResponseType.LATEST_SOFTWARE -> {
                return createResponseForLatestSoftwareCheck()
            }

            ResponseType.SD_APP_UPDATE_CHECK -> {
                return createSDAppUpdateResponse()
            }

            ResponseType.SD_CREATE_NOTIFICATION -> {
                return createResponseForCreateNotification()
            }

            else -> {
                // The elvis operator prints "Null" when no type was recorded, and an empty string
                // is returned instead of JSON.
                SDLog.e(TAG, "createResponse", "response creation failed for ${responseType?: "Null"}")
                return ""
            }
        }
    }

    private fun createResponseForCreateNotification(): String {
        try {
            // A status never supplied through addStringParameter is copied as null into the test
            // result.
            sdTestResultFormat?.testStatus = createNotificationStatus
            sdResponseToWatchFormat?.msgID = "notificationCreate"
            sdResponseToWatchFormat?.testResult = sdTestResultFormat
            responseString = Gson().toJson(sdResponseToWatchFormat)

        } catch (e: Exception) {
            SDLog.e(TAG, "createResponseForCreateNotification", e.message.toString())
        }
        return responseString
    }

    private fun createResponseForLatestSoftwareCheck(): String {
        (sdResponseFormat as? LatestSoftwareResponseFormat)?.testItem = "latestSoftware"

        // testStatus is set only when both statuses were supplied. Otherwise it keeps whatever
        // default the format object has, while wearable and device are still copied below.
        if (wearableUpdateStatus != null && deviceUpdateStatus != null) {
            // equals is case-sensitive, so wearable "latest" with device "Latest" gives
            // "actionRequired". Only two exact "latest" values give "normal".
            if (wearableUpdateStatus.equals("latest") && deviceUpdateStatus.equals("latest")) {
                (sdResponseFormat as? LatestSoftwareResponseFormat)?.testResult
                    ?.testStatus = "normal"
            } else {
                (sdResponseFormat as? LatestSoftwareResponseFormat)?.testResult
                    ?.testStatus = "actionRequired"
            }
        }
        (sdResponseFormat as? LatestSoftwareResponseFormat)?.testResult
            ?.wearable = wearableUpdateStatus
        (sdResponseFormat as? LatestSoftwareResponseFormat)?.testResult
            ?.device = deviceUpdateStatus

        try {
            responseString = Gson().toJson(
                sdResponseFormat as? LatestSoftwareResponseFormat
            )
        } catch (e: Exception) {
            SDLog.e(TAG, "createResponseForLatestSoftwareCheck", e.message.toString())
        }


        return responseString

    }

    private fun createSDAppUpdateResponse(): String {

        sdAppUpdateCheckFormat?.msgID = "sdAppUpdateCheck"

        // A null flag leaves isUpdateAvailable untouched. true maps to 1 and false maps to 0, so
        // the JSON carries an integer rather than a boolean.
        if (isSDAppUpdateAvailable != null) {
            val updateAvailable = if (isSDAppUpdateAvailable == true) {
                1
            } else {
                0
            }
            sdAppUpdateCheckFormat?.result?.isUpdateAvailable = updateAvailable

        }

        try {
            responseString = Gson().toJson(sdAppUpdateCheckFormat)

        } catch (e: Exception) {
            SDLog.e(TAG, "createSDAppUpdateResponse", e.message.toString())
        }


        return responseString
    }

    /**
     * Accepts only SD_APP_UPDATE_AVAILABLE. Any other parameter is logged as an error and ignored,
     * and the builder is returned either way so chaining continues.
     */
    fun addBooleanParameter(
        responseParameter: ResponseParameter, param: Boolean?
    ): SDResponseBuilder {
        when (responseParameter) {
            ResponseParameter.SD_APP_UPDATE_AVAILABLE -> {
                isSDAppUpdateAvailable = param
            }

            else -> {
                SDLog.e(TAG, "addBooleanParameter", "wrong response parameter added")
            }
        }
        return this
    }

    fun addIntParameter(responseParameter: ResponseParameter, param: Int): SDResponseBuilder {
        return this
    }

    /**
     * Unlike addBooleanParameter, an unrecognized parameter is ignored without logging. Setting
     * the same parameter twice keeps the last value.
     */
    fun addStringParameter(
        responseParameter: ResponseParameter, param: String
    ): SDResponseBuilder {
        when (responseParameter) {
            ResponseParameter.WEARABLE_UPDATE_AVAILABLE -> {
                wearableUpdateStatus = param
            }

            ResponseParameter.DEVICE_UPDATE_AVAILABLE -> {
                deviceUpdateStatus = param
            }

            ResponseParameter.SD_CREATE_NOTIFICATION_STATUS -> {
                createNotificationStatus = param
            }

            else -> {}
        }
        return this
    }

    /**
     * Each call rebuilds the JSON from the current fields, so build() can be called again after
     * more parameters are added. The local variable shadows the field of the same name.
     */
    fun build(): String {
        val responseString = createResponse()
        SDLog.i(TAG, "build", "response json string ${responseString}")
        return responseString
    }

    companion object {
        private const val TAG = "SDResponseBuilder"
    }
}
