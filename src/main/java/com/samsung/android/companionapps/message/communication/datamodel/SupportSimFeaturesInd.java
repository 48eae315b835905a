/*
 * Reports per SIM slot whether MMS is supported and which RCS version applies, as action
 * "SupportSimFeaturesInd". The Context constructor stamps a send id from System.nanoTime() and
 * loads features for slot 0, plus slot 1 when PhoneDeviceConfig.isMultiSimDevice() is true; each
 * SimFeatures asks Feature and RcsFeature for its slot. The JSON nests a "simFeatures" array whose
 * objects hold a simId and a "features" array of single-key objects. contentEquals parses a
 * received payload and compares slots matched by simId, ignoring sendId.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.feature.RcsFeature;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.datamodel.interfaces.JsonModelComparable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sim Slot level information for a list of supported features.
 */
public final class SupportSimFeaturesInd implements DataModel, JsonModelComparable {
    private static final String SEND_ID = "sendId";
    private static final String SIM_FEATURES = "simFeatures";


    Context mContext;
    private long mSendId;
    /**
     * Holds one entry per slot; contentEquals re-keys them by simId instead of relying on set
     * lookup.
     */
    private Set<SimFeatures> mSimFeatures = new HashSet<>();

    /**
     * Used by contentEquals for parsing; it leaves the set empty and sendId 0 until fromJSON runs.
     */
    public SupportSimFeaturesInd() {

    }

    public SupportSimFeaturesInd(Context context) {
        mContext = context;
        mSendId = System.nanoTime();
        // Slot 0 is always reported, and slot 1 only on multi-SIM devices, so the array has one or
        // two entries.
        mSimFeatures.add(getSimFeature(0));
        if (PhoneDeviceConfig.isMultiSimDevice()) {
            mSimFeatures.add(getSimFeature(1));
        }
    }

    @NonNull
    private SimFeatures getSimFeature(int simId) {
        SimFeatures simFeatures = new SimFeatures(simId);
        // Without this call toJSON would write an empty "features" array for the slot.
        simFeatures.loadSimFeatures();
        return simFeatures;
    }

