/*
 * Sends watch face permission requests through CompanionServiceClient and keeps the replies in
 * singleton state shared by all callers. Bulk requests save the locale, so later bulk calls are
 * skipped unless forced with UPDATE_PERMISSION. setWatchFacePermissionMap then rebuilds
 * permissionMap from the reply. A download-dialog request also stores the calling Activity and
 * sets isRequestForDownloadWatchFace. setPermissionForDownloadWatchface, given that reply, clears
 * the flag, splits the permissions into required and optional group names and opens the detail
 * screen from the stored Activity.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionItem
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.watchface.manage.presentation.fragment.WatchFacePermissionDetail
import java.util.Collections

private const val TAG = "PermissionUtil"
/**
 * Passing this as the from argument of requestWatchFacePermissions forces a new bulk request even
 * when a locale is already saved.
 */
const val UPDATE_PERMISSION = "update_permissions"

object PermissionUtil {
    /**
     * Size of the last bulk request list; it is used only to log against the reply size.
     */
    private var requestedSize = 0
    /**
     * Set by requestWatchFacePermissionForDownloadDialog and cleared by setFragmentActivity; the
     * detail page opens only while it is non-null.
     */
    private var fragmentActivity: Activity? = null
    /**
     * Non-null after a supported bulk request; it is only tested for presence, not compared with
     * the current locale.
     */
    var savedLocale: String? = null
    /**
     * Maps package name to its permission items; stays null until setWatchFacePermissionMap first
     * runs.
     */
    var permissionMap: HashMap<String, Array<CustomPermissionItem>>? = null
    var isRequestForDownloadWatchFace = false
    var requestedPackage = ""
    /**
     * Sorts items by mandatory into required and optional group-name arrays, then starts
     * WatchFacePermissionDetail for a result with extras "required", "optional" and "package". For
     * example, A mandatory and B not gives required [A], optional [B]. A null group name throws at
     * the !!, and with no stored Activity nothing opens.
     */
    private fun switchToPermissionDetailPage(permissionList: Array<CustomPermissionItem>, packageName: String) {
        val tempReqArrayList = ArrayList<String>()
        val tempOptArrayList = ArrayList<String>()
        for (permission in permissionList) {
            WFLog.i(TAG, "permissionGroupName: " + permission.permissionGroupName)
            WFLog.i(TAG, "mandatory: " + permission.mandatory)
            WFLog.i(TAG, "sdk: " + permission.sdk)
            WFLog.i(TAG, "permissionGroupLabel: " + permission.permissionGroupLabel)
            WFLog.i(TAG, "function: " + permission.function)
            WFLog.i(TAG, "description: " + permission.description)
            WFLog.i(TAG, "regionsToggleMandatory: " + permission.regionsToggleMandatory)
            WFLog.i(TAG, "sensitive: " + permission.sensitive)
            if (permission.mandatory) {
                tempReqArrayList.add(permission.permissionGroupName!!)
            } else {
                tempOptArrayList.add(permission.permissionGroupName!!)
            }
        }
        val tempReq = tempReqArrayList.toTypedArray()
        val tempOpt = tempOptArrayList.toTypedArray()
        fragmentActivity?.let {
            Navigator.startActivityFromResult(it, WatchFacePermissionDetail::class.java,
                object : Navigator.IntentHandler {
                    override fun addDataToIntent(intent: Intent?) {
                        intent?.putExtra("required", tempReq)
                        intent?.putExtra("optional", tempOpt)
                        intent?.putExtra("package", packageName)
                    }
                })
        }
    }

    /**
     * Returns true if any one of the three checks holds (China phone by the Google logic, Korea,
     * or eng build), else false.
     */
    fun isPermissionAvailableModel(context: Context): Boolean {
        val chinaPhoneByGoogle = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
        val koreaPhone = SetupWizardUtils.isKorea(context)
        val engBuild = SharedCommonUtils.isEngBuild()
        WFLog.i(TAG, "isPermissionAvailableModel() chinaPhoneByGoogle : $chinaPhoneByGoogle")
        WFLog.i(TAG, "isPermissionAvailableModel() koreaPhone : $koreaPhone")
        WFLog.i(TAG, "isPermissionAvailableModel() engBuild : $engBuild")
        return if (chinaPhoneByGoogle || koreaPhone || engBuild) {
            true
        } else false
    }

