/*
 * Parses a JSON request to send an MMS into a type, ids, a body, an attachment list and
 * destination number lists, and writes part of it back out. fromJSON is the entry point for
 * incoming data. It hands the nested objects to SimpleAttachmentList and PhoneNumberList as JSON
 * strings. The getters return null for the lists until fromJSON succeeds.
 */
package com.samsung.android.companionapps.message.communication.datamodel.mms;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.communication.datamodel.notification.PhoneNumberList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestSendMmsModel implements DataModel
{
    private static final String TAG = "WMP/RequestSendMmsModel";
    private static final String MSG_TYPE = "type";
    private static final String SIM_ID = "simId";
    private static final String SEND_ID = "sendId";
    private static final String MSG_ID = "msgId";
    private static final String BODY = "body";
    private static final String PHONE_NUMBER = "phoneNumber";
    private static final String ATTACHMENT_LIST = "attachmentList";

    private String mType;
    private int mSimId;
    private long mSendId;
    private int mMsgId;
    private String mBody;
    private SimpleAttachmentList mAttachmentList;

    private List<PhoneNumberList> mNumberList;

    public RequestSendMmsModel()
    {
    }

    /**
     * msgId, simId, sendId, attachmentList and phoneNumber are required: the get calls throw
     * JSONException when any of them is missing or has the wrong type. type and body default to
     * "". A failure partway through leaves the fields read before it already assigned.
     */
    @Override
    public void fromJSON(String json) throws JSONException
    {
        JSONObject mmsJS = new JSONObject(json);

        mType = mmsJS.optString(MSG_TYPE, "");
        mMsgId = mmsJS.getInt(MSG_ID);
        mSimId = mmsJS.getInt(SIM_ID);

        mSendId = mmsJS.getLong(SEND_ID);
        mBody = mmsJS.optString(BODY, "");

        // parsing attachment list
        JSONObject fileListJS = mmsJS.getJSONObject(ATTACHMENT_LIST);
        mAttachmentList = new SimpleAttachmentList();
        // The nested object is turned back into a string because SimpleAttachmentList parses only
        // from text.
        mAttachmentList.fromJSON(fileListJS.toString());

        // parsing destination number list
        JSONArray numberList = mmsJS.getJSONArray(PHONE_NUMBER);

        mNumberList = new ArrayList<PhoneNumberList>();
        // Each array entry must be an object, and one PhoneNumberList is built per entry, so an
        // empty array gives an empty list.
        for (int i = 0, length = numberList.length(); i < length; i++)
        {
            JSONObject fileJSon = numberList.getJSONObject(i);
            PhoneNumberList info = new PhoneNumberList();
            info.fromJSON(fileJSon.toString());

            mNumberList.add(info);
        }
    }

    /**
     * Writes only the type, sendId, the attachment list and the action name; when there is no
     * attachment list, put with a null value leaves that key out.
     */
    @Override
    public JSONObject toJSON() throws JSONException
    {
        JSONObject mmsModelJS = new JSONObject();

        mmsModelJS.put(MSG_TYPE, mType);
        mmsModelJS.put(SEND_ID, mSendId);
        mmsModelJS.put(ATTACHMENT_LIST, mAttachmentList != null ? mAttachmentList.toJSON() : null);
        mmsModelJS.put("action", getAction());

        return mmsModelJS;
    }

    @Override
    public String getAction()
    {
        return "SendMmsMessageReq";
    }

    @Override
    public long getRetrySendId()
    {
        // No retry id applies to this request, so -1 is returned.
        return -1L;
    }

    public String getRequestMsgType()
    {
        return mType;
    }

    public int getSimId()
    {
        return mSimId;
    }

    public long getSendId()
    {
        return mSendId;
    }

    public int getMsgId()
    {
        return mMsgId;
    }

    public String getBody()
    {
        return mBody;
    }

    public SimpleAttachmentList getAttachmentList()
    {
        return mAttachmentList;
    }

    public List<PhoneNumberList> getNumberList()
    {
        return mNumberList;
    }

}
