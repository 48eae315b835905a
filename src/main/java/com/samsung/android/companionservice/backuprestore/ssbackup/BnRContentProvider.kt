/*
 * Answers backup-and-restore questions from other apps through ContentProvider.call rather than
 * queries. The four-argument call dispatches on the method name and fills a Bundle with one of:
 * the cloud-backup switch state, the support flag, a deep link, whether watch-face edit backup
 * data exists, or the current watch face thumbnail. Before branching, it returns an empty bundle
 * when WRCompanionServiceInterface.isNewSSBnRSupported is false and refreshes the shared
 * mConnectedWatchNodeId from ConnectionCompanionLinker. The data methods return fixed values, and
 * getType answers only for the one registered URI.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.util.Log

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.watchface.bnr.WatchFaceBnRUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil

class BnRContentProvider: ContentProvider() {

    companion object {
        private val TAG = " [BackupRestore] ${BnRContentProvider::class.java.simpleName}"
        /**
         * Companion-level, so it is shared by every instance and overwritten on each supported
         * call before any branch reads it.
         */
        private var mConnectedWatchNodeId: String? = null
        private const val AUTHORITY = "com.samsung.android.heartplugin.bnrprovider"
        private const val PATH = "/BnRContentProvider"
        private const val uriCode = 1
        private val URL = "content://$AUTHORITY$PATH"
        private val CONTENT_URI: Uri = Uri.parse(URL)
        private var uriMatcher: UriMatcher? = null

        /**
         * Registers only this authority with path "BnRContentProvider" as code 1. Every other URI
         * matches NO_MATCH.
         */
        init {
            uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            uriMatcher!!.addURI(AUTHORITY, "BnRContentProvider", uriCode)
        }
    }

    /**
     * Returns the content URI string for the registered URI and throws for any other. The matcher
     * is set in the companion init, so the null-safe call does not miss.
     */
    override fun getType(uri: Uri): String? {
        Log.i(TAG, "getType() api is called with content URI.")
        val uriMatcher: UriMatcher? = uriMatcher
        when (uriMatcher?.match(uri)) {
            uriCode -> return CONTENT_URI.toString()
            else -> throw IllegalArgumentException("Unsupported URI: $uri")
        }
    }

    /**
     * The base ContentProvider returns null for this overload. Dispatch by method name lives in
     * the four-argument overload below.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        Log.i(TAG, "Call() api is called with content URI.")
        return super.call(method, arg, extras)
    }

    override fun call(authority: String, method :String, arg: String?, extras: Bundle?): Bundle? {
        Log.i(TAG, "Call() api is called with authority: method: $method")
        // The caller gets this empty bundle when support is off, when the watch address is null,
        // or when an exception is caught. Only an unknown method name yields null.
        val bundle = Bundle()

        try {
            if (!WRCompanionServiceInterface.isNewSSBnRSupported) {
                Log.i(TAG, "Call() provider does not support new SS BnR")
                return bundle
            }
            // May be null. putString then stores the key with a null value.
            mConnectedWatchNodeId = ConnectionCompanionLinker.getActivatedNodeId()
            Log.i(TAG, "mConnectedWatchNodeId = $mConnectedWatchNodeId")

            when(method){
                "getCloudOnOffStatus" -> {
                    val status =  BNRPreferenceDataRepository().getCopyToSamsungCloudSwitchStatus()
                    Log.i(TAG, "Cloud Backup on/off status : " + status)
                    bundle.putBoolean("cloudOnOffStatus", status)
                    bundle.putString("watchnodeid", mConnectedWatchNodeId)
                }
                "getNewSSBNRSupportedStatus" -> {
                    // Reads the same flag as the guard above, so it is true unless the flag
                    // changed in between.
                    val status = WRCompanionServiceInterface.isNewSSBnRSupported
                    Log.i(TAG, "New Backup and Restore Supported status : " + status)
                    bundle.putBoolean("newSSBNRSupportedStatus", status)
                    bundle.putString("watchnodeid", mConnectedWatchNodeId)
                }
                "getDeepLinkForBackupDetailsScreen" -> {
                    bundle.putString("key_backup_details_screen_deep_link", "galaxywearable://com.samsung.android.heartplugin/backup_details")
                    Log.i(TAG, "Called getDeepLinkForBackupDetailsScreen")
                }
                "getWatchFaceEditFileExist" -> {
                    // A null address leaves the bundle empty, without even watchnodeid.
                    val currentWatchBTAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
                    if(currentWatchBTAddress != null){
                        val isWatchFaceEditBackUpDataExist = WatchFaceBnRUtil.isWatchFaceEditBackUpDataExist(HMApplication.getAppContext(), currentWatchBTAddress)
                        bundle.putBoolean("watchfaceEditFileExist", isWatchFaceEditBackUpDataExist)
                        bundle.putString("watchnodeid", mConnectedWatchNodeId)
                    }
                }
                "getWatchFaceThumbnail" -> {
                    // The inner catch logs any failure in the thumbnail chain. The bundle then
                    // comes back without these keys instead of reaching the outer catch.
                    try {
                        val currentWatchBTAddress = BnRDeviceInfoUtils.getCurrentWatchBTAddress()
                        if(currentWatchBTAddress != null){
                            Log.d(TAG, "deviceId = $currentWatchBTAddress")
                            val watchFace: ExWatchFace? = WRCompanionServiceInterface.getIdleWatchFace(currentWatchBTAddress)
                            if(watchFace != null){
                                // The address, the watch face and the preview file name must each
                                // be non-null; otherwise nothing is added.
                                val thumbnailPath = watchFace.getPreviewImageFileName()
                                if(thumbnailPath != null){
                                    Log.i(TAG, "thumbnailPath = $thumbnailPath")
                                    val watchFaceThumbnail = WatchFaceFileUtil.getByteStringFromFile(HMApplication.getAppContext(), thumbnailPath, currentWatchBTAddress)
                                    if(watchFaceThumbnail != null){
                                        Log.i(TAG, "watchFaceThumbnail : " + watchFaceThumbnail.length)
                                    }
                                    else{
                                        Log.i(TAG, "watchFaceThumbnail = null")
                                    }
                                    // Put even when null, so the caller sees the key with a null
                                    // value rather than no key.
                                    bundle.putString("watchfaceThumbnail", watchFaceThumbnail)
                                    bundle.putString("watchnodeid", mConnectedWatchNodeId)
                                }
                            }
                        }
                    }catch (e: Exception){
                        Log.i(TAG, "Can't fetch current active watchface info.")
                    }
                }
                else -> {
                    Log.i(TAG, "Method param doesn't match.")
                    // An unknown method returns null rather than an empty bundle, which lets
                    // callers tell the two cases apart.
                    return null
                }
            }
        }catch (e: DeadObjectException) {
            Log.e(TAG, "DeadObjectException - ${e.message}")
        } catch (e: Exception) {
            Log.e(TAG, "Exception - ${e.message}")
        }
        return bundle
    }

    /**
     * No setup is done here. The matcher is built in the companion init and all work happens in
     * call.
     */
    override fun onCreate(): Boolean {
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // Queries always return null, so data is available only through call.
        Log.i(TAG, "query() api is called with content URI.")
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        // delete and update both report -1, and insert returns null.
        return -1
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return -1
    }
}
