/*
 * Answers an RCS capability query from a wear device by filling in the parsed
 * RequestCapabilityModel and sending that same object back. run resolves the SIM slot, using the
 * default data SIM when none is given, attaches that slot's IMSI, and then dispatches on the
 * request type. "own" reports this phone's availability and "remote" reports whether the listed
 * recipients are reachable. Any other type is logged and gets no reply. When chatbot sync is
 * enabled and a single remote recipient is cached as a chatbot, bot details are added to the
 * reply.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.message.common.bot.BotContact;
import com.samsung.android.companionapps.message.common.bot.BotUtil;
import com.samsung.android.companionapps.message.common.capability.CapabilityManagerFactory;
import com.samsung.android.companionapps.message.common.capability.RcsCapabilityManager;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.util.AddressUtil;
import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.BotInfo;
import com.samsung.android.companionapps.message.communication.datamodel.rcs.RequestCapabilityModel;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Request Capability
 */
public class RequestCapabilityRunnable implements Runnable{
    private static final String TAG = "WMP/RequestCapabilityRunnable";

    private Context mContext;
    private String mJsonString;
    private String mDeviceId;

    /**
     * Request Capability Runnable constructor
     * @param context application context
     * @param deviceId wear device id
     * @param jsonString json message received from wear
     */
    public RequestCapabilityRunnable(Context context, String jsonString, String deviceId) {
        mContext = context;
        mJsonString = jsonString;
        mDeviceId = deviceId;
    }

    /**
     * The reply carries the own availability from the RCS manager for this slot. simSlot has
     * already been resolved in run.
     */
    private void sendOwnCapability(RequestCapabilityModel requestCapabilityModel, int simSlot) {
        final RcsCapabilityManager rcsCapabilityManager =  CapabilityManagerFactory.getInstance().getRcsCapabilityManager(simSlot);
        boolean ownCapability = rcsCapabilityManager.getOwnAvailability();
        requestCapabilityModel.setCapability(ownCapability);
        Log.i(TAG, "simSlot : " + simSlot + ", ownCapability : " + ownCapability);
        WearClientManager.getInstance().sendDataToOneDevice(mDeviceId, requestCapabilityModel);
    }

    private void sendRemoteCapability(RequestCapabilityModel requestCapabilityModel, int simSlot) {

        // When one-to-one RCS sending is off, the reply is always false and the recipients are not
        // examined.
        if (!Feature.supportOneToOneRcsSend(mContext)) {
            Log.e(TAG, "One to One feature off, so return capability as false");
            requestCapabilityModel.setCapability(false);
            WearClientManager.getInstance().sendDataToOneDevice(mDeviceId, requestCapabilityModel);
            return;
        }

        ArrayList<String> recipientList = requestCapabilityModel.getRecipients();
        final RcsCapabilityManager rcsCapabilityManager =  CapabilityManagerFactory.getInstance().getRcsCapabilityManager(simSlot);
        // Availability is decided once for the whole recipient list, and the requesting device id
        // is passed along.
        boolean isAvailable = rcsCapabilityManager.isAvailable(recipientList, mDeviceId);
        requestCapabilityModel.setCapability(isAvailable);

        // Bot info is attached only for exactly one recipient, so multi-recipient replies never
        // carry it. It also requires the cache to mark that recipient as a chatbot.
        if (Feature.isEnableChatBotSync() && recipientList.size() == 1) {
            String recipient = recipientList.get(0);
            if (rcsCapabilityManager.isChatBotFromCache(recipient)) {
                BotContact botDetail = BotUtil.getBotDetails(mContext, recipient);
                requestCapabilityModel.setBotInfo(new BotInfo(botDetail, recipient));
            }
        }
        // Recipients are logged through AddressUtil.encryptAddressList, not as raw addresses.
        Log.i(TAG, "simSlot : " + simSlot + ", isAvailable : " + isAvailable
                + ", recipient : " + AddressUtil.encryptAddressList(recipientList));
        WearClientManager.getInstance().sendDataToOneDevice(mDeviceId, requestCapabilityModel);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void run() {
        Log.i(TAG, "RequestCapability");
        RequestCapabilityModel requestCapabilityModel = new RequestCapabilityModel();
        try {
            // A parse failure only prints the stack trace. The slot and request type below then
            // come from whatever fromJSON set before it failed.
            requestCapabilityModel.fromJSON(mJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int simSlot = requestCapabilityModel.getSimSlot();

        // A negative slot means the request named no SIM; for example, -1 is replaced by the
        // default data SIM slot. That slot is written back so the reply names the slot actually
        // used.
        if (simSlot < 0) {
            //simCard not specified, take it from default setting
            simSlot = MultiSimUtils.getDefaultDataSimSlot(mContext);
            requestCapabilityModel.setSimSlot(simSlot);
        }

        // The IMSI is looked up for the resolved slot and returned in the reply.
        String simImsi = MultiSimUtils.getSimImsiBySimSlot(mContext, simSlot);
        requestCapabilityModel.setSimImsi(simImsi);


        String dataType = requestCapabilityModel.getRequestType();
        // The comparison ignores case, so "OWN" or "Remote" also match. A null type fails both
        // checks, because equalsIgnoreCase on a literal returns false for null.
        if ("own".equalsIgnoreCase(dataType)) {
            sendOwnCapability(requestCapabilityModel, simSlot);
        } else if ("remote".equalsIgnoreCase(dataType)) {
            sendRemoteCapability(requestCapabilityModel, simSlot);
        } else {
            Log.e(TAG, "invalid data type");
        }
    }
}
