package com.samsung.android.companionapps.bixby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.samsung.android.companionapps.R;
import com.samsung.android.waterplugin.WaterPluginProcess;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The assistant's entry from the watch's settings: a watch the assistant doesn't know opens no screen but says to try later. */
@RunWith(AppTestRunner.class)
public class BixbyLauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the assistant's process start, which Robolectric's single process does not run
        WaterPluginProcess.INSTANCE.initialize(app);
    }

    @Test
    public void anUnknownWatchGetsTheTryLaterToast() throws InterruptedException {
        new BixbyLauncher(app, "00:00:00:00:00:7E").startBixby(BixbyLauncher.Option.SETTINGS);

        // the launch decides on a worker, then posts the toast to the main thread
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(app.getString(R.string.bixby_common_error_toast_try_again_later), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
