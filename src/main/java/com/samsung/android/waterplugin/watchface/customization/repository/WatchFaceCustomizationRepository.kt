/*
 * Runs a watch-face editing session for the companion app. It starts or resumes editing through
 * either a third-party repository or a private repository, depending on the face type. It also
 * records in startEditCalled which watch responses have arrived. Edit requests made before the
 * session is fully ready are queued in modifyRequestQueue and not sent right away. Once the needed
 * responses are in, IS_EDITING is published and the queue is drained one request at a time. Each
 * later preview-image callback sends the next request. Results reach the UI through
 * PublishSubjects whose items are wrapped in Rx Notification objects.
 */
package com.samsung.android.waterplugin.watchface.customization.repository

import android.content.Context

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.aidl.watchface.editor.complication.SECComplicationSlot
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceInfo
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstantDelta
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils
import com.samsung.android.waterplugin.watchface.customization.model.ClockCustomizationData
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationData
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationDataUtil
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationItemData
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationType
import com.samsung.android.waterplugin.watchface.customization.model.CustomizationWatchFaceInfo
import com.samsung.android.waterplugin.watchface.customization.model.ModifyRequest
import com.samsung.android.waterplugin.watchface.customization.model.StartEditCalled

import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Queue

/**
 * A single shared instance, so the queue, the session record and the subjects are shared by every
 * caller in the process.
 */
object WatchFaceCustomizationRepository {

    private const val TAG = "WatchFaceCustomizationRepository"

    /**
     * PublishSubject replays nothing, so a subscriber only sees events emitted after it
     * subscribes. Errors are wrapped in Notification and sent with onNext, so the subjects
     * themselves never terminate.
     */
    private val _publicComplicationData = PublishSubject.create<Notification<String>>()
    private val _editingState = PublishSubject.create<Notification<SECEditingState>>()
    private val _previewImage = PublishSubject.create<Notification<Boolean>>()
    private val _dwPhotoUpdated = PublishSubject.create<Notification<DWFPhotoInfo>>()
    private val _stopEditFinished = PublishSubject.create<Notification<Boolean>>()

    /**
     * Exposed as a read-only Observable so that only this object can push events.
     */
    val publicComplications: Observable<Notification<String>>
        get() = _publicComplicationData

    val editingState: Observable<Notification<SECEditingState>>
        get() = _editingState

    val previewImage: Observable<Notification<Boolean>>
        get() = _previewImage

    val dwPhotoUpdated: Observable<Notification<DWFPhotoInfo>>
        get() = _dwPhotoUpdated

    val stopEditFinished: Observable<Notification<Boolean>>
        get() = _stopEditFinished

    /**
     * FIFO of pending watch commands. It fills while a start-edit is pending, and also when
     * setSampler or setComplication split one user action into several steps. Only its head is
     * handled per processModifyRequestQueue call, and requestStartEdit clears it.
     */
    private val modifyRequestQueue: Queue<ModifyRequest> = LinkedList<ModifyRequest>()

    /**
     * Holds the identity of the face being edited, its type, the pending flag and the per-response
     * received flags. It also caches the non-third-party customization data between calls.
     */
    private var startEditCalled: StartEditCalled = StartEditCalled()

    fun changeRepresentativeImage(photoId: String) {
        WatchFaceThirdPartyCustomizationRepository.changeRepresentativeImage(photoId)
    }

    fun deletePhoto(photoId: String) {
        WatchFaceThirdPartyCustomizationRepository.deletePhoto(photoId)
    }

