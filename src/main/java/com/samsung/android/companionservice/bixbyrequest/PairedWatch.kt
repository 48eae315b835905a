/*
 * Holds paired watch aliases, the connected alias and a result code, serialized to JSON.
 */
package com.samsung.android.companionservice.bixbyrequest

data class PairedWatch (var pairedList: ArrayList<String>, var connected: String?, var actionResult: Int) {
    override fun toString(): String {
        return "PairedWatch(pairedList=$pairedList, connected=$connected, actionResult=$actionResult)"
    }
}
