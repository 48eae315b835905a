/*
 * Builds the tiles repository for one watch by wrapping a new TilesCompanionDataSource for that
 * watch, so each call creates a fresh pair.
 */
package com.samsung.android.companionservice.tiles.data.repository

import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.tiles.companion.TilesCompanionDataSource

object TilesDataModule {
    fun bindTilesCompanionDataRepository(
        watch: Watch,
    ): TilesDataRepository {
        return TilesCompanionDataRepository(TilesCompanionDataSource(watch))
    }
}
