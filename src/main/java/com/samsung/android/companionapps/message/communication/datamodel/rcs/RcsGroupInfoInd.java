/*
 * Wraps a list of RcsGroupInfo entries in one message tagged with the RcsGroupInfoInd action,
 * whose rcsGroupInfo array holds each entry's JSON in list order.
 */
package com.samsung.android.companionapps.message.communication.datamodel.rcs;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RcsGroupInfoInd implements DataModel {

    private static final String RCS_GROUP_INFO = "rcsGroupInfo";
    ArrayList<RcsGroupInfo> mRcsGroupInfo;

    public RcsGroupInfoInd(ArrayList<RcsGroupInfo> rcsGroupInfo) {
        mRcsGroupInfo = rcsGroupInfo;
    }

    @Override
    public void fromJSON(String msg) throws JSONException {
        JSONObject root = new JSONObject(msg);
        // Parsing starts a fresh list and replaces whatever list the constructor was given.
        mRcsGroupInfo = new ArrayList<RcsGroupInfo>();
        JSONArray groupInfoArray = root.getJSONArray(RCS_GROUP_INFO);
        int len = groupInfoArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject groupInfoJson = groupInfoArray.getJSONObject(i);
            RcsGroupInfo rcsGroupInfo = new RcsGroupInfo();
            // Each array element is re-serialized and handed to RcsGroupInfo.fromJSON, so every
            // element must carry conversationType and recipients or the whole parse throws.
            rcsGroupInfo.fromJSON(groupInfoJson.toString());
            mRcsGroupInfo.add(rcsGroupInfo);
        }
    }

    @Override
    public String getAction() {
        return "RcsGroupInfoInd";
    }

    @Override
    public long getRetrySendId() {
        return -1;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject root = new JSONObject();
        JSONArray rcsGroupInfoArray = new JSONArray();
        // The list must already be set, either by the constructor or by fromJSON; the nested
        // entries carry no action key of their own.
        for (RcsGroupInfo rcsGroupInfo : mRcsGroupInfo) {
            rcsGroupInfoArray.put(rcsGroupInfo.toJSON());
        }
        root.put(RCS_GROUP_INFO, rcsGroupInfoArray);
        root.put("action", getAction());
        return root;
    }
}
