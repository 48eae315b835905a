/*
 * Stores, for each device id, the last JSON recorded for each action, so a caller can check
 * whether a new data model has the same content as the stored one. contentEqualsWithOldData reads
 * the device's JsonModelComparatorCache, and updateIfNeed records a send id into it. The delete
 * methods remove one action or every action of a device, and isSupport reports whether an action
 * is in the fixed list.
 */
package com.samsung.android.companionapps.message.communication;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.communication.datamodel.interfaces.JsonModelComparable;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

public class JsonModelComparator {
    public static final String TAG = "WMP/JsonModelComparator";

    private static final String[] SUPPORT_ACTION_LIST = {
            "DefaultSmsApplicationInd",
            "SupportFeaturesInd",
            "MultiSimInfoInd",
            "InitialSyncTimeInd",
            "SupportSimFeaturesInd",
    };
    /**
     * Maps a device id to that device's cache. putIfAbsent keeps concurrent callers on a single
     * cache object for each device.
     */
    private static final ConcurrentHashMap<String, JsonModelComparatorCache>
            sJsonModelCache = new ConcurrentHashMap<>();

    public static boolean contentEqualsWithOldData(JsonModelComparable dataModel, String action,
                                                   String deviceId) {
        boolean result = false;
        // The first call for an unknown device only creates an empty cache and returns false.
        // Nothing is reported equal until updateIfNeed has stored data.
        if (sJsonModelCache.get(deviceId) == null) {
            sJsonModelCache.putIfAbsent(deviceId, new JsonModelComparatorCache());
        } else {
            String oldJsonData = sJsonModelCache.get(deviceId).get(action);
            // get() returns "" both when the action has no entry and when its stored JSON is
            // empty, so both cases skip the comparison and return false. A JSONException during
            // the comparison also leaves the result false.
            if (!TextUtils.isEmpty(oldJsonData)) {
                try {
                    result = dataModel.contentEquals(oldJsonData);
                } catch (JSONException e) {
                    Log.e(TAG, "Error : " + e.getMessage());
                }
            }
        }
        Log.i(TAG, "contentEqualsWithOldData() action : " + action
                + ", deviceId : " + deviceId + ", result : " + result);
        return result;
    }

    public static void deleteAllCacheByDeviceId(String deviceId) {
        JsonModelComparatorCache jsonModelComparatorCache = sJsonModelCache.get(deviceId);

        if (jsonModelComparatorCache != null) {
            jsonModelComparatorCache.deleteAll();
        }
    }

    public static void deleteCache(String deviceId, String action) {
        JsonModelComparatorCache jsonModelComparatorCache = sJsonModelCache.get(deviceId);

        if (jsonModelComparatorCache != null) {
            jsonModelComparatorCache.delete(action);
        }
    }

    /**
     * A null or empty action counts as supported. Any other action must match a list entry
     * exactly, so "MultiSimInfoInd" returns true and "multisiminfoind" returns false.
     */
    public static boolean isSupport(String action) {
        if (TextUtils.isEmpty(action)) {
            return true;
        }
        for (String supportActions : SUPPORT_ACTION_LIST) {
            if (supportActions.contentEquals(action)) {
                return true;
            }
        }
        return false;
    }

    public static void updateIfNeed(String deviceId, String action, long sendId) {
        // Only a non-empty device id and action with a positive send id are recorded; a sendId of
        // 0 or -1 is only logged. Calling putIfAbsent before get makes sure get finds a cache even
        // if another thread created it first.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(action) && sendId > 0) {
            sJsonModelCache.putIfAbsent(deviceId, new JsonModelComparatorCache());
            sJsonModelCache.get(deviceId).updateIfNeed(action, sendId);
        } else {
            Log.e(TAG, "Invalid input, deviceId : " + deviceId + ", action : " + action
                    + ", sendId : " + sendId);
        }
    }
}
