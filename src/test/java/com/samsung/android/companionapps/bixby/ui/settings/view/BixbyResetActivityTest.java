/*
 * Opens the reset screen in Robolectric for a set-up watch and checks what it shows and where it
 * lays it out. One test walks the shown texts for the title and the description. The other lays
 * out the window, then compares window rectangles of the toolbar, the description and the reset
 * button.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar;
import com.samsung.android.companionapps.R;
import host.AppTestRunner;
import host.Taps;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The assistant's reset page, opened from its settings for a watch the launcher set up
 * (BixbyWatchSetup): the page opens with its description and its reset button, laid out under its
 * toolbar and above the button.
 */
@RunWith(AppTestRunner.class)
public class BixbyResetActivityTest {
    /**
     * Created in setUp and closed in tearDown for each test.
     */
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
    }

    @After
    public void tearDown() {
        watch.close();
    }

    /**
     * Appends the text of each shown TextView, depth-first in tree order.
     */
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

    /**
     * Builds the screen with a device address and takes it through setup to the resumed state.
     */
    private BixbyResetActivity open() {
        Intent intent = new Intent(watch.app, BixbyResetActivity.class).putExtra("device_address", "AA:BB");
        return Robolectric.buildActivity(BixbyResetActivity.class, intent).setup().get();
    }

    /** The part of the window that the view lies on. */
    private static Rect box(View view) {
        // Window coordinates of the view's top-left corner; a view at (0, 210) of size 1080x300
        // gives Rect(0, 210, 1080, 510).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void theResetPageShowsItsDescriptionAndButton() {
        BixbyResetActivity screen = open();

        assertFalse(screen.isFinishing());
        // The title is a format string filled with the app's name.
        String title = screen.getString(R.string.bixby_settings_privacy_leave_bixby,
                screen.getString(R.string.bixby_settings_privacy_app_name));
        List<String> shown = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains(title));
        // The description may be part of a longer text, so each text is checked for it as a
        // substring; |= keeps the flag true once any text matches.
        boolean described = false;
        for (String text : shown) {
            described |= text.contains(screen.getString(R.string.bixby_settings_reset_bixby_remove_data_and_reset_bixby_des2));
        }
        assertTrue(shown.toString(), described);
    }

    @Test
    public void laidOutTheToolbarTopsThePageAboveTheDescriptionThatEndsAboveTheResetButton() {
        BixbyResetActivity screen = open();
        // Positions are read only after this call on the decor view, so the rectangles below
        // describe a laid-out page.
        Taps.layOut(screen.getWindow().getDecorView());

        Rect toolbar = box(((ExtendedAppBar) screen.findViewById(R.id.bixby_settings_extended_app_bar)).toolbar);
        Rect description = box(screen.findViewById(R.id.bixby_reset_description));
        // The toolbar starts at the very top of the content area.
        assertEquals(box(screen.findViewById(android.R.id.content)).top, toolbar.top);
        // Edges may touch but not overlap, hence the <= comparisons here and for the button.
        assertTrue(toolbar + " above " + description, toolbar.bottom <= description.top);
        Rect button = box(screen.findViewById(R.id.bixby_reset_bixby_btn));
        assertTrue(description + " above " + button, description.bottom <= button.top);
    }
}
