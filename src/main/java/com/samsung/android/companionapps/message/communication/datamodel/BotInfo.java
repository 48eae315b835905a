/*
 * Holds a bot contact's name, service id, address URI and phone number as a plain JSON object with
 * no action key, built either from a BotContact or from parsed text.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import com.samsung.android.companionapps.message.common.bot.BotContact;
import com.samsung.android.companionapps.message.common.bot.BotUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BotInfo implements DataModel {

    private static final String NAME = "name";
    private static final String SERVICE_ID = "serviceId";
    private static final String ADDR_URI = "addrUri";
    private static final String PHONE_NUMBER = "phoneNumber";

    private String mName;
    private String mServiceId;
    private String mAddrUri;
    private String mPhoneNumber;

    public BotInfo() {
    }

    /**
     * Name and phone number come from BotUtil helpers, the phone number also using the given
     * address; service id and URI are copied straight from the contact.
     */
    public BotInfo(BotContact botContact, String address) {
        mName = BotUtil.getBotName(botContact);
        mServiceId = botContact.getServiceId();
        mAddrUri = botContact.getAddrUri();
        mPhoneNumber = BotUtil.getBotPhoneNumber(botContact, address);
    }

    /**
     * All four keys are required; a missing one throws JSONException and leaves the fields read
     * before it already assigned.
     */
    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        mName = jsonObject.getString(NAME);
        mServiceId = jsonObject.getString(SERVICE_ID);
        mAddrUri = jsonObject.getString(ADDR_URI);
        mPhoneNumber = jsonObject.getString(PHONE_NUMBER);
    }

    /**
     * Returns null: the model has no action of its own, and toJSON writes none.
     */
    @Override
    public String getAction() {
        return null;
    }

    public String getName() {
        return mName;
    }

    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put(NAME, mName);
        obj.put(SERVICE_ID, mServiceId);
        obj.put(ADDR_URI, mAddrUri);
        obj.put(PHONE_NUMBER, mPhoneNumber);
        return obj;
    }

}
