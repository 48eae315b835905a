/*
 * Looks up details of the signed-in account through on-device sources: a profile provider's cursor
 * extras for a display name, a provider call for a child-account flag, and the account package's
 * meta-data, plus a helper that masks a name. The methods share no state and can be called in any
 * order. Those taking a Context return an empty string or false when it is null.
 */
package com.samsung.android.plugin.sharedlib.samsungaccount

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log

object SamsungAccountFamilyUtils {
    private const val TAG = "SamsungAccountUtils"
    const val FAMILY_RESULT_OK = -1
    const val FAMILY_RESULT_CANCEL = 0
    const val FAMILY_RESULT_ERROR = 1
    const val SAMSUNG_ACCOUNT_TYPE = "com.osp.app.signin"

    /**
     * Keeps the first character, stars every later one, then restores the last when the result is
     * longer than two. For example, "Alice" becomes "A****" then "A***e", "Al" becomes "A*", and
     * "" stays empty.
     */
    fun inspectorUserDisplayName(getUserName: String): String {
        var result: String
        if (getUserName.isEmpty()) {
            result = ""
        } else {
            val last = getUserName[getUserName.length-1].toString()
            result = getUserName.replace("""(?<=.{1}).""".toRegex(),"*")
            if (result.length>2){
                result = result.substring(0,result.length-1)+last
            }
        }
        return result
    }

    fun getSamsungAccountUserDisplayName(context: Context?): String {
        Log.i(TAG, "getSamsungAccountUserDisplayName")
        val providerUri = Uri.parse("content://com.samsung.android.mobileservice.profileProvider/new_profile_single")
        val projection = arrayOf("account_given_name")
        var displayName = ""
        if (context == null) return ""

        // The name is read from the cursor's extras, not its rows. A null cursor gives "". A
        // present key with a null value throws at !!, which the catch logs, leaving "".
        val cursor = context.contentResolver.query(providerUri, projection, null, null, null) ?: return ""
        try {
            val bundle = cursor.extras
            if (bundle != null && bundle.containsKey("extra_info_display_full_name")) {
                displayName = bundle.getString("extra_info_display_full_name")!!
            }
        } catch (e: Exception) {
            Log.e(TAG, "exception : $e")
        } finally {
            cursor.close()
        }
        return displayName
    }

    fun isChildAccount(context: Context?, clientId: String?): Boolean {
        var result = false
        // A null context, a failing call or a null bundle all give false. True needs result_code 0
        // together with result_message exactly "true", and a missing code reads as
        // FAMILY_RESULT_ERROR.
        val resultBundle = try {
            context?.contentResolver?.call(Uri.parse("content://com.samsung.android.samsungaccount.accountmanagerprovider"), "isChildAccount", clientId, null)
        } catch (e: Exception) {
            return false
        }
        if (resultBundle != null) {
            val resultCode = resultBundle.getInt("result_code", FAMILY_RESULT_ERROR)
            val resultMessage = resultBundle.getString("result_message", "")
            Log.d(TAG, "isChildAccount() resultCode : $resultCode")
            Log.d(TAG, "isChildAccount() resultMessage : $resultMessage")
            if (resultCode == 0 && "true" == resultMessage) {
                result = true
            }
        }
        return result
    }

    /**
     * True only when the package is found and its meta-data holds a positive float under
     * AccountManagerProvider. A missing package, meta-data or key leaves ver at 0, so the result
     * is false.
     */
    fun isSignedInFamily(context: Context?): Boolean {
        var ver = 0f
        val info = try {
            context?.packageManager?.getApplicationInfo("com.osp.app.signin", PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val data = info?.metaData
        if (info != null && data != null) {
            ver = data.getFloat("AccountManagerProvider", 0f)
        }
        Log.d(TAG, "version : $ver")
        return ver > 0f
    }
}
