/*
 * Holds the state that the watch face customization screens share and turns their actions into
 * LiveData events that those screens observe. Each notify method sets its LiveData. The
 * data-change methods also set isCustomizeDataChanged, and the complication paths keep
 * publicDataSelectedMap in step with the selected option so that isNeedToUpdateFromWatch can
 * decide whether the watch must supply data. Save, discard and cancel each set a flag that stops
 * later notifyOnStopProgress calls from posting, then call every registered
 * DataSaveOrDiscardListener and post a stop-edit request. Because LiveData.value may only be set
 * on the main thread, every notify method has to be called there.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelections
import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.watchface.common.util.PhotoStickerItem
import com.samsung.android.waterplugin.watchface.common.util.ViewUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils
import com.samsung.android.waterplugin.watchface.customization.model.ClockCustomizationData
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationItemData
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationType
import com.samsung.android.waterplugin.watchface.customization.model.CustomizationLinkSource
import com.samsung.android.waterplugin.watchface.customization.model.CustomizationState
import com.samsung.android.waterplugin.watchface.customization.model.ErrorType
import com.samsung.android.waterplugin.watchface.customization.model.OnComplicationDataUpdated
import com.samsung.android.waterplugin.watchface.customization.model.OnDWFPhotoRemoveRequest
import com.samsung.android.waterplugin.watchface.customization.model.OnDWFPhotoSelectRequest
import com.samsung.android.waterplugin.watchface.customization.model.OnPreviewTouchEvent
import com.samsung.android.waterplugin.watchface.customization.model.OnPrivateDataUpdated
import com.samsung.android.waterplugin.watchface.customization.model.OnSamplerDataUpdated
import com.samsung.android.waterplugin.watchface.customization.model.OnSelectFlavorItem
import com.samsung.android.waterplugin.watchface.customization.model.OnStartPreviewAnimation
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.watchface.customization.model.OnStopEditRequest
import com.samsung.android.waterplugin.watchface.customization.model.OnStyleDataUpdated
import com.samsung.android.waterplugin.watchface.customization.model.OnSyncedDWFPhotoUpdated
import com.samsung.android.waterplugin.watchface.customization.model.SingleLiveEvent
import com.samsung.android.waterplugin.watchface.customization.presentation.helper.DataSaveOrDiscardListener
import com.samsung.android.waterplugin.watchface.customization.repository.WatchFaceCustomizationRepository
import io.reactivex.disposables.CompositeDisposable

private const val TAG = "WatchFaceCustomizationMenuSharedViewModel"

class WatchFaceCustomizationMenuSharedViewModel : ViewModel() {

    private val TAG = "WatchFaceCustomizationMenuSharedViewModel"
    /**
     * The tab index the menu opens on; it stays 0 until a caller sets it.
     */
    var initialSelectedTabIndex: Int = 0
    var displayName = ""
    var packageName = ""
    var className = ""
    /**
     * The version of the watch face being edited, which isNeedToUpdateFromWatch passes to
     * isLocalRenderingApplicable together with packageName and className; it stays -1 until a
     * caller sets it.
     */
    var appVersion: Long = -1
    var favoriteId = -1
    var isFromTips = false
    var isFromShareVia = false
    var isFromShareViaForBackground = false
    var isFromDirectCustomization = false
    var tabStatus = false
    /**
     * Evaluated once, when the ViewModel is constructed, and never read again from WatchfaceUtils
     * afterwards.
     */
    val chinaModelWatch = WatchfaceUtils.isChinaModelWatch()
    /**
     * Reset to false by the sampler, private and style change methods; the complication change
     * method leaves it as it is.
     */
    var isPreviousPublicState = false

    /**
     * Marks unsaved edits. Every data-change notify method sets it, and notifyDataDiscardEvent or
     * notifyDataChanged(false) clears it. notifyDataCancelEvent reads it to choose between showing
     * the bottom button popup and stopping the edit at once.
     */
    var isCustomizeDataChanged: Boolean = false

    var isNeedToRemoveOnCancel = false
    /**
     * The cancel, save and discard flows set these three flags. While any of them is true,
     * notifyOnStopProgress and notifyOnPreviewUpdate post no stop-progress event, so the progress
     * that those flows start stays up.
     */
    var isCancelButtonClicked = false
    var isSaveButtonClicked = false
    var isDiscardButtonClicked = false


    val errorState: LiveData<CustomizationState<ErrorType>> get() = _errorState
    val onResourcesReceived: LiveData<Boolean> get() = _onResourcesReceived
    val onResourcesNotFound: LiveData<Boolean> get() = _onResourcesNotFound
    val onActivityTerminate: LiveData<Boolean> get() = _onActivityTerminate
    val onPreviewUpdate: LiveData<Boolean> get() = _onPreviewUpdate
    val onRenderPreviewUpdate: LiveData<Boolean> get() = _onRenderPreviewUpdate
    val onBottomButtonPopup: LiveData<Boolean> get() = _onBottomButtonPopup
    val onStartProgress: LiveData<OnStartProgress> get() = _onStartProgress
    val onStopProgress: LiveData<Boolean> get() = _onStopProgress
    val onConfirmationForHeritageClassic: LiveData<Boolean> get() = _onConfirmationForHeritageClassic
    val onStartPreviewAnimation: LiveData<OnStartPreviewAnimation> get() = _onStartPreviewAnimation
    val onStopPreviewAnimation: LiveData<Boolean> get() = _onStopPreviewAnimation
    /**
     * Held here for the screens to read and write; no method in this class touches it.
     */
    var dWFPhotoInfo: DWFPhotoInfo? = null


    val onSamplerDataUpdated: LiveData<OnSamplerDataUpdated> get() = _onSamplerDataUpdated
    val onPrivateDataUpdated: LiveData<OnPrivateDataUpdated> get() = _onPrivateDataUpdated
    val onStyleDataUpdated: LiveData<OnStyleDataUpdated> get() = _onStyleDataUpdated
    val onComplicationDataUpdated: LiveData<OnComplicationDataUpdated> get() = _onComplicationDataUpdated
    val onStopEditRequest: LiveData<OnStopEditRequest> get() = _onStopEditRequest
    val onPreviewTouchEvent: LiveData<OnPreviewTouchEvent> get() = _onPreviewTouchEvent

    // DWF
    val onSelectFlavorItem: LiveData<OnSelectFlavorItem> get() = _onSelectFlavorItem
    val onSyncedDWFPhotoUpdated: LiveData<OnSyncedDWFPhotoUpdated> get() = _onSyncedDWFPhotoUpdated
    val onDWFPhotoAddRequest: LiveData<Boolean> get() = _onDWFPhotoAddRequest
    val onDWFPhotoSelectRequest: LiveData<OnDWFPhotoSelectRequest> get() = _onDWFPhotoSelectRequest
    val onDWFPhotoRemoveRequest: LiveData<OnDWFPhotoRemoveRequest> get() = _onDWFPhotoRemoveRequest

    // DWF
    var isTabsModificationEnable = false
    /**
     * Read and written by the screens; nothing in this class changes it.
     */
    var currentTab = 0

    var currentSelectedBGIndex = -1
    var currentSelectedBG: String = ""

    var primarySelectedBGIndex = -1
    var primarySelectedBG: String = ""

    /**
     * Null until a caller assigns a list.
     */
    var photoStickerList: ArrayList<PhotoStickerItem>? = null


    var orientation = -1

    /**
     * Assigning a non-null value copies into publicDataSelectedMap, for each complication key,
     * whether that key's current option is PUBLIC. Keys that are missing from the new map keep
     * their old entries, and assigning null leaves the map unchanged. Example: a map where a is
     * PUBLIC and b is not writes a=true and b=false.
     */
    var customizationResourceData: ClockCustomizationData? = null
        set(value) {
            WFLog.d(TAG, "SET Data: Kalprit")
            field = value
            value?.complicationListMap?.let {
                for (itr in it.entries)
                    publicDataSelectedMap[itr.key] =
                        itr.value.currentOption.type == ComplicationType.PUBLIC
            }
        }


     /**
      * Returns true only when the background item from bgSettingsItemInfo has a selected
      * background whose id is photo_clock_bg. The result is false when there is no background
      * item, no selections or no selected background. The cast matches because bgSettingsItemInfo
      * returns only items whose selections is a BackgroundImageSelections.
      */
     fun isCurrentSelectionDefault():Boolean{

         val settingItemInfo = bgSettingsItemInfo
         if (settingItemInfo != null){

             val selectedId= (settingItemInfo.selections as BackgroundImageSelections?)?.selectedBG?.id
             WFLog.d(TAG, "SelectedId: $selectedId")
             return selectedId== "photo_clock_bg"
         }
         return false
     }

    /**
     * This function will return status of
     * whether or not getting data from watch
     */
    fun isNeedToUpdateFromWatch(): Boolean {
        // Local rendering is checked for the current package, class and version on every call; the
        // result is not cached.
        val isLocalRenderingSupported = WatchFaceCustomizationRepository
            .isLocalRenderingApplicable(AppResourcesHolder.getAppContext(), packageName, className, appVersion)

        // If local rendering is not supported or data is not already received for editing
        if (!isLocalRenderingSupported || !isEditingReceived) {
            WFLog.d(TAG, "isNeedToUpdateFromWatch:: true isEditingReceived $isEditingReceived ")
            return true
        }
        // The method edits a copy so that the stored public choices stay as the user set them. A
        // public slot is dropped from the vote when its settings item has a conditional whose
        // selections are null. Example: {a=true, b=false, c=true}, where a's conditional
        // selections are null, becomes {a=false, b=false, c=true}, so the result is true. If c's
        // selections were null as well, the result would be false.
        val tempComplicationSelectedMap = HashMap(publicDataSelectedMap)

        publicDataSelectedMap.entries.iterator().forEach { map ->
            val complicationKey = map.key

            // Select from watch if any public data with selected conditional is null
            if (map.value.not()) return@forEach
            // Only the first settings item whose name equals the complication key is checked. A
            // key with no matching item, or an item without a conditional, keeps its true value.
            val settingItemInfo = customizationResourceData?.customSettingData?.settingsItemInfoList?.let { settingsItemInfoList ->
                settingsItemInfoList.itemList?.filter { it.name == complicationKey }
                    ?.getOrNull(index = 0)
            }
            if (settingItemInfo != null && settingItemInfo.isConditionalAvialable) {
                val selections = settingItemInfo
                    .getConditional(customizationResourceData?.customSettingData?.settingsItemInfoList!!)?.selections
                if (selections == null) {
                    tempComplicationSelectedMap[complicationKey] = false
                }
            }
        }
        // An empty map gives false. So with local rendering applicable, editing received and no
        // complications, the method asks for no update from the watch.
        val isUpdateNeeded = tempComplicationSelectedMap.containsValue(true)
        LogUtils.watchfaceDebugBool("isNeedToUpdateFromWatch ", TAG, isUpdateNeeded)
        return isUpdateNeeded
    }

    var configurationStatus = false
    var configStatusAdapter = false
    /**
     * isNeedToUpdateFromWatch returns true whenever this is false, before it looks at any
     * complication.
     */
    var isEditingReceived = false

    var watchFaceType = ""
    /** The links of the customization entries of the watch face being edited; none until one is given. */
    var uinstaller: CustomizationLinkSource? = null
    /**
     * Cleared in onCleared together with the listener map.
     */
    var customizationTabsSelectionIdMap: HashMap<String, String> = hashMapOf()
    /**
     * Maps each complication key to whether its current option is PUBLIC. The
     * customizationResourceData setter and notifyOnComplicationDataUpdated write it, and
     * isNeedToUpdateFromWatch reads it.
     */
    var publicDataSelectedMap: HashMap<String, Boolean> = hashMapOf()
    private var photoPath: String? = null
    private var photoUri: Uri? = null
    var isGoToPhotoWF = false
    var isArtsyWatchfaceBGCountModified = false
    var isSendingImageToWatch = false
    var dWFFlavorList = arrayListOf<String>()

    /**
     * Counts notifyOnPreviewUpdate calls for the life of the ViewModel. Nothing resets it, so only
     * the very first preview response leaves the preview animation running.
     */
    private var previewResponseCount = 0
    /**
     * Keyed by tab id, so a second registration for the same tab replaces the earlier listener.
     * Because this is a HashMap, save and discard call the listeners in no fixed order.
     */
    private var dataSaveOrDiscardListenerMap: HashMap<String, DataSaveOrDiscardListener> = hashMapOf()

    private var _errorState = MutableLiveData<CustomizationState<ErrorType>>()
    private val _onResourcesReceived = MutableLiveData<Boolean>()
    private val _onResourcesNotFound = MutableLiveData<Boolean>()
    private val _onActivityTerminate = MutableLiveData<Boolean>()
    private val _onPreviewUpdate = MutableLiveData<Boolean>()
    private val _onRenderPreviewUpdate = MutableLiveData<Boolean>()
    private val _onBottomButtonPopup = MutableLiveData<Boolean>()
    private val _onStartProgress = MutableLiveData<OnStartProgress>()
    private val _onStopProgress = MutableLiveData<Boolean>()
    private val _onConfirmationForHeritageClassic = MutableLiveData<Boolean>()
    private val _onStartPreviewAnimation = MutableLiveData<OnStartPreviewAnimation>()
    private val _onStopPreviewAnimation = MutableLiveData<Boolean>()

    /**
     * The sampler stream uses SingleLiveEvent, where every other stream here uses MutableLiveData.
     */
    private val _onSamplerDataUpdated = SingleLiveEvent<OnSamplerDataUpdated>()
    private val _onPrivateDataUpdated = MutableLiveData<OnPrivateDataUpdated>()
    private val _onStyleDataUpdated = MutableLiveData<OnStyleDataUpdated>()
    private val _onComplicationDataUpdated = MutableLiveData<OnComplicationDataUpdated>()
    private val _onStopEditRequest = MutableLiveData<OnStopEditRequest>()
    private val _onPreviewTouchEvent = MutableLiveData<OnPreviewTouchEvent>()

    // DWF
    private val _onSelectFlavorItem = MutableLiveData<OnSelectFlavorItem>()
    private val _onSyncedDWFPhotoUpdated = MutableLiveData<OnSyncedDWFPhotoUpdated>()
    private val _onDWFPhotoAddRequest = MutableLiveData<Boolean>()
    private val _onDWFPhotoSelectRequest = MutableLiveData<OnDWFPhotoSelectRequest>()
    private val _onDWFPhotoRemoveRequest = MutableLiveData<OnDWFPhotoRemoveRequest>()
    private val _notifyAnimationStatus = MutableLiveData<Boolean>()
    val notifyAnimationStatus: LiveData<Boolean> get() = _notifyAnimationStatus
    private val _notifyEditButtonClicked = MutableLiveData<Boolean>()
    val notifyEditButtonClicked: LiveData<Boolean> get() = _notifyEditButtonClicked

    /**
     * Disposed in onCleared; nothing in this class adds to it.
     */
    private var disposable = CompositeDisposable()

    fun notifyErrorState(type: ErrorType) {
        WFLog.d(TAG, "notifyErrorState()")
        // Wraps the type in CustomizationState.Error. Like any LiveData, it keeps the last error
        // for observers that attach later.
        _errorState.value = CustomizationState.Error(type)
    }

    fun notifyOnResourcesReceived() {
        WFLog.d(TAG, "notifyOnResourcesReceived()")
        _onResourcesReceived.value = true
        // Receiving resources also ends the loading progress, unless a save, discard or cancel
        // flow is already running.
        notifyOnStopProgress()
    }

    fun notifyOnResourcesNotFound() {
        WFLog.d(TAG, "notifyOnResourcesNotFound()")
        _onResourcesNotFound.value = true
    }

    fun notifyOnActivityTerminate() {
        WFLog.d(TAG, "notifyOnActivityTerminate()")
        _onActivityTerminate.value = true
    }


    fun notifyOnPreviewUpdate() {
        WFLog.d(TAG, "notifyOnPreviewUpdate()")
        // Example: the first response makes the count 1 and leaves the preview animation running.
        // The second and every later response also post onStopPreviewAnimation.
        ++previewResponseCount
        // Uses the same guard as notifyOnStopProgress, which checks it again.
        if (!isSaveButtonClicked && !isDiscardButtonClicked && !isCancelButtonClicked)
            notifyOnStopProgress()
        if (previewResponseCount > 1)
            notifyOnStopPreviewAnimation()
        // The preview update is posted last, after the progress and animation events.
        _onPreviewUpdate.value = true
    }

    fun notifyOnSyncedDWFPhotoUpdated(dWFPhotoInfo: DWFPhotoInfo?) {
        WFLog.d(TAG, "notifyOnSyncedDWFPhotoUpdated()")
        _onSyncedDWFPhotoUpdated.value = OnSyncedDWFPhotoUpdated(dWFPhotoInfo)
    }

    fun notifyOnRenderPreviewUpdate() {
        WFLog.d(TAG, "notifyOnRenderPreviewUpdate()")
        _onRenderPreviewUpdate.value = true
    }

    private fun notifyOnBottomButtonPopup() {
        WFLog.d(TAG, "notifyOnBottomButtonPopup()")
        _onBottomButtonPopup.value = true
    }

    fun notifyOnStartProgress(isButtonClicked: Boolean) {
        WFLog.d(TAG, "notifyOnStartProgress()")
        // isButtonClicked travels inside the event. The save, discard and cancel flows pass true.
        _onStartProgress.value = OnStartProgress(isButtonClicked)
    }

    fun notifyOnStopProgress() {
        WFLog.d(TAG, "notifyOnStopProgress()")
        // Once the cancel, save or discard flag is true, no stop-progress event is posted. The
        // progress started by notifyOnStartProgress(true) in those flows then stays on screen.
        if (!isSaveButtonClicked && !isDiscardButtonClicked && !isCancelButtonClicked)
            _onStopProgress.value = true
    }

    fun notifyOnConfirmationForHeritageClassic() {
        WFLog.d(TAG, "notifyOnConfirmationForHeritageClassic()")
        _onConfirmationForHeritageClassic.value = true
    }

    fun notifyOnStartPreviewAnimation(focusImage: String, dimImage: String) {
        WFLog.d(TAG, "notifyOnStartPreviewAnimation()")
        _onStartPreviewAnimation.value = OnStartPreviewAnimation(focusImage, dimImage)
    }

    fun notifyOnStopPreviewAnimation() {
        WFLog.d(TAG, "notifyOnStopPreviewAnimation()")
        _onStopPreviewAnimation.value = true
    }

    fun notifyOnSamplerDataUpdated(tabId: String, position: Int) {
        WFLog.d(TAG, "notifyOnSamplerDataUpdated()")
        this.isPreviousPublicState = false
        // The state is reset before the event is posted, so an observer reacting to the event
        // already sees the change flag set.
        isCustomizeDataChanged = true
        _onSamplerDataUpdated.value = OnSamplerDataUpdated(tabId, position)
    }

    fun notifyOnPrivateDataUpdated(tabId: String, selectionId: String) {
        WFLog.d(TAG, "notifyOnPrivateDataUpdated()")
        this.isPreviousPublicState = false
        isCustomizeDataChanged = true
        _onPrivateDataUpdated.value = OnPrivateDataUpdated(tabId, selectionId)
    }

    fun notifyOnStyleDataUpdated(styleId: String, styleOptionId: String) {
        WFLog.d(TAG, "notifyOnStyleDataUpdated()")
        this.isPreviousPublicState = false
        isCustomizeDataChanged = true
        _onStyleDataUpdated.value = OnStyleDataUpdated(styleId, styleOptionId)
    }

    fun notifyOnComplicationDataUpdated(
        tabId: String,
        newSelectedItem: ComplicationItemData,
        preSelectedItem: ComplicationItemData,
        subItem: String? = null
    ) {
        WFLog.d(TAG, "notifyOnComplicationDataUpdated()")
        // Kept in step with the new option so that isNeedToUpdateFromWatch sees the current public
        // choice for this tab.
        publicDataSelectedMap[tabId] = newSelectedItem.type == ComplicationType.PUBLIC

        isCustomizeDataChanged = true
        _onComplicationDataUpdated.value = OnComplicationDataUpdated(
            tabId, newSelectedItem,
            preSelectedItem, subItem
        )
    }

    fun notifyOnStopEditRequest(save: Boolean, goToPhotoWF: Boolean = false) {
        WFLog.d(TAG, "notifyOnStopEditRequest()")
        // goToPhotoWF defaults to false and travels in the event next to the save flag.
        _onStopEditRequest.value = OnStopEditRequest(save, goToPhotoWF)
    }

    fun notifyOnPreviewTouchEvent(touchedTabIdList: ArrayList<String>) {
        WFLog.d(TAG, "notifyOnPreviewTouchEvent()")
        _onPreviewTouchEvent.value = OnPreviewTouchEvent(touchedTabIdList)
    }

    fun notifyOnSelectFlavorItem(flavorId: String) {
        WFLog.d(TAG, "notifyOnSelectFlavorItem()")
        // Flavor and photo requests count as unsaved changes, just as the data updates above do.
        isCustomizeDataChanged = true
        _onSelectFlavorItem.value = OnSelectFlavorItem(flavorId)
    }

    fun notifyOnDWFPhotoAddRequest() {
        WFLog.d(TAG, "notifyOnDWFPhotoAddRequest()")
        isCustomizeDataChanged = true
        _onDWFPhotoAddRequest.value = true
    }

    fun notifyOnDWFPhotoSelectRequest(photoId: String) {
        WFLog.d(TAG, "notifyOnDWFPhotoSelectRequest()")
        isCustomizeDataChanged = true
        _onDWFPhotoSelectRequest.value = OnDWFPhotoSelectRequest(photoId)
    }

    fun notifyOnDWFPhotoRemoveRequest(photoId: String) {
        WFLog.d(TAG, "notifyOnDWFPhotoRemoveRequest()")
        isCustomizeDataChanged = true
        _onDWFPhotoRemoveRequest.value = OnDWFPhotoRemoveRequest(photoId)
    }

    fun notifyDataChanged(state: Boolean) {
        WFLog.d(TAG, "notifyDataChanged()")
        // Lets a caller set or clear the change flag directly. With false, a later cancel stops
        // the edit without the popup.
        isCustomizeDataChanged = state
    }

    fun notifyDataCancelEvent() {
        WFLog.d(TAG, "notifyDataCancelEvent()")
        // With unsaved changes, only the bottom popup is shown here. Otherwise cancel is marked,
        // progress starts and a stop without saving is requested, in that order, so the
        // stop-progress guard is already active.
        if (isCustomizeDataChanged) notifyOnBottomButtonPopup()
        else {
            isCancelButtonClicked = true
            notifyOnStartProgress(true)
            notifyOnStopEditRequest(false)
        }
    }

    fun notifyDataDiscardEvent(viewContext: Context, isStopEditCalled: Boolean, goToPhotoWF:Boolean = false) {
        WFLog.d(TAG, "notifyDataDiscardEvent()")
        // The discard flag is set before the progress starts, so stop-progress events fired while
        // the listeners run are suppressed.
        isDiscardButtonClicked = true
        notifyOnStartProgress(true)
        dataSaveOrDiscardListenerMap.iterator().forEach {
            // Each registered tab gets the view context to discard its own data.
            it.value.onDiscardData(viewContext)
        }
        // Clearing the flag after the listeners means a later cancel no longer shows the popup.
        isCustomizeDataChanged = false
        // When isStopEditCalled is true, the activity is told to terminate. Otherwise a stop
        // without saving is requested, carrying goToPhotoWF.
        if (isStopEditCalled) notifyOnActivityTerminate()
        else notifyOnStopEditRequest(false, goToPhotoWF)
    }

    /**
     * Follows the same order as discard, but the listeners save and the stop request carries
     * save=true. isCustomizeDataChanged is left unchanged here.
     */
    fun notifyDataSaveEvent(viewContext: Context, goToPhotoWF: Boolean = false) {
        WFLog.d(TAG, "notifyDataSaveEvent()")
        isSaveButtonClicked = true
        notifyOnStartProgress(true)
        dataSaveOrDiscardListenerMap.iterator().forEach {
            it.value.onSaveData(viewContext)
        }
        notifyOnStopEditRequest(true, goToPhotoWF)
    }

    fun notifyTabModificationState() {
        WFLog.d(TAG, "notifyTabModificationState()")
        // Only ever set to true in this class.
        isTabsModificationEnable = true
    }

    override fun onCleared() {
        WFLog.d(TAG, "onCleared()")
        super.onCleared()
        // Drops the listener references and tab selections when the ViewModel is cleared.
        dataSaveOrDiscardListenerMap.clear()
        customizationTabsSelectionIdMap.clear()
        disposable.dispose()
    }

    /**
     * Checks every settings item whose view type from ViewUtil.getItemViewType is 16. It returns
     * the id of the first selected option of the last such item that has a selection. The result
     * is an empty string when no item matches or no data is loaded.
     */
    val photoStickerType: String
        get() {
            var itemList = customizationResourceData?.customSettingData?.settingsItemInfoList?.itemList
            var strikerType = ""
            itemList?.let {
                for (item in itemList) {
                    if (item != null) {
                        if (16 == ViewUtil.getItemViewType(item.settingType, item.titleType)) {
                            val selections = item.selections!!
                            val selected = selections.getSelected()
                            if (selected != null && selected.isNotEmpty()) {
                                strikerType = selected.get(0).id!!
                            }
                        }
                    }
                }
            }
            WFLog.e(TAG,"photoStrikerType is $strikerType")
            return strikerType
        }

    /**
     * The loop does not stop at the first match, so the last item whose selections is a
     * BackgroundImageSelections wins. The result is null when no data is loaded or no such item
     * exists.
     */
    val bgSettingsItemInfo: SettingsItemInfo?
        get() {
            var itemList = customizationResourceData?.customSettingData?.settingsItemInfoList?.itemList
            var bgItem: SettingsItemInfo? = null
            itemList?.let { settingsListItemInfo->
                for (itItem in settingsListItemInfo) {
                    if (itItem.selections is BackgroundImageSelections) {
                        bgItem = itItem
                    }
                }
            }
            return bgItem
        }

    /**
     * Returns the first item named clockfont, or null when there is none or no data is loaded.
     */
    val customizeFontTabItem: SettingsItemInfo?
        get() {
            var itemList = customizationResourceData?.customSettingData?.settingsItemInfoList?.itemList
            val dwfList: ArrayList<SettingsItemInfo>? = itemList?.let {
                itemList.filter { it1 -> it1!!.name == "clockfont" }
                    .toCollection(ArrayList())
            }
            return if (dwfList?.isNotEmpty() == true) {
                dwfList[0]
            } else null
        }

    /**
     * The path and uri are stored together, and getCameraPath hands them back as one pair.
     */
    fun setCameraPath(photoPath: String?, photoUri: Uri?) {
        this.photoPath = photoPath
        this.photoUri = photoUri
    }

    fun getCameraPath(): Pair<String?, Uri?> {
        return Pair(photoPath, photoUri)
    }

    fun registerDataSaveOrDiscardListener(tabId: String, listener: DataSaveOrDiscardListener) {
        WFLog.d(TAG, "registerDataSaveOrDiscardListener()")
        dataSaveOrDiscardListenerMap[tabId] = listener
    }

    fun onNotifyAnimationStatus(status: Boolean) {
        // Set with value, like the notify methods, so it is called on the main thread.
        _notifyAnimationStatus.value = status
    }
    fun onNotifyEditButtonClicked(updateValue: Boolean) {
        _notifyEditButtonClicked.value = updateValue
    }

}
