/*
 * Builds the JSON body for the "ManageSubscription" operation. The constructor checks that all six
 * object arguments are non-null and stores them with this device's Build details. It fixes the
 * companion vendor to "Samsung" and fetches the companion device service from FlowManager's info
 * manager. Unlike the other requests it carries an operation type code and a list of companion
 * ICCIDs. Request.toJson logs toString and serializes the annotated fields with Gson.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.Util;

public class ManageSubscriptionRequest extends Request {
    public static final String OPERATION_MANAGE_SUBSCRIPTION = "ManageSubscription";

    @SerializedName("operation")
    final String mOperation = OPERATION_MANAGE_SUBSCRIPTION;

    @SerializedName("app")
    final String mApp = Request.APP;

    @SerializedName("vers")
    int mVersion = 1;

    @SerializedName("terminal_id")
    String mTerminalId;

    @SerializedName("subscription_id")
    String mSubscriptionId;

    @SerializedName("terminal_sim_slot_index")
    int mTerminalSimSlotIndex;

    @SerializedName("terminal_vendor")
    String mTerminalVendor;

    @SerializedName("terminal_model")
    String mTerminalModel;

    @SerializedName("terminal_sw_version")
    String mTerminalSwVersion;

    /**
     * Passed through unchanged from the caller; the constructor does not check its range.
     */
    @SerializedName("operation_type")
    int mOperationType;

    @SerializedName("companion_terminal_id")
    String mCompanionTerminalId;

    @SerializedName("companion_terminal_vendor")
    String mCompanionTerminalVendor;

    @SerializedName("companion_terminal_model")
    String mCompanionTerminalModel;

    @SerializedName("companion_device_service")
    String mCompanionDeviceService;

    /**
     * Stored as the caller's own array reference with no copy, so changing its elements before
     * toJson changes what is sent.
     */
    @SerializedName("companion_iccids")
    String[] mCompanionIccids;

    @SerializedName("eid")
    String mEid;

    public ManageSubscriptionRequest(
            int operationType,
            String terminalId,
            String subscriptionId,
            int terminalSimSlotIndex,
            String companionTerminalId,
            String companionTerminalModel,
            String[] companionIccids,
            String eid) {
        mTerminalVendor = Build.MANUFACTURER;
        mTerminalModel = Build.MODEL;
        mTerminalSwVersion = Build.VERSION.RELEASE;
        // Default service; replaced below by the one from the info manager
        mCompanionDeviceService = "SharedNumber";
        // Every object argument, including eid and the ICCID array, must be non-null. The first
        // null found throws NullPointerException before the info manager is queried, but an empty
        // ICCID array passes.
        if (terminalId == null)
            throw new NullPointerException("terminalId is null");
        if (subscriptionId == null)
            throw new NullPointerException("subscriptionId is null");
        if (companionTerminalId == null)
            throw new NullPointerException("companionTerminalId is null");
        if (companionTerminalModel == null)
            throw new NullPointerException("companionTerminalModel is null");
        if (companionIccids == null)
            throw new NullPointerException("companionIccids is null");
        if (eid == null)
            throw new NullPointerException("eid is null");
        mOperationType = operationType;
        mTerminalId = terminalId;
        mSubscriptionId = subscriptionId;
        mTerminalSimSlotIndex = terminalSimSlotIndex;
        mCompanionTerminalId = companionTerminalId;
        mCompanionTerminalVendor = COMPANION_VENDOR_SAMSUNG;
        mCompanionTerminalModel = companionTerminalModel;
        // Runs only after every check has passed; if getsInfoManager() returns null, this line
        // throws NullPointerException.
        mCompanionDeviceService = FlowManager.getsInfoManager().getCompanionDeviceService();
        mCompanionIccids = companionIccids;
        mEid = eid;
    }

    @Override
    public String toString() {
        String string = "";
        // Here the operation type is printed before the version, and the device Build fields
        // follow the slot index.
        string += "[MSReq:" + mOperation + "|" + mApp + "|" +
                mOperationType + "|" + mVersion + "|" +
                Util.conceal(mTerminalId, true) + "|" +
                Util.conceal(mSubscriptionId, true) + "|" +
                mTerminalSimSlotIndex + "|" + mTerminalVendor + "|" +
                mTerminalModel + "|" + mTerminalSwVersion + "|" +
                Util.conceal(mCompanionTerminalId, true) + "|" +
                mCompanionTerminalVendor + "|" + mCompanionTerminalModel + "|" +
                mCompanionDeviceService + "|";
        // Each ICCID is followed by "|" inside the brackets. Two ICCIDs a and b therefore log as
        // "[Iccids:a|b|]", each concealed, and then "|" and the concealed eid close the line.
        if (mCompanionIccids == null || mCompanionIccids.length == 0) {
            string += "[Iccids:(none)]";
        } else {
            string += "[Iccids:";
            for (String iccid : mCompanionIccids) {
                string += Util.conceal(iccid, true) + "|";
            }
            string += "]";
        }
        string += "|" + Util.conceal(mEid, true) + "]";
        return string;
    }
}
