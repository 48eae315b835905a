/*
 * Shows watch faces as square grid cells, each with a preview image loaded from the watch face
 * folder, its display name, and an overlay on the cell whose class name matches the idle class
 * name. onCreateViewHolder stores the parent's context and sizes every cell view from the item
 * width and two border dimensions. onBindViewHolder relies on that stored context to load
 * previews, so no image is set for a cell while it is null. updateWatchFaceList swaps the list,
 * map and idle class name together and redraws every row.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.databinding.DialogUninstallItemClockGridviewBinding
import com.samsung.android.waterplugin.watchface.common.util.BitmapUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * itemSize is the pixel edge of each square cell, and displayName seeds both the displayName field
 * and the idle class name used for the overlay.
 */
@SuppressLint("LogNotTimber")
class DialogRecyclerAdapter(
    watchFaceList: ArrayList<ExWatchFace>?,
    clocksSetupMap: LinkedHashMap<String, ExWatchFace>?,
    displayName: String?,
    itemSize: Int
) : RecyclerView.Adapter<DialogRecyclerAdapter.ViewHolder>() {

    private val TAG = "DialogRecyclerAdapter"
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first holder has been
     * created.
     */
    private var context: Context? = null
    private val displayName: String?
    private lateinit var watchViewHolder: ViewHolder
    /**
     * Backing holder for getSelectedWatchFace, which hands it out only as read-only LiveData.
     */
    private val _onSelectedWatchFaceClassName = MutableLiveData<String>()
    private var watchFacesList = watchFaceList
    private var clocksSetupMap = clocksSetupMap
    /**
     * Compared with each entry's className while binding, so only a matching cell shows the
     * overlay.
     */
    private var idleWatchFaceClassName = displayName
    /**
     * Edge of the border view, in pixels; the frame, image area and image are sized as this width
     * plus or minus the border widths.
     */
    private var itemWidth = itemSize


    inner class ViewHolder(val viewBinding: DialogUninstallItemClockGridviewBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        LogUtils.watchfaceDebugInt(position, "onBindViewHolder  ", TAG)
        /**
         * Holds the most recently bound holder; the binding below goes through this field.
         */
        watchViewHolder = viewHolder


        if (position < 0) return

        if (watchFacesList == null) {
            WFLog.e(TAG, "onBindViewHolder - watchList is null!")
            return
        }

        if (watchFacesList!!.isEmpty()) {
            WFLog.e(TAG, "onBindViewHolder - watchList is empty!")
            return
        }
        val watchFace = watchFacesList!![position]

        /**
         * Plain concatenation adds no separator, so the folder path string must already end with
         * one.
         */
        val path = "${WatchFaceSharedUtil.getWatchFaceFolderPath(context)}${watchFace.getPreviewImageFileName()}"
        WFLog.w(TAG, "onBindViewHolder path = $path displayName = [${watchFace.displayName}]")

        with(watchViewHolder.viewBinding) {
            context?.let { mContext ->
                val drawable :Drawable? = BitmapUtil.getBitmap(mContext, path)

                // A missing or zero-sized drawable clears the image view.
                if ((drawable?.minimumHeight ?: 0)> 0 && (drawable?.minimumWidth ?: 0)> 0) {
                    clockGridItemImageview.setImageDrawable(drawable)
                } else {
                    clockGridItemImageview.setImageDrawable(null)
                }
            }
            clockGridItemTextview.text = watchFace.displayName
            WFLog.d(TAG, "idleWatchFaceClassName : $idleWatchFaceClassName")
            // Example: with the idle class name set to X, only the cell whose className is X shows
            // the overlay and all others hide it with GONE.
            if (watchFace.className == idleWatchFaceClassName) {
                clockGridItemImageviewOverlay.visibility = View.VISIBLE
            } else {
                clockGridItemImageviewOverlay.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DialogRecyclerAdapter.ViewHolder {
        context = viewGroup.context
        val binding: DialogUninstallItemClockGridviewBinding =
            DialogUninstallItemClockGridviewBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false)

        // getDimensionPixelOffset truncates to whole pixels, and each border is doubled to cover
        // both sides.
        val selectedBorder = context?.resources?.getDimensionPixelOffset(
            R.dimen.wf_managewatchface_item_selected_border
        )
        val borderSelectedWidth = 2 * (selectedBorder ?: 0)
        val regularBorder = context?.resources?.getDimensionPixelOffset(
            R.dimen.wf_managewatchface_item_regular_border)
        val borderRegularWidth = 2 * (regularBorder ?: 0)


        with(binding) {
            // Example: itemWidth 200, selected border 4 and regular border 2 give a 208 px frame,
            // overlay and image area, a 200 px border view and a 196 px image, nesting the image
            // inside the border inside the selection frame.
            clockGridItemFrame.layoutParams.width = itemWidth + borderSelectedWidth
            gridOverLay.layoutParams.width = itemWidth + borderSelectedWidth

            clockGridItemImageviewOverlay.layoutParams.also {
                it.width = itemWidth + borderSelectedWidth
                it.height = itemWidth + borderSelectedWidth
            }
            clockImageArea.layoutParams.also {
                it.width = itemWidth + borderSelectedWidth
                it.height = itemWidth + borderSelectedWidth
            }
            clockGridItemImageviewBorder.layoutParams.also {
                it.width = itemWidth
                it.height = itemWidth
            }
            clockGridItemImageview.layoutParams.also {
                it.width = itemWidth - borderRegularWidth
                it.height = itemWidth - borderRegularWidth
            }
            clockGridItemTextview.layoutParams.width = itemWidth
        }
        return ViewHolder(binding)
    }

    /**
     * Returns null only when the list is null; a position outside a non-null list throws
     * IndexOutOfBoundsException.
     */
    fun getItem(position: Int) = watchFacesList?.get(position)

    /**
     * A null list counts as zero rows, so binding is never asked for it.
     */
    override fun getItemCount() = watchFacesList?.size ?: 0

    fun getSelectedWatchFace(): LiveData<String> {
        return _onSelectedWatchFaceClassName
    }

    /**
     * Redraws all rows through notifyDataSetChanged instead of reporting per-item changes; the
     * item width keeps its constructor value.
     */
    fun updateWatchFaceList(
        watchFacesList: ArrayList<ExWatchFace>?,
        clocksSetupMap: LinkedHashMap<String, ExWatchFace>?,
        idleWatchFaceClassName: String?
    ) {
        this.watchFacesList = watchFacesList
        this.clocksSetupMap = clocksSetupMap
        this.idleWatchFaceClassName = idleWatchFaceClassName
        notifyDataSetChanged()
    }


    /**
     * Repeats the property initialisers and also sets displayName, which has no initialiser of its
     * own.
     */
    init {
        this.watchFacesList = watchFaceList
        this.clocksSetupMap = clocksSetupMap
        this.displayName = displayName
        this.idleWatchFaceClassName = displayName
        this.itemWidth = itemSize
    }

}
