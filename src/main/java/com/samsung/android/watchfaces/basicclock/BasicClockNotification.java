/*
 * Holds a fixed map from keys to string values together with a currently selected key. When setKey
 * switches to another known key, every registered ValueChangedListener gets the new and old value.
 * Each instance carries a notiId, so a listener can tell which notification changed; in this
 * package the values are parsed as hex colours.
 */
package com.samsung.android.watchfaces.basicclock;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;
import java.util.HashMap;

public class BasicClockNotification {

    private static final String TAG = "BasicClockNotification";
    private static final String ID = "BasicClockNotification";
    private Context mContext = null;
    /**
     * Despite the name, this holds the current selection, which setKey overwrites.
     */
    private String defaultSeletedKey;
    private HashMap<String, String> valueMap;
    private String notiId;
    /**
     * Shared by all instances and incremented per construction, so two notifications built in the
     * same millisecond t get ids from t and t+1.
     */
    private static int count = 0;
    private ArrayList<ValueChangedListener> valueChangedListeners = new ArrayList<>();

    public BasicClockNotification(Builder builder) {
        this.mContext = builder.context;
        this.valueMap = builder.valueMap;
        this.defaultSeletedKey = builder.defaultSeletedKey;
        this.notiId = "noti_" + Long.valueOf(System.currentTimeMillis() + count).toString();
        count++;
    }

    private void notifyValueChanged(String value, String oldValue) {
        for (ValueChangedListener listener : valueChangedListeners) {
            listener.onValueChanged(notiId, value, oldValue);
        }
    }

    public void addValueChangedListener(ValueChangedListener listener) {
        // Duplicates are ignored, so a listener is called once per change however often it
        // registers.
        if (!valueChangedListeners.contains(listener)) {
            valueChangedListeners.add(listener);
        }
    }

    public void delValueChangedListener(ValueChangedListener listener) {
        if (valueChangedListeners.contains(listener)) {
            valueChangedListeners.remove(listener);
        }
    }

    public String getKeyValue(String key) {
        // An unknown key is logged and answered with the selected key's value, which is null if
        // that key is absent from the map.
        if (valueMap.containsKey(key)) {
            return valueMap.get(key);
        } else {
            WFLog.e(TAG, new StringBuilder().append("key[").append(key).append("] not found!! use default key[").append(defaultSeletedKey).append("]!!").toString());
            return valueMap.get(defaultSeletedKey);
        }
    }

    public String getNotiId() {
        return notiId;
    }

    public String getSelectedKey() {
        return defaultSeletedKey;
    }

    public HashMap<String, String> getValueMap() {
        return valueMap;
    }

    public void setKey(String selected) {
        // Reselecting the current key notifies nobody, and an unknown key is logged and leaves the
        // selection unchanged. With a mapped to x, b mapped to y and a selected, setKey(b) stores
        // b and sends y with old value x.
        if (!defaultSeletedKey.equals(selected)) {
            String oldValue = valueMap.get(defaultSeletedKey);
            if (valueMap.containsKey(selected)) {
                String newValue = valueMap.get(selected);
                defaultSeletedKey = selected;
                notifyValueChanged(newValue, oldValue);
            } else {
                WFLog.e(TAG, "selected[" + selected + "] not found!! ignored!!");
            }
        }
    }

    public interface ValueChangedListener {
        void onValueChanged(String notiId, String value, String oldValue);
    }

    public static class Builder {
        private Context context;
        private String defaultSeletedKey;
        private HashMap<String, String> valueMap = new HashMap<>();

        public Builder(@NonNull Context context, @NonNull String defaultSeletedKey, @NonNull Pair<String, String>... mapArray) {
            this.context = context;
            this.defaultSeletedKey = defaultSeletedKey;
            for (Pair<String, String> pair : mapArray) {
                // Pairs are stored in order, so a repeated key keeps the value of its last pair.
                this.valueMap.put(pair.first, pair.second);
            }
        }

        public BasicClockNotification build() {
            return new BasicClockNotification(this);
        }
    }
}
