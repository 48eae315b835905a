/*
 * Mirrors a companion device's accessibility settings into observable LiveData fields for the
 * settings screens. At construction the view model fetches one AccessibilityParcel snapshot for
 * deviceId and seeds each LiveData from the matching parcel field, so a missing snapshot or nested
 * group leaves those values starting as null. Later, change notifications arrive in onChanged as
 * SettingsDataItem objects. The URI path picks one LiveData, and the raw value is converted before
 * posting: to a Boolean through parseBoolean, to an Int through DashboardUtils2.postParsedInt, by
 * a cast to a list, or by toString. The snapshot is read only during init, so later updates change
 * the LiveData and leave accessibility untouched.
 */
package com.samsung.android.waterplugin.settings.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.aidl.settings.accessibility.AccessibilityParcel
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2

/**
 * Holds one LiveData per setting and nothing else that observers read. The initial values come
 * from a single fetch, and every later change comes from onChanged. A new setting needs three
 * matching edits: a field declaration, an assignment in init from the parcel, and a branch in
 * onChanged keyed by its Accessibility uriPath.
 */
class AccessibilityViewModel(application: Application) : SettingsViewModel(application) {
    /**
     * Passed as the first argument to CompanionServiceClient.sendSmLogging each time onChanged
     * runs, so every incoming data item is logged under this tag.
     */
    private val TAG = "AccessibilityViewModel"

    /**
     * Starts as null in its declaration and is reassigned at the top of init, before any field
     * below reads it. It stays nullable because the fetch can yield null, and every read in init
     * goes through a safe call.
     */
    private var accessibility: AccessibilityParcel? = null

