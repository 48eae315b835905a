/*
 * Runnable that stores a query answer in the shared reference: kind 0 puts the eSIM listener
 * category there, kind 1 the eSIM provider, and any other kind disposes the handle the reference
 * already holds.
 */
package com.samsung.android.waterplugin

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.DisposableHandle

class EsimQueryTask(private val result: Ref.ObjectRef<Any?>, private val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> result.element =
                CompanionServiceClient.instance.companionService!!.esimListenerCategory
            1 -> result.element =
                CompanionServiceClient.instance.companionService!!.esimProvider
            else -> (result.element as DisposableHandle?)?.dispose()

        }
    }
}
