/*
 * Holds one selectable setting: a fixed map from keys to values and the key currently chosen.
 * setKey switches the key and passes the new and old mapped values to each registered listener,
 * together with this object's id. Listeners compare that id to tell notifications apart. Each id
 * combines the build time in milliseconds with a static counter.
 */
package com.samsung.android.watchfaces.premiumanalog;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;

public class PremiumAnalogueNotification {
    private static final String TAG = "PremiumAnalogueNotification";
    private static final String ID = PremiumAnalogueNotification.class.getSimpleName();

    private static int count = 0;

    private String notiId;
    private HashMap<String,String> valueMap;
    /**
     * Holds the current key: setKey overwrites it, and getSelectedKey and getDefaultSeletedKey
     * both return it.
     */
    private String defaultSeletedKey;
    private Context mContext = null;

    /**
     * Listeners in registration order; addValueChangedListener skips one that is already present.
     */
    private ArrayList<PremiumAnalogueNotification.ValueChangedListener> valueChangedListeners = new ArrayList<PremiumAnalogueNotification.ValueChangedListener>();


    public static class Builder {
        private HashMap<String,String> valueMap = new HashMap<String, String>();
        private Context context;
        private String defaultSeletedKey;

        /**
         * Each pair becomes a map entry; if a key appears more than once, its last value wins.
         */
        public Builder(@NonNull Context Context, @NonNull String defaultKey, @NonNull Pair<String,String>... values) {
            this.context = Context;
            this.defaultSeletedKey = defaultKey;
            for(Pair<String, String> p : values){
                valueMap.put(p.first, p.second);
            }
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getDefaultSelectedKey(Builder builder) {
            return builder.defaultSeletedKey;
        }

        public static HashMap<String, String> getValueMap(Builder builder) {
            return builder.valueMap;
        }

        public PremiumAnalogueNotification build() {
            return new PremiumAnalogueNotification(this);
        }
    }

    public interface ValueChangedListener {
        void onValueChanged(String notiId, String newValue, String oldValue);

    }

    /**
     * Calls each listener synchronously, in the order it was added.
     */
    private void notifyValueChanged(String newValue, String oldValue) {

        for(PremiumAnalogueNotification.ValueChangedListener l : valueChangedListeners){
            l.onValueChanged(notiId, newValue, oldValue);
        }
    }

    public void addValueChangedListener(ValueChangedListener listener) {
        if(!valueChangedListeners.contains(listener)) {
            valueChangedListeners.add(listener);
        }
    }

    public void delValueChangedListener(ValueChangedListener listener) {
        if(valueChangedListeners.contains(listener) ) {
            valueChangedListeners.remove(listener);
        }
    }


    public String getDefaultSeletedKey() {
        return defaultSeletedKey;
    }

    public String getKeyValue(String key) {
        return valueMap.get(key);
    }

    public String getNotiId() { return notiId; }

    public String getSelectedKey() {
        return defaultSeletedKey;
    }

    /**
     * Does nothing when key equals the current key, so no listener is called. A key missing from
     * the map still becomes current and is reported with a null new value.
     */
    public void setKey(String key) {
        String oldValue, newValue;
        if(!defaultSeletedKey.equals(key)) {
            oldValue = valueMap.get(defaultSeletedKey);
            newValue = valueMap.get(key);
            defaultSeletedKey = key;
            notifyValueChanged(newValue, oldValue);
        }
    }

    public PremiumAnalogueNotification(PremiumAnalogueNotification.Builder builder) {

        mContext = Builder.getContext(builder);

        valueMap = Builder.getValueMap(builder);

        defaultSeletedKey = Builder.getDefaultSelectedKey(builder);

        // Adding count keeps ids apart within one millisecond: at 1000 ms the first build, with
        // count 0, gets noti_1000 and the next, with count 1, gets noti_1001.
        notiId = "noti_" + Long.valueOf(System.currentTimeMillis()+count).toString();
        count++;
    }

}
