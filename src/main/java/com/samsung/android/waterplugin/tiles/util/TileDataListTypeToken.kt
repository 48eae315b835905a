/*
 * Gson type token capturing List<TileInfo?> so the generic type survives erasure.
 */
package com.samsung.android.waterplugin.tiles.util

import com.samsung.android.waterplugin.tiles.repository.TileInfo

class TileDataListTypeToken : com.google.gson.reflect.TypeToken<List<TileInfo?>>()
