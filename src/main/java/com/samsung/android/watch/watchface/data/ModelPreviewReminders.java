package com.samsung.android.watch.watchface.data;

import android.content.Context;

import com.samsung.android.heartplugin.R;

import java.util.ArrayList;

/**
 * Preview reminders: the editor's preview shows two reminders, the first due in an hour and the
 * second tomorrow at the same time.
 */
public final class ModelPreviewReminders extends ModelPreviewBase {
    private static final long HOUR_MILLIS = 60L * 60L * 1000L;

    public final ArrayList<ReminderItem> reminders = new ArrayList<>();

    public ModelPreviewReminders(Context context, String name) {
        super(context, name);
        long now = System.currentTimeMillis();
        String title = context.getString(R.string.compl_name_reminder);
        reminders.add(item(title, now + HOUR_MILLIS));
        reminders.add(item(title, now + 25L * HOUR_MILLIS));
    }

    private static ReminderItem item(String text, long time) {
        ReminderItem item = new ReminderItem();
        item.text = text;
        item.startTime = time;
        return item;
    }
}
