/*
 * Carries a set of feature names and a send id, serialized as action "SupportFeaturesInd" with a
 * "features" string array. The set constructor stamps a send id from System.nanoTime(), and
 * getRetrySendId returns it. contentEquals parses another JSON payload into a fresh instance and
 * compares only the feature sets, ignoring the send id.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import com.samsung.android.companionapps.message.communication.datamodel.interfaces.JsonModelComparable;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportFeature implements DataModel, JsonModelComparable {
    public static final String KEY_FEATURES = "features";
    public static final String KEY_SEND_ID = "sendId";

    private long mSendId;
    /**
     * A HashSet, so duplicate names from JSON collapse and the order of the output array is
     * unspecified.
     */
    private Set<String> mFeatureList = new HashSet<>();

    public SupportFeature() {
    }

    public SupportFeature(Set<String> featureList) {
        // Keeps the caller's set itself, not a copy, so later changes to it affect toJSON and
        // contentEquals.
        mFeatureList = featureList;
        mSendId = System.nanoTime();
    }

    public boolean containsFeature(String key) {
        return mFeatureList.contains(key);
    }

    @Override
    public void fromJSON(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // Clearing first makes a repeated fromJSON replace the set rather than merge into it; on
        // an instance built with a caller's set, that set is emptied too.
        mFeatureList.clear();

        JSONArray array = object.getJSONArray(KEY_FEATURES);
        for (int i = 0; i < array.length(); i++) {
            String key = array.getString(i);
            mFeatureList.add(key);
        }

        // sendId is optional; when it is absent the previous value stays, which is 0 on a no-arg
        // instance.
        if (object.has(KEY_SEND_ID)) {
            mSendId = object.getLong(KEY_SEND_ID);
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // The list is null only if the set constructor was given null, and then the "features" key
        // is left out.
        if (mFeatureList != null) {
            JSONArray array = new JSONArray();
            for (String key : mFeatureList) {
                array.put(key);
            }
            json.put(KEY_FEATURES, array);
        }
        json.put("action", getAction());
        json.put(KEY_SEND_ID, mSendId);

        return json;
    }

    @Override
    public String getAction() {
        return "SupportFeaturesInd";
    }

    @Override
    public long getRetrySendId() {
        return mSendId;
    }

    @Override
    public boolean contentEquals(String jsonString) throws JSONException {
        SupportFeature feature = new SupportFeature();
        feature.fromJSON(jsonString);
        // The size check plus containsAll amounts to set equality: {a,b} against {a} fails on
        // size, {a,b} against {a,c} fails containsAll. Duplicates collapse first, so ["a","a"]
        // matches {a}.
        if (mFeatureList.size() != feature.mFeatureList.size()) {
            return false;
        }
        return mFeatureList.containsAll(feature.mFeatureList);
    }
}
