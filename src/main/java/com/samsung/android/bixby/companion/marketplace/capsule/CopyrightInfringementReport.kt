package com.samsung.android.bixby.companion.marketplace.capsule

data class CopyrightInfringementReport(
    val address: String,
    val email: String,
    val name: String,
    val phone: String,
    val infringedCopyright: String,
    val infringedContent: String

)
