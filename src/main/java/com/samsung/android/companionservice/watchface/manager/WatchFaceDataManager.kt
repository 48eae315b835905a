/*
 * Carries watch-face messages between the phone and a connected watch. Once init supplies a
 * Context and the injected senders and response handler, request methods build DataMaps or JSON
 * and send them on fixed message paths. onDataChanged dispatches incoming DataMaps by their
 * "msgId" to handler methods, which store preferences, write settings and result XML files, update
 * WatchFaceDataMap and call the one registered listener. State shared across calls is the context,
 * the senders, the listener, the bytes of the last screenshot request and the resource version
 * captured by requestStartEdit. handleStartEditResponse compares its own version against that
 * captured version and then resets it to zero.
 */
package com.samsung.android.companionservice.watchface.manager

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.google.android.gms.wearable.DataMap
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceDotInformation
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderList
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.receiver.WatchFaceVerificationReceiver
import com.samsung.android.companionservice.watchface.data.AutoSyncData
import com.samsung.android.companionservice.watchface.data.PublicComplicationSet
import com.samsung.android.companionservice.watchface.feature.WearOSVersion
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceDataManagerContext
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceDataManagerRequest
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceDataManagerResponseHandler
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceDataManagerResponsePostProcessor
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceMsgDataMapFactory
import com.samsung.android.companionservice.watchface.manager.dependency.WatchFaceDataManagerDependencyProvider
import com.samsung.android.companionservice.watchface.message.buildWcsExtJson
import com.samsung.android.companionservice.watchface.message.sender.RetryByteMessageSender
import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceUtil
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.transaction.WatchFaceChannelSender
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceCompressUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceDumpUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.companionservice.watchface.util.WatchFacePreference
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceClipImageUtil
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstant
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * As a Kotlin object there is a single instance, so every caller shares the same senders,
 * listener, pending edit version and stored screenshot request.
 */
object WatchFaceDataManager {
    /**
     * Null until init runs. Many methods dereference it with !!, so they throw until init has been
     * called; onDataChanged checks it and returns early instead.
     */
    private var context: Context? = null
    /**
     * Carries DataMaps on "/w_module_watchface/msg" (set in initWatchFaceDataLink). sendMessage,
     * requestScreenShot and sendAgainWithLastSentScreenshot all go through it.
     */
    private var mWatchFaceMessageSender: WatchFaceMessageSender? = null
    /**
     * Carries the JSON extension messages built by sendExMessage on
     * "/wcs_extension/sysui/watchface".
     */
    private var mEXWatchFaceMessageSender: WatchFaceMessageSender? = null
    /**
     * Sends on "/w_watchface_home/watchface/msg". The recommend request and the three recommend
     * acks use it.
     */
    private var mSYSUIWatchFaceMessageSender: WatchFaceMessageSender? = null
    /**
     * Used only by sendFavoriteListInfoRestoreFile to push a file over a channel rather than a
     * message.
     */
    private var mWatchFaceChannelSender: WatchFaceChannelSender? = null
    /**
     * Holds at most one listener at a time. Every callback goes through ?., so with no listener
     * registered the handlers still run their file and preference work and simply skip the
     * notification.
     */
    private var mWatchFaceDataManagerListener: WatchFaceDataManagerListener? = null
    /**
     * Receives every msgId that the when in onDataChanged does not list.
     */
    private var mResponseHandler: WatchFaceDataManagerResponseHandler? = null
    /**
     * Serialized bytes of the last screenshot request, kept so sendAgainWithLastSentScreenshot can
     * resend them unchanged. requestModifyCanceled and requestModifySaved clear it.
     */
    private var latestSentScreenShot: ByteArray? = null
    /**
     * Version that requestStartEdit sent. When the watch's reply reports a different version, a
     * resource download is requested. Example: request sent with 3, reply reports 3, so no
     * download; reply reports 4, so download. It is zero after init and after every reply, so a
     * reply with no request before it triggers a download for any nonzero version.
     */
    private var currentEditWatchFaceResourceVersion = 0

    private val TAG = "WatchfaceDataManager"
    /**
     * Passed as an extra argument to WFLog for messages in the customization flow.
     */
    private val CUS_TAG = "[CUS]_"
    private var verificationReceiver: WatchFaceVerificationReceiver? = null

    /**
     * Only the listener is dropped. Context, senders and handler keep their values, so messages
     * can still be sent and handled afterwards, but no listener callback fires.
     */
    fun destroy() {
        WFLog.d(TAG, "destroy")

        mWatchFaceDataManagerListener = null
    }

    /**
     * Gives each injected sender the context and its message path, then clears any pending edit
     * version. It reads the fields that the public init assigns, so it must run after them.
     */
    private fun init() {
        initWatchFaceDataLink()
        initWatchFaceEXDataLinker()
        initWatchFaceChannelLinker()
        currentEditWatchFaceResourceVersion = 0
    }

    /**
     * Entry point that must precede any send or handler that dereferences context. Calling it
     * again replaces the context and all dependencies and discards a pending start-edit version. A
     * null sender leaves its sends as silent no-ops, except in requestScreenShot and
     * sendAgainWithLastSentScreenshot, which use !!.
     */
    fun init(context: Context, dependency: WatchFaceDataManagerDependencyProvider) {
        WFLog.d(TAG, "setContext $context")
        this.context = context
        this.mWatchFaceMessageSender = dependency.mWatchFaceMessageSender
        this.mEXWatchFaceMessageSender = dependency.mEXWatchFaceMessageSender
        this.mSYSUIWatchFaceMessageSender = dependency.mSYSUIWatchFaceMessageSender
        this.mWatchFaceChannelSender = dependency.mWatchFaceChannelSender
        this.mResponseHandler = dependency.mResponseHandler
        init()
    }

    /**
     * Reads the per-device file-sending method stored under "watchfacePref"/"myphoto_method_type".
     * The shown code writes "dataItem", "channel" or whatever method string the watch supplied
     * into that slot.
     */
    private fun checkFileSendingMethodData(deviceId: String?): String? {
        val sendingMethod: String? =
            WatchFacePreference.getSharedPref(
                context,
                "watchfacePref",
                "myphoto_method_type",
                deviceId
            )
        WFLog.d(
            TAG,
            "checkFileSendingMethodData :  $sendingMethod"
        )
        return sendingMethod
    }

    /**
     * Wraps the current listener in a post-processor and hands back its process member. With no
     * listener registered the result is null, and the response handler receives null.
     */
    private fun getPostProcess() =
        mWatchFaceDataManagerListener?.run {
            WatchFaceDataManagerResponsePostProcessor(this).process
        }

    private fun initWatchFaceChannelLinker() {
        WFLog.d(TAG, "initWatchFaceChannelLinker")

        // context!! throws if context is null. Through the public init it is already assigned
        // here.
        mWatchFaceChannelSender?.setContext(context!!)
    }

