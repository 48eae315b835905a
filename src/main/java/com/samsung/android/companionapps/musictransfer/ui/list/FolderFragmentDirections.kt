/*
 * Supplies the argument-free navigation action from the folder screen to folder detail, built only
 * through the companion factory.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.samsung.android.companionapps.R

class FolderFragmentDirections private constructor() {
    companion object {
        fun actionFolderToFolderDetail(): NavDirections = ActionOnlyNavDirections(R.id.action_folder_to_folder_detail)
    }
}
