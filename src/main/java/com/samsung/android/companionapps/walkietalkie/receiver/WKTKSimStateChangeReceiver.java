/*
 * Reacts to SIM state broadcasts by checking whether the numbers on the phone's SIM slots changed
 * and, if so, sending the new list to connected watch nodes through the Wearable message API.
 * onReceive hands the intent to a background executor under goAsync. handleReceive checks the
 * support flags, and a LOADED state starts a SimInfoUpdate thread that runs sendSimChangeMessage.
 * That method compares each slot with its saved copy and, on any difference, starts a
 * SendSimInfoUpdateMessage thread carrying the list as one string.
 */
package com.samsung.android.companionapps.walkietalkie.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.walkietalkie.controller.WalkieTalkieController;
import com.samsung.android.companionapps.walkietalkie.util.Logger;
import com.samsung.android.companionapps.walkietalkie.util.WkTkUtils;
import com.samsung.android.companionapps.walkietalkie.util.ims.SemImsManagerHelper;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * This BroadcastReceiver receives action intent on Sim State.
 */
public class WKTKSimStateChangeReceiver extends BroadcastReceiver {

    /**
     * Any other action reaching notifySimChangeUnKnownThread is only logged.
     */
    private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    /**
     * Extra key for the SIM state string; only a value equal to SIM_STATE_LOADED starts a number
     * check.
     */
    private static final String EXTRA_SIM_STATE = "ss";
    private static final String SIM_STATE_LOADED = "LOADED";

    private static final String TAG = WKTKSimStateChangeReceiver.class.getSimpleName();
    /**
     * Entries of the latest pass, each "<msisdn>~<countryIso>" or "" for a slot whose number
     * disappeared; shared by every run and touched only inside the synchronized
     * sendSimChangeMessage.
     */
    private static List<String> myPhoneNo = new ArrayList<>();
    /**
     * Reset before each pass and set when any slot differs from its saved number.
     */
    private static boolean isNeedBroadcastSimInfo = false;

    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    /**
     * A null context, intent or action returns before goAsync, so no pending result is left open;
     * otherwise the broadcast stays alive until handleReceive calls finish.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (context == null) return;
        if (intent == null || intent.getAction() == null) return;

        final PendingResult result = goAsync();
        Logger.i(TAG, "onReceive SimStateChange");

        backgroundExecutor.execute(new Runnable() {
            public void run() {
                handleReceive(context, intent, result);
            }
        });
    }

    /**
     * finish runs in the finally block even if a check throws, but the SIM work continues on its
     * own thread, so the broadcast ends before numbers are compared or sent.
     * isWalkieTalkieSupported returns true as shown, so the gate rests on the controller flag.
     */
    private static void handleReceive(Context context, Intent intent, final PendingResult result) {
        try {
            boolean isWkTKSupported = WkTkUtils.isWalkieTalkieSupported(context);
            boolean isWKTKCalledByApp = WalkieTalkieController.getIsIsWalkieTalkieSupportedinWatch();
            if (isWkTKSupported && isWKTKCalledByApp) {
                notifySimChangeUnKnownThread(context, intent);
            } else {
                Logger.i(TAG, "No need to notify Watch app: [mIsWalkieTalkieSupported=" +
                        isWkTKSupported + ", isWkTKCalledByApp=" +
                        isWKTKCalledByApp + "]");
            }
        } finally {
            result.finish();
        }
    }

    /**
     * Runs on the executor thread and starts a thread named simChanged only for SIM_STATE_CHANGED
     * with a LOADED state; other state values are dropped.
     */
    private static void notifySimChangeUnKnownThread(Context context, Intent intent) {

        // Add SIM state handling here
        if (ACTION_SIM_STATE_CHANGED.equals(intent.getAction())) {

            String extraSimState = intent.getExtras().getString(EXTRA_SIM_STATE);

            if (extraSimState.equals(SIM_STATE_LOADED)) {
                Logger.i(TAG, "onReceive SimStateChange: " + extraSimState);
                (new Thread(new SimInfoUpdate(context, intent), "simChanged")).start();
            }
        } else {
            Logger.i(TAG, "onReceive Unknown SimState Action!");
        }
    }

