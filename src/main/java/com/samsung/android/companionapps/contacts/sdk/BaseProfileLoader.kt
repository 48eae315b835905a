/*
 * Defines how a profile source supplies its full list of data-table entries and one optional
 * representative ProfileData.
 */
package com.samsung.android.companionapps.contacts.sdk

import com.samsung.android.companionapps.contacts.sdk.datamodel.DataTableEntry
import com.samsung.android.companionapps.contacts.sdk.datamodel.ProfileData

interface BaseProfileLoader {
    fun getProfileData(): List<DataTableEntry>
    fun getProfileRepresentData(): ProfileData?
}
