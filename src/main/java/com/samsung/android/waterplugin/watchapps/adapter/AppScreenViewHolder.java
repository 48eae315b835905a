/*
 * View holder for an app row with the same icon, title and divider ids as AppInfoViewHolder2 but
 * no subtitle. The views are looked up once in the constructor, and a field is null when the row
 * lacks its id.
 */
package com.samsung.android.waterplugin.watchapps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.heartplugin.R;

public final class AppScreenViewHolder extends RecyclerView.ViewHolder {
    public final String tag;
    public final View dividerView;
    public final ImageView iconImage;
    public final TextView titleText;

    public AppScreenViewHolder(View view) {
        super(view);
        this.tag = "AppScreenListViewHolder";
        this.iconImage = (ImageView) view.findViewById(R.id.apps_appinfo_recyclerview_item_imageview);
        this.titleText = (TextView) view.findViewById(R.id.apps_appinfo_recyclerview_item_textview);
        this.dividerView = view.findViewById(R.id.app_info_item_divider);

    }
}
