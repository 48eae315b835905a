/*
 * Marks response types and restates toString as part of their shared contract.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

interface SDResponseFormat {

    override fun toString(): String

}