    /**
     * Rereads the state and flags because it runs later on its own thread. Being static
     * synchronized, overlapping SIM events run one after the other, and the list is turned into a
     * string before the sender starts, so the sender never reads the shared list.
     */
    private static synchronized void sendSimChangeMessage(Context context, Intent intent) {
        String action = intent.getAction();
        String simState = intent.getExtras().getString(EXTRA_SIM_STATE);

        if (simState == null || simState.isEmpty()) {
            Logger.e(TAG, "Sim State is null or Empty!");
            return;
        }

        boolean isWKTKCalledByApp = WalkieTalkieController.getIsIsWalkieTalkieSupportedinWatch();
        boolean isWkTKSupported = WkTkUtils.isWalkieTalkieSupported(context);

        if (isWkTKSupported && isWKTKCalledByApp && simState.equals(SIM_STATE_LOADED)) {
            Logger.i(TAG, "IsWalkieTalkieSupported=" + isWkTKSupported +
                    ", sdk=" + Build.VERSION.SDK_INT);

            Logger.i(TAG, "[action=" + action + ", simState=" + simState +
                    ", wasPhoneNumberRequestedByApp=" + isWKTKCalledByApp + "]");

            myPhoneNo.clear();
            isNeedBroadcastSimInfo = false;
            int phoneSimSlotCount = WalkieTalkieController.getPhoneSimSlotCount(context);

            //Samsung device, Android 10 (29) or later
            if (SharedCommonUtils.isSamsungDevice() &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Connect SemImsService
                SemImsManagerHelper semImsManagerHelper = new SemImsManagerHelper(context);
                // Only when isSamsungDevice holds on API 29 or higher, and issued before any slot
                // number is read.
                semImsManagerHelper.connectService();
            }
            //For Samsung and non Samsung devices
            for (int simSlot = 0; simSlot < phoneSimSlotCount; simSlot++) {
                // Compared with the value saveMssisdnForSSCompare stored on the previous pass, not
                // with the SP_KEY values.
                String msisdnNew = WalkieTalkieController.getPhoneNumber(context, simSlot);

                // msisdnSaved will be empty if this is the first change
                String msisdnSaved = WkTkUtils.readMsisdnFromSpForCompare(context, simSlot);
                String countryISO = WkTkUtils.getCurrentCountryIso(context, simSlot);
                Logger.i(TAG, "simSlot(" +
                        simSlot + "), msisdn(" + Logger.inspector(msisdnNew) + "), countryIso(" + countryISO + ")");

                // Per slot: a new number different from the saved one sets the flag; an equal one
                // is added without it; an empty reading with a saved number adds "" and clears the
                // saved value; both empty adds nothing, so list positions need not match slot
                // indices.
                if (!TextUtils.isEmpty(msisdnNew)) {
                    if (!msisdnNew.equals(msisdnSaved)) {
                        //An extra check for same SIM Cards
                        isNeedBroadcastSimInfo = true;
                    } else {
                        Logger.d(TAG, "Both SIM are same");
                    }
                    // Slot 0 with number N1 and country IN adds "N1~IN"; if slot 1 then lost its
                    // number, the sent string is "[N1~IN, ]".
                    myPhoneNo.add(msisdnNew + '~' + countryISO);         //format: <msisdn>~<countryIso>
                    WkTkUtils.saveMssisdnForSSCompare(context, simSlot, msisdnNew);
                } else {
                    if (!TextUtils.isEmpty(msisdnSaved)) {
                        isNeedBroadcastSimInfo = true;
                        myPhoneNo.add("");
                        WkTkUtils.saveMssisdnForSSCompare(context, simSlot, "");
                    }
                }
            }


            // When every slot matched its saved value, nothing is sent, so repeated LOADED
            // broadcasts for the same SIMs stay silent.
            if (isNeedBroadcastSimInfo) {
                Logger.i(TAG, "[S1] OnSimChange event .. New Phone Number sent to Watch: " +
                        "[Path=" + "/w_wktksimchange" + ", Msg=WKTKOnSimStateChange]");
                // Sent from a new thread so this locked method returns without waiting on the
                // watch connection.
                SendSimInfoUpdateMessage sendSimInfoUpdateMessage
                        = new SendSimInfoUpdateMessage(context, "/w_wktksimchange",
                        myPhoneNo.toString());
                sendSimInfoUpdateMessage.start();
            } else {
                Logger.i(TAG, "No broadcast needed. " +
                        "SIM are same [isNeedBroadcastSimInfo=" + isNeedBroadcastSimInfo + "]");
            }
        }
    }


