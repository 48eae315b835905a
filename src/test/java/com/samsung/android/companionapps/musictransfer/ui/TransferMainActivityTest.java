package com.samsung.android.companionapps.musictransfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/**
 * The music transfer's main screen, opened as the gallery's receiver opens it (the watch's id in
 * "device_id"): its main list reads that id, and the list is built.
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
}
