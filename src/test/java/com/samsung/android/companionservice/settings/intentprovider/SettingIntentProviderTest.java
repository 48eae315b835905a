package com.samsung.android.companionservice.settings.intentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.settings.SettingsPreferences;
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings;
import com.samsung.android.companionservice.settings.dataitem.data.ValueType;
import com.samsung.android.companionservice.settings.util.WearUriKt;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings sync: another app asks the plug-in for a setting of the activated watch by the settings
 * intent protocol (it finds the plug-in's receiver by the request, so the manifest must give the
 * receiver the request's filter).
 */
@RunWith(AppTestRunner.class)
public class SettingIntentProviderTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:A1";
    private static final String NODE = "node-si";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the settings and connection companions start with the service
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
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch(NODE, ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the protocol's request for the do-not-disturb sync switch as a caller does, and returns the answer. */
    private Intent ask() {
        Intent request = SettingIntentProtocol.INSTANCE.createRequestIntent(app, SettingIntentProtocol.URI_SETTING_DO_NOT_DISTURB, 7);
        ComponentName receiver = SettingIntentProtocol.INSTANCE.findReceiverComponentName(app, request);
        assertNotNull(receiver);
        assertEquals(SettingIntentProvider.class.getName(), receiver.getClassName());
        app.sendBroadcast(request.setComponent(receiver));
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (SettingIntentProtocol.ACTION_GET_ACTIVATED_WATCH_SETTING_RESULT.equals(sent.getAction())) {
                return sent;
            }
        }
        throw new AssertionError("no answer");
    }

    @Test
    public void theActivatedWatchsSyncSwitchIsAnswered() {
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        // the switch as the watch reported it
        SettingsPreferences.INSTANCE.saveValue(app,
                WearUriKt.WearUri(NODE, SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED.getUriPath()).toString(),
                ValueType.Boolean, true);

        Intent answer = ask();

        assertNull(answer.getStringExtra(SettingIntentProtocol.EXTRA_RESULT_ERROR_MESSAGE));
        assertTrue(answer.getBooleanExtra("result_value", false));
        assertEquals(7, answer.getIntExtra("request_id", -1));
        assertEquals(app.getPackageName(), answer.getPackage());
    }

    @Test
    public void withNoActivatedWatchTheAnswerIsAnError() {
        // the activation is kept for the process: an earlier test's watch may still be activated
        WatchData.INSTANCE.setActivatedDevice(app, "");
        Intent answer = ask();

        assertEquals(SettingIntentProtocol.ERROR_MSG_NO_ACTIVATED_DEVICE,
                answer.getStringExtra(SettingIntentProtocol.EXTRA_RESULT_ERROR_MESSAGE));
    }
}
