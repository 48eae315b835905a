/*
 * Listens for SMS broadcasts and turns a data SMS into a message on the auth handler. The
 * constructor's filter matches both the data and the text SMS actions, on scheme sms with
 * authority localhost and the fixed destination port, but only data SMS are read. The first
 * SmsMessage's display body, or its user data decoded as UTF-16 when it has no display body, is
 * posted as the obj of message 54. A NullPointerException while reading posts the empty message 56
 * instead.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.smsotp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.nio.charset.Charset;

public class SmsReceiver extends BroadcastReceiver {
    private final static String DATA_SMS_ACTION = "android.intent.action.DATA_SMS_RECEIVED";
    private final static String TEXT_SMS_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Kept as text because IntentFilter.addDataAuthority takes the port as a string.
     */
    private final static String SMS_DEST_PORT = "37273";
    private Handler mAuthHandler;
    private IntentFilter mIntentFilter = null;

    public SmsReceiver(Handler authHandler) {
        SubsLog.d("SmsReceiver");
        this.mAuthHandler = authHandler;

        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(DATA_SMS_ACTION);
        mIntentFilter.addAction(TEXT_SMS_ACTION);
        mIntentFilter.addDataScheme("sms");
        mIntentFilter.addDataAuthority("localhost", SMS_DEST_PORT);
    }

    private void readMessageFromSMSIntent(Intent intent) {
        SmsMessage[] receiveMsg = Telephony.Sms.Intents.getMessagesFromIntent(intent);

        if (receiveMsg != null) {
            SmsMessage msg = receiveMsg[0];

            if (msg != null) {
                String smsBody = msg.getDisplayMessageBody();

                if (smsBody == null) {
                    // The UTF-16 charset reads a byte-order mark if one is present and assumes
                    // big-endian otherwise.
                    smsBody = new String(msg.getUserData(), Charset.forName("UTF-16"));
                }

                mAuthHandler.obtainMessage(54, smsBody).sendToTarget();
            }
        }
    }

    public IntentFilter getIntentFilter() {
        return mIntentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DATA_SMS_ACTION.equals(intent.getAction())) {
            try {
                readMessageFromSMSIntent(intent);
            } catch (NullPointerException e) {
                SubsLog.d("SmsReceiver - OnReceive Fail : " + e.getMessage());
                mAuthHandler.sendEmptyMessage(56);
            }
        } else if (TEXT_SMS_ACTION.equals(intent.getAction())) {
            // text SMS are received but not processed
        }
    }
}
