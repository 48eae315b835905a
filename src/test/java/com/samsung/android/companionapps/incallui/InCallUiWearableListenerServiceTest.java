package com.samsung.android.companionapps.incallui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.AppTestRunner;
import host.WatchMessage;

/** During a call the watch sets the call volume and asks the phone app for the caller's name. */
@RunWith(AppTestRunner.class)
public class InCallUiWearableListenerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private InCallUiWearableListenerService service;

    @Before
    public void setUp() {
        service = Robolectric.buildService(InCallUiWearableListenerService.class).create().get();
    }

    private void receive(String path, String data) {
        service.onMessageReceived(WatchMessage.of(path, "watch", data));
    }

    @Test
    public void theWatchSetsTheCallVolume() {
        receive("/w_apps_incallui/control_volume",
                "{\"inCallUiVersion\":\"1\",\"msgId\":\"volume\",\"msgType\":1,\"deviceId\":\"watch\",\"data\":4}");

        assertEquals(4, app.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    @Test
    public void theWatchAsksThePhoneAppForTheCallersName() {
        receive("/w_apps_incallui/primary_caller_info", "");

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.android.phone.GET_CALLER_NAME", sent.get(sent.size() - 1).getAction());
    }
}
