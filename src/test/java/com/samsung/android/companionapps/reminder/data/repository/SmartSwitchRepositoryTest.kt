package com.samsung.android.companionapps.reminder.data.repository

import com.samsung.android.companionapps.reminder.data.injection.Injection
import com.samsung.android.companionapps.reminder.data.model.Reminder
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The watch's reminders that the phone keeps for the watch's backup (phone migration), per watch. */
@RunWith(AppTestRunner::class)
class SmartSwitchRepositoryTest {

    @Test
    fun theWatchsRemindersAreKeptForItsBackupAndReadBack() {
        val store = Injection.provideSmartSwitchRepository(RuntimeEnvironment.getApplication())
        store.deleteRemindersByNodeId("watch-1")

        store.saveReminders("watch-1", listOf(Reminder(uuid = "a-1", spaceId = "LOCAL_SPACE"), Reminder(uuid = "b-2", spaceId = "LOCAL_SPACE")))

        val kept = store.getRemindersByNodeId("watch-1").sortedBy { it.uuid }
        assertEquals(listOf("a-1", "b-2"), kept.map { it.uuid })
        assertEquals(listOf("LOCAL_SPACE", "LOCAL_SPACE"), kept.map { it.spaceId })
        assertEquals(emptyList<Reminder>(), store.getRemindersByNodeId("watch-2"))
    }
}
