/*
 * Navigation hook that hands a WatchAppModel to the next screen. The model goes into a Bundle
 * under apps_model_key, and that bundle is nested in the intent as apps_bundle_key.
 */
package com.samsung.android.waterplugin.watchapps.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel;
import com.samsung.android.waterplugin.activity.Navigator;

public final class WatchAppModelIntentHandler implements Navigator.IntentHandler {
    public final WatchAppModel model;

    public WatchAppModelIntentHandler(WatchAppModel watchAppModel) {
        this.model = watchAppModel;
    }

    @Override
    public void addDataToIntent(Intent intent) {
        // The bundle is built even when the intent is null. A receiver has to unwrap both keys to
        // reach the model.
        Bundle bundle = new Bundle();
        bundle.putParcelable("apps_model_key", this.model);
        if (intent != null) {
            intent.putExtra("apps_bundle_key", bundle);
        }
    }
}
