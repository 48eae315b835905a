package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.TabAdapterClickListener
import com.samsung.android.waterplugin.databinding.FragmentWatchFaceFestivalViewPagerContentBinding
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.FestivalWatchFace
import com.samsung.android.waterplugin.watchface.home.categorylist.model.WatchFaceCategoryQueue
import com.samsung.android.waterplugin.watchface.home.categorylist.model.WatchFaceClockChangeQueue

/**
 * WatchFaceFestivalViewPagerAdapter - An Adapter for festival list where
 * festivalWatchFaceList contains list from different festivals and updates UI accordingly
 */

class WatchFaceFestivalViewPagerAdapter (
    val context: Context,
    val festivalWatchFaceList: ArrayList<FestivalWatchFace>?
) :  RecyclerView.Adapter<WatchFaceFestivalViewPagerAdapter.FestivalViewHolder>() {
    private val TAG: String = "WatchFaceFestivalViewPagerAdapter"

    private val _onClickActionButton = MutableLiveData<String>()

    private var viewHolder: FestivalViewHolder? = null

    /**
     * Computed once from the list given at construction; a null list gives zero pages.
     */
    private var pageCount = festivalWatchFaceList?.size ?: 0


    private var selectedWatchFace: ExWatchFace? = null

    val onClickActionButton: LiveData<String>
        get() = _onClickActionButton

    /**
     * A class who holds Root view and based on which onBind callback is given
     */
    inner class FestivalViewHolder(val viewBinding: FragmentWatchFaceFestivalViewPagerContentBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * A creation callback get view binding instance and returns a view holder instance
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FestivalViewHolder {
        WFLog.d(TAG, "onCreateViewHolder")
        val binding =
            FragmentWatchFaceFestivalViewPagerContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return FestivalViewHolder(binding)
    }

    /**
     * onBindViewHolder updates festival title, message and image, and shows progress for queued watch faces
     */
    override fun onBindViewHolder(viewHolder: FestivalViewHolder, position: Int) {
        WFLog.d(TAG, "onBindViewHolder: position $position")

        // Negative positions are skipped without resetting the view.
        if (position < 0) {
            return
        }
        this.viewHolder = viewHolder
        // Recycled holders may still show the progress bar and dimmed image of a previous item, so
        // both are reset before binding.
        resetView(viewHolder)

        festivalWatchFaceList?.get(position)?.run festival@{
            viewHolder.viewBinding.run {
                updateTextHeader.text = festivalTitle
                festivalNotice.text = festivalMessage

                val imageResourceId = imageResourceId
                val resourceDrawable = context.resources.getDrawable(imageResourceId, context.theme)
                if (resourceDrawable != null) {
                    WFLog.d(TAG, "imageResourceId $imageResourceId resourceDrawable = $resourceDrawable")
                    watchFaceImage.setImageDrawable(resourceDrawable)
                } else {
                    WFLog.e(TAG, "resourceDrawable is null")
                }
                // Posts the item's package name; LiveData delivers it on the main thread, and
                // several posts before delivery yield only the last one.
                updatedImage.setOnClickListener(TabAdapterClickListener(this@WatchFaceFestivalViewPagerAdapter, this@festival, 9))
            }

            /**
             * Check Queue status for progress bar
             */
            if (!WatchFaceClockChangeQueue.isEmptyQueue()) {
                // Progress shows only while the clock change queue has entries and both package
                // and class name equal the watch face given to setSelectedWatchFace.
                val isWatchFaceMatchedFromService = selectedWatchFace?.packageName == packageName
                val isClassNameMatchedFromService = selectedWatchFace?.className == className

                if (isWatchFaceMatchedFromService && isClassNameMatchedFromService) {
                    // Show Progress
                    showProgressBar(viewHolder)
                }
            }

            WFLog.d(TAG, "Download queue: ${WatchFaceCategoryQueue.queue}")
            WFLog.d(TAG,"Checking for : $packageName")

            // Only an entry mapped to true counts as downloading; a key present with false shows
            // no progress.
            if (WatchFaceCategoryQueue.queue.containsKey(packageName)
                && WatchFaceCategoryQueue.queue[packageName] == true) {
                WFLog.d(TAG,"$packageName is already downloading")
                showProgressBar(viewHolder)
            }
        }
    }

    override fun getItemCount(): Int {
        return pageCount
    }

    /**
     * helper function for onBindVieWHolder by resting save time Progress when view is in reuse
     */
    private fun resetView(viewHolder: FestivalViewHolder) {
        viewHolder.viewBinding.run {
            progressBar.visibility = View.GONE
            updatedImage.alpha = 1f
        }
    }

    /**
     * helper function for onBindVieWHolder that shows ProgressBar and dims the update image
     */
    private fun showProgressBar(viewHolder: FestivalViewHolder) {
        viewHolder.viewBinding.run {
            progressBar.visibility = View.VISIBLE
            // Image dimmed to 40% opacity while the progress bar is visible.
            updatedImage.alpha = .4f
        }
    }

    /**
     * Sets the watch face whose change is compared against the list items to show progress
     */
    fun setSelectedWatchFace(watchFace: ExWatchFace?) {
        // Takes effect on the next bind; no rebind is requested here.
        selectedWatchFace = watchFace
    }

    /** The festival card's image, called by TabAdapterClickListener. */
    companion object {
        /**
         * Posts the item's package name; LiveData delivers it on the main thread, and several
         * posts before delivery yield only the last one.
         */
        @JvmStatic
        fun onUpdatedImageClick(adapter: WatchFaceFestivalViewPagerAdapter, festivalWatchFace: FestivalWatchFace, view: View?) {
            adapter._onClickActionButton.postValue(festivalWatchFace.packageName)
        }
    }
}
