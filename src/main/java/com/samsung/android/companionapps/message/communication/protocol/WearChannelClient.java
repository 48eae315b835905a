/*
 * Moves strings and files between this phone app and paired Wear OS nodes over the Wearable
 * ChannelClient API, blocking the calling thread on each task with Tasks.await. A
 * ConcurrentHashMap from node id to connection type is filled by addConnectedDevice and read by
 * every send. Sends go out to each stored node, and openChannel refuses a node stored as remote
 * when cloud sync is off for it. Each send opens a channel, writes to it, then closes it, while
 * receives read a channel the caller already holds. Errors are logged and swallowed, so callers
 * get empty strings, null or skipped nodes rather than exceptions.
 */
package com.samsung.android.companionapps.message.communication.protocol;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.trusted.c;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.internal.wear_companion.zt;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.notification.NotificationSettingWrapper;
import com.samsung.android.companionapps.message.common.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

public class WearChannelClient {
    private static final String TAG = "WMP/WearChannelClient";
    private static final String TAG_ERROR = "WMP/ERROR";
    private static final String WEAR_CHANNEL_JSON_FILE_NAME = "JsonFile.json";
    private static final String PREFIX_SEND = "send";
    private static final String PREFIX_READ = "read";
    private static final String CAPABILITY_NAME_WATER_MESSAGE_WATCH = "water_message_watch";

    /**
     * These are the values kept in mConnectedDeviceMap; NOT_CONNECTED is never stored and is only
     * what getConnectedType returns for a node absent from the map.
     */
    public final static class ConnectType {
        public final static int CONNECTION_STATUS_NOT_CONNECTED = 0;
        public final static int CONNECTION_STATUS_CONNECTED_BT = 1;
        public final static int CONNECTION_STATUS_CONNECTED_REMOTE = 2;
    }

    /**
     * Maps node id to a ConnectType value; as a ConcurrentHashMap, iterating its key set during a
     * send does not throw if another thread adds or clears entries.
     */
    private Map<String, Integer> mConnectedDeviceMap;

    private Context mContext;

    public WearChannelClient(final Context context) {
        mContext = context;
        mConnectedDeviceMap = new ConcurrentHashMap<>();
    }

    /**
     * Opens one channel per stored node on channelName, then sends the file on each and waits for
     * that transfer before the next; an exception ends the loop and leaves the remaining channels
     * unsent.
     */
    public void sendFile(final String channelName, final Uri fileUri, final Runnable callback) {
        // A null Uri returns before any channel is opened, so the callback is never registered or
        // run.
        if (fileUri == null) {
            Log.e(TAG, "sendFile() - fileUri is NULL!!");
            return;
        }
        Log.i(TAG, "***************** sendFile *********************");
        List<ChannelClient.Channel> channelList = connectChannels(channelName);
        try {
            for (ChannelClient.Channel channel : channelList) {
                // The close listener is registered before the send starts on that channel; with a
                // null callback nothing is registered.
                registerChannelCloseCallback(channel, callback);
                Tasks.await(Wearable.getChannelClient(MessageCompanion.getContext()).sendFile(channel, fileUri));
            }
        } catch (final Exception e) {
            Log.e(TAG, "Error : " + e.getMessage());
            Logger.f(TAG_ERROR, "SEND FILE FAIL! - " + e.getMessage());
        }
        // Reached even after a send failure because the catch does not return, so every opened
        // channel is closed.
        closeChannels(channelList);
    }

    /**
     * Writes the same item to every stored node, each on its own channel; nodes that openChannel
     * refuses or fails to open are skipped.
     */
    public void sendData(final String item, final String uniqueKey) {
        for (String pairedNodeId : getConnectedDeviceIds()) {
            writeDataToChannel(pairedNodeId, item, uniqueKey);
        }
    }

    public void sendDataToOneDevice(final String deviceId, final String item, final String uniqueKey) {
        writeDataToChannel(deviceId, item, uniqueKey);
    }

