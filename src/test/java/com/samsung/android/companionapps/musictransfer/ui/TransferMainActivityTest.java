package com.samsung.android.companionapps.musictransfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/**
 * The music transfer's main screen, opened as the gallery's receiver opens it (the watch's id in
 * "device_id"): its main list reads that id, and the list is built; a tap on a row opens its screen.
 */
@RunWith(AppTestRunner.class)
public class TransferMainActivityTest {

    @Test
    public void mainListOpensForTheWatchTheCallerNames() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TransferMainActivity.class)
                .putExtra("device_id", "AA:BB:CC:DD");

        TransferMainActivity screen = Robolectric.buildActivity(TransferMainActivity.class, open).setup().get();

        Fragment main = screen.getSupportFragmentManager().findFragmentById(
                com.samsung.android.companionapps.R.id.fragment_container);
        assertNotNull(main);
        assertEquals("AA:BB:CC:DD", main.requireArguments().getString("device_id"));
        RecyclerView list = main.requireView().findViewById(com.samsung.android.companionapps.R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aTapOnAMainRowOpensItsScreen() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TransferMainActivity.class)
                .putExtra("device_id", "AA:BB:CC:DD");
        TransferMainActivity screen = Robolectric.buildActivity(TransferMainActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list's data and layout
        RecyclerView list = screen.findViewById(com.samsung.android.companionapps.R.id.recyclerView);

        // the first row under the music header: the watch's tracks, or adding tracks
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
        String row = list.getAdapter().getItemId(1) == 5L ? TracksOnWatchActivity.class.getName() : ManualActivity.class.getName();
        assertEquals(row, opened.getComponent().getClassName());
    }
}
