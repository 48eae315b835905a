/*
 * Keeps a map of string keys to string values plus one selected key, and tells registered
 * listeners when the selection moves to a different key. The Builder collects a Context, the
 * starting key and the key/value pairs into a HashMap, and build() hands them to the constructor.
 * Each instance gets an id from the current time plus a static counter. setKey looks up the old
 * and new keys' values and passes them, with that id, to every listener synchronously, in
 * registration order.
 */
package com.samsung.android.watchfaces.simpleanalogue;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;

//To give notification of changing value of pairs in the HashMap.
public class SimpleAnalogueNotification {
    private static final String ID = "SimpleAnalogueNotification";
    private static final String TAG = ID;
    private Context mContext = null;
    /**
     * Listener order is registration order, and each listener appears at most once because
     * addValueChangedListener checks for it first.
     */
    private ArrayList<ValueChangedListener> valueChangedListeners = new ArrayList<ValueChangedListener>();
    private HashMap<String, String> valueMap;
    private String defaultSeletedKey;
    private String notiId;
    /**
     * Shared by all instances and bumped on each construction, so two notifications built in the
     * same millisecond still get different ids.
     */
    private static int count = 0;

    public interface ValueChangedListener {
        public void onValueChanged(String notiId, String newValue, String old);
    }

    public SimpleAnalogueNotification(Builder builder) {
        mContext = builder.mContext;
        valueMap = builder.valueMap;
        defaultSeletedKey = builder.defaultSeletedKey;

        // For example, at time 1000 with count 2 the id is "noti_1002".
        this.notiId = "noti_"+ Long.valueOf(System.currentTimeMillis() + count).toString();
        count++;
    }

    /**
     * Listeners receive the values of the new and old keys, not the keys; either may be null when
     * that key is absent from the map.
     */
    private void notifyValueChanged(String val,String old) {
        for (ValueChangedListener valueChangedListener : valueChangedListeners) {
            valueChangedListener.onValueChanged(notiId, val, old);
        }
    }

    public void addValueChangedListener(ValueChangedListener valueChangedListener) {
        // Without the contains check, a listener added twice would be called twice per change.
        if (!valueChangedListeners.contains(valueChangedListener))
            valueChangedListeners.add(valueChangedListener);
    }

    public void delValueChangedListener(ValueChangedListener valueChangedListener) {
        if (valueChangedListeners.contains(valueChangedListener))
            valueChangedListeners.remove(valueChangedListener);
    }

    public String getKeyValue(String key) {
        return valueMap.get(key);
    }

    public String getNotiId() {
        return this.notiId;
    }

    public String getSelectedKey() {
        return this.defaultSeletedKey;
    }

    /**
     * Returns the live map rather than a copy, so changes made through it are seen by getKeyValue
     * and setKey.
     */
    public HashMap<String,String> getValueMap() {
        return this.valueMap;
    }

    public void setKey(String key) {
        String oldKey = this.defaultSeletedKey;
        String oldValue = null;
        String value = null;
        // Selecting the key that is already selected changes nothing and notifies no one.
        if (!oldKey.equals(key)) {
            oldValue = valueMap.get(oldKey);
            // A key missing from the map is still selected and reported, with a null new value.
            value = valueMap.get(key);
            this.defaultSeletedKey = key;
            notifyValueChanged(value, oldValue);
        }
    }

    public static class Builder {
        private Context mContext;
        private HashMap<String,String> valueMap = new HashMap<String,String>();
        private String defaultSeletedKey;
        public Builder(@NonNull Context context, @NonNull String defaultSeletedKey, @NonNull Pair<String,String>... param) {
            this.mContext = context;
            this.defaultSeletedKey = defaultSeletedKey;
            // When two pairs share a key, the later pair's value wins.
            for (Pair<String, String> pair : param) {
                this.valueMap.put(pair.first, pair.second);
            }
        }
        /** The faces pass the transparent pair first and the palette after it. */
        public Builder(@NonNull Context context, @NonNull String defaultSeletedKey, @NonNull Pair<String,String> first, @NonNull Pair<String,String>[] rest) {
            this.mContext = context;
            this.defaultSeletedKey = defaultSeletedKey;
            // The first pair goes in before the array, so an array entry with the same key
            // replaces it.
            this.valueMap.put(first.first, first.second);
            for (Pair<String, String> pair : rest) {
                this.valueMap.put(pair.first, pair.second);
            }
        }
        public SimpleAnalogueNotification build() {
            return new SimpleAnalogueNotification(this);
        }
    }
}
