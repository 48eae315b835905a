/*
 * Tracks one watch face edit session: which face and type it targets, and which pieces of data
 * have arrived. A caller starts a session with the three-argument reset and sets each received
 * flag as data comes in. It then polls isAllPrivateDataAvailable or isAllPublicDataAvailable to
 * learn whether the needed set is complete.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils

class StartEditCalled {
    var isCalled: Boolean = false
    var watchFaceInfo: CustomizationWatchFaceInfo? = null
    var type: String = ""
    var isStylingDataReceived: Boolean = false
    var isDWPhotoDataReceived: Boolean = false
    var isComplicationDataReceived: Boolean = false
    var isEditingStateReceived: Boolean = false
    var isSettingsAndResultXmlReceived: Boolean = false
    var isResourcesFileReceived: Boolean = false
    private var clockCustomizationData: ClockCustomizationData? = null

    fun getClockCustomizationSettingData(): ClockCustomizationData? {
        return clockCustomizationData
    }

    fun setClockCustomizationSettingData(clockCustomizationData: ClockCustomizationData) {
        this.clockCustomizationData = clockCustomizationData
    }

    /**
     * Clears the type and every flag, but keeps watchFaceInfo and the stored clock customization
     * data, unlike the three-argument reset.
     */
    fun reset() {
        this.type = ""
        this.isCalled = false
        isStylingDataReceived = false
        isDWPhotoDataReceived = false
        isComplicationDataReceived = false
        isEditingStateReceived = false
        isSettingsAndResultXmlReceived = false
        isResourcesFileReceived = false
    }


    /**
     * Starts a new session: every received flag goes false and the stored clock data is dropped,
     * so data from a previous face cannot carry over.
     */
    fun reset(watchface: CustomizationWatchFaceInfo, type: String, isCalled: Boolean) {
        this.type = type
        this.isCalled = isCalled
        isStylingDataReceived = false
        isDWPhotoDataReceived = false
        isComplicationDataReceived = false
        isEditingStateReceived = false
        isSettingsAndResultXmlReceived = false
        isResourcesFileReceived = false
        clockCustomizationData = null
        this.watchFaceInfo = watchface
    }


    /**
     * Does not need the styling or DW photo data, but does need the settings/result XML and the
     * resources file, which the public check ignores.
     */
    fun isAllPrivateDataAvailable(): Boolean {
        return isCalled && isComplicationDataReceived && isEditingStateReceived
                && isSettingsAndResultXmlReceived && isResourcesFileReceived
    }


    /**
     * Is also true only when WatchfaceUtils.isThirdPartyClock accepts the session type, so the
     * type passed to reset decides which of the two checks can pass.
     */
    fun isAllPublicDataAvailable(): Boolean {
        return isCalled && isStylingDataReceived && isDWPhotoDataReceived
                && isComplicationDataReceived && isEditingStateReceived && WatchfaceUtils.isThirdPartyClock(type)
    }

    override fun toString(): String {
        return "isCalled:: $isCalled type $type $watchFaceInfo  $watchFaceInfo isStylingDataReceived:: $isStylingDataReceived isDWPhotoDataReceived $isDWPhotoDataReceived " +
                "isComplicationDataReceived $isComplicationDataReceived isEditingStateReceived $isEditingStateReceived " +
                "isSettingsAndResultXmlReceived $isSettingsAndResultXmlReceived isResourcesFileReceived $isResourcesFileReceived"
    }

}
