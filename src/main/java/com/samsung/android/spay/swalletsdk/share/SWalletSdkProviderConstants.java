/*
 * Lists the functions of the wallet SDK content provider, each with a path, a numeric code and a
 * content URI built from that path, and lets a caller turn a code back into its function. The
 * private constructor leaves the outer class as a holder only.
 */
package com.samsung.android.spay.swalletsdk.share;

import android.net.Uri;

public final class SWalletSdkProviderConstants {
    private SWalletSdkProviderConstants() {
    }

    public enum SWALLET_SDK_PROVIDER_FUNCTION {
        GET_COUNTRY_CODE("country_iso_code", 1),
        GET_DEVICE_UDID("device_udid", 2),
        GET_WALLET_APP_STATUS("wallet_app_status", 3),
        GET_MASTER_ID("master_id", 4),
        GET_SIM_CHANGE_LOCK_STATUS("sim_change_lock_status", 5),
        GET_DEVICE_ID_FOR_LOGGING("device_id_for_logging", 6),
        GET_NOTI_CHANNEL_ENABLE_STATE("noti_channel_enable_state", 7),
        GET_SERVICE_TYPE_COUNTRY("service_type_country", 8);

        final int code;
        final String path;
        final Uri uri;

        SWALLET_SDK_PROVIDER_FUNCTION(String path, int code) {
            this.uri = new Uri.Builder().scheme("content").authority("com.samsung.android.spay.swalletsdk").path(path).build();
            this.path = path;
            this.code = code;
        }

        /**
         * Searches values() one by one; the codes 1 to 8 are distinct, so at most one constant
         * matches.
         */
        public static SWALLET_SDK_PROVIDER_FUNCTION getByCode(int i) {
            for (SWALLET_SDK_PROVIDER_FUNCTION function : values()) {
                if (function.getCode() == i) {
                    return function;
                }
            }
            // An unknown code, such as 0 or 9, yields null, so callers must check the result.
            return null;
        }

        public int getCode() {
            return this.code;
        }

        public Uri getContentUri() {
            return this.uri;
        }

        public String getPath() {
            return this.path;
        }
    }
}
