/*
 * Declares what every companion module implements: a one-time initialize, a resume hook and
 * permission-result handling. It also gives numeric ids for nine modules and string names for six
 * of them.
 */
package com.samsung.android.waterplugin.maininfo.companion

interface IMainInfoCompanion {

    enum class CompanionId(val id: Int) {
        BNR(0),
        ESIM(1),
        FMM(2),
        SOS(3),
        TIPS(4),
        DIAG(5),
        GOOGLE(6),
        HIDDEN_MENU(7),
        CDM(8)
    }

    companion object {
        val BNR = "BNR"
        val ESIM = "ESIM"
        val FMM = "FMM"
        val SOS = "SOS"
        val TIPS = "TIPS"
        val CDM= "CDM"
    }

    fun initialize()
    fun onResume()
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )
}
