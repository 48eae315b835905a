/*
 * Turns Wi-Fi on for a Wi-Fi Direct transfer and later off again, but only when this class was the
 * one that turned it on. enableWifiIfNecessary sets wifiShouldBeOff when it switches Wi-Fi on, and
 * disableWifiAndWifiDirectIfNecessary clears the flag after switching Wi-Fi back off. Before
 * disabling anything, the disable path waits ten seconds. A setRetry call from another thread
 * during that wait cancels the whole shutdown.
 */
package com.samsung.android.companionapps.softwareupdate.copy;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class WifiController {
    private final AtomicBoolean isRetry = new AtomicBoolean(false);
    @VisibleForTesting
    boolean wifiShouldBeOff;

    public void disableWifiAndWifiDirectIfNecessary(@NonNull Context context, @NonNull Runnable disableWifiDirectRunner) {
        Log.I("");

        if (!DeviceUtils.isWifiEnabled(context)) {
            Log.I("WiFi is already turned off.");
            return;
        }

        // Blocks the calling thread for ten seconds. If a retry was signalled meanwhile, neither
        // Wi-Fi Direct nor Wi-Fi is touched.
        if (waitAndCheckRetry()) {
            Log.I("Copy retry!!. WiFi shouldn't be turned off");
            return;
        }

        // Wi-Fi Direct is shut down whenever Wi-Fi is on and no retry came, even when Wi-Fi itself
        // is left on.
        disableWifiDirectRunner.run();

        if (!wifiShouldBeOff) {
            Log.I("WiFi was already on before starting Copy.");
            return;
        }

        Log.I("disable wifi");
        setWifiEnabled(context, false);
        wifiShouldBeOff = false;
    }

    public void enableWifiIfNecessary(@NonNull Context context) {
        Log.I("");

        if (DeviceUtils.isWifiEnabled(context)) {
            Log.I("WiFi is already turned on.");
            return;
        }

        Log.I("enable WIFI for p2p");
        setWifiEnabled(context, true);
        wifiShouldBeOff = true;
    }

    public void setRetry() {
        isRetry.set(true);
    }

    @VisibleForTesting
    public boolean waitAndCheckRetry() {
        // Clearing the flag first means only a setRetry made during this call's sleep counts. An
        // interrupted sleep is logged and the flag is read at once.
        isRetry.set(false);

        try {
            Thread.sleep(10 * 1000);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return isRetry.get();
    }

    @VisibleForTesting
    public void setWifiEnabled(@NonNull Context context, boolean isEnabled) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(isEnabled);
        }
    }

}
