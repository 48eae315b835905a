/*
 * Picks the reply object for a given message id out of a Gson-mapped tree with three alternative
 * branches, "online", "offline" and "qrCode", each an inner class holding one field per reply
 * type. The caller first calls setSubscription to choose a branch. getMsgModel(key) then delegates
 * to that branch's private getMsgModel, whose switch maps a reply id to the matching field. A null
 * result means one of four things: the branch is missing, the subscription names no branch, the id
 * is unknown, or that reply block was absent from the data. The three inner classes are near
 * copies; only OnlineXmlModel has finishNetworkSetupMsg.
 */
package com.samsung.android.companionservice.esim.test.msgmodel;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class RootXmlModel {
    public static final String TAG = "RootXmlModel";

    @SerializedName("@name")
    private String name;

    @SerializedName("online")
    private OnlineXmlModel online;

    @SerializedName("offline")
    private OfflineXmlModel offline;

    @SerializedName("qrCode")
    private QRcodeXmlModel qrCode;

    private String subscription;

    public OnlineXmlModel getOnline() {
        return online;
    }

    public OfflineXmlModel getOffline() {
        return offline;
    }

    public QRcodeXmlModel getQrCode() {
        return qrCode;
    }

    /**
     * Call this before getMsgModel. The value is compared case-sensitively with "online",
     * "offline" and "qrCode", so "Online" selects no branch and every lookup returns null.
     */
    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    /**
     * Resolves key against the selected branch only and tries no other branch as a fallback.
     * Example: with subscription "offline", an offline block present and key
     * "mgr_esim2ProfileReset_res", it returns offline's profileResetMsg; with subscription
     * "online" and no online block, it falls through all three checks and returns null.
     */
    public XmlMsgModel getMsgModel(String key) {
        // Logs the chosen subscription at error level on every call, so each lookup adds a log
        // line.
        Log.e(TAG, "subscription : " + subscription);
        // Each branch check also requires the branch object to be non-null, so a tree loaded
        // without that block yields null instead of throwing.
        if (subscription.equals("online") && online != null) {
            return online.getMsgModel(key);
        }

        // subscription holds a single value, so at most one of these checks can match, and their
        // order does not change the result.
        if (subscription.equals("offline") && offline != null) {
            return offline.getMsgModel(key);
        }


        if (subscription.equals("qrCode") && qrCode != null) {
            return qrCode.getMsgModel(key);
        }
        // Reached for an unrecognised subscription or a missing branch, so callers get null rather
        // than an exception.
        return null;
    }

    /**
     * Holds one field per reply type for the "online" branch; as a non-static inner class, each
     * instance is tied to an enclosing RootXmlModel.
     */
    public class OnlineXmlModel {

        @SerializedName("nickNameSetMsg")
        private NickNameSetMsg nickNameSetMsg;

        @SerializedName("modemOnMsg")
        private ModemOnMsg modemOnMsg;

        @SerializedName("lookupMsg")
        private LookupResMsg lookupMsg;

        @SerializedName("profileSearchMsg")
        private ProfileSearchMsg profileSearchMsg;

        @SerializedName("profileEnableMsg")
        private ProfileEnableMsg profileEnableMsg;

        @SerializedName("profileDisableMsg")
        private ProfileDisableMsg profileDisableMsg;

        @SerializedName("profileDeleteMsg")
        private ProfileDeleteMsg profileDeleteMsg;

        @SerializedName("profileInstallMsg")
        private ProfileInstallMsg profileInstallMsg;

        @SerializedName("profileResetMsg")
        private ProfileResetMsg profileResetMsg;

        /**
         * Only this branch has a finishNetworkSetupMsg field; the offline and qrCode switches have
         * no case for "mgr_esim2FinishNetworkSetup_res".
         */
        @SerializedName("finishNetworkSetupMsg")
        private FinishNetworkSetupMsg finishNetworkSetupMsg;

        @SerializedName("batteryMsg")
        private BatteryMsg batteryMsg;

        /**
         * The public getters expose each reply directly, while getMsgModel is the id-based route
         * that RootXmlModel uses.
         */
        public NickNameSetMsg getNickNameSetMsg() {
            return nickNameSetMsg;
        }

        public ModemOnMsg getModemOnMsg() {
            return modemOnMsg;
        }

        public LookupResMsg getLookupMsg() {
            return lookupMsg;
        }

        public ProfileSearchMsg getProfileSearchMsg() {
            return profileSearchMsg;
        }

        public ProfileEnableMsg getProfileEnableMsg() {
            return profileEnableMsg;
        }

        public ProfileDisableMsg getProfileDisableMsg() {
            return profileDisableMsg;
        }

        public ProfileDeleteMsg getProfileDeleteMsg() {
            return profileDeleteMsg;
        }

        public ProfileInstallMsg getProfileInstallMsg() {
            return profileInstallMsg;
        }

        public ProfileResetMsg getProfileResetMsg() {
            return profileResetMsg;
        }

        public FinishNetworkSetupMsg getFinishNetworkSetupMsg() {
            return finishNetworkSetupMsg;
        }

        public BatteryMsg getBatteryMsg() {
            return batteryMsg;
        }

        /**
         * Maps each of eleven reply ids to one field. An unknown id returns null, and so does a
         * known id whose block was absent from the data. msgId must be non-null, since switching
         * on a null String throws NullPointerException.
         */
        private XmlMsgModel getMsgModel(String msgId) {
            switch (msgId) {
                case "mgr_esim2NicknameSet_res":
                    return nickNameSetMsg;
                case "mgr_esim2ModemOn_res":
                    return modemOnMsg;
                // This id returns the field mapped from the "lookupMsg" key, which is not named
                // after the id.
                case "mgr_esim2SGCServer_res":
                    return lookupMsg;
                case "mgr_esim2ProfileSearch_res":
                    return profileSearchMsg;
                case "mgr_esim2ProfileEnable_res":
                    return profileEnableMsg;
                case "mgr_esim2ProfileDisable_res":
                    return profileDisableMsg;
                case "mgr_esim2ProfileDelete_res":
                    return profileDeleteMsg;
                case "mgr_esim2ProfileInstall_res":
                    return profileInstallMsg;
                case "mgr_esim2ProfileReset_res":
                    return profileResetMsg;
                case "mgr_esim2FinishNetworkSetup_res":
                    return finishNetworkSetupMsg;
                // The battery id uses a different prefix from the others but is matched the same
                // way, by exact string equality.
                case "mgr_watchBattery_res":
                    return batteryMsg;
                default:
                    return null;
            }
        }
    }

    /**
     * Has the same layout as OnlineXmlModel for the "offline" branch, minus finishNetworkSetupMsg,
     * so it holds ten reply fields.
     */
    public class OfflineXmlModel {

        @SerializedName("nickNameSetMsg")
        private NickNameSetMsg nickNameSetMsg;

        @SerializedName("modemOnMsg")
        private ModemOnMsg modemOnMsg;

        @SerializedName("lookupMsg")
        private LookupResMsg lookupMsg;

        @SerializedName("profileSearchMsg")
        private ProfileSearchMsg profileSearchMsg;

        @SerializedName("profileEnableMsg")
        private ProfileEnableMsg profileEnableMsg;

        @SerializedName("profileDisableMsg")
        private ProfileDisableMsg profileDisableMsg;

        @SerializedName("profileDeleteMsg")
        private ProfileDeleteMsg profileDeleteMsg;

        @SerializedName("profileInstallMsg")
        private ProfileInstallMsg profileInstallMsg;

        @SerializedName("profileResetMsg")
        private ProfileResetMsg profileResetMsg;

        @SerializedName("batteryMsg")
        private BatteryMsg batteryMsg;

        public NickNameSetMsg getNickNameSetMsg() {
            return nickNameSetMsg;
        }

        public ModemOnMsg getModemOnMsg() {
            return modemOnMsg;
        }

        public LookupResMsg getLookupMsg() {
            return lookupMsg;
        }

        public ProfileSearchMsg getProfileSearchMsg() {
            return profileSearchMsg;
        }

        public ProfileEnableMsg getProfileEnableMsg() {
            return profileEnableMsg;
        }

        public ProfileDisableMsg getProfileDisableMsg() {
            return profileDisableMsg;
        }

        public ProfileDeleteMsg getProfileDeleteMsg() {
            return profileDeleteMsg;
        }

        public ProfileInstallMsg getProfileInstallMsg() {
            return profileInstallMsg;
        }

        public ProfileResetMsg getProfileResetMsg() {
            return profileResetMsg;
        }

        public BatteryMsg getBatteryMsg() {
            return batteryMsg;
        }

        /**
         * Has the same ten mappings as the online branch. "mgr_esim2FinishNetworkSetup_res" falls
         * to default and returns null here, so subscription "offline" with that id yields null
         * even if the online block has that reply.
         */
        private XmlMsgModel getMsgModel(String msgId) {
            switch (msgId) {
                case "mgr_esim2NicknameSet_res":
                    return nickNameSetMsg;
                case "mgr_esim2ModemOn_res":
                    return modemOnMsg;
                case "mgr_esim2SGCServer_res":
                    return lookupMsg;
                case "mgr_esim2ProfileSearch_res":
                    return profileSearchMsg;
                case "mgr_esim2ProfileEnable_res":
                    return profileEnableMsg;
                case "mgr_esim2ProfileDisable_res":
                    return profileDisableMsg;
                case "mgr_esim2ProfileDelete_res":
                    return profileDeleteMsg;
                case "mgr_esim2ProfileInstall_res":
                    return profileInstallMsg;
                case "mgr_esim2ProfileReset_res":
                    return profileResetMsg;
                case "mgr_watchBattery_res":
                    return batteryMsg;
                default:
                    return null;
            }
        }
    }

    /**
     * Holds the reply fields for the "qrCode" branch; it matches OfflineXmlModel in keys and types
     * but is a separate class, so the two are not interchangeable.
     */
    public class QRcodeXmlModel {

        @SerializedName("nickNameSetMsg")
        private NickNameSetMsg nickNameSetMsg;

        @SerializedName("modemOnMsg")
        private ModemOnMsg modemOnMsg;

        @SerializedName("lookupMsg")
        private LookupResMsg lookupMsg;

        @SerializedName("profileSearchMsg")
        private ProfileSearchMsg profileSearchMsg;

        @SerializedName("profileEnableMsg")
        private ProfileEnableMsg profileEnableMsg;

        @SerializedName("profileDisableMsg")
        private ProfileDisableMsg profileDisableMsg;

        @SerializedName("profileDeleteMsg")
        private ProfileDeleteMsg profileDeleteMsg;

        @SerializedName("profileInstallMsg")
        private ProfileInstallMsg profileInstallMsg;

        @SerializedName("profileResetMsg")
        private ProfileResetMsg profileResetMsg;

        @SerializedName("batteryMsg")
        private BatteryMsg batteryMsg;

        public NickNameSetMsg getNickNameSetMsg() {
            return nickNameSetMsg;
        }

        public ModemOnMsg getModemOnMsg() {
            return modemOnMsg;
        }

        public LookupResMsg getLookupMsg() {
            return lookupMsg;
        }

        public ProfileSearchMsg getProfileSearchMsg() {
            return profileSearchMsg;
        }

        public ProfileEnableMsg getProfileEnableMsg() {
            return profileEnableMsg;
        }

        public ProfileDisableMsg getProfileDisableMsg() {
            return profileDisableMsg;
        }

        public ProfileDeleteMsg getProfileDeleteMsg() {
            return profileDeleteMsg;
        }

        public ProfileInstallMsg getProfileInstallMsg() {
            return profileInstallMsg;
        }

        public ProfileResetMsg getProfileResetMsg() {
            return profileResetMsg;
        }

        public BatteryMsg getBatteryMsg() {
            return batteryMsg;
        }

        /**
         * Uses the same mapping as OfflineXmlModel.getMsgModel; a change to one of the three
         * switches has to be repeated in the others for the branches to keep answering the same
         * ids.
         */
        private XmlMsgModel getMsgModel(String msgId) {
            switch (msgId) {
                case "mgr_esim2NicknameSet_res":
                    return nickNameSetMsg;
                case "mgr_esim2ModemOn_res":
                    return modemOnMsg;
                case "mgr_esim2SGCServer_res":
                    return lookupMsg;
                case "mgr_esim2ProfileSearch_res":
                    return profileSearchMsg;
                case "mgr_esim2ProfileEnable_res":
                    return profileEnableMsg;
                case "mgr_esim2ProfileDisable_res":
                    return profileDisableMsg;
                case "mgr_esim2ProfileDelete_res":
                    return profileDeleteMsg;
                case "mgr_esim2ProfileInstall_res":
                    return profileInstallMsg;
                case "mgr_esim2ProfileReset_res":
                    return profileResetMsg;
                case "mgr_watchBattery_res":
                    return batteryMsg;
                // Any other id, including the finish-network-setup one, returns null.
                default:
                    return null;
            }
        }
    }
}
