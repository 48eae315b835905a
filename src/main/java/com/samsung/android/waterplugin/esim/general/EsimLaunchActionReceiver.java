/*
 * Turns one broadcast action into a launch of MainInfoActivity that carries the sender's extras,
 * an "esim2_activation" flag and the mobile-plan "open" value. onReceive must store the context
 * before launchMobilePlan runs, because that method builds and starts the intent with mContext.
 */
package com.samsung.android.waterplugin.esim.general;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.companionservice.settings.data.ShowOnPhone;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;

public class EsimLaunchActionReceiver extends BroadcastReceiver {
    private static final String TAG = "EsimLaunchActionReceiver";
    /**
     * Overwritten on every onReceive and read by launchMobilePlan, so it holds only the most
     * recently delivered context.
     */
    private Context mContext;

    private void launchMobilePlan(Bundle bundle) {
        EsimLog.i(TAG, "launchMobilePlan()");
        Intent intent = new Intent(this.mContext, MainInfoActivity.class);
        // The sender's extras go in first, so the two fixed extras below override any keys of the
        // same name.
        intent.putExtras(bundle);
        intent.putExtra("esim2_activation", true);
        intent.putExtra("open", ShowOnPhone.GW_OPEN_MOBILE_PLAN.getOpen());
        // Needed because a receiver's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.mContext.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.mContext = context;
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        EsimLog.i(TAG, "onReceive() - action : " + action + " / bundle : " + extras);
        // An intent with no action or no extras is ignored after the first log line.
        if (!(action == null || extras == null)) {
            for (String str : extras.keySet()) {
                EsimLog.i(TAG, "bundle - key : " + str + " = " + extras.get(str));
            }
            if (action.equals("com.samsung.android.companionservice.ACTION_ESIM2_LAUNCH")) {
                launchMobilePlan(extras);
            }
        }
    }
}
