/*
 * Picks a layout width class from the screen size in dp, loads and parses a JSON string list kept
 * in the app assets, checks watch apps against that list, records usage and settings analytics
 * through SALogUtil, and opens the quick launch screens through Navigator. The watch version check
 * decides which of two fragments showQuickLaunch opens. showQuickLaunchSelectionPage passes a
 * feature-list flag to its fragment as an intent extra. The object holds no mutable state.
 */
package com.samsung.android.waterplugin.quicklaunch.utils

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.quicklaunch.QLLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchFragment
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchFragmentOneUI8
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchSelectionFragment
import com.samsung.android.waterplugin.utils.SALogUtil

object QuickLaunchUtils {
    private val TAG = "QuickLaunchUtils"

    /**
     * Layout width classes. isRatio is true for the two narrower classes and false for the 840
     * class.
     */
    enum class ScreenClass(val width: Int, val marginDp: Int, val isRatio: Boolean) {
        W100_MARGIN_10DP(100, 10, true),
        W86_MARGIN_0DP(86, 0, true),

        W840DP_MARGIN_0DP(840, 0, false);
    }

    /**
     * Usage events. sendSALogEvent sends each eventId and eventName under one fixed id. Some ids
     * also appear in KnockKnockSASettingsStatus, but SELECT_OPTION is GST0006 here and GST0030
     * there.
     */
    enum class KnockKnockSALogEvents(val eventId: String, val eventName: String) {
        UP_BUTTON("1000", "Up button"),
        KNOCK_KNOCK_ON_OFF("GST0005", "Quick launch"),
        TUTORIAL_CLICK("GST0007", "Quick launch tutorial"),
        EXERCISE_CLICK("GST0030", "Exercise"),
        EXERCISE_SETTINGS_CLICK("GST0031", "Select an exercise"),
        OPEN_RECENT_APPS_CLICK("GST0032", "Open recent apps"),
        OPEN_STOP_WATCH_CLICK("GST0033", "Open Stopwatch"),
        TURN_ON_FLASH_LIGHT_CLICK("GST0034", "Turn on flashlight"),
        TURN_ON_WATER_LOCK_CLICK("GST0035", "Turn on Water lock"),
        APPS_CLICK("GST0036", "GST0036"),
        APPS_SETTINGS_CLICK("GST0037", "Select an app"),
        SELECT_OPTION("GST0006", "Select option")
    }

    enum class KnockKnockSASettingsStatus(val eventId: String, val eventName: String) {
        SET_KNOCK_KNOCK_ON_OFF("GST0005", "Quick launch"),
        SELECT_OPTION("GST0030", "Selected option"),
        SELECT_EXERCISE("GST0031", "Exercise type"),
        SELECT_APP("GST0037", "Selected app")
    }

    fun getCurrentScreenClass(context: Context): ScreenClass {
        val configuration = context.resources.configuration
        val screenWidthDp = configuration.screenWidthDp
        val screenHeightDp = configuration.screenHeightDp

        // The width ranges do not overlap and together cover every width. The 589..959 band also
        // needs a height above 411dp, so a 600x400 screen fails that test and falls through to the
        // fallback W100_MARGIN_10DP.
        val isW100Margin10 = screenWidthDp <= 479
        val isW100Margin10Ratio = screenWidthDp in 480..588
        val isW86Margin0Ratio = screenWidthDp in 589..959 && screenHeightDp > 411

        val isW840Margin0 = screenWidthDp in 960..1919
        val isW900Margin0 = screenWidthDp >= 1920
        QLLog.I(
            TAG, "getCurrentScreenClass()",
            "screenWidthDp: $screenWidthDp, screenHeightDp: $screenHeightDp"
        )
        // Widths up to 588dp map to W100_MARGIN_10DP, and any width of 960dp or more, including
        // 1920dp and up, maps to W840DP_MARGIN_0DP, so only three classes are returned.
        return when {
            isW100Margin10 -> ScreenClass.W100_MARGIN_10DP
            isW100Margin10Ratio -> ScreenClass.W100_MARGIN_10DP // Reuse same class for ratio-based
            isW86Margin0Ratio -> ScreenClass.W86_MARGIN_0DP
            isW840Margin0 -> ScreenClass.W840DP_MARGIN_0DP
            isW900Margin0 -> ScreenClass.W840DP_MARGIN_0DP
            else -> ScreenClass.W100_MARGIN_10DP // Fallback
        }
    }

