/*
 * Plain holder of the root view and the title, subtitle and icon views for one available tile row.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.availabletiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class AvailableTileViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public ImageView iconImage;
    public View rootView;
}
