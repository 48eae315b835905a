/*
 * Holds one stored message (id, timestamp, read flag, subject, type code, body text and phone
 * number entries) and converts it to and from a flat JSON object with a nested "phoneNumber"
 * array. Each array element is handed to PhoneNumberList.fromJSON as a string, and serialized back
 * through its toJSON. StoreMessageItemModel builds its list from these items.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import com.samsung.android.companionapps.message.communication.datamodel.notification.PhoneNumberList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreMessageItem implements DataModel {
    private static final String GEAR_MSG_ID = "msgId";
    private static final String DATE_TIME = "dateTime";
    private static final String READ = "read";
    private static final String SUBJECT = "subject";
    private static final String M_TYPE = "mType";
    private static final String TEXT = "text";
    private static final String PHONE_NUMBER = "phoneNumber";

    /**
     * These are boxed Longs, and getGearMsgId unboxes mGearMsgId, so calling it before fromJSON
     * throws NullPointerException.
     */
    private Long mGearMsgId;
    private Long mDateTime;
    private boolean mRead;
    private String mSubject;
    private int mType;
    private List<PhoneNumberList> mNumberList;
    private String mTextMessage;

    @Override
    public void fromJSON(String data) throws JSONException {
        JSONObject dataJsonObject = new JSONObject(data);

        // msgId, dateTime, read, mType and phoneNumber are required: each get call throws
        // JSONException when the key is missing or has the wrong type, while subject and text fall
        // back to defaults.
        mGearMsgId = dataJsonObject.getLong(GEAR_MSG_ID);
        mDateTime = dataJsonObject.getLong(DATE_TIME);
        mRead = dataJsonObject.getBoolean(READ);
        // optString without a default still yields "" when subject is absent, so after parsing
        // mSubject is never null.
        mSubject = dataJsonObject.optString(SUBJECT);
        mType = dataJsonObject.getInt(M_TYPE);
        mTextMessage = dataJsonObject.optString(TEXT, "");

        JSONArray numberJsonObject = dataJsonObject.getJSONArray(PHONE_NUMBER);
        mNumberList = new ArrayList<PhoneNumberList>();

        int totalSize = numberJsonObject.length();
        // An empty "phoneNumber" array gives an empty, non-null list.
        for (int count = 0; count < totalSize; count++) {
            JSONObject jsonObject = numberJsonObject.getJSONObject(count);

            PhoneNumberList phoneNumberList = new PhoneNumberList();
            // The element is turned back into a string because this PhoneNumberList.fromJSON call
            // takes a string, so each entry is parsed twice.
            phoneNumberList.fromJSON(jsonObject.toString());
            mNumberList.add(phoneNumberList);
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject dataJsonObject = new JSONObject();
        dataJsonObject.put(GEAR_MSG_ID, mGearMsgId);
        dataJsonObject.put(DATE_TIME, mDateTime);
        dataJsonObject.put(READ, mRead);
        dataJsonObject.put(SUBJECT, mSubject);
        dataJsonObject.put(M_TYPE, mType);
        dataJsonObject.put(TEXT, mTextMessage);

        JSONArray phoneJsonArray = new JSONArray();
        for (PhoneNumberList phoneNumberList : mNumberList) {
            phoneJsonArray.put(phoneNumberList.toJSON());
        }
        dataJsonObject.put(PHONE_NUMBER, phoneJsonArray);

        // The item carries its own action key, "StoreGearItemList", even when it is nested inside
        // a StoreMessageItemModel list.
        dataJsonObject.put("action", getAction());
        return dataJsonObject;
    }

    @Override
    public String getAction() {
        return "StoreGearItemList";
    }

    /**
     * Unboxes the Long field into a primitive long.
     */
    public long getGearMsgId() {
        return mGearMsgId;
    }

    public String getBodyText() {
        return mTextMessage;
    }


    public String getSubject() {
        return mSubject;
    }

    public List<PhoneNumberList> getNumberList() {
        return mNumberList;
    }

    @Override
    public long getRetrySendId() {
        // Fixed -1, since an item has no send id of its own.
        return -1;
    }
}
