/*
 * Adds the battery-issue app list to a navigation intent and sets the intent to clear the
 * activities above its target.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery;

import android.content.Intent;

import com.samsung.android.waterplugin.activity.Navigator;

import java.util.ArrayList;

public final class BatteryIssueAppsIntentHandler implements Navigator.IntentHandler {
    public final ArrayList issueAppList;

    public BatteryIssueAppsIntentHandler(ArrayList arrayList) {
        this.issueAppList = arrayList;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        if (intent != null) {
            // setFlags replaces any flags already on
            // the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (intent == null) {
            return;
        }
        // Same key as BatteryAppListIntentHandler, so one receiver can read either one.
        intent.putExtra("extra_battery_issue_app_list", this.issueAppList);
    }
}
