/*
 * Navigation hook that writes a package name into the outgoing intent under the
 * apps_permission_package_name_key extra.
 */
package com.samsung.android.waterplugin.watchapps.fragment;

import android.content.Intent;

import com.samsung.android.waterplugin.activity.Navigator;

public final class PackageNameIntentHandler implements Navigator.IntentHandler {
    public final String packageName;

    public PackageNameIntentHandler(String str) {
        this.packageName = str;
    }

    @Override
    public void addDataToIntent(Intent intent) {
        // A null intent is skipped silently. A null package name is still written, as a null
        // String extra.
        if (intent != null) {
            intent.putExtra("apps_permission_package_name_key", this.packageName);
        }
    }
}
