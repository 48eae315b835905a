/*
 * Entry screen for setting up a watch mobile plan during out-of-box setup. It looks up the plan
 * type for the device ID in the "deviceid" extra, clears leftover notifications, marks the shared
 * per-device EsimDataInterface as coming from "oobe", and launches the matching setup-wizard
 * screen for a result. When that screen returns, its result code is passed straight back to this
 * activity's caller and this activity closes, so it relays the wizard's outcome. Transition
 * animations are suppressed both on launch and on pause.
 */
package com.samsung.android.waterplugin.esim.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.EsimDataInterface;
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest;
import com.samsung.android.waterplugin.esim.subscription.setupwizard.SetupWizardEsimSetupActivity;
import com.samsung.android.waterplugin.esim.subscription.setupwizard.SetupWizardPhoneSimSelectActivity;
import com.samsung.android.waterplugin.esim.utils.EsimTestUtil;

public class EsimOobeActivity extends Activity {
    private static final String TAG = EsimOobeActivity.class.getSimpleName();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        EsimLog.dw(TAG, "onActivityResult () > resultCode :" + resultCode);
        // Only the child's result code is forwarded; the returned Intent data is dropped, so the
        // caller of this screen sees just the wizard's outcome code.
        setResult(resultCode);
        finish();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esim_oobe);

        String deviceID = getIntent().getStringExtra("deviceid");
        if (EsimTestUtil.isTestMode()) {
            // fixed device id in test mode
            deviceID = "22:75:89:40:6E:59";
        }

        int planType = EsimActivityLauncher.getMobilePlanTypeInOOBE(this, deviceID);
        EsimLog.dw(TAG, "getMobilePlanTypeInOOBE() deviceID > " + deviceID + ", planType > " + planType);

        // clear remained notification before oobe
        EsimPluginRequest.requestClearNotification(deviceID);

        EsimDataInterface esimInterface = EsimDataInterface.getInstance(deviceID);
        esimInterface.setFrom("oobe");

        Intent newIntent = null;

        // Any plan type other than 1 or 2 leaves newIntent null, so nothing is launched and this
        // activity stays on its own layout with no result set.
        if (planType == 1) {
            // ESIM
            newIntent = new Intent(getApplicationContext(), SetupWizardEsimSetupActivity.class);
        } else if (planType == 2) {
            // SIM
            newIntent = new Intent(getApplicationContext(), SetupWizardPhoneSimSelectActivity.class);
        }

        if (newIntent != null) {
            newIntent.putExtra("deviceid", deviceID);
            newIntent.putExtra("from", "oobe");
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivityForResult(newIntent, 0);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Zero enter and exit animations pair with FLAG_ACTIVITY_NO_ANIMATION on the launched
        // intent, so the hand-off to and from the wizard shows no transition.
        overridePendingTransition(0, 0);
    }
}
