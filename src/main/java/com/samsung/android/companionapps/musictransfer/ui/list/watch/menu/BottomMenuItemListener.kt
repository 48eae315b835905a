/*
 * Callback that WatchBottomMenu forwards each selected item id to; the Boolean it returns becomes
 * the selection's handled result.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.menu

interface BottomMenuItemListener {
    fun onBottomMenuSelected(menuId: Int): Boolean
}
