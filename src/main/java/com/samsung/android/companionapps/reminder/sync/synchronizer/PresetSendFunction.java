/*
 * Kotlin one-argument function: invoke casts its argument to String and forwards it, with the
 * preset list and Context captured at construction, to the WatchSynchronizer singleton's
 * sendConditionPresets, returning that result.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PresetSendFunction implements Function1 {

    public final List presetNames;
    public final Context context;

    public PresetSendFunction(List presetNames, Context context) {
        this.presetNames = presetNames;
        this.context = context;
    }

    @Override
    public final Object invoke(Object arg1) {
        String it = (String) arg1;
        return WatchSynchronizer.Companion.getInstance().sendConditionPresets(presetNames, context, it);
    }
}