    /**
     * Reads the channel's input stream to its end in 1024-byte chunks, then decodes the whole
     * buffer as UTF-8 at once, so a multi-byte character split across two chunks still decodes
     * correctly. A null context or any read or await failure gives an empty string.
     */
    public String receiveByteStream(final ChannelClient.Channel channel) {
        Log.i(TAG, "***************** receiveData *********************");
        Log.i(TAG, "read byte :( " + channel.getPath() + ")");
        if (mContext == null) {
            Log.e(TAG, "Context is null. Cannot proceed with receiveByteStream.");
            return "";
        }
        Task inputStreamTask = Wearable.getChannelClient(mContext).getInputStream(channel);
        try {
            try (InputStream inputStream = (InputStream) Tasks.await(inputStreamTask)) {
                try (ByteArrayOutputStream bao = new ByteArrayOutputStream()) {
                    byte[] buf = new byte[1024];
                    int read;
                    // read returns -1 only once the peer has closed its side; until then this call
                    // blocks.
                    while ((read = inputStream.read(buf, 0, buf.length)) != -1) {
                        bao.write(buf, 0, read);
                        bao.flush();
                    }
                    byte[] bytes = bao.toByteArray();
                    String result = new String(bytes, StandardCharsets.UTF_8);
                    printLog(PREFIX_READ, result);
                    return result;
                }
            }
        } catch (final IOException | InterruptedException | ExecutionException e) {
            Log.e(TAG, "Error : " + e.getMessage());
            Logger.f(TAG_ERROR, "RECEIVE DATA FAIL! - " + e.getMessage());
            return "";
        }
    }

    /**
     * Receives the channel into a new file named by the current millis plus "_JsonFile.json", e.g.
     * 1234_JsonFile.json, under filePath; passing false to receiveFile overwrites instead of
     * appending. Failures are only logged and the same File is returned in either case.
     */
    @NonNull
    public File receiveFt(final ChannelClient.Channel receivedChannel, final String filePath) {
        Log.i(TAG, "***************** receiveFile *********************");
        final String savedFileName = System.currentTimeMillis() + "_" + WEAR_CHANNEL_JSON_FILE_NAME;
        final File receivedFile = new File(c.D(c.s(filePath), File.separator, savedFileName));
        final Uri savedFileUri = Uri.fromFile(receivedFile);
        Log.v(TAG, "savedFileUri : " + savedFileUri.toString());
        try {
            Tasks.await(Wearable.getChannelClient(mContext).receiveFile(receivedChannel, savedFileUri, false));
        } catch (final Exception e) {
            Log.e(TAG, "Error : " + e.getMessage());
            Logger.f(TAG_ERROR, "RECEIVE FILE FAIL! - " + e.getMessage());
        }
        Log.i(TAG, receivedFile.getName() + ", Download is started!");
        return receivedFile;
    }

    /**
     * Nodes refused or failing in openChannel are left out, so the list can be shorter than the
     * node set or empty.
     */
    @NonNull
    private List<ChannelClient.Channel> connectChannels(final String path) {
        List<ChannelClient.Channel> channelList = new ArrayList<>();
        for (String pairedNodeId : getConnectedDeviceIds()) {
            ChannelClient.Channel openedChannel = openChannel(mContext, pairedNodeId, path);
            if (openedChannel != null) {
                channelList.add(openedChannel);
                Log.i(TAG, "opened channel(" + openedChannel.toString() + ")");
            }
        }
        return channelList;
    }

    private void closeChannels(final List<ChannelClient.Channel> channelList) {
        for (ChannelClient.Channel channel : channelList) {
            closeChannel(channel);
        }
    }

    /**
     * Registers a one-shot close listener: on close it runs callback, then removes itself on a new
     * thread, which keeps the blocking Tasks.await in unregisterChannelCallback off the listener's
     * thread.
     */
    private void registerChannelCloseCallback(final ChannelClient.Channel targetChannel, final Runnable callback) {
        if (callback == null) {
            return;
        }
        try {
            Tasks.await(Wearable.getChannelClient(MessageCompanion.getContext()).registerChannelCallback(targetChannel, new ChannelClient.ChannelCallback() {
                @Override
                public void onChannelClosed(@NonNull final ChannelClient.Channel channel, final int closeReason,
                        final int appSpecificErrorCode) {
                    super.onChannelClosed(channel, closeReason, appSpecificErrorCode);
                    Log.i(TAG, "onChannelClosed() - " + channel.getPath());
                    // The callback runs before unregistering, so it still fires if removing the
                    // listener later fails.
                    callback.run();
                    new Thread(() -> unregisterSelf(channel)).start();
                }

                private void unregisterSelf(final ChannelClient.Channel channel) {
                    // this is the anonymous listener itself, the same instance that was
                    // registered, so the unregister call matches it.
                    unregisterChannelCallback(channel, this);
                }
            }));
        } catch (final Exception e) {
            zt.u(e, new StringBuilder("Error : "), TAG);
        }
    }

