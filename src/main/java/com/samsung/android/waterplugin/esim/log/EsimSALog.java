/*
 * Gathers the eSIM analytics events behind named static methods, so callers do not repeat the
 * identifiers. Most methods call SALogUtil.insertSALog with a screen ID, an event ID and a label,
 * sometimes adding a detail string or a dimension map that is passed through unchanged. Three
 * methods instead store a preference-style value with SALogUtil.registerPrefDetailSALog, which
 * also needs a Context. No state is kept, so calls may come in any order.
 */
package com.samsung.android.waterplugin.esim.log;

import android.content.Context;

import com.samsung.android.waterplugin.utils.SALogUtil;

import java.util.HashMap;

public class EsimSALog {
    /**
     * The caller's dimension map is forwarded as is; its keys and values are not checked here.
     */
    public static void sendSALogForPrepareManageNext(HashMap<String, String> dimenKey) {
        SALogUtil.insertSALog("ESIM003", "ESIM0007", "Next", dimenKey);
    }

    public static void sendSALogForLegalDisclaimerNextButton() {
        SALogUtil.insertSALog("ESIM005", "ESIM0010", "Next");
    }

    public static void sendSALogForLoadingNextButton() {
        SALogUtil.insertSALog("ESIM006", "ESIM0011", "Next");
    }

    /**
     * Shares the event ID "ESIM0009" and its label with
     * sendSALogForPrepareLegalDisclaimerODAQRScroll; only the screen ID, "ESIM005" versus
     * "ESIM011", tells the two apart.
     */
    public static void sendSALogForScrollLegalDisclaimer() {
        SALogUtil.insertSALog("ESIM005", "ESIM0009", "Disclaimer scroll");
    }

    public static void sendSALogForNoSubscriptionFound() {
        SALogUtil.insertSALog("ESIM009", "ESIM0012", "Next");
    }

    public static void sendSALogForProfileNotReadyNextButton() {
        SALogUtil.insertSALog("ESIM018", "ESIM0026", "Next");
    }

    public static void sendSALogForProfileReadyToDownload() {
        // The label "Use plan" also appears in sendSALogForTermsAndConditionsNext, under screen
        // "ESIM021" and event "ESIM0031".
        SALogUtil.insertSALog("ESIM019", "ESIM0027", "Use plan");
    }

    public static void sendSALogForTermsAndConditions() {
        SALogUtil.insertSALog("ESIM021", "ESIM0030", "Terms and Conditions");
    }

    /**
     * The label keeps a trailing space, and the caller's exception text goes in as the detail
     * value; this overload takes a long event ID.
     */
    public static void sendSALogForFailed(String exception) {
        SALogUtil.insertSALog("537", 5371L, "Failed ", exception);
    }

    public static void sendSALogForMobilePlanBTDisconnectedRetry() {
        SALogUtil.insertSALog("ESIM028", "ESIM0037", "Retry");
    }

    public static void sendSALogForActivateCompleteVZW() {
        SALogUtil.insertSALog("ESIM026", "ESIM0036", "Next");
    }

    /**
     * Stores the carrier name under the "eSIM_CarrierName" key instead of sending an event, which
     * is why it needs a Context.
     */
    public static void sendSALogForProfileNetwork(Context context, String carrierName) {
        SALogUtil.registerPrefDetailSALog(context, "eSIM_CarrierName", carrierName);
    }

    /**
     * The int is turned into text, so profile number 2 is stored as "2" under the
     * "eSIM_ProfileName" key.
     */
    public static void sendSALogForProfileNumber(Context context, int profileNumber) {
        SALogUtil.registerPrefDetailSALog(context, "eSIM_ProfileName", String.valueOf(profileNumber));
    }

    /**
     * The mcc string goes in as the detail value; sendSALogForSelectPhoneNetwork does the same on
     * screen "ESIM001".
     */
    public static void sendSALogForSelectNetwork(String mcc) {
        SALogUtil.insertSALog("ESIM032", "ESIM0111", "Profile select", mcc);
    }

    public static void sendSALogForActivateCompleteATT() {
        SALogUtil.insertSALog("ESIM025", "ESIM0035", "Next");
    }

