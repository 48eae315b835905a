/*
 * Builds the alarm view model through a ViewModelProvider whose factory carries the device id,
 * then polls until the wake lock is held, the vibrator runs and the alarm stream is at its
 * maximum. It then sets a stop reason and clears the ViewModelStore so the model's clearing runs.
 * Finally it checks that the ended broadcast carries the device id and reason, and polls until the
 * lock is released, the vibration is cancelled and the volume is back at the setUp value.
 */
package com.samsung.android.waterplugin.fmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.PowerManager;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.Settings;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The find-my-phone alarm as the alarm screen runs it: its view model starts the alarm tasks
 * (screen wake lock, vibration, alarm volume) when it is created, and when it is cleared it undoes
 * them and tells the companion service why the alarm ended.
 */
@RunWith(AppTestRunner.class)
public class FmpAlarmTaskTest {
    private Application app;
    private AudioManager audioManager;
    private Vibrator vibrator;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Do Not Disturb is off, as the platform reports it on a device.
        Settings.Global.putInt(app.getContentResolver(), "zen_mode", 0);
        audioManager = app.getSystemService(AudioManager.class);
        // Volume 2 sits below the alarm stream's maximum, so reaching the maximum shows the alarm
        // raised it, and a later return to 2 shows it was restored.
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        vibrator = app.getSystemService(VibratorManager.class).getDefaultVibrator();
    }

    /**
     * Polls every 20 ms on the test thread for up to 10 seconds (10_000 ms) and fails with the
     * given description if the condition never holds; the alarm tasks start and stop
     * asynchronously, so a single check would race them.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void alarmStartsOnCreateAndIsUndoneWithItsReasonWhenCleared() throws Exception {
        ViewModelStore store = new ViewModelStore();
        MainViewModel2 viewModel =
                new ViewModelProvider(store, new MainViewModelFactory("watch-1")).get(MainViewModel2.class);

        waitFor("the alarm to start", () -> {
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            return lock != null && lock.isHeld() && shadowOf(vibrator).isVibrating()
                    && audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
                    == audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        });
        // In a platform vibration pattern the first value is the off delay and the second the on
        // time; repeat index 0 loops the pattern from its start until it is cancelled.
        assertArrayEquals(new long[] {500, 1000}, shadowOf(vibrator).getPattern());
        assertEquals(0, shadowOf(vibrator).getRepeat());

        // Set before store.clear(), because the broadcast checked below is read after clearing and
        // must carry "time_over".
        viewModel.setStopReason(TaskObserver.REASON_TIME_OVER);
        store.clear();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent destroyed = null;
        // Keeps the last match, so if several destroyed broadcasts were sent the newest one is
        // checked.
        for (Intent intent : sent) {
            if (TaskObserver.ACTIVITY_DESTROYED_INTENT.equals(intent.getAction())) {
                destroyed = intent;
            }
        }
        assertNotNull(destroyed);
        assertEquals("watch-1", destroyed.getStringExtra("device_id"));
        assertEquals("time_over", destroyed.getStringExtra("reason"));

        waitFor("the alarm to be undone", () ->
                !ShadowPowerManager.getLatestWakeLock().isHeld() && shadowOf(vibrator).isCancelled()
                        && audioManager.getStreamVolume(AudioManager.STREAM_ALARM) == 2);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(vibrator).isCancelled());
    }
}
