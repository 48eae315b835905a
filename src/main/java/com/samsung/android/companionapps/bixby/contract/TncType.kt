/*
 * Holds two terms-and-conditions type identifiers as string constants.
 */
package com.samsung.android.companionapps.bixby.contract

object TncType {
    const val LOCATION_INFORMATION = "SamsungLocationInformationTnC"
    const val CHN_SAMSUNG_ANALYSIS = "chnSamsungAnalysis"
}
