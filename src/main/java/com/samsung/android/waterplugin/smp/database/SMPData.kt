/*
 * Room entity storing one pushed card per target plugin name, which is the primary key; list-like
 * fields are kept as JSON strings.
 */
package com.samsung.android.waterplugin.smp.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SMPData(
    @PrimaryKey
    val targetPluginName: String,
    val notifyType: String,
    val minPhoneOs: String,
    val targetPluginVersion: String,
    val titleFullString: String,
    val contentFullString: String,
    val stringFormatProperties: String,
    val buttonData: String,
    val cardType: String,
    val canShow: Boolean
)
