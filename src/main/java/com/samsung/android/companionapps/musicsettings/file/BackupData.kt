package com.samsung.android.companionapps.musicsettings.file

/**
 * Suspending save and load under a nullable key and security level, each returning an Int.
 */
interface BackupData {
    suspend fun save(saveKey:String?, securityLevel:Int) : Int
    suspend fun load(saveKey:String?, securityLevel:Int) : Int
}