    /**
     * Event "ESIM9999" with the label "Skip" recurs on many different screens in this class, so
     * only the screen ID separates these skip events; sendSALogForSkipInDownload is the exception,
     * with its own long ID and the label "Later".
     */
    public static void sendSALogForMobilePlanBTDisconnectedSkip() {
        SALogUtil.insertSALog("ESIM028", "ESIM9999", "Skip");
    }

    public static void sendSALogForSelectSettingInSIMChanged() {
        // Uses the overload that takes a long event ID, like sendSALogForManageSubscription and
        // sendSALogForUnSubscription on the same screen.
        SALogUtil.insertSALog("ESIM030", 2714L, "Settings_eSIM_settings");
    }

    public static void sendSALogForAddNetworkInSIMChanged() {
        SALogUtil.insertSALog("ESIM032", "ESIM0112", "AddNetwork");
    }

    public static void sendSALogForQRCodeActivationCN() {
        SALogUtil.insertSALog("ESIM100", "ESIM9001", "SCAN QR CODE");
    }

    public static void sendSALogForManageSubscription() {
        SALogUtil.insertSALog("ESIM030", 2701L, "Manage_subscription");
    }

    public static void sendSALogForFotaUpdate() {
        SALogUtil.insertSALog("ESIM004", "ESIM0008", "Update");
    }

    /**
     * The carrier name is the label itself. Screen "ESIM030" with event "ESIM0103" is also sent by
     * sendSALogForProfileRename with the fixed label "Name", so only the label distinguishes the
     * two.
     */
    public static void sendSALogForProfileInfoName(String carrierName) {
        SALogUtil.insertSALog("ESIM030", "ESIM0103", carrierName);
    }

    public static void sendSALogForUnSubscription() {
        SALogUtil.insertSALog("ESIM030", 2706L, "Cancel_watchdataplan");
    }

    public static void sendSALogForDoNotConnect() {
        SALogUtil.insertSALog("ESIM003", "ESIM0006", "Skip mobile setup");
    }

    /**
     * The boolean is stored as a long under "Plan_Statue": true gives 1 and false gives 0.
     */
    public static void sendSALogForProfileInfoStatus(Context context, boolean enable) {
        SALogUtil.registerPrefDetailSALog(context, "Plan_Statue", (long) (enable ? 1 : 0));
    }

    public static void sendSALogForResetNetworkFromProfile() {
        SALogUtil.insertSALog("ESIM030", "ESIM0108", "Reset all mobile plans");
    }

    public static void sendSALogForOnlineActivationCN() {
        SALogUtil.insertSALog("ESIM100", "ESIM9000", "Activate online");
    }

    public static void sendSALogForSubscriptionCheckSMDPSkip() {
        SALogUtil.insertSALog("ESIM008", "ESIM9999", "Skip");
    }

    public static void sendSALOGForFinishingSetup() {
        SALogUtil.insertSALog("ESIM024", "ESIM0034", "Next");
    }

    public static void sendSALogForDeleteProfile() {
        SALogUtil.insertSALog("ESIM030", "ESIM0106", "Remove");
    }

    public static void sendSALogForShareProfilePlan() {
        SALogUtil.insertSALog("ESIM031", "ESIM0109", "Share");
    }

    public static void sendSALogForPrepareLegalDisclaimerODAQRSkip() {
        SALogUtil.insertSALog("ESIM011", "ESIM9999", "Skip");
    }

    public static void sendSALogForQROnlySkip() {
        SALogUtil.insertSALog("ESIM013", "ESIM9999", "Skip");
    }

    public static void sendSALogForPrepareLegalDisclaimerODAQRCheckbox() {
        SALogUtil.insertSALog("ESIM011", "ESIM0014", "Having QR code");
    }

    public static void sendSALogForPrepareLegalDisclaimerODAQRScroll() {
        SALogUtil.insertSALog("ESIM011", "ESIM0009", "Disclaimer scroll");
    }

    public static void sendSALogForPrepareLegalDisclaimerODAQRNext(HashMap<String, String> dimenKey) {
        SALogUtil.insertSALog("ESIM011", "ESIM0015", "Next", dimenKey);
    }

