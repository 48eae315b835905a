/*
 * Writes CMC global settings after CmcSettingSdk.init and registerListener, then waits for
 * callbacks. A cmc_activation change reaches an ActionCallback once and stops reaching it after
 * unregisterListener. Registration from a thread without a looper still receives changes. A
 * cmc_call_activation change reaches an EventMarker. Idling the main looper delivers the settings
 * change, and the callbacks then arrive on another thread, so each test polls the counter.
 */
package com.samsung.android.cmcsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.cmcsetting.listeners.ActionCallback;
import com.samsung.android.cmcsetting.listeners.EventMarker;
import com.samsung.android.plugin.sharedlib.cmc.setting.CmcSettingSdk;

import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(AppTestRunner.class)
public class CmcActivationObserverTest {

    @Test
    public void aChangeOfTheCmcActivationSettingReachesEachListenerUntilItUnregisters() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The starting value is written before init, so the later write of 1 is a change from a
        // known value.
        Settings.Global.putInt(app.getContentResolver(), "cmc_activation", 0);
        CmcSettingSdk cmc = new CmcSettingSdk(app);
        cmc.init();
        AtomicInteger changes = new AtomicInteger();
        // An AtomicInteger, because the callback increments it on a thread other than the test's.
        ActionCallback listener = changes::incrementAndGet;
        assertTrue(cmc.registerListener(listener));

        Settings.Global.putInt(app.getContentResolver(), "cmc_activation", 1);
        // The settings change is handed on through the main looper, which runs its queued work
        // only when idled here.
        shadowOf(Looper.getMainLooper()).idle();
        // each change reaches the listeners on a thread of its own
        for (int i = 0; i < 50 && changes.get() == 0; i++) {
            // Polls up to 50 times at 100 ms, about five seconds, and stops as soon as one change
            // is counted.
            Thread.sleep(100);
        }

        assertEquals(1, changes.get());
        // After the write of 1, getOwnCmcActivation reports the new value.
        assertTrue(cmc.getOwnCmcActivation());

        cmc.unregisterListener(listener);
        Settings.Global.putInt(app.getContentResolver(), "cmc_activation", 0);
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed wait, since nothing is expected and there is no count to poll for; 300 ms gives
        // a late callback time to arrive and fail the check.
        Thread.sleep(300);
        assertEquals(1, changes.get());
    }

    @Test
    public void aListenerRegisteredOnAWorkerThreadHearsTheChange() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "cmc_activation", 0);
        CmcSettingSdk cmc = new CmcSettingSdk(app);
        cmc.init();
        AtomicInteger changes = new AtomicInteger();
        ActionCallback listener = changes::incrementAndGet;
        // a caller on a thread without a looper
        Thread worker = new Thread(() -> cmc.registerListener(listener));
        worker.start();
        // join makes registration finish before the setting changes, so the change cannot race the
        // registration.
        worker.join();

        Settings.Global.putInt(app.getContentResolver(), "cmc_activation", 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 50 && changes.get() == 0; i++) {
            Thread.sleep(100);
        }

        assertEquals(1, changes.get());
        cmc.unregisterListener(listener);
    }

    @Test
    public void aChangeOfTheCallActivationSettingReachesTheCallActivationListener() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "cmc_call_activation", 0);
        CmcSettingSdk cmc = new CmcSettingSdk(app);
        cmc.init();
        AtomicInteger changes = new AtomicInteger();
        // The same method reference is typed as EventMarker here, and this type is the one the
        // call-activation change reaches.
        EventMarker listener = changes::incrementAndGet;
        assertTrue(cmc.registerListener(listener));

        Settings.Global.putInt(app.getContentResolver(), "cmc_call_activation", 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 50 && changes.get() == 0; i++) {
            Thread.sleep(100);
        }

        assertEquals(1, changes.get());
        cmc.unregisterListener(listener);
    }
}