    /**
     * Nullable Boolean LiveData like this one starts as null when the snapshot lacks the value and
     * later holds whatever parseBoolean returns for the incoming value. Observers should treat
     * null as "not yet known" rather than as false.
     */
    val talkBack: MutableLiveData<Boolean?>
    val muteAllSounds: MutableLiveData<Boolean?>
    val monoAudio: MutableLiveData<Boolean?>
    val magnification: MutableLiveData<Boolean?>
    val grayscale: MutableLiveData<Boolean?>
    val colorInversion: MutableLiveData<Boolean?>
    val colorLensEnabled: MutableLiveData<Boolean?>
    /**
     * Integer settings such as this opacity are not posted directly from onChanged. The raw value,
     * this view model and the target LiveData are all handed to DashboardUtils2.postParsedInt,
     * which performs the parse and the post.
     */
    val colorLensOpacity: MutableLiveData<Int?>
    /**
     * Each selectedX Int and its XList string list come from separate parcel fields and are
     * updated by separate URI paths. An observer combining the two can therefore briefly see a new
     * list with the previous selection, or the reverse, between two posts.
     */
    val selectedColorLens: MutableLiveData<Int?>
    val colorLensList: MutableLiveData<ArrayList<String>?>
    val vibrationWatchEnabled: MutableLiveData<Boolean?>
    val selectedVibrationWatchType: MutableLiveData<Int?>
    val vibrationWatchList: MutableLiveData<ArrayList<String>?>
    val twoFingerTripleTapAccessibility: MutableLiveData<Boolean?>
    val twoFingerTripleTapTalkBack: MutableLiveData<Boolean?>
    val twoFingerTripleTapGrayscale: MutableLiveData<Boolean?>
    val twoFingerTripleTapColorInversion: MutableLiveData<Boolean?>
    val twoFingerTripleTapColorLens: MutableLiveData<Boolean?>
    val twoFingerTripleTapMuteAllSound: MutableLiveData<Boolean?>
    val triplePressAccessibility: MutableLiveData<Boolean?>
    val triplePressTalkBack: MutableLiveData<Boolean?>
    val triplePressGrayscale: MutableLiveData<Boolean?>
    val triplePressColorInversion: MutableLiveData<Boolean?>
    val triplePressColorLens: MutableLiveData<Boolean?>
    val triplePressMuteAllSound: MutableLiveData<Boolean?>
    val soundFeedback: MutableLiveData<Boolean?>
    val vibrationFeedback: MutableLiveData<Boolean?>
    val colorCorrectionEnabled: MutableLiveData<Boolean?>
    val selectedColorCorrection: MutableLiveData<Int?>
    val colorCorrectionList: MutableLiveData<ArrayList<String>?>
    val removeAnimation: MutableLiveData<Boolean?>
    val reduceTransparencyAndBlur: MutableLiveData<Boolean?>
    val lrSoundBalance: MutableLiveData<Int?>
    val timeToTakeActionList: MutableLiveData<ArrayList<String>?>
    val selectedTimeToTakeAction: MutableLiveData<Int?>
    val vibrationSpeedList: MutableLiveData<ArrayList<String>?>
    val selectedVibrationSpeed: MutableLiveData<Int?>
    val touchAndHoldDelayList: MutableLiveData<ArrayList<String>?>
    val selectedTouchAndHoldDelay: MutableLiveData<Int?>
    val activationList: MutableLiveData<ArrayList<String>?>
    val selectedActivation: MutableLiveData<Int?>
    val defaultScanMethodList: MutableLiveData<ArrayList<String>?>
    val selectedDefaultScanMethod: MutableLiveData<Int?>
    val universalGestures: MutableLiveData<Boolean?>
    val pinchList: MutableLiveData<ArrayList<String>?>
    val selectedPinch: MutableLiveData<Int?>
    val doublePinchList: MutableLiveData<ArrayList<String>?>
    val selectedDoublePinch: MutableLiveData<Int?>
    val clenchList: MutableLiveData<ArrayList<String>?>
    val selectedClench: MutableLiveData<Int?>
    val doubleClenchList: MutableLiveData<ArrayList<String>?>
    val selectedDoubleClench: MutableLiveData<Int?>
    val inAndOutList: MutableLiveData<ArrayList<String>?>
    val selectedInAndOut: MutableLiveData<Int?>
    val autoScanning: MutableLiveData<Boolean?>
    val scanningSpeedList: MutableLiveData<ArrayList<String>?>
    val selectedScanningSpeed: MutableLiveData<Int?>
    val numberOfScanList: MutableLiveData<ArrayList<String>?>
    val selectedNumberOfScan: MutableLiveData<Int?>
    val focusIndicatorColorList: MutableLiveData<ArrayList<String>?>
    val selectedFocusIndicatorColor: MutableLiveData<Int?>
    val cursorSpeedList: MutableLiveData<ArrayList<String>?>
    val selectedCursorSpeed: MutableLiveData<Int?>
    val delayTimeBeforeActionList: MutableLiveData<ArrayList<String>?>
    val selectedDelayTimeBeforeAction: MutableLiveData<Int?>
    val topLeftList: MutableLiveData<ArrayList<String>?>
    val selectedTopLeft: MutableLiveData<Int?>
    val topRightList: MutableLiveData<ArrayList<String>?>
    val selectedTopRight: MutableLiveData<Int?>
    val bottomLeftList: MutableLiveData<ArrayList<String>?>
    val selectedBottomLeft: MutableLiveData<Int?>
    val bottomRightList: MutableLiveData<ArrayList<String>?>
    val selectedBottomRight: MutableLiveData<Int?>
    val cursorColorList: MutableLiveData<ArrayList<String>?>
    val selectedCursorColor: MutableLiveData<Int?>
    val autoActionAfterCursorStopsList: MutableLiveData<ArrayList<String>?>
    val selectedAutoActionAfterCursorStops: MutableLiveData<Int?>
    val isBoldFont: MutableLiveData<Boolean?>
    val favoritesActionsList: MutableLiveData<ArrayList<String>?>
    /**
     * The only selection held as a list of Ints rather than a single Int, which allows more than
     * one favorite action to be selected at the same time. It is updated by a cast in onChanged,
     * not by postParsedInt.
     */
    val selectedFavoritesActionsList: MutableLiveData<ArrayList<Int>?>
    val tapDuration: MutableLiveData<Boolean?>
    /**
     * Kept as a String rather than a number. In onChanged the incoming value is stored through
     * toString, so an Int value of 300, for example, is posted as "300" and any parsing is left to
     * the observer.
     */
    val tapDurationTime: MutableLiveData<String?>
    val ignoreRepeatedTouches: MutableLiveData<Boolean?>
    val ignoreRepeatedTouchesTime: MutableLiveData<String?>
    val highContrastFonts: MutableLiveData<Boolean?>
    val autoActivation: MutableLiveData<Boolean?>
    /**
     * Last field assigned in init. Every val declared above has no initializer, so Kotlin requires
     * each one to be assigned exactly once in the init block, and removing an assignment there
     * fails compilation.
     */
    val autoActivationAvailability: MutableLiveData<Boolean?>

