package com.samsung.android.companionapps.bixby.external.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.google.android.gms.wearable.MessageEvent;
import host.AppTestRunner;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The watch hands the assistant's work over to the phone: a link it names is opened on the phone. */
@RunWith(AppTestRunner.class)
public class BixbyDataLayerListenerServiceTest {
    @Test
    public void aHandOverOpensTheLinkTheWatchNames() {
        Application app = RuntimeEnvironment.getApplication();
        BixbyDataLayerListenerService service = Robolectric.buildService(BixbyDataLayerListenerService.class).create().get();
        String json = "{\"uri\":\"https://www.example.com/help\"}";
        service.onMessageReceived(new MessageEvent() {
            @Override public int getRequestId() { return 3; }
            @Override public String getPath() { return "/bixby/bixbyvoice/handover"; }
            @Override public byte[] getData() { return json.getBytes(StandardCharsets.UTF_8); }
            @Override public String getSourceNodeId() { return "node-1"; }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.example.com/help", started.getDataString());
    }
}
