/*
 * Routes one text message received from another node to the command that handles it. The service
 * builds this object with the sender's node id and the raw JSON text, then calls execute, which
 * moves the work onto the service's coroutine scope. There processData scans the text for a known
 * message id, parses the whole text with Gson into the matching request or response model, and
 * wraps it in a command together with the same service and node id. That command is then passed to
 * the service's command executor, so the parsing here and the handling there run as two separate
 * steps.
 */
package com.samsung.android.companionservice.sos.sosmessagereceiver

import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.sos.SOSFallDetectionSensitivityModeReq
import com.samsung.android.companionservice.aidl.sos.SOSFallDetectionSensitivityModeRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgAgreementSosRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgEmergencyContactRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgExposeContactPageReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgExposeMedicalInfoPageReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDAlertStartAlertReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDAlertStopAlertReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDAlertStopAlertRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDCountDownValueReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDCountDownValueRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDMakeCallToReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDMakeCallToRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDPlayWarningSoundOnPhoneReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDPlayWarningSoundOnPhoneRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDRequireSwipeToCallReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDRequireSwipeToCallRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDShareMessageReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDShareMessageRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDV4CountDownStatusReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDV4CountDownStatusRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDWarningSoundReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDWarningSoundRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFallDetectionReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgFallDetectionRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgFallDetectionSensitivityRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgGetSosSettingsRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgInitializeFallDetectionReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgInitializeSendSosReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgMakeCallToRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgRequestSendMessageReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgRestoreDataRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgResultSendMessageRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSCountDownValueReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSCountDownValueRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSMakeCallToReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSMakeCallToRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSRequireSwipeToCallReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSRequireSwipeToCallRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSShareMessageReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSShareMessageRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSV4CountDownStatusReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSV4CountDownStatusRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSWarningSoundReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSSWarningSoundRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosCountdownRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosHomeKeyCountReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosHomeKeyCountRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosReq
import com.samsung.android.companionservice.aidl.sos.SOSMsgSendSosRes
import com.samsung.android.companionservice.aidl.sos.SOSMsgTestSoundRes
import com.samsung.android.companionservice.aidl.sos.message.emergency.SosMsgCountryWiseEmergencyNumberRes
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSAgreementSosResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSEmergencyContactResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSExposeContactPageReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSExposeMedicalInfoPageReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDCountDownValueReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDCountDownValueResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDMakeCallToValueReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDMakeCallToValueResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDPlayWarningSoundOnPhoneReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDPlayWarningSoundOnPhoneResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDRequireSwipeToCallReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDRequireSwipeToCallResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDSensitivityModeReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDSensitivityModeResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDSensitivityResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDShareMessageReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDShareMessageResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDStartAlertReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDStopAlertFromPhoneCommandRes
import com.samsung.android.companionservice.sos.commands.specs.SOSFDStopAlertReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDV4CountDownStatusReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDV4CountDownStatusResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDWarningSoundReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDWarningSoundResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFallDetectionReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFallDetectionResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSGetSosSettingsResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSInitializeFallDetectionReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSInitializeSendSosReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSMakeCallToResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSReqSendMessageReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSRestoreDataResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSResultSendMessageResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSCountDownValueReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSCountDownValueResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSHomeKeyCountReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSHomeKeyCountResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSMakeCallToValueReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSMakeCallToValueResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSRequireSwipeToCallReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSRequireSwipeToCallResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSShareMessageReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSShareMessageResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSV4CountDownStatusReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSV4CountDownStatusResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSWarningSoundReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSSWarningSoundResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSendSOSReqCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSendSOSResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSSendSosCountDownResCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSTestSoundCommandRes
import com.samsung.android.companionservice.sos.commands.specs.SosCountryWiseEmergencyNumberResCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import kotlinx.coroutines.launch

/**
 * Holds the service, the sender's node id and the received text for a single message; all three
 * are fixed at construction and read only by processData, so one instance handles exactly one
 * message.
 */
class SOSMessageReceiveHandlerCommand(private val sosService: SOSService, private val sourceNodeId: String, private val receivedString: String) : SOSCommand {
    companion object {
        private const val TAG = "SOSMessageReceiveHandlerCommand"
    }

    /**
     * Returns as soon as the coroutine is launched, so the caller never waits for parsing or
     * dispatch, and this method finishes before processData has run.
     */
    override fun execute() {
        try {
            // Parsing and dispatch run inside the service's own coroutine scope, so their lifetime
            // and the thread they run on are whatever that scope provides; if the scope is
            // cancelled before the block starts, the message is dropped without a log line.
            sosService.coroutineScope.launch { processData() }
        } catch (e: Exception) {
            // This catch only covers the launch call itself; an exception thrown later inside
            // processData, such as a Gson parse error, happens inside the coroutine and is not
            // seen here, so it is handled by the scope instead.
            e.printStackTrace()
        }
    }

