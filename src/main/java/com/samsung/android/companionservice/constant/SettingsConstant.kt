package com.samsung.android.companionservice.constant

/**
 * Names the watch settings screens and parcels share: the sound modes the watch reports, its
 * volume streams and system sounds, and the menus that show a pick list.
 */
object SettingsConstant {
    /** The watch's sound mode values, in the order sound, vibrate, mute. */
    @JvmField
    val SOUNDMODE = arrayOf("sound", "vibrate", "mute")

    enum class VolumeType {
        RINGTONE, MEDIA, NOTIFICATIONS, SYSTEM, ACCESSIBILITY, BIXBY
    }

    enum class SystemSoundsType {
        TOUCH_SOUND, TICKING_SOUND, HOURLY_CHIME, UNLOCK_SOUND, CHARGING_SOUND, DIALING_KEYPAD_TONE,
        SAMSUNG_KEYBOARD
    }

    /** Menus whose values are chosen from a list. */
    enum class ListTypeMenu {
        RINGTONE, NOTIFICATION_SOUND, RINGTONE_VIBRATION, NOTIFICATION_VIBRATION, SCREEN_TIMEOUT,
        SHOW_LAST_APP, STATUS_INDICATOR
    }

    /** The general settings menus that show a list. */
    enum class GeneralMenuType {
        INPUT_LANGUAGE_AFTER_REOREDER, MANAGE_LANGUAGE_AVAILABLE, MANAGE_LANGUAGE_DOWNLOADED,
        ORIENTATION_SIDE, PREFERRED_ENGINE, TTS_AVAILABLE_LANGUAGE_LIST, TTS_DOWNLOADABLE_LANGUAGE_LIST,
        TTS_INSTALLED_LANGUAGE_LIST
    }
}
