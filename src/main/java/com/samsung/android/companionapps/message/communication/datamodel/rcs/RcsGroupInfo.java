/*
 * Holds one RCS group conversation, made of a conversation type, a session id and a recipient
 * list, and converts it to and from a flat JSON object. RcsGroupInfoInd builds a list of these
 * from its rcsGroupInfo array and writes them back into it.
 */
package com.samsung.android.companionapps.message.communication.datamodel.rcs;

import android.util.Log;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RcsGroupInfo implements DataModel {

    private static final String CONVERSATION_TYPE = "conversationType";
    private static final String RECIPIENTS = "recipients";
    private static final String SESSION_ID = "sessionId";
    private static final String TAG = "WMP/RcsGroupInfo";

    int mConversationType;
    List<String> mRecipients;
    String mSessionId;

    /**
     * Starts with an empty recipient list so that fromJSON can append to it directly.
     */
    public RcsGroupInfo() {
        this.mRecipients = new ArrayList<>();
    }

    /**
     * Logs the type, the session id and only the number of recipients, not the recipient values; a
     * null list logs as zero.
     */
    private void printLog() {
        int recipientsCnt = 0;

        if (mRecipients != null) {
            recipientsCnt = mRecipients.size();
        }

        Log.i(TAG, "conversationType : " + this.mConversationType
                + ", sessionId : " + this.mSessionId
                + ", recipientsCnt : " + recipientsCnt);
    }

    public RcsGroupInfo(int conversationType, String sessionId, List<String> recipients) {
        this.mRecipients = new ArrayList<>();
        this.mConversationType = conversationType;
        this.mSessionId = sessionId;
        // The caller's list is stored by reference and replaces the empty list made above, so
        // later changes the caller makes to that list show up here.
        this.mRecipients = recipients;
    }

    @Override
    public void fromJSON(String msg) throws JSONException {
        JSONObject root = new JSONObject(msg);
        mConversationType = root.getInt(CONVERSATION_TYPE);
        // conversationType and recipients are required and throw JSONException when missing, while
        // a missing sessionId becomes an empty string.
        mSessionId = root.optString(SESSION_ID, "");
        JSONArray recipientsArray = root.getJSONArray(RECIPIENTS);
        // Entries are appended, so calling fromJSON twice on one object keeps the earlier
        // recipients as well.
        for (int i = 0; i < recipientsArray.length(); i++) {
            mRecipients.add(recipientsArray.get(i).toString());
        }
    }

    @Override
    public String getAction() {
        return null;
    }

    @Override
    public long getRetrySendId() {
        return -1;
    }


    @Override
    public JSONObject toJSON() throws JSONException {
        printLog();
        JSONObject root = new JSONObject();
        root.put(CONVERSATION_TYPE, mConversationType);
        root.put(SESSION_ID, mSessionId);
        JSONArray recipientsArray = new JSONArray();
        if (mRecipients != null) {
            for (String recipient : mRecipients) {
                recipientsArray.put(recipient);
            }
        }
        root.put(RECIPIENTS, recipientsArray);
        return root;
    }
}
