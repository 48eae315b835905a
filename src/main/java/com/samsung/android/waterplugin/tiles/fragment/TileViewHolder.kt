package com.samsung.android.waterplugin.tiles.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A tile in the tiles screen's list; its picture sits in the view with id scaleView, which grows
 * while the tile is the focused one.
 */
class TileViewHolder(view: View) : RecyclerView.ViewHolder(view)
