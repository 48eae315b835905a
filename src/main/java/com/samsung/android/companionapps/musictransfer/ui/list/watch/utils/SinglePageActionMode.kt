/*
 * Select-all action mode that clears the shared selection once the base class has finished its own
 * teardown, so a later action mode starts with nothing selected. Its title defaults to the
 * select-playlists string.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.utils

import androidx.appcompat.view.ActionMode
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.list.edit.ActionModeSelectAll
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel

class SinglePageActionMode(
    private val selectViewModel: SelectAllViewModel,
    fragment: BaseListFragment<*>,
    defaultTextId: Int = R.string.select_playlists
) : ActionModeSelectAll(fragment, defaultTextId) {
    override fun onDestroyActionMode(mode: ActionMode) {
        super.onDestroyActionMode(mode)
        selectViewModel.clear()
    }

}
