package com.samsung.android.companionapps.bixby.ui.settings.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.companionapps.R;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The assistant's reset page, opened from its settings for a watch the launcher set up
 * (BixbyWatchSetup): the page opens with its description and its reset button.
 */
@RunWith(AppTestRunner.class)
public class BixbyResetActivityTest {
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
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
    public void theResetPageShowsItsDescriptionAndButton() {
        Intent intent = new Intent(watch.app, BixbyResetActivity.class).putExtra("device_address", "AA:BB");
        BixbyResetActivity screen = Robolectric.buildActivity(BixbyResetActivity.class, intent).setup().get();

        assertFalse(screen.isFinishing());
        String title = screen.getString(R.string.bixby_settings_privacy_leave_bixby,
                screen.getString(R.string.bixby_settings_privacy_app_name));
        List<String> shown = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains(title));
        boolean described = false;
        for (String text : shown) {
            described |= text.contains(screen.getString(R.string.bixby_settings_reset_bixby_remove_data_and_reset_bixby_des2));
        }
        assertTrue(shown.toString(), described);
    }
}
