/*
 * Receives channel and capability events from the Wearable data layer and routes channels by path
 * prefix. A channel whose path starts with the byte prefix is read as data by WatchClientManager,
 * and one with the file-transfer prefix is received as a file. When the input side of a
 * file-transfer channel closes, its node id and full path go to WatchPendingFilesCache so the
 * matching pending file can be acknowledged and saved. Capability changes and channel closes are
 * only logged.
 */
package com.samsung.android.companionapps.messagebnr.communication.receiver;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionapps.messagebnr.communication.WatchClientManager;

/*
 * WearableListenerService for receiving Data from Wearable
 */

public class WatchEventListenerService extends WearableListenerService {
    private final static String TAG = "MBR/WatchEventListenerService";
    private final static String CAPABILITY_NAME_MESSAGE_BACKUP_RESTORE_WATCH = "message_backup_restore_watch";
    
    @Override
    public void onCapabilityChanged(@NonNull CapabilityInfo capabilityInfo) {
        super.onCapabilityChanged(capabilityInfo);
        // Other capabilities are ignored, so only changes to the message backup/restore watch
        // capability reach the log.
        if (!CAPABILITY_NAME_MESSAGE_BACKUP_RESTORE_WATCH.equals(capabilityInfo.getName())) {
            return;
        }
        
        Log.i(TAG, "capabilityChanged. name=" + capabilityInfo.getName() + " / " + capabilityInfo.getNodes());

    }

    
    @Override
    public void onChannelOpened(@NonNull ChannelClient.Channel channel) {
        super.onChannelOpened(channel);
        Log.i(TAG, "onChannelOpened()" + channel);
        // The byte prefix is checked first; a path matching neither prefix is only logged and the
        // channel is not handled here.
        if (isByteChannelPath(channel.getPath())) {
            WatchClientManager.getInstance().receiveData(channel);

        } else if (isStartsWithFileTransFerChannelPath(channel.getPath())) {
            WatchClientManager.getInstance().receiveFile(channel);

        } else {
            Log.w(TAG, "not matched: getPath:( " + channel.getPath() + ")");
        }
    }

    @Override
    public void onInputClosed(ChannelClient.Channel channel, int closeReason, int appSpecificErrorCode) {
        super.onInputClosed(channel, closeReason, appSpecificErrorCode);
        Log.i(TAG, "onInputClosed()" + channel);

        // The cache looks files up by node id and exact path, so the file must have been
        // registered under that same pair for the ack and save to happen.
        if (isStartsWithFileTransFerChannelPath(channel.getPath())) {
            WatchPendingFilesCache.getInstance().onTransferCompleted(channel.getNodeId(), channel.getPath());
        }
    }

    @Override
    public void onChannelClosed(@NonNull ChannelClient.Channel channel, int closeReason, int appSpecificErrorCode) {
        super.onChannelClosed(channel, closeReason, appSpecificErrorCode);
        MessageLog.logInfoWithInts(closeReason, appSpecificErrorCode,
                "onChannelClosed() reason : ", ", specificCode : ", TAG);
    }

    private boolean isByteChannelPath(String path) {
        // A prefix match, so longer paths that carry extra ids still qualify; a null path returns
        // false instead of throwing.
        return path != null && path.startsWith("w_apps_message_bnr_byte_from_watch");
    }

    private boolean isStartsWithFileTransFerChannelPath(String path) {
        return path != null && path.startsWith("w_apps_message_bnr_file_transfer_from_watch");
    }
}
