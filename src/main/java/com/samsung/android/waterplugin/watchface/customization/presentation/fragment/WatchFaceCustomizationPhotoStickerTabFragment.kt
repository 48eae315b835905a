/*
 * Lets the user pick an emoji sticker for one private setting item. The pick comes either from a
 * grid of stickers or, where the emoji keyboard is supported, from an emoji typed into an edit
 * field opened by tapping a frame. A pick is stored in the item's selections and reported to the
 * activity-scoped shared view model with the tab id. onCreate finds the item by the tab id in the
 * arguments, and onViewCreated binds the view, observes progress, builds the grid, wires the edit
 * field, observes grid picks and then shows one of the two inputs. A configuration change rebuilds
 * the grid for the new size, and progress events lock the grid and dim the frame.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.BadParcelableException
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doBeforeTextChanged
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.databinding.FragmentWatchFaceCustomizationPhotoStrickerBinding
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.PhotoStickerItem
import com.samsung.android.waterplugin.watchface.common.util.ViewUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchFacePhotoStickerManager
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationPhotoStickerAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel
import com.samsung.android.watchfaces.premiumanalog.LogUtils

private const val TAG = "WatchFaceCustomizationPhotoStickerTabFragment"
private const val NOT_SELECTED_INDEX = -1
private const val MAX_WIDTH_ITEM_NORMAL = 6
private const val MAX_WIDTH_ITEM_SW523 = 8
private const val MAX_WIDTH_COMPLICATION_ITEM_NORMAL = 4
private const val MAX_WIDTH_COMPLICATION_ITEM_SW523 = 6

/**
 * tabId, isScrollNeeded, runnable and handler come from WatchFaceCustomizationTabFragment; the
 * layout is passed to its constructor.
 */