    private fun initWatchFaceDataLink() {
        WFLog.d(TAG, "initWatchFaceDataLink ")

        mWatchFaceMessageSender?.setContext(context)
        // Every DataMap sent through sendMessage goes to this path.
        mWatchFaceMessageSender?.setMessagePath("/w_module_watchface/msg")
    }

    private fun initWatchFaceEXDataLinker() {
        WFLog.d(TAG, "initWatchfaceEXDataLinker ")

        mEXWatchFaceMessageSender?.setContext(context)
        mEXWatchFaceMessageSender?.setMessagePath("/wcs_extension/sysui/watchface")
        mSYSUIWatchFaceMessageSender?.setContext(context)
        mSYSUIWatchFaceMessageSender?.setMessagePath("/w_watchface_home/watchface/msg")
    }

    /**
     * Wraps msg, a numeric type (0 in requestIdleWatchFaceInfo, 1 elsewhere), a JSON payload and
     * the device id into one JSON object via buildWcsExtJson. It sends that object as UTF-8 bytes.
     * The send result is only logged, so callers never learn whether it arrived.
     */
    private fun sendExMessage(msg: String?, type: Int, data: JSONObject?, deviceId: String?) {
        if (mEXWatchFaceMessageSender == null) {
            WFLog.e(TAG, "sendExMessage : mEXWatchfaceMessageSender is null")
            return
        }
        var nnDevice = deviceId
        // A null or empty id falls back to the shared current device id. If that is also null, the
        // let below skips the send.
        if (TextUtils.isEmpty(deviceId)) {
            nnDevice = WatchFaceSharedUtil.getDeviceID()
        }
        nnDevice?.let {
            // The resolved device id goes into the JSON body as well as being the send target.
            val resultMsg = buildWcsExtJson(msg, type, data, it)
            WFLog.w(
                TAG,
                "sendExMessage : $resultMsg"
            )
            mEXWatchFaceMessageSender?.sendOnMessage(it, resultMsg.toString().toByteArray(),
                object: WatchFaceMessageSender.OnSentListener {
                    override fun onResult(result: Boolean) {
                        WFLog.v(
                            TAG,
                            "sendExMessage : $msg / $result"
                        )
                    }
                })
        }
    }

    /**
     * An empty id falls back to the shared current device id, which is passed on even if null.
     * config!! throws on a null map. With no module sender set, nothing is sent.
     */
    private fun sendMessage(config: DataMap?, deviceID: String?) {
        var nnDeviceID = deviceID
        if (TextUtils.isEmpty(deviceID)) {
            nnDeviceID = WatchFaceSharedUtil.getDeviceID()
        }
        mWatchFaceMessageSender?.sendOnMessage(nnDeviceID, config!!)
    }

