/*
 * App readiness states, each paired with the string value used to look it up.
 */
package com.samsung.android.spay.swalletsdk.share;

import android.text.TextUtils;

public enum WalletAppStatus {
    WALLET_APP_NOT_READY("wallet_app_not_ready"),
    SUSPEND_FMM_LOCK("suspend_fmm_lock"),
    SUSPEND_MANDATORY_UPDATE("suspend_mandatory_update"),
    SUSPEND_MANDATORY_TNC("suspend_mandatory_tnc"),
    WALLET_APP_READY("wallet_app_ready");
    
    final String value;

    WalletAppStatus(String value) {
        this.value = value;
    }

    /**
     * Returns null rather than a default constant when nothing matches, so callers must check the
     * result. A null argument matches nothing, because every constant's value is non-null.
     */
    public static WalletAppStatus getByValue(String value) {
        for (WalletAppStatus walletAppStatus : values()) {
            if (TextUtils.equals(walletAppStatus.getValue(), value)) {
                return walletAppStatus;
            }
        }
        return null;
    }

    public String getValue() {
        return this.value;
    }
}
