/*
 * Extension helpers that search a LinkedHashMap and reorder its entries.
 */
package com.samsung.android.plugin.sharedlib.utils

fun <K, V> LinkedHashMap<K, V>.findKeyByValue(predicate: (V) -> Boolean): K? = entries.findLast { predicate(it.value) }?.key
/**
 * Removing and reinserting puts the key last; an absent key changes nothing.
 */
fun <K, V> LinkedHashMap<K, V>.moveToLast(key: K) { remove(key)?.let { this[key] = it }}
