package com.samsung.android.waterplugin.tiles.multiInfoTile.availabletiles

import android.widget.ExpandableListView

/** The list of available tiles, grouped by app, on the multi-info tiles editor. */
class TileGroupHolder(@JvmField val listView: ExpandableListView)
