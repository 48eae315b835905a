/*
 * The same view-type factory contract, except that createViewHolder returns a plain
 * RecyclerView.ViewHolder, so holders need not extend BaseViewHolder.
 */
package com.samsung.android.waterplugin.notifications.common.factory.interfaces

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderTypeFactoryInterfaceWatch7 {
    fun getViewHolderItemViewID(viewType: Int): Int
    fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        onAppItemClickListener: Any
    ): RecyclerView.ViewHolder
}
