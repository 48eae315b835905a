/*
 * Pairs a value with whether it came from the UI or the watch.
 */
package com.samsung.android.waterplugin.settings.viewmodel.data

data class ValueFrom<V>(val value: V, val from: From) {
    enum class From {
        UI,
        WATCH
    }
}