    /**
     * Reads the asset into one buffer sized by available() and decodes it as UTF-8. Any exception
     * is logged and yields an empty string instead of an error.
     */
    fun getJsonFromAssets(context: Context, fileName: String): String {
        return try {
            val inputStream = context.assets.open(fileName)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (e: Exception) {
            QLLog.E(TAG, "getJsonFromAssets()", "Error: ${e.message}")
            e.printStackTrace()
            ""
        }
    }

    /**
     * Parses a JSON array of strings with Gson. A parse failure is logged and returns null.
     */
    fun convertJsonStringToArrayList(jsonString: String): ArrayList<String>? {
        return try {
            val gson = Gson()
            val listType = object : TypeToken<ArrayList<String>>() {}.type
            gson.fromJson(jsonString, listType)
        } catch (e: Exception) {
            QLLog.E(TAG, "convertJsonStringToArrayList()", "Error: ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * True when any entry equals the app's "packageName/className" string, so package "a.b" with
     * class "a.b.C" matches the entry "a.b/a.b.C". A null or empty list gives false.
     */
    fun isValidItem(item: WatchAppModel, quickLaunchAppList: ArrayList<String>?): Boolean {
        quickLaunchAppList?.forEach { quickLaunchItem ->
            if ("${item.packageName}/${item.className}" == quickLaunchItem) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false for a null or empty device id or an empty version string. Otherwise the text
     * before the first dot is the major version, so "8.0" gives true and "7.5" gives false.
     */
    fun isWatchOneUi8OrAbove(deviceId: String?): Boolean {
        if (deviceId.isNullOrEmpty()) {
            QLLog.I(TAG, "isWatchOneUi8OrAbove()", "deviceId empty")
            return false
        }
        val oneUi = CompanionServiceClient.instance.getWatchOneUiVersion(deviceId)
        if (oneUi.isEmpty()) {
            QLLog.I(TAG, "isWatchOneUi8OrAbove()", "oneUi null or empty")
            return false
        }
        val watchMajorVersion = oneUi.split(".")[0].toInt()
        QLLog.I(TAG, "isWatchOneUi8OrAbove()", "oneUi: $oneUi")
        return if (watchMajorVersion >= 8) {
            QLLog.I(TAG, "isWatchOneUi8OrAbove()", "true")
            true
        } else {
            QLLog.I(TAG, "isWatchOneUi8OrAbove()", "false")
            false
        }
    }

    /**
     * Every event goes out under the same fixed "GST003" id, paired with the event's own id and
     * name.
     */
    fun sendSALogEvent(event: KnockKnockSALogEvents) {
        QLLog.I(TAG, "sendSALogEvent()", "event: $event")
        SALogUtil.insertSALog("GST003", event.eventId, event.eventName)
    }

    fun sendSALogSettingsStatus(
        context: Context,
        settingsStatus: KnockKnockSASettingsStatus,
        data: String?
    ) {
        // Null or empty data is only logged and nothing is registered, so callers need not check
        // the value first.
        if (data.isNullOrEmpty()) {
            QLLog.I(TAG, "sendSALogSettingsStatus()", "data null or empty")
            return
        }
        QLLog.I(TAG, "sendSALogSettingsStatus()", "settingsStatus: $settingsStatus")
        SALogUtil.registerPrefDetailSALog(
            context,
            settingsStatus.eventId,
            data
        )
    }

    fun showQuickLaunch(context: Context, deviceId: String?) {
        QLLog.I(TAG, "showQuickLaunch()", "deviceId: $deviceId")
        // A null or empty deviceId makes this check false, so the older QuickLaunchFragment opens.
        if (isWatchOneUi8OrAbove(deviceId)) {
            Navigator.startSecondLvlFragment(
                context,
                QuickLaunchFragmentOneUI8::class.java
            )
        } else {
            Navigator.startSecondLvlFragment(
                context,
                QuickLaunchFragment::class.java
            )
        }
    }

    /**
     * showFeatures defaults to true and reaches the fragment as a boolean extra. If Navigator
     * hands over a null intent, no extra is added.
     */
    fun showQuickLaunchSelectionPage(context: Context, showFeatures: Boolean = true) {
        Navigator.startSecondLvlFragment(
            context,
            QuickLaunchSelectionFragment::class.java,
            object : Navigator.IntentHandler {
                override fun addDataToIntent(intent: Intent?) {
                    intent?.putExtra(
                        QuickLaunchHelper.QUICK_LAUNCH_SHOW_FEATURE_LIST,
                        showFeatures
                    )
                }
            }
        )
    }
}
