@file:JvmName("PopupMenuItemKt")

package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.base

// Index of the item with the given key, or 0 when no item matches
fun List<PopupMenuItem>.indexBy(key: String?): Int {
  // Duplicate keys resolve to the first match; a null key yields 0.
  return indexOfFirst { it.key == key }.takeIf { it != -1 } ?: 0
}
