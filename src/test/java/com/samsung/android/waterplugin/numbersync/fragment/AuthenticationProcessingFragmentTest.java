package com.samsung.android.waterplugin.numbersync.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.activity.Navigator;
import host.AppTestRunner;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Number sync's sign-in screen: opened as the start screen opens it, it asks Firebase for the push
 * token on a thread of its own, which ends (no Play services and no network here: no token)
 * without an exception, which on a device would end the app's process.
 */
@RunWith(AppTestRunner.class)
public class AuthenticationProcessingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void setUp() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private boolean tokenThreadEnded() {
        return ShadowLog.getLogsForTag("NumberSync::NumberSyncAuthentication").stream()
                .anyMatch(l -> "handleFirebaseMessagingToken - >> Complete <<".equals(l.msg));
    }

    @Test
    public void theSignInScreenOpensAndItsPushTokenThreadEndsWithoutAnException() throws Exception {
        // the intent the start screen opens the sign-in screen with
        Intent page = Navigator.INSTANCE.getSecondLvlIntent(app, AuthenticationProcessingFragment.class, null);
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AuthenticationProcessingFragment);

        for (int i = 0; i < 400 && uncaught.isEmpty() && !tokenThreadEnded(); i++) {
            Thread.sleep(100);
        }

        assertEquals(List.of(), uncaught);
        assertTrue(tokenThreadEnded());
    }
}
