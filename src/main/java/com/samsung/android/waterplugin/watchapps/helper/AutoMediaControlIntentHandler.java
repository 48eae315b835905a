/*
 * Navigation hook that adds three extras: the auto_media_control section to open, a highlight flag
 * set to true, and the resource id of the auto launch media control entry.
 */
package com.samsung.android.waterplugin.watchapps.helper;

import android.content.Intent;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.Navigator;

public final class AutoMediaControlIntentHandler implements Navigator.IntentHandler {
    @Override
    public void addDataToIntent(Intent intent) {
        // Each extra is guarded on its own, so a null intent receives none of them.
        if (intent != null) {
            intent.putExtra("open", "auto_media_control");
        }
        if (intent != null) {
            intent.putExtra("showHighlight", true);
        }
        if (intent != null) {
            intent.putExtra("resId", R.id.auto_launch_media_control);
        }
    }
}
