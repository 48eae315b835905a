/*
 * Acts as a pass-through screen for testing the eSIM out-of-box flow. On creation it reads the
 * device ID extra from its launch intent and starts EsimOobeActivity for a result, passing that ID
 * and a "from" value of "oobe". When any result comes back it copies the result code as its own
 * and closes. Transition animations are suppressed on the way out.
 */
package com.samsung.android.companionservice.esim.test.oobe;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.waterplugin.esim.subscription.EsimOobeActivity;

public class EsimTestOobeActivity extends AppCompatActivity {

    private static final String TAG = EsimTestOobeActivity.class.getSimpleName();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CsEsimLog.d(TAG, "onActivityResult() requestCode > " + requestCode + ", resultCode > " + resultCode);
        // Only the result code is passed back, and the returned data intent is dropped. The
        // request code is not checked, so any result ends this screen.
        setResult(resultCode);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esim_test_oobe);

        Intent getIntent = getIntent();
        if (getIntent != null) {
            // May be null if the caller sent no such extra, and it is forwarded unchanged.
            String mDeviceId = getIntent.getStringExtra("deviceid");
            CsEsimLog.d(TAG, "EsimTestOobeActivity() deviceId > " + mDeviceId);
            Intent intent = new Intent(getApplicationContext(), EsimOobeActivity.class);
            intent.putExtra("deviceid", mDeviceId);
            intent.putExtra("from", "oobe");
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Request code 6 is the value onActivityResult receives when the launched screen
            // finishes.
            startActivityForResult(intent, 6);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero resource IDs turn off the pending enter and exit animations, matching the
        // no-animation flag used at launch.
        overridePendingTransition(0, 0);
    }
}
