/*
 * Plain view holder whose constructor leaves the view field null; the row is reached through
 * itemView.
 */
package com.samsung.android.waterplugin.watchapps.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BasicViewHolder extends RecyclerView.ViewHolder {
    public View view;

    public BasicViewHolder(View itemView) {
        super(itemView);
    }
}
