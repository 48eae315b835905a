/*
 * Routes a String uuid or an Integer id, together with a shared StringBuilder, to helpers in
 * AlarmDao, ContentsDao or ReminderDao. Repeated invocations over a collection therefore all work
 * on the one builder the caller holds. The classId picks the helper and fixes the argument type.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao;

import kotlin.jvm.functions.Function1;

/**
 * Shared function object; classId selects which lambda body appends to the builder.
 */
public final class StringBuilderFunction implements Function1 {
    public final int classId;
    /**
     * This is the builder the caller passed in, shared by reference across all invocations.
     */
    public final StringBuilder builder;

    public StringBuilderFunction(int classId, StringBuilder builder) {
        this.classId = classId;
        this.builder = builder;
    }

    @Override
    public final Object invoke(Object o) {
        // Ids 3 and 9 take an Integer and pass the builder first; every other id takes a String
        // uuid. Ids 0 to 2 go to AlarmDao, ids 4 to 10 go to ContentsDao, and id 11 goes to
        // ReminderDao.
        switch (classId) {
            case 0:
                return AlarmDao.appendUuid((String) o, builder);
            case 1:
                return AlarmDao.appendUuidToSelection((String) o, builder);
            case 2:
                return AlarmDao.appendUuidToWhere((String) o, builder);
            case 3:
                return ContentsDao.appendContentsId(builder, (Integer) o);
            case 4:
                return ContentsDao.appendUuid((String) o, builder);
            case 5:
                return ContentsDao.appendUuidToSelection((String) o, builder);
            case 6:
                return ContentsDao.appendUuidToWhere((String) o, builder);
            case 7:
                return ContentsDao.appendUuidToQuery((String) o, builder);
            case 8:
                return ContentsDao.appendUuidToArgs((String) o, builder);
            case 9:
                return ContentsDao.appendId(builder, (Integer) o);
            case 10:
                return ContentsDao.appendUuidToFilter((String) o, builder);
            case 11:
                return ReminderDao.appendUuid((String) o, builder);
            // The default catches any id other than 0 to 11, so an unexpected id still runs
            // ReminderDao.appendUuidToSelection.
            default:
                return ReminderDao.appendUuidToSelection((String) o, builder);
        }
    }
}
