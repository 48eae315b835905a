/*
 * Forwards third-party watch face editing requests from this app to the companion service, reached
 * through CompanionServiceClient.hostManagerConnector, and reads complication slot and style data
 * through ComplicationUtil. The edit-session and complication calls first look up the watch device
 * id and send nothing when it is null; the photo, style and flavor calls need no device id.
 * Exceptions from the service are caught and printed rather than rethrown, so callers get null, an
 * empty list or no effect instead. The one exception is stopEditing, which has no try/catch.
 * Editor errors reported to getCompanionEditorError are pushed to subscribers through one shared
 * stream.
 */
package com.samsung.android.waterplugin.watchface.customization.repository

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo
import com.samsung.android.companionservice.aidl.watchface.editor.WFUserStyleSetting
import com.samsung.android.companionservice.aidl.watchface.editor.complication.SECComplicationSlot
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.ComplicationUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

object WatchFaceThirdPartyCustomizationRepository {

    private const val TAG = "WatchFaceThirdPartyCustomizationRepository"

    /**
     * Shared map that startEditing and resumeEditRequest clear whenever a device id is found, even
     * if the service call threw or the service was null. ConcurrentHashMap lets other threads
     * touch it while it is being cleared.
     */
    val queue = ConcurrentHashMap<String, Boolean>()

    /**
     * A PublishSubject delivers only to current subscribers, so an error emitted while nobody is
     * subscribed is lost. Exceptions are wrapped as Notification values passed to onNext, so the
     * subject itself never terminates and keeps emitting after an error.
     */
    private val _thirdPartyCustomizationOnEditorError =
        PublishSubject.create<Notification<Int>>()
    /**
     * Exposes the subject only as an Observable, so outside code can subscribe but cannot emit.
     */
    val thirdPartyCustomizationOnEditorError: Observable<Notification<Int>>
        get() = _thirdPartyCustomizationOnEditorError

