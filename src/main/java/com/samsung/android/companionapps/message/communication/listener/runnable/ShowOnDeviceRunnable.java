/*
 * Opens the phone's messaging app at the conversation a wear device asked to show. showOnDevice
 * wakes the screen, stops if SMS read permission is missing, resolves a thread id from the
 * request, dismisses the keyguard, and launches a conversation. If the default SMS app is the
 * package from PackageInfo, it uses that package's explicit screen; otherwise it uses a generic
 * messaging intent. The thread id is looked up from the message id, then the RCS session id, then
 * the phone numbers, and -1 means nothing was found. A thread id that is not positive opens a main
 * messaging screen instead of a conversation.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.common.util.MessageDefaultChecker;
import com.samsung.android.companionapps.message.common.util.PackageInfo;
import com.samsung.android.companionapps.message.common.util.PermissionUtil;
import com.samsung.android.companionapps.message.communication.datamodel.ShowOnDeviceRequest;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCommon;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbThreads;

import org.json.JSONException;

import platform.wrapper.keyguard.compat.PutAppToSleepState;

/**
 * Request ShowOnDevice
 */
public class ShowOnDeviceRunnable implements Runnable {
    private static final String TAG = "WMP/ShowOnDeviceRunnable";

    private static final String INTENT_EXTRA_THREAD_ID = "thread_id";
    private static final String INTENT_ACTION_MAIN = "android.intent.action.MAIN";
    private static final String INTENT_ACTION_VIEW = "android.intent.action.VIEW";

    private Context mContext;
    private String mJsonString;

    /**
     * Request ShowOnDevice Runnable constructor
     * @param context application context
     * @param jsonString json message received from wear
     */
    public ShowOnDeviceRunnable(Context context, String jsonString) {
        mContext = context;
        mJsonString = jsonString;
    }

    /**
     * A full wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on. The timed acquire releases
     * it on its own, which is why no release call follows.
     */
    private void acquireWakeLock() {
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        String tag = "message provider show on device LCD on";
        PowerManager.WakeLock mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP, tag);
        // The lock is held for 5000 ms at most.
        mWakeLock.acquire(5000);
    }

    private void dismissKeyguard() {
        Log.d(TAG, "dismissKeyguard");
        KeyguardManager keyguard = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        // The system KeyguardManager is handed to PutAppToSleepState, which performs the
        // dismissal.
        PutAppToSleepState.getInstance().dismissKeyguard(keyguard);
    }

    private long getThreadId(String jsonString) {
        // -1 means not found, and each lookup below runs only while the id is still negative.
        long threadId = -1;
        ShowOnDeviceRequest showOnDeviceReq = new ShowOnDeviceRequest();
        try {
            showOnDeviceReq.fromJSON(jsonString);
        } catch (JSONException e) {
            // A parse error is only printed, and the lookups below use whatever fields were set.
            e.printStackTrace();
        }
        long messageId = showOnDeviceReq.getShowOnDeviceMessageId();
        String letSMSNumber = showOnDeviceReq.getShowOnDeviceNumber();
        String letRCSSessionId = showOnDeviceReq.getSessionId();
        // The message id lookup runs first, and only for ids above zero. The message type decides
        // which message URI is built.
        if (messageId > 0) {
            Uri targetUri = TelephonyDbCommon.getMessageIdUri(messageId, showOnDeviceReq.getShowOnDeviceMessageType());
            threadId = TelephonyDbCommon.getThreadIdByMessageUri(mContext, targetUri);
        }

        // If the message id gave no thread, the RCS session id is tried next, and the phone
        // numbers last.
        if (threadId < 0 && !TextUtils.isEmpty(letRCSSessionId)) {
            String sessionId = letRCSSessionId;
            threadId = TelephonyDbThreads.getThreadIdWithSessionId(mContext, sessionId);
        }
        if (threadId < 0 && !TextUtils.isEmpty(letSMSNumber)) {
            // Numbers are semicolon-separated; for example, "111;222" gives two addresses that
            // resolve to a single thread id.
            threadId = TelephonyDbThreads.getThreadId(mContext, letSMSNumber.split(";"));
        }

        return threadId;
    }

    private void sendLaunchMessageAppIntent(long threadId) {
        String defaultPackageName = MessageDefaultChecker.getInstance(mContext).getDefaultSmsPackage();

        // The explicit conversation screen is used only when that package is the default SMS app.
        // Otherwise a generic intent lets the current default app handle the request.
        if (PackageInfo.getSamsungMessagePackageName().equals(defaultPackageName)) {
            showOnDeviceSamsungMessage(threadId);
        } else {
            showOnDeviceDefault(threadId);
        }
    }

    /**
     * It's called when a show on device request is received
     */
    private void showOnDevice(String jsonString) {
        Log.i(TAG, "showOnDevice");
        // The wake lock is taken before the permission check, so the screen turns on even when the
        // request is then dropped.
        acquireWakeLock();
        if (!PermissionUtil.hasSMSReadPermission()) {
            Log.i(TAG, "showOnDevice fail");
            return;
        }
        long threadId = getThreadId(jsonString);
        // The keyguard is dismissed after the lookup and just before the launch, so the activity
        // opens without the lock screen in front.
        dismissKeyguard();

        sendLaunchMessageAppIntent(threadId);
    }

    private void showOnDeviceDefault(long threadId) {
        try {
            String phoneNumber = null;
            // The address is looked up only for a positive thread id. Otherwise phoneNumber stays
            // null and the main messaging screen opens.
            if (threadId > 0) {
                phoneNumber = TelephonyDbThreads.getAddressByThreadId(mContext, threadId);
            }

            Intent intent = new Intent();
            if (!TextUtils.isEmpty(phoneNumber)) {
                // An sms: URI carrying the address opens a compose screen for that number in
                // whichever app handles ACTION_SENDTO.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", phoneNumber, null));
            } else {
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_APP_MESSAGING);
            }

            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
            // clears any existing task for that activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "showOnDeviceDefault exception : " + e.getMessage());
        }
    }

    private void showOnDeviceSamsungMessage(long threadId) {
        Intent intent = new Intent();
        // A positive id opens that conversation with ACTION_VIEW, using both the thread id extra
        // and the thread URI. Any other id uses ACTION_MAIN with the thread-0 URI.
        if (threadId > 0) {
            intent.putExtra(INTENT_EXTRA_THREAD_ID, threadId);
            intent.setData(ContentUris.withAppendedId(Telephony.Threads.CONTENT_URI, threadId));
            intent.setAction(INTENT_ACTION_VIEW);
        } else {
            intent.setData(ContentUris.withAppendedId(Telephony.Threads.CONTENT_URI, 0));
            intent.setAction(INTENT_ACTION_MAIN);
        }
        // The explicit component means only ConversationComposer in that package can receive the
        // intent. If it is absent, the ActivityNotFoundException below is caught and logged.
        intent.setClassName(PackageInfo.getSamsungMessagePackageName(), "com.android.mms.ui.ConversationComposer");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "showOnDeviceSm exception : " + e.getMessage());
        }
    }

    @Override
    public void run() {
        showOnDevice(mJsonString);
    }
}
