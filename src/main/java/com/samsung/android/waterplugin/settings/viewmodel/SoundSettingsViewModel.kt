/*
 * Mirrors a watch's sound, vibration, accessibility and do-not-disturb settings for one device as
 * LiveData that a settings screen can observe. At construction it reads a SoundSettingsParcel and
 * a few separate flags from CompanionServiceClient for deviceId and seeds each LiveData from them.
 * Where the parcel or one of its nested parts is missing, the seed is null. After that, onChanged
 * receives SettingsDataItem updates, matches each item's URI path against known setting paths, and
 * posts the converted value to the matching LiveData. Three option lists are plain fields that are
 * read once and never refreshed.
 */
package com.samsung.android.waterplugin.settings.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.aidl.settings.soundsettings.Ringtone
import com.samsung.android.companionservice.aidl.settings.soundsettings.SoundSettingsParcel
import com.samsung.android.companionservice.constant.SettingsConstant
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.viewmodel.data.ValueFrom

class SoundSettingsViewModel(application: Application) : SettingsViewModel(application) {

    /**
     * Used only as the label for the log call in onChanged.
     */
    private val TAG = "SoundSettingsViewModel"
    /**
     * Fetched once, synchronously, while the object is built. Kotlin runs property initializers in
     * declaration order, so this must stay above every field that reads it; a field moved above it
     * would see null.
     */
    private val soundSettings: SoundSettingsParcel? =
        CompanionServiceClient.getSoundSettings2(deviceId)
    /**
     * TalkBack and mute-all are read through their own client calls rather than from the parcel,
     * so their starting values do not depend on soundSettings being non-null.
     */
    val talkBackOn: MutableLiveData<Boolean?> =
        MutableLiveData(CompanionServiceClient.isTalkBackOn(deviceId))
    val isMuteSoundAll: MutableLiveData<Boolean?> =
        MutableLiveData(CompanionServiceClient.isMuteSoundAll(deviceId))
    val soundMode: MutableLiveData<String> = MutableLiveData(soundSettings?.soundMode)
    /**
     * Unlike its neighbours this LiveData is non-null: when companionService is null it starts as
     * false. onChanged keeps it in step through the WATCH_DND_IS_CHECKED path.
     */
    val watchDNDTurnOnNow: MutableLiveData<Boolean> = MutableLiveData(CompanionServiceClient.companionService?.getWatchDNDTurnOnNow(deviceId) ?: false)
    val vibrationWithSound: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.vibrationWithSound)
    /**
     * Each volume field picks one VolumeType out of the same volume object. A null parcel or a
     * null volume gives null for all six.
     */
    val ringtoneVolume: MutableLiveData<Int?> =
        MutableLiveData(soundSettings?.volume?.getVolume(SettingsConstant.VolumeType.RINGTONE))
    val accessibilityVolume : MutableLiveData<Int?> =
        MutableLiveData(soundSettings?.volume?.getVolume(SettingsConstant.VolumeType.ACCESSIBILITY))
    val mediaVolume: MutableLiveData<Int?> =
        MutableLiveData(soundSettings?.volume?.getVolume(SettingsConstant.VolumeType.MEDIA))
    val notificationsVolume: MutableLiveData<Int?> =
        MutableLiveData(soundSettings?.volume?.getVolume(SettingsConstant.VolumeType.NOTIFICATIONS))
    val systemVolume: MutableLiveData<Int?> =
        MutableLiveData(soundSettings?.volume?.getVolume(SettingsConstant.VolumeType.SYSTEM))
    val bixbyVolume: MutableLiveData<Int?> =
        MutableLiveData(soundSettings?.volume?.getVolume(SettingsConstant.VolumeType.BIXBY))
    /**
     * Holds the selected position in vibrationIntensityList. onChanged updates the index and the
     * list through separate paths, so for a while the index may refer to an older list.
     */
    val vibrationIntensity: MutableLiveData<Int?> =
        MutableLiveData(soundSettings?.vibrationIntensity?.selectedIndex)
    val vibrationIntensityList: MutableLiveData<ArrayList<String>?> =
        MutableLiveData(soundSettings?.vibrationIntensity?.list)
    val vibrationType: MutableLiveData<Int?> =
        MutableLiveData(soundSettings?.vibrationType?.selectedIndex)
    val vibrationTypeList: MutableLiveData<ArrayList<String>?> =
        MutableLiveData(soundSettings?.vibrationType?.list)
    val longVibration: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.longVibration)
    val ringtoneListIndex: MutableLiveData<Int?> =
        MutableLiveData(soundSettings?.ringtoneList?.selectedIndex)
    val ringtoneList: MutableLiveData<List<Ringtone>?> =
        MutableLiveData(soundSettings?.ringtoneList?.list)
    val ringtoneHighLightsOnly: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.ringtoneList?.highLightsOnly)
    /**
     * Wrapped in ValueFrom and tagged From.WATCH. onChanged uses the same tag, so observers can
     * tell watch-sourced values apart from values wrapped with another From.
     */
    val ringtoneVibrationIndex: MutableLiveData<ValueFrom<Int?>> =
        MutableLiveData(ValueFrom(soundSettings?.ringtoneVibration?.selectedIndex, ValueFrom.From.WATCH))
    /**
     * A plain field, not LiveData. It is read once from the parcel, and onChanged has no branch
     * that replaces it. The same holds for notificationSoundList and notificationVibrationList.
     */
    val ringtoneVibrationList: ArrayList<String>? = soundSettings?.ringtoneVibration?.list
    val notificationSoundIndex: MutableLiveData<Int?> =
        MutableLiveData(soundSettings?.notificationSound?.selectedIndex)
    val notificationSoundList: ArrayList<String>? = soundSettings?.notificationSound?.list
    val notificationVibrationIndex: MutableLiveData<Int?> =
        MutableLiveData(soundSettings?.notificationVibration?.selectedIndex)
    val notificationVibrationList: ArrayList<String>? =
        soundSettings?.notificationVibration?.list
    /**
     * The seven system-sound toggles are each read by SystemSoundsType from one systemSounds
     * object. Each has its own SYSTEM_SOUNDS_* path in onChanged.
     */
    val touchSound: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.systemSounds?.getSound(SettingsConstant.SystemSoundsType.TOUCH_SOUND))
    val tickingSound: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.systemSounds?.getSound(SettingsConstant.SystemSoundsType.TICKING_SOUND))
    val hourlyChime: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.systemSounds?.getSound(SettingsConstant.SystemSoundsType.HOURLY_CHIME))
    val unlockSound: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.systemSounds?.getSound(SettingsConstant.SystemSoundsType.UNLOCK_SOUND))
    val chargingSound: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.systemSounds?.getSound(SettingsConstant.SystemSoundsType.CHARGING_SOUND))
    val dialingKeypadTone: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.systemSounds?.getSound(SettingsConstant.SystemSoundsType.DIALING_KEYPAD_TONE))
    val samsungKeyboardSound: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.systemSounds?.getSound(SettingsConstant.SystemSoundsType.SAMSUNG_KEYBOARD))
    /**
     * These vibration flags are top-level parcel fields, not part of systemSounds, and are matched
     * by SYSTEM_*_VIBRATION paths.
     */
    val systemVibration: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.systemVibration)
    val dialingKeypadVibration: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.dialingKeypadVibration)
    val samsungKeyboardVibration: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.samsungKeyboardVibration)
    val chargingVibration: MutableLiveData<Boolean?> =
        MutableLiveData(soundSettings?.chargingVibration)

    /**
     * Routes one changed setting to its LiveData by comparing the item's URI path with each known
     * uriPath. The raw value is converted with parseInt, parseBoolean, toString or a cast,
     * depending on the field's type.
     */
    override fun onChanged(dataItem: SettingsDataItem) {
        // Logs before dispatching, so items whose path matches no branch are logged too.
        CompanionServiceClient.sendSmLogging(TAG, dataItem.toString())
        val value = dataItem.value
        val path = dataItem.uri.path
        // A when without a subject runs only the first branch whose condition holds, and with no
        // else, unknown paths are silently ignored. postValue may be called from any thread;
        // LiveData delivers on the main thread later, and if two posts arrive before that, only
        // the last reaches observers.
        when {
            // The mode is kept as text: the value is turned into a string with toString instead of
            // being cast.
            path == SoundSettings.SOUND_MODE.uriPath -> soundMode.postValue(value.toString())
            path == SoundSettings.VIBRATION_WITH_SOUND.uriPath -> vibrationWithSound.postValue(
                parseBoolean(
                    value
                )
            )

            path == SoundSettings.VOLUME_RINGTONE.uriPath -> ringtoneVolume.postValue(parseInt(value))
            path == SoundSettings.ACCESSIBILITY_VOLUME.uriPath -> accessibilityVolume.postValue(
                parseInt(
                    value
                )
            )

            path == SoundSettings.MEDIA_VOLUME.uriPath -> mediaVolume.postValue(parseInt(value))
            path == SoundSettings.NOTIFICATIONS_VOLUME.uriPath -> notificationsVolume.postValue(parseInt(value))
            path == SoundSettings.SYSTEM_VOLUME.uriPath -> systemVolume.postValue(parseInt(value))
            path == SoundSettings.BIXBY_VOLUME.uriPath -> bixbyVolume.postValue(parseInt(value))
            path == SoundSettings.VIBRATION_TYPE.uriPath -> vibrationType.postValue(parseInt(value))
            path == SoundSettings.VIBRATION_INTENSITY.uriPath -> vibrationIntensity.postValue(parseInt(value))
            // An unchecked cast: anything that is not an ArrayList throws ClassCastException, and
            // the String element type is not checked at run time. The intensity list below behaves
            // the same way.
            path == SoundSettings.VIBRATION_TYPE_LIST.uriPath -> vibrationTypeList.postValue(
                value as ArrayList<String>
            )

            path == SoundSettings.VIBRATION_INTENSITY_LIST.uriPath -> vibrationIntensityList.postValue(
                value as ArrayList<String>
            )

            path == SoundSettings.LONG_VIBRATION.uriPath -> longVibration.postValue(parseBoolean(value))
            path == SoundSettings.SELECTED_RINGTONE_ITEM.uriPath -> ringtoneListIndex.postValue(parseInt(value))
            path == SoundSettings.RINGTONE_HIGHLIGHTS_ONLY.uriPath -> ringtoneHighLightsOnly.postValue(
                parseBoolean(
                    value
                )
            )

            // Re-wrapped with the WATCH tag, matching the initial value, so observers see a
            // consistent source for every update of this field.
            path == SoundSettings.RINGTONE_VIBRATION.uriPath -> ringtoneVibrationIndex.postValue(ValueFrom(
                parseInt(value), ValueFrom.From.WATCH)
            )
            path == SoundSettings.NOTIFICATION_SOUND.uriPath -> notificationSoundIndex.postValue(
                parseInt(
                    value
                )
            )

            path == SoundSettings.NOTIFICATION_VIBRATION.uriPath -> notificationVibrationIndex.postValue(
                parseInt(
                    value
                )
            )

            path == SoundSettings.SYSTEM_SOUNDS_TOUCH_SOUND.uriPath -> touchSound.postValue(parseBoolean(value))
            path == SoundSettings.SYSTEM_SOUNDS_TICKING_SOUND.uriPath -> tickingSound.postValue(
                parseBoolean(
                    value
                )
            )

            path == SoundSettings.SYSTEM_SOUNDS_HOURLY_CHIME.uriPath -> hourlyChime.postValue(
                parseBoolean(
                    value
                )
            )

            path == SoundSettings.SYSTEM_SOUNDS_UNLOCK_SOUND.uriPath -> unlockSound.postValue(
                parseBoolean(
                    value
                )
            )

            path == SoundSettings.SYSTEM_SOUNDS_CHARGING_SOUND.uriPath -> chargingSound.postValue(
                parseBoolean(
                    value
                )
            )

            path == SoundSettings.SYSTEM_SOUNDS_DIALING_KEYPAD_TONE.uriPath -> dialingKeypadTone.postValue(
                parseBoolean(
                    value
                )
            )

            path == SoundSettings.SYSTEM_SOUNDS_SAMSUNG_KEYBOARD.uriPath -> samsungKeyboardSound.postValue(
                parseBoolean(
                    value
                )
            )

            path == SoundSettings.SYSTEM_VIBRATION.uriPath -> systemVibration.postValue(parseBoolean(value))
            path == SoundSettings.SYSTEM_DIALING_KEYPAD_VIBRATION.uriPath -> dialingKeypadVibration.postValue(
                parseBoolean(value)
            )

            path == SoundSettings.SYSTEM_SAMSUNG_KEYBOARD_VIBRATION.uriPath -> samsungKeyboardVibration.postValue(
                parseBoolean(value)
            )

            path == SoundSettings.SYSTEM_CHARGING_VIBRATION.uriPath -> chargingVibration.postValue(
                parseBoolean(value)
            )

            // Accessibility and do-not-disturb paths come from other data-item groups but share
            // this one dispatch, so a path equal to a SoundSettings path would be caught by the
            // earlier branch.
            path == Accessibility.TALKBACK.uriPath -> talkBackOn.postValue(parseBoolean(value))
            path == Accessibility.MUTE_ALL_SOUND.uriPath -> isMuteSoundAll.postValue(
                parseBoolean(value)
            )
            path == SyncDoNotDisturbSettings.WATCH_DND_IS_CHECKED.uriPath -> watchDNDTurnOnNow.postValue(
                parseBoolean(value)
            )
            // Replaces the whole list through an unchecked cast to List<Ringtone>.
            // ringtoneListIndex is updated by its own path, so the list and the index can arrive
            // in either order.
            path == SoundSettings.RINGTONE_LIST.uriPath -> ringtoneList.postValue(value as List<Ringtone>)
        }
    }
}
