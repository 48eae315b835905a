/*
 * Keeps the set of connected watch nodes with their link type, and moves data to and from them
 * over the Wearable ChannelClient API. addConnectedDevice fills a concurrent map whose key set
 * chooses the targets of sendData and sendFile; each send opens a channel per node, writes, then
 * closes it. On the receiving side, receiveFt stores an incoming channel's file under a given
 * directory, and receiveByteStream reads a channel fully into a UTF-8 string. Every channel call
 * blocks in Tasks.await, and most failures are logged and turned into a null, empty or fallback
 * result rather than thrown.
 */
package com.samsung.android.companionapps.messagebnr.communication.client;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionapps.messagebnr.common.Logger;
import com.samsung.android.companionapps.messagebnr.common.pref.WatchDevicePreference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

public class WatchDeviceClient {
    private static final String TAG = "MBR/WatchDeviceClient";
    private static final String TAG_ERROR = "MBR/ERROR";

    private final Context mContext;
    /**
     * Maps a node id to a ConnectType value. ConcurrentHashMap rejects null keys, so a null device
     * id throws NullPointerException in put, get and containsKey.
     */
    private final Map<String, Integer> mConnectedDeviceMap;

    private static final String INVALID_FILE_NAME = "InvalidFile.txt";

    /**
     * CONNECTION_STATUS_NOT_CONNECTED is never stored in the map; getConnectedType reports it only
     * for an id with no entry.
     */
    public static final class ConnectType {
        public static final int CONNECTION_STATUS_NOT_CONNECTED = 0;
        public static final int CONNECTION_STATUS_CONNECTED_BT = 1;
        public static final int CONNECTION_STATUS_CONNECTED_REMOTE = 2;

        public static int getType(boolean isNearby) {
            return isNearby ? ConnectType.CONNECTION_STATUS_CONNECTED_BT : ConnectType.CONNECTION_STATUS_CONNECTED_REMOTE;
        }
    }

    public WatchDeviceClient(final Context context) {
        mContext = context;
        mConnectedDeviceMap = new ConcurrentHashMap<>();
    }

    public void addConnectedDevice(String deviceId, boolean isNearby) {
        int connectionType = ConnectType.getType(isNearby);
        mConnectedDeviceMap.put(deviceId, connectionType);
    }

    public int getConnectedType(String deviceId) {
        Integer connectionType = mConnectedDeviceMap.get(deviceId);
        if (mConnectedDeviceMap.containsKey(deviceId) && connectionType != null) {
            return connectionType;
        }
        return ConnectType.CONNECTION_STATUS_NOT_CONNECTED;
    }

    public void initConnectedDevices() {
        mConnectedDeviceMap.clear();
    }

    /**
     * A device with no entry reports false, not a change. Example: a device stored as Bluetooth
     * (1) that is now not nearby maps to remote (2), so the result is true.
     */
    public boolean isChangedConnectedType(String deviceId, boolean isNearby) {
        Integer savedConnectionType = mConnectedDeviceMap.get(deviceId);
        if (savedConnectionType == null) {
            return false;
        }
        int currentConnectionType = ConnectType.getType(isNearby);
        return savedConnectionType != currentConnectionType;
    }

    /**
     * The file name is the last part of the channel path, so the target is filePath/name. A name
     * that resolves outside filePath, such as ".." from a path ending in "/1/2/..", is replaced by
     * InvalidFile.txt in the same directory. The file is received without append, replacing any
     * existing file. A failed receive is only logged, so the returned File does not show whether
     * the transfer worked.
     */
    @NonNull
    public File receiveFt(ChannelClient.Channel channel, String filePath) {
        Log.i(TAG, "***************** receiveFile *********************");
        File storeFile = new File(new StringBuilder(filePath).append(File.separator)
                .append(WatchChannelUtil.getFileNameFromChannel(channel.getPath())).toString());
        if (!isInsideDirectory(new File(filePath), storeFile)) {
            Log.e(TAG, "receiveFt() - file name is not inside the target directory");
            storeFile = new File(new StringBuilder(filePath).append(File.separator)
                    .append(INVALID_FILE_NAME).toString());
        }
        Uri savedFileUri = Uri.fromFile(storeFile);

        Log.v(TAG, "savedFileUri : " + savedFileUri.toString());

        try {
            Tasks.await(Wearable.getChannelClient(mContext).receiveFile(channel, savedFileUri, false));
        } catch (Exception e) {
            Logger.log(TAG_ERROR, "RECEIVE FILE FAIL! - " + e.getMessage());
        }
        Log.i(TAG, storeFile.getName() + ", Download is started!");
        return storeFile;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. Adding the separator
     * keeps a sibling like /data/dir2 from matching the base /data/dir, and the base directory
     * itself does not count as inside. A canonicalization error counts as outside.
     */
    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            Log.e(TAG, "Error : " + e.getMessage());
            return false;
        }
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, which happens once the sender closes its
     * side, then decodes the whole buffer as UTF-8. On a caught failure it returns an empty
     * string, which a caller cannot tell apart from an empty payload.
     */
    public String receiveByteStream(@NonNull final ChannelClient.Channel channel) {
        Log.i(TAG, "***************** receiveData *********************");
        Log.i(TAG, "read byte :( " + channel.getPath() + ")");

        try (InputStream inputStream = Tasks.await(Wearable.getChannelClient(mContext).getInputStream(channel))) {
            String output;
            try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                int read;
                byte[] buffer = new byte[1024];
                while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, read);
                }

