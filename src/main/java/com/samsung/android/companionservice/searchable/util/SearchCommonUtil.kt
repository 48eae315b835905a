/*
 * Wraps ContentResolver.call requests used by search. One asks a fixed provider URI for a text
 * embedding returned as bytes. Another asks a caller-supplied authority whether semantic search is
 * supported. The method names and Bundle keys are private constants, and a map links asset keys to
 * string resource names that SearchDBUtil resolves into a menu item's parent name.
 */
package com.samsung.android.companionservice.searchable.util

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

object SearchCommonUtil {

    private const val TAG = "[SEARCH]_SearchCommonUtil"

    // CONSTANTS FOR SSC
    private const val SSC_AUTHORITY = "com.samsung.android.ssco.models"
    private const val METHOD_GET_EMBEDDINGS = "GET_EMBEDDINGS"
    private const val KEY_TEXT = "text"
    private const val KEY_EMBEDDINGS = "embeddings"
    private const val KEY_CONVERT_TO_BYTES = "convert_to_bytes"
    private val SSC_URI = Uri.parse("content://$SSC_AUTHORITY");

    /**
     * Returns null for null or empty text without touching the provider. Otherwise it sends the
     * text with convert_to_bytes set to true and returns the "embeddings" byte array, or null if
     * the reply or that key is missing. Exceptions from the call are not caught here, unlike in
     * isSemanticSupported.
     */
    fun getEmbeddingDesc(context: Context, text: String?): ByteArray? {
        var embeddingDesc: ByteArray? = null
        if(text == null){return null}

        if(TextUtils.isEmpty(text)){
            return null
        }
        Log.d(TAG, "getEmbeddingDesc() text: $text")
        // Capacity of 2 matches the two entries put below.
        val input = Bundle(2)
        input.putString(KEY_TEXT, text)
        input.putBoolean(KEY_CONVERT_TO_BYTES, true)
        val output = context.contentResolver.call(SSC_URI,
            METHOD_GET_EMBEDDINGS,
            null, input)

        Log.d(TAG, "getEmbeddingDesc() result: $output")
        output?.let{
            embeddingDesc = it.getByteArray(KEY_EMBEDDINGS)
        }
        return embeddingDesc
    }

    /**
     * False for a failed device check, a null URI, a null context (the safe-call chain yields a
     * null bundle), a null reply or any exception. Otherwise the result is the reply's
     * is_feature_supported flag, which Bundle.getBoolean reads as false when absent.
     */
    fun isSemanticSupported(context: Context?, authorityUri: Uri?): Boolean {
        return try {
            if (!SharedCommonUtils.isSamsungDevice()) {
                return false
            }
            if (authorityUri == null) {
                return false
            }
            // The feature key travels as the call's arg string and no extras are sent.
            val bundle = context?.contentResolver?.call(authorityUri, FEATURE_SUPPORT_REQUEST, KEY_FEATURE_SEMANTIC_SEARCH, null)
            if (bundle == null) {
                Log.w(TAG, "isSemanticSupported() SEMANTIC_SEARCH Unsupported")
                return false
            }
            // The version is only logged; getInt gives 0 when the key is absent.
            Log.i(TAG, "isSemanticSupported() SEMANTIC_SEARCH Supported version:" + bundle.getInt(KEY_CONST_VERSION))
            bundle.getBoolean(KEY_IS_FEATURE_SUPPORTED)
        } catch (e: Exception) {
            Log.i(TAG, "Error occurred: ${e.message}")
            e.printStackTrace()
            false
        }
    }


    private const val KEY_FEATURE_SEMANTIC_SEARCH = "FEATURE_SEMANTIC_SEARCH"
    private const val FEATURE_SUPPORT_REQUEST = "FEATURE_SUPPORT_REQUEST"
    private const val KEY_IS_FEATURE_SUPPORTED = "is_feature_supported"
    private const val KEY_CONST_VERSION = "const_version"


    /**
     * Keys are menu item asset names and values are string resource names looked up at run time
     * through getIdentifier. Several assets share one name; for example, "home" and "watch_face"
     * both give "gearmanager_app_name". An unknown asset yields null.
     */
    val searchableAssetHeaderResourceIdMap = hashMapOf(
        "about_watch" to "tt_about_watch",
        "accessibility" to "volume_accessibility",
        "accounts_and_backup" to "setting_account_and_backup",
        "advanced_features" to "advanced_title",
        "apps" to "settings_tab_apps",
        "battery" to "battery_text",
        "battery_and_device_care" to "battery_and_device_care",
        "device_care" to "device_care",
        "display" to "display_menu_title",
        "drawer" to "gearmanager_app_name",
        "find_my_watch" to "gearmanager_app_name",
        "galaxy_wearable_settings" to "gearmanager_app_name",
        "general" to "general_title_text",
        "home" to "gearmanager_app_name",
        "manage_contents" to "manage_content",
        "menu_modes" to "menu_modes",
        "mobile_plans" to "setting_mobile_network",
        "notifications" to "menu_notification",
        "safety_and_emergency" to "safety_and_emergency_title",
        "samsung_health" to "settings_title_health",
        "samsung_health_jp" to "app_name_shealth_jp",
        "button_and_gesture" to "button_gestures_menu_title",
        "sounds_and_vibration" to "sound_and_vibration_menu_title",
        "watch_face" to "gearmanager_app_name",
        "watch_settings" to "gearmanager_app_name",
        "watch_software_update" to "info_watch_software_update",
    )

}
