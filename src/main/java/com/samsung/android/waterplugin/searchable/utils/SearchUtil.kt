/*
 * Top-level search helpers that pick the content-provider authority by device and version and read
 * the search-launch flag and click id from intent extras. They also decide whether a settings item
 * is clickable from its menu state bits and the device's connection type, and answer several
 * device-capability checks. The rest are small string, Boolean and Parcelable utilities. The
 * functions keep no state, and the intent helpers depend on the LAUNCH_TYPE_SEARCH and CLICK_ID
 * keys declared here.
 */
package com.samsung.android.waterplugin.searchable.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.SemSystemProperties
import com.google.android.gms.dynamite.d
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsItem
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.plugin.sharedlib.utils.OneUIVersions
import com.samsung.android.companionservice.searchable.util.SearchCommonUtil
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.manager.isSupport
import java.util.regex.Pattern

const val SEARCH_RESULT_ACTIVITY_REQUEST_CODE: Int = 77
/**
 * Extra keys read by hasIntentDataForSearch and getMenuItemClickIdFromSearchIntent; the flag must
 * be true before the click id is returned.
 */
const val CLICK_ID: String = "click_id"
const val LAUNCH_TYPE_SEARCH: String = "launch_type_search"

const val SEARCH_EMPTY_QUERY_TEXT: String = ""
const val CONCURRENT_SEARCH_DELAY: Long = 400L
const val CONCURRENT_SUSPEND_DELAY: Long = 2L
const val MAX_SUGGESTION_ITEMS_TO_SHOW: Int = 6
const val MAX_HISTORY_ITEMS_TO_SHOW: Int = 5

const val ONE_UI_VERSION_7: Int = 70000

/**
 * Compared with the result of bitAtGivenPosSetOrUnset, where 1 means the checked bit is set.
 */
const val IS_CONDITIONAL_MENU: Int = 1

private const val SCS_CONTENT_AUTHORITY = "com.samsung.android.scs.ai.search"
private const val SMART_SUGGESTIONS_CONTENT_AUTHORITY = "com.samsung.android.smartsuggestions.search"

const val SEARCH_UTIL_TAG = "SearchUtil"

/**
 * Gets the content authority Uri based on the OneUI version
 */
fun getContentAuthorityUri(): Uri? {
    return if(SharedCommonUtils.isSamsungDevice()) {
        // Non-Samsung devices get null. On Samsung devices, a d.b0().c() value below
        // OneUIVersions.VERSION_8_5.version selects the scs authority, and anything else selects
        // the smart suggestions authority.
        val uriString = if (d.b0().c() < OneUIVersions.VERSION_8_5.version) {
            SearchLog.i(SEARCH_UTIL_TAG, "getContentAuthorityUri() scs content authority")
            SCS_CONTENT_AUTHORITY
        } else {
            SearchLog.i(SEARCH_UTIL_TAG, "getContentAuthorityUri() smart suggestions content authority")
            SMART_SUGGESTIONS_CONTENT_AUTHORITY
        }
        Uri.parse("content://$uriString")
    } else {
        null
    }
}

/**
 * Checks if the app was launched from search result
 */
fun hasIntentDataForSearch(intent: Intent?): Boolean {
    SearchLog.i(SEARCH_UTIL_TAG, "hasIntentDataForSearch() enter.")
    if (intent != null) {
        val bundle: Bundle? = intent?.extras
        SearchLog.d(SEARCH_UTIL_TAG, "hasIntentDataForSearch() bun : $bundle")
        // True only when extras exist and the flag is explicitly true; a missing bundle or a
        // missing key both give false.
        if (bundle?.getBoolean(LAUNCH_TYPE_SEARCH, false) == true) {
            SearchLog.i(SEARCH_UTIL_TAG, "hasIntentDataForSearch() launch from the search result")
            return true
        }
    }
    return false
}

/**
 * Returns the click id if the app was launched from search result for conditional menu
 */
fun getMenuItemClickIdFromSearchIntent(clickIdIntent: Intent?): String? {
    SearchLog.i(SEARCH_UTIL_TAG, "getMenuItemClickIdFromSearchIntent() enter.")
    if (clickIdIntent != null) {
        val bundle: Bundle? = clickIdIntent?.extras
        // The click id is returned only together with a true search flag; a missing click_id key
        // yields null, as the other failure cases do.
        if (bundle?.getBoolean(LAUNCH_TYPE_SEARCH, false) == true) {
            SearchLog.i(SEARCH_UTIL_TAG, "getMenuItemClickIdFromSearchIntent() returning the click id.")
            return bundle?.getString(CLICK_ID, null)
        }
    }
    return null
}

