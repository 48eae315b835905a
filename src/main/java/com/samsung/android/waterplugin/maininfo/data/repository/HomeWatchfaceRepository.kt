package com.samsung.android.waterplugin.maininfo.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.watchface.transaction.StatusObserver
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.repository.IdleWatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.repository.MyWatchFaceListRepository
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.BitmapUtil
import com.samsung.android.waterplugin.watchface.common.util.IdleWatchFaceUtil
import io.reactivex.Notification
import java.io.File

/**
 * The watch face shown in the home header. It follows the watch's idle face and its restore state
 * and tells the header what to redraw through getWatchfaceRepo(): 1019 show the default image,
 * 1020 show the idle face, 1021 the restore state changed (dim or undim), 1022 redraw the header.
 */
object HomeWatchfaceRepository {
    private const val TAG = "HomeWatchfaceRepository"

    private const val SHOW_DEFAULT_IMAGE = 1019
    private const val SHOW_IDLE_WATCHFACE = 1020
    private const val RESTORE_STATE_CHANGED = 1021
    private const val HEADER_CHANGED = 1022

    @Volatile
    private var restoreProcess = false

    private val _watchfaceRepo = MutableLiveData<Int>()
    private val _watchfaceListRepo = MutableLiveData<Response<*>>()

    /** The idle face and the restore state, observed for ever by StatusObserver kinds 3 and 4. */
    private val homeWatchface = MutableLiveData<Response<ExWatchFace>>()
    private val homeWatchfaceUpdate = MutableLiveData<Response<String>>()

    init {
        IdleWatchFaceRepository.idleWatchFace.subscribe { homeWatchface.postValue(it.toResponse()) }
        IdleWatchFaceRepository.idleWatchFaceRestore.subscribe { homeWatchfaceUpdate.postValue(it.toResponse()) }
        MyWatchFaceListRepository.availableWatchFaces.subscribe { _watchfaceListRepo.postValue(it.toResponse()) }
        Handler(Looper.getMainLooper()).post {
            homeWatchface.observeForever(StatusObserver(3))
            homeWatchfaceUpdate.observeForever(StatusObserver(4))
        }
    }

    private fun <T : Any> Notification<T>.toResponse(): Response<T> {
        val v = this.value
        return if (isOnNext && v != null) {
            Response.Success(v)
        } else {
            val error = error ?: IllegalStateException("no value")
            Response.Error(error.message, error)
        }
    }

    fun getWatchfaceRepo(): LiveData<Int> = _watchfaceRepo

    /** The watch's available faces, as MyWatchFaceListRepository last published them. */
    fun getWatchfaceListRepo(): LiveData<Response<*>> = _watchfaceListRepo

    fun isRestoreProcess(): Boolean = restoreProcess

    fun setRestoreProcess(isRestore: Boolean) {
        if (restoreProcess == isRestore) {
            return
        }
        HomeLog.w(TAG, "setRestoreProcess() : $isRestore")
        restoreProcess = isRestore
        _watchfaceRepo.postValue(RESTORE_STATE_CHANGED)
        if (!isRestore) {
            // The update badge held back during the restore is published now.
            WatchFotaStatusRepository.checkRestoreWatchfaceStatus()
        }
    }

    /** Points the watch face repository at this watch and asks the watch for its idle face. */
    fun initializeWatchface(context: Context, btAddress: String) {
        HomeLog.i(TAG, "initializeWatchface() : ${context.javaClass.simpleName}")
        WatchFaceRepository.init(btAddress)
        IdleWatchFaceRepository.getIdleWatchFace()
    }

    @JvmStatic
    fun onHomeWatchfaceResponse(response: Response<*>) {
        when (response) {
            is Response.Success<*> -> _watchfaceRepo.postValue(SHOW_IDLE_WATCHFACE)
            is Response.Error -> {
                HomeLog.e(TAG, "onHomeWatchfaceResponse() : ${response.message}")
                _watchfaceRepo.postValue(SHOW_DEFAULT_IMAGE)
            }
            else -> {}
        }
    }

    /** The restore state from the watch: "start" and "progress" mean a restore is running. */
    @JvmStatic
    fun onHomeWatchfaceUpdateResponse(response: Response<*>) {
        val state = (response as? Response.Success<*>)?.data as? String
        HomeLog.i(TAG, "onHomeWatchfaceUpdateResponse() : $state")
        val isRestore = state.equals("start", true) || state.equals("progress", true)
        val wasRestore = restoreProcess
        setRestoreProcess(isRestore)
        if (wasRestore && !isRestore) {
            IdleWatchFaceRepository.getIdleWatchFace()
            _watchfaceRepo.postValue(HEADER_CHANGED)
        }
    }

    /** Gives the watch's header page an image when it has none yet. */
    fun recoveryWatchfaceData(context: Context, btAddress: String) {
        val device = findDevice(btAddress) ?: return
        if (device.watchfaceImage != null) {
            return
        }
        if (IdleWatchFaceUtil.idleWatchFace != null) {
            refreshIdleWatchface(context, btAddress)
        } else {
            setDefaultWatchfaceImage(context, btAddress)
        }
    }

    /** Shows the watch's idle face; without its preview the default image is shown. */
    fun refreshIdleWatchface(context: Context, btAddress: String) {
        val device = findDevice(btAddress) ?: return
        val idle = IdleWatchFaceUtil.idleWatchFace
        val bitmap = idle?.previewImageBitmap
            ?: idle?.let { BitmapUtil.getWatchFacePreviewBitmap(context, it.packageName, it.className, it.favoriteId) }
        if (bitmap == null) {
            setDefaultWatchfaceImage(context, btAddress)
            return
        }
        device.watchfaceImage = BitmapDrawable(context.resources, bitmap)
    }

    /** The watch's stored default face, else the preview the device list carries. */
    fun setDefaultWatchfaceImage(context: Context, btAddress: String) {
        val device = findDevice(btAddress) ?: return
        val file = File(WatchFaceSharedUtil.getWatchFaceFolderPath(context, btAddress) + WatchFaceSharedUtil.webp("default"))
        val bitmap: Bitmap? = if (file.exists()) {
            BitmapFactory.decodeFile(file.path)
        } else if (device.previewWatchface.isNotEmpty()) {
            BitmapFactory.decodeByteArray(device.previewWatchface, 0, device.previewWatchface.size)
        } else {
            null
        }
        HomeLog.d(TAG, "setDefaultWatchfaceImage() : ${bitmap != null}")
        device.watchfaceImage = bitmap?.let { BitmapDrawable(context.resources, it) }
    }

    private fun findDevice(btAddress: String): ConnectedDeviceInfo? =
        DeviceListRepository.deviceList.firstOrNull { it.deviceId == btAddress }
}