    /**
     * Runs after the property initializers for TAG and accessibility, in declaration order. That
     * is why accessibility can be overwritten here and then read by every assignment that follows
     * it in this block.
     */
    init {
        // A single synchronous fetch that keys off deviceId, which this class reads but never
        // declares. If it yields null, every accessibility?. chain below short-circuits and each
        // LiveData is created holding null.
        accessibility = CompanionServiceClient.getAccessibility2(deviceId)
        // MutableLiveData(value) with an explicit argument counts as set even when the value is
        // null. Observers attached afterwards therefore receive null on their first callback,
        // unlike with the no-argument constructor, which leaves the LiveData without any value.
        talkBack = MutableLiveData(accessibility?.isTalkBackOn)
        muteAllSounds = MutableLiveData(accessibility?.isMuteAllSoundsOn)
        monoAudio = MutableLiveData(accessibility?.isMonoAudioOn)
        magnification = MutableLiveData(accessibility?.isMagnificationOn)
        grayscale = MutableLiveData(accessibility?.isGrayscaleOn)
        colorInversion = MutableLiveData(accessibility?.isColorInversionOn)
        // Nested groups such as colorLens are reached through a second safe call. If accessibility
        // is present but colorLens is null, colorLensEnabled, colorLensOpacity, selectedColorLens
        // and colorLensList all start as null while the other fields still get real values.
        colorLensEnabled = MutableLiveData(accessibility?.colorLens?.enabled)
        colorLensOpacity = MutableLiveData(accessibility?.colorLens?.opacity)
        selectedColorLens = MutableLiveData(accessibility?.colorLens?.selectedColorLensColor)
        colorLensList = MutableLiveData(accessibility?.colorLens?.colorLensColorTypeList)
        vibrationWatchEnabled = MutableLiveData(accessibility?.vibrationWatch?.enabled)
        selectedVibrationWatchType = MutableLiveData(accessibility?.vibrationWatch?.selectedIndex)
        vibrationWatchList = MutableLiveData(accessibility?.vibrationWatch?.list)
        // Both shortcut groups follow the same pattern, with twoFingerTripleTap feeding six
        // Booleans here and triplePress feeding six below. A null group leaves all six of its
        // LiveData at null.
        twoFingerTripleTapAccessibility =
            MutableLiveData(accessibility?.twoFingerTripleTap?.isAccessibilityEnabled)
        twoFingerTripleTapTalkBack =
            MutableLiveData(accessibility?.twoFingerTripleTap?.isTalkBackEnabled)
        twoFingerTripleTapGrayscale =
            MutableLiveData(accessibility?.twoFingerTripleTap?.isGrayscaleEnabled)
        twoFingerTripleTapColorInversion =
            MutableLiveData(accessibility?.twoFingerTripleTap?.isColorInversionEnabled)
        twoFingerTripleTapColorLens =
            MutableLiveData(accessibility?.twoFingerTripleTap?.isColorLensEnabled)
        twoFingerTripleTapMuteAllSound =
            MutableLiveData(accessibility?.twoFingerTripleTap?.isMuteAllSoundEnabled)
        triplePressAccessibility =
            MutableLiveData(accessibility?.triplePress?.isAccessibilityEnabled)
        triplePressTalkBack = MutableLiveData(accessibility?.triplePress?.isTalkBackEnabled)
        triplePressGrayscale = MutableLiveData(accessibility?.triplePress?.isGrayscaleEnabled)
        triplePressColorInversion =
            MutableLiveData(accessibility?.triplePress?.isColorInversionEnabled)
        triplePressColorLens = MutableLiveData(accessibility?.triplePress?.isColorLensEnabled)
        triplePressMuteAllSound =
            MutableLiveData(accessibility?.triplePress?.isMuteAllSoundEnabled)
        soundFeedback = MutableLiveData(accessibility?.isSoundFeedbackOn)
        vibrationFeedback = MutableLiveData(accessibility?.isAccessibilityVibrationFeedbackOn)
        colorCorrectionEnabled = MutableLiveData(accessibility?.colorCorrection?.enabled)
        selectedColorCorrection =
            MutableLiveData(accessibility?.colorCorrection?.selectedColorCorrectionColor)
        colorCorrectionList = MutableLiveData(accessibility?.colorCorrection?.colorCorrectionColorTypeList)
        removeAnimation = MutableLiveData(accessibility?.isRemoveAnimation)
        // Unlike most Boolean fields, this parcel property has no is prefix. The property name in
        // the parcel decides which accessor is read, not the LiveData's name.
        reduceTransparencyAndBlur = MutableLiveData(accessibility?.reduceTransparencyAndBlur)
        lrSoundBalance = MutableLiveData(accessibility?.lrSoundBalance)
        timeToTakeActionList = MutableLiveData(accessibility?.timeToTakeActionList)
        selectedTimeToTakeAction = MutableLiveData(accessibility?.selectedTimeToAction)
        vibrationSpeedList = MutableLiveData(accessibility?.vibrationSpeedList)
        selectedVibrationSpeed = MutableLiveData(accessibility?.selectedVibrationSpeed)
        touchAndHoldDelayList = MutableLiveData(accessibility?.touchAndHoldDelayList)
        selectedTouchAndHoldDelay = MutableLiveData(accessibility?.selectedTouchAndHoldDelay)
        activationList = MutableLiveData(accessibility?.activationList)
        selectedActivation = MutableLiveData(accessibility?.selectedActivation)
        defaultScanMethodList = MutableLiveData(accessibility?.defaultScanMethodList)
        selectedDefaultScanMethod = MutableLiveData(accessibility?.selectedDefaultScanMethod)
        universalGestures = MutableLiveData(accessibility?.isUniversalGestures)
        pinchList = MutableLiveData(accessibility?.pinchList)
        selectedPinch = MutableLiveData(accessibility?.selectedPinch)
        doublePinchList = MutableLiveData(accessibility?.doublePinchList)
        selectedDoublePinch = MutableLiveData(accessibility?.selectedDoublePinch)
        clenchList = MutableLiveData(accessibility?.clenchList)
        selectedClench = MutableLiveData(accessibility?.selectedClench)
        doubleClenchList = MutableLiveData(accessibility?.doubleClenchList)
        selectedDoubleClench = MutableLiveData(accessibility?.selectedDoubleClench)
        inAndOutList = MutableLiveData(accessibility?.inAndOutList)
        selectedInAndOut = MutableLiveData(accessibility?.selectedInAndOut)
        autoScanning = MutableLiveData(accessibility?.autoScanning)
        scanningSpeedList = MutableLiveData(accessibility?.scanningSpeedList)
        selectedScanningSpeed = MutableLiveData(accessibility?.selectedScanningSpeed)
        numberOfScanList = MutableLiveData(accessibility?.numberOfScanList)
        selectedNumberOfScan = MutableLiveData(accessibility?.selectedNumberOfScan)
        focusIndicatorColorList = MutableLiveData(accessibility?.focusIndicatorColorList)
        selectedFocusIndicatorColor = MutableLiveData(accessibility?.selectedFocusIndicatorColor)
        cursorSpeedList = MutableLiveData(accessibility?.cursorSpeedList)
        selectedCursorSpeed = MutableLiveData(accessibility?.selectedCursorSpeed)
        delayTimeBeforeActionList = MutableLiveData(accessibility?.delayTimeBeforeActionList)
        selectedDelayTimeBeforeAction =
            MutableLiveData(accessibility?.selectedDelayTimeBeforeAction)
        topLeftList = MutableLiveData(accessibility?.topLeftList)
        selectedTopLeft = MutableLiveData(accessibility?.selectedTopLeft)
        topRightList = MutableLiveData(accessibility?.topRightList)
        selectedTopRight = MutableLiveData(accessibility?.selectedTopRight)
        bottomLeftList = MutableLiveData(accessibility?.bottomLeftList)
        selectedBottomLeft = MutableLiveData(accessibility?.selectedBottomLeft)
        bottomRightList = MutableLiveData(accessibility?.bottomRightList)
        selectedBottomRight = MutableLiveData(accessibility?.selectedBottomRight)
        cursorColorList = MutableLiveData(accessibility?.cursorColorList)
        selectedCursorColor = MutableLiveData(accessibility?.selectedCursorColor)
        autoActionAfterCursorStopsList = MutableLiveData(accessibility?.autoActionAfterCursorStopsList)
        selectedAutoActionAfterCursorStops = MutableLiveData(accessibility?.selectedAutoActionAfterCursorStops)
        isBoldFont = MutableLiveData(accessibility?.isBoldFont)
        // Here the parcel spells it favoriteActionsList while the LiveData says favorites.
        // Matching on the parcel name matters when adding or renaming fields.
        favoritesActionsList = MutableLiveData(accessibility?.favoriteActionsList)
        selectedFavoritesActionsList = MutableLiveData(accessibility?.selectedFavoriteActionsList)
        tapDuration = MutableLiveData(accessibility?.tapDuration)
        tapDurationTime = MutableLiveData(accessibility?.tapDurationTime)
        ignoreRepeatedTouches = MutableLiveData(accessibility?.ignoreRepeatedTouches)
        ignoreRepeatedTouchesTime = MutableLiveData(accessibility?.ignoreRepeatedTouchesTime)
        highContrastFonts = MutableLiveData(accessibility?.highContrastFonts)
        autoActivation = MutableLiveData(accessibility?.autoActivation)
        autoActivationAvailability = MutableLiveData(accessibility?.autoActivationAvailability)
    }

