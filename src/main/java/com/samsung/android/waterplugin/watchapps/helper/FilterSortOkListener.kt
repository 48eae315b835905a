/*
 * Handles the OK button of the filter/sort dialog. It reads the two Ref cells that the radio group
 * listeners filled. A non-null sort choice goes into the secondary adapter's b_3 and the view
 * model. A non-null filter choice goes into the primary adapter's b_3 and is passed to the
 * presenter to reload the app list. Then the dialog closes.
 */
package com.samsung.android.waterplugin.watchapps.helper

import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.watchapps.adapter.AppInfoAdapter
import com.samsung.android.waterplugin.watchapps.viewmodel.WatchAppsViewModel

import kotlin.jvm.internal.Ref

class FilterSortOkListener(
    val presenter: AppsMainViewHelper,
    val filterResult: Ref.ObjectRef<Int?>,
    val sortResult: Ref.ObjectRef<Int?>,
    val dialog: AlertDialog,
    val viewModel: WatchAppsViewModel?,
    val filterOption: Int,
    val activity: FragmentActivity,
    val adapter: AppInfoAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        WALog.i("AppsMainViewHelper","[showFilterAndSortByDialog] tap on ok button")
        WALog.i("AppsMainViewHelper","[showFilterAndSortByDialog] filterById: ${filterResult.element} sortById : ${sortResult.element}")
        // The sort option is stored before the filter reload, so updateAppsInfo runs after the new
        // sort choice is already set.
        sortResult.element?.let {
            viewModel?.secondaryAdapter?.b_3 = it
            viewModel?.setSelectedSortByOption(viewModel.secondaryAdapter.b_3)
        }
        filterResult.element?.let {
            viewModel?.primaryAdapter?.b_3 = it
            presenter.updateAppsInfo(activity, viewModel, adapter, it)
        }
        // The dialog is dismissed even when both cells are null and nothing was changed.
        dialog.dismiss()
    }

}
