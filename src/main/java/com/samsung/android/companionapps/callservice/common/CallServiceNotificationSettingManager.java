/*
 * Works out, for each connected wearable node, whether incoming-call and voicemail notifications
 * are enabled, and publishes or records that state. Per-node flags come from an
 * ICompanionServiceInterface binder obtained by init(), with a fallback to the last published
 * setting or to true while no binder is connected. sendCallNotificationSetting encodes the
 * incoming-call flags as a string and compares it with the one kept in CallServiceDataRepository.
 * When it differs or the send is forced, it stores the string and puts a data item at
 * /c_callservice/notification_setting. Node lookups block on Tasks.await, so the public entry
 * points run their work on new threads.
 */
package com.samsung.android.companionapps.callservice.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallServiceNotificationSettingManager {
    private static final String TAG =
            CallServiceNotificationSettingManager.class.getSimpleName();

    private Context mContext;

    /**
     * Null until onServiceConnected runs after init(), and null again after a disconnect; every
     * query checks it and uses a fallback while it is null, and binding completes asynchronously,
     * so calls right after init() may still see null.
     */
    private ICompanionServiceInterface mServiceBinder = null;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            CallServiceLogger.i(TAG, "onServiceConnected");
            mServiceBinder = ICompanionServiceInterface.Stub.asInterface(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            CallServiceLogger.i(TAG, "onServiceDisconnected");
            mServiceBinder = null;
        }
    };

    public CallServiceNotificationSettingManager(Context context) {
        mContext = context;
    }

    private NodeClient getNodeClient() {
        return Wearable.getNodeClient(mContext);
    }

    /**
     * Queries every connected node's incoming-call flag and formats each as nodeId:flag; nodes a
     * and b give {"a:true", "b:false"}, which Arrays.toString turns into "[a:true, b:false]", the
     * form kept in the repository. A failed node query propagates as RuntimeException.
     */
    private String[] convertToStringArray() {
        HashMap<String, Boolean> appEnableNodesMap =
                getAppEnableNodesMap("Incoming_call");
        ArrayList<String> stringList = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : appEnableNodesMap.entrySet()) {
            String keyValue = entry.getKey() + ":" + entry.getValue();
            stringList.add(keyValue);
        }
        return stringList.toArray(new String[0]);
    }

    /**
     * Reads this node's flag back out of the string stored by sendCallNotificationSettingNow. With
     * "[a:true, b:false]" the comma split gives "[a:true" and " b:false]"; stripping brackets and
     * trimming yields ids a and b, so nodeId b returns false. A single stored entry such as
     * "[a:false]" returns its flag whatever nodeId is. No stored string, no matching id, or a
     * parsing exception (for example "[]", which has no colon) gives true.
     */
    private boolean isPreviousCallNotificationSetting(String nodeId) {
        try {
            String previousCallNotificationSetting = getCallServiceDataRepository().getCallNotificationSetting();
            if (previousCallNotificationSetting != null) {
                String[] previousCallNotificationSettings = previousCallNotificationSetting.split(",");

                CallServiceLogger.d(TAG, "previousCallNotificationSettings length : " + previousCallNotificationSettings.length);
                if (previousCallNotificationSettings.length > 1) {
                    for (String prevCallNotiSetting : previousCallNotificationSettings) {
                        String prevCallNotiSettingNodeId = prevCallNotiSetting.split(":")[0].replace("[", "").trim();
                        CallServiceLogger.d(TAG, "prevCallNotiSettingNodeId : " + prevCallNotiSettingNodeId);
                        if (nodeId.equals(prevCallNotiSettingNodeId)) {
                            String prevNotificationSettingForSingleNodeId = prevCallNotiSetting.split(":")[1].replace("]", "").trim();
                            CallServiceLogger.d(TAG, "prevCallNotiSettingValForNodeId: " + Boolean.valueOf(prevNotificationSettingForSingleNodeId));
                            // Boolean.valueOf gives true only for the text "true", ignoring case;
                            // any other text becomes false.
                            return Boolean.valueOf(prevNotificationSettingForSingleNodeId);
                        }
                    }
                } else {
                    String prevNotificationSettingForSingleNodeId = previousCallNotificationSetting.split(":")[1].replace("]", "").trim();
                    CallServiceLogger.d(TAG, "prevNotificationSettingForSingleNodeId: " + Boolean.valueOf(prevNotificationSettingForSingleNodeId));
                    return Boolean.valueOf(prevNotificationSettingForSingleNodeId);
                }
            }
        } catch (Exception e) {
            CallServiceLogger.e(TAG, "isPreviousCallNotificationSetting, exception: " + e.toString());
        }
        return true;
    }

    /**
     * Without a binder the answer comes from the stored setting. With one, the node must have the
     * call app enabled and then the Incoming_call virtual app; the second query is skipped when
     * the first is false. An exception leaves true, since the variable then holds either its
     * initial true or the true from the first query.
     */
    private boolean isIncomingCallNotificationEnable(String nodeId) {
        if (mServiceBinder == null) {
            CallServiceLogger.i(TAG, "isIncomingCallNotificationEnable, ServiceBinder is null");
            return isPreviousCallNotificationSetting(nodeId);
        }

        boolean isIncomingCallNotificationEnable = true;

        try {
            isIncomingCallNotificationEnable = mServiceBinder.isAppEnabled(nodeId,
                    0, "call");
            if (isIncomingCallNotificationEnable) {
                isIncomingCallNotificationEnable = mServiceBinder.isCallVirtualAppEnabled(nodeId,
                        "Incoming_call");
            }
        } catch (Exception e) {
            CallServiceLogger.e(TAG, "isIncomingCallNotificationEnable, exception: " + e.toString());
        }

        CallServiceLogger.e(TAG, "isIncomingCallNotificationEnable, isIncomingCallNotificationEnable: " + isIncomingCallNotificationEnable);
        return isIncomingCallNotificationEnable;
    }

    /**
     * Same two-step query as isIncomingCallNotificationEnable with the voice_mail virtual app, but
     * without a binder it returns true outright instead of reading a stored setting.
     */
    private boolean isVoiceMailNotificationEnable(String nodeId) {
        if (mServiceBinder == null) {
            CallServiceLogger.i(TAG, "isVoiceMailNotificationEnable, ServiceBinder is null");
            return true;
        }

        boolean isVoiceMailNotificationEnable = true;

        try {
            isVoiceMailNotificationEnable = mServiceBinder.isAppEnabled(nodeId,
                    0, "call");
            if (isVoiceMailNotificationEnable) {
                isVoiceMailNotificationEnable = mServiceBinder.isCallVirtualAppEnabled(nodeId,
                        "voice_mail");
            }
        } catch (Exception e) {
            CallServiceLogger.e(TAG, "isVoiceMailNotificationEnable, exception: " + e.toString());
        }

        CallServiceLogger.e(TAG, "isVoiceMailNotificationEnable, isVoiceMailNotificationEnable: " + isVoiceMailNotificationEnable);
        return isVoiceMailNotificationEnable;
    }

    /**
     * A forced send or an empty repository always sends; otherwise the strings must differ, so an
     * unchanged state produces no data item.
     */
    private boolean needToSendCallNotificationSetting(boolean isInit, String currentCallNotificationSetting, String previousCallNotificationSetting) {
        if (isInit || previousCallNotificationSetting == null) {
            return true;
        }
        return !previousCallNotificationSetting.equals(currentCallNotificationSetting);
    }

    /**
     * Maps nodeId to enabled for every connected node. An unknown virtualName yields an empty map.
     * A failure is rethrown rather than returning an empty or partial map.
     */
    private HashMap<String, Boolean> getAppEnableNodesMap(String virtualName) {
        CallServiceLogger.i(TAG, "getAppEnableNodesMap - virtualName : " + virtualName);
        HashMap<String, Boolean> appEnableNodesMap = new HashMap<>();
        // Tasks.await below blocks until this query completes; Play services rejects it on the
        // main thread with IllegalStateException, which the catch wraps.
        Task nodesTask = getNodeClient().getConnectedNodes();

        try {
            List<Node> nodes = (List<Node>) Tasks.await(nodesTask);

            // A null virtualName makes the string switch throw NullPointerException, which the
            // catch wraps like any other failure.
            switch (virtualName) {
                case "Incoming_call":
                    for (Node node : nodes) {
                        String nodeId = node.getId();
                        boolean isIncomingCallNotificationEnable = isIncomingCallNotificationEnable(nodeId);
                        appEnableNodesMap.put(nodeId, isIncomingCallNotificationEnable);
                    }
                    break;
                case "voice_mail":
                    for (Node node : nodes) {
                        String nodeId = node.getId();
                        boolean isVoiceMailNotificationEnable = isVoiceMailNotificationEnable(nodeId);
                        appEnableNodesMap.put(nodeId, isVoiceMailNotificationEnable);
                    }
                    break;
            }
        } catch (Exception e) {
            CallServiceLogger.e(TAG, "getAppEnableNodesMap, exception: " + e.toString());
            throw new RuntimeException(e);
        }

        CallServiceLogger.d(TAG, "getAppEnableNodesMap, size: " + appEnableNodesMap.size());
        return appEnableNodesMap;
    }

    /**
     * Stops at the first node whose voicemail flag is true; with no binder that flag is true for
     * every node, so any connected node gives true, while no nodes or a failed query gives false.
     */
    public boolean isAnyNodeVoiceMailNotificationEnabled() {
        Task nodesTask = getNodeClient().getConnectedNodes();

        try {
            List<Node> nodes = (List<Node>) Tasks.await(nodesTask);
            for (Node node : nodes) {
                String nodeId = node.getId();

                boolean isVoiceMailNotificationEnable = isVoiceMailNotificationEnable(nodeId);
                if (isVoiceMailNotificationEnable) {
                    CallServiceLogger.i(TAG, "isAnyNodeCallNotificationEnabled - " + nodeId + ":enabled");
                    return true;
                }
            }
        } catch (Exception e) {
            CallServiceLogger.e(TAG, "isAnyNodeCallNotificationEnabled, exception: " + e.toString());
        }
        return false;
    }

    public CallServiceDataRepository getCallServiceDataRepository() {
        return CallServiceDataRepository.getInstance();
    }

    /**
     * Binds to the host manager action within this app's own package, creating the service if
     * needed; mServiceBinder is filled in later by the connection callback.
     */
    public void init() {
        Intent bindIntent = new Intent("com.samsung.android.hostmanager.service.IUWRHostManager");
        bindIntent.setPackage(mContext.getPackageName());
        mContext.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Call only after init(): unbindService throws IllegalArgumentException for a connection that
     * is not bound.
     */
    public void tearDown() {
        mContext.unbindService(mServiceConnection);
    }

    /**
     * A true force skips the comparison with the stored setting; each call gets its own thread
     * because the work blocks on node queries.
     */
    public void sendCallNotificationSetting(boolean force) {
        new Thread(() -> sendCallNotificationSettingNow(force)).start();
    }

    private void sendCallNotificationSettingNow(boolean isInit) {
        try {
            // The items put below come from a second convertToStringArray call, a separate node
            // query from this comparison string.
            String currentCallNotificationSetting = Arrays.toString(convertToStringArray());
            String previousCallNotificationSetting = getCallServiceDataRepository().getCallNotificationSetting();
            if (needToSendCallNotificationSetting(isInit, currentCallNotificationSetting, previousCallNotificationSetting)) {
                CallServiceDataItemGenerator generator = new CallServiceDataItemGenerator(mContext, "/c_callservice/notification_setting");
                generator.putStringArray("notification_setting_items", convertToStringArray());
                // The timestamp makes each put's data differ, so the data layer treats the item as
                // changed even when the items match the last send.
                long currentSystemTime = System.currentTimeMillis();
                generator.putLong("notification_setting_time", currentSystemTime);

                CallServiceLogger.i(TAG, "sendCallNotificationSetting - force: " + isInit + ", post: " + currentSystemTime + ", "
                        + generator.toStringDataMap() + ", previous: " + previousCallNotificationSetting
                        + ", current: " + currentCallNotificationSetting);

                // Stored before the put is issued; later comparisons and the no-binder fallback in
                // isPreviousCallNotificationSetting read this string.
                getCallServiceDataRepository().setCallNotificationSetting(currentCallNotificationSetting);
                generator.putDataItem();
            } else {
                CallServiceLogger.i(TAG, "sendCallNotificationSetting, not sent - force: "
                        + isInit + ", previous: " + previousCallNotificationSetting + ", current: " + currentCallNotificationSetting);
            }
        } catch (Exception e) {
            // Any failure, including the RuntimeException from a node query, is only logged; one
            // thrown before the store leaves nothing stored or sent.
            CallServiceLogger.i(TAG, "sendCallNotificationSetting, exception: " + e.toString());
        }
    }

    /**
     * The Now variant blocks on a node query, so this wrapper runs it on a new thread.
     */
    public void insertReceivedNotificationHistory(String virtualName) {
        new Thread(() -> insertReceivedNotificationHistoryNow(virtualName)).start();
    }

    public void insertReceivedNotificationHistoryNow(String virtualName) {
        try {
            int userId = com.samsung.context.sdk.samsunganalytics.internal.sender.a_2.v().a();
            long currentSystemTime = System.currentTimeMillis();
            // If this throws, no history record is sent and the exception is logged by the catch
            // below.
            HashMap<String, Boolean> appEnableNodesMap =
                    getAppEnableNodesMap(virtualName);
            StringBuilder stringBuilder = new StringBuilder();

            for (Map.Entry<String, Boolean> entry : appEnableNodesMap.entrySet()) {
                String filtering = "";
                String nodeId = entry.getKey();
                Boolean isSent = entry.getValue();

                // A false flag marks the record blocked; an enabled node gets an empty filtering
                // string.
                if (isSent != null && !isSent) {
                    filtering = "blocked";
                }
                // One bracket per node in the log summary, for example "[a:false:blocked]
                // [b:true:] ".
                stringBuilder.append("[").append(nodeId).append(":").append(isSent).append(":").append(filtering).append("] ");

                // One history record per connected node, all with the same timestamp; with no
                // connected nodes none is sent but the summary is still logged.
                SharedCommonUtils.sendNotificationHistory(mContext, userId, virtualName,
                        currentSystemTime, filtering, nodeId);
            }
            CallServiceLogger.i(TAG, "insertReceivedNotificationHistory - userId: "
                    + userId + ", currentSystemTime: " + currentSystemTime
                    + ", [N:R] " + stringBuilder + "virtualName: " + virtualName);
        } catch (Exception e) {
            CallServiceLogger.i(TAG, "insertReceivedNotificationHistory, exception: " + e.toString());
        }
    }
}
