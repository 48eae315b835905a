/*
 * Keeps one battery list row's icon, title, summary and checkbox views for a RecyclerView adapter;
 * every field stays null until code outside this class assigns it.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BatteryListViewHolder extends RecyclerView.ViewHolder {

    public View container;
    public ImageView iconView;
    public TextView titleView;
    public TextView summaryView;
    public CheckBox checkBox;

    public BatteryListViewHolder(View view) {
        super(view);
    }
}
