/*
 * Receives Wearable data-layer callbacks and hands call-service traffic on to command code.
 * Changed data items, and items from a migrated node, whose path starts with /w_callservice are
 * read as a DataMap and run by the command CallServiceCommandFactory creates for that path.
 * Messages under the same prefix go to a new CallServiceMessageExecutor with their payload as text
 * and the sender's node id. Deletions and other paths are only logged or ignored, and the
 * remaining lifecycle and peer callbacks just log and defer to the superclass.
 */
package com.samsung.android.companionapps.callservice.common;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.companionapps.callservice.command.CallServiceCommandFactory;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

import java.nio.charset.Charset;

public class CallServiceWearableListenerService extends WearableListenerService {
    private static final String TAG =
            CallServiceWearableListenerService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        CallServiceLogger.i(TAG, "onCreate");
    }

    private String getPath(DataItem dataItem) {
        Uri dataItemUri = dataItem.getUri();
        String path = dataItemUri.getPath();
        CallServiceLogger.d(TAG, "getPath : " + path + " uri: " + dataItemUri);
        return path;
    }

    /**
     * The prefix check here also covers onNodeMigrated, which passes every item straight in; a
     * null path is skipped.
     */
    private void handleDataItem(DataItem dataItem) {
        String path = getPath(dataItem);
        CallServiceLogger.d(TAG, "handleDataItem : " + path);

        if (path != null && path.startsWith("/w_callservice")) {
            runCommand(path, dataItem);
        }
    }

    private void runCommand(String path, DataItem dataItem) {
        // DataMapItem.fromDataItem reads the item's payload as a DataMap, and the command receives
        // this service as its context.
        CallServiceCommandFactory.create(path).runCommand(this, DataMapItem.fromDataItem(dataItem).getDataMap());
    }

    @Override
    public void onDataChanged(DataEventBuffer dataChangedEvents) {
        CallServiceLogger.i(TAG, "onDataChanged : " + dataChangedEvents);

        com.google.android.gms.common.data.DataBufferIterator iterator = new com.google.android.gms.common.data.DataBufferIterator(dataChangedEvents);
        while (iterator.hasNext()) {
            DataEvent event = (DataEvent) iterator.next();
            String path = getPath(event.getDataItem());
            // Checked here and again in handleDataItem; events for other paths are dropped without
            // any log.
            if (path != null && path.startsWith("/w_callservice")) {
                switch (event.getType()) {
                    case DataEvent.TYPE_CHANGED:
                        CallServiceLogger.d(TAG, "onDataChanged : TYPE_CHANGED");
                        handleDataItem(event.getDataItem());
                        break;
                    case DataEvent.TYPE_DELETED:
                        // Deleting a call-service item runs no command.
                        CallServiceLogger.d(TAG, "onDataChanged : TYPE_DELETED");
                        break;
                    default:
                        CallServiceLogger.w(TAG, "Invalid data Type");
                        break;
                }
            }
        }
    }


    @Override
    public void onMessageReceived(@NonNull MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        String path = messageEvent.getPath();
        CallServiceLogger.i(TAG, "onMessageReceived path : " + path);

        if (path.startsWith("/w_callservice")) {
            // Decoded with the platform default charset, which on Android is UTF-8.
            String data = new String(messageEvent.getData(), Charset.defaultCharset());
            String nodeId = messageEvent.getSourceNodeId();
            // A new executor per message, given the application context rather than the service.
            new CallServiceMessageExecutor().execute(getApplicationContext(), data, nodeId, path);
        }
    }

    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        CallServiceLogger.i(TAG, "onCapabilityChanged : " + capabilityInfo);
        super.onCapabilityChanged(capabilityInfo);
    }

    @Override
    public void onDestroy() {
        CallServiceLogger.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onNodeMigrated(String previousNode, DataItemBuffer dataItems) {
        super.onNodeMigrated(previousNode, dataItems);
        CallServiceLogger.i(TAG, "onNodeMigrated : " + dataItems);

        com.google.android.gms.common.data.DataBufferIterator iterator = new com.google.android.gms.common.data.DataBufferIterator(dataItems);

        while (iterator.hasNext()) {
            // Every item carried over from the previous node is handled as a change; there is no
            // deletion case here.
            DataItem dataItem = (DataItem) iterator.next();
            handleDataItem(dataItem);
        }
    }

    @Override
    public void onPeerConnected(Node peer) {
        CallServiceLogger.i(TAG, "onPeerConnected: " + peer);
        super.onPeerConnected(peer);
    }

    @Override
    public void onPeerDisconnected(Node peer) {
        CallServiceLogger.i(TAG, "onPeerDisconnected: " + peer);
        super.onPeerDisconnected(peer);
    }
}
