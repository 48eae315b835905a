/*
 * Adds a list of battery apps to a navigation intent.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery;

import android.content.Intent;

import com.samsung.android.waterplugin.activity.Navigator;

import java.util.ArrayList;

public final class BatteryAppListIntentHandler implements Navigator.IntentHandler {
    public final ArrayList appList;

    public BatteryAppListIntentHandler(ArrayList arrayList) {
        this.appList = arrayList;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A raw ArrayList resolves to the Serializable overload of putExtra, so its elements must
        // be serializable. BatteryIssueAppsIntentHandler uses the same key.
        intent.putExtra("extra_battery_issue_app_list", this.appList);
    }
}
