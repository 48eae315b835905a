/*
 * Pushes the country-wise emergency number list to each linked watch whose SOS version is at least
 * four and whose stored list differs from the current one. execute runs updateEmergencyNumbers
 * only on Android Q or later. That method reads the list and the SS and FD defaults once, then for
 * each watch compares, stores, notifies callbacks and sends through the message sender. The
 * constructor's reason picks the path: a language change keeps the watch's make-call-to numbers,
 * while any other reason sends the defaults and then reconciles the SS and FD make-call-to and
 * custom values for that watch.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.helpers.SosListUtils
import com.samsung.android.companionservice.sos.logutil.sosI
import com.samsung.android.companionservice.sos.logutil.sosI2
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.service.api.CountryWiseEmergencyNumbers
import com.samsung.android.companionservice.sos.tosmigration.SOSApiFromTUHM

@ExcludeJacocoCoverageGenerated
class SOSUpdateCountryWiseEmergencyNumbersCommand(
    private val sosService: SOSService,
    private val reason: Int
) : SOSCommand {

    private val mTag: String = "UpdateEmergencyNumberCommand"

    /**
     * Stores the list for the watch before notifying callbacks and sending it, so listeners that
     * read preferences during the callback see the new list. The id is passed to
     * getNodeIdFromMacAddress to address the message, and the last two send arguments are always
     * null here.
     */
    private fun updateCountryEmergencyNumber(
        id: String,
        countryWiseEmergencyNumberList: List<SOSNumberWithServices>,
        ssDefaultValue: String,
        fdDefaultValue: String,
        emergencyNumberFromDevice: String,
        emergencyNumberFromWatch: String
    ) {
        val preferenceApi = sosService.preferences;
        preferenceApi.storeCountryWiseEmergencyNumber(id, countryWiseEmergencyNumberList)
        val sosCallbacks = sosService.callbacks;
        sosCallbacks.notifyCountryEmergencyNumberChanged(id, countryWiseEmergencyNumberList)
        val messageSender = sosService.messageSender;
        messageSender.sendCountryWiseEmergencyNumbers(
            ssDefaultValue,
            fdDefaultValue,
            emergencyNumberFromDevice,
            emergencyNumberFromWatch,
            countryWiseEmergencyNumberList,
            sosService.watchInfoApi.getNodeIdFromMacAddress(id),
            null,
            null
        )
    }

    private fun updateEmergencyNumbers() {

        val countryWiseEmergencyNumberProvider = CountryWiseEmergencyNumbers(sosService.context)
        val countryWiseEmergencyNumber = countryWiseEmergencyNumberProvider.numbers
        // Missing defaults become empty strings, so later comparisons and sends never see null;
        // the make-call-to updaters treat an empty default as no default.
        val ssDefaultEmergencyNumber =
            countryWiseEmergencyNumberProvider.defaultSSCountryEmergencyNumber ?: ""
        val fdDefaultEmergencyNumber =
            countryWiseEmergencyNumberProvider.defaultFDCountryEmergencyNumber ?: ""

        sosI2("${mTag} updateEmergencyNumbers: size = ${countryWiseEmergencyNumber.size}, " +
                "ssDefault:[${ssDefaultEmergencyNumber}], fdDefault:[${fdDefaultEmergencyNumber}]")

        val companionDevicesId = SOSApiFromTUHM(sosService.context).getLinkedWatchDevices();

        companionDevicesId.forEach { watch ->
            val id = watch.watchId
            // Only watches at SOS version four or later get updates; for example, a watch at
            // version three with a changed list keeps its old list and gets no message.
            val watchVersion = sosService.preferences.retrieveCurrentlyUsedSosVersion(id)
            val minVersion = SOSConstants.SosVersion.FOUR.value;

            val phoneSS = sosService.preferences.retrieveSSEmergencyMakeCallTo(id).orEmpty()
            val phoneFD = sosService.preferences.retrieveFDEmergencyMakeCallTo(id).orEmpty()

            sosI2("${mTag} updateEmergencyNumbers: id=${id}" +
                    ", w=${watchVersion}, r=${minVersion}" +
                    ", phoneSS=${phoneSS}" +
                    ", phoneFD=${phoneFD}")

            if (watchVersion >= minVersion) {
                val existingList = sosService.preferences.retrieveCountryWiseEmergencyNumber(id)
                // When the stored list matches the fresh one, nothing is stored, sent or
                // reconciled for that watch, so repeated triggers with no change cost no messages.
                val isListSame = SosListUtils().areSOSServiceListsSame(
                    existingList,
                    countryWiseEmergencyNumber
                )


                sosI2("${mTag} updateEmergencyNumbers: isListSame ? $isListSame")
                if (!isListSame) {
                    // reason is matched against the enum ordinal, so callers must pass
                    // LanguageChanged.ordinal to take this path. Here the stored make-call-to
                    // values fill the first two send slots instead of the defaults, and the
                    // make-call-to preferences are not rewritten.
                    if (reason == SOSConstants.CountryWiseENumberUpdateReason.LanguageChanged.ordinal) {
                        updateCountryEmergencyNumber(
                            id,
                            countryWiseEmergencyNumber,
                            phoneSS,
                            phoneFD,
                            ssDefaultEmergencyNumber,
                            fdDefaultEmergencyNumber
                        );
                    } else {
                        updateCountryEmergencyNumber(
                            id,
                            countryWiseEmergencyNumber,
                            ssDefaultEmergencyNumber,
                            fdDefaultEmergencyNumber,
                            ssDefaultEmergencyNumber,
                            fdDefaultEmergencyNumber
                        );
                        // Runs only after the new list is stored and sent, SS first and then FD,
                        // each reconciled against its new default.
                        updateSSMakeCallToNumber(id, ssDefaultEmergencyNumber)
                        updateFDMakeCallToNumber(id, fdDefaultEmergencyNumber)
                    }

                }
            }
        }
    }

    /**
     * Three cases, checked in order. With default "112" and custom "112", the custom value is
     * cleared and make-call-to is not written. With custom "911", make-call-to becomes "911" and
     * the change command runs. With an empty custom value, make-call-to becomes the default "112".
     * An empty default never matches, so it falls through to the later cases.
     */
    private fun updateFDMakeCallToNumber(id: String, fdDefaultEmergencyNumber: String) {
        val rememberCurrentFDCustomCallTo =
            sosService.preferences.retrieveFDMakeCallToCustomValue(id)
        if (fdDefaultEmergencyNumber.isNotEmpty() && fdDefaultEmergencyNumber == rememberCurrentFDCustomCallTo) {
            sosService.preferences.storeFDMakeCallToCustomValue(id, "")
            sosService.callbacks.notifyFDMakeCallToCustomValueChanged(id, "")
        } else if (rememberCurrentFDCustomCallTo.isNotEmpty()) {
            sosService.preferences.storeFDEmergencyMakeCallTo(id, rememberCurrentFDCustomCallTo)

            sosService.callbacks.notifyFDMakeEmergencyCallToValueChanged(
                id,
                rememberCurrentFDCustomCallTo
            )
            // Runs synchronously, after the preference and callback already hold the custom value.
            SOSChangeFDMakeCallToValueCommand(
                sosService,
                id,
                rememberCurrentFDCustomCallTo,
                true
            ).execute()
        } else {
            sosService.preferences.storeFDEmergencyMakeCallTo(id, fdDefaultEmergencyNumber)
            sosService.callbacks.notifyFDMakeEmergencyCallToValueChanged(
                id,
                fdDefaultEmergencyNumber
            )
        }
    }

    /**
     * Same three-way rule as updateFDMakeCallToNumber, applied to the SS preferences, callbacks
     * and change command.
     */
    private fun updateSSMakeCallToNumber(id: String, ssDefaultEmergencyNumber: String) {
        val rememberCurrentSSCustomCallTo =
            sosService.preferences.retrieveSSMakeCallToCustomValue(id)
        if (ssDefaultEmergencyNumber.isNotEmpty() && ssDefaultEmergencyNumber == rememberCurrentSSCustomCallTo) {
            sosService.preferences.storeSSMakeCallToCustomValue(id, "")
            sosService.callbacks.notifySSMakeCallToCustomValueChanged(id, "")
        } else if (rememberCurrentSSCustomCallTo.isNotEmpty()) {
            sosService.preferences.storeSSEmergencyMakeCallTo(id, rememberCurrentSSCustomCallTo)

            sosService.callbacks.notifySSMakeEmergencyCallToValueChanged(
                id,
                rememberCurrentSSCustomCallTo
            )
            SOSChangeSSMakeCallToValueCommand(
                sosService,
                id,
                rememberCurrentSSCustomCallTo,
                true
            ).execute()
        } else {
            sosService.preferences.storeSSEmergencyMakeCallTo(id, ssDefaultEmergencyNumber)
            sosService.callbacks.notifySSMakeEmergencyCallToValueChanged(
                id,
                ssDefaultEmergencyNumber
            )
        }
    }


    override fun execute() {
        sosI("${mTag} execute: called with ${android.os.Build.VERSION.SDK_INT}")
        // Q is API level 29; on older releases execute only logs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            updateEmergencyNumbers()
        }
    }
}
