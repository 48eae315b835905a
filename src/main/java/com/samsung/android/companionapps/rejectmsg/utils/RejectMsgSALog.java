package com.samsung.android.companionapps.rejectmsg.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.NonNull;

import com.airbnb.lottie.x;
import com.samsung.context.sdk.samsunganalytics.e_2;

import java.util.Map;

public class RejectMsgSALog {
    private static final String TAG = RejectMsgSALog.class.getSimpleName();


    private static Handler mSalogHandler;
    private static final String RejectwithMsg_STATUS_PREFERENCE
            = "RejectwithMsgStatusPreference";
    private static HandlerThread mSalogThread = new HandlerThread("SALogUtil") {
        @Override
        public void onLooperPrepared() {
            mSalogHandler = new Handler(getLooper());
        }
    };

    static {
        mSalogThread.start();
    }

    public static void registerPrefDetailSALog(final Context context,
                                               final String key, final String value) {
        Log.d(TAG, "registerPrefDetailSALog() key : " + key + " detail : " + value);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateStatusPrefInternal(context, key, value);
                }
            });
        } else {
            updateStatusPrefInternal(context, key, value);
        }
    }

    private static void updateStatusPrefInternal(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(
                RejectwithMsg_STATUS_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static void updateStatusPrefInternal(Context context, String key, long value) {
        SharedPreferences pref = context.getSharedPreferences(
                RejectwithMsg_STATUS_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void registerPrefDetailSALog(@NonNull final Context context,
                                               final String key, final long value) {
        Log.d(TAG, "registerPrefDetailSALog() key : " + key + " value : " + value);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateStatusPrefInternal(context, key, value);
                }
            });
        } else {
            updateStatusPrefInternal(context, key, value);
        }
    }

    public static void registerStatusPreference(@NonNull Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                RejectwithMsg_STATUS_PREFERENCE, Context.MODE_PRIVATE);
        Map<String, Object> prefMap = (Map<String, Object>) pref.getAll();
        if (prefMap != null) {
            for (String item : prefMap.keySet()) {
                Log.d(TAG, "item : " + item);
            }
            if (prefMap.keySet() != null && !prefMap.keySet().isEmpty()) {
                try {
                    e_2 config = e_2.a();
                    x config1 = new x(29);
                    config1.f(RejectwithMsg_STATUS_PREFERENCE,
                            prefMap.keySet());
                    config.b(config1.m());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
