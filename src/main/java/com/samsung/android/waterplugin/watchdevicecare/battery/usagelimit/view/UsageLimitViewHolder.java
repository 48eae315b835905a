/*
 * Keeps one usage-limit row's icon, title, checkbox and divider for a RecyclerView adapter; the
 * constructor sets none of them, so each stays null until assigned elsewhere.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.usagelimit.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class UsageLimitViewHolder extends RecyclerView.ViewHolder {

    public View container;
    public ImageView iconView;
    public TextView titleView;
    public CheckBox checkBox;

    public View divider;

    public UsageLimitViewHolder(View view) {
        super(view);
    }
}
