package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import host.AppTestRunner
import java.util.Calendar

/** A reminder's repeat settings go to an older watch as a recurrence rule and come back from one. */
@RunWith(AppTestRunner::class)
class AlarmTimeUtilsTest {
    private val mon = 0x100000
    private val wed = 0x1000
    private val fri = 0x10

    @Test
    fun weeklyRepeatOnChosenDaysRoundTrips() {
        val rule = AlarmTimeUtils.makeRRule(2, 0L, mon or wed)

        assertEquals("FREQ=WEEKLY;BYDAY=MO,WE", rule)
        val back = AlarmTimeUtils.makeLegacyRepeat(rule)!!
        assertEquals(2, back.first)
        assertEquals(mon or wed, back.second)
    }

    @Test
    fun oneTimeReminderOnSeveralDaysCountsOneOccurrencePerDay() {
        assertEquals("FREQ=WEEKLY;COUNT=2;BYDAY=MO,WE", AlarmTimeUtils.makeRRule(0, 0L, mon or wed))
        // A single day needs no rule.
        assertEquals("", AlarmTimeUtils.makeRRule(0, 0L, fri))
    }

    @Test
    fun weeklyRuleFiringOnceOnOneDayReadsBackAsOneTime() {
        val back = AlarmTimeUtils.makeLegacyRepeat("FREQ=WEEKLY;COUNT=1;BYDAY=FR")!!
        assertEquals(0, back.first)
        assertEquals(fri, back.second)
    }

    @Test
    fun monthlyRepeatTakesTheDayOfTheReminder() {
        val calendar = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 17, 9, 0) }

        val rule = AlarmTimeUtils.makeRRule(3, calendar.timeInMillis, 0)

        assertEquals("FREQ=MONTHLY;BYMONTHDAY=17", rule)
        assertEquals(3, AlarmTimeUtils.makeLegacyRepeat(rule)!!.first)
    }

    @Test
    fun rulesTheOlderWatchCannotShowAreDropped() {
        assertNull(AlarmTimeUtils.makeLegacyRepeat("FREQ=DAILY;INTERVAL=2"))
        assertNull(AlarmTimeUtils.makeLegacyRepeat("FREQ=HOURLY"))
        assertNull(AlarmTimeUtils.makeLegacyRepeat("FREQ=DAILY;UNTIL=20260101T000000Z"))
        assertNull(AlarmTimeUtils.makeLegacyRepeat("not a rule"))
        assertNull(AlarmTimeUtils.makeLegacyRepeat(""))
    }
}