    /**
     * For third-party faces the data is rebuilt on every call from style data and companion slots.
     * For other faces the cached copy in startEditCalled is reused, and
     * prepareClockCustomizationData rebuilds it only when the face identity differs or nothing is
     * cached.
     */
    fun getClockCustomizationData(
        watchface: CustomizationWatchFaceInfo,
        type: String
    ): ClockCustomizationData {
        var clockCustomizationCompressedData = ClockCustomizationData()
        val companionComplicationSlotList =
            WatchFaceThirdPartyCustomizationRepository.getCompanionComplicationSlotData(
                watchface.packageName,
                watchface.className
            )

        if (WatchfaceUtils.isThirdPartyClock(type)) {
            clockCustomizationCompressedData.packageName = watchface.packageName
            clockCustomizationCompressedData.className = watchface.className
            clockCustomizationCompressedData.favouriteId = watchface.favoriteId
            clockCustomizationCompressedData.appVersion = watchface.appVersion
            clockCustomizationCompressedData.userStyleSettingList = WatchFaceThirdPartyCustomizationRepository.readThirdPartyStyleData(
                watchface.packageName,
                watchface.className
            )
            clockCustomizationCompressedData.complicationListMap =
                ComplicationDataUtil.prepareComplicationData(complicationSlotList = companionComplicationSlotList)
            for (userStyleSetting in clockCustomizationCompressedData.userStyleSettingList) {
                WFLog.d(
                    TAG,
                    "userStyleSetting id = ${userStyleSetting.styleId} type = ${userStyleSetting.type}"
                )
            }
        } else {
            // The cache is keyed on package, class and favorite id together. For example, the same
            // package and class with a different favoriteId still triggers a rebuild.
            if (startEditCalled.watchFaceInfo?.packageName != watchface.packageName
                || startEditCalled.watchFaceInfo?.className != watchface.className
                || startEditCalled.watchFaceInfo?.favoriteId != watchface.favoriteId
                || startEditCalled.getClockCustomizationSettingData() == null
            ) {
                prepareClockCustomizationData(watchface, companionComplicationSlotList)
            }

            // The non-null assertion relies on prepareClockCustomizationData having just stored
            // data when the cache was missing.
            clockCustomizationCompressedData = startEditCalled.getClockCustomizationSettingData()!!
        }

        for (settingItem in clockCustomizationCompressedData.complicationListMap.keys) {
            WFLog.d(TAG, "Setting item keys value ${settingItem} item size ${clockCustomizationCompressedData.complicationListMap[settingItem]!!.currentOption}")
        }

        return clockCustomizationCompressedData
    }

    fun getDwfPhotoInfoList(): DWFPhotoInfo? {
        WFLog.d(TAG, "getDwfPhotoInfoList()")
        return WatchFaceThirdPartyCustomizationRepository.getDwfPhotoInfoList()
    }

    /**
     * Local rendering needs three things to hold at once. The stored preference must not be false,
     * the face must appear in the supported list with its version inside that entry's range, and
     * the TOS-or-upper check must pass.
     */
    fun isLocalRenderingApplicable(
        context: Context?,
        packageName: String,
        className: String,
        appVersion: Long,
    ): Boolean {

        // A stored false in the rendering view preference disables local rendering
        if (context != null && WatchFaceSharedUtil.getSharedPref(
                context,
                "pref_rendering_view",
                "key_rendering_view",
                true
            ) == false
        ) {
            return false
        }

        val watchVersion = appVersion
        WFLog.d(TAG, "watch version: $watchVersion")

        // any stops at the first list entry whose package, class and version range all match.
        val isValidPackage =
            WatchFaceSharedConstantDelta.LOCAL_RENDERING_SUPPORTED_WATCHFACE_LIST.any {
                it.packageName == packageName
                        && it.className == className
                        && isValidLocalRenderingVersion(
                    watchInfo = it,
                    watchVersion = watchVersion
                )
            }

        return isValidPackage && WatchFaceRepository.isTOSOrUpperVersion()
    }

    /**
     * Both bounds are inclusive. With minVersion 100 and currentVersion 120, a watch version of
     * 120 is valid and 121 is not.
     */
    private fun isValidLocalRenderingVersion(
        watchInfo: WatchFaceInfo,
        watchVersion: Long
    ): Boolean {
        val minVersion = watchInfo.minVersion
        val maxVersion = watchInfo.currentVersion
        return watchVersion <= maxVersion && minVersion <= watchVersion
    }

    /**
     * Ignored unless a start-edit is pending. For third-party faces it only marks complications as
     * received. For other faces it also rebuilds the complication map from the newest companion
     * slots, but only if the settings XML is already in, so the cached data reflects them.
     */
    fun onComplicationDataReceived(
        packageName: String,
        className: String,
        isEmptyIconExisted: Boolean
    ) {
        WFLog.w(
            TAG,
            ("onComplicationDataReceived packageName: "
                    + packageName) + " className: " + className
        )
        // Responses that arrive outside a pending start-edit are dropped without any event.
        if (startEditCalled.isCalled) {
            if (WatchfaceUtils.isThirdPartyClock(startEditCalled.type)) {
                startEditCalled.isComplicationDataReceived = true
                if (startEditCalled.isAllPublicDataAvailable()) {
                    onAllDataAvailable()
                }
            } else {
                WFLog.d(
                    TAG, "onComplicationDataReceived:: _publicComplicationData"
                )
                startEditCalled.isComplicationDataReceived = true
                if (startEditCalled.isSettingsAndResultXmlReceived) {
                    if (startEditCalled.getClockCustomizationSettingData() != null) {
                        val clockCustomizationData = startEditCalled.getClockCustomizationSettingData()!!
                        clockCustomizationData.complicationListMap =
                            updatePublicComplicationData(clockCustomizationData)
                        startEditCalled.setClockCustomizationSettingData(clockCustomizationData)
                    }
                }
                // Private completeness can be reached here when complication data is the last
                // response to arrive.
                if (startEditCalled.isAllPrivateDataAvailable()) {
                    onAllDataAvailable()
                }
            }
        }
    }

