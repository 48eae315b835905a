/*
 * Binds a list of FeaturedWatchface items to RecyclerView cards that show a title, a description
 * and a banner decoded from app assets. Each card shows one of three states: preparing (the
 * selected card while connected and cardViewStatus is false), downloading (its package is marked
 * true in WatchFaceCategoryQueue.queue, with progress read from WatchFaceCategoryQueue.progress),
 * or an action button reading try it or download. The button's enabled state comes from the
 * connection, school mode, data sync and card status flags, which the update methods change. Only
 * some of these methods call notify, so the others need a later rebind to show. A tap on the
 * button posts that card's adapter position to onFeaturedItemsSelected.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.bixby.ext.pxToDp
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.databinding.WfFeaturedCardviewBinding
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchface.common.util.DisplayUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.FeaturedWatchface
import com.samsung.android.waterplugin.watchface.home.categorylist.model.WatchFaceCategoryQueue
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import java.io.File
import java.io.IOException

private const val TAG = "WatchFaceFeaturedCardAdapter"

private const val DIM_75 = 0.75f

private const val DIM_40 = 0.4f

private const val FULL_BRIGHTNESS = 1.0f

class WatchFaceFeaturedCardAdapter(var context: Context, private var featuredList: ArrayList<FeaturedWatchface>?, private var bannerImageWidth: Int, private var bannerImageHeight: Int, private var isDeviceConnected: Boolean, private var schoolModeEnable: Boolean, private var dataSyncStatus: Boolean) :
    RecyclerView.Adapter<WatchFaceFeaturedCardAdapter.FeaturedRecyclerViewHolder>() {
    /**
     * -1 means no card is selected; onBindViewHolder compares it with each position to pick the
     * preparing state, and a disconnect resets it to -1.
     */
    private var selectedIndex: Int = -1
    /**
     * With a connected device, false plus a matching selectedIndex makes that card show preparing;
     * for installed faces it also sets whether the try it button is enabled.
     */
    private var cardViewStatus = true

    /** LiveData object to hold the selected item position. */
    private val _onFeaturedItemsSelected: MutableLiveData<Int> = MutableLiveData()

    override fun onBindViewHolder(
        viewHolder: FeaturedRecyclerViewHolder,
        position: Int,
    ) {
        WFLog.d(TAG, "onBindViewHolder()")

        // A negative position binds nothing, so the holder keeps its earlier contents.
        if (position < 0) {
            return
        }

        viewHolder.apply {
            viewBinding.apply {
                featuredList?.let { curFeaturedList ->
                    curFeaturedList[position].let { watchFace ->
                        featuredTitleTxt.text = watchFace.title
                        featuredDescriptionTxt.text = watchFace.description
                        setBannerImage(viewHolder, watchFace.imagePath)
                        // A recycled holder may still show another item's state views, so all four
                        // are hidden first and each branch below shows only what it needs.
                        resetViewVisibility(viewHolder)
                        // Example: connected, cardViewStatus false and selectedIndex 2 give true
                        // only for position 2; every other card falls through to the downloading
                        // or button checks.
                        val isSettingForIdle = isDeviceConnected && !cardViewStatus && (position == selectedIndex)
                        // The package must be present in the queue and mapped to true; an absent
                        // key or false leads to the action button branch.
                        val isDownloading =
                            (
                                WatchFaceCategoryQueue.queue.containsKey(watchFace.packageName) &&
                                    (WatchFaceCategoryQueue.queue[watchFace.packageName] == true)
                            )

                        // Used only for the log line; the button branch reads watchFace.installed
                        // directly.
                        val isPreload = watchFace.installed

                        WFLog.i(
                            TAG,
                            "preparingToSetIdle: $isSettingForIdle, downloading: $isDownloading, isPreload or isInstalled: $isPreload",
                        )
                        // preparing watch face
                        if (isSettingForIdle || isDownloading) {
                            // When both flags are true, the preparing state wins over downloading.
                            actionOngoingStatusLayout.visibility = View.VISIBLE
                            // preparing
                            if (isSettingForIdle) {
                                actionOnGoingTxt.setText(R.string.wf_preparing)
                                actionOnGoingTxt.contentDescription =
                                    watchFace.title + " " + UIUtils.getString(R.string.wf_preparing)
                                idleSettingProgress.visibility = View.VISIBLE
                                // The card is dimmed while preparing; downloading and the button
                                // state set it back to full brightness.
                                featureCardContainer.alpha = 0.75f
                                if (position == selectedIndex) {
                                    // The focus event and announcement let a screen reader report
                                    // the preparing text for the selected card.
                                    actionOnGoingTxt.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                    actionOnGoingTxt.announceForAccessibility(actionOnGoingTxt.contentDescription)
                                }
                            } else {
                                // downloading watch face
                                featureCardContainer.alpha = FULL_BRIGHTNESS
                                actionOnGoingTxt.setText(R.string.category_watchface_downloading)
                                actionOnGoingTxt.contentDescription =
                                    watchFace.title + " " + UIUtils.getString(
                                        R.string.category_watchface_downloading,
                                    )
                                // setProgress decides from the queued install state whether the
                                // progress bar is shown at all.
                                setProgress(
                                    viewHolder,
                                    watchFace.packageName,
                                )
                            }
                        } else {
                            // Installed faces offer try it; any other face offers download.
                            val actionButtonText =
                                if (watchFace.installed) {
                                    UIUtils.getString(R.string.wf_featured_watchface_try_it_btn)
                                } else {
                                    UIUtils.getString(R.string.wf_featured_watchface_download_btn)
                                }
                            actionBtn.text = actionButtonText
                            // The title is prepended so the spoken label names which watch face
                            // the button acts on.
                            actionBtn.contentDescription =
                                watchFace.title + " " + actionButtonText
                            WFLog.d(TAG, "buttonText: $actionButtonText")
                            // Sets visibility, enabled state and alpha from the current flags.
                            updateActionButtonVisibility(viewHolder, watchFace.installed)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): FeaturedRecyclerViewHolder {
        WFLog.d(TAG, "onCreateViewHolder()")
        val view =
            WfFeaturedCardviewBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false,
            )
        // The banner view gets the pixel size passed to the constructor when the holder is
        // created; pxToDp is used only for the log.
        view.featuredBg.layoutParams.apply {
            width = bannerImageWidth
            height = bannerImageHeight
            WFLog.d(TAG, "width ${width.pxToDp()}   height ${height.pxToDp()}")
        }
        return FeaturedRecyclerViewHolder(view)
    }

    /**
     * A null list yields zero items.
     */
    override fun getItemCount(): Int = featuredList?.size ?: 0

    /**
     * The id is the hash of packageName joined with className, so the same face keeps the same id
     * across list updates; a null list gives 0.
     */
    override fun getItemId(position: Int): Long =
        featuredList?.let {
            (it[position].packageName + it[position].className)
                .hashCode()
                .toLong()
        } ?: 0L

    /**
     * Only the reference is replaced, with no notify call, so views refresh only after the caller
     * triggers a rebind.
     */
    fun updateFeaturedList(updatedList: ArrayList<FeaturedWatchface>?) {
        WFLog.d(TAG, "updateFeaturedList $updatedList")
        featuredList = updatedList
    }

    /**
     * A disconnect also clears the card status and the selection, so no card keeps showing
     * preparing once the device is reconnected.
     */
    fun updateDeviceConnectionStatus(status: Boolean) {
        LogUtils.watchfaceDebugBool("updateDeviceConnectionStatus() status: ", TAG, status)
        isDeviceConnected = status
        if (!isDeviceConnected) {
            cardViewStatus = true // Device disconnected
            selectedIndex = -1 // Explicitly reset selectedIndex

        }
        notifyDataSetChanged()
    }

    /**
     * This method is used to update the card status along with item position
     *
     * @param status Card View Status
     * @param index Index of the selected card (Default = -1).
     */
    fun updateSelectedStatus(
        status: Boolean,
        index: Int = -1,
    ) {
        LogUtils.watchfaceDebugBool("updateSelectedStatus() status: ", TAG, status)
        // Both values are stored every time, but only a false status rebinds all items; a true
        // status takes effect at the next rebind.
        cardViewStatus = status
        selectedIndex = index
        if (!status) {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    inner class FeaturedRecyclerViewHolder(
        val viewBinding: WfFeaturedCardviewBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        init {
            // The listener is attached once per holder, and the position is looked up at tap time
            // so a recycled holder reports its current item.
            viewBinding.actionBtn.setOnClickListener {
                onActionBtnClick(this, this@WatchFaceFeaturedCardAdapter, it)
            }
        }
    }

    /**
     * Hides the button, both progress views and the ongoing status layout; the bind branches
     * re-show what applies.
     */
    private fun resetViewVisibility(holder: FeaturedRecyclerViewHolder) {
        holder.viewBinding.apply {
            actionBtn.visibility = View.GONE
            idleSettingProgress.visibility = View.GONE
            downloadProgressStatus.visibility = View.GONE
            actionOngoingStatusLayout.visibility = View.GONE
        }
    }

    private fun setBannerImage(
        holder: FeaturedRecyclerViewHolder,
        imagePath: String,
    ) {
        val assetManager = context.assets
        // At a display size of 420 or more, path p resolves to the banner folder plus
        // p_unfold.webp; below that it resolves to p.webp.
        val imageStoragePath =
            if (DisplayUtil.getDisPlaySize(context) >= 420.0f) {
                "${WatchFaceSharedUtil.featuredWFBannerFolderName}${File.separator}${imagePath}_unfold.webp"
            } else {
                "${WatchFaceSharedUtil.featuredWFBannerFolderName}${File.separator}${imagePath}.webp"
            }
        WFLog.d(TAG, "setBannerImage() imageStoragePath: $imageStoragePath")
        val bitmap: Bitmap? =
            try {
                val istr = assetManager.open(imageStoragePath)
                val decoded = BitmapFactory.decodeStream(istr)
                istr.close()
                decoded
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        if (bitmap != null) {
            holder.viewBinding.featuredBg.setImageBitmap(bitmap)
        } else {
            WFLog.e(TAG, "setBannerImage() bitmap is null. imagePath = $imageStoragePath")
        }
    }

    private fun setProgress(
        holder: FeaturedRecyclerViewHolder,
        queuePackageName: String,
    ) {
        holder.viewBinding.apply {
            // Each progress entry is a pair: first is the install state string, second is the
            // progress value.
            val installingState = WatchFaceCategoryQueue.progress[queuePackageName]?.first
            val progress = WatchFaceCategoryQueue.progress[queuePackageName]?.second

            WFLog.d(
                TAG,
                "setProgress() packageName : $queuePackageName" +
                    " installingState : ${installingState ?: "null"}" +
                    " progress ${progress ?: "null"}",
            )
            // A null or WAITING state hides the bar; any other state shows it, and the value is
            // updated only when progress is non-null.
            if (installingState == null || installingState == "WAITING") {
                downloadProgressStatus.visibility = View.GONE
            } else {
                downloadProgressStatus.visibility = View.VISIBLE
                progress?.let {
                    downloadProgressStatus.updateProgress(it)
                }
            }
        }
    }

    /**
     * The button starts visible, enabled and at full alpha. If the device is connected, school
     * mode is off and data is synced, installed faces follow cardViewStatus and others stay
     * enabled. In every other case the button is disabled and dimmed to 0.4.
     */
    private fun updateActionButtonVisibility(
        holder: FeaturedRecyclerViewHolder,
        isPreload: Boolean,
    ) {
        DashboardUtils2.logDebugWithFlags("updateActionButtonVisibility() schoolModeEnable ", " isDeviceConnected ", schoolModeEnable, isDeviceConnected, TAG)
        holder.viewBinding.apply {
            actionBtn.visibility = View.VISIBLE
            actionBtn.isEnabled = true
            actionBtn.alpha = FULL_BRIGHTNESS
            featureCardContainer.alpha = FULL_BRIGHTNESS
            if (isDeviceConnected && !schoolModeEnable && dataSyncStatus) {
                if (isPreload) {
                    // device is connected no school mode and data is synced so watch face can be categorized preload could be downloaded or
                    // previewed
                    actionBtn.isEnabled = cardViewStatus
                }
            } else {
                // disable try it button
                actionBtn.isEnabled = false // when device is not connected, school mode is on or data is not synced
                actionBtn.alpha = DIM_40
            }
        }
    }

    /**
     * Does not notify; the new value applies at the next bind.
     */
    fun setDataSyncStatus(status: Boolean) {
        dataSyncStatus = status
    }

    /**
     * Rebinds every card so each button reflects the new school mode.
     */
    fun onSchoolModeStatusChanged(isSchoolModeEnable: Boolean) {
        schoolModeEnable = isSchoolModeEnable
        notifyDataSetChanged() // Update view
    }

    /**
     * Exposes the tapped position read-only; only onActionBtnClick writes it.
     */
    val onFeaturedItemsSelected: LiveData<Int>
        get() = _onFeaturedItemsSelected

    companion object {
        @JvmStatic
        fun onActionBtnClick(holder: FeaturedRecyclerViewHolder, adapter: WatchFaceFeaturedCardAdapter, view: View?) {
            // absoluteAdapterPosition is -1 (RecyclerView.NO_POSITION) when the holder has no
            // bound item, so such taps are dropped.
            holder.absoluteAdapterPosition.also { clickedPosition ->
                LogUtils.watchfaceDebugInt(clickedPosition, "actionBtn.setOnClickListener() position: ", TAG)
                if (clickedPosition >= 0) {
                    // postValue hands the position to observers on the main thread; several taps
                    // posted before delivery reach observers as the last value only.
                    adapter._onFeaturedItemsSelected.postValue(clickedPosition)
                }
            }
        }
    }
}
