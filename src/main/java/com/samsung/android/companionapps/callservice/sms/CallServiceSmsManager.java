/*
 * Sends an SMS on behalf of a connected device and arranges for the outcome to be reported back to
 * that device. sendSms checks its inputs and the SEND_SMS permission, then splits the text into
 * parts and creates one sent-status PendingIntent per part. Before handing the parts to
 * SmsManager, it registers a new CallServiceMessageSentReceiver that listens only for this send's
 * broadcasts. From then on the receiver counts the callbacks, unregisters itself and notifies the
 * device.
 */
package com.samsung.android.companionapps.callservice.sms;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

import java.util.ArrayList;
import java.util.UUID;

public class CallServiceSmsManager {
    private static final String TAG = "CallSmsManager";
    private static final Uri URI_CALL_LOG_FOR_SMS = Uri.parse("content://call_log/sms");
    private static final Uri URI_SMS_DATA = Uri.parse("content://sms");
    private static final String LOG_TYPE = "logtype";
    private static final int logTypeNum = 300;
    private final Context mContext;
    private final CallServiceUtils mCallServiceUtils;

    public CallServiceSmsManager(final Context context, CallServiceUtils callServiceUtils) {
        mCallServiceUtils = callServiceUtils;
        mContext = context;
    }

    /**
     * INVALID_SUBSCRIPTION_ID selects the default SmsManager, and any other id gets the manager
     * bound to that subscription.
     */
    private SmsManager getSmsManager(int subscriptionId) {
        return subscriptionId == SubscriptionManager.INVALID_SUBSCRIPTION_ID ?
                SmsManager.getDefault() :
                SmsManager.getSmsManagerForSubscriptionId(subscriptionId);
    }
    private boolean updateHistoryForSms(Context context) {
        Uri uri = URI_SMS_DATA;
        CallServiceLogger.i(TAG, "updateHistoryForSms, uri: " + uri.toString());
        String[] smsField = new String[]{"_id", "date", "address", "body", "type", "read"};
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, smsField, null, null, null)) {
            String log;
            if (cursor != null && cursor.moveToFirst()) {
                CallServiceLogger.i(TAG, "updateHistoryForSms, getCount: " + cursor.getCount());
                long messageid = cursor.getLong(0);
                long date = cursor.getLong(1);
                String address = cursor.getString(2);
                String content = cursor.getString(3);
                long type = (long)cursor.getInt(4);
                int read = cursor.getInt(5);
                log = messageid + " " + date + " " + address + " " + content + " " + type + " " + read + " ";
                CallServiceLogger.i(TAG, log);
                ContentValues values = new ContentValues();
                values.put("date", date);
                values.put("type", 2);
                values.put("number", address);
                values.put("messageid", messageid);
                values.put("m_content", content);
                values.put("logtype", logTypeNum);
                values.put("duration", 0);
                values.put("new", read == 0 ? 1 : 0);
                Uri callUri = URI_CALL_LOG_FOR_SMS;
                resolver.insert(callUri, values);
                CallServiceLogger.i(TAG, "updateHistoryForSms, URI_CALL_LOG_FOR_SMS " + callUri.toString());
                return true;
            } else {
                CallServiceLogger.i(TAG, "updateHistoryForSms, moveToFirst failed");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void sendSms(String phoneNumber, String textMessage, int subscriptionId, String targetDeviceId) {
        // The number and text pass through CallServiceLogger.pii before logging, while the
        // subscription id and device id are logged as they are.
        CallServiceLogger.i(TAG,
                "sendSms - phoneNumber: " + CallServiceLogger.pii(phoneNumber) +
                ", message: " + CallServiceLogger.pii(textMessage) +
                ", subId: " + subscriptionId +
                ", targetDeviceId: " + targetDeviceId);

        // An empty phone number, text or target device id returns before any receiver exists, so
        // the device gets no respond message.
        if (TextUtils.isEmpty(phoneNumber)) {
            CallServiceLogger.i(TAG, "Couldn't send SMS message: empty phone number. ");
            return;
        }

        if (TextUtils.isEmpty(textMessage)) {
            CallServiceLogger.i(TAG, "Couldn't send SMS message: empty text message. ");
            return;
        }

        if (TextUtils.isEmpty(targetDeviceId)) {
            CallServiceLogger.i(TAG, "Couldn't send SMS message: empty target device. ");
            return;
        }

        // The SEND_SMS permission is checked only when overMos() returns true. A denied permission
        // also ends the send without any respond message.
        if (mCallServiceUtils.overMos() &&
                mContext.checkSelfPermission(Manifest.permission.SEND_SMS) !=
                        PackageManager.PERMISSION_GRANTED) {
            CallServiceLogger.i(TAG, "sendSms, no permission for SEND_SMS");
            return;
        }


        try {
            SmsManager smsMgr = getSmsManager(subscriptionId);
            // A category unique to this send keeps its PendingIntents and receiver apart from
            // other sends still in progress.
            String sendCategory = mContext.getPackageName() + ".SMS_SEND." + UUID.randomUUID();

            // divideMessage splits text that is too long for one SMS. A short text gives a single
            // part, and the receiver then waits for just one callback.
            ArrayList<String> messageList = smsMgr.divideMessage(textMessage);
            ArrayList<PendingIntent> sentIntentList = new ArrayList<>(
                    messageList.size());
            // Example: a text split into 3 parts gets request codes 0, 1 and 2. Action, package
            // and category are the same for all three, so the request code is what keeps the
            // PendingIntents separate. FLAG_ONE_SHOT lets each of them fire once.
            for (int i = 0; i < messageList.size(); ++i) {
                Intent sentIntent = new Intent("com.samsung.android.companionapps.callservice.MESSAGE_SENT");
                // Setting the package makes each sent broadcast explicit to this app.
                sentIntent.setPackage(mContext.getPackageName());
                sentIntent.addCategory(sendCategory);
                sentIntentList.add(PendingIntent.getBroadcast(mContext, i, sentIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
            }

            // The receiver is given the part count so it can tell when every part has been
            // reported as sent.
            CallServiceMessageSentReceiver receiver = new CallServiceMessageSentReceiver(messageList.size(), phoneNumber, textMessage, targetDeviceId, mCallServiceUtils);
            IntentFilter sentFilter = new IntentFilter("com.samsung.android.companionapps.callservice.MESSAGE_SENT");
            sentFilter.addCategory(sendCategory);
            // Registration happens before sendMultipartTextMessage, so no sent callback can arrive
            // before the receiver listens. From API 33, RECEIVER_NOT_EXPORTED blocks other apps.
            // The PendingIntent broadcasts still arrive because they are sent under this app's
            // identity.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //33
                mContext.registerReceiver(receiver, sentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(receiver, sentFilter);
            }
            // The null arguments leave the service center at its default and request no delivery
            // reports, so only sent status is tracked.
            smsMgr.sendMultipartTextMessage(phoneNumber, null, messageList, sentIntentList, null);
            CallServiceLogger.i(TAG, "sendSms, sendTextMessage register successfully");
        } catch (Exception e) {
            // Any exception from building the parts, registering or sending is only logged, and
            // sendSms returns normally.
            CallServiceLogger.i(TAG, "sendSms, exception: " + e);
        }
    }
}
