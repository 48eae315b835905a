/*
 * Keeps one battery detail row's views for a RecyclerView adapter; the constructor passes only the
 * root view up, so each field stays null until set elsewhere.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.Job;

public final class BatteryDetailViewHolder extends RecyclerView.ViewHolder {

    public View container;
    public ImageView iconView;
    public TextView titleView;
    public TextView summaryView;
    public CheckBox checkBox;

    public TextView valueView;
    public RelativeLayout layout;
    /**
     * Coroutine Job stored with the row; this class never starts or cancels it.
     */
    public Job iconJob;

    public BatteryDetailViewHolder(View view) {
        super(view);
    }
}
