/*
 * Gives the reorder input languages screen its class name, analytics page id and title, and sets
 * its up button's listener; the screen adds no rows of its own. onUpButtonClick logs the up press
 * under the screen id it is given and then leaves the screen.
 */
package com.samsung.android.waterplugin.settings.module.general.Input

import android.view.View
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings
import com.samsung.android.waterplugin.utils.SALogUtil

/** The screen that reorders the keyboard's input languages. */
class ReorderFragment : GeneralSettings() {

    override fun getClassName(): String = ReorderFragment::class.java.name

    override fun getScreenId(): String = PageId.REORDER_INPUT_LANGUAGES.id

    override fun getTitle(): String = getString(R.string.settings_reorder_input_languages)

    override fun setUpButtonListener(screenId: String) {
        // The id passed in, not a fixed one, goes to the listener, so the listener carries
        // whatever screen id the caller chose.
        setNavigationListener(ActionClickListener(screenId, this, 1))
    }

    companion object {
        /** The up button: logged under the screen's id, then up. */
        @JvmStatic
        fun onUpButtonClick(fragment: ReorderFragment, screenId: String, view: View?) {
            SALogUtil.insertSALog(screenId, "1000", "Up button")
            fragment.navigateUp()
        }
    }
}
