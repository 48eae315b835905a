/*
 * Keeps the complication slots of the watch face being edited in the companion, along with their
 * current providers. setObserver resets state and observes the live editor's slot LiveData.
 * forwardComplicationsUpdate posts each new slot list to updateComplicationSlots on the watch face
 * main handler. That method fills the in-memory maps, saves highlight images and provider icons on
 * IO coroutines, writes or removes the complication file, and then notifies the registered
 * interface. After one non-empty list has been handled, later lists are ignored until setObserver
 * is called again.
 */
package com.samsung.android.companionservice.watchface.transaction

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationSlot
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.watchface.editor.complication.SECComplicationSlot
import com.samsung.android.companionservice.watchface.coroutine.watchFaceMainHandler
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceStyleUtil
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.toHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PublicComplicationManager(
    private val mLifeCycle: LifecycleOwner,
    private val mDeviceId: String,
    private val mContext: Context,
    private val currentEditingWF: FavoriteWatchFace,
    private val isPreloadWatchfaceEdit: Boolean,
){

    /**
     * Outer key is packageName + className joined with no separator, e.g. "com.a" + "Face" gives
     * "com.aFace". The inner map goes from slotId to slot.
     */
    private val complicationSlotListMap = HashMap<String, HashMap<Int, ComplicationSlot>>()
    /**
     * Replaced as a whole by each processed list and never merged with an earlier one.
     */
    private val secComplicationSlotList = ArrayList<SECComplicationSlot>()
    /**
     * A slot with no provider gets no entry here.
     */
    private var currentComplications = HashMap<Int, String>() //Set all current watchFace complication provider

    private var complicationSlotLiveData: LiveData<List<ComplicationSlot>>? = null
    /**
     * Set to true once a non-empty list has been processed, which makes later updates return
     * early.
     */
    private var isPublicComplicationUpdated: Boolean = false
    /**
     * Stays null until setObserver runs, so notifications before then are dropped.
     */
    private var publicComplicationInterface: IPublicComplicationWatchfaceInterface?= null
    companion object {
        private const val TAG = "PublicComplicationManager"

        /** A new slot list of the edited face is handled on the watch face thread. */
        @JvmStatic
        fun forwardComplicationsUpdate(manager: PublicComplicationManager, liveEditor: LiveWatchFaceEditor, complicationSlots: List<ComplicationSlot?>?) {
            // with(manager) lets this companion function reach the manager's private members and
            // constructor values.
            with(manager) {
                toHandler(watchFaceMainHandler) {
                    updateComplicationSlots(
                        complicationSlots,
                        currentEditingWF.packageName,
                        currentEditingWF.className,
                        mDeviceId,
                        liveEditor
                    )
                }
            }
        }
    }

    fun getCurrentPublicComplication(): HashMap<Int, String> = currentComplications

    /**
     * Returns null for a face that has not been processed yet, or after resetData.
     */
    fun getPublicComplication(index: String): HashMap<Int, ComplicationSlot>? {
        return complicationSlotListMap[index]
    }

    /**
     * Clears only the slot map; currentComplications, the SEC list and the update flag stay as
     * they are.
     */
    fun resetData() {
        complicationSlotListMap.clear()
    }

    fun setObserver(liveEditor: LiveWatchFaceEditor, publicComplicationInterface: IPublicComplicationWatchfaceInterface) {
        this.publicComplicationInterface = publicComplicationInterface
        // Removes every observer tied to mLifeCycle, so repeated calls do not stack observers on
        // the old LiveData.
        complicationSlotLiveData?.let {
            if (it.hasObservers()) {
                it.removeObservers(mLifeCycle)
            }
        }
        // Cleared so the first list from the new observation is processed even if an earlier one
        // was.
        isPublicComplicationUpdated = false
        val complicationSlotsLiveData = liveEditor.complicationSlots.e()
        complicationSlotLiveData=complicationSlotsLiveData
        // The !! throws if the editor supplies no LiveData.
        complicationSlotsLiveData!!.observe(mLifeCycle, LiveEditingObserver(this, liveEditor, 1))
    }

    fun unRegisterObserver(){
        // The reference is dropped only when observers were present; otherwise it is kept.
        complicationSlotLiveData?.let{
            if(it.hasObservers()){
                it.removeObservers(mLifeCycle)
                complicationSlotLiveData=null
            }
        }
    }

    @ExcludeJacocoCoverageGenerated
    private fun updateComplicationSlots(
        complicationSlots: List<ComplicationSlot?>?,
        packageName: String,
        className: String,
        deviceId: String,
        liveEditor: LiveWatchFaceEditor,
    ) {
        WFLog.d(TAG, "updateComplicationSlots = $packageName className = $className : $isPublicComplicationUpdated")
        // An early return here also skips the notification at the end of the method.
        if (isPublicComplicationUpdated) return
        if (!complicationSlots.isNullOrEmpty()) {
            // runBlocking holds the handler thread until coroutineScope has waited for every IO
            // job launched below.
            runBlocking {
                coroutineScope {
                    val slotList = HashMap<Int, ComplicationSlot>()
                    val secComplicationSlots = ArrayList<SECComplicationSlot>()
                    // Cleared before the loop, so a list made up only of null slots leaves it
                    // empty.
                    currentComplications.clear()
                    for (slot in complicationSlots) {
                        if (slot == null) continue
                        secComplicationSlots.add(SECComplicationSlot(slot))
                        // A repeated slotId replaces the earlier slot here, but both are still
                        // added to the SEC list.
                        slotList[slot.slotId] = slot //save as it come

                        WFLog.d(TAG, "[${slot.slotId}] Slot - bounds : ${slot.bounds}")
                        WFLog.d(TAG, "getCurrentComplication : ${slot.currentComplication}")

                        slot.currentComplication.provider?.let {
                            currentComplications[slot.slotId] = it.componentName
                            WFLog.d(TAG,"  - getCurrentComplication : ${slot.slotId} / ${it.componentName}")
                        }

                        // One IO job is started for each non-null slot, and these jobs run
                        // concurrently.
                        launch(Dispatchers.IO) {
                            // Preloaded faces skip highlight images but still have their provider
                            // icons saved.
                            if (!isPreloadWatchfaceEdit) {
                                WFLog.w(TAG, "getComplicationHighlight : ${slot.slotId}")

                                val optionalDrawable = liveEditor.getComplicationHighlight(
                                    slot,
                                    mContext.getColor(R.color.wf_3rd_highlight_focus),
                                    mContext.getColor(R.color.wf_3rd_highlight_bg)
                                )
                                // If no drawable is present, nothing is written for this slot.
                                val drawable = optionalDrawable.c().orNull()

                                drawable?.let {
                                    val highLightImagePath =
                                        WatchFaceFolderUtil.getHighLightImageFolderPath(packageName, className)
                                    WatchFaceFileUtil.saveCircularDrawableToFilePath(mContext, deviceId, it, slot.slotId.toString(), highLightImagePath)
                                }
                            }

                            slot.providerApps.forEach {app ->
                                WFLog.d(TAG, "[[ ${app.name} / ${app.packageName} ]]")
                                app.providers.forEach { comProvider ->
                                    WFLog.d(TAG, "   - ComplicationProvider  :  ${comProvider.componentName} / ${comProvider.supportedTypes}")
                                    // For example, "com.x/.Provider" gives ".Provider" as the last
                                    // part, which becomes the icon's file name.
                                    val comList = comProvider.componentName.split("/")
                                    if (comList.isNotEmpty() && comProvider.icon != null) {
                                        WatchFaceFileUtil.saveDrawableProviderAppIcon(mContext, deviceId, comProvider.icon!!, comList.last())
                                    } else {
                                        WFLog.e(TAG, "ComplicationProvider icon is null or empty ${comProvider.icon}")
                                    }
                                }
                            }
                            WFLog.d(TAG,"saving complication icons is done")
                        }
                    }
                    // Runs once every job has been launched, possibly while icon and highlight
                    // saves are still in progress.
                    WatchFaceStyleUtil.saveComplicationFile(mContext,deviceId, packageName, className,secComplicationSlots)
                    secComplicationSlotList.clear()
                    secComplicationSlotList.addAll(secComplicationSlots)
                    // Uses the same key format that getPublicComplication looks up.
                    complicationSlotListMap[packageName + className] = slotList
                    isPublicComplicationUpdated = true
                }
            }
        } else {
            WFLog.d(TAG,"complicationSlots is null or empty or classname null")
            // A null or empty list deletes the stored file and leaves the flag false, so a later
            // non-empty list is still processed.
            WatchFaceStyleUtil.removeComplicationFile(mContext, deviceId, packageName, className)
        }

        //complication customizing done notify
        WFLog.d(TAG,"onCompanionCustomizeComplicationDataReceived")
        // Reached only after all IO jobs have finished, or straight after the file removal for an
        // empty list.
        publicComplicationInterface?.onCompanionCustomizeComplicationDataReceived(packageName, className,false)
    }
}