/**
 * Checks whether the settings item is clickable for the connection state of the device
 */
fun isItemClickable(deviceID: String?, settingsItem: SearchSettingsItem): Boolean {
    SearchLog.i(SEARCH_UTIL_TAG, "isItemClickable() enter.")
    // Menu state 7 is clickable without a connection bit check
    if (deviceID == null) {
        val menuState = settingsItem.menuItem.state
        return if (menuState == 7) {
            true
        } else {
            SearchLog.iw(SEARCH_UTIL_TAG, "isItemClickable() unavailable")
            false
        }
    }
    // A connection type of 0 overrides the stored state with 7, so the item is treated as
    // clickable whatever its bits say.
    val bitToCheck = SearchDeviceConnectionUtil.getConnectedTypeForSearch(deviceID)
    var menuState = settingsItem.menuItem.state

    if (bitToCheck == 0) {
        menuState = 7
    }
    SearchLog.d(SEARCH_UTIL_TAG, "isItemClickable() state: $menuState bitToCheck $bitToCheck")
    return when {
        menuState == 7 -> true
        // Otherwise the connection type is a 1-based bit position in the state. State 5 (binary
        // 101) with type 3 gives 1, so the item is clickable, while type 2 gives 0, so it is
        // unavailable.
        bitAtGivenPosSetOrUnset(menuState, bitToCheck) == IS_CONDITIONAL_MENU -> true
        else -> {
            SearchLog.ew(SEARCH_UTIL_TAG, "isItemClickable() unavailable.")
            false
        }
    }
}

/**
 * Position 1 is the lowest bit and the result is always 0 or 1. For example, number 6 and position
 * 2 give (6 shr 1) and 1 = 1.
 */
fun bitAtGivenPosSetOrUnset(number: Int, bitPosition: Int): Int {
    return ((number shr (bitPosition - 1)) and 1)
}

/**
 * Determines if the given Voice Search activity supports or not.
 */
fun isVoiceSearchSupported(context: Context): Boolean {
    try {
        val ACTION_RECOGNIZE_SPEECH: String = "android.speech.action.RECOGNIZE_SPEECH"
        val intent: Intent = Intent(ACTION_RECOGNIZE_SPEECH)
        val activitiesForIntent = context.packageManager.queryIntentActivities(intent, 0)

        for (activityInfo in activitiesForIntent) {
            SearchLog.dw(SEARCH_UTIL_TAG, "isVoiceSearchSupported() activity_name: " +
                    activityInfo.activityInfo.name)
        }

        // Any activity that resolves the speech recognition action counts as support; a failing
        // query is logged and reported as false.
        return activitiesForIntent.isNotEmpty()
    } catch (e:Exception) {
        SearchLog.ew(SEARCH_UTIL_TAG, "isVoiceSearchSupported() error: " + e.message)
        e.printStackTrace()
    }
    return false
}

/**
 * Masks the first four address parts of the device id
 */
fun maskedDeviceId(deviceId: String?): String {
    return try {
        // Every run of four two-hex-digit groups, each followed by a colon, underscore or hyphen,
        // is replaced, so AA_BB_CC_DD_EE becomes ##:##:##:##:EE. A null id is matched as an empty
        // string.
        Pattern.compile("([\\dA-Fa-f]{2}[:_-]){4}").matcher(deviceId ?: "")
            .replaceAll("##:##:##:##:")
    } catch (e: Exception) {
        e.printStackTrace()
        "could not mask deviceId"
    }
}

/**
 * Parses to Boolean for given input
 */
