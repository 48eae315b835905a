package com.samsung.android.companionapps.mediacontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.media.AudioManager;

import com.samsung.android.plugin.sharedlib.notification.NotificationPermissionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;


import host.AppStart;
import host.AppTestRunner;
import host.WatchMessage;

/** The watch's media remote sets the phone's music volume; it needs the app's notification access. */
@RunWith(AppTestRunner.class)
public class SMediaWearableListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    private SMediaWearableListener service;

    @Before
    public void setUp() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        service = Robolectric.buildService(SMediaWearableListener.class).create().get();
    }

    /** The start's companion, with notification access as given (or not) on this phone. */
    private void startWithAccess(boolean granted) {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationListenerAccessGranted(
                new ComponentName(app, NotificationPermissionUtil.NOTIFICATION_BRIDGE_CLASS_NAME), granted);
        SMediaCompanion.INSTANCE.start(app);
    }

    private void receive(String json) {
        service.onMessageReceived(WatchMessage.of("/w_smedia", "watch", json));
    }

    private static final String SET_VOLUME_7 =
            "{\"msgId\":\"control_volume\",\"deviceId\":\"watch\",\"msgType\":\"1\",\"data\":{\"command\":\"0\",\"value\":\"7\"}}";

    @Test
    public void theWatchSetsTheMusicVolume() {
        startWithAccess(true);
        receive(SET_VOLUME_7);

        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void withoutNotificationAccessTheWatchChangesNothing() {
        startWithAccess(false);
        receive(SET_VOLUME_7);

        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void stoppingTheCompanionReleasesTheHeadsetBatteryReceiver() {
        AppStart.awaitCompanions();
        SMediaCompanion.INSTANCE.stop();

        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(registered.getIntentFilter().hasAction("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED"));
        }
    }
}
