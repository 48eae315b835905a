/*
 * Supports watch-face customization in several ways. It picks which preset sampler matches the
 * current selections, and builds and resolves localized string resource names for complication
 * categories and items. It also sets limits and checks for frequently used complications, and uses
 * Gson to read JSON data (frequently used complications, companion complication slots, user style
 * settings) from files in the watch-face folder. The object caches two asset name lists after
 * their first non-empty load; everything else is computed on each call. Most string lookups build
 * a resource name, resolve it with getIdentifier and fall back to a fixed string when the lookup
 * throws. The JSON readers return early with an empty list or null when a_2.A is false for the
 * folder path or the file is missing.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.watchface.ClockSampler
import com.samsung.android.companionservice.aidl.watchface.ConditionalComplication
import com.samsung.android.companionservice.aidl.watchface.DisplayContent
import com.samsung.android.companionservice.aidl.watchface.FrequentlyUsedComplication
import com.samsung.android.companionservice.aidl.watchface.ISelection
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.companionservice.aidl.watchface.editor.WFUserStyleSetting
import com.samsung.android.companionservice.aidl.watchface.editor.complication.SECComplicationSlot
import com.samsung.android.companionservice.utils.DeviceCommonUtils
import com.samsung.android.companionservice.utils.OneUIVersions
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationItemData
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationType
import androidx.constraintlayout.widget.a_2
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

private val COMPLICATION_CATEGORY_NAME_S_HEALTH_JPN = "wf_complication_category_name_s_health_jpn"
private val CATEGORY_NAME_SAMSUNG_HEALTH = "samsung health"

object ComplicationUtil {
    private val TAG: String = "ComplicationUtil"

    /**
     * Cached asset file names. An empty list counts as not loaded, so an empty asset folder is
     * listed again on every call.
     */
    private var complicationAssetList: List<String> = listOf()
    private var recommendationAssetList: List<String> = listOf()

    /**
     * Function to get default selected watch face as per default selection
     */
    fun getSelectedSamplerIndex(
        watchFaceSampler: ClockSampler, currentSelected: HashMap<String, String>, needToSkipBGSelection: Boolean, packageName: String
    ): Int {
        // Returns the index of the first sampler whose every key is accepted, or -1 when none is
        // (including a null sampler list). return@forEachIndexed leaves the inner key loop and
        // moves to the next sampler, like continue; return watchfaceIndex exits the whole
        // function. For the one package named here, a background mismatch is tolerated only when
        // the sampler's background id is "photo". When needToSkipBGSelection is true, both
        // background keys are ignored. Any other key must be present in currentSelected with the
        // same id, otherwise the sampler is rejected.
        watchFaceSampler.samplerItemInfoList?.forEachIndexed { watchfaceIndex, item ->
            item.keys.forEach {
                if(packageName == "com.samsung.android.watch.watchface.heritageclassic" && it == "background") {
                    if (currentSelected[it] != item[it]?.selection?.id) {
                        if (!(item[it]?.selection?.id.equals("photo"))) {
                            WFLog.d(
                                TAG,
                                "[SamplerSelection] item $it didn't match selected id ${currentSelected[it]} smapler id ${item[it]?.selection?.id}"
                            )
                            return@forEachIndexed
                        }
                    }
                }
                else if (needToSkipBGSelection && (it == "background" || it == "color_picking_background")) { // Do noting, just skip the selections matching at sampler
                    // just skip it.
                }
                else if (currentSelected.containsKey(it)) {
                    if (currentSelected[it] != item[it]?.selection?.id) {
                        WFLog.d(TAG,"[SamplerSelection] item $it didn't match selected id ${currentSelected[it]} smapler id ${item[it]?.selection?.id}")
                        return@forEachIndexed
                    }
                } else {
                    WFLog.d(TAG,"[SamplerSelection] item $it is not available in current selected hashmap")
                    return@forEachIndexed
                }
            }
            return watchfaceIndex
        }
        return -1
    }

    /**
     * Select sampler item based on values from the wearable
     */
    fun getSelectedSamplerIndex(
        settingsItemList: ArrayList<SettingsItemInfo>, watchFaceSampler: ClockSampler, selectedPublicComplication: LinkedHashMap<Int, String?>, packageName: String
    ): Int {
        // Do not compare if complications selectable
        selectedPublicComplication.keys.forEach {
            // A single non-null value in selectedPublicComplication returns -1 before any sampler
            // is compared. Only an empty or all-null map goes on to matching.
            if (selectedPublicComplication[it] != null) {
                return -1
            }
        }

        val current = HashMap<String, ISelection>()

        // Maps each setting name to its first selected ISelection; name!! throws for a setting
        // with a null name. Settings with no selection are left out, so any sampler key for them
        // (other than the background keys) rejects that sampler.
        settingsItemList.forEach {
            val id = it.name!!
            it.selections?.getSelected()?.let {
                if (it.isNotEmpty()) {
                    current[id] = it[0]
                }
            }
        }

        // Same matching rules as the overload above, except that both background keys are always
        // skipped, apart from the package-specific case, and ids are compared through
        // ISelection.id.
        watchFaceSampler.samplerItemInfoList?.forEachIndexed { watchfaceIndex, item ->
            item.keys.forEach {
                if(packageName == "com.samsung.android.watch.watchface.heritageclassic" && it == "background") {
                    if (current[it]?.id != item[it]?.selection?.id) {
                        if (!(item[it]?.selection?.id.equals("photo"))) {
                            WFLog.d(TAG,"[SamplerSelection] item $it didn't match selected id ${current[it]?.id} smapler id ${item[it]?.selection?.id}")
                            return@forEachIndexed
                        }
                    }
                }
                else if (it == "background" || it == "color_picking_background") { // Do noting, just skip the selections matching at sampler
                    // just skip it.
                } else if (current.containsKey(it)) {
                    if (current[it]?.id != item[it]?.selection?.id) {
                        WFLog.d(TAG,"[SmaplerSelection] item $it didn't match selected id ${current[it]?.id} smapler id ${item[it]?.selection?.id}")
                        return@forEachIndexed
                    }
                } else {
                    WFLog.d(TAG,"[SmaplerSelection] item $it is not available in current selected hashmap")
                    return@forEachIndexed
                }
            }
            return watchfaceIndex
        }
        return -1
    }

    /**
     * Get Basic Category name
     */
    fun getBasicCategoryName(context: Context): String {
        try {
            // Builds the resource name with WatchFaceCustomizeUtils' builder, not this object's
            // own. Any exception during the lookup returns the literal "Basic" instead.
            val stringID = WatchFaceCustomizeUtils.getStringVariableforComplicationCategory("Basic")
            return WatchFaceCustomizeUtils.getString(context.resources.getIdentifier(stringID, "string", context.packageName), null)
        } catch (error: Exception) {
            LogUtils.watchfaceErrorString(
                "Unable to get string with exception ",
                error.message,
                TAG
            )
            return "Basic"
        }
    }

    /**
     * Get Basic Category string from the application resources
     */
    fun getBasicCategoryString(): String {
        WFLog.w(TAG, "getBasicCategoryString()")
        var categoryString: String = "Basic"
        try {
            val stringID = getStringVariableforComplicationCategory("Basic")
            // Uses the application context from AppResourcesHolder instead of a caller-supplied
            // one. categoryString is replaced only when the identifier is non-null and getString
            // returns without throwing.
            val resources = AppResourcesHolder.getAppContext().resources
            val identifier = resources?.getIdentifier(stringID, "string", AppResourcesHolder.getAppContext().packageName)
            if (identifier != null) {
                categoryString = WatchFaceCustomizeUtils.getString(identifier, null)
            }
        } catch (error: Exception) {
            WFLog.w(TAG, "Basic localization value is not available")
        }
        return categoryString
    }

    /**
     * Get Chronograph Category value
     */
    fun getChronographCategoryValue(context: Context): String {
        try {
            val stringID = getStringVariableforComplicationCategory("Clock")
            return WatchFaceCustomizeUtils.getString(context.resources.getIdentifier(stringID, "string", context.packageName), null)
        } catch (error: Exception) {
            WFLog.d(TAG, "Unable to get string with exception $error")
            return "Clock"
        }

    }

    /**
     * Get display names of the chronograph items
     */
    fun getChronographItemDisplayName(context: Context): List<String> {
        // Always returns six names in the fixed order of the when branches. For example, index 0
        // resolves the resource "wf_wds_clock_opt_chronograph_hhour_name". A lookup that throws
        // yields the raw key, '@' included, in that slot.
        return List(6) {
            var chronographkey = ""
            when (it) {
                0 ->  chronographkey = "@WDS_CLOCK_OPT_CHRONOGRAPH_HHOUR"
                1 ->  chronographkey = "@WDS_CLOCK_OPT_CHRONOGRAPH_HMINUTE"
                2 ->  chronographkey = "@WDS_CLOCK_OPT_CHRONOGRAPH_HSECOND"
                3 ->  chronographkey = "@WDS_CLOCK_OPT_CHRONOGRAPH_NHHOUR"
                4 ->  chronographkey = "@WDS_CLOCK_OPT_CHRONOGRAPH_NHMINUTE"
                5 ->  chronographkey = "@WDS_CLOCK_OPT_CHRONOGRAPH_NHSECOND"
            }
            try {
                val stringID = getStringVariableforComplication(chronographkey)
                val key = WatchFaceCustomizeUtils.getString(context.resources.getIdentifier(stringID, "string", context.packageName), null)
                key
            } catch (error: Exception) {
                WFLog.d(TAG, "Unable to get string with exception $error")
                chronographkey
            }
        }
    }
    /**
     * Get the complication assets list
     */
    fun getComplicationAssetList(context: Context): List<String> {
        // The !! throws when assets.list returns null. The list is cached only once a non-empty
        // result has been stored.
        if (complicationAssetList.isEmpty()) {
            complicationAssetList =
                context.assets.list("Complication_resource")?.toList()!!
        }
        return complicationAssetList
    }

    /**
     * Get localized value of the category
     */
    fun getComplicationCategoryLocalizedValue(categoryName: String): String {
        val stringId = getStringVariableforComplicationCategory(categoryName)
        // Passes both the raw category name and the built resource name to
        // WatchfaceUtils.getStringByIdentifier.
        return WatchfaceUtils.getStringByIdentifier(categoryName, stringId)
    }

    /**
     * read display name for None complication
     */
    fun getNoneDisplayName(context: Context): String {
        try {
            // The built resource name is "wf_wds_alm_mbody_none_abb2_name". On failure the raw
            // key, with its '@', is returned instead.
            val stringID = getStringVariableforComplication("@WDS_ALM_MBODY_NONE_ABB2")
            return WatchFaceCustomizeUtils.getString(context.resources.getIdentifier(stringID, "string", context.packageName), null)
        } catch (error: Exception) {
            LogUtils.watchfaceErrorString(
                "Unable to get string with exception ",
                error.message,
                TAG
            )
            return "@WDS_ALM_MBODY_NONE_ABB2"
        }
    }

    /**
     * get the recommendation assets list
     */
    fun getRecommendationAssetList(context: Context): List<String> {
        if (recommendationAssetList.isEmpty()) {
            recommendationAssetList =
                context.assets.list("Recommended_icon")?.toList()!!
        }
        return recommendationAssetList
    }

    /**
     * Build the string resource name of a complication value
     */
    fun getStringVariableforComplication(didValue: String): String {
        // Drops every space and '@', lowercases each remaining character, and wraps the result as
        // "wf_" + ... + "_name". "@WDS_ALM_MBODY_NONE_ABB2" becomes
        // "wf_wds_alm_mbody_none_abb2_name".
        var stringId = "wf_"
        for (ch in didValue) {
            if (ch != ' ' && ch != '@') {
                stringId += ch.lowercaseChar()
            }
        }
        return stringId + "_name"
    }

    /**
     * Build the string resource name of a complication category
     */
    fun getStringVariableforComplicationCategory(categoryName: String): String {
        // Only spaces become underscores, and the whole name is lowercased with Locale.ROOT at the
        // end. "My Category" gives "wf_complication_category_name_my_category".
        var stringId = "wf_complication_category_name_" + categoryName.replace(' ', '_')
        // The override applies only to the one category compared here, only below
        // OneUIVersions.VERSION_5_1, and only when the locale or the watch model is Japanese.
        // Otherwise the generic name is kept.
        if (categoryName.lowercase(Locale.getDefault()) == "samsung health") {
            // Japanese locale or model below One UI 5.1 uses its own string
            if (DeviceCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_5_1)
                && (DeviceCommonUtils.isLocaleJapanLanguage() || DeviceCommonUtils.isWatchJapanModel())) {
                stringId = "wf_complication_category_name_s_health_jpn"
            }
        }
        return stringId.lowercase(Locale.ROOT)
    }

    /**
     * Check whether the complication type is a frequently used type
     */
    fun isFrequentType(compType: ComplicationType): Boolean {
        return ((compType == ComplicationType.FREQUENTLY_USED_BOX) || (compType == ComplicationType.FREQUENTLY_USED_CIRCLE) || (compType == ComplicationType.FREQUENTLY_USED_EDGE))
    }

    /**
     * Check the complication supports conditional display
     */
    fun isSupportConditional(selection: ISelection, conditionalComplication: ConditionalComplication?): Boolean {
        // A show rule is returned as is and a hide rule is inverted. When neither gives a non-null
        // answer, the result is true only if the selection has no conditional content. So a
        // selection with conditional content but a null conditionalComplication, or no matching
        // rule, gives false.
        val selectContent = selection.getDisplayContent(DisplayContent.Type.CONDITIONAL)
        if (conditionalComplication != null && selectContent != null) {
            val conentText = selectContent.content
            if (conentText != null) {
                conditionalComplication.isConditionalShow(conentText)?.let {
                    WFLog.d(TAG, "displayContentText: $conentText - show : $it")
                    return it
                }
                conditionalComplication.isConditionalHide(conentText)?.let {
                    WFLog.d(TAG, "displayContentText: $conentText - hide : $it")
                    return !it
                }
            }
        }
        LogUtils.watchfaceDebugBool("isSupportConditional:: ", TAG, selectContent == null)
        return selectContent == null
    }

    /**
     * Check the complication supports frequently used view
     */
    fun isSupportFrequentlyUsedComplication(packageName: String, complicationId: String? = null): Boolean {
        // Returns false for the two package names listed and true for every other package.
        // complicationId does not affect the result.
        return when (packageName) {
            "com.samsung.android.watch.watchface.digitalfont" -> {
                false
            }

            "com.samsung.android.watch.watchface.photosticker" -> false
            else -> true
        }
    }

    /**
     * read max supported for a particular complication type
     */
    fun maxSupportedFrequents(compType: ComplicationType): Int {
        // Only the three frequently used types have a limit (2, 2 and 3); every other type gives
        // 0.
        return when (compType) {
            ComplicationType.FREQUENTLY_USED_BOX -> 2
            ComplicationType.FREQUENTLY_USED_EDGE -> 2
            ComplicationType.FREQUENTLY_USED_CIRCLE -> 3
            else -> 0
        }
    }

    /**
     * print the frequently used complications of the given pairs
     */
    fun printFrequentListPair(list: ArrayList<Pair<FrequentlyUsedComplication, ComplicationItemData>>): String {
        // The result starts with a newline and adds one line per pair, using the first element's
        // toString. An empty list gives just "\n".
        var value = "\n"
        list.forEach {
            value += "${it.first}" + "\n"
        }
        return value
    }

    /**
     * Function for reading frequent complicaiton  data from json file in the watch face folder
     */
    fun readFrequentlyUsedComplicationData(context: Context?, deviceID: String?): ArrayList<FrequentlyUsedComplication> {
        var wathfaceList = arrayListOf<FrequentlyUsedComplication>()
        val mDirPath = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceID)

        if (!a_2.A(mDirPath)) {
            WFLog.e(TAG, "readFrequentlyUsedComplicationData : Path doesn't exist")
            return wathfaceList
        }
        // The file name is appended with no separator, so mDirPath must already end with one. A
        // parse failure is caught and the empty list is returned.
        val filePath = mDirPath + "frequentlyUsedComplications.json"
        val mFile = File(filePath)

        if (!mFile.exists()) {
            WFLog.e(TAG, "readFrequentlyUsedComplicationData : File doesn't exist")
            return wathfaceList
        }

        try {
            BufferedReader(FileReader(filePath)).use { reader ->
                wathfaceList = Gson().fromJson(reader, object : TypeToken<ArrayList<FrequentlyUsedComplication>>() {}.type)
            }
            WFLog.d(TAG, "readFrequentlyUsedComplicationData(): watchface list $wathfaceList")
        } catch (exception: Exception) {
            WFLog.e(TAG, "readFrequentlyUsedComplicationData() : Failed. Error message" + exception.message)
            exception.printStackTrace()
        }
        return wathfaceList
    }

    /**
     * Function for reading SEC Complicaiton Slot data from json file in the watch face folder
     */
    fun readWatchFaceCompanionComplicationData(context: Context?, deviceID: String?, packageName: String, className: String): ArrayList<SECComplicationSlot>? {
        var wathfaceList: ArrayList<SECComplicationSlot>? = null
        val mDirPath = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceID)

        if (!a_2.A(mDirPath)) {
            WFLog.e(TAG, "readWatchFaceCompanionComplicationData : Path doesn't exist")
            return null
        }
        // Reads "<className>_companionComplication.json" inside the packageName subfolder. The
        // result is null for a missing folder or file, and also stays null when parsing throws.
        val filePath = mDirPath + packageName + File.separator + className + "_companionComplication.json"
        val mFile = File(filePath)

        if (!mFile.exists()) {
            WFLog.e(TAG, "readWatchFaceCompanionComplicationData : File doesn't exist")
            return null
        }

        try {
            BufferedReader(FileReader(filePath)).use { reader ->
                wathfaceList = Gson().fromJson(reader, object : TypeToken<ArrayList<SECComplicationSlot>>() {}.type)
            }
            WFLog.d(TAG, "readWatchFaceCompanionComplicationData(): watchface list size ${wathfaceList?.size}")
        } catch (exception: Exception) {
            WFLog.e(TAG, "readWatchFaceCompanionComplicationData : Failed. Error message" + exception.message)
            exception.printStackTrace()
        }
        return wathfaceList
    }

    /**
     * Function for reading watchface style data from json file in the watch face folder
     */
    fun readWatchfaceStyledata(context: Context?, deviceID: String?, packageName: String, className: String): ArrayList<WFUserStyleSetting> {
        var wathfaceList = arrayListOf<WFUserStyleSetting>()
        val mDirPath = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceID)

        if (!a_2.A(mDirPath)) {
            WFLog.e(TAG, "readWatchfaceStyledata : Path doesn't exist")
            return wathfaceList
        }
        // Reads "<className>_companionStyle.json" from the same folder layout as the complication
        // reader. The result is an empty list, not null, for a missing folder or file, or when
        // parsing throws.
        val filePath = mDirPath + packageName + File.separator + className + "_companionStyle.json"
        val mFile = File(filePath)

        if (!mFile.exists()) {
            WFLog.e(TAG, "readWatchfaceStyledata : File doesn't exist")
            return wathfaceList
        }

        try {
            BufferedReader(FileReader(filePath)).use { reader ->
                wathfaceList = Gson().fromJson(reader, object : TypeToken<ArrayList<WFUserStyleSetting>>() {}.type)
            }
            WFLog.d(TAG, "readWatchfaceStyledata(): watchface list size ${wathfaceList.size}")
        } catch (exception: Exception) {
            WFLog.e(TAG, "readWatchfaceStyledata : Failed. Error message" + exception.message)
            exception.printStackTrace()
        }
        return wathfaceList
    }

}
