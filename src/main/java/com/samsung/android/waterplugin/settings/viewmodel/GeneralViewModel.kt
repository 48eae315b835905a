/*
 * Keeps a companion-side copy of one device's general settings and exposes each value as LiveData
 * for the settings screens. At construction a GeneralSettingsParcel is fetched once from
 * CompanionServiceClient, and every field is seeded from it; JSON-string lists are decoded into
 * InputTypeIndexInfo, InputTypeList and InstalledLanguage objects. After that, onChanged receives
 * single changed items keyed by URI path and posts each new value to the matching field.
 * onMessageReceived handles a whole-settings reset and language download progress. Many handlers
 * and converters change the LanguageInfo objects in languageMap in place, so that map is state
 * they all share.
 */
package com.samsung.android.waterplugin.settings.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.internal.g_2
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.aidl.settings.general.AutoReplace
import com.samsung.android.companionservice.aidl.settings.general.AutoSpacing
import com.samsung.android.companionservice.aidl.settings.general.GeneralSettingsParcel
import com.samsung.android.companionservice.aidl.settings.general.InputTypeIndexInfo
import com.samsung.android.companionservice.aidl.settings.general.InputTypeList
import com.samsung.android.companionservice.aidl.settings.general.LanguageDownloadStatus
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.companionservice.aidl.settings.general.TTSLanguageInfo
import com.samsung.android.companionservice.settings.data.MessageResponseType
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.companionservice.settings.log.SMLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.general.TTS.InstalledLanguage
import com.samsung.android.waterplugin.settings.module.general.TTS.TTSVoice
import com.samsung.android.waterplugin.settings.module.general.Utils.getAsBooleanFromJsonElement
import com.samsung.android.waterplugin.settings.module.general.Utils.getAsStringFromJsonElement
import com.samsung.android.waterplugin.settings.module.general.Utils.getAsStringFromJsonObjectByKey
import com.samsung.android.waterplugin.settings.module.general.Utils.getJsonArrayFromJsonObject
import com.samsung.android.waterplugin.settings.module.general.Utils.getJsonObjectFromString
import com.samsung.android.plugin.sharedlib.log.Log
import org.json.JSONArray

/**
 * Fields are initialized in declaration order. generalSettings is fetched first, and languageMap
 * is set before the input-type fields whose converters write into its entries. Moving those fields
 * above languageMap would run the converters while languageMap is still unset.
 */
class GeneralViewModel(application: Application) : SettingsViewModel(application) {
    private val TAG = "GeneralViewModel"
    /**
     * Fetched once at construction for deviceId, and reassigned only by the keyboard-reset
     * message. If the call returns null, every field seeded from it starts out null. onChanged
     * posts to the LiveData fields but never reassigns this parcel.
     */
    private var generalSettings: GeneralSettingsParcel? = CompanionServiceClient.instance.getGeneralSettings2(deviceId)

    /**
     * Keyed by language id. Handlers look entries up here and change their flags (isUsed,
     * isDownloaded, isUpdatable, auto spacing, input type data) directly. The map itself is not
     * posted again, so observers of this field are not notified of those changes.
     */
    val languageMap: MutableLiveData<Map<Int, LanguageInfo>> = MutableLiveData(generalSettings?.getLanguageMap())
    /**
     * Starts from the parcel's language list wrapper. It is replaced by DOWNLOADED_LANGUAGE with
     * the map entries marked downloaded, and by LANGUAGE_LIST with a freshly fetched wrapper.
     */
    val languageInfoList: MutableLiveData<List<LanguageInfo>> = MutableLiveData(generalSettings?.getLanguageListWrapper())
    /**
     * Holds only the downloadable wrapper's languageList. After a DOWNLOADED_LANGUAGE change it is
     * replaced with the map entries not marked downloaded.
     */
    val availableInfoList: MutableLiveData<List<LanguageInfo>> =
        MutableLiveData(generalSettings?.getDownloadableListWrapper()?.languageList)
    val autoSpacing: MutableLiveData<List<AutoSpacing>> = MutableLiveData(generalSettings?.autoSpacing)
    val autoReplace: MutableLiveData<List<AutoReplace>> = MutableLiveData(generalSettings?.autoReplace)

