/*
 * Reads a wearable's settings for one node and returns them either as single typed values or as
 * parcel objects that group many settings. Every single-setting read follows the same path. It
 * first checks for a value cached in SettingsPreferences. On a miss, it synchronously fetches the
 * DataClient item at WearUri(nodeId, uriPath), extracts the keyed value and, when that value is
 * non-null, saves it back to SettingsPreferences so the next read is served from the cache. When
 * neither source yields a value of the expected type, the typed getters fall back to false, a
 * numeric default, an empty string or an empty collection. Several list settings arrive as JSON
 * strings or "@"-separated strings and are unpacked here; parse failures are caught, and whatever
 * was parsed up to that point is returned.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import android.net.Uri

import androidx.core.content.edit

import com.google.android.gms.maps.internal.g_2
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.aidl.settings.accessibility.AccessibilityParcel
import com.samsung.android.companionservice.aidl.settings.accessibility.ColorCorrection
import com.samsung.android.companionservice.aidl.settings.accessibility.ColorLens
import com.samsung.android.companionservice.aidl.settings.accessibility.TriplePress
import com.samsung.android.companionservice.aidl.settings.accessibility.TwoFingerTripleTap
import com.samsung.android.companionservice.aidl.settings.accessibility.VibrationWatch
import com.samsung.android.companionservice.aidl.settings.advanced.AdvancedParcel
import com.samsung.android.companionservice.aidl.settings.display.DisplaySettingsParcel
import com.samsung.android.companionservice.aidl.settings.general.AutoReplace
import com.samsung.android.companionservice.aidl.settings.general.AutoSpacing
import com.samsung.android.companionservice.aidl.settings.general.GeneralSettingsParcel
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.companionservice.aidl.settings.general.TTSLanguageInfo
import com.samsung.android.companionservice.aidl.settings.general.VoiceInput
import com.samsung.android.companionservice.aidl.settings.soundsettings.NotificationSound
import com.samsung.android.companionservice.aidl.settings.soundsettings.NotificationVibration
import com.samsung.android.companionservice.aidl.settings.soundsettings.Ringtone
import com.samsung.android.companionservice.aidl.settings.soundsettings.RingtoneList
import com.samsung.android.companionservice.aidl.settings.soundsettings.RingtoneVibration
import com.samsung.android.companionservice.aidl.settings.soundsettings.SoundSettingsParcel
import com.samsung.android.companionservice.aidl.settings.soundsettings.SystemSounds
import com.samsung.android.companionservice.aidl.settings.soundsettings.VibrationIntensity
import com.samsung.android.companionservice.aidl.settings.soundsettings.VibrationType
import com.samsung.android.companionservice.aidl.settings.soundsettings.Volume
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.service.settings.wearable.getDataItemSync
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.companionservice.settings.dataitem.Feature
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.companionservice.settings.dataitem.Info
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.companionservice.settings.dataitem.SyncBedtimeModeSettings
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings
import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.ValueType
import com.samsung.android.companionservice.settings.log.SMLog
import com.samsung.android.companionservice.settings.util.WearUri
import com.samsung.android.companionservice.settings.util.dataMap
import com.samsung.android.companionservice.settings.util.getDataMap
import com.samsung.android.companionservice.settings.util.getValueBy
import com.samsung.android.plugin.sharedlib.settings.log.WSLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.json.JSONArray

/**
 * Holds no state of its own besides two constants. Cached values live in SettingsPreferences and
 * in the settings preferences used by isTOSSupported, so results can change between calls as those
 * stores fill.
 */
object SettingsDataItemParser {
    /**
     * Integer that JSON language entries use for true. getLanguageList treats a flag as true only
     * when it equals 1, so 0, 2 or any other number reads as false.
     */
    private const val TRUE = 1
    /**
     * Log tag taken from the object's simple class name, also readable by other code in the
     * module.
     */
    internal val TAG = SettingsDataItemParser::class.java.simpleName

    // Cached preference value first, then the watch data layer, then the type's empty default.
    private fun getArrayValue(
        context: Context,
        dataClient: DataClient,
        nodeId: String?,
        setting: DataItemInfo
    ): Array<String> {
        // A watch value that is not an Array<String> is dropped by the as? cast and replaced by an
        // empty array. Callers therefore get an empty array, not null, when nothing usable is
        // stored.
        return (
            SettingsPreferences.getValue(
                context,
                nodeId,
                setting.uriPath,
                setting.valueType
            ) ?: (
                getValueWithBlocking(
                    context,
                    nodeId,
                    setting.uriPath,
                    setting.key,
                    setting.valueType,
                    dataClient
                ) as? Array<String>
            ) ?: arrayOf()
            ) as Array<String>
    }

    @PublishedApi
    internal fun getBooleanValue(
        context: Context,
        dataClient: DataClient,
        nodeId: String?,
        setting: DataItemInfo,
    ): Boolean {
        // The false fallback applies only to the watch branch, so a cached value returns without
        // contacting the watch. A successful watch read also passes through getValue, which caches
        // it, so the next call for the same setting is answered locally.
        return (
            SettingsPreferences.getValue(
                context,
                nodeId,
                setting.uriPath,
                setting.valueType
            ) ?: (
                getValueWithBlocking(
                    context,
                    nodeId,
                    setting.uriPath,
                    setting.key,
                    setting.valueType,
                    dataClient
                ) as? Boolean
                    ?: false
                )
            ) as Boolean
    }