    /**
     * With a null device id the method returns without logging or clearing the queue. With a
     * device id, a null companionService turns the call into a no-op through the safe call, but
     * the queue is still cleared.
     */
    fun startEditing(packageName: String, className: String, favoriteId: Int){
        val deviceId = WatchFaceRepository.getWatchDeviceId()
        deviceId?.let {
            WFLog.w(
                TAG,
                "startEditing packageName= $packageName className= $className favoriteId= $favoriteId"
            )
            val connector = CompanionServiceClient.hostManagerConnector
            try {
                connector.companionService?.startEditing(packageName, className, favoriteId, deviceId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            queue.clear()
        }
    }

    /**
     * The three parameters are used only in the log line, because the service call takes no
     * arguments. The device id acts only as a gate: when it is null, nothing is sent and the queue
     * is kept.
     */
    fun resumeEditRequest(packageName: String, className: String, favoriteId: Int){

        val deviceId = WatchFaceRepository.getWatchDeviceId()
        deviceId?.let {
            WFLog.w(
                TAG,
                "resumeEditRequest packageName= $packageName className= $className favoriteId= $favoriteId"
            )
            val connector = CompanionServiceClient.hostManagerConnector
            try {
                connector.companionService?.resumeEditRequest()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            queue.clear()
        }
    }


    /**
     * Goes through the connector's requestStopEdit rather than companionService directly, and has
     * no try/catch, so any exception from that call reaches the caller. The sixth argument is
     * always false. isSetIdle defaults to false when omitted.
     */
    fun stopEditing(packageName: String, className: String, favoriteId: Int, status: Boolean, isSetIdle:Boolean = false){
        val deviceId = WatchFaceRepository.getWatchDeviceId()
        if (deviceId != null) {
            WFLog.w(TAG,"stopEditing ::status ${status}")
            CompanionServiceClient.hostManagerConnector
                .requestStopEdit(packageName, className, favoriteId, deviceId, status, false, isSetIdle)
        } else {
            WFLog.e(TAG, "stopEditing:: device id is null")
        }
    }

    /**
     * Returns null when reading throws. The device id is passed even when it is null, so the
     * method itself does not guard against a missing watch.
     */
    fun getCompanionComplicationSlotData(
        packageName: String,
        className: String
    ): ArrayList<SECComplicationSlot>? {
        WFLog.w(
            TAG,
            "getCompanionComplicationSlotData $className "
        )

        try {
            val application = WaterPluginApplication.instance
            return ComplicationUtil.readWatchFaceCompanionComplicationData(
                AppResourcesHolder.current(),
                WatchFaceRepository.getWatchDeviceId(),
                packageName,
                className
            )
        } catch (e: Exception) {
            WFLog.e(TAG, "getCompanionComplicationSlotData " + e.message + " ")
            e.printStackTrace()
        }
        return null
    }


    /**
     * Unlike getCompanionComplicationSlotData, this returns an empty list on failure. Callers
     * therefore cannot tell a read error apart from a face with no style settings.
     */
    fun readThirdPartyStyleData(
        packageName: String,
        className: String
    ): ArrayList<WFUserStyleSetting> {
        WFLog.w(
            TAG,
            "getCompanionStyleSetting $className "
        )

        try {
            val application = WaterPluginApplication.instance
            return ComplicationUtil.readWatchfaceStyledata(
                AppResourcesHolder.current(),
                WatchFaceRepository.getWatchDeviceId(),
                packageName,
                className
            )
        } catch (e: Exception) {
            WFLog.e(TAG, "getCompanionStyleSetting " + e.message + " ")
            e.printStackTrace()
        }
        return ArrayList()

    }

    /**
     * The inner catch turns service exceptions into a null result. The outer catch covers failures
     * while obtaining the connector itself. A missing service also yields null.
     */
    fun getDwfPhotoInfoList(): DWFPhotoInfo? {
        WFLog.w(TAG, "getDwfPhotoInfoList")
        try {
            var photoInfo: DWFPhotoInfo? = null
            val connector = CompanionServiceClient.hostManagerConnector
            try {
                photoInfo = connector.companionService?.dwfPhotoInfoList
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return photoInfo
        } catch (e: Exception) {
            WFLog.e(TAG, "getDwfPhotoInfoList " + e.message + " ")
            e.printStackTrace()
        }
        return null
    }

    /**
     * Fire-and-forget call that uses the same nested-catch pattern as getDwfPhotoInfoList. The
     * caller gets no signal of success or failure.
     */
    fun changeRepresentativeImage(photoId: String) {
        WFLog.w(TAG, "changeRepresentativeImage")
        try {
            val connector = CompanionServiceClient.hostManagerConnector
            try {
                connector.companionService?.changeRepresentativeImage(photoId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            WFLog.e(TAG, "changeRepresentativeImage " + e.message + " ")
            e.printStackTrace()
        }
    }

    /**
     * Same pattern: nothing happens when companionService is null, and service errors are only
     * printed.
     */
    fun selectPhoto() {
        WFLog.w(TAG, "selectPhoto")
        try {
            val connector = CompanionServiceClient.hostManagerConnector
            try {
                connector.companionService?.selectPhoto()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            WFLog.e(TAG, "selectPhoto " + e.message + " ")
            e.printStackTrace()
        }
    }

    /**
     * Sends one style option choice per call. Setting several styles needs several calls.
     */
    fun setSECUserStyle(styleId: String, styleOptionId: String) {
        WFLog.w(TAG, "setSECUserStyle:: styleId: $styleId styleOptionId $styleOptionId")
        try {
            val connector = CompanionServiceClient.hostManagerConnector
            try {
                connector.companionService?.setSECUserStyle(styleId, styleOptionId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            // The log text names setSECListUserStyle, so search for that string when tracing this
            // method's errors.
            WFLog.e(TAG, "setSECListUserStyle " + e.message + " ")
            e.printStackTrace()
        }
    }

    /**
     * Same nested-catch, fire-and-forget pattern, keyed by the flavor id string.
     */
    fun setFlavorOnEditMode(flavorId: String) {
        WFLog.w(TAG, "setFlavorOnEditMode")
        try {
            val connector = CompanionServiceClient.hostManagerConnector
            try {
                connector.companionService?.setFlavorOnEditMode(flavorId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            WFLog.e(TAG, "setFlavorOnEditMode " + e.message + " ")
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as changeRepresentativeImage. Nothing is returned to confirm that the photo was
     * removed.
     */
    fun deletePhoto(photoId: String) {
        WFLog.w(TAG, "deletePhoto")
        try {
            val connector = CompanionServiceClient.hostManagerConnector
            try {
                connector.companionService?.deletePhoto(photoId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            WFLog.e(TAG, "deletePhoto " + e.message + " ")
            e.printStackTrace()
        }
    }

    /**
     * The device id goes first in the service call, followed by the slot id and the provider name.
     * When the device id is null, only an error is logged.
     */
    fun setComplication(complicationSlotId: Int,
            complicationProviderName: String) {
        val deviceId = WatchFaceRepository.getWatchDeviceId()
        if (deviceId != null) {
            WFLog.w(
                TAG, "setComplication:: complicationSlotId= $complicationSlotId " +
                        "complicationProviderName= $complicationProviderName"
            )
            val connector = CompanionServiceClient.hostManagerConnector
            try {
                connector.companionService?.setCompanionComplication(
                    deviceId,
                    complicationSlotId,
                    complicationProviderName
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            WFLog.e(TAG, "setComplication:: device id is null")
        }
    }

    /**
     * Unlike the other methods, this one checks for a null companionService explicitly and logs it
     * under CompanionServiceClient.TAG instead of this file's tag.
     */
    fun removeComplication(complicationSlotId: Int) {
        val deviceId = WatchFaceRepository.getWatchDeviceId()
        if (deviceId != null) {
            DashboardUtils2.logWarnWithInt(
                complicationSlotId,
                "removeComplication complicationSlotId= ",
                TAG
            )
            val connector = CompanionServiceClient.hostManagerConnector
            try {
                val companionService = connector.companionService
                if (companionService != null) {
                    companionService.removeCompanionComplication(deviceId, complicationSlotId)
                } else {
                    WFLog.e(CompanionServiceClient.TAG, "removeCompanionComplication mICompanionService is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            WFLog.e(TAG, "removeComplication:: device id is null")
        }
    }

    /**
     * Publishes the reason code to thirdPartyCustomizationOnEditorError instead of returning
     * anything. Each call emits one onNext Notification holding the code.
     */
    fun getCompanionEditorError(reason: Int) {
        try {
            _thirdPartyCustomizationOnEditorError.onNext(Notification.createOnNext(reason))
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.watchfaceErrorString(
                "getCompanionEditorError:: exception message ",
                e.message,
                TAG
            )
            // If delivering the code throws, for example from a subscriber, the exception is sent
            // again as an error Notification. This value still goes through onNext, so a second
            // throw here would propagate to the caller.
            _thirdPartyCustomizationOnEditorError.onNext(Notification.createOnError(e))
        }

    }

}
