/*
 * Fetches open-source licence data from a connected watch through its licensesModel and passes the
 * results to one registered IAppLicensesListener. isWatchLicenseSupported answers at once on the
 * caller's thread, while getWatchLicenses and getWatchLicenseByItem each launch a coroutine on the
 * IO dispatcher and report back through the listener. For a V2 watch, getWatchLicenses sends a
 * comma-separated list of licence names, and each name can then be passed to
 * getWatchLicenseByItem, which writes that text to an HTML file and sends the file's path. Other
 * watches get their whole licence text as a single file path. Register the listener before these
 * calls, because results are dropped while it is null.
 */
package com.samsung.android.companionservice.watchstatus

import android.content.Context
import com.google.android.libraries.wear.common.result.b
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.android.libraries.wear.companion.watchlicenses.LicenseContent
import com.google.android.libraries.wear.companion.watchlicenses.LicenseIndex
import com.google.android.libraries.wear.companion.watchlicenses.LicenseKey
import com.google.android.libraries.wear.companion.watchlicenses.LicensesResult
import com.samsung.android.companionservice.aidl.watchstatus.applicenses.IAppLicensesListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class WatchLicensesModule(val context: Context) {
    private val TAG = "WatchLicensesModule"
    private val LICENSE_VERSION_TWO = "V2"
    private val SYSTEM_LICENSES: String = "System Licenses"
    /**
     * This is read when each result is ready, not when the request starts, so replacing or
     * clearing it during a fetch changes who, if anyone, gets that result.
     */
    var appLicensesListener: IAppLicensesListener? = null

    /**
     * Any exception here is logged and swallowed, so the listener gets no callback for that
     * request, and a null watch also ends with only a log line.
     */
    private suspend fun getWatchLicensesLongRunningTask (watchObject: Watch?) {
        WSTSLog.I(TAG, "getWatchLicensesLongRunningTask()", "Started")
        // Bundled fallback page, sent when the watch gives no usable text.
        var openSourceLicensesFilePath = "/android_asset/opensourcelicenses/open_source_licenses_app_backup.html"
        var newOpenSourceLicensesFilePath = ""
        try {
            if (watchObject != null) {
                // The string form of the API version picks the path, and only exactly "V2" takes
                // the index route.
                val licenseVersion = watchObject.licensesModel.apiVersion.c().toString()
                WSTSLog.I(TAG, "getWatchLicensesLongRunningTask()", "licenseVersion : $licenseVersion")

                if (licenseVersion == LICENSE_VERSION_TWO) {
                    // A failed result counts as no index
                    val indexResult = watchObject.licensesModel.index.f().a
                    val licenseIndex = (if (indexResult is b) null else indexResult) as LicenseIndex?
                    var licenseNames: String? = licenseIndex?.licenseKeys?.
                    joinToString(separator = ",", transform = { it.name })

                    // Add the System Licenses entry only to a non-blank list: keys zlib and icu
                    // give "zlib,icu,System Licenses". A null index sends null, and an empty one
                    // sends "", both unchanged.
                    if (licenseNames.isNullOrEmpty().not() && licenseNames?.isBlank() == false) {
                        licenseNames += "," + SYSTEM_LICENSES
                    }
                    WSTSLog.I(TAG, "getWatchLicensesLongRunningTask()", "licenseNames : $licenseNames")
                    appLicensesListener?.onAppLicenseNamesAvailable(licenseNames)
                } else {
                    // A result of another type throws ClassCastException, which the outer catch
                    // logs.
                    val licenseContentResult = watchObject.licensesModel.licenses.c() as LicensesResult
                    val licensesResultText = licenseContentResult.licensesText
                    // Only non-empty text is logged, as its first and last 200 characters, and
                    // written to a file; otherwise the fallback path stays.
                    if ((licensesResultText?.isNullOrEmpty() == false)) {
                        WSTSLog.I(TAG, "getWatchLicensesLongRunningTask()", licensesResultText?.take(200).
                                plus("\n................................................\n................................................\n").
                                plus(licensesResultText?.takeLast(200)))
                        newOpenSourceLicensesFilePath = WatchStatusUtility.writeToFile(context, licensesResultText, "open_source_licenses_app_updated.html")
                    }

                    WSTSLog.I(TAG, "getWatchLicensesLongRunningTask()", "newOpenSourceLicensesFilePath : $newOpenSourceLicensesFilePath")
                    // An empty path from writeToFile also falls back to the bundled asset.
                    openSourceLicensesFilePath =
                            if (newOpenSourceLicensesFilePath.isNotEmpty()) newOpenSourceLicensesFilePath else openSourceLicensesFilePath

                    WSTSLog.I(TAG, "getWatchLicensesLongRunningTask()", "openSourceLicensesFilePath : $openSourceLicensesFilePath")
                    appLicensesListener?.onAppLicensesAvailable(openSourceLicensesFilePath)
                }
            } else {
                WSTSLog.I(TAG, "getWatchLicensesLongRunningTask()", "watch object is null")
            }
        } catch (e: Exception) {
            WSTSLog.I(TAG, "getWatchLicensesLongRunningTask()", "Error : ${e.message}")
            WSTSLog.I(TAG, "getWatchLicensesLongRunningTask()", "stackTrace : $e")
        }
        WSTSLog.I(TAG, "getWatchLicensesLongRunningTask()", "Ended")
    }

    fun registerAppLicensesListener(appLicensesListener: IAppLicensesListener) {
        this.appLicensesListener = appLicensesListener
    }

    fun unregisterAppLicensesListener() {
        appLicensesListener = null
    }

    fun destroy() {}

    /**
     * Returns at once. Each call builds a new scope, so results arrive later on an IO thread, and
     * overlapping calls can finish in any order.
     */
    fun getWatchLicenses(watch: Watch?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                getWatchLicensesLongRunningTask(watch)
            }
            catch (e: Exception) {
                WSTSLog.I(TAG, "getWatchLicenses()", "Error  ${e.message}")
                WSTSLog.I(TAG, "getWatchLicenses()", "stackTrace : $e")
            }
        }
    }

    /**
     * SYSTEM_LICENSES is the entry appended to the names list, and it routes to the watch's system
     * licences; any other name is looked up as a LicenseKey. Missing content passes null text to
     * writeToFile, and whatever path comes back is still sent. A null watch sends nothing.
     */
    fun getWatchLicenseByItem(watchObject: Watch?, licenseName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (watchObject != null) {
                    if (licenseName == SYSTEM_LICENSES) {
                        // A failed result counts as no content
                        val contentResult = watchObject.licensesModel.systemLicenses.f().a
                        val licenseContent = (if (contentResult is b) null else contentResult) as LicenseContent?
                        WSTSLog.I(TAG, "getWatchLicensesLongRunningTask()", "systemLicenseContent : ${licenseContent?.text?.take(200)}")
                        val openSourceLicensesFilePath = WatchStatusUtility.writeToFile(context, licenseContent?.text, "System_Licenses.html")
                        appLicensesListener?.onAppLicensesAvailable(openSourceLicensesFilePath)
                    } else {
                        val contentResult = watchObject.licensesModel.getAppLicense(LicenseKey(licenseName)).f().a
                        val licenseContent = (if (contentResult is b) null else contentResult) as LicenseContent?
                        WSTSLog.I(TAG, "getWatchLicensesLongRunningTask()", "licenseContent : ${licenseContent?.text?.take(200)}")
                        // Keeps only the last path segment, so "third_party/zlib" is written as
                        // "zlib.html" and not into a subdirectory.
                        val licenseFileName = File(licenseName).name
                        val openSourceLicensesFilePath = WatchStatusUtility.writeToFile(context, licenseContent?.text, "$licenseFileName.html")
                        appLicensesListener?.onAppLicensesAvailable(openSourceLicensesFilePath)
                    }
                }
            }
            catch (e: Exception) {
                WSTSLog.I(TAG, "getWatchLicenses()", "Error  ${e.message}")
                WSTSLog.I(TAG, "getWatchLicenses()", "stackTrace : $e")
            }
        }
    }

    /**
     * Returns false for a null watch, a null result or any exception.
     */
    fun isWatchLicenseSupported(watchObject: Watch?): Boolean {
        var watchLicenseSupported = false
        try {
            if (watchObject != null) {
                // The cast throws on a value that is not a Boolean, and the catch below turns that
                // into false.
                watchLicenseSupported = watchObject.licensesModel.isLicenseSupported().a() as Boolean? ?: false
                WSTSLog.I(TAG, "isWatchLicenseSupported()", "watchLicenseSupported value : $watchLicenseSupported")
            }
        } catch (e: Exception) {
            WSTSLog.I(TAG, "isWatchLicenseSupported()", "Error ${e.message}")
        }
        return watchLicenseSupported
    }

    companion object {
        /** The name an app licence is listed under (as joined into the names sent to the listener). */
        fun getLicenseName(key: LicenseKey): String = key.name
    }
}
