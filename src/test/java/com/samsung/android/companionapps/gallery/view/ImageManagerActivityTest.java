package com.samsung.android.companionapps.gallery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.companionapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/**
 * Images on watch, opened as the music and gallery main screen's row opens it (the watch's id in
 * "device_id"): it shows its page, whose select mode's tap target holds the box and its "All".
 */
@RunWith(AppTestRunner.class)
public class ImageManagerActivityTest {

    @Test
    public void opensItsPageWithTheSelectAllControl() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageManagerActivity.class)
                .putExtra("device_id", "AA:BB:CC:4F");
        ImageManagerActivity screen = Robolectric.buildActivity(ImageManagerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.image_manager_fragment);
        assertTrue(page instanceof ImageManagerFragment);
        assertTrue(page.requireView().isShown());
        View clickView = page.requireView().findViewById(R.id.select_all_container).findViewById(R.id.click_view);
        assertTrue(clickView.findViewById(R.id.checkbox) != null);
        assertEquals("All", ((TextView) clickView.findViewById(R.id.select_all_checkbox_below_text)).getText().toString());
    }
}
