/*
 * Builds the emergency number list for the device's current country, with localized service
 * labels, and picks a default number from it. On Android Q and above, getNumbers resolves a
 * country code from SIM, network or locale. When CountryWiseEmergencyNumbersUtils returns a
 * non-empty exceptional list, that list is used. Otherwise the list comes from the telephony
 * emergency numbers of a chosen subscription, merged by number and then filtered by device and
 * operator rules. The default-number methods call getNumbers and then choose between a fixed value
 * for KR, an MCC table from resources and the first listed number. Nothing is cached except the
 * lazily created SubscriptionManager, so every property read repeats the telephony queries.
 */
package com.samsung.android.companionservice.sos.service.api

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.emergency.EmergencyNumber
import android.util.Log
import androidx.annotation.RequiresApi
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.util.Locale

@ExcludeJacocoCoverageGenerated
class CountryWiseEmergencyNumbers(private val mContext: Context) {

    private val mTag = "CountryWiseEmergencyNumbers"
    /**
     * System property key that is read per SIM slot on Samsung devices in
     * getNetworkOperatorNumeric.
     */
    val PROPERTY_OPERATOR_NUMERIC: String = "gsm.operator.numeric"
    /**
     * Created on first use, which within this class happens only in the slot lookup used by
     * getNetworkOperatorNumeric.
     */
    internal val subscriptionManager: SubscriptionManager by lazy {
        mContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
    }

    /**
     * Slot used when there is no valid default voice subscription; nothing in this class changes
     * it.
     */
    private var DEFAULT_PHONE_ID = 0

    private fun getDefaultVoiceSubscriptionId(): Int {
        val subId = SubscriptionManager.getDefaultVoiceSubscriptionId()
        SOSLogManager.i(mTag, "getDefaultVoiceSubscriptionId : $subId")
        return subId
    }

    /**
     * Maps the default voice subscription to its SIM slot index, falling back to DEFAULT_PHONE_ID
     * (0) when the default voice subscription is INVALID_SUBSCRIPTION_ID.
     */
    private fun getSlotId(): Int {
        val subId = getDefaultVoiceSubscriptionId()
        if (subId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            return DEFAULT_PHONE_ID
        }
        return getSlotId(subId)
    }

    private fun getSlotId(subId: Int): Int {
        val slotId = subscriptionManager.getActiveSubscriptionInfo(subId).simSlotIndex
        SOSLogManager.i(mTag, "getSlotId($subId) : $slotId")
        return slotId
    }

    /**
     * Turns telephony service category constants into localized labels in input order; values
     * other than the five mapped ones, and null entries, add nothing, so [POLICE, null, AMBULANCE]
     * yields two labels.
     */
    private fun convertCategoriesToString(input: List<Int?>): List<String> {
        val response = mutableListOf<String>()
        for (it in input) {
            val value = when (it) {
                EmergencyNumber.EMERGENCY_SERVICE_CATEGORY_MARINE_GUARD -> mContext.getString(R.string.sos_emergency_number_category_coast_guard)
                EmergencyNumber.EMERGENCY_SERVICE_CATEGORY_MOUNTAIN_RESCUE -> mContext.getString(R.string.sos_emergency_number_category_mountain_rescue)
                EmergencyNumber.EMERGENCY_SERVICE_CATEGORY_POLICE -> mContext.getString(R.string.sos_emergency_number_category_police)
                EmergencyNumber.EMERGENCY_SERVICE_CATEGORY_AMBULANCE -> mContext.getString(R.string.sos_emergency_number_category_ambulance)
                EmergencyNumber.EMERGENCY_SERVICE_CATEGORY_FIRE_BRIGADE -> mContext.getString(R.string.sos_emergency_number_category_fire_department)
                else -> ""
            }

            if (value.isNotEmpty()) {
                response.add(value)
            }
        }
        return response
    }

    /**
     * Uses the SIM's country ISO code when the SIM is ready, otherwise the network's, and the
     * default locale's country if the chosen value is empty; since the code may come from
     * telephony or from the locale, callers compare it ignoring case.
     */
    private fun getCountryCode(): String {
        val telephonyManager = mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var countryCode = telephonyManager.networkCountryIso

        if (telephonyManager.simState == TelephonyManager.SIM_STATE_READY) {
            countryCode = telephonyManager.simCountryIso
        }

        return countryCode.ifEmpty {
            Locale.getDefault().country
        }
    }

    /**
     * Looks up the current network MCC in the ecc_list resource, whose items are split on commas
     * into MCC then number; the first item whose first field equals the MCC wins, so MCC 123 with
     * item "123,999" gives "999". Items with fewer than two fields are skipped, and null comes
     * back when there is no MCC or no match.
     */
    private fun getDefaultNumberFromHardCodeList(): String? {

        val mcc = getMCC()
        if (mcc != null) {
            val mccTxt = mcc.toString()
            val eccList = mContext.resources.getStringArray(R.array.ecc_list)
            for (item in eccList) {
                val data = item.split(",")

                if (data.size >= 2 && data[0] == mccTxt) {
                    return data[1]
                }
            }
        }

        return null
    }

