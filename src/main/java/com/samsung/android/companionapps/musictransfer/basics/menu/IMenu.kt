/*
 * Contract for one options-menu part: an applicability check plus create, prepare and selection
 * callbacks.
 */
package com.samsung.android.companionapps.musictransfer.basics.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

interface IMenu {

    /**
     * The default of true makes every implementation join unless it overrides this.
     */
    fun hasMenu(menu: Menu): Boolean = true

    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // do nothing
    }

    fun onPrepareOptionsMenu(menu: Menu)

    fun onOptionsItemSelected(item: MenuItem): Boolean

}
