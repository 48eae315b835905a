/*
 * One click listener serves two kinds of list rows. The constructor used sets mode, and onClick
 * casts the stored adapter, item and holder back to the types that constructor took and passes
 * them, with the selection flag and clicked view, to the matching static handleClick. The fields
 * use general types so both cases can share them.
 */
package com.samsung.android.companionapps.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.companionapps.gallery.data.GalleryItem;
import com.samsung.android.waterplugin.databinding.NotificationsItemSimpleAppBinding;
import com.samsung.android.waterplugin.notifications.common.adapter.SimpleAppsViewAdapter;
import com.samsung.android.waterplugin.notifications.data.SimpleAppData;

public final class GalleryItemClickListener implements View.OnClickListener {
    // 0: gallery tab item click, 1: simple app item click
    public final int mode;
    public final boolean selected;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final Object holder;

    public GalleryItemClickListener(TabListAdapter adapter, GalleryItem item, boolean selected, TabListAdapter.ItemViewHolder holder) {
        super();
        this.mode = 0;
        this.adapter = adapter;
        this.item = item;
        this.selected = selected;
        this.holder = holder;
    }

    /**
     * Parameters come in a different order from the gallery constructor, with selected first; this
     * one sets mode 1.
     */
    public GalleryItemClickListener(boolean selected, SimpleAppsViewAdapter adapter, SimpleAppData item, NotificationsItemSimpleAppBinding holder) {
        super();
        this.mode = 1;
        this.selected = selected;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // These casts hold because only the first constructor sets mode 0 and it takes
                // exactly these types.
                TabListAdapter.ItemViewHolder.handleClick((TabListAdapter) this.adapter, (GalleryItem) this.item, this.selected, (TabListAdapter.ItemViewHolder) this.holder, view);
                break;
            // Only the two constructors set mode, so this branch receives mode 1.
            default:
                SimpleAppsViewAdapter.handleClick(this.selected, (SimpleAppsViewAdapter) this.adapter, (SimpleAppData) this.item, (NotificationsItemSimpleAppBinding) this.holder, view);
                break;
        }
    }
}