    private JSONArray getSimFeaturesJsonArray() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (SimFeatures simFeatures : mSimFeatures) {
            jsonArray.put(simFeatures.toJSON());
        }
        return jsonArray;
    }

    //Convert the hashset to hashmap
    private HashMap<Integer, SimFeatures> getSimFeaturesMap(Set<SimFeatures> simFeatures) {
        HashMap<Integer, SupportSimFeaturesInd.SimFeatures> resultMap = new HashMap<>();
        for (SimFeatures feature : simFeatures) {
            resultMap.put(feature.getSimId(), feature);
        }
        return resultMap;
    }

    @Override
    public void fromJSON(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        // sendId is required here; a missing key throws before any slot is read.
        mSendId = obj.getLong(SEND_ID);

        JSONArray featureArray = obj.getJSONArray(SIM_FEATURES);
        // Slots are added to the existing set without clearing it, which is all the parsing needs
        // on the fresh instance made by contentEquals.
        for (int i = 0; i < featureArray.length(); i++) {
            JSONObject featureObj = featureArray.getJSONObject(i);
            SimFeatures simFeatures = new SimFeatures();
            simFeatures.fromJSON(featureObj.toString());
            mSimFeatures.add(simFeatures);
        }

    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(SEND_ID, mSendId);
        json.put("action", getAction());
        json.put(SIM_FEATURES, getSimFeaturesJsonArray());

        return json;
    }

    @Override
    public String getAction() {
        return "SupportSimFeaturesInd";
    }

    @Override
    public long getRetrySendId() {
        return mSendId;
    }

    @Override
    public boolean contentEquals(String jsonString) throws JSONException {
        // Parsing into a separate instance leaves this object's own slots untouched.
        SupportSimFeaturesInd simFeaturesInd = new SupportSimFeaturesInd();
        simFeaturesInd.fromJSON(jsonString);
        Map<Integer, SimFeatures> simFeaturesMap = getSimFeaturesMap(mSimFeatures);
        Map<Integer, SimFeatures> otherSimFeaturesMap = getSimFeaturesMap(simFeaturesInd.mSimFeatures);

        // Counts must match first. Then each local slot is looked up by id: local {0,1} against
        // received {0,2} passes the size check, but slot 1 finds null and SimFeatures.equals
        // returns false.
        if (simFeaturesMap.size() != otherSimFeaturesMap.size()) {
            return false;
        }

        for (Map.Entry<Integer, SimFeatures> simFeaturesEntry : simFeaturesMap.entrySet()) {
            Integer simId = simFeaturesEntry.getKey();
            SimFeatures simFeatures = simFeaturesEntry.getValue();
            SimFeatures otherSimFeatures = otherSimFeaturesMap.get(simId);
            if (!simFeatures.equals(otherSimFeatures)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Features for one SIM slot, kept in a map under "supportMMS" with a Boolean value and
     * "rcsVersion" with an Integer value.
     */
    public static final class SimFeatures implements DataModel {
        private static final String FEATURES = "features";
        private static final String SIM_ID = "simId";
        private static final String FEATURE_SUPPORT_MMS = "supportMMS";
        private static final String FEATURE_RCS_VERSION = "rcsVersion";
        private int mSimId;
        private HashMap<String, Object> mFeatures = new HashMap<>();

        public SimFeatures(int simId) {
            mSimId = simId;
        }

        /**
         * mSimId stays 0 until fromJSON sets it from "simId".
         */
        private SimFeatures() {
            // Nop - only used in deserialization
        }

        public int getSimId() {
            return mSimId;
        }

        @Override
        public long getRetrySendId() {
            return -1;
        }

        @Override
        public String getAction() {
            // toJSON never writes an action key for a slot, so this empty value does not appear in
            // the output.
            return "";
        }

        @Override
        public void fromJSON(String json) throws JSONException {
            JSONObject obj = new JSONObject(json);
            mSimId = obj.getInt(SIM_ID);
            // supportMMS and rcsVersion are restored from the array. Any other keys are
            // skipped.
            JSONArray featureArray = obj.getJSONArray(FEATURES);
            for (int i = 0; i < featureArray.length(); i++) {
                JSONObject featureObj = featureArray.getJSONObject(i);
                // An element carrying both keys sets both; a later element with the same key
                // overwrites the earlier value.
                if (featureObj.has(FEATURE_SUPPORT_MMS)) {
                    setSupportMms(featureObj.getBoolean(FEATURE_SUPPORT_MMS));
                }
                if (featureObj.has(FEATURE_RCS_VERSION)) {
                    // Stored through setRcsVersion, which autoboxes to Integer, so the cast in
                    // compareIntegerFeature holds for parsed values too.
                    setRcsVersion(featureObj.getInt(FEATURE_RCS_VERSION));
                }

            }
        }

        @Override
        public JSONObject toJSON() throws JSONException {
            JSONObject json = new JSONObject();
            json.put(SIM_ID, mSimId);

            JSONArray featureArray = getFeaturesJsonArray();
            json.put(FEATURES, featureArray);
            return json;
        }

        private JSONArray getFeaturesJsonArray() throws JSONException {
            JSONArray jsonArray = new JSONArray();
            // Writes one object per map entry, for example {"supportMMS":true} and
            // {"rcsVersion":...}; with HashMap iteration their order in the array is unspecified.
            for (Map.Entry<String, Object> feature : mFeatures.entrySet()) {
                JSONObject jsonObject = mapToJSON(feature);
                jsonArray.put(jsonObject);
            }
            return jsonArray;
        }

        private JSONObject mapToJSON(Map.Entry<String, Object> feature) throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(feature.getKey(), feature.getValue());
            return jsonObject;
        }

        public void loadSimFeatures() {
            // MMS support is the inverse of the disable flag: getDisableMms returning true stores
            // supportMMS false.
            setSupportMms(!Feature.getDisableMms(mSimId));
            setRcsVersion(RcsFeature.getRcsVersion(mSimId));
        }

        private void setSupportMms(boolean isSupportMms) {
            mFeatures.put(FEATURE_SUPPORT_MMS, isSupportMms);
        }

        private void setRcsVersion(int version) {
            mFeatures.put(FEATURE_RCS_VERSION, version);
        }

        @NonNull
        public HashMap<String, Object> getFeatures() {
            return mFeatures;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // The exact class comparison rejects null and any other type before the cast below.
            if (obj == null || obj.getClass() != SimFeatures.class) {
                return false;
            }

            HashMap<String, Object> targetSimFeatureMap = ((SimFeatures) obj).getFeatures();
            // Sizes must match first. After that only the two known keys are compared by value;
            // any other key counts toward the size but is otherwise ignored.
            if (mFeatures.size() != targetSimFeatureMap.size()) {
                return false;
            }

            for (HashMap.Entry<String, Object> feature : mFeatures.entrySet()) {
                String key = feature.getKey();
                if (FEATURE_SUPPORT_MMS.equals(key)) {
                    // A key that is missing, or mapped to null, on the other side makes the slots
                    // unequal.
                    if (targetSimFeatureMap.get(key) == null) {
                        return false;
                    }
                    if (!compareBooleanFeature(feature.getValue(), targetSimFeatureMap.get(key))) {
                        return false;
                    }
                } else if (FEATURE_RCS_VERSION.equals(key)) {
                    if (targetSimFeatureMap.get(key) == null) {
                        return false;
                    }
                    if (!compareIntegerFeature(feature.getValue(), targetSimFeatureMap.get(key))) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * The casts assume Integer values, which setRcsVersion guarantees. A null on either side
         * gives false.
         */
        private boolean compareIntegerFeature(Object targetFeature, Object value) {
            return targetFeature != null && value != null &&
                    ((Integer) targetFeature).intValue() == ((Integer) value).intValue();
        }

        /**
         * Same as the integer case but for Boolean values, which setSupportMms guarantees.
         */
        private boolean compareBooleanFeature(Object targetFeature, Object value) {
            return targetFeature != null && value != null &&
                    ((Boolean) targetFeature).booleanValue() == ((Boolean) value).booleanValue();
        }
    }
}
