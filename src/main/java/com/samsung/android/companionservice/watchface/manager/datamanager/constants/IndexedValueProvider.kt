package com.samsung.android.companionservice.watchface.manager.datamanager.constants

import java.util.UUID

/**
 * Lazy initializer shared by the plug-in's view models; the index names the value. 18, 20, 21, 22
 * and 23 give the listener key a view model registers its service listeners under: a new random
 * key per view model, so two screens of the same kind never replace each other's listener.
 */
class IndexedValueProvider(private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        18, 20, 21, 22, 23 -> UUID.randomUUID().toString()
        else -> throw IllegalArgumentException("IndexedValueProvider: no value for index $index")
    }
}
