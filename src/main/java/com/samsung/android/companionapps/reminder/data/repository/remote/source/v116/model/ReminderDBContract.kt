package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model

/**
 * Column names of the reminder app's database that the v116 DAOs read and write.
 */
object ReminderDBContract {
    object Alarm {
        /** Older versions keep only this flag: 1 when the alert makes a sound, else 0. */
        const val SOUND_TYPE = "sound_type"
    }
}
