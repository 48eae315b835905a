@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.samsung.android.companionapps.bixby.ui.search.viewmodel

import android.content.Context
import android.os.Bundle
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/** Two-argument function; [type] selects which captured action runs. */
class SearchDispatchFunction(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val type: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each type expects its own argument types. A mismatch throws ClassCastException, and
        // every type except 0 and 1 takes the last branch.
        return when (type) {
            0 -> BixbySearchViewModel.loadWithDevice(
                first as BixbySearchViewModel,
                second as Context,
                p1 as Device,
                p2 as List<*>
            )
            // For this type, first is the key and second the callback taking a result code and the key's value.
            1 -> SaMainController.handleResult(
                first as String,
                second as Function2<Int, String?, Unit>,
                p1 as Int,
                p2 as Bundle?
            )
            else -> {
                // Copies each element of a combined context into the array, at the next index.
                val elements = first as Array<CoroutineContext>
                val index = second as Ref.IntRef
                elements[index.element++] = p2 as CoroutineContext.Element
                Unit
            }
        }
    }
}
