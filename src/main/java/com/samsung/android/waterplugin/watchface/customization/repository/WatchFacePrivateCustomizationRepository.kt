/*
 * Relays watch face customization requests from the phone to a companion service bound to the
 * watch, and passes the results back out through Rx subjects. Each outgoing request first looks up
 * the current watch device id and does nothing if it is null; most then call the companion service
 * interface and print and swallow any exception. Results come back through the complete and on...
 * methods, which wrap the value in a Notification and push it into a PublishSubject that callers
 * observe through the getters. Two methods build an XML "Application" document from
 * ClockCustomSettingData and send it as a string. The skipRedraw flag is shared state:
 * setSkipRedraw writes it and the preview-image event reads it.
 */
package com.samsung.android.waterplugin.watchface.customization.repository

import android.content.Context
import com.google.gson.Gson
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.watchface.ClockCustomSettingData
import com.samsung.android.companionservice.aidl.watchface.PrivateUserStyleData
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchface.common.parser.DataParser
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.MakeResultDocument
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.XmlUtil
import com.samsung.android.waterplugin.watchface.customization.model.CustomizationWatchFaceInfo
import com.samsung.android.waterplugin.watchface.customization.model.WatchFacePrivateCustomizationUtil
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

object WatchFacePrivateCustomizationRepository {
    private const val TAG = "WatchFacePrivateCustomizationRepository"
    /**
     * Read only by emitCustomizePreviewImage. Its value at emit time becomes the Boolean in the
     * emitted pair, so setSkipRedraw has to be called before the emit to affect that event.
     */
    private var skipRedraw = false
    /**
     * All subjects here are PublishSubjects, so subscribers get only events pushed after they
     * subscribe and nothing is replayed. Errors are wrapped with createOnError and sent through
     * onNext, so a subject never terminates and keeps delivering later events.
     */
    private val _customizePreviewImage = PublishSubject.create<Notification<Pair<Boolean, String>>>()
    private val _requestGalleryImageDelete =
        PublishSubject.create<Notification<Pair<Int, String>>>()
    private val _requestComplicationImageAdd = PublishSubject.create<Notification<Boolean>>()
    private val _requestComplicationImageDelete = PublishSubject.create<Notification<Boolean>>()
    private val _serviceConnectionStatus = PublishSubject.create<Notification<Boolean>>()

    // Observable getter methods
    fun getCustomizePreviewImage(): Observable<Notification<Pair<Boolean, String>>> {
        return _customizePreviewImage
    }

    fun emitCustomizePreviewImage() {
        try {
            // The String half of the pair is always empty here; only the skipRedraw flag carries a
            // value.
            _customizePreviewImage.onNext(Notification.createOnNext(Pair(skipRedraw, "")))
        } catch (ex: Exception) {
            // Sent as a normal item rather than through onError, so subscribers stay subscribed
            // after a failure.
            _customizePreviewImage.onNext(Notification.createOnError(ex))
            ex.printStackTrace()
        }
    }

    fun getServiceConnectionStatus(): Observable<Notification<Boolean>> {
        return _serviceConnectionStatus
    }

    /**
     * Shares its name with the getter above but takes a Boolean. This overload publishes a
     * connection state change to the subject instead of returning the stream.
     */
    fun getServiceConnectionStatus(connected: Boolean) {
        WFLog.w(TAG, "getServiceConnectionStatus:: $connected")
        try {
            _serviceConnectionStatus.onNext(Notification.createOnNext(connected))
        } catch (ex: Exception) {
            _serviceConnectionStatus.onNext(Notification.createOnError(ex))
        }
    }

    /**
     * Publishes the finished gallery delete to getRequestGalleryImageDelete subscribers. For
     * example, favoriteId 3 and "a.jpg" arrive as Pair(3, "a.jpg").
     */
    fun galleryImageDeleteComplete(favoriteId: Int, fileName: String) {
        try {
            _requestGalleryImageDelete.onNext(Notification.createOnNext(Pair(favoriteId, fileName)))
        } catch (ex: Exception) {
            _requestGalleryImageDelete.onNext(Notification.createOnError(ex))
        }
    }

