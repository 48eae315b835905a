/*
 * Worker thread that sends this device's emergency number list to every connected Wearable node.
 * run builds a JSON object with msgId eccList and a data array from generateEccListData. It waits
 * for the connected-node task and sends the same bytes to each node on ECC_LIST_SYNC_EVENT.
 * generateEccListData reads the TelephonyManager emergency number map for the one subscription
 * chosen by getEmergencyNumberList, and turns each entry into a number-plus-categories string.
 * These methods need API 29, where EmergencyNumber was introduced.
 */
package com.samsung.android.companionapps.telephonyui.emergencydialer;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.emergency.EmergencyNumber;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.a_2;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.softwareupdate.fumo.whatsnew.SwitchDelegate;
import com.samsung.android.companionapps.telephonyui.emergencydialer.util.SimInfoUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringFormatter;

public class EmergencyNumberListSender extends Thread {
    private static final String TAG = "ED.ListSenderThread";
    private final Context mContext;

    public EmergencyNumberListSender(Context context) {
        this.mContext = context;
    }

    public static void logFailure(Exception exception) {
        logFailureResult(exception);
    }

    public static void logSuccess(Integer num) {
        logSuccessResult(num);
    }

    private static void logSuccessResult(Integer num) {
        Log.i(TAG, "Success");
    }

    private static void logFailureResult(Exception exception) {
        Log.i(TAG, "Failed");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void run() {
        Log.i(TAG, "run");
        // Requested first but awaited only after the payload is built, so the node lookup overlaps
        // with reading the emergency numbers.
        Task nodeListTask = Wearable.getNodeClient(mContext).getConnectedNodes();
        JSONObject jsonObjectData = new JSONObject();
        try {
            jsonObjectData.put(EmergencyNumberListConstants.MSG_ID,
                    EmergencyNumberListConstants.MSG_ID_ECC_LIST);
            jsonObjectData.put(EmergencyNumberListConstants.MSG_DATA, generateEccListData());

            // Blocks this thread until the node list arrives. A failed or interrupted await
            // throws, is caught below, and nothing is sent.
            List<Node> nodes = (List<Node>) Tasks.await(nodeListTask);
            Log.i(TAG, "nodes size:" + nodes.size());
            Iterator<Node> it = nodes.iterator();
            while (it.hasNext()) {
                Node node = it.next();
                Log.i(TAG, "node id: " + node.getId());
                Task sendMessageTask = Wearable.getMessageClient(this.mContext).sendMessage(node.getId(),
                        EmergencyNumberListConstants.ECC_LIST_SYNC_EVENT,
                        jsonObjectData.toString().getBytes());
                // Sends are asynchronous: run returns without waiting, and the outcomes reach only
                // the SwitchDelegate listeners.
                sendMessageTask.addOnSuccessListener(new SwitchDelegate(22));
                sendMessageTask.addOnFailureListener(new SwitchDelegate(23));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private JSONArray generateEccListData() {
        TelephonyManager telephonyManager =
                (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Stays empty when the telephony service is unavailable, which yields an empty data array.
        List<EmergencyNumber> emergencyNumberList = new ArrayList<>();
        if (telephonyManager != null) {
            emergencyNumberList = getEmergencyNumberList(telephonyManager);
        }
        Log.i(TAG, "eccList : " + emergencyNumberList);

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < emergencyNumberList.size(); i++) {
            List<Integer> eNumCategories = emergencyNumberList.get(i).getEmergencyServiceCategories();
            String eNum = emergencyNumberList.get(i).getNumber();
            // Entries with a null or empty number are skipped.
            if (!TextUtils.isEmpty(eNum)) {
                StringBuilder builder = StringFormatter.newBuilder(eNum, ":");
                // Categories are appended in List.toString form, for example [1, 2].
                builder.append(eNumCategories.toString());
                jsonArray.put(builder.toString());
            }
        }
        Log.i(TAG, "emergencyNumberList : " + jsonArray);
        return jsonArray;
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private List<EmergencyNumber> getEmergencyNumberList(TelephonyManager telephonyManager) {
        int subId;
        if (SimInfoUtil.isSamsungDeviceManufacturer()) {
            // Slots 0 and 1 are both checked, and the device counts as having no SIM only when
            // neither reports on.
            boolean isNoSim = !SimInfoUtil.isSimCardStatusOn(0, mContext)
                    && !SimInfoUtil.isSimCardStatusOn(1, mContext);
            if (!isNoSim) {
                subId = SubscriptionManager.getDefaultSubscriptionId();
                // -1 is the invalid subscription id returned when no default is set, so the
                // default data subscription is tried next.
                if (subId == -1) {
                    subId = SubscriptionManager.getDefaultDataSubscriptionId();
                }
            } else {
                // With no SIM, -1 is used as the map key, so the result is whatever the map holds
                // under -1, or empty.
                subId = -1;
            }
            Log.i(TAG, "getEmergencyNumberList isNoSim = " + isNoSim + " subId = " + subId);
        } else {
            // Other manufacturers take the default subscription directly, with no SIM check and no
            // data-subscription fallback.
            subId = SubscriptionManager.getDefaultSubscriptionId();
        }
        List<EmergencyNumber> remoteEeclist = null;
        try {
            // getEmergencyNumberList throws IllegalStateException when the telephony service is
            // unavailable. The exception is logged and an empty list is returned.
            remoteEeclist = telephonyManager.getEmergencyNumberList().get(subId);
        } catch (IllegalStateException e) {
            Log.e(TAG, "getEmergencyNumberList, IllegalStateException: " + e);
        }
        if (remoteEeclist == null) {
            remoteEeclist = new ArrayList<>();
        }
        a_2.v(subId, "getEmergencyNumberList subId = ", TAG);
        return remoteEeclist;
    }
}
