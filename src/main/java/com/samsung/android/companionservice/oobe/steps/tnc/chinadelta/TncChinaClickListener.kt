/*
 * Forwards a click to one of two static handlers, chosen by the type code. The outer object and
 * the four untyped arguments are cast to that handler's parameter types only when the view is
 * clicked, so a listener built with the wrong argument types fails at click time rather than at
 * construction.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import com.samsung.android.companionservice.oobe.steps.tnc.TncCheckBoxItemAdapter
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsMainViewHolder
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel

import kotlin.jvm.internal.Ref

class TncChinaClickListener(
    val outer: Any,
    val firstArg: Any,
    val secondArg: Any,
    val thirdArg: Any,
    val fourthArg: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Type 0 selects the check-box handler, and every other value selects the settings-item
        // handler, not just 1.
        when (type) {
            0 -> TncModelChina.onCheckBoxClick(
                outer as TncCheckBoxItemAdapter,
                firstArg as CheckBox,
                secondArg as CheckBox,
                thirdArg as TncModelChina,
                fourthArg as ViewGroup,
                v
            )
            else -> SettingsMainViewHolder.onItemClick(
                outer as Ref.ObjectRef<*>,
                firstArg as SettingsMainViewHolder,
                secondArg as SearchResultItem,
                thirdArg as SearchResultViewModel,
                fourthArg as SearchSettingsAndTipsItems,
                v
            )
        }
    }
}
