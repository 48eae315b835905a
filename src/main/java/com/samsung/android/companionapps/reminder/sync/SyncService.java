/*
 * Receives requests from connected wearable nodes, either as single messages or as channel
 * streams. Each payload is turned into a UTF-8 string, and a path prefix is stripped from the
 * request path. The path, source node id and text then go to the Synchronizer singleton's
 * processMessage. For a channel, the stream is read to its end and dispatched before the channel
 * is closed, and the channel is closed on failure too. Payload text is logged in full only on
 * non-user builds; user builds log only its length.
 */
package com.samsung.android.companionapps.reminder.sync;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.companionapps.reminder.sync.synchronizer.Synchronizer;
import com.samsung.android.companionapps.reminder.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;

public class SyncService extends WearableListenerService {
    private static final String TAG = "SyncService";

    public SyncService() {
        Logger.i(TAG, "SyncService");
    }

    /**
     * String.replace removes every occurrence, not just the leading one. So "/w_reminder/sync" and
     * "/w_reminder_sync" both become "sync", and a path that contains neither marker is passed on
     * unchanged.
     */
    private void handleWatchRequest(String requestPath, String nodeId, String data) {
        if (requestPath.startsWith("/w_reminder/")) {
            Synchronizer.Companion.getInstance().processMessage(this, nodeId, requestPath.replace("/w_reminder/", ""), data);
        } else {
            Synchronizer.Companion.getInstance().processMessage(this, nodeId, requestPath.replace("/w_reminder_", ""), data);
        }
    }

    @Override
    public void onChannelClosed(@NonNull ChannelClient.Channel channel, int closeReason, int errorCode) {
        // Only logs the close. Nothing is dispatched from here.
        super.onChannelClosed(channel, closeReason, errorCode);
        String nodeId = channel.getNodeId();
        String requestPath = channel.getPath();
        Logger.i(TAG, "[onChannelClosed(" + nodeId + ")] " + requestPath + ", closeReason: " + closeReason + ", errorCode: " + errorCode);
    }

    @Override
    public void onChannelOpened(@NonNull ChannelClient.Channel channel) {
        super.onChannelOpened(channel);
        String requestPath = channel.getPath();
        String nodeId = channel.getNodeId();
        Logger.i(TAG, "[onChannelOpened(" + nodeId + ")] " + requestPath);
        try {
            // Blocks until the channel's input stream is ready. A failure or interrupt while
            // waiting goes to the outer catch, which skips the inner finally, so the outer catch
            // closes the channel itself.
            InputStream inputStream = Tasks.await(Wearable.getChannelClient(getApplicationContext()).getInputStream(channel));
            try {
                // Decodes the channel stream as UTF-8 and collects lines until readLine returns
                // null at end of stream.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                try {
                    StringBuilder strBuilder = new StringBuilder();
                    while (true) {
                        String outputLine = bufferedReader.readLine();
                        if (outputLine == null) {
                            break;
                        }
                        // Every line gets a '\n', including the last. For example, "a\r\nb" with
                        // no trailing newline becomes "a\nb\n".
                        strBuilder.append(outputLine);
                        strBuilder.append('\n');
                    }
                    String strResponse = strBuilder.toString();
                    if (!Logger.isUserBuildType()) {
                        Logger.i(TAG, "[onChannelOpened(" + nodeId + ")] " + strResponse);
                    } else {
                        Logger.i(TAG, "[onChannelOpened(" + nodeId + ")] " + strResponse.length());
                    }
                    // Dispatch runs on this callback's thread, before the reader and the channel
                    // are closed.
                    handleWatchRequest(requestPath, nodeId, strResponse);
                    bufferedReader.close();
                } catch (Throwable th) {
                    try {
                        bufferedReader.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            } catch (Exception e) {
                Logger.e(TAG, "Exception onChannelOpened: " + e.getMessage());
            } finally {
                Wearable.getChannelClient(getApplicationContext()).close(channel);
            }
        } catch (ExecutionException | InterruptedException e2) {
            Logger.e(TAG, "Exception onChannelOpened2: " + e2.getMessage());
            Wearable.getChannelClient(getApplicationContext()).close(channel);
        }
    }

    @Override
    public void onCreate() {
        Logger.i(TAG, "[onCreate]");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "[onDestroy]");
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        String requestPath = messageEvent.getPath();
        String nodeId = messageEvent.getSourceNodeId();
        // The whole payload is decoded as UTF-8 and goes through the same prefix handling as
        // channel data, but no newline is added.
        String data = new String(messageEvent.getData(), StandardCharsets.UTF_8);
        Logger.i(TAG, "[onMessageReceived(" + nodeId + ")] " + requestPath);
        if (!Logger.isUserBuildType()) {
            Logger.i(TAG, "[onMessageReceived] " + data);
        } else {
            Logger.i(TAG, "[onMessageReceived] " + data.length());
        }
        handleWatchRequest(requestPath, nodeId, data);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i(TAG, "[onStartCommand] startId: " + startId + ", action: " + (intent != null ? intent.getAction() : null));
        // START_STICKY asks the system to recreate the service after it is killed. The intent
        // itself is only logged.
        return START_STICKY;
    }
}
