/*
 * Binds a list of recommended watch faces into cards that show a preview image and a text label,
 * and turns card taps into LiveData events for observers. Each holder routes taps to the
 * companion's onContentClick, which either posts a featured flag or posts a package/class/index
 * triple and records the tapped position. While watch-change progress is on, binding disables the
 * cards, keeps position 0 enabled, and shows the spinner only on the recorded position.
 * showWatchChangingProgress changes flags only, so the cards change only when they are bound
 * again.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstant
import com.samsung.android.waterplugin.databinding.WatchfaceRecommendedContentViewBinding
import com.samsung.android.waterplugin.watchface.common.util.BitmapUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper.RecommendedWatchFaceInfo
import java.io.File

private const val TAG = "WatchFaceRecommendedContentAdapter"

class WatchFaceRecommendedContentAdapter(
    private val context: Context,
    private var recommendedWatchFaceInfoList: ArrayList<RecommendedWatchFaceInfo>
) :
    RecyclerView.Adapter<WatchFaceRecommendedContentAdapter.WatchFaceRecommendedContentViewHolder>() {
    inner class WatchFaceRecommendedContentViewHolder(
        val viewBinding: WatchfaceRecommendedContentViewBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * The listener is attached once per holder, and the position is read when the tap happens,
         * so a recycled holder reports its current item.
         */
        init {
            viewBinding.apply {
                contentLayout.setOnClickListener {
                    onContentClick(this@WatchFaceRecommendedContentViewHolder, this@WatchFaceRecommendedContentAdapter, it)
                }
            }
        }
    }

    /**
     * Holds packageName, className and index of the tapped recommendation; postValue works from
     * any thread, and several quick posts may reach observers as the last value only.
     */
    private val _onClickRecommendedWF = MutableLiveData<Triple<String, String, Int>>()
    private val _onClickFeaturedWF = MutableLiveData<Boolean>()

    private var showIdleWatchChangeProgress = false
    /**
     * -1 means no card is selected; onContentClick sets it, and turning progress off resets it.
     */
    private var selectedIndex = -1

    val onClickRecommendedWF: LiveData<Triple<String, String, Int>>
        get() = _onClickRecommendedWF

    val onClickFeaturedWF: LiveData<Boolean>
        get() = _onClickFeaturedWF

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WatchFaceRecommendedContentViewHolder {
        val binding = WatchfaceRecommendedContentViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WatchFaceRecommendedContentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return recommendedWatchFaceInfoList.size
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the hash of packageName, className and previewImagePath joined
        // together, so entries with the same three values get the same id.
        return "${recommendedWatchFaceInfoList[position].packageName}${recommendedWatchFaceInfoList[position].className}${recommendedWatchFaceInfoList[position].previewImagePath}".hashCode()
            .toLong()
    }

    override fun onBindViewHolder(
        viewHolder: WatchFaceRecommendedContentViewHolder,
        position: Int
    ) {
        if (position < 0) {
            return
        }
        val recommendedContent = recommendedWatchFaceInfoList[position]
        WFLog.d(TAG, "onBindViewHolder - $position Progress: $showIdleWatchChangeProgress Selected Index: $selectedIndex ")

        viewHolder.viewBinding.apply {
            // Position 0 is exempt from the progress state. For example, with progress on and
            // selectedIndex 2, position 2 shows the spinner over a 0.1-alpha preview and is
            // disabled, position 1 stays at full alpha but is disabled, and position 0 is bound as
            // normal and enabled.
            if (position != 0 && showIdleWatchChangeProgress) {
                if (selectedIndex == position){
                    recommendationProgressBar.visibility = View.VISIBLE
                    // Raises the spinner above its siblings so the faded preview does not cover
                    // it.
                    recommendationProgressBar.bringToFront()
                    watchfacePreviewImage.alpha = 0.1f
                } else {
                    recommendationProgressBar.visibility = View.GONE
                    watchfacePreviewImage.alpha = 1f
                }
                root.isEnabled = false
            } else {
                recommendationProgressBar.visibility = View.GONE
                watchfacePreviewImage.alpha = 1f
                root.isEnabled = true
            }
        }

        val imagePath = recommendedContent.previewImagePath
        WFLog.e(TAG, "imagePath: $imagePath")

        if (!TextUtils.isEmpty(imagePath)) {
            val imagePreview = context.let {
                BitmapUtil.getBitmap(
                    it,
                    imagePath
                )
            }
            if (imagePreview != null) {
                val minimumHeight = imagePreview.minimumHeight
                val minimumWidth = imagePreview.minimumWidth
                WFLog.d(TAG, "Bitmap Drawable available")
                // A drawable with zero minimum width or height is not applied to the view.
                if ((minimumHeight > 0) && (minimumWidth > 0)) {
                    WFLog.d(TAG, "Set Image to View: $imagePath")
                    viewHolder.viewBinding.watchfacePreviewImage.setImageDrawable(imagePreview)
                }
            } else {
                WFLog.d(TAG, "Bitmap drawable is null for path: $imagePath")
                WFLog.d(TAG, "Is Exist: ${imagePath} exist: ${File(imagePath).exists()}")
                // Clears the image when the bitmap cannot be loaded, so a reused view does not
                // keep another item's preview.
                viewHolder.viewBinding.watchfacePreviewImage.setImageDrawable(null)
            }
        }
        viewHolder.viewBinding.watchfaceTextView.text = recommendedContent.displayText
    }

    fun showWatchChangingProgress(enable: Boolean) {
        // Only stores the flag; callers must rebind the items to update the visible cards.
        showIdleWatchChangeProgress = enable
        if (!enable) {
            selectedIndex = -1
        }
    }

    fun updateData(recommendedList: ArrayList<RecommendedWatchFaceInfo>) {
        WFLog.d(TAG, "updateData: recommendedWatchFaceInfoList - $recommendedList")
        // Copies the list so later changes to the caller's list do not reach the adapter, then
        // rebinds every item.
        recommendedWatchFaceInfoList = ArrayList(recommendedList)
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun onContentClick(holder: WatchFaceRecommendedContentViewHolder, adapter: WatchFaceRecommendedContentAdapter, view: View?) {
            // absoluteAdapterPosition is negative (NO_POSITION) when the holder is no longer tied
            // to an item, for example during removal.
            val position: Int = holder.absoluteAdapterPosition
            if (position < 0) {
                WFLog.e(TAG, "Index out of Bound: Error! Position: $position")
                return
            }
            adapter.recommendedWatchFaceInfoList[position].let { watchFacecontent ->
                if (watchFacecontent.viewType == WatchFaceSharedConstant.RecommendedManagerContentType.FEATURED_WF_TYPE) {
                    WFLog.d(TAG, "Featured WatchFace is called")
                    adapter._onClickFeaturedWF.postValue(true)
                } else if(!adapter.showIdleWatchChangeProgress){
                    adapter.selectedIndex = position
                    adapter._onClickRecommendedWF.postValue(Triple(
                        watchFacecontent.packageName,
                        watchFacecontent.className,
                        watchFacecontent.index
                    ))
                }
            }
        }
    }
}