    /**
     * Builds the non-third-party customization data from the face's custom settings merged with
     * the companion slot list, and caches it in startEditCalled. If getWatchFaceCustomSettingData
     * returns null, the non-null assertion throws NullPointerException and nothing is cached.
     */
    private fun prepareClockCustomizationData(
        watchface: CustomizationWatchFaceInfo,
        companionComplicationSlotList: java.util.ArrayList<SECComplicationSlot>?
    ) {
        val clockCustomizationCompressedData = ClockCustomizationData()
        clockCustomizationCompressedData.packageName = watchface.packageName
        clockCustomizationCompressedData.className = watchface.className
        clockCustomizationCompressedData.favouriteId = watchface.favoriteId
        clockCustomizationCompressedData.appVersion = watchface.appVersion
        clockCustomizationCompressedData.customSettingData =
            WatchFacePrivateCustomizationRepository.getWatchFaceCustomSettingData(
                watchface
            )!!
        clockCustomizationCompressedData.complicationListMap =
            ComplicationDataUtil.prepareComplicationData(
                clockCustomizationCompressedData.customSettingData,
                companionComplicationSlotList
            )
        startEditCalled.setClockCustomizationSettingData(clockCustomizationCompressedData)
    }

    /**
     * Removes and sends only the head request. The rest wait for the next onPreviewImageReceived,
     * which keeps one command in flight at a time.
     */
    private fun processModifyRequestQueue() {
        if (modifyRequestQueue.isEmpty()) {
            WFLog.d(TAG, "Nothing to process bcz queue is empty!!!")
            return
        }
        // The lowercase setComplication, setPrivate and SetSampler variants re-enter the public
        // setters of the same name. Those setters check startEditCalled.isCalled again and may
        // split the work into further queued steps.
        when (val request = modifyRequestQueue.remove()) {
            is ModifyRequest.ModifyPrivateData -> {
                WatchFacePrivateCustomizationRepository.requestScreenshot(
                    request.customizationData.customSettingData,
                    request.customizationData.favouriteId
                )
            }
            is ModifyRequest.RemoveComplication -> {
                WatchFaceThirdPartyCustomizationRepository.removeComplication(request.slotId)
            }
            is ModifyRequest.SetPublicComplication -> {
                WatchFaceThirdPartyCustomizationRepository.setComplication(
                    request.slotId,
                    request.componentName
                )
            }
            is ModifyRequest.SkipRedraw -> {
                // SkipRedraw sends nothing to the watch. It reports a ready preview straight away,
                // so listeners still get one preview event for that step.
                WFLog.d(TAG, "skip redraw reason ${request.reason}")
                _previewImage.onNext(Notification.createOnNext(true))
            }
            is ModifyRequest.SetPrivateUserStyle -> {
                WatchFacePrivateCustomizationRepository.setPrivateUserStyle(
                    request.tabId,
                    request.selectedId,
                    request.subItem
                )
            }
            is ModifyRequest.SetSampler -> {
                setSampler(
                    request.clockCustomizationData,
                    request.removeComplicationSlots,
                    request.isNeedToUpdateFromWatch,
                    request.tabId,
                    request.selectedId,
                    request.packageName
                )
            }
            is ModifyRequest.setComplication -> {
                setComplication(
                    request.tabId,
                    request.clockCustomizationData,
                    request.newSelectedComplication,
                    request.previousSelectedComplication,
                    request.subItem,
                    request.isNeedToUpdateFromWatch
                )
            }
            is ModifyRequest.setPrivate -> {
                setPrivate(request.clockCustomizationData, request.isNeedToUpdateFromWatch)
            }
            else -> {
                WFLog.e(TAG, "Unknown Modify Request")
            }
        }
    }