    /**
     * touchBezel, voiceFeedback, smartReply and customResponses go through parseBoolean here as
     * well as in onChanged. The other Boolean fields copy the parcel value as it is at
     * construction.
     */
    val touchBezel: MutableLiveData<Boolean> =
        MutableLiveData(parseBoolean(generalSettings?.touchBezel))

    val voiceFeedback: MutableLiveData<Boolean> =
        MutableLiveData(parseBoolean(generalSettings?.voiceFeedback))

    val preferredEngineList: MutableLiveData<ArrayList<String>> =
        MutableLiveData(generalSettings?.preferredEngineList)

    val selectedPreferredEngine: MutableLiveData<Int> =
        MutableLiveData(generalSettings?.selectedPreferredEngine)

    val defaultKeyboardList: MutableLiveData<List<String>> =
        MutableLiveData(generalSettings?.defaultKeyboardList)

    val defaultKeyboardSelectedPosition: MutableLiveData<Int> =
        MutableLiveData(generalSettings?.defaultKeyboardPosition)

    val downloadedLanguageIds: MutableLiveData<List<Int>> =
        MutableLiveData(generalSettings?.downloadedLanguageIds)

    val updatableLanguageIds: MutableLiveData<List<Int>> =
        MutableLiveData(generalSettings?.updatableLanguageIds)

    val useLanguageIds: MutableLiveData<List<Int>> =
        MutableLiveData(generalSettings?.useLanguageIds)

    val languageDownloadStatus: MutableLiveData<LanguageDownloadStatus> =
        MutableLiveData(generalSettings?.languageDownloadStatus)

    val predictiveText: MutableLiveData<Boolean> =
        MutableLiveData(generalSettings?.predictiveText)

    val autoCapitalize: MutableLiveData<Boolean> =
        MutableLiveData(generalSettings?.autoCapitalize)

    val doubleTap: MutableLiveData<Boolean> =
        MutableLiveData(generalSettings?.doubleTap)

    val sound: MutableLiveData<Boolean> =
        MutableLiveData(generalSettings?.sound)

    val vibration: MutableLiveData<Boolean> =
        MutableLiveData(generalSettings?.vibration)

    val selectedSendVoiceAs: MutableLiveData<Int> =
        MutableLiveData(generalSettings?.voiceInput?.selectedSendVoiceAsItem)

    val sendVoiceAsItemList: MutableLiveData<ArrayList<String>> =
        MutableLiveData(generalSettings?.voiceInput?.sendVoiceAsItemList)

    val voiceInputLanguageList: MutableLiveData<ArrayList<String>> =
        MutableLiveData(generalSettings?.voiceInput?.voiceInputLanguageList)

    val isSwipeControlsMenuEnabled: MutableLiveData<Boolean> =
        MutableLiveData(generalSettings?.isSwipeControlsMenuEnabled)

    /**
     * convertInputTypeIndexJSON also sets inputTypeIndex on the matching languageMap entries, so
     * this field must be declared after languageMap.
     */
    val inputTypeIndexInfo: MutableLiveData<List<InputTypeIndexInfo>> =
        MutableLiveData(generalSettings?.inputTypeIndexInfo?.let {
            convertInputTypeIndexJSON(it)
        })

    /**
     * Converting this list also copies each language's local and untranslated input type names
     * onto the matching languageMap entry.
     */
    val inputTypeList: MutableLiveData<List<InputTypeList>> =
        MutableLiveData(
            generalSettings?.inputTypeList?.let {
                convertInputTypeListJSON(it)
            })

    val isSwipeControlUsing: MutableLiveData<Boolean> =
        MutableLiveData(generalSettings?.isSwipeControlUsing)

    val isSwipeControlMenuVisible: MutableLiveData<Boolean> =
        MutableLiveData(generalSettings?.isSwipeMenuVisibleInWatch)

    val ttsSelectedLanguage: MutableLiveData<Int> =
        MutableLiveData(generalSettings?.ttsSelectedLanguage)

    val ttsAvailableLanguageList: MutableLiveData<ArrayList<String>> =
        MutableLiveData(generalSettings?.ttsAvailableLanguageList)

    /**
     * Each string describes one installed language and its voices. If decoding fails, the
     * languages decoded before the failure are kept.
     */
    val installedLanguageList: MutableLiveData<ArrayList<InstalledLanguage>> =
        MutableLiveData(generalSettings?.ttsInstalledLanguageList?.let { createInstalledLanguageList(it) })