fun Any?.parseBoolean(): Boolean? {
    return try {
        // Only text equal to true, ignoring case, gives true. A null receiver becomes the text
        // null and so gives false, and every other value also gives false rather than null.
        this.toString().toBoolean()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Trims the specified special characters from String
 */
fun trimSpecialChar(str: String): String {
    SearchLog.d(SEARCH_UTIL_TAG, "trimSpecialChar() Given String = $str")
    // Only these characters are stripped, and only from the two ends; inner ones stay, so !!we-ll?
    // becomes we-ll.
    val specialChars = "!@#$%^&*()-';,./\\?><+\""
    var i = 0
    var j = str.length - 1
    val strlen = StringBuilder(str)
    var trimmedString: String = str

    try {
        var valid = false
        var valid1 = false
        // The loop runs until both ends reach a non-special character. A side that has already
        // stopped keeps re-checking the same character, which leaves that side unchanged.
        while (!valid || !valid1) {
            if (specialChars.contains(str[i])) {
                // Stripped positions are overwritten with the NUL character so indices stay
                // stable, and every NUL is removed afterwards in one pass.
                strlen.setCharAt(i, 0.toChar())
                i++
            }else{
                valid = true
            }

            if (specialChars.contains(str[j])){
                strlen.setCharAt(j,0.toChar())
                j--
            }else{
                valid1 = true
            }
        }
        val string = strlen.toString()
        trimmedString = Regex("\u0000").replace(string, "")
    }catch (e:Exception){
        SearchLog.e(SEARCH_UTIL_TAG, "trimSpecialChar: Trim is not possible. Error!!!: ${e.message}")
        e.printStackTrace()
        // If the scan throws, the input comes back untouched.
        return str
    }
    try {
        SearchLog.i(SEARCH_UTIL_TAG, "trimSpecialChar() Trimmed String = $str")
        return trimmedString
    }catch (e:Exception){
        SearchLog.e(SEARCH_UTIL_TAG, "trimSpecialChar: Trim is not possible. Error!!!: ${e.message}")
        e.printStackTrace()
        return trimmedString
    }
}

/**
 * Checks if the Galaxy device has SVI support or not
 * Based on OS version and SEP series of the device
 */
fun isSVISupported(): Boolean {
    val isSamsungDevice = SharedCommonUtils.isSamsungDevice()
    if (!isSamsungDevice) return false
    // Both conditions must hold: the sep property must be at least 160000 and the d.b0().c() value
    // at least ONE_UI_VERSION_7. A missing property reads as 0, which makes the result false.
    val isSep160Series = SemSystemProperties.getInt("ro.build.version.sep", 0) >= 160000
    val isOneUIV7orUpper = d.b0().c() >= ONE_UI_VERSION_7
    SearchLog.iw(SEARCH_UTIL_TAG, "isSVISupported() sep160Series: $isSep160Series, " +
            "OneUIVersion7orUpper $isOneUIV7orUpper")
    return isSep160Series && isOneUIV7orUpper
}

/**
 * Whether the phone's semantic search provider answers the app's search items.
 */
fun isSemanticSearchSupported(): Boolean =
    SearchCommonUtil.isSemanticSupported(AppResourcesHolder.getAppContext(), getContentAuthorityUri())

/**
 * Checks the Modes menu item Visibility based on the Accountsetup feature
 */
fun isModesMenuVisible(deviceId: String): Boolean {
    // A null kids-mode answer is treated as not being in kids mode.
    val accountSetupFeature = CompanionServiceClient.isSetupWizardKidsMode(deviceId) ?: false
    val isModesMenuSupport = SettingsFeature.MODES_MENU.isSupport() && !accountSetupFeature
    // On Samsung devices the menu shows on Android 13 (TIRAMISU) and later, or on earlier releases
    // when bedtime mode is supported on the phone; other devices never show it.
    val modesMenuVisibility = if (SharedCommonUtils.isSamsungDevice()) {
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || CompanionServiceClient.isSupportBedtimeModeOnPhone())
    } else false

    return isModesMenuSupport && modesMenuVisibility
}

/**
 * Returns a separate instance rebuilt from the object's parceled form, read back with the class's
 * own loader.
 */
fun <T : Parcelable> cloneParcelObject(objectToClone: T): T {
    var parcel: Parcel? = null
    try {
        parcel = Parcel.obtain()
        parcel.writeParcelable(objectToClone, 0)
        // Rewinding to 0 is required because writing leaves the position at the end, where there
        // is nothing to read.
        parcel.setDataPosition(0)
        return parcel.readParcelable<T>(objectToClone.javaClass.classLoader) as T
    } finally {
        // The finally block recycles the parcel on both the normal and the throwing path; parcel
        // is null only if obtain itself failed.
        parcel?.recycle()
    }
}
