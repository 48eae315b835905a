/*
 * A list adapter whose setItemList takes AppendableTextItem lists and hands them straight to
 * ItemListAdapter.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.widget

import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter

class CapsuleDetailAdapter : ItemListAdapter() {

    override fun setItemList(itemList: List<AppendableTextItem>) {
        super.setItemList(itemList)
    }
}
