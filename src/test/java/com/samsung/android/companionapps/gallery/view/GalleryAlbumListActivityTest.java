package com.samsung.android.companionapps.gallery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.samsung.android.companionapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import host.AppTestRunner;

/** The screen where the user picks the albums to sync to the watch opens with its album list. */
@RunWith(AppTestRunner.class)
public class GalleryAlbumListActivityTest {

    @Test
    public void opensWithTheAlbumListUnderItsTitle() {
        GalleryAlbumListActivity activity = Robolectric.buildActivity(GalleryAlbumListActivity.class).setup().get();

        assertEquals(activity.getString(R.string.albums_to_sync), activity.getSupportActionBar().getTitle().toString());
        assertNotNull(activity.findViewById(R.id.recyclerview));
    }
}
