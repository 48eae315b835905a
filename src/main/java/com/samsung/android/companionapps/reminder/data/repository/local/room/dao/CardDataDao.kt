/*
 * Room DAO over card_data rows tied to a reminder through reminder_uuid: upserts, reads for one
 * uuid or as a uuid-keyed map, deletes by reminder uuid or by entity, and a query for cards still
 * needing an image.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.samsung.android.companionapps.reminder.data.model.CardData

@Dao
abstract class CardDataDao {
    /**
     * REPLACE turns a key clash into delete-then-insert; the Long returned is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(cardData: CardData): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(textList: List<CardData>)

    @Query("SELECT * FROM card_data WHERE reminder_uuid IN (:uuid)")
    abstract fun getCardDataList(uuid: String): List<CardData>

    @Transaction
    open fun getCardDataList(uuidList: List<String>): Map<String, List<CardData>> {
        val map = mutableMapOf<String, List<CardData>>()
        for (uuid in uuidList) {
            map[uuid] = getCardDataList(uuid)
        }
        return map
    }

    @Query("DELETE FROM card_data WHERE reminder_uuid IN (:uuidList)")
    abstract fun deleteByUuid(uuidList: List<String>)

    @Delete
    abstract fun delete(cardData: CardData)

    @Delete
    abstract fun delete(cardDataList: List<CardData>)

    /**
     * Matches cards whose image_base64 is null or '' while data4 is neither: data4 'x' with
     * image_base64 '' matches, but data4 '' never does.
     */
    @Query("SELECT * FROM card_data WHERE (NULLIF(image_base64, '') IS NULL) AND (NULLIF(data4, '') IS NOT NULL)")
    abstract fun getNeedImageUpdateItem(): List<CardData>
}