    /**
     * Returns one string per array element, each element re-serialised with toString. For the
     * input [{"a":1},{"b":2}] the list holds the two strings {"a":1} and {"b":2}. Invalid JSON, or
     * an element that is not an object, throws inside the try; the stack trace is printed and the
     * entries collected so far are returned, so a fully unreadable input gives an empty list.
     */
    internal fun getInstalledTTSLanguageList(array: String): ArrayList<String> {
        Log.i(TAG, "getInstalledTTSLanguageList - $array")
        val resultList = ArrayList<String>()
        try {
            val jsonArray = JSONArray(array)
            val length = jsonArray.length()
            for (i in 0 until length) {
                resultList.add(jsonArray.getJSONObject(i).toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultList
    }

    /**
     * Integer-list read in the same cache-then-watch order, falling back to a fresh empty
     * ArrayList. The accessibility parcel uses it for the favourites selection, where several
     * indexes can be chosen at once.
     */
    internal fun getIntArrayValue(
        context: Context,
        dataClient: DataClient,
        nodeId: String?,
        setting: DataItemInfo
    ): ArrayList<Int> {
        return (
            SettingsPreferences.getValue(
                context,
                nodeId,
                setting.uriPath,
                setting.valueType
            ) ?: (
                getValueWithBlocking(
                    context,
                    nodeId,
                    setting.uriPath,
                    setting.key,
                    setting.valueType,
                    dataClient
                ) as? ArrayList<Int>
            ) ?: arrayListOf()
            ) as ArrayList<Int>
    }

    /**
     * defValue is used only when the cache is empty and the watch gives no Int. LR_SOUND_BALANCE,
     * for instance, is read with 100: with no cached value and no watch item, the accessibility
     * parcel reports 100 instead of 0.
     */
    @PublishedApi
    internal fun getIntValue(
        context: Context,
        dataClient: DataClient,
        nodeId: String?,
        setting: DataItemInfo,
        defValue: Int = 0
    ): Int {
        return (
            SettingsPreferences.getValue(
                context,
                nodeId,
                setting.uriPath,
                setting.valueType
            ) ?: (
                getValueWithBlocking(
                    context,
                    nodeId,
                    setting.uriPath,
                    setting.key,
                    setting.valueType,
                    dataClient
                ) as? Int
                    ?: defValue
                )
            ) as Int
    }

    /**
     * String-list read, falling back to an empty ArrayList. It serves both plain option lists and
     * the lists of JSON-encoded entries parsed by getLanguageList, getAutoReplaceLanguage and
     * getAutoSpacingLanguage.
     */
    @PublishedApi
    internal fun getStringArrayValue(
        context: Context,
        dataClient: DataClient,
        nodeId: String?,
        setting: DataItemInfo
    ): ArrayList<String> {
        return (
            SettingsPreferences.getValue(
                context,
                nodeId,
                setting.uriPath,
                setting.valueType
            ) ?: (
                getValueWithBlocking(
                    context,
                    nodeId,
                    setting.uriPath,
                    setting.key,
                    setting.valueType,
                    dataClient
                ) as? ArrayList<String>
            ) ?: arrayListOf()
            ) as ArrayList<String>
    }

    /**
     * String read with an empty-string fallback. This is why getLanguageIdValues tests isNotBlank
     * to tell "nothing stored" from a real value.
     */
    @PublishedApi
    internal fun getStringValue(
        context: Context,
        dataClient: DataClient,
        nodeId: String?,
        setting: DataItemInfo
    ): String {
        return (
            SettingsPreferences.getValue(
                context,
                nodeId,
                setting.uriPath,
                setting.valueType
            ) ?: (
                getValueWithBlocking(
                    context,
                    nodeId,
                    setting.uriPath,
                    setting.key,
                    setting.valueType,
                    dataClient
                ) as? String
                    ?: ""
                )
            ) as String
    }

    /**
     * Fetches one data item by its full URI and extracts the value under key as valueType. The !!
     * turns a missing item into an exception, which runCatching captures like any DataClient
     * failure. In that case the error is logged and null is returned, with nothing cached.
     */
    internal fun getValue(
        context: Context,
        uri: Uri,
        dataClient: DataClient,
        key: String,
        valueType: ValueType
    ): Any? {
        // Everything that can throw stays inside runCatching, so callers of getValue get null
        // instead of an exception.
        val value = runCatching {
            WSLog.d(TAG, "getValue() : $uri")
            val dataItem = dataClient.getDataItemSync(uri)!!
            dataItem.getValueBy(key, valueType)
        }

        value.exceptionOrNull()?.let {
            WSLog.e(TAG, "getValue() : Exception : $it (from $uri)")
        }

        value.onSuccess {
            WSLog.d(TAG, "getValue() : $it (from $uri)")
        }

        // The ?. means saveValue runs only for a non-null extracted value, so a missing key leaves
        // any cached entry untouched. The cache key is the full URI string, including the node
        // part from WearUri.
        return value.getOrNull()?.also {
            SettingsPreferences.saveValue(context, uri.toString(), valueType, it)
        }
    }

    /**
     * Reads straight from the watch and skips the cache lookup. The as? T check works at runtime
     * only because T is reified.
     */
    private inline fun <reified T> getValueFromDataClient(
        context: Context,
        dataClient: DataClient,
        nodeId: String?,
        uriPath: String,
        key: String,
        valueType: ValueType,
        defValue: T? = null
    ): T {
        val value = getValueWithBlocking(context, nodeId, uriPath, key, valueType, dataClient)
        // With T = Int and a watch value that is a String, as? yields null and defValue takes its
        // place. With no defValue given, that is null.
        return (value as? T ?: defValue) as T
    }

    /**
     * Generic version of the typed getters: it tries the cache first, then getValueFromDataClient
     * with the same defValue.
     */
    private inline fun <reified T> getValueWithPreference(
        context: Context,
        dataClient: DataClient,
        nodeId: String?,
        setting: DataItemInfo,
        defValue: T? = null
    ): T {
        val value = SettingsPreferences.getValue<T>(context, nodeId, setting.uriPath, setting.valueType)
        // Any non-null cached value ends the lookup here. Only an absent entry goes on to the
        // watch.
        if (value != null) {
            return value as T
        }
        return getValueFromDataClient(
            context, dataClient, nodeId, setting.uriPath, setting.key, setting.valueType, defValue
        )
    }

    /**
     * Builds the accessibility parcel from dozens of individual reads on the calling thread. With
     * an empty cache, each read is a separate synchronous data item fetch, and each successful
     * fetch fills the cache for later calls.
     */
    fun getAccessibilityParcel(
        context: Context,
        nodeId: String?
    ): AccessibilityParcel {
        // One DataClient is obtained here and shared by every read below, so the reads do not each
        // fetch one through getValueWithBlocking's default argument.
        val dataClient = Wearable.getDataClient(context)

        val talkBack = getBooleanValue(context, dataClient, nodeId, Accessibility.TALKBACK)
        val soundFeedback = getBooleanValue(context, dataClient, nodeId, Accessibility.SOUND_FEEDBACK)
        val vibrationFeedback = getBooleanValue(context, dataClient, nodeId, Accessibility.VIBRATION_FEEDBACK)
        val magnification = getBooleanValue(context, dataClient, nodeId, Accessibility.MAGNIFICATION)
        val grayscale = getBooleanValue(context, dataClient, nodeId, Accessibility.GRAYSCALE)
        val colorInversion = getBooleanValue(context, dataClient, nodeId, Accessibility.COLOR_INVERSION)

        val colorLensEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.COLOR_LENS_ENABLED)
        val colorLensOpacity = getIntValue(context, dataClient, nodeId, Accessibility.COLOR_LENS_OPACITY)
        val selectedColorLensType = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_COLOR_LENS_TYPE)
        val colorLensColorTypeList = getStringArrayValue(context, dataClient, nodeId, Accessibility.COLOR_LENS_COLOR_TYPE_LIST)
        // Colour lens group: on/off flag, opacity, selected index and the option list. Both
        // integers fall back to 0 when unknown.
        val colorLens = ColorLens(colorLensEnabled, colorLensOpacity, selectedColorLensType, colorLensColorTypeList)

        val muteAllSound = getBooleanValue(context, dataClient, nodeId, Accessibility.MUTE_ALL_SOUND)
        val monoAudio = getBooleanValue(context, dataClient, nodeId, Accessibility.MONO_AUDIO)

        val vibrationWatchEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.VIBRATION_WATCH_ENABLED)
        val selectedVibrationWatchType = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_VIBRATION_WATCH_TYPE)
        val vibrationWatchTypeList = getStringArrayValue(context, dataClient, nodeId, Accessibility.VIBRATION_WATCH_TYPE_LIST)
        // Vibration watch group: flag, selected index and options, in the order the VibrationWatch
        // constructor takes them.
        val vibrationWatch = VibrationWatch(vibrationWatchEnabled, selectedVibrationWatchType, vibrationWatchTypeList)

        val twoFingerTripleTapAccessibilityEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.TWO_FINGER_TRIPLE_TAP_ACCESSIBILITY_ENABLED)
        val twoFingerTripleTapTalkBackEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.TWO_FINGER_TRIPLE_TAP_TALKBACK_ENABLED)
        val twoFingerTripleTapGrayscaleEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.TWO_FINGER_TRIPLE_TAP_GRAYSCALE_ENABLED)
        val twoFingerTripleTapColorInversionEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.TWO_FINGER_TRIPLE_TAP_COLOR_INVERSION_ENABLED)
        val twoFingerTripleTapColorLensEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.TWO_FINGER_TRIPLE_TAP_COLOR_LENS_ENABLED)
        val twoFingerTripleTapMuteAllSoundsEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.TWO_FINGER_TRIPLE_TAP_MUTE_ALL_SOUNDS_ENABLED)
        // The six two-finger triple tap flags are passed positionally, so their order has to match
        // the TwoFingerTripleTap constructor.
        val twoFingerTripleTap = TwoFingerTripleTap(twoFingerTripleTapAccessibilityEnabled,
            twoFingerTripleTapTalkBackEnabled, twoFingerTripleTapGrayscaleEnabled,
            twoFingerTripleTapColorInversionEnabled, twoFingerTripleTapColorLensEnabled, twoFingerTripleTapMuteAllSoundsEnabled)

        val triplePressAccessibilityEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.TRIPLE_PRESS_ACCESSIBILITY_ENABLED)
        val triplePressTalkBackEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.TRIPLE_PRESS_TALKBACK_ENABLED)
        val triplePressGrayscaleEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.TRIPLE_PRESS_GRAYSCALE_ENABLED)
        val triplePressColorInversionEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.TRIPLE_PRESS_COLOR_INVERSION_ENABLED)
        val triplePressColorLensEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.TRIPLE_PRESS_COLOR_LENS_ENABLED)
        val triplePressMuteAllSoundsEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.TRIPLE_PRESS_MUTE_ALL_SOUNDS_ENABLED)
        // Triple press flags mirror the two-finger group above, one flag per feature, in the same
        // positional order.
        val triplePress = TriplePress(triplePressAccessibilityEnabled, triplePressTalkBackEnabled,
            triplePressGrayscaleEnabled, triplePressColorInversionEnabled,
            triplePressColorLensEnabled, triplePressMuteAllSoundsEnabled)

        val colorCorrectionEnabled = getBooleanValue(context, dataClient, nodeId, Accessibility.COLOR_CORRECTION_ENABLED)
        val selectedColorCorrectionType = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_COLOR_CORRECTION_TYPE)
        val colorCorrectionColorTypeList = getStringArrayValue(context, dataClient, nodeId, Accessibility.COLOR_CORRECTION_COLOR_TYPE_LIST)
        // Colour correction group, built like the colour lens group but without an opacity value.
        val colorCorrection = ColorCorrection(colorCorrectionEnabled, selectedColorCorrectionType, colorCorrectionColorTypeList)

        val removeAnimations = getBooleanValue(context, dataClient, nodeId, Accessibility.REMOVE_ANIMATIONS)
        val reduceTransparencyAndBlur = getBooleanValue(context, dataClient, nodeId, Accessibility.REDUCE_TRANSPARENCY_AND_BLUR)
        // 100 is the fallback balance when nothing is known, as traced at getIntValue. Every other
        // integer here falls back to 0 unless a default is given.
        val lrSoundBalance = getIntValue(context, dataClient, nodeId, Accessibility.LR_SOUND_BALANCE, 100)

        val timeToTakeActionList = getStringArrayValue(context, dataClient, nodeId, Accessibility.TIME_TO_TAKE_ACTION_LIST)
        val selectedTimeToTakeAction = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_TIME_TO_TAKE_ACTION)
        val vibrationSpeedList = getStringArrayValue(context, dataClient, nodeId, Accessibility.VIBRATION_SPEED_LIST)
        val selectedVibrationSpeed = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_VIBRATION_SPEED)
        val touchAndHoldDelayList = getStringArrayValue(context, dataClient, nodeId, Accessibility.TOUCH_AND_HOLD_DELAY_LIST)
        // The touch-and-hold delay falls back to index 1, not 0, when nothing is stored.
        val selectedTouchAndHoldDelay = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_TOUCH_AND_HOLD_DELAY, 1)
        val activationList = getStringArrayValue(context, dataClient, nodeId, Accessibility.ACTIVATION_LIST)
        val selectedActivation = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_ACTIVATION)
        val defaultScanMethodList = getStringArrayValue(context, dataClient, nodeId, Accessibility.DEFAULT_SCAN_METHOD_LIST)
        val selectedDefaultScanMethod = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_DEFAULT_SCAN_METHOD)

        val universalGestures = getBooleanValue(context, dataClient, nodeId, Accessibility.UNIVERSAL_GESTURES)

        // Each gesture setting comes as an option list plus a selected index into it. An empty
        // list paired with 0 means the setting was not available from either source.
        val pinchList = getStringArrayValue(context, dataClient, nodeId, Accessibility.PINCH_LIST)
        val selectedPinch = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_PINCH)
        val doublePinchList = getStringArrayValue(context, dataClient, nodeId, Accessibility.DOUBLE_PINCH_LIST)
        val selectedDoublePinch = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_DOUBLE_PINCH)
        val clenchList = getStringArrayValue(context, dataClient, nodeId, Accessibility.CLENCH_LIST)
        val selectedClench = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_CLENCH)
        val doubleClenchList = getStringArrayValue(context, dataClient, nodeId, Accessibility.DOUBLE_CLENCH_LIST)
        val selectedDoubleClench = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_DOUBLE_CLENCH)
        val inAndOutList = getStringArrayValue(context, dataClient, nodeId, Accessibility.IN_AND_OUT_LIST)
        val selectedInAndOut = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_IN_AND_OUT)

        // Scanning-related settings follow the same list-plus-index pattern as the gestures above.
        val autoScanning = getBooleanValue(context, dataClient, nodeId, Accessibility.AUTO_SCANNING)
        val scanningSpeedList = getStringArrayValue(context, dataClient, nodeId, Accessibility.SCANNING_SPEED_LIST)
        val selectedScanningSpeed = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_SCANNING_SPEED)
        val numberOfScanList = getStringArrayValue(context, dataClient, nodeId, Accessibility.NUMBER_OF_SCAN_LIST)
        val selectedNumberOfScan = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_NUMBER_OF_SCAN)
        val focusIndicatorColorList = getStringArrayValue(context, dataClient, nodeId, Accessibility.FOCUS_INDICATOR_COLOR_LIST)
        val selectedFocusIndicatorColor = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_FOCUS_INDICATOR_COLOR)
        val cursorSpeedList = getStringArrayValue(context, dataClient, nodeId, Accessibility.CURSOR_SPEED_LIST)
        val selectedCursorSpeed = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_CURSOR_SPEED)
        val delayTimeBeforeActionList = getStringArrayValue(context, dataClient, nodeId, Accessibility.DELAY_TIME_BEFORE_ACTION_LIST)
        val selectedDelayTimeBeforeAction = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_DELAY_TIME_BEFORE_ACTION)
        val topLeftList = getStringArrayValue(context, dataClient, nodeId, Accessibility.TOP_LEFT_LIST)
        val selectedTopLeft = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_TOP_LEFT)
        val topRightList = getStringArrayValue(context, dataClient, nodeId, Accessibility.TOP_RIGHT_LIST)
        val selectedTopRight = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_TOP_RIGHT)
        val bottomLeftList = getStringArrayValue(context, dataClient, nodeId, Accessibility.BOTTOM_LEFT_LIST)
        val selectedBottomLeft = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_BOTTOM_LEFT)
        val bottomRightList = getStringArrayValue(context, dataClient, nodeId, Accessibility.BOTTOM_RIGHT_LIST)
        val selectedBottomRight = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_BOTTOM_RIGHT)
        val cursorColorList = getStringArrayValue(context, dataClient, nodeId, Accessibility.CURSOR_COLOR_LIST)
        val selectedCursorColor = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_CURSOR_COLOR)
        val autoActionAfterCursorStopsList = getStringArrayValue(context, dataClient, nodeId, Accessibility.AUTO_ACTION_AFTER_CURSOR_STOPS_LIST)
        val selectedAutoActionAfterCursorStops = getIntValue(context, dataClient, nodeId, Accessibility.SELECTED_AUTO_ACTION_AFTER_CURSOR_STOPS)

        val boldFont = getBooleanValue(context, dataClient, nodeId, Accessibility.BOLD_FONT)

        val favoritesActionList = getStringArrayValue(context, dataClient, nodeId, Accessibility.FAVORITES_ACTION_LIST)
        // Unlike the single-choice settings, the favourites selection is a list of integers, read
        // through getIntArrayValue.
        val selectedFavoritesActionList = getIntArrayValue(context, dataClient, nodeId, Accessibility.SELECTED_FAVORITES_ACTION_LIST)

        val tapDuration = getBooleanValue(context, dataClient, nodeId, Accessibility.TAP_DURATION)
        // Durations are read as strings, empty when unknown, next to their on/off flags.
        val tapDurationTime = getStringValue(context, dataClient, nodeId, Accessibility.TAP_DURATION_TIME)
        val ignoreRepeatedTouches = getBooleanValue(context, dataClient, nodeId, Accessibility.IGNORE_REPEATED_TOUCHES)
        val ignoreRepeatedTouchesTime = getStringValue(context, dataClient, nodeId, Accessibility.IGNORE_REPEATED_TOUCHES_TIME)
        val highContrastFonts = getBooleanValue(context, dataClient, nodeId, Accessibility.HIGH_CONTRAST_FONTS)
        val autoActivation = getBooleanValue(context, dataClient, nodeId, Accessibility.AUTO_ACTIVATION)

        val autoActivationAvailability = getBooleanValue(context, dataClient, nodeId, Accessibility.AUTO_ACTIVATION_AVAILABILTY)

        // Every argument is positional, so adding or moving a setting means matching the
        // AccessibilityParcel constructor's parameter order exactly. The nested groups built above
        // each occupy one position.
        val accessibilityParcel = AccessibilityParcel(talkBack, soundFeedback, vibrationFeedback, magnification,
            grayscale, colorInversion, colorLens, muteAllSound, monoAudio, vibrationWatch, twoFingerTripleTap,
            triplePress, colorCorrection, removeAnimations, reduceTransparencyAndBlur, lrSoundBalance, timeToTakeActionList,
            selectedTimeToTakeAction, vibrationSpeedList, selectedVibrationSpeed, touchAndHoldDelayList,
            selectedTouchAndHoldDelay, activationList, selectedActivation, defaultScanMethodList,
            selectedDefaultScanMethod, universalGestures, pinchList, selectedPinch, doublePinchList, selectedDoublePinch, clenchList,
            selectedClench, doubleClenchList, selectedDoubleClench, inAndOutList, selectedInAndOut, autoScanning, scanningSpeedList,
            selectedScanningSpeed, numberOfScanList, selectedNumberOfScan, focusIndicatorColorList, selectedFocusIndicatorColor,
            cursorSpeedList, selectedCursorSpeed, delayTimeBeforeActionList, selectedDelayTimeBeforeAction, topLeftList,
            selectedTopLeft, topRightList, selectedTopRight, bottomLeftList, selectedBottomLeft, bottomRightList,
            selectedBottomRight, cursorColorList, selectedCursorColor, autoActionAfterCursorStopsList,
            selectedAutoActionAfterCursorStops, boldFont, favoritesActionList, selectedFavoritesActionList,
            tapDuration, tapDurationTime, ignoreRepeatedTouches, ignoreRepeatedTouchesTime, highContrastFonts,
            autoActivation, autoActivationAvailability)
        WSLog.d(TAG, "getAccessibilityParcel() : $accessibilityParcel")
        return accessibilityParcel
    }

    /**
     * This entry point only supplies a DataClient and a non-null node string to the overload that
     * gathers the advanced settings, then logs the result.
     */
    fun getAdvancedParcel(context: Context, nodeId: String?): AdvancedParcel {
        val dataClient = Wearable.getDataClient(context)
        // Everything inside runs to completion before this returns, and the calling thread stays
        // blocked meanwhile. A null node reads the items of any node (the "*" host).
        val advancedParcel = runBlocking(Dispatchers.IO) {
            getAdvancedParcel(context, dataClient, nodeId ?: "*")
        }
        WSLog.d(TAG, "getAdvancedParcel() : $advancedParcel")
        return advancedParcel
    }

    /**
     * Each string entry holds a JSON object with integer fields languageId and useAutoReplace. An
     * entry {"languageId":3,"useAutoReplace":1} adds AutoReplace(3, 1), with the flag passed on as
     * the raw integer. An entry that cannot be read this way throws, and the entries before it are
     * returned.
     */
    fun getAutoReplaceLanguage(context: Context, nodeId: String?): List<AutoReplace> {
        val result = ArrayList<AutoReplace>()
        try {
            // The list comes through the cache-then-watch lookup, so an empty list here means
            // neither source held it.
            val autoReplaceLanguageList = getStringArrayValue(context, Wearable.getDataClient(context), nodeId, GeneralSettings.AUTO_REPLACE_LANGUAGE_LIST)
            if (autoReplaceLanguageList != null && autoReplaceLanguageList.isNotEmpty()) {
                SMLog.i(TAG, "auto size : " + autoReplaceLanguageList.size)
                for (i in autoReplaceLanguageList.indices) {
                    val jsonElement = g_2.H(autoReplaceLanguageList[i])
                    val jsonObject = jsonElement.asJsonObject
                    val languageCode = jsonObject.get("languageId").asInt
                    val isUsingAutoReplace = jsonObject.get("useAutoReplace").asInt
                    SMLog.i(TAG, "languageCode : $languageCode, autoReplace : $isUsingAutoReplace")
                    result.add(AutoReplace(languageCode, isUsingAutoReplace))
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Same entry format as getAutoReplaceLanguage, with the flag under useAutoSpace. languageList
     * never changes the result; it is read only for logging.
     */
    fun getAutoSpacingLanguage(
        context: Context,
        nodeId: String?,
        languageList: List<LanguageInfo>
    ): List<AutoSpacing> {
        val result = ArrayList<AutoSpacing>()
        try {
            val autoSpacingLanguageList = getStringArrayValue(context, Wearable.getDataClient(context), nodeId, GeneralSettings.AUTO_SPACE_LANGUAGE_LIST)
            if (autoSpacingLanguageList != null && autoSpacingLanguageList.isNotEmpty()) {
                SMLog.i(TAG, "auto size : " + autoSpacingLanguageList.size)
                for (i in autoSpacingLanguageList.indices) {
                    val jsonElement = g_2.H(autoSpacingLanguageList[i])
                    val jsonObject = jsonElement.asJsonObject
                    val languageCode = jsonObject.get("languageId").asInt
                    val isUsingAutoSpacing = jsonObject.get("useAutoSpace").asInt
                    // languageList is read only for this log line, at the same index as the watch
                    // list. If it has fewer entries, the log shows null for that entry.
                    SMLog.i(TAG, "languageCode : $languageCode, isUsingAutoSpace : $isUsingAutoSpacing result : ${languageList.getOrNull(i)?.autoSpacingIsUsed}")
                    result.add(AutoSpacing(languageCode, isUsingAutoSpacing))
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Reads the "from" string stored in the watch DND item directly from the data layer; the
     * preference cache is not consulted. If the item or the key is absent, the result is "phone".
     */
    fun getDNDLastModifiedFromWhere(context: Context, nodeId: String?): String {
        val watchSettingDataItem = Wearable.getDataClient(context).getDataItemSync(WearUri(nodeId, SyncDoNotDisturbSettings.WATCH_DND_IS_CHECKED.uriPath))
        return watchSettingDataItem?.dataMap?.getString("from") ?: "phone"
    }

    /**
     * Same item as getDNDLastModifiedFromWhere, reading the "time" long. It is 0 when the item or
     * key is missing.
     */
    fun getDNDLastModifiedTime(context: Context, nodeId: String?): Long {
        val watchSettingDataItem = Wearable.getDataClient(context).getDataItemSync(WearUri(nodeId, SyncDoNotDisturbSettings.WATCH_DND_IS_CHECKED.uriPath))
        return watchSettingDataItem?.dataMap?.getLong("time", 0L) ?: 0L
    }

    /**
     * DND on/off through the cached Boolean read. With nothing cached and no watch value, it
     * returns false.
     */
    fun getDNDTurnOnNow(context: Context, nodeId: String?): Boolean? {
        val dataClient = Wearable.getDataClient(context)
        return getBooleanValue(context, dataClient, nodeId, SyncDoNotDisturbSettings.WATCH_DND_IS_CHECKED)
    }

    /**
     * Same pattern as getAdvancedParcel: the caller blocks until the overload completes on the IO
     * dispatcher, and "*" replaces a null nodeId.
     */
    fun getDisplaySettingsParcel(context: Context, nodeId: String?): DisplaySettingsParcel {
        val dataClient = Wearable.getDataClient(context)
        val displaySettingsParcel = runBlocking(Dispatchers.IO) {
            getDisplaySettingsParcel(context, dataClient, nodeId ?: "*")
        }
        WSLog.d(TAG, "getDisplaySettingsParcel() : $displaySettingsParcel")
        return displaySettingsParcel
    }

    /**
     * DND duration through the cached Int read, with 0 as the fallback.
     */
    fun getDndDuration(context: Context, nodeId: String?): Int {
        return getIntValue(context, Wearable.getDataClient(context), nodeId, SyncDoNotDisturbSettings.WATCH_DND_ZEN_DURATION, 0)
    }

    /**
     * Option list for the double-press features, empty when unknown.
     */
    fun getDoublePressFeaturesList(context: Context, nodeId: String?): ArrayList<String> {
        return getStringArrayValue(context, Wearable.getDataClient(context), nodeId, Advanced.DOUBLE_PRESS_FEATURE_LIST)
    }

    /**
     * Double-press list, read through the same cache-then-watch lookup as the feature list above.
     */
    fun getDoublePressList(context: Context, nodeId: String?): ArrayList<String> {
        return getStringArrayValue(context, Wearable.getDataClient(context), nodeId, Advanced.DOUBLE_PRESS_LIST)
    }

    /**
     * The language list is read once, before runBlocking. It is reused both as the parcel's first
     * argument and by the auto-spacing read. The rest is built inside runBlocking on the IO
     * dispatcher, so the caller waits for the whole parcel.
     */
    fun getGeneralSettingsParcel(context: Context, nodeId: String?): GeneralSettingsParcel {
        val dataClient = Wearable.getDataClient(context)
        val languageList = getLanguageList(context, nodeId)
        val generalSettingsParcel = runBlocking(Dispatchers.IO) {
            // Each field is read from the watch's data items in the parcel's constructor order.
            val node = nodeId ?: "*"
            GeneralSettingsParcel(
                languageList,
                touchBezelAsync(context, dataClient, node),
                voiceFeedbackAsync(context, dataClient, node),
                preferredEngineListAsync(context, dataClient, node),
                getInstalledTTSLanguageList(ttsInstalledLanguageListAsync(context, dataClient, node)),
                selectedPreferredEngineAsync(context, dataClient, node),
                ttsSelectedLanguageAsync(context, dataClient, node),
                ttsAvailableLanguageListAsync(context, dataClient, node),
                ttsDownloadableLanguageListAsync(context, node),
                speechRateAsync(context, dataClient, node),
                defaultKeyboardListAsync(context, dataClient, node),
                defaultKeyboardPositionAsync(context, dataClient, node),
                selectedWristAsync(context, dataClient, node),
                selectedButtonPositionAsync(context, dataClient, node),
                IsOrientationMenuIsVisibleInWatchAsync(context, dataClient, node)(),
                predictiveTextAsync(context, dataClient, node),
                autoCapitalizeAsync(context, dataClient, node),
                doubleTapAsync(context, dataClient, node),
                soundAsync(context, dataClient, node),
                vibrationAsync(context, dataClient, node),
                VoiceInput(
                    voiceInputLanguageListAsync(context, dataClient, node),
                    sendVoiceAsItemListAsync(context, dataClient, node),
                    selectedSendVoiceAsItemAsync(context, dataClient, node)
                ),
                autoSpacingAsync(context, node, languageList),
                autoReplaceAsync(context, node),
                downloadedLanguageIdsAsync(context, node),
                updatableLanguageIdsAsync(context, node),
                useLanguageIdsAsync(context, node).filterNotNull(),
                defaultVoiceInputListAsync(context, dataClient, node),
                defaultVoiceInputSelectedPositionAsync(context, dataClient, node),
                IsSwipeControlUsingAsync(context, dataClient, node)(),
                isSwipeMenuVisibleInWatchAsync(context, dataClient, node),
                InputTypeListAsync(context, dataClient, node)(),
                InputTypeIndexInfoAsync(context, dataClient, node)(),
                IsSwipeControlsMenuEnabledAsync(context, dataClient, node)(),
                IsSupportTextShortcutsAsync(context, dataClient, node)(),
                EnableTextShortcutsAsync(context, dataClient, node)(),
                smartReplyAsync(context, dataClient, node),
                customResponsesAsync(context, dataClient, node),
                Is3PEnabledAsync(context, dataClient, node)()
            )
        }
        WSLog.d(TAG, "getGeneralSettingsParcel() :  $generalSettingsParcel")
        return generalSettingsParcel
    }

    /**
     * Returns the integer IDs held in one array of a JSON object that is stored as a string
     * setting. For the value {"updateLanguages":[4,7]} with type UPDATE_LANGUAGES, the result is
     * [4, 7]. A blank value gives an empty list. A parse error or a missing array is caught, and
     * any IDs added before it are returned.
     */
    fun getLanguageIdValues(
        context: Context,
        nodeId: String?,
        type: GeneralSettings
    ): List<Int> {
        val result = ArrayList<Int>()
        try {
            val value = getStringValue(
                context,
                Wearable.getDataClient(context),
                nodeId,
                type
            )
            // The position of each key matters: the when below maps type to an index into this
            // list.
            val keyList = listOf("downloadedLanguages", "deleteLanguages", "updateLanguages", "useLanguages")
            if (value.isNotBlank()) {
                val jsonObject = g_2.H(value).asJsonObject

                // DELETE_LANGUAGES picks index 1, UPDATE_LANGUAGES 2 and USE_LANGUAGES 3. Every
                // other type, including any unrelated GeneralSettings value, reads
                // "downloadedLanguages".
                val index = when (type) {
                    GeneralSettings.DELETE_LANGUAGES -> 1
                    GeneralSettings.UPDATE_LANGUAGES -> 2
                    GeneralSettings.USE_LANGUAGES -> 3
                    else -> 0
                }

                SMLog.i(TAG, "getLanguageId : $value, type : ${keyList[index]}")
                val jsonArray = jsonObject.getAsJsonArray(keyList[index])

                for (i in 0 until jsonArray.size()) {
                    result.add(jsonArray.get(i).asInt)
                }
            } else {
                SMLog.i(TAG, "Language ID datas are null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Converts each string in the watch's language list into a LanguageInfo. Nine keys are read
     * unconditionally. If reading any of them throws, the catch returns the languages parsed
     * before that entry. Integer flags are compared with TRUE, so "isDownloaded":1 gives true and
     * "isDownloaded":0 gives false.
     */
    fun getLanguageList(context: Context, nodeId: String?): List<LanguageInfo> {
        val dataClient = Wearable.getDataClient(context)

        val resultList = ArrayList<LanguageInfo>()
        val languageList = getStringArrayValue(context, dataClient, nodeId, GeneralSettings.LANGUAGE_LIST)
        Log.d(TAG, "getLanguages : $languageList")
        try {
            // With nothing cached and no watch value, the list is empty and the method returns at
            // once with no entries.
            if (languageList == null || languageList.isEmpty()) {
                Log.d(TAG, "language list is null")
                return resultList
            }
            for (i in languageList.indices) {
                val jsonObject = g_2.H(languageList[i]).asJsonObject
                val localName: String = jsonObject.get("localName").asString
                val displayName = jsonObject.get("displayName").asString
                val isPreloaded: Boolean = jsonObject.get("isPreloaded").asInt == TRUE
                val isDownloaded: Boolean = jsonObject.get("isDownloaded").asInt == TRUE
                val isUpdatable: Boolean = jsonObject.get("isUpdatable").asInt == TRUE
                val languageCode = jsonObject.get("languageCode").asString
                val languageId: Int = jsonObject.get("languageId").asInt
                val supportsAutoSpace: Boolean = jsonObject.get("supportsAutoSpace").asInt == TRUE
                val currentInputType = jsonObject.get("currentInputType").asString
                // Older watches may not send these optional keys
                val supportsAutoReplace: Boolean =
                    if (jsonObject.has("supportsAutoReplace")) jsonObject.get("supportsAutoReplace").asInt == TRUE else false
                val supportsHandWriting: Boolean =
                    if (jsonObject.has("supportHandwriting")) jsonObject.get("supportHandwriting").asInt == TRUE else false
                // Unlike the two optional flags above, an absent key stays null here, so callers
                // can tell "not reported" from false.
                var supportsVoiceInput: Boolean? = null
                supportsVoiceInput =
                    if (jsonObject.has("supportVoiceInput")) jsonObject.get("supportVoiceInput").asInt == TRUE else null

                // Arguments are positional and must follow the LanguageInfo constructor's
                // parameter order.
                val languageInfo: LanguageInfo = LanguageInfo(
                    localName,
                    displayName,
                    isPreloaded,
                    isDownloaded,
                    isUpdatable,
                    languageCode,
                    languageId,
                    supportsAutoSpace,
                    currentInputType,
                    supportsAutoReplace,
                    supportsHandWriting,
                    supportsVoiceInput
                )

                resultList.add(languageInfo)
                SMLog.i(TAG, "localName : $localName, displayName : $displayName, "
                        + "isPreloaded : $isPreloaded, isUpdatable : $isUpdatable "
                        + "languageCode : $languageCode, languageId : $languageId"
                        + "isDownloaded : $isDownloaded, isSupportAutoSpace : $supportsAutoSpace, "
                        + "currentInputType : $currentInputType")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "error")
            return resultList
        }
        return resultList
    }

    /**
     * Power-saving status from the key_psm_status field of the psm item, read directly from the
     * data layer without the preference cache. It is 0 when the item or key is missing.
     */
    fun getPSMModeStatus(context: Context, nodeId: String?): Int {
        val psmDataItem = Wearable.getDataClient(context).getDataItemSync(WearUri(nodeId, "/w_module_sec_watch_setting/psm"))
        return psmDataItem?.dataMap?.getInt("key_psm_status", 0) ?: 0
    }

    /**
     * Pairs ringtone names with user-tone strings by index. Every name starts with userTone
     * "false", then the second list overwrites by position. Names [A, B, C] with user tones
     * ["true", "false"] give A "true", B "false" and C the initial "false".
     */
    fun getRingtoneList(context: Context, nodeId: String?): List<Ringtone> {
        val dataClient = Wearable.getDataClient(context)
        val ringtoneList = getStringArrayValue(context, dataClient, nodeId, SoundSettings.RINGTONE_LIST) as List<String>
        val ringtoneUserToneList = getStringArrayValue(context, dataClient, nodeId, SoundSettings.RINGTONE_USER_TONE_LIST) as List<String>
        val tempList: MutableList<Ringtone> = ArrayList()
        for (i in ringtoneList.indices) {
            val ringtone = Ringtone(ringtoneList[i], "false")
            tempList.add(ringtone)
        }
        for (i in ringtoneUserToneList.indices) {
            tempList[i].userTone = ringtoneUserToneList[i]
        }
        return tempList
    }

    /**
     * Sound settings are built inside runBlocking on the IO dispatcher, so the caller waits for
     * every read. The nested value objects group related reads, and all arguments are positional.
     */
    fun getSoundSettingsParcel(context: Context, nodeId: String?): SoundSettingsParcel {
        val dataClient = Wearable.getDataClient(context)
        val soundSettingsParcel = runBlocking(Dispatchers.IO) {
            // Each field is read from the watch's data items in the parcel's constructor order.
            val node = nodeId ?: "*"
            SoundSettingsParcel(
                soundModeAsync(context, dataClient, node),
                vibrationWithSoundAsync(context, dataClient, node),
                Volume(
                    volumeRingtoneAsync(context, dataClient, node),
                    volumeAccessibilityAsync(context, dataClient, node),
                    volumeMediaAsync(context, dataClient, node),
                    volumeNotificationsAsync(context, dataClient, node),
                    volumeSystemAsync(context, dataClient, node),
                    volumeBixbyAsync(context, dataClient, node)
                ),
                VibrationIntensity(
                    vibrationIntensityValueAsync(context, dataClient, node),
                    vibrationIntensityListAsync(context, dataClient, node)
                ),
                VibrationType(
                    vibrationTypeValueAsync(context, dataClient, node),
                    vibrationTypeListAsync(context, dataClient, node)
                ),
                longVibrationAsync(context, dataClient, node),
                RingtoneList(
                    selectedRingtoneItemAsync(context, dataClient, node),
                    ringtoneListAsync(context, node),
                    ringtoneHighlightsOnlyAsync(context, dataClient, node)
                ),
                RingtoneVibration(
                    ringtoneVibrationValueAsync(context, dataClient, node),
                    ringtoneVibrationListAsync(context, dataClient, node)
                ),
                NotificationSound(
                    notificationSoundValueAsync(context, dataClient, node),
                    notificationSoundListAsync(context, dataClient, node)
                ),
                NotificationVibration(
                    notificationVibrationValueAsync(context, dataClient, node),
                    notificationVibrationListAsync(context, dataClient, node)
                ),
                systemVibrationAsync(context, dataClient, node),
                SystemSounds(
                    systemSoundsTouchSoundAsync(context, dataClient, node),
                    systemSoundsTickingSoundAsync(context, dataClient, node),
                    systemSoundsHourlyChimeAsync(context, dataClient, node),
                    systemSoundsUnlockSoundAsync(context, dataClient, node),
                    systemSoundsChargingSoundAsync(context, dataClient, node),
                    systemSoundsDialingKeypadToneAsync(context, dataClient, node),
                    systemSoundsSamsungKeyboardAsync(context, dataClient, node)
                ),
                dialingKeypadVibrationAsync(context, dataClient, node),
                samsungKeyboardVibrationAsync(context, dataClient, node),
                chargingVibrationAsync(context, dataClient, node),
                notificationVibrationNameAsync(context, dataClient, node),
                ringtoneVibrationNameAsync(context, dataClient, node)
            )
        }
        WSLog.d(TAG, "getSoundSettingsParcel() : $soundSettingsParcel")
        return soundSettingsParcel
    }

    /**
     * Sync bedtime mode flag through the cached Boolean read, false when unknown.
     */
    fun getSyncBedtimeModeOn(context: Context, nodeId: String?): Boolean {
        val dataClient = Wearable.getDataClient(context)
        return getBooleanValue(context, dataClient, nodeId, Advanced.SYNC_BEDTIME_MODE)
    }

    /**
     * Bedtime mode "turn on as scheduled" flag, false when neither the cache nor the watch has it.
     */
    fun getSyncBedtimeModeScheduled(context: Context, nodeId: String?): Boolean {
        val dataClient = Wearable.getDataClient(context)
        return getBooleanValue(context, dataClient, nodeId, SyncBedtimeModeSettings.BEDTIME_MODE_TURN_ON_AS_SCHEDULED_IS_CHECKED)
    }

    /**
     * Bedtime mode "turn on now" flag through the same cached Boolean read.
     */
    fun getSyncBedtimeModeTurnOnNow(context: Context, nodeId: String?): Boolean {
        val dataClient = Wearable.getDataClient(context)
        return getBooleanValue(context, dataClient, nodeId, SyncBedtimeModeSettings.BEDTIME_MODE_TURN_ON_NOW)
    }

    /**
     * Sync DND flag through the cached Boolean read, false when unknown.
     */
    fun getSyncDoNotDisturbOn(context: Context, nodeId: String?): Boolean {
        val dataClient = Wearable.getDataClient(context)
        return getBooleanValue(context, dataClient, nodeId, SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED)
    }

    /**
     * Each array entry is split on "@" into up to four parts. "de@2" gives language "de", version
     * "2", date "" and status "enabled". Parts beyond the fourth are ignored. An empty array gives
     * an empty list, and an exception returns the entries built so far.
     */
    fun getTTSDownloadableLanguageInfoList(
        context: Context,
        nodeId: String?,
        type: GeneralSettings
    ): List<TTSLanguageInfo> {
        val resultList = ArrayList<TTSLanguageInfo>()
        try {
            val array = getArrayValue(context, Wearable.getDataClient(context), nodeId, type)
            if (array.isNotEmpty()) {
                // Each entry is "language@version@date@status"; trailing parts are optional
                for (info in array) {
                    val data = info.split("@")
                    val language = data[0]
                    val version = if (data.size > 1) data[1] else ""
                    val date = if (data.size > 2) data[2] else ""
                    val status = if (data.size > 3) data[3] else "enabled"
                    resultList.add(TTSLanguageInfo(language, version, date, status))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultList
    }

    /**
     * TalkBack flag through the cached Boolean read; it is the same setting the accessibility
     * parcel reads first.
     */
    fun getTalkBack(context: Context, nodeId: String?) : Boolean {
        val dataClient = Wearable.getDataClient(context)
        return getBooleanValue(context, dataClient, nodeId, Accessibility.TALKBACK)
    }

    /**
     * Theater mode flag, false when unknown.
     */
    fun getTheaterMode(context: Context, nodeId: String?): Boolean {
        val dataClient = Wearable.getDataClient(context)
        return getBooleanValue(context, dataClient, nodeId, Advanced.THEATER_MODE_IS_CHECKED)
    }

    /**
     * Builds the URI and delegates to getValue, so every watch read here also refreshes the cache
     * on success. runBlocking without a dispatcher runs on the calling thread and returns only
     * once getValue finishes. When the caller omits dataClient, one is obtained from Wearable for
     * this call.
     */
    fun getValueWithBlocking(
        context: Context,
        nodeId: String?,
        uriPath: String,
        key: String,
        valueType: ValueType,
        dataClient: DataClient = Wearable.getDataClient(context),
    ): Any? {
        return runBlocking {
            // The nullable nodeId goes into WearUri unchanged. The parcel builders pass "*"
            // instead of null before reaching here.
            val uri = WearUri(nodeId, uriPath)
            getValue(context, uri, dataClient, key, valueType)
        }
    }

    /**
     * Watch settings version through the cached Int read, 0 when unknown.
     */
    fun getWatchSettingVersion(context: Context, nodeId: String?): Int {
        val dataClient = Wearable.getDataClient(context)
        return getIntValue(context, dataClient, nodeId, Info.WATCH_SETTING_VERSION)
    }

    /**
     * Third-party flag through the cached Boolean read, false when unknown.
     */
    fun is3PEnabled(context: Context, nodeId: String?): Boolean {
        val dataClient = Wearable.getDataClient(context)
        return getBooleanValue(context, dataClient, nodeId, GeneralSettings.IS_3P_ENABLED)
    }

    /**
     * Mute-all-sound flag, the same setting the accessibility parcel reads.
     */
    fun isMuteSoundAll(context: Context, nodeId: String?): Boolean {
        val dataClient = Wearable.getDataClient(context)
        return getBooleanValue(context, dataClient, nodeId, Accessibility.MUTE_ALL_SOUND)
    }

    /**
     * Feature flag for background app updates, false when neither the cache nor the watch has it.
     */
    fun isSupportAppBackgroundUpdate(context: Context, nodeId: String?): Boolean {
        val dataClient = Wearable.getDataClient(context)
        return getBooleanValue(context, dataClient, nodeId, Feature.SUPPORT_APP_BACKGROUND_UPDATE)
    }

    /**
     * Terms-of-service acceptance flag through the cached Boolean read.
     */
    fun isTOSAccepted(context: Context, nodeId: String?): Boolean {
        val dataClient = Wearable.getDataClient(context)
        return getBooleanValue(context, dataClient, nodeId, GeneralSettings.IS_TOS_ACCEPTED)
    }

    /**
     * TOS support is decided by whether the voice privacy policy item exists on the watch. The
     * preference key embeds nodeId through a string template, so a null nodeId appears as the text
     * "null" in the key. Any exception along the way makes the result false.
     */
    fun isTOSSupported(context: Context, nodeId: String?): Boolean {
        return try {
            val preferenceKey =
                "wear://${nodeId}/w_module_sec_watch_setting/general/voice_input/is_tos_supported"

            // Only a positive result is cached; a stored false is cleared and checked again
            val preferences = context.getSettingsPreferences()
            // A stored true returns immediately. A stored false is removed, so the data layer is
            // checked again below.
            if (preferences.contains(preferenceKey)) {
                if (preferences.getBoolean(preferenceKey, false)) {
                    Log.i(TAG, "isTOSSupported: Got true from preference for $nodeId")
                    return true
                }
                Log.i(TAG, "isTOSSupported: Pref value is deleted for $nodeId")
                preferences.edit {
                    remove(preferenceKey)
                }
            }

            val dataClient = Wearable.getDataClient(context)
            // The item's contents are never read; a non-null item alone makes the result true.
            val result = dataClient.getDataItemSync(
                WearUri(
                    nodeId,
                    "/w_module_sec_watch_setting/general/keyboard_settings/voice_privacy_policy"
                )
            ) != null
            if (result) {
                Log.i(TAG, "isTOSSupported: Data item exists, saving to preference for $nodeId")
                preferences.edit {
                    putBoolean(preferenceKey, true)
                }
            } else {
                Log.i(TAG, "isTOSSupported: Data item does not exists for $nodeId")
            }
            Log.i(TAG, "isTOSSupported: output $result")
            result
        } catch (e: Exception) {
            Log.i(TAG, "isTOSSupported: error ${e.localizedMessage}, returning false")
            e.printStackTrace()
            false
        }
    }

    /**
     * Universal gestures flag through the cached Boolean read, false when unknown.
     */
    fun isUniversalGesturesOn(context: Context, nodeId: String?): Boolean {
        val dataClient = Wearable.getDataClient(context)
        return getBooleanValue(context, dataClient, nodeId, Accessibility.UNIVERSAL_GESTURES)
    }
}
