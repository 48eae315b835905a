/*
 * Shows the login request screen and closes itself when a disconnect broadcast arrives. The
 * receiver is registered in onCreate after the layout and button listener are set up, and removed
 * in onDestroy. The login button's listener reaches a static handler that currently does nothing.
 */
package com.samsung.android.companionapps.samsungaccount.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.samsungaccount.utils.SALog;

import unnamed.StringFormatter;

public class SaMainActivity extends Activity {
    private static final String TAG = "SaMainActivity";
    /**
     * Held in a field so the same instance can be passed to both registration and unregistration.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // The literal matches ACTION_GEAR_DISCONNECTED, which the registered filter also uses.
            if ("com.samsung.android.app.watchmanager.widget.SAPDISCONNECT".equals(intent.getAction())) {
                SALog.i(SaMainActivity.TAG, "onReceive() - Gear Disconnected");
                SaMainActivity.this.finish();
            }
        }
    };

    private static final String ACTION_GEAR_DISCONNECTED = "com.samsung.android.app.watchmanager.widget.SAPDISCONNECT";

    // Login request button click does nothing
    public static void onLoginRequestClick(View view) {
    }

    private void registerReceiver() {
        IntentFilter intentFilter = StringFormatter.newIntentFilter(ACTION_GEAR_DISCONNECTED);
        // From API 33 the overload with an export flag is used; exported lets broadcasts from
        // other apps arrive, and the permission argument limits delivery to senders holding that
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.mReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(this.mReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
        }
    }

    /**
     * Action 0 routes to onLoginRequestClick, which is empty.
     */
    private void setLayoutAndListener() {
        ((Button) findViewById(R.id.login_request_button)).setOnClickListener(new ActionClickListener(0));
    }

    private void unregisterReceiver() {
        // The platform throws IllegalArgumentException when the receiver is not registered; it is
        // caught so that case only produces an error log.
        try {
            unregisterReceiver(this.mReceiver);
        } catch (IllegalArgumentException e) {
            SALog.e(TAG, "IllegalArgumentException in unregisterReceiver()");
        }
    }

    @Override // android.app.Activity
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.samsungaccount_main_activity);
        setLayoutAndListener();
        registerReceiver();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        SALog.d(TAG, "onDestroy()");
        super.onDestroy();
        unregisterReceiver();
    }
}
