package com.samsung.android.companionapps.gallery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.android.companionapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/**
 * The gallery's image limit screen, opened as the music and gallery main screen's image limit row
 * opens it (the watch's id in "device_id"): it lists the limits with the stored one (200 by
 * default) checked, and a tap on a row chooses that limit.
 */
@RunWith(AppTestRunner.class)
public class ImageLimitActivityTest {

    @Test
    public void listsTheLimitsAndATapOnARowChoosesIt() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageLimitActivity.class)
                .putExtra("device_id", "AA:BB:CC:4E");
        ImageLimitActivity screen = Robolectric.buildActivity(ImageLimitActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(android.R.id.list);

        assertEquals(4, list.getChildCount());
        assertEquals("20 images", ((TextView) list.getChildAt(0).findViewById(R.id.text_setting)).getText().toString());
        assertTrue(radioOf(list.getChildAt(3)).isChecked());

        list.getChildAt(0).findViewById(R.id.layout_radiobutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(radioOf(list.getChildAt(0)).isChecked());
        assertFalse(radioOf(list.getChildAt(3)).isChecked());
    }

    private static RadioButton radioOf(View row) {
        return row.findViewById(R.id.setting_radiobutton);
    }
}