    /**
     * Runs once per changed setting and updates at most one LiveData. If a data item's path
     * matches none of the branches, the when statement has no else, so the item is logged and
     * otherwise ignored.
     */
    override fun onChanged(dataItem: SettingsDataItem) {
        // Logging happens before the dispatch, so every incoming item is recorded, including items
        // whose path matches no branch or whose value later fails a cast.
        CompanionServiceClient.sendSmLogging(TAG, dataItem.toString())

        // The raw payload is read once and then interpreted per branch. Its runtime type must
        // match what the chosen branch expects: something parseBoolean accepts, an ArrayList for
        // the list branches, or any value for the toString branches.
        val value = dataItem.value
        // A when on the URI path with non-constant branch conditions is checked top to bottom, and
        // only the first branch whose uriPath equals the path runs. For example, a path equal to
        // Accessibility.GRAYSCALE.uriPath with a value that parses to true posts true to grayscale
        // and leaves every other LiveData unchanged.
        when (dataItem.uri.path) {
            Accessibility.TALKBACK.uriPath -> {
                // postValue can be called from any thread and sets the value on the main thread
                // later. If several posts reach the same LiveData before that happens, observers
                // see only the last one.
                talkBack.postValue(parseBoolean(value))
            }

            Accessibility.MUTE_ALL_SOUND.uriPath -> {
                muteAllSounds.postValue(parseBoolean(value))
            }

            Accessibility.MONO_AUDIO.uriPath -> {
                monoAudio.postValue(parseBoolean(value))
            }

            Accessibility.MAGNIFICATION.uriPath -> {
                magnification.postValue(parseBoolean(value))
            }

            Accessibility.GRAYSCALE.uriPath -> {
                grayscale.postValue(parseBoolean(value))
            }

            Accessibility.COLOR_INVERSION.uriPath -> {
                colorInversion.postValue(parseBoolean(value))
            }

            Accessibility.COLOR_LENS_ENABLED.uriPath -> {
                colorLensEnabled.postValue(parseBoolean(value))
            }

            Accessibility.COLOR_LENS_OPACITY.uriPath -> {
                // Integer branches hand the post to DashboardUtils2.postParsedInt instead of
                // calling postValue here. Whatever that helper does with a value it cannot parse
                // decides what colorLensOpacity holds in that case.
                DashboardUtils2.postParsedInt(this, value, colorLensOpacity)
            }

            Accessibility.COLOR_LENS_COLOR_TYPE_LIST.uriPath -> {
                // The cast checks only that the value is an ArrayList. Generic element types are
                // erased at runtime, so a list holding non-String elements passes here and fails
                // only where an element is read as a String. A value that is not an ArrayList
                // throws ClassCastException at this line.
                colorLensList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_COLOR_LENS_TYPE.uriPath -> {
                // The selected color lens arrives on its own path, separate from
                // COLOR_LENS_COLOR_TYPE_LIST above. A list change does not reset the selection,
                // and a selection change does not resend the list.
                DashboardUtils2.postParsedInt(this, value, selectedColorLens)
            }

            Accessibility.VIBRATION_WATCH_ENABLED.uriPath -> {
                vibrationWatchEnabled.postValue(parseBoolean(value))
            }

            Accessibility.SELECTED_VIBRATION_WATCH_TYPE.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedVibrationWatchType)
            }

            // Every shortcut flag, whether two-finger triple tap or triple press, has its own URI
            // path. Toggling one entry posts to a single LiveData and leaves the other eleven
            // unchanged.
            Accessibility.TWO_FINGER_TRIPLE_TAP_ACCESSIBILITY_ENABLED.uriPath -> {
                twoFingerTripleTapAccessibility.postValue(parseBoolean(value))
            }

            Accessibility.TWO_FINGER_TRIPLE_TAP_TALKBACK_ENABLED.uriPath -> {
                twoFingerTripleTapTalkBack.postValue(parseBoolean((value)))
            }

            Accessibility.TWO_FINGER_TRIPLE_TAP_GRAYSCALE_ENABLED.uriPath -> {
                twoFingerTripleTapGrayscale.postValue(parseBoolean((value)))
            }

            Accessibility.TWO_FINGER_TRIPLE_TAP_COLOR_INVERSION_ENABLED.uriPath -> {
                twoFingerTripleTapColorInversion.postValue(parseBoolean((value)))
            }

            Accessibility.TWO_FINGER_TRIPLE_TAP_COLOR_LENS_ENABLED.uriPath -> {
                twoFingerTripleTapColorLens.postValue(parseBoolean((value)))
            }

            Accessibility.TWO_FINGER_TRIPLE_TAP_MUTE_ALL_SOUNDS_ENABLED.uriPath -> {
                twoFingerTripleTapMuteAllSound.postValue(parseBoolean((value)))
            }

            Accessibility.TRIPLE_PRESS_ACCESSIBILITY_ENABLED.uriPath -> {
                triplePressAccessibility.postValue(parseBoolean((value)))
            }

            Accessibility.TRIPLE_PRESS_TALKBACK_ENABLED.uriPath -> {
                triplePressTalkBack.postValue(parseBoolean((value)))
            }

            Accessibility.TRIPLE_PRESS_GRAYSCALE_ENABLED.uriPath -> {
                triplePressGrayscale.postValue(parseBoolean((value)))
            }

            Accessibility.TRIPLE_PRESS_COLOR_INVERSION_ENABLED.uriPath -> {
                triplePressColorInversion.postValue(parseBoolean((value)))
            }

            Accessibility.TRIPLE_PRESS_COLOR_LENS_ENABLED.uriPath -> {
                triplePressColorLens.postValue(parseBoolean((value)))
            }

            Accessibility.TRIPLE_PRESS_MUTE_ALL_SOUNDS_ENABLED.uriPath -> {
                triplePressMuteAllSound.postValue(parseBoolean((value)))
            }

            Accessibility.SOUND_FEEDBACK.uriPath -> {
                soundFeedback.postValue(parseBoolean(value))
            }

            Accessibility.VIBRATION_FEEDBACK.uriPath -> {
                vibrationFeedback.postValue(parseBoolean(value))
            }

            Accessibility.COLOR_CORRECTION_ENABLED.uriPath -> {
                colorCorrectionEnabled.postValue(parseBoolean(value))
            }

            Accessibility.COLOR_CORRECTION_COLOR_TYPE_LIST.uriPath -> {
                colorCorrectionList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_COLOR_CORRECTION_TYPE.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedColorCorrection)
            }

