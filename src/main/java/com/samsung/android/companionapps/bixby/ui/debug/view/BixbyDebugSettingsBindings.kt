/*
 * A data-binding adapter that sorts endpoints by aliasName and passes them to the RecyclerView's
 * adapter; a null list is passed on as an empty one.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.bixby.data.debug.BixbyEndPoint

internal fun compareAliasNames(
    o1: BixbyEndPoint,
    o2: BixbyEndPoint,
) = o1.aliasName.compareTo(o2.aliasName)

@BindingAdapter("endPointList")
fun setEndPointList(
    recyclerView: RecyclerView,
    items: List<BixbyEndPoint>?,
) {
    val sortedList =
        items?.sortedWith { o1, o2 -> compareAliasNames(o1, o2) } ?: emptyList()
    (recyclerView.adapter as EndPointBindable?)?.setData(sortedList)
}
