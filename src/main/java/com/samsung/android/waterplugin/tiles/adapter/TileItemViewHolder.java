/*
 * Holds the icon, name and badge views of one tile row.
 */
package com.samsung.android.waterplugin.tiles.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.heartplugin.R;

public final class TileItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView badgeView;
    public final ImageView iconView;
    public final TextView nameView;

    public TileItemViewHolder(View view) {
        super(view);
        // The views are looked up once, when the holder is created. findViewById returns null when
        // the layout lacks an ID, which leaves that field null.
        this.iconView = (ImageView) view.findViewById(R.id.itemImageView);
        this.nameView = (TextView) view.findViewById(R.id.tileNameTextView);
        this.badgeView = (ImageView) view.findViewById(R.id.tilesBadgeIcon);
    }
}
