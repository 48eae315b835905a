/*
 * Calls the voice SDK's static execute with the action name and checks the answer's JSON text. It
 * then takes the intent the application started and builds that activity from it under
 * Robolectric. Finally it drains the main looper so the page's fragment is in the container before
 * it is read. setUp only caches the application, whose shadow records the started activity.
 */
package com.samsung.android.waterplugin.bixbyrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.samsung.android.sdk.bixby2.provider.b;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualMainFragment;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The voice assistant's "Open_UserManual" action, which the app's start registers: it opens the
 * tips and user manual page and answers "already_on".
 */
@RunWith(AppTestRunner.class)
public class BixbyActionHandlerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void openUserManualActionOpensTheTipsPageAndAnswers() {
        // An empty Bundle is passed, so the action is expected to answer with no parameters.
        b answer = com.samsung.android.sdk.bixby2.a_2.execute("Open_UserManual", new Bundle());
        assertNotNull(answer);
        // The JSON is compared as an exact string, so a change in its spacing or key order fails
        // here.
        assertEquals("{\"result\": \"already_on\"}", answer.getResult());

        // The start is made through the application context, so the intent is popped from the
        // application's shadow rather than from an activity's.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HMSecondFragmentActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        // Draining the main looper runs pending fragment work; without it, findFragmentById below
        // can return null.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);
        assertEquals(TipsAndUserManualMainFragment.class, shown.getClass());
    }
}
