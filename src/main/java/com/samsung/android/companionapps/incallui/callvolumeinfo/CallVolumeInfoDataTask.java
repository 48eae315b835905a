/*
 * Reads the phone's call volume and sends it as a Gson JSON message to each connected Wearable API
 * node. execute first collects the IDs of connected nodes and of nodes advertising the volume-data
 * capability. Each connected node then gets either the newer message, with current, maximum and
 * minimum volume, or, if it lacks the capability or the lookup failed, the older message with only
 * the current volume. Both lookups block on Tasks.await, so execute must be called off the main
 * thread.
 */
package com.samsung.android.companionapps.incallui.callvolumeinfo;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.Node;
import com.google.gson.Gson;
import com.samsung.android.companionapps.contacts.utils.DispatchingCallback;
import com.samsung.android.companionapps.incallui.data.CompanionCallVolumeInfoData;
import com.samsung.android.companionapps.incallui.data.CompanionMessage;
import com.samsung.android.companionapps.incallui.util.InCallUiLogger;
import com.samsung.android.companionapps.incallui.util.InCallUiUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class CallVolumeInfoDataTask {

    private static final String TAG = "CallVolumeInfoDataTask";
    /**
     * MESSAGE_PATH with MSG_ID carries the current-volume-only message; NEW_MESSAGE_PATH with
     * NEW_MSG_ID carries the current/max/min message.
     */
    private static final String MESSAGE_PATH = "/w_apps_incallui/control_volume";
    private static final String NEW_MESSAGE_PATH = "/w_apps_incallui/control_volume_data";
    private static final String MSG_ID = "control_volume";
    private static final String NEW_MSG_ID = "control_volume_data";
    private static final String CAPABILITY_VOLUME_DATA_WATCH = "/volume_data/capability";

    @NonNull
    private final Context mContext;
    @NonNull
    private final String mLogTag;
    @NonNull
    private final String mInCallUiVersion;

    /**
     * Stream read instead of STREAM_VOICE_CALL while Bluetooth SCO audio is on, in both send
     * methods.
     */
    private static final int STREAM_BLUETOOTH_SCO = 6;

    public static void onMessageSent(Integer messageId) {

        InCallUiLogger.d(TAG, "sendMessage - success");
    }

    public static void onMessageFailed(Exception e) {

        InCallUiLogger.d(TAG, "sendMessage - failed");
    }

    @NonNull
    private Collection<String> getNodes() {
        // Returns an empty set when the node query fails or is interrupted, which makes the caller
        // stop with the no-node warning.
        HashSet<String> results = new HashSet<>();
        Task nodeListTask = Wearable.getNodeClient(mContext.getApplicationContext()).getConnectedNodes();

        try {
            // Block on a task and get the result synchronously (because this is on a background
            // thread).
            List<Node> nodes = (List<Node>) Tasks.await(nodeListTask);

            for (Node node : nodes) {
                results.add(node.getId());
            }

        } catch (ExecutionException exception) {
            InCallUiLogger.e(TAG, "getNodes - ExecutionException");

        } catch (InterruptedException exception) {
            InCallUiLogger.e(TAG, "getNodes - InterruptedException");
        }

        return results;
    }

    @Nullable
    private Collection<String> getVolDataCapableNodes() {

        // FILTER_ALL may list nodes that are not connected; that is harmless because the caller
        // only checks membership for connected node IDs.
        Task task = Wearable.getCapabilityClient(mContext).getCapability(CAPABILITY_VOLUME_DATA_WATCH, CapabilityClient.FILTER_ALL);
        HashSet<Node> nodes = new HashSet<Node>();
        HashSet<String> nodeNames = new HashSet<String>();

        try {
            CapabilityInfo capabilityInfo = (CapabilityInfo) Tasks.await(task);
            nodes.addAll(capabilityInfo.getNodes());
        } catch (ExecutionException | InterruptedException e) {
            InCallUiLogger.e(TAG, "Error: "+e.getMessage());
            // Null, rather than an empty set, signals that the lookup failed; the caller then
            // sends every connected node the older message.
            return null;
        }

        for ( Node node : nodes) {
                nodeNames.add(node.getId());
        }
        InCallUiLogger.d(TAG, "getVolDataCapableNodes - nodes size: "+nodeNames.size());

        return nodeNames;
    }

    private void sendMessage(CompanionMessage msgObject, @NonNull final String node, @NonNull final String messagePath) {
        String msg = new Gson().toJson(msgObject);
        InCallUiLogger.d(TAG, "sendMessage - " + msg);
        // sendMessage is asynchronous: this method returns at once, and the outcome is reported
        // only through the two listeners attached below.
        Task sendTask = Wearable.getMessageClient(mContext.getApplicationContext()).sendMessage(node, messagePath, msg.getBytes());

        sendTask.addOnSuccessListener(new DispatchingCallback(20));
        sendTask.addOnFailureListener(new DispatchingCallback(21));
    }

    private void sendVolumeInfoChangedMessage(@NonNull final String node) {

        InCallUiLogger.d(TAG, "sendVolumeInfoChangedMessage");

        // Stays 0 if AudioManager is missing or throws, so the watch still gets a message,
        // carrying 0.
        int volume = 0;
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int streamMode = AudioManager.STREAM_VOICE_CALL;
                if (audioManager.isBluetoothScoOn()) {
                    streamMode = STREAM_BLUETOOTH_SCO;
                }
                volume = audioManager.getStreamVolume(streamMode);
            }
        } catch (Exception e) {
            InCallUiLogger.i(TAG, "setCallVolume:" + "Exception" + e);
        }

        int scaledCurrentVolume = volume;
        CompanionMessage volInfoMsg = new CompanionMessage(mInCallUiVersion, MSG_ID, 3, "temp");
        volInfoMsg.setData(scaledCurrentVolume);

        sendMessage(volInfoMsg, node, MESSAGE_PATH);
    }

    private void sendVolumeDataChangedMessage(@NonNull final String node) {

        InCallUiLogger.d(TAG, "sendVolumeDataChangedMessage");

        // All three stay 0 if AudioManager is missing or throws.
        int currVol = 0;
        int maxVol = 0;
        int minVol = 0;
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int streamMode = AudioManager.STREAM_VOICE_CALL;
                if (audioManager.isBluetoothScoOn()) {
                    streamMode = STREAM_BLUETOOTH_SCO;
                }
                // Current, max and min come from the same stream, so, for example, a current 5 is
                // reported with that stream's own range, such as 1 to 7.
                currVol = audioManager.getStreamVolume(streamMode);
                maxVol = audioManager.getStreamMaxVolume(streamMode);
                minVol = audioManager.getStreamMinVolume(streamMode);
            }
        } catch (Exception e) {
            InCallUiLogger.i(TAG, "setCallVolume:" + "Exception" + e);
        }

        CompanionCallVolumeInfoData callVolumeInfoData = new CompanionCallVolumeInfoData();
        callVolumeInfoData.setCurrentVolume(currVol);
        callVolumeInfoData.setMaxVolume(maxVol);
        callVolumeInfoData.setMinVolume(minVol);

        CompanionMessage volInfoMsg = new CompanionMessage(mInCallUiVersion, NEW_MSG_ID, 3, "temp");
        volInfoMsg.setData(callVolumeInfoData);

        sendMessage(volInfoMsg, node, NEW_MESSAGE_PATH);
    }

    private void sendVolumeInfoChangedMessage() {

        final Collection<String> nodes = getNodes();
        Collection<String> volDataCapNodes = getVolDataCapableNodes();
        if (nodes.size() == 0) {
            InCallUiLogger.w(TAG, "sendVolumeInfoChangedMessage - no node");
            return;
        }
        InCallUiLogger.d(TAG, "sendVolumeInfoChangedMessage - " + nodes.size());

        for (String node : nodes) {
            // A node gets the newer message only when capability data was obtained and lists it;
            // for example, with connected A and B and capable {B, C}, B gets the current/max/min
            // message, A the current-only one, and C nothing because it is not connected.
            if (volDataCapNodes != null && volDataCapNodes.contains(node)) {
                sendVolumeDataChangedMessage(node);
            } else {
                sendVolumeInfoChangedMessage(node);
            }
        }
    }

    public CallVolumeInfoDataTask(@NonNull final Context context) {

        mContext = context;
        // The instance hash code in the log tag separates log lines from tasks that overlap.
        mLogTag = TAG + '@' + hashCode();
        // The version is read once per task and stamped into every message it sends.
        mInCallUiVersion = InCallUiUtils.getInCallUiVersion(mContext);
    }

    public void execute() {

        InCallUiLogger.d(mLogTag, "execute - InCallUiVersion: " + mInCallUiVersion);
        // Blocks the calling thread until both node queries finish, then queues one asynchronous
        // send per connected node.
        sendVolumeInfoChangedMessage();
    }
}