    /**
     * Accepts only a single path segment. It rejects an empty name, "." and "..", and any name
     * containing '/' or the platform separator. Example: "my.face" passes; "../x" and "a/b" fail.
     */
    private fun isPathComponent(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." &&
            name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0

    /**
     * Stores result XML as "<className>_result.xml" in the folder that WatchFaceSharedUtil gives
     * for this package, class and favorite id. It returns false for names that are not single path
     * segments; otherwise it returns writeXmlFile's result. Data is encoded as UTF-8, and a null
     * data string throws.
     */
    private fun writeResultXml(
        packageName: String?,
        className: String?,
        favoriteId: Int,
        data: String?
    ): Boolean {
        // The !! throws on a null name before the segment check runs.
        if (!isPathComponent(packageName!!) || !isPathComponent(className!!)) {
            WFLog.e(TAG, "writeResultXml : invalid name $packageName / $className")
            return false
        }
        val resultPath: String =
            WatchFaceSharedUtil.getResultXmlFilePath(context!!, packageName!!, className!!, favoriteId)
        val fileName = "${className}_result.xml"

        return WatchFaceFileUtil.writeXmlFile(
            resultPath,
            fileName,
            data!!.toByteArray(StandardCharsets.UTF_8)
        )
    }

    /**
     * Like writeResultXml, but the file is "<className>_settings.xml" and its folder depends only
     * on package and class, so all favorites of one watch face share one settings file.
     */
    private fun writeSettingXml(packageName: String, className: String, data: String?): Boolean {
        if (!isPathComponent(packageName) || !isPathComponent(className)) {
            WFLog.e(TAG, "writeSettingXml : invalid name $packageName / $className")
            return false
        }
        val settingsPath: String =
            WatchFaceSharedUtil.getSettingXmlFilePath(context!!, packageName, className)
        val fileName = "${className}_settings.xml"
        return WatchFaceFileUtil.writeXmlFile(
            settingsPath,
            fileName,
            data!!.toByteArray(StandardCharsets.UTF_8)
        )
    }

    /**
     * Asks the watch, over the home path, to add a recommended watch face. The face is identified
     * by package name and sampler number joined with "_"; mustAdd is passed through as given. The
     * send result is only logged.
     */
    fun addRecommendFavoriteWatchFaceRequest(
        packageName: String,
        samplerNumber: Int,
        mustAdd: Boolean,
        deviceId: String
    ) {
        val data = DataMap()
        // Example: packageName "a.b" with samplerNumber 3 gives "a.b_3".
        val packageNameWithSamplerNumber: String = packageName + "_" + samplerNumber
        data.putString(
            "msgId",
            "watchface_add_recommend_favorite_request"
        )
        data.putString(
            "watchface_recommend_favorite",
            packageNameWithSamplerNumber
        )
        data.putBoolean("mustAdd", mustAdd)
        WFLog.w(
            TAG,
            "addRecommendFavoriteWatchFaceRequest : $packageNameWithSamplerNumber"
        )
        mSYSUIWatchFaceMessageSender?.sendOnMessage(
            deviceId, data.toByteArray(),
            object: WatchFaceMessageSender.OnSentListener {
                override fun onResult(result: Boolean) {
                    WFLog.v(
                        TAG,
                        "addRecommendFavoriteWatchFaceRequest / $result"
                    )
                }

            })
    }

    /**
     * Delegates entirely to WatchFaceMsgDataMapFactory.create. Callers pass null for fId when the
     * message is not tied to one favorite.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun dataMapWatchFace(
        msgID: String,
        pName: String,
        cName: String,
        fId: Int?,
        deviceId: String
    ): DataMap {
        return WatchFaceMsgDataMapFactory.create(msgID, pName, cName, fId, deviceId)
    }

    /**
     * Stores the raw "data" string per device without parsing it. A missing key passes null to the
     * preference store.
     */
    fun handleConditionalComplication(config: DataMap, deviceID: String?) {
        WFLog.d(TAG, "handleConditionalComplication() ")
        val complicationData = config.getString("data")
        WatchFacePreference.saveConditionalComplicationData(context, complicationData, deviceID)
    }

    /**
     * Acts only when "customizableData" is present. It then stores the data in WatchFaceDataMap
     * for this device and tells the listener that the idle watch face changed, passing the class
     * name. When data is present, a missing package or class name throws.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleCustomizableItemResourceData(dataMap: DataMap, deviceId: String?) {
        WFLog.d(TAG, "handleCustomizableItemResourceData()")
        val packageName = dataMap.getString("packageName")
        val className = dataMap.getString("className")
        val customizableData = dataMap.getString("customizableData")

        WFLog.w(
            TAG,
            "handleCustomizableItemResourceData :: packageName : $packageName className : $className customizableData : $customizableData"
        )

        if (customizableData != null) {
            WatchFaceDataMap.setCustomizableItemResourceData(
                packageName!!,
                className!!,
                customizableData,
                deviceId
            )

            mWatchFaceDataManagerListener?.onIdleWatchFaceChanged(className)
        }
    }

    /**
     * Forwards the watch's request to the plugin as a broadcast. The bundle carries only the
     * package and class names.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleDirectCustomizationRequest(datamap: DataMap, deviceID: String) {
        WFLog.d(TAG, "handleDirectCustomizationRequest()")
        val packageName = datamap.getString("packageName")
        val className = datamap.getString("className")
        WFLog.w(
            TAG,
            "handleDirectCustomizationRequest :: packageName : $packageName className : $className"
        )

        val bundle = Bundle()
        bundle.putString("packageName", packageName)
        bundle.putString("className", className)

        WatchFaceFunctionUtil.sendBroadCastToPlugin(
            "android.intent.action.ACTION_LAUNCH_WATCHFACE_DIRECT_CUSTOMIZE",
            bundle,
            context
        )
    }

    /**
     * Replies by reusing the incoming map: it overwrites msgId and adds "status", so every other
     * key the watch sent is echoed back. The map is then cleared by onDataChanged after this
     * returns.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleEditableStatusForAREmoji(config: DataMap, deviceId: String?) {
        WFLog.d(TAG, "handleEditableStatusForAREmoji()")

        config.putString(
            "msgId",
            "watchface_aremoji_avatar_editable_status_response"
        )
        config.putBoolean(
            "status",
            WatchFaceSharedUtil.isAREmojiAvailableDevice(
                context
            )
        )

        sendMessage(config, deviceId)
    }

    /**
     * Handles the watch's answer to requestGalleryFileSendingFeature. An empty or missing method
     * is stored as "dataItem"; any other value is stored as given. The stored value is then read
     * back for the log.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleGalleryFileSendingFeature(config: DataMap, deviceID: String) {

        val sendingMethod: String? = config.getString("method")
        WFLog.d(TAG, "handleGalleryFileSendingFeature()$sendingMethod")

        if (TextUtils.isEmpty(sendingMethod)) {
            WatchFacePreference.setSharedPref(
                context,
                "watchfacePref",
                "myphoto_method_type",
                "dataItem",
                deviceID
            )
        } else {
            WatchFacePreference.setSharedPref(
                context,
                "watchfacePref",
                "myphoto_method_type",
                sendingMethod,
                deviceID
            )
        }
        WFLog.w(
            TAG,
            "handleGalleryFileSendingFeature() sending Feature : " + checkFileSendingMethodData(
                deviceID
            )
        )
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleGalleryFileSendingFeatureRequest(datamap: DataMap, deviceID: String) {
        WFLog.d(TAG, "handleGalleryFileSendingFeatureRequest()")
        val wcsSendingMethod = datamap.getString("method")

        // An empty method in the request leaves the stored preference alone. The reply carries
        // whatever is stored, an empty string when nothing is.
        if (!TextUtils.isEmpty(wcsSendingMethod)) {
            WatchFacePreference.setSharedPref(
                context,
                "watchfacePref",
                "myphoto_method_type",
                wcsSendingMethod,
                deviceID
            )
        }
        val sendingMethod = checkFileSendingMethodData(deviceID)
        WFLog.w(TAG, "handleGalleryFileSendingFeatureRequest() sending Feature : $sendingMethod")

        // The reply always names the fixed photo watch face and carries no favorite id.
        val dataMap: DataMap = dataMapWatchFace(
            "watchface_feature_response",
            "com.samsung.android.watch.watchface.myphoto",
            "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService",
            null,
            deviceID
        )
        dataMap.putString("method", sendingMethod.orEmpty())
        sendMessage(dataMap, deviceID)
    }

    /**
     * Pulls className, packageName and fileName and hands them to the listener. Missing keys are
     * passed on as null. The three photo complication handlers below follow the same pattern, each
     * with its own callback.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handlePhotoComplicationAddRequest(config: DataMap, deviceID: String) {
        WFLog.w(TAG, CUS_TAG, "handlePhotoComplicationAddRequest : $config")

        val className = config.getString("className")
        val packageName = config.getString("packageName")
        val fileName = config.getString("fileName")

        mWatchFaceDataManagerListener?.onPhotoComplicationAddRequest(packageName, className, fileName)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handlePhotoComplicationAddResponse(config: DataMap, deviceID: String) {
        WFLog.w(TAG, CUS_TAG, "handlePhotoComplicationAddResponse : $config")

        val className = config.getString("className")
        val packageName = config.getString("packageName")
        val fileName = config.getString("fileName")

        mWatchFaceDataManagerListener?.onPhotoComplicationAddComplete(
            packageName,
            className,
            fileName
        )
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handlePhotoComplicationDeleteResponse(config: DataMap, deviceID: String) {
        WFLog.w(TAG, CUS_TAG, "handlePhotoComplicationDeleteResponse : $config")

        val className = config.getString("className")
        val packageName = config.getString("packageName")
        val fileName = config.getString("fileName")

        mWatchFaceDataManagerListener?.onPhotoComplicationDeleteComplete(
            packageName,
            className,
            fileName
        )
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handlePhotoComplicationdeleteRequest(config: DataMap, deviceID: String) {
        WFLog.w(TAG, CUS_TAG, "handlePhotoComplicationdeleteRequest : $config")

        val className = config.getString("className")
        val packageName = config.getString("packageName")
        val fileName = config.getString("fileName")

        mWatchFaceDataManagerListener?.onPhotoComplicationDeleteRequest(
            packageName,
            className,
            fileName
        )
    }

    /**
     * Handles the watch's reply to requestStartEdit. It records the resource version, may request
     * a resource download, and writes the settings and result XML it received. It tells the
     * listener whether either file was newly created, then records the user-style flag. It
     * finishes by clearing the pending edit version.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleStartEditResponse(config: DataMap, deviceID: String) {
        // A missing version reads as 0, which still differs from any nonzero pending version.
        var resourceVersion = config.getInt("resourceVersion", 0)
        val packageName = config.getString("packageName")
        val className = config.getString("className")
        // -1 marks a missing favorite id and is replaced below when possible.
        var favoriteId = config.getInt("favoriteId", -1)
        var settingData: String?
        try {
            val bytes = config.getByteArray("settingXml")
            settingData = WatchFaceCompressUtil.decompressToString(bytes!!)
            WFLog.d(
                TAG,
                "decompress settings.xml :: " + TextUtils.isEmpty(settingData)
            )
        } catch (e: Exception) {
            settingData = config.getString("settingXml")
        }

        // For gallery watch faces, the reply's resource version is reused as the version argument.
        // In requestGalleryFileSendingFeature, a version of 210902 or higher switches the stored
        // method to "channel".
        if (WatchFaceSharedConstant.GALLERY_WATCHFACES_GROUP.contains(packageName)) {
            requestGalleryFileSendingFeature(resourceVersion, deviceID)
        }

        val resultData = config.getString("resultXml")
        val savePath: String =
            (WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceID)
                    + packageName + File.separator + className + File.separator)

        // Compared against the version sent by requestStartEdit, which is zero if no request
        // preceded this reply.
        var needToRequestResource = (resourceVersion != currentEditWatchFaceResourceVersion)

        WFLog.w(
            TAG,
            CUS_TAG,
            "handleStartEditResponse className : $className"
        )
        WFLog.w(
            TAG,
            CUS_TAG,
            "handleStartEditResponse resourceVersion : $resourceVersion / needToUpdate :$needToRequestResource"
        )
        WFLog.w(TAG, CUS_TAG, "handleStartEditResponse save Path : $savePath")

        // Missing className or packageName throws here. The version is recorded in the transport
        // cache and WatchFaceDataMap before the download decision.
        WatchFaceTransportingCache.setResourceVersion(className!!, resourceVersion)
        WatchFaceDataMap.setVersionInfoForResource(packageName!!, className, resourceVersion)

        // Without a favorite id, fall back to the first favorite of this watch face
        if (favoriteId == -1) {
            // Takes the favorite id of the first favorite. A null list or an empty list leaves -1,
            // and a null first element throws.
            val watchFaceList =
                WatchFaceDataMap.getFavoriteWatchFace(packageName, className, deviceID)
            watchFaceList?.let {
                if (it.isNotEmpty()) {
                    favoriteId = it[0]!!.favoriteId
                }
            }
        }

        WFLog.w(TAG, CUS_TAG, "handleStartEditResponse  favoriteId : $favoriteId")

        // The listener starts the download. WatchFaceDataMap stores the version only if the
        // transport cache reports that resources were already received.
        if (needToRequestResource) {
            mWatchFaceDataManagerListener?.onRequestCustomizeResourceDownload(deviceID, packageName, className)

            if (WatchFaceTransportingCache.getCheckResourceReceived()) {
                WatchFaceDataMap.setWatchFaceVersion(packageName, className, resourceVersion, deviceID)
            }
        }
        // Becomes true when either XML file did not exist before this reply; the listener receives
        // it below.
        var fileSaved = false
        try {
            if (!TextUtils.isEmpty(settingData)) {
                var settingSaved = false
                // An existing settings file is kept as it is; settings are written only when none
                // exist yet.
                if (!WatchFaceSharedUtil.isSettingsXmlFileExist(context!!, packageName, className)) {
                    fileSaved = true
                    settingSaved =
                        writeSettingXml(packageName, className, settingData)
                }
                WFLog.d(
                    TAG,
                    "handleStartEditResponse setting xml saved :: $settingSaved"
                )
            } else {
                WFLog.e(TAG, "handleStartEditResponse setting xml is null or empty")
            }

            // Result XML is always rewritten, but fileSaved turns true only when no result file
            // existed for this favorite.
            if (resultData != null && resultData.isNotEmpty()) {
                WFLog.pushLog(resultData)
                if (!WatchFaceSharedUtil.isResultXmlFileExist(
                        context!!,
                        packageName,
                        className,
                        favoriteId
                    )
                ) {
                    fileSaved = true
                }
                writeResultXml(packageName, className, favoriteId, resultData)

                // A newly created file is also copied to the current edit watch face's favorite
                // when its id differs. Example: the reply resolves to favorite 5 and the current
                // edit face is favorite 7, so the same result XML is written for 5 and 7.
                if (fileSaved) {
                    val watchFace: ExWatchFace? =
                        WatchFaceDataMap.getCurrentEditWatchFace(deviceID)
                    if (watchFace != null && favoriteId != watchFace.favoriteId) {
                        writeResultXml(
                            packageName,
                            className,
                            watchFace.favoriteId,
                            resultData
                        )
                        WFLog.d(
                            TAG,
                            "handleStartEditResponse copy resultXml to " + watchFace.favoriteId
                        )
                    }
                }
                WFLog.flushLog()
            } else {
                WFLog.e(TAG, "handleStartEditResponse result xml is null or empty")
            }

        } catch (e: Exception) {
            // File errors are only logged, and the listener below is still called.
            WFLog.e(
                TAG,
                "handleStartEditResponse xml error : " + e.message
            )
        }

        // Always called, even after an exception or with nothing written; fileSaved is then false.
        mWatchFaceDataManagerListener?.onSettingAndResultFileReceived(packageName, fileSaved)

        try {
            // A missing key reads as false, and the flag is stored either way.
            val useSetStyle = config.getBoolean("useSetStyle", false)
            WatchFaceDataMap.setWatchFaceEditWithUserStyle(useSetStyle)
            WFLog.d(TAG, "useSetStyle is $useSetStyle")
        } catch (e: Exception) {
            WFLog.e(TAG, "useSetStyle is not supported")
        }

        // Cleared so that a later reply without a new request compares against zero.
        currentEditWatchFaceResourceVersion = 0
    }

    /**
     * Only logs the cancellation; no state changes.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleWFModifyCanceledResponse(config: DataMap, deviceID: String) {
        val className = config.getString("className")
        val favoriteId = config.getInt("favoriteId", -1)

        WFLog.d(
            TAG,
            CUS_TAG,
            "handleWFModifyCanceledResponse Canceled :: className: $className, favoriteID: $favoriteId"
        )
    }

    /**
     * The watch saved a change and sends its result XML. The XML is written locally. For gallery
     * types whose result was set on the watch, the stored gallery pick for this favorite is
     * cleared. If that favorite is the one currently auto-synced, the listener is asked to remove
     * the auto-sync worker. Every exception is caught and logged.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleWFModifySavedRequest(config: DataMap, deviceID: String) {
        WFLog.d(TAG, CUS_TAG, "handleWFModifySavedRequest config = $config")

        val packageName = config.getString("packageName")
        val className = config.getString("className")
        val favoriteId = config.getInt("favoriteId", -1)
        try {
            val resultData = config.getString("resultXml")
            if (!TextUtils.isEmpty(resultData)) {
                writeResultXml(packageName, className, favoriteId, resultData)
                if (WatchFaceSharedUtil.isGalleryType(packageName!!)) {
                    if (WatchFaceSharedUtil.isSetFromWatch(resultData!!)) {
                        WFLog.d(TAG, CUS_TAG, "handleWFModifySavedRequest key is set from Watch")
                        // Example: package "p", class "c", favorite 4 give the key "p_c_4", the
                        // same form requestSyncResultXmlForAutoSync uses.
                        val key = "${packageName}_${className}_$favoriteId"
                        WatchFaceSharedUtil.saveGalleryPickHash(context!!, key, null)

                        val currenetSync =
                            WatchFaceSharedUtil.getAutoSyncStatus(context!!, "current_synced_wf")
                        WFLog.d(TAG, CUS_TAG, "handleWFModifySavedRequest currenet synced : $currenetSync")
                        // The comparison ignores case; a null stored value never matches.
                        if (key.equals(currenetSync, ignoreCase = true)) {
                            mWatchFaceDataManagerListener?.onRemoveAutoSyncWorker()
                        }
                    } else {
                        WFLog.d(TAG, CUS_TAG, "handleWFModifySavedRequest key is set from plugin")
                    }
                }
            }
        } catch (e: Exception) {
            WFLog.d(TAG, CUS_TAG, "handleWFModifySavedRequest exception occurred = $e")
        }
    }

    /**
     * A result of 1 means the watch saved the change, and any other value is logged with its
     * reason. On success with auto-sync off, a protected default watch face matching this one is
     * reset. With auto-sync on, images are pruned against the temporary sync hash and the
     * auto-sync process flag is cleared. The listener is called in every case with isSaved.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleWFModifySavedResponse(config: DataMap, deviceID: String) {
        WFLog.d(TAG, CUS_TAG, "handleWFModifySavedResponse config = $config")
        var isSaved = false
        val result = config.getInt("result", 0)
        val reason = config.getInt("reason", 0)
        val packageName = config.getString("packageName")
        val className = config.getString("className")
        val favoriteId = config.getInt("favoriteId", -1)
        if (result == 1) {
            WFLog.e(TAG, CUS_TAG, "Modify Succeed in Gear, replace ImageFile")
            isSaved = true

            if (!AutoSyncData.isAutoSyncOn()) {
                // With auto-sync off, a null packageName or className throws here.
                if (WatchFaceDataMap.isProtectedDefaultWatchFace(packageName!!, className!!)) {
                    WatchFaceDataMap.resetProtectDefaultWatchFace()
                }
            } else {
                val pickGalleryHash: HashMap<String, String>? = WatchFaceSharedUtil.getGalleryPickHash(context!!, "key_gallery_temp_sync")
                pickGalleryHash?.let {
                    if (it.size > 0) {
                        // The values of the temporary sync hash go to removeUnusedImages for this
                        // class and favorite. The favorite key is then stored through
                        // saveGalleyPicker.
                        WatchFaceSharedUtil.removeUnusedImages(context, className!!, favoriteId, it.values)
                        WatchFaceSharedUtil.saveGalleyPicker(context!!, "${packageName}_${className}_$favoriteId")
                    }
                }
                AutoSyncData.setAutoSyncProcess(false)
            }
        } else {
            WFLog.e(
                TAG,
                CUS_TAG,
                "Modify Failed in Gear, result : $result, Reason : $reason"
            )
        }

        mWatchFaceDataManagerListener?.onCustomizeDataSaveComplete(
            packageName,
            className,
            isSaved,
            deviceID
        )
    }

    /**
     * A missing accountType is stored as an empty string for this device.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleWatchFaceAccountTypeResponse(config: DataMap, deviceId: String) {
        WFLog.w(
            TAG,
            "handleWatchfaceAccountTypeResponse() : config = $config"
        )
        val accountType = config.getString("accountType") ?: ""
        WFLog.w(
            TAG, "handleWatchfaceAccountTypeResponse() : accountType = $accountType"
        )
        WatchFaceSharedUtil.setWatchFaceAccountType(context!!, deviceId, accountType)

    }

    /**
     * Dispatches one incoming DataMap. An empty device id, an empty msgId or an unset context
     * stops processing. Listed msgIds go to their handlers; "watchface_reset_response" is ignored
     * and the phone status response is only logged. Everything else goes to the injected response
     * handler. The map is cleared after any dispatch, so callers must not read it afterwards.
     */
    fun onDataChanged(dataMap: DataMap?, deviceID: String) {
        if (dataMap != null) {
            val msgId = dataMap.getString("msgId")

            WFLog.w(
                TAG,
                "onDataChanged :: msgId : $msgId  deviceID : $deviceID"
            )
            // These early returns leave the map uncleared.
            if (TextUtils.isEmpty(deviceID) || TextUtils.isEmpty(msgId)) {
                return
            }
            if (context == null) {
                WFLog.w(TAG, "onDataChanged context is null")
                return
            }

            when (msgId) {
                "watchface_photo_complication_del_request" -> {
                    handlePhotoComplicationdeleteRequest(dataMap, deviceID)
                }
                "watchface_modify_canceled_response" -> {
                    handleWFModifyCanceledResponse(dataMap, deviceID)
                }
                "watchface_reset_response" -> {
                }
                "watchface_phone_status_response" -> {
                    WFLog.w(TAG, "onDataChanged WF_PHONE_STATUS_RESPONSE")
                }
                "watchface_photo_complication_del_response" -> {
                    handlePhotoComplicationDeleteResponse(dataMap, deviceID)
                }
                "watchface_modify_saved_response" -> {
                    handleWFModifySavedResponse(dataMap, deviceID)
                }
                "watchface_conditional_complication_res" -> {
                    handleConditionalComplication(dataMap, deviceID)
                }
                "watchface_customizable_data_response" -> {
                    handleCustomizableItemResourceData(dataMap, deviceID)
                }
                "watchface_resource_edit_response" -> {
                    handleStartEditResponse(dataMap, deviceID)
                }
                "watchface_photo_complication_add_request" -> {
                    handlePhotoComplicationAddRequest(dataMap, deviceID)
                }
                "watchface_account_type_response" -> {
                    handleWatchFaceAccountTypeResponse(dataMap, deviceID)
                }
                "watchface_modify_saved_request" -> {
                    handleWFModifySavedRequest(dataMap, deviceID)
                }
                "watchface_feature_request" -> {
                    handleGalleryFileSendingFeatureRequest(dataMap, deviceID)
                }
                "watchface_companion_customization_request" -> {
                    handleDirectCustomizationRequest(dataMap, deviceID)
                }
                "watchface_photo_complication_add_response" -> {
                    handlePhotoComplicationAddResponse(dataMap, deviceID)
                }
                "watchface_feature_response" -> {
                    handleGalleryFileSendingFeature(dataMap, deviceID)
                }
                "watchface_aremoji_avatar_editable_status_request" -> {
                    handleEditableStatusForAREmoji(dataMap, deviceID)
                }
                else -> {
                    // Other messages are passed to the injected response handler
                    var r = false
                    if (mResponseHandler != null) {
                        val dataManagerContext = WatchFaceDataManagerContext(context!!)
                        // msgId is non-empty after the check above. A null result from the handler
                        // counts as not handled.
                        r = mResponseHandler?.handle(dataManagerContext, msgId!!, dataMap, deviceID, getPostProcess()) ?: false
                    }
                    if (!r) {
                        WFLog.d(TAG, "msgId is not declared$msgId")
                    }
                }
            }
            // Every handler runs synchronously before this clear, including the AR Emoji reply,
            // which reuses this same map.
            dataMap.clear()
        } else {
            WFLog.e(TAG, "dataMap is null !!!")
        }
    }

    /**
     * Replaces any earlier listener; only one receives callbacks.
     */
    fun registerWatchFaceEventListener(listener: WatchFaceDataManagerListener) {
        WFLog.d(TAG, "registerWatchFaceEventListener $listener")

        mWatchFaceDataManagerListener = listener
    }

    /**
     * Sends a map holding only what the single-argument factory puts in it, chiefly the msgId.
     */
    fun requestConditionalComplication(deviceId: String) {
        sendShortMessage("watchface_conditional_complication_req", deviceId)
    }

    /**
     * Looks the watch face up when none is passed. It sends a request only for "preload_customize"
     * or "download_customize" faces whose subString checkCustomizableText does not report as
     * updated; a null check result counts as not updated. It returns whether a request was sent.
     */
    fun requestCustomizableItemResourceData(
        tgWatchFace: ExWatchFace?,
        deviceId: String,
        packageName: String,
        className: String
    ): Boolean {
        var watchFace: ExWatchFace? = tgWatchFace
        if (watchFace == null) {
            watchFace = WatchFaceDataMap.getAvailableWatchFace(packageName, className, deviceId)
        }
        if (watchFace != null && (watchFace.type == "preload_customize" || watchFace.type == "download_customize") && !(WatchFaceFunctionUtil.checkCustomizableText(
                watchFace.subString
            )?.isUpdated ?: false)
        ) {
            WFLog.w(
                TAG,
                "requestCustomizableItemResourceData : send the message to watch - $className"
            )
            val dataMap: DataMap = dataMapWatchFace(
                "watchface_customizable_data_request",
                packageName,
                className,
                null,
                deviceId
            )
            sendMessage(dataMap, deviceId)
            return true
        }

        return false
    }

    /**
     * Stored method "wifiDirect" stops everything. Otherwise a stored method other than "channel"
     * (case-insensitive) is replaced by "channel" when version is 210902 or higher. The request
     * always asks for "channel" regardless of the stored value. Example: stored "dataItem" with
     * version 210901 keeps "dataItem" stored, yet the request still says "channel".
     */
    fun requestGalleryFileSendingFeature(version: Int, deviceId: String) {
        WFLog.d(TAG, "requestGalleryFileSendingFeature()")

        val sendingMethod = checkFileSendingMethodData(deviceId)

        // Nothing is requested when Wi-Fi Direct is the stored method
        if ("wifiDirect" == sendingMethod) {
            return
        }

        if (!"channel".equals(sendingMethod, ignoreCase = true) && version >= 210902) {
                WatchFacePreference.setSharedPref(
                    context,
                    "watchfacePref",
                    "myphoto_method_type",
                    "channel",
                    deviceId
                )
        }
      
        val dataMap = dataMapWatchFace(
            "watchface_feature_request",
            "com.samsung.android.watch.watchface.myphoto",
            "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService",
            null,
            deviceId
        )
       
        dataMap.putString("method", "channel")
        sendMessage(dataMap, deviceId)
    }

    /**
     * A null data string throws at !!, and an empty device id falls back to the current device.
     */
    fun requestHomeTimeZone(deviceId: String?, data: String?) {
        val dataMap = DataMap()

        dataMap.putString(
            "msgId",
            "watchface_home_time_zone_request"
        )
        dataMap.putString("homeTimeZone", data!!)
        sendMessage(dataMap, deviceId)
    }

    /**
     * Uses type 0 with an empty JSON body. setIdleWatchFaceFromAvailableList uses the same message
     * name with type 1 and the names.
     */
    fun requestIdleWatchFaceInfo(deviceId: String) {
        sendExMessage("change_active_watchface", 0, JSONObject(), deviceId)
    }

    /**
     * Reads the whole image file into the message. An IOException is logged and nothing is sent;
     * other exceptions propagate. A null fileName throws.
     */
    fun requestImageComplicationAddRequest(
        packageName: String,
        className: String,
        fileName: String?,
        filePath: String,
        deviceId: String
    ) {
        var data: ByteArray? = null
        try {
            val file = File(filePath)
            data = SharedFileUtils.getBytesFromFile(file)
        } catch (e: IOException) {
            e.printStackTrace()
            WFLog.e(
                TAG,
                CUS_TAG,
                "Unable to get byte from $filePath exception message ${e.message}"
            )
            return
        }

        val dataMap: DataMap = dataMapWatchFace(
            "watchface_photo_complication_add_request",
            packageName,
            className,
            null,
            deviceId
        )
        dataMap.putString("fileName", fileName!!)
        dataMap.putByteArray("data", data!!)

        sendMessage(dataMap, deviceId)
    }

    /**
     * Unlike the add request, the delete request names the file but carries no bytes.
     */
    fun requestImageComplicationDeleteRequest(
        packageName: String,
        className: String,
        fileName: String?,
        deviceId: String
    ) {
        val dataMap: DataMap = dataMapWatchFace(
            "watchface_photo_complication_del_request",
            packageName,
            className,
            null,
            deviceId
        )
        dataMap.putString("fileName", fileName!!)
        sendMessage(dataMap, deviceId)
    }

    /**
     * Clears the stored screenshot request after sending, so a later
     * sendAgainWithLastSentScreenshot does nothing.
     */
    fun requestModifyCanceled(
        packageName: String,
        className: String,
        favoriteId: Int,
        deviceId: String
    ) {
        WFLog.d(TAG, CUS_TAG, "requestModifyCanceled")
        sendMessage(
            dataMapWatchFace(
                "watchface_modify_canceled_request", packageName,
                className, favoriteId, deviceId
            ),
            deviceId
        )

        latestSentScreenShot = null
    }

    /**
     * Non-empty data is both attached as resultXml and written locally before the send. Empty or
     * null data sends the request without result XML and writes nothing. The stored screenshot
     * request is cleared afterwards.
     */
    fun requestModifySaved(
        packageName: String,
        className: String,
        favoriteId: Int,
        deviceId: String,
        data: String?
    ) {
        WFLog.d(TAG, CUS_TAG, "requestModifySaved")
        val dataMap = dataMapWatchFace(
            "watchface_modify_saved_request", packageName,
            className, favoriteId, deviceId
        )

        if (!TextUtils.isEmpty(data)) {
            dataMap.putString("resultXml", data!!)
            writeResultXml(packageName, className, favoriteId, data)
        }

        sendMessage(dataMap, deviceId)

        latestSentScreenShot = null
    }

    fun requestPublicComplicationData(
        publicComplicationSetList: ArrayList<PublicComplicationSet>,
        deviceId: String,
        packageName: String,
        className: String,
        favoriteId: Int
    ) {
        val dataMap: DataMap = dataMapWatchFace(
            "watchface_public_complication_request",
            packageName,
            className,
            favoriteId,
            deviceId
        )
        // Gson serializes the whole list into one JSON string under "data".
        val publicComplicationSetListJsonString = Gson().toJson(publicComplicationSetList)
        WFLog.w(
            TAG,
            "requestPublicComplicationData : $className, $publicComplicationSetListJsonString"
        )
        dataMap.putString("data", publicComplicationSetListJsonString)
        sendMessage(dataMap, deviceId)
    }

    /**
     * A null data string throws at !!. The serialized bytes are stored before sending, so a resend
     * repeats exactly this request. A null module sender throws here rather than skipping.
     */
    fun requestScreenShot(
        packageName: String,
        className: String,
        favoriteId: Int,
        deviceId: String,
        data: String?
    ) {
        val dataMap = dataMapWatchFace(
            "watchface_screenshot_request", packageName, className,
            favoriteId, deviceId
        )
        dataMap.putString("resultXml", data!!)
        latestSentScreenShot = dataMap.toByteArray()
        WFLog.w(
            TAG,
            CUS_TAG,
            "requestScreenShot : Send request $dataMap"
        )
        mWatchFaceMessageSender!!.sendOnMessage(
            deviceId,
            latestSentScreenShot,
            object : WatchFaceMessageSender.OnSentListener {
                override fun onResult(result: Boolean) {
                    WFLog.w(
                        TAG,
                        CUS_TAG,
                        "requestScreenShot : request result $result"
                    )
                }
            })
    }

    /**
     * Resets the user-style flag before sending; the reply sets it again. It reads the local
     * resource version, sends it, and keeps it for comparison in handleStartEditResponse.
     */
    fun requestStartEdit(packageName: String, className: String, favoriteId: Int, deviceId: String) {
        WatchFaceDataMap.setWatchFaceEditWithUserStyle(false)
        val sendMessage = dataMapWatchFace(
            "watchface_resource_edit_request",
            packageName,
            className,
            favoriteId,
            deviceId
        )
        currentEditWatchFaceResourceVersion = WatchFaceResourceUtil.getResourceVersion(
            context!!,
            deviceId,
            packageName,
            className
        )
        sendMessage.putInt("resourceVersion", currentEditWatchFaceResourceVersion)
        WFLog.w(
            TAG,
            CUS_TAG,
            "requestStartEdit : className : $className, Version : $currentEditWatchFaceResourceVersion"
        )
        sendMessage(sendMessage, deviceId)

        // A version of zero skips the early callback. Otherwise, when both XML files already exist
        // locally, the listener hears right away with fileSaved false, before the watch replies.
        if (currentEditWatchFaceResourceVersion > 0) {
            if (mWatchFaceDataManagerListener != null) {
                if (WatchFaceSharedUtil.isResultXmlFileExist(context!!, packageName, className, favoriteId)
                    && WatchFaceSharedUtil.isSettingsXmlFileExist(context!!, packageName, className)
                ) {
                    mWatchFaceDataManagerListener!!.onSettingAndResultFileReceived(packageName, false)
                }

            }
        }
    }

    /**
     * Rebuilds the stored result XML for auto-sync from the current image list, using
     * modifyAndSaveResult, and then sends it with requestModifySaved. A null or empty result sends
     * the request without result XML.
     */
    fun requestSyncResultXmlForAutoSync(
        pn: String,
        cn: String,
        fId: Int,
        deviceId: String
    ) {
        val jsonList = AutoSyncData.getImageList()

        val resultXmlPath: String =
            WatchFaceSharedUtil.getResultXmlFilePath(context!!, pn, cn, fId)
        // Same file name as writeResultXml. Example: class "Face" gives "<folder>Face_result.xml".
        val xmlPath = "${resultXmlPath}${cn}_result.xml"
        val key = "${pn}_${cn}_$fId"
        WFLog.e(TAG, "requestSyncResultXmlForAutoSync key : $key")
        val ret: String? = WatchFaceSharedUtil.modifyAndSaveResult(context, key, xmlPath, jsonList)
        WFLog.e(TAG, "requestSyncResultXmlForAutoSync data : $ret")

        requestModifySaved(pn, cn, fId, deviceId, ret)
    }

    fun requestWatchFaceAccountType(deviceId: String) {
        WFLog.w(TAG, "requestWatchfaceAccountType")
        sendShortMessage("watchface_account_type_request", deviceId)

    }

    /**
     * The watch's "watchface_reset_response" is ignored in onDataChanged.
     */
    fun resetWatchFace(packageName: String, className: String, deviceId: String) {
        WFLog.w(TAG, "resetWatchface() $packageName")

        sendMessage(
            dataMapWatchFace(
                "watchface_reset_request", packageName,
                className, null, deviceId
            ), deviceId
        )
    }

    /**
     * Resends the stored bytes without rebuilding them, and does nothing when nothing is stored. A
     * null module sender throws.
     */
    fun sendAgainWithLastSentScreenshot(deviceId: String?) {
        if (latestSentScreenShot != null) {
            WFLog.w(
                TAG,
                CUS_TAG,
                "sendAgainWithLastSentScreenshot"
            )
            mWatchFaceMessageSender!!.sendOnMessage(
                deviceId, latestSentScreenShot,
                object : WatchFaceMessageSender.OnSentListener {
                    override fun onResult(result: Boolean) {
                        WFLog.w(
                            TAG,
                            CUS_TAG,
                            "sendAgainWithLastSentScreenshot : request result $result"
                        )
                    }
                })
        }
    }

    /**
     * Pushes the device's favoriteListBnr.json over a channel. The channel path depends on whether
     * the device's Wear OS version is 6.0 or higher. Without a context or a channel sender,
     * nothing is sent.
     */
    fun sendFavoriteListInfoRestoreFile(deviceId: String) {
        WFLog.d(TAG, "sendFavoriteListInfoRestoreFile $deviceId")

        context?.let {
            val restoreFileSavePath = WatchFaceSharedUtil.getWatchFaceFolderPath(it, deviceId)
            val savePath = "${restoreFileSavePath}favoriteListBnr.json"
            val path: String =
                if (WearOSVersion(deviceId) >= 6.0f) {
                    "/w_watchface_home/watchface_to_restore"
                } else {
                    "/w_watchface_home/watchface"
                }
            mWatchFaceChannelSender?.sendDataOnChannel(savePath, deviceId, path)
        }
    }

    /**
     * A map with only msgId on the home path; the result is only logged. The two acks below follow
     * the same pattern.
     */
    fun sendRecommendAddedAck(deviceId: String) {
        val data = DataMap()
        data.putString("msgId", "watchface_recommend_added_ack")
        WFLog.w(TAG, "sendRecommendAddedAck : $deviceId")
        mSYSUIWatchFaceMessageSender?.sendOnMessage(
            deviceId, data.toByteArray(),
            object : WatchFaceMessageSender.OnSentListener {
                override fun onResult(result: Boolean) {
                    WFLog.v(
                        TAG,
                        "sendRecommendAddedAck / " + result
                    )
                }
            })
    }

    /**
     * Same form as sendRecommendAddedAck, with a different msgId.
     */
    fun sendRecommendListAck(deviceId: String) {
        val data = DataMap()
        data.putString("msgId", "watchface_recommend_list_ack")
        WFLog.w(
            TAG,
            "sendRecommendListAck : $deviceId"
        )
        mSYSUIWatchFaceMessageSender?.sendOnMessage(
            deviceId, data.toByteArray(),
            object : WatchFaceMessageSender.OnSentListener {
                override fun onResult(result: Boolean) {
                    WFLog.v(
                        TAG,
                        "sendRecommendListAck / " + result
                    )
                }
            })
    }

    /**
     * Same form as sendRecommendAddedAck, with a different msgId.
     */
    fun sendRecommendStatusAck(deviceId: String) {
        val data = DataMap()
        data.putString("msgId", "watchface_recommend_status_ack")
        WFLog.w(
            TAG,
            "sendRecommendStatusAck : $deviceId"
        )
        mSYSUIWatchFaceMessageSender?.sendOnMessage(
            deviceId, data.toByteArray(),
            object : WatchFaceMessageSender.OnSentListener {
                override fun onResult(result: Boolean) {
                    WFLog.v(
                        TAG,
                        "sendRecommendStatusAck / " + result
                    )
                }
            })
    }

    /**
     * Sends a map the caller built, unchanged. A null map throws at !! in the log line.
     */
    fun sendRequest(request: WatchFaceDataManagerRequest) {
        WFLog.d(
            TAG,
            "sendRequest() : " + request.dataMap!!.getString("msgId")
        )
        sendMessage(request.dataMap, request.deviceID)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun sendShortMessage(msgID: String, deviceId: String) {
        val dataMap = WatchFaceMsgDataMapFactory.create(msgID)
        sendMessage(dataMap, deviceId)
    }

    /**
     * Runs in a GlobalScope coroutine on Dispatchers.Default, so it returns before anything is
     * sent. The status map is saved to the history dump and then sent as the same bytes on two
     * paths. Each path gets its own new RetryByteMessageSender rather than an injected sender. A
     * null deviceId or context throws inside the coroutine, not at the caller.
     */
    fun sendWFPhoneStatus(deviceId: String?) {
        GlobalScope.launch(Dispatchers.Default) {
            WFLog.d(TAG, "sendWFPhoneStatus : in coroutine")
            val version = Build.VERSION.SDK_INT
            // True from Android Q (API 29) onward.
            val watchFaceBnRStatus = version >= Build.VERSION_CODES.Q
            val data = DataMap()
            data.putString("msgId", "watchface_phone_status")
            data.putBoolean(
                "watchface_bnr_status",
                watchFaceBnRStatus
            )
            data.putBoolean(
                "watchface_keyboard_emoji",
                WatchFaceSharedUtil.isEmojiKeyboardSupport(context!!))
            data.putInt(
                "supportfeature",
                WatchFaceFunctionUtil.feature
            )
            data.putInt("gw_wf_feature_version", 1)
            data.putInt("os_version", version)
            data.putBoolean(
                "image_clipper_available",
                WatchFaceClipImageUtil.isImageClipperSupported()
            )
            // Save Last Status
            WatchFaceDumpUtil.setHistoryDump(
                context!!,
                "watchface_history_pref",
                "last_phone_status_pref",
                "$watchFaceBnRStatus, $data"
            )
            // Send watchface status to SysUI
            WFLog.w(
                TAG,
                "sendWFPhoneStatus : mSYSUIWatchfaceMessageSender : $watchFaceBnRStatus, $data"
            )
            val mSender = RetryByteMessageSender(
                context!!,
                object : WatchFaceMessageSender.OnSentListener {
                    override fun onResult(result: Boolean) {
                        WFLog.d(
                            TAG,
                            " sendWFPhoneStatus / onResult $result, via /w_watchface_home/watchface/msg"
                        )
                    }
                }
            )
            mSender.sendBytes(
                deviceId!!,
                data.toByteArray(),
                "/w_watchface_home/watchface/msg"
            )
            // Send the same status via the module watchface path
            val moduleSender = RetryByteMessageSender(
                context!!,
                object : WatchFaceMessageSender.OnSentListener {
                    override fun onResult(result: Boolean) {
                        WFLog.d(
                            TAG,
                            CUS_TAG,
                            " sendWFPhoneStatus / onResult $result, via /w_module_watchface/msg"
                        )
                    }
                }
            )
            moduleSender.sendBytes(
                deviceId!!,
                data.toByteArray(),
                "/w_module_watchface/msg"
            )
        }
    }

    /**
     * Converts the dot info to JSON with Gson and sends it as type 1. A JSONException is logged
     * and nothing is sent.
     */
    fun sendWatchFaceDotInfo(deviceId: String, dotInfo: WatchFaceDotInformation?) {
        try {
            val json = Gson().toJson(dotInfo)
            sendExMessage(
                "addable_watchface_info",
                1, JSONObject(json),
                deviceId
            )
        } catch (e: JSONException) {
            WFLog.e(TAG, "sendWatchfaceDotInfo : " + e.message)
        }
    }

    /**
     * Does nothing when init has not set a context.
     */
    fun setHistoryDump(fileName: String?, key: String?, data: String?) {
        context?.let { WatchFaceDumpUtil.setHistoryDump(it, fileName, key, data) }
    }

    /**
     * A JSONException on either put is logged, and the message is still sent with whatever fields
     * were added.
     */
    fun setIdleWatchFaceFromAvailableList(
        deviceId: String,
        packageName: String?,
        className: String?
    ) {
        val watchfaceInfo = JSONObject()
        try {
            watchfaceInfo.put("packageName", packageName)
            watchfaceInfo.put("className", className)
        } catch (e: JSONException) {
            WFLog.e(
                TAG,
                "setIdleWatchfaceFromAvailableList : " + e.message
            )
        }
        sendExMessage("change_active_watchface", 1, watchfaceInfo, deviceId)
    }

    fun setWatchFaceOrder(deviceId: String, orderList: WatchFaceOrderList) {
        try {
            // Called before Gson serializes the list, so the JSON reflects the list's state after
            // this call.
            orderList.convertToByte()
            val json = Gson().toJson(orderList)
            sendExMessage(
                "watchface_order", 1,
                JSONObject(json),
                deviceId
            )
        } catch (e: JSONException) {
            WFLog.e(
                TAG,
                "setWatchfaceOrder : " + e.message
            )
        }
    }

    /**
     * Sends both the boolean and the type value as type 1. As in
     * setIdleWatchFaceFromAvailableList, the message is sent even after a JSONException.
     */
    fun setWatchFaceOrderType(deviceId: String, orderType: WatchFaceOrderType) {
        val orderData = JSONObject()
        try {
            orderData.put(
                "isWatchSortByRecentsEnabled",
                orderType.orderTypeBoolean
            )
            orderData.put(
                "WatchFaceOrderType",
                orderType.orderType
            )
        } catch (e: JSONException) {
            WFLog.e(
                TAG,
                "requestWatchFaceOrderType : " + e.message
            )
        }
        sendExMessage("watchface_order_type", 1, orderData, deviceId)
    }
}
