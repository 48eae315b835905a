/*
 * Starts the given intent as an activity from the given context.
 */
package com.samsung.android.bixby.agent.authentication.di;

import android.content.Context;
import android.content.Intent;

public interface ActivityLauncher2 {
    void startActivitySafe(Context context, Intent intent);
}
