/*
 * Holds a decoded "ManageSubscription" reply filled by Response.fromJson. It carries a result
 * code, the subscription service URL, user data and content type, an optional nested DownloadInfo
 * and a subscription result code. DownloadInfo carries a profile ICCID, an address and an
 * activation code. Both classes render log lines with those values passed through Util.conceal.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.Util;

public class ManageSubscriptionResponse extends Response {
    @SerializedName("result")
    int mResult;

    @SerializedName("subscription_service_url")
    String mSubscriptionServiceUrl;

    @SerializedName("subscription_service_user_data")
    String mSubscriptionServiceUserData;

    @SerializedName("subscription_service_content_type")
    String mSubscriptionServiceContentType;

    @SerializedName("download_info")
    DownloadInfo mDownloadInfo;

    @SerializedName("subscription_result")
    int mSubscriptionResult;

    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    public int getResult() {
        return mResult;
    }

    public int getSubscriptionResult() {
        return mSubscriptionResult;
    }

    public String getSubscriptionServiceContentType() {
        return mSubscriptionServiceContentType;
    }

    public String getSubscriptionServiceUrl() {
        return mSubscriptionServiceUrl;
    }

    public String getSubscriptionServiceUserData() {
        return mSubscriptionServiceUserData;
    }

    @Override
    public String toString() {
        String string = "";
        string += "[MSRes:" +
                mResult + "|" +
                Util.conceal(mSubscriptionServiceUrl, false) + "|" +
                Util.conceal(mSubscriptionServiceUserData, false) + "|" +
                Util.conceal(mSubscriptionServiceContentType, false) + "|";
        // A null download info prints "[DI:(none)]" in the same "|" layout, so the subscription
        // result stays the last field.
        if (mDownloadInfo == null) {
            string += "[DI:(none)]";
        } else {
            string += mDownloadInfo;
        }
        string += "|" + mSubscriptionResult + "]";
        return string;
    }

    public static class DownloadInfo {
        @SerializedName("profile_iccid")
        String mProfileIccid;

        @SerializedName("profile_smdp_address")
        String mProfileSmdpAddress;

        @SerializedName("profile_activation_code")
        String mProfileActivationCode;

        public String getProfileActivationCode() {
            return mProfileActivationCode;
        }

        public String getProfileIccid() {
            return mProfileIccid;
        }

        public String getProfileSmdpAddress() {
            return mProfileSmdpAddress;
        }

        @Override
        public String toString() {
            // DI collects the bracketed prefix with the ICCID and address, and string then adds
            // the activation code and the closing bracket. For example, this gives "[DI:i|a|c]",
            // with each part passed through Util.conceal.
            String DI = "", string = "";
            DI += "[DI:";
            DI += Util.conceal(mProfileIccid, true) + "|";
            DI += Util.conceal(mProfileSmdpAddress, false) + "|";
            string += DI + Util.conceal(mProfileActivationCode, true) + "]";
            return string;
        }
    }
}
