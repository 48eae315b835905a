/*
 * Sends one SMS body to one address through SmsManager, splitting it into parts and reporting each
 * part's outcome by broadcast. sendMessage first marks the local row with status 4. It then passes
 * one sent PendingIntent per part, each aimed at the SmsSenderEventReceiver component with the
 * local row URI as data; only the last part's intent carries SendNextMsg. The SIM comes from
 * mSimId and the service center from getSmsc, and failures surface as exceptions that the caller
 * uses to decide whether a send is in flight.
 */
package com.samsung.android.companionapps.message.transaction;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.browser.trusted.c;

import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.companionapps.message.common.util.MethodReflector;
import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbSms;

import java.util.ArrayList;

public class SmsSingleRecipientSender {

    private static final String TAG = "WMP/SmsSingleRecipientSender";

    private String mMsgBody;
    private String mAddress;
    private Uri mLocalSmsUri;
    private Context mContext;
    private int mSimId;

    public SmsSingleRecipientSender(Context context, String phoneNumber, String msgText, Uri uri, int msgSimId) {
        mContext = context;
        mAddress = phoneNumber;
        mMsgBody = msgText;
        mLocalSmsUri = uri;
        mSimId = msgSimId;
    }

    /**
     * Non-last parts share request code 0 and the last part uses 1. PendingIntent matching ignores
     * extras, so without a separate code the last part's SendNextMsg intent would merge with the
     * others. For three parts, parts 1 and 2 get the code-0 intent and part 3 gets the code-1
     * intent.
     */
    private PendingIntent getSendPendingIntent(boolean sendNextMessage) {
        Intent intent = getSmsSendEventReceiverIntent(mContext);
        int reqCode = 0;
        intent.setAction("com.android.mms.transaction.MESSAGE_SENT");
        intent.setData(mLocalSmsUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (sendNextMessage) {
            reqCode = 1;
            intent.putExtra("SendNextMsg", true);
        }
        Log.d(TAG, "sendIntent: " + intent);

        // Android S and later require an explicit mutability flag; a mutable intent lets the
        // platform add fill-in extras when it fires the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(mContext, reqCode, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            return PendingIntent.getBroadcast(mContext, reqCode, intent, 0);
        }
    }

    private static Intent getSmsSendEventReceiverIntent(Context context) {
        return new Intent().setComponent(new ComponentName(context.getPackageName(),
                "com.samsung.android.companionapps.message.transaction.SmsSenderEventReceiver"));
    }

    /**
     * Only slots 0 and 1 on multi-SIM devices map to a subscription; any other id, or a single-SIM
     * device, uses the default SmsManager.
     */
    private SmsManager getSmsManager() {
        if (PhoneDeviceConfig.isMultiSimDevice() && (mSimId == 0 || mSimId == 1)) {
            int subscriptionId = MultiSimUtils.getSubscriptionId(mContext, mSimId);
            // Use the SmsManager of the subscription belonging to the selected SIM slot.
            return SmsManager.getSmsManagerForSubscriptionId(subscriptionId);
        }
        return SmsManager.getDefault();
    }

    /**
     * Returns the service center address on Sec devices only, and null otherwise, which
     * sendMultipartTextMessage treats as the default center. Above Q the public getSmscAddress is
     * used; otherwise semGetSmsc is called through reflection. The log shows at most 8 characters,
     * so a 12-character address is cut to its first 8.
     */
    private String getSmsc(SmsManager smsManager) {
        String smsc = null;
        if (PhoneDeviceConfig.isSecDevice() && smsManager != null) {
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                smsc = smsManager.getSmscAddress();
            } else {
                smsc = (String) MethodReflector.invoke(smsManager,
                        MethodReflector.getMethod(SmsManager.class, "semGetSmsc"));
            }
            if(!TextUtils.isEmpty(smsc)) {
                int endIndex = (smsc.length() <= 8) ? smsc.length() : 8;
                Log.d(TAG, "getSmsc simId = " + mSimId + ", " + smsc.substring(0,endIndex));
            }
        }
        return smsc;
    }

    /**
     * Returns the number of rows updated, or 0 when the URI has no last segment; a non-numeric
     * segment makes Integer.parseInt throw.
     */
    private int updateLocalSmsStatus(int newStatus) {
        ContentValues values = new ContentValues();
        values.put("status", newStatus);
        if (!TextUtils.isEmpty(mLocalSmsUri.getLastPathSegment())) {
            int id = Integer.parseInt(mLocalSmsUri.getLastPathSegment());
            String where = "_id=" + id;

            return LocalDbSms.updateSms(mContext, values, where, null);
        }
        return 0;
    }

    /**
     * Returns false in every path shown; callers rely on whether it throws. A null body returns
     * before any status change or send.
     */
    public boolean sendMessage() throws Exception {
        Log.i(TAG, "sendMessage uri: " + mLocalSmsUri);

        boolean success = false;
        if (mMsgBody == null) {
            Log.d(TAG, "Null message body or have multiple destinations.");
            return success;
        }

        SmsManager smsManager = getSmsManager();
        ArrayList<String> messages = smsManager.divideMessage(mMsgBody);
        // stripSeparators removes formatting such as spaces, dashes and parentheses, so 1 (234)
        // 567-8901 becomes 12345678901.
        mAddress = PhoneNumberUtils.stripSeparators(mAddress);
        int messageCount = messages.size();

        if (messageCount == 0) {
            // Don't try to send an empty message.
            throw new Exception(c.D(new StringBuilder("divideMessage returned empty messages. Original message is \""),
                    mMsgBody, "\""));
        }

        // Status 4 is set before sending so the row leaves the status-6 queue; if no row was
        // updated, the send is aborted.
        int status = updateLocalSmsStatus(4);
        if (status == 0) {
            throw new Exception("sendMessage: couldn't move message to outbox: " + mLocalSmsUri);
        }

        ArrayList<PendingIntent> deliveryIntents =  new ArrayList<PendingIntent>(messageCount);
        ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>(messageCount);
        for (int i = 0; i < messageCount; i++) {
            deliveryIntents.add(null); // no delivery reports requested
            boolean sentNextMessage = (i == messageCount - 1);
            sentIntents.add(getSendPendingIntent(sentNextMessage)); // only last message send "SendNextMsg" extra
        }
        try {
            // The SMSC lookup sits inside the try, so reflection failures are wrapped the same way
            // as send failures.
            String strsca = getSmsc(smsManager);
            smsManager.sendMultipartTextMessage(mAddress, strsca, messages,
                    sentIntents, deliveryIntents);
        } catch (Exception ex) {
            // Rethrown as a plain Exception with a prefixed message, so the caller's single catch
            // handles it.
            throw new Exception(LogHelper.INSTANCE.exceptionMessage(ex, "sendMessage: caught "));
        }

        Log.d(TAG, "sendMessage: uri=" + mLocalSmsUri + ", msgs.count=" + messageCount);
        return success;
    }
}
