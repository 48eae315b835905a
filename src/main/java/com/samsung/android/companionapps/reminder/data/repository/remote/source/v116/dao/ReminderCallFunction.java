/*
 * Binds a ContentResolver and one Reminder so that each element passed in is written for that
 * reminder through the matching DAO helper. Elements may be Text, CardData or AttachedFile. The
 * classId chosen at construction decides which helper runs, and the element's type must match that
 * choice.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao;

import android.content.ContentResolver;

import com.samsung.android.companionapps.reminder.data.model.AttachedFile;
import com.samsung.android.companionapps.reminder.data.model.CardData;
import com.samsung.android.companionapps.reminder.data.model.Reminder;
import com.samsung.android.companionapps.reminder.data.model.Text;

import kotlin.jvm.functions.Function1;

/**
 * Shared function object; classId selects which lambda body runs for the given reminder.
 */
public final class ReminderCallFunction implements Function1 {
    public final int classId;
    /**
     * The resolver and reminder are captured once and reused for every element this object is
     * invoked with.
     */
    public final ContentResolver contentResolver;
    public final Reminder reminder;

    public ReminderCallFunction(ContentResolver contentResolver, int classId, Reminder reminder) {
        this.classId = classId;
        this.contentResolver = contentResolver;
        this.reminder = reminder;
    }

    @Override
    public final Object invoke(Object o) {
        // Ids 0 and 1 insert or update a Text, and id 2 saves CardData. Any other id, including a
        // negative one, saves an AttachedFile.
        switch (classId) {
            case 0:
                return ContentsDao.insertText(contentResolver, reminder, (Text) o);
            case 1:
                return ContentsDao.updateText(contentResolver, reminder, (Text) o);
            case 2:
                return ReminderDao.saveCardData(contentResolver, reminder, (CardData) o);
            default:
                return ReminderDao.saveAttachedFile(contentResolver, reminder, (AttachedFile) o);
        }
    }
}
