/*
 * Parses a list of channel states, each a "bt" or "scs" boolean, from an EnabledChannelsInd
 * message into Channel objects. Both toJSON methods return null rather than an object.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnabledChannelsInd implements DataModel {

    public static final String CHANNEL_LIST = "channelList";

    private ArrayList<Channel> mChannels = new ArrayList<>();

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        // "channelList" must be an array of objects, or getJSONArray or getJSONObject throws.
        // mChannels is replaced only after the array is found, so a missing key keeps the previous
        // list, and a bad element leaves the new list partly filled.
        JSONArray channelListJsonArray = new JSONObject(jsonString).getJSONArray(CHANNEL_LIST);
        mChannels = new ArrayList<>();

        int lengthJsonArray = channelListJsonArray.length();
        for (int i=0; i < lengthJsonArray; i++) {
            JSONObject elementJsonObject = channelListJsonArray.getJSONObject(i);

            Channel channel = new Channel();
            // Each element is turned back into text and parsed again by Channel.fromJSON.
            channel.fromJSON(elementJsonObject.toString());
            mChannels.add(channel);
        }
    }

    @Override
    public String getAction() {
        return ACTION_ENABLE_CHANNELS;
    }

    public ArrayList<Channel> getChannelList() {
        return mChannels;
    }

    @Override
    public long getRetrySendId() {
        return DO_NOT_RETRY_MODEL;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        return null;
    }


    /**
     * Single channel entry: mChannel holds the key that was found and mStatus holds its boolean
     * value.
     */
    public static class Channel implements DataModel {

        /**
         * Hides DataModel.KEY_ACTION with the same value.
         */
        public static final String KEY_ACTION = "action";

        public static final String ACTION = "Channel";
        public static final String KEY_BT = "bt";
        public static final String KEY_REMOTE = "scs";

        private String mChannel;
        private boolean mStatus;


        @Override
        public void fromJSON(String jsonString) throws JSONException {
            JSONObject channelJson = new JSONObject(jsonString);
            // "bt" wins when both keys are present, and with neither key mChannel stays null and
            // mStatus false; for example {"bt":true,"scs":false} gives channel "bt" and status
            // true.
            if (channelJson.has(KEY_BT)) {
                mChannel = KEY_BT;
                mStatus = channelJson.getBoolean(KEY_BT);
            } else if (channelJson.has(KEY_REMOTE)) {
                mChannel = KEY_REMOTE;
                mStatus = channelJson.getBoolean(KEY_REMOTE);
            }
        }

        @Override
        public String getAction() {
            return ACTION;
        }

        public String getChannel() {
            return mChannel;
        }

        @Override
        public long getRetrySendId() {
            return DO_NOT_RETRY_MODEL;
        }

        public boolean getStatus() {
            return mStatus;
        }

        @Override
        public JSONObject toJSON() throws JSONException {
            return null;
        }
    }
}
