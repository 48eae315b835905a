/*
 * Accepts text sent over a wearable channel on a fixed path and writes it to a content provider.
 * onChannelOpened filters by path, then readData blocks until the channel's input stream is ready,
 * reads all lines into a string and closes the channel. sendData then inserts any non-empty text
 * as one value under a single key. Errors are logged rather than thrown, so a failed transfer
 * simply inserts nothing.
 */
package com.samsung.android.companionapps.dqagent;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.internal.wear_companion.zt;
import com.google.android.gms.wearable.ChannelClient;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class DQADataReceiveService extends WearableListenerService {

    private static final String TAG = "[DQA_P] " + DQADataReceiveService.class.getSimpleName();
    private static final Uri TARGET_URL = Uri.parse("content://com.samsung.android.dqalogviewer/watchData");
    private static final String KEY_DATA = "data";
    private static final String PATH_DATA = "/dqa/data";

    private static boolean isValidPath(String path) {
        return path != null && path.equals(PATH_DATA);
    }

    /**
     * Returns the whole stream as text, or null if getting or reading the stream fails; the
     * calling thread waits on Tasks.await.
     */
    private String readData(@NonNull ChannelClient.Channel channel) {
        try {
            InputStream inputStream = Tasks.await(Wearable.getChannelClient(
                getApplicationContext()
            ).getInputStream(channel));
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
                String line;
                StringBuilder sb = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    // The platform separator is appended after each line, including the last, so
                    // "x" arrives as "x\n" on Android.
                    sb.append(line).append(System.lineSeparator());
                }
                return sb.toString();
            } catch (Exception e) {
                Log.e(TAG, "Exception onChannelOpened_inputStream: " + e.getMessage());
            } finally {
                // Closing here means the channel is released whether the loop finished or threw.
                Wearable.getChannelClient(getApplicationContext()).close(channel);
            }
        } catch (Exception e) {
            // Reached when the stream cannot be obtained or the await is interrupted; the method
            // then returns null.
            zt.u(e, new StringBuilder("Exception onChannelOpened: "), TAG);
        }
        return null;
    }

    private void sendData(String data) {
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_DATA, data);
            getApplicationContext().getContentResolver().insert(TARGET_URL, values);
        } catch (Exception e) {
            zt.u(e, new StringBuilder("Exception sendData: "), TAG);
        }
    }

    @Override
    public void onChannelOpened(@NonNull ChannelClient.Channel channel) {
        super.onChannelOpened(channel);

        // Only the fixed data path is handled; any other channel is ignored here.
        if (!isValidPath(channel.getPath())) {
            return;
        }

        String data = readData(channel);
        // An empty stream and a failed read both skip the insert.
        if (!TextUtils.isEmpty(data)) {
            sendData(data);
        }
    }

}
