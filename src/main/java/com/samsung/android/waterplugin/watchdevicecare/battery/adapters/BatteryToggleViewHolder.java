/*
 * Keeps one battery toggle row's views, a divider and a coroutine Job for a RecyclerView adapter;
 * the constructor passes only the root view up, so each field stays null until set elsewhere.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.Job;

public final class BatteryToggleViewHolder extends RecyclerView.ViewHolder {

    public View container;
    public ImageView iconView;
    public TextView titleView;
    public TextView summaryView;
    public CheckBox checkBox;

    public View divider;
    public Job iconJob;

    public BatteryToggleViewHolder(View view) {
        super(view);
    }
}
