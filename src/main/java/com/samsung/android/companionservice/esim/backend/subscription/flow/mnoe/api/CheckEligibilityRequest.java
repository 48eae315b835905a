/*
 * Builds the JSON body for the "CheckEligibility" operation. The constructor rejects null
 * identifiers and stores them with this device's Build manufacturer, model and release. It also
 * fixes the companion vendor to the "Samsung" constant shared from Request. Request.toJson logs
 * toString and serializes the annotated fields with Gson, so the @SerializedName keys are the wire
 * format.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.Util;

public class CheckEligibilityRequest extends Request {
    public static final String OPERATION_CHECK_ELIGIBILITY = "CheckEligibility";

    @SerializedName("operation")
    final String mOperation = OPERATION_CHECK_ELIGIBILITY;

    @SerializedName("app")
    final String mApp = Request.APP;

    /**
     * Always 1, because no constructor argument sets it.
     */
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

    @SerializedName("companion_terminal_id")
    String mCompanionTerminalId;

    /**
     * Not taken from the caller; the constructor always assigns COMPANION_VENDOR_SAMSUNG.
     */
    @SerializedName("companion_terminal_vendor")
    String mCompanionTerminalVendor;

    @SerializedName("companion_terminal_model")
    String mCompanionTerminalModel;

    public CheckEligibilityRequest(
            String terminalId,
            String subscriptionId,
            int terminalSimSlotIndex,
            String companionTerminalId,
            String companionTerminalModel) {
        mTerminalVendor = Build.MANUFACTURER;
        mTerminalModel = Build.MODEL;
        mTerminalSwVersion = Build.VERSION.RELEASE;
        // All four string arguments are required here, unlike AcquireConfigurationRequest, which
        // accepts a null eid. A null throws NullPointerException before any argument is stored.
        if (terminalId == null)
            throw new NullPointerException("terminalId is null");
        if (subscriptionId == null)
            throw new NullPointerException("subscriptionId is null");
        if (companionTerminalId == null)
            throw new NullPointerException("companionTerminalId is null");
        if (companionTerminalModel == null)
            throw new NullPointerException("companionTerminalModel is null");
        mTerminalId = terminalId;
        mSubscriptionId = subscriptionId;
        mTerminalSimSlotIndex = terminalSimSlotIndex;
        mCompanionTerminalId = companionTerminalId;
        mCompanionTerminalVendor = COMPANION_VENDOR_SAMSUNG;
        mCompanionTerminalModel = companionTerminalModel;
    }

    @Override
    public String toString() {
        String string = "";
        // The terminal, subscription and companion terminal ids go through Util.conceal. The
        // vendor, models, OS release and slot index are logged as plain text.
        string += "[CEReq:" + mOperation + "|" + mApp + "|" + mVersion + "|" +
                Util.conceal(mTerminalId, true) + "|" +
                mTerminalVendor + "|" + mTerminalModel + "|" +
                mTerminalSwVersion + "|" +
                Util.conceal(mSubscriptionId, true) + "|" +
                mTerminalSimSlotIndex + "|" +
                Util.conceal(mCompanionTerminalId, true) + "|" +
                mCompanionTerminalVendor + "|" +
                mCompanionTerminalModel + "]";
        return string;
    }
}