                byteArrayOutputStream.flush();
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                output = new String(byteArray, StandardCharsets.UTF_8);
                Log.i(TAG, output);
            }
            return output;
        } catch (IOException e) {
            Logger.log(TAG_ERROR, "RECEIVE DATA FAIL! - " + e.getMessage());
        } catch (InterruptedException e) {
            Logger.log(TAG_ERROR, "RECEIVE DATA FAIL! - " + e.getMessage());
        } catch (ExecutionException e) {
            Logger.log(TAG_ERROR, "RECEIVE DATA FAIL! - " + e.getMessage());
        }

        return "";
    }

    /**
     * closeChannel logs a failed close and does not rethrow it, so the loop still tries every
     * remaining channel.
     */
    private void closeChannels(List<ChannelClient.Channel> openedChannels) {
        for (ChannelClient.Channel channel : openedChannels) {
            closeChannel(channel);
        }
    }

    private void closeChannel(@NonNull ChannelClient.Channel openedChannel) {
        try {
            Tasks.await(Wearable.getChannelClient(mContext).close(openedChannel));
        } catch (Exception e) {
            Log.e(TAG, "Error : " + e.getMessage());
            Logger.log(TAG_ERROR, "CLOSE CHANNEL FAIL! - " + e.getMessage());
        }
    }

    private ChannelClient.Channel openChannel(Context context, String nodeId, String channelName) {
        ChannelClient.Channel openedChannel = null;
        try {
            openedChannel = Tasks.await(Wearable.getChannelClient(context).openChannel(nodeId, channelName));
        } catch (Exception e) {
            Log.e(TAG, "Error : " + e.getMessage());
            Logger.log(TAG_ERROR, "OPEN CHANNEL FAIL! - " + e.getMessage());
        }
        return openedChannel;
    }

    @NonNull
    private List<ChannelClient.Channel> connectChannels(String channelName) {
        List<ChannelClient.Channel> openedChannels = new ArrayList<>();

        for (final String deviceId : getConnectedDeviceIds()) {
            ChannelClient.Channel openedChannel = openChannel(mContext, deviceId, channelName);
            if (openedChannel != null) {
                openedChannels.add(openedChannel);
                Log.i(TAG, "opened channel(" + openedChannel.toString() + ")");
            }
        }
        return openedChannels;
    }

    /**
     * Returns the map's live key-set view, not a copy: later adds and clears show up in it, and
     * iterating while the map changes does not throw ConcurrentModificationException.
     */
    public Set<String> getConnectedDeviceIds() {
        return mConnectedDeviceMap.keySet();
    }

    public boolean isConnected(String deviceId) {
        return mConnectedDeviceMap.containsKey(deviceId);
    }

    /**
     * Either preference marking OOBE as done is enough. The message companion preference is read
     * only when the MBR one is not set.
     */
    public boolean isOobeFinished(String deviceId) {
        final WatchDevicePreference watchDevicePreference
                = new WatchDevicePreference(mContext, deviceId);

        // OOBE is finished for MBR
        if (watchDevicePreference.isOobeFinished()) {
            return true;
        }

        // OOBE is finished for the message companion
        if (isMessageCompanionOobeFinished(deviceId)) {
            return true;
        }

        return false;
    }

    private boolean isMessageCompanionOobeFinished(String deviceId) {
        WatchSyncPreference watchSyncPreference = new WatchSyncPreference(mContext, deviceId);
        return watchSyncPreference.isOobeFinished();
    }

    /**
     * A null uri returns before any channel is opened and without running onFailCallback. When no
     * channel can be opened, nothing is sent or reported. Files go to the channels one after
     * another; the first failure skips the rest and runs onFailCallback once, and then every
     * opened channel, sent or not, is closed.
     */
    public void sendFile(String channelName, Uri fileUri, final Runnable onFailCallback) {
        if (fileUri == null) {
            Log.e(TAG, "sendFile() - fileUri is NULL!!");
            return;
        }

        Log.i(TAG, "***************** sendFile *********************");

        List<ChannelClient.Channel> openedChannels = connectChannels(channelName);

        try {
            for (ChannelClient.Channel openedChannel : openedChannels) {
                registerChannelCloseCallback(openedChannel, onFailCallback);
                Tasks.await(Wearable.getChannelClient(mContext).sendFile(openedChannel, fileUri));
            }
        } catch (Exception e) {
            Logger.log(TAG_ERROR, "SEND FILE FAIL! - " + e.getMessage());
            // this side closes the channels below, which no longer reports a failure by itself
            if (onFailCallback != null) {
                onFailCallback.run();
            }
        }

        closeChannels(openedChannels);
    }

    /**
     * With a null callback no listener is registered. A registration failure is only logged, and
     * sendFile then sends on that channel without a close listener.
     */
    private void registerChannelCloseCallback(ChannelClient.Channel targetChannel, final Runnable callback) {
        if (callback == null) {
            return;
        }

        try {
            Tasks.await(Wearable.getChannelClient(mContext).registerChannelCallback(targetChannel, new ChannelClient.ChannelCallback() {
                @Override
                public void onChannelClosed(@NonNull final ChannelClient.Channel channel, int closeReason, int appSpecificErrorCode) {
                    super.onChannelClosed(channel, closeReason, appSpecificErrorCode);
                    Log.i(TAG, "onChannelClosed() - " +channel.getPath());
                    // The fail callback runs before the listener is removed, except when this side
                    // closed the channel itself. Removal happens on its own thread.
                    if (closeReason != ChannelClient.ChannelCallback.CLOSE_REASON_LOCAL_CLOSE) {
                        callback.run();
                    }
                    // unregisterChannelCallback waits in Tasks.await, so it runs on a new thread
                    // rather than inside this callback. Here this is the anonymous callback
                    // itself.
                    new Thread(() -> unregisterChannelCallback(channel, this)).start();
                }
            }));
        } catch (Exception e) {
            Log.e(TAG, "Error : " + e.getMessage());
        }
    }

    private void unregisterChannelCallback(ChannelClient.Channel channel, ChannelClient.ChannelCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            Boolean result = Tasks.await(Wearable.getChannelClient(mContext).unregisterChannelCallback(channel, callback));
            Log.i(TAG, "unregisterChannelCloseCallback() - result : " +result);
        } catch (Exception e) {
            Log.e(TAG, "Error : " + e.getMessage());
        }
    }

    /**
     * Each connected node gets its own channel named from the same uniqueKey, which is opened,
     * written and closed in turn. Errors are swallowed per node, so one failing node does not stop
     * the others.
     */
    public void sendData(String data, String uniqueKey) {
        for (final String deviceId : getConnectedDeviceIds()) {
            writeDataToChannel(deviceId, data, uniqueKey);
        }
    }

    public void sendDataToOneDevice(String deviceId, String data, String uniqueKey) {
        writeDataToChannel(deviceId, data, uniqueKey);
    }

    /**
     * If the open fails, nothing is written and no error reaches the caller beyond the log from
     * openChannel.
     */
    private void writeDataToChannel(String deviceId, String data, String uniqueKey) {
        final String channelName = "w_apps_message_bnr_byte_from_phone/" + uniqueKey;
        ChannelClient.Channel openedChannel = openChannel(mContext, deviceId, channelName);
        if (openedChannel != null) {
            Log.i(TAG, "***************** sendData *********************");
            sendByteToOutStream(mContext, openedChannel, data);
            Log.i(TAG, "writeDataToChannel() - write end, channelName : " + openedChannel.getPath());
            closeChannel(openedChannel);
        }
    }

    /**
     * getBytes() uses the platform default charset, which on Android is UTF-8, matching the
     * decoding in receiveByteStream. Closing the stream at the end of the try ends the data, so a
     * reader looping until -1 can finish.
     */
    private void sendByteToOutStream(Context context, @NonNull ChannelClient.Channel channel, String data) {
        Task<OutputStream> writeStreamTask = Wearable.getChannelClient(context).getOutputStream(channel);
        try (OutputStream writeByteStream = Tasks.await(writeStreamTask)) {
            writeByteStream.write(data.getBytes());
            writeByteStream.flush();
        } catch (Exception e) {
            Log.e(TAG, "Error : " + e.getMessage());
            Logger.log(TAG_ERROR, "SEND DATA FAIL! - " + e.getMessage());
        }
    }
}
