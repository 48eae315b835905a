/*
 * Describes an RCS capability request exchanged as JSON under the RequestCapability action.
 * Outgoing instances are built by the constructors and setters and serialized by toJSON. Incoming
 * ones are filled by fromJSON, which reads only some of those keys. The send id serves as the
 * retry key: getRetrySendId exposes it only when the object was built for retry, and
 * setOriginalSendId can replace it.
 */
package com.samsung.android.companionapps.message.communication.datamodel.rcs;

import com.samsung.android.companionapps.message.communication.datamodel.BotInfo;
import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.communication.datamodel.interfaces.PendingUpdatable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestCapabilityModel implements DataModel, PendingUpdatable {
    private static final String REQUEST_TYPE = "requestType";
    private static final String CAPABILITY = "capability";
    private static final String SIM_ID = "simId";
    private static final String SIM_IMSI = "simImsi";
    private static final String SEND_ID = "sendId";
    private static final String RECIPIENTS = "recipients";
    private static final String CONVERSATION_ID = "conversationId";
    private static final String SESSION_ID = "sessionId";
    private static final String BOT_INFO = "botInfo";

    private String mRequestType;
    private boolean mCapability;
    private String mSimImsi = "";
    /**
     * -1 means no SIM slot is set; fromJSON also falls back to it.
     */
    private int mSimSlot = -1;
    private boolean mNeedToRetry;
    private long mSendId;
    private ArrayList<String> mRecipients;
    private long mConversationId;
    private String mSessionId = "";
    private BotInfo mBotInfo;

    public RequestCapabilityModel() {

    }

    /**
     * Builds a request without recipients. Its send id comes from System.nanoTime at construction,
     * and getRetrySendId and toJSON use that id only when needToRetry is true.
     */
    public RequestCapabilityModel(String requestType, boolean capability, int simSlot, boolean needToRetry) {
        mRequestType = requestType;
        mCapability = capability;
        mSimSlot = simSlot;
        mNeedToRetry = needToRetry;
        mSendId = System.nanoTime();
    }

    /**
     * Builds a request for the given recipients that never retries. Its send id stays 0 unless
     * setOriginalSendId changes it, and toJSON never writes it.
     */
    public RequestCapabilityModel(String requestType, ArrayList<String> recipients,
                                  boolean capability, int simSlot, String simImsi) {
        mRequestType = requestType;
        mRecipients = recipients;
        mCapability = capability;
        mSimSlot = simSlot;
        mSimImsi = simImsi;
        mNeedToRetry = false;
    }

    @Override
    public void fromJSON(String msg) throws JSONException {
        JSONObject root = new JSONObject(msg);
        // The JSONObject is built outside the try, so malformed text still throws. Inside, a
        // missing or non-array recipients value throws, and then the type falls back to own and
        // the slot to -1, while the conversation, session and send ids keep their earlier values.
        try {
            mRequestType = root.optString(REQUEST_TYPE);
            mSimSlot = root.optInt(SIM_ID, -1);
            JSONArray recipientsArray = root.getJSONArray(RECIPIENTS);
            mRecipients = new ArrayList<>();
            for (int i = 0, len = recipientsArray.length(); i < len; i++) {
                String recipient = recipientsArray.getString(i);
                mRecipients.add(recipient);
            }
            // A missing conversationId reads as -1 here, whereas a constructed object defaults to
            // 0.
            mConversationId = root.optLong(CONVERSATION_ID, -1);
            mSessionId = root.optString(SESSION_ID);
            // sendId defaults to 0 when absent. mNeedToRetry is not read, so a default-constructed
            // object that is then parsed still reports -1 from getRetrySendId.
            mSendId = root.optLong(SEND_ID);
        } catch (Exception e) {
            mRequestType = RequestType.Capability.OWN;
            mSimSlot = -1;
        }
    }

    @Override
    public String getAction() {
        return "RequestCapability";
    }

    public ArrayList<String> getRecipients() {
        return mRecipients;
    }

    public String getRequestType() {
        return mRequestType;
    }

    @Override
    public long getRetrySendId() {
        return mNeedToRetry ? mSendId : -1;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public int getSimSlot() {
        return mSimSlot;
    }

    public void setBotInfo(BotInfo botInfo) {
        this.mBotInfo = botInfo;
    }

    public void setCapability(boolean capability) {
        this.mCapability = capability;
    }

    @Override
    public void setOriginalSendId(long sendId) {
        this.mSendId = sendId;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public void setSimImsi(String simImsi) {
        this.mSimImsi = simImsi;
    }

    public void setSimSlot(int simSlot) {
        this.mSimSlot = simSlot;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject root = new JSONObject();
        root.put("action", getAction());
        root.put(SIM_ID, mSimSlot);
        root.put(REQUEST_TYPE, mRequestType);
        // capability is written here but never read back by fromJSON.
        root.put(CAPABILITY, mCapability);
        root.put(CONVERSATION_ID, mConversationId);
        root.put(SESSION_ID, mSessionId);
        root.put(SIM_IMSI, mSimImsi);
        // sendId is included only for retryable requests, matching getRetrySendId.
        if (mNeedToRetry) {
            root.put(SEND_ID, mSendId);
        }
        // The recipients and botInfo keys are left out, rather than written empty, when they are
        // unset.
        if (mRecipients != null) {
            JSONArray recipientsArray = new JSONArray();
            for (String recipient : mRecipients) {
                recipientsArray.put(recipient);
            }
            root.put(RECIPIENTS, recipientsArray);
        }
        if (mBotInfo != null) {
            root.put(BOT_INFO, mBotInfo.toJSON());
        }
        return root;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJSON().toString();
    }
}
