package com.samsung.android.companionapps.reminder.smartswitch.model

import com.samsung.android.companionapps.reminder.data.model.Reminder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import host.AppTestRunner
import java.io.File

/** The phone-migration backup of reminders is read back by its restore. */
@RunWith(AppTestRunner::class)
class ReminderBackupFileTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun remindersSavedByTheBackupAreReadByTheRestore() {
        val path = File(folder.root, "reminder.json").path
        val reminders = listOf(Reminder(uuid = "a-1", createdTime = 10L), Reminder(uuid = "b-2", createdTime = 20L))

        assertTrue(saveJsonFile(path, getReminderJson(reminders, null)))

        val restored = getReminderList(path)
        assertEquals(listOf("a-1", "b-2"), restored.map { it.uuid })
        assertEquals(listOf(10L, 20L), restored.map { it.createdTime })
        assertTrue(getSpaceCategoryList(path).isEmpty())
    }

    @Test
    fun aMissingOrBrokenFileRestoresNothing() {
        assertTrue(getReminderList(File(folder.root, "none.json").path).isEmpty())
        val broken = folder.newFile("broken.json").apply { writeText("{\"reminderList\": ") }
        assertTrue(getReminderList(broken.path).isEmpty())
    }
}
