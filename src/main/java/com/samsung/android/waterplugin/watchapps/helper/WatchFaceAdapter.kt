/*
 * A RecyclerView adapter for the watch-face grid in the uninstall dialog. Each cell shows a face's
 * preview image, loaded from the watch face folder, and its display name. The overlay is shown
 * only on the face whose class name equals idleClassName. Holders come from onCreateViewHolder as
 * WatchFaceViewHolder2, and onBindViewHolder depends on the context captured there.
 */
package com.samsung.android.waterplugin.watchapps.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.databinding.DialogUninstallItemClockGridviewBinding
import com.samsung.android.waterplugin.watchface.common.util.BitmapUtil

class WatchFaceAdapter(val idleClassName: String?, val watchFaces: ArrayList<ExWatchFace>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Captured from the parent in onCreateViewHolder. It is null before the first holder is
     * created, and then no preview is loaded.
     */
    private var context: Context? = null
    /**
     * Always the holder bound most recently.
     */
    var currentHolder: WatchFaceViewHolder2? = null
    private val logTag = "AppDialogRecyclerAdapter"
    private val appPage = MutableLiveData<Int?>()

    override fun getItemCount(): Int {
        return watchFaces?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val binding = DialogUninstallItemClockGridviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WatchFaceViewHolder2(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        val h: WatchFaceViewHolder2 = holder as WatchFaceViewHolder2
        WALog.d(logTag, "onBindViewHolder  $position")
        currentHolder = h
        if (position >= 0) {
            if (watchFaces != null) {
                // An empty list only logs, which leaves the recycled holder showing its old
                // content.
                if (watchFaces.isNotEmpty()) {
                    val watchFace = watchFaces[position]
                    // The path is the folder from WatchFaceSharedUtil joined directly to the
                    // face's preview file name.
                    val path = "${WatchFaceSharedUtil.getWatchFaceFolderPath(context)}${watchFace.getPreviewImageFileName()}"
                    WALog.d(logTag, "onBindViewHolder path = $path displayName = [${watchFace.displayName }]")

                    currentHolder?.run {
                        context?.run {
                            val bitmap = BitmapUtil.getBitmap(this, path)
                            // The preview is set only when the bitmap reports a positive size;
                            // otherwise the image view is cleared.
                            imageView.setImageDrawable(null)
                            bitmap?.run {
                                if (minimumHeight > 0 && minimumWidth > 0) {
                                    imageView.setImageDrawable(bitmap)
                                }
                            }
                        }
                        val name = watchFace?.displayName
                        // The name is set even when context is null and no image was loaded.
                        nameText.text = name
                    }
                    WALog.d(logTag, "idleWatchFaceClassName : ${idleClassName}")
                    // Both branches set the visibility because holders are recycled, and a reused
                    // cell would otherwise keep the previous face's overlay.
                    if (watchFace?.className == idleClassName){
                        h.overlayView.visibility = View.VISIBLE
                    }else{
                        h.overlayView.visibility = View.GONE
                    }

                } else {
                    WALog.d(logTag, "onBindViewHolder - watchList is empty!")
                }
            } else {
                WALog.d(logTag, "onBindViewHolder - watchList is null!")
            }
        }
    }
}
