/*
 * Shows watch faces as a grid of circular previews in a RecyclerView and lets the user pick one
 * face to download. Each face is keyed by its package name joined with its favorite id. That key
 * is matched against progressWatchFaceInfo, which holds the one face currently downloading. It is
 * also matched against downloadedWatchFaceList, whose faces hide their download icon and ignore
 * taps. A tap passes the face to wfmSelectListener and marks it in progress, and hideProgress
 * clears that mark and rebinds every item, while item sizes come from itemWidth only when view
 * holders are created.
 */
package com.samsung.android.waterplugin.watchface.watchfacemanager

import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.samsung.android.companionservice.aidl.watchface.CustomizedDataSyncInfo
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.databinding.ItemWfmSelectGridviewBinding
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import java.io.File

class WFMSelectManageRecyclerAdapter(val context: Context, watchFaceList: ArrayList<ExWatchFace>?, itemSize: Int, private var isCustomizationEnabled: Boolean) : RecyclerView.Adapter<WFMSelectManageRecyclerAdapter.ManageRecyclerViewHolder>() {
    private val TAG = "WFMSelectManageRecyclerAdapter"
    private val DIM_40 = 0.4f
    private val FULL_BRIGHTNESS = 1.0f
    /**
     * A null list from the constructor becomes an empty one, so getItemCount returns 0 instead of
     * failing.
     */
    private var watchFacesList: ArrayList<ExWatchFace> = watchFaceList ?: ArrayList()
    private var itemWidth: Int = itemSize
    private var watchViewHolder: WFMSelectManageRecyclerAdapter.ManageRecyclerViewHolder? = null
    /**
     * Key (package name + favorite id) of the face being downloaded. The empty string means none,
     * and while it is non-empty every tap on the grid is ignored.
     */
    private var progressWatchFaceInfo: String = ""
    var wfmSelectListener: WFMSelectInterface? = null
    /**
     * Keys use the same package name + favorite id form, and only the presence of a key is
     * checked, never its Boolean value.
     */
    var downloadedWatchFaceList: HashMap<String, Boolean> = hashMapOf()

    private var currentPosition = 0

    inner class ManageRecyclerViewHolder(val viewBinding: ItemWfmSelectGridviewBinding) : RecyclerView.ViewHolder(viewBinding.root)

    fun getItem(position: Int): ExWatchFace {
        return watchFacesList[position]
    }

