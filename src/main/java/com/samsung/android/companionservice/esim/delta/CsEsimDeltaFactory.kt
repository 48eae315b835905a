/*
 * Maps an operator name string to a newly built per-operator delta object that answers
 * operator-specific yes/no questions. Every lookup goes through the private getOperator switch,
 * either directly by name through the companion or through an entry's checker, which first
 * requires the given name to equal that entry's own string.
 */
package com.samsung.android.companionservice.esim.delta

import com.samsung.android.companionservice.esim.delta.operators.CsEsimDeltaATT
import com.samsung.android.companionservice.esim.delta.operators.CsEsimDeltaCellcom
import com.samsung.android.companionservice.esim.delta.operators.CsEsimDeltaDTAC
import com.samsung.android.companionservice.esim.delta.operators.CsEsimDeltaEE
import com.samsung.android.companionservice.esim.delta.operators.CsEsimDeltaKT
import com.samsung.android.companionservice.esim.delta.operators.CsEsimDeltaSKT
import com.samsung.android.companionservice.esim.delta.operators.CsEsimDeltaTurkCell
import com.samsung.android.companionservice.esim.delta.operators.CsEsimDeltaVZW

enum class CsEsimDeltaFactory(var operatorName: String) {
    ATT("ATT"),
    CELL_COM("Cellcom"),
    EE("EE"),
    DTAC("DTAC"),
    KT("KT"),
    SKT("SK Telecom"),
    TURK_CELL("Turkcell"),
    VZW("Verizon");

    companion object {
        /**
         * Matching is exact and case-sensitive against the entries' strings, so renaming an
         * entry's string without changing its branch here makes checker return null for that
         * entry; each call builds a new instance, so no delta state carries over between lookups.
         */
        private fun getOperator(operatorName: String?): CsEsimOperatorDelta? = when (operatorName) {
            "Cellcom" ->  CsEsimDeltaCellcom()
            "SK Telecom" -> CsEsimDeltaSKT()
            "EE" -> CsEsimDeltaEE()
            "KT" -> CsEsimDeltaKT()
            "ATT" -> CsEsimDeltaATT()
            "DTAC" -> CsEsimDeltaDTAC()
            "Turkcell" -> CsEsimDeltaTurkCell()
            "Verizon" -> CsEsimDeltaVZW()
            else -> null
        }

        fun operatorName(name: String) = getOperator(name)
    }

    /**
     * Example: SKT.checker("SK Telecom") returns a new CsEsimDeltaSKT, while SKT.checker("SKT") or
     * SKT.checker(null) returns null.
     */
    fun checker(operatorName: String?) : CsEsimOperatorDelta? {
        if (this.operatorName != operatorName) {
            return null
        }

        val operator = getOperator(this.operatorName)
        return operator
    }
}
