package com.samsung.android.waterplugin.cmc.util

// Like all(), but false for an empty collection.
inline fun <T> Iterable<T>.exactly(predicate: (T) -> Boolean): Boolean {
    // Only Collections are checked for emptiness. An empty non-Collection Iterable still returns
    // true.
    if (this is Collection && isEmpty()) return false
    for (element in this) if (!predicate(element)) return false
    return true
}
