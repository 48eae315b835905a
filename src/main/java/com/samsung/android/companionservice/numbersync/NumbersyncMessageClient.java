package com.samsung.android.companionservice.numbersync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.wear_companion.zt;
import com.google.android.gms.tasks.d;
import com.google.android.gms.tasks.h;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.A;
import com.google.android.gms.wearable.B;
import com.google.android.gms.wearable.J;
import com.google.android.gms.wearable.y;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NumbersyncMessageClient implements y {
    private static final String MESSAGE_PATH_NUMBERSYNC = "/w_module/numbersync";
    private static final String TAG = NumbersyncMessageClient.class.getSimpleName();
    private ExecutorService executorService = new ThreadPoolExecutor(4, 5, 60, TimeUnit.SECONDS, new LinkedBlockingDeque());
    private OnMessageReceivedListener mOnReceivedListener;
    private OnSentListener mOnSentListener;
    private String mPearID;
    private Context mContext;
    public NumbersyncMessageClient(Context context) {
        Log.i(TAG, "NumbersyncMessageClient()");
        mContext = context;
        getMessageClient().g(this);
    }

    private A getMessageClient() {
        return J.d(mContext);
    }

    public void destroy() {
        Log.i(TAG, "destroy()");
        try {
            executorService.shutdown();
            getMessageClient().i(this);
            mOnReceivedListener = null;
            mOnSentListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(@NonNull B messageEvent) {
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
        byte[] message = jsonMsg.getBytes();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPearID)) {
                    Log.e(TAG, "TARGET_NODE_NOT_CONNECTED");
                    return;
                }
                try {
                    Task task = getMessageClient().j(mPearID, MESSAGE_PATH_NUMBERSYNC, message);
                    if (mOnSentListener != null) {
                        task.b(new d() {
                            @Override
                            public void onComplete(@NonNull h task) {
                                boolean result = task.l();
                                zt.y("sendOnMessage() - result : ", TAG, result);
                                mOnSentListener.onResult(result);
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
