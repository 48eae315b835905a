/*
 * Adds a watch app model to a navigation intent, wrapped in a Bundle.
 */
package com.samsung.android.waterplugin.watchapps.quickoptionpopup;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel;
import com.samsung.android.waterplugin.activity.Navigator;

public final class QuickOptionModelIntentHandler implements Navigator.IntentHandler {
    public final WatchAppModel watchAppModel;

    public QuickOptionModelIntentHandler(WatchAppModel watchAppModel) {
        this.watchAppModel = watchAppModel;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        WatchAppModel watchAppModel = this.watchAppModel;
        Bundle bundle = new Bundle();
        bundle.putParcelable("apps_model_key", watchAppModel);
        // The bundle is built before the null check. The receiver must read "apps_bundle_key"
        // first and then "apps_model_key" inside that bundle.
        if (intent == null) {
            return;
        }
        intent.putExtra("apps_bundle_key", bundle);
    }
}
