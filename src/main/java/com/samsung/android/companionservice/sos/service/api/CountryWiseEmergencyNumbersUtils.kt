/*
 * Builds a fixed list of emergency numbers for a handful of two-letter country codes given at
 * construction, each number paired with localized service labels. The single method matches the
 * code case-insensitively against a chain of branches. For each number it creates one
 * SOSNumberWithServices, fills in its number and serviceList, and appends it in branch order.
 * Labels are resolved from mContext string resources at call time, so they follow that context's
 * resources. A code that matches no branch yields an empty list.
 */
package com.samsung.android.companionservice.sos.service.api

import android.content.Context
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices

/**
 * Holds the context used to resolve label strings and the country code compared on every call;
 * neither is checked or changed after construction.
 */
class CountryWiseEmergencyNumbersUtils(
    private val mContext: Context,
    private val country: String
) {
    /**
     * Returns a new mutable list on each call, so callers may add to or reorder it without
     * affecting later results. List order is the order of the add calls below; for example, "jp"
     * gives 119, 110, 118.
     */
    fun getExceptionalCountryWiseECallNumbers(): List<SOSNumberWithServices> {
        // An empty code returns an immutable empty list early. A blank string such as " " is not
        // empty, so it falls through every branch and returns the empty mutable list instead.
        if (country.isEmpty()) {
            return listOf()
        }
        val sosNumbers: MutableList<SOSNumberWithServices> = mutableListOf()
        // AU
        if (country.equals("AU", ignoreCase = true)) {
            // One number carries three labels here, so a caller listing by service finds 000 under
            // police, fire department and ambulance alike.
            val ambulance = SOSNumberWithServices()
            ambulance.number = "000"
            ambulance.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_police),
                mContext.getString(R.string.sos_emergency_number_category_fire_department),
                mContext.getString(R.string.sos_emergency_number_category_ambulance)
            )
            sosNumbers.add(ambulance)
        }
        // JP
        else if (country.equals("JP", ignoreCase = true)) {
            // Adds three entries in a fixed order. Each serviceList holds only the labels given
            // with it, so 110 is the only entry carrying the police label.
            val ambulance = SOSNumberWithServices()
            ambulance.number = "119"

            ambulance.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_fire_department),
                mContext.getString(R.string.sos_emergency_number_category_ambulance)
            )
            sosNumbers.add(ambulance)
            val police = SOSNumberWithServices()
            police.number = "110"
            police.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_police)
            )
            sosNumbers.add(police)
            val disasterPrevention = SOSNumberWithServices()
            disasterPrevention.number = "118"
            disasterPrevention.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_coast_guard)
            )
            sosNumbers.add(disasterPrevention)
        }
        // SE
        else if (country.equals("SE", ignoreCase = true)) {
            // Only police and ambulance labels are attached to 112 for this code; no fire
            // department label is added.
            val emergencyNumber = SOSNumberWithServices()
            emergencyNumber.number = "112"

            emergencyNumber.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_police),
                mContext.getString(R.string.sos_emergency_number_category_ambulance)
            )
            sosNumbers.add(emergencyNumber)
        }
        // KR
        else if (country.equals("KR", ignoreCase = true)) {
            // Adds eight entries in the order 112, 113, 119, 125, 117, 111, 122, 118, which is not
            // numeric order, and callers receive them in that order. Only 119 carries two labels.
            val empNum = SOSNumberWithServices()
            empNum.number = "112"

            empNum.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_police)
            )
            sosNumbers.add(empNum)
            val spyCallNum = SOSNumberWithServices()

            spyCallNum.number = "113"

            spyCallNum.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_suspected_espionage)
            )
            sosNumbers.add(spyCallNum)
            val ambNum = SOSNumberWithServices()

            ambNum.number = "119"

            ambNum.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_fire_department),
                mContext.getString(R.string.sos_emergency_number_category_ambulance)
            )
            sosNumbers.add(ambNum)
            val stockPiling = SOSNumberWithServices()
            stockPiling.number = "125"

            stockPiling.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_report_contraband)
            )
            sosNumbers.add(stockPiling)
            val schoolViolence = SOSNumberWithServices()
            schoolViolence.number = "117"

            schoolViolence.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_report_school_violence)
            )
            sosNumbers.add(schoolViolence)
            val nisNum = SOSNumberWithServices()
            nisNum.number = "111"

            nisNum.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_nis)
            )
            sosNumbers.add(nisNum)
            val coastNum = SOSNumberWithServices()
            coastNum.number = "122"

            coastNum.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_coast_guard)
            )
            sosNumbers.add(coastNum)
            val neoCyberOffense = SOSNumberWithServices()
            neoCyberOffense.number = "118"

            neoCyberOffense.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_cyber_terrorism)
            )
            sosNumbers.add(neoCyberOffense)
        }
        // VN
        else if (country.equals("VN", ignoreCase = true)) {
            // Adds three entries with one label each, in the order 113, 114, 115.
            val policeNumber = SOSNumberWithServices()
            policeNumber.number = "113"

            policeNumber.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_police)
            )
            sosNumbers.add(policeNumber)
            val fireSafetyNumber = SOSNumberWithServices()
            fireSafetyNumber.number = "114"

            fireSafetyNumber.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_fire_department)
            )
            sosNumbers.add(fireSafetyNumber)
            val ambulanceNumber = SOSNumberWithServices()
            ambulanceNumber.number = "115"

            ambulanceNumber.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_ambulance)
            )
            sosNumbers.add(ambulanceNumber)
        }
        // NZ
        else if (country.equals("NZ", ignoreCase = true)) {
            // Adds a single number carrying police, fire department and ambulance labels, the same
            // label set as the AU branch.
            val emergencyNumber = SOSNumberWithServices()
            emergencyNumber.number = "111"

            emergencyNumber.serviceList = listOf(
                mContext.getString(R.string.sos_emergency_number_category_police),
                mContext.getString(R.string.sos_emergency_number_category_fire_department),
                mContext.getString(R.string.sos_emergency_number_category_ambulance)
            )
            sosNumbers.add(emergencyNumber)
        }
        // Reached for every non-empty code; if no branch matched, nothing was added and the list
        // is empty.
        return sosNumbers
    }
}
