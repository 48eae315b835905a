/*
 * Sends the gallery-picked images of the device's current idle watch face to the watch when they
 * have changed. doWork reads the package, class, favorite id and device id from its input data; it
 * throws if the package or class is missing. The result starts as failure with reason 0 and
 * becomes success with reason 1 only if several conditions all hold. The device must be connected
 * and an idle watch face must be found. An auto-sync status must already be stored for its key,
 * and the editing state must be CAN_EDIT or UNKNOWN. A gallery pick hash must exist, and comparing
 * it must show entries in the second or third list. In that case it fills AutoSyncData and then
 * calls syncPickerToWatch.
 */
package com.samsung.android.companionservice.watchface.worker

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.WatchFaceCompanionLinker
import com.samsung.android.companionservice.watchface.data.AutoSyncData
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class WatchFaceAutoSyncWorker(cont: Context, param: WorkerParameters) : WatchFaceBaseWorker(cont, param) {
    internal var output: Data? = null
    override suspend fun doWork(): Result {
        WFLog.e(TAG, "doWork start")
        val packageName = inputData.getString(WF_PACKAGE)
        val className = inputData.getString(WF_CLASS)
        val favoriteId = inputData.getInt(WF_FAVORITE_ID, -1)
        val deviceId = inputData.getString(WF_DEVICE_ID)
        // The failure is built up front, so every early return and every unmet condition below
        // reports reason 0 with the input's identity.
        var result = Result.failure(setOutPutData(0, packageName!!, className!!, favoriteId))
        WFLog.e(TAG, "doWork deviceId $deviceId $packageName $className $favoriteId")
        var wfkey = ""
        if (mContext != null) {
            mContext = applicationContext
        }

        LogHelper.v("doWork applicationContext  ", TAG, mContext != null)

        if (deviceId != null) {
            val connectionStatus = ConnectionCompanionLinker.isConnected(deviceId)
            if (connectionStatus?.isConnected != true) {
                WFLog.e(TAG, "doWork is Not Connected!!")
            } else {
                WFLog.d(TAG, "doWork is  Connected")
                if (mContext != null) {
                    WFLog.d(TAG, "doWork ID = $id")
                    val idleWatchFace = WatchFaceDataMap.getIdleWatchFace(deviceId)
                    if (idleWatchFace != null) {
                        // The key joins package, class and favorite id with underscores, for
                        // example "pkg_Cls_3", so each favorite of a watch face has its own status
                        // and hash entries.
                        wfkey = idleWatchFace.packageName + "_" + idleWatchFace.className + "_" + idleWatchFace.favoriteId
                        val oldId = (WatchFaceSharedUtil.getAutoSyncStatus(mContext!!, wfkey))
                        // On the first run for a key this only stores the current work id and
                        // returns failure; an image sync can happen only on a later run once a
                        // status exists.
                        if (oldId.isNullOrEmpty()) {
                            WatchFaceSharedUtil.saveAutoSyncStatus(mContext!!, wfkey, id.toString())
                            return result
                        }
                        val watchfaceLinker = WatchFaceCompanionLinker
                        val editStatus = watchfaceLinker.getEditingStatus()
                        WFLog.e(TAG, "doWork geEditing Status : $editStatus")
                        // Any editing state other than CAN_EDIT or UNKNOWN ends the run with
                        // failure, with nothing queued in AutoSyncData.
                        if (editStatus != SECEditingState.CAN_EDIT && editStatus != SECEditingState.UNKNOWN) {
                            return result
                        }
                        val hash = WatchFaceSharedUtil.getGalleryPickHash(mContext!!, wfkey)
                        if (hash != null) {
                            WFLog.d(TAG, "dowork $wfkey, $packageName , $className , $favoriteId")
                            val pendingImageToSync = WatchFaceSharedUtil.compareToUpdateHash(mContext!!, wfkey, hash)
                            if (pendingImageToSync != null) {
                                WFLog.d(TAG, "dowork 1 " + pendingImageToSync.first.size + " / " + pendingImageToSync.second.size + " / " + pendingImageToSync.third.size)
                                // Only the second and third lists of the comparison start a sync;
                                // entries in the first list alone are logged and nothing is sent.
                                if (pendingImageToSync.second.size > 0 || pendingImageToSync.third.size > 0) {
                                    // The process flag, the current watch face and the image data
                                    // are all set in AutoSyncData before syncPickerToWatch is
                                    // called, so the sync has that state ready when it starts.
                                    AutoSyncData.setAutoSyncProcess(true)

                                    idleWatchFace.let { wf ->
                                        val tmpPackageName = wf.packageName
                                        val tmpClassName = wf.className
                                        val tmpFavoriteId = wf.favoriteId
                                        AutoSyncData.setCurrentSyncWatchFace(AutoSyncData.WatchFaceInfo(tmpPackageName, tmpClassName, tmpFavoriteId))
                                    }
                                    AutoSyncData.putImageData(pendingImageToSync)
                                    watchfaceLinker.syncPickerToWatch()
                                    // The output carries the package, class and favorite id from
                                    // the input data, not those of the idle watch face used to
                                    // build the key.
                                    output = setOutPutData(1, packageName, className, favoriteId)
                                    result = Result.success(output!!)
                                } else {
                                    WFLog.d(TAG, "dowork Data has not been changed")
                                }
                            } else {
                                WFLog.e(TAG, "dowork getGalleryPickHash is not exist")
                            }
                        } else {
                            WFLog.e(TAG, "dowork getGalleryPickHash is not exist")
                        }
                    } else {
                        WFLog.e(TAG, "cannot get current watchface")
                    }
                } else {
                    WFLog.e(TAG, "doWork getGalleryPickHash is null")
                }
            }
        }
        WFLog.d(TAG, "dowork end $result")

        return result
    }

    companion object {
        const val TAG = "WfAutoSyncWorker"
    }
}
