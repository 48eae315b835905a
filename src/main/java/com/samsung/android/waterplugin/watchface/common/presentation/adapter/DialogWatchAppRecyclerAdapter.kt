/*
 * Shows rows pairing an app icon bitmap with an app name, using the name as the text view's
 * content description as well. The icon list alone sets the row count, while each position indexes
 * both lists, so the name list needs at least as many entries as the icon list.
 * updateWatchFaceList replaces both lists and redraws all rows.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.databinding.ItemLayoutAppNameBinding
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import java.util.ArrayList

class DialogWatchAppRecyclerAdapter(
    iconImageBitmapList: ArrayList<Bitmap>,
    watchAppNameList: ArrayList<String>,
) : RecyclerView.Adapter<DialogWatchAppRecyclerAdapter.ViewHolder>() {

    private val TAG = "DialogWatchAppRecyclerAdapter"

    private var context: Context? = null

    private var iconImageBitmapList: ArrayList<Bitmap>? = iconImageBitmapList
    /**
     * Starts null and takes the constructor argument in init, so it is non-null once construction
     * finishes.
     */
    private var watchAppNameList: ArrayList<String>? = null

    init {
        this.iconImageBitmapList = iconImageBitmapList
        this.watchAppNameList = watchAppNameList
    }


    inner class ViewHolder(val viewBinding: ItemLayoutAppNameBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        LogUtils.watchfaceDebugInt(position, "onBindViewHolder  ", TAG)

        /**
         * Null or empty icon lists end the bind early, leaving the recycled row's old content in
         * place.
         */
        if (position < 0) return

        if (iconImageBitmapList == null) {
            WFLog.e(TAG, "onBindViewHolder - iconImageBitmapList is null!")
            return
        }

        if (iconImageBitmapList!!.isEmpty()) {
            WFLog.e(TAG, "onBindViewHolder - iconImageBitmapList is empty!")
            return
        }

        val iconBitmap = iconImageBitmapList!![position]

        /**
         * Uses the same position as the icon list; a name list shorter than the icon list throws
         * IndexOutOfBoundsException here.
         */
        val appName = watchAppNameList?.get(position)
        /**
         * Setting the name as content description lets accessibility services announce the app
         * name.
         */
        viewHolder.viewBinding.appNameText.contentDescription = appName
        WFLog.w(TAG, "onBindViewHolder appName = $appName, bitmap = [${iconBitmap}]")


        with(viewHolder.viewBinding) {

            appNameText.text = appName
            dialStyleComplication.setImageBitmap(iconBitmap)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        context = viewGroup.context
        val binding: ItemLayoutAppNameBinding = ItemLayoutAppNameBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding)
    }

    fun getItem(position: Int) = iconImageBitmapList?.get(position)

    /**
     * A null icon list counts as zero rows.
     */
    override fun getItemCount() = iconImageBitmapList?.size ?: 0

    /**
     * Both lists change together before the redraw, keeping their positions paired.
     */
    fun updateWatchFaceList(iconImageBitmapList: ArrayList<Bitmap>, watchAppNameList: ArrayList<String>) {
        this.iconImageBitmapList = iconImageBitmapList
        this.watchAppNameList = watchAppNameList
        notifyDataSetChanged()
    }

}
