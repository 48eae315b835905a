/*
 * Declares the Room queries over the four cache tables, which are looked up by device address,
 * language code, or server profile and locale. Inserts replace any row that clashes on primary
 * key. The two list queries return Flows that emit again whenever their table changes, while every
 * other call is a one-shot suspend function.
 */
package com.samsung.android.companionapps.bixby.infrastructure.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.companionapps.bixby.data.EndPoint
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo
import com.samsung.android.companionapps.bixby.data.settings.BixbyLanguage
import com.samsung.android.companionapps.bixby.data.settings.BixbySpeakingStyles
import kotlinx.coroutines.flow.Flow

@Dao
interface WearBixbyCacheDao {

    /**
     * Returns null when no row has this address.
     */
    @Query("SELECT * FROM WearBixbyClientInfo WHERE deviceAddress = :deviceAddress")
    suspend fun getWearBixbyClientInfo(deviceAddress: String): WearBixbyClientInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWearBixbyClientInfo(wearBixbyClientInfo: WearBixbyClientInfo)

    /**
     * Changes only an existing row. If no row has the address, nothing is written and no row is
     * created.
     */
    @Query("UPDATE WearBixbyClientInfo SET bixbyLanguageCode = :bixbyLanguageCode WHERE deviceAddress = :deviceAddress")
    suspend fun updateWearBixbyLanguageCode(deviceAddress: String, bixbyLanguageCode: String)

    @Query("SELECT * FROM EndPoint WHERE deviceAddress = :deviceAddress")
    suspend fun getEndPoint(deviceAddress: String): EndPoint?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEndPoint(endPoint: EndPoint)

    /**
     * Replacing works per row, so languages missing from the new list survive. To swap the whole
     * set, deleteAllBixbyLanguage must run first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBixbyLanguage(bixbyLanguage: List<BixbyLanguage>)

    /**
     * Room re-queries and emits a fresh list each time the BixbyLanguage table changes.
     */
    @Query("SELECT * FROM BixbyLanguage")
    fun getBixbyLanguageList(): Flow<List<BixbyLanguage>?>

    @Query("SELECT * FROM BixbyLanguage WHERE languageCode = :code")
    suspend fun getBixbyLanguage(code: String): BixbyLanguage?

    @Query("DELETE FROM BixbyLanguage")
    suspend fun deleteAllBixbyLanguage()

    /**
     * Both profile and locale must match. Returns null if no row fits.
     */
    @Query("SELECT * FROM BixbySpeakingStyles WHERE serverProfile = :serverProfile and serverLocale = :language")
    suspend fun getBixbySpeakingStyles(serverProfile: String, language: String): BixbySpeakingStyles?

    @Query("SELECT * FROM BixbySpeakingStyles WHERE serverLocale = :language and defaultProfile = :isDefault")
    suspend fun getDefaultBixbySpeakingStyles(language: String, isDefault: String): BixbySpeakingStyles?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBixbySpeakingStyle(bixbySpeakingStyle: List<BixbySpeakingStyles>)

    /**
     * Emits the full table again after every change to BixbySpeakingStyles.
     */
    @Query("SELECT * FROM BixbySpeakingStyles")
    fun getBixbySpeakingStyleList(): Flow<List<BixbySpeakingStyles>>

    @Query("DELETE FROM BixbySpeakingStyles")
    suspend fun deleteAllBixbySpeakingStyle()
}
