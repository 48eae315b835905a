/*
 * Builds the JSON body for the "AcquireConfiguration" operation. The constructor checks and stores
 * the caller's identifiers along with this device's manufacturer, model and OS release.
 * Request.toJson then logs toString and serializes the annotated fields with Gson.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.Util;

public class AcquireConfigurationRequest extends Request {
    public static final String OPERATION_ACQUIRE_CONFIGURATION = "AcquireConfiguration";

    @SerializedName("operation")
    final String mOperation = OPERATION_ACQUIRE_CONFIGURATION;

    @SerializedName("app")
    final String mApp = Request.APP;

    /**
     * Fixed at 1 and not set by the constructor, so every request built here reports version 1.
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

    @SerializedName("eid")
    String mEid;

    public AcquireConfigurationRequest(
            String terminalId,
            String subscriptionId,
            int terminalSimSlotIndex,
            String companionTerminalId,
            String eid) {
        // Device details come from android.os.Build rather than from the caller, so they always
        // describe the device running this code.
        mTerminalVendor = Build.MANUFACTURER;
        mTerminalModel = Build.MODEL;
        mTerminalSwVersion = Build.VERSION.RELEASE;
        // The three required identifiers throw NullPointerException before any argument is stored.
        // eid is not checked, and when it is null Gson leaves the "eid" key out, since Gson omits
        // null fields by default.
        if (terminalId == null)
            throw new NullPointerException("terminalId is null");
        if (subscriptionId == null)
            throw new NullPointerException("subscriptionId is null");
        if (companionTerminalId == null)
            throw new NullPointerException("companionTerminalId is null");
        mTerminalId = terminalId;
        mSubscriptionId = subscriptionId;
        mTerminalSimSlotIndex = terminalSimSlotIndex;
        mCompanionTerminalId = companionTerminalId;
        mEid = eid;
    }

    @Override
    public String toString() {
        String string = "";
        // Fields are joined with "|" in an order that differs from the declarations, e.g. the
        // companion terminal id comes before the subscription id; identifiers go through
        // Util.conceal.
        string += "[ACReq:" + mOperation + "|" + mApp + "|" + mVersion + "|" +
                Util.conceal(mTerminalId, true) + "|" +
                mTerminalVendor + "|" + mTerminalModel + "|" +
                mTerminalSwVersion + "|" +
                Util.conceal(mCompanionTerminalId, true) + "|" +
                Util.conceal(mSubscriptionId, true) + "|" +
                mTerminalSimSlotIndex + "|" +
                Util.conceal(mEid, true) + "]";
        return string;
    }
}
