/*
 * Holds two arrays of 64-character hexadecimal strings: one for the mute-pending exception list
 * and one for VoIP support. A lookup has to compare values in this same form, because a plain
 * package name such as "com.whatsapp" matches no entry.
 */
package com.samsung.android.companionservice.notificationbridge.define

object PackageList {
    val MUTE_PENDING_EXCEPTION_PACKAGES = arrayOf(
        "1e34be275f0d4ffef3767a0ebddb03d50b6e669ad4ba35dcc8e90d1813302b2b",
        "1d4213d41826fd2ef3f944516e5affdc31e6fe84a5b5274c67c89b9d8b4a9a38",
    )
    /**
     * The two mute-pending exception entries also appear as the last two entries here. Editing one
     * array does not update the other.
     */
    val SUPPORT_VOIP_PACKAGES = arrayOf(
        "7cb5778575601d82ed0768fd4b461662289d67cf2fed06f17a47cc6e9ba5a483",
        "29e4aa19541d6c1c2bfdae8331183c15790bab4c13e86ab3ff3ed65738c852cb",
        "8ab3d13027d353c7d6cd2c554336e5e30e0104449fee256e4942417c8a9ad1fe",
        "04a1f5ddc4e1c6d0f4b29c1a47e8f0dbf56d3303995bdce4d6e0311afeb4d001",
        "c9d1614367038910661973fc6db7294545302ed0bf4bcdaeb83da98960cdece5",
        "1b707952995acc2fa233c12791f7f15b9add64d7b787d89aa78aac435ba25f32",
        "eb17a7020a70a4491396d68f75ff79310db5744399303ad5877a54557668e865",
        "d4afbbb7c70e15341b14e44a69ac3f9a76127246ea5f468ba3160db76aeee050",
        "3e8c8b76d9754f4e1b1d5ce17c8ecb104f07fe87f32432477eada4eda8a8303f",
        "a7b6a6d4cbbb5ec247ff9746bd9b56d61b6e23008f40e3a649d6a6e6faddf2e5",
        "a3fb8aa668a9f7fd2e1bcb765eb8c0d09759001141ad9c71a10352ee831db71b",
        "078f5318b931a9d6d0dca06a0f5155e1e54133c04b5c3e84723dfc129468db83",
        "904c419a1f913ba1e408afecda69e213afaa3213836ef05822f2cfde95bfa4ed",
        "1e34be275f0d4ffef3767a0ebddb03d50b6e669ad4ba35dcc8e90d1813302b2b",
        "1d4213d41826fd2ef3f944516e5affdc31e6fe84a5b5274c67c89b9d8b4a9a38",
    )
}
