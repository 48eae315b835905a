/*
 * View holder that looks up an app row's icon, title, subtitle and divider once, when the holder
 * is created, so later binding reuses them. findViewById returns null for an id missing from the
 * row, which leaves that field null.
 */
package com.samsung.android.waterplugin.watchapps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.heartplugin.R;

public final class AppInfoViewHolder2 extends RecyclerView.ViewHolder {
    public final View dividerView;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;

    public AppInfoViewHolder2(View view) {
        super(view);
        this.iconImage = (ImageView) view.findViewById(R.id.apps_appinfo_recyclerview_item_imageview);
        this.titleText = (TextView) view.findViewById(R.id.apps_appinfo_recyclerview_item_textview);
        this.subtitleText = (TextView) view.findViewById(R.id.apps_appinfo_recyclerview_item_sub_textview);
        this.dividerView = view.findViewById(R.id.app_info_item_divider);

    }
}