    /**
     * Works in three steps: reject empty input, pick one branch by searching the raw text for a
     * message id, then hand the built command, if any, to the executor. A string that matches no
     * id leaves the command null and nothing is executed beyond the error log.
     */
    private fun processData() {
        // The whole received text is written to the log before any check, so even rejected or
        // unknown messages leave a trace of their content.
        SOSLogManager.i2("SOSMessageReceiveHandlerCommand", "processData: [$receivedString]")
        // Both values are needed later: the node id is passed into every command and the text is
        // both searched and parsed, so an empty value in either one stops processing before any
        // Gson call.
        if (sourceNodeId.isEmpty() || receivedString.isEmpty()) {
            SOSLogManager.e("SOSMessageReceiveHandlerCommand", "processData: invalid data")
            return
        }

        // The message id carried inside the JSON payload selects the command to run
        var command  :SOSCommand? = null
        // Each branch uses a case-sensitive substring search on the whole JSON text rather than
        // reading a parsed field, and the first matching branch in written order wins. None of the
        // listed ids is a substring of another one, so a text that carries a single id reaches
        // exactly one branch whatever the order; the order decides only when the text holds
        // several ids, for example when one id also appears inside a field value.
        when {
            // The second argument false keeps the search case-sensitive, so an id written in other
            // letter case matches no branch and ends in the unknown-message log.
            receivedString.contains("sos-sendsos-req", false) -> {
                // Every branch creates a new Gson instance and parses the full text into the model
                // class for its id. Malformed JSON makes fromJson throw, which ends processData
                // inside the coroutine with no command run; fields absent from the text keep the
                // model's default values.
                val req = Gson().fromJson(receivedString, SOSMsgSendSosReq::class.java)
                // Every command gets the same service and the unchanged sender node id plus the
                // parsed model; the command is only built here and runs later at the executor call
                // at the end.
                command = SOSSendSOSReqCommand(sosService, sourceNodeId, req)
            }

            // Request and response of the same operation use separate ids ending in -req and -rsp,
            // and each suffix has its own model class and command, so the suffix alone decides
            // which of a pair is built.
            receivedString.contains("sos-sendsos-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgSendSosRes::class.java)
                command = SOSSendSOSResCommand(sosService, sourceNodeId, res)
            }

            receivedString.contains("sos-falldetection-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgFallDetectionReq::class.java)
                command = SOSFallDetectionReqCommand(sosService, sourceNodeId, req)
            }

            receivedString.contains("sos-falldetection-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgFallDetectionRes::class.java)
                command = SOSFallDetectionResCommand(sosService, sourceNodeId, res)
            }

            // Parsed as a response only; no branch in this list accepts a request id for this
            // countdown message.
            receivedString.contains("sos-sendsoscountdown-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgSendSosCountdownRes::class.java)
                command = SOSSendSosCountDownResCommand(sosService, sourceNodeId, res)
            }

            receivedString.contains("sos-emergencycontacts-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgEmergencyContactRes::class.java)
                command = SOSEmergencyContactResCommand(sosService, sourceNodeId, res)
            }

            // A text containing sos-requestsendmessage-req lands here and produces the request
            // command; the matching result comes back under its own id in the next branch.
            receivedString.contains("sos-requestsendmessage-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgRequestSendMessageReq::class.java)
                command = SOSReqSendMessageReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-resultsentmessage-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgResultSendMessageRes::class.java)
                command = SOSResultSendMessageResCommand(sosService, sourceNodeId, res)
            }
            receivedString.contains("sos-getsossettings-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgGetSosSettingsRes::class.java)
                command = SOSGetSosSettingsResCommand(sosService, sourceNodeId, res)
            }
            receivedString.contains("sos-initializesendsos-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgInitializeSendSosReq::class.java)
                command = SOSInitializeSendSosReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-initializefalldetection-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgInitializeFallDetectionReq::class.java)
                command = SOSInitializeFallDetectionReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-restoredata-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgRestoreDataRes::class.java)
                command = SOSRestoreDataResCommand(sosService, sourceNodeId, res)
            }
            receivedString.contains("sos-makecallto-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgMakeCallToRes::class.java)
                command = SOSMakeCallToResCommand(sosService, sourceNodeId, res)
            }
            // This id differs from the -mode ids below by the word mode before the suffix, so a
            // mode response cannot match here: the text sensitivity-rsp is not part of
            // sensitivitymode-rsp.
            receivedString.contains("sos-falldetectionsensitivity-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgFallDetectionSensitivityRes::class.java)
                command = SOSFDSensitivityResCommand(sosService, sourceNodeId, res)
            }
            // Parsed into SOSMsgSendSosHomeKeyCountReq and wrapped in SOSSSHomeKeyCountReqCommand;
            // its response counterpart follows directly below with the Res model and command.
            receivedString.contains("sos-sendsoshomekeycount-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgSendSosHomeKeyCountReq::class.java)
                command = SOSSSHomeKeyCountReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-sendsoshomekeycount-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgSendSosHomeKeyCountRes::class.java)
                command = SOSSSHomeKeyCountResCommand(sosService, sourceNodeId, res)
            }
            // The mode request and response use the SOSFallDetectionSensitivityMode model classes,
            // whose names lack the SOSMsg prefix that most other models here carry.
            receivedString.contains("sos-falldetectionsensitivitymode-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSFallDetectionSensitivityModeReq::class.java)
                command = SOSFDSensitivityModeReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-falldetectionsensitivitymode-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSFallDetectionSensitivityModeRes::class.java)
                command = SOSFDSensitivityModeResCommand(sosService, sourceNodeId, res)
            }
            receivedString.contains("sos-agreementsos-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgAgreementSosRes::class.java)
                command = SOSAgreementSosResCommand(sosService, sourceNodeId, res)
            }
            receivedString.contains("sos-exposeusercontactpage-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgExposeContactPageReq::class.java)
                command = SOSExposeContactPageReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-exposemedicalinfopage-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgExposeMedicalInfoPageReq::class.java)
                command = SOSExposeMedicalInfoPageReqCommand(sosService, sourceNodeId, req)
            }
            // Example: a text containing sos-sendsoscountdownvalue-req fails every earlier test,
            // because sos-sendsoscountdown-rsp above needs -rsp right after countdown, and is
            // parsed here as SOSMsgSSCountDownValueReq.
            receivedString.contains("sos-sendsoscountdownvalue-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgSSCountDownValueReq::class.java)
                command = SOSSSCountDownValueReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-sendsoscountdownvalue-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgSSCountDownValueRes::class.java)
                command = SOSSSCountDownValueResCommand(sosService, sourceNodeId, res)
            }
            receivedString.contains("sos-falldetectioncountdownvalue-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgFDCountDownValueReq::class.java)
                command = SOSFDCountDownValueReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-falldetectioncountdownvalue-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgFDCountDownValueRes::class.java)
                command = SOSFDCountDownValueResCommand(sosService, sourceNodeId, res)
            }
            // The should-share-message pairs exist twice, once with sendsos and once with
            // falldetection in the id; each of the four ids maps to its own model and command
            // class.
            receivedString.contains("sos-sendsosshouldshareemergencymessage-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgSSShareMessageReq::class.java)
                command = SOSSSShareMessageReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-sendsosshouldshareemergencymessage-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgSSShareMessageRes::class.java)
                command = SOSSSShareMessageResCommand(sosService, sourceNodeId, res)
            }
            receivedString.contains("sos-falldetectionshouldshareemergencymessage-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgFDShareMessageReq::class.java)
                command = SOSFDShareMessageReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-falldetectionshouldshareemergencymessage-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgFDShareMessageRes::class.java)
                command = SOSFDShareMessageResCommand(sosService, sourceNodeId, res)
            }
            // The four warning-sound ids follow the same pattern as the share-message ids above: a
            // sendsos and a falldetection variant, each with -req and -rsp.
            receivedString.contains("sos-sendsosshouldplaywarningsound-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgSSWarningSoundReq::class.java)
                command = SOSSSWarningSoundReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-sendsosshouldplaywarningsound-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgSSWarningSoundRes::class.java)
                command = SOSSSWarningSoundResCommand(sosService, sourceNodeId, res)
            }
            receivedString.contains("sos-falldetectionshouldplaywarningsound-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgFDWarningSoundReq::class.java)
                command = SOSFDWarningSoundReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-falldetectionshouldplaywarningsound-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgFDWarningSoundRes::class.java)
                command = SOSFDWarningSoundResCommand(sosService, sourceNodeId, res)
            }
            // Only a response id exists for the country-wise emergency number list; a request with
            // this name finds no branch and is logged as unknown.
            receivedString.contains("sos-countrywise-emergencynumber-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SosMsgCountryWiseEmergencyNumberRes::class.java)
                command = SosCountryWiseEmergencyNumberResCommand(sosService, sourceNodeId, res)
            }
            // The country-based emergency call number ids are parsed into the MakeCallTo model
            // classes, SOSMsgSSMakeCallToReq here and the FD variants two branches below, so the
            // model names do not repeat the id text.
            receivedString.contains("sos-sendsoscountrybasedemergencycallnumber-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgSSMakeCallToReq::class.java)
                command = SOSSSMakeCallToValueReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-sendsoscountrybasedemergencycallnumber-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgSSMakeCallToRes::class.java)
                command = SOSSSMakeCallToValueResCommand(sosService, sourceNodeId, res)
            }
            receivedString.contains("sos-falldetectioncountrybasedemergencycallnumber-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgFDMakeCallToReq::class.java)
                command = SOSFDMakeCallToValueReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-falldetectioncountrybasedemergencycallnumber-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgFDMakeCallToRes::class.java)
                command = SOSFDMakeCallToValueResCommand(sosService, sourceNodeId, res)
            }
            // The shouldcountdown ids are parsed into the V4CountDownStatus model classes, with
            // separate sendsos and falldetection variants for request and response.
            receivedString.contains("sos-sendsosshouldcountdown-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgSSV4CountDownStatusReq::class.java)
                command = SOSSSV4CountDownStatusReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-sendsosshouldcountdown-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgSSV4CountDownStatusRes::class.java)
                command = SOSSSV4CountDownStatusResCommand(sosService, sourceNodeId, res)
            }
            receivedString.contains("sos-falldetectionshouldcountdown-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgFDV4CountDownStatusReq::class.java)
                command = SOSFDV4CountDownStatusReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-falldetectionshouldcountdown-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgFDV4CountDownStatusRes::class.java)
                command = SOSFDV4CountDownStatusResCommand(sosService, sourceNodeId, res)
            }
            // Here the response is listed before the request, unlike most pairs; since neither id
            // contains the other, swapping the two branches would not change which one a single-id
            // text reaches.
            receivedString.contains("sos-sendsosrequireswipetocall-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgSSRequireSwipeToCallRes::class.java)
                command = SOSSSRequireSwipeToCallResCommand(sosService, sourceNodeId, res)
            }
            receivedString.contains("sos-sendsosrequireswipetocall-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgSSRequireSwipeToCallReq::class.java)
                command = SOSSSRequireSwipeToCallReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-falldetectionrequireswipetocall-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgFDRequireSwipeToCallReq::class.java)
                command = SOSFDRequireSwipeToCallReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-falldetectionrequireswipetocall-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgFDRequireSwipeToCallRes::class.java)
                command = SOSFDRequireSwipeToCallResCommand(sosService, sourceNodeId, res)
            }
            // The play-warning-sound-with-phone pair is a separate id from the
            // should-play-warning-sound ids above and is parsed into the PlayWarningSoundOnPhone
            // model classes.
            receivedString.contains("sos-falldetectionplaywarningsoundwithphone-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgFDPlayWarningSoundOnPhoneReq::class.java)
                command = SOSFDPlayWarningSoundOnPhoneReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-falldetectionplaywarningsoundwithphone-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgFDPlayWarningSoundOnPhoneRes::class.java)
                command = SOSFDPlayWarningSoundOnPhoneResCommand(sosService, sourceNodeId, res)
            }
            // A trigger start has only a request branch, while trigger cancel below has both a
            // request and a response branch.
            receivedString.contains("sos-falldetectiontriggerstart-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgFDAlertStartAlertReq::class.java)
                command = SOSFDStartAlertReqCommand(sosService, sourceNodeId, req)
            }
            receivedString.contains("sos-falldetectiontriggercancel-req", false) -> {
                val req = Gson().fromJson(receivedString, SOSMsgFDAlertStopAlertReq::class.java)
                command = SOSFDStopAlertReqCommand(sosService, sourceNodeId, req)
            }
            // The cancel response is wrapped in SOSFDStopAlertFromPhoneCommandRes, whose name
            // follows a different word order from the other command classes.
            receivedString.contains("sos-falldetectiontriggercancel-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgFDAlertStopAlertRes::class.java)
                command = SOSFDStopAlertFromPhoneCommandRes(sosService, sourceNodeId, res)
            }
            // Only the response side of the test warning sound message is accepted here; the last
            // listed id, checked after all others have failed.
            receivedString.contains("sos-testwarningsoundinwatch-rsp", false) -> {
                val res = Gson().fromJson(receivedString, SOSMsgTestSoundRes::class.java)
                command = SOSTestSoundCommandRes(sosService, sourceNodeId, res)
            }

            else -> {
                // Reached when no listed id occurs anywhere in the text; command stays null, so
                // the let block below skips execution and the message is dropped after this log
                // line.
                SOSLogManager.e("SOSMessageReceiveHandlerCommand", "processData: unknown message received")
            }
        }

        // Null only when the else branch ran, because every matching branch assigns a command
        // before leaving the when.
        command?.let {
            // Execution is handed to the service's executor rather than called directly, so the
            // built command runs wherever and whenever that executor schedules it, after this
            // coroutine has already finished its parsing.
            sosService.commandExecutor.execute(it)
        }
    }
}
