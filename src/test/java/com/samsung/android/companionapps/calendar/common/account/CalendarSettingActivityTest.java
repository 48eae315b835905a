/*
 * Opens the real CalendarSettingActivity under Robolectric after seeding the calendar cache in
 * SQLiteManager. The tests then read the RecyclerView rows through their title, checkbox and
 * account sub-title views. The list fills in the background, so openList keeps laying out,
 * sleeping and idling until enough rows show. The checkbox test also reads the cache and the
 * custom preference back to see what the sync is left with.
 */
package com.samsung.android.companionapps.calendar.common.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.calendar.common.database.SQLiteManager;
import com.samsung.android.companionapps.calendar.common.model.Calendars;
import com.samsung.android.companionapps.calendar.common.utils.CalendarPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.AppTestRunner;
import host.Taps;

/** The calendar settings screen, which the host opens, shows the calendars to sync under its own title. */
@RunWith(AppTestRunner.class)
public class CalendarSettingActivityTest {

    /** The calendar sync's cache lives in a database the process keeps open: each test sets it. */
    @Before
    public void setUp() {
        // Replacing the cache with an empty list keeps one test's calendars out of the next.
        SQLiteManager.Companion.getInstance(RuntimeEnvironment.getApplication()).updateCalendars(Collections.emptyList());
    }

    @Test
    public void opensWithTheCalendarListUnderTheCalendarTitle() {
        CalendarSettingActivity activity = Robolectric.buildActivity(CalendarSettingActivity.class).setup().get();

        CollapsingToolbarLayout header = activity.findViewById(R.id.collapsing_app_bar);
        // The collapsing header and the action bar both carry the app_name_calendar string.
        assertEquals(activity.getString(R.string.app_name_calendar), header.getTitle().toString());
        assertEquals(activity.getString(R.string.app_name_calendar), activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.setting_view_fragment)
                instanceof CalendarSettingFragment);
    }

    private static Calendars calendar(long id, String name, String accountType, String account) {
        // Only the id, name, account type and account vary. The account fills two arguments, and
        // every other argument is fixed.
        return new Calendars(id, 1, name, 0xFF3366CC, accountType, account, account, 700, "", "", "", 5);
    }

    /** The calendar rows the list lays out on a phone's screen, by title. */
    private static List<String> listedCalendars(RecyclerView list) {
        // A RecyclerView creates child views only when it is laid out, so layout comes before
        // counting children.
        Taps.layOut(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.account_title);
            // Children without an account_title view are skipped, so only calendar rows are
            // counted.
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        // Sorting keeps the check free of display order, e.g. Work, Family, Trips becomes Family,
        // Trips, Work.
        Collections.sort(titles);
        return titles;
    }

    @Test
    public void theSyncedCalendarsAreListedOneRowEach() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // the calendar sync's cache of the phone's calendar provider: 3 calendars in 2 accounts
        SQLiteManager.Companion.getInstance(app).updateCalendars(Arrays.asList(
                calendar(1, "Work", "com.google", "me@example.com"),
                calendar(2, "Family", "com.google", "me@example.com"),
                calendar(3, "Trips", "com.example.caldav", "me@example.org")));

        // Three calendars in two accounts give exactly three calendar rows.
        assertEquals(Arrays.asList("Family", "Trips", "Work"), listedCalendars(openList(3)));
    }

    /** The screen opened, once its list shows this many calendars (read in the background). */
    private static RecyclerView openList(int calendars) throws InterruptedException {
        CalendarSettingActivity activity = Robolectric.buildActivity(CalendarSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.expandable_listView);
        // Stops early once the count is reached. After 50 rounds of 100 ms it returns the list
        // anyway, so the caller's assertion reports the shortfall.
        for (int i = 0; i < 50 && listedCalendars(list).size() < calendars; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static CheckBox box(RecyclerView list, String calendar) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.account_title);
            if (title != null && title.getText().toString().equals(calendar)) {
                return list.getChildAt(i).findViewById(R.id.account_checkbox);
            }
        }
        // Fails with the missing calendar's name instead of returning null.
        throw new AssertionError(calendar + " not listed");
    }

    @Test
    public void aTappedCalendarIsChosenKeptForTheSyncAndShownOnReopening() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteManager cache = SQLiteManager.Companion.getInstance(app);
        cache.updateCalendars(Arrays.asList(
                calendar(1, "Work", "com.google", "me@example.com"),
                calendar(2, "Family", "com.google", "me@example.com")));

        box(openList(2), "Work").performClick();
        // Idling the looper runs the work the click posted before the cache is read.
        shadowOf(Looper.getMainLooper()).idle();

        Map<Long, Integer> kept = new HashMap<>();
        // Maps each cached calendar's id to its custom visibility; Work and Family here give 1→1
        // and 2→0.
        for (Calendars calendar : cache.queryCalendarList(0L)) {
            kept.put(calendar.getId(), calendar.getCustomVisibility());
        }
        // Work chosen, Family not; the sync now sends the chosen ones
        assertEquals(Map.of(1L, 1, 2L, 0), kept);
        // The custom preference is on once a calendar has been chosen.
        assertTrue(CalendarPreferenceUtils.INSTANCE.getCustomPreference(app));
        // A fresh activity is built, so its checked boxes come from the stored choice, not from
        // the first screen's views.
        RecyclerView reopened = openList(2);
        assertTrue(box(reopened, "Work").isChecked());
        assertFalse(box(reopened, "Family").isChecked());
    }

    @Test
    public void twoAccountsOfOneKindAreListedInTheirOrder() throws InterruptedException {
        SQLiteManager.Companion.getInstance(RuntimeEnvironment.getApplication()).updateCalendars(Arrays.asList(
                calendar(1, "Work", "com.google", "a@example.com"),
                calendar(2, "Family", "com.google", "b@example.com")));

        RecyclerView list = openList(2);
        List<String> accounts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView account = list.getChildAt(i).findViewById(R.id.calendar_account_title_sub);
            // Only visible account sub-titles are collected. Unlike listedCalendars, this list is
            // not sorted, so the expected a-then-b order is the screen's own order.
            if (account != null && account.getVisibility() == View.VISIBLE) {
                accounts.add(account.getText().toString());
            }
        }
        assertEquals(Arrays.asList("a@example.com", "b@example.com"), accounts);
    }
}
