package com.samsung.android.plugin.sharedlib.tipsandusermanual

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

/**
 * What the tips screens of the plug-in and the tips companion of the service share: the intent
 * extras that open a tip, the tips notification action, the download states of the cloud tips,
 * and the watch family and region checks that decide which tips are shown.
 */
object TipsAndUserManualSharedUtility {
    /** Action of the "show on phone" button of a tips notification on the watch. */
    const val TIPS_CREATE_NOTIFICATION_ACTION = "com.samsung.android.waterplugin.tips.CREATE_NOTIFICATION"
    const val TIPS_NOTIFICATION_EXTRA_NODE_ID = "tips_notification_extra_node_id"
    const val TIPS_NOTIFICATION_EXTRA_DATA = "tips_notification_extra_data"

    /** The id of the tips notification on the phone. */
    const val notificationID = 7001

    const val TIPS_DOWNLOAD_STATE_NOT_DOWNLOADED = 0
    const val TIPS_DOWNLOAD_STATE_DOWNLOADED = 1

    // Extras of an intent that opens the tips page, or one tip of a category.
    const val TIPS_INTENT_KEY_TARGET_PAGE = "tips_intent_key_target_page"
    const val TIPS_INTENT_VALUE_TARGET_PAGE = "tips_intent_value_tips_page"
    const val TIPS_INTENT_KEY_TIPS_CATEGORY = "tips_intent_key_tips_category"
    const val TIPS_INTENT_KEY_TIPS_ID = "tips_intent_key_tips_id"
    const val TIPS_INTENT_KEY_ACTIVATE_SCREEN = "tips_intent_key_activate_screen"
    const val TIPS_INTENT_KEY_FINISH_MAIN = "tips_intent_key_finish_main"

    /** Sales codes of watches sold in Korea, per carrier and open market. */
    private val KOREAN_SALES_CODES = setOf(
        "SKC", "SKO", "SKG", "KTC", "KTO", "KTG", "LUC", "LUO", "KOO"
    )

    /** Sales codes of watches sold in the United States. */
    private val USA_SALES_CODES = setOf(
        "ATT", "VZW", "SPR", "TMB", "USC", "XAS", "VMU", "MTR", "CRI", "XAR", "CSP", "LRA",
        "AIO", "TFN", "BST", "ACG", "CCT", "XAA", "BNN", "CCC", "DYN", "TMK"
    )

    private val HONG_KONG_SALES_CODES = setOf("TGY")

    /** Sales codes of watches sold in mainland China, where Bixby is not offered. */
    private val CHINA_SALES_CODES = setOf("CHC", "CHM", "CHN", "CBK", "CTC", "CHU")
    private const val CHINA_ISO2 = "CN"

    @JvmStatic
    fun getTIPS_INTENT_KEY_TARGET_PAGE(): String = TIPS_INTENT_KEY_TARGET_PAGE

    @JvmStatic
    fun getTIPS_INTENT_VALUE_TARGET_PAGE(): String = TIPS_INTENT_VALUE_TARGET_PAGE

    @JvmStatic
    fun getTIPS_INTENT_KEY_TIPS_CATEGORY(): String = TIPS_INTENT_KEY_TIPS_CATEGORY

    @JvmStatic
    fun getTIPS_INTENT_KEY_TIPS_ID(): String = TIPS_INTENT_KEY_TIPS_ID

    @JvmStatic
    fun getTIPS_INTENT_KEY_ACTIVATE_SCREEN(): String = TIPS_INTENT_KEY_ACTIVATE_SCREEN

    @JvmStatic
    fun getTIPS_INTENT_KEY_FINISH_MAIN(): String = TIPS_INTENT_KEY_FINISH_MAIN

    /** The watch family this plug-in serves; the plug-in for all families counts as the newest. */
    @JvmStatic
    fun getTipsWatchType(): TipsWatchType = when {
        WatchFaceSharedUtil.isWatch4() -> TipsWatchType.Watch4
        WatchFaceSharedUtil.isWatch5() -> TipsWatchType.Watch5
        WatchFaceSharedUtil.isWatch6() -> TipsWatchType.Watch6
        WatchFaceSharedUtil.isWatch7() -> TipsWatchType.Watch7
        else -> TipsWatchType.Watch8
    }

    val tipsWatchType: TipsWatchType
        @JvmName("tipsWatchType")
        get() = getTipsWatchType()

    @JvmStatic
    fun isKoreanModel(context: Context?, salesCode: String?): Boolean = salesCode in KOREAN_SALES_CODES

    @JvmStatic
    fun isUSAModel(context: Context?, salesCode: String?): Boolean = salesCode in USA_SALES_CODES

    @JvmStatic
    fun isHongKongModel(context: Context?, salesCode: String?): Boolean = salesCode in HONG_KONG_SALES_CODES

    /** Either a watch sold in mainland China or a phone there rules Bixby out. */
    @JvmStatic
    fun isBixbySupported(context: Context?, salesCode: String?, countryISO2Code: String?): Boolean =
        salesCode !in CHINA_SALES_CODES && !CHINA_ISO2.equals(countryISO2Code, ignoreCase = true)

    @JvmStatic
    fun isInternetConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Hands the press of "show on phone" on a watch tips notification to the tips companion,
     * which listens for TIPS_CREATE_NOTIFICATION_ACTION inside this app.
     */
    @JvmStatic
    fun broadcastTipsNotificationAction(context: Context?, nodeId: String?, extraInform: String?) {
        context ?: return
        val intent = Intent(TIPS_CREATE_NOTIFICATION_ACTION)
            .setPackage(context.packageName)
            .putExtra(TIPS_NOTIFICATION_EXTRA_NODE_ID, nodeId)
            .putExtra(TIPS_NOTIFICATION_EXTRA_DATA, extraInform)
        context.sendBroadcast(intent)
    }
}
