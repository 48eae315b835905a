/*
 * Holds one shared list of two consent items, rebuilt by initModel for a given fragment. Each
 * item's details action calls back into that fragment to open the matching detail screen, so the
 * list keeps a reference to the last fragment passed in.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import android.content.Context
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.steps.tnc.TncItemModel.ITncDetailsAction
import com.samsung.android.companionservice.oobe.steps.tnc.TncItemModel.TncOptionalItem

object ChinaDeltaItemModel {
    val items: MutableList<TncOptionalItem> = ArrayList()

    fun initModel(context: Context?, fragment: SetupWizardChinaDeltaFragment) {
        // Clearing first stops repeated calls from adding duplicates; with a null context the list
        // is left empty.
        items.clear()
        context?.let {
            var string = it.getString(R.string.setupwizard_china_delta_item_registration)
            items.add(TncOptionalItem(0,  string, true,
                object : ITncDetailsAction {
                    override fun doAction(context: Context?) {
                        // Runs on the fragment given to initModel, not on the fragment showing the
                        // list at the time of the tap.
                        fragment.showRegistrationWithNetworkOperators()
                    }
                })
            )
            string = it.getString(R.string.setupwizard_china_delta_item_collection)
            items.add(TncOptionalItem(0,  string, true,
                object : ITncDetailsAction {
                    override fun doAction(context: Context?) {
                        fragment.showCollectionWatchInformation()
                    }
                })
            )
        }
    }
}
