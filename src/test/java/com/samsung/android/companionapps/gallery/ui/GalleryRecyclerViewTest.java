package com.samsung.android.companionapps.gallery.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.samsung.android.companionapps.gallery.TabListAdapter;
import com.samsung.android.companionapps.gallery.data.GalleryItem;
import com.samsung.android.companionapps.gallery.view.IAdapterListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import host.AppTestRunner;

/** A gallery list whose empty view is turned off keeps showing the list when a load ends empty. */
@RunWith(AppTestRunner.class)
public class GalleryRecyclerViewTest {

    @Test
    public void aDisabledEmptyViewStaysHiddenWhenTheLoadedListIsEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        GalleryRecyclerView list = new GalleryRecyclerView(context, null);
        list.setAdapter(new TabListAdapter(0, new IAdapterListener() {
            @Override public void onItemClick(GalleryItem data, boolean selectionMode) { }
            @Override public void onItemLongClick(GalleryItem data) { }
            @Override public boolean itemIsSelected(GalleryItem data) { return false; }
        }));
        View empty = new View(context);
        empty.setVisibility(View.GONE);
        list.setEmptyView(empty, false);

        list.setLoadDataComplete(true);
        list.submitData(Collections.<GalleryItem>emptyList());

        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
