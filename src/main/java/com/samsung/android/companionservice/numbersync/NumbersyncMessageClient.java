/*
 * Wraps the Wearable MessageClient for the number sync path, receiving and sending raw byte
 * messages. Incoming messages are filtered by path and passed to one OnMessageReceivedListener;
 * outgoing JSON strings are encoded and sent to the peer node on a thread pool, with success
 * reported through OnSentListener. The constructor registers with the Wearable client, setPearID
 * must be called before sends go out, and destroy undoes the registration and drops both
 * listeners.
 */
package com.samsung.android.companionservice.numbersync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.wear_companion.zt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NumbersyncMessageClient implements MessageClient.OnMessageReceivedListener {
    private static final String MESSAGE_PATH_NUMBERSYNC = "/w_module/numbersync";
    private static final String TAG = NumbersyncMessageClient.class.getSimpleName();
    /**
     * Because the queue is unbounded, the pool stays at its four core threads and never grows to
     * five; extra sends wait in the queue.
     */
    private ExecutorService executorService = new ThreadPoolExecutor(4, 5, 60, TimeUnit.SECONDS, new LinkedBlockingDeque());
    private OnMessageReceivedListener mOnReceivedListener;
    private OnSentListener mOnSentListener;
    /**
     * Target node id; while it is empty or null, every send is dropped with a log.
     */
    private String mPearID;
    private Context mContext;
    public NumbersyncMessageClient(Context context) {
        Log.i(TAG, "NumbersyncMessageClient()");
        mContext = context;
        getMessageClient().addListener(this);
    }

    private MessageClient getMessageClient() {
        return Wearable.getMessageClient(mContext);
    }

    /**
     * shutdown lets already queued sends run but rejects new ones, so sendOnMessage after destroy
     * throws RejectedExecutionException from execute.
     */
    public void destroy() {
        Log.i(TAG, "destroy()");
        try {
            executorService.shutdown();
            getMessageClient().removeListener(this);
            mOnReceivedListener = null;
            mOnSentListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(@NonNull MessageEvent messageEvent) {
        if (mOnReceivedListener != null) {
            if (MESSAGE_PATH_NUMBERSYNC.equals(messageEvent.getPath())) {
                Log.e(TAG, "onMessageReceived() - path : " + messageEvent.getPath());
                byte[] data = messageEvent.getData();
                mOnReceivedListener.onMessageReceived(data);
            }
        } else {
            Log.e(TAG, "onMessageReceived() - mOnMessageReceivedListener is null");
        }
    }

    public void sendOnMessage(String jsonMsg) {
        Log.i(TAG, "sendOnMessage() - jsonMsg : " + jsonMsg);
        // Encoded on the calling thread with the platform default charset, the same one the
        // receiving side decodes with.
        byte[] message = jsonMsg.getBytes();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The peer id is read when the task runs, not when sendOnMessage was called.
                if (TextUtils.isEmpty(mPearID)) {
                    Log.e(TAG, "TARGET_NODE_NOT_CONNECTED");
                    return;
                }
                try {
                    Task task = getMessageClient().sendMessage(mPearID, MESSAGE_PATH_NUMBERSYNC, message);
                    // Completion is observed only if a sent listener exists when the task runs.
                    if (mOnSentListener != null) {
                        task.addOnCompleteListener(new OnCompleteListener() {
                            @Override
                            public void onComplete(@NonNull Task task) {
                                boolean result = task.isSuccessful();
                                zt.y("sendOnMessage() - result : ", TAG, result);
                                // Read into a local so a destroy on another thread between the
                                // check and the call cannot null it.
                                OnSentListener listener = mOnSentListener;
                                if (listener != null) {
                                    listener.onResult(result);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setMessageReceiver(OnMessageReceivedListener listener) {
        Log.i(TAG, "setMessageReceiver()");
        mOnReceivedListener = listener;
    }

    public void setOnSentListener(OnSentListener listener) {
        Log.i(TAG, "setOnSentListener()");
        mOnSentListener = listener;
    }

    public void setPearID(String pearID) {
        mPearID = pearID;
    }

    public interface OnMessageReceivedListener {
        void onMessageReceived(byte[] data);
    }

    public interface OnSentListener {
        void onResult(boolean result);
    }
}
