/*
 * Kotlin one-argument function that keeps a list, a flag, a timestamp and a Context. invoke casts
 * its argument to String and passes it with these four values to
 * HolidaySynchronizer.syncNodeWithTime, returning that result. A non-String argument throws
 * ClassCastException.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HolidaySyncFunction implements Function1 {
    public final List items;
    public final boolean flag;
    public final long timestamp;
    public final Context context;

    public HolidaySyncFunction(List items, boolean flag, long timestamp, Context context) {
        this.items = items;
        this.flag = flag;
        this.timestamp = timestamp;
        this.context = context;
    }

    @Override
    public final Object invoke(Object object) {
        String str = (String) object;
        return HolidaySynchronizer.syncNodeWithTime(this.items, this.flag, this.timestamp, this.context, str);
    }
}
