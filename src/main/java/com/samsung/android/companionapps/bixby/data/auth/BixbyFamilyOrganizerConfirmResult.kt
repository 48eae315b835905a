package com.samsung.android.companionapps.bixby.data.auth

import kotlinx.serialization.Serializable

/**
 * The guardian the family organizer confirmed; empty when none was.
 */
@Serializable
data class BixbyFamilyOrganizerConfirmResult(val legalGuardian: String = "")