public class WatchFaceCustomizationPhotoStickerTabFragment :
    WatchFaceCustomizationTabFragment(R.layout.fragment_watch_face_customization_photo_stricker) {

    private var watchFacePhotoStickerManager: WatchFacePhotoStickerManager? = null

    /**
     * Found in onCreate by tab id; stays null when the arguments or any level of the resource data
     * is missing, and every later use is null-safe.
     */
    private var settingsItemInfo: SettingsItemInfo? = null
    /**
     * Set in initEmojiEditText and used to show or hide the keyboard for the emoji field.
     */
    private var im: InputMethodManager? = null

    private var customizationPhotoStickerAdapter: WatchFaceCustomizationPhotoStickerAdapter? = null
    private var viewBinding: FragmentWatchFaceCustomizationPhotoStrickerBinding? = null

    private val customizationMenuSharedViewModel: WatchFaceCustomizationMenuSharedViewModel by activityViewModels()

    /**
     * Read from the shared view model on each access, where the menu fragment stores the sticker
     * manager's list. When unset, a new empty list is returned, so the grid shows nothing.
     */
    private val photoStickerList: ArrayList<PhotoStickerItem>
        get() = customizationMenuSharedViewModel.photoStickerList ?: ArrayList()

    // ItemSelection ID
    private val currentSelectedId: String
        get() =
            settingsItemInfo?.selections?.getSelected()?.get(0)?.id ?: ""

    private fun getEmoticonUnicode(emoticon: String): String {
        val stringBuilder = StringBuilder()
        var i = 0
        while (i < emoticon.length) {
            if (i != 0) {
                stringBuilder.append("_u" + Integer.toHexString(emoticon.codePointAt(i)))
            } else {
                stringBuilder.append("u" + Integer.toHexString(emoticon.codePointAt(i)))
            }
            // a surrogate pair is one code point, so skip its low half
            if (Character.isSurrogate(emoticon[i])) {
                i++
            }
            i = i+1
        }
        WFLog.d(
            "WatchFaceCustomizationPhotoStickerTabFragment",
            "convertToUnicode:: $emoticon to $stringBuilder"
        )
        return stringBuilder.toString()
    }

    /**
     * When the emoji keyboard is supported, the tappable frame replaces the grid, and the frame is
     * sized first. Otherwise only the grid shows. Does nothing if the view is gone.
     */
    private fun emojiItemEnable() {
        WFLog.d("WatchFaceCustomizationPhotoStickerTabFragment", "emojiItemEnable()")
        val fragmentWatchFaceCustomizationPhotoStricker = viewBinding ?: return
        if (WatchFaceSharedUtil.isEmojiKeyboardSupport(requireContext())) {
            photoStickerIconDecoration()
            fragmentWatchFaceCustomizationPhotoStricker.photoSickerFrame.visibility = View.VISIBLE
            fragmentWatchFaceCustomizationPhotoStricker.photoStickerRecyclerView.visibility =
                View.GONE
        } else {
            fragmentWatchFaceCustomizationPhotoStricker.photoStickerRecyclerView.visibility =
                View.VISIBLE
            fragmentWatchFaceCustomizationPhotoStricker.photoSickerFrame.visibility = View.GONE
        }
    }

    /**
     * Tints the frame icon and gives it focus, then opens the keyboard on a tap. The edit field
     * listeners turn a typed emoji into a selection.
     */
    private fun initEmojiEditText() {
        val iconFilterColor = requireContext().resources.getColor(
            R.color.complications_resources_filter_color,
            null
        )
        val photoStricker = viewBinding ?: return
        photoStricker.photoSickerImageView.setColorFilter(
            iconFilterColor,
            PorterDuff.Mode.SRC_IN
        )
        photoStricker.photoSickerImageView.requestFocus()
        photoStricker.photoSickerImageView.setOnClickListener { onEmojiImageClick(photoStricker, this, it) }
        im = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val emojiEditText = photoStricker.emojiEditText

        // Each text change hides the keyboard and moves focus back to the frame. Non-empty text
        // becomes an id, which is added and selected and then reported with this tab's id to the
        // shared view model. That view model is the same instance the menu base fragment observes
        // for private-data updates.
        emojiEditText.doAfterTextChanged { s ->
            WFLog.d(
                "WatchFaceCustomizationPhotoStickerTabFragment",
                "initEmojiEditText:: doAfterTextChanged $s size ${s?.length}"
            )
            val focusView = view?.findFocus()
            WFLog.d("WatchFaceCustomizationPhotoStickerTabFragment", "focusView:: id ${focusView?.id}")
            focusView?.let {
                LogUtils.logIdWithPrefix(it.id, "focusView:: ", "WatchFaceCustomizationPhotoStickerTabFragment")
            }
            im?.hideSoftInputFromWindow(photoStricker.emojiEditText.windowToken, 0)
            photoStricker.photoSickerImageView.requestFocus()
            if (!s.isNullOrEmpty()) {
                // Progress shows only when the watch renders the change itself, since the wait for
                // the watch is then visible.
                if (customizationMenuSharedViewModel.isNeedToUpdateFromWatch()) {
                    showProgress(true)
                }
                val emoticonUnicode = getEmoticonUnicode(s.toString())
                LogUtils.logTextWithPrefix(
                    "initEmojiEditText:: doAfterTextChanged ",
                    emoticonUnicode,
                    "WatchFaceCustomizationPhotoStickerTabFragment"
                )
                settingsItemInfo?.selections?.addAndSelect(emoticonUnicode)
                customizationMenuSharedViewModel.notifyTabModificationState()
                customizationMenuSharedViewModel.notifyOnPrivateDataUpdated(tabId, emoticonUnicode)
            }
        }

        emojiEditText.doBeforeTextChanged { text, start, count, after ->
            WFLog.d(
                "WatchFaceCustomizationPhotoStickerTabFragment",
                "initEmojiEditText:: doBeforeTextChanged text $text, start $start, count  $count, after $after , size ${text?.length}"
            )
        }

        // After an insertion the new text from start to the end is selected; after a replacement
        // or deletion all text is. The next emoji typed then replaces the selection rather than
        // adding to it.
        emojiEditText.doOnTextChanged { text, start, before, count ->
            WFLog.d(
                "WatchFaceCustomizationPhotoStickerTabFragment",
                "initEmojiEditText:: doOnTextChanged text $text, start $start, count  $before, after $count size ${text?.length}"
            )
            if (text != null) {
                if (before == 0) {
                    emojiEditText.setSelection(start, text.length)
                } else {
                    emojiEditText.setSelection(0, text.length)
                }
            }
        }

    }

    /**
     * Sizes and builds the sticker grid from the screen width and span count, mirrors it in
     * right-to-left mode, and attaches a new adapter. It runs again on every configuration change
     * and requires the binding to exist.
     */
    private fun initPhotoStrikerRecyclerView() {
        WFLog.w(
            "WatchFaceCustomizationPhotoStickerTabFragment",
            "initPhotoStrikerRecyclerView()"
        )
        val photoStricker = viewBinding!!
        val displayMetrics = this.requireActivity().resources.displayMetrics
        val widthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        // Six columns in landscape or below 523 dp of width, otherwise eight.
        val spanCount = if (Configuration.ORIENTATION_LANDSCAPE == customizationMenuSharedViewModel.orientation || widthDp < 523) 6 else 8
        val measureWidthMargin = SharedUIUtils.measureWidthMargin(requireContext())
        val itemSelectedBorder =
            this.requireActivity().resources.getDimensionPixelOffset(R.dimen.wf_managewatchface_item_selected_border)
        val recyclerViewPaddingExcludingBorder =
            this.requireActivity().resources.getDimensionPixelSize(R.dimen.wf_customize_recycler_view_padding_excluding_item_selected_border_sticker)
        val recyclerViewPaddingIncludingBorder =
            this.requireActivity().resources.getDimensionPixelSize(R.dimen.wf_customize_recycler_view_padding_including_item_selected_border_sticker)
        // In landscape the menu gets half the screen width, so items are sized against half.
        var screenWidth: Int =
            if (Configuration.ORIENTATION_LANDSCAPE
                == customizationMenuSharedViewModel.orientation
            ) {
                requireActivity().resources.displayMetrics.widthPixels / 2
            } else {
                this.requireActivity().resources.displayMetrics.widthPixels
            }
        val itemWidth: Int =
            ViewUtil.getItemWidthAtPixelForDynamicWidth(screenWidth,recyclerViewPaddingExcludingBorder,measureWidthMargin,spanCount,1,3)
        val extraSpaceBetweenTwoItem: Int =
            ViewUtil.getExtraSpaceBetweenTwoItem(this.requireActivity(),screenWidth,itemWidth+(2*itemSelectedBorder),spanCount,recyclerViewPaddingIncludingBorder,) / 2

        // The edge padding shrinks by half the gap between two items. For example, padding 20 px
        // with a gap half of 5 px gives 15 px on every side.
        val paddingStartEnd: Int =
            recyclerViewPaddingIncludingBorder - extraSpaceBetweenTwoItem
        photoStricker.photoStickerRecyclerView.setPadding(paddingStartEnd,paddingStartEnd,paddingStartEnd,paddingStartEnd,)

        val isRTLMode = ViewUtil.isRTLMode(context)
        val layoutParams = photoStricker.photoSickerFrame.layoutParams as LinearLayout.LayoutParams

        // The grid and frame are turned 180° around Y a second time, which cancels the pager's own
        // turn in right-to-left mode. The frame's start margin moves to the end to match the END
        // gravity.
        if (isRTLMode) {
            photoStricker.photoStickerRecyclerView.rotationY = 180f
            photoStricker.photoSickerFrame.rotationY = 180f
            layoutParams.gravity = Gravity.END
            val temp: Int = layoutParams.marginStart
            layoutParams.marginStart = 0
            layoutParams.marginEnd = temp
        } else {
            layoutParams.gravity = Gravity.START
        }
        photoStricker.photoSickerFrame.layoutParams = layoutParams

        // Each completed layout tries to scroll to the selected sticker; isScrollNeeded limits
        // that to one scroll.
        photoStricker.photoStickerRecyclerView.layoutManager = object : GridLayoutManager(activity, spanCount) {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                WFLog.d("WatchFaceCustomizationPhotoStickerTabFragment", "onLayoutCompleted()")
                super.onLayoutCompleted(state)

                notifyScrollToSelectedItem()
            }
        }
        // Because this method runs again on configuration change, at most one leftover decoration
        // is removed before the new adapter is set.
        if (0 < photoStricker.photoStickerRecyclerView.itemDecorationCount) {
            photoStricker.photoStickerRecyclerView.removeItemDecorationAt(0)
        }
        // A new adapter replaces any earlier one, so observeViewAdapter must be called again after
        // each rebuild.
        customizationPhotoStickerAdapter = WatchFaceCustomizationPhotoStickerAdapter(
            requireActivity(), photoStickerList,
            currentSelectedId, customizationMenuSharedViewModel.isNeedToUpdateFromWatch(), itemWidth, extraSpaceBetweenTwoItem
        )
        photoStricker.photoStickerRecyclerView.adapter = customizationPhotoStickerAdapter
    }

    /**
     * The adapter's selectable state always follows the progress state. The progress bar changes
     * only when no button started the wait.
     */
    override fun notifyProgressState(state: Boolean, isButtonClicked: Boolean) {
        DashboardUtils2.logDebugWithFlags("notifyProgressState() state: ",", isSaveClicked: ",state,isButtonClicked,"WatchFaceCustomizationPhotoStickerTabFragment",)
        if (customizationPhotoStickerAdapter != null) {
            customizationPhotoStickerAdapter!!.setSelectableState(state, isButtonClicked, customizationMenuSharedViewModel.isNeedToUpdateFromWatch());
        }
        if (!isButtonClicked) {
            showProgress(state);
        }
    }

    /**
     * Sizes the emoji frame like a grid item, using four columns in landscape or below 523 dp and
     * six otherwise. Example: an item width of 100 px with a 4 px selected border gives a 108 px
     * outer layout, and a 6 px complication border leaves an 88 px image.
     */
    private fun photoStickerIconDecoration() {
        WFLog.d(
            "WatchFaceCustomizationPhotoStickerTabFragment",
            "photoStickerIconDecoration()"
        )
        val displayMetrics: DisplayMetrics = requireActivity().resources.displayMetrics
        val widthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        val spanCount: Int = if (Configuration.ORIENTATION_LANDSCAPE == customizationMenuSharedViewModel.orientation || widthDp < 523) 4 else 6
        val recyclerViewPaddingExcludingBorder: Int = this.requireActivity().resources.getDimensionPixelSize(
            R.dimen.wf_customize_recycler_view_padding_excluding_item_selected_border
        )

        val screenWidth =
            if (Configuration.ORIENTATION_LANDSCAPE
                == customizationMenuSharedViewModel.orientation
            ) {
                requireActivity().resources.displayMetrics.widthPixels / 2
            } else {
                requireActivity().resources.displayMetrics.widthPixels
            }

        val itemWidth: Int =
            ViewUtil.getItemWidthAtPixelForDynamicWidth(screenWidth, recyclerViewPaddingExcludingBorder, SharedUIUtils.measureWidthMargin(requireContext()), spanCount, 1, 3)
        val itemSelectedBorder = context?.resources?.getDimensionPixelOffset(R.dimen.wf_managewatchface_item_selected_border) ?: 0
        val iconLayoutSize = itemSelectedBorder * 2 + itemWidth

        val complicationItemBorder = context?.resources?.getDimensionPixelOffset(R.dimen.wf_complication_item_border) ?: 0
        val iconContentSize = complicationItemBorder * 2
        val wfCustomizeComplicationIconLayoutMainComplicationItemIcon3 = viewBinding
        if (wfCustomizeComplicationIconLayoutMainComplicationItemIcon3 != null) {
            val wfCustomizeComplicationIconLayoutUpperViewLayout = wfCustomizeComplicationIconLayoutMainComplicationItemIcon3.upperViewLayout
            val wfCustomizeComplicationIconLayoutUpperViewLayoutLayoutParams = wfCustomizeComplicationIconLayoutUpperViewLayout.layoutParams
            wfCustomizeComplicationIconLayoutUpperViewLayoutLayoutParams.height = iconLayoutSize
            wfCustomizeComplicationIconLayoutUpperViewLayoutLayoutParams.width = iconLayoutSize

            val wfCustomizeComplicationIconLayoutItemTextViewContainer = wfCustomizeComplicationIconLayoutMainComplicationItemIcon3.itemTextViewContainer
            val wfCustomizeComplicationIconLayoutItemTextViewContainerLayoutParams = wfCustomizeComplicationIconLayoutItemTextViewContainer.layoutParams
            wfCustomizeComplicationIconLayoutItemTextViewContainerLayoutParams.width = iconLayoutSize

            val wfCustomizeComplicationIconLayoutMainComplicationItemIconImageFrame = wfCustomizeComplicationIconLayoutMainComplicationItemIcon3.photoSickerImageFrame
            val wfCustomizeComplicationIconLayoutMainComplicationItemIconImageFrameLayoutParams = wfCustomizeComplicationIconLayoutMainComplicationItemIconImageFrame.layoutParams
            wfCustomizeComplicationIconLayoutMainComplicationItemIconImageFrameLayoutParams.width = itemWidth
            wfCustomizeComplicationIconLayoutMainComplicationItemIconImageFrameLayoutParams.height = itemWidth

            val wfCustomizeComplicationIconLayoutMainComplicationItemIconImageView = wfCustomizeComplicationIconLayoutMainComplicationItemIcon3.photoSickerImageView
            val wfCustomizeComplicationIconLayoutMainComplicationItemIconImageViewLayoutParams = wfCustomizeComplicationIconLayoutMainComplicationItemIconImageView.layoutParams
            wfCustomizeComplicationIconLayoutMainComplicationItemIconImageViewLayoutParams.width = itemWidth - iconContentSize
            wfCustomizeComplicationIconLayoutMainComplicationItemIconImageViewLayoutParams.height = itemWidth - iconContentSize
        }
    }

    /**
     * While busy, a progress bar shows in front, the frame icon dims to 0.2 alpha and ignores
     * taps; the idle state restores both. Does nothing without a view.
     */
    private fun showProgress(state: Boolean) {
        val photoStickerTabFragmentViewBinding = viewBinding
        if (photoStickerTabFragmentViewBinding != null) {
            if (state) {
                photoStickerTabFragmentViewBinding.photoSickerProgressbar.visibility = View.VISIBLE
                photoStickerTabFragmentViewBinding.photoSickerProgressbar.bringToFront()
                photoStickerTabFragmentViewBinding.photoSickerImageView.alpha = 0.2f
                photoStickerTabFragmentViewBinding.photoSickerImageView.isClickable = false
            } else {
                photoStickerTabFragmentViewBinding.photoSickerImageView.alpha = 1f
                photoStickerTabFragmentViewBinding.photoSickerProgressbar.visibility = View.INVISIBLE
                photoStickerTabFragmentViewBinding.photoSickerImageView.isClickable = true
            }
        }
    }

    /**
     * Reads the tab id from "extra_param0" and resolves the setting item for it; missing arguments
     * are only logged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WFLog.d("WatchFaceCustomizationPhotoStickerTabFragment", "onCreate()")
        try {
            if (arguments != null) {
                tabId = requireArguments().getString("extra_param0") ?: ""
                val customizationResourceData = customizationMenuSharedViewModel.customizationResourceData
                val customSettingData = customizationResourceData?.customSettingData
                val settingsItemInfoList = customSettingData?.settingsItemInfoList
                val itemList = settingsItemInfoList?.itemList
                settingsItemInfo = if (customizationResourceData == null || customSettingData == null || settingsItemInfoList == null || itemList == null) {
                    null
                } else {  // the setting item whose name matches this tab
                    // Expects at least one item named after tabId and takes the first such item.
                    itemList.filter { it.name == tabId }[0]
                }
            } else {
                WFLog.e(
                    "WatchFaceCustomizationPhotoStickerTabFragment",
                    "Bundle is null!!"
                )
            }
        } catch (e: BadParcelableException) {
            LogUtils.watchfaceErrorString("onCreate try : ",e.message,"WatchFaceCustomizationPhotoStickerTabFragment",)
        }
    }

    private fun observeCustomizationEvent() {
        // Progress start and stop events each go to a PhotoStickerTabHandler built with this
        // fragment and its own integer.
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, PhotoStickerTabHandler(this, 0)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, PhotoStickerTabHandler(this, 1)::invoke)
    }

    /**
     * Finds the first sticker whose item id equals the selected id. The scroll is posted only when
     * a match exists and a scroll is still needed. The flag is cleared before posting, so layouts
     * that follow do not scroll again.
     */
    override fun notifyScrollToSelectedItem() {
        WFLog.d("WatchFaceCustomizationPhotoStickerTabFragment","notifyScrollToSelectedItem()",)
        if (activity == null) {
            return
        }
        var selectedPosition = -1
        for ((index, photoStickerItem) in photoStickerList.withIndex()) {
            if (photoStickerItem.itemId == currentSelectedId) {
                selectedPosition = index
                break
            }
        }

        if (selectedPosition == -1 || !isScrollNeeded) {
            return
        }

        WFLog.w("WatchFaceCustomizationPhotoStickerTabFragment",
            "notifyScrollToSelectedItem() Runnable : selectedPosition : $selectedPosition",
        )

        isScrollNeeded = false
        runnable = Runnable {
            // The binding is read when the runnable runs, so a view destroyed in the meantime is
            // skipped.
            val layoutManager = viewBinding?.photoStickerRecyclerView?.layoutManager as GridLayoutManager?
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(selectedPosition, SCROLL_OFFSET)
            }
        }
        handler.post(runnable)
    }

    /**
     * Gives the existing adapter the current sticker list, selected id and watch-render flag;
     * before the grid is built it does nothing.
     */
    override fun notifyItemListChanged() {
        WFLog.d(
            "WatchFaceCustomizationPhotoStickerTabFragment",
            "notifyItemListChanged()"
        )
        if (customizationPhotoStickerAdapter != null) {
            customizationPhotoStickerAdapter!!.setChangedItemList(
                photoStickerList,
                currentSelectedId,
                customizationMenuSharedViewModel.isNeedToUpdateFromWatch()
            )
        }
    }

    /**
     * The binding must be set before the other steps, which all read it; adapter picks are
     * observed after the adapter is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WFLog.d(
            "WatchFaceCustomizationPhotoStickerTabFragment",
            "onViewCreated()"
        )
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentWatchFaceCustomizationPhotoStrickerBinding.bind(view)
        observeCustomizationEvent()
        initPhotoStrikerRecyclerView()
        initEmojiEditText()
        observeViewAdapter()
        emojiItemEnable()
    }

    /**
     * Rebuilds the grid and frame sizes for the new configuration and observes the new adapter;
     * the edit field listeners are kept.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        WFLog.w(
            "WatchFaceCustomizationPhotoStickerTabFragment",
            "onConfigurationChanged()"
        )
        initPhotoStrikerRecyclerView()
        observeViewAdapter()
        emojiItemEnable()
    }

    override fun onResume() {
        WFLog.d("WatchFaceCustomizationPhotoStickerTabFragment", " onResume()")
        super.onResume()

        // Forces a new layout pass on return, which also lets onLayoutCompleted scroll if a scroll
        // is still pending.
        viewBinding?.root?.requestLayout()
    }

    /**
     * Grid picks go to a PhotoStickerTabHandler; without an adapter nothing is observed.
     */
    override fun observeViewAdapter() {
        WFLog.d("WatchFaceCustomizationPhotoStickerTabFragment", "observeViewAdapter()")
        customizationPhotoStickerAdapter?.onItemSelected?.observe(viewLifecycleOwner, PhotoStickerTabHandler(this, 2)::invoke)
    }

    override fun onDestroy() {
        WFLog.d(
            "WatchFaceCustomizationPhotoStickerTabFragment",
            "onDestroy()"
        )
        super.onDestroy()
        watchFacePhotoStickerManager = null
    }

    override fun onDestroyView() {
        WFLog.d(
            "WatchFaceCustomizationPhotoStickerTabFragment",
            "onDestroyView()"
        )
        super.onDestroyView()
        // Later callbacks check the binding for null, so they do nothing once the view is gone.
        viewBinding = null
    }

    companion object {
        /**
         * Distance in pixels kept between the list's start edge and the scrolled-to sticker.
         */
        private const val SCROLL_OFFSET = 50

        /** A tap on the sticker frame opens the keyboard on the emoji field. */
        @JvmStatic
        fun onEmojiImageClick(
            binding: FragmentWatchFaceCustomizationPhotoStrickerBinding,
            fragment: WatchFaceCustomizationPhotoStickerTabFragment,
            view: View?
        ) {
            WFLog.d("WatchFaceCustomizationPhotoStickerTabFragment", "photoSickerImageView :: setOnClickListener")
            binding.emojiEditText.requestFocus()
            // SHOW_FORCED asks the input method to show even though focus came from code rather
            // than from a touch on the field.
            fragment.im?.showSoftInput(binding.emojiEditText, InputMethodManager.SHOW_FORCED)
        }

        /** Start events are acted on only when a button triggered them. */
        @JvmStatic
        fun onStartProgressEvent(fragment: WatchFaceCustomizationPhotoStickerTabFragment, progress: OnStartProgress) {
            WFLog.d("WatchFaceCustomizationPhotoStickerTabFragment", "customizationEvent: OnStartProgress")
            // Only button-triggered starts reach the tab, and then the progress bar stays hidden
            // while the grid is locked.
            if (progress.isButtonClicked) {
                fragment.notifyProgressState(true, true)
            }
        }

        /** Stop events always clear progress. */
        @JvmStatic
        fun onStopProgressEvent(fragment: WatchFaceCustomizationPhotoStickerTabFragment, stopped: Boolean?) {
            WFLog.d("WatchFaceCustomizationPhotoStickerTabFragment", "customizationEvent: OnStopProgress")
            fragment.notifyProgressState(false)
        }

        /** A grid pick selects an existing ID and notifies the view model. */
        @JvmStatic
        fun onViewAdapterItemSelected(fragment: WatchFaceCustomizationPhotoStickerTabFragment, selectedId: String) {
            WFLog.d("WatchFaceCustomizationPhotoStickerTabFragment", "onItemSelected: $selectedId")
            // Selects an id the selections already hold; unlike a typed emoji, nothing is added.
            fragment.settingsItemInfo?.selections?.selectById(selectedId)
            fragment.customizationMenuSharedViewModel.notifyTabModificationState()
            fragment.customizationMenuSharedViewModel.notifyOnPrivateDataUpdated(fragment.tabId, selectedId)
        }
    }
}
