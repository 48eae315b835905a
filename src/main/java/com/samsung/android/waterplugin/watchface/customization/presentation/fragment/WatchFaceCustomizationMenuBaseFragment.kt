/*
 * Runs one watch-face edit session for the customization menu. onViewCreated registers observers
 * on two activity-scoped view models: edit-session results from the customization view model, and
 * UI events from the shared menu view model. Each observer forwards to a static handler in the
 * companion, which receives this fragment as its `viewModel` parameter. Nearly all session state
 * lives in the shared view model behind this fragment's getters and setters, so it outlives a
 * recreated fragment. Resources are loaded once the watch reports an editing state, and subclasses
 * then build the tabs through the open hooks. User edits go back out through the customization
 * view model; when the watch renders changes itself, a preview animation replaces the local render
 * update.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelections
import com.samsung.android.companionservice.aidl.watchface.ClockCustomSettingData
import com.samsung.android.companionservice.aidl.watchface.ClockSampler
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelections
import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo
import com.samsung.android.companionservice.aidl.watchface.SettingItems
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.companionservice.aidl.watchface.SingleSelections
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.aidl.watchface.editor.WFUserStyleSetting
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstant
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.WfFragmentClockDetailCustomizeBinding
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.ViewUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchFacePhotoStickerManager
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant
import com.samsung.android.waterplugin.watchface.customization.model.ClockCustomizationData
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationData
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationItemData
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationType
import com.samsung.android.waterplugin.watchface.customization.model.CustomizationWatchFaceInfo
import com.samsung.android.waterplugin.watchface.customization.model.ErrorType
import com.samsung.android.waterplugin.watchface.customization.model.OnComplicationDataUpdated
import com.samsung.android.waterplugin.watchface.customization.model.OnDWFPhotoRemoveRequest
import com.samsung.android.waterplugin.watchface.customization.model.OnDWFPhotoSelectRequest
import com.samsung.android.waterplugin.watchface.customization.model.OnPreviewTouchEvent
import com.samsung.android.waterplugin.watchface.customization.model.OnPrivateDataUpdated
import com.samsung.android.waterplugin.watchface.customization.model.OnSamplerDataUpdated
import com.samsung.android.waterplugin.watchface.customization.model.OnSelectFlavorItem
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.watchface.customization.model.OnStopEditRequest
import com.samsung.android.waterplugin.watchface.customization.model.OnStyleDataUpdated
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationPagerAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.helper.CustomizePreviewTouchUtil
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationViewModel
import com.samsung.android.waterplugin.watchface.customization.repository.WatchFacePrivateCustomizationRepository

private const val CUS_TAG = "[CUS]_"
private const val TAG = "WatchFaceCustomizationMenuBaseFragment"
private const val DISABLE_ALPHA_VALUE = 0.7f
private const val ENABLE_ALPHA_VALUE = 1.0f

/**
 * Open base whose hooks (showPreviewAnimation, notifyCustomizationTabs,
 * updateCustomizationResources, initCustomizePagerAdapter, setTabLayoutForViewPager) do nothing
 * here; a subclass supplies the tabs through them.
 */
open class WatchFaceCustomizationMenuBaseFragment : Fragment() {

    /**
     * Assigned in onCreateView; tabLayout, viewPager and selectedPagerIndex read it, so they throw
     * if used before the view is inflated.
     */
    lateinit var viewBinding: WfFragmentClockDetailCustomizeBinding
    /**
     * Kept in the fragment, unlike isEditingReceived, which lives in the shared view model. A new
     * fragment instance starts false again, so its first editing signal loads resources instead of
     * reloading them.
     */
    private var preIsEditingReceived = false
    /**
     * Built by the subclass in initCustomizePagerAdapter once resources are loaded. onDestroyView
     * and handlePublicComplicationData check isInitialized first; the update and touch handlers
     * use it directly and need it set.
     */
    lateinit var customizePagerAdapter: WatchFaceCustomizationPagerAdapter
    /**
     * Maps a tab or setting id to the option id the user last picked. The update handlers fill it,
     * onDestroy clears it, and it is not kept across fragment instances.
     */
    val userInteractionOnCustomization: HashMap<String, String> = hashMapOf()

    /**
     * Activity-scoped, so every fragment of the activity shares the same instance and it survives
     * this fragment being recreated.
     */
    private val customizationViewModel: WatchFaceCustomizationViewModel by activityViewModels()
    val customizationMenuSharedViewModel: WatchFaceCustomizationMenuSharedViewModel by activityViewModels()
    /**
     * Created in onViewCreated only for the photosticker package, so it stays null for every other
     * face; the menu subclass reads it when it builds the tabs.
     */
    var watchFacePhotoStickerManager: WatchFacePhotoStickerManager? = null;

