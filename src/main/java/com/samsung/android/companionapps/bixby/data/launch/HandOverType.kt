/*
 * Gives each hand-over kind a fixed finish delay: Onboarding and MandatoryUpdate use 5000,
 * ReAgreement 7000.
 */
package com.samsung.android.companionapps.bixby.data.launch

enum class HandOverType(val handOverFinishDelay: Long) {
    Onboarding(5000),
    MandatoryUpdate(5000),
    ReAgreement(7000)
}
