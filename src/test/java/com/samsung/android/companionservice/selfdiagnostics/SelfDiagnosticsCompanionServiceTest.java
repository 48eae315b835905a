/*
 * Binds the diagnostics service through Robolectric, wraps the returned binder in a Messenger, and
 * drives it with Message objects whose Bundle carries a JSON string under "json". The first test
 * checks that a create request adds one notification and a cancel request removes it, counting
 * through the shadow NotificationManager. The second sends a message whose replyTo Messenger runs
 * on its own HandlerThread and collects the ack values it gets back. The service's handler answers
 * on another thread, so both tests poll with sleeps instead of only idling the main looper.
 */
package com.samsung.android.companionservice.selfdiagnostics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import host.AppTestRunner;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Self diagnostics: the watch asks, through the diagnostics service, for the phone's diagnostics notification. */
@RunWith(AppTestRunner.class)
public class SelfDiagnosticsCompanionServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a message with what 3004 and a body such as {"msgId":"notificationCreate"}; the msgId
     * is concatenated without escaping, so it must contain no quote or backslash.
     */
    private static Message fromWatch(String msgId) {
        Message message = Message.obtain(null, 3004);
        Bundle data = new Bundle();
        data.putString("json", "{\"msgId\":\"" + msgId + "\"}");
        message.setData(data);
        return message;
    }

    /** The service's handler runs on its own thread; wait for it to post or cancel. */
    private int notificationsAfter(int expected) throws InterruptedException {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Polls up to 30 times at 100 ms, about three seconds, and stops early once the count
        // equals expected; it returns the count either way, so on a timeout the caller's
        // assertEquals reports the actual number.
        for (int i = 0; i < 30 && shadowOf(notifications).size() != expected; i++) {
            Thread.sleep(100);
        }
        return shadowOf(notifications).size();
    }

    @Test
    public void theWatchsRequestsPostAndCancelTheNotification() throws Exception {
        // A one-element array lets the anonymous ServiceConnection hand the binder back, since a
        // local it captures must be effectively final.
        IBinder[] bound = new IBinder[1];
        app.bindService(new Intent().setClassName(app, SelfDiagnosticsCompanionService.class.getName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        bound[0] = binder;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        // Idling the main looper delivers onServiceConnected; without it bound[0] would still be
        // null when the Messenger is built.
        shadowOf(Looper.getMainLooper()).idle();
        Messenger service = new Messenger(bound[0]);
        // The count is taken relative to what is already posted, so notifications left in the
        // shared application do not break the test: with 2 present, the create must reach 3 and
        // the cancel bring it back to 2.
        int before = shadowOf(app.getSystemService(NotificationManager.class)).size();

        service.send(fromWatch("notificationCreate"));
        assertEquals(before + 1, notificationsAfter(before + 1));
        service.send(fromWatch("notificationCancel"));
        assertEquals(before, notificationsAfter(before));
    }

    @Test
    public void aRegisteringClientGetsTheAckOfItsRegistration() throws Exception {
        IBinder[] bound = new IBinder[1];
        app.bindService(new Intent().setClassName(app, SelfDiagnosticsCompanionService.class.getName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        bound[0] = binder;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        // A copy-on-write list, because the client handler thread adds to it while the test thread
        // reads isEmpty.
        List<Integer> acks = new CopyOnWriteArrayList<>();
        HandlerThread clientThread = new HandlerThread("client");
        clientThread.start();
        Message register = Message.obtain(null, 3090);
        // Replies arrive on this Messenger; only messages with what 4001 are recorded, and the
        // recorded value is the "ack" int from their data Bundle.
        register.replyTo = new Messenger(new Handler(clientThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 4001) acks.add(msg.getData().getInt("ack"));
            }
        });

        new Messenger(bound[0]).send(register);
        // Waits up to about three seconds for the first ack; the exact list comparison below also
        // fails if a second ack arrived in that time.
        for (int i = 0; i < 30 && acks.isEmpty(); i++) {
            Thread.sleep(100);
        }

        assertEquals(List.of(3090), acks);
        clientThread.quit();
    }
}
