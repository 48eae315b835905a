/*
 * Parses an incoming RCS send request from JSON, including an optional attachment list, optional
 * phone-number groups and reference data read from the same object. Getters expose the parsed
 * values. toJSON writes back only the type, the send id and the attachment list with the
 * SendRcsMessageReq action, so it is not the inverse of fromJSON.
 */
package com.samsung.android.companionapps.message.communication.datamodel.rcs;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.communication.datamodel.mms.SimpleAttachmentList;
import com.samsung.android.companionapps.message.communication.datamodel.notification.PhoneNumberList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestSendRcsModel implements DataModel {
    private static final String TAG = "WMP/RequestSendRcsModel";
    private static final String MSG_TYPE = "type";
    private static final String MSG_ID = "msgId";
    private static final String SIM_ID = "simId";
    private static final String SEND_ID = "sendId";
    private static final String BODY = "body";
    private static final String SESSION_ID = "sessionId";
    private static final String ATTACHMENT_LIST = "attachmentList";
    private static final String  ITEM_ID = "itemId";
    private static final String  PHONE_NUMBER = "phoneNumber";

    private String mType;
    private int mMsgId;
    private int mSimId;
    private long mSendId;
    private String mBody;
    private String mSession;
    private long mItemId;
    private SimpleAttachmentList mAttachmentList;
    private ReferenceData mReferenceData;

    private List<PhoneNumberList> mNumberList;

    @Override
    public void fromJSON(String msg) throws JSONException {
        JSONObject root = new JSONObject(msg);

        mType = root.optString(MSG_TYPE, "");
        // msgId, simId and sendId are required and throw JSONException when missing; the other
        // scalar fields fall back to empty strings or 0.
        mMsgId = root.getInt(MSG_ID);
        mSimId = root.getInt(SIM_ID);
        mSendId = root.getLong(SEND_ID);
        mBody = root.optString(BODY, "");
        mSession = root.optString(SESSION_ID, "");

        mItemId = root.optLong(ITEM_ID);

        // The attachment list and the phone-number groups stay null unless their keys are present,
        // so callers of their getters must handle null.
        if (root.has(ATTACHMENT_LIST)) {
            JSONObject mmsObject = root.getJSONObject(ATTACHMENT_LIST);
            mAttachmentList = new SimpleAttachmentList();
            mAttachmentList.fromJSON(mmsObject.toString());
        }

        if (root.has(PHONE_NUMBER)) {
            // Each phoneNumber element must be an object; it is re-serialized and parsed by
            // PhoneNumberList.fromJSON, and the groups keep array order.
            JSONArray categoryArray = root.getJSONArray(PHONE_NUMBER);
            mNumberList = new ArrayList<>();
            for (int j = 0, sizej = categoryArray.length(); j < sizej; j++) {
                JSONObject categoryObject = categoryArray.getJSONObject(j);
                PhoneNumberList phoneNumberList = new PhoneNumberList();
                phoneNumberList.fromJSON(categoryObject.toString());
                mNumberList.add(phoneNumberList);
            }
        }

        // Reference keys are read from the top level of the same message rather than from a nested
        // object. A request without them still gets a ReferenceData, and its isValid returns false
        // because reType defaults to -1.
        ReferenceData refData = new ReferenceData();
        refData.fromJSON(msg);
        mReferenceData = refData;
    }

    @Override
    public String getAction() {
        return "SendRcsMessageReq";
    }

    public SimpleAttachmentList getAttachmentList() {
        return mAttachmentList;
    }

    public String getBody() {
        return mBody;
    }

    /**
     * Boxes the primitive, so the result is never null; it is 0 when itemId was absent.
     */
    public Long getItemId() {
        return mItemId;
    }

    public int getMsgId() {
        return mMsgId;
    }

    public List<PhoneNumberList> getNumberList() {
        return mNumberList;
    }
    public ReferenceData getReferenceData() {
        return mReferenceData;
    }

    public String getRequestMsgType() {
        return mType;
    }

    @Override
    public long getRetrySendId() {
        return -1;
    }

    public long getSendId() {
        return mSendId;
    }

    public String getSessionId() {
        return mSession;
    }

    public int getSimId() {
        return mSimId;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // The body, message id, SIM, session, item id, number groups and reference data are not
        // written.
        JSONObject obj = new JSONObject();
        obj.put(MSG_TYPE, this.mType);
        obj.put(SEND_ID, this.mSendId);
        obj.put(ATTACHMENT_LIST, this.mAttachmentList);

        obj.put("action", getAction());
        return obj;
    }
}
