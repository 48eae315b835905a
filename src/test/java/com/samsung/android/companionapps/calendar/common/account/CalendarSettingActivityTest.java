package com.samsung.android.companionapps.calendar.common.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import host.AppTestRunner;

/** The calendar settings screen, which the host opens, shows the calendars to sync under its own title. */
@RunWith(AppTestRunner.class)
public class CalendarSettingActivityTest {

    @Test
    public void opensWithTheCalendarListUnderTheCalendarTitle() {
        CalendarSettingActivity activity = Robolectric.buildActivity(CalendarSettingActivity.class).setup().get();

        CollapsingToolbarLayout header = activity.findViewById(R.id.collapsing_app_bar);
        assertEquals(activity.getString(R.string.app_name_calendar), header.getTitle().toString());
        assertEquals(activity.getString(R.string.app_name_calendar), activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.setting_view_fragment)
                instanceof CalendarSettingFragment);
    }
}
