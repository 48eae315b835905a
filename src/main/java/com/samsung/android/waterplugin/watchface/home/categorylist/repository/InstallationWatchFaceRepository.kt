/*
 * Sends watch face install requests to the companion service and turns its two callbacks into Rx
 * streams. installWatchFace passes the watch device id and the package name along with two
 * listeners: one for the final result of each package, and one for download progress. The result
 * listener reads error info from a JSON payload and may request a resync when the package is
 * already installed. It unregisters the install callback once the shared category queue holds one
 * entry or none, then emits an InstallationResult. The progress listener remembers the last state
 * of each package and emits only the items that changed. Both streams are PublishSubjects, so a
 * subscriber sees only events emitted after it subscribes.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.repository

import com.google.gson.Gson
import com.samsung.android.aidl.CheckAppInstallStateCallback
import com.samsung.android.aidl.CheckAppInstallStateCallbackStub
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.watchface.manager.WatchFaceReSyncFeature
import com.samsung.android.uhm.framework.HostManagerConnector
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.DownloadWatchFaceInfo
import com.samsung.android.waterplugin.watchface.home.categorylist.model.WatchFaceCategoryQueue
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

object InstallationWatchFaceRepository {

    private val TAG = InstallationWatchFaceRepository::class.java.simpleName

    /**
     * This is a hot subject, so events emitted while nobody is subscribed are lost. Failures are
     * wrapped in a Notification instead of going through onError, so the subject never terminates
     * and later installs can still be reported.
     */
    private val _installWatchFaceStatus: PublishSubject<Notification<InstallationResult>> = PublishSubject.create()
    /**
     * Despite its name, this pushes a result rather than reading one; both callback methods of the
     * result listener call it. If onNext throws, for example because a subscriber throws
     * synchronously, the exception is published again as an error notification.
     */
    fun getInstallWatchFaceStatus(packageName: String, result: Int, errorInfo: String) {
        try {
            _installWatchFaceStatus.onNext(Notification.createOnNext(InstallationResult(packageName, result, errorInfo)))
        } catch (exception: Exception) {
            _installWatchFaceStatus.onNext(Notification.createOnError(exception))
            exception.printStackTrace()
            LogUtils.watchfaceErrorString("getInstallWatchFaceStatus:: exception message ", exception.message, TAG)
        }
    }
    /**
     * Exposed as a plain Observable so callers can subscribe but cannot emit.
     */
    val installWatchFaceStatus: Observable<Notification<InstallationResult>>
        get() = _installWatchFaceStatus

    /**
     * Uses the same wrapping pattern as the status subject, but each event carries only the items
     * that changed in one progress callback.
     */
    private val _installWatchFaceProgressStatus: PublishSubject<Notification<ArrayList<DownloadWatchFaceInfo>>> = PublishSubject.create()
    /**
     * Receives the filtered list built by the progress listener, which can be empty when no item
     * changed.
     */
    fun getWatchFaceInstallProgressStatus(data: ArrayList<DownloadWatchFaceInfo>) {
        try {
            _installWatchFaceProgressStatus.onNext(Notification.createOnNext(data))
        } catch (exception: Exception) {
            _installWatchFaceProgressStatus.onNext(Notification.createOnError(exception))
            exception.printStackTrace()
            LogUtils.watchfaceErrorString("getInstallWatchFaceStatus:: exception message ", exception.message, TAG)
        }
    }
    val installWatchFaceProgressStatus: Observable<Notification<ArrayList<DownloadWatchFaceInfo>>>
        get() = _installWatchFaceProgressStatus

    /**
     * Listener for final results, passed as the first callback to installWatchFace.
     */
    @Suppress("InconsistentCommentForJavaParameter")
    private val installWatchFaceEventListener: CheckAppInstallStateCallback =
        object : CheckAppInstallStateCallbackStub() {
            override fun wrAppInstallResult(
                deviceId: String?,
                packageName: String?,
                returncode: Int,
                result: ByteArray
            ) {
                WFLog.w(TAG,"wrAppInstallResult:: deviceId= $deviceId packageName= ${packageName ?: "null"}  returncode = $returncode")
                WFLog.d(TAG, "Install Queue ${WatchFaceCategoryQueue.queue.size}")
                // A size of 1 or less is treated as the last pending install, so the service
                // callback is unregistered. With 3 entries queued it stays registered. The queue
                // is only read here, never changed.
                if(WatchFaceCategoryQueue.queue.size <= 1){
                    val connector: HostManagerConnector = CompanionServiceClient.instance
                    WFLog.d(CompanionServiceClient.TAG, "unRegisterInstallWatchFaceCallback")
                    try {
                        val companionService: ICompanionServiceInterface? = connector.mICompanionService
                        if (companionService != null) {
                            companionService.unRegisterInstallWatchFaceCallback()
                        } else {
                            WFLog.e(CompanionServiceClient.TAG, "unRegisterInstallWatchFaceCallback mICompanionService is null")
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                // When the package name is null, parsing is skipped and no result is emitted.
                packageName?.apply {
                    // Stays empty if parsing fails, so the emitted result still carries
                    // returncode, with empty error info.
                    var errorInfo = ""
                    try {
                        val data = String(result, Charsets.UTF_8)
                        // Expects a JSON object with an integer errorCode and a string errorInfo.
                        // A missing key throws a JSONException, which is caught below, and the
                        // resync check is skipped.
                        val obj = JSONObject(data)
                        val errorCode = obj.getInt("errorCode")
                        errorInfo = obj.getString("errorInfo")
                        WFLog.w(TAG,"errorCode = $errorCode   errorInfo = $errorInfo")
                        handleErrorInfoOfAppInstallResult(this, errorInfo)
                    }
                    catch (exception : Exception){
                        exception.printStackTrace()
                        LogUtils.watchfaceErrorString("Exception ", exception.message, TAG)
                    }
                    // Runs after the try/catch, so a result is emitted for every non-null package
                    // whether or not the payload parsed.
                    getInstallWatchFaceStatus(this, returncode, errorInfo)
                }
            }

            // Deprecated callback path. It forwards the result code with empty error info and
            // never parses a payload.
            @Suppress("OverridingDeprecatedMember")
            override fun packageInstalled(packageName: String?, result: Int) {
                WFLog.w(TAG,"packageInstalled:: packageName= ${packageName ?: "null"} result= $result")
                packageName?.apply {
                    getInstallWatchFaceStatus(packageName,result,"")
                }
            }
        }

    @Suppress("InconsistentCommentForJavaParameter")
    private val installProgressEventListener: CheckAppInstallStateCallback =
        object : CheckAppInstallStateCallbackStub() {
            // Holds the last state seen for each package. It is scoped to this listener object,
            // which lives as long as the singleton. Entries are only overwritten, never removed.
            var installWatchFaceState = HashMap<String, DownloadWatchFaceInfo>()
            override fun wrAppInstallResult(
                deviceId: String?,
                packageName: String?,
                returnCode: Int,
                result: ByteArray
            ) {
                // Decodes the payload only for logging; it is decoded again inside the try block.
                WFLog.i(
                    TAG,
                    "watchface Install  deviceId = $deviceId packageName = $packageName returnCode = $returnCode result = ${
                        String(
                            result,
                            Charsets.UTF_8
                        )
                    }"
                )
                try {
                    val data = String(result, Charsets.UTF_8)
                    val obj = JSONObject(data)
                    WFLog.d(TAG, "JSON: $obj")
                    val gson = Gson()
                    // getJSONArray throws if the key is missing. In that case nothing is emitted
                    // for this callback.
                    val downloadingItems = obj.getJSONArray("downloadingItems")

                    val downloadingItemsArrayList = ArrayList<DownloadWatchFaceInfo>()
                    for (i in 0 until downloadingItems.length()) {
                        val item: JSONObject = downloadingItems.getJSONObject(i)
                        val downloadingItem = gson.fromJson<DownloadWatchFaceInfo>(
                            item.toString(),
                            DownloadWatchFaceInfo::class.java
                        )
                        // Skips items whose state and downloaded size both match the stored entry.
                        // For example, a stored DOWNLOADING/500 followed by a new DOWNLOADING/500
                        // is dropped, while DOWNLOADING/800 is stored and emitted. For a package
                        // not yet in the map both lookups yield null, so the item passes unless
                        // its own parsed fields are null.
                        if (installWatchFaceState[downloadingItem.packageName]?.stateName == downloadingItem.stateName &&
                            installWatchFaceState[downloadingItem.packageName]?.downloadedSize == downloadingItem.downloadedSize
                        ) {
                            continue
                        }
                        installWatchFaceState["${downloadingItem.packageName}"] = downloadingItem
                        downloadingItemsArrayList.add(downloadingItem)
                    }
                    // Emitted even when the list is empty.
                    getWatchFaceInstallProgressStatus(downloadingItemsArrayList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    DashboardUtils2.logConcat(
                        "watchface Install error Exception = ",
                        e.message,
                        TAG
                    )
                }
            }

            // This listener only logs this callback and emits nothing.
            @Suppress("OverridingDeprecatedMember")
            override fun packageInstalled(packageName: String?, result: Int) {
                WFLog.i(TAG,"packageInstalled packageName= $packageName result= $result")
            }
        }


    /**
     * Does nothing, and emits nothing, when watchDeviceId is null. A missing service connection is
     * only logged. Otherwise progress and the final result arrive later through the two listeners
     * above.
     */
    @Suppress("SpellCheckingInspection")
    fun installWatchFace(packageName : String) {
        WatchFaceRepository.watchDeviceId?.let {
            val connector: HostManagerConnector = CompanionServiceClient.instance
            WFLog.d(CompanionServiceClient.TAG, "installWatchFace:: $packageName")
            try {
                val companionService: ICompanionServiceInterface? = connector.mICompanionService
                if (companionService != null) {
                    companionService.installWatchFace(it, packageName, installWatchFaceEventListener, installProgressEventListener)
                } else {
                    WFLog.e(CompanionServiceClient.TAG, "installWatchFace mICompanionService is null")
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Acts only when errorInfo contains ALREADY_INSTALLED. Every other value is just logged.
     */
    internal fun handleErrorInfoOfAppInstallResult(packageName: String, errorInfo: String) {
        DashboardUtils2.logDebugConcat("handleErrorInfoOfAppInstallResult() : packageName=", packageName, ", errorInfo=", errorInfo, TAG)
        if (errorInfo.contains("ALREADY_INSTALLED")) {
            // The watch face is already on the watch, so request a resync for it
            WatchFaceReSyncFeature(
                WaterPluginApplication.getAppContext()
            ).requestReSync(CompanionServiceClient.instance.getConnectedWatchNode2(), packageName)
        }
    }

}
