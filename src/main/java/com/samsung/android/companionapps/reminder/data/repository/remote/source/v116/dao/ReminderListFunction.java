/*
 * Captures an output list, a Reminder and a ContentResolver, and passes each Text or CardData
 * element it receives to ReminderDao together with all three. Because the list reference belongs
 * to the caller, every invocation works on that same list. This lets a single instance gather
 * results from a whole collection of elements.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao;

import android.content.ContentResolver;

import com.samsung.android.companionapps.reminder.data.model.CardData;
import com.samsung.android.companionapps.reminder.data.model.Reminder;
import com.samsung.android.companionapps.reminder.data.model.Text;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Shared function object; classId selects which lambda body collects into the list.
 */
public final class ReminderListFunction implements Function1 {
    public final int classId;
    /**
     * This is a raw ArrayList supplied by the caller, and every call passes this same instance to
     * ReminderDao.
     */
    public final ArrayList list;
    public final Reminder reminder;
    public final ContentResolver contentResolver;

    public ReminderListFunction(ArrayList list, Reminder reminder, ContentResolver contentResolver, int classId) {
        this.classId = classId;
        this.list = list;
        this.reminder = reminder;
        this.contentResolver = contentResolver;
    }

    @Override
    public final Object invoke(Object o) {
        switch (classId) {
            case 0:
                return ReminderDao.collectText(list, reminder, contentResolver, (Text) o);
            // Any classId other than 0, including a negative one, treats the argument as CardData.
            default:
                return ReminderDao.collectCardData(list, reminder, contentResolver, (CardData) o);
        }
    }
}
