package com.samsung.android.waterplugin.esim.delta.china;

import android.app.Activity;
import android.os.Bundle;

import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.UIStep;

/**
 * The online activation chosen on MnoSubscriptionSelectActivity, opened with the watch's
 * "deviceid" and the entry point in "from": the setup wizard's flow takes it on at the online
 * subscription step, and this screen closes (handleResult).
 */
public class MnoMobileNetworkActivity extends Activity {
    private static final String TAG = "MnoMobileNetworkActivity";

    private String deviceID;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceID = getIntent().getStringExtra("deviceid");
        from = getIntent().getStringExtra("from");
        EsimLog.d(TAG, "onCreate, from: " + from + " deviceID: " + deviceID);
        EsimActivityLauncher.launchMobileNetworkActivity(this, deviceID, from, UIStep.UI_PREPARE_ONLINE_SUBSCRIPTION);
        handleResult(this, this);
    }

    /** The activation went on to the setup wizard: this screen ends with an OK result. */
    public static void handleResult(MnoMobileNetworkActivity activity, MnoMobileNetworkActivity source) {
        EsimLog.d(TAG, "handleResult");
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
