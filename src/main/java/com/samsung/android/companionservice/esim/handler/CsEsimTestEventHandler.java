/*
 * Handles test-only messages on the main looper. Code 5 switches test mode on or off. Code 4 shows
 * or hides a test notification. Codes 2 and 1 initialise or destroy the test JSON sender's data.
 * Code 3 launches the OOBE test activity for a device.
 */
package com.samsung.android.companionservice.esim.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.companionservice.esim.notification.EsimNotification;
import com.samsung.android.companionservice.esim.test.CsEsimTestUtil;
import com.samsung.android.companionservice.esim.test.ESimTestJSONSender;
import com.samsung.android.companionservice.esim.test.oobe.EsimTestOobeActivity;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;

public class CsEsimTestEventHandler extends Handler {
    private static final String TAG = CsEsimTestEventHandler.class.getSimpleName();
    private Context mContext;
    /**
     * Holds the latest message's data and is overwritten on every message, so it is valid only
     * within the current handleMessage call.
     */
    private Bundle bundle;
    private ESimTestJSONSender eSimTestJSONSender;

    public CsEsimTestEventHandler(Context context) {
        super(Looper.getMainLooper());
        this.mContext = context;

        // The sender singleton is fetched once, with the constructor's context, and reused for
        // codes 1 and 2.
        eSimTestJSONSender = ESimTestJSONSender.getInstance(context);
    }

    @Override
    public void handleMessage(Message msg) {
        int messageId = msg.what;
        bundle = msg.getData();

        CsEsimLog.i(TAG, TAG + " msg id > " + msg.what);

        switch (messageId) {
            case 5:
                if (bundle != null) {
                    // A missing "key_test_mode" reads as false, so the message turns test mode
                    // off.
                    boolean isTestMode = bundle.getBoolean("key_test_mode");
                    CsEsimTestUtil.setTestMode(isTestMode);
                }

                break;
            case 4:
                if (bundle != null) {
                    String visible = bundle.getString("visible");
                    String tc_type = bundle.getString("test_notification_tc");
                    EsimNotification.Type notiType = CsEsimTestUtil.getNotiType(tc_type);

                    // Only the exact string "hide" stops the notification. Any other value,
                    // including a missing key, starts it.
                    if ("hide".equals(visible)) {
                        CsEsimTestUtil.stopEsimNotification(notiType);
                    } else {
                        CsEsimTestUtil.startEsimNotification(notiType);
                    }
                }

                break;
            case 2:
                eSimTestJSONSender.initESManager();

                break;
            case 1:
                eSimTestJSONSender.destroyData();

                break;
            case 3:
                if (bundle != null) {
                    CsEsimLog.d(TAG, "ESIM_TEST_OOBE ");
                    Intent intent = new Intent();
                    intent.setClass(mContext, EsimTestOobeActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity,
                    // and Android requires a new task to start an activity from a non-activity
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The device id is passed through under the same "deviceid" key. It is null if
                    // the message did not carry one, because this handler does no fallback lookup.
                    intent.putExtra("deviceid", bundle.getString("deviceid"));
                    mContext.startActivity(intent);
                }

                break;
            default:
                break;
        }
    }
}
