package com.samsung.android.waterplugin.constant

/** Enum to represent supported wallet apps */
enum class SupportedWalletApp {
    /** Unknown wallet app */
    UNKNOWN,

    /**
     * Declaration order fixes the ordinals, so reordering changes any stored or compared ordinal.
     */
    WALLET,

    PAY,

    /** No supported wallet app */
    NONE
}
