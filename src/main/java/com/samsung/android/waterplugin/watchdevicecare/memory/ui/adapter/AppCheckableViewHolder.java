/*
 * Holds the views of one checkable app row in a RecyclerView list. The views are looked up once,
 * when the holder is created, so binding code can reuse them without further findViewById calls.
 */
package com.samsung.android.waterplugin.watchdevicecare.memory.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.heartplugin.R;

public final class AppCheckableViewHolder extends RecyclerView.ViewHolder {
    public final TextView appDetail;
    public final ImageView appIcon;
    public final TextView appName;
    public final CheckBox checkBox;
    public final View dividerLine;
    public final RelativeLayout layout;

    public AppCheckableViewHolder(View view) {
        super(view);
        this.appIcon = (ImageView) view.findViewById(R.id.app_icon);
        this.appName = (TextView) view.findViewById(R.id.app_name);
        this.appDetail = (TextView) view.findViewById(R.id.app_detail);
        // The checkbox id comes from a separate library's R class, not the plugin's own, so the
        // row layout must use that library's checkbox id.
        this.checkBox = (CheckBox) view.findViewById(com.sec.iux.lib.R.id.checkbox);
        this.layout = (RelativeLayout) view.findViewById(R.id.app_layout);
        // Each findViewById returns null if the inflated layout lacks that id, and the field then
        // stays null.
        this.dividerLine = view.findViewById(R.id.divider_line);
    }
}
