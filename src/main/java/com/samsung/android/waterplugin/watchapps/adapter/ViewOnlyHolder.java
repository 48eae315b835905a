/*
 * Minimal view holder; the constructor does not set its view field, so it starts null.
 */
package com.samsung.android.waterplugin.watchapps.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewOnlyHolder extends RecyclerView.ViewHolder {
    public View view;

    public ViewOnlyHolder(View view) {
        super(view);
    }
}
