/*
 * Holds uppercase two-letter country codes, grouped for region-specific checks.
 */
package com.samsung.android.companionservice.oobe.util

object CountrySet {
    /**
     * Set.contains is case-sensitive, so a code must be uppercased before lookup.
     */
    val GDPR_EUR_SET = setOf("GR", "NL", "DK", "DE", "LV", "RO", "LU", "LT", "MT", "BE",
            "BG", "SE", "ES", "SK", "SI", "IE", "EE", "GB", "AT", "IT",
            "CZ", "HR", "CY", "PT", "PL", "FR", "FI", "HU", "IS", "LI",
            "NO", "CH")


    // ISO 3166-1 alpha-2 codes
    val LATIN_SET = setOf("AI", "AG", "AR", "AW", "BS", "BB", "BZ", "BM", "BO",
            "VG", "KY", "CL", "CO", "CR", "CU", "DM", "DO", "EC", "SV", "GF",
            "GD", "GT", "GY", "HT", "HN", "JM", "MX", "MS", "AN", "NI",
            "PA", "PY", "PE", "PR", "KN", "LC", "VC", "SR", "TT", "TC",
            "UY", "VE")

    /**
     * A single code kept outside both sets.
     */
    val GDPR_BRAZIL = "BR"
}