    val ttsDownloadableLanguageList: MutableLiveData<List<TTSLanguageInfo>> =
        MutableLiveData(generalSettings?.ttsDownloadableLanguageList)

    val speechRate: MutableLiveData<Int> =
        MutableLiveData(generalSettings?.speechRate)

    val is3PEnabled: MutableLiveData<Boolean> =
        MutableLiveData(generalSettings?.is3PEnabled)

    val selectedWrist: MutableLiveData<Int> =
        MutableLiveData(generalSettings?.selectedWrist)

    val selectedButtonPosition: MutableLiveData<Int> =
        MutableLiveData(generalSettings?.selectedButtonPosition)

    val isOrientationMenuVisibleInWatch: MutableLiveData<Boolean> =
        MutableLiveData(generalSettings?.isOrientationMenuIsVisibleInWatch)

    val smartReply: MutableLiveData<Boolean> =
        MutableLiveData(parseBoolean(generalSettings?.smartReply))

    val customResponses: MutableLiveData<Boolean> =
        MutableLiveData(parseBoolean(generalSettings?.customResponses))

    /**
     * Fetched with its own call rather than from the parcel. onChanged later updates it through a
     * literal URI path.
     */
    val psmStatus: MutableLiveData<Int> =
        MutableLiveData(CompanionServiceClient.instance.getPsmStatus(deviceId))

    val defaultVoiceInputList: MutableLiveData<List<String>> =
        MutableLiveData(generalSettings?.defaultVoiceInputList)

    val defaultVoiceInputSelectedPosition: MutableLiveData<Int> =
        MutableLiveData(generalSettings?.defaultVoiceInputSelectedPosition)


    val isSupportTextShortcuts: MutableLiveData<Boolean> =
        MutableLiveData(generalSettings?.isSupportTextShortcuts)

    val enableTextShortcuts: MutableLiveData<Boolean> =
        MutableLiveData(generalSettings?.enableTextShortcuts)

