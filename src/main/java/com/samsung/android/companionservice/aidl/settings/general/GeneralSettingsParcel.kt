/*
 * Carries the watch's general settings (languages, TTS, keyboard, swipe and reply options) between
 * processes as an Android Parcelable, and turns the raw language list into per-screen views.
 * writeToParcel and Creator.createFromParcel must read and write the same fields in the same
 * order, because a Parcel has no field names and one skipped or extra int shifts every later
 * value. The language helpers share and change the LanguageInfo objects held in languageList, so
 * each call to them changes the flags that later callers see on those same objects.
 * getLanguageListWrapper copies the use, auto-replace and auto-spacing state from the id and
 * setting lists onto each downloaded entry.
 */
package com.samsung.android.companionservice.aidl.settings.general

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.plugin.sharedlib.settings.log.log

data class GeneralSettingsParcel(
    val languageList: List<LanguageInfo>,
    val touchBezel: Boolean?,
    val voiceFeedback: Boolean?,
    val preferredEngineList: ArrayList<String>?,
    val ttsInstalledLanguageList: ArrayList<String>?,
    val selectedPreferredEngine: Int?,
    val ttsSelectedLanguage: Int?,
    val ttsAvailableLanguageList: ArrayList<String>?,
    val ttsDownloadableLanguageList: List<TTSLanguageInfo>?,
    val speechRate: Int?,
    val defaultKeyboardList: List<String>?,
    val defaultKeyboardPosition: Int?,
    val selectedWrist: Int?,
    val selectedButtonPosition: Int?,
    val isOrientationMenuIsVisibleInWatch: Boolean?,
    val predictiveText: Boolean?,
    val autoCapitalize: Boolean?,
    val doubleTap: Boolean?,
    val sound: Boolean?,
    val vibration: Boolean?,
    val voiceInput: VoiceInput?,
    val autoSpacing: List<AutoSpacing>?,
    val autoReplace: List<AutoReplace>?,
    val downloadedLanguageIds: List<Int>?,
    val updatableLanguageIds: List<Int>?,
    val useLanguageIds: List<Int>?,
    val defaultVoiceInputList: List<String>?,
    val defaultVoiceInputSelectedPosition: Int?,
    val isSwipeControlUsing: Boolean?,
    val isSwipeMenuVisibleInWatch: Boolean?,
    val inputTypeList: List<String>?,
    val inputTypeIndexInfo: List<String>?,
    val isSwipeControlsMenuEnabled: Boolean?,
    val isSupportTextShortcuts: Boolean?,
    val enableTextShortcuts: Boolean?,
    val smartReply: Boolean?,
    val customResponses: Boolean?,
    val is3PEnabled: Boolean?
) : Parcelable {
    // Uses the runtime class's simple name as the log tag, so a subclass would log under its own
    // name.
    private val TAG = this::class.java.simpleName

    var deletedLanguageIds: List<Int>? = null
        private set

    // These body properties are not constructor parameters, so the data class's equals, hashCode,
    // copy and the parcel format all leave them out; a copied or unparcelled instance starts with
    // them empty again.
    private var downloadableList: LanguageList? = null
    private var downloadedList = listOf<LanguageInfo>()

    // key : language ID, value : language info
    private var wholeLanguageList: MutableMap<Int, LanguageInfo>? = mutableMapOf()

    // Builds the list of entries that are not downloaded, and clears isInDownloadProcess on each
    // one it picks. This changes the shared LanguageInfo objects, so any download progress flag on
    // those entries is lost. If an exception occurs, the last cached downloadableList is returned,
    // and that is null if this method has never finished.
    fun getDownloadableListWrapper(): LanguageList? {
        log.d(TAG, "getDownloadableListWrapper() : ${languageList}")
        try {
            val compareInfoList = arrayListOf<LanguageInfo>()
            for (i in languageList.indices) {
                if (!languageList[i].isDownloaded) {
                    languageList[i].isInDownloadProcess = false
                    compareInfoList.add(languageList[i])
                }
            }
            downloadableList = LanguageList(compareInfoList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        log.d(TAG, "getDownloadableListWrapper() : result : ${downloadableList}")
        return downloadableList
    }

    // Returns only the downloaded languages, each updated first with use, auto-replace and
    // auto-spacing state. If useLanguageIds, autoReplace or autoSpacing is null, the !! in a
    // helper throws. The catch below absorbs it, so downloadedList keeps its earlier value (empty
    // on first call), while entries before the failing one stay changed.
    fun getLanguageListWrapper(): List<LanguageInfo> {
        log.d(TAG, "getLanguageListWrapper() : ${languageList}")
        try {
            val compareInfoList = arrayListOf<LanguageInfo>()
            for (i in languageList.indices) {
                if (languageList[i].isDownloaded) {
                    setLanguageUseStatus(i)
                    setAutoReplace(i)
                    setAutoSpacing(i)
                    compareInfoList.add(languageList[i])
                }
            }
            downloadedList = compareInfoList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        log.d(TAG, "getLanguageListWrapper() : result : ${downloadedList}")
        return downloadedList
    }

    // The map only grows between calls: ids are added or overwritten but never removed. If two
    // entries share a languageId, the later one in languageList wins. The same mutable map
    // instance is returned every time.
    fun getLanguageMap(): Map<Int, LanguageInfo>? {
        // setting value to wholeLanguageList
        for (info in languageList) {
            wholeLanguageList?.set(info.languageId, info)
        }
        return wholeLanguageList
    }

    var languageDownloadStatus: LanguageDownloadStatus? = null

    // Sets isUsed by a linear search of useLanguageIds. Example: with useLanguageIds [3, 7], id 7
    // matches at i = 1 and breaks, giving true; id 5 lets i reach 2, which equals size, giving
    // false. An empty list gives i = 0 = size, so the result is false.
    private fun setLanguageUseStatus(position: Int) {
        var i = 0
        while (i < useLanguageIds?.size!!) { // size of id list
            val languageId = languageList[position].languageId //  id from whole list
            if (languageId == useLanguageIds!![i]) { // if exists id in use list
                languageList[position].isUsed = true
                break
            }
            i++
        }

        // The loop index alone tells found from not found: a match breaks with i below size, while
        // no match leaves i equal to size.
        if (i == useLanguageIds!!.size) { // not exists id in use list
            languageList[position].isUsed = false
        }
    }

    // Copies the first matching AutoSpacing entry's flag onto the language. If no entry has this
    // languageId, the language's existing autoSpacingIsUsed value stays unchanged. If the matching
    // entry's autoSpaceUsed is null, the !! throws.
    private fun setAutoSpacing(position: Int) {
        for (i in 0 until autoSpacing?.size!!) { // size of id list
            val languageId = languageList[position].languageId  // get languageId from whole list
            if (languageId == autoSpacing!![i].languageId) { // if exists id in auto spacing list
                log.d(TAG, "languageId : ${autoSpacing[i].languageId}, isOn : ${autoSpacing[i].autoSpaceUsed}")
                languageList[position].autoSpacingIsUsed = autoSpacing[i].autoSpaceUsed!!
                break
            }
        }
    }

    // Works like setAutoSpacing, but for autoReplaceIsUsed: only the first entry with a matching
    // languageId is used, and with no match the current value is kept.
    private fun setAutoReplace(position: Int) {
        for (i in 0 until autoReplace?.size!!) {
            val languageId = languageList[position].languageId
            if (languageId == autoReplace!![i].languageId) {
                languageList[position].autoReplaceIsUsed = autoReplace[i].autoReplaceUsed!!
                break
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeneralSettingsParcel> = Creator()
    }

    // nullable values are read as a presence flag followed by the value
    class Creator : Parcelable.Creator<GeneralSettingsParcel> {
        /**
         * Reads fields strictly in writeToParcel's order. Kotlin evaluates constructor arguments
         * left to right, so each readInt here takes the next value in the stream. For example,
         * touchBezel = false is written as 1 then 0: the first read is not 0, so the value is
         * present, and the second read of 0 gives false. String lists use createStringArrayList,
         * which reads the list's own null marker instead of a separate flag.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            GeneralSettingsParcel(
                ArrayList<LanguageInfo>().apply { repeat(readInt()) { add(LanguageInfo.CREATOR.createFromParcel(parcel)) } },
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                createStringArrayList(),
                createStringArrayList(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                createStringArrayList(),
                if (readInt() == 0) null else ArrayList<TTSLanguageInfo>().apply { repeat(readInt()) { add(TTSLanguageInfo.CREATOR.createFromParcel(parcel)) } },
                if (readInt() == 0) null else readInt(),
                createStringArrayList(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else VoiceInput.CREATOR.createFromParcel(parcel),
                if (readInt() == 0) null else ArrayList<AutoSpacing>().apply { repeat(readInt()) { add(AutoSpacing.CREATOR.createFromParcel(parcel)) } },
                if (readInt() == 0) null else ArrayList<AutoReplace>().apply { repeat(readInt()) { add(AutoReplace.CREATOR.createFromParcel(parcel)) } },
                if (readInt() == 0) null else ArrayList<Int>().apply { repeat(readInt()) { add(readInt()) } },
                if (readInt() == 0) null else ArrayList<Int>().apply { repeat(readInt()) { add(readInt()) } },
                if (readInt() == 0) null else ArrayList<Int>().apply { repeat(readInt()) { add(readInt()) } },
                createStringArrayList(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                createStringArrayList(),
                createStringArrayList(),
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0
            )
        }

        /**
         * Fills the array with nulls; the framework fills in the real elements.
         */
        override fun newArray(size: Int): Array<GeneralSettingsParcel?> {
            return arrayOfNulls(size)

        }
    }

    // Returns 0 because no field in this parcel holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // nullable values are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // languageList cannot be null, so it is written as a count and then the elements, with
            // no presence flag; the reader relies on this.
            writeInt(languageList.size)
            languageList.forEach { it.writeToParcel(dest, flags) }
            if (touchBezel == null) writeInt(0) else { writeInt(1); writeInt(if (touchBezel) 1 else 0) }
            if (voiceFeedback == null) writeInt(0) else { writeInt(1); writeInt(if (voiceFeedback) 1 else 0) }
            // writeStringList writes its own length (or a null marker) with no separate presence
            // flag, so it matches createStringArrayList on the reading side.
            writeStringList(preferredEngineList)
            writeStringList(ttsInstalledLanguageList)
            if (selectedPreferredEngine == null) writeInt(0) else { writeInt(1); writeInt(selectedPreferredEngine) }
            if (ttsSelectedLanguage == null) writeInt(0) else { writeInt(1); writeInt(ttsSelectedLanguage) }
            writeStringList(ttsAvailableLanguageList)
            // Nullable lists of parcelables are written as a flag, then a count, then each
            // element. A null list is written as the flag alone, so it is not the same as an empty
            // list, which writes 1 then 0.
            if (ttsDownloadableLanguageList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(ttsDownloadableLanguageList.size)
                ttsDownloadableLanguageList.forEach { it.writeToParcel(dest, flags) }
            }
            if (speechRate == null) writeInt(0) else { writeInt(1); writeInt(speechRate) }
            writeStringList(defaultKeyboardList)
            if (defaultKeyboardPosition == null) writeInt(0) else { writeInt(1); writeInt(defaultKeyboardPosition) }
            if (selectedWrist == null) writeInt(0) else { writeInt(1); writeInt(selectedWrist) }
            if (selectedButtonPosition == null) writeInt(0) else { writeInt(1); writeInt(selectedButtonPosition) }
            if (isOrientationMenuIsVisibleInWatch == null) writeInt(0) else { writeInt(1); writeInt(if (isOrientationMenuIsVisibleInWatch) 1 else 0) }
            if (predictiveText == null) writeInt(0) else { writeInt(1); writeInt(if (predictiveText) 1 else 0) }
            if (autoCapitalize == null) writeInt(0) else { writeInt(1); writeInt(if (autoCapitalize) 1 else 0) }
            if (doubleTap == null) writeInt(0) else { writeInt(1); writeInt(if (doubleTap) 1 else 0) }
            if (sound == null) writeInt(0) else { writeInt(1); writeInt(if (sound) 1 else 0) }
            if (vibration == null) writeInt(0) else { writeInt(1); writeInt(if (vibration) 1 else 0) }
            // Only the flag is written when voiceInput is null. Otherwise VoiceInput writes its
            // own fields straight after the flag, and its creator must read back exactly those
            // fields.
            if (voiceInput == null) {
                writeInt(0)
            } else {
                writeInt(1)
                voiceInput.writeToParcel(dest, flags)
            }
            if (autoSpacing == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(autoSpacing.size)
                autoSpacing.forEach { it.writeToParcel(dest, flags) }
            }
            if (autoReplace == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(autoReplace.size)
                autoReplace.forEach { it.writeToParcel(dest, flags) }
            }
            // The three id lists use a flag, then a count, then raw ints. For example, [3, 7] is
            // written as 1, 2, 3, 7, and the reader rebuilds it with repeat(count).
            if (downloadedLanguageIds == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(downloadedLanguageIds.size)
                downloadedLanguageIds.forEach { writeInt(it) }
            }
            if (updatableLanguageIds == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(updatableLanguageIds.size)
                updatableLanguageIds.forEach { writeInt(it) }
            }
            if (useLanguageIds == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(useLanguageIds.size)
                useLanguageIds.forEach { writeInt(it) }
            }
            writeStringList(defaultVoiceInputList)
            if (defaultVoiceInputSelectedPosition == null) writeInt(0) else { writeInt(1); writeInt(defaultVoiceInputSelectedPosition) }
            if (isSwipeControlUsing == null) writeInt(0) else { writeInt(1); writeInt(if (isSwipeControlUsing) 1 else 0) }
            if (isSwipeMenuVisibleInWatch == null) writeInt(0) else { writeInt(1); writeInt(if (isSwipeMenuVisibleInWatch) 1 else 0) }
            writeStringList(inputTypeList)
            writeStringList(inputTypeIndexInfo)
            if (isSwipeControlsMenuEnabled == null) writeInt(0) else { writeInt(1); writeInt(if (isSwipeControlsMenuEnabled) 1 else 0) }
            if (isSupportTextShortcuts == null) writeInt(0) else { writeInt(1); writeInt(if (isSupportTextShortcuts) 1 else 0) }
            if (enableTextShortcuts == null) writeInt(0) else { writeInt(1); writeInt(if (enableTextShortcuts) 1 else 0) }
            if (smartReply == null) writeInt(0) else { writeInt(1); writeInt(if (smartReply) 1 else 0) }
            if (customResponses == null) writeInt(0) else { writeInt(1); writeInt(if (customResponses) 1 else 0) }
            // Must remain the last write, matching the last readInt pair in createFromParcel; any
            // new field has to be added in the same place on both sides.
            if (is3PEnabled == null) writeInt(0) else { writeInt(1); writeInt(if (is3PEnabled) 1 else 0) }
        }
    }

    // Lists constructor parameters only, so cached lists, the language map and
    // languageDownloadStatus do not appear in logs.
    override fun toString(): String {
        return "GeneralSettingsParcel(languageList=$languageList, touchBezel=$touchBezel, voiceFeedback=$voiceFeedback, preferredEngineList=$preferredEngineList, ttsInstalledLanguageList=$ttsInstalledLanguageList, selectedPreferredEngine=$selectedPreferredEngine, ttsSelectedLanguage=$ttsSelectedLanguage, ttsAvailableLanguageList=$ttsAvailableLanguageList, ttsDownloadableLanguageList=$ttsDownloadableLanguageList, speechRate=$speechRate, defaultKeyboardList=$defaultKeyboardList, defaultKeyboardPosition=$defaultKeyboardPosition, selectedWrist=$selectedWrist, selectedButtonPosition=$selectedButtonPosition, isOrientationMenuIsVisibleInWatch=$isOrientationMenuIsVisibleInWatch, predictiveText=$predictiveText, autoCapitalize=$autoCapitalize, doubleTap=$doubleTap, sound=$sound, vibration=$vibration, voiceInput=$voiceInput, autoSpacing=$autoSpacing, autoReplace=$autoReplace, downloadedLanguageIds=$downloadedLanguageIds, updatableLanguageIds=$updatableLanguageIds, useLanguageIds=$useLanguageIds, defaultVoiceInputList=$defaultVoiceInputList, defaultVoiceInputSelectedPosition=$defaultVoiceInputSelectedPosition, isSwipeControlUsing=$isSwipeControlUsing, isSwipeMenuVisibleInWatch=$isSwipeMenuVisibleInWatch, inputTypeList=$inputTypeList, inputTypeIndexInfo=$inputTypeIndexInfo, isSwipeControlsMenuEnabled=$isSwipeControlsMenuEnabled, isSupportTextShortcuts=$isSupportTextShortcuts, enableTextShortcuts=$enableTextShortcuts, smartReply=$smartReply, customResponses=$customResponses, is3PEnabled=$is3PEnabled)"
    }


}
