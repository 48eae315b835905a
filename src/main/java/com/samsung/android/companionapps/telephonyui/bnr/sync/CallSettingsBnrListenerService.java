/*
 * Receives call-settings backup data and restore results from a paired watch over the Wearable
 * API. A channel whose path starts with the backup prefix is read line by line into a CSV file in
 * the temporary backup directory. After that file is written, the backup manager is asked to start
 * a backup with fixed request constants. Restore responses arrive as JSON messages on a fixed
 * path. Their type and success flag choose which result action is broadcast, with status 0 or 1.
 * Each callback handles its own event, and no state is kept between calls.
 */
package com.samsung.android.companionapps.telephonyui.bnr.sync;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.media3.session.legacy.a_2;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.samsung.android.companionapps.telephonyui.bnr.SmartSwitchBackupManager;
import com.samsung.android.companionapps.telephonyui.bnr.util.BnRDocumentStorageAccessHelper;
import com.samsung.android.companionapps.telephonyui.bnr.util.SmartSwitchRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class CallSettingsBnrListenerService extends WearableListenerService {
    /**
     * The path is matched by prefix, so any suffix after it is accepted and never read.
     */
    private static final String BACKUP_FROM_WATCH = "/w_apps_callsettings/bnr/backup_file/";
    private static final String RESPONSE_RESTORE_CALL_SETTINGS_STAND_ALONE = "com.samsung.android.intent.action.RESPONSE_RESTORE_CALL_SETTINGS_STAND_ALONE";
    private static final String RESPONSE_RESTORE_CALL_SETTING_FOR_WATCH = "com.samsung.android.intent.action.RESPONSE_RESTORE_CALL_SETTING_FOR_WATCH";
    private static final String RESTORE_RESPONSE_EVENT = "/w_apps_callsettings/bnr/restore_response";
    private static final String TAG = "CallSettingsBnrListenerService";

    /**
     * The broadcasts below pass the literal statuses 0 and 1, which equal these two values.
     */
    public interface ErrorCode {
        public static final int SUCCESS = 0;
        public static final int UNKNOWN_ERROR = 1;
    }

    @Override
    public void onChannelClosed(@NonNull ChannelClient.Channel channel, int closeReason, int errorCode) {
        super.onChannelClosed(channel, closeReason, errorCode);
        Log.d(TAG, "[onChannelClosed(" + channel.getNodeId() + ")] " + channel.getPath() + ", closeReason: " + closeReason + ", errorCode: " + errorCode);
    }

    @Override
    public void onChannelOpened(@NonNull ChannelClient.Channel channel) {
        Log.d(TAG, "onChannelOpened : receive backup file from watch");
        super.onChannelOpened(channel);
        String path = channel.getPath();
        String nodeId = channel.getNodeId();
        a_2.z("path = ", path, " nodeId = ", nodeId, TAG);
        // Only backup channels are handled; for any other path nothing is read, written or closed
        // here.
        if (path.startsWith(BACKUP_FROM_WATCH)) {
            Task inputStreamTask = Wearable.getChannelClient(getApplicationContext()).getInputStream(channel);
            try {
                // Blocks this callback until the stream task completes; a failed or interrupted
                // task lands in the outer catch and the finally still closes the channel.
                InputStream inputStream = (InputStream) Tasks.await(inputStreamTask);
                // The result of mkdirs is ignored, so a directory that cannot be made only shows
                // up when the file is created or opened.
                new File(BnRDocumentStorageAccessHelper.getTempBackupDirPath(getApplicationContext())).mkdirs();
                // The file name is fixed, so each incoming backup replaces the previous one in the
                // same directory.
                File file = new File(BnRDocumentStorageAccessHelper.getTempBackupDirPath(getApplicationContext()) + "/DataStore.csv");
                // If the file already exists this returns false; opening the FileOutputStream
                // truncates it anyway.
                file.createNewFile();
                // Try-with-resources closes the reader, and with it the channel stream, and the
                // output file before the finally block closes the channel.
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                     FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    StringBuilder sb = new StringBuilder();
                    // readLine strips line terminators, and each line gets a '\n' back, so
                    // "a\r\nb" is stored as "a\nb\n", with a trailing newline even when the source
                    // had none.
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                        sb.append('\n');
                    }
                    String content = sb.toString();
                    Log.d(TAG, "[onChannelOpened(" + nodeId + ")] " + content);
                    fileOutputStream.write(content.getBytes(StandardCharsets.UTF_8));
                    Log.d(TAG, "backupFile size : " + file.length() + "backupFile : " + file);
                    // The backup starts only after the whole content is written; any earlier
                    // exception is caught just below, and no backup starts.
                    SmartSwitchBackupManager.getInstance(getApplicationContext()).startBackup(SmartSwitchRequest.FILEPATH, SmartSwitchRequest.SOURCE, SmartSwitchRequest.SESSION_TIME, SmartSwitchRequest.URIS);
                } catch (Exception e) {
                    Log.e(TAG, "Exception onChannelOpened : " + e.toString());
                }
            } catch (ExecutionException | InterruptedException | IOException e) {
                Log.e(TAG, "Exception onChannelOpened : " + e.toString());
            } finally {
                // Close the channel whether or not the backup file was stored.
                Wearable.getChannelClient(getApplicationContext()).close(channel);
            }
        }
    }

    @Override
    public void onMessageReceived(@NonNull MessageEvent messageEvent) {
        Log.d(TAG, "onMessageReceived : " + messageEvent.getPath());
        // Messages on any other path are only logged.
        if (messageEvent.getPath().equals(RESTORE_RESPONSE_EVENT)) {
            String data = new String(messageEvent.getData(), StandardCharsets.UTF_8);
            try {
                // A missing "type" or "success" key, or a success value that is not a boolean,
                // throws a JSONException, which is caught below, so no result is broadcast.
                JSONObject jsonObject = new JSONObject(data);
                String type = String.valueOf(jsonObject.get("type"));
                boolean success = jsonObject.getBoolean("success");
                Log.d(TAG, "restore response : " + success);
                // Success maps to status 0 and failure to status 1; for example
                // {"type":"standalone","success":false} broadcasts the stand-alone response with
                // 1, while an unknown type broadcasts nothing.
                if (success) {
                    if (type.equals("companion")) {
                        SmartSwitchBackupManager.broadcastResult(RESPONSE_RESTORE_CALL_SETTING_FOR_WATCH, 0, SmartSwitchRequest.SOURCE, SmartSwitchRequest.SESSION_TIME);
                        return;
                    } else if (type.equals("standalone")) {
                        SmartSwitchBackupManager.broadcastResult(RESPONSE_RESTORE_CALL_SETTINGS_STAND_ALONE, 0, SmartSwitchRequest.SOURCE, SmartSwitchRequest.SESSION_TIME);
                        return;
                    } else {
                        return;
                    }
                } else if (type.equals("companion")) {
                    SmartSwitchBackupManager.broadcastResult(RESPONSE_RESTORE_CALL_SETTING_FOR_WATCH, 1, SmartSwitchRequest.SOURCE, SmartSwitchRequest.SESSION_TIME);
                    return;
                } else if (type.equals("standalone")) {
                    SmartSwitchBackupManager.broadcastResult(RESPONSE_RESTORE_CALL_SETTINGS_STAND_ALONE, 1, SmartSwitchRequest.SOURCE, SmartSwitchRequest.SESSION_TIME);
                    return;
                } else {
                    return;
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception onMessageReceived : " + e.toString());
                return;
            }
        }
    }
}
