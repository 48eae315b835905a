package com.samsung.android.companionservice.esimmanager.subscription.push;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

/**
 * The entitlement server's push channel for the subscription flow: it keeps the push token of
 * each sender id (PreferenceHelper) and tells the flow how a token request ended. The tokens come
 * from Firebase Cloud Messaging, which is not here (firebase-messaging is not served and the push
 * channel belongs to Play services), so a request for a new token ends as failed; a token stored
 * before is still used.
 */
public final class PushManager {
    /** The push token status values the flow reads: requested, ready, failed. */
    public static final int TOKEN_REQUESTED = 1;
    public static final int TOKEN_READY = 2;
    public static final int TOKEN_FAILED = 3;

    private static PushManager sInstance;

    private final Context mContext;
    private OnPushEventListener mOnPushTokenReadyListener;

    private PushManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        if (sInstance == null) {
            sInstance = new PushManager(context);
            SubsLog.d("PushManager initialized");
        }
    }

    public static synchronized PushManager getInstance(Context context) {
        initialize(context);
        return sInstance;
    }

    public OnPushEventListener getOnPushTokenReadyListener() {
        return mOnPushTokenReadyListener;
    }

    public void setOnPushTokenReadyListener(OnPushEventListener listener) {
        mOnPushTokenReadyListener = listener;
    }

    /** Whether a push token is stored for the sender id. */
    public boolean verifyStoredEsFcmToken(String senderId) {
        return !TextUtils.isEmpty(PreferenceHelper.getPushToken().get(senderId));
    }

    /**
     * Asks for a push token (registrationType: EsFcmData.INITIAL_REGISTRATION or
     * FORCE_REFRESH_TOKEN). With no push service the request fails at once and the listener is
     * told so.
     */
    public void generateFcmToken(int registrationType) {
        SubsLog.d("generateFcmToken : " + registrationType + " : no push service");
        OnPushEventListener listener = mOnPushTokenReadyListener;
        if (listener != null) {
            listener.onPushTokenReady(TOKEN_FAILED);
        }
    }

    /** Push messages that came while the flow was busy; none can come without a push service. */
    public void checkUnhandledPushMessage() {
        SubsLog.d("checkUnhandledPushMessage : none");
    }
}
