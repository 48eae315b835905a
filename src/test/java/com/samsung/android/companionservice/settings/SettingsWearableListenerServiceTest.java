package com.samsung.android.companionservice.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Settings sync: a watch setting that asks to be shown on the phone opens its plug-in page. */
@RunWith(AppTestRunner.class)
public class SettingsWearableListenerServiceTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:05";
    private final Application app = RuntimeEnvironment.getApplication();
    private SettingsWearableListenerService service;

    @Before
    public void setUp() {
        // the settings companion starts with the service
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        binder.queryLocalInterface("");
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-5", ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
        service = Robolectric.buildService(SettingsWearableListenerService.class).create().get();
    }

    private static MessageEvent message(String path, String node, String data) {
        return WatchMessage.of(path, node, data);
    }

    private Intent pluginPage() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started = shadowOf(app).getNextStartedActivity(); started != null;
                    started = shadowOf(app).getNextStartedActivity()) {
                if (started.getComponent() != null
                        && started.getComponent().getClassName().equals("com.samsung.android.waterplugin.maininfo.MainInfoActivity")) {
                    return started;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void showOnPhoneFromAPairedWatchOpensThatWatchsPage() throws Exception {
        service.onMessageReceived(message("/w_module_sec_watch_setting/show_on_phone", "node-5", "display"));

        Intent page = pluginPage();
        assertNotNull(page);
        assertEquals("display", page.getStringExtra("open"));
        assertEquals(ADDRESS, page.getStringExtra("device_address"));
    }

    @Test
    public void showOnPhoneFromAnUnknownNodeOpensNothing() throws Exception {
        service.onMessageReceived(message("/w_module_sec_watch_setting/show_on_phone", "node-unknown", "display"));

        assertNull(pluginPage());
    }
}
