/*
 * Reads the "slot_id_" entries of a private preferences file into a cache that maps each key to a
 * ComponentName. Each ComponentName is parsed from the entry's stored string. Whenever any
 * preference changes, every cached value is cleared and the slots are read again, and only after
 * that is the registered UnlockCallback told through onDataChanged. The class registers for
 * preference changes only while it has a listener.
 */
package com.samsung.android.watch.watchface.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

import java.util.HashMap;
import java.util.Map;

public final class PublicComplicationStorage implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String NAME = "PublicComplicationStorage";
    public final HashMap<String, ComponentName> complicationCache;
    public UnlockCallback listener;
    public final SharedPreferences prefs;

    public PublicComplicationStorage(Context context, UnlockCallback listener) {
        // Starts at null so that the setListener call below sees a change from no listener to a
        // listener and registers for changes.
        this.listener = null;
        this.complicationCache = new HashMap<>();
        this.prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        setListener(listener);
        loadSlots();
    }

    public final void loadSlots() {
        Map<String, ?> all = this.prefs.getAll();
        if (all != null) {
            for (Map.Entry<String, ?> next : all.entrySet()) {
                String key = next.getKey();
                if (key.startsWith("slot_id_")) {
                    // unflattenFromString gives null for a malformed string, and that null is
                    // cached as it is.
                    this.complicationCache.put(key, ComponentName.unflattenFromString(next.getValue().toString()));
                }
            }
        }
    }

    public final void setListener(UnlockCallback listener2) {
        UnlockCallback listener3 = this.listener;
        SharedPreferences sharedPreferences = this.prefs;
        // Registration changes only when the listener goes from null to non-null or back.
        // Replacing one listener with another keeps the single existing registration.
        if (listener3 != null && listener2 == null) {
            AppLog.debug("PublicComplicationStorage", "unregisterOnSharedPreferenceChangeListener");
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        } else if (listener3 == null && listener2 != null) {
            AppLog.debug("PublicComplicationStorage", "registerOnSharedPreferenceChangeListener");
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
        this.listener = listener2;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Values are set to null instead of being removed. A slot key deleted from the preferences
        // therefore stays in the cache as null, while keys still present are overwritten by
        // loadSlots.
        for (Map.Entry<String, ComponentName> next : this.complicationCache.entrySet()) {
            AppLog.debug("PublicComplicationStorage", "set key:" + next.getKey() + " to null!!");
            next.setValue(null);
        }
        loadSlots();
        UnlockCallback unlockCallback = this.listener;
        if (unlockCallback != null) {
            unlockCallback.onDataChanged();
        }
    }
}
