/*
 * Shows watch faces in a RecyclerView grid, with each cell's preview image read from a file. The
 * cell matching idleWatchFace gets an overlay, and taps on any other cell are published through
 * selectedWatchFace. onCreateViewHolder sizes every nested view from itemSize. onBindViewHolder
 * loads the preview through getBitmap and sets the title, the overlay and the accessibility text.
 * The ViewHolder click handler repeats the bind's match test on favoriteId, className and
 * packageName. updateWatchFaceList swaps both the list and the idle face, then rebinds everything;
 * updateIdleWatchface only swaps the field.
 */
package com.samsung.android.companionservice.watchface.routine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.databinding.WatchfaceBixbyItemGridviewBinding
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

import java.util.ArrayList

@ExcludeJacocoCoverageGenerated
class WatchfaceBixbyRoutineFavoriteListAdapter(
    private var context: Context?,
    private var watchFacesList: ArrayList<ExWatchFace>?,
    private var idleWatchFace: WatchFaceRoutineData?,
    private var itemSize: Int
) : RecyclerView.Adapter<WatchfaceBixbyRoutineFavoriteListAdapter.ViewHolder>() {
    private val TAG = "WatchfaceBixbyRoutineWatchlistAdapter"
    /**
     * Set on each tap at a valid position, before the idle check, so a tap on the current face
     * also moves it.
     */
    private var currentPosition: Int = 0

    /**
     * Written with postValue, so observers receive it later on the main thread, and several posts
     * made before dispatch deliver only the last one.
     */
    private val _selectedWatchFace = MutableLiveData<ExWatchFace>()
    val selectedWatchFace: LiveData<ExWatchFace>
        get() = _selectedWatchFace

    /**
     * Holds the most recently bound holder. onBindViewHolder writes it and then reads it back, so
     * during a bind it is the same object as the viewHolder argument.
     */
    private var watchViewHolder: WatchfaceBixbyRoutineFavoriteListAdapter.ViewHolder? = null


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = WatchfaceBixbyItemGridviewBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        val tempItemSize = itemSize
        val selectedBorderWidth = context?.resources
            ?.getDimensionPixelOffset(R.dimen.wf_managewatchface_item_selected_border) ?: 0
        val selectedBorderTotalSize = selectedBorderWidth * 2
        val regularBorderWidth = context?.resources
            ?.getDimensionPixelOffset(R.dimen.wf_managewatchface_item_regular_border) ?: 0
        val regularBorderTotalSize = regularBorderWidth * 2
        // Example with itemSize 400: the hole is 100 and the expanded area 50. With border
        // dimensions of 4 and 2, the totals are 8 and 4. That gives an image area and overlay of
        // 300, a border view of 292, and an image and title width of 288.
        val clockAreaHoleSize = (tempItemSize / 4)
        val clockAreaExpandedAreaSize: Int = clockAreaHoleSize / 2
//        item wrapper
        binding.clockGridItemFrame.layoutParams.width = tempItemSize
//        clockImage wrapper hole
        binding.gridOverLay.layoutParams.width = tempItemSize - clockAreaHoleSize
//        clockImage area wrapper
        binding.clockImageArea.layoutParams.apply {
            this.width = tempItemSize - clockAreaHoleSize
            this.height = tempItemSize - clockAreaHoleSize
        }
//        overlay
        binding.clockGridItemImageviewOverlay.layoutParams.apply {
            this.width = tempItemSize - clockAreaHoleSize
            this.height = tempItemSize - clockAreaHoleSize

        }
//        clockImageboarder
        binding.clockGridItemImageviewBorder.layoutParams.apply {
            this.width = tempItemSize - clockAreaHoleSize - selectedBorderTotalSize
            this.height = tempItemSize - clockAreaHoleSize - selectedBorderTotalSize

        }
//        clockImage
        binding.clockGridItemImageview.layoutParams.apply {
            this.width =
                tempItemSize - clockAreaHoleSize - selectedBorderTotalSize - regularBorderTotalSize
            this.height =
                tempItemSize - clockAreaHoleSize - selectedBorderTotalSize - regularBorderTotalSize
        }
//        clock title
        binding.clockGridItemTextview.layoutParams.apply {
            this.width =
                tempItemSize - clockAreaHoleSize - selectedBorderTotalSize - regularBorderTotalSize
        }


        // Passes half the hole size to each of the four sides of gridOverLay. This runs only when
        // context is non-null, although the call itself does not use the context.
        if (context != null) {
            context?.let {
                SharedUIUtils.expandTouchArea(
                    binding.gridOverLay,
                    clockAreaExpandedAreaSize,
                    clockAreaExpandedAreaSize,
                    clockAreaExpandedAreaSize,
                    clockAreaExpandedAreaSize
                )
            }
        }
        val viewHolder = ViewHolder(binding)
        return viewHolder
    }

    /**
     * Returns null when there is no list, but an out-of-range position still makes ArrayList.get
     * throw.
     */
    fun getItem(position: Int): ExWatchFace? {
        return watchFacesList?.get(position)
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their overlay and content
     * description until they are bound again.
     */
    fun updateIdleWatchface(idleWatchFace: WatchFaceRoutineData?) {
        this.idleWatchFace = idleWatchFace
    }

    fun updateWatchFaceList(watchFacesList: ArrayList<ExWatchFace>?,idleWatchFace: WatchFaceRoutineData?) {
        this.watchFacesList = watchFacesList
        this.idleWatchFace = idleWatchFace
        // Rebinds every visible row, so overlays are recomputed against the new idle face.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return watchFacesList?.size ?: 0
    }


    /**
     * Declared inner so the click handler can write the adapter's private currentPosition and
     * _selectedWatchFace.
     */
    inner class ViewHolder(manageWfViewBinding: WatchfaceBixbyItemGridviewBinding) :
        RecyclerView.ViewHolder(manageWfViewBinding.root) {
        val watchFaceTitle: TextView = manageWfViewBinding.clockGridItemTextview
        val watchFaceImageView: ImageView = manageWfViewBinding.clockGridItemImageview
        val itemSelected: ImageView = manageWfViewBinding.clockGridItemImageviewOverlay
        val clockButtonArea: FrameLayout = manageWfViewBinding.clockButtonArea

        init {
            // The button area is hidden for every cell; selection happens only through the grid
            // overlay click.
            clockButtonArea.visibility = View.GONE;
            manageWfViewBinding.gridOverLay.setOnClickListener { view ->
                onGridOverlayClick(this@ViewHolder, this@WatchfaceBixbyRoutineFavoriteListAdapter, view)
            }
        }

        private fun onGridOverlayClick(holder: WatchfaceBixbyRoutineFavoriteListAdapter.ViewHolder, adapter: WatchfaceBixbyRoutineFavoriteListAdapter, view: View) {
            // adapterPosition is -1 (NO_POSITION) while the item is being removed or the layout is
            // pending, so such taps are ignored.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition >= 0) {
                WFLog.d(adapter.TAG, "selected position  "+ adapterPosition);
                adapter.watchFacesList?.let {
                    adapter.currentPosition = adapterPosition
                    // Tapping the face already marked as idle posts nothing. When idleWatchFace is
                    // null, each right-hand side is null, so an item matches only if all three of
                    // its own fields are null.
                    if (it[adapterPosition].favoriteId == adapter.idleWatchFace?.favoriteId && it[adapterPosition].className == adapter.idleWatchFace?.className && it[adapterPosition].packageName == adapter.idleWatchFace?.packageName){
                        return
                    }
                    adapter._selectedWatchFace.postValue(it[adapterPosition]);
                }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        LogHelper.logWithValue(position, "onBindViewHolder  ", TAG)
        watchViewHolder = viewHolder
        // Nothing is bound when watchFacesList is null or empty, and the holder then keeps
        // whatever it showed before.
        if (position >= 0) {
            watchFacesList?.let {
                if (it.isEmpty()) {
                    WFLog.e(TAG,"onBindViewHolder - watchList is empty!");
                } else {
                    val watchFace = it[position]
                    // The folder path and the preview file name are joined with no separator added
                    // here.
                    val path = WatchFaceSharedUtil.getWatchFaceFolderPath(
                        context
                    ) + watchFace.getPreviewImageFileName()
                    WFLog.d(
                        TAG,
                        "onBindViewHolder path = $path displayName = [${watchFace.displayName}]"
                    )
                    watchViewHolder?.let { holder ->
                        context?.let {
                            // Uses the adapter's context field rather than the lambda's it, which
                            // is the same non-null value here.
                            val toolsDrawable = getBitmap(context, path)
                            // The image is set only when decoding produced a non-empty bitmap.
                            // Otherwise the view is cleared.
                            if (toolsDrawable != null && toolsDrawable.minimumHeight > 0 && toolsDrawable.minimumWidth > 0) {
                                holder.watchFaceImageView.setImageDrawable(toolsDrawable)
                            } else {
                                holder.watchFaceImageView.setImageDrawable(null)
                            }
                        }
                        holder.watchFaceTitle.text = watchFace.displayName
                    }

                    WFLog.d(TAG, "idleWatchFaceClassName : " + (idleWatchFace ?: "null"))

                    // Uses the same three-field identity as the click handler, but a null
                    // idleWatchFace never shows the overlay here. Keep the two tests in step so
                    // that the cell that rejects taps is the one marked current.
                    if (idleWatchFace == null || watchFace.favoriteId != idleWatchFace?.favoriteId || watchFace.className != idleWatchFace?.className || watchFace.packageName != idleWatchFace?.packageName) {
                        viewHolder.itemSelected.visibility = View.GONE
                        viewHolder.watchFaceTitle.contentDescription = watchFace.displayName
                    } else {
                        // The current face gets the current_watchface string appended to its
                        // spoken title, for example "Name, " followed by that text.
                        viewHolder.itemSelected.visibility = View.VISIBLE;
                        viewHolder.watchFaceTitle.contentDescription =
                            watchFace.displayName + ", " + context?.resources?.getString(R.string.current_watchface)
                    }
                    // A new delegate is set on every bind and replaces the one from the previous
                    // item in this row. This keeps the "select" action label tied to the face now
                    // shown.
                    ViewCompat.setAccessibilityDelegate(viewHolder.itemView, object : AccessibilityDelegateCompat() {
                        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                            super.onInitializeAccessibilityNodeInfo(host, info)
                            info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, "select " + watchFace.displayName))
                        }
                    })
                }
            } ?: WFLog.e(TAG,"onBindViewHolder - watchList is null!")
        }
    }

    /**
     * Decodes the whole file at full size as ARGB_8888, with no downsampling. A missing or
     * undecodable file yields null, and the caller then clears the image view.
     */
    fun getBitmap(context: Context?, filePath: String?): BitmapDrawable? {
        val bmOptions = BitmapFactory.Options()
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
        val bitmap = BitmapFactory.decodeFile(filePath, bmOptions)
        var toolsDrawable: BitmapDrawable? = null;
        if (bitmap != null) {
            toolsDrawable = BitmapDrawable(context?.resources, bitmap)
        } else {
            WFLog.e(TAG,"background file DOES NOT EXIST - $filePath or bitmap is null");
        }
        return toolsDrawable
    }
}
