/*
 * Contract for a watch command: runCommand acts on the received DataMap payload.
 */
package com.samsung.android.companionapps.callservice.command;

import android.content.Context;

import com.google.android.gms.wearable.DataMap;

public interface CallServiceCommand {
    void runCommand(Context context, DataMap dataMap);
}