    override fun getItemCount(): Int {
        return watchFacesList.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the hash of class name, package name and favorite id joined as one string, so
        // a face keeps its id when the list is reordered. A position past the end falls back to
        // the position itself.
        if (position < watchFacesList.size) return (watchFacesList[position].className + watchFacesList[position].packageName + watchFacesList[position].favoriteId).hashCode().toLong() else return position.toLong()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ManageRecyclerViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(viewGroup.context)
        val binding = ItemWfmSelectGridviewBinding.inflate(layoutInflater, viewGroup, false)

        //initialize the width of item frame
        val selectedEdgeSize =
            (context?.resources?.getDimensionPixelOffset(R.dimen.wf_managewatchface_item_selected_border) ?: 0) * 2
        // Each border dimension is doubled because it is taken from both sides of the square
        // preview.
        val regularEdgeSize =
            (context?.resources?.getDimensionPixelOffset(R.dimen.wf_managewatchface_item_regular_border) ?: 0) * 2
        // A quarter of the width is kept as spacing, and half of that widens the overlay's touch
        // area on each side. Example: itemWidth 200 gives margin 50 and offSet 25, so the image
        // area is 150 px. With a 4 px selected border and a 2 px regular border, the border view
        // is 142 and the preview 138.
        val margin = itemWidth / 4
        val offSet = margin / 2

        binding.clockGridItemFrame.run {
            layoutParams.width = itemWidth
        }
        binding.gridOverLay.run {
            layoutParams.width = itemWidth - margin
        }
        binding.clockImageArea.run {
            layoutParams.width = itemWidth - margin
            layoutParams.height = itemWidth - margin
        }
        binding.clockGridItemImageviewOverlay.run {
            layoutParams.width = itemWidth - margin
            layoutParams.height = itemWidth - margin
        }
        binding.clockGridItemImageviewBorder.run {
            layoutParams.width = itemWidth - margin - selectedEdgeSize
            layoutParams.height = itemWidth - margin - selectedEdgeSize
        }
        binding.clockGridItemImageview.run {
            layoutParams.width = itemWidth - margin - selectedEdgeSize - regularEdgeSize
            layoutParams.height = itemWidth - margin - selectedEdgeSize - regularEdgeSize
        }
        binding.clockGridItemTextview.run {
            layoutParams.width = itemWidth - margin - selectedEdgeSize - regularEdgeSize
        }

        //set the overlayView of  item frame
        SharedUIUtils.expandTouchArea(binding.gridOverLay, offSet, offSet, offSet, offSet)

        return ManageRecyclerViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ManageRecyclerViewHolder, position: Int) {
        LogUtils.watchfaceDebugInt(position, "onBindViewHolder  ", TAG)
        if (position < 0) return

        watchViewHolder = viewHolder
        val watch = watchFacesList.get(position)
        WFLog.i(TAG, "watch : $watch")

        // Fallback preview path made of the shared watch face folder plus the face's own preview
        // file name. It is used only when no bitmap is held in memory.
        val previewImgUri = WatchFaceSharedUtil.getWatchFaceFolderPath(context) + watch.getPreviewImageFileName()

        val holder = viewHolder.viewBinding

        if (watch.previewImageBitmap != null) {
            Glide.with(context).load(watch.previewImageBitmap)
                .circleCrop()
                .into(holder.clockGridItemImageview)
        } else {
            val previewImgFile = File(previewImgUri)
            // The file's last-modified time is part of Glide's cache key, so a preview rewritten
            // under the same name is loaded again instead of served from cache.
            Glide.with(context).load(Uri.fromFile(previewImgFile))
                .signature(ObjectKey(previewImgFile.lastModified()))
                .circleCrop()
                .into(holder.clockGridItemImageview)
        }

        holder.clockGridItemTextview.text = watch.displayName
        // The listener captures this bind's position and face, and a recycled holder gets a new
        // listener on its next bind.
        holder.gridOverLay.setOnClickListener { view -> handleGridOverlayClick(position, watch, holder, view) }
        val img: ImageView = holder.syncDownloadImg
        img.setImageResource(R.drawable.gw_watch_ic_download)
        img.setColorFilter(ContextCompat.getColor(img.context, R.color.wf_manage_watchface_edit_share_icon_color), PorterDuff.Mode.SRC_IN)

        // Holders are recycled, so the overlay, spinner, enabled state, alpha and icon are set on
        // every bind rather than left over from the face shown before.
        holder.clockGridItemImageviewOverlay.setVisibility(View.GONE)
        holder.clockGridItemTextview.contentDescription = watch.displayName

        // Only the face whose key matches the in-progress key shows the spinner, a dimmed preview
        // and a disabled overlay.
        if (progressWatchFaceInfo == watch.packageName + watch.favoriteId) {
            holder.loadingProgress.setVisibility(View.VISIBLE)
            holder.gridOverLay.isEnabled = false
            holder.clockGridItemImageview.alpha = 0.2f
        } else {
            holder.loadingProgress.setVisibility(View.INVISIBLE)
            holder.gridOverLay.isEnabled = true
            holder.clockGridItemImageview.alpha = 1.0f
        }

        // 초기에 다운로드 아이콘 보이도록 설정
        holder.syncDownloadImg.visibility = View.VISIBLE

        // 다운로드 완료된 시계만 보이지 않도록
        val k = watch.packageName + watch.favoriteId
        if (downloadedWatchFaceList.containsKey(k)) {
            holder.syncDownloadImg.visibility = View.GONE
        }

        // Adds an accessibility action labelled with the face's display name, set again on each
        // bind so the label follows the face now shown.
        ViewCompat.setAccessibilityDelegate(holder.root, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, "select ${watch.displayName}"))
            }
        })
    }

    fun updateItemWidth(itemWidth: Int) {
        // Widths are applied only in onCreateViewHolder and nothing is refreshed here, so the new
        // width reaches only holders created afterwards.
        this.itemWidth = itemWidth
    }

    fun updateWatchFaceList(watchFacesList: ArrayList<ExWatchFace>) {
        // The given list is kept as is rather than copied, so later changes the caller makes to it
        // show only after another notify.
        this.watchFacesList = watchFacesList
        notifyDataSetChanged()
    }

    fun hideProgress() {
        WFLog.i(TAG, "hideProgress()")
        // Clearing the key re-enables taps, and the full rebind then removes the spinner and
        // dimming from whichever item showed them.
        progressWatchFaceInfo = ""
        notifyDataSetChanged()
    }

    fun setActionButtonListener(listener: WFMSelectInterface?) {
        wfmSelectListener = listener
    }

    fun setLastItemProgress(customizedDataSyncInfo: CustomizedDataSyncInfo) {
        WFLog.d(TAG, "setCurrentItemProgress:: ${customizedDataSyncInfo.packageName} ${customizedDataSyncInfo.syncStatus} ${customizedDataSyncInfo.requestedId}")

        // Only a request with an id other than -1 and status 1 marks a face, and other updates
        // leave the current mark alone. Nothing is rebound here, so the spinner appears at the
        // next bind.
        if (customizedDataSyncInfo.requestedId != -1 && customizedDataSyncInfo.syncStatus == 1) {
            progressWatchFaceInfo = customizedDataSyncInfo.packageName + customizedDataSyncInfo.requestedId
        }
    }

    fun updateDownloadedList(downloadedWatchFaceList: HashMap<String, Boolean>) {
        // No notify is made, so download icons change only when items are next bound.
        this.downloadedWatchFaceList = downloadedWatchFaceList
    }

    private fun handleGridOverlayClick (position: Int, watch: ExWatchFace, holder: ItemWfmSelectGridviewBinding, view: View?) {
        LogUtils.watchfaceDebugInt(position, "gridOverLay:: ", TAG)

        // 다른 시계 다운로드 중인 경우
        if (progressWatchFaceInfo.length > 0) return

        // 해당 position의 시계정보 이상한 경우
        if (watchFacesList.size < position) return

        // 이미 다운로드된 시계가 선택된 경우
        val k = watch.packageName + watch.favoriteId
        if (downloadedWatchFaceList.containsKey(k)) {
            WFLog.d(TAG, "already download done:: $position $k")
            return
        }

        // The listener is told first, then the key is stored and this holder is dimmed directly
        // without a rebind. Later binds rebuild the same state from progressWatchFaceInfo.
        wfmSelectListener?.onItemSelected(watch)
        progressWatchFaceInfo = watch.packageName + watch.favoriteId
        holder.loadingProgress.setVisibility(View.VISIBLE)
        holder.gridOverLay.isEnabled = false
        holder.clockGridItemImageview.alpha = 0.2f
    }

    companion object {
        /** A tap on a face of the grid (the dashboard's click dispatcher). */
        @JvmStatic
        fun onWatchFaceItemClick(adapter: WFMSelectManageRecyclerAdapter, position: Int, watch: ExWatchFace, holder: ItemWfmSelectGridviewBinding, view: View?) {
            // Delegates to the same handler as the overlay's click listener, so both paths go
            // through its in-progress and already-downloaded checks.
            adapter.handleGridOverlayClick(position, watch, holder, view)
        }
    }
}
