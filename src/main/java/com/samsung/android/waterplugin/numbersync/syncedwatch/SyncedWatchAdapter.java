/*
 * Feeds a RecyclerView with SyncedWatch rows. Each row view is inflated from item_synced_watch and
 * bound by a SyncedWatchViewHolder that shares the one callback passed to the constructor. The
 * list starts empty and replaceItems swaps it out as a whole.
 */
package com.samsung.android.waterplugin.numbersync.syncedwatch;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.heartplugin.R;

import java.util.ArrayList;
import java.util.List;

public class SyncedWatchAdapter extends RecyclerView.Adapter {
    List<SyncedWatch> items;
    SyncedWatchContract syncedWatchListCallback;

    public SyncedWatchAdapter (@NonNull SyncedWatchContract syncedWatchListCallback) {
        this.items = new ArrayList<>();
        this.syncedWatchListCallback = syncedWatchListCallback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SyncedWatchViewHolder) holder).setContents(items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LogHelper.inflateView(parent, R.layout.item_synced_watch, parent, false);
        return new SyncedWatchViewHolder(view, syncedWatchListCallback);
    }

    public void replaceItems (List<SyncedWatch> items) {
        // The caller's list is kept by reference and every row is redrawn, since no per-item
        // change is worked out.
        this.items = items;
        this.notifyDataSetChanged();
    }
}