    // Each entry is a JSON object with "languageId" and "selectedIndex"; the index is also applied to languageMap.
    private fun convertInputTypeIndexJSON(inputTypeIndexArray: List<String>): List<InputTypeIndexInfo> {
        // Entries are handled in order. If reading any entry throws, the loop ends, so the
        // returned list and the languageMap updates cover only the entries before it. Example: for
        // a valid entry with languageId 1 and selectedIndex 2 followed by a bad entry, the result
        // is one InputTypeIndexInfo(1, 2), and language 1 gets inputTypeIndex 2.
        val result = ArrayList<InputTypeIndexInfo>()
        try {
            for (tmpJsonObject in inputTypeIndexArray) {
                val tmpData = g_2.H(tmpJsonObject).asJsonObject
                val inputTypeIndexId = tmpData.get("languageId").asInt
                val selectedIndex = tmpData.get("selectedIndex").asInt
                // An id missing from languageMap, or a null map, still produces a result entry;
                // only the map update is skipped.
                val languageInfo = languageMap.value?.get(inputTypeIndexId)
                languageInfo?.inputTypeIndex = selectedIndex
                result.add(InputTypeIndexInfo(inputTypeIndexId, selectedIndex))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Each entry has a "languageId", a required "localNameList" array and an optional
     * "inputTypeList" array. One InputTypeList is built per entry, and both name lists are copied
     * onto the matching languageMap entry. As in the index conversion, a failure stops the loop
     * and the entries built so far are returned.
     */
    private fun convertInputTypeListJSON(inputTypeList: List<String>): List<InputTypeList> {
        val result = ArrayList<InputTypeList>()
        try {
            for (tmpJsonObject in inputTypeList) {
                val tmpData = g_2.H(tmpJsonObject).asJsonObject
                val inputTypeIndexId = tmpData.get("languageId").asInt
                val localNameList =
                    tmpData.get("localNameList").asJsonArray.map { it.asString } as ArrayList

                // When this lookup returns null, the untranslated list stays empty instead of
                // failing the entry.
                val inputTypeArrray = tmpData.get("inputTypeList")
                val inputTypeUntranslatedList = ArrayList<String>()
                if (inputTypeArrray != null) {
                    for (typeList in inputTypeArrray.asJsonArray) {
                        inputTypeUntranslatedList.add(typeList.asString)
                    }
                }

                languageMap.value?.get(inputTypeIndexId)?.apply {
                    this.inputTypeList = localNameList
                    Log.i(TAG, "name : ${this.localName} / list : ${this.inputTypeList}")
                    this.inputTypeUntranslatedList = inputTypeUntranslatedList
                    Log.i(TAG, "list : ${this.inputTypeUntranslatedList}")
                }
                result.add(
                    InputTypeList(
                        inputTypeIndexId,
                        localNameList,
                        inputTypeUntranslatedList
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Splits a JSON array text into one string per element, each being that element's object
     * written back to text. This is the form the two input-type converters and
     * createInstalledLanguageList take. Example: [{"a":1},{"b":2}] gives two strings, {"a":1} and
     * {"b":2}. Text that is not a JSON array gives an empty list. An element that is not an object
     * stops the loop, and the earlier elements are kept.
     */
    private fun convertStringToArrayList(array: String): ArrayList<String> {
        Log.i(TAG, "convertStringToArrayList - $array")
        val result = ArrayList<String>()
        try {
            val tmpJsonArray = JSONArray(array)
            for (i in 0 until tmpJsonArray.length()) {
                result.add(tmpJsonArray.getJSONObject(i).toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Builds one InstalledLanguage per JSON string from its "title", "summary", "language_id" and
     * "default_voice_id" fields and the entries of "voice_list". Each TTSVoice gets false as its
     * fifth argument and the language title as its last, so every voice carries the title of its
     * language. On an exception the loop stops, a warning is logged, and the languages built so
     * far are returned.
     */
    private fun createInstalledLanguageList(languageList: ArrayList<String>): ArrayList<InstalledLanguage> {
        val result = ArrayList<InstalledLanguage>()
        try {
            for (tmpJsonObject in languageList) {
                val resultElement = getJsonObjectFromString(tmpJsonObject)
                val title = getAsStringFromJsonObjectByKey(resultElement, "title")
                val summary = getAsStringFromJsonObjectByKey(resultElement, "summary")
                val languageId = getAsStringFromJsonObjectByKey(resultElement, "language_id")
                val defaultVoiceId =
                    getAsStringFromJsonObjectByKey(resultElement, "default_voice_id")
                val voiceArray = getJsonArrayFromJsonObject(resultElement, "voice_list")
                val voiceList = ArrayList<TTSVoice>()
                for (item in voiceArray) {
                    val voice = getAsStringFromJsonElement(item, "title")
                    val voiceId = getAsStringFromJsonElement(item, "voice_id")
                    val isDeleteable = getAsBooleanFromJsonElement(item, "deletable")
                    val packageName = getAsStringFromJsonElement(item, "package_name")
                    voiceList.add(
                        TTSVoice(
                            voice,
                            voiceId,
                            isDeleteable,
                            packageName,
                            false,
                            title
                        )
                    )
                }
                val installedLanguage =
                    InstalledLanguage(title, summary, defaultVoiceId, languageId, voiceList)
                result.add(installedLanguage)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            SMLog.w(TAG, "createInstalledLanguageList", "kotlin.Unit")
        }
        return result
    }


    /**
     * Dispatches on the changed item's URI path and ignores paths with no branch. Every item is
     * first passed to sendSmLogging as text. Branches use postValue, which may be called from any
     * thread and delivers the value on the main thread.
     */
    override fun onChanged(dataItem: SettingsDataItem) {
        CompanionServiceClient.instance.sendSmLogging(TAG, dataItem.toString())
        when (dataItem.uri.path) {

            // Boolean items go through parseBoolean and numeric ones through parseInt before
            // posting. List items are cast directly.
            GeneralSettings.TOUCH_BEZEL.uriPath -> {
                touchBezel.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.VOICE_FEEDBACK.uriPath -> {
                voiceFeedback.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.TTS_SPEECH_RATE.uriPath -> {
                speechRate.postValue(parseInt(dataItem.value))
            }

            GeneralSettings.TTS_SELECTED_PREFERRED_ENGINE.uriPath -> {
                selectedPreferredEngine.postValue(parseInt(dataItem.value))
            }

            GeneralSettings.PREDICTIVE_TEXT.uriPath -> {
                predictiveText.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.AUTO_CAPITALIZE.uriPath -> {
                autoCapitalize.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.DOUBLE_TAP_SPACE_BAR_TO_ADD_PERIOD.uriPath -> {
                doubleTap.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.SOUND.uriPath -> {
                sound.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.VIBRATION.uriPath -> {
                vibration.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.SELECTED_SEND_VOICE_AS.uriPath -> {
                selectedSendVoiceAs.postValue(parseInt(dataItem.value))
            }

            GeneralSettings.VOICE_INPUT_LANGUAGES.uriPath -> {
                // A generic cast is not checked element by element at runtime. A value that is not
                // an ArrayList throws ClassCastException here, while a wrong element type only
                // shows up when the elements are read.
                voiceInputLanguageList.postValue(dataItem.value as ArrayList<String>)
            }

            GeneralSettings.SEND_VOICE_AS_LIST.uriPath -> {
                sendVoiceAsItemList.postValue(dataItem.value as ArrayList<String>)
            }

            GeneralSettings.UPDATE_LANGUAGES.uriPath -> {
                try {
                    val builder = StringBuilder("")
                    builder.append("[From Watch] Update Languages::\n")
                    // The value is a string read as an object holding an "updateLanguages" array
                    // of ids. Only ids present in languageMap are marked isUpdatable and posted.
                    // Example: with map entries 1 and 2 and the array [2, 5], language 2 becomes
                    // updatable and [2] is posted. With a null map an empty list is posted.
                    val updateArr =
                        g_2.H(dataItem.value as String).asJsonObject
                            .getAsJsonArray("updateLanguages")
                    val updateArrList = ArrayList<Int>()
                    languageMap.value?.let { localMap ->
                        for (tmpData in updateArr) {
                            val languageId = tmpData.asInt
                            val language = localMap[languageId]
                            if (language != null) {
                                builder.append(language.localName + " ")
                                language.isUpdatable = true
                                updateArrList.add(languageId)
                            }
                        }
                        builder.append("\n")
                    }

                    SMLog.i(TAG, "$builder")
                    updatableLanguageIds.postValue(updateArrList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            GeneralSettings.SMART_REPLY.uriPath -> {
                smartReply.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.CUSTOM_RESPONSES.uriPath -> {
                customResponses.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.TTS_SPEECH_RATE.uriPath -> {
                speechRate.postValue(parseInt(dataItem.value))
            }

            GeneralSettings.SELECTED_WRIST.uriPath -> {
                selectedWrist.postValue(parseInt(dataItem.value))
            }

            GeneralSettings.SELECTED_BUTTON_POSITION.uriPath -> {
                selectedButtonPosition.postValue(parseInt(dataItem.value))
            }

            GeneralSettings.IS_3P_ENABLED.uriPath -> {
                is3PEnabled.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.INSTALLED_LANGUAGE_LIST.uriPath -> {
                // The value's text is first split into one JSON string per element, and each
                // string is then decoded. An unreadable value posts an empty list, which replaces
                // the previous installed languages.
                val tmpJsonArrayList = convertStringToArrayList(dataItem.value.toString())
                installedLanguageList.postValue(createInstalledLanguageList(tmpJsonArrayList))
            }

            GeneralSettings.TTS_AVAILABLE_LANGUAGE_LIST.uriPath -> {
                ttsAvailableLanguageList.postValue(dataItem.value as ArrayList<String>)
            }

            GeneralSettings.INPUT_DEFAULT_KEYBOARD_LIST.uriPath -> {
                defaultKeyboardList.postValue(dataItem.value as ArrayList<String>)
            }

            GeneralSettings.INPUT_SELECTED_DEFAULT_KEYBOARD.uriPath -> {
                defaultKeyboardSelectedPosition.postValue(parseInt(dataItem.value))
            }

            GeneralSettings.AUTO_SPACE_LANGUAGE_LIST.uriPath -> {
                try {
                    Log.d(TAG, "auto spacing modified from watch")
                    // Each element is a JSON string with "languageId" and an Int "useAutoSpace".
                    // The same result list object is posted after every element, so observers end
                    // up holding the full list. If a later element fails, the earlier ones have
                    // already been posted and applied to languageMap.
                    val arrArrList = dataItem.value as ArrayList<String>
                    val result = ArrayList<AutoSpacing>()
                    for (i in arrArrList.indices) {
                        val jsonData = g_2.H(arrArrList[i]).asJsonObject
                        val languageId = jsonData.get("languageId").asInt
                        val isUsed = jsonData.get("useAutoSpace").asInt
                        Log.d(TAG, "language Id : $languageId, isUsed : $isUsed")

                        languageMap.value?.let { mapData ->
                            mapData[languageId]?.autoSpacingIsUsed = isUsed
                        }
                        result.add(AutoSpacing(languageId, isUsed))
                        autoSpacing.postValue(result)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            GeneralSettings.AUTO_REPLACE_LANGUAGE_LIST.uriPath -> {
                try {
                    // Follows the auto spacing pattern, but reads "useAutoReplace" and sets
                    // autoReplaceIsUsed on the matching languageMap entries.
                    val arrArrList = dataItem.value as ArrayList<String>
                    val result = ArrayList<AutoReplace>()
                    for (i in arrArrList.indices) {
                        val jsonData = g_2.H(arrArrList[i]).asJsonObject
                        val languageId = jsonData.get("languageId").asInt
                        val isUsed = jsonData.get("useAutoReplace").asInt
                        Log.d(TAG, "language Id : $languageId, isUsed : $isUsed")
                        languageMap.value?.let { mapData ->
                            mapData[languageId]?.autoReplaceIsUsed = isUsed
                        }
                        result.add(AutoReplace(languageId, isUsed))
                        autoReplace.postValue(result)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            GeneralSettings.USE_LANGUAGES.uriPath -> {
                try {
                    // Every languageMap entry is first marked unused, and then only the ids in
                    // "useLanguages" are marked used, so each message replaces the whole
                    // selection. Unlike UPDATE_LANGUAGES, all listed ids are posted even if they
                    // are absent from the map. Example: map entries 1 and 2 with [1, 4] leave 1
                    // used and 2 unused, and [1, 4] is posted. With a null map nothing is marked
                    // and an empty list is posted.
                    val languageMapString = dataItem.value as String
                    SMLog.i(TAG, "FromWatch::$languageMapString")
                    val result = ArrayList<Int>()
                    val arr = g_2.H(languageMapString).asJsonObject.getAsJsonArray("useLanguages")
                    languageMap.value?.let { languageMapData ->
                        for (language in languageMapData) {
                            languageMapData[language.value.languageId]?.isUsed = false
                        }
                        for (json in arr) {
                            val index = json.asInt // language index
                            result.add(json.asInt)
                            languageMapData[index]?.isUsed = true
                        }
                    }

                    useLanguageIds.postValue(result)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            GeneralSettings.DOWNLOADED_LANGUAGE.uriPath -> {
                try {
                    // Listed ids are marked downloaded and no longer updatable. isDownloaded is
                    // never cleared here, so languages marked by earlier messages stay in the
                    // downloaded list even if a later message leaves them out.
                    val downloadedLanguages = dataItem.value as String
                    SMLog.i(TAG, "FromWatch:: $downloadedLanguages")
                    val arr = g_2.H(downloadedLanguages).asJsonObject.getAsJsonArray("downloadedLanguages")
                    val result = ArrayList<Int>()
                    for (i in 0 until arr.size()) {
                        val index = arr.get(i).asInt
                        languageMap.value?.get(index)?.isDownloaded = true
                        languageMap.value?.get(index)?.isUpdatable = false
                        result.add(index)
                    }
                    val downloadedInfoList = ArrayList<LanguageInfo>()
                    val availableInfoList = ArrayList<LanguageInfo>()

                    // Splits every map entry by isDownloaded into the language list and the
                    // available list, in the map's iteration order. Example: entries 1, 2 and 3
                    // with 1 and 3 downloaded post entries 1 and 3 to languageInfoList and entry 2
                    // to availableInfoList.
                    languageMap.value?.let { languageMapData ->
                        for (language in languageMapData) {
                            languageMapData[language.value.languageId]
                                ?.apply {
                                    if (isDownloaded) {
                                        downloadedInfoList.add(this)
                                    } else {
                                        availableInfoList.add(this)
                                    }
                                }
                        }
                        // let does not rebind this, so here this is the ViewModel. The prefix is
                        // needed because the local availableInfoList shadows the field of the same
                        // name.
                        this.languageInfoList.postValue(downloadedInfoList)
                        this.availableInfoList.postValue(availableInfoList)
                    }

                    // Posted even when languageMap is null; in that case the two info lists keep
                    // their earlier values.
                    downloadedLanguageIds.postValue(result)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "/w_module_sec_watch_setting/psm" -> {
                // Matched by this literal path, not by a GeneralSettings constant.
                psmStatus.postValue(parseInt(dataItem.value))
            }

            GeneralSettings.DEFAULT_VOICE_INPUT_LIST.uriPath -> {
                defaultVoiceInputList.postValue(dataItem.value as ArrayList<String>)
            }

            GeneralSettings.DEFAULT_VOICE_INPUT_SELECTED_POSITION.uriPath -> {
                defaultVoiceInputSelectedPosition.postValue(parseInt(dataItem.value))
            }

            GeneralSettings.IS_ORIENTATION_MENU_VISIBLE_IN_WATCH.uriPath -> {
                isOrientationMenuVisibleInWatch.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.TTS_DOWNLOADABLE_LANGUAGE_LIST.uriPath -> {
                ttsDownloadableLanguageList.postValue(dataItem.value as List<TTSLanguageInfo>)
            }

            GeneralSettings.INPUT_TYPE_LIST.uriPath -> {
                // The value's text becomes one JSON string per language. Converting it also
                // rewrites the input type lists on the matching languageMap entries before the
                // result is posted.
                inputTypeList.postValue(convertInputTypeListJSON(convertStringToArrayList(dataItem.value.toString())))
            }

            GeneralSettings.SELECTED_INPUT_TYPE.uriPath -> {
                // Same flow for the selected input type of each language; each matching
                // languageMap entry gets its inputTypeIndex updated.
                inputTypeIndexInfo.postValue(
                    convertInputTypeIndexJSON(
                        convertStringToArrayList(
                            dataItem.value.toString()
                        )
                    )
                )
            }

            GeneralSettings.IS_SWIPE_CONTROLS_USING.uriPath -> {
                isSwipeControlUsing.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.IS_SWIPE_CONTROLS_MENU_VISIBLE_IN_WATCH.uriPath -> {
                isSwipeControlMenuVisible.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.IS_SWIPE_CONTROLS_MENU_ENABLED.uriPath -> {
                isSwipeControlsMenuEnabled.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.IS_SUPPORT_TEXT_SHORTCUTS.uriPath -> {
                isSupportTextShortcuts.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.IS_ENABLE_TEXT_SHORTCUTS.uriPath -> {
                enableTextShortcuts.postValue(parseBoolean(dataItem.value))
            }

            GeneralSettings.LANGUAGE_LIST.uriPath -> {
                runCatching {
                    // Ignores the item's value and fetches the whole parcel again, posting only
                    // its language list; the generalSettings field is not replaced. A null fetch
                    // makes !! throw, and runCatching turns that into a logged warning with
                    // nothing posted.
                    val languageListWrapper =
                        CompanionServiceClient.instance.getGeneralSettings2(deviceId)!!.getLanguageListWrapper()
                    languageInfoList.postValue(languageListWrapper)
                }.onFailure { e ->
                    com.samsung.android.plugin.sharedlib.log.Log.w(
                        TAG,
                        "onChanged() : GeneralSettings.LANGUAGE_LIST : Exception $e"
                    )
                }

            }
        }
    }

    /**
     * MessageResponseType.valueOf throws IllegalArgumentException for an event name that is not an
     * enum constant, and this method does not catch it. Known events other than the two handled
     * below are ignored.
     */
    override fun onMessageReceived(event: String, message: String?) {
        Log.i(TAG, "onMessageReceived($event)")
        when (MessageResponseType.valueOf(event)) {
            MessageResponseType.KEYBOARD_SETTINGS_RESET_COMPLETED -> {
                // Replaces the stored parcel with a fresh fetch and reposts the keyboard fields,
                // language selections, auto spacing, auto replace and languageMap from it. All
                // other fields keep their current values. If the fetch returns null, each reposted
                // field receives null.
                generalSettings =
                    CompanionServiceClient.instance.getGeneralSettings2(deviceId)
                predictiveText.postValue(generalSettings?.predictiveText)
                autoCapitalize.postValue(generalSettings?.autoCapitalize)
                doubleTap.postValue(generalSettings?.doubleTap)
                sound.postValue(generalSettings?.sound)
                vibration.postValue(generalSettings?.vibration)
                selectedSendVoiceAs.postValue(generalSettings?.voiceInput?.selectedSendVoiceAsItem)
                smartReply.postValue(generalSettings?.smartReply)
                customResponses.postValue(generalSettings?.customResponses)
                isSwipeControlUsing.postValue(generalSettings?.isSwipeControlUsing)
                // The builder only collects a log of the refetched values; none of it feeds the
                // posts below.
                val builder = StringBuilder("")
                builder.append("<------------------ Reset result------------------->")
                builder.append("useLanguage | ")
                // If the refetch returned null, or any of these lists is null, that part of the
                // log is left empty and the posts below still go out.
                for (i in generalSettings?.useLanguageIds.orEmpty()) {
                    builder.append("$i// ")
                }
                builder.append("\nautoSpacing |")
                for (i in generalSettings?.autoSpacing.orEmpty()) {
                    builder.append("id : " + i.languageId + ", isUsed : " + i.autoSpaceUsed + " // ")
                }
                builder.append("\nDownload Id | ")
                for (i in generalSettings?.downloadedLanguageIds.orEmpty()) {
                    builder.append("$i//")
                }
                builder.append("\ndownload List | ")
                for (i in generalSettings?.getLanguageListWrapper().orEmpty()) {
                    builder.append("name : ${i.localName} isUsed : ${i.isUsed} //")
                }
                builder.append("\nmap | ")
                for (i in generalSettings?.getLanguageMap().orEmpty()) {
                    builder.append("local : ${i.value.localName}, isUsed : ${i.value.isUsed}, auto : ${i.value.autoSpacingIsUsed}")
                }
                builder.append("\n")
                useLanguageIds.postValue(generalSettings?.useLanguageIds)
                autoSpacing.postValue(generalSettings?.autoSpacing)
                autoReplace.postValue(generalSettings?.autoReplace)
                downloadedLanguageIds.postValue(generalSettings?.downloadedLanguageIds)
                // languageMap now takes the fresh parcel's map, so later in-place flag changes by
                // onChanged apply to the entries of that map.
                languageMap.postValue(generalSettings?.getLanguageMap())
                Log.d(TAG, "$builder")
            }

            MessageResponseType.LANGUAGE_DOWNLOAD_STATUS_CHANGED -> {
                try {
                    SMLog.i(TAG, "Download Message From Watch : $message")
                    // The message holds a string "languageId" and an Int "progress". If reading
                    // either field throws, the catch below prints it, and nothing is stored or
                    // posted.
                    val downloadMessageData = g_2.H(message).asJsonObject
                    val languageId = downloadMessageData.get("languageId").asString
                    val progress = downloadMessageData.get("progress").asInt

                    SMLog.i(TAG, "language Id : $languageId, percent : $progress")
                    // The previous status is read before it is overwritten, because the check
                    // below compares against it.
                    val statusData = generalSettings?.languageDownloadStatus
                    val lastLanguageId = statusData?.languageId
                    val lastPercent = statusData?.downloadPercent

                    // Stored on the parcel even when no post follows. When generalSettings is null
                    // nothing is stored and both previous values are null, so the first condition
                    // holds and null is posted.
                    generalSettings?.languageDownloadStatus =
                        LanguageDownloadStatus(languageId, progress)

                    // Posts for the very first status, for a different language, or when the same
                    // language reports a different percent. Example: after ("3", 40), ("3", 55)
                    // posts, a repeated ("3", 55) does not, and ("7", 0) posts. Because ("7", 0) is
                    // stored, a later ("7", 10) also posts.
                    if (lastLanguageId == null && lastPercent == null
                        || lastLanguageId != languageId
                        || (lastLanguageId != null && (lastPercent != null &&
                                lastLanguageId == languageId) && lastPercent != progress)
                    ) {
                        SMLog.i(TAG, "canPost")
                        languageDownloadStatus.postValue(generalSettings?.languageDownloadStatus)
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }

    }

    /**
     * Logs the text form of the parcel currently held; after a keyboard reset this is the
     * refetched one.
     */
    fun printSettings() {
        Log.i(TAG, "$generalSettings")
    }
}