    /**
     * Sends a single-package request with no locale check; when the feature is unsupported, it
     * only logs and leaves requestedPackage unchanged.
     */
    fun requestWatchFacePermission(packageName: String, from: String) {
        WFLog.i(TAG, "requestWatchFacePermission $from $savedLocale $packageName")
        val client = CompanionServiceClient.instance
        if (client.isWatchFacePermissionFeatureSupported) {
            requestedPackage = packageName
            client.requestWatchFacePermission(Collections.singletonList(packageName))
        }
    }

    /**
     * Unlike requestWatchFacePermission, this sends without checking
     * isWatchFacePermissionFeatureSupported and always sets the download flag and
     * requestedPackage.
     */
    fun requestWatchFacePermissionForDownloadDialog(packageName: String, from: String, activity: Activity) {
        WFLog.i(TAG, "requestWatchFacePermissionForDownloadDialog $from $savedLocale $packageName")
        isRequestForDownloadWatchFace = true
        requestedPackage = packageName
        CompanionServiceClient.instance.requestWatchFacePermission(Collections.singletonList(packageName))
        fragmentActivity = activity
    }

    fun requestWatchFacePermissions(packageList: List<String>, context: Context, from: String) {
        var needRequest = true
        val currentLocale = SharedCommonUtils.getLocale(context)
        WFLog.i(TAG, "requestWatchFacePermissions $from $currentLocale $savedLocale ${packageList.size}")
        // With a locale saved, any from value other than UPDATE_PERMISSION skips the request; the
        // current locale is only logged.
        if (savedLocale != null && from != UPDATE_PERMISSION) {
            needRequest = false
        }
        if (needRequest) {
            WFLog.i(TAG, "requestWatchFacePermissions permission requested as No Locale")
            requestedSize = packageList.size
            val client = CompanionServiceClient.instance
            if (client.isWatchFacePermissionFeatureSupported) {
                client.requestWatchFacePermission(packageList.toMutableList())
                // The locale is saved only after a supported request, so calls keep being sent
                // while the feature is unsupported.
                savedLocale = currentLocale.toString()
            }
        } else {
            WFLog.i(TAG, "Permission Data is Up to date")
        }
    }

    /**
     * Takes no argument and only clears the stored Activity, so a later download reply opens no
     * detail page.
     */
    fun setFragmentActivity() {
        fragmentActivity = null
    }

    fun setPermissionForDownloadWatchface(permissionList: List<CustomPermissionModel>) {
        WFLog.i(TAG, "setPermissionForDownloadWatchface response size = " + permissionList.size)
        // Reads only the first model, so an empty list throws here. A null package or permission
        // list returns early and leaves isRequestForDownloadWatchFace set.
        val packageName = permissionList[0].packageName ?: return
        val permissions = permissionList[0].permissionList ?: return
        isRequestForDownloadWatchFace = false
        // Does nothing while permissionMap is null, that is before setWatchFacePermissionMap has
        // run, but the detail page still opens.
        permissionMap?.put(packageName, permissions)
        switchToPermissionDetailPage(permissions, packageName)
    }

    fun setWatchFacePermissionMap(permissionList: List<CustomPermissionModel>) {
        // Replaces the whole map, dropping entries added by setPermissionForDownloadWatchface; for
        // a repeated package, the later model wins.
        permissionMap = HashMap()
        WFLog.i(TAG, "requested size = $requestedSize response size = " + permissionList.size)
        for (customPermissionModel in permissionList) {
            WFLog.i(TAG, "setWatchFacePermissionMap package: " + customPermissionModel.packageName)
            val packageName = customPermissionModel.packageName
            if (packageName != null) {
                val modelPermissions = customPermissionModel.permissionList
                if (modelPermissions != null) {
                    permissionMap?.put(packageName, modelPermissions)
                }
            }
            // This loop only logs each item and leaves the map unchanged.
            val permissions = customPermissionModel.permissionList
            if (permissions != null) {
                for (permission in permissions) {
                    val name = permission.permissionGroupName
                    val label = permission.permissionGroupLabel
                    val description = permission.description
                    WFLog.d(TAG, "setWatchFacePermissionMap permission : $name $label $description")
                }
            }
        }
    }
}
