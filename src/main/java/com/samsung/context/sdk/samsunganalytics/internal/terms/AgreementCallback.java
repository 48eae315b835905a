package com.samsung.context.sdk.samsunganalytics.internal.terms;

import android.content.Context;

import com.google.firebase.messaging.l_2;
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;

/**
 * Told how sending one agreement (its key and time) went: a delivered agreement leaves the
 * "SATerms" store, one that was not is kept there to be sent again with the next registration.
 */
public final class AgreementCallback {
    private final l_2 sender;
    private final String key;
    private final long timestamp;

    public AgreementCallback(l_2 sender, String key, long timestamp) {
        this.sender = sender;
        this.key = key;
        this.timestamp = timestamp;
    }

    public void onResult(int result) {
        Context context = (Context) sender.a_3;
        android.content.SharedPreferences prefs =
                context.getSharedPreferences(AppResourcesHolder.preferenceName("SATerms"), Context.MODE_PRIVATE);
        if (result == 0) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putLong(key, timestamp).apply();
        }
    }
}
