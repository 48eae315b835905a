/*
 * Declares a factory that maps a view type to an item layout resource id and builds a
 * BaseViewHolder bound to AppDetail for that type.
 */
package com.samsung.android.waterplugin.notifications.common.factory.interfaces

import android.content.Context
import android.view.ViewGroup

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.waterplugin.notifications.common.viewholder.BaseViewHolder

interface ViewHolderTypeFactoryInterface {
    fun getViewHolderItemViewID(viewType: Int): Int
    /**
     * The listener is typed Any, so each implementation has to cast it to the listener type its
     * holder uses.
     */
    fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        onAppItemClickListener: Any
    ): BaseViewHolder<AppDetail>
}
