/*
 * Builds CalendarChild lists from two sources: calendar rows read through SQLiteManager, and
 * reminder categories read from a content provider. Each public method finishes its query at call
 * time and wraps the finished list in Observable.just, so the caller's thread does the database or
 * provider work, not the subscriber's. Calendar rows go through mapCalendars and then a filter
 * that drops open-calendar accounts. Reminder rows are turned into children by
 * buildReminderAppFromCursor, and a failure partway through is logged rather than thrown.
 */
package com.samsung.android.companionapps.calendar.common.account.helper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.calendar.common.CLogger;
import com.samsung.android.companionapps.calendar.common.DeviceFeature;
import com.samsung.android.companionapps.calendar.common.ReminderAppContract;
import com.samsung.android.companionapps.calendar.common.account.CalendarChild;
import com.samsung.android.companionapps.calendar.common.account.CalendarColorTable;
import com.samsung.android.companionapps.calendar.common.database.SQLiteManager;
import com.samsung.android.companionapps.calendar.common.model.Calendars;
import com.samsung.android.companionapps.calendar.common.utils.ImageUtils;
import com.samsung.android.companionapps.calendar.common.utils.ManageCalendarUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CalendarsHelperImpl implements CalendarsHelper {
    private static final String TAG = "CalendarsHelperImpl";
    private final Context mContext;
    /**
     * The queried columns must include every column that buildReminderAppFromCursor looks up,
     * because getColumnIndexOrThrow throws for a missing one. is_deleted is used only in the
     * selection, so it need not appear here.
     */
    private static final String[] REMINDER_PROJECTION = {"name", "visible", "order_index", "category_color", "icon_index", "pin", "space_id", "type", "is_owned_by_me"};

    public CalendarsHelperImpl(Context context) {
        this.mContext = context;
    }

    @Override
    @NonNull
    public Observable<List<CalendarChild>> queryCalendarList() {
        ArrayList<CalendarChild> calendarList = new ArrayList<>();
        // Each row is mapped and filtered through addNonOpenCalendar into calendarList before the
        // list is emitted.
        SQLiteManager.Companion.getInstance(this.mContext).queryCalendarList(0L).forEach(calendars -> addNonOpenCalendar(calendarList, calendars));
        CLogger.i(TAG, "queryCalendarList() is completed " + calendarList.size());
        return Observable.just(calendarList);
    }

    @Override
    @NonNull
    public Observable<List<CalendarChild>> queryCrossProfileCalendar() {
        // Always emits one empty list.
        return Observable.just(new ArrayList());
    }

    @Override
    @NonNull
    public Observable<List<CalendarChild>> queryReminderCategoryList() {
        // When the device feature is off, returns an empty list without touching the provider.
        if (!DeviceFeature.INSTANCE.isSamsungFeatureSupported()) {
            return Observable.just(new ArrayList());
        }
        Uri spaceReminder = ReminderAppContract.SpaceCategory.URI_OPEN_SPACE_CATEGORY_FOR_WEARABLE;
        ArrayList<CalendarChild> calendarList = new ArrayList<>();
        try {
            // The selection with argument "0" keeps only rows whose is_deleted is 0, sorted by
            // order_index.
            Cursor cursor = this.mContext.getContentResolver().query(spaceReminder, REMINDER_PROJECTION, "is_deleted=?", new String[]{"0"}, "order_index");
            try {
                // A null cursor and an empty cursor each give an empty list and close the cursor
                // before returning.
                if (cursor == null) {
                    CLogger.i(TAG, "Cursor from Reminder provider is null.");
                    Observable<List<CalendarChild>> just = Observable.just(new ArrayList());
                    if (cursor != null) {
                        cursor.close();
                    }
                    return just;
                } else if (cursor.getCount() == 0) {
                    CLogger.i(TAG, "Cursor from Reminder provider is empty.");
                    Observable<List<CalendarChild>> just2 = Observable.just(new ArrayList());
                    if (cursor != null) {
                        cursor.close();
                    }
                    return just2;
                } else {
                    while (cursor.moveToNext()) {
                        calendarList.add(buildReminderAppFromCursor(cursor));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } catch (Exception e) {
            CLogger.e(TAG, "Exception on queryAppList : " + e.getMessage());
        }
        CLogger.i(TAG, "queryReminderCategoryList() is completed " + calendarList.size());
        return Observable.just(calendarList);
    }

    @NonNull
    private CalendarChild buildReminderAppFromCursor(Cursor cursor) {
        CalendarChild child = new CalendarChild();
        // id holds the row's order_index value.
        child.id = cursor.getInt(cursor.getColumnIndexOrThrow("order_index"));
        child.displayName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        // The stored name "LOCAL_SPACE" is replaced by the localized my_reminder string.
        if (TextUtils.equals(child.displayName, "LOCAL_SPACE")) {
            child.displayName = this.mContext.getString(R.string.my_reminder);
        }
        // category_color is an index into REMINDER_APP_EVENT_COLORS; a value out of range throws
        // ArrayIndexOutOfBoundsException, which the caller's catch logs.
        child.color = ReminderAppContract.REMINDER_APP_EVENT_COLORS[cursor.getInt(cursor.getColumnIndexOrThrow("category_color"))];
        boolean ownedByMe = true;
        child.selected = cursor.getInt(cursor.getColumnIndexOrThrow("visible")) == 1;
        child.enabled = true;
        child.isAppEvent = true;
        child.accountName = "Reminder";
        child.accountType = "Reminder";
        child.groupSpaceId = cursor.getString(cursor.getColumnIndexOrThrow("space_id"));
        // reminderSharedType stays 0 unless type is 1. Then it is 2 when is_owned_by_me is 1 and 1
        // otherwise: type 1 with owner flag 0 gives 1, and type 1 with owner flag 1 gives 2.
        int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        int isOwnedByMe = cursor.getInt(cursor.getColumnIndexOrThrow("is_owned_by_me"));
        if (type == 1) {
            child.reminderSharedType = 1;
            if (isOwnedByMe != 1) {
                ownedByMe = false;
            }
            if (ownedByMe) {
                child.reminderSharedType = 2;
            }
        }
        return child;
    }

    /**
     * Mapping must come first, because the open-account filter reads the accountType that
     * mapCalendars sets.
     */
    private void addNonOpenCalendar(@NonNull List<CalendarChild> calendarList, Calendars calendars) {
        CalendarChild calendarChild = new CalendarChild();
        mapCalendars(calendars, calendarChild, this.mContext);
        if (ManageCalendarUtils.isOpenCalendarAccount(calendarChild.accountType)) {
            return;
        }
        calendarList.add(calendarChild);
    }

    private static void mapCalendars(Calendars calendars, CalendarChild calendarChild, Context context) {
        int calendarColor = calendars.getCalendarColor();
        // A stored color of 0 is replaced by the default account color resource before tuning.
        if (calendarColor == 0) {
            calendarColor = ContextCompat.getColor(context, R.color.default_calendar_account_color);
        }
        calendarChild.id = calendars.getId();
        calendarChild.displayName = calendars.getDisplayName();
        calendarChild.color = CalendarColorTable.getInstance().getTunedColor(calendarColor);
        // Color.alpha reads the top 8 bits; a tuned color with alpha 0 is passed to
        // getColorByAlphaBlending with 1.0.
        if (Color.alpha(calendarChild.color) == 0) {
            calendarChild.color = ImageUtils.getColorByAlphaBlending(calendarChild.color, 1.0);
        }
        calendarChild.accountName = calendars.getAccountName();
        calendarChild.ownerAccount = calendars.getOwnerAccount();
        calendarChild.selected = calendars.getCustomVisibility() != 0;
        calendarChild.accountType = calendars.getAccountType();
        calendarChild.isTask = false;
        calendarChild.enabled = true;
        calendarChild.accessLevel = calendars.getAccessLevel();
        calendarChild.groupId = calendars.getGroupShareId();
        calendarChild.groupSpaceId = calendars.getGroupSpaceId();
        try {
            // An empty string gives 0, and "5" gives 5. A non-numeric value such as "abc" throws
            // NumberFormatException, which is logged and leaves calSync9 at 0, the default of the
            // new child passed in.
            calendarChild.calSync9 = calendars.getCalSync9().isEmpty() ? 0 : Integer.parseInt(calendars.getCalSync9());
        } catch (Exception e) {
            CLogger.i(TAG, e.getMessage() + ", calSync9: " + calendars.getCalSync9());
        }
    }
}
