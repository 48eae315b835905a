package com.samsung.android.companionservice.settings

import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.companionservice.settings.ssbnr.SettingsBackupItem
import com.samsung.android.companionservice.settings.ssbnr.SettingsRestoreDataValidator
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Whether a settings backup from Smart Switch is full enough to restore onto the watch. */
class SettingsRestoreDataValidatorTest {

    private fun json(vararg items: SettingsBackupItem) = Gson().toJson(items.toList())

    @Test
    fun restoresWhenAtLeastHalfOfTheListAndTextValuesAreFilled() {
        val filled = SettingsBackupItem(SoundSettings.RINGTONE_VIBRATION_LIST, "[\"a\"]")
        val empty = SettingsBackupItem(SoundSettings.NOTIFICATION_VIBRATION_LIST, "[]")
        val nullText = SettingsBackupItem(GeneralSettings.USE_LANGUAGES, "null")
        val flag = SettingsBackupItem(GeneralSettings.VIBRATION, "")

        assertTrue(SettingsRestoreDataValidator.check(json(filled, empty)))
        assertFalse(SettingsRestoreDataValidator.check(json(filled, empty, nullText)))
        // Boolean and Int items are not weighed; with nothing else the backup passes
        assertTrue(SettingsRestoreDataValidator.check(json(flag)))
        // text that is no backup list passes as well
        assertTrue(SettingsRestoreDataValidator.check("not json"))
    }
}
