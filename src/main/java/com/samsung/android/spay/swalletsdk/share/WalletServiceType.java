/*
 * Service-type constants, each with a string name and an integer code; either one resolves back to
 * the constant.
 */
package com.samsung.android.spay.swalletsdk.share;

public enum WalletServiceType {
    WALLET_SERVICE_TYPE_US("SERVICE_TYPE_US", 1),
    WALLET_SERVICE_TYPE_KR("SERVICE_TYPE_KR", 2),
    WALLET_SERVICE_TYPE_ES("SERVICE_TYPE_ES", 3),
    WALLET_SERVICE_TYPE_CN("SERVICE_TYPE_CN", 4),
    WALLET_SERVICE_TYPE_WALLET("SERVICE_TYPE_WALLET", 5),
    WALLET_SERVICE_TYPE_UNKNOWN("UNKNOWN", -1);
    
    final int code;
    final String string;

    /**
     * The constructor takes the string first and the code second.
     */
    WalletServiceType(String string, int code) {
        this.code = code;
        this.string = string;
    }

    /**
     * Lookup by code. An unmatched value such as 0 returns WALLET_SERVICE_TYPE_UNKNOWN, and so
     * does -1, which is that constant's own code.
     */
    public static WalletServiceType get(int i) {
        for (WalletServiceType serviceType : values()) {
            if (serviceType.getCode() == i) {
                return serviceType;
            }
        }
        return WALLET_SERVICE_TYPE_UNKNOWN;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Case-sensitive lookup by string. "UNKNOWN", any unmatched name and null all return
     * WALLET_SERVICE_TYPE_UNKNOWN; null works because equals is called on the constant's string.
     */
    public static WalletServiceType get(String name) {
        for (WalletServiceType serviceType : values()) {
            if (serviceType.string.equals(name)) {
                return serviceType;
            }
        }
        return WALLET_SERVICE_TYPE_UNKNOWN;
    }
}
