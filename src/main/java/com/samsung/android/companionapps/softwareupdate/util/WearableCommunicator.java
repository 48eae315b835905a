/*
 * Keeps one process-wide communicator that tracks whether the companion capability is reachable on
 * a nearby node and sends byte messages to every connected node on the path "/wfota". Capability
 * callbacks reach it through a CapabilityAdapter of kind 0. Each callback recomputes the nearby
 * flag and, the first time a node is nearby, fires the registered connected listener once and then
 * drops it. Sends are queued on a single-thread executor, so they run one after another off the
 * caller's thread; each send blocks on Wearable API tasks.
 */
package com.samsung.android.companionapps.softwareupdate.util;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.Node;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.DispatchRunnable;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class WearableCommunicator {

    /**
     * Declared volatile so that the unlocked first check in getInstance sees a fully constructed
     * instance.
     */
    private static volatile WearableCommunicator INSTANCE;
    /**
     * A one-shot callback, cleared after it fires once; it is static, so it is shared by every
     * caller.
     */
    private static volatile WearableConnectedListener wearableConnectedListener = null;
    final private AtomicBoolean nearby = new AtomicBoolean(false);
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Context context;

    /**
     * Kind 0 makes the adapter cast its target back to this class and forward each capability
     * change to onCapabilityChanged.
     */
    CapabilityClient.OnCapabilityChangedListener onCapabilityChangedListener = new CapabilityAdapter(this, 0);

    private WearableCommunicator(Context context) {
        this.context = context;
    }

    // Entry points used by the shared runnable, listener and callback classes
    public static void runSendingMessage(WearableCommunicator communicator, byte[] data) {
        communicator.dispatchSendMessage(data);
    }

    public static void logSendingResult(Task<Integer> task) {
        onSendingResult(task);
    }

    public static void notifyCapabilityChanged(WearableCommunicator communicator, CapabilityInfo capabilityInfo) {
        communicator.onCapabilityChanged(capabilityInfo);
    }

    private void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        // The flag is reset first, so it ends up true only if this callback lists at least one
        // nearby node. For example, nodes [A not nearby, B nearby] give true, and an empty node
        // list gives false.
        clearNearby();
        for (Node node : capabilityInfo.getNodes()) {
            boolean isNearby = node.isNearby();
            if (isNearby) {
                nearby.set(true);
                break;
            }
        }
        Log.I("Capability name: " + capabilityInfo.getName() + ", nearby: " + nearby.get());

        if (nearby.get() && wearableConnectedListener != null) {
            Log.I("Wearable is connected, so call onConnected()");
            wearableConnectedListener.onConnected();
            // Cleared so that later callbacks do not call the same listener again until a new one
            // is set.
            wearableConnectedListener = null;
        }
    }

    public void sendMessageToCompanion(final byte[] message) {
        Log.I("");

        // A single-thread executor runs submissions in the order they arrive, so messages are
        // never sent concurrently.
        executor.submit(new DispatchRunnable(this, message, 24));
    }

    private void dispatchSendMessage(byte[] message) {
        doSendingMessage(message);
    }

    private static void onSendingResult(Task<Integer> result) {
        Log.I("Sending result: " + result.isSuccessful());
    }

    private void clearNearby() {
        nearby.set(false);
    }

    private void doSendingMessage(byte[] data) {
        try {
            Log.I("");
            // If no node is connected, or the node lookup fails, the set is empty and nothing is
            // sent.
            Collection<String> nodes = getNodes(context);
            for (String node : nodes) {
                Task<Integer> task = Wearable.getMessageClient(context).sendMessage(node, "/wfota", data);
                // Tasks.await blocks until the send finishes, which is why this work runs on the
                // executor rather than on the main thread.
                Log.I("requestNo: " + com.google.android.gms.tasks.Tasks.await(task).intValue());
                task.addOnCompleteListener(WearableCommunicator::logSendingResult);
            }
        } catch (Exception e) {
            // The try wraps the whole loop, so an exception on one node also skips every node
            // after it in this batch.
            Log.printStackTrace(e);
        }
    }

    /**
     * The Context from the first call is kept for the life of the process. Contexts passed on
     * later calls are ignored.
     */
    public static WearableCommunicator getInstance(Context context) {
        if (INSTANCE != null) {
            return INSTANCE;
        }

        synchronized (WearableCommunicator.class) {
            if (INSTANCE != null) {
                return INSTANCE;
            }

            INSTANCE = new WearableCommunicator(context);
            return INSTANCE;
        }
    }

    public void setCapabilityChangedListener() {
        Log.I("");

        clearNearby();
        // Removing before adding means repeated calls leave exactly one registration instead of
        // stacking duplicates.
        Wearable.getCapabilityClient(context).removeListener(onCapabilityChangedListener);
        Wearable.getCapabilityClient(context).addListener(onCapabilityChangedListener, "wearable_fota_agent_capability");
    }

    @WorkerThread
    private Collection<String> getNodes(Context context) {
        HashSet<String> results = new HashSet<>();
        // Node ids go into a HashSet, so a node that appears more than once is messaged once.
        Task<List<Node>> task = Wearable.getNodeClient(context).getConnectedNodes();
        try {
            List<Node> nodes = com.google.android.gms.tasks.Tasks.await(task);
            for (Node node : nodes) {
                Log.I("node name: " + node.getDisplayName());
                results.add(node.getId());
            }
        } catch (Exception exception) {
            // On failure, the nodes collected so far (usually none) are returned rather than an
            // exception.
            Log.E(exception.toString());
        }

        return results;
    }

    public void setWearableConnectedListener(WearableConnectedListener wearableConnectedListener) {
        this.wearableConnectedListener = wearableConnectedListener;
    }

    /**
     * Reflects only the most recent capability callback. It reads false after
     * setCapabilityChangedListener until a callback reports a nearby node.
     */
    public boolean isNearby() {
        return nearby.get();
    }

    public interface WearableConnectedListener {
        public void onConnected();
    }
}
