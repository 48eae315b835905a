/*
 * Holds a decoded "CheckEligibility" reply filled by Response.fromJson. It carries a result code,
 * an eligibility code, the not-enabled URL, user data and content type, and a companion services
 * string, all read back through getters.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.Util;

public class CheckEligibilityResponse extends Response {
    @SerializedName("result")
    int mResult;

    @SerializedName("companion_app_eligibility")
    int mCompanionAppEligibility;

    @SerializedName("not_enabled_url")
    String mNotEnabledUrl;

    @SerializedName("not_enabled_user_data")
    String mNotEnabledUserData;

    @SerializedName("not_enabled_content_type")
    String mNotEnabledContentType;

    @SerializedName("companion_device_services")
    String mCompanionDeviceServices;

    public int getCompanionAppEligibility() {
        return mCompanionAppEligibility;
    }

    public String getCompanionDeviceServices() {
        return mCompanionDeviceServices;
    }

    public String getNotEnabledContentType() {
        return mNotEnabledContentType;
    }

    public String getNotEnabledUrl() {
        return mNotEnabledUrl;
    }

    public String getNotEnabledUserData() {
        return mNotEnabledUserData;
    }

    public int getResult() {
        return mResult;
    }

    @Override
    public String toString() {
        String string = "";
        string += "[CERes:";
        // The three not-enabled strings go to Util.conceal with false, where the request classes
        // pass true for identifiers; the services string is logged unchanged.
        string += mResult + "|" + mCompanionAppEligibility + "|" +
                Util.conceal(mNotEnabledUrl, false) + "|" +
                Util.conceal(mNotEnabledUserData, false) + "|" +
                Util.conceal(mNotEnabledContentType, false) + "|" +
                mCompanionDeviceServices + "]";
        return string;
    }
}
