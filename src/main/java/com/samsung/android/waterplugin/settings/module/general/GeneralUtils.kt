/*
 * Helpers for the general settings screen: checking through the companion service whether a
 * package is installed on a device, reading a language's chosen input type from GeneralViewModel,
 * deciding whether auto-replace applies, and sending the used-language list as a JSON data item.
 * languageCodeMap is shared state that initReplaceableMap builds from the view model's language
 * list and that getReplaceTargetLanguageId reads, so lookups return null until initReplaceableMap
 * has run. Most helpers catch exceptions, print them and return their default value.
 */
package com.samsung.android.waterplugin.settings.module.general

import android.content.Context
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.companionservice.settings.analytics.Status
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.viewmodel.GeneralViewModel
import com.samsung.android.waterplugin.utils.SALogUtil
import org.json.JSONArray
import org.json.JSONObject

object GeneralUtils {

    private val TAG = javaClass.simpleName

    val HEALTH_MONITOR_PACKAGE_NAME = "com.samsung.android.shealthmonitor"

    private val chinaCodeList = arrayListOf("zh_CN","zh_HK", "zh_TW")
    private val supportKeyboardTypeList = arrayListOf("Qwerty", "Qwertz", "Azerty")

    /**
     * Keys are language codes passed through transLanguageCode, and values are language ids. The
     * map is filled only while it is empty, so later changes to the language list are never added.
     */
    private val languageCodeMap = HashMap<String, Int>()
    private val replaceableLanguageList = arrayOf("en_US", "ko", "ja", "zh_CN")

    /**
     * Stops at the first matching package name. Returns false when the service is not connected,
     * the list is null or the list is empty.
     */
    fun checkThePackageExistInDevice(deviceId: String, packageName: String): Boolean {
        var exist = false
        Log.i(TAG, "checkThePackageExistInDevice")
        val appList = CompanionServiceClient.hostManagerConnector.companionService?.getInstalledAppPackageInfo(deviceId)
        appList?.let {
            if(it.isNotEmpty()) {
                for(appInfo in it) {
                    if(appInfo.packageName == packageName) {
                        exist = true
                        break
                    }
                }
            }
        }
        return exist
    }

    /**
     * Returns "" when the view model, map, entry or type at inputTypeIndex is missing. An
     * out-of-range index throws, is caught, and "" is returned.
     */
    fun getCurrentInputType(languageId: Int, mGeneralViewModel: GeneralViewModel?): String {
        var type = ""
        try {
            val tLanguageMap = mGeneralViewModel?.languageMap?.value
            tLanguageMap?.get(languageId)?.let {
                val index = it.inputTypeIndex
                val listType = it.inputTypeList
                listType?.get(index)?.let { listType ->
                    type = listType
                }
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
        return type
    }

    /**
     * Compares the raw locale code, so only the four listed codes return their own id. For
     * example, "ko" returns the id stored for "ko", while "ko_KR" or "fr" falls back to the en_US
     * id. Either result is null if the map lacks that key.
     */
    fun getReplaceTargetLanguageId(languageMap: MutableMap<Int, LanguageInfo>,
                           currentLocaleCode: String) : Int? {
        try {
            replaceableLanguageList.forEach {
                if(it == currentLocaleCode) {
                    return languageCodeMap.get(currentLocaleCode)
                }
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
        return languageCodeMap.get("en_US")
    }

    fun initReplaceableMap(mGeneralViewModel: GeneralViewModel) {
        // Building only once keeps repeated calls from overwriting ids.
        if(languageCodeMap.isEmpty()) {
            Log.w(TAG, "initReplaceableMap")
            mGeneralViewModel.languageInfoList.value?.forEach {
                // Stores "ko_KR" under "ko" so that the key matches replaceableLanguageList. If
                // two entries share a code, the last id wins.
                val languageCode = transLanguageCode(it.languageCode)
                val languageID = it.languageId
                languageCodeMap.put(languageCode, languageID)
            }
        }
    }

    /**
     * The check passes only when the selected input type equals Qwerty, Qwertz or Azerty, ignoring
     * case. After that, Chinese codes always pass, and other languages follow predictiveText,
     * which counts as false when unset. For example, "zh_CN" with "AZERTY" gives true, and "en_US"
     * with "qwerty" and predictive text off gives false.
     */
    fun isSupportAutoReplace(info: LanguageInfo,
                             mGeneralViewModel: GeneralViewModel) : Boolean {
        var result = false
        try {
            val languageCode = info.languageCode
            val isChina = chinaCodeList.contains(languageCode)
            val predictiveText =
                mGeneralViewModel.predictiveText.value ?: false
            val languageId = info.languageId
            var inputTypeName = ""

            mGeneralViewModel.languageMap.value?.get(languageId)?.let { languageInfo ->
                val inputIndex = languageInfo.inputTypeIndex
                // Uses the untranslated names when that list has entries, and otherwise uses
                // inputTypeList.
                if(languageInfo.inputTypeUntranslatedList.isEmpty()) {
                    languageInfo.inputTypeList?.get(inputIndex)?.let { type ->
                        inputTypeName = type
                    }
                } else {
                    languageInfo.inputTypeUntranslatedList?.get(inputIndex)?.let { type ->
                        inputTypeName = type
                    }
                }

                var matchType = false
                supportKeyboardTypeList.forEach {
                    if (inputTypeName.equals(it, true) ) {
                        matchType = true
                    }
                }
                if (matchType) {
                    result = if(isChina) true else predictiveText
                }
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun putOnOffStatusSALogging(target: Status, isOn: Boolean, context: Context) {
        val key = target.statusId
        // The on/off state is logged as the string "1" or "0" under the status id.
        val value = if(isOn) "1" else "0"
        SALogUtil.registerPrefDetailSALog(context, key, value)
    }

    /**
     * Keeps the order of languageInfoList and includes only ids whose map entry isUsed, written as
     * strings. For example, ids 3 and 7 give {"useLanguages":["3","7"]}. With a null view model,
     * an empty array is still sent.
     */
    fun sortListAndSendJson(mGeneralViewModel: GeneralViewModel?, deviceId: String) {
        try {
            val selectedLanguageList = mGeneralViewModel?.languageInfoList?.value
            val mLanguageMap = mGeneralViewModel?.languageMap?.value
            val json = JSONArray()

            val currentSelectedList = arrayListOf<Int>()
            val jsonObject = JSONObject()
            selectedLanguageList?.forEach { languageInfo ->
                val languageId = languageInfo.languageId
                mLanguageMap?.get(languageId)?.let {
                    if(it.isUsed) {
                        json.put("$languageId")
                        currentSelectedList.add(languageId)
                    }
                }
            }

            jsonObject.put("useLanguages", json)

            // The data item is sent before useLanguageIds is updated, so if putDataItem throws,
            // the view model keeps its old list.
            SettingsDataManager.putDataItem(deviceId, GeneralSettings.USE_LANGUAGES, jsonObject.toString())
            mGeneralViewModel?.useLanguageIds?.value = currentSelectedList
        } catch(e : Exception) {
            e.printStackTrace()
        }
    }

    fun transLanguageCode(languageCode: String): String {
        // "ko_KR" is mapped to the plain "ko" code.
        return if(languageCode == "ko_KR") "ko" else languageCode
    }
}
