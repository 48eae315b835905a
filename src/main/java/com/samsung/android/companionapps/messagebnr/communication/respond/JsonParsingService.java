/*
 * Schedules handling of incoming JSON messages on one shared background thread. The action lookup
 * and the choice of parser run on the caller's thread. The parser's work is then queued on the
 * HandlerThread's looper, so messages are handled one at a time in the order run is called.
 */
package com.samsung.android.companionapps.messagebnr.communication.respond;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

public class JsonParsingService implements Handler.Callback {
    private static final String TAG = "MBR/JsonParsingService";
    /**
     * Created lazily on the first getInstance call, together with its thread, which keeps running
     * for the life of the process.
     */
    private static JsonParsingService sInstance = null;
    private final Handler mHandler;

    private JsonParsingService() {
        HandlerThread handlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        mHandler = new Handler(handlerThread.getLooper(), this);
    }

    public static synchronized JsonParsingService getInstance() {
        if (sInstance == null) {
            sInstance = new JsonParsingService();
        }
        return sInstance;
    }

    /**
     * Posted Runnables are run by the Handler directly and do not pass through this callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    /**
     * Must be called with the same jsonString that will be parsed, because createRunnable reads
     * the action from it here before queuing.
     */
    public void run(Context context, String jsonString, String deviceID) {
        mHandler.post(JsonParsingFactory.createRunnable(context, jsonString, deviceID));
    }
}
