/*
 * A second Gson type token that captures the same List<TileInfo?> type as TileDataListTypeToken.
 */
package com.samsung.android.waterplugin.tiles.util

import com.samsung.android.waterplugin.tiles.repository.TileInfo

class TileDataListTypeTokenAlt : com.google.gson.reflect.TypeToken<List<TileInfo?>>()