    /**
     * Returns the subject itself typed as an Observable, so callers can subscribe but cannot push
     * events.
     */
    fun getRequestComplicationImageAdd(): Observable<Notification<Boolean>> {
        return _requestComplicationImageAdd
    }

    fun getRequestComplicationImageDelete(): Observable<Notification<Boolean>> {
        return _requestComplicationImageDelete
    }

    fun getRequestGalleryImageDelete(): Observable<Notification<Pair<Int, String>>> {
        return _requestGalleryImageDelete
    }

    /**
     * Returns null when no watch device id is known. Otherwise DataParser, created for the watch
     * face package, parses the custom data keyed by class name, favoriteId, app version and device
     * id. The device id is looked up once for the log and again for the check.
     */
    fun getWatchFaceCustomSettingData(watchface: CustomizationWatchFaceInfo): ClockCustomSettingData? {
        WFLog.i(
            TAG, "getClockCustomSettingData : " + watchface.packageName + " / " +
                    (WatchFaceRepository.getWatchDeviceId() ?: "null") + " / " + watchface.favoriteId
        )
        val context = AppResourcesHolder.getAppContext()
        val dataParser = DataParser(context, watchface.packageName)
        val deviceId = WatchFaceRepository.getWatchDeviceId()
        return if (deviceId != null) {
            dataParser.makeCustomDataToParse(
                watchface.packageName,
                watchface.className, watchface.favoriteId, watchface.appVersion, deviceId
            )
        } else null
    }


    fun isResourcesExist(context: Context, className: String, packageName: String): Boolean {
        try {
            var newClassName = className
            // Normalizes the file name. "Face" becomes "Face_settings.xml", while a name already
            // ending in "_settings.xml" is kept as is.
            if (className.endsWith("_settings.xml").not()) {
                newClassName = className + "_settings.xml"
            }
            // The folder path uses the className as given. With package "pkg" and class "Face",
            // the check is for "<watch face folder>pkg/Face/Face_settings.xml".
            val realPath =
                WatchFaceSharedUtil.getWatchFaceFolderPath(context) + packageName + File.separator + className + File.separator
            val realFile = File(realPath, newClassName)
            return realFile.exists()
        } catch (e: Exception) {
            // Any exception is logged and the method falls through to return false.
            LogUtils.watchfaceErrorString("Exception ", e.message, TAG)
        }

        return false
    }

