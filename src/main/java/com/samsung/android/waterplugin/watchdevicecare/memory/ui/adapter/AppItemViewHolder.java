/*
 * Holds the icon, name and divider views of a plain, non-checkable app row in a RecyclerView list,
 * looked up once per holder.
 */
package com.samsung.android.waterplugin.watchdevicecare.memory.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.heartplugin.R;

public final class AppItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView appIcon;
    public final TextView appName;
    public final View dividerLine;

    public AppItemViewHolder(View view) {
        super(view);
        this.appIcon = (ImageView) view.findViewById(R.id.app_icon);
        this.appName = (TextView) view.findViewById(R.id.app_name);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.app_layout);
        // The divider is kept as a generic View. It is null if the layout has no view with that
        // id.
        this.dividerLine = view.findViewById(R.id.divider_line);
    }
}