    /**
     * While a start-edit is pending, the flag records whether the state is IS_EDITING, and the
     * session finishes if either data set is complete. Outside a session, only states other than
     * IS_EDITING are forwarded; IS_EDITING is swallowed because IS_EDITING is emitted by this
     * object itself once data is ready.
     */
    fun onEditingStateReceived(state: SECEditingState) {
        WFLog.w(TAG, "onEditingStateReceived state: $state")

        if (startEditCalled.isCalled) {
            WFLog.w(TAG, "onEditingStateReceived startEditCalled.isCalled")
            startEditCalled.isEditingStateReceived = state == SECEditingState.IS_EDITING
            // A third-party face's styles, slots and photos can come before the editing state.
            if (startEditCalled.isAllPrivateDataAvailable() || startEditCalled.isAllPublicDataAvailable()) {
                onAllDataAvailable()
            }
        } else {
            if (state != SECEditingState.IS_EDITING) {
                _editingState.onNext(Notification.createOnNext(state))
            }
        }
    }

    /**
     * Drives the queue. Each preview from the watch either sends the next queued request or, when
     * the queue is empty, tells subscribers the preview is final.
     */
    fun onPreviewImageReceived() {
        try {
            if (!modifyRequestQueue.isEmpty()) {
                processModifyRequestQueue()
            } else {
                _previewImage.onNext(Notification.createOnNext(true))
            }
        } catch (ex: Exception) {
            // A failure while sending is delivered as an error Notification through onNext, so
            // later previews are still delivered.
            _previewImage.onNext(Notification.createOnError<Boolean>(ex))
            ex.printStackTrace()
        }
    }

    /**
     * For non-third-party faces the edit state is published in two phases. PRE_IS_EDITING is sent
     * when settings and resources are in but complication data is not. IS_EDITING is sent once
     * complication data is also in.
     */
    fun onResourcesFileReceive(packageName: String, className: String) {
        WFLog.w(
            TAG,
            ("onResourcesFileReceive packageName: "
                    + packageName) + " className: " + className
        )

        if (startEditCalled.isCalled) {
            startEditCalled.isResourcesFileReceived = true
            if (startEditCalled.isSettingsAndResultXmlReceived) {
                if (startEditCalled.isComplicationDataReceived) {
                    _editingState.onNext(Notification.createOnNext(SECEditingState.IS_EDITING))
                } else {
                    _editingState.onNext(Notification.createOnNext(SECEditingState.PRE_IS_EDITING))
                }
            }

            if (startEditCalled.isAllPrivateDataAvailable()) {
                // The session record is reset before the queue is drained, so the queued setters
                // run against the reset state.
                startEditCalled.reset()
                processModifyRequestQueue()
            }
        }
    }

    /**
     * Only the first settings/result callback of a pending session is handled, and later ones are
     * ignored.
     */
    fun onSettingAndResultFileReceived(isVersionChanged: Boolean) {
        WFLog.w(TAG, "onSettingAndResultFileReceived isVersionChanged: $isVersionChanged")

        if (startEditCalled.isCalled && !startEditCalled.isSettingsAndResultXmlReceived) {
            // The cache is built here only if absent and the version is unchanged. When the
            // version changed, the data is left to be built later by getClockCustomizationData.
            if (startEditCalled.getClockCustomizationSettingData() == null && !isVersionChanged) {
                val companionComplicationSlotList =
                    WatchFaceThirdPartyCustomizationRepository.getCompanionComplicationSlotData(
                        startEditCalled.watchFaceInfo!!.packageName,
                        startEditCalled.watchFaceInfo!!.className
                    )
                startEditCalled.watchFaceInfo?.let {
                    prepareClockCustomizationData(
                        it,
                        companionComplicationSlotList
                    )
                }
            }

            startEditCalled.isSettingsAndResultXmlReceived = true
            // An unchanged version counts resources as already received. Only a version change
            // waits for onResourcesFileReceive. For example, with isVersionChanged=false and
            // complication data already in, IS_EDITING is emitted right here.
            if (!isVersionChanged) {
                startEditCalled.isResourcesFileReceived = true
            }

            if (startEditCalled.isResourcesFileReceived) {
                if (startEditCalled.isComplicationDataReceived) {
                    _editingState.onNext(Notification.createOnNext(SECEditingState.IS_EDITING))
                } else {
                    _editingState.onNext(Notification.createOnNext(SECEditingState.PRE_IS_EDITING))
                }
            }

            if (startEditCalled.isAllPrivateDataAvailable()) {
                startEditCalled.reset()
                processModifyRequestQueue()
            }
        }
    }

