/*
 * Holds the allow list for HFP disconnection, stored as fixed 64-character hexadecimal strings
 * rather than package names.
 */
package com.samsung.android.companionservice.connection.bluetooth.define

object PackageList {
    val HFP_DISCONNECT_ALLOW_LIST = arrayOf(
        "a6b9513b47c9238099016be1e6e56dae97fbe92aa45e616354394219f90fbb02",
        "48f96ab723a440c715fa22ccebbbde72f8363abde37074beff64c14c221c5fa4",
        "bca1c64ce928cb7a66cdf88e840082ef81bc3bbcd0e6ebb1f23d4ecf4906dfeb"
    )
}
