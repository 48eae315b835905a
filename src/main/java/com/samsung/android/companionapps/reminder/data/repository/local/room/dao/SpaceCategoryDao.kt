/*
 * Room DAO for space_category: upsert of a list, reads of rows changed after a sync time or of all
 * rows not soft-deleted, a count of changed rows, and a prefix lookup by node id on space_id.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.samsung.android.companionapps.reminder.data.model.SpaceCategory

@Dao
abstract class SpaceCategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateSpaceCategory(spaceCategoryList: List<SpaceCategory>)

    @Query("SELECT * FROM space_category WHERE updatedTime > :lastSyncedTime")
    abstract fun getSpaceCategory(lastSyncedTime: Long): List<SpaceCategory>

    @Query("SELECT COUNT(1) FROM space_category WHERE updatedTime > :syncTime")
    abstract fun getChangedItemCount(syncTime: Long) : Long

    /**
     * Prefix match: nodeId 'n1' matches space_id 'n1' and 'n1x'.
     */
    @Query("SELECT * FROM space_category WHERE space_id LIKE :nodeId || '%'")
    abstract fun getSpaceCategoryByNodeId(nodeId: String): List<SpaceCategory>

    @Query("SELECT * FROM space_category WHERE is_deleted = 0")
    abstract fun getAllSpaceCategory(): List<SpaceCategory>
}
