/*
 * Handles clicks on the edit screen's action buttons, with the integer given at construction
 * choosing the behaviour. Codes 0 and 3 log a cancel event and finish the host activity. Code 1
 * caches the fragment's categories in TilesUtils and opens ManageTileFragment. Code 2, and any
 * other value, log an apply event and call fragment.applyChanges().
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.fragment

import android.view.View
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.tiles.multiInfoTile.manageTile.ManageTileFragment
import com.samsung.android.waterplugin.tiles.util.TilesUtils
import com.samsung.android.waterplugin.utils.SALogUtil.insertSALog

class EditActionClickListener(private val fragment: MultiInfoTileFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Cancel editing and close the screen
                insertSALog("665", 6625L, "Cancel")
                insertSALog("WGE002", "WGE0008", "CancelEdit")
                // If the fragment is detached, activity is null and nothing is finished.
                fragment.activity?.finish()
            }

            3 -> {
                // Cancel editing and close the screen
                insertSALog("665", 6625L, "Cancel")
                insertSALog("WGE002", "WGE0008", "CancelEdit")
                fragment.activity?.finish()
            }

            1 -> {
                // Cache the categories and open the manage tiles screen
                fragment.categories?.let { TilesUtils.cachedCategories = it }
                // Nothing opens if the fragment has no context.
                fragment.context?.let { Navigator.startSecondLvlFragment(it, ManageTileFragment::class.java) }
            }

            2 -> {
                insertSALog("WGE002", "WGE0009", "ApplyEdit")
                fragment.applyChanges()
            }
            else -> {
                insertSALog("WGE002", "WGE0009", "ApplyEdit")
                fragment.applyChanges()
            }
        }
    }
}
