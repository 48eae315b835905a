/*
 * Holds a decoded "AcquireConfiguration" reply that Response.fromJson fills from the JSON keys. It
 * carries a result code and an array of companion configurations, which callers read back through
 * getters. toString builds a log line that nests each configuration's own bracketed summary.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.Util;

public class AcquireConfigurationResponse extends Response {
    @SerializedName("result")
    int mResult;

    @SerializedName("companion_configurations")
    CompanionConfiguration[] mCompanionConfigurations;

    public CompanionConfiguration[] getCompanionConfigurations() {
        return mCompanionConfigurations;
    }

    public int getResult() {
        return mResult;
    }

    @Override
    public String toString() {
        String string = "";
        string += "[ACRes:";
        string += mResult + "|";
        // Null and empty arrays print the same "(none)" marker. Otherwise the summaries are
        // concatenated with no separator, e.g. two entries give "[ACRes:0|[CC:...][CC:...]]".
        if (mCompanionConfigurations == null || mCompanionConfigurations.length == 0) {
            string += "[CC:(none)]";
        } else {
            for (CompanionConfiguration cc : mCompanionConfigurations) {
                string += cc;
            }
        }
        string += "]";
        return string;
    }

    /**
     * One entry of the "companion_configurations" array, with each status kept as the raw integer
     * from the reply.
     */
    public static class CompanionConfiguration {
        @SerializedName("iccid")
        String mIccid;

        @SerializedName("companion_device_service")
        String mCompanionDeviceService;

        @SerializedName("service_status")
        int mServiceStatus;

        @SerializedName("call_fork_status")
        int mCallForkStatus;

        @SerializedName("msg_sync_status")
        int mMsgSyncStatus;

        @SerializedName("log_sync_status")
        int mLogSyncStatus;

        @SerializedName("call_fwd_status")
        int mCallFwdStatus;

        @SerializedName("service_expiration")
        String mServiceExpiration;

        public String getIccid() {
            return mIccid;
        }

        public String getCompanionDeviceService() {
            return mCompanionDeviceService;
        }

        public int getServiceStatus() {
            return mServiceStatus;
        }

        public int getCallForkStatus() {
            return mCallForkStatus;
        }

        public int getMsgSyncStatus() {
            return mMsgSyncStatus;
        }

        public int getLogSyncStatus() {
            return mLogSyncStatus;
        }

        public int getCallFwdStatus() {
            return mCallFwdStatus;
        }

        public String getServiceExpiration() {
            return mServiceExpiration;
        }

        @Override
        public String toString() {
            String string = "";
            string += "[CC:";
            // Only the ICCID goes through Util.conceal; the service name, the statuses and the
            // expiration string are logged as received.
            string += Util.conceal(mIccid, true) + "|" +
                    mCompanionDeviceService + "|" +
                    mServiceStatus + "|" +
                    mCallForkStatus + "|" +
                    mMsgSyncStatus + "|" +
                    mLogSyncStatus + "|" +
                    mCallFwdStatus + "|" +
                    mServiceExpiration + "]";
            return string;
        }
    }
}