    fun onStopEditFinished(isTerminate: Boolean) {
        WFLog.w(TAG, "onStopEditFinished")
        _stopEditFinished.onNext(Notification.createOnNext(isTerminate))
    }

    /**
     * Styling data is part of the third-party set, so only the public completeness check applies
     * here.
     */
    fun onStylingDataReceived(packageName: String, className: String) {
        WFLog.w(
            TAG,
            ("onStylingDataReceived packageName: "
                    + packageName) + " className: " + className
        )

        if (startEditCalled.isCalled) {
            startEditCalled.isStylingDataReceived = true
            if (startEditCalled.isAllPublicDataAvailable()) {
                onAllDataAvailable()
            }
        }
    }

    /**
     * The photo update is always published, even with no pending session. Only the received flag
     * depends on the session.
     */
    fun onSyncedPhotoUpdated(photoInfo: DWFPhotoInfo) {
        WFLog.w(TAG, "onSyncedPhotoUpdated")

        _dwPhotoUpdated.onNext(Notification.createOnNext(photoInfo))

        if (startEditCalled.isCalled) {
            startEditCalled.isDWPhotoDataReceived = true
            if (startEditCalled.isAllPublicDataAvailable()) {
                onAllDataAvailable()
            }
        }
    }

    fun printResponseStatusLog() {
        WFLog.w(TAG, "startEditCalled:: $startEditCalled")
    }

