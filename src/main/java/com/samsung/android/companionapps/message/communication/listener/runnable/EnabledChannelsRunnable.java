/*
 * Applies a watch's channel report by parsing EnabledChannelsInd and folding its channel list into
 * a two-bit value that is stored in the device's WatchSyncPreference. If
 * EnabledChannel.isEnableStatus reports the device as not enabled before the write and enabled
 * after it, a CHANNEL_CHANGED intent is posted to TelephonySyncHandler with noDelay set and this
 * device id.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.common.EnabledChannel;
import com.samsung.android.companionapps.message.communication.datamodel.EnabledChannelsInd;
import com.samsung.android.companionapps.message.sync.TelephonySyncHandler;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;

import java.util.ArrayList;

import org.json.JSONException;

public class EnabledChannelsRunnable implements Runnable {

    private static final String TAG = "WMP/EnabledChannelsRunnable";

    private Context mContext;
    private String mDeviceId;
    private String mJsonString;

    public EnabledChannelsRunnable(Context context, String jsonStr, String deviceId) {
        mContext = context;
        mJsonString = jsonStr;
        mDeviceId = deviceId;
    }

    // Bit 1 = bt channel, bit 2 = scs channel; a channel not listed counts as enabled
    private int getNewChannelType(ArrayList<EnabledChannelsInd.Channel> channelList) {
        // A null or empty list returns 3, meaning both bits are set.
        if (channelList == null || channelList.size() == 0) {
            return 3;
        }

        boolean isEnabledBt = true;
        boolean isEnabledScs = true;
        // Entries with empty names or names other than "bt" and "scs" are ignored, and a later
        // entry for the same channel overrides an earlier one. For example, [bt=false, scs=true]
        // gives 0 | 2 = 2.
        for (EnabledChannelsInd.Channel channel : channelList) {
            if (TextUtils.isEmpty(channel.getChannel())) {
                continue;
            }
            String channelStr = channel.getChannel();
            if (channelStr.equals("bt")) {
                isEnabledBt = channel.getStatus();
            } else if (channelStr.equals("scs")) {
                isEnabledScs = channel.getStatus();
            }
        }

        int newChannelType = isEnabledBt ? 1 : 0;
        if (isEnabledScs) {
            return newChannelType | 2;
        }
        return newChannelType;
    }

    private void parseEnabledChannels(String jsonString) {

        EnabledChannelsInd enabledChannelsInd = new EnabledChannelsInd();

        try {
            enabledChannelsInd.fromJSON(jsonString);
        } catch (JSONException e) {
            Log.e(TAG, "Error : " + e.getMessage());
        }

        int newChannelType = getNewChannelType(enabledChannelsInd.getChannelList());
        // The old status has to be read before setEnabledChannel writes the new value, or the
        // transition check below could not see the change.
        boolean oldEnableStatus = EnabledChannel.isEnableStatus(mContext, mDeviceId);
        WatchSyncPreference.getPref(mContext, mDeviceId).setEnabledChannel(newChannelType);

        // Only a change from not enabled to enabled triggers a sync; every other change is just
        // stored.
        if (!oldEnableStatus) {
            boolean newEnableStatus = EnabledChannel.isEnableStatus(mContext, mDeviceId);
            if (newEnableStatus) {
                sendChannelChangeSyncData ();
            }
        }
    }

    private void sendChannelChangeSyncData () {
        Intent intent = new Intent("com.samsung.wearos.message.CHANNEL_CHANGED");

        intent.putExtra("noDelay", true);
        intent.putExtra("deviceId", mDeviceId);
        TelephonySyncHandler.post(intent);
    }

    @Override
    public void run() {
        parseEnabledChannels(mJsonString);
    }
}
