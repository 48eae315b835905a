/*
 * Receives Wear OS Data Layer callbacks for the phone side of watch messaging, mostly to log them.
 * Two callbacks act on channels. A newly opened channel goes to WearClientManager, which reads it
 * either as a byte stream or as a file, depending on the prefix of its path. When the input side
 * of a file-transfer channel closes, WearPendingFilesCache is told that the transfer for that node
 * and path has finished. The other overrides call the base class and then log.
 */
package com.samsung.android.companionapps.message.service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.companionapps.message.communication.WearClientManager;

import java.util.List;

public class WearEventListenerService extends WearableListenerService {
    private static final String TAG = "WMP/WearEventListenerService";
    /**
     * Used only to decide whether a capability change gets logged; no other behaviour depends on
     * it.
     */
    private static final String CAPABILITY_NAME_WATER_MESSAGE = "water_message_watch";

    @Override
    public void onCapabilityChanged(@NonNull CapabilityInfo capabilityInfo) {
        super.onCapabilityChanged(capabilityInfo);
        // Calling equals on the constant means a null capability name is simply not matched and
        // cannot throw.
        if(CAPABILITY_NAME_WATER_MESSAGE.equals(capabilityInfo.getName())){
            Log.i(TAG, "capabilityChanged. name=" + capabilityInfo.getName() + " / " + capabilityInfo.getNodes());
        }
    }

    @Override
    public void onChannelClosed(@NonNull ChannelClient.Channel channel, int closeReason, int appSpecificErrorCode) {
        super.onChannelClosed(channel, closeReason, appSpecificErrorCode);
        Log.i(TAG, "onChannelClosed() reason : " + closeReason + ", specificCode : " + appSpecificErrorCode);
    }

    @Override
    public void onChannelOpened(@NonNull ChannelClient.Channel channel) {
        super.onChannelOpened(channel);
        Log.i(TAG,"onChannelOpened()" + channel.toString());

        // The byte prefix is checked first, so a path that matches both prefixes is read as bytes,
        // not as a file.
        if (isByteChannelPath(channel.getPath())) {
            WearClientManager.getInstance().receiveData(channel);
        } else if (isStartsWithFileTransFerChannelPath(channel.getPath())) {
            // file transfer
            WearClientManager.getInstance().receiveFile(channel);
        } else {
            // A path that matches neither prefix, including a null path, is only logged; this
            // method does not close the channel.
            Log.w(TAG, "not matched: getPath:( " + channel.getPath() + ")");
        }
    }

    @Override
    public void onConnectedNodes(@NonNull List<Node> list) {
        super.onConnectedNodes(list);
        Log.i(TAG, "onConnectedNodes()");
    }

    @Override
    public void onCreate(){
        super.onCreate();
        Log.i(TAG, "onCreate()");
    }

    @Override
    public void onDataChanged(@NonNull DataEventBuffer dataEventBuffer) {
        super.onDataChanged(dataEventBuffer);
        Log.i(TAG, "onDataChanged()");
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.i(TAG, "onDestroy()");
    }

    @Override
    public void onInputClosed(@NonNull ChannelClient.Channel channel, int closeReason, int appSpecificErrorCode) {
        super.onInputClosed(channel, closeReason, appSpecificErrorCode);
        Log.i(TAG, "onInputClosed()" + channel.toString());

        // Only the input side closing counts as the end of a transfer; the pending cache then
        // looks up the file registered for this node ID and path. If no file is registered, it
        // logs an error.
        if (isStartsWithFileTransFerChannelPath(channel.getPath())) {
            WearPendingFilesCache.getInstance().onTransferCompleted(channel.getNodeId(), channel.getPath());
        }
    }

    @Override
    public void onMessageReceived(@NonNull MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        Log.i(TAG, "onMessageReceived()");
    }

    @Override
    public void onOutputClosed(@NonNull ChannelClient.Channel channel, int closeReason, int closeErrorCode) {
        super.onOutputClosed(channel, closeReason, closeErrorCode);
        Log.i(TAG, "onOutputClosed()");
    }

    @Override
    public void onPeerConnected(@NonNull Node peer) {
        super.onPeerConnected(peer);
        Log.i(TAG, "onPeerConnected()");
    }

    @Override
    public void onPeerDisconnected(@NonNull Node peer) {
        super.onPeerDisconnected(peer);
        Log.d(TAG, "onPeerDisconnected()");
    }

    /**
     * Both prefix checks return false for null, so onChannelOpened and onInputClosed can pass
     * getPath() in directly.
     */
    private boolean isByteChannelPath(String path) {
        return path != null && path.startsWith("w_apps_message_byte_from_watch");
    }

    private boolean isStartsWithFileTransFerChannelPath(String path) {
        return path != null && path.startsWith("w_apps_message_file_transfer_from_watch");
    }
}
