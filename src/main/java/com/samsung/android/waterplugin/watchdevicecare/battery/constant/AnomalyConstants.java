/*
 * Maps numeric anomaly types to string resource IDs for their descriptions, built once in a static
 * block. A lookup of a type without an entry falls back to the description stored under type 0.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.constant;

import com.samsung.android.heartplugin.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class AnomalyConstants {

    public static final List types;

    public static final HashMap descriptions;

    static {
        int i = 0;
        // The listed types match the map's keys except 0, which appears only in the map as the
        // fallback entry.
        types = Arrays.asList(new Integer[]{Integer.valueOf(i + 1), Integer.valueOf(i + 2), 13, 14, 15, 16, 27, 1007});
        HashMap hashMap = new HashMap();
        descriptions = hashMap;
        hashMap.put(Integer.valueOf(i), R.string.anomaly_type_description_unknown);
        Integer valueOf = Integer.valueOf(R.string.anomaly_type_description_wakelock_wakeup);
        hashMap.put(Integer.valueOf(i + 1), valueOf);
        hashMap.put(Integer.valueOf(i + 2), valueOf);
        Integer valueOf2 = Integer.valueOf(R.string.anomaly_type_description_high_background_battery_usage);
        hashMap.put(13, valueOf2);
        hashMap.put(14, valueOf2);
        hashMap.put(15, valueOf2);
        hashMap.put(16, valueOf2);
        hashMap.put(27, valueOf2);
        hashMap.put(1007, Integer.valueOf(R.string.anomaly_type_description_high_system_resource_usage));
    }

    public static Integer getDescriptionResId(Integer num) {
        // For example 14 returns the high background usage description, while 5 or null has no key
        // and returns the entry stored for 0.
        return descriptions.containsKey(num) ? (Integer) descriptions.get(num) : (Integer) descriptions.get(0);
    }
}
