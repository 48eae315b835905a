/*
 * Keeps a fixed map from keys to string values and a currently selected key, and reports the old
 * and new values to registered listeners when the selection changes. A Builder gathers the
 * context, starting key and key/value pairs, and build hands it to the constructor, which takes
 * the builder's map object itself rather than a copy. Listeners are called synchronously, in the
 * order they were added, with this instance's id.
 */
package com.samsung.android.watchfaces.digitalfont;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.browser.trusted.c;

import java.util.ArrayList;
import java.util.HashMap;

public class DigitalFontNotification {

    private static final String TAG = "DigitalFontNotification";
    private static final String ID = "DigitalFontNotification";

    // Notification Builder.
    public static class Builder {

        private Context context;

        private HashMap<String, String> valueMap;

        private String defaultSeletedKey;

        public Builder(@NonNull Context context, @NonNull String defaultSeletedKey,
            @NonNull Pair<String, String>... keyValues) {
            this.valueMap = new HashMap<>();
            this.context = context;
            this.defaultSeletedKey = defaultSeletedKey;
            // A repeated key keeps the last pair's value, since HashMap.put replaces the earlier
            // entry.
            for (Pair pair : keyValues) {
                valueMap.put((String) pair.first, (String) pair.second);
            }
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getDefaultSelectedKey(Builder builder) {
            return builder.defaultSeletedKey;
        }

        public static HashMap getValueMap(Builder builder) {
            return builder.valueMap;
        }

        public DigitalFontNotification build() {
            return new DigitalFontNotification(this);
        }
    }

    /**
     * Shared by all instances and bumped once per construction; adding it to the timestamp keeps
     * ids apart for notifications built within the same millisecond.
     */
    private static int count = 0; // Count of Notification

    private ArrayList<ValueChangedListener> valueChangedListeners;

    private Context mContext = null;

    private String notiId;

    private String defaultSeletedKey;

    private HashMap<String, String> valueMap;

    public DigitalFontNotification(Builder builder) {
        this.valueChangedListeners = new ArrayList<>();
        this.mContext = Builder.getContext(builder);
        this.valueMap = Builder.getValueMap(builder);
        this.defaultSeletedKey = Builder.getDefaultSelectedKey(builder);
        // The second argument to c.f is the decimal text of millis plus count, e.g. millis 1000
        // with count 2 gives "1002".
        this.notiId = c.f("noti_", Long.valueOf(
            System.currentTimeMillis() + (long) DigitalFontNotification.count).toString());
        ++DigitalFontNotification.count;
    }

    private void notifyValueChanged(String newValue, String oldValue) {
        for (ValueChangedListener valueChangedListener : this.valueChangedListeners) {
            valueChangedListener.onValueChanged(this.notiId, newValue, oldValue);
        }
    }

    public void addValueChangedListener(ValueChangedListener valueChangedListener) {
        // Duplicates are skipped, so one listener gets each change at most once.
        if (!valueChangedListeners.contains(valueChangedListener)) {
            valueChangedListeners.add(valueChangedListener);
        }
    }

    public void delValueChangedListener(ValueChangedListener valueChangedListener) {
        if (valueChangedListeners.contains(valueChangedListener)) {
            valueChangedListeners.remove(valueChangedListener);
        }
    }

    /**
     * Returns null for a key that was never supplied.
     */
    public String getKeyValue(String key) {
        return valueMap.get(key);
    }

    public String getNotiId() {
        return notiId;
    }

    public String getSelectedKey() {
        return defaultSeletedKey;
    }

    /**
     * Returns a copy, so callers cannot alter the map this instance reads values from.
     */
    public HashMap<String, String> getValueMap() {
        return new HashMap(valueMap);
    }

    /**
     * Does nothing when key equals the current selection. An unknown key still becomes the
     * selection, with null as newValue. The selection is stored before listeners run, so
     * getSelectedKey inside a listener already returns the new key.
     */
    public void setKey(String key) {
        if (!defaultSeletedKey.equals(key)) {
            String oldValue = valueMap.get(defaultSeletedKey);
            String newValue = valueMap.get(key);
            defaultSeletedKey = key;
            notifyValueChanged(newValue, oldValue);
        }
    }

    public interface ValueChangedListener {

        void onValueChanged(String notiId, String newValue, String oldValue);
    }
}
