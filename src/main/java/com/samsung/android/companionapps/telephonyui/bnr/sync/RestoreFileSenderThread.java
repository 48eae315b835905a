/*
 * Sends a restored call-settings file from the phone to a watch over a Wearable channel. It runs
 * on its own thread because every step blocks with Tasks.await. run() lists the connected nodes
 * and sends only to the stored watch id if it is among them; otherwise it tries every connected
 * node in turn. For each target, openChannel opens a channel named after the file, sendRestoreFile
 * starts the transfer and closeChannel waits for it. Each public static method only forwards to a
 * private logging method.
 */
package com.samsung.android.companionapps.telephonyui.bnr.sync;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.constraintlayout.widget.a_2;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.internal.wear_companion.zt;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.Node;
import com.samsung.android.companionapps.contacts.ChannelSuccessListener;
import com.samsung.android.companionapps.softwareupdate.fumo.whatsnew.SwitchDelegate;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class RestoreFileSenderThread extends Thread {
    private static final String RESTORE_FILESENDER_EVENT = "/w_apps_callsettings/bnr/restore_file/";
    private static final String TAG = "RestoreFileSenderThread";
    private final Context mContext;
    /**
     * The file's name becomes the last part of the channel path, and its contents are what is
     * sent.
     */
    private final File mRestoredFile;
    /**
     * This node id is preferred over other connected nodes.
     */
    private final String mDeviceId;

    public RestoreFileSenderThread(File restoredFile, Context context, String watchDeviceId) {
        this.mRestoredFile = restoredFile;
        this.mContext = context;
        this.mDeviceId = watchDeviceId;
    }

    /**
     * Waits for the send task; close is requested only when that wait throws, and on a successful
     * send this method does not call close.
     */
    private void closeChannel(ChannelClient channelClient, ChannelClient.Channel channel, Task sendFileTask) {
        Log.d(TAG, "closeChannel");
        try {
            Tasks.await(sendFileTask);
        } catch (Exception e) {
            Log.e(TAG, "channel send file task await failed! close channel!" + e);
            Task closeTask = channelClient.close(channel);
            closeTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ChannelSuccessListener(channel, 3));
            closeTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new SwitchDelegate(16));
            closeTask.addOnCanceledListener(new SwitchDelegate(17));
        }
        // After a failed wait this logs false, because the task did not succeed.
        Log.d(TAG, "send file task await result:" + sendFileTask.isSuccessful());
    }

    /**
     * This and each public static method below only pass their arguments on to a private method of
     * matching name that writes a debug log line.
     */
    public static void openChannelCanceled() {
        logOpenChannelCanceled();
    }

    public static void sendRestoreFileCanceled() {
        logSendRestoreFileCanceled();
    }

    public static void openChannelFailed(Exception e) {
        logOpenChannelFailed(e);
    }

    public static void sendRestoreFileFailed(Exception e) {
        logSendRestoreFileFailed(e);
    }

    public static void onChannelCloseSucceeded(ChannelClient.Channel channel, Void result) {
        logChannelCloseSucceeded(channel, result);
    }

    public static void sendRestoreFileSucceeded(Void result) {
        logSendRestoreFileSucceeded(result);
    }

    public static void openChannelSucceeded(ChannelClient.Channel channel) {
        logOpenChannelSucceeded(channel);
    }

    public static void channelCloseCanceled() {
        logChannelCloseCanceled();
    }

    public static void channelCloseFailed(Exception e) {
        logChannelCloseFailed(e);
    }

    private static void logChannelCloseCanceled() {
        Log.d(TAG, "channel close canceled");
    }

    private static void logChannelCloseFailed(Exception e) {
        Log.d(TAG, "channel close failed! " + e);
    }

    private static void logChannelCloseSucceeded(ChannelClient.Channel channel, Void result) {
        Log.d(TAG, "channel close successfully: " + channel);
    }

    private static void logOpenChannelCanceled() {
        Log.d(TAG, "openChannel addOnCanceledListener");
    }

    private static void logOpenChannelFailed(Exception e) {
        Log.d(TAG, "openChannel addOnFailureListener");
    }

    private static void logOpenChannelSucceeded(ChannelClient.Channel channel) {
        Log.d(TAG, "openChannel onSuccessListener");
    }

    private static void logSendRestoreFileCanceled() {
        Log.d(TAG, "send file canceled!");
    }

    private static void logSendRestoreFileFailed(Exception e) {
        Log.d(TAG, "send file failed! " + e);
    }

    private static void logSendRestoreFileSucceeded(Void result) {
        Log.d(TAG, "send file successfully!");
    }

    /**
     * Returns the opened channel, or null when the wait throws because the open failed, was
     * canceled or the thread was interrupted.
     */
    private ChannelClient.Channel openChannel(ChannelClient channelClient, String nodeId) {
        // For a file named "x.bin" the channel path is
        // "/w_apps_callsettings/bnr/restore_file/x.bin".
        Task channelTask = channelClient.openChannel(nodeId, RESTORE_FILESENDER_EVENT + this.mRestoredFile.getName());
        // These listeners run on the main thread executor, separately from the blocking wait below
        // on this worker thread.
        channelTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SwitchDelegate(13));
        channelTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD, new SwitchDelegate(14));
        channelTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new SwitchDelegate(15));
        ChannelClient.Channel channel;
        try {
            channel = (ChannelClient.Channel) Tasks.await(channelTask);
        } catch (Exception e) {
            zt.u(e, new StringBuilder("channelTask await failed "), TAG);
            return null;
        }
        Log.d(TAG, "channelTask await result : " + channelTask.isSuccessful());
        return channel;
    }

    /**
     * Starts the transfer without waiting and returns the task, so closeChannel can await it.
     */
    private Task sendRestoreFile(ChannelClient channelClient, ChannelClient.Channel channel, String nodeId) {
        a_2.y("sendRestoreFile nodeId : ", nodeId, TAG);
        Task sendFileTask = channelClient.sendFile(channel, Uri.fromFile(this.mRestoredFile));
        sendFileTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SwitchDelegate(10));
        sendFileTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new SwitchDelegate(11));
        sendFileTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD, new SwitchDelegate(12));
        return sendFileTask;
    }

    @Override
    public void run() {
        Log.d(TAG, "run");
        try {
            // Blocks until the connected node list is ready; if this fails, the catch at the end
            // logs the error and nothing is sent.
            List list = (List) Tasks.await(Wearable.getNodeClient(this.mContext).getConnectedNodes());
            boolean nodeFound = false;
            Iterator it = list.iterator();
            // Linear search for an exact id match; a null mDeviceId never matches, because
            // equals(null) is false.
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((Node) it.next()).getId().equals(this.mDeviceId)) {
                    nodeFound = true;
                    break;
                }
            }
            ChannelClient channelClient = Wearable.getChannelClient(this.mContext);
            Log.d(TAG, "nodeFound : " + nodeFound + "watchDeviceId : " + this.mDeviceId);
            // Only the matching node is used, and if its channel cannot be opened the method
            // returns without trying other nodes.
            if (nodeFound) {
                Log.d(TAG, "case 1 : during restore match watch id with currently connected device");
                ChannelClient.Channel openChannel = openChannel(channelClient, this.mDeviceId);
                if (openChannel != null) {
                    closeChannel(channelClient, openChannel, sendRestoreFile(channelClient, openChannel, this.mDeviceId));
                    return;
                }
                return;
            }
            Log.d(TAG, "case 2 : if watch id match not found, restore to currently connected watch");
            // Nodes are served one after another, each transfer awaited before the next; a node
            // whose channel fails to open is skipped, and with no nodes connected nothing happens.
            for (Node node : (List<Node>) list) {
                Log.d(TAG, "nodeId : " + node.getId());
                ChannelClient.Channel openChannel2 = openChannel(channelClient, node.getId());
                if (openChannel2 != null) {
                    closeChannel(channelClient, openChannel2, sendRestoreFile(channelClient, openChannel2, node.getId()));
                }
            }
        } catch (ExecutionException | InterruptedException e) {
            zt.u(e, new StringBuilder("wearableList await failed "), TAG);
        }
    }
}
