/*
 * Receives text streamed over a wearable channel opened on a fixed path and inserts it into a
 * content provider. When a channel opens, its path is checked first; readData then waits for the
 * channel's input stream, reads it line by line into one string and closes the channel. sendData
 * then stores any non-empty result under a single key. Failures while reading or inserting are
 * logged and end the handling without being rethrown.
 */
package com.samsung.android.companionapps.diagmon;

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

public class DiagMonDataReceiveService extends WearableListenerService {

    private static final String TAG = "[DMASA_P] " + DiagMonDataReceiveService.class.getSimpleName();
    private static final Uri TARGET_URL = Uri.parse("content://com.samsung.android.salogviewer/watchData");
    private static final String KEY_DATA = "data";
    private static final String PATH_DATA = "/dmasa/data";

    private static boolean isValidPath(String path) {
        return path != null && path.equals(PATH_DATA);
    }

    /**
     * Tasks.await blocks the calling thread until the stream task completes; any failure makes
     * this return null instead of text.
     */
    private String readData(@NonNull ChannelClient.Channel channel) {
        try {
            InputStream inputStream = Tasks.await(Wearable.getChannelClient(
                getApplicationContext()).getInputStream(channel));
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
                String line;
                StringBuilder sb = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    // Every line gets the platform separator appended, so the result always ends
                    // with one and mixed line endings are normalised; on Android "a\r\nb" becomes
                    // "a\nb\n".
                    sb.append(line).append(System.lineSeparator());
                }
                return sb.toString();
            } catch (Exception e) {
                Log.e(TAG, "Exception onChannelOpened_inputStream: " + e.getMessage());
            } finally {
                // Runs after the return value is built or the error is logged, so the channel is
                // closed on both outcomes.
                Wearable.getChannelClient(getApplicationContext()).close(channel);
            }
        } catch (Exception e) {
            // Catches failures in getting the stream, including an interrupted or failed await.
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

        // Channels on other paths are left untouched, so other listeners can handle them.
        if (!isValidPath(channel.getPath())) {
            return;
        }

        String data = readData(channel);
        // Covers both the null from a failed read and an empty stream, so neither triggers an
        // insert.
        if (!TextUtils.isEmpty(data)) {
            sendData(data);
        }
    }

}
