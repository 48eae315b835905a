/*
 * Adapts a Kotlin lambda to the OnSuccessListener interface, passing each success result to the
 * lambda unchanged.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import com.google.android.gms.tasks.OnSuccessListener

internal class FunctionOnSuccessListener(private val function: (Any?) -> Unit) :
    OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        function(result)
    }
}
