/*
 * Binds PluginMessengerService, wraps the returned binder in a Messenger, and sends it request
 * codes. Replies come back to a Handler on the main looper, which records each reply's what. The
 * test sends 100 and then 102 and checks that the companion service is disabled while the control
 * receiver and the messenger service stay enabled. It then sends 101 and checks that the service
 * is no longer disabled. Each send idles the main looper, so the request and its reply are both
 * handled before the next step.
 */
package com.samsung.android.companionservice.pluginenabler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import com.samsung.android.companionservice.service.WRCompanionService;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Plug-in control: the watch manager turns the plug-in's components off and on again through its messenger service. */
@RunWith(AppTestRunner.class)
public class PluginMessengerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This list holds the reply codes in arrival order, and the final assertion compares it to the
     * exact expected sequence.
     */
    private final List<Integer> replies = new ArrayList<>();
    /**
     * The handler runs on the main looper, so a reply is recorded only when the test idles that
     * looper.
     */
    private final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.add(msg.what);
        }
    });
    private Messenger service;

    @Before
    public void bind() {
        // A one-element array lets the anonymous connection pass the binder back out to this
        // method.
        Messenger[] bound = new Messenger[1];
        app.bindService(new Intent().setComponent(new ComponentName(app, PluginMessengerService.class)), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = new Messenger(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // The connection callback runs only when the main looper is idled; until then bound[0]
        // stays null.
        shadowOf(Looper.getMainLooper()).idle();
        service = bound[0];
    }

    private void send(int what) throws Exception {
        Message request = Message.obtain(null, what);
        // replyTo carries the test's Messenger, which gives the service somewhere to send its
        // answer to this request.
        request.replyTo = replyTo;
        service.send(request);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int state(Class<?> component) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, component));
    }

    @Test
    public void disableTurnsTheComponentsOffButItselfAndEnableGivesThemBack() throws Exception {
        send(100);
        send(102);

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(WRCompanionService.class));
        // the two that take the requests stay on
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(MyPackageControlReceiver.class));
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(PluginMessengerService.class));

        send(101);

        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(WRCompanionService.class));
        // Each reply's code is its request's code plus 100, in send order: 100 gives 200, 102
        // gives 202, and 101 gives 201.
        assertEquals(List.of(200, 202, 201), replies);
    }
}
