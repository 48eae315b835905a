/*
 * Reuses the watch bottom menu for delete screens, passing the listener and the visibility view id
 * through unchanged and hiding the add item whenever visibility is updated.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.menu

import android.view.Menu
import androidx.annotation.IdRes
import com.samsung.android.companionapps.R

class DeleteBottomMenu(
    listener: BottomMenuItemListener,
    @IdRes
    visibilityViewId: Int = R.id.container_tab
) : WatchBottomMenu(listener, visibilityViewId) {
    /**
     * If the menu has no add item, findItem returns null and nothing is changed.
     */
    override fun updateVisible(menu: Menu) {
        menu.findItem(R.id.menu_add)?.isVisible = false
    }
}
