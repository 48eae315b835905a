/*
 * Adapts a Kotlin (Any) -> Boolean function to java.util.function.Predicate so it can be passed
 * where a Java predicate is expected; selector is stored and public but does not change the
 * result.
 */
package com.samsung.android.companionapps.contacts.backend

import java.util.function.Predicate

class PredicateDispatcher(@JvmField val selector: Int, @JvmField val function: (Any) -> Boolean) : Predicate<Any> {

    override fun test(target: Any): Boolean {
        // Every selector applies function to target.
        return when(selector) {
            0 -> { function(target) }
            1 -> { function(target) }
            2 -> { function(target) }
            3 -> { function(target) }
            else -> function(target)
        }
    }

}
