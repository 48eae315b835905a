package com.samsung.android.companionapps.contacts.backend

import com.samsung.android.companionapps.reminder.sync.DataLayerUtil
import java.util.function.Predicate

class PredicateDispatcher(@JvmField val selector: Int, @JvmField val function: (Any) -> Boolean) : Predicate<Any> {

    override fun test(target: Any): Boolean {
        // Selectors 0 to 3 hand function and target to a fixed helper; any other value applies
        // function directly.
        return when(selector) {
            0 -> { SaContactB2KidsModeModelProvider.testFilter(function, target) }
            1 -> { DataLayerUtil.testNearbyNode(function, target) }
            2 -> { DataLayerUtil.testSendTarget(function, target) }
            3 -> { DataLayerUtil.testConnectedNodeFilter(function, target) }
            else -> function(target)
        }
    }

}
