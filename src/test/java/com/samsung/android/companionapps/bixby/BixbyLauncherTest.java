package com.samsung.android.companionapps.bixby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Opening the assistant from the host: the launcher first asks which screen the watch's onboarding allows. */
@RunWith(AppTestRunner.class)
public class BixbyLauncherTest {
    @Test
    public void aWatchTheAppDoesNotKnowGetsTheTryAgainToastAndNoScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        new BixbyLauncher(app, "AA:BB:CC:DD:EE:FF").startBixby(BixbyLauncher.Option.SETTINGS);
        // the check runs on a background coroutine and posts its outcome to the main thread
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(app.getString(com.samsung.android.companionapps.R.string.bixby_common_error_toast_try_again_later),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
