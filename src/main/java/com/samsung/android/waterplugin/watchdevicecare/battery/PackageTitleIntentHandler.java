/*
 * Adds an app's package name and title to a navigation intent.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery;

import android.content.Intent;

import com.samsung.android.waterplugin.activity.Navigator;

public final class PackageTitleIntentHandler implements Navigator.IntentHandler {
    public final String packageName;
    public final String titleName;

    public PackageTitleIntentHandler(String packageName, String titleName) {
        this.packageName = packageName;
        this.titleName = titleName;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        // Null strings are still written as extras, so the receiver gets null for either key.
        if (intent != null) {
            intent.putExtra("apps_package_name_key", this.packageName);
        }
        if (intent == null) {
            return;
        }
        intent.putExtra("apps_title_name_key", this.titleName);
    }
}
