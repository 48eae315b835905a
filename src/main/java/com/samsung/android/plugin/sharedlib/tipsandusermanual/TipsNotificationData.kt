/*
 * Holds a tip's category and id as strings, with data-class value equality.
 */
package com.samsung.android.plugin.sharedlib.tipsandusermanual

data class TipsNotificationData(
    val tipsCategory: String,
    val tipsId: String
)