    /**
     * Ends a pending start-edit by publishing IS_EDITING, resetting the session record and sending
     * the head of the queue.
     */
    private fun onAllDataAvailable() {
        _editingState.onNext(Notification.createOnNext(SECEditingState.IS_EDITING))
        startEditCalled.reset()
        // If the first queued request is a sampler change, every slot that currently holds a
        // provider is added to that request's removal list in place. Existing complications are
        // then cleared before the sampler applies. For example, with slots 1 and 2 filled and a
        // list of [2], the list becomes [2, 1].
        if (!modifyRequestQueue.isEmpty() && (modifyRequestQueue.peek() is ModifyRequest.SetSampler)) {
            val sampler = modifyRequestQueue.peek() as ModifyRequest.SetSampler
            val compressedData = sampler.clockCustomizationData
            val complicationSlotList =
                WatchFaceThirdPartyCustomizationRepository.getCompanionComplicationSlotData(
                    compressedData.packageName,
                    compressedData.className
                )
            if (complicationSlotList != null) {
                for (complicationSlot in complicationSlotList) {
                    if (complicationSlot.currentComplication != null) {
                        if (complicationSlot.currentComplication?.provider != null) {
                            if (!sampler.removeComplicationSlots.contains(complicationSlot.slotId)
                            ) {
                                WFLog.d(
                                    TAG,
                                    "onAllDataAvailable:: Adding slotId ${complicationSlot.slotId} componentName ${
                                        complicationSlot.currentComplication?.provider
                                            ?.componentName
                                    } "
                                )
                                sampler.removeComplicationSlots.add(complicationSlot.slotId)
                            }
                        }
                    }
                }
            }
        }
        processModifyRequestQueue()
    }

    /**
     * Marks the session as pending for this face and type and discards any requests left from an
     * earlier session. Responses and setter calls from then on are tracked against this face.
     */
    fun requestStartEdit(watchface: CustomizationWatchFaceInfo, type: String, isResumeEdit: Boolean = false) {
        val data = watchface
        startEditCalled.reset(watchface, type, true)
        modifyRequestQueue.clear()

        if (WatchfaceUtils.isThirdPartyClock(type)) {
            if (isResumeEdit) {
                WatchFaceThirdPartyCustomizationRepository.resumeEditRequest(data.packageName, data.className, data.favoriteId)
            } else {
                WatchFaceThirdPartyCustomizationRepository.startEditing(
                    data.packageName,
                    data.className,
                    data.favoriteId
                )
            }
        } else {
            WatchFacePrivateCustomizationRepository.requestStartEdit(
                data.packageName,
                data.className,
                data.favoriteId
            )
        }
    }

    /**
     * status is compared only with 2 and 1, so any other value passes false for both flags. A
     * third-party face sends nothing when data is null and does not touch startEditCalled. Other
     * faces reset the session record to not pending before calling the private repository.
     */
    fun requestStopEdit(watchface: CustomizationWatchFaceInfo, status: Int, data: ClockCustomizationData?, type: String, isRemoteRendering: Boolean) {
        WFLog.d(TAG, "requestStopEdit packageName: ${watchface.packageName} className: ${watchface.className}, favoriteId : ${watchface.favoriteId},  $isRemoteRendering")

        if (WatchfaceUtils.isThirdPartyClock(type)) {
            if (data != null) {
                WatchFaceThirdPartyCustomizationRepository.stopEditing(
                    data.packageName,
                    data.className,
                    data.favouriteId,
                    status == 2,
                    status == 1
                )
            }
        } else {
            startEditCalled.reset(watchface, type, false)

            if (data != null) {
                // Only status 2 with data sends the edited settings. Every other case goes through
                // requestModifyCanceled.
                if (status == 2) {
                    WatchFacePrivateCustomizationRepository.requestModifyChanged(
                        data.packageName,
                        data.className,
                        data.favouriteId,
                        data.customSettingData,
                        isRemoteRendering
                    )
                } else {
                    WatchFacePrivateCustomizationRepository.requestModifyCanceled(
                        data.packageName,
                        data.className,
                        data.favouriteId,
                        status == 1
                    )
                }
            } else {
                // Without data, the cancel uses the ids of the watchface argument instead of the
                // edited data.
                WatchFacePrivateCustomizationRepository.requestModifyCanceled(
                    watchface.packageName,
                    watchface.className,
                    watchface.favoriteId,
                    status == 1
                )
            }
        }
    }

    fun selectPhoto() {
        WatchFaceThirdPartyCustomizationRepository.selectPhoto()
    }

    /**
     * While a start-edit is pending the call is queued whole. Otherwise it picks one of several
     * paths based on the previous and new complication types and whether the watch must redraw.
     * Some paths send a command now and queue a follow-up that runs on the next preview.
     */
    fun setComplication(
        tabId: String,
        clockCustomizationData: ClockCustomizationData,
        newSelectedComplication: ComplicationItemData,
        previousSelectedComplication: ComplicationItemData,
        subItem: String?,
        isNeedToUpdateFromWatch: Boolean
    ) {
        WFLog.i(
            TAG,
            ("setComplication:: tab id = "
                    + tabId) + " new selected id = " + newSelectedComplication.id + " type = " + newSelectedComplication.type
                    + " old selected id = " + previousSelectedComplication.id + " type = " + previousSelectedComplication.type
        )
        if (startEditCalled.isCalled) {
            WFLog.d(TAG, "setComplication call before all response")
            modifyRequestQueue.add(
                ModifyRequest.setComplication(
                    tabId,
                    clockCustomizationData,
                    newSelectedComplication,
                    previousSelectedComplication,
                    subItem,
                    isNeedToUpdateFromWatch
                )
            )
            return
        }

        // Leaving a public complication without a redraw removes its slot and stops there. If the
        // tab has no public slot id, control falls through to the no-redraw path below.
        if (previousSelectedComplication.type == ComplicationType.PUBLIC &&
            !isNeedToUpdateFromWatch
        ) {
            val slotId =
                (clockCustomizationData.complicationListMap[tabId] as ComplicationData?)?.getPublicComplicationSlotId()
            if (slotId != null) {
                WatchFaceThirdPartyCustomizationRepository.removeComplication(slotId)
                return
            }
        }

        // No redraw is needed, so the flow acts as if a preview had arrived: it sends the next
        // queued step or reports the preview done.
        if (!isNeedToUpdateFromWatch) {
            onPreviewImageReceived()
            return
        }

        // The type is switching, so both sides must change. Public to private removes the public
        // slot now and queues the private data send. Private to public sends the private change
        // now and queues setting the public provider on the slot.
        if (previousSelectedComplication.type != newSelectedComplication.type) {
            val slotId =
                (clockCustomizationData.complicationListMap[tabId] as ComplicationData?)?.getPublicComplicationSlotId()
            if (slotId == null) {
                WFLog.e(TAG, "For tab id $tabId slot id not available in switch case")
                return
            }
            WFLog.d(TAG, "setComplication:: slotId = $slotId")
            if (previousSelectedComplication.type == ComplicationType.PUBLIC) {
                WatchFaceThirdPartyCustomizationRepository.removeComplication(slotId)
                modifyRequestQueue.add(
                    ModifyRequest.ModifyPrivateData(
                        clockCustomizationData
                    )
                )
            } else {
                // With set-style editing, the private side is cleared by selecting none, unless
                // local rendering applies. In that case a screenshot of the current settings is
                // requested instead.
                if (WatchFacePrivateCustomizationRepository.isWatchfaceEditWithSetStyle()) {
                    if (!isLocalRenderingApplicable(
                            AppResourcesHolder.getContext(),
                            clockCustomizationData.packageName,
                            clockCustomizationData.className,
                            clockCustomizationData.appVersion
                        )
                    ) {
                        WatchFacePrivateCustomizationRepository.setPrivateUserStyle(
                            tabId,
                            "none"
                        )
                    } else {
                        WatchFacePrivateCustomizationRepository.requestScreenshot(
                            clockCustomizationData.customSettingData,
                            clockCustomizationData.favouriteId
                        )
                    }
                } else {
                    WatchFacePrivateCustomizationRepository.requestScreenshot(
                        clockCustomizationData.customSettingData,
                        clockCustomizationData.favouriteId
                    )
                }

                // When the new item has no component name, only the private change is sent and no
                // public provider is queued.
                newSelectedComplication.componentName?.let {
                    modifyRequestQueue.add(
                        ModifyRequest.SetPublicComplication(
                            slotId, it
                        )
                    )
                }
            }
        } else {
            // The type stays the same. Public items go straight to the slot, and private items use
            // set-style or a screenshot request.
            if (newSelectedComplication.type == ComplicationType.PUBLIC) {
                val slotId =
                    (clockCustomizationData.complicationListMap[tabId] as ComplicationData?)?.getPublicComplicationSlotId()
                if (slotId != null) {
                    WFLog.d(TAG, "setComplication:: slotId = $slotId")
                    // A sentinel component name means the user picked none, so the slot is cleared
                    // instead of being set.
                    newSelectedComplication.componentName?.let { componentName ->
                        if (componentName == "third_party_watchface_none_complication_component_name") {
                            WatchFaceThirdPartyCustomizationRepository.removeComplication(slotId)
                        } else {
                            WatchFaceThirdPartyCustomizationRepository.setComplication(
                                slotId,
                                componentName
                            )
                        }
                        // This return is inside let. A null component name skips it and reaches
                        // the error log below.
                        return
                    }
                }
                WFLog.e(TAG, "For tab id $tabId slot id not available")
            } else {
                if (WatchFacePrivateCustomizationRepository.isWatchfaceEditWithSetStyle()) {
                    WatchFacePrivateCustomizationRepository.setPrivateUserStyle(
                        tabId,
                        newSelectedComplication.id,
                        subItem
                    )
                } else {
                    WatchFacePrivateCustomizationRepository.requestScreenshot(
                        clockCustomizationData.customSettingData,
                        clockCustomizationData.favouriteId
                    )
                }
            }
        }
    }

    fun setFlavorOnEditMode(flavorId: String) {
        WatchFaceThirdPartyCustomizationRepository.setFlavorOnEditMode(flavorId)
    }

    /**
     * Queued while a start-edit is pending. Without a redraw it only advances the preview flow;
     * otherwise it asks the watch for a screenshot of the given settings.
     */
    fun setPrivate(
        clockCustomizationData: ClockCustomizationData,
        isNeedToUpdateFromWatch: Boolean
    ) {
        if (startEditCalled.isCalled) {
            WFLog.d(TAG, "setPrivateUserStyle call before all isEditing response!!")
            modifyRequestQueue.add(
                ModifyRequest.setPrivate(
                    clockCustomizationData,
                    isNeedToUpdateFromWatch
                )
            )
            return
        }
        if (!isNeedToUpdateFromWatch) {
            onPreviewImageReceived()
            return
        }

        WatchFacePrivateCustomizationRepository.requestScreenshot(
            clockCustomizationData.customSettingData,
            clockCustomizationData.favouriteId
        )
    }

    /**
     * Queued while a start-edit is pending, otherwise forwarded unchanged.
     */
    fun setPrivateUserStyle(tabId: String, selectedId: String, subItem: String? = null) {
        if (startEditCalled.isCalled) {
            WFLog.d(TAG, "setPrivateUserStyle call before all isEditing response!!")
            modifyRequestQueue.add(ModifyRequest.SetPrivateUserStyle(tabId, selectedId, subItem))
            return
        }
        WatchFacePrivateCustomizationRepository.setPrivateUserStyle(tabId, selectedId, subItem)
    }

    /**
     * Applies a sampler choice, first clearing the listed complication slots one per preview
     * round. For example, with slots [3,5,7] and a redraw needed, slot 3 is removed now. Remove 5,
     * Remove 7 and then the private style or data send are queued, and each runs on the following
     * preview.
     */
    fun setSampler(
        clockCustomizationData: ClockCustomizationData,
        removeComplicationSlots: ArrayList<Int>,
        isNeedToUpdateFromWatch: Boolean,
        tabId: String,
        selectedId: String,
        packageName: String
    ) {
        WFLog.d(TAG, "removeComplicationSlots = ${removeComplicationSlots.size}")
        if (startEditCalled.isCalled) {
            WFLog.d(TAG, "setSampler call before all isEditing response!!")
            modifyRequestQueue.add(
                ModifyRequest.SetSampler(
                    clockCustomizationData,
                    removeComplicationSlots,
                    isNeedToUpdateFromWatch,
                    tabId,
                    selectedId,
                    packageName
                )
            )
            return
        }
        if (removeComplicationSlots.isNotEmpty()) {
            WatchFaceThirdPartyCustomizationRepository.removeComplication(
                removeComplicationSlots[0]
            )
            for (i in 1 until removeComplicationSlots.size) {
                modifyRequestQueue.add(
                    ModifyRequest.RemoveComplication(
                        removeComplicationSlots[i]
                    )
                )
            }
            if (isNeedToUpdateFromWatch) {
                // The portrait package is kept off the set-style path and always goes through
                // ModifyPrivateData.
                if (WatchFacePrivateCustomizationRepository.isWatchfaceEditWithSetStyle() && clockCustomizationData.packageName != "com.samsung.android.watch.watchface.portrait") {
                    modifyRequestQueue.add(ModifyRequest.SetPrivateUserStyle(tabId, selectedId))
                } else {
                    modifyRequestQueue.add(
                        ModifyRequest.ModifyPrivateData(
                            clockCustomizationData
                        )
                    )
                }
            } else {
                // With no redraw, the last step is SkipRedraw, so a preview event still follows
                // the final removal.
                modifyRequestQueue.add(ModifyRequest.SkipRedraw("Sampler slot remove call"))
            }
        } else {
            if (!isNeedToUpdateFromWatch) {
                onPreviewImageReceived()
                return
            }

            // The photosticker package always uses a screenshot request, whatever the set-style
            // mode.
            if (packageName == "com.samsung.android.watch.watchface.photosticker") {
                WatchFacePrivateCustomizationRepository.requestScreenshot(
                    clockCustomizationData.customSettingData,
                    clockCustomizationData.favouriteId
                )
            } else {
                if (WatchFacePrivateCustomizationRepository.isWatchfaceEditWithSetStyle() && clockCustomizationData.packageName != "com.samsung.android.watch.watchface.portrait") {
                    WatchFacePrivateCustomizationRepository.setPrivateUserStyle(
                        tabId,
                        selectedId
                    )
                } else {
                    WatchFacePrivateCustomizationRepository.requestScreenshot(
                        clockCustomizationData.customSettingData,
                        clockCustomizationData.favouriteId
                    )
                }
            }
        }
    }

    fun setStyle(styleId: String, styleOptionId: String) {
        WatchFaceThirdPartyCustomizationRepository.setSECUserStyle(styleId, styleOptionId)
    }

    /**
     * Rebuilds the complication map from the stored custom settings and the latest companion slot
     * data. It returns the map without storing it, so the caller must assign it.
     */
    fun updatePublicComplicationData(clockCustomizationData: ClockCustomizationData): LinkedHashMap<String, ComplicationData> {
        val companionComplicationSlotList =
            WatchFaceThirdPartyCustomizationRepository.getCompanionComplicationSlotData(
                clockCustomizationData.packageName,
                clockCustomizationData.className
            )
        val complicationList = ComplicationDataUtil.prepareComplicationData(
            clockCustomizationData.customSettingData,
            companionComplicationSlotList
        )
        for (settingItem in complicationList.keys) {
            WFLog.d(TAG, "Setting item keys value ${settingItem} item size ${complicationList[settingItem]!!.currentOption}")
        }
        return complicationList
    }
}