    public static void sendSALogForSubscriptionQRFlashLight(HashMap<String, String> dimenKey) {
        SALogUtil.insertSALog("ESIM014", "ESIM0019", "Flash light", dimenKey);
    }

    public static void sendSALogForSubscriptionQRGallery() {
        SALogUtil.insertSALog("ESIM014", "ESIM0020", "Go to Gallery");
    }

    public static void sendSALogForSubscriptionQRScan(HashMap<String, String> dimenKey) {
        SALogUtil.insertSALog("ESIM014", "ESIM0021", "QR Scan", dimenKey);
    }

    /**
     * Event 1000L with the label "Up button" is shared with the up-button methods for screens
     * "ESIM034" and "ESIM030".
     */
    public static void sendSALogForSubscriptionQRUpButton() {
        SALogUtil.insertSALog("ESIM014", 1000L, "Up button");
    }

    public static void sendSALogForSubscriptionQREnterCodeManually() {
        SALogUtil.insertSALog("ESIM014", "ESIM0022", "Enter_code_Manually");
    }

    public static void sendSALogForNonSamsungDeltaSkip() {
        SALogUtil.insertSALog("ESIM034", "ESIM9999", "Skip");
    }

    public static void sendSALogForNonSamsungDeltaSend() {
        SALogUtil.insertSALog("ESIM034", "ESIM0115", "Send");
    }

    public static void sendSALogForNonSamsungDeltaUpButton() {
        SALogUtil.insertSALog("ESIM034", 1000L, "Up button");
    }

    public static void sendSALogForNonSamsungDeltaVerify() {
        SALogUtil.insertSALog("ESIM034", "ESIM0116", "Verify");
    }

    public static void sendSALogForTermsAndConditionsNext(HashMap<String, String> dimenKey) {
        SALogUtil.insertSALog("ESIM021", "ESIM0031", "Use plan", dimenKey);
    }

    /**
     * Overloaded: this no-argument form logs screen "ESIM023", while
     * sendSALogForActivationDelayed(String) logs a different screen and a long event together with
     * an mcc.
     */
    public static void sendSALogForActivationDelayed() {
        SALogUtil.insertSALog("ESIM023", "ESIM0033", "Next");
    }

    public static void sendSALogForSkipInPrepare() {
        SALogUtil.insertSALog("ESIM002", "ESIM9999", "Skip");
    }

    public static void sendSALogForSkipInSelectPhoneSIM() {
        SALogUtil.insertSALog("ESIM001", "ESIM9999", "Skip");
    }

    public static void sendSALogForSkipInSelect() {
        SALogUtil.insertSALog("ESIM012", "ESIM9999", "Skip");
    }

    /**
     * One of the few methods whose screen ID lacks the "ESIM" prefix, along with those using
     * "535", "536" and "537".
     */
    public static void sendSALogForMobileNetworks() {
        SALogUtil.insertSALog("201", 2030L, "Settings_Mobile_networks");
    }

    public static void sendSALogForSelectSetting() {
        SALogUtil.insertSALog("ESIM032", 2712L, "2eSIM_settings");
    }

    public static void sendSALogForeSIMInstalledUpButton() {
        SALogUtil.insertSALog("ESIM030", 1000L, "Up button");
    }

    public static void sendSALogForResetNetworkFromMultipleProfile() {
        SALogUtil.insertSALog("ESIM032", "ESIM0113", "Reset all mobile plans");
    }

    public static void sendSALogForMoreInfoNetwork() {
        SALogUtil.insertSALog("ESIM030", "ESIM0105", "Plan details");
    }

    public static void sendSALogForProfileRename() {
        SALogUtil.insertSALog("ESIM030", "ESIM0103", "Name");
    }

    public static void sendSALogForSelectPhoneNetwork(String mcc) {
        SALogUtil.insertSALog("ESIM001", "ESIM0001", "Select network", mcc);
    }

    public static void sendSALogForAddNetwork() {
        SALogUtil.insertSALog("ESIM030", "ESIM0107", "Add mobile plan");
    }

    public static void sendSALogForNewNetwork() {
        SALogUtil.insertSALog("ESIM003", "ESIM0005", "Add new plan");
    }

    public static void sendSALogForPreviousNetwork() {
        SALogUtil.insertSALog("ESIM003", "ESIM0004", "User previous plan");
    }