    /**
     * Logs rather than rethrows any exception from sendSimChangeMessage, so the simChanged thread
     * ends quietly.
     */
    public static class SimInfoUpdate implements Runnable {

        private final Context mContext;
        private final Intent mIntent;

        public SimInfoUpdate(Context context, Intent intent) {
            mContext = context;
            mIntent = intent;
        }

        @Override
        public void run() {
            try {
                Logger.i(TAG, "sendSimChangeMessage > run");
                sendSimChangeMessage(mContext, mIntent);
            } catch (Exception e) {
                Logger.e(TAG, "sendSimChangeMessage: " + e.getMessage());
            }
        }
    }

    /**
     * Sends message to device using message client.
     */
    public static class SendSimInfoUpdateMessage extends Thread {

        Context mContext;
        String mPath;
        String mMessage;

        public SendSimInfoUpdateMessage(Context context, String path, String message) {
            mContext = context;
            mPath = path;
            mMessage = message;
        }

        @Override
        public void run() {
            // Waits at most one second for connected nodes; a timeout, failure or interrupt is
            // logged and nothing is sent.
            Task<List<Node>> nodeTask = Wearable.getNodeClient(mContext).getConnectedNodes();
            try {
                List<Node> nodes = Tasks.await(nodeTask,
                        1000L, TimeUnit.MILLISECONDS);
                Logger.i(TAG, "Connected Device Nodes [" + nodes.size() + "]: " + nodes.toString());
                // Only nodes whose id is in WalkieTalkieController.mNodeIdList are sent to. Each
                // send waits up to one second and catches its own errors, so with three matching
                // nodes the loop can block about three seconds and one failure does not stop the
                // others.
                if (nodes.size() > 0) {
                    // Block on a task and get the result synchronously (because this isn't running on the main thread)

                    for (Node node: nodes) {
                        // Check to see if the node is a Device Family Member
                        if (WalkieTalkieController.mNodeIdList.contains(node.getId())) {

                            // Send the message to the node
                            Task<Integer> sendTask
                                    = Wearable.getMessageClient(mContext).sendMessage(node.getId(), mPath, mMessage.getBytes());
                            //Wait for MAX 1 Sec only, else go
                            try {

                                // The payload goes through Logger.inspector, so the numbers are
                                // masked in the log unless inspector allows them.
                                Logger.i(TAG, "[S2] SendMessage [Msg=" + Logger.inspector(mMessage)
                                        + ", ToDevice=" + node.getDisplayName() + ", NodeId=" +
                                        node.getId() + ", NodeNearby=" + node.isNearby() + "]");
                                Integer id = Tasks.await(sendTask,
                                        1000L, TimeUnit.MILLISECONDS);
                                Logger.d(TAG, "[S3] SendMessage [ReqId=" + id + "]");
                                sendTask.addOnSuccessListener(new OnSuccessListener<Integer>() {
                                    @Override
                                    public void onSuccess(Integer integer) {
                                        Logger.i(TAG,
                                                "[S3]SendMessage onSuccess = " + integer);
                                    }
                                });

                                sendTask.addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        Logger.e(TAG, "[S3]SendMessage onFailure = " +
                                                e.toString());
                                    }
                                });
                            } catch (ExecutionException exception) {
                                Logger.e(TAG,
                                        "Message sent failed [getMessageClient]: "
                                                + exception.toString());
                            } catch (InterruptedException exception) {
                                Logger.e(TAG,
                                        "InterruptedException [getMessageClient]: "
                                                + exception.toString());
                            } catch (TimeoutException e) {
                                Logger.e(TAG,
                                        "TimeoutException [getMessageClient]: "
                                                + e.toString());
                            } catch (Exception e) {
                                Logger.e(TAG,
                                        "Exception: "
                                                + e.toString());
                            }
                        } else {
                            Logger.e(TAG, "Device ["+ node.getDisplayName() + "] is not matched!"+
                                            " ... Could not send message = " + node.toString());
                        }
                    }
                } else {
                    Logger.e(TAG, "The wearable watch has been disconnected. " +
                            "Make sure you are connected via Bluetooth or WiFi!");
                }
            } catch (ExecutionException | TimeoutException exception) {
                Logger.e(TAG, exception.toString());
            } catch (InterruptedException exception) {
                Logger.e(TAG,
                        "InterruptedException [getNodeClient]: " + exception.toString());
            } catch (Exception e) {
                Logger.e(TAG,
                        "Exception: "
                                + e.toString());
            }
        }
    }
}