    /**
     * Emergency numbers with service categories are read through the EmergencyNumber API, which
     * needs Android Q.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getNumbersFromQ(): List<SOSNumberWithServices> {
        val countryCode = getCountryCode()

        SOSLogManager.i(mTag, "Country code: $countryCode")

        // A non-empty exceptional list takes precedence over all telephony data and skips the
        // filtering below.
        val exceptionalList =
            CountryWiseEmergencyNumbersUtils(mContext, countryCode).getExceptionalCountryWiseECallNumbers()

        if (exceptionalList.isNotEmpty()) {
            SOSLogManager.i(mTag, "getNumbersFromQ: returning exceptional list")
            return exceptionalList
        }

        val telephonyManager =
            mContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        if (telephonyManager == null) {
            SOSLogManager.i(mTag, "telephony manager is not available")
            return emptyList()
        }

        val ecbw: List<EmergencyNumber> = getEmergencyNumberList(telephonyManager)

        SOSLogManager.i(mTag, "getNumbers: size=${ecbw.size}->${Build.VERSION.SDK_INT}")

        val finalReturningList = mutableListOf<SOSNumberWithServices>()

        // Telephony can report the same number more than once with different categories; each
        // repeat is folded into the first entry with that number, its labels appended after the
        // existing ones, so 112 as police then 112 as ambulance becomes one entry 112 with both
        // labels, and first-seen order is kept.
        ecbw.forEach { item ->

            val index = finalReturningList.indexOfFirst { it.number == item.number }

            if (index != -1) {
                val existingEntry = finalReturningList[index]
                val updatedServices = existingEntry.serviceList

                val additionalServices = convertCategoriesToString(item.emergencyServiceCategories)
                val mergedServices = updatedServices + additionalServices

                val updatedSosNumber = SOSNumberWithServices().apply {
                    number = item.number
                    serviceList = mergedServices.toList()
                }
                finalReturningList[index] = updatedSosNumber
            } else {
                val newSosNumber = SOSNumberWithServices().apply {
                    number = item.number
                    serviceList = convertCategoriesToString(item.emergencyServiceCategories)
                }

                finalReturningList.add(newSosNumber)
            }
        }

        // China devices that are not Samsung devices drop the star and hash 911 entries and return
        // at once; every other device goes to the Italy and operator check.
        val isChina = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(mContext)
        val isSamsung = SharedCommonUtils.isSamsungDevice()

        SOSLogManager.i(mTag, "getNumbersFromQ: china=$isChina, samsung=${!isSamsung}")
        if (isChina && !isSamsung) {
            val filteredList = mutableListOf<SOSNumberWithServices>()

            finalReturningList.forEach { item ->
                if (item.number == "*911" || item.number == "#911") {
                    // Skip adding *911 or #911
                } else {
                    filteredList.add(item)
                }
            }

            SOSLogManager.i(mTag, "getNumbersFromQ: returning filtered list $filteredList")

            return filteredList

        } else {
            // Both conditions must hold for the four listed numbers to be removed; a null operator
            // code, or the "0" returned on error, leaves the list unfiltered.
            val isItaly = countryCode.equals("IT", ignoreCase = true)
            val mccmnc = getNetworkOperatorNumeric()
            SOSLogManager.i(mTag, "getNumbersFromQ: isItaly [$isItaly], mccmnc [$mccmnc]")

            if (isItaly && mccmnc.equals("22210", ignoreCase = true)){
                val filteredList =  finalReturningList.filter { item ->
                    item.number != "113" &&
                            item.number != "118" &&
                            item.number != "115" &&
                            item.number != "1530"

                }

                SOSLogManager.i(mTag, "getNumbersFromQ: returning filter list for country [ITALY] " +
                        "and MCCMNC [22210] " +
                        "List:[${filteredList.map { "[${it.number}] service: [${it.serviceList}]"}}]")

                return filteredList
            } else {
                SOSLogManager.i(mTag, "getNumbersFromQ: returning normal list $finalReturningList")
                return finalReturningList
            }
        }
    }

    /**
     * Reads the telephony emergency number map for the chosen subscription; a key with no entry, a
     * SecurityException or any other exception all yield an empty list.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getEmergencyNumberList(telephonyManager: TelephonyManager): List<EmergencyNumber> {
        val subscriptionId = getSubscriptionId(telephonyManager)
        return try {
            telephonyManager.emergencyNumberList[subscriptionId] ?: emptyList()
        } catch (securityException: SecurityException) {
            Log.e(mTag, "getEmergencyNumberList: error occurs $securityException")
            securityException.printStackTrace()
            emptyList()
        } catch (e: Exception) {
            Log.e(mTag, "getEmergencyNumberList: error occurs $e")
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Takes the first three digits of the network operator code as the MCC. A null manager or
     * operator gives null, and a code shorter than three characters or one that is not numeric
     * throws inside the try, is logged and also gives null.
     */
    private fun getMCC(): Int? {
        try {
            return (mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.run {
                networkOperator?.let {
                    val mccStr = it.substring(0, 3)
                    val mcc = mccStr.toInt()

                    mcc
                } ?: kotlin.run {
                    null
                }
            } ?: kotlin.run {
                null
            }

        }catch (e: Exception) {
            sosE(mTag + " getMCC: error occurs ${e.message}")
            e.printStackTrace()
        }
        return null
    }

    /**
     * Becomes true as soon as any slot index from 0 up to the maximum active subscription count
     * reports SIM_STATE_READY; a missing SubscriptionManager means zero slots and therefore false.
     */
    private fun isSimAvailable(telephonyManager: TelephonyManager): Boolean {
        val subscriptionManager =
            mContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
        val activeSubscriptionCount = subscriptionManager?.activeSubscriptionInfoCountMax ?: 0

        var result = false

        for (i in 0 until activeSubscriptionCount) {
            if (telephonyManager.getSimState(i) == TelephonyManager.SIM_STATE_READY) {
                result = true
                break
            }
        }
        return result
    }

    /**
     * With a ready SIM, uses the default subscription, or the default data subscription when that
     * one is invalid; without a ready SIM it returns INVALID_SUBSCRIPTION_ID, which
     * getEmergencyNumberList then uses as its map key.
     */
    private fun getSubscriptionId(telephonyManager: TelephonyManager): Int {
        val voiceSubId =
            SubscriptionManager.getDefaultSubscriptionId()
        val dataSubId =
            SubscriptionManager.getDefaultDataSubscriptionId() // Data Packet
        val usedSubscriptionId: Int = if (isSimAvailable(telephonyManager)) {
            if (voiceSubId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                voiceSubId
            } else {
                dataSubId
            }
        } else {
            SubscriptionManager.INVALID_SUBSCRIPTION_ID
        }
        return usedSubscriptionId
    }

    /** The same numbers and defaults, for the callers that read them as properties. */
    val numbers: List<SOSNumberWithServices>
        /**
         * The explicit JVM names keep these getters from clashing with the same-named getNumbers
         * and default-number functions below.
         */
        @JvmName("numbersValue")
        get() = getNumbers()

    val defaultFDCountryEmergencyNumber: String?
        @JvmName("defaultFDCountryEmergencyNumberValue")
        get() = getDefaultFDCountryEmergencyNumber()

    val defaultSSCountryEmergencyNumber: String?
        @JvmName("defaultSSCountryEmergencyNumberValue")
        get() = getDefaultSSCountryEmergencyNumber()

    /**
     * Below Android Q this class has no source of emergency numbers, so the list is empty.
     */
    fun getNumbers(): List<SOSNumberWithServices> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getNumbersFromQ()
        } else {
            emptyList()
        }
    }

    /**
     * Returns null only when the number list is empty. For KR the result is "119" whatever the
     * list holds. Otherwise the hard-coded MCC default is kept only if it appears in the list,
     * else the first listed number is used: with numbers [112, 911], a table value of "911" gives
     * "911", while "999" or no table value gives "112".
     */
    fun getDefaultFDCountryEmergencyNumber(): String? {

        val numbers = getNumbers()
        if (numbers.isEmpty()) {
            return null
        }

        val country = getCountryCode()
        var default: String? = null
        if (country.equals("KR", true)) {
            default = "119"
        } else {
            default = getDefaultNumberFromHardCodeList()
            if (numbers.find { it.number == default } != null) {
                // the hard-coded default is among the available numbers
            } else {
                val target = numbers.first()
                default = target.number
            }
        }

        return default
    }

    /**
     * Runs the same selection as the FD default.
     */
    fun getDefaultSSCountryEmergencyNumber(): String? {
        return getDefaultFDCountryEmergencyNumber()
    }

    /**
     * Returns the MCC+MNC operator code. On Samsung devices it comes from the operator property of
     * the default voice SIM slot, elsewhere from networkOperator, which is null if the telephony
     * service is missing. Any exception, such as one from the slot lookup, makes the result "0".
     */
    fun getNetworkOperatorNumeric(): String? {
        var plmn: String? = null
        try {
            if (SharedCommonUtils.isSamsungDevice()) {
                val slotId = getSlotId()
                plmn = TelephonyManager.getTelephonyProperty(
                    slotId,
                    PROPERTY_OPERATOR_NUMERIC,
                    ""
                )
                SOSLogManager.i(
                    mTag,
                    "getPLMNOperatorNumeric: isSamsung? [${SharedCommonUtils.isSamsungDevice()}] $plmn , slot : ${getSlotId()}"
                )
            } else {
                val telephonyManager =
                    mContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                plmn = telephonyManager?.networkOperator
                // runCatching stops a failing slot lookup inside the log message from reaching the
                // catch and overwriting the value already read with "0".
                SOSLogManager.i(
                    mTag,
                    "getPLMNOperatorNumeric: isSamsung? [${SharedCommonUtils.isSamsungDevice()}],  $plmn , slot : ${runCatching { getSlotId() }.getOrNull()}"
                )
            }
        } catch (e: Exception) {
            plmn = "0"
        }

        return plmn
    }
}
