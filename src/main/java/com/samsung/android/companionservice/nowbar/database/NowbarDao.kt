package com.samsung.android.companionservice.nowbar.database

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface NowbarDao {
    /**
     *  Insert and update nowbar config data to Room DB
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConfig(appDatabase: NowbarData)
    /**
     * Blocking read with no suspend modifier, usable from the main thread only because the
     * database builder allows main-thread queries.
     */
    @Query("SELECT * FROM nowbar_tb")
    fun getAllNodes(): List<NowbarData>
    /**
     *  get all nowbar data
     */
    @Query("SELECT * FROM nowbar_tb")
    fun getAllNodesCursor(): Cursor
    /**
     *  delete all nowbar data
     */
    @Query("DELETE FROM nowbar_tb")
    suspend fun deleteAllNodes()
    /**
     *  Get value with nodeId from nowbar_tb
     */
    @Query("SELECT * FROM nowbar_tb WHERE nodeid = :nodeId")
    fun getTargetNode(nodeId: String): NowbarData
    /**
     *  Update nowbar Applist with nodeId from nowbar_tb
     */
    @Query("UPDATE nowbar_tb SET samsungapplist = :samsungapplist, nonsamsungapplist = :nonsamsungapplist WHERE nodeid = :nodeid ")
    fun updateTargetNode(nodeid : String, samsungapplist : String, nonsamsungapplist : String)
    /**
     *  Delete target nowbar data with nodeId
     */
    @Query("DELETE FROM nowbar_tb WHERE nodeid = :nodeId")
    suspend fun deleteTargetNode(nodeId : String)

    /**
     * Runs a query the caller builds, which Room cannot check at build time, so column names must
     * match nowbar_tb as declared in NowbarData. The caller must close the cursor.
     */
    @RawQuery
    fun getByRawQuery(query: SupportSQLiteQuery): Cursor

    /**
     * At most one row comes back, since nodeid is the primary key.
     */
    @Query("SELECT * FROM nowbar_tb WHERE nodeid = :nodeId")
    fun getCursorByNodeId(nodeId: String): Cursor
}
