package com.samsung.android.companionapps.bixby.ui.capsule.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A capsule's page in the assistant's store, opened as the store opens it (the watch and the
 * capsule id) for a watch the launcher set up (BixbyWatchSetup: its context and a stand-in for the
 * assistant's server): the capsule's name and maker are shown.
 */
@RunWith(AppTestRunner.class)
public class BixbyCapsuleDetailActivityTest {
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        watch.answers.put("/member/api/v1/users/user-1/device-list", BixbyWatchSetup.ok("{\"deviceList\":["
                + "{\"serviceId\":\"svc-1\",\"bixbyDeviceType\":\"watch\",\"bixbyDeviceSubtype\":\"watch\",\"deviceModel\":\"SM-R960\"}]}"));
        watch.answers.put("/companion/v1/capsule/cap-1", BixbyWatchSetup.ok("{\"capsule\":{\"id\":\"cap-1\",\"name\":\"Acme\",\"isBuiltIn\":false,\"isLocked\":false,\"sectionList\":[],\"deviceHintList\":[],"
                + "\"developer\":{\"name\":\"Acme Inc\"},"
                + "\"supportedDeviceSubtypes\":[{\"deviceType\":\"watch\",\"deviceSubtype\":\"watch\"}],"
                + "\"allowedDeviceModels\":[\".*\"],\"blockedDeviceModels\":[]}}"));
    }

    @After
    public void tearDown() {
        watch.close();
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theCapsulesNameAndMakerAreShown() throws InterruptedException {
        Intent intent = new Intent(watch.app, BixbyCapsuleDetailActivity.class).putExtra("device_address", "AA:BB").putExtra("capsuleId", "cap-1");
        BixbyCapsuleDetailActivity screen = Robolectric.buildActivity(BixbyCapsuleDetailActivity.class, intent).setup().get();

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains("Acme Inc"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Acme Inc") && shown.contains("Acme"));
    }
}
