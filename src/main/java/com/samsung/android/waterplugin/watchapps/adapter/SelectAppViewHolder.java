/*
 * View holder for a selectable app row that finds its checkbox, icon, title, divider and container
 * once in the constructor. It also keeps the owning SelectAppsAdapter and a Context, so code
 * working on a row can reach both without passing them in. Any id missing from the row leaves its
 * field null.
 */
package com.samsung.android.waterplugin.watchapps.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.heartplugin.R;

public final class SelectAppViewHolder extends RecyclerView.ViewHolder {

    public final SelectAppsAdapter adapter;
    public final View dividerView;
    public final CheckBox checkBox;
    public final Context context;
    public final ConstraintLayout container;
    public final ImageView iconImage;
    public final TextView titleText;

    public SelectAppViewHolder(SelectAppsAdapter selectAppsAdapter, View view, Context context) {
        super(view);
        this.adapter = selectAppsAdapter;
        this.context = context;
        this.checkBox = (CheckBox) view.findViewById(R.id.selectapps_appinfo_checkbox);
        this.iconImage = (ImageView) view.findViewById(R.id.selectapps_appinfo_imageview);
        this.titleText = (TextView) view.findViewById(R.id.selectapps_appinfo_textview);
        this.dividerView = view.findViewById(R.id.selectapps_appinfo_itemdivider);
        this.container = (ConstraintLayout) view.findViewById(R.id.selectapps_appinfo_container);

    }
}
