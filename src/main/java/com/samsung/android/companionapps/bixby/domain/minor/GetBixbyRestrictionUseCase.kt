/*
 * Reports a restriction only when stored preferences mark a minor user with a fixed consent method
 * and the system service also reports it.
 */
package com.samsung.android.companionapps.bixby.domain.minor

import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.datasource.SystemService

class GetBixbyRestrictionUseCase(private val preference: BixbyPreferenceSource, private val systemService: SystemService) {

    fun isBixbyRestricted(): Boolean {
        // The && chain short-circuits, so the system service is queried only after both preference
        // checks pass.
        return preference.isMinorUser
                && preference.consentMethod == "familyOrganizerConfirm"
                && systemService.isBixbyRestricted()
    }
}
