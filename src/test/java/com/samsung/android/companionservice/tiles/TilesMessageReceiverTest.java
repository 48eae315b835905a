/*
 * Binds the companion service so the tiles companion starts with it, builds the tiles message
 * receiver, and feeds it watch messages on the widget path. Each test then polls the activities
 * the app started for the main info activity. An edit request with msgType 1 must start that
 * activity with an "open" extra naming the request. The same request with msgType 0, or with no
 * msgType at all, must start nothing.
 */
package com.samsung.android.companionservice.tiles;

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
import com.samsung.android.companionservice.tiles.message.receiver.TilesMessageReceiver;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Tiles: the watch's request to edit its tiles on the phone opens the plug-in's tiles page. */
@RunWith(AppTestRunner.class)
public class TilesMessageReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TilesMessageReceiver receiver;

    @Before
    public void setUp() {
        // the tiles companion starts with the service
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
        // Runs the queued main-thread work so the bind and the service's creation finish before
        // the receiver is built.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver is a separate service instance; create() runs its onCreate before any
        // message is delivered.
        receiver = Robolectric.buildService(TilesMessageReceiver.class).create().get();
    }

    /**
     * Every test message goes to the widget path from node-4; only the JSON body differs.
     */
    private static MessageEvent message(String data) {
        return WatchMessage.of("/wcs_extension/sysui/widget", "node-4", data);
    }

    private Intent tilesPage() throws InterruptedException {
        // the message is handled on a background coroutine
        for (int i = 0; i < 30; i++) {
            // Each pass drains every activity started since the last pass, and
            // getNextStartedActivity removes each one it returns. Non-matching intents are dropped
            // rather than kept for a later pass.
            for (Intent started = shadowOf(app).getNextStartedActivity(); started != null;
                    started = shadowOf(app).getNextStartedActivity()) {
                if (started.getComponent() != null
                        && started.getComponent().getClassName().equals("com.samsung.android.waterplugin.maininfo.MainInfoActivity")) {
                    return started;
                }
            }
            // Thirty passes of 100 ms bound the wait to about three seconds, so the negative test
            // takes at least that long before it gets null.
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void anEditRequestOpensTheTilesPage() throws Exception {
        receiver.onMessageReceived(message("{\"msgId\":\"edit_widget_on_phone\",\"msgType\":1}"));

        Intent page = tilesPage();
        assertNotNull(page);
        // The request's msgId is passed on unchanged as the "open" extra.
        assertEquals("edit_widget_on_phone", page.getStringExtra("open"));
    }

    @Test
    public void aQueryOrAMessageWithoutItsTypeOpensNothing() throws Exception {
        // Both messages are sent before one poll, so the null result covers both of them.
        receiver.onMessageReceived(message("{\"msgId\":\"edit_widget_on_phone\",\"msgType\":0}"));
        receiver.onMessageReceived(message("{\"msgId\":\"edit_widget_on_phone\"}"));

        assertNull(tilesPage());
    }
}