    companion object {

        private const val TAG = "WatchFaceCustomizationMenuBaseFragment"

        @JvmStatic
        fun handleServiceConnectionState(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            state: Response<out Any>,
        ) {
            when (state) {
                is Response.Running -> {
                    WFLog.w(TAG, "[CUS]_", "observeServiceConnectionState: Running")
                }

                is Response.Success<out Any> -> {
                    WFLog.w(TAG, "[CUS]_", "observeServiceConnectionState: Completed " + state.data)
                    val succeed = state.data as Boolean
                    if (succeed) {
                        viewModel.customizationViewModel.requestStartEdit(
                            CustomizationWatchFaceInfo(
                                viewModel.packageName,
                                viewModel.className,
                                viewModel.favoriteId,
                                viewModel.appVersion
                            ),
                            viewModel.watchFaceType
                        )
                    }
                }

                else -> {
                    WFLog.w(TAG, "[CUS]_", "observeServiceConnectionState : Not started")
                }
            }
        }

        @JvmStatic
        fun handleStopEditFinishedState(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            state: Response<out Any>,
        ) {
            when (state) {
                is Response.Running -> {
                    WFLog.w(TAG, "[CUS]_", "Status observeStopEditFinishedState: running")
                }

                is Response.Success<out Any> -> {
                    WFLog.w(TAG, "[CUS]_", "Status observeStopEditFinishedState: Completed " + state.data)
                    val succeed = state.data as Boolean
                    if (succeed) {
                        viewModel.onTerminateCustomizationMenu()
                    }
                }

                else -> {
                    WFLog.w(TAG, "[CUS]_", "observeStopEditFinishedState : Not started")
                }
            }
        }

        @JvmStatic
        fun handleCustomizationEditingState(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            state: Response<out Any>,
        ) {
            WFLog.d(
                TAG,
                "observeCustomizationEditingState : " + Response.Running + "  in " + Thread.currentThread()
                    .getName() + "  " + viewModel.viewLifecycleOwner + "  "
            )
            when (state) {
                is Response.Running -> {
                    // Direct customization shows no progress here; the flag passed along tells
                    // listeners whether a save, discard or cancel button caused the wait.
                    if (!viewModel.isFromDirectCustomization) {
                        viewModel.customizationMenuSharedViewModel.notifyOnStartProgress(
                            viewModel.isSaveButtonClicked || viewModel.isDiscardButtonClicked || viewModel.isCancelButtonClicked
                        )
                    }
                }

                is Response.Success<out Any> -> {
                    val editingState: SECEditingState? = state.data as SECEditingState?

                    when (editingState) {
                        SECEditingState.IS_EDITING -> {
                            WFLog.d(
                                TAG,
                                "SECEditingState: IS_EDITING : isEditingReceived = " + viewModel.isEditingReceived +
                                    ", preIsEditingReceived = " + viewModel.preIsEditingReceived
                            )
                            // During a configuration change the resources already in the shared
                            // view model are reused by initCustomizationMenu, so an IS_EDITING
                            // arriving now is ignored.
                            if (viewModel.customizationMenuSharedViewModel.configurationStatus) {
                                return
                            }
                            viewModel.isEditingReceived = true
                            // A load has already happened in this fragment, so the data is fetched
                            // again and the tabs are rebuilt rather than set up from scratch.
                            if (viewModel.preIsEditingReceived) {
                                viewModel.reloadCustomizationResources()
                            } else {
                                viewModel.preIsEditingReceived = true
                                viewModel.loadCustomizationResources()
                            }
                        }

                        SECEditingState.PRE_IS_EDITING -> {
                            WFLog.d(
                                TAG,
                                "SECEditingState: PRE_IS_EDITING : isEditingReceived = " + viewModel.isEditingReceived +
                                    ", preIsEditingReceived = " + viewModel.preIsEditingReceived
                            )
                            // Loads only if no earlier signal has loaded anything, so a repeated
                            // PRE_IS_EDITING, or one after IS_EDITING, does nothing.
                            if (!viewModel.isEditingReceived && !viewModel.preIsEditingReceived) {
                                viewModel.preIsEditingReceived = true
                                viewModel.loadCustomizationResources()
                            }
                        }

                        SECEditingState.CAN_EDIT -> {
                            WFLog.d(TAG, "SECEditingState: CAN_EDIT")
                            viewModel.onTerminateCustomizationMenu()
                        }

                        else -> {
                            WFLog.d(
                                TAG,
                                "SECEditingState: CAN_EDIT or CANNOT_EDIT or UNKNOWN"
                            )
                        }
                    }
                }

                else -> {
                    WFLog.d(
                        TAG, "editingState: Error"
                    )
                    // An error or unstarted response ends the session the same way CAN_EDIT does,
                    // including the discard prompt when data has changed.
                    viewModel.onTerminateCustomizationMenu()
                }
            }
        }

        @JvmStatic
        fun handleCompanionEditingError(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            state: Response<out Any>,
        ) {
            when (state) {
                is Response.Error -> {
                    WFLog.w(TAG, "observeCompanionEditingError: Error " + state.message)
                }

                is Response.Success<out Any> -> {
                    WFLog.w(TAG, "observeCompanionEditingError: Completed " + state.data)
                    // The nullable cast lets a Success with null data reach the else branch
                    // instead of throwing.
                    val errorType = state.data as Int?
                    when (errorType) {
                        3 -> {
                            WFLog.w(
                                TAG,
                                "observeCompanionEditingError: START_EDIT_ERROR_IDLE_MISMATCHED"
                            )
                            viewModel.sendError(ErrorType.REQUEST_EDIT_ERROR)
                        }

                        1 -> {
                            WFLog.w(
                                TAG,
                                "observeCompanionEditingError: START_EDIT_ERROR_IS_EDITING"
                            )
                            viewModel.sendError(ErrorType.REQUEST_EDIT_ERROR)
                        }

                        4 -> {
                            WFLog.w(
                                TAG,
                                "observeCompanionEditingError: START_EDIT_ERROR_LIVE_EDITOR_NULL"
                            )
                            viewModel.sendError(ErrorType.REQUEST_EDIT_ERROR)
                        }

                        2, 7 -> {
                            WFLog.w(
                                TAG,
                                "observeCompanionEditingError: START_EDIT_ERROR_IDLE_NULL"
                            )
                            viewModel.sendError(ErrorType.REQUEST_EDIT_ERROR)
                        }

                        5 -> {
                            WFLog.w(TAG, "observeCompanionEditingError: START_EDIT_ERROR_SDK")
                            viewModel.sendError(ErrorType.REQUEST_EDIT_ERROR)
                        }

                        6 -> {
                            WFLog.w(TAG, "observeCompanionEditingError: STOP_EDIT_ERROR_SDK")
                            viewModel.sendError(ErrorType.REQUEST_EDIT_ERROR)
                        }

                        else -> {
                            WFLog.w(
                                TAG,
                                "observeCompanionEditingError: START_EDIT_ERROR_IS_EDITING"
                            )
                        }
                    }
                }

                else -> {
                    WFLog.w(TAG, "observeCompanionEditingError : Not started")
                }
            }
        }

        @JvmStatic
        fun handleCustomizePreviewImage(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            previewBitmapState: Response<out Any>,
        ) {
            when (previewBitmapState) {
                is Response.Running -> {
                    WFLog.d(TAG, "customizePreviewImage: Running")
                    if (!viewModel.isFromDirectCustomization) {
                        viewModel.customizationMenuSharedViewModel.notifyOnStartProgress(
                            viewModel.isSaveButtonClicked || viewModel.isDiscardButtonClicked || viewModel.isCancelButtonClicked
                        )
                    }
                }

                is Response.Success<out Any> -> {
                    WFLog.d(TAG, "customizePreviewImage: Success")
                    viewModel.customizationMenuSharedViewModel.notifyOnPreviewUpdate()
                    if (viewModel.isTabsModificationEnable) {
                        viewModel.notifyCustomizationTabs(false)
                    }
                }

                else -> {
                    WFLog.d(TAG, "customizePreviewImage: Error!")
                }
            }
        }

        @JvmStatic
        fun handleCustomizeDWPhoto(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            photoInfo: Response<out Any>,
        ) {
            when (photoInfo) {
                is Response.Running -> {
                    WFLog.d(TAG, "observeCustomizeDWPhoto: Running")
                }

                is Response.Success<out Any> -> {
                    WFLog.d(TAG, "observeCustomizeDWPhoto: Success : " + photoInfo)
                    val info = photoInfo.data as DWFPhotoInfo?
                    if ((info != null) && ((info.getPhotoType() == WatchFaceSharedConstant.DwfPhotoType.SUPPORT_SINGLE) || (info.getPhotoType() == WatchFaceSharedConstant.DwfPhotoType.SUPPORT_MULTIPLE))) {
                        viewModel.dwfPhotoInfo = info
                        // Passes the just-stored value, read back through the shared view model's
                        // property.
                        viewModel.customizationMenuSharedViewModel.notifyOnSyncedDWFPhotoUpdated(viewModel.dwfPhotoInfo)
                    }
                }

                else -> {
                    WFLog.d(TAG, "observeCustomizeDWPhoto: Error!")
                }
            }
        }

        @JvmStatic
        fun handleDWFPhotoRemoveRequest(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            dwfPhotoRemoveRequest: OnDWFPhotoRemoveRequest,
        ) {
            WFLog.d(
                TAG,
                "customizationEvent: OnDWFPhotoRemoveRequest() photoId: " + dwfPhotoRemoveRequest.photoId
            )
            viewModel.customizationViewModel.deletePhoto(dwfPhotoRemoveRequest.photoId)
        }

        @JvmStatic
        fun handleDWFPhotoSelectRequest(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            dwfPhotoSelectRequest: OnDWFPhotoSelectRequest,
        ) {
            WFLog.d(
                TAG,
                "customizationEvent: OnDWFPhotoSelectRequest() photoId: " + dwfPhotoSelectRequest.photoId
            )
            viewModel.customizationViewModel.changeRepresentativeImage(dwfPhotoSelectRequest.photoId)
        }

        @JvmStatic
        fun handleDWFPhotoAddRequest(viewModel: WatchFaceCustomizationMenuBaseFragment, e: Boolean?) {
            WFLog.d(TAG, "customizationEvent: OnDWFPhotoAddRequest()")
            viewModel.customizationViewModel.selectPhoto();
        }

        @JvmStatic
        fun handleResourcesNotFound(viewModel: WatchFaceCustomizationMenuBaseFragment, e: Boolean?) {
            WFLog.d(TAG, "customizationEvent: OnResourcesNotFound")
            viewModel.customizationViewModel.removeCurrentWatchFaceResources()
            viewModel.customizationMenuSharedViewModel.notifyOnStopEditRequest(false)
        }

        @JvmStatic
        fun handleStartProgress(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            onStartProgress: OnStartProgress,
        ) {
            WFLog.d(
                TAG,
                "customizationEvent: OnStartProgress - " + viewModel.isNeedToUpdateFromWatch +
                    " : " + viewModel.isPreviousPublicState
            )
            if (viewModel.isNeedToUpdateFromWatch || (viewModel.isPreviousPublicState) || (viewModel.isSendingImageToWatch)) {
                viewModel.notifyTabLayoutSelectableState(false)
            }
        }

        @JvmStatic
        fun handleStopProgress(viewModel: WatchFaceCustomizationMenuBaseFragment, e: Boolean?) {
            WFLog.d(TAG, "customizationEvent: OnStopProgress")
            viewModel.notifyTabLayoutSelectableState(true)
        }

        @JvmStatic
        fun handleSelectFlavorItem(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            onSelectFlavorItem: OnSelectFlavorItem,
        ) {
            WFLog.d(
                TAG,
                "customizationEvent: OnSelectFlavorItem() " + onSelectFlavorItem.flavorId
            )
            viewModel.customizationViewModel.setFlavorOnEditMode(onSelectFlavorItem.flavorId)
        }

        @JvmStatic
        fun handleStopEditRequest(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            onStopEditRequest: OnStopEditRequest,
        ) {
            WFLog.d(TAG, "customizationEvent: OnStopEditRequest()")
            val isWFGoingToUpdateUI = viewModel.isNeedToUpdateFromWatch
            // Stored in the shared view model so code outside this fragment can read where to go
            // after stopping.
            viewModel.isGoToPhotoWF = onStopEditRequest.goToPhotoWF
            if (onStopEditRequest.save) {
                if (viewModel.customizationMenuSharedViewModel.isCustomizeDataChanged) {
                    viewModel.customizationViewModel.requestStopEdit(
                        CustomizationWatchFaceInfo(
                            viewModel.packageName,
                            viewModel.className,
                            viewModel.favoriteId,
                            viewModel.appVersion
                        ),
                        2,
                        viewModel.customizationResourceData,
                        viewModel.watchFaceType,
                        isWFGoingToUpdateUI
                    )
                } else {
                    viewModel.customizationViewModel.requestStopEdit(
                        CustomizationWatchFaceInfo(
                            viewModel.packageName,
                            viewModel.className,
                            viewModel.favoriteId,
                            viewModel.appVersion
                        ),
                        1,
                        viewModel.customizationResourceData,
                        viewModel.watchFaceType,
                        isWFGoingToUpdateUI
                    )
                }
            } else {
                viewModel.customizationViewModel.requestStopEdit(
                    CustomizationWatchFaceInfo(
                        viewModel.packageName,
                        viewModel.className,
                        viewModel.favoriteId,
                        viewModel.appVersion
                    ),
                    0,
                    viewModel.customizationResourceData,
                    viewModel.watchFaceType,
                    isWFGoingToUpdateUI
                )
            }
            viewModel.customizationMenuSharedViewModel.isCustomizeDataChanged = false
        }

        @JvmStatic
        fun handleComplicationDataUpdated(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            onComplicationDataUpdated: OnComplicationDataUpdated,
        ) {
            WFLog.d(TAG, "customizationEvent: OnComplicationDataUpdate")
            val isWFGoingToUpdateUI = viewModel.isNeedToUpdateFromWatch
            if (isWFGoingToUpdateUI) {
                viewModel.showPreviewAnimation(
                    viewModel.customizePagerAdapter.getTabPosition(
                        onComplicationDataUpdated.tabId
                    )
                )
            }
            viewModel.customizationTabsSelectionIdMap.put(
                onComplicationDataUpdated.tabId,
                onComplicationDataUpdated.newSelectedItem.id
            )
            viewModel.userInteractionOnCustomization.put(
                onComplicationDataUpdated.tabId,
                onComplicationDataUpdated.newSelectedItem.id
            )
            // The non-null assertion requires the resources to be loaded before any complication
            // event arrives.
            viewModel.customizationViewModel.setComplicationData(
                onComplicationDataUpdated.tabId, viewModel.customizationResourceData!!,
                onComplicationDataUpdated.newSelectedItem, onComplicationDataUpdated.preSelectedItem,
                onComplicationDataUpdated.subItem, isWFGoingToUpdateUI
            )
            if (!isWFGoingToUpdateUI) {
                viewModel.customizationMenuSharedViewModel.notifyOnRenderPreviewUpdate()
            }
        }

        @JvmStatic
        fun handleStyleDataUpdated(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            onStyleDataUpdated: OnStyleDataUpdated,
        ) {
            WFLog.d(TAG, "customizationEvent: OnStyleDataUpdate")
            val isWFGoingToUpdateUI = viewModel.isNeedToUpdateFromWatch
            if (isWFGoingToUpdateUI) {
                viewModel.showPreviewAnimation(
                    viewModel.customizePagerAdapter.getTabPosition(
                        onStyleDataUpdated.styleId
                    )
                )
            }
            viewModel.customizationTabsSelectionIdMap.put(
                onStyleDataUpdated.styleId,
                onStyleDataUpdated.styleOptionId
            )
            viewModel.userInteractionOnCustomization.put(
                onStyleDataUpdated.styleId,
                onStyleDataUpdated.styleOptionId
            )
            viewModel.customizationViewModel.setStyleData(
                onStyleDataUpdated.styleId,
                onStyleDataUpdated.styleOptionId
            )
        }

        @JvmStatic
        fun handlePrivateDataUpdated(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            onPrivateDataUpdated: OnPrivateDataUpdated,
        ) {
            WFLog.d(TAG, "customizationEvent: OnPrivateDataUpdate")
            val isWFGoingToUpdateUI = viewModel.isNeedToUpdateFromWatch
            if (isWFGoingToUpdateUI) {
                viewModel.showPreviewAnimation(
                    viewModel.customizePagerAdapter.getTabPosition(
                        onPrivateDataUpdated.tabId
                    )
                )
            }
            viewModel.customizationTabsSelectionIdMap.put(
                onPrivateDataUpdated.tabId,
                onPrivateDataUpdated.selectionId
            )
            viewModel.userInteractionOnCustomization.put(
                onPrivateDataUpdated.tabId,
                onPrivateDataUpdated.selectionId
            )
            if (isWFGoingToUpdateUI) {
                if (viewModel.packageName == "com.samsung.android.watch.watchface.photosticker") {
                    viewModel.customizationViewModel.setPrivateData(
                        viewModel.customizationResourceData!!,
                        true
                    )
                    viewModel.isArtsyWatchfaceBGCountModified = false
                } else {
                    if ((WatchFacePrivateCustomizationRepository.isWatchfaceEditWithSetStyle()) && !viewModel.isArtsyWatchfaceBGCountModified &&
                        onPrivateDataUpdated.tabId != "complication-type"
                    ) {
                        // The set-style path starts progress itself and does not touch the flag;
                        // the other paths leave progress alone.
                        viewModel.customizationMenuSharedViewModel.notifyOnStartProgress(viewModel.isSaveButtonClicked || viewModel.isDiscardButtonClicked || viewModel.isCancelButtonClicked)
                        viewModel.customizationViewModel.setPrivateUserStyle(
                            onPrivateDataUpdated.tabId,
                            onPrivateDataUpdated.selectionId
                        )
                    } else {
                        viewModel.customizationViewModel.setPrivateData(
                            viewModel.customizationResourceData!!,
                            true
                        )
                        viewModel.isArtsyWatchfaceBGCountModified = false
                    }
                }
            } else {
                viewModel.customizationViewModel.setPrivateData(
                    viewModel.customizationResourceData!!,
                    false
                )
                viewModel.isArtsyWatchfaceBGCountModified = false
                viewModel.customizationMenuSharedViewModel.notifyOnRenderPreviewUpdate()
            }
        }

        @JvmStatic
        fun handleSamplerDataUpdated(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            onSamplerDataUpdated: OnSamplerDataUpdated,
        ) {
            WFLog.d(TAG, "customizationEvent: OnSamplerDataUpdate")
            val isWFGoingToUpdateUI = viewModel.isNeedToUpdateFromWatch
            if (isWFGoingToUpdateUI) {
                viewModel.showPreviewAnimation(
                    viewModel.customizePagerAdapter.getTabPosition(
                        onSamplerDataUpdated.tabId
                    )
                )
            }

            // Collects the public slot ids of complications that were PUBLIC before the preset
            // replaces their option, for setSamplerData.
            val complicationList = ArrayList<Int>()
            viewModel.privateSettingsItemList?.forEach { settingsItemInfo ->
                if (settingsItemInfo.selections is BackgroundImageSelections) {
                    if (viewModel.packageName == "com.samsung.android.watch.watchface.photosticker") {
                        // The layout type comes from the sampler position and decides which
                        // gallery crops fit.
                        val layoutType = ViewUtil.getLayoutType(onSamplerDataUpdated.selectedPosition)
                        var useDefaultRandomImage: Boolean = true
                        val backgroundImageSelection: BackgroundImageSelections? = settingsItemInfo.selections as BackgroundImageSelections?
                        backgroundImageSelection?.backgroundGalleryImageSelection?.forEach { galleryImage ->
                            if (galleryImage.bgImageCropType?.contains(layoutType) == true) {
                                // Runs for every gallery image whose crop types include the layout
                                // type, so the last match in the list ends up selected.
                                backgroundImageSelection?.setSelectedBGWithType(
                                    galleryImage.bgImageName,
                                    galleryImage.id,
                                    layoutType
                                )
                                useDefaultRandomImage = false
                            }
                        }
                        // fall back to the default image when none matches this layout type
                        if (useDefaultRandomImage) {
                            backgroundImageSelection?.setSelectedBGWithType(
                                "${WatchFaceUIConstant.GALLERY_IMAGE_NAME_PREFIX}" + "photo_clock_bg.png",
                                "photo_clock_bg",
                                "default"
                            )
                        }
                    } else if (viewModel.packageName == "com.samsung.android.watch.watchface.heritageclassic") {
                        val sampler = viewModel.privateSampler
                        // Requires a sampler to exist; the entry is looked up by the setting
                        // item's name.
                        val backSelection = sampler!!.getSamplerInfoListItem(onSamplerDataUpdated.selectedPosition)[settingsItemInfo.name]
                        if (backSelection != null) {
                            val selectedBackSelection =
                                backSelection.selection
                            if (selectedBackSelection != null) {
                                WFLog.i(
                                    TAG,
                                    "Heritage Classic : currentselectedBG = " + viewModel.customizationMenuSharedViewModel.currentSelectedBG + " priamry = " + viewModel.customizationMenuSharedViewModel.primarySelectedBG
                                )
                                // Heritage Classic tracks the chosen background id and an index in
                                // the shared view model: 2 for "photo", 0 for "moonphase", 1 for
                                // any other id.
                                viewModel.customizationMenuSharedViewModel.currentSelectedBG =
                                    selectedBackSelection.id.toString()
                                if (selectedBackSelection.id == "photo") {
                                    val backGroundImageSelection: BackgroundImageSelections? = settingsItemInfo.selections as BackgroundImageSelections?
                                    val selected = backGroundImageSelection?.selectedBG

                                    // Reselects the background that is already selected, so the
                                    // photo picked earlier stays chosen, before the selected
                                    // background is marked as "photo" with an empty name.
                                    selected?.id?.let { backGroundImageSelection?.selectById(it) }

                                    WFLog.d(
                                        TAG,
                                        "OnSamplerDataUpdated:: HERITAGE_PHOTO_ID case selected?.id " + selected?.id
                                    )
                                    backGroundImageSelection?.setSelectedBG(
                                        "",
                                        selectedBackSelection.id
                                    )
                                    viewModel.customizationMenuSharedViewModel.currentSelectedBGIndex = 2
                                    viewModel.customizationTabsSelectionIdMap.put(
                                        settingsItemInfo.name!!,
                                        selectedBackSelection.id!!
                                    )
                                } else {
                                    var backGroundImageSelectionForOther: BackgroundImageSelections =
                                        settingsItemInfo.selections as BackgroundImageSelections
                                    // A null id is passed as an empty id to selectById, while
                                    // setSelectedBG still gets the raw id.
                                    backGroundImageSelectionForOther.selectById(
                                        selectedBackSelection.id.orEmpty()
                                    )
                                    backGroundImageSelectionForOther.setSelectedBG(
                                        "",
                                        selectedBackSelection.id
                                    )

                                    if (selectedBackSelection.id == "moonphase") {
                                        viewModel.customizationMenuSharedViewModel.currentSelectedBGIndex = 0
                                    } else {
                                        viewModel.customizationMenuSharedViewModel.currentSelectedBGIndex = 1
                                    }
                                    WFLog.d(
                                        TAG,
                                        "OnSamplerDataUpdated:: other case selected?.id " + selectedBackSelection.id + "  " + backGroundImageSelectionForOther.getSelected()
                                    )
                                    viewModel.customizationTabsSelectionIdMap.put(
                                        settingsItemInfo.name!!,
                                        selectedBackSelection.id!!
                                    )
                                }
                                WFLog.i(
                                    TAG,
                                    "Heritage Classic : selectedBG = " + viewModel.customizationMenuSharedViewModel.currentSelectedBG + " index = " + viewModel.customizationMenuSharedViewModel.currentSelectedBGIndex
                                )
                            }
                        }
                    }
                } else if (settingsItemInfo.selections is ColorPickingBackgroundSelections) {
                    // For Color Picker
                } else {
                    // Requires a sampler whenever any item falls into this branch; items with no
                    // entry at this position are skipped.
                    val sampler = viewModel.privateSampler
                    val itemList = sampler!!.getSamplerInfoListItem(onSamplerDataUpdated.selectedPosition)
                    val item = itemList[settingsItemInfo.name]
                    if (item != null) {
                        val selectedItem = item.selection
                        if (selectedItem != null) {
                            val complicationData = viewModel.complicationTabsMap?.get(settingsItemInfo.name)
                            if (complicationData != null) {
                                val complicationItemList = ArrayList<ComplicationItemData>()

                                // Checks the slot's option before the sampler replaces it, so the
                                // id recorded is that of a slot that was public.
                                if (complicationData.currentOption.type == ComplicationType.PUBLIC) {
                                    complicationList.add(complicationData.getPublicComplicationSlotId()!!)
                                }
                                // After a preset no slot counts as public-selected, whatever
                                // option it had.
                                viewModel.customizationMenuSharedViewModel.publicDataSelectedMap
                                    .put(settingsItemInfo.name!!, false)
                                val map = complicationData.getComplicationData(
                                    viewModel.packageName,
                                    viewModel.privateSettingItems,
                                    viewModel.customizationMenuSharedViewModel.chinaModelWatch
                                )
                                // Gathers every complication option in all lists whose id equals
                                // the sampler's pick; the loop below keeps the last of them, and
                                // no match leaves the option unchanged.
                                for ((_, value) in map) {
                                    value.filterTo(complicationItemList) { item -> item.id == selectedItem.id }
                                }
                                for (complicationItemData in complicationItemList) {
                                    complicationData.currentOption = complicationItemData
                                }
                            }
                            settingsItemInfo.selections?.selectByValue(selectedItem)
                            viewModel.userInteractionOnCustomization.put(
                                settingsItemInfo.name!!,
                                selectedItem.id!!
                            )
                            // Small-icon-text items on SingleSelections have force-none cleared,
                            // so the sampler's pick shows as selected.
                            if (settingsItemInfo.settingType == "layer_smallicon_text" && settingsItemInfo.selections is SingleSelections) {
                                (settingsItemInfo.selections as SingleSelections).setSelectedForceNone(
                                    false
                                )
                            }
                            val pagerFragment =
                                viewModel.customizePagerAdapter.getPagerItem(settingsItemInfo.name!!)
                            // A tab whose pager item exists redraws its list to show the new
                            // selection; a missing one is skipped.
                            pagerFragment?.fragment?.notifyItemListChanged()
                            viewModel.customizationTabsSelectionIdMap.put(
                                settingsItemInfo.name!!,
                                selectedItem.id!!
                            )
                        }
                    }
                }
            }

            // Read once here so setSamplerData and the render decision below agree.
            val isWFGoingToUpdateFromWatch = viewModel.isNeedToUpdateFromWatch
            viewModel.customizationViewModel.setSamplerData(
                viewModel.customizationResourceData!!, complicationList,
                isWFGoingToUpdateFromWatch,
                onSamplerDataUpdated.tabId,
                onSamplerDataUpdated.selectedPosition.toString(),
                viewModel.packageName,
            )
            if (!isWFGoingToUpdateFromWatch) {
                viewModel.customizationMenuSharedViewModel.notifyOnRenderPreviewUpdate()
            }
        }

        @JvmStatic
        fun handlePublicComplicationData(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            publicComplicationDataState: Response<out Any>,
        ) {
            when (publicComplicationDataState) {
                is Response.Success<out Any> -> {
                    WFLog.d(
                        TAG,
                        "observePublicComplicationData::  watchface type " + publicComplicationDataState.data
                    )
                    viewModel.customizationResourceData?.let { resourceData ->
                        viewModel.customizationMenuSharedViewModel.customizationResourceData?.let { sharedResourceData ->
                            resourceData.complicationListMap =
                                viewModel.customizationViewModel.getUpdatedPublicComplicationData(
                                    sharedResourceData
                                )
                        }
                        resourceData.complicationListMap.forEach {
                            viewModel.customizationMenuSharedViewModel.publicDataSelectedMap
                                .put(
                                    it.key,
                                    it.value.currentOption.type == ComplicationType.PUBLIC
                                )
                            WFLog.d(
                                TAG,
                                "getCurrentOption() : " + it.value.currentOption.displayName
                            )
                        }
                    }
                    if (viewModel::customizePagerAdapter.isInitialized) {
                        for (pagerFragment in viewModel.customizePagerAdapter.pagerItemList) {
                            if (pagerFragment.fragment is WatchFaceCustomizationComplicationTabFragment) {
                                pagerFragment.fragment.notifyItemListChanged()
                            } else {
                                WFLog.w(
                                    TAG,
                                    "notifyItemListChanged() : Not complication tab!"
                                )
                            }
                        }
                    }
                }

                else -> {
                    WFLog.w(TAG, "observePublicComplicationData : else")
                }
            }
        }

        @JvmStatic
        fun handlePreviewTouchEvent(
            viewModel: WatchFaceCustomizationMenuBaseFragment,
            onPreviewTouchEvent: OnPreviewTouchEvent,
        ) {
            val tabId = CustomizePreviewTouchUtil.getPreviewTouchedTabId(
                viewModel.customizePagerAdapter,
                onPreviewTouchEvent.touchedTabIdList
            )
            WFLog.d(
                TAG,
                "OnPreviewTouchEvent():  Called for TabId = " + tabId
            )
            if (tabId.isNullOrEmpty()) {
                WFLog.e(
                    TAG,
                    "OnPreviewTouchEvent:  " + tabId + " is not focused or null or empty!"
                )
            } else {
                val tabIndex = viewModel.customizePagerAdapter.getTabPosition(tabId)
                if (tabIndex >= 0) {
                    viewModel.tabLayout.selectTab(viewModel.tabLayout.getTabAt(tabIndex))
                } else {
                    WFLog.e(TAG, "OnPreviewTouchEvent:  tabIndex is -1!")
                }
            }
        }
    }

