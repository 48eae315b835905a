/*
 * Mirrors the watch face style settings of the face being edited on the companion side: a LiveData
 * stream of UserStyleSetting lists from a LiveWatchFaceEditor is observed, and each list is
 * converted to WFUserStyleSetting records, kept in memory and written to a style file per device,
 * package and class. setObserver must run first; it stores the listener and subscribes to the
 * editor's stream with this manager's lifecycle owner. Updates come back through
 * forwardStyleSettingsUpdate, which runs updateUserStyleSettings on watchFaceMainHandler. That
 * method saves highlight images (unless a preloaded face is edited), rebuilds the shared list and
 * map, saves or removes the style file, and then notifies the listener.
 */
package com.samsung.android.companionservice.watchface.transaction

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.watchface.editor.WFUserStyleSetting
import com.samsung.android.companionservice.watchface.coroutine.watchFaceMainHandler
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceStyleUtil
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.toHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

/**
 * The lifecycle owner is used both to observe the style stream and to remove that observer later;
 * currentEditingWF and mDeviceId supply the package, class and device used for every saved or
 * removed file.
 */
class PublicStyleManager(
    private val mLifeCycle: LifecycleOwner,
    private val mDeviceId: String,
    private val mContext: Context,
    private val currentEditingWF: FavoriteWatchFace,
    private val isPreloadWatchfaceEdit: Boolean
    ) {

    /**
     * When true, updateUserStyleSettings returns at once, so no file is written and the listener
     * is not notified.
     */
    private var isUserStyleUpdated = false
    /**
     * Kept so that a later setObserver or unRegisterObserver can detach this lifecycle owner from
     * the stream it subscribed to.
     */
    private var userStyleLiveData: LiveData<List<UserStyleSetting>>? = null
    /**
     * The converted records last written to the style file; replaced as a whole on each update and
     * emptied by resetData.
     */
    private val secUserStyleSettingList = ArrayList<WFUserStyleSetting>()
    /**
     * Maps style id to the raw setting. Updates only add or overwrite keys: after a list with ids
     * A, B, C and then one with only A and B, C is still present until resetData.
     */
    private val mStyleSettingDataMap = HashMap<String, UserStyleSetting>()

    /**
     * Stays null until setObserver, so updates arriving earlier notify no one.
     */
    private var mIPublicStyleWatchfaceInterface: IPublicStyleWatchfaceInterface? = null

    /**
     * Returns the map itself, not a copy, so changes made by a caller are seen by this manager.
     */
    fun getStyleSettingDataMap(): HashMap<String, UserStyleSetting> {
        return mStyleSettingDataMap
    }

    /**
     * Gives null for an id that no update has stored yet or that resetData has cleared.
     */
    fun getStyleSettingDataMap(styleId: String): UserStyleSetting? {
        return mStyleSettingDataMap[styleId]
    }

    /**
     * Log-only dump of the converted records; it changes no state.
     */
    private fun printWFStylingData(userStyleSettingList: List<WFUserStyleSetting>?) {
        WFLog.d(TAG, "***** printWFStylingData start **** ")

        // A null list logs just the start and end markers.
        userStyleSettingList?.let { styleSettings ->
            WFLog.d(TAG, "update WFUserStyleSetting size : " + styleSettings.size)


            for (item in styleSettings) {
                // The type code decides which nested setting is read: 1 boolean, 2 complications,
                // 3 double range, 4 list, 5 long range; any other code logs "Unknown type", and a
                // null nested setting logs nothing for that record.
                when (item.type) {
                    1 -> {
                        val booleanSetting = item.booleanStyleSetting

                        booleanSetting?.let {
                            WFLog.d(
                                TAG,
                                "booleanUserStyleSetting id = " + booleanSetting.id + " , current value = " + booleanSetting.currentOption.value
                            )

                            for (option in booleanSetting.options) {
                                WFLog.d(
                                    TAG,
                                    "booleanUserStyleOption id = " + option.id + " , value = " + option.value
                                )
                            }
                        }
                    }
                    2 -> {
                        val listSetting = item.complicationsUserStyleSetting
                        listSetting?.let {
                            WFLog.d(
                                TAG,
                                "complicationUserStyleSetting id = " + it.id + " , current id = " + it.currentOption.id
                            )
                            for (option in it.options) {
                                WFLog.d(
                                    TAG,
                                    "SECComplicationsStyleOption id = " + option.id + " , display name = " + option.displayName + " , screenReader = " + option.screenReaderName
                                )
                            }
                        }
                    }
                    3 -> {
                        val doubleRangeSetting = item.doubleRangeUserStyleSetting
                        doubleRangeSetting?.let {
                            WFLog.d(
                                TAG,
                                "doubleRangeUserStyleSetting id = " + it.id + " , current id = " + it.currentOption.id
                            )
                            for (option in it.options) {
                                WFLog.d(
                                    TAG,
                                    "SECDoubleRangeStyleOption id = " + option.id + " , Value = " + option.value
                                )
                            }
                        }
                    }
                    4 -> {
                        val listSetting = item.listUserStyleSetting
                        listSetting?.let {
                            WFLog.d(
                                TAG,
                                "listUserStyleSetting id = " + it.id + " , current id = " + it.currentOption.id
                            )
                            for (option in it.options) {
                                WFLog.d(
                                    TAG,
                                    "SECListUserStyleSetting id = " + option.id + " , display name = " + option.displayName + " , screenReader = " + option.screenReaderName
                                )
                            }
                        }
                    }
                    5 -> {
                        val longRangeSetting = item.longRangeUserStyleSetting
                        longRangeSetting?.let {
                            WFLog.d(
                                TAG,
                                "longRangeUserStyleSetting id = " + it.id + " , current id = " + it.currentOption.id
                            )
                            for (option in it.options) {
                                WFLog.d(
                                    TAG,
                                    "SECLongRangeStyleOption id = " + option.id + " , Value = " + option.value
                                )
                            }
                        }
                    }
                    else -> WFLog.d(TAG, "Unknown type")
                }
            }
        }
        WFLog.d(TAG, "***** printWFStylingData end **** ")
    }

    /**
     * Handles one emitted list on the watch face handler. The listener callback at the end runs
     * for both a non-null and a null list, but not when the early return is taken.
     */
    private fun updateUserStyleSettings(
        userStyleSettingList: List<UserStyleSetting>?,
        packageName: String,
        className: String,
        deviceID: String,
        liveEditor: LiveWatchFaceEditor
    ) {
        WFLog.d(TAG, "updateUserStyleSettings - $userStyleSettingList")
        if (isUserStyleUpdated) {
            WFLog.d(TAG, "updateUserStyleSettings : already updated")
            return
        }

        if (userStyleSettingList != null) {
            WFLog.d(TAG, "updateUserStyleSettings size : ${userStyleSettingList.size}")

            // runBlocking holds the calling thread until the whole conversion and the file save
            // have returned, so the callback below runs only afterwards.
            runBlocking {
                coroutineScope {

                    // Records are gathered locally first; if a conversion throws,
                    // secUserStyleSettingList keeps its previous contents, while map entries
                    // already written for earlier items stay.
                    val localSettingArrayList = ArrayList<WFUserStyleSetting>()
                    userStyleSettingList.forEach {
                        // Highlight images are only saved when a non-preloaded watch face is edited
                        if (!isPreloadWatchfaceEdit) {
                            WFLog.w(TAG, "getStyleHighlight id = " + it.id)

                            // The highlight is drawn with the focus and background colors taken
                            // from resources.
                            val styleHighlight = liveEditor.getStyleHighlight(
                                it,
                                mContext.getColor(R.color.wf_3rd_highlight_focus),
                                mContext.getColor(R.color.wf_3rd_highlight_bg)
                            )
                            // When no drawable results, nothing is saved for this id and
                            // conversion still goes on.
                            styleHighlight.c().orNull()?.let { drawable ->
                                val folderPath = WatchFaceFolderUtil.getHighLightImageFolderPath(
                                    packageName,
                                    className
                                )
                                WatchFaceFileUtil.saveCircularDrawableToFilePath(
                                    mContext,
                                    deviceID,
                                    drawable,
                                    it.id,
                                    folderPath
                                )
                            }
                        }
                        // Every setting is converted and stored whether or not a highlight was
                        // saved, so the file lists all ids in the emitted order.
                        val setting = WFUserStyleSetting(it.id)
                        setting.convert(it)
                        localSettingArrayList.add(setting)
                        mStyleSettingDataMap[it.id] = it

                        WFLog.d(TAG, "[${it.id}] style : ${it.displayName} / ${it.description}")
                        WFLog.d(TAG, "  - ${it.options}")
                    }
                    // Clear then addAll swaps in the new list in one step, so ids from an earlier,
                    // longer list do not linger here.
                    secUserStyleSettingList.clear()
                    secUserStyleSettingList.addAll(localSettingArrayList)

                    printWFStylingData(secUserStyleSettingList)


                    WatchFaceStyleUtil.saveStyleFile(
                        mContext, deviceID, packageName,
                        className, secUserStyleSettingList
                    )
                }
            }
        } else {
            // A null list means there is nothing to keep, so the stored style file for this face
            // is deleted instead of being written.
            WFLog.e(
                TAG,
                "userStyleSettingList is null for package: $packageName and class $className"
            )
            WatchFaceStyleUtil.removeStyleFile(mContext, deviceID, packageName, className)
        }

        WFLog.d(TAG, "onCompanionCustomizeStylingDataReceived")
        mIPublicStyleWatchfaceInterface?.onCompanionCustomizeStylingDataReceived(
            packageName,
            className
        )
    }

    /**
     * Empties both the map and the converted list; the observer and the listener stay attached.
     */
    fun resetData() {
        mStyleSettingDataMap.clear()
        secUserStyleSettingList.clear()
    }

    /**
     * The reference is dropped only when the LiveData still had observers; otherwise it is kept
     * and a later setObserver detaches from it.
     */
    fun unRegisterObserver() {
        userStyleLiveData?.let {
            if (it.hasObservers()) {
                it.removeObservers(mLifeCycle)
                userStyleLiveData = null
            }
        }
    }

    /**
     * Replaces any earlier subscription; the new listener takes effect at once, even for updates
     * already queued on the handler.
     */
    fun setObserver(
        liveEditor: LiveWatchFaceEditor,
        publicStyleWatchfaceInterface: IPublicStyleWatchfaceInterface
    ) {
        mIPublicStyleWatchfaceInterface = publicStyleWatchfaceInterface

        // Removing this owner's observers from the previous stream stops an earlier editor from
        // still delivering lists once the new one is attached.
        userStyleLiveData?.let {
            if (it.hasObservers()) {
                it.removeObservers(mLifeCycle)
            }
        }

        // The stream is taken from the given editor on every call, so each call subscribes to that
        // editor's own settings.
        userStyleLiveData = liveEditor.userStyleSettings.e()
        userStyleLiveData!!.observe(mLifeCycle, LiveEditingObserver(this, liveEditor, 2))
    }

    companion object {
        private const val TAG = "PublicStyleManager"

        /** A new style settings list of the edited face is handled on the watch face thread. */
        @JvmStatic
        fun forwardStyleSettingsUpdate(manager: PublicStyleManager, liveEditor: LiveWatchFaceEditor, userStyleSettingList: List<UserStyleSetting>?) {
            // with gives access to the manager's private members; package and class come from the
            // face given at construction, not from the editor.
            with(manager) {
                toHandler(watchFaceMainHandler) {
                    updateUserStyleSettings(
                        userStyleSettingList,
                        currentEditingWF.packageName,
                        currentEditingWF.className,
                        mDeviceId,
                        liveEditor
                    )
                }
            }
        }
    }

}
