/*
 * Data class holding mccAtFirst, which defaults to empty.
 */
package com.samsung.android.companionservice.notifications.model.apps.database.entity

public data class AppsPreference(var mccAtFirst: String = "")