    /**
     * The operator string is the detail value; screen "536" is also used by
     * sendSALogForOnenumberEnabled with event 5362L.
     */
    public static void sendSALogForActivated(String operator) {
        SALogUtil.insertSALog("536", 5361L, "Activated", operator);
    }

    public static void sendSALogForSubscriptionSelectSignUp() {
        SALogUtil.insertSALog("ESIM016", "ESIM0023", "Sign up for mobile plan");
    }

    public static void sendSALogForSubscriptionSelectSkip() {
        SALogUtil.insertSALog("ESIM016", "ESIM9999", "Skip");
    }

    public static void sendSALogForSubscriptionSelectUseCode() {
        SALogUtil.insertSALog("ESIM016", "ESIM0024", "Use code");
    }

    public static void sendSALogForQROnlyUseCode() {
        SALogUtil.insertSALog("ESIM013", "ESIM0018", "Use code");
    }

    public static void sendSALogForSubscribe() {
        SALogUtil.insertSALog("ESIM012", "ESIM0017", "Sign up for mobile plan now");
    }

    public static void sendSALogVZWUseCode() {
        SALogUtil.insertSALog("ESIM012", "ESIM0016", "Use code");
    }

    public static void sendSALogForMobilePlanFailedkip() {
        SALogUtil.insertSALog("ESIM029", "ESIM9999", "Skip");
    }

    public static void sendSALogForMobilePlanExceptionsSkip() {
        SALogUtil.insertSALog("ESIM027", "ESIM9999", "Skip");
    }

    public static void sendSALogForSkipFotaUpdate() {
        SALogUtil.insertSALog("ESIM004", "ESIM9999", "Skip");
    }

    public static void sendSALogForPPRCheckBoxClick() {
        // Logs the checkbox click on screen "ESIM021", the same screen as the terms link and its
        // "Use plan" next step.
        SALogUtil.insertSALog("ESIM021", "ESIM0029", "T&C agree");
    }

    public static void sendSALogForCopyProfilePlan() {
        SALogUtil.insertSALog("ESIM031", "ESIM0110", "Copy");
    }

    /**
     * Unlike the other skip-style methods, this one logs the label "Later" with the long event
     * 5342L on screen "ESIM021".
     */
    public static void sendSALogForSkipInDownload() {
        SALogUtil.insertSALog("ESIM021", 5342L, "Later");
    }

    public static void sendSALogForSkipLegalDisclaimer() {
        SALogUtil.insertSALog("ESIM005", "ESIM9999", "Skip");
    }

    public static void sendSALogForMobilePlanOnOff(boolean enable) {
        // The detail encodes the switch as text, with true sending "1" and false sending "2",
        // unlike the long 1 or 0 stored by sendSALogForProfileInfoStatus.
        SALogUtil.insertSALog("ESIM030", "ESIM0100", "Plan on/off", enable ? "1" : "2");
    }

    public static void sendSALogForProfileInfoServiceProviderName(String carrierName) {
        // As with sendSALogForProfileInfoName, the caller's carrier name becomes the label instead
        // of a fixed one.
        SALogUtil.insertSALog("ESIM030", "ESIM0101", carrierName);
    }

    public static void sendSALogForProfileInfoServiceState(String serviceState) {
        // The service state text is used as the label, so each distinct state value produces a
        // distinct label.
        SALogUtil.insertSALog("ESIM030", "ESIM0102", serviceState);
    }

    public static void sendSALogForDownloadCompleted(String mcc) {
        // Screen "535" with event 5351L; the mcc goes in as the detail value.
        SALogUtil.insertSALog("535", 5351L, "Download_completed", mcc);
    }

    public static void sendSALogForActivationDelayed(String mcc) {
        // Same screen as download completion but with event 5352L; this overload is used in place
        // of the no-argument one whenever an mcc is supplied.
        SALogUtil.insertSALog("535", 5352L, "Activation_delayed", mcc);
    }

    public static void sendSALogForOnenumberEnabled(String value) {
        // The caller's value string is passed through as the detail without any conversion.
        SALogUtil.insertSALog("536", 5362L, "One_number_enabled", value);
    }
}