            Accessibility.REMOVE_ANIMATIONS.uriPath -> {
                removeAnimation.postValue(parseBoolean(value))
            }

            Accessibility.REDUCE_TRANSPARENCY_AND_BLUR.uriPath -> {
                reduceTransparencyAndBlur.postValue(parseBoolean(value))
            }

            // The left-right balance uses the same integer path as the selection indices. Whatever
            // range or sign the value has is passed on unchanged to lrSoundBalance.
            Accessibility.LR_SOUND_BALANCE.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, lrSoundBalance)
            }

            // Lists such as this one arrive as whole replacements. The posted ArrayList becomes
            // the LiveData's value, and no merge with the previous list is done.
            Accessibility.TIME_TO_TAKE_ACTION_LIST.uriPath -> {
                timeToTakeActionList.postValue(value as ArrayList<String>)
            }

            // The Accessibility key is SELECTED_TIME_TO_TAKE_ACTION while the parcel field read in
            // init is selectedTimeToAction. Both feed selectedTimeToTakeAction.
            Accessibility.SELECTED_TIME_TO_TAKE_ACTION.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedTimeToTakeAction)
            }

            Accessibility.VIBRATION_SPEED_LIST.uriPath -> {
                vibrationSpeedList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_VIBRATION_SPEED.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedVibrationSpeed)
            }

            // The vibration watch type list is handled down here, apart from its enabled flag and
            // its selection further up. Order among branches matters only when two branches share
            // a path, since the first match wins.
            Accessibility.VIBRATION_WATCH_TYPE_LIST.uriPath -> {
                vibrationWatchList.postValue(value as ArrayList<String>)
            }

            Accessibility.TOUCH_AND_HOLD_DELAY_LIST.uriPath -> {
                touchAndHoldDelayList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_TOUCH_AND_HOLD_DELAY.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedTouchAndHoldDelay)
            }

            Accessibility.MAGNIFICATION.uriPath -> {
                magnification.postValue(parseBoolean(value))
            }

            Accessibility.ACTIVATION_LIST.uriPath -> {
                activationList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_ACTIVATION.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedActivation)
            }

            Accessibility.DEFAULT_SCAN_METHOD_LIST.uriPath -> {
                defaultScanMethodList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_DEFAULT_SCAN_METHOD.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedDefaultScanMethod)
            }

            Accessibility.UNIVERSAL_GESTURES.uriPath -> {
                universalGestures.postValue(parseBoolean(value))
            }

            Accessibility.PINCH_LIST.uriPath -> {
                pinchList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_PINCH.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedPinch)
            }

            Accessibility.DOUBLE_PINCH_LIST.uriPath -> {
                doublePinchList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_DOUBLE_PINCH.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedDoublePinch)
            }

            Accessibility.CLENCH_LIST.uriPath -> {
                clenchList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_CLENCH.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedClench)
            }

            Accessibility.DOUBLE_CLENCH_LIST.uriPath -> {
                doubleClenchList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_DOUBLE_CLENCH.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedDoubleClench)
            }

            Accessibility.IN_AND_OUT_LIST.uriPath -> {
                inAndOutList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_IN_AND_OUT.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedInAndOut)
            }

            Accessibility.AUTO_SCANNING.uriPath -> {
                autoScanning.postValue(parseBoolean(value))
            }

            Accessibility.SCANNING_SPEED_LIST.uriPath -> {
                scanningSpeedList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_SCANNING_SPEED.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedScanningSpeed)
            }

            Accessibility.NUMBER_OF_SCAN_LIST.uriPath -> {
                numberOfScanList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_NUMBER_OF_SCAN.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedNumberOfScan)
            }

            Accessibility.FOCUS_INDICATOR_COLOR_LIST.uriPath -> {
                focusIndicatorColorList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_FOCUS_INDICATOR_COLOR.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedFocusIndicatorColor)
            }

            Accessibility.CURSOR_SPEED_LIST.uriPath -> {
                cursorSpeedList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_CURSOR_SPEED.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedCursorSpeed)
            }

            Accessibility.DELAY_TIME_BEFORE_ACTION_LIST.uriPath -> {
                delayTimeBeforeActionList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_DELAY_TIME_BEFORE_ACTION.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedDelayTimeBeforeAction)
            }

            Accessibility.TOP_LEFT_LIST.uriPath -> {
                topLeftList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_TOP_LEFT.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedTopLeft)
            }

            Accessibility.TOP_RIGHT_LIST.uriPath -> {
                topRightList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_TOP_RIGHT.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedTopRight)
            }

            Accessibility.BOTTOM_LEFT_LIST.uriPath -> {
                bottomLeftList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_BOTTOM_LEFT.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedBottomLeft)
            }

            Accessibility.BOTTOM_RIGHT_LIST.uriPath -> {
                bottomRightList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_BOTTOM_RIGHT.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedBottomRight)
            }

            Accessibility.CURSOR_COLOR_LIST.uriPath -> {
                cursorColorList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_CURSOR_COLOR.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedCursorColor)
            }

            Accessibility.AUTO_ACTION_AFTER_CURSOR_STOPS_LIST.uriPath -> {
                autoActionAfterCursorStopsList.postValue(value as ArrayList<String>)
            }

            Accessibility.SELECTED_AUTO_ACTION_AFTER_CURSOR_STOPS.uriPath -> {
                DashboardUtils2.postParsedInt(this, value, selectedAutoActionAfterCursorStops)
            }

            Accessibility.BOLD_FONT.uriPath -> {
                isBoldFont.postValue(parseBoolean(value))
            }

            Accessibility.FAVORITES_ACTION_LIST.uriPath -> {
                favoritesActionsList.postValue(value as ArrayList<String>)
            }

            // Cast to ArrayList<Int>. As with the string lists, only the ArrayList type is checked
            // at runtime, and element types are not checked until an observer reads them.
            Accessibility.SELECTED_FAVORITES_ACTION_LIST.uriPath -> {
                selectedFavoritesActionsList.postValue(value as ArrayList<Int>)
            }

            Accessibility.TAP_DURATION.uriPath -> {
                tapDuration.postValue(parseBoolean((value)))
            }

            // The value is stored in whatever textual form its toString gives, with no parsing or
            // validation. tapDurationTime therefore holds exactly that text.
            Accessibility.TAP_DURATION_TIME.uriPath -> {
                tapDurationTime.postValue(value.toString())
            }

            Accessibility.IGNORE_REPEATED_TOUCHES.uriPath -> {
                ignoreRepeatedTouches.postValue(parseBoolean((value)))
            }

            // Same handling as tapDurationTime. The time is posted as the value's string form, and
            // the paired ignoreRepeatedTouches flag has its own path and branch just above.
            Accessibility.IGNORE_REPEATED_TOUCHES_TIME.uriPath -> {
                ignoreRepeatedTouchesTime.postValue(value.toString())
            }

            Accessibility.HIGH_CONTRAST_FONTS.uriPath -> {
                highContrastFonts.postValue((parseBoolean(value)))
            }

            Accessibility.AUTO_ACTIVATION.uriPath -> {
                autoActivation.postValue((parseBoolean(value)))
            }

            // The Accessibility key is spelled AUTO_ACTIVATION_AVAILABILTY, and it must be
            // referenced with that exact spelling to compile. Its Boolean is posted to
            // autoActivationAvailability, separately from autoActivation itself.
            Accessibility.AUTO_ACTIVATION_AVAILABILTY.uriPath -> {
                autoActivationAvailability.postValue((parseBoolean(value)))
            }
        }
    }
}
