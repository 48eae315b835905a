/*
 * Contract for menu entries: a persisted key plus a string resource id.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.popupmenu.base

interface PopupMenuItem {
  val key: String
  val displayStringId: Int
}
