/*
 * Models the peer-attached indication, which may carry a nested SupportFeature object under
 * "feature"; fromJSON fills it only when the key is found, and toJSON nests it back.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachEventRequest implements DataModel {

    public static final String KEY_FEATURE = "feature";

    private SupportFeature mFeatures = null;

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject obj = new JSONObject(jsonString);

        // Presence is tested on the raw text, not on obj; once it matches, getJSONObject needs a
        // "feature" key holding an object and throws JSONException otherwise.
        if (jsonString.contains(KEY_FEATURE)) {
            JSONObject feature = obj.getJSONObject(KEY_FEATURE);
            mFeatures = new SupportFeature();
            mFeatures.fromJSON(feature.toString());
        }
    }

    @Override
    public String getAction() {
        return ACTION_ATTACH_EVENT_REQUEST;
    }

    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    public SupportFeature getSupportFeature() {
        return mFeatures;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put(KEY_ACTION, getAction());
        // In org.json, putting a null value removes the key, so a request without features
        // serializes to the action alone.
        obj.put(KEY_FEATURE, mFeatures == null ? null : mFeatures.toJSON());
        return obj;
    }
}
