/*
 * Holds the header text view of a tile list section. The view is found by ID once, when the holder
 * is created.
 */
package com.samsung.android.waterplugin.tiles.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.heartplugin.R;

public final class TileTitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public TileTitleViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.title_header);
    }
}
