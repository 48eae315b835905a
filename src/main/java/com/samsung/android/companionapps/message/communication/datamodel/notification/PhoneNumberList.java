/*
 * Holds a phone number and a type string, set either by the two-argument constructor or by
 * fromJSON. toJSON writes both with the "PhoneNumberList" action. TYPE_NUMBER and TYPE_SENDER are
 * public constants for the type field.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import android.util.Log;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneNumberList implements DataModel{

    private static final String TAG = "WMP/PhoneNumberList";

    private static final String NUMBER = "number";
    public static final String TYPE_NUMBER = "number";
    public static final String TYPE_SENDER = "sender";

    private static final String TYPE = "type";

    String mNumber;
    String mType;

    public PhoneNumberList(){
    }

    public PhoneNumberList(String number, String type) {
        // Logs only the length, 0 for null, and never the number itself.
        Log.d(TAG, "number size = " + (number == null ? 0 : number.length()));
        mNumber = number;
        mType = type;
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jObject = new JSONObject(jsonString);
        // Missing keys become "", so neither field is null after parsing; the no-argument
        // constructor leaves both null until then.
        mNumber = jObject.optString(NUMBER, "");
        mType = jObject.optString(TYPE, "");
    }

    @Override
    public String getAction() {
        return "PhoneNumberList";
    }

    public String getMsgNumber(){
        return mNumber;
    }

    @Override
    public long getRetrySendId() {
        return -1L;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jObject = new JSONObject();
        // When the constructor got a null number or type, org.json put removes that key, so the
        // output leaves it out.
        jObject.put(NUMBER, mNumber);
        jObject.put(TYPE, mType);
        jObject.put("action", getAction());
        return jObject;
    }
}
