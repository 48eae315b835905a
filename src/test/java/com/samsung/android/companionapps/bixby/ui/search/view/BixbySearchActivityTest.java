package com.samsung.android.companionapps.bixby.ui.search.view;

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
 * The assistant's capsule search, opened for a watch the launcher set up (BixbyWatchSetup: its
 * context and a stand-in for the assistant's server): before a query it offers the server's
 * popular keywords.
 */
@RunWith(AppTestRunner.class)
public class BixbySearchActivityTest {
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        watch.answers.put("/member/api/v1/users/user-1/device-list", BixbyWatchSetup.ok(
                "{\"deviceList\":[{\"serviceId\":\"svc-1\",\"bixbyDeviceType\":\"watch\",\"capabilities\":[]}]}"));
        watch.answers.put("/v1/entity/bixby/search/trend/keywords",
                BixbyWatchSetup.ok("{\"keywords\":[\"weather\",\"timer\"]}"));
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
    public void thePopularKeywordsAreOffered() throws InterruptedException {
        Intent intent = new Intent(watch.app, BixbySearchActivity.class).putExtra("device_address", "AA:BB");
        BixbySearchActivity screen = Robolectric.buildActivity(BixbySearchActivity.class, intent).setup().get();

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains("weather"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("weather"));
    }
}
