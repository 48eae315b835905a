package com.samsung.android.companionservice.notifications.define

/**
 * Regions with an empty array list no MCC first digits.
 */
enum class RegionType(var firstDigitCodesOfMcc: Array<String>) {
    KOREA(arrayOf<String>()),
    AFRICA(arrayOf<String>("6")),
    AMERICA(arrayOf<String>("3", "7")),
    CHINA(arrayOf<String>()),
    EAST_SOUTH_ASIA(arrayOf<String>()),
    EUROPE_CIS(arrayOf<String>("2")),
    MIDDLE_EAST(arrayOf<String>());

    companion object {
        /** The region whose MCC first digits include the first digit of mcc; null when none does. */
        fun getRegion(mcc: String): RegionType? =
            mcc.firstOrNull()?.toString()?.let { digit -> entries.firstOrNull { digit in it.firstDigitCodesOfMcc } }
    }
}