    /**
     * Returns false when the companion service is not bound or when reading the property throws.
     */
    fun isWatchfaceEditWithSetStyle(): Boolean {
        var isEdit = false
        try {
            CompanionServiceClient.instance.companionService?.apply {
                isEdit = isWatchFaceEditWithSetStyle
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isEdit
    }

    /**
     * Completion callbacks like this one only publish; whatever listens on
     * getRequestComplicationImageAdd decides what a false status means.
     */
    fun onComplicationImageAddComplete(status: Boolean) {
        try {
            _requestComplicationImageAdd.onNext(Notification.createOnNext(status))
        } catch (ex: Exception) {
            _requestComplicationImageAdd.onNext(Notification.createOnError(ex))
        }
    }

    fun onComplicationImageDeleteComplete(status: Boolean) {
        try {
            _requestComplicationImageDelete.onNext(Notification.createOnNext(status))
        } catch (ex: Exception) {
            _requestComplicationImageDelete.onNext(Notification.createOnError(ex))
        }
    }

    /**
     * Does nothing when no watch device id is known.
     */
    fun removeCurrentWatchFaceResources() {
        WatchFaceRepository.getWatchDeviceId()?.let {
            CompanionServiceClient.instance.removeCurrentWatchFaceResourceForTest(it)
        }
    }

    // Watch Face Communication calls
    fun requestGalleryImageAdd(
        packageName: String, className: String,
        favoriteId: Int, fileName: String, filePath: String
    ) {
        WFLog.w(TAG, "requestGalleryImageAdd:: filePath $filePath ")

        // Without a device id the request is dropped silently. No event is pushed to any subject,
        // so anyone waiting on a completion stream receives nothing.
        WatchFaceRepository.getWatchDeviceId()?.let {
            CompanionServiceClient.instance.requestGalleryImageAdd(
                packageName, className,
                favoriteId, fileName, filePath, it
            )
        }
    }

    fun requestGalleryImageDelete(
        packageName: String, className: String,
        favoriteId: Int, fileName: String
    ) {
        WFLog.w(TAG, "requestGalleryImageDelete:: fileName $fileName")
        WatchFaceRepository.getWatchDeviceId()?.let {
            // The argument order differs from the add call: favoriteId comes first here, and
            // packageName and className follow it.
            CompanionServiceClient.instance.requestGalleryImageDelete(
                favoriteId, packageName, className, fileName, it
            )
        }
    }

    fun requestGalleryImageListAdd(
        packageName: String, className: String,
        favoriteId: Int, imgList: ArrayList<String>
    ) {
        WFLog.w(TAG, "requestGalleryImageListAdd")
        // The image list is handed over unchanged, together with the same favoriteId for every
        // entry.
        WatchFaceRepository.getWatchDeviceId()?.let {
            CompanionServiceClient.instance.requestGalleryImageListAdd(
                packageName, className,
                favoriteId, imgList, it
            )
        }
    }

    fun requestModifyCanceled(
        packageName: String, className: String,
        favoriteId: Int, isSetIdle: Boolean
    ) {
        WFLog.w(TAG, "requestModifyCanceled:: className $className ")
        WatchFaceRepository.getWatchDeviceId()?.let {
            // The two fixed flags, false and true, are passed through to requestStopEdit along
            // with isSetIdle and the device id.
            CompanionServiceClient.instance.requestStopEdit(
                packageName, className,
                favoriteId, it, false, true, isSetIdle
            )
        }
    }

    fun requestModifyChanged(
        packageName: String, className: String,
        favoriteId: Int, clockCustom: ClockCustomSettingData, isRemoteRendering: Boolean
    ) {
        // Checked up front so that no XML is built when there is no watch. The deviceId!! below
        // depends on the id still being non-null at that later point.
        if (WatchFaceRepository.getWatchDeviceId() == null) {
            return
        }

        // A missing settingsAppInfo ends the call with nothing sent.
        val settingsAppInfo = clockCustom.settingsAppInfo ?: return

        // Builds a DOM of the form <Application
        // type="..."><PackageName/><DisplayName/><XMLRevisionVersion/>items…</Application>, which
        // XmlUtil then turns into a string.
        val doc = DocumentBuilderFactory.newInstance()
            .newDocumentBuilder()
            .newDocument()

        val eleRoot = doc.createElement("Application")
        doc.appendChild(eleRoot)

        eleRoot.setAttribute("type", settingsAppInfo.type)
        WFLog.d(
            TAG,
            "makeSelectionData() - ATTRIBUTE_NAME_TYPE" + settingsAppInfo.type
        )


        val eleName = doc.createElement("PackageName")
        // If the value is null, the element is left empty rather than omitted.
        eleName.textContent = clockCustom.settingsAppInfo?.packageName
        eleRoot.appendChild(eleName)
        WFLog.d(
            TAG,
            "makeSelectionData() - TAG_PACKAGE_NAME" + settingsAppInfo.packageName
        )


        val eleDisplayName = doc.createElement("DisplayName")
        eleDisplayName.textContent = clockCustom.settingsAppInfo?.displayName
        eleRoot.appendChild(eleDisplayName)
        WFLog.d(
            TAG,
            "makeSelectionData() - TAG_DISPLAY_NAME" + clockCustom.settingsAppInfo?.displayName
        )


        val eleVersion = doc.createElement("XMLRevisionVersion")
        eleVersion.textContent = clockCustom.settingsAppInfo?.xMLRevisionVersion
        eleRoot.appendChild(eleVersion)
        WFLog.d(
            TAG,
            "makeSelectionData() - TAG_XML_REVISION_VERSION" + clockCustom.settingsAppInfo?.xMLRevisionVersion
        )

        // Both the item list and the preview info must be present, or the call returns without
        // sending, even though the header elements are already built.
        if (clockCustom.settingsItemInfoList?.itemList == null) {
            return
        }

        // The preview info is not used below; the call only requires that it is present.
        clockCustom.settingsClockPreviewInfo ?: return

        // Appends the setting items under the root, after the header elements.
        MakeResultDocument.makeV2Document(doc, eleRoot, clockCustom.settingsItemInfoList?.itemList)
        WFLog.w(
            TAG,
            "makeSelectionData() - result is " + XmlUtil.toString(doc)
        )

        // Serializes the document a second time; this string, identical to the one logged above,
        // is what gets sent.
        val result = XmlUtil.toString(doc)
        val connector = CompanionServiceClient.instance
        val deviceId = WatchFaceRepository.getWatchDeviceId()!!
        try {
            val service = connector.companionService
            if (service != null) {
                // isRemoteRendering is passed through unchanged along with the XML string.
                service.requestModifyChanged(packageName, className, favoriteId, deviceId, result, isRemoteRendering)
            } else {
                WFLog.e(CompanionServiceClient.TAG, "registerWatchFaceEventListener mICompanionService is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestPhotoComplicationImageAdd(
        packageName: String,
        className: String,
        fileName: String,
        filePath: String
    ) {
        WFLog.w(
            TAG,
            "requestPhotoComplicationImageAdd:: filePath $filePath "
        )
        // Unlike the gallery requests, this call goes straight to the service interface. A null
        // service makes it a silent no-op with no log, and exceptions from the call are printed
        // and swallowed.
        WatchFaceRepository.getWatchDeviceId()?.let {
            try {
                CompanionServiceClient.instance.companionService
                    ?.requestImageComplicationAddRequest(packageName, className, fileName, filePath, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Mirrors the add request: same device id guard, same null-service no-op, same exception
     * handling.
     */
    fun requestPhotoComplicationImageDelete(
        packageName: String,
        className: String,
        fileName: String
    ) {
        WFLog.w(TAG, "requestPhotoComplicationImageDelete:: fileName $fileName")
        WatchFaceRepository.getWatchDeviceId()?.let {
            try {
                CompanionServiceClient.instance.companionService
                    ?.requestImageComplicationDeleteRequest(packageName, className, fileName, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the same XML as requestModifyChanged. The outer try catches only
     * ParserConfigurationException from newDocumentBuilder, so other exceptions raised while
     * building the document propagate to the caller.
     */
    fun requestScreenshot(clockCustom: ClockCustomSettingData, favoriteId: Int) {
        try {
            // Returning from inside the try simply ends the call; nothing has been built yet at
            // this point.
            val deviceId = WatchFaceRepository.getWatchDeviceId() ?: return
            val settingsAppInfo = clockCustom.settingsAppInfo ?: return

            val doc = DocumentBuilderFactory.newInstance()
                .newDocumentBuilder()
                .newDocument()

            val eleRoot = doc.createElement("Application")
            doc.appendChild(eleRoot)

            eleRoot.setAttribute(
                "type",
                settingsAppInfo.type
            )
            WFLog.d(
                TAG,
                "makeSelectionData() - ATTRIBUTE_NAME_TYPE" + settingsAppInfo.type
            )

            val eleName = doc.createElement("PackageName")
            eleName.textContent = clockCustom.settingsAppInfo?.packageName
            eleRoot.appendChild(eleName)
            WFLog.d(
                TAG,
                "makeSelectionData() - TAG_PACKAGE_NAME" + settingsAppInfo.packageName
            )


            val eleDisplayName = doc.createElement("DisplayName")
            eleDisplayName.textContent = clockCustom.settingsAppInfo?.displayName
            eleRoot.appendChild(eleDisplayName)
            WFLog.d(
                TAG,
                "makeSelectionData() - TAG_DISPLAY_NAME" + clockCustom.settingsAppInfo?.displayName
            )


            val eleVersion = doc.createElement("XMLRevisionVersion")
            eleVersion.textContent = clockCustom.settingsAppInfo?.xMLRevisionVersion
            eleRoot.appendChild(eleVersion)
            WFLog.d(
                TAG, "makeSelectionData() - TAG_XML_REVISION_VERSION" +
                        clockCustom.settingsAppInfo?.xMLRevisionVersion
            )

            if (clockCustom.settingsItemInfoList?.itemList == null) {
                return
            }

            clockCustom.settingsClockPreviewInfo ?: return

            // From here on the document matches what requestModifyChanged would send for the same
            // data.
            MakeResultDocument.makeV2Document(doc, eleRoot, clockCustom.settingsItemInfoList?.itemList)

            val result = XmlUtil.toString(doc)
            WFLog.d(TAG, "makeSelectionData() - Result: $result")

            val connector = CompanionServiceClient.instance
            // !! throws a NullPointerException if packageName is null. It sits outside the inner
            // try and is not a ParserConfigurationException, so it reaches the caller.
            val appPackageName = clockCustom.settingsAppInfo?.packageName!!
            val appClassName = clockCustom.settingsAppInfo?.packageName!!
            try {
                val service = connector.companionService
                if (service != null) {
                    service.requestScreenshotRequest(
                        appPackageName,
                        appClassName,
                        favoriteId,
                        deviceId,
                        result
                    )
                } else {
                    WFLog.e(CompanionServiceClient.TAG, "registerWatchFaceEventListener mICompanionService is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (ex: ParserConfigurationException) {
            ex.printStackTrace()
        }
    }

    /**
     * Runs only when a device id is known. After the start-edit call, or after logging a null
     * service, it always requests conditional complication data with true.
     */
    fun requestStartEdit(packageName: String, className: String, favoriteId: Int) {
        WatchFaceRepository.getWatchDeviceId()?.let {
            WFLog.w(
                TAG, "requestStartEdit " +
                        "packageName: $packageName className: $className, favoriteId: $favoriteId"
            )
            val connector = CompanionServiceClient.instance
            val serviceTag = CompanionServiceClient.TAG
            WFLog.d(serviceTag, "requestStartEdit packageName: $packageName className: $className")
            try {
                if (connector.companionService != null) {
                    WFLog.d(serviceTag, "requestStartEdit Not null")
                    // The !! depends on companionService not changing between the null check and
                    // this call.
                    connector.companionService!!.requestStartEdit(
                        packageName,
                        className,
                        favoriteId,
                        it
                    )
                } else {
                    WFLog.e(serviceTag, "registerWatchFaceEventListener mICompanionService is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Get complication Data
            WatchFacePrivateCustomizationUtil.getConditionalComplication(true)
        }
    }

    /**
     * Builds PrivateUserStyleData stamped with the current time in milliseconds, serializes it to
     * JSON with Gson and sends it with the device id. The JSON is built and logged even when no
     * device id exists; in that case nothing is sent.
     */
    fun setPrivateUserStyle(tabId: String, selectedId: String, subItem: String? = null) {
        WFLog.d(TAG, "setPrivateUserStyle : $tabId/$selectedId")
        val time: Long = System.currentTimeMillis()
        val data = PrivateUserStyleData(time, tabId, selectedId).apply {
            if (subItem != null) {
                // The sub item is stored under selectedId. With tabId "color", selectedId "c1" and
                // subItem "s2", the data carries "s2" keyed by "c1".
                setSubDataItem(selectedId, subItem)
            }
        }
        val gson = Gson()
        val str = gson.toJson(data)
        LogUtils.watchfaceDebugString("setPrivateUserStyle : ", str, TAG)
        WatchFaceRepository.getWatchDeviceId()?.let {
            try {
                CompanionServiceClient.instance.companionService?.setPrivateUserStyle(it, str)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A plain var on a singleton with no synchronization. The value persists across emits until it
     * is set again.
     */
    fun setSkipRedraw(status: Boolean) {
        skipRedraw = status
    }
}