    open fun showPreviewAnimation(selectedPagerIndex: Int) {}

    open fun notifyCustomizationTabs(isNeedToReloadResources: Boolean) {}

    /**
     * The base returns a new empty object and ignores its argument; reloadCustomizationResources
     * stores whatever an override returns here.
     */
    open fun updateCustomizationResources(customizationResources: ClockCustomizationData): ClockCustomizationData {
        return ClockCustomizationData()
    }

    open fun initCustomizePagerAdapter() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        WFLog.i(TAG, "onCreateView()")
        // The layout is not attached to the container here; the fragment manager adds the returned
        // root itself.
        viewBinding = WfFragmentClockDetailCustomizeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        // The sticker manager must exist before initCustomizationMenu, because building the tabs
        // reads it.
        if (customizationMenuSharedViewModel.packageName == "com.samsung.android.watch.watchface.photosticker") {
            WFLog.i(TAG, "onViewCreated() for photoSticker")
            watchFacePhotoStickerManager = WatchFacePhotoStickerManager(requireContext())
        }
        // UI-event observers are registered before any resources load, so no event from the tabs
        // built afterwards is missed.
        observeCustomizationEvent()
        initCustomizationMenu()
    }

    override fun onResume() {
        super.onResume()
        WFLog.i(TAG, "onResume()")
    }

    override fun onDestroyView() {
        WFLog.i(TAG, "onDestroyView()")
        // The adapter exists only after resources were loaded, hence the check. The pager's
        // adapter is cleared before the view goes away.
        if (this::customizePagerAdapter.isInitialized) {
            customizePagerAdapter.destroyAdapter()
        }
        viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        WFLog.i(TAG, "onDestroy()")
        watchFacePhotoStickerManager = null;
        // Interaction records are dropped with the fragment; selections kept in the shared view
        // model stay.
        userInteractionOnCustomization.clear()
        super.onDestroy()
    }

    private fun checkMenuViewRTLMode() {
        WFLog.i(TAG, "checkMenuViewRTLMode()")
        // In right-to-left mode the whole pager is turned 180° around Y to mirror the tab order.
        if (ViewUtil.isRTLMode(context)) {
            viewPager.rotationY = 180f
        }
    }

    /**
     * Fetches the resources again, passes them through updateCustomizationResources, and stores
     * the result in the shared view model. Only then are the tabs rebuilt from the new data with a
     * reload.
     */
    private fun reloadCustomizationResources() {
        WFLog.d(TAG, "reloadCustomizationResources()")
        customizationResourceData =
            updateCustomizationResources(
                customizationViewModel.getCustomizationResources(
                    CustomizationWatchFaceInfo(
                        packageName,
                        className,
                        favoriteId,
                        appVersion
                    ), watchFaceType
                )
            )
        notifyCustomizationTabs(true)
    }

    private fun sendError(errorType: ErrorType) {
        // Errors go to the shared view model, which decides how to show them.
        customizationMenuSharedViewModel.notifyErrorState(errorType)
    }

    open fun setTabLayoutForViewPager() {}

    /**
     * Locks or unlocks tab navigation. Swiping is switched, every tab except the current one is
     * enabled or disabled, and all tabs dim to 0.7 alpha or return to 1. Example: with three tabs
     * and tab 1 current, a lock disables tabs 0 and 2 and dims all three.
     */
    private fun notifyTabLayoutSelectableState(state: Boolean) {
        WFLog.w(TAG, "notifyTabLayoutSelectableState() - state : $state")
        viewPager.setUserInputEnabled(state)
        val length = tabLayout.tabCount
        for (i in 0 until length) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                val tabView = tab.view
                if (i != selectedPagerIndex) {
                    tabView.setEnabled(state)
                }
                WFLog.d(
                    TAG,
                    "notifyTabLayoutSelectableState() : tabName: " + tab.text + ", index: " + i + ", selectedPagerIndex: " + selectedPagerIndex
                )
                tabView.alpha = if (state) 1.0f else 0.7f
            }
        }
    }

    /**
     * Like the other observers, it is bound to viewLifecycleOwner, so it stops delivering when the
     * view is destroyed and is registered again with each new view.
     */
    private fun observeCustomizeDWPhoto() {
        customizationViewModel.customizeDWPhoto.observe(viewLifecycleOwner) {
            handleCustomizeDWPhoto(this, it)
        }
    }

    private fun observeCustomizePreviewImage() {
        customizationViewModel.customizePreviewImage.observe(viewLifecycleOwner) {
            handleCustomizePreviewImage(this, it)
        }
    }

    private fun observeCompanionEditingError() {
        customizationViewModel.companionEditingError.observe(viewLifecycleOwner) {
            handleCompanionEditingError(this, it)
        }
    }

    private fun observePublicComplicationData() {
        customizationViewModel.publicComplicationData.observe(viewLifecycleOwner) {
            handlePublicComplicationData(this, it)
        }
    }

    private fun observeCustomizationEditingState() {
        WFLog.d(
            TAG,
            "Get Thread " + Thread.currentThread().getName() + "  " + viewLifecycleOwner + "  "
        )
        customizationViewModel.editingState.observe(viewLifecycleOwner) {
            handleCustomizationEditingState(this, it)
        }
    }

    private fun observeServiceConnectionState() {
        customizationViewModel.requestServiceConnectionStatus.observe(viewLifecycleOwner) {
            handleServiceConnectionState(this, it)
        }
    }

    private fun observeStopEditFinishedState() {
        customizationViewModel.stopEditFinished.observe(viewLifecycleOwner) {
            handleStopEditFinishedState(this, it)
        }
    }

    /**
     * Ends the session. Changed data without a save click shows the discard confirmation. Changed
     * data after a save click is only logged. Unchanged data closes the activity.
     */
    private fun onTerminateCustomizationMenu() {
        WFLog.d(TAG, "onTerminateCustomizationMenu()")
        if (customizationMenuSharedViewModel.isCustomizeDataChanged) {
            // Show discard confirmation
            if (!customizationMenuSharedViewModel.isSaveButtonClicked) {
                customizationMenuSharedViewModel.notifyDataDiscardEvent(requireContext(), true)
            } else {
                WFLog.e(TAG, "Discard button click Error!")
            }
        } else {
            customizationMenuSharedViewModel.notifyOnActivityTerminate()
        }
    }

    /**
     * Routes every UI event raised on the shared view model to its companion handler. Registered
     * from onViewCreated, so each new view gets fresh observers.
     */
    private fun observeCustomizationEvent() {
        customizationMenuSharedViewModel.onResourcesNotFound.observe(viewLifecycleOwner) {
            handleResourcesNotFound(this, it)
        }
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner) {
            handleStartProgress(this, it)
        }
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner) {
            handleStopProgress(this, it)
        }
        customizationMenuSharedViewModel.onSamplerDataUpdated.observe(viewLifecycleOwner) {
            handleSamplerDataUpdated(this, it)
        }
        customizationMenuSharedViewModel.onPrivateDataUpdated.observe(viewLifecycleOwner) {
            handlePrivateDataUpdated(this, it)
        }
        customizationMenuSharedViewModel.onStyleDataUpdated.observe(viewLifecycleOwner) {
            handleStyleDataUpdated(this, it)
        }
        customizationMenuSharedViewModel.onComplicationDataUpdated.observe(viewLifecycleOwner) {
            handleComplicationDataUpdated(this, it)
        }
        customizationMenuSharedViewModel.onStopEditRequest.observe(viewLifecycleOwner) {
            handleStopEditRequest(this, it)
        }
        customizationMenuSharedViewModel.onSelectFlavorItem.observe(viewLifecycleOwner) {
            handleSelectFlavorItem(this, it)
        }
        customizationMenuSharedViewModel.onPreviewTouchEvent.observe(viewLifecycleOwner) {
            handlePreviewTouchEvent(this, it)
        }

        customizationMenuSharedViewModel.onDWFPhotoAddRequest.observe(viewLifecycleOwner) {
            handleDWFPhotoAddRequest(this, it)
        }

        customizationMenuSharedViewModel.onDWFPhotoSelectRequest.observe(viewLifecycleOwner) {
            handleDWFPhotoSelectRequest(this, it)
        }

        customizationMenuSharedViewModel.onDWFPhotoRemoveRequest.observe(viewLifecycleOwner) {
            handleDWFPhotoRemoveRequest(this, it)
        }
    }

    /**
     * Kept in the shared view model, so it survives fragment recreation, whereas
     * preIsEditingReceived resets with the fragment.
     */
    private var isEditingReceived: Boolean
        get() = customizationMenuSharedViewModel.isEditingReceived
        set(isEditingReceived) {
            customizationMenuSharedViewModel.isEditingReceived = isEditingReceived
        }

    private val isPreviousPublicState: Boolean
        get() = customizationMenuSharedViewModel.isPreviousPublicState

    private val isSendingImageToWatch: Boolean
        get() = customizationMenuSharedViewModel.isSendingImageToWatch

    private var isArtsyWatchfaceBGCountModified: Boolean
        get() = customizationMenuSharedViewModel.isArtsyWatchfaceBGCountModified
        set(isArtsyWatchfaceBGCountModified) {
            customizationMenuSharedViewModel.isArtsyWatchfaceBGCountModified =
                isArtsyWatchfaceBGCountModified
        }

    private val isSaveButtonClicked: Boolean
        get() = customizationMenuSharedViewModel.isSaveButtonClicked

    private val isCancelButtonClicked: Boolean
        get() = customizationMenuSharedViewModel.isCancelButtonClicked

    private val isDiscardButtonClicked: Boolean
        get() = customizationMenuSharedViewModel.isDiscardButtonClicked

    val isFromDirectCustomization: Boolean
        get() = customizationMenuSharedViewModel.isFromDirectCustomization

    val isFromShareVia: Boolean
        get() = customizationMenuSharedViewModel.isFromShareVia

    /**
     * Calls the view model each time it is read; handlers copy it into a local so all steps of one
     * event use the same answer.
     */
    val isNeedToUpdateFromWatch: Boolean
        get() = customizationMenuSharedViewModel.isNeedToUpdateFromWatch()

    var isTabsModificationEnable: Boolean
        get() = customizationMenuSharedViewModel.isTabsModificationEnable
        set(value) {
            customizationMenuSharedViewModel.isTabsModificationEnable = value
        }

    private var isGoToPhotoWF: Boolean
        get() = customizationMenuSharedViewModel.isGoToPhotoWF
        set(value) {customizationMenuSharedViewModel.isGoToPhotoWF = value}

    /**
     * On recreation, when configurationStatus is set, the data already in the shared view model is
     * reused. Otherwise resources-received is announced and the data is fetched fresh. Either way
     * the pager adapter is built before the tab layout is tied to it.
     */
    private fun loadCustomizationResources() {
        WFLog.d(TAG, "loadCustomizationResources()")
        if (!customizationMenuSharedViewModel.configurationStatus) {
            customizationMenuSharedViewModel.notifyOnResourcesReceived()
            customizationResourceData =
                customizationViewModel.getCustomizationResources(
                    CustomizationWatchFaceInfo(
                        packageName,
                        className,
                        favoriteId,
                        appVersion
                    ), watchFaceType
                )
        }

        printResourceData(customizationResourceData)
        initCustomizePagerAdapter()
        setTabLayoutForViewPager()
    }

    private val watchFaceType: String
        get() = customizationMenuSharedViewModel.watchFaceType

    /**
     * Registers the session observers, then picks a start path. Direct customization or share-via
     * loads at once without starting an edit, and share-via also marks the data as changed. A
     * recreated menu reloads the stored data. Otherwise an edit is requested unless the watch
     * already reports IS_EDITING; in that case nothing is requested here and the editing-state
     * observer drives loading.
     */
    private fun initCustomizationMenu() {
        WFLog.i(TAG, "initCustomizationMenu()")
        checkMenuViewRTLMode();
        observeServiceConnectionState()
        observeCustomizeDWPhoto()
        observeCustomizationEditingState()
        observeCompanionEditingError()
        observeCustomizePreviewImage()
        observePublicComplicationData()
        observeStopEditFinishedState()
        if (isFromDirectCustomization || isFromShareVia) {
            WFLog.i(
                TAG,
                "initCustomizationMenu() isFromDirectCustomization: " + isFromDirectCustomization
                        + ", isFromShareVia: " + isFromShareVia
            )

            if (isFromShareVia) {
                customizationMenuSharedViewModel.notifyDataChanged(true)
            }
            dwfPhotoInfo = customizationViewModel.getDwfPhotoInfoList()
            loadCustomizationResources()
        } else if (customizationMenuSharedViewModel.configurationStatus) {
            WFLog.i(TAG, "tttttt: recreated initCustomizationMenu()")
            loadCustomizationResources()
        } else if (CompanionServiceClient.getWatchfaceEditStatus2() != SECEditingState.IS_EDITING) {
            customizationViewModel.requestStartEdit(
                CustomizationWatchFaceInfo(
                    packageName,
                    className,
                    favoriteId,
                    appVersion
                ), watchFaceType
            )
        }
    }

    /**
     * Logs each private setting item's name with its current selection; null data or lists log
     * only the header.
     */
    fun printResourceData(customizationResourceData: ClockCustomizationData?) {
        WFLog.d(TAG, "Selection Property")
        customizationResourceData?.let {
            val item = it.customSettingData?.settingsItemInfoList?.itemList
            item?.forEach {
                WFLog.d(
                    TAG,
                    "Item -> " + it.name + " Selected = " + it.selections?.getSelected().toString()
                )
            }
        }
    }

    @get:JvmName("getDWFFlavorList")
    val dwfFlavorList: ArrayList<String>
        get() = customizationMenuSharedViewModel.dWFFlavorList

    val tabLayout: TabLayout
        get() = viewBinding.tabLayout

    /**
     * Kept in the shared view model, so the photo info stored by handleCustomizeDWPhoto is what
     * the tabs read.
     */
    @get:JvmName("getDWFPhotoInfo")
    @set:JvmName("setDWFPhotoInfo")
    var dwfPhotoInfo: DWFPhotoInfo?
        get() = customizationMenuSharedViewModel.dWFPhotoInfo
        set(dwfPhotoInfo) {
            customizationMenuSharedViewModel.dWFPhotoInfo = dwfPhotoInfo
        }

    val selectedPagerIndex: Int
        get() = viewPager.getCurrentItem()

    val viewPager: ViewPager2
        get() = viewBinding.viewPager
    val customizationTabsSelectionIdMap: HashMap<String, String>
        get() = customizationMenuSharedViewModel.customizationTabsSelectionIdMap
    /**
     * Held in the shared view model; every derived getter below returns null until resources are
     * loaded.
     */
    var customizationResourceData: ClockCustomizationData?
        get() = customizationMenuSharedViewModel.customizationResourceData
        set(newData) {
            customizationMenuSharedViewModel.customizationResourceData = newData
        }
    val styleSettingsItemList: ArrayList<WFUserStyleSetting>?
        get() = customizationResourceData?.userStyleSettingList

    val privateSettingsItemList: ArrayList<SettingsItemInfo>?
        get() = privateSettingItems?.itemList

    val complicationTabsMap: LinkedHashMap<String, ComplicationData>?
        get() = customizationResourceData?.complicationListMap

    val privateCustomSettingData: ClockCustomSettingData?
        get() = customizationResourceData?.customSettingData

    val packageName: String
        get() = customizationMenuSharedViewModel.packageName
    val className: String
        get() = customizationMenuSharedViewModel.className
    val favoriteId: Int
        get() = customizationMenuSharedViewModel.favoriteId
    val appVersion: Long
        get() = customizationMenuSharedViewModel.appVersion

    /**
     * Null when there is no resource data, no custom setting data or no sampler; the sampler
     * handler asserts it is present.
     */
    val privateSampler: ClockSampler?
        get() = privateCustomSettingData?.watchFaceSampler

    val privateSettingItems: SettingItems?
        get() = privateCustomSettingData?.settingsItemInfoList
}