    /**
     * A null callback is a no-op; the Boolean result of the unregister task is only logged.
     */
    private void unregisterChannelCallback(final ChannelClient.Channel channel, final ChannelClient.ChannelCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            Boolean result = Tasks.await(Wearable.getChannelClient(MessageCompanion.getContext()).unregisterChannelCallback(channel, callback));
            Log.i(TAG, "unregisterChannelCloseCallback() - result : " + result);
        } catch (final Exception e) {
            zt.u(e, new StringBuilder("Error : "), TAG);
        }
    }

    /**
     * Each call opens, writes and closes its own channel, so every item travels on a separate
     * channel; if openChannel returns null nothing is written or logged.
     */
    private void writeDataToChannel(final String nodeId, final String item, final String uniqueKey) {
        ChannelClient.Channel channel = openChannel(mContext, nodeId, c.f("w_apps_message_byte_from_phone/", uniqueKey));
        if (channel != null) {
            Log.i(TAG, "***************** sendData *********************");
            printLog(PREFIX_SEND, item);
            sendByteToOutStream(mContext, channel, item);
            Log.i(TAG, "writeDataToChannel() - write end, channelName : " + channel.getPath());
            closeChannel(channel);
        }
    }

    /**
     * A node stored as REMOTE is refused unless cloud sync is on for it; BT nodes and nodes
     * missing from the map (type NOT_CONNECTED) go straight to openChannel. Returns null on
     * refusal or any failure, so callers must null-check.
     */
    private ChannelClient.Channel openChannel(final Context context, final String nodeId, final String path) {
        int type = getConnectedType(nodeId);
        if (type == ConnectType.CONNECTION_STATUS_CONNECTED_REMOTE
                && !NotificationSettingWrapper.getInstance().isCloudSyncOn(nodeId, true)) {
            Logger.f(TAG_ERROR, "OPEN CHANNEL FAIL! - ConnectType is REMOTE!, isCloudSyncOn is FALSE!");
            return null;
        }
        try {
            return Tasks.await(Wearable.getChannelClient(context).openChannel(nodeId, path));
        } catch (final Exception e) {
            Log.e(TAG, "Error : " + e.getMessage());
            Logger.f(TAG_ERROR, "OPEN CHANNEL FAIL! - " + e.getMessage());
        }
        return null;
    }

    /**
     * Waits for the close; failures are only logged, so one failed close does not stop
     * closeChannels from closing the rest.
     */
    private void closeChannel(final ChannelClient.Channel openedChannel) {
        try {
            Tasks.await(Wearable.getChannelClient(mContext).close(openedChannel));
        } catch (final Exception e) {
            Log.e(TAG, "Error : " + e.getMessage());
            Logger.f(TAG_ERROR, "CLOSE CHANNEL FAIL! - " + e.getMessage());
        }
    }

    /**
     * try-with-resources closes the output stream after the flush, ending the stream the peer
     * reads. getBytes uses the platform default charset, which is UTF-8 on Android, matching the
     * UTF-8 decode in receiveByteStream.
     */
    private void sendByteToOutStream(final Context context, final ChannelClient.Channel connectedChannel, final String item) {
        Task outputStreamTask = Wearable.getChannelClient(context).getOutputStream(connectedChannel);
        try (OutputStream outputStream = (OutputStream) Tasks.await(outputStreamTask)) {
            outputStream.write(item.getBytes());
            outputStream.flush();
        } catch (final Exception e) {
            Log.e(TAG, "Error : " + e.getMessage());
            Logger.f(TAG_ERROR, "SEND DATA FAIL! - " + e.getMessage());
        }
    }

    /**
     * When the item contains one of the listed message names, only that name goes to the info log
     * and the full item goes to verbose; otherwise the full item is logged at info. E.g. a payload
     * containing SendMessageReq logs "send : SendMessageReq" at info.
     */
    private void printLog(final String method, final String item) {
        String hiddenAction = getHiddenLogAction(item);
        if (!TextUtils.isEmpty(hiddenAction)) {
            Log.i(TAG, method + " : " + hiddenAction);
            Log.v(TAG, item);
        } else {
            Log.i(TAG, item);
        }
    }

    /**
     * Names are checked in a fixed order and the first match wins, so an item containing both
     * AlertMessageInd and SendMessageRsp yields AlertMessageInd; an empty string means no match.
     */
    private String getHiddenLogAction(final String item) {
        if (item.contains("AlertMessageInd")) {
            return "AlertMessageInd";
        } else if (item.contains("SendMessageRsp")) {
            return "SendMessageRsp";
        } else if (item.contains("SendMessageReq")) {
            return "SendMessageReq";
        } else if (item.contains("RcsGroupInfoInd")) {
            return "RcsGroupInfoInd";
        } else if (item.contains("BlockPhraseSyncInd")) {
            return "BlockPhraseSyncInd";
        }
        return "";
    }

    /**
     * true stores BT and false stores REMOTE; a repeat call for the same node replaces its earlier
     * type.
     */
    public void addConnectedDevice(final String nodeId, final boolean isConnected) {
        int connectType = isConnected ? ConnectType.CONNECTION_STATUS_CONNECTED_BT : ConnectType.CONNECTION_STATUS_CONNECTED_REMOTE;
        mConnectedDeviceMap.put(nodeId, connectType);
    }

    public boolean isConnected() {
        return mConnectedDeviceMap.size() > 0;
    }

    public boolean isConnected(final String nodeId) {
        return mConnectedDeviceMap.containsKey(nodeId);
    }

    /**
     * Returns the map's live key view, not a copy, so later adds or initConnectedNodeIdSet show
     * through to a caller still holding it.
     */
    public Set<String> getConnectedDeviceIds() {
        return mConnectedDeviceMap.keySet();
    }

    /**
     * Queries nodes advertising the watch capability with filter 1,
     * CapabilityClient.FILTER_REACHABLE. Returns null on failure and an empty set when none match;
     * it neither reads nor changes mConnectedDeviceMap.
     */
    @Nullable
    public Set<Node> getConnectedNodes() {
        Task task = Wearable.getCapabilityClient(mContext).getCapability(CAPABILITY_NAME_WATER_MESSAGE_WATCH, 1);
        Set<Node> pairedNodeSet = new HashSet<>();
        try {
            CapabilityInfo capabilityResult = (CapabilityInfo) Tasks.await(task);
            pairedNodeSet.addAll(capabilityResult.getNodes());
        } catch (final ExecutionException | InterruptedException e) {
            Log.e(TAG, "Error : " + e.getMessage());
            Logger.f(TAG_ERROR, "GET CAPABILITY FAIL! - " + e.getMessage());
            return null;
        }
        Log.i(TAG, "nodes size: " + pairedNodeSet.size());
        return pairedNodeSet;
    }

    public int getConnectedType(final String nodeId) {
        int connectedType = ConnectType.CONNECTION_STATUS_NOT_CONNECTED;
        Integer storedType = mConnectedDeviceMap.get(nodeId);
        if (storedType != null) {
            connectedType = storedType;
        }
        return connectedType;
    }

    /**
     * After this, sends reach no node until addConnectedDevice is called again.
     */
    public void initConnectedNodeIdSet() {
        mConnectedDeviceMap.clear();
    }

    /**
     * A node not in the map returns false. E.g. stored REMOTE (2) with isConnectedNode true maps
     * to BT (1), and 2 != 1 returns true.
     */
    public boolean isChangedConnectedType(final String id, final boolean isConnectedNode) {
        Integer storedType = mConnectedDeviceMap.get(id);
        if (storedType == null) {
            return false;
        }
        int currentMode = isConnectedNode ? ConnectType.CONNECTION_STATUS_CONNECTED_BT : ConnectType.CONNECTION_STATUS_CONNECTED_REMOTE;
        return storedType != currentMode;
    }
}
